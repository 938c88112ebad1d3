/*
 * Registers two command roots whenever Forge fires RegisterCommandsEvent. The bare jobs command
 * sends the caller's job state to their client in a PacketOpenJobsGui. The job command carries the
 * join, leave, info, set, top and list subcommands. All job state is read and written through
 * JobData, salaries and the interval come from JobsConfig, and balances come from BankData. Each
 * handler answers with chat messages and returns 1 when it acts and 0 when it refuses. The info
 * branch with a player argument and the whole set branch are gated by a requires check at level 2.
 */
package com.priteria.economyjobs.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.priteria.economyjobs.config.JobsConfig;
import com.priteria.economyjobs.data.JobData;
import com.priteria.economyjobs.job.Job;
import com.priteria.economyjobs.job.JobCategory;
import com.priteria.economyjobs.job.JobEntry;
import com.priteria.economyjobs.network.ModNetwork;
import com.priteria.economyjobs.network.PacketOpenJobsGui;
import com.priteria.economymod.data.BankData;

import java.util.Arrays;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "economyjobs", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class JobCommand {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Both roots are registered on this one dispatcher.
        CommandDispatcher<CommandSourceStack> d = event.getDispatcher();

        // /jobs → interface graphique (tous les joueurs)
        d.register(Commands.m_82127_("jobs")
            .executes(ctx -> {
                ServerPlayer p = ctx.getSource().m_81375_();
                // getOrCreate is used here, so opening the screen creates an entry for a player
                // who never had one, which leave does not do.
                JobEntry e = JobData.getOrCreate(p.m_20148_(), p.m_7755_().getString());
                // The packet is addressed only to this player and carries the job's enum name,
                // lifetime earnings and last salary timestamp.
                ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> p),
                    new PacketOpenJobsGui(e.job.name(), e.totalEarned, e.lastSalaryTime));
                return 1;
            })
        );

        // /job
        d.register(Commands.m_82127_("job")

            // /job join <metier>
            .then(Commands.m_82127_("join")
                .then(Commands.m_82129_("metier", StringArgumentType.word())
                    .executes(ctx -> join(ctx.getSource().m_81375_(),
                            Job.fromString(StringArgumentType.getString(ctx, "metier"))))
                )
            )

            // /job leave
            .then(Commands.m_82127_("leave")
                .executes(ctx -> leave(ctx.getSource().m_81375_()))
            )

            // /job info [joueur]
            .then(Commands.m_82127_("info")
                .executes(ctx -> {
                    ServerPlayer p = ctx.getSource().m_81375_();
                    // Without an argument the player is both sender and target, so showInfo sees
                    // isSelf as true and titles the block "Votre".
                    showInfo(p, p);
                    return 1;
                })
                .then(Commands.m_82129_("joueur", EntityArgument.m_91466_())
                    .requires(src -> src.m_6761_(2))
                    .executes(ctx -> {
                        ServerPlayer p = ctx.getSource().m_81375_();
                        // The target is resolved from the joueur argument, which only level-2
                        // sources reach, and the report goes to the sender.
                        ServerPlayer t = EntityArgument.m_91474_(ctx, "joueur");
                        showInfo(p, t);
                        return 1;
                    })
                )
            )

            // /job set <joueur> <metier> — OP seulement
            .then(Commands.m_82127_("set")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82129_("joueur", EntityArgument.m_91466_())
                    .then(Commands.m_82129_("metier", StringArgumentType.word())
                        .executes(ctx -> {
                            ServerPlayer sender = ctx.getSource().m_81375_();
                            ServerPlayer target = EntityArgument.m_91474_(ctx, "joueur");
                            // Unlike join, "none" is accepted and sets no job; any other unknown name is refused.
                            String name = StringArgumentType.getString(ctx, "metier");
                            Job job = Job.fromString(name);
                            // Case trace: "none" or "NONE" passes this test and clears the job,
                            // while an unrecognised word maps to NONE but fails equalsIgnoreCase
                            // and is refused without any write.
                            if (job == Job.NONE && !name.equalsIgnoreCase(Job.NONE.name())) {
                                sender.m_213846_(Component.m_237113_("§cMetier inconnu. Utilisez /jobs pour voir la liste."));
                                return 0;
                            }
                            // The target's current display name is passed along with the UUID.
                            JobData.setJob(target.m_20148_(), target.m_7755_().getString(), job);
                            sender.m_213846_(Component.m_237113_("§aMetier de §e" + target.m_7755_().getString() + " §adefini : " + job.getColored()));
                            // Both players are messaged, so someone setting their own job receives
                            // both lines.
                            target.m_213846_(Component.m_237113_("§aVotre metier a ete change : " + job.getColored()));
                            return 1;
                        })
                    )
                )
            )

            // /job top
            .then(Commands.m_82127_("top")
                .executes(ctx -> {
                    ServerPlayer p = ctx.getSource().m_81375_();
                    // Only entries with positive earnings are kept, sorted high to low, and the
                    // first five are taken. For example earnings 0, 50 and 200 list as 200 then
                    // 50. sorted is stable, so ties keep the order returned by JobData.all().
                    List<JobEntry> top = JobData.all().stream()
                        .filter(e -> e.totalEarned > 0)
                        .sorted((a, b) -> Long.compare(b.totalEarned, a.totalEarned))
                        .limit(5)
                        .toList();
                    p.m_213846_(Component.m_237113_("§6━━━ Top 5 Travailleurs ━━━"));
                    // There are five labels to match limit(5); raising the limit without adding
                    // labels would index past the array.
                    String[] medals = {"§6#1", "§7#2", "§c#3", "§f#4", "§f#5"};
                    // When nobody has earned anything, only the header line is printed.
                    for (int i = 0; i < top.size(); i++) {
                        JobEntry entry = top.get(i);
                        p.m_213846_(Component.m_237113_(
                            medals[i] + " §f" + entry.playerName +
                            " §7[" + entry.job.getColored() + "§7] §a" + entry.totalEarned + " ¢"
                        ));
                    }
                    return 1;
                })
            )

            // /job list
            .then(Commands.m_82127_("list")
                .executes(ctx -> {
                    ServerPlayer p = ctx.getSource().m_81375_();
                    p.m_213846_(Component.m_237113_("§6━━━ Metiers disponibles ━━━"));
                    // Categories print in declaration order with NONE skipped, and each lists its
                    // jobs in Job declaration order, excluding Job.NONE.
                    for (JobCategory cat : JobCategory.values()) {
                        if (cat == JobCategory.NONE) continue;
                        p.m_213846_(Component.m_237113_(cat.getColored() + " :"));
                        Arrays.stream(Job.values())
                            .filter(j -> j != Job.NONE && j.getCategory() == cat)
                            .forEach(j -> p.m_213846_(Component.m_237113_(
                                "  " + j.getColored() + " §7— " + j.getDescription() +
                                " §7(salaire: §e" + JobsConfig.getSalaryForJob(j) + " ¢§7)"
                            )));
                    }
                    return 1;
                })
            )
        );
    }

    /**
     * /job join and the Jobs screen's Rejoindre button. An unknown name comes back from
     * Job.fromString as Job.NONE, which is rejected here, so join can never set NONE.
     */
    public static int join(ServerPlayer p, Job job) {
        if (job == Job.NONE) {
            p.m_213846_(Component.m_237113_("§cMetier inconnu. Utilisez /jobs pour voir la liste."));
            return 0;
        }

        // This creates the entry on a player's first join.
        JobEntry entry = JobData.getOrCreate(p.m_20148_(), p.m_7755_().getString());
        // Joining the job already held is refused and nothing is written.
        if (entry.job == job) {
            p.m_213846_(Component.m_237113_("§eVous exercez deja ce metier."));
            return 0;
        }

        // The old job is captured before setJob, since the entry may hold the new job afterwards.
        Job old = entry.job;
        JobData.setJob(p.m_20148_(), p.m_7755_().getString(), job);
        // Coming from NONE prints "rejoint"; otherwise it prints "old -> new".
        p.m_213846_(Component.m_237113_(
            old == Job.NONE
                ? "§aMetier rejoint : " + job.getColored()
                : "§aMetier change : " + old.getColored() + " §a-> " + job.getColored()
        ));
        return 1;
    }

    /** /job leave and the Jobs screen's Quitter buttons. */
    public static int leave(ServerPlayer p) {
        // get rather than getOrCreate, so leaving never creates an entry; a missing entry and a
        // NONE job get the same refusal.
        JobEntry entry = JobData.get(p.m_20148_());
        if (entry == null || entry.job == Job.NONE) {
            p.m_213846_(Component.m_237113_("§eVous n'avez pas de metier."));
            return 0;
        }
        Job old = entry.job;
        // Leaving stores Job.NONE instead of removing the entry.
        JobData.setJob(p.m_20148_(), p.m_7755_().getString(), Job.NONE);
        p.m_213846_(Component.m_237113_("§aVous avez quitte le metier " + old.getColored() + "§a."));
        return 1;
    }

    /**
     * Prints a target's job report to the sender, who may be the target. The balance line is shown
     * whether or not a job is held.
     */
    private static void showInfo(ServerPlayer sender, ServerPlayer target) {
        JobEntry entry = JobData.get(target.m_20148_());
        // Players are compared by UUID. Someone else's report is titled with their name followed
        // by a dash.
        boolean isSelf = sender.m_20148_().equals(target.m_20148_());
        String prefix = isSelf ? "Votre" : target.m_7755_().getString() + " —";

        long balance = BankData.getBalance(target.m_20148_());
        sender.m_213846_(Component.m_237113_("§6━━━ " + prefix + " Metier ━━━"));

        if (entry == null || entry.job == Job.NONE) {
            sender.m_213846_(Component.m_237113_("  §7Metier : §cAucun (chomage)"));
        } else {
            long intervalMin = JobsConfig.SALARY_INTERVAL_MINUTES.get();
            long salary = JobsConfig.getSalaryForJob(entry.job);
            // Time left equals the interval in milliseconds minus the time elapsed since the last
            // salary. For example a 30 min interval with 12 min elapsed gives 18 min.
            long nextMs = intervalMin * 60000L - (System.currentTimeMillis() - entry.lastSalaryTime);
            // Division truncates, so 18.9 minutes shows as 18. An overdue salary gives a negative
            // value, which is clamped to 0.
            long nextMin = Math.max(0L, nextMs / 60000L);
            sender.m_213846_(Component.m_237113_("  §7Metier : " + entry.job.getColored()));
            sender.m_213846_(Component.m_237113_("  §7Categorie : " + entry.job.getCategory().getColored()));
            sender.m_213846_(Component.m_237113_("  §7Salaire : §a" + salary + " ¢ §7/ §e" + intervalMin + " min"));
            sender.m_213846_(Component.m_237113_("  §7Prochain salaire : §e" + nextMin + " min"));
            sender.m_213846_(Component.m_237113_("  §7Total gagne : §e" + entry.totalEarned + " ¢"));
        }
        sender.m_213846_(Component.m_237113_("  §7Solde : §a" + balance + " ¢"));
        sender.m_213846_(Component.m_237113_("§6━━━━━━━━━━━━━━━━━━━━━━"));
    }
}
