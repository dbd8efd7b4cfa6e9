// STAND-IN for com.google.firebase:firebase-config (Firebase Remote Config is not served).
// One value of the active config; the app only calls asString().
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();
}
