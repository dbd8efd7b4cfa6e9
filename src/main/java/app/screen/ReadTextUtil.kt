@file:JvmName("ReadTextUtil")

package app.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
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
    // HomeScreenContent emits the free-plan banner into this Box, its one child smaller than the
    // screen: it sits centred just above the navigation bar (Material 3's 80 dp and the system bar
    // inset under it), clear of every tab's controls; the full-size children fill the Box.
    val density = LocalDensity.current
    val aboveNavigationBar = with(density) { 80.dp.roundToPx() } + NavigationBarDefaults.windowInsets.getBottom(density)
    val alignment = Alignment { size, space, _ ->
        IntOffset((space.width - size.width) / 2, (space.height - size.height - aboveNavigationBar).coerceAtLeast(0))
    }
    Box((modifier ?: Modifier).fillMaxSize(), contentAlignment = alignment) {
        HomeScreenContent(
            state, isPremium, onSettingClick, onOpenPremium, onPickPortrait,
            onPortraitClick, onClotheClick, onOutfitClick,
            onNavigateToNewClothes, onNavigateToPopularClothes, onNavigateToPortrait,
            onNavigateImportFromOnlineStore, onPickClothe, onNavigateTraditionalCostumes, onNavigateOccasion,
        ).Content()
        if (state.isLoading) {
            Box(Modifier.fillMaxSize().background(Color(0x99000000)), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.accent)
            }
        }
        SpotlightOverlay(highlightController)
    }
}
