package com.google.firebase.crashlytics.internal.common;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

public class t_2 implements Runnable {
    public final Callable a;
    public final c4.g_2 b;

    public t_2(Callable callable, c4.g_2 g_) {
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
            c4.f_2 task = (c4.f_2) this.a.call();
            task.d(new com.google.android.gms.tasks.a_2() {
                @Override
                public Object d(@NonNull c4.f_2 task) throws Exception {
                    if (task.k()) {
                        t_2.this.b.a.o(task.h());
                    } else {
                        t_2.this.b.a.n(task.g());
                    }
                    return null;
                }
            });
        } catch (Exception exception) {
            b.a.n(exception);
        }
    }
}
