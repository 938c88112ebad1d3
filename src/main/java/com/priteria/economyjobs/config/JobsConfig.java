/*
 * Declares the mod's tunable numbers as Forge config entries: per-action reward amounts grouped by
 * job, plus salary settings. A static initializer builds them all into one nested spec, SPEC, with
 * a single builder. Each public LongValue handle keeps pointing at its entry, so other code reads
 * the current value through get() instead of caching a number. getSalaryForJob maps each Job
 * constant to its salary entry, so callers never touch the salary fields directly. Every value is
 * a long, and the spec itself enforces its allowed range.
 */
package com.priteria.economyjobs.config;

import com.priteria.economyjobs.job.Job;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * All configurable settings for EconomyJobs.
 */
public class JobsConfig {

    /**
     * The finished spec that holds every entry below. It is assigned last in the static block,
     * only after every handle has been defined through the same builder, because entries cannot be
     * added to a spec once it is built.
     */
    public static final ForgeConfigSpec SPEC;

    // ─── Block Mining ────────────────────────────────────────────────────────
    public static final ForgeConfigSpec.LongValue MINE_DIAMOND;
    /**
     * Each handle here is a blank final, assigned exactly once in the static block. Its default
     * and range live there, not on the declaration, so a new field needs a matching defineInRange
     * call or the class will not compile.
     */
    public static final ForgeConfigSpec.LongValue MINE_EMERALD;
    public static final ForgeConfigSpec.LongValue MINE_ANCIENT_DEBRIS;
    public static final ForgeConfigSpec.LongValue MINE_GOLD;
    public static final ForgeConfigSpec.LongValue MINE_IRON;
    public static final ForgeConfigSpec.LongValue MINE_LAPIS;
    public static final ForgeConfigSpec.LongValue MINE_REDSTONE;
    public static final ForgeConfigSpec.LongValue MINE_COPPER;
    public static final ForgeConfigSpec.LongValue MINE_NETHER_QUARTZ;
    public static final ForgeConfigSpec.LongValue MINE_COAL;
    public static final ForgeConfigSpec.LongValue MINE_STONE;

    // ─── Quarrier ────────────────────────────────────────────────────────────
    public static final ForgeConfigSpec.LongValue QUARRY_STONE;
    public static final ForgeConfigSpec.LongValue QUARRY_DEEPSLATE;
    public static final ForgeConfigSpec.LongValue QUARRY_SANDSTONE;
    public static final ForgeConfigSpec.LongValue QUARRY_GRANITE;
    public static final ForgeConfigSpec.LongValue QUARRY_DIORITE;
    public static final ForgeConfigSpec.LongValue QUARRY_ANDESITE;

    // ─── Excavator ───────────────────────────────────────────────────────────
    public static final ForgeConfigSpec.LongValue EXCAVATE_DIRT;
    public static final ForgeConfigSpec.LongValue EXCAVATE_GRAVEL;
    public static final ForgeConfigSpec.LongValue EXCAVATE_SAND;
    public static final ForgeConfigSpec.LongValue EXCAVATE_SOUL_SAND;

    // ─── Lumberjack ──────────────────────────────────────────────────────────
    public static final ForgeConfigSpec.LongValue CHOP_LOG;
    public static final ForgeConfigSpec.LongValue CHOP_NETHER_STEM;

    // ─── Farmer ──────────────────────────────────────────────────────────────
    public static final ForgeConfigSpec.LongValue HARVEST_WHEAT;
    public static final ForgeConfigSpec.LongValue HARVEST_CARROT;
    public static final ForgeConfigSpec.LongValue HARVEST_POTATO;
    public static final ForgeConfigSpec.LongValue HARVEST_BEETROOT;
    public static final ForgeConfigSpec.LongValue HARVEST_MELON;
    public static final ForgeConfigSpec.LongValue HARVEST_PUMPKIN;
    public static final ForgeConfigSpec.LongValue HARVEST_NETHER_WART;
    public static final ForgeConfigSpec.LongValue HARVEST_SUGARCANE;
    public static final ForgeConfigSpec.LongValue HARVEST_CACTUS;

    // ─── Herbalist ───────────────────────────────────────────────────────────
    public static final ForgeConfigSpec.LongValue HERB_FLOWER;
    public static final ForgeConfigSpec.LongValue HERB_MUSHROOM;
    public static final ForgeConfigSpec.LongValue HERB_SEAGRASS;
    public static final ForgeConfigSpec.LongValue HERB_KELP;
    public static final ForgeConfigSpec.LongValue HERB_SWEET_BERRY;
    public static final ForgeConfigSpec.LongValue HERB_GLOW_BERRY;

    // ─── Breeder ─────────────────────────────────────────────────────────────
    public static final ForgeConfigSpec.LongValue BREED_COW;
    public static final ForgeConfigSpec.LongValue BREED_SHEEP;
    public static final ForgeConfigSpec.LongValue BREED_PIG;
    public static final ForgeConfigSpec.LongValue BREED_CHICKEN;
    public static final ForgeConfigSpec.LongValue BREED_HORSE;
    /**
     * Although this reads as a kill reward, it is defined inside the breeder section. Its config
     * path is therefore economyjobs.breeder.kill_farm_animal, not a hunter key.
     */
    public static final ForgeConfigSpec.LongValue KILL_FARM_ANIMAL;

    // ─── Fisher ──────────────────────────────────────────────────────────────
    public static final ForgeConfigSpec.LongValue FISH_COMMON;
    public static final ForgeConfigSpec.LongValue FISH_TREASURE;
    public static final ForgeConfigSpec.LongValue FISH_JUNK;

    // ─── Beekeeper ───────────────────────────────────────────────────────────
    public static final ForgeConfigSpec.LongValue BEE_HONEY;
    public static final ForgeConfigSpec.LongValue BEE_HONEYCOMB;

    // ─── Hunter ──────────────────────────────────────────────────────────────
    public static final ForgeConfigSpec.LongValue KILL_ZOMBIE;
    public static final ForgeConfigSpec.LongValue KILL_SKELETON;
    public static final ForgeConfigSpec.LongValue KILL_CREEPER;
    public static final ForgeConfigSpec.LongValue KILL_SPIDER;
    public static final ForgeConfigSpec.LongValue KILL_ENDERMAN;
    public static final ForgeConfigSpec.LongValue KILL_WITCH;
    public static final ForgeConfigSpec.LongValue KILL_PILLAGER;
    /**
     * A single shared entry covers every boss-type kill. Its default of 500 is a hundred times the
     * default zombie reward of 5.
     */
    public static final ForgeConfigSpec.LongValue KILL_BOSS;

    // ─── Exterminator ────────────────────────────────────────────────────────
    public static final ForgeConfigSpec.LongValue KILL_BLAZE;
    public static final ForgeConfigSpec.LongValue KILL_GHAST;
    /**
     * The field name is shortened, but the stored key is spelled out in full as
     * kill_wither_skeleton. Renaming the field is harmless, but changing the key string would
     * orphan values already written to existing config files.
     */
    public static final ForgeConfigSpec.LongValue KILL_WITHER_SKEL;
    public static final ForgeConfigSpec.LongValue KILL_ENDERMITE;
    public static final ForgeConfigSpec.LongValue KILL_SHULKER;
    public static final ForgeConfigSpec.LongValue KILL_PHANTOM;
    public static final ForgeConfigSpec.LongValue KILL_PIGLIN;
    public static final ForgeConfigSpec.LongValue KILL_PIGLINBRUTE;

    // ─── Blacksmith ──────────────────────────────────────────────────────────
    public static final ForgeConfigSpec.LongValue SMITH_CRAFT_TOOL;
    public static final ForgeConfigSpec.LongValue SMITH_CRAFT_ARMOR;
    public static final ForgeConfigSpec.LongValue SMITH_ANVIL_REPAIR;

    // ─── Enchanter ───────────────────────────────────────────────────────────
    public static final ForgeConfigSpec.LongValue ENCHANT_ITEM;

    // ─── Builder ─────────────────────────────────────────────────────────────
    public static final ForgeConfigSpec.LongValue BUILD_BLOCK;

    // ─── Cook ────────────────────────────────────────────────────────────────
    public static final ForgeConfigSpec.LongValue COOK_FOOD;

    // ─── Alchemist ───────────────────────────────────────────────────────────
    public static final ForgeConfigSpec.LongValue BREW_POTION;

    // ─── Salary Settings ─────────────────────────────────────────────────────
    public static final ForgeConfigSpec.LongValue SALARY_INTERVAL_MINUTES;
    /**
     * One salary entry per job, plus the interval and unemployment entries. getSalaryForJob is the
     * mapping from Job to these fields, so a new job needs a field here, a define call and a
     * switch case.
     */
    public static final ForgeConfigSpec.LongValue SALARY_MINER;
    public static final ForgeConfigSpec.LongValue SALARY_QUARRIER;
    public static final ForgeConfigSpec.LongValue SALARY_EXCAVATOR;
    public static final ForgeConfigSpec.LongValue SALARY_LUMBERJACK;
    public static final ForgeConfigSpec.LongValue SALARY_FARMER;
    public static final ForgeConfigSpec.LongValue SALARY_HERBALIST;
    public static final ForgeConfigSpec.LongValue SALARY_BREEDER;
    public static final ForgeConfigSpec.LongValue SALARY_FISHER;
    public static final ForgeConfigSpec.LongValue SALARY_BEEKEEPER;
    public static final ForgeConfigSpec.LongValue SALARY_HUNTER;
    public static final ForgeConfigSpec.LongValue SALARY_MERCENARY;
    public static final ForgeConfigSpec.LongValue SALARY_EXTERMINATOR;
    public static final ForgeConfigSpec.LongValue SALARY_BLACKSMITH;
    public static final ForgeConfigSpec.LongValue SALARY_ENCHANTER;
    public static final ForgeConfigSpec.LongValue SALARY_BUILDER;
    public static final ForgeConfigSpec.LongValue SALARY_COOK;
    public static final ForgeConfigSpec.LongValue SALARY_ALCHEMIST;
    public static final ForgeConfigSpec.LongValue SALARY_MERCHANT;
    public static final ForgeConfigSpec.LongValue SALARY_TRANSPORTER;
    public static final ForgeConfigSpec.LongValue SALARY_EXPLORER;
    public static final ForgeConfigSpec.LongValue SALARY_LIBRARIAN;
    /**
     * Paid for Job.NONE, meaning a player with no job, as the last switch case in getSalaryForJob
     * shows.
     */
    public static final ForgeConfigSpec.LongValue SALARY_UNEMPLOYMENT;

    static {
        // One builder collects every section. Its push and pop calls form a path stack, so the
        // order of calls decides where each key lands in the file.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // Root section; every key defined before the matching pop near the end is nested under
        // economyjobs, for example economyjobs.miner.mine_diamond.
        b.push("economyjobs");

        // Each job block opens its own subsection and closes it with pop. That keeps key names
        // unique per section and stops the next block from nesting inside this one.
        b.push("miner");
        // The arguments are key, default, minimum and maximum. A minimum of 0 keeps rewards from
        // being negative, and Long.MAX_VALUE as the maximum leaves the upper end effectively open.
        // The same pattern repeats for every reward entry below.
        MINE_DIAMOND = b.defineInRange("mine_diamond", 50L, 0L, Long.MAX_VALUE);
        MINE_EMERALD = b.defineInRange("mine_emerald", 40L, 0L, Long.MAX_VALUE);
        MINE_ANCIENT_DEBRIS = b.defineInRange("mine_ancient_debris", 80L, 0L, Long.MAX_VALUE);
        MINE_GOLD = b.defineInRange("mine_gold", 15L, 0L, Long.MAX_VALUE);
        MINE_IRON = b.defineInRange("mine_iron", 10L, 0L, Long.MAX_VALUE);
        MINE_LAPIS = b.defineInRange("mine_lapis", 8L, 0L, Long.MAX_VALUE);
        MINE_REDSTONE = b.defineInRange("mine_redstone", 5L, 0L, Long.MAX_VALUE);
        MINE_COPPER = b.defineInRange("mine_copper", 5L, 0L, Long.MAX_VALUE);
        MINE_NETHER_QUARTZ = b.defineInRange("mine_nether_quartz", 7L, 0L, Long.MAX_VALUE);
        MINE_COAL = b.defineInRange("mine_coal", 2L, 0L, Long.MAX_VALUE);
        // Stone defaults to 0, so the entry exists and can be raised in the file, but mining stone
        // pays nothing until it is.
        MINE_STONE = b.defineInRange("mine_stone", 0L, 0L, Long.MAX_VALUE);
        // Every push must be balanced by a pop. Leaving one out would nest every later section,
        // such as quarrier, under miner and change all their paths.
        b.pop();

        b.push("quarrier");
        QUARRY_STONE = b.defineInRange("quarry_stone", 1L, 0L, Long.MAX_VALUE);
        QUARRY_DEEPSLATE = b.defineInRange("quarry_deepslate", 2L, 0L, Long.MAX_VALUE);
        QUARRY_SANDSTONE = b.defineInRange("quarry_sandstone", 1L, 0L, Long.MAX_VALUE);
        QUARRY_GRANITE = b.defineInRange("quarry_granite", 1L, 0L, Long.MAX_VALUE);
        QUARRY_DIORITE = b.defineInRange("quarry_diorite", 1L, 0L, Long.MAX_VALUE);
        QUARRY_ANDESITE = b.defineInRange("quarry_andesite", 1L, 0L, Long.MAX_VALUE);
        b.pop();

        b.push("excavator");
        EXCAVATE_DIRT = b.defineInRange("excavate_dirt", 1L, 0L, Long.MAX_VALUE);
        EXCAVATE_GRAVEL = b.defineInRange("excavate_gravel", 1L, 0L, Long.MAX_VALUE);
        EXCAVATE_SAND = b.defineInRange("excavate_sand", 1L, 0L, Long.MAX_VALUE);
        // Soul sand defaults to 3, three times the other excavator blocks at 1 each.
        EXCAVATE_SOUL_SAND = b.defineInRange("excavate_soul_sand", 3L, 0L, Long.MAX_VALUE);
        b.pop();

        b.push("lumberjack");
        CHOP_LOG = b.defineInRange("chop_log", 3L, 0L, Long.MAX_VALUE);
        CHOP_NETHER_STEM = b.defineInRange("chop_nether_stem", 5L, 0L, Long.MAX_VALUE);
        b.pop();

        b.push("farmer");
        HARVEST_WHEAT = b.defineInRange("harvest_wheat", 3L, 0L, Long.MAX_VALUE);
        HARVEST_CARROT = b.defineInRange("harvest_carrot", 3L, 0L, Long.MAX_VALUE);
        HARVEST_POTATO = b.defineInRange("harvest_potato", 3L, 0L, Long.MAX_VALUE);
        HARVEST_BEETROOT = b.defineInRange("harvest_beetroot", 3L, 0L, Long.MAX_VALUE);
        HARVEST_MELON = b.defineInRange("harvest_melon", 5L, 0L, Long.MAX_VALUE);
        HARVEST_PUMPKIN = b.defineInRange("harvest_pumpkin", 5L, 0L, Long.MAX_VALUE);
        HARVEST_NETHER_WART = b.defineInRange("harvest_nether_wart", 4L, 0L, Long.MAX_VALUE);
        HARVEST_SUGARCANE = b.defineInRange("harvest_sugarcane", 2L, 0L, Long.MAX_VALUE);
        HARVEST_CACTUS = b.defineInRange("harvest_cactus", 2L, 0L, Long.MAX_VALUE);
        b.pop();

        b.push("herbalist");
        HERB_FLOWER = b.defineInRange("herb_flower", 2L, 0L, Long.MAX_VALUE);
        HERB_MUSHROOM = b.defineInRange("herb_mushroom", 3L, 0L, Long.MAX_VALUE);
        HERB_SEAGRASS = b.defineInRange("herb_seagrass", 1L, 0L, Long.MAX_VALUE);
        HERB_KELP = b.defineInRange("herb_kelp", 1L, 0L, Long.MAX_VALUE);
        HERB_SWEET_BERRY = b.defineInRange("herb_sweet_berry", 3L, 0L, Long.MAX_VALUE);
        HERB_GLOW_BERRY = b.defineInRange("herb_glow_berry", 5L, 0L, Long.MAX_VALUE);
        b.pop();

        b.push("breeder");
        BREED_COW = b.defineInRange("breed_cow", 5L, 0L, Long.MAX_VALUE);
        BREED_SHEEP = b.defineInRange("breed_sheep", 5L, 0L, Long.MAX_VALUE);
        BREED_PIG = b.defineInRange("breed_pig", 5L, 0L, Long.MAX_VALUE);
        BREED_CHICKEN = b.defineInRange("breed_chicken", 3L, 0L, Long.MAX_VALUE);
        BREED_HORSE = b.defineInRange("breed_horse", 15L, 0L, Long.MAX_VALUE);
        // Defined while the breeder section is open, which is why it sits beside the breeding
        // rewards in the file.
        KILL_FARM_ANIMAL = b.defineInRange("kill_farm_animal", 3L, 0L, Long.MAX_VALUE);
        b.pop();

        b.push("fisher");
        FISH_COMMON = b.defineInRange("fish_common", 5L, 0L, Long.MAX_VALUE);
        FISH_TREASURE = b.defineInRange("fish_treasure", 20L, 0L, Long.MAX_VALUE);
        FISH_JUNK = b.defineInRange("fish_junk", 1L, 0L, Long.MAX_VALUE);
        b.pop();

        b.push("beekeeper");
        BEE_HONEY = b.defineInRange("bee_honey", 8L, 0L, Long.MAX_VALUE);
        BEE_HONEYCOMB = b.defineInRange("bee_honeycomb", 10L, 0L, Long.MAX_VALUE);
        b.pop();

        b.push("hunter");
        KILL_ZOMBIE = b.defineInRange("kill_zombie", 5L, 0L, Long.MAX_VALUE);
        KILL_SKELETON = b.defineInRange("kill_skeleton", 5L, 0L, Long.MAX_VALUE);
        KILL_CREEPER = b.defineInRange("kill_creeper", 8L, 0L, Long.MAX_VALUE);
        KILL_SPIDER = b.defineInRange("kill_spider", 4L, 0L, Long.MAX_VALUE);
        KILL_ENDERMAN = b.defineInRange("kill_enderman", 10L, 0L, Long.MAX_VALUE);
        KILL_WITCH = b.defineInRange("kill_witch", 10L, 0L, Long.MAX_VALUE);
        KILL_PILLAGER = b.defineInRange("kill_pillager", 8L, 0L, Long.MAX_VALUE);
        // The boss reward is defined within the hunter section, so its path is
        // economyjobs.hunter.kill_boss.
        KILL_BOSS = b.defineInRange("kill_boss", 500L, 0L, Long.MAX_VALUE);
        b.pop();

        b.push("exterminator");
        KILL_BLAZE = b.defineInRange("kill_blaze", 12L, 0L, Long.MAX_VALUE);
        KILL_GHAST = b.defineInRange("kill_ghast", 15L, 0L, Long.MAX_VALUE);
        // Here the key string and the field name diverge; the key is what server owners see and
        // edit.
        KILL_WITHER_SKEL = b.defineInRange("kill_wither_skeleton", 14L, 0L, Long.MAX_VALUE);
        KILL_ENDERMITE = b.defineInRange("kill_endermite", 5L, 0L, Long.MAX_VALUE);
        KILL_SHULKER = b.defineInRange("kill_shulker", 20L, 0L, Long.MAX_VALUE);
        KILL_PHANTOM = b.defineInRange("kill_phantom", 10L, 0L, Long.MAX_VALUE);
        // Piglin brute defaults to 5 against 2 for a plain piglin.
        KILL_PIGLIN = b.defineInRange("kill_piglin", 2L, 0L, Long.MAX_VALUE);
        KILL_PIGLINBRUTE = b.defineInRange("kill_piglinbrute", 5L, 0L, Long.MAX_VALUE);
        b.pop();

        b.push("blacksmith");
        SMITH_CRAFT_TOOL = b.defineInRange("smith_craft_tool", 5L, 0L, Long.MAX_VALUE);
        SMITH_CRAFT_ARMOR = b.defineInRange("smith_craft_armor", 8L, 0L, Long.MAX_VALUE);
        SMITH_ANVIL_REPAIR = b.defineInRange("smith_anvil_repair", 3L, 0L, Long.MAX_VALUE);
        b.pop();

        b.push("enchanter");
        // The enchanter, builder, cook and alchemist sections each hold a single entry, a flat
        // amount per action.
        ENCHANT_ITEM = b.defineInRange("enchant_item", 10L, 0L, Long.MAX_VALUE);
        b.pop();

        b.push("builder");
        BUILD_BLOCK = b.defineInRange("build_block", 1L, 0L, Long.MAX_VALUE);
        b.pop();

        b.push("cook");
        COOK_FOOD = b.defineInRange("cook_food", 2L, 0L, Long.MAX_VALUE);
        b.pop();

        b.push("alchemist");
        BREW_POTION = b.defineInRange("brew_potion", 8L, 0L, Long.MAX_VALUE);
        b.pop();

        b.push("salary");
        // The only entry with a lower bound above zero. The range 1 to 1440 spans one minute up to
        // 24 × 60 minutes, a full day, so the interval can never be zero.
        SALARY_INTERVAL_MINUTES = b.defineInRange("interval_minutes", 10L, 1L, 1440L);
        // Salary keys are bare job names. They do not collide with the job reward sections of the
        // same name because they sit under economyjobs.salary, for example
        // economyjobs.salary.miner versus the section economyjobs.miner.
        SALARY_MINER = b.defineInRange("miner", 20L, 0L, Long.MAX_VALUE);
        SALARY_QUARRIER = b.defineInRange("quarrier", 15L, 0L, Long.MAX_VALUE);
        SALARY_EXCAVATOR = b.defineInRange("excavator", 12L, 0L, Long.MAX_VALUE);
        SALARY_LUMBERJACK = b.defineInRange("lumberjack", 15L, 0L, Long.MAX_VALUE);
        SALARY_FARMER = b.defineInRange("farmer", 15L, 0L, Long.MAX_VALUE);
        SALARY_HERBALIST = b.defineInRange("herbalist", 12L, 0L, Long.MAX_VALUE);
        SALARY_BREEDER = b.defineInRange("breeder", 15L, 0L, Long.MAX_VALUE);
        SALARY_FISHER = b.defineInRange("fisher", 15L, 0L, Long.MAX_VALUE);
        SALARY_BEEKEEPER = b.defineInRange("beekeeper", 12L, 0L, Long.MAX_VALUE);
        SALARY_HUNTER = b.defineInRange("hunter", 20L, 0L, Long.MAX_VALUE);
        SALARY_MERCENARY = b.defineInRange("mercenary", 25L, 0L, Long.MAX_VALUE);
        SALARY_EXTERMINATOR = b.defineInRange("exterminator", 22L, 0L, Long.MAX_VALUE);
        SALARY_BLACKSMITH = b.defineInRange("blacksmith", 20L, 0L, Long.MAX_VALUE);
        SALARY_ENCHANTER = b.defineInRange("enchanter", 18L, 0L, Long.MAX_VALUE);
        SALARY_BUILDER = b.defineInRange("builder", 10L, 0L, Long.MAX_VALUE);
        SALARY_COOK = b.defineInRange("cook", 12L, 0L, Long.MAX_VALUE);
        SALARY_ALCHEMIST = b.defineInRange("alchemist", 18L, 0L, Long.MAX_VALUE);
        // Merchant, transporter, explorer and librarian have salary entries but no reward section
        // of their own in this class. Mercenary above is in the same position.
        SALARY_MERCHANT = b.defineInRange("merchant", 20L, 0L, Long.MAX_VALUE);
        SALARY_TRANSPORTER = b.defineInRange("transporter", 10L, 0L, Long.MAX_VALUE);
        SALARY_EXPLORER = b.defineInRange("explorer", 15L, 0L, Long.MAX_VALUE);
        SALARY_LIBRARIAN = b.defineInRange("librarian", 15L, 0L, Long.MAX_VALUE);
        // The unemployment default of 5 is a quarter of the miner default of 20.
        SALARY_UNEMPLOYMENT = b.defineInRange("unemployment", 5L, 0L, Long.MAX_VALUE);
        b.pop();

        // Closes the root section opened at the top, leaving the builder's path stack empty before
        // build is called.
        b.pop(); // economyjobs
        // Building must come after all defines. The handles assigned above are tied to this spec,
        // and their get() calls return whatever values the spec currently holds.
        SPEC = b.build();
    }

    /**
     * Returns the configured salary for a job.
     */
    public static long getSalaryForJob(Job job) {
        // A switch expression over an enum with no default branch must cover every constant, so
        // adding a Job constant without a case here is a compile error rather than a silent zero.
        // A null job throws NullPointerException at the switch. Each get() yields a Long that is
        // unboxed to the long return type.
        return switch (job) {
            case MINER -> SALARY_MINER.get();
            case QUARRIER -> SALARY_QUARRIER.get();
            case EXCAVATOR -> SALARY_EXCAVATOR.get();
            case LUMBERJACK -> SALARY_LUMBERJACK.get();
            case FARMER -> SALARY_FARMER.get();
            case HERBALIST -> SALARY_HERBALIST.get();
            case BREEDER -> SALARY_BREEDER.get();
            case FISHER -> SALARY_FISHER.get();
            case BEEKEEPER -> SALARY_BEEKEEPER.get();
            case HUNTER -> SALARY_HUNTER.get();
            case MERCENARY -> SALARY_MERCENARY.get();
            case EXTERMINATOR -> SALARY_EXTERMINATOR.get();
            case BLACKSMITH -> SALARY_BLACKSMITH.get();
            case ENCHANTER -> SALARY_ENCHANTER.get();
            case BUILDER -> SALARY_BUILDER.get();
            case COOK -> SALARY_COOK.get();
            case ALCHEMIST -> SALARY_ALCHEMIST.get();
            case TRANSPORTER -> SALARY_TRANSPORTER.get();
            case MERCHANT -> SALARY_MERCHANT.get();
            case EXPLORER -> SALARY_EXPLORER.get();
            case LIBRARIAN -> SALARY_LIBRARIAN.get();
            // A player with no job still falls into a case, so NONE returns the unemployment
            // amount instead of failing the lookup.
            case NONE -> SALARY_UNEMPLOYMENT.get();
        };
    }
}
