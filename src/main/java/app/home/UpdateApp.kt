/*
 * Event carrying the parsed version config, emitted by checkVersionJob for a forced or new update.
 */
package app.home

import com.calvoza.telrevel.data.remote.config.model.VersionConfig

data class UpdateApp(val versionConfig: VersionConfig) : MainEvent()
