package app.telrevel.ui

/**
 * Only awaits state.b(), the same body as loadSuspendJob.
 */
public suspend fun retrySuspendJob(
    state: L.V1_2,
) {
    state.b()
}
