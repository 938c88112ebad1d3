/*
 * Holds a company: a random id, a separate random bank UUID, members keyed by player UUID in join
 * order, a tax rate, an open flag and a list of quests. The constructor seats the creator as
 * OWNER. Rank questions go through CompanyRank. Quest rewards use a 24-hour cooldown measured from
 * lastQuestRewardAt.
 */
package com.priteria.economyjobs.company;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Company {

    public UUID         companyId;
    public String       name;
    public String       description;
    public UUID         bankUUID;
    /**
     * LinkedHashMap keeps join order, which getMembersSorted preserves among members of equal rank
     * because List.sort is stable.
     */
    public Map<UUID, CompanyMember> members;
    public long         taxRate;       // % prélevé sur les salaires
    public long         creationDate;
    public boolean      open;

    public List<CompanyQuest> quests;
    public long               lastQuestRewardAt; // cooldown de récompense (24 h)

    public Company(String name, String description, UUID ownerUUID, String ownerName) {
        this.companyId    = UUID.randomUUID();
        this.name         = name;
        this.description  = description;
        this.bankUUID     = UUID.randomUUID();
        this.members      = new LinkedHashMap<>();
        // New companies start at a rate of 5 and closed.
        this.taxRate      = 5;
        this.creationDate = System.currentTimeMillis();
        this.open         = false;
        this.quests           = new ArrayList<>();
        // A zero timestamp makes canClaimQuestReward true right away.
        this.lastQuestRewardAt = 0;
        members.put(ownerUUID, new CompanyMember(ownerUUID, ownerName, CompanyRank.OWNER));
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    public CompanyMember getMember(UUID uuid) { return members.get(uuid); }

    public boolean isMember(UUID uuid) { return members.containsKey(uuid); }

    /**
     * Non-members yield null and therefore false, here and in canManageMembers.
     */
    public boolean isOwner(UUID uuid) {
        CompanyMember m = members.get(uuid);
        return m != null && m.rank == CompanyRank.OWNER;
    }

    public boolean canManageMembers(UUID uuid) {
        CompanyMember m = members.get(uuid);
        return m != null && m.rank.canManageMembers();
    }

    public int getMemberCount() { return members.size(); }

    /** Membres triés du rang le plus haut au plus bas */
    public List<CompanyMember> getMembersSorted() {
        List<CompanyMember> list = new ArrayList<>(members.values());
        // Sorts by level, highest first: OWNER (3), then MANAGER (2), then EMPLOYEE (1).
        list.sort((a, b) -> Integer.compare(b.rank.getLevel(), a.rank.getLevel()));
        return list;
    }

    public CompanyQuest getActiveQuest() {
        // Returns the first quest in list order that is active and not expired, or null if there
        // is none.
        return quests.stream().filter(q -> q.active && !q.isExpired()).findFirst().orElse(null);
    }

    public void cancelAllQuests() {
        // Cancelled quests stay in the list with active set to false.
        quests.forEach(q -> q.active = false);
    }

    public boolean canClaimQuestReward() {
        // 86,400,000 ms is 24 hours.
        return System.currentTimeMillis() - lastQuestRewardAt >= 86_400_000L;
    }

    /** Somme des salaires de tous les membres */
    public long getTotalSalaryMass() {
        return members.values().stream().mapToLong(m -> m.salary).sum();
    }
}
