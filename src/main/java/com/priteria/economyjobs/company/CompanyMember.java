/*
 * Stores one player's membership: UUID, name, rank, a salary that starts at 0 and a join timestamp
 * set at construction.
 */
package com.priteria.economyjobs.company;

import java.util.UUID;

public class CompanyMember {

    public UUID        playerUUID;
    public String      playerName;
    public CompanyRank rank;
    public long        salary;
    public long        joinDate;

    public CompanyMember(UUID playerUUID, String playerName, CompanyRank rank) {
        this.playerUUID = playerUUID;
        this.playerName = playerName;
        this.rank       = rank;
        this.salary     = 0;
        this.joinDate   = System.currentTimeMillis();
    }
}
