// Stand-in for Architectury's NetworkManager: per-side receivers; sending encodes the payload with its stream codec into bytes and decodes it for the receiver.
package dev.architectury.networking;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.fabricmc.api.EnvType;
import net.minecraft.class_1657;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class NetworkManager {
    public enum Side { S2C, C2S }

    @FunctionalInterface
    public interface NetworkReceiver<T> { void receive(T value, PacketContext context); }

    public interface PacketContext {
        class_1657 getPlayer();
        void queue(Runnable runnable);
        EnvType getEnvironment();
    }

    private record Channel<T extends class_8710>(class_9139<? super class_9129, T> codec, NetworkReceiver<T> receiver) { }
    private static final Map<Side, Map<class_8710.class_9154<?>, Channel<?>>> CHANNELS = Map.of(Side.S2C, new HashMap<>(), Side.C2S, new HashMap<>());

    // Host hooks (one local player): clientPlayer is the client's player (the S2C receivers' getPlayer()),
    // serverPlayer is that player's server-side player (the C2S sender, and the only one sendToPlayer delivers to).
    // queue() runs the task at once, since the host runs client and server on one thread.
    public static Supplier<class_1657> clientPlayer = () -> null;
    public static Supplier<class_3222> serverPlayer = () -> null;

    private NetworkManager() { }

    public static Side s2c() { return Side.S2C; }
    public static Side c2s() { return Side.C2S; }

    public static <T extends class_8710> void registerReceiver(Side side, class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec, NetworkReceiver<T> receiver) {
        CHANNELS.get(side).put(type, new Channel<>(codec, receiver));
    }

    /** Lets the server encode a payload type whose receiver only a client has. */
    public static <T extends class_8710> void registerS2CPayloadType(class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec) {
        CHANNELS.get(Side.S2C).putIfAbsent(type, new Channel<>(codec, null));
    }

    public static boolean canServerReceive(class_8710.class_9154<?> type) {
        Channel<?> c = CHANNELS.get(Side.C2S).get(type);
        return c != null && c.receiver() != null;
    }

    public static void sendToServer(class_8710 payload) {
        deliver(Side.C2S, payload, serverPlayer.get(), EnvType.SERVER);
    }

    public static void sendToPlayer(class_3222 player, class_8710 payload) {
        if (player == null || player != serverPlayer.get()) return; // no client connected for that player
        deliver(Side.S2C, payload, clientPlayer.get(), EnvType.CLIENT);
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_8710> void deliver(Side side, class_8710 payload, class_1657 receiverPlayer, EnvType env) {
        Channel<T> channel = (Channel<T>) CHANNELS.get(side).get(payload.method_56479());
        if (channel == null) throw new IllegalStateException("Unknown " + side + " payload type " + payload.method_56479());
        class_9129 out = new class_9129();
        // Unlike a real connection, decoding also runs inside the send call, so a codec failure or
        // leftover bytes throw to the sender.
        channel.codec().encode(out, (T) payload);
        class_9129 buf = new class_9129(out.toByteArray());
        T decoded = channel.codec().decode(buf);
        if (buf.readableBytes() > 0) throw new IllegalStateException(buf.readableBytes() + " unread bytes after decoding " + payload.method_56479());
        if (channel.receiver() == null) return;
        // As on a connection, the other side gets the packet later: when the host flushes the link.
        IN_FLIGHT.add(() -> channel.receiver().receive(decoded, new PacketContext() {
            @Override public class_1657 getPlayer() { return receiverPlayer; }
            @Override public void queue(Runnable runnable) { runnable.run(); }
            @Override public EnvType getEnvironment() { return env; }
        }));
    }

    private static final java.util.Queue<Runnable> IN_FLIGHT = new java.util.concurrent.ConcurrentLinkedQueue<>();

    /** Hands every packet sent so far (and those their handlers send) to its receiver; false if none was waiting. */
    public static boolean flush() {
        boolean any = false;
        for (Runnable r; (r = IN_FLIGHT.poll()) != null; any = true) r.run();
        return any;
    }
}
