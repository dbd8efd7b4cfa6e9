/*
 * Turns picked-image results from deepLinkHandler into portrait uploads and ignores every other
 * result type.
 */
package app.home

import android.net.Uri
import androidx.lifecycle.viewModelScope
import events.PickedImage
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

public suspend fun HomeViewModel.startResultCollector() {
  deepLinkHandler.results.collectLatest { settings ->
    if (settings is PickedImage) {
      val uri = Uri.parse(settings.uri)
      // Launched separately so that collectLatest does not cancel an upload when a newer result
      // arrives.
      viewModelScope.launch {
        uploadPortraitJob(uri, settings.label)
      }
    }
  }
}
