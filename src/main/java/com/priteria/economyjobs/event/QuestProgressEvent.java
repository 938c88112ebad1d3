package com.priteria.economyjobs.event;

import com.priteria.economyjobs.company.Company;
import com.priteria.economyjobs.company.CompanyQuest;
import com.priteria.economyjobs.company.QuestType;
import com.priteria.economyjobs.data.CompanyData;
import com.priteria.economyjobs.network.CompanyUpdateBroadcast;
import com.priteria.economymod.data.BankData;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Forge-bus handlers that turn block breaks, kills, crafts and catches into quest progress for
 * every company the player belongs to.
 */
@Mod.EventBusSubscriber(modid = "economyjobs", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class QuestProgressEvent {

    /**
     * Cache anti-spam : dernière fois qu'on a envoyé un message de progression au joueur par quête.
     * Clé = UUID + "_" + questId, valeur = timestamp ms.
     */
    private static final Map<String, Long> lastProgressMsg = new ConcurrentHashMap<>();
    private static final long MSG_COOLDOWN_MS = 10_000; // 10 secondes entre messages

    /** Cache pour le broadcast aux autres membres (évite de spammer tout le monde) */
    private static final Map<UUID, Long> lastBroadcast = new ConcurrentHashMap<>();
    private static final long BROADCAST_COOLDOWN_MS = 3_000; // 3 secondes max entre broadcasts par company

    // ── Casse de bloc ──────────────────────────────────────────────────────
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getLevel().m_5776_()) return;
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;

        BlockState state = event.getState();
        // Quest targets are compared against this uppercased string, so stored targets must be
        // uppercase too.
        String blockId = BuiltInRegistries.f_256975_.m_7981_(state.m_60734_())
                .m_135815_().toUpperCase();

        // Cherche aussi la forme normale d'un bloc deepslate
        Set<String> ids = new LinkedHashSet<>();
        ids.add(blockId);
        // A quest targeting IRON_ORE also counts DEEPSLATE_IRON_ORE, because both ids are offered.
        // Matching only calls contains, so insertion order does not matter.
        if (blockId.startsWith("DEEPSLATE_")) {
            ids.add(blockId.replace("DEEPSLATE_", ""));
        }
        if (blockId.equals("COBBLED_DEEPSLATE")) ids.add("DEEPSLATE");

        tryAddProgressMulti(player, QuestType.MINE_ITEMS, ids, 1);

        // Logs (CHOP)
        if (state.m_204336_(BlockTags.f_13106_)) {
            // Only the exact block id is offered here, so log quests get no deepslate-style
            // aliasing.
            tryAddProgressMulti(player, QuestType.CHOP_LOGS, Set.of(blockId), 1);
        }

        // Agriculture — crop à maturité
        if (state.m_60734_() instanceof CropBlock crop) {
            if (state.m_61143_(CropBlock.f_52244_) >= crop.m_7419_()) {
                // Every "_BLOCK" in the id is removed, so "X_BLOCK" is matched as "X".
                String cropId = blockId.replace("_BLOCK", "");
                tryAddProgressMulti(player, QuestType.FARM_ITEMS, Set.of(cropId), 1);
            }
        }
    }

    // ── Kill mob ───────────────────────────────────────────────────────────
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getSource().m_7639_() instanceof ServerPlayer player)) return;
        String mobId = BuiltInRegistries.f_256780_.m_7981_(event.getEntity().m_6095_())
                .m_135815_().toUpperCase();
        tryAddProgressMulti(player, QuestType.KILL_MOBS, Set.of(mobId), 1);
    }

    // ── Artisanat d'item ───────────────────────────────────────────────────
    @SubscribeEvent
    public static void onCrafting(PlayerEvent.ItemCraftedEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (event.getCrafting().m_41619_()) return;

        String itemId = BuiltInRegistries.f_257033_.m_7981_(event.getCrafting().m_41720_())
                .m_135815_().toUpperCase();
        // The whole crafted stack counts, so a craft yielding 4 items adds 4 progress.
        int count = event.getCrafting().m_41613_();

        tryAddProgressMulti(player, QuestType.CRAFT_ITEMS, Set.of(itemId), count);
    }

    // ── Poisson pêché ──────────────────────────────────────────────────────
    @SubscribeEvent
    public static void onFished(ItemFishedEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        for (ItemStack stack : event.getDrops()) {
            // Each non-rod drop stack is counted separately, by its own stack size.
            if (stack.m_41720_() instanceof FishingRodItem) continue;
            String itemId = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_())
                    .m_135815_().toUpperCase();
            tryAddProgressMulti(player, QuestType.FISH_ITEMS, Set.of(itemId), stack.m_41613_());
        }
    }

    // ── Méthode de progression ─────────────────────────────────────────────

    /**
     * Point d'entrée public pour faire progresser les quêtes d'une cible unique.
     */
    public static void tryAddProgress(ServerPlayer player, QuestType type, String itemId, long amount) {
        // Set.of rejects null, so a null itemId throws here.
        tryAddProgressMulti(player, type, Set.of(itemId), amount);
    }

    /**
     * Tente de faire progresser les quêtes correspondant à l'un des IDs donnés.
     * Utilisé par tous les handlers (MINE avec forme normale + deepslate).
     */
    private static void tryAddProgressMulti(ServerPlayer player, QuestType type, Set<String> ids, long amount) {
        // One call can advance quests in several companies. Each company is saved and broadcast on
        // its own.
        UUID uuid = player.m_20148_();
        long now = System.currentTimeMillis();

        for (Company company : CompanyData.getPlayerCompanies(uuid)) {
            List<CompanyQuest> activeQuests = company.quests.stream()
                    .filter(q -> q.active && !q.isExpired() && q.type == type)
                    .toList();

            boolean companyChanged = false;

            for (CompanyQuest q : activeQuests) {
                if (q.isExpired()) {
                    q.active = false;
                    companyChanged = true;
                    continue;
                }
                // "ANY" accepts every id of the quest's type.
                boolean matches = q.target.equals("ANY") || ids.contains(q.target);
                if (!matches) continue;

                // Completion fires only on the call that crosses the goal. With goal 100, progress
                // 98 and amount 4, it goes to 102 and completes once. The quest is then inactive
                // and filtered out of later calls.
                long before = q.getGlobalProgress();
                q.addGlobalProgress(amount);
                // The player's own share is what checkQuestCompletion counts (isQualified).
                q.addProgress(uuid, amount);
                long after  = q.getGlobalProgress();
                // Any matching progress marks the company dirty, even when the progress message is
                // throttled.
                companyChanged = true;

                // Quête complétée (goal Y atteint) ?
                if (before < q.goal && after >= q.goal) {
                    q.active = false;
                    player.m_213846_(Component.m_237113_(
                        "§a[" + company.name + "] §aQuete accomplie : §f" + q.targetLabel
                        + " §a(" + q.goal + "/" + q.goal + ")"));
                    // Vérifie si assez de membres sont qualifiés pour cette quête → récompense
                    checkQuestCompletion(player.m_20194_(), company, q);
                } else {
                    // Progression en cours — throttle par joueur et par quête
                    String msgKey = uuid + "_" + q.questId.toString();
                    // With no entry the default is 0, so the first progress message is always
                    // sent.
                    long lastMsg = lastProgressMsg.getOrDefault(msgKey, 0L);
                    if (now - lastMsg >= MSG_COOLDOWN_MS) {
                        lastProgressMsg.put(msgKey, now);
                        player.m_213846_(Component.m_237113_(
                            "§7[" + company.name + "] §f" + q.targetLabel
                            + " §7: §e" + after + "§7/§e" + q.goal
                            + " §7(" + q.getGlobalProgressPercent() + "%)"));
                    }
                }
            }

            if (companyChanged) {
                // Saving is not throttled; only the network update is. Changes made within 3 s of
                // a broadcast reach clients only with a later one.
                CompanyData.save();
                // Broadcast throttlé — max 1 fois toutes les 3 secondes par company
                long lastB = lastBroadcast.getOrDefault(company.companyId, 0L);
                if (now - lastB >= BROADCAST_COOLDOWN_MS) {
                    lastBroadcast.put(company.companyId, now);
                    CompanyUpdateBroadcast.broadcast(player.m_20194_(), company);
                }
            }
        }
    }

    // ── Récompense quête collective ────────────────────────────────────────

    private static void checkQuestCompletion(MinecraftServer server,
                                             Company company, CompanyQuest q) {
        // Quête atteinte si la GLOBALITÉ de l'entreprise atteint le goal
        // Récompense si >= 50% des membres sont qualifiés pour cette quête
        long qualified = company.getMembersSorted().stream()
                .filter(m -> q.isQualified(m.playerUUID))
                .count();
        // Integer division sets the bar. With 5 members 2 must qualify, with 1 member 1 must, and
        // with 0 members 1 is still required.
        long total = company.getMemberCount();
        // Returning here leaves the quest inactive, because the caller already deactivated it.
        // Later progress cannot retry the reward.
        if (qualified < Math.max(1, total / 2)) return;

        // Cooldown entre deux récompenses de quête
        if (!company.canClaimQuestReward()) return;
        long REWARD = 1_600L;
        BankData.credit(company.bankUUID, REWARD);
        // The timestamp is set before saving, so the reward cooldown persists.
        company.lastQuestRewardAt = System.currentTimeMillis();
        q.active = false; // désactiver la quête après récompense
        CompanyData.save();
        CompanyUpdateBroadcast.broadcast(server, company);

        String msg = "§6[" + company.name + "] §eQuete collective accomplie ! §a+" + REWARD
                + " ¢ §7credites sur le compte entreprise.";
        // Only online members are told; offline members see the credit only in the bank.
        for (ServerPlayer p : server.m_6846_().m_11314_()) {
            if (company.isMember(p.m_20148_()))
                p.m_213846_(Component.m_237113_(msg));
        }
    }
}
