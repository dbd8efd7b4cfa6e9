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
