/*
 * Buffers pushed items in a queue and hands them to subscribers through a ReplaySubject, with
 * every queue and subject change made under one lock. Each toObservable call completes the
 * previous subject and starts a new one seeded with every item still queued. An item leaves the
 * queue once a subscriber receives it, so only undelivered items are replayed.
 */
package com.dv.apps.purpleplayer.utils;

import androidx.annotation.NonNull;

import rx.Observable;
import rx.subjects.ReplaySubject;

import java.util.ArrayDeque;
import java.util.Queue;

public class BufferedEmitter<T> {

    private final Object lock = new Object();
    private Queue<T> queue = new ArrayDeque<>();
    private ReplaySubject<T> subject;

    public void push(@NonNull T data) {
        synchronized (lock) {
            queue.add(data);
            if (subject != null) {
                subject.onNext(data);
            }
        }
    }

    public Observable<T> toObservable() {
        synchronized (lock) {
            if (subject != null) {
                subject.onCompleted();
            }

            if (queue.isEmpty()) {
                subject = ReplaySubject.create();
            } else {
                subject = ReplaySubject.create(queue.size());
                for (T data : queue) {
                    subject.onNext(data);
                }
            }

            // Example: with the queue holding [a, b], receiving a removes a and leaves [b] for the
            // next toObservable call.
            return subject
                    .map(this::removeFirstAndPass)
                    .asObservable();
        }
    }

    private T removeFirstAndPass(T data) {
        synchronized (lock) {
            queue.remove();
        }
        return data;
    }
}
