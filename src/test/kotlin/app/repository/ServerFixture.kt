/*
 * Builds the app's AppRepository by hand so tests can call repository code directly. It uses the
 * Robolectric application, a new RemoteConfigManager on the app's session preferences and a fresh
 * Room database. startServer opens a TelreVelServer on the port of the base_url string, the host
 * the app's apiService calls. It keeps the server so close can stop it along with the database.
 */
package app.repository

import androidx.test.core.app.ApplicationProvider
import app.clothe.ClotheImageLoader
import app.remoteconfig.RemoteConfigManager
import clothe.imaging.ImageSaver
import com.calvoza.telrevel.R
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.local.room.TelreVelDatabase
import com.calvoza.telrevel.data.local.room.buildTelreVelDatabase
import java.net.URI
import server.TelreVelServer

/** The app's repositories as the app wires them, against the stand-in server on base_url's port. */
class ServerFixture {
    val app: TelreVelApp = ApplicationProvider.getApplicationContext()
    val remoteConfig = RemoteConfigManager(app.sessionPreferences)
    val db: TelreVelDatabase = buildTelreVelDatabase(app)
    val repository = AppRepository(
        app, app.apiService, db.portraitDao(), db.clotheDao(), db.outfitDao(), db.inputClotheDao(),
        ImageSaver(app, remoteConfig, ClotheImageLoader()), app.sessionPreferences, remoteConfig,
    )
    /**
     * Null until startServer runs, and close skips stopping when no server was started.
     */
    var server: TelreVelServer? = null

    fun startServer(): TelreVelServer =
        TelreVelServer.start(URI(app.getString(R.string.base_url)).port).also { server = it }

    fun close() {
        server?.stop()
        db.close()
    }
}
