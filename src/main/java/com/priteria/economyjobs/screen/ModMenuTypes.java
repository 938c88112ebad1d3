/*
 * Creates the mod's menu types through a Forge deferred register, so nothing is built until MENUS
 * is registered on the mod event bus.
 */
package com.priteria.economyjobs.screen;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Enregistrement des menus Forge.
 */
public class ModMenuTypes {

    /**
     * Entries get ids in the economyjobs namespace, such as economyjobs:jobs_menu.
     */
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "economyjobs");

    /**
     * IForgeMenuType.create takes a factory that also receives the extra-data buffer sent on
     * opening.
     */
    public static final RegistryObject<MenuType<JobsMenu>> JOBS_MENU =
            MENUS.register("jobs_menu",
                    () -> IForgeMenuType.create(JobsMenu::new));

    /** Menu Company — gestion de l'entreprise. */
    public static final RegistryObject<MenuType<CompanyMenu>> COMPANY_MENU =
            MENUS.register("company_menu",
                    () -> IForgeMenuType.create(CompanyMenu::new));
}
