// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

import java.util.function.Predicate;

/** The stand-in decides membership from the entry's id path. */
public record TagKey<T>(ResourceLocation location, Predicate<String> members) {
}
