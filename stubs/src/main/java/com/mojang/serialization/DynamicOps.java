// Stand-in for Mojang DataFixerUpper's DynamicOps: the small set of operations a format (JSON, NBT) provides to codecs.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.Optional;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    /** The format's "nothing" value (JsonNull, the NBT end tag ...). */
    T empty();

    T createNumeric(Number n);
    default T createInt(int v) { return createNumeric(v); }
    default T createLong(long v) { return createNumeric(v); }
    default T createDouble(double v) { return createNumeric(v); }
    default T createBoolean(boolean v) { return createNumeric((byte) (v ? 1 : 0)); }
    T createString(String s);
    T createList(Stream<T> elements);
    /** A map of the given key/value pairs; codecs always pass string keys made with createString. */
    T createMap(Stream<Pair<T, T>> entries);

    DataResult<Number> getNumberValue(T input);
    default DataResult<Boolean> getBooleanValue(T input) { return getNumberValue(input).map(n -> n.byteValue() != 0); }
    DataResult<String> getStringValue(T input);
    /** The elements of a list value, or an error if the value is not a list. */
    DataResult<Stream<T>> getStream(T input);
    /** The entries of a map value, or an error if the value is not a map. */
    DataResult<Stream<Pair<T, T>>> getMapValues(T input);

    /** Converts a value of this format into another format (maps, lists, numbers, strings). */
    default <U> U convertTo(DynamicOps<U> out, T input) {
        if (input == null || input.equals(empty())) return out.empty();
        Optional<Stream<Pair<T, T>>> map = getMapValues(input).result();
        if (map.isPresent())
            return out.createMap(map.get().map(p -> Pair.of(convertTo(out, p.getFirst()), convertTo(out, p.getSecond()))));
        Optional<Stream<T>> list = getStream(input).result();
        if (list.isPresent()) return out.createList(list.get().map(e -> convertTo(out, e)));
        // A JSON boolean arrives here as 1 or 0 and becomes a number; DataFixerUpper's JsonOps
        // keeps it a boolean.
        Optional<Number> num = getNumberValue(input).result();
        if (num.isPresent()) return out.createNumeric(num.get());
        return getStringValue(input).result().map(out::createString).orElseGet(out::empty);
    }
}
