/*
 * Caches one value behind a BehaviorSubject of Optional and exposes it as an Observable of plain
 * values. load pushes an empty marker, then runs the primary retriever, or else the secondary, on
 * the io scheduler. It swaps a null result for the default and delivers the value on the main
 * thread. setValue pushes a value directly.
 */
package com.dv.apps.purpleplayer.utils;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import timber.log.Timber;

// Wrapper class for asynchronous data lookup with caching.
public final class RetrievableProperty<T> {

    @Nullable
    private Retriever<T> primaryRetriever;
    @Nullable
    private Retriever<T> secondaryRetriever; // Used only when no primary retriever is set

    private final T defaultValue;
    private final String name;
    private final Observable<T> observable;
    private final BehaviorSubject<Optional<T>> subject;

    public RetrievableProperty(final String name) {
        this(name, null);
    }

    public RetrievableProperty(final String name, final T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;

        this.subject = BehaviorSubject.create();
        // Empty markers are filtered out before distinctUntilChanged, so a reload that finds the
        // same value emits nothing new: x, empty, x reaches observers as a single x.
        this.observable = this.subject
                .filter(Optional::isPresent)
                .map(Optional::get)
                .distinctUntilChanged();
    }

    public void setPrimaryRetriever(Retriever<T> retriever) {
        primaryRetriever = retriever;
    }

    public void setSecondaryRetriever(@Nullable Retriever<T> retriever) {
        secondaryRetriever = retriever;
    }

    public void load() {
        // Clears the cached value first, so isPresent is false until the retriever delivers.
        subject.onNext(Optional.empty());

        Observable<T> chainedRetriever;
        if (primaryRetriever != null) {
            chainedRetriever = Observable.fromCallable(primaryRetriever::retrieve);
        } else if (secondaryRetriever != null) {
            chainedRetriever = Observable.fromCallable(secondaryRetriever::retrieve);
        } else {
            // With no retriever set, the cache keeps the empty marker.
            return;
        }

        // A retrieval error is only logged as a warning, and the empty marker stays in place.
        chainedRetriever.subscribeOn(Schedulers.io())
                .map(this::resolveValue)
                .map(Optional::of)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subject::onNext, this::logFetchError);
    }

    private T resolveValue(T result) {
        return result == null ? defaultValue : result;
    }

    private void logFetchError(Throwable e) {
        Timber.w(e, "Failed to fetch " + name + " property.");
    }

    public boolean hasValue() {
        return subject.hasValue();
    }

    public void setValue(final T value) {
        subject.onNext(Optional.of(value));
    }

    public boolean isPresent() {
        return (subject.getValue() != null) && subject.getValue().isPresent();
    }

    /**
     * Check isPresent first, because an empty marker makes get throw NoSuchElementException.
     */
    public T getValue() {
        return subject.getValue().get();
    }

    public Observable<T> asObservable() {
        return observable;
    }

    public interface Retriever<T> {
        T retrieve() throws RemoteException;
    }
}
