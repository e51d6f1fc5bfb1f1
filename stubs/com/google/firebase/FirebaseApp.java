// Stand-in for firebase-common's FirebaseApp (not served by any registry): holds the options the app
// was started with.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp instance;

    public final FirebaseOptions options;

    private FirebaseApp(FirebaseOptions options) {
        this.options = options;
    }

    /**
     * A second call replaces the app here; Firebase throws instead.
     */
    public static synchronized FirebaseApp initializeApp(Context context, FirebaseOptions options) {
        instance = new FirebaseApp(options);
        return instance;
    }
}
