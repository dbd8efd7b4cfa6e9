package app.session

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The name picks the file; changing it starts an empty store.
 */
private val dataStoreDelegate = preferencesDataStore(name = "telrevel")

/**
 * The delegate gives one DataStore per process; a second instance on the same file fails.
 */
val Context.dataStore: DataStore<Preferences> by dataStoreDelegate

/**
 * The same store under the name the daily-limit, upload and home code use: one file, one
 * instance, so a value written through either name is read through the other.
 */
val Context.dataStore2: DataStore<Preferences>
    @JvmName("dataStore2") get() = dataStore

@JvmName("dataStore2Of")
fun getDataStore2(context: Context): DataStore<Preferences> = context.dataStore2

@JvmName("contextDataStore2")
fun Context.getDataStore2(): DataStore<Preferences> = dataStore2

/** The store under the name the online-store code uses (the decompiled getter of dataStore). */
@JvmName("dataStoreOf")
fun DataStore(context: Context): DataStore<Preferences> = context.dataStore
