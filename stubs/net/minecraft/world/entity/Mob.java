// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.world.entity;

public class Mob extends LivingEntity {
    public Mob(EntityType<?> type) { super(type); }
}
