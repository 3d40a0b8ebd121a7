package com.dv.apps.purpleplayer.utils;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Buffers every pushed item until it passes through an observable's mapping step, so items pushed
 * before anyone subscribes are replayed.
 */
public class BufferedEmitter<T> {

    private final Object lock = new Object();
    private Queue<T> queue = new ArrayDeque<>();
    private k.i.c_2<T> subject;

    public void push(@NonNull T data) {
        synchronized (lock) {
            queue.add(data);
            if (subject != null) {
                subject.a(data);
            }
        }
    }

    /**
     * Each call completes the previous subject and builds a new one preloaded with the whole
     * queue.
     */
    public k.c_2<T> toObservable() {
        synchronized (lock) {
            if (subject != null) {
                subject.a();
            }

            if (queue.isEmpty()) {
                subject = k.i.c_2.p();
            } else {
                subject = k.i.c_2.e(queue.size());
                for (T data : queue) {
                    subject.a(data);
                }
            }
        }

        return subject
                .e(this::removeFirstAndPass)
                .d();
    }

    /**
     * An item leaves the queue only after it passes downstream, so the queue head is assumed to be
     * the item being passed.
     */
    private T removeFirstAndPass(T data) {
        queue.remove();
        return data;
    }
}
