/*
 * Checks job salary, unemployment pay and company wages by setting the JobEntry timers directly,
 * then reading the salary lines printed by one tick 400 call. Company wages are traced as the bank
 * runs dry and when a quest's minimum is not met.
 */
package com.priteria.economyjobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.priteria.economyjobs.company.Company;
import com.priteria.economyjobs.company.CompanyQuest;
import com.priteria.economyjobs.company.QuestType;
import com.priteria.economyjobs.data.CompanyData;
import com.priteria.economyjobs.data.JobData;
import com.priteria.economyjobs.job.JobEntry;
import com.priteria.economymod.data.BankData;

import java.nio.file.Path;

import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Salaries are checked every 400 ticks; the tests move the players' timers back instead of waiting. */
class SalaryTest {

    @TempDir Path dir;

    private static JobEntry entry(String player) {
        return JobData.get(Player.m_36198_(player));
    }

    @Test
    void jobSalaryAndUnemploymentArePaidOnceTheIntervalHasPassed() throws Exception {
        try (Console c = new Console(dir)) {
            c.run("join SaHunt", "join SaIdle", "SaHunt /job join hunter", "SaIdle /jobs");
            // Right after joining, no interval has passed, so the tick prints nothing.
            assertEquals("", c.run("tick 400"));
            // Moves the last payment back 10 minutes (10 × 60 000 ms), so the next check pays.
            entry("SaHunt").lastSalaryTime -= 10 * 60_000L;
            entry("SaIdle").lastSalaryTime -= 10 * 60_000L;
            String out = c.run("tick 400");
            assertTrue(out.contains("[SaHunt] [Salaire Métier] +20 ¢ — Chasseur"), out);
            // SaIdle has no job and is paid 5 as unemployed.
            assertTrue(out.contains("[SaIdle] [Chômage] +5 ¢"), out);
            assertEquals(20, Console.balance("SaHunt"));
            // The salary paid also counts toward totalEarned.
            assertEquals(20, entry("SaHunt").totalEarned);
        }
    }

    @Test
    void companyWagesRiseToTheMinimumAndStopOnEmptyBankOrUnmetQuest() throws Exception {
        try (Console c = new Console(dir)) {
            c.run("join SaBoss", "join SaWork", "SaBoss /company create Usine", "SaBoss /company invite Usine SaWork");
            Company co = CompanyData.getCompanyByName("Usine");
            BankData.credit(co.bankUUID, 1500);
            c.run("SaWork /job join miner");
            // A time of 0 makes the company wage due at once.
            entry("SaWork").lastCompanySalaryTime = 0;
            String out = c.run("tick 400");
            // 1200 is paid and marked SMIC appliqué, so the wage was raised to that minimum. 1500
            // - 1200 leaves 300 in the bank.
            assertTrue(out.contains("[SaWork] [Salaire Usine] +1200 ¢ (SMIC appliqué)"), out);
            assertEquals(300, BankData.getBalance(co.bankUUID));

            entry("SaWork").lastCompanySalaryTime = 0;
            out = c.run("tick 400");
            // Only 300 remains, so it is all paid and the payment is marked partial.
            assertTrue(out.contains("+300 ¢ (SMIC appliqué) (partiel — fonds insuffisants)"), out);
            entry("SaWork").lastCompanySalaryTime = 0;
            out = c.run("tick 400");
            // With nothing left, both the member and the owner are told.
            assertTrue(out.contains("[SaWork] [Usine] Banque vide !")
                    && out.contains("[SaBoss] [Usine] Fonds insuffisants pour payer les salaires !"), out);

            BankData.credit(co.bankUUID, 5000);
            co.quests.add(new CompanyQuest(QuestType.MINE_ITEMS, "ANY", "Pierre", 300, 10, 0));
            entry("SaWork").lastCompanySalaryTime = 0;
            out = c.run("tick 400");
            // With 5000 in the bank, a quest at 0% against its 10% minimum blocks the wage, and
            // nothing leaves the bank.
            assertTrue(out.contains("[SaWork] [Usine] Salaire BLOQUÉ — Quête non remplie. Progrès : 0% (min 10%)"), out);
            assertEquals(5000, BankData.getBalance(co.bankUUID));
        }
    }
}
