/*
 * Registers CompanyCommand.build under the "its" root at command registration, so /its and
 * /company share every subcommand and executor.
 */
package com.priteria.economyjobs.command;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** /its: the same tree as /company. */
@Mod.EventBusSubscriber(modid = "economyjobs", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ItsCommand {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(CompanyCommand.build("its"));
    }
}
