package app.telrevel.ui

/**
 * Only awaits state.b(), the same body as retrySuspendJob.
 */
public suspend fun loadSuspendJob(
    state: L.V1_2,
) {
    state.b()
}
