// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

import java.util.UUID;

public class Entity {

    private final EntityType<?> type;
    private final UUID uuid;
    private final String name;

    public Entity(EntityType<?> type, UUID uuid, String name) {
        this.type = type;
        this.uuid = uuid;
        this.name = name;
    }

    /** A mob of that type, named after it. */
    public Entity(EntityType<?> type) {
        this(type, UUID.randomUUID(), BuiltInRegistries.f_256780_.m_7981_(type).m_135815_());
    }

    public UUID m_20148_()             { return uuid; }
    public Component m_7755_()         { return Component.m_237113_(name); }
    public EntityType<?> m_6095_()     { return type; }
    public MinecraftServer m_20194_()  { return null; }
}
