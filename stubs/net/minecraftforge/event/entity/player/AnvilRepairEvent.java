// Stand-in for Forge 47, not its code: only the members EconomyJobs calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AnvilRepairEvent extends PlayerEvent {

    private final ItemStack output;

    public AnvilRepairEvent(Player player, ItemStack output) {
        super(player);
        this.output = output;
    }

    public ItemStack getOutput() { return output; }
}
