// Stand-in for Minecraft's network.codec.ByteBufCodecs (class_9135): the basic stream codecs.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

public interface class_9135 {
    class_9139<class_2540, Boolean> field_48547 = class_9139.of(class_2540::writeBoolean, class_2540::readBoolean);
    class_9139<class_2540, Integer> field_49675 = class_9139.of(class_2540::writeInt, class_2540::readInt);
    class_9139<class_2540, Integer> field_48550 = class_9139.of(class_2540::writeVarInt, class_2540::readVarInt);
    class_9139<class_2540, Long> field_48551 = class_9139.of(class_2540::writeVarLong, class_2540::readVarLong);
    class_9139<class_2540, String> field_48554 = class_9139.of(class_2540::writeUtf, class_2540::readUtf);
    /** A compound tag (null not allowed). */
    class_9139<class_2540, class_2487> field_48556 = class_9139.of(class_2540::writeNbt, buf -> {
        class_2487 tag = buf.readNbt();
        // Throws IllegalStateException here; Minecraft throws netty's DecoderException for a
        // missing tag.
        if (tag == null) throw new IllegalStateException("Expected non-null compound tag");
        return tag;
    });

    /** VarInt size, then the elements. */
    static <B extends class_2540, V> class_9139.class_9140<B, V, List<V>> method_56363() {
        return element -> class_9139.of((buf, list) -> {
            buf.writeVarInt(list.size());
            for (V v : list) element.encode(buf, v);
        }, buf -> {
            int n = buf.readVarInt();
            List<V> list = new ArrayList<>(Math.min(n, 65536));
            for (int i = 0; i < n; i++) list.add(element.decode(buf));
            return list;
        });
    }

    /** The value encoded with {@code codec} through NbtOps, sent as a tag. */
    static <T> class_9139<class_2540, T> method_56368(Codec<T> codec) {
        // Failures throw IllegalStateException here, where Minecraft throws netty's
        // EncoderException on encoding and DecoderException on decoding.
        return class_9139.of((buf, v) -> buf.writeNbt(codec.encodeStart(class_2509.field_11560, v)
                        .getOrThrow(e -> new IllegalStateException("Failed to encode: " + e + " " + v))),
                buf -> {
                    class_2520 tag = buf.readAnyNbt();
                    return codec.parse(class_2509.field_11560, tag == null ? class_2491.INSTANCE : tag)
                            .getOrThrow(e -> new IllegalStateException("Failed to decode: " + e + " " + tag));
                });
    }

    /**
     * Encodes through plain NbtOps; Minecraft builds RegistryOps from the buffer's registry
     * access, so registry-bound values resolve.
     */
    static <T> class_9139<class_9129, T> method_56896(Codec<T> codec) { return method_56368(codec).method_56430(); }

    /** A value sent as the VarInt id {@code toId} gives it. */
    static <T> class_9139<class_2540, T> method_56375(IntFunction<T> byId, ToIntFunction<T> toId) {
        return class_9139.of((buf, v) -> buf.writeVarInt(toId.applyAsInt(v)), buf -> byId.apply(buf.readVarInt()));
    }

    /** VarInt size, then key/value pairs; decoding fills a map from {@code factory}. */
    static <B extends class_2540, K, V, M extends Map<K, V>> class_9139<B, M> method_56377(IntFunction<? extends M> factory,
            class_9139<? super B, K> keyCodec, class_9139<? super B, V> valueCodec) {
        return class_9139.of((buf, map) -> {
            buf.writeVarInt(map.size());
            map.forEach((k, v) -> { keyCodec.encode(buf, k); valueCodec.encode(buf, v); });
        }, buf -> {
            int n = buf.readVarInt();
            M map = factory.apply(Math.min(n, 65536));
            for (int i = 0; i < n; i++) { K k = keyCodec.decode(buf); map.put(k, valueCodec.decode(buf)); }
            return map;
        });
    }
}
