// Stand-in for Mojang DataFixerUpper's DataResult: a success, or an error with a message and an optional partial result.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R value;            // the result, or the partial result of an error (may be null)
    private final boolean hasValue;
    private final Supplier<String> error; // null on success

    private DataResult(R value, boolean hasValue, Supplier<String> error) {
        this.value = value; this.hasValue = hasValue; this.error = error;
    }

    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, true, null); }
    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, false, message); }
    public static <R> DataResult<R> error(Supplier<String> message, R partial) { return new DataResult<>(partial, true, message); }

    public boolean isSuccess() { return error == null; }
    public boolean isError() { return error != null; }

    /** The value if this is a success. */
    public Optional<R> result() { return isSuccess() ? Optional.ofNullable(value) : Optional.empty(); }

    /** The error (with its message) if this is an error. */
    public Optional<Error<R>> error() { return isError() ? Optional.of(new Error<>(error, hasValue ? value : null)) : Optional.empty(); }

    /** The value, or the partial value after reporting the error message to {@code onError}. */
    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (isError()) onError.accept(error.get());
        return hasValue ? Optional.ofNullable(value) : Optional.empty();
    }

    public Optional<R> resultOrPartial() { return hasValue ? Optional.ofNullable(value) : Optional.empty(); }

    public <E extends Throwable> R getOrThrow(Function<String, E> exception) throws E {
        if (isError()) throw exception.apply(error.get());
        return value;
    }

    public R getOrThrow() { return getOrThrow(IllegalStateException::new); }

    public <T> DataResult<T> map(Function<? super R, ? extends T> f) {
        return new DataResult<>(hasValue ? f.apply(value) : null, hasValue, error);
    }

    /** Chains another step; errors of both steps are joined, partial values carry on. */
    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f) {
        if (!hasValue) return error(error);
        DataResult<T> next = f.apply(value);
        if (error == null) return next;
        Supplier<String> joined = next.error == null ? error : () -> error.get() + "; " + next.error.get();
        return new DataResult<>(next.value, next.hasValue, joined);
    }

    public DataResult<R> mapError(Function<String, String> f) {
        return error == null ? this : new DataResult<>(value, hasValue, () -> f.apply(error.get()));
    }

    @Override public String toString() {
        return isSuccess() ? "DataResult.Success[" + value + "]"
                : "DataResult.Error['" + error.get() + "'" + (hasValue ? ": " + value : "") + "]";
    }

    /** The error side of a result. */
    public record Error<R>(Supplier<String> messageSupplier, R partialValue) {
        /**
         * partialValue is the bare value or null here, where DataFixerUpper's Error holds an
         * Optional.
         */
        public String message() { return messageSupplier.get(); }
    }
}
