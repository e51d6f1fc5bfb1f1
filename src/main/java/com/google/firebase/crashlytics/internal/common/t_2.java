package com.google.firebase.crashlytics.internal.common;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

public class t_2 implements Runnable {
    public final Callable a;
    public final TaskCompletionSource b;

    public t_2(Callable callable, TaskCompletionSource g_) {
        this.a = callable;
        this.b = g_;
    }

    /**
     * Forwards the outcome of the task returned by the callable to b.a: a success value goes to o,
     * and a failure goes to n.
     */
    @Override
    public void run() {
        try {
            Task task = (Task) this.a.call();
            task.continueWith(new Continuation() {
                @Override
                public Object then(@NonNull Task task) throws Exception {
                    if (task.isSuccessful()) {
                        t_2.this.b.setResult(task.getResult());
                    } else {
                        t_2.this.b.setException(task.getException());
                    }
                    return null;
                }
            });
        } catch (Exception exception) {
            b.setException(exception);
        }
    }
}
