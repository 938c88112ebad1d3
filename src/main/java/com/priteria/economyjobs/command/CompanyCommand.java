/*
 * Builds the Brigadier tree for managing companies (create, dissolve, invite, join, leave, list,
 * open) and registers it under the "company" root when Forge fires command registration. Each
 * executor looks the company up by name through find or findMembership, which message the player
 * and yield null on failure. It then hands the change to CompanyData and reports the outcome in
 * chat, returning 1 on success and 0 on any refusal. After a membership change, and when the
 * screen is opened, CompanyUpdateBroadcast.broadcast is called with the server and the company.
 * The build method is public and takes the root as a parameter, so every command name built from
 * it shares the same executors.
 */
package com.priteria.economyjobs.command;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.priteria.economyjobs.company.Company;
import com.priteria.economyjobs.data.CompanyData;
import com.priteria.economyjobs.network.CompanyUpdateBroadcast;
import com.priteria.economyjobs.screen.CompanyMenu;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkHooks;

@Mod.EventBusSubscriber(modid = "economyjobs", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CompanyCommand {

    /**
     * Built once when the class loads, from CompanyData.MAX_COMPANIES_PER_PLAYER. create shows it
     * when createCompany returns null, and join shows it when addMember fails for a player who is
     * not yet a member.
     */
    private static final String LIMIT_MSG =
        "§cLimite atteinte : " + CompanyData.MAX_COMPANIES_PER_PLAYER + " entreprises au maximum par joueur.";

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // The class annotation subscribes this handler on the Forge bus; the tree it registers
        // uses the root literal "company".
        event.getDispatcher().register(build("company"));
    }

    /** Builds the company command tree under the given root; /its reuses it. */
    public static LiteralArgumentBuilder<CommandSourceStack> build(String root) {
        // The root string is also captured by the leave executor, so its hint names the command
        // the player actually typed. Company names are single words, while the create description
        // is greedy and takes the rest of the line; leaving the description out stores "Aucune
        // description".
        return Commands.m_82127_(root)

            // /<root> create <nom> [description]
            .then(Commands.m_82127_("create")
                .then(Commands.m_82129_("nom", StringArgumentType.word())
                    .executes(ctx -> create(ctx.getSource().m_81375_(),
                        StringArgumentType.getString(ctx, "nom"), "Aucune description"))
                    .then(Commands.m_82129_("description", StringArgumentType.greedyString())
                        .executes(ctx -> create(ctx.getSource().m_81375_(),
                            StringArgumentType.getString(ctx, "nom"),
                            StringArgumentType.getString(ctx, "description")))
                    )
                )
            )

            // /<root> dissolve <nom>
            .then(Commands.m_82127_("dissolve")
                .then(Commands.m_82129_("nom", StringArgumentType.word())
                    .executes(ctx -> {
                        ServerPlayer p = ctx.getSource().m_81375_();
                        // find has already told the player when no company has this name, so the
                        // executor only returns 0.
                        Company c = find(p, StringArgumentType.getString(ctx, "nom"));
                        if (c == null) return 0;
                        // dissolveCompany receives the caller's UUID and decides on ownership
                        // itself; any false result is reported as the caller not being the owner.
                        if (!CompanyData.dissolveCompany(c.companyId, p.m_20148_())) {
                            p.m_213846_(Component.m_237113_("§cSeul le proprietaire peut dissoudre l'entreprise."));
                            return 0;
                        }
                        // c.name is read from the object fetched before dissolving, so the message
                        // still shows the name.
                        p.m_213846_(Component.m_237113_("§aEntreprise dissoute : §e" + c.name));
                        return 1;
                    })
                )
            )

            // /<root> invite <nom> <joueur>
            .then(Commands.m_82127_("invite")
                .then(Commands.m_82129_("nom", StringArgumentType.word())
                    .then(Commands.m_82129_("joueur", EntityArgument.m_91466_())
                        .executes(ctx -> {
                            ServerPlayer p = ctx.getSource().m_81375_();
                            // Here only the company's existence is checked; whether the inviter
                            // may manage members is left to addMember.
                            Company c = find(p, StringArgumentType.getString(ctx, "nom"));
                            if (c == null) return 0;
                            ServerPlayer t = EntityArgument.m_91474_(ctx, "joueur");
                            String tName = t.m_7755_().getString();
                            // On a false result the reason is worked out afterwards, in this
                            // order: the inviter lacks the right, else the target is already a
                            // member, else the target has reached the per-player cap. For example,
                            // an inviter without rights who invites an existing member gets the
                            // rights message, because the first check wins.
                            if (!CompanyData.addMember(c.companyId, p.m_20148_(), t.m_20148_(), tName)) {
                                p.m_213846_(Component.m_237113_(
                                    !c.canManageMembers(p.m_20148_()) ? "§cVous n'avez pas le droit de gerer les membres."
                                    : c.isMember(t.m_20148_()) ? "§e" + tName + " est deja membre de l'entreprise."
                                    : "§c" + tName + " est deja membre de " + CompanyData.MAX_COMPANIES_PER_PLAYER + " entreprises."));
                                return 0;
                            }
                            p.m_213846_(Component.m_237113_("§e" + tName + " §aa rejoint l'entreprise §e" + c.name + "§a."));
                            // The target is added at once, with no acceptance step, and is told by
                            // name who added them.
                            t.m_213846_(Component.m_237113_("§aVous avez ete ajoute a l'entreprise §e" + c.name
                                + " §apar §e" + p.m_7755_().getString() + "§a."));
                            // Reached only after a successful add; the server is taken from the
                            // inviter.
                            CompanyUpdateBroadcast.broadcast(p.m_20194_(), c);
                            return 1;
                        })
                    )
                )
            )

            // /<root> join <nom>
            .then(Commands.m_82127_("join")
                .then(Commands.m_82129_("nom", StringArgumentType.word())
                    .executes(ctx -> {
                        ServerPlayer p = ctx.getSource().m_81375_();
                        Company c = find(p, StringArgumentType.getString(ctx, "nom"));
                        if (c == null) return 0;
                        // Joining is allowed only while c.open is true; a closed company refuses
                        // before any store call.
                        if (!c.open) {
                            p.m_213846_(Component.m_237113_("§cLe recrutement de cette entreprise est ferme."));
                            return 0;
                        }
                        // No inviter: the open check above stands for the permission.
                        if (!CompanyData.addMember(c.companyId, null, p.m_20148_(), p.m_7755_().getString())) {
                            // A false result is reported as already being a member when isMember
                            // is true, and as the per-player cap otherwise.
                            p.m_213846_(Component.m_237113_(c.isMember(p.m_20148_())
                                ? "§eVous etes deja membre de cette entreprise." : LIMIT_MSG));
                            return 0;
                        }
                        p.m_213846_(Component.m_237113_("§aVous avez rejoint l'entreprise §e" + c.name + "§a."));
                        CompanyUpdateBroadcast.broadcast(p.m_20194_(), c);
                        return 1;
                    })
                )
            )

            // /<root> leave <nom>
            .then(Commands.m_82127_("leave")
                .then(Commands.m_82129_("nom", StringArgumentType.word())
                    .executes(ctx -> {
                        ServerPlayer p = ctx.getSource().m_81375_();
                        // findMembership rejects non-members first, so the owner check below only
                        // runs for members.
                        Company c = findMembership(p, StringArgumentType.getString(ctx, "nom"));
                        if (c == null) return 0;
                        // The owner is refused and pointed to dissolve, with the root inserted so
                        // that /its users see /its dissolve.
                        if (c.isOwner(p.m_20148_())) {
                            p.m_213846_(Component.m_237113_("§cLe proprietaire ne peut pas quitter son entreprise : utilisez /"
                                + root + " dissolve " + c.name + "."));
                            return 0;
                        }
                        // The player's UUID is passed both as the one acting and as the one
                        // removed.
                        CompanyData.removeMember(c.companyId, p.m_20148_(), p.m_20148_());
                        p.m_213846_(Component.m_237113_("§aVous avez quitte l'entreprise §e" + c.name + "§a."));
                        CompanyUpdateBroadcast.broadcast(p.m_20194_(), c);
                        return 1;
                    })
                )
            )

            // /<root> list
            .then(Commands.m_82127_("list")
                .executes(ctx -> {
                    ServerPlayer p = ctx.getSource().m_81375_();
                    // Lists every company in the order CompanyData.all() yields them, to any
                    // caller, whether a member or not.
                    Collection<Company> all = CompanyData.all();
                    p.m_213846_(Component.m_237113_("§6━━━ Entreprises ━━━"));
                    // An empty collection prints one placeholder line under the header, and the
                    // loop then prints nothing.
                    if (all.isEmpty()) {
                        p.m_213846_(Component.m_237113_("  §7Aucune entreprise."));
                    }
                    for (Company c : all) {
                        p.m_213846_(Component.m_237113_("  §e" + c.name + " §7— " + c.getMemberCount() + " membre(s) — "
                            + (c.open ? "§aouverte" : "§cfermee")));
                    }
                    // Always returns 1, even when there are no companies.
                    return 1;
                })
            )

            // /<root> open <nom> → ecran de l'entreprise
            .then(Commands.m_82127_("open")
                .then(Commands.m_82129_("nom", StringArgumentType.word())
                    .executes(ctx -> {
                        ServerPlayer p = ctx.getSource().m_81375_();
                        // Only members may open the screen; anyone else gets findMembership's
                        // message.
                        Company c = findMembership(p, StringArgumentType.getString(ctx, "nom"));
                        if (c == null) return 0;
                        // The client menu reads the company id from the buffer; the state follows.
                        NetworkHooks.openScreen(p,
                            new SimpleMenuProvider((id, inv, pl) -> new CompanyMenu(id, inv), Component.m_237113_(c.name)),
                            buf -> buf.m_130070_(c.companyId.toString()));
                        // Called on every open, not only after a change.
                        CompanyUpdateBroadcast.broadcast(p.m_20194_(), c);
                        return 1;
                    })
                )
            );
    }

    /**
     * The name is checked first, so a duplicate gets its own message, and a null from
     * createCompany after that is reported as the per-player cap. Example: a player at the cap who
     * tries a new name gets LIMIT_MSG, while trying an existing name gets the duplicate message
     * whatever their count.
     */
    private static int create(ServerPlayer p, String nom, String description) {
        if (CompanyData.getCompanyByName(nom) != null) {
            p.m_213846_(Component.m_237113_("§cUne entreprise porte deja ce nom : " + nom));
            return 0;
        }
        Company c = CompanyData.createCompany(nom, description, p.m_20148_(), p.m_7755_().getString());
        if (c == null) {
            p.m_213846_(Component.m_237113_(LIMIT_MSG));
            return 0;
        }
        // The message uses the stored c.name rather than the typed nom.
        p.m_213846_(Component.m_237113_("§aEntreprise creee : §e" + c.name));
        return 1;
    }

    /** Returns the company with that name when p is a member of it; else tells p why and returns null. */
    private static Company findMembership(ServerPlayer p, String nom) {
        Company c = find(p, nom);
        // When c is null, find has already sent the unknown-name message, so only the membership
        // failure is reported here and each failure gives one message.
        if (c != null && !c.isMember(p.m_20148_())) {
            p.m_213846_(Component.m_237113_("§cVous n'etes pas membre de cette entreprise."));
            return null;
        }
        return c;
    }

    /** Returns the company with that name, or tells p it is unknown and returns null. */
    private static Company find(ServerPlayer p, String nom) {
        // Every executor's unknown-name message comes from this one place.
        Company c = CompanyData.getCompanyByName(nom);
        if (c == null) p.m_213846_(Component.m_237113_("§cEntreprise introuvable : " + nom));
        return c;
    }
}
