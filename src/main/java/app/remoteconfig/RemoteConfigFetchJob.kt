package app.remoteconfig

class RemoteConfigFetchJob(
    private val remoteConfig: RemoteConfigManager
) {

    /**
     * Errors are logged inside fetchConfig and never reach this caller.
     */
    suspend fun fetch() {
        remoteConfig.fetchConfig()
    }
}
