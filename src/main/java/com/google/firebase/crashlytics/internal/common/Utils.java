/*
 * Blocks until a Play Services task finishes and returns its result, turning cancellation, failure
 * or an unfinished wait into exceptions.
 */
package com.google.firebase.crashlytics.internal.common;

import android.os.Looper;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class Utils {
    /**
     * Continuations run on this separate executor, so a caller blocked on the main thread does not
     * also hold up the continuation.
     */
    public static final ExecutorService TASK_CONTINUATION_EXECUTOR_SERVICE = s4.ExecutorUtils.buildSingleThreadExecutorService("awaitEvenIfOnMainThread task continuation executor");

    public static <T> T awaitEvenIfOnMainThread(Task<T> task) throws InterruptedException, TimeoutException {
        final CountDownLatch latch = new CountDownLatch(1);
        task.continueWith(TASK_CONTINUATION_EXECUTOR_SERVICE, (Continuation) new androidx.constraintlayout.core.state.MultiTypeCallback(latch));
        // On the main thread the wait is capped at 4 seconds; on any other thread it has no limit.
        boolean isMainThread = Looper.getMainLooper() == Looper.myLooper();
        if (isMainThread) {
            latch.await(4L, TimeUnit.SECONDS);
        } else {
            latch.await();
        }
        if (task.isSuccessful()) {
            return task.getResult();
        }
        // A canceled task also counts as complete, so this check must come before isComplete or a
        // cancel would surface as IllegalStateException.
        if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        }
        if (task.isComplete()) {
            throw new IllegalStateException(task.getException());
        }
        // Reached when the task is still incomplete, as after the 4-second main-thread wait runs
        // out.
        throw new TimeoutException();
    }
}
