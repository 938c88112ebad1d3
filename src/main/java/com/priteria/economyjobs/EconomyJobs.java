package com.priteria.economyjobs;

import com.priteria.economyjobs.command.CompanyCommand;
import com.priteria.economyjobs.command.ItsCommand;
import com.priteria.economyjobs.command.JobCommand;
import com.priteria.economyjobs.config.JobsConfig;
import com.priteria.economyjobs.network.ModNetwork;
import com.priteria.economyjobs.screen.CompanyScreen;
import com.priteria.economyjobs.screen.JobsScreen;
import com.priteria.economyjobs.screen.ModMenuTypes;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Point d'entree principal du mod EconomyJobs.
 *
 * <p>Ce fichier est la classe principale chargee par Forge au demarrage.
 * Il s'occupe de l'enregistrement des evenements, de la configuration,
 * du reseau et des ecrans du mod.</p>
 */
@Mod(EconomyJobs.MOD_ID)
public class EconomyJobs {

    /** Identifiant unique du mod, utilise partout dans le code */
    public static final String MOD_ID = "economyjobs";

    /** Logger pour afficher des messages dans les logs du jeu */
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    /**
     * Constructeur principal, appele une seule fois au demarrage du mod.
     * On y enregistre les evenements et la configuration.
     */
    public EconomyJobs() {
        // Recupere le bus d'evenements propre au mod (evenements de chargement de Forge)
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Enregistre le fichier de configuration "economyjobs-common.toml"
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, JobsConfig.SPEC, "economyjobs-common.toml");

        // Enregistre les menus (Ecran Metier et Ecran Entreprise)
        ModMenuTypes.MENUS.register(modEventBus);

        // Enregistre les evenements de demarrage
        modEventBus.addListener(this::commonSetup);
        // Forge fires the client setup event only on a physical client, so on a dedicated server
        // this listener never runs.
        modEventBus.addListener(this::clientSetup);

        // Enregistre les classes "MinecraftForge.EVENT_BUS"
        // C'est LA partie importante : chaque classe ici est ecoutee par Forge
        // des qu'un evenement Minecraft specifique se produit
        MinecraftForge.EVENT_BUS.register(com.priteria.economyjobs.data.JobData.class);
        // Passing a Class rather than an instance subscribes only its static @SubscribeEvent
        // methods, so a handler in any of these classes must be static or it is never called.
        MinecraftForge.EVENT_BUS.register(com.priteria.economyjobs.data.CompanyData.class);
        MinecraftForge.EVENT_BUS.register(com.priteria.economyjobs.event.JobBreakEvent.class);
        MinecraftForge.EVENT_BUS.register(com.priteria.economyjobs.event.JobPlaceEvent.class);
        MinecraftForge.EVENT_BUS.register(com.priteria.economyjobs.event.JobKillEvent.class);
        MinecraftForge.EVENT_BUS.register(com.priteria.economyjobs.event.JobFishEvent.class);
        MinecraftForge.EVENT_BUS.register(com.priteria.economyjobs.event.JobHarvestEvent.class);
        MinecraftForge.EVENT_BUS.register(com.priteria.economyjobs.event.JobBreedEvent.class);
        MinecraftForge.EVENT_BUS.register(com.priteria.economyjobs.event.JobCraftEvent.class);
        MinecraftForge.EVENT_BUS.register(com.priteria.economyjobs.event.JobEnchantEvent.class);
        MinecraftForge.EVENT_BUS.register(com.priteria.economyjobs.event.SalaryEvent.class);
        MinecraftForge.EVENT_BUS.register(JobCommand.class);
        MinecraftForge.EVENT_BUS.register(CompanyCommand.class);
        MinecraftForge.EVENT_BUS.register(ItsCommand.class);  // Commandes /its

        // This is logged at construction, before commonSetup and clientSetup run, so it does not
        // mean the network or the screens are ready yet.
        LOGGER.info("[EconomyJobs] Charge avec succes !");
    }

    /**
     * Evenement appele pendant le chargement du mod (client et serveur).
     * On y enregistre le reseau du mod.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        // Common setup runs on both client and server, so both sides register the same network
        // messages.
        ModNetwork.register();
    }

    /**
     * Evenement appele cote CLIENT uniquement (joueur, pas serveur dedie).
     * Lie les menus aux ecrans visuels (Screen).
     */
    private void clientSetup(final net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent event) {
        // The menu types are fetched here rather than in the constructor because the registry
        // entries are only filled once Forge has processed the registration started above. Calling
        // get() earlier would fail.
        net.minecraft.client.gui.screens.MenuScreens.m_96206_(
                ModMenuTypes.JOBS_MENU.get(),
                (menu, inv, title) -> new JobsScreen(menu, inv, title));
        net.minecraft.client.gui.screens.MenuScreens.m_96206_(
                ModMenuTypes.COMPANY_MENU.get(),
                (menu, inv, title) -> CompanyScreen.create(menu, inv, title));
    }

}
