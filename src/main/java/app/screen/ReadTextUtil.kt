@file:JvmName("ReadTextUtil")

package app.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
    Box((modifier ?: Modifier).fillMaxSize(), contentAlignment = Alignment.TopCenter) {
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
