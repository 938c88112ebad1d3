// Stand-in console host, not Forge: loads the mod and plays Minecraft events typed on standard input.
package standin;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.priteria.economymod.data.BankData;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.BabyEntitySpawnEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.AnvilRepairEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.PlayerBrewedPotionEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.server.ServerLifecycleHooks;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Starts the server in a world folder (config in the folder above it, as Forge's run/config
 * beside run/world) and plays the lines of the README: players, commands, game events, screens.
 */
public class ConsoleHost {

    static {
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        System.setProperty("org.apache.logging.log4j.simplelog.level", "INFO");
    }

    private final Path worldDir;
    private final PrintStream out;
    private MinecraftServer server;

    public ConsoleHost(Path worldDir, PrintStream out) {
        this.worldDir = worldDir.toAbsolutePath();
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        ConsoleHost host = new ConsoleHost(Path.of(args.length > 0 ? args[0] : "run/world"), System.out);
        host.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) host.handle(line);
        host.stop();
    }

    public MinecraftServer server() { return server; }

    public void start() throws Exception {
        ModLoader.load();
        Path configDir = worldDir.getParent().resolve("config");
        for (ModConfig config : ModLoadingContext.get().configs()) config.spec().load(configDir.resolve(config.fileName()));
        server = new MinecraftServer(worldDir, out);
        ServerLifecycleHooks.setCurrentServer(server);
        post(new RegisterCommandsEvent(server.dispatcher()));
        post(new ServerStartedEvent(server));
        out.println("Serveur demarre : " + worldDir);
    }

    public void stop() {
        // Only ServerStoppingEvent is posted here, whereas Forge also posts ServerStoppedEvent
        // once the server has shut down.
        post(new ServerStoppingEvent(server));
        ServerLifecycleHooks.setCurrentServer(null);
        out.println("Serveur arrete.");
    }

    /** Plays one typed line; what goes wrong is printed, not thrown. */
    public void handle(String line) {
        String[] w = line.trim().split("\\s+");
        if (w[0].isEmpty()) return;
        try {
            switch (w[0]) {
                case "join" -> {
                    ServerPlayer p = new ServerPlayer(server, w[1]);
                    server.m_6846_().m_11314_().add(p);
                    out.println(w[1] + " a rejoint la partie.");
                    post(new PlayerEvent.PlayerLoggedInEvent(p));
                }
                // Sets level 2 here, whereas a vanilla operator gets the server's
                // op-permission-level, which defaults to 4.
                case "op" -> player(w[1]).permissionLevel = 2;
                case "money" -> BankData.credit(Player.m_36198_(w[1]), Long.parseLong(w[2]));
                case "tick" -> {
                    for (int i = Integer.parseInt(w[1]); i > 0; i--) {
                        // Only the END phase is posted here, whereas Forge posts a START and an
                        // END event each tick, for the server and for each player.
                        post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
                        server.m_6846_().m_11314_().forEach(p -> post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p)));
                    }
                }
                default -> act(player(w[0]), line.trim().substring(w[0].length()).trim(), w);
            }
        } catch (Exception e) {
            out.println("Erreur : " + e);
        }
        SimpleChannel.flush();
    }

    private void act(ServerPlayer p, String rest, String[] w) throws Exception {
        if (rest.startsWith("/")) {
            try {
                server.dispatcher().execute(rest.substring(1), new CommandSourceStack(p));
            } catch (CommandSyntaxException e) {
                p.m_213846_(Component.m_237113_("§c" + e.getMessage()));
            }
            return;
        }
        switch (w[1]) {
            // The posted event's result is ignored and the block stays in the world, whereas the
            // game removes it only when the event is not canceled.
            case "break" -> post(new BlockEvent.BreakEvent(server.m_129783_(), state(w, 2), p));
            case "place" -> post(new BlockEvent.EntityPlaceEvent(server.m_129783_(), state(w, 2), p));
            case "use" -> {
                server.m_129783_().m_7731_(BlockPos.f_121853_, state(w, 2));
                String held = Arrays.stream(w).skip(3).filter(s -> !s.contains("=")).findFirst().orElse("air");
                post(new PlayerInteractEvent.RightClickBlock(p, server.m_129783_(), BlockPos.f_121853_, stack(held, 1)));
            }
            case "kill" -> post(new LivingDeathEvent(new Mob(type(w[2])), new DamageSource(p)));
            case "breed" -> post(new BabyEntitySpawnEvent(new Mob(type(w[2])), new Mob(type(w[2])), p, new AgeableMob(type(w[2]))));
            case "fish" -> {
                List<ItemStack> drops = new ArrayList<>();
                for (int i = 2; i < w.length; i++) {
                    String[] item = w[i].split("\\*");
                    drops.add(stack(item[0], item.length > 1 ? Integer.parseInt(item[1]) : 1));
                }
                post(new ItemFishedEvent(drops, p));
            }
            case "craft" -> post(new PlayerEvent.ItemCraftedEvent(p, stack(w[2], count(w))));
            case "smelt" -> post(new PlayerEvent.ItemSmeltedEvent(p, stack(w[2], count(w))));
            case "brew" -> post(new PlayerBrewedPotionEvent(p, stack(w[2], 1)));
            case "repair" -> post(new AnvilRepairEvent(p, stack(w[2], 1)));
            case "enchant" -> {
                // Enchanting at a table raises the player's statistic; the game ticks the player after.
                p.m_8951_().m_13023_(p, Stats.f_12988_.m_12902_(Stats.f_12963_), 1);
                post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
            }
            case "give" -> {
                ItemStack s = stack(w[2], count(w));
                if (!p.m_150109_().m_36054_(s)) p.m_36176_(s, false);
            }
            case "inventory" -> {
                for (int i = 0; i < p.m_150109_().m_6643_(); i++)
                    if (!p.m_150109_().m_8020_(i).m_41619_()) out.println("  " + i + " : " + p.m_150109_().m_8020_(i));
            }
            case "screen" -> printScreen(p);
            case "click" -> withScreen(p, (s, x, y) -> s.m_6375_(x + Integer.parseInt(w[2]), y + Integer.parseInt(w[3]), 0));
            case "type" -> withScreen(p, (s, x, y) -> rest.substring(5).chars().forEach(c -> s.m_5534_((char) c, 0)));
            case "key" -> withScreen(p, (s, x, y) -> s.m_7933_(w[2].equals("backspace") ? 259 : w[2].equals("escape") ? 256 : 257, 0, 0));
            case "scroll" -> withScreen(p, (s, x, y) -> s.m_6050_(x + 10, y + 60, Double.parseDouble(w[2])));
            case "close" -> Minecraft.forPlayer(p).m_91152_(null);
            default -> out.println("Ligne inconnue : " + rest);
        }
    }

    private interface ScreenAction { void run(Screen screen, int left, int top); }

    private void withScreen(ServerPlayer p, ScreenAction action) {
        Screen s = Minecraft.forPlayer(p).f_91080_;
        if (s == null) { out.println("Aucun ecran ouvert."); return; }
        AbstractContainerScreen<?> c = (AbstractContainerScreen<?>) s;
        action.run(s, c.getGuiLeft(), c.getGuiTop());
    }

    /** Each string the open screen draws, at x,y from the panel's top-left corner. */
    private void printScreen(ServerPlayer p) {
        withScreen(p, (s, left, top) -> {
            GuiGraphics g = new GuiGraphics();
            s.m_88315_(g, -1000, -1000, 0f);
            out.println("== Ecran de " + p.m_7755_().getString() + " : " + s.getClass().getSimpleName() + " ==");
            g.texts().stream().sorted(Comparator.comparingInt(GuiGraphics.Text::y).thenComparingInt(GuiGraphics.Text::x))
                    .forEach(t -> out.println(String.format("%4d,%-4d %s", t.x() - left, t.y() - top, ChatFormatting.m_126649_(t.text()))));
        });
    }

    private ServerPlayer player(String name) {
        ServerPlayer p = server.m_6846_().m_11255_(name);
        if (p == null) throw new IllegalArgumentException("joueur non connecte : " + name);
        return p;
    }

    /** A block with its k=v properties, e.g. wheat age=7. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static BlockState state(String[] w, int at) {
        Block block = BuiltInRegistries.f_256975_.getOrCreate(w[at]);
        BlockState state = block.m_49966_();
        for (int i = at + 1; i < w.length; i++) {
            if (!w[i].contains("=")) continue;
            String[] kv = w[i].split("=", 2);
            Property prop = block.properties().stream().filter(pr -> pr.m_61708_().equals(kv[0])).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("propriete inconnue : " + kv[0]));
            state = state.m_61124_(prop, prop.parse(kv[1]));
        }
        return state;
    }

    private static ItemStack stack(String id, int count) { return new ItemStack(BuiltInRegistries.f_257033_.getOrCreate(id), count); }

    private static int count(String[] w) { return w.length > 3 ? Integer.parseInt(w[3]) : 1; }

    private static EntityType<?> type(String id) { return BuiltInRegistries.f_256780_.getOrCreate(id); }

    private static void post(Event event) { MinecraftForge.EVENT_BUS.post(event); }
}
