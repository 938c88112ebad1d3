package com.priteria.economyjobs.company;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Une quête active pour une entreprise.
 */
public class CompanyQuest {

    public UUID        questId;
    public QuestType   type;

    /** Cible de la quête (stockée en majuscules) */
    public String      target;

    /** Nom affiché de la cible */
    public String      targetLabel;

    /** Objectif total de progression */
    public long        goal;

    /** Pourcentage minimum de la cible qu'un joueur doit atteindre (1-100) */
    public int         minProgressPercent;

    /** Contribution de chaque joueur : playerUUID → quantité accumulée */
    public Map<UUID, Long> progress;

    public boolean     active;
    public long        createdAt;
    public long        expiresAt;   // 0 = sans limite

    /** Items en attente de livraison : itemId → quantité */
    public Map<String, Integer> pendingItems;

    public CompanyQuest(QuestType type, String target, String targetLabel,
                        long goal, int minProgressPercent, long durationMs) {
        this.questId             = UUID.randomUUID();
        this.type                = type;
        // target must not be null. It is upper-cased, so matches against it should use upper case.
        this.target              = target.toUpperCase();
        this.targetLabel         = targetLabel;
        this.goal                = goal;
        // Clamped to 1..100. For example, 0 becomes 1 and 150 becomes 100.
        this.minProgressPercent  = Math.max(1, Math.min(100, minProgressPercent));
        this.progress            = new HashMap<>();
        this.pendingItems        = new LinkedHashMap<>();
        this.active              = true;
        this.createdAt           = System.currentTimeMillis();
        // A durationMs of 0 or less means the quest never expires (expiresAt = 0).
        this.expiresAt           = durationMs > 0 ? createdAt + durationMs : 0;
    }

    public void addProgress(UUID playerUUID, long amount) {
        // Inactive quests ignore progress. Each player's total is capped at goal.
        if (!active) return;
        long current = progress.getOrDefault(playerUUID, 0L);
        progress.put(playerUUID, Math.min(current + amount, goal));
    }

    public long getProgress(UUID playerUUID) {
        return progress.getOrDefault(playerUUID, 0L);
    }

    /** Pourcentage de contribution du joueur par rapport à l'objectif */
    public int getProgressPercent(UUID playerUUID) {
        // With goal 0 or less every player counts as 100%, so everyone qualifies.
        if (goal <= 0) return 100;
        // Example: goal 200 and progress 50 give 25.
        return (int) Math.min(100L, getProgress(playerUUID) * 100L / goal);
    }

    /** Le joueur a-t-il atteint le pourcentage minimum ? */
    public boolean isQualified(UUID playerUUID) {
        return getProgressPercent(playerUUID) >= minProgressPercent;
    }

    // ── Progression globale ───────────────────────────────────────────────────

    private static final UUID GLOBAL_KEY = new UUID(0L, 0L);

    /** Ajoute de la progression globale (tous les joueurs confondus) */
    public void addGlobalProgress(long amount) {
        if (!active) return;
        // Global progress is kept in the same progress map under GLOBAL_KEY, so code iterating
        // progress also sees that entry. It is capped at goal.
        long current = progress.getOrDefault(GLOBAL_KEY, 0L);
        progress.put(GLOBAL_KEY, Math.min(current + amount, goal));
    }

    public long getGlobalProgress() {
        return progress.getOrDefault(GLOBAL_KEY, 0L);
    }

    public int getGlobalProgressPercent() {
        if (goal <= 0) return 100;
        return (int) Math.min(100L, getGlobalProgress() * 100L / goal);
    }

    /** La quête globale a-t-elle atteint le seuil minimum ? */
    public boolean isQualifiedDeliver() {
        return getGlobalProgressPercent() >= minProgressPercent;
    }

    public boolean isExpired() {
        // Strictly after expiresAt. A quest with no limit never expires.
        return expiresAt > 0 && System.currentTimeMillis() > expiresAt;
    }

    public long remainingMs() {
        // Returns 0 both for quests with no limit and for expired quests. remainingLabel tells
        // them apart through expiresAt.
        if (expiresAt <= 0) return 0;
        return Math.max(0, expiresAt - System.currentTimeMillis());
    }

    public String remainingLabel() {
        long ms = remainingMs();
        // The expired check must come before the no-limit check, since ms is 0 in both cases.
        if (ms <= 0 && expiresAt > 0) return "§cExpirée";
        if (expiresAt <= 0) return "§7∞";
        long mins = ms / 60_000L;
        // Example: 125 minutes shows as "2h5m". Minutes are not zero-padded.
        if (mins >= 60) return "§e" + (mins / 60) + "h" + (mins % 60) + "m";
        return "§e" + mins + "m";
    }

    /** Ajoute des items à la file de livraison en attente */
    public void addPendingItem(String itemId, int count) {
        // Item ids are lower-cased, and counts for the same id are added together.
        pendingItems.merge(itemId.toLowerCase(), count, Integer::sum);
    }

    public boolean hasPendingItems() {
        // Only positive counts make this true. Entries at zero or below are ignored.
        return pendingItems.values().stream().anyMatch(v -> v > 0);
    }

    public void clearPendingItems() {
        pendingItems.clear();
    }
}
