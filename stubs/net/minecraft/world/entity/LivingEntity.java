// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.world.entity;

import java.util.UUID;

public class LivingEntity extends Entity {
    public LivingEntity(EntityType<?> type, UUID uuid, String name) { super(type, uuid, name); }
    public LivingEntity(EntityType<?> type) { super(type); }
}
