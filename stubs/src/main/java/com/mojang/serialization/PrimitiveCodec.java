// Stand-in for Mojang DataFixerUpper's PrimitiveCodec: base of the single-value codecs, plus shared helpers.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.stream.Stream;

abstract class PrimitiveCodec<A> implements Codec<A> {
    private final String name;

    PrimitiveCodec(String name) { this.name = name; }

    abstract <T> DataResult<A> read(DynamicOps<T> ops, T input);

    abstract <T> T write(DynamicOps<T> ops, A value);

    @Override public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
        if (input == null) return DataResult.error(() -> name + ": cannot encode null");
        // DataFixerUpper keeps the written value as partial result; this keeps the prefix.
        if (!isEmpty(ops, prefix)) return DataResult.error(() -> "Cannot append a primitive value to " + prefix, prefix);
        return DataResult.success(write(ops, input));
    }

    @Override public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
        return read(ops, input).map(a -> Pair.of(a, ops.empty()));
    }

    @Override public String toString() { return name; }

    static <T> boolean isEmpty(DynamicOps<T> ops, T value) { return value == null || value.equals(ops.empty()); }

    /** Success when there are no errors; otherwise an error carrying {@code value} as partial result. */
    static <R> DataResult<R> withErrors(R value, List<String> errors) {
        return errors.isEmpty() ? DataResult.success(value) : DataResult.error(() -> String.join("; ", errors), value);
    }

    /** Adds entries to a map value ({@code prefix} may be empty). */
    static <T> DataResult<T> mergeMap(DynamicOps<T> ops, T prefix, List<Pair<T, T>> entries) {
        if (isEmpty(ops, prefix)) return DataResult.success(ops.createMap(entries.stream()));
        return ops.getMapValues(prefix).map(s -> ops.createMap(Stream.concat(s, entries.stream())));
    }
}
