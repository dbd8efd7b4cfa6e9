/*
 * Loads the traditional costume list that remote config points to. It tries an in-memory cache
 * keyed by version first, then a versioned JSON file in the cache directory, then downloads from
 * the configured url. A failure to parse the config returns ErrorResult(400) at once, and a
 * missing or empty url yields an empty success list.
 */
package app.repository

import app.json.JsonParser
import app.logging.Logger
import app.network.api.ApiResult
import app.network.api.ErrorResult
import app.network.api.SuccessResult
import app.remoteconfig.RemoteConfigManager
import com.calvoza.telrevel.data.remote.config.model.TraditionalCostumeConfig
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import java.io.File

internal suspend fun AppRepository.fetchTraditionalCostumes(): ApiResult<*> {
    val config =
        try {
            remoteConfig.parseConfig(
                TraditionalCostumeConfig::class.java,
                RemoteConfigManager.getInstance().getString("TRADITIONAL_COSTUME_CONFIG"),
            ) ?: TraditionalCostumeConfig(null, null)
        } catch (e: Exception) {
            Logger.instance.error(e)
            return ErrorResult(400, e)
        }

    return try {
        val url = config.url
        val version = config.version
        if (url.isNullOrEmpty()) return SuccessResult(emptyList<TraditionalCostume>())

        // Reuse the costumes already parsed for this version
        cache[version]?.let {
            return SuccessResult(it)
        }

        val cacheDir = context.cacheDir
        // Version 3 gives traditional_costumes_v3.json, and a null version gives
        // traditional_costumes_vnull.json.
        val fileName = "traditional_costumes_v$version.json"
        val cachedFile = File(cacheDir, fileName)

        val jsonString =
            if (cachedFile.exists()) {
                cachedFile.readText()
            } else {
                // Xoá cache cũ của các version khác đối với traditional costume
                cacheDir
                    .listFiles()
                    ?.filter { it.name.startsWith("traditional_costumes_v") }
                    ?.forEach { it.delete() }

                // If the download or parse fails, no new file is written, so the next call goes to
                // the network again. Files for other versions are already deleted by this point.
                apiService.fetchRawResponse(url).string()
            }

        val parser = JsonParser()
        val dtos: Array<TraditionalCostume> =
            parser.fromJson(
                Array<TraditionalCostume>::class.java,
                jsonString,
            )
        val list = dtos.toList()
        // The file is written only after the downloaded body parses.
        if (!cachedFile.exists()) cachedFile.writeText(jsonString)

        Logger.instance.debug("Traditional costumes: ${list.size}")
        // Storing the list under its version lets later calls in this process skip both the file
        // read and the download.
        cache[version] = list
        SuccessResult(list)
    } catch (e: Exception) {
        Logger.instance.error(e)
        ErrorResult(400, e)
    }
}
