/*
 * Runs a callable that produces a Play Services Task and copies that task's outcome into the held
 * TaskCompletionSource, so the source's task completes when the produced one does. Anything thrown
 * while producing the task goes to the source as an exception instead of escaping run.
 */
package com.google.firebase.crashlytics.internal.common;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

public class CallTaskRunnable implements Runnable {
    /**
     * Must return a Task; a null return or any other type fails inside run and reaches source as
     * an exception.
     */
    public final Callable callable;
    public final TaskCompletionSource source;

    public CallTaskRunnable(Callable callable, TaskCompletionSource source) {
        this.callable = callable;
        this.source = source;
    }

    /**
     * Forwards the outcome of the task returned by the callable to source: a success value goes to
     * setResult, and a failure goes to setException.
     */
    @Override
    public void run() {
        try {
            Task task = (Task) this.callable.call();
            task.continueWith(new Continuation() {
                @Override
                public Object then(@NonNull Task task) throws Exception {
                    if (task.isSuccessful()) {
                        CallTaskRunnable.this.source.setResult(task.getResult());
                    } else {
                        CallTaskRunnable.this.source.setException(task.getException());
                    }
                    return null;
                }
            });
        } catch (Exception exception) {
            source.setException(exception);
        }
    }
}
