// Stand-in for firebase-common's FirebaseOptions (not served by any registry): reads the app id from
// the google_app_id string resource, as the real one does; without it there are no options.
package com.google.firebase;

import android.content.Context;

public final class FirebaseOptions {
    public final String applicationId;

    private FirebaseOptions(String applicationId) {
        this.applicationId = applicationId;
    }

    public static FirebaseOptions fromResource(Context context) {
        int id = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
        return id == 0 ? null : new FirebaseOptions(context.getString(id));
    }
}
