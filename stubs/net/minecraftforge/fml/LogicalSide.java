// Stand-in for Forge 47, not its code: only the members EconomyJobs calls.
package net.minecraftforge.fml;

public enum LogicalSide { CLIENT, SERVER }
