// Stand-in for Mojang's brigadier, not its code: only the members EconomyJobs calls.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message); }
}
