/*
 * Keeps every company in memory, with a reverse index from each player to the companies they
 * belong to, and mirrors both to one JSON file in the world folder. onServerStarted must run
 * first: it sets saveFile and calls load(), which rebuilds both maps from disk, and until then
 * save() writes nothing. Each synchronized mutator changes the company and the index together,
 * then calls save(), which rewrites the whole file through a temporary copy. On login, the owner
 * receives the pending items of their active quests.
 */
package com.priteria.economyjobs.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.priteria.economyjobs.EconomyJobs;
import com.priteria.economyjobs.company.Company;
import com.priteria.economyjobs.company.CompanyMember;
import com.priteria.economyjobs.company.CompanyQuest;
import com.priteria.economyjobs.company.CompanyRank;
import com.priteria.economyjobs.company.QuestType;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Stockage des entreprises et de leurs quêtes.
 *
 * RÈGLES :
 *  - Chaque joueur peut être membre de jusqu'à MAX_COMPANIES_PER_PLAYER entreprises.
 *  - Au login : les items en attente sont livrés au propriétaire.
 */
@Mod.EventBusSubscriber(modid = "economyjobs", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CompanyData {

    /** Nombre maximal d'entreprises dont un joueur peut être membre (fondées ou rejointes). */
    public static final int MAX_COMPANIES_PER_PLAYER = 15;

    /**
     * Primary store keyed by companyId; getCompany, getCompanyByName and all() read it without
     * taking the class lock.
     */
    private static final Map<UUID, Company>      companies       = new ConcurrentHashMap<>();
    /** Index playerUUID → ensemble des entreprises dont ce joueur est membre. */
    private static final Map<UUID, Set<UUID>>    playerCompanies = new ConcurrentHashMap<>();
    /**
     * Stays null until onServerStarted runs, so any save() before server start returns without
     * writing.
     */
    private static Path   saveFile             = null;
    private static final Gson GSON             = new GsonBuilder().setPrettyPrinting().create();

    // =========================================================================
    // CYCLE DE VIE
    // =========================================================================

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        // saveFile has to be set before load(), because load() returns early while it is null.
        saveFile = event.getServer().m_129843_(LevelResource.f_78182_)
                            .resolve("economyjobs_companies.json");
        load();
        EconomyJobs.LOGGER.info("[EconomyJobs] {} entreprises chargees.", companies.size());
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        // Writes the current state on shutdown.
        save();
    }

    // =========================================================================
    // LIVRAISONS EN ATTENTE AUX PROPRIÉTAIRES
    // =========================================================================

    /**
     * Livre les items accumulés hors-ligne aux propriétaires qui se connectent.
     * Condition : le joueur est le propriétaire de l'entreprise et la quête est active.
     */
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only a ServerPlayer gets items and a message.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        UUID uuid = player.m_20148_();

        // getPlayerCompanies returns a new list built from the index, so only companies the player
        // is a member of are visited, and only those they own go further.
        for (Company company : getPlayerCompanies(uuid)) {
            if (!company.isOwner(uuid)) continue;

            for (CompanyQuest quest : company.quests) {
                // Quête inactive : on supprime les pending sans les distribuer
                if (!quest.active) {
                    // The items of an inactive quest are discarded, and this branch does not call
                    // save() itself, so the cleared map reaches disk at the next save().
                    quest.clearPendingItems();
                    continue;
                }
                if (!quest.hasPendingItems()) continue;

                // Reconstitution des items en ItemStack et livraison
                StringBuilder msg = new StringBuilder(
                        "§6[" + company.name + "] §eItems livrés en votre absence :");

                // The loop runs over a copy of pendingItems, and the original map is cleared only
                // after every entry has been handled.
                Map<String, Integer> toGive = new LinkedHashMap<>(quest.pendingItems);
                for (Map.Entry<String, Integer> entry : toGive.entrySet()) {
                    // Counts of zero or below are skipped, though they are still wiped by
                    // clearPendingItems after the loop.
                    if (entry.getValue() <= 0) continue;
                    // An entry that throws, such as a key ResourceLocation rejects, is left out of
                    // the message but is cleared with the rest, so that item is not delivered.
                    try {
                        ResourceLocation rl = new ResourceLocation(entry.getKey());
                        Item item = BuiltInRegistries.f_257033_.m_7745_(rl);
                        // An id that resolves to Items.f_41852_ is skipped in the same way and
                        // still removed from pending.
                        if (item == Items.f_41852_) continue;

                        int remaining = entry.getValue();
                        // Respecter la taille de pile maximale pour chaque item
                        while (remaining > 0) {
                            // Delivery is split into stacks capped by m_41459_ for the item; with
                            // 150 pending and a cap of 64, the batches are 64, 64 and 22.
                            int batch = Math.min(remaining, item.m_41459_());
                            ItemStack stack = new ItemStack(item, batch);
                            // When m_36054_ on m_150109_() returns false, the batch goes to
                            // m_36176_ instead, so each batch takes exactly one of the two paths.
                            if (!player.m_150109_().m_36054_(stack)) {
                                player.m_36176_(stack, false);
                            }
                            remaining -= batch;
                        }
                        // The message shows the full pending count, not the size of each batch.
                        msg.append("\n  §f").append(entry.getValue()).append("x ")
                           .append(item.m_41466_().getString());
                    } catch (Exception ignored) {}
                }
                // Pending items are cleared and saved once for each delivered quest. One message
                // goes out per quest, even if every entry was skipped and it holds only the
                // header.
                quest.clearPendingItems();
                save();
                player.m_213846_(Component.m_237113_(msg.toString()));
            }
        }
    }

    // =========================================================================
    // CRÉATION / DISSOLUTION
    // =========================================================================

    /**
     * Crée une entreprise.
     * Retourne {@code null} si le joueur a déjà atteint {@link #MAX_COMPANIES_PER_PLAYER} entreprises.
     */
    public static synchronized Company createCompany(String name, String description,
                                                      UUID ownerUUID, String ownerName) {
        // Every membership counts toward the limit, founded or joined. A player already in 15
        // companies gets null, and nothing is created or saved.
        Set<UUID> memberships = playerCompanies.getOrDefault(ownerUUID, Collections.emptySet());
        if (memberships.size() >= MAX_COMPANIES_PER_PLAYER) return null;

        Company c = new Company(name, description, ownerUUID, ownerName);
        companies.put(c.companyId, c);
        // The new companyId is added to the owner's index set, which is created on first use.
        playerCompanies.computeIfAbsent(ownerUUID, k -> new HashSet<>()).add(c.companyId);
        save();
        return c;
    }

    /**
     * Only the owner can dissolve. Each member's index set loses the id, but an emptied set stays
     * in playerCompanies.
     */
    public static synchronized boolean dissolveCompany(UUID companyId, UUID requesterUUID) {
        Company c = companies.get(companyId);
        if (c == null || !c.isOwner(requesterUUID)) return false;
        // Retirer l'entreprise de l'index de chaque membre
        for (UUID memberUUID : c.members.keySet()) {
            Set<UUID> set = playerCompanies.get(memberUUID);
            if (set != null) set.remove(companyId);
        }
        companies.remove(companyId);
        save();
        return true;
    }

    // =========================================================================
    // MEMBRES
    // =========================================================================

    /**
     * Ajoute un membre à une entreprise.
     * La limite {@link #MAX_COMPANIES_PER_PLAYER} s'applique aussi à l'invité :
     * il ne peut pas dépasser ce nombre total d'entreprises.
     */
    public static synchronized boolean addMember(UUID companyId, UUID inviterUUID,
                                                   UUID newUUID, String newName) {
        Company c = companies.get(companyId);
        if (c == null) return false;
        // inviterUUID null : pas de vérification des droits
        if (inviterUUID != null && !c.canManageMembers(inviterUUID)) return false;
        // Adding a player who is already a member fails, so index sets and member entries never
        // get duplicates.
        if (c.isMember(newUUID)) return false;

        // Vérifier la limite du joueur invité
        Set<UUID> his = playerCompanies.getOrDefault(newUUID, Collections.emptySet());
        // The invitee's total membership count is checked the same way createCompany checks the
        // founder's.
        if (his.size() >= MAX_COMPANIES_PER_PLAYER) return false;

        // Every newly added member starts as EMPLOYEE. Only setRank changes that.
        c.members.put(newUUID, new CompanyMember(newUUID, newName, CompanyRank.EMPLOYEE));
        playerCompanies.computeIfAbsent(newUUID, k -> new HashSet<>()).add(companyId);
        save();
        return true;
    }

    /**
     * Anyone may remove themselves, members with manage rights may remove others, and the owner
     * can be removed only by the owner. A target who is not a member still returns true and
     * triggers a save.
     */
    public static synchronized boolean removeMember(UUID companyId, UUID removerUUID,
                                                      UUID targetUUID) {
        Company c = companies.get(companyId);
        if (c == null) return false;
        if (c.isOwner(targetUUID) && !targetUUID.equals(removerUUID)) return false;
        if (!c.canManageMembers(removerUUID) && !removerUUID.equals(targetUUID)) return false;
        c.members.remove(targetUUID);
        Set<UUID> set = playerCompanies.get(targetUUID);
        if (set != null) set.remove(companyId);
        save();
        return true;
    }

    /**
     * Only the owner can change a rank and cannot change their own. The given rank is stored
     * without further checks.
     */
    public static synchronized boolean setRank(UUID companyId, UUID ownerUUID,
                                                 UUID targetUUID, CompanyRank rank) {
        Company c = companies.get(companyId);
        if (c == null || !c.isOwner(ownerUUID)) return false;
        if (targetUUID.equals(ownerUUID)) return false;
        CompanyMember m = c.members.get(targetUUID);
        if (m == null) return false;
        m.rank = rank;
        save();
        return true;
    }

    /**
     * Negative salaries are clamped; setSalary(..., -500) stores 0. The manager may also target
     * themselves.
     */
    public static synchronized boolean setSalary(UUID companyId, UUID managerUUID,
                                                   UUID targetUUID, long salary) {
        Company c = companies.get(companyId);
        if (c == null || !c.canManageMembers(managerUUID)) return false;
        CompanyMember m = c.members.get(targetUUID);
        if (m == null) return false;
        m.salary = Math.max(0L, salary);
        save();
        return true;
    }

    // =========================================================================
    // ACCESSEURS
    // =========================================================================

    public static Company getCompany(UUID companyId) {
        return companies.get(companyId);
    }

    /**
     * Case-insensitive linear scan that returns the first match in map iteration order, or null if
     * no name matches.
     */
    public static Company getCompanyByName(String name) {
        return companies.values().stream()
                .filter(c -> c.name.equalsIgnoreCase(name))
                .findFirst().orElse(null);
    }

    /** Retourne les UUIDs des entreprises dont ce joueur est propriétaire ou membre. */
    public static Set<UUID> getPlayerCompanyIds(UUID playerUUID) {
        // An unmodifiable view of the live index set, so later joins and removals show through it.
        return Collections.unmodifiableSet(
                playerCompanies.getOrDefault(playerUUID, Collections.emptySet()));
    }

    /** Retourne les entreprises dont ce joueur est propriétaire ou membre. */
    public static List<Company> getPlayerCompanies(UUID playerUUID) {
        // Ids in the index with no company in the map are skipped.
        List<Company> result = new ArrayList<>();
        for (UUID id : getPlayerCompanyIds(playerUUID)) {
            Company c = companies.get(id);
            if (c != null) result.add(c);
        }
        return result;
    }

    /**
     * A read-only view over the live map values, not a snapshot.
     */
    public static Collection<Company> all() {
        return Collections.unmodifiableCollection(companies.values());
    }

    // =========================================================================
    // PERSISTANCE
    // =========================================================================

    public static synchronized void save() {
        // Nothing is written before onServerStarted has set the path.
        if (saveFile == null) return;
        try {
            // Root object keyed by companyId. Members are keyed by player UUID, quest progress by
            // player UUID and pending items by item id. The owner is not stored separately; load()
            // recovers it from the OWNER rank.
            JsonObject root = new JsonObject();
            for (Company c : companies.values()) {
                JsonObject obj = new JsonObject();
                obj.addProperty("name",        c.name);
                obj.addProperty("description", c.description);
                obj.addProperty("bankUUID",    c.bankUUID.toString());
                obj.addProperty("taxRate",          c.taxRate);
                obj.addProperty("creationDate",     c.creationDate);
                obj.addProperty("open",             c.open);
                obj.addProperty("lastQuestRewardAt", c.lastQuestRewardAt);

                JsonObject membersObj = new JsonObject();
                for (CompanyMember m : c.members.values()) {
                    JsonObject mo = new JsonObject();
                    mo.addProperty("playerName", m.playerName);
                    mo.addProperty("rank",       m.rank.name());
                    mo.addProperty("salary",     m.salary);
                    mo.addProperty("joinDate",   m.joinDate);
                    membersObj.add(m.playerUUID.toString(), mo);
                }
                obj.add("members", membersObj);

                JsonArray questsArr = new JsonArray();
                for (CompanyQuest q : c.quests) {
                    JsonObject qo = new JsonObject();
                    qo.addProperty("questId",             q.questId.toString());
                    qo.addProperty("type",                q.type.name());
                    qo.addProperty("target",              q.target);
                    qo.addProperty("targetLabel",         q.targetLabel);
                    qo.addProperty("goal",                q.goal);
                    qo.addProperty("minProgressPercent",  q.minProgressPercent);
                    qo.addProperty("active",              q.active);
                    qo.addProperty("createdAt",           q.createdAt);
                    qo.addProperty("expiresAt",           q.expiresAt);

                    JsonObject prog = new JsonObject();
                    q.progress.forEach((uid, val) -> prog.addProperty(uid.toString(), val));
                    qo.add("progress", prog);

                    JsonObject pending = new JsonObject();
                    q.pendingItems.forEach((itemId, count) -> pending.addProperty(itemId, count));
                    qo.add("pendingItems", pending);
                    questsArr.add(qo);
                }
                obj.add("quests", questsArr);
                root.add(c.companyId.toString(), obj);
            }
            // The JSON is written to a sibling .tmp file and then moved over the real file, so the
            // old content is replaced in one step.
            Files.createDirectories(saveFile.getParent());
            Path tmp = saveFile.resolveSibling("economyjobs_companies.json.tmp");
            Files.writeString(tmp, GSON.toJson(root));
            Files.move(tmp, saveFile,
                       StandardCopyOption.REPLACE_EXISTING,
                       StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException ex) {
            // Only IOException is caught, including a move that can't be done atomically. The file
            // then keeps its previous content while memory keeps the new state.
            EconomyJobs.LOGGER.error("[EconomyJobs] Erreur sauvegarde companies : {}", ex.getMessage());
        }
    }

    public static synchronized void load() {
        // Both maps are emptied before the file check, so a missing file leaves no companies and
        // an empty index.
        companies.clear();
        playerCompanies.clear();
        // A company or quest entry that throws is skipped, and the rest of the file still loads.
        if (saveFile == null || !Files.exists(saveFile)) return;
        try {
            String json = Files.readString(saveFile);
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) try {
                UUID companyId = UUID.fromString(entry.getKey());
                JsonObject obj = entry.getValue().getAsJsonObject();

                // Récupérer l'owner depuis le rang OWNER du bloc members
                UUID ownerUUID = null;
                String ownerName = "unknown";
                JsonObject membersObj = obj.getAsJsonObject("members");
                for (Map.Entry<String, JsonElement> me : membersObj.entrySet()) {
                    JsonObject mo = me.getValue().getAsJsonObject();
                    if ("OWNER".equals(mo.get("rank").getAsString())) {
                        ownerUUID = UUID.fromString(me.getKey());
                        ownerName = mo.get("playerName").getAsString();
                        break;
                    }
                }
                if (ownerUUID == null) ownerUUID = UUID.randomUUID();

                Company c = new Company(obj.get("name").getAsString(),
                                       obj.get("description").getAsString(),
                                       ownerUUID, ownerName);
                c.companyId    = companyId;
                c.bankUUID     = UUID.fromString(obj.get("bankUUID").getAsString());
                c.taxRate           = obj.get("taxRate").getAsLong();
                c.creationDate      = obj.get("creationDate").getAsLong();
                c.open              = obj.get("open").getAsBoolean();
                // lastQuestRewardAt absent → 0
                c.lastQuestRewardAt = obj.has("lastQuestRewardAt") ? obj.get("lastQuestRewardAt").getAsLong() : 0L;
                // Members come only from the JSON, so whatever the constructor put in this map,
                // including a random owner, is dropped.
                c.members.clear(); // Vider avant de recharger depuis le JSON

                for (Map.Entry<String, JsonElement> me : membersObj.entrySet()) {
                    UUID mUUID = UUID.fromString(me.getKey());
                    JsonObject mo = me.getValue().getAsJsonObject();
                    CompanyMember m = new CompanyMember(mUUID,
                            mo.get("playerName").getAsString(),
                            CompanyRank.fromString(mo.get("rank").getAsString()));
                    m.salary   = mo.get("salary").getAsLong();
                    m.joinDate = mo.get("joinDate").getAsLong();
                    c.members.put(mUUID, m);
                    // Reconstruire l'index playerCompanies
                    playerCompanies.computeIfAbsent(mUUID, k -> new HashSet<>()).add(companyId);
                }

                c.quests = new ArrayList<>();
                if (obj.has("quests")) {
                    for (JsonElement qe : obj.getAsJsonArray("quests")) try {
                        JsonObject qo = qe.getAsJsonObject();
                        // The sixth constructor argument is passed as 0, and createdAt and
                        // expiresAt are then set from the file.
                        CompanyQuest q = new CompanyQuest(
                                QuestType.fromString(qo.get("type").getAsString()),
                                qo.get("target").getAsString(),
                                qo.get("targetLabel").getAsString(),
                                qo.get("goal").getAsLong(),
                                qo.get("minProgressPercent").getAsInt(),
                                0L
                        );
                        q.questId    = UUID.fromString(qo.get("questId").getAsString());
                        q.active     = qo.get("active").getAsBoolean();
                        q.createdAt  = qo.get("createdAt").getAsLong();
                        q.expiresAt  = qo.get("expiresAt").getAsLong();

                        if (qo.has("progress")) {
                            for (Map.Entry<String, JsonElement> pe : qo.getAsJsonObject("progress").entrySet()) {
                                q.progress.put(UUID.fromString(pe.getKey()), pe.getValue().getAsLong());
                            }
                        }
                        if (qo.has("pendingItems")) {
                            for (Map.Entry<String, JsonElement> pe : qo.getAsJsonObject("pendingItems").entrySet()) {
                                int count = pe.getValue().getAsInt();
                                // Zero or negative pending counts are not restored.
                                if (count > 0) q.pendingItems.put(pe.getKey(), count);
                            }
                        }
                        c.quests.add(q);
                    } catch (Exception ex) {
                        EconomyJobs.LOGGER.error("[EconomyJobs] Quete ignoree dans {} : {}", entry.getKey(), ex.getMessage());
                    }
                }
                // A company enters the map only after all its required fields parsed. A quest that
                // failed is simply missing from its list.
                companies.put(companyId, c);
            } catch (Exception ex) {
                EconomyJobs.LOGGER.error("[EconomyJobs] Entreprise ignoree {} : {}", entry.getKey(), ex.getMessage());
            }
        } catch (Exception ex) {
            // A file that can't be read or isn't a JSON object leaves both maps empty, and the
            // next save() writes that empty state over it.
            EconomyJobs.LOGGER.error("[EconomyJobs] Erreur chargement companies : {}", ex.getMessage());
        }
    }
}
