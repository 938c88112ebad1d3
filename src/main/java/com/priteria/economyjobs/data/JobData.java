/*
 * Keeps each player's JobEntry in a map keyed by UUID and mirrors it to a JSON file in the world
 * folder. The file is loaded once the server has started, when the path is set, and saved on
 * shutdown and on every setJob. addEarnings and updateSalaryTime change memory only, so their
 * values reach disk at the next save(), at the latest on server stop. getJob returns Job.NONE for
 * a player with no entry.
 */
package com.priteria.economyjobs.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.priteria.economyjobs.EconomyJobs;
import com.priteria.economyjobs.job.Job;
import com.priteria.economyjobs.job.JobEntry;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Stockage des métiers des joueurs et de leurs métriques.
 */
@Mod.EventBusSubscriber(modid = "economyjobs", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class JobData {

    /**
     * Readers like getJob and all() use this map without the class lock, which ConcurrentHashMap
     * tolerates.
     */
    private static final Map<UUID, JobEntry> jobs = new ConcurrentHashMap<>();
    /**
     * Stays null until onServerStarted runs, so save() is a no-op before then.
     */
    private static Path saveFile = null;
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        saveFile = event.getServer().m_129843_(LevelResource.f_78182_)
                            .resolve("economyjobs_jobs.json");
        load();
        EconomyJobs.LOGGER.info("[EconomyJobs] {} jobs charges.", jobs.size());
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        save();
    }

    // =========================================================================
    // ACCÈS
    // =========================================================================

    public static synchronized JobEntry getOrCreate(UUID uuid, String name) {
        // The name is used only when creating the entry; an existing entry keeps its stored
        // playerName.
        return jobs.computeIfAbsent(uuid, id -> new JobEntry(id, name));
    }

    public static synchronized JobEntry get(UUID uuid) {
        return jobs.get(uuid);
    }

    /**
     * Unknown players get Job.NONE rather than null.
     */
    public static Job getJob(UUID uuid) {
        JobEntry e = jobs.get(uuid);
        return (e == null) ? Job.NONE : e.job;
    }

    public static synchronized void setJob(UUID uuid, String name, Job job) {
        // Creates the entry if needed and always refreshes the stored name, so a renamed player's
        // new name is saved here.
        JobEntry e = getOrCreate(uuid, name);
        e.job = job;
        e.playerName = name;
        save();
    }

    public static synchronized void addEarnings(UUID uuid, long amount) {
        JobEntry e = jobs.get(uuid);
        // With no entry for this UUID the amount is dropped. Nothing is saved here.
        if (e != null) e.totalEarned += amount;
    }

    public static synchronized void updateSalaryTime(UUID uuid) {
        JobEntry e = jobs.get(uuid);
        // Stores wall-clock milliseconds, in memory only until the next save().
        if (e != null) e.lastSalaryTime = System.currentTimeMillis();
    }

    public static Collection<JobEntry> all() {
        return Collections.unmodifiableCollection(jobs.values());
    }

    // =========================================================================
    // PERSISTANCE
    // =========================================================================

    public static synchronized void save() {
        if (saveFile == null) return;
        try {
            JsonObject root = new JsonObject();
            for (JobEntry e : jobs.values()) {
                JsonObject obj = new JsonObject();
                obj.addProperty("playerName",            e.playerName);
                obj.addProperty("job",                   e.job.name());
                obj.addProperty("totalEarned",           e.totalEarned);
                obj.addProperty("lastSalaryTime",        e.lastSalaryTime);
                obj.addProperty("lastCompanySalaryTime", e.lastCompanySalaryTime);
                root.add(e.uuid.toString(), obj);
            }
            Files.createDirectories(saveFile.getParent());
            // Written to a .tmp sibling and moved over the real file in one step; an IOException
            // is logged and leaves the old file in place.
            Path tmp = saveFile.resolveSibling("economyjobs_jobs.json.tmp");
            Files.writeString(tmp, GSON.toJson(root));
            Files.move(tmp, saveFile,
                       StandardCopyOption.REPLACE_EXISTING,
                       StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException ex) {
            EconomyJobs.LOGGER.error("[EconomyJobs] Erreur sauvegarde jobs : {}", ex.getMessage());
        }
    }

    public static synchronized void load() {
        // The map is cleared first, so a missing file yields no entries. An entry that fails to
        // parse is skipped, and the rest of the file still loads.
        jobs.clear();
        if (saveFile == null || !Files.exists(saveFile)) return;
        try {
            String json = Files.readString(saveFile);
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) try {
                UUID uuid = UUID.fromString(entry.getKey());
                JsonObject obj = entry.getValue().getAsJsonObject();
                JobEntry e = new JobEntry(uuid, obj.get("playerName").getAsString());
                e.job             = Job.fromString(obj.get("job").getAsString());
                e.totalEarned     = obj.get("totalEarned").getAsLong();
                e.lastSalaryTime  = obj.get("lastSalaryTime").getAsLong();
                // A missing lastCompanySalaryTime defaults to the load time, not 0, so that timer
                // counts from server start for older entries.
                e.lastCompanySalaryTime = obj.has("lastCompanySalaryTime")
                        ? obj.get("lastCompanySalaryTime").getAsLong()
                        : System.currentTimeMillis();
                jobs.put(uuid, e);
            } catch (Exception ex) {
                EconomyJobs.LOGGER.error("[EconomyJobs] Entree ignoree {} : {}", entry.getKey(), ex.getMessage());
            }
        } catch (Exception ex) {
            // Reached when the file can't be read or isn't a JSON object, leaving the already
            // cleared map empty.
            EconomyJobs.LOGGER.error("[EconomyJobs] Erreur chargement jobs : {}", ex.getMessage());
        }
    }
}
