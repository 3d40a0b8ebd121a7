package com.dv.apps.purpleplayer.utils;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import java.util.concurrent.Callable;

// Wrapper class for asynchronous data lookup with caching.
public final class RetrievableProperty<T> {

    @Nullable
    private Retriever<T> primaryRetriever;
    @Nullable
    private Retriever<T> secondaryRetriever; // Used only when no primary retriever is set

    private final T defaultValue;
    private final String name;
    private final k.c_2<T> observable;
    /**
     * Holds Optional rather than T so that load() can push an empty marker before a real value
     * arrives.
     */
    private final k.i.a_2<Optional<T>> subject;

    public RetrievableProperty(final String name) {
        this(name, null);
    }

    public RetrievableProperty(final String name, final T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;

        this.subject = k.i.a_2.p();
        this.observable = this.subject
                .c(Optional::isPresent)
                .e(Optional::get)
                .f();
    }

    public void setPrimaryRetriever(Retriever<T> retriever) {
        primaryRetriever = retriever;
    }

    public void setSecondaryRetriever(@Nullable Retriever<T> retriever) {
        secondaryRetriever = retriever;
    }

    public void load() {
        // Marks the value as absent before retrieval starts.
        subject.a(Optional.empty());

        k.c_2<T> chainedRetriever;
        // The secondary retriever is used only when no primary is set. With neither set, load()
        // only clears the value.
        if (primaryRetriever != null) {
            chainedRetriever = k.c_2.a((Callable<T>) primaryRetriever::retrieve);
        } else if (secondaryRetriever != null) {
            chainedRetriever = k.c_2.a((Callable<T>) secondaryRetriever::retrieve);
        } else {
            return;
        }

        chainedRetriever.b(k.h.a_2.a())
                .e(this::resolveValue)
                .e(Optional::of)
                .a(k.a.b.a_2.a())
                .a(subject::a, this::logFetchError);
    }

    /**
     * A null result becomes defaultValue, which is null with the one-argument constructor. That
     * still produces a present Optional.
     */
    private T resolveValue(T result) {
        return result == null ? defaultValue : result;
    }

    private void logFetchError(Throwable e) {
        l.a.a_2.d(e, "Failed to fetch " + name + " property.");
    }

    public boolean hasValue() {
        return subject.q();
    }

    public void setValue(final T value) {
        subject.a(Optional.of(value));
    }

    public boolean isPresent() {
        return (subject.s() != null) && subject.s().isPresent();
    }

    /**
     * get() throws NoSuchElementException on an empty Optional, so check isPresent() first.
     */
    public T getValue() {
        return subject.s().get();
    }

    public k.c_2<T> asObservable() {
        return observable;
    }

    public interface Retriever<T> {
        T retrieve() throws RemoteException;
    }
}
