/*
 * Holds one player's job record in public fields. A new entry starts with no job and zero
 * earnings, and both salary timestamps are set to the same creation instant in epoch milliseconds.
 */
package com.priteria.economyjobs.job;

import java.util.UUID;

/**
 * Le métier d'un joueur et ses métriques, tels que JobData les sauvegarde.
 */
public class JobEntry {

    public UUID   uuid;
    public String playerName;
    public Job    job;
    public long   totalEarned;
    public long   lastSalaryTime;
    public long   lastCompanySalaryTime;

    public JobEntry(UUID uuid, String playerName) {
        this.uuid                  = uuid;
        this.playerName            = playerName;
        this.job                   = Job.NONE;
        this.totalEarned           = 0;
        this.lastSalaryTime        = System.currentTimeMillis();
        // Copied from lastSalaryTime so both salary clocks start at one instant instead of reading
        // the time twice.
        this.lastCompanySalaryTime = this.lastSalaryTime;
    }
}
