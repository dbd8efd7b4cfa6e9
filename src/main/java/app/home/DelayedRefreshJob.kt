/*
 * Private extension on StateSource that calls refreshStateSource with 2.
 */
package app.home

private suspend fun StateSource.delayedRefreshJob() {
    refreshStateSource(2)
}
