/*
 * Draws the home tab as a fixed top bar, a scrolling list of sections and a pinned button.
 * FittingBlockContent uses the view model it is given or a Koin one, and collects that model's
 * sections state. It then walks HomeSection.entries in declaration order and draws only the
 * sections listed in visibleSections; some of those are also dropped while their lists are empty.
 * Each row starts with SectionHeader, and the clothe, portrait and outfit rows draw their images
 * through ItemImage, which passes the clicked model object to the caller's callback.
 */
package app.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.home2.HomeViewModel
import app.home2.SettingsClickAction
import coil.compose.AsyncImage
import com.calvoza.telrevel.R
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Outfit
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.remote.config.model.HomeSection
import com.calvoza.telrevel.data.remote.config.model.StoreConfig
import org.koin.compose.viewmodel.koinViewModel
import theme.AppColors

/**
 * The home tab's page (HomePageContent calls it as app.home.ui.ExitConfirmDialog; its restart
 * lambda app/home2/FittingBlock.java names it Ya.CursorUtil.FittingBlockContent): a top bar with
 * the premium icon for free users and the settings icon, the sections the remote config makes
 * visible (HomeSection order), built from the sectioned home's view model (Koin:
 * app.home2.HomeViewModel), and the add-portrait button pinned above the bottom bar, the spot the
 * home guide highlights.
 *
 * The parameters keep FittingBlock's order: the premium flag, the settings navigation, the
 * paywall, the (gated) portrait pick, the clicks on a portrait, a clothe and an outfit, the
 * outfit tab, the "See all" navigations of the new clothes, the popular clothes and the
 * portraits, and the click on an online store.
 */
@Composable
fun FittingBlockContent(
    isPremium: Boolean,
    onSettingClick: () -> Unit,
    onOpenPremium: () -> Unit,
    onAddPortrait: () -> Unit,
    onPortraitClick: (Any?) -> Unit,
    onClotheClick: (Any?) -> Unit,
    onOutfitClick: (Any?) -> Unit,
    onSeeAllOutfits: () -> Unit,
    onSeeAllNewClothes: () -> Unit,
    onSeeAllPopular: () -> Unit,
    onSeeAllPortraits: () -> Unit,
    onStoreClick: (Any?) -> Unit,
    modifier: Modifier? = null,
    viewModel: HomeViewModel? = null,
) {
    // A view model passed in takes precedence, so previews and tests can supply their own.
    // Otherwise Koin resolves one scoped to the current ViewModelStoreOwner.
    val model = viewModel ?: koinViewModel<HomeViewModel>()
    // Collection pauses while the lifecycle is below STARTED, so the sections stop updating while
    // the screen is not visible.
    val state by model.sections.collectAsStateWithLifecycle()
    // Keyed on onSettingClick, so the wrapper is rebuilt only when a different callback instance
    // arrives, not on every recomposition.
    val onSettings = remember(onSettingClick) { SettingsClickAction(onSettingClick, 0) }
    Column((modifier ?: Modifier).fillMaxSize()) {
        HomeTopBar(isPremium, onOpenPremium) { onSettings.invoke() }
        // weight(1f) gives the list all the height left after the top bar and the pinned button,
        // so the button never scrolls off screen.
        LazyColumn(Modifier.weight(1f).fillMaxWidth(), contentPadding = PaddingValues(bottom = 16.dp)) {
            // The page order comes from the enum's declaration order, not from visibleSections, so
            // reordering that list does not reorder the page.
            for (section in HomeSection.entries) {
                if (section !in state.visibleSections) continue
                when (section) {
                    // Each item is keyed by its section name, which is unique across the enum.
                    // That keeps each item's state attached to its own section when other sections
                    // appear or vanish.
                    HomeSection.PromotedCollection -> item(section.name) {
                        val names = model.remoteConfig.homePageConfig.collectionName
                        // The title is the remote config's English collection name. If the map is
                        // missing, or has no "en" entry, the bundled string is used instead.
                        val title = names?.get("en") ?: stringResource(R.string.home_section_new)
                        ClotheRow(title, state.promotedCollectionSection.clothes, state.isContentLoading, onSeeAllNewClothes, onClotheClick)
                    }
                    // A visible but empty popular list draws nothing, header included. loading is
                    // passed as false, so this row never shows a spinner.
                    HomeSection.Popular -> if (state.popularItems.isNotEmpty()) item(section.name) {
                        ClotheRow(stringResource(R.string.home_section_popular), state.popularItems, false, onSeeAllPopular, onClotheClick)
                    }
                    // Drawn whenever the section is visible, even with no portraits, because the
                    // add tile is always the row's first entry.
                    HomeSection.YourPortraits -> item(section.name) {
                        PortraitRow(state.userPortraitSummary.latestPortraits, state.userPortraitSummary.totalCount, onAddPortrait, onSeeAllPortraits, onPortraitClick)
                    }
                    // A visible store section with no stores is dropped entirely.
                    HomeSection.OnlineStore -> if (state.storeItems.isNotEmpty()) item(section.name) {
                        StoreRow(state.storeItems, onStoreClick)
                    }
                    // Skipped while the outfits list is empty, even when totalCount is above zero.
                    HomeSection.GeneratedOutfits -> if (state.generatedOutfitsSection.outfits.isNotEmpty()) item(section.name) {
                        OutfitRow(state.generatedOutfitsSection.outfits, state.generatedOutfitsSection.totalCount, onSeeAllOutfits, onOutfitClick)
                    }
                    // This section draws nothing, whether or not it is visible.
                    HomeSection.AiChat -> Unit
                }
            }
        }
        // This button and the add tile in the portraits row both run onAddPortrait.
        Button(
            onClick = onAddPortrait,
            modifier = Modifier.fillMaxWidth().height(72.dp).padding(horizontal = 16.dp, vertical = 8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent),
            shape = RoundedCornerShape(16.dp),
        ) { Text(stringResource(R.string.home_add_portrait), color = Color.White, fontWeight = FontWeight.SemiBold) }
    }
}

@Composable
private fun HomeTopBar(isPremium: Boolean, onOpenPremium: () -> Unit, onSettings: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp, top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The title's weight(1f) takes the free width and pushes the icons to the end of the row.
        Text(stringResource(R.string.app_name), color = AppColors.sectionTitle, fontSize = 22.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
        // Premium users get no premium icon; the settings icon is always shown.
        if (!isPremium) {
            IconButton(onClick = onOpenPremium) {
                // An Unspecified tint keeps the drawable's own colours instead of applying the
                // content colour.
                Icon(painterResource(R.drawable.ic_home_pro), stringResource(R.string.home_premium), tint = Color.Unspecified)
            }
        }
        IconButton(onClick = onSettings) {
            Icon(painterResource(R.drawable.ic_home_menu), stringResource(R.string.home_settings), tint = AppColors.sectionTitle)
        }
    }
}

/** A section's title, its count when given, and its "See all" when given. */
@Composable
private fun SectionHeader(title: String, count: Int?, onSeeAll: (() -> Unit)?) {
    Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp, top = 16.dp, bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, color = AppColors.sectionTitle, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
        // Any non-null count is drawn as a pill badge, zero included.
        if (count != null) {
            Text(
                count.toString(), color = Color.White, fontSize = 12.sp,
                modifier = Modifier.padding(start = 8.dp).background(AppColors.accent, RoundedCornerShape(10.dp)).padding(horizontal = 8.dp, vertical = 2.dp),
            )
        }
        // The spacer pushes See all to the end of the row even when there is no count.
        Spacer(Modifier.weight(1f))
        if (onSeeAll != null) {
            Text(
                stringResource(R.string.home_see_all), color = AppColors.sectionAction, fontSize = 14.sp,
                modifier = Modifier.clip(RoundedCornerShape(8.dp)).clickable(onClick = onSeeAll).padding(8.dp),
            )
        }
    }
}

@Composable
private fun ItemImage(model: Any?, description: String?, tag: String, onClick: () -> Unit, width: Int = 96, height: Int = 128) {
    // The clip comes before background and clickable, so the card colour and the click ripple both
    // follow the 12 dp rounded corners. The default size of 96 by 128 dp matches the add tile in
    // the portraits row.
    AsyncImage(
        model = model,
        contentDescription = description,
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .testTag(tag)
            .size(width.dp, height.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(AppColors.cardBackground)
            .clickable(onClick = onClick),
    )
}

@Composable
private fun ClotheRow(title: String, clothes: List<Clothe>, loading: Boolean, onSeeAll: () -> Unit, onClick: (Any?) -> Unit) {
    SectionHeader(title, null, onSeeAll)
    // The spinner replaces the row only while loading with nothing received yet, so clothes
    // already loaded stay visible during a refresh. For example, loading true with three clothes
    // draws those three clothes.
    if (loading && clothes.isEmpty()) {
        Box(Modifier.fillMaxWidth().height(128.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = AppColors.accent) }
        return
    }
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Ids serve as both lazy keys and test tags. Compose rejects duplicate keys within one
        // list, so the ids must be unique.
        items(clothes, key = { it.id }) { clothe -> ItemImage(clothe.thumbnailUri, null, clothe.id, { onClick(clothe) }) }
    }
}

@Composable
private fun PortraitRow(portraits: List<Portrait>, total: Int, onAdd: () -> Unit, onSeeAll: () -> Unit, onClick: (Any?) -> Unit) {
    // See all appears only when total is above zero, but the badge shows even a zero total. For
    // example, a total of 0 gives a "0" badge and no See all.
    SectionHeader(stringResource(R.string.home_section_portraits), total, if (total > 0) onSeeAll else null)
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The fixed key "add" shares its key space with the portrait ids below.
        item("add") {
            Box(
                Modifier.size(96.dp, 128.dp).clip(RoundedCornerShape(12.dp)).background(AppColors.cardBackground).clickable(onClick = onAdd),
                contentAlignment = Alignment.Center,
            ) { Text("+", color = Color.White, fontSize = 32.sp) }
        }
        items(portraits, key = { it.id }) { portrait ->
            ItemImage(portrait.thumbnailUri, stringResource(R.string.home_portrait), portrait.id, { onClick(portrait) })
        }
    }
}

@Composable
private fun StoreRow(stores: List<StoreConfig>, onClick: (Any?) -> Unit) {
    // Stores get a header with neither a count nor See all.
    SectionHeader(stringResource(R.string.home_section_stores), null, null)
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // No key is given, so store chips are keyed by position, and a reordered list recomposes
        // by index.
        items(stores) { store ->
            Text(
                store.name, color = Color.White, fontSize = 14.sp,
                modifier = Modifier.clip(RoundedCornerShape(20.dp)).background(AppColors.cardBackground).clickable { onClick(store) }
                    .padding(horizontal = 16.dp, vertical = 10.dp),
            )
        }
    }
}

@Composable
private fun OutfitRow(outfits: List<Outfit>, total: Int, onSeeAll: () -> Unit, onClick: (Any?) -> Unit) {
    // The count and See all are always shown here, because the caller reaches this row only when
    // the outfit list is non-empty.
    SectionHeader(stringResource(R.string.home_section_outfits), total, onSeeAll)
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Unlike the raw ids used as clothe and portrait tags, these tags carry an "outfit-"
        // prefix. The images are also larger than in the other rows, at 120 by 160 dp.
        items(outfits, key = { it.id }) { outfit ->
            ItemImage(outfit.resultUrl, stringResource(R.string.home_outfit), "outfit-${outfit.id}", { onClick(outfit) }, width = 120, height = 160)
        }
    }
}
