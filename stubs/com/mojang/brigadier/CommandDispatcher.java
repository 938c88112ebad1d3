// Stand-in for Mojang's brigadier, not its code: only the members EconomyJobs calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {

    private final List<CommandNode<S>> roots = new ArrayList<>();

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        // This stub replaces a root of the same name and drops that root's children. Brigadier
        // instead merges a re-registered literal into the existing node, keeping both sets of
        // children.
        roots.removeIf(n -> n.name.equals(node.name));
        roots.add(node);
        return node;
    }

    /**
     * Walks the tree word by word, literals before arguments, skipping nodes whose requirement
     * the source does not meet, and runs the command of the last node reached.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        CommandContext<S> context = new CommandContext<>(source);
        List<CommandNode<S>> children = roots;
        CommandNode<S> node = null;
        while (reader.canRead()) {
            if (node != null) {
                if (reader.peek() != ' ') break;
                reader.skip();
            }
            CommandNode<S> next = null;
            int start = reader.getCursor();
            for (CommandNode<S> child : sorted(children)) {
                if (!child.requirement.test(source)) continue;
                if (child.parse(reader, context) && (!reader.canRead() || reader.peek() == ' ')) { next = child; break; }
                reader.setCursor(start);
            }
            if (next == null) throw new CommandSyntaxException("Commande inconnue ou incomplete : /" + input);
            node = next;
            children = node.children;
        }
        if (node == null || node.command == null || reader.canRead())
            throw new CommandSyntaxException("Commande inconnue ou incomplete : /" + input);
        return node.command.run(context);
    }

    private static <S> List<CommandNode<S>> sorted(List<CommandNode<S>> nodes) {
        List<CommandNode<S>> list = new ArrayList<>(nodes);
        list.sort((a, b) -> Boolean.compare(a.type != null, b.type != null));
        return list;
    }
}
