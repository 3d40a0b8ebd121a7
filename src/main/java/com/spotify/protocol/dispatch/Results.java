/*
 * Provides the two Result implementations: a success that holds a value and reports no error, and
 * a failure that holds a throwable and reports no value. Callers should check isSuccess before
 * reading value or error, since the other accessor returns null.
 */
package com.spotify.protocol.dispatch;

import com.spotify.base.annotations.Nullable;

/** Static factory methods for {@link Result}s. */
public class Results {

    public static <T> Result<T> failure(Throwable t) {
        return new Failure<T>(t);
    }

    /**
     * A null value is accepted, so value() returning null does not by itself mean failure; only
     * isSuccess tells the two apart.
     */
    public static <T> Result<T> success(T value) {
        return new Success<T>(value);
    }

    /** A successful result. */
    static class Success<T> implements Result<T> {

        private final T value;

        Success(T value) {
            this.value = value;
        }

        @Override
        public T value() {
            return value;
        }

        @Override
        public boolean isSuccess() {
            return true;
        }

        @Override
        public @Nullable Throwable error() {
            return null;
        }
    }

    /** A failed result. */
    static class Failure<T> implements Result<T> {

        private final Throwable error;

        Failure(Throwable error) {
            this.error = error;
        }

        @Override
        public Throwable error() {
            return error;
        }

        @Override
        public @Nullable T value() {
            return null;
        }

        @Override
        public boolean isSuccess() {
            return false;
        }
    }
}
