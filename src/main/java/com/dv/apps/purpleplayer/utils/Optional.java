package com.dv.apps.purpleplayer.utils;

import java.util.NoSuchElementException;

/**
 * A container object which may or may not contain a value.
 */
public final class Optional<T> {
    /**
     * Returns an empty {@code Optional} instance.  No value is present for this
     * Optional.
     *
     * @param <T> Type of the non-existent value
     * @return an empty {@code Optional}
     * @apiNote Avoid testing if an object is empty by comparing with {@code ==}
     * against instances returned by {@code Optional.empty()}; each call creates a new instance.
     * Instead, use {@link #isPresent()}.
     */
    public static <T> Optional<T> empty() {
        return new Optional<>();
    }

    /**
     * Returns an {@code Optional} with the specified value present.
     *
     * @param <T>   the class of the value
     * @param value the value to be present
     * @return an {@code Optional} with the value present
     */
    public static <T> Optional<T> of(T value) {
        return new Optional<>(value);
    }

    /**
     * Presence is tracked apart from the value, so of(null) is a present Optional whose get()
     * returns null.
     */
    private final boolean present;
    private final T value;

    /**
     * Constructs an empty instance.
     */
    private Optional() {
        this.present = false;
        this.value = null;
    }

    /**
     * Constructs an instance with the described value.
     *
     * @param value the value to describe
     */
    private Optional(T value) {
        this.present = true;
        this.value = value;
    }

    /**
     * If a value is present in this {@code Optional}, returns the value,
     * otherwise throws {@code NoSuchElementException}.
     *
     * @return the value described by this {@code Optional}
     * @throws NoSuchElementException if no value is present
     */
    public T get() {
        if (isPresent()) return value;
        else throw new NoSuchElementException("No value present");
    }

    /**
     * Return {@code true} if there is a value present, otherwise {@code false}.
     *
     * @return {@code true} if there is a value present, otherwise {@code false}.
     */
    public boolean isPresent() {
        return present;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;

        Optional<?> optional = (Optional<?>) o;
        // An empty Optional and of(null) both hold a null value. This check keeps them unequal.
        if (present != optional.present) return false;

        return (value != null) ? value.equals(optional.value) : optional.value == null;
    }

    @Override
    public int hashCode() {
        // Empty and of(null) both hash to 0. That is allowed because unequal objects may share a
        // hash.
        return (value != null) ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return isPresent() ? "Optional (" + value + ")" : "Optional (Empty)";
    }
}
