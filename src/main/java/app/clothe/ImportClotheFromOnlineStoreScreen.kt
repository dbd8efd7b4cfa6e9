/*
 * Draws a row of stores, the chosen store's page and a strip of the product images found on it,
 * all from ClotheViewModel's state flows. Choosing a store writes its url into the WebViewState,
 * which loads the page. The page client and the bridge send found image urls back to the view
 * model, and the strip shows them. When a picked image's download sets detectState to
 * ImageSuccess, an effect clears that state and then navigates with the image's uri.
 */
package app.clothe

import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.wardrobe.ui2.WardrobeUi
import app.webview.EmptyContent
import app.webview.UrlContent
import app.webview.WebNavigator
import app.webview.WebViewState
import coil.compose.AsyncImage
import com.calvoza.telrevel.R
import com.calvoza.telrevel.data.remote.config.model.StoreConfig
import theme.AppColors

/**
 * The import of a clothe from an online store: the stores of the remote config in a row, the
 * chosen store's page in a WebView (its script injected by [WebViewPageClient], its messages
 * received by [JsBridge]), and the product images found there. A tapped image is downloaded to a
 * temp file and its uri handed to [onNavigate] (the crop screen); leaving deletes the temp files.
 * [onCreated] sets the WebView up when it is created (the app's settings and user agent).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImportClotheFromOnlineStoreScreen(
    onNavigateUp: () -> Unit,
    onNavigate: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ClotheViewModel,
    onCreated: (WebView) -> Unit = {},
) {
    val uiState by viewModel.uiState.collectAsState()
    val detected by viewModel.detectedImages.collectAsState()
    val detect by viewModel.detectState.collectAsState()
    val scope = rememberCoroutineScope()
    // The page starts empty, and nothing loads until a store is chosen.
    val webViewState = remember { WebViewState(EmptyContent.EMPTY) }
    val navigator = remember { WebNavigator(scope) }
    // Both this error flag and the progress below are plain state holders given to the two
    // clients. The clients write them, and this composable only reads them. Progress runs from 0
    // to 100.
    val mainFrameError = remember { mutableStateOf(false) }
    val progress = remember { mutableFloatStateOf(0f) }
    val webViewRef = remember { mutableStateOf<WebView?>(null) }
    // The page client reads the chosen store's script from here when a page finishes.
    val config = remember { mutableStateOf(uiState) }.also { it.value = uiState }
    // Keyed on the view model, so a different view model gets a new client and a bridge bound to
    // its onBridgeMessage.
    val client = remember(viewModel) {
        WebViewPageClient(mainFrameError, JsBridge(viewModel::onBridgeMessage), config, webViewRef, viewModel)
    }
    val chromeClient = remember { WebProgressClient(progress, webViewRef) }
    // The system back handler and the toolbar arrow share this lambda, so both clear the view
    // model's state before navigating up.
    val leave = {
        viewModel.leave()
        onNavigateUp()
    }

    // Runs again only when the chosen store changes. A store with a null url leaves the current
    // page as it is.
    LaunchedEffect(uiState.selectedStore) {
        uiState.selectedStore?.url?.let { webViewState.component.value = UrlContent(it) }
    }
    // The view model forgets the result before navigating, so detect becomes None. When the effect
    // runs again, or the screen comes back, the same ImageSuccess cannot navigate a second time.
    LaunchedEffect(detect) {
        (detect as? ImageSuccess)?.let {
            viewModel.onImageHandedOn()
            onNavigate(it.imageUri.toString())
        }
    }
    // Enabled only while the navigator cannot go back. As long as the page has history, this
    // handler does not call leave.
    BackHandler(!navigator.canGoBack.value, leave)

    Column(modifier.fillMaxSize().background(AppColors.unselectedBackground)) {
        TopAppBar(
            title = { Text(stringResource(R.string.store_import_title)) },
            navigationIcon = {
                IconButton(onClick = leave) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.store_back))
                }
            },
        )
        // Until loadStoreConfig fills the list, the stores are empty, so this message also shows
        // briefly at start.
        if (uiState.stores.isEmpty()) {
            Text(stringResource(R.string.store_no_stores), Modifier.padding(16.dp), color = AppColors.secondaryText)
        }
        LazyRow(contentPadding = PaddingValues(16.dp, 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(uiState.stores) { store ->
                StoreItem(store, store == uiState.selectedStore, viewModel::setSelectedStore)
            }
        }
        // Shown only while a store is chosen and loading is below 100. For example, 45 fills 0.45
        // of the bar.
        if (uiState.selectedStore != null && progress.floatValue < 100f) {
            LinearProgressIndicator(progress = { progress.floatValue / 100f }, modifier = Modifier.fillMaxWidth())
        }
        Box(Modifier.weight(1f).fillMaxWidth()) {
            // The page and chrome clients built above are handed in here; they update
            // mainFrameError and progress.
            WardrobeUi.webViewContent(
                webViewState,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT),
                Modifier.fillMaxSize().testTag("store_page"),
                true,
                navigator,
                onCreated,
                { _: WebView -> },
                client,
                chromeClient,
                null,
            )
            // The error message is drawn over the page in the same Box, and reload asks the
            // navigator to load the current page again.
            if (mainFrameError.value) {
                Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(stringResource(R.string.store_page_error), color = AppColors.primaryText)
                    TextButton(onClick = navigator::reload) { Text(stringResource(R.string.store_reload)) }
                }
            }
            // pickImage sets isLoading for the length of its download. The thumbnails below are
            // disabled while it is set, so a second tap cannot start another download.
            if (uiState.isLoading) {
                CircularProgressIndicator(Modifier.align(Alignment.Center), color = AppColors.accent)
            }
        }
        // The list is already free of duplicates and oldest first, as addDetectedImages keeps it.
        // Each url is also its thumbnail's test tag.
        if (detected.isNotEmpty()) {
            Text(
                stringResource(R.string.store_detected_images, detected.size),
                Modifier.padding(16.dp, 8.dp, 16.dp, 0.dp),
                color = AppColors.primaryText,
            )
            LazyRow(contentPadding = PaddingValues(16.dp, 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(detected) { url ->
                    AsyncImage(
                        url,
                        stringResource(R.string.store_detected_image),
                        Modifier.size(72.dp).clip(RoundedCornerShape(8.dp)).background(AppColors.selectedBackground)
                            .clickable(enabled = !uiState.isLoading) { viewModel.pickImage(url) }.testTag(url),
                    )
                }
            }
        }
    }
}

/** One store of the row: its name, highlighted when it is the store shown. */
@Composable
fun StoreItem(store: StoreConfig, selected: Boolean, onSelect: (StoreConfig) -> Unit, modifier: Modifier = Modifier) {
    // Both the background and the text colour change with the selection. Padding comes after
    // clickable, so taps on the padding also select the store.
    Text(
        store.name,
        modifier
            .clip(RoundedCornerShape(16.dp))
            .background(if (selected) AppColors.selectedBackground else AppColors.outline)
            .clickable { onSelect(store) }
            .padding(12.dp, 6.dp),
        color = if (selected) AppColors.accent else AppColors.primaryText,
    )
}
