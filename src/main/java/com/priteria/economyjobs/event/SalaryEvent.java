/*
 * Pays players on a server-tick timer: every 400 end-phase ticks it walks the online players and
 * first credits a job salary from config once the configured interval has passed since that
 * entry's last salary. Then, at most once per 30 minutes per player, it pays the player from the
 * bank of each company they belong to. Company pay is the member salary raised to at least SMIC,
 * is withheld while the active, unexpired quest is not qualified, and is capped at the bank
 * balance. Both timers live on the player's JobEntry and are persisted with JobData.save.
 */
package com.priteria.economyjobs.event;

import com.priteria.economyjobs.company.Company;
import com.priteria.economyjobs.company.CompanyMember;
import com.priteria.economyjobs.company.CompanyQuest;
import com.priteria.economyjobs.company.CompanyRank;
import com.priteria.economyjobs.config.JobsConfig;
import com.priteria.economyjobs.data.CompanyData;
import com.priteria.economyjobs.data.JobData;
import com.priteria.economyjobs.job.Job;
import com.priteria.economyjobs.job.JobEntry;
import com.priteria.economymod.data.BankData;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "economyjobs", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SalaryEvent {

    /**
     * Floor for company pay: a member salary of 800 is paid as 1,200, before the cap by the
     * company balance.
     */
    public static final long SMIC = 1_200L; // salaire minimum versé par une entreprise

    /**
     * Static counter shared across all ticks; it advances once per END phase only.
     */
    private static int tickCounter = 0;
    private static final int CHECK_INTERVAL_TICKS = 400;
    private static final long SMIC_INTERVAL_MS = 1_800_000L; // 30 minutes pour le SMIC entreprise

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Ticks fire in both START and END phases, so filtering to one phase makes the counter
        // advance once per server tick.
        if (event.phase != TickEvent.Phase.END) return;

        // ── Salaire métier + SMIC entreprise ───────────────────────────────
        // Vérifie toutes les 20 secondes (400 ticks)
        if (++tickCounter < CHECK_INTERVAL_TICKS) return;
        // Reset comes before the payout loop, so the next check always waits a full 400 ticks.
        tickCounter = 0;

        long now       = System.currentTimeMillis();
        // Config minutes are converted to milliseconds, e.g. 15 becomes 900,000.
        long intervalMs    = JobsConfig.SALARY_INTERVAL_MINUTES.get() * 60_000L;

        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {

            // ── Salaire métier ──────────────────────────────────────────────
            JobEntry entry = JobData.get(player.m_20148_());
            // A player with no job entry skips job pay; getOrCreate below then creates an entry
            // only to hold the company timer.
            if (entry != null && now - entry.lastSalaryTime >= intervalMs) {
                long salary = JobsConfig.getSalaryForJob(entry.job);
                if (salary > 0) {
                    BankData.credit(player.m_20148_(), salary);
                    JobData.addEarnings(player.m_20148_(), salary);
                    String msg = entry.job == Job.NONE
                        ? "§7[Chômage] §a+" + salary + " ¢ §7— Rejoignez un métier avec §e/jobs"
                        : "§6[Salaire Métier] §a+" + salary + " ¢ §7— " + entry.job.getColored();
                    player.m_213846_(Component.m_237113_(msg));
                }
                // The timer advances even when the salary is 0, so a zero-paid job is not
                // rechecked every 400 ticks.
                JobData.updateSalaryTime(player.m_20148_());
                JobData.save();
            }

            // ── SMIC entreprise ─────────────────────────────────────────────
            // Déclenché toutes les 30 minutes par joueur
            JobEntry e = JobData.getOrCreate(player.m_20148_(), player.m_7755_().getString()); // On récupère l'entrée pour stocker le timer

            if (now - e.lastCompanySalaryTime < SMIC_INTERVAL_MS) continue;

            // The slot is consumed before any company pays, so a blocked quest or an empty bank
            // still makes the player wait another full 30 minutes.
            e.lastCompanySalaryTime = now;
            JobData.save();

            for (Company company : CompanyData.getPlayerCompanies(player.m_20148_())) {
                CompanyMember member = company.getMember(player.m_20148_());
                if (member == null) continue;

                long effectiveSalary = Math.max(member.salary, SMIC);

                // VÉRIFICATION QUÊTE
                CompanyQuest quest = company.getActiveQuest();
                // Pay is blocked only by an existing, unexpired quest that fails
                // isQualifiedDeliver; no quest or an expired one counts as qualified.
                boolean qualified = (quest == null || quest.isExpired() || quest.isQualifiedDeliver());
                if (quest != null && !quest.isExpired() && !qualified) {
                    int pct = quest.getGlobalProgressPercent();
                    player.m_213846_(Component.m_237113_(
                        "§c[" + company.name + "] §cSalaire BLOQUÉ — Quête non remplie. " +
                        "§7Progrès : §e" + pct + "% §7(min §c" + quest.minProgressPercent + "%§7) §7— §f" + quest.targetLabel));
                    continue;
                }

                long companyBalance = BankData.getBalance(company.bankUUID);

                if (companyBalance <= 0) {
                    player.m_213846_(Component.m_237113_(
                        "§c[" + company.name + "] §cBanque vide ! Votre salaire n'a pas pu être versé."));
                    // Prévient le propriétaire
                    alertOwner(event, company, "§c[" + company.name + "] §cFonds insuffisants pour payer les salaires !");
                    continue;
                }

                // Partial payout: with an effective salary of 1,500 and a balance of 900, 900 is
                // moved and the shortfall note is shown.
                long toCredit = Math.min(effectiveSalary, companyBalance);
                BankData.debit(company.bankUUID, toCredit);
                BankData.credit(player.m_20148_(), toCredit);

                // The SMIC note appears only when the member salary was below SMIC and got raised.
                String smicNote      = effectiveSalary > member.salary ? " §7(SMIC appliqué)" : "";
                String shortfallNote = toCredit < effectiveSalary ? " §c(partiel — fonds insuffisants)" : "";
                player.m_213846_(Component.m_237113_(
                    "§6[Salaire §e" + company.name + "§6] §a+" + toCredit + " ¢" + smicNote + shortfallNote));
            }
        }
    }

    /**
     * Only the first online OWNER found receives the alert; if no owner is online, nobody is told.
     */
    private static void alertOwner(TickEvent.ServerTickEvent event,
                                   Company company, String msg) {
        for (ServerPlayer p : event.getServer().m_6846_().m_11314_()) {
            CompanyMember m = company.getMember(p.m_20148_());
            if (m != null && m.rank == CompanyRank.OWNER) {
                p.m_213846_(Component.m_237113_(msg));
                break;
            }
        }
    }
}
