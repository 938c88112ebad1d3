// Stand-in for Forge 47, not its code: only the members EconomyJobs calls.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
