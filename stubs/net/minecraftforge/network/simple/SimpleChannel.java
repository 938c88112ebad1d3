// Stand-in for Forge 47, not its code: only the members EconomyJobs calls.
package net.minecraftforge.network.simple;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Queue;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * A loopback channel: a message is encoded when sent and decoded and handled on the other side
 * when the host delivers the queue ({@link #flush}), after the action that sent it.
 */
public class SimpleChannel {

    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) { }

    private static final Queue<Runnable> QUEUE = new ArrayDeque<>();
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
                                    Optional<NetworkDirection> direction) {
        // The index is ignored here, whereas Forge sends it as the message's discriminator byte.
        messages.put(type, new Message<>(encoder, decoder, handler, direction));
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        transmit(message, NetworkDirection.PLAY_TO_CLIENT, null, target.player());
    }

    public <M> void sendToServer(M message) {
        // Forge takes the sender from the network connection; here it is the server's player whose
        // UUID matches the local client player.
        ServerPlayer sender = ServerLifecycleHooks.getCurrentServer().m_6846_()
                .m_11259_(Minecraft.getInstance().f_91074_.m_20148_());
        transmit(message, NetworkDirection.PLAY_TO_SERVER, sender, null);
    }

    @SuppressWarnings("unchecked")
    private <M> void transmit(M message, NetworkDirection direction, ServerPlayer sender, ServerPlayer client) {
        Message<M> m = (Message<M>) messages.get(message.getClass());
        if (m == null) throw new IllegalArgumentException("Message non enregistre : " + message.getClass().getName());
        if (m.direction().isPresent() && m.direction().get() != direction)
            throw new IllegalStateException("Message envoye dans le mauvais sens : " + message.getClass().getSimpleName());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        m.encoder().accept(message, buf);
        // Delivery waits until flush() runs the queue, whereas Forge sends the encoded buffer over
        // the network connection.
        enqueue(() -> {
            if (client != null) Minecraft.forPlayer(client);
            NetworkEvent.Context context = new NetworkEvent.Context(sender);
            m.handler().accept(m.decoder().apply(buf), () -> context);
        });
    }

    public static synchronized void enqueue(Runnable delivery) { QUEUE.add(delivery); }

    /** Delivers every message sent so far, and those their handlers send. */
    public static void flush() {
        Runnable next;
        while ((next = poll()) != null) next.run();
    }

    private static synchronized Runnable poll() { return QUEUE.poll(); }
}
