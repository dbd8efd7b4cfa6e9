// STAND-IN for com.google.firebase:firebase-config (Firebase Remote Config is not served).
// It keeps the real API shape for the members the app calls and really stores values:
// defaults (setDefaultsAsync) and the active config, which fetchAndActivate() replaces with the
// top-level entries of a JSON object read from the file named by the system property
// "remoteconfig.file" (default: target/remote-config.json, relative to the working directory).
// A string entry is kept as it is; any other JSON value (object, array, number, boolean) is kept
// as its JSON text, so "ADS_CONFIG": {...} and "ADS_CONFIG": "{...}" read the same.
// A missing file fetches nothing (the task answers false and the active config stays as it was);
// an unreadable one fails the task. The minimum fetch interval is stored, not enforced: every
// fetch reads the file again. Getters fall back to the defaults, then to the library's static
// defaults ("", false, 0, 0.0), as the real library does.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final String FILE_PROPERTY = "remoteconfig.file";
    public static final String DEFAULT_FILE = "target/remote-config.json";

    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0.0;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            this.defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** Reads the JSON file and makes its entries the active config; true when a file was read. */
    public synchronized Task<Boolean> fetchAndActivate() {
        File file = new File(System.getProperty(FILE_PROPERTY, DEFAULT_FILE));
        if (!file.isFile()) return Tasks.forResult(false);
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            Map<String, String> fetched = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonNull()) continue;
                boolean isString = value.isJsonPrimitive() && value.getAsJsonPrimitive().isString();
                fetched.put(entry.getKey(), isString ? value.getAsString() : value.toString());
            }
            active = fetched;
            return Tasks.forResult(true);
        } catch (IOException | RuntimeException e) {
            return Tasks.forException(new IllegalStateException("Cannot read remote config " + file, e));
        }
    }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new LinkedHashMap<>();
        for (String key : defaults.keySet()) all.put(key, valueOf(key));
        for (String key : active.keySet()) all.put(key, valueOf(key));
        return Collections.unmodifiableMap(all);
    }

    public String getString(String key) {
        String raw = raw(key);
        return raw == null ? DEFAULT_VALUE_FOR_STRING : raw;
    }

    public boolean getBoolean(String key) {
        String raw = raw(key);
        if (raw == null) return DEFAULT_VALUE_FOR_BOOLEAN;
        switch (raw.trim().toLowerCase(Locale.ROOT)) {
            case "1": case "true": case "t": case "yes": case "y": case "on":
                return true;
            default:
                return false;
        }
    }

    public long getLong(String key) {
        try {
            String raw = raw(key);
            return raw == null ? DEFAULT_VALUE_FOR_LONG : Long.parseLong(raw.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    public double getDouble(String key) {
        try {
            String raw = raw(key);
            return raw == null ? DEFAULT_VALUE_FOR_DOUBLE : Double.parseDouble(raw.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_DOUBLE;
        }
    }

    private synchronized String raw(String key) {
        String value = active.get(key);
        return value != null ? value : defaults.get(key);
    }

    private FirebaseRemoteConfigValue valueOf(String key) {
        String value = getString(key);
        return () -> value;
    }
}
