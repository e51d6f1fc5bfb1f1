// Stand-in for firebase-perf's AppStartTrace (not served by any registry): while registered it notes
// when the first activity of the app resumed.
package com.google.firebase.perf.metrics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

public final class AppStartTrace implements Application.ActivityLifecycleCallbacks {
    private static final AppStartTrace instance = new AppStartTrace();

    private Application application;
    private long firstResumeTime;

    public static AppStartTrace getInstance() {
        return instance;
    }

    public synchronized void registerActivityLifecycleCallbacks(Context context) {
        if (application != null) return;
        application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(this);
    }

    public synchronized void unregisterActivityLifecycleCallbacks() {
        if (application == null) return;
        application.unregisterActivityLifecycleCallbacks(this);
        application = null;
    }

    public long getFirstResumeTime() {
        return firstResumeTime;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (firstResumeTime == 0) firstResumeTime = SystemClock.elapsedRealtime();
    }

    /**
     * Firebase's AppStartTrace also times the first activity's create and start; these empty
     * bodies record nothing.
     */
    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
