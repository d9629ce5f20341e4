// Stand-in for Mojang DataFixerUpper's MapCodec: reads and writes a group of named fields of a map.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Subclasses implement only decode from a plain map of string keys and encode into a mutable map,
 * while the library's MapCodec reads a MapLike, writes through a RecordBuilder and also needs a
 * keys method.
 */
public abstract class MapCodec<A> {
    /** Decodes from the fields of a map, keyed by field name. */
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> fields);

    /** Puts this codec's fields into {@code into} and returns it (as partial result on error). */
    public abstract <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> into);

    /** A codec that writes nothing and always decodes {@code value}. */
    public static <A> MapCodec<A> unit(A value) {
        return new MapCodec<>() {
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> fields) { return DataResult.success(value); }
            public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> into) { return DataResult.success(into); }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return RecordCodecBuilder.of(getter, this); }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    @SuppressWarnings("unchecked")
    public <S> MapCodec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
                                    Function<? super S, ? extends DataResult<? extends A>> from) {
        MapCodec<A> base = this;
        return new MapCodec<>() {
            public <T> DataResult<S> decode(DynamicOps<T> ops, Map<String, T> fields) {
                return base.decode(ops, fields).flatMap(a -> (DataResult<S>) to.apply(a));
            }

            public <T> DataResult<Map<String, T>> encode(S input, DynamicOps<T> ops, Map<String, T> into) {
                return ((DataResult<A>) from.apply(input)).flatMap(v -> base.encode(v, ops, into));
            }
        };
    }

    /** This map codec as a codec of a whole map value. */
    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                DataResult<Map<String, T>> fields = self.encode(input, ops, new LinkedHashMap<>());
                return fields.resultOrPartial().map(m -> {
                    List<Pair<T, T>> entries = new ArrayList<>();
                    m.forEach((k, v) -> entries.add(Pair.of(ops.createString(k), v)));
                    return fields.flatMap(x -> PrimitiveCodec.mergeMap(ops, prefix, entries));
                }).orElseGet(() -> fields.map(x -> prefix));
            }

            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getMapValues(input).flatMap(stream -> {
                    Map<String, T> fields = new LinkedHashMap<>();
                    stream.forEach(p -> ops.getStringValue(p.getFirst()).result().ifPresent(k -> fields.put(k, p.getSecond())));
                    return self.decode(ops, fields).map(a -> Pair.of(a, input));
                });
            }

            @Override public String toString() { return "MapCodec[" + self + "]"; }
        };
    }
}
