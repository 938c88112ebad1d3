/*
 * Launches a company quest from the screen and breaks stone lines in bulk to check when reaching
 * the goal pays the company bank. Payment happens once a day, and only if enough members reached
 * the minimum share.
 */
package com.priteria.economyjobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.priteria.economyjobs.company.Company;
import com.priteria.economyjobs.data.CompanyData;
import com.priteria.economymod.data.BankData;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class QuestRewardTest {

    @TempDir Path dir;

    /**
     * Builds blocks lines of "break stone", each ending in a newline. Split on \n, they run as one
     * Console.run call.
     */
    private static String mine(String player, int blocks) {
        return (player + " break stone\n").repeat(blocks);
    }

    @Test
    void aCompletedQuestPaysTheCompanyOncePerDay() throws Exception {
        try (Console c = new Console(dir)) {
            c.run("join Quinn", "Quinn /company create Carriere", "Quinn /company open Carriere");
            c.click("Quinn", "Quêtes");
            c.click("Quinn", "> Lancer");
            Company co = CompanyData.getCompanyByName("Carriere");
            // Launching without setting any field gives a goal of 300.
            assertEquals(300, co.getActiveQuest().goal);

            String out = c.run(mine("Quinn", 300).split("\n"));
            assertTrue(out.contains("Quete accomplie"), out);
            assertTrue(out.contains("Quete collective accomplie ! +1600"), out);
            // The 1600 reward lands in the company bank.
            assertEquals(1600, BankData.getBalance(co.bankUUID));

            // A second quest finished in the same run is completed, but the bank stays at 1600.
            c.click("Quinn", "> Lancer");
            out = c.run(mine("Quinn", 300).split("\n"));
            assertTrue(out.contains("Quete accomplie"), out);
            assertEquals(1600, BankData.getBalance(co.bankUUID));
        }
    }

    @Test
    void noRewardWhenTooFewMembersReachTheMinimumShare() throws Exception {
        try (Console c = new Console(dir)) {
            c.run("join Rita", "join Sam", "Rita /company create Mine", "Rita /company invite Mine Sam", "Rita /company open Mine");
            c.click("Rita", "Quêtes");
            // The field showing 1 sets the minimum share, which reads back as 60.
            c.fill("Rita", "1", 0, "60");
            c.click("Rita", "> Lancer");
            Company co = CompanyData.getCompanyByName("Mine");
            assertEquals(60, co.getActiveQuest().minProgressPercent);

            // Each does half of the goal: nobody reaches 60%, so the goal is met but not rewarded.
            String out = c.run((mine("Sam", 150) + mine("Rita", 150)).split("\n"));
            assertTrue(out.contains("Quete accomplie"), out);
            assertFalse(out.contains("Quete collective accomplie"), out);
            assertEquals(0, BankData.getBalance(co.bankUUID));
        }
    }
}
