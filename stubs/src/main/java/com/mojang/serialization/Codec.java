// Stand-in for Mojang DataFixerUpper's Codec: real encoding/decoding for the members this mod calls.
package com.mojang.serialization;

import java.util.Objects;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Stream;

/** Encodes A into any format T and decodes it back; implement encode and decode to write a codec. */
public interface Codec<A> {
    <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    /** Decodes a value; the second element of the pair is what remains of the input. */
    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) { return encode(input, ops, ops.empty()); }

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return decode(ops, input).map(Pair::getFirst); }

    /**
     * PrimitiveCodec here is a package-private abstract class with read and write, while the
     * library's PrimitiveCodec is a public interface with the same two methods, so code outside
     * this package cannot extend it as it can with the library.
     */
    Codec<Boolean> BOOL = new PrimitiveCodec<>("Bool") {
        <T> DataResult<Boolean> read(DynamicOps<T> ops, T in) { return ops.getBooleanValue(in); }
        <T> T write(DynamicOps<T> ops, Boolean v) { return ops.createBoolean(v); }
    };
    Codec<Integer> INT = new PrimitiveCodec<>("Int") {
        <T> DataResult<Integer> read(DynamicOps<T> ops, T in) { return ops.getNumberValue(in).map(Number::intValue); }
        <T> T write(DynamicOps<T> ops, Integer v) { return ops.createInt(v); }
    };
    Codec<Long> LONG = new PrimitiveCodec<>("Long") {
        <T> DataResult<Long> read(DynamicOps<T> ops, T in) { return ops.getNumberValue(in).map(Number::longValue); }
        <T> T write(DynamicOps<T> ops, Long v) { return ops.createLong(v); }
    };
    Codec<Double> DOUBLE = new PrimitiveCodec<>("Double") {
        <T> DataResult<Double> read(DynamicOps<T> ops, T in) { return ops.getNumberValue(in).map(Number::doubleValue); }
        <T> T write(DynamicOps<T> ops, Double v) { return ops.createDouble(v); }
    };
    Codec<String> STRING = new PrimitiveCodec<>("String") {
        <T> DataResult<String> read(DynamicOps<T> ops, T in) { return ops.getStringValue(in); }
        <T> T write(DynamicOps<T> ops, String v) { return ops.createString(v); }
    };

    static Codec<Integer> intRange(int min, int max) {
        Function<Integer, DataResult<Integer>> check = v -> v >= min && v <= max ? DataResult.success(v)
                : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]", v);
        return INT.flatXmap(check, check);
    }

    static Codec<Double> doubleRange(double min, double max) {
        Function<Double, DataResult<Double>> check = v -> v >= min && v <= max ? DataResult.success(v)
                : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]", v);
        return DOUBLE.flatXmap(check, check);
    }

    /** Encodes nothing (an empty map) and always decodes {@code value}. */
    static <A> Codec<A> unit(A value) { return MapCodec.unit(value).codec(); }

    /** A map with keys of any codec that encodes to strings; bad entries are dropped and reported. */
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return new Codec<>() {
            public <T> DataResult<T> encode(Map<K, V> input, DynamicOps<T> ops, T prefix) {
                List<Pair<T, T>> entries = new ArrayList<>();
                List<String> errors = new ArrayList<>();
                input.forEach((k, v) -> {
                    DataResult<T> key = keyCodec.encodeStart(ops, k), value = valueCodec.encodeStart(ops, v);
                    key.error().ifPresent(e -> errors.add(e.message()));
                    value.error().ifPresent(e -> errors.add(e.message()));
                    if (key.isSuccess() && value.isSuccess()) entries.add(Pair.of(key.getOrThrow(), value.getOrThrow()));
                });
                return PrimitiveCodec.mergeMap(ops, prefix, entries).flatMap(t -> PrimitiveCodec.withErrors(t, errors));
            }

            public <T> DataResult<Pair<Map<K, V>, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getMapValues(input).flatMap(stream -> {
                    Map<K, V> out = new LinkedHashMap<>();
                    List<String> errors = new ArrayList<>();
                    stream.forEach(p -> {
                        DataResult<K> k = keyCodec.parse(ops, p.getFirst());
                        DataResult<V> v = valueCodec.parse(ops, p.getSecond());
                        k.error().ifPresent(e -> errors.add(e.message()));
                        v.error().ifPresent(e -> errors.add(e.message()));
                        if (k.isSuccess() && v.isSuccess() && out.putIfAbsent(k.getOrThrow(), v.getOrThrow()) != null)
                            errors.add("Duplicate entry for key: '" + k.getOrThrow() + "'");
                    });
                    return PrimitiveCodec.withErrors(Pair.of(Collections.unmodifiableMap(out), input), errors);
                });
            }
        };
    }

    /** A list; elements that fail are dropped and reported, the rest stay as a partial result. */
    default Codec<List<A>> listOf() {
        Codec<A> element = this;
        return new Codec<>() {
            public <T> DataResult<T> encode(List<A> input, DynamicOps<T> ops, T prefix) {
                List<T> out = new ArrayList<>();
                List<String> errors = new ArrayList<>();
                for (A a : input) {
                    DataResult<T> r = element.encodeStart(ops, a);
                    r.error().ifPresent(e -> errors.add(e.message()));
                    r.resultOrPartial().ifPresent(out::add);
                }
                DataResult<T> list = PrimitiveCodec.isEmpty(ops, prefix) ? DataResult.success(ops.createList(out.stream()))
                        : ops.getStream(prefix).map(s -> ops.createList(Stream.concat(s, out.stream())));
                return list.flatMap(t -> PrimitiveCodec.withErrors(t, errors));
            }

            public <T> DataResult<Pair<List<A>, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getStream(input).flatMap(stream -> {
                    List<A> out = new ArrayList<>();
                    List<String> errors = new ArrayList<>();
                    stream.forEach(t -> {
                        DataResult<A> r = element.parse(ops, t);
                        r.error().ifPresent(e -> errors.add(e.message()));
                        r.resultOrPartial().ifPresent(out::add);
                    });
                    return PrimitiveCodec.withErrors(Pair.of(Collections.unmodifiableList(out), input), errors);
                });
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }

    @SuppressWarnings("unchecked")
    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
                                  Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> base = this;
        return new Codec<>() {
            public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) {
                return ((DataResult<A>) from.apply(input)).flatMap(a -> base.encode(a, ops, prefix));
            }

            public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
                return base.decode(ops, input).flatMap(p -> ((DataResult<S>) to.apply(p.getFirst())).map(s -> Pair.of(s, p.getSecond())));
            }
        };
    }

    /** A required field of a map. */
    default MapCodec<A> fieldOf(String name) {
        return optionalFieldOf(name).flatXmap(
                o -> o.map(DataResult::success).orElseGet(() -> DataResult.error(() -> "No key " + name + " in map")),
                a -> a == null ? DataResult.error(() -> "No value for field " + name) : DataResult.success(Optional.of(a)));
    }

    /** An optional field: absent decodes as empty; present but malformed is an error. */
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> value = this;
        return new MapCodec<>() {
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, Map<String, T> fields) {
                T t = fields.get(name);
                if (PrimitiveCodec.isEmpty(ops, t)) return DataResult.success(Optional.empty());
                return value.parse(ops, t).map(Optional::of).mapError(e -> name + ": " + e);
            }

            public <T> DataResult<Map<String, T>> encode(Optional<A> input, DynamicOps<T> ops, Map<String, T> into) {
                if (input.isEmpty()) return DataResult.success(into);
                DataResult<T> r = value.encodeStart(ops, input.get());
                r.resultOrPartial().ifPresent(t -> into.put(name, t));
                return r.map(t -> into).mapError(e -> name + ": " + e);
            }
        };
    }

    /** An optional field that decodes as {@code defaultValue} when absent and is left out when equal to it. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue),
                a -> java.util.Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
    }

    /**
     * A map holding a {@code typeKey} field decoded with this codec; the type picks the MapCodec
     * that reads and writes the other fields.
     */
    @SuppressWarnings("unchecked")
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type,
                                  Function<? super A, ? extends MapCodec<? extends E>> codec) {
        Codec<A> typeCodec = this;
        return new MapCodec<E>() {
            public <T> DataResult<E> decode(DynamicOps<T> ops, Map<String, T> fields) {
                T t = fields.get(typeKey);
                if (t == null) return DataResult.error(() -> "Input does not contain a key [" + typeKey + "]: " + fields);
                return typeCodec.parse(ops, t).flatMap(a -> {
                    // As in the library, a type with no codec is not an error result: decoding throws.
                    MapCodec<? extends E> c = Objects.requireNonNull(codec.apply(a), () -> "No codec for " + typeKey + " " + a);
                    return c.decode(ops, fields).map(e -> (E) e);
                });
            }

            public <T> DataResult<Map<String, T>> encode(E input, DynamicOps<T> ops, Map<String, T> into) {
                A a = type.apply(input);
                MapCodec<E> c = (MapCodec<E>) codec.apply(a);
                // A type with no codec gives an error result here, while in the library encoding
                // such a type throws, as decoding does.
                if (c == null) return DataResult.error(() -> "Unknown " + typeKey + ": " + a);
                return typeCodec.encodeStart(ops, a).flatMap(t -> {
                    into.put(typeKey, t);
                    return c.encode(input, ops, into);
                });
            }
        }.codec();
    }
}
