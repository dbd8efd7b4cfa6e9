@file:JvmName("ReadTextUtil")

package app.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import app.home.HomeScreenContent
import app.home.MainUiState
import app.spotlight.HighlightController
import app.spotlight.SpotlightOverlay
import theme.AppColors

/**
 * The stateless home screen (its restart lambda is app/home/ScreenContentLambda.java, whose
 * parameter order this keeps): the pager shell HomeScreenContent, a progress overlay while a
 * picked portrait uploads, and the coach mark of [highlightController] over everything.
 */
@Composable
fun read(
    highlightController: HighlightController,
    state: MainUiState,
    isPremium: Boolean,
    onSettingClick: () -> Unit,
    onOpenPremium: () -> Unit,
    onPickPortrait: () -> Unit,
    onPortraitClick: (Any?) -> Unit,
    onClotheClick: (Any?) -> Unit,
    onOutfitClick: (Any?) -> Unit,
    onPickClothe: () -> Unit,
    onNavigateTraditionalCostumes: () -> Unit,
    onNavigateOccasion: (Any?, Any?) -> Unit,
    onNavigateImportFromOnlineStore: (String?) -> Unit,
    onNavigateToNewClothes: () -> Unit,
    onNavigateToPopularClothes: () -> Unit,
    onNavigateToPortrait: () -> Unit,
    modifier: Modifier? = null,
) {
    Box((modifier ?: Modifier).fillMaxSize()) {
        // HomeScreenContent emits the free-plan banner after its full-size home: the banner takes its
        // own height at the top, on the pages' dark colour below the status bar, and the home with its
        // navigation bar gets the rest, so the banner lies over none of the pages.
        Layout(
            content = {
                // The pages lie on the home's dark background: a top bar's title (Material's titleLarge,
                // otherwise in the light scheme's dark onSurface) takes the home's title colour.
                val typography = MaterialTheme.typography.run { copy(titleLarge = titleLarge.copy(color = AppColors.sectionTitle)) }
                MaterialTheme(typography = typography) {
                    HomeScreenContent(
                        state, isPremium, onSettingClick, onOpenPremium, onPickPortrait,
                        onPortraitClick, onClotheClick, onOutfitClick,
                        onNavigateToNewClothes, onNavigateToPopularClothes, onNavigateToPortrait,
                        onNavigateImportFromOnlineStore, onPickClothe, onNavigateTraditionalCostumes, onNavigateOccasion,
                    ).Content()
                }
            },
            modifier = if (state.allowFreeUser) Modifier.background(Color(0xFF0D121C)).windowInsetsPadding(WindowInsets.statusBars) else Modifier,
        ) { measurables, constraints ->
            val banner = measurables.getOrNull(1)?.measure(constraints.copy(minWidth = 0, minHeight = 0))
            val home = measurables[0].measure(constraints.copy(minHeight = 0, maxHeight = constraints.maxHeight - (banner?.height ?: 0)))
            layout(constraints.maxWidth, constraints.maxHeight) {
                banner?.place((constraints.maxWidth - banner.width) / 2, 0)
                home.place(0, banner?.height ?: 0)
            }
        }
        if (state.isLoading) {
            Box(Modifier.fillMaxSize().background(Color(0x99000000)), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.accent)
            }
        }
        SpotlightOverlay(highlightController)
    }
}
