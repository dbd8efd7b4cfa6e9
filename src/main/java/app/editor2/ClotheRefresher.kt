/*
 * Private suspend helper that tells the given repository to refresh.
 */
package app.editor2

import app.repository.ClotheRepository

private suspend fun clotheRefresher(repository: ClotheRepository) {
    repository.refresh()
}
