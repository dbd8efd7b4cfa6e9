/*
 * Lays out the home screen: a full-screen cropped background, a pager that fills the space above a
 * bottom navigation bar, and, for free users, a progress banner. The pager has one page per
 * HomeTab, and each page is drawn by a new HomePageContent that receives every callback unchanged.
 * The pager state and a composition-bound coroutine scope are created here and shared by the pages
 * and the bottom bar items. That sharing is what lets a bar tap scroll the pager.
 */
package app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.home.NavCallback as ActionLambda
import app.home.StoreCallback as ActionDispatcher
import app.home.OccasionCallback as PairActionDispatcher
import app.navigation.HomeBottomBarItems
import app.ui.progress.ProgressBanner
import com.calvoza.telrevel.R

/**
 * Only forwards what it receives; the callbacks are passed down to each page without change.
 */
class HomeScreenContent(
    private val state: MainUiState,
    private val isEnabled: Boolean,
    private val onItemClick: ActionLambda,
    private val onAction: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onPageChange: ItemCallback,
    private val onSwipe: ItemCallback,
    private val onLoad: ItemCallback,
    private val topContent: ActionLambda,
    private val bottomContent: ActionLambda,
    private val overlay: ActionLambda,
    private val tabs: ActionDispatcher,
    private val onAddClick: () -> Unit,
    private val emptyContent: ActionLambda,
    private val onItemSelected: PairActionDispatcher
) {
    @Composable
    fun Content() {
        // Box stacks children in order, so the background image drawn first stays behind the
        // column.
        Box(
            Modifier.fillMaxSize()
        ) {
            // Background — anchored to entire screen, behind everything
            Image(
                painter = painterResource(R.drawable.background),
                contentDescription = "Background",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // The page count comes from HomeTab.entries, so every page index HomePageContent
            // receives maps to a tab.
            val pagerState = rememberPagerState(pageCount = { HomeTab.entries.size })
            // This scope is cancelled when Content leaves the composition, which stops any pending
            // page animation.
            val coroutineScope = rememberCoroutineScope()
            Column(Modifier.fillMaxSize()) {
                Box(Modifier.fillMaxSize().weight(1f)) {
                    // User swiping is turned off, so pages change only through code such as the
                    // bottom bar items.
                    HorizontalPager(state = pagerState, userScrollEnabled = false) { page ->
                        HomePageContent(
                            isEnabled = isEnabled,
                            onItemClick = onItemClick,
                            onAction = onAction,
                            pagerState = state,
                            onDismiss = onDismiss,
                            onPageChange = onPageChange,
                            onSwipe = onSwipe,
                            onLoad = onLoad,
                            coroutineScope = coroutineScope,
                            listState = pagerState,
                            topContent = topContent,
                            bottomContent = bottomContent,
                            overlay = overlay,
                            tabs = tabs,
                            onAddClick = onAddClick,
                            emptyContent = emptyContent,
                            onItemSelected = onItemSelected
                        ).Content(page)
                    }
                }
                // The colour is ARGB; an alpha of 0xE5 (229 of 255) makes the bar about 90% opaque
                // over the background.
                NavigationBar(containerColor = Color(0xE50D121C)) {
                    HomeBottomBarItems(pagerState, coroutineScope)
                }
            }
        }
        // The banner is emitted after the Box, outside it, and only when allowFreeUser is true;
        // where it lands depends on the caller's layout.
        if (state.allowFreeUser) ProgressBanner(null)
    }
}
