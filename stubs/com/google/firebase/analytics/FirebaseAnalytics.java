// STAND-IN for com.google.firebase:firebase-analytics (Firebase Analytics is not served). Only the
// members the app calls. Nothing is sent anywhere: every event is written to the log
// (android.util.Log, tag "FirebaseAnalytics", "logEvent NAME {params}"), so a test can read it back.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import java.util.Map;
import java.util.TreeMap;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {}

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void setUserProperty(String name, String value) {
        Log.i("FirebaseAnalytics", "setUserProperty " + name + " " + value);
    }

    public void logEvent(String name, Bundle params) {
        Map<String, Object> values = new TreeMap<>();
        if (params != null) {
            for (String key : params.keySet()) values.put(key, params.get(key));
        }
        Log.i("FirebaseAnalytics", "logEvent " + name + " " + values);
    }
}
