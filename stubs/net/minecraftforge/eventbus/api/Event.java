// Stand-in for Forge 47, not its code: only the members EconomyJobs calls.
package net.minecraftforge.eventbus.api;

public class Event {
}
