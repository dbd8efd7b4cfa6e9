package testing

import app.remoteconfig.RemoteConfigManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import kotlinx.coroutines.runBlocking

/** A test's remote config: the file the stand-in reads on each fetch (FirebaseRemoteConfig.FILE_PROPERTY). */
class RemoteConfigFile {
    private val file = File.createTempFile("remote-config", ".json")

    /** The stand-in serves [json] from now on, and [manager] fetches it. */
    fun serve(manager: RemoteConfigManager, json: String) {
        file.writeText(json)
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.path)
        runBlocking { manager.fetchConfig() }
    }

    /** The stand-in is one per process: [manager] fetches it empty, for the next tests. */
    fun clear(manager: RemoteConfigManager) {
        file.writeText("{}")
        runBlocking { manager.fetchConfig() }
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
        file.delete()
    }
}
