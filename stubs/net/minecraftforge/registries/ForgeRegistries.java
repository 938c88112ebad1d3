// Stand-in for Forge 47, not its code: only the members EconomyJobs calls.
package net.minecraftforge.registries;

import net.minecraft.world.inventory.MenuType;

import java.util.LinkedHashMap;
import java.util.Map;

public class ForgeRegistries {

    private static final Map<Object, MenuType<?>> MENUS = new LinkedHashMap<>();

    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = MENUS::put;
}
