// STAND-IN for com.google.firebase:firebase-common (Firebase is not served). Only the members the
// app calls. The real FirebaseApp is set up with the application context by a content provider at
// start; the stand-in takes the running Application when first asked (ActivityThread).
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            try {
                Context app = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app == null) throw new IllegalStateException("no application running");
                instance = new FirebaseApp(app.getApplicationContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Default FirebaseApp is not initialized", e);
            }
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
