// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.world.entity.player;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Player extends LivingEntity {

    private final Inventory inventory;

    protected Player(UUID uuid, String name, Inventory inventory) {
        super(BuiltInRegistries.f_256780_.getOrCreate("player"), uuid, name);
        this.inventory = inventory;
    }

    /** Offline-mode UUID, as a server without sign-in gives it. */
    public static UUID m_36198_(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public Inventory m_150109_() { return inventory; }

    public void m_213846_(Component message) { }

    /** Drops the stack on the ground: it leaves the player for good. */
    public ItemEntity m_36176_(ItemStack stack, boolean throwRandomly) { return null; }
}
