// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

/** A player named in the command; resolved among the online players. */
public class EntityArgument implements ArgumentType<String> {

    public static EntityArgument m_91466_() { return new EntityArgument(); }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        ServerPlayer p = context.getSource().m_81377_().m_6846_().m_11255_(context.getArgument(name, String.class));
        if (p == null) throw new CommandSyntaxException("Aucun joueur n'a ete trouve");
        return p;
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        // Only a plain name is read; Minecraft also takes selectors such as @p and UUIDs.
        String s = reader.readUnquotedString();
        if (s.isEmpty()) throw new CommandSyntaxException("Joueur attendu");
        return s;
    }
}
