// Stand-in for Forge 47, not its code: only the members EconomyJobs calls.
package net.minecraftforge.network;

public enum NetworkDirection { PLAY_TO_SERVER, PLAY_TO_CLIENT }
