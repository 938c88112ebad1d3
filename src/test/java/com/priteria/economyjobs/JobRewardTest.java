/*
 * Hires one player per job and measures what each world action pays, using the bank balance before
 * and after. The actions covered are breaking, harvesting, using, placing, killing, fishing,
 * breeding, crafting and enchanting. The last test edits the config file and restarts the console
 * to show that a changed payout is read and an out-of-range one falls back to its former value.
 */
package com.priteria.economyjobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JobRewardTest {

    @TempDir Path dir;

    /**
     * Joins the player and takes the job by command, as a player would.
     */
    private static void hire(Console c, String player, String job) {
        c.run("join " + player, player + " /job join " + job);
    }

    /** What the player's bank got from the action lines. */
    private static long paid(Console c, String player, String... actions) {
        // Uses the difference rather than the balance, so money from earlier lines or tests does
        // not count. Several actions give their sum.
        long before = Console.balance(player);
        for (String action : actions) c.run(player + " " + action);
        return Console.balance(player) - before;
    }

    @Test
    void breakPaysMinerOresDeepslateTooAndLumberjackLogsAndStems() throws Exception {
        try (Console c = new Console(dir)) {
            hire(c, "RwMiner", "miner");
            hire(c, "RwWood", "lumberjack");
            assertEquals(50, paid(c, "RwMiner", "break diamond_ore"));
            assertEquals(10, paid(c, "RwMiner", "break deepslate_iron_ore"));
            assertEquals(3, paid(c, "RwWood", "break oak_log"));
            assertEquals(5, paid(c, "RwWood", "break crimson_stem"));
            // A diamond ore broken by a lumberjack pays nothing, because payment follows the job.
            assertEquals(0, paid(c, "RwWood", "break diamond_ore"));
        }
    }

    @Test
    void harvestPaysRipeCropsBerriesAndFullHivesOnly() throws Exception {
        try (Console c = new Console(dir)) {
            hire(c, "RwFarmer", "farmer");
            hire(c, "RwHerb", "herbalist");
            hire(c, "RwBee", "beekeeper");
            // wheat age=7 pays 3, while wheat age=6 and nether_wart age=2 pay nothing, so only
            // ripe crops are paid.
            assertEquals(3, paid(c, "RwFarmer", "break wheat age=7"));
            assertEquals(5, paid(c, "RwFarmer", "break melon"));
            assertEquals(0, paid(c, "RwFarmer", "break wheat age=6", "break nether_wart age=2"));
            assertEquals(3, paid(c, "RwHerb", "use sweet_berry_bush age=3"));
            assertEquals(8, paid(c, "RwBee", "use beehive honey_level=5 glass_bottle"));
            assertEquals(10, paid(c, "RwBee", "use bee_nest honey_level=5 shears"));
            // A beehive at honey_level=4, or at 5 used with a stick, pays nothing. Only a full
            // hive taken with glass_bottle or shears pays.
            assertEquals(0, paid(c, "RwBee", "use beehive honey_level=4 glass_bottle", "use beehive honey_level=5 stick"));
        }
    }

    @Test
    void placePaysTheBuilderEachBlock() throws Exception {
        try (Console c = new Console(dir)) {
            hire(c, "RwBuilder", "builder");
            // Two blocks are placed, paying 1 each.
            assertEquals(2, paid(c, "RwBuilder", "place stone", "place oak_planks"));
        }
    }

    @Test
    void killPaysHunterMobsAndBossesAndExterminatorMobs() throws Exception {
        try (Console c = new Console(dir)) {
            hire(c, "RwHunter", "hunter");
            hire(c, "RwExterm", "exterminator");
            assertEquals(8, paid(c, "RwHunter", "kill creeper"));
            assertEquals(500, paid(c, "RwHunter", "kill wither"));
            assertEquals(12, paid(c, "RwExterm", "kill blaze"));
        }
    }

    @Test
    void fishPaysEachStackAsFishTreasureOrJunk() throws Exception {
        try (Console c = new Console(dir)) {
            hire(c, "RwFisher", "fisher");
            // Only each fish line's total is checked: cod plus three salmon gives 10, and name_tag
            // plus stick gives 21.
            assertEquals(10, paid(c, "RwFisher", "fish cod salmon*3"));
            assertEquals(21, paid(c, "RwFisher", "fish name_tag stick"));
        }
    }

    @Test
    void breedPaysTheBreederPerAnimal() throws Exception {
        try (Console c = new Console(dir)) {
            hire(c, "RwBreeder", "breeder");
            assertEquals(5, paid(c, "RwBreeder", "breed cow"));
            assertEquals(15, paid(c, "RwBreeder", "breed horse"));
        }
    }

    @Test
    void craftPaysSmithToolsArmourRepairsCookFoodAndPotions() throws Exception {
        try (Console c = new Console(dir)) {
            hire(c, "RwSmith", "blacksmith");
            hire(c, "RwCook", "cook");
            hire(c, "RwAlch", "alchemist");
            assertEquals(5, paid(c, "RwSmith", "craft iron_pickaxe"));
            assertEquals(8, paid(c, "RwSmith", "craft diamond_chestplate"));
            assertEquals(3, paid(c, "RwSmith", "repair iron_sword"));
            // The two smelt lines are checked only as a sum of 8; how that sum splits between them
            // is not checked.
            assertEquals(8, paid(c, "RwCook", "smelt cooked_beef 4", "smelt iron_ingot 4"));
            assertEquals(8, paid(c, "RwAlch", "brew potion"));
        }
    }

    @Test
    void enchantPaysEachItemOnce() throws Exception {
        try (Console c = new Console(dir)) {
            hire(c, "RwEnch", "enchanter");
            assertEquals(20, paid(c, "RwEnch", "enchant book", "enchant diamond_sword"));
            // A tick after the two enchants, the absolute balance is still 20, so nothing is paid
            // late or twice. This holds only because no other test uses RwEnch.
            c.run("tick 1");
            assertEquals(20, Console.balance("RwEnch"));
        }
    }

    @Test
    void aConfigValueIsPaidAfterRestartAndOutOfRangeFallsBack() throws Exception {
        try (Console c = new Console(dir)) {
            Path toml = dir.resolve("config/economyjobs-common.toml");
            String text = Files.readString(toml);
            assertTrue(text.contains("mine_diamond = 50") && text.contains("mine_emerald = 40"), text);
            Files.writeString(toml, text.replace("mine_diamond = 50", "mine_diamond = 70")
                    .replace("mine_emerald = 40", "mine_emerald = -1"));
            // The config is edited while the host runs, and only the restart reads it.
            // mine_diamond's 70 is then paid, while the -1 given to mine_emerald falls back to 40.
            c.restart();
            hire(c, "RwConf", "miner");
            assertEquals(70, paid(c, "RwConf", "break diamond_ore"));
            assertEquals(40, paid(c, "RwConf", "break emerald_ore"));
        }
    }
}
