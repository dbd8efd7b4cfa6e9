package app.remoteconfig

import kotlinx.coroutines.CoroutineScope

class RemoteConfigFetchJob(
    private val remoteConfig: RemoteConfigManager
) : suspend (CoroutineScope) -> Unit {

    /** The form the premium gate runs as a withContext block. */
    constructor(remoteConfig: RemoteConfigManager, completion: Any?) : this(remoteConfig)

    override suspend fun invoke(scope: CoroutineScope) = fetch()

    /**
     * Errors are logged inside fetchConfig and never reach this caller.
     */
    suspend fun fetch() {
        remoteConfig.fetchConfig()
    }
}
