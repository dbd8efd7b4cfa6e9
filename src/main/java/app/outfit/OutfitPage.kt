/*
 * Draws the saved outfits as cropped cards in a lazy column, below a title row and a new-outfit
 * button, and picks what to show from the view model's state flow. A second flow of menu events
 * drives two side paths: a Shared event launches the share step, keyed on that event, while Saved
 * and Downloaded show a message at the bottom. Each card owns its menu's open state. It hands that
 * state, together with the action and the variant number, to OutfitActionCallback, so a menu item
 * can close the menu itself.
 */
package app.outfit

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.telrevel.editor.EditorIntents
import coil.compose.AsyncImage
import com.calvoza.telrevel.R
import com.calvoza.telrevel.data.model.Outfit
import org.koin.compose.viewmodel.koinViewModel
import theme.AppColors

/**
 * The outfit page of home's outfit tab (com.facebook.appevents.i_2.g in the decompiled code,
 * restart lambda OutfitScreenWrapper): the saved outfits from Room, newest first, each with its
 * menu (edit in the editor, save to a file, share, delete), and the message of each menu result
 * for as long as the view model holds it. [onNewOutfit] starts a new outfit (home's free-user
 * gate); a tap on an outfit goes to [onOpenOutfit]; [isPremium] and [onOpenPremium] are home's
 * premium state and paywall, which this page does not use.
 */
@Composable
fun OutfitPage(
    isPremium: Boolean,
    onNewOutfit: () -> Unit,
    onOpenOutfit: (Any?) -> Unit,
    onSettingClick: () -> Unit,
    onOpenPremium: () -> Unit,
    modifier: Modifier? = null,
    viewModel: OutfitViewModel? = null,
) {
    // A view model passed in wins; otherwise Koin supplies the one held by the current owner.
    val model = viewModel ?: koinViewModel<OutfitViewModel>()
    val context = LocalContext.current
    val state by model.state.collectAsState()
    // Kept as a State rather than delegated, because shareOutfitImage takes the State object
    // itself; event is the value read in this composition.
    val eventState = model.events.collectAsState()
    val event = eventState.value
    // A Shared result is handed to the share sheet once; shareOutfitImage puts events back to Reset.
    LaunchedEffect(event) { if (event is ActionMenuUiState.Shared) shareOutfitImage(context, model, eventState) }
    // Remembered per context, so cards get the same lambda across recompositions; the outfit's id
    // goes in the editor intent's last slot.
    val onEdit = remember(context) { { outfit: Outfit -> context.startActivity(EditorIntents.create(context, null, null, outfit.id)) } }
    // A null modifier falls back to a plain Modifier. The Box lets the event message below draw
    // over the list.
    Box((modifier ?: Modifier).fillMaxSize()) {
        Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp, top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.outfits_title), color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                IconButton(onClick = onSettingClick) {
                    Icon(painterResource(R.drawable.ic_outfit_settings), stringResource(R.string.outfits_settings), tint = Color.White)
                }
            }
            // The button is centred in the column and forwards straight to onNewOutfit.
            Button(
                onClick = onNewOutfit,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent),
            ) {
                Icon(painterResource(R.drawable.ic_outfit_new), contentDescription = null, tint = Color.White)
                Text(stringResource(R.string.outfits_new_outfit), color = Color.White, modifier = Modifier.padding(start = 8.dp))
            }
            // Initial draws nothing under the button. An empty Success shows the empty text
            // instead of a list, and Error prints the state's message as it is.
            when (val current = state) {
                is OutfitUiState.Success -> if (current.outfits.isEmpty()) {
                    Text(stringResource(R.string.outfits_empty), color = Color.White, modifier = Modifier.padding(16.dp))
                } else {
                    LazyColumn(contentPadding = PaddingValues(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        // Keying by outfit id keeps each card's remembered menu state with its
                        // outfit, not with its position, when rows are deleted or reordered.
                        items(current.outfits, key = { it.id }) { outfit ->
                            OutfitCard(outfit, onOpenOutfit, onEdit, model::saveOutfitToFile, model::shareOutfit, model::deleteOutfit)
                        }
                        // The footer follows the last card and exists only when there is at least
                        // one outfit.
                        item(content = OutfitListFooter)
                    }
                }
                is OutfitUiState.Error -> Text(current.message, color = Color.White, modifier = Modifier.padding(16.dp))
                OutfitUiState.Initial -> Unit
            }
        }
        // Only Saved and Downloaded have a message; Shared and every other event give null, and
        // nothing is shown.
        val message = when (event) {
            ActionMenuUiState.Saved -> R.string.outfit_saved
            ActionMenuUiState.Downloaded -> R.string.outfit_downloaded
            else -> null
        }
        // The message stays up for as long as events holds that value; nothing here times it out.
        if (message != null) {
            Text(
                stringResource(message),
                color = Color.White,
                modifier = Modifier.align(Alignment.BottomCenter).padding(24.dp)
                    .background(Color(0xE515171C), RoundedCornerShape(12.dp)).padding(horizontal = 16.dp, vertical = 10.dp),
            )
        }
    }
}

/**
 * One outfit: its result image (a tap opens it) and, behind the menu icon, the dropdown of edit,
 * save, share and delete; each item closes the menu, runs its action and logs its event
 * (OutfitActionCallback).
 */
@Composable
fun OutfitCard(
    outfit: Outfit,
    onOpen: (Any?) -> Unit,
    onEdit: (Outfit) -> Unit,
    onSave: (Outfit) -> Unit,
    onShare: (Outfit) -> Unit,
    onDelete: (Outfit) -> Unit,
) {
    // One per card, and shared with each OutfitActionCallback, which is how a menu item closes
    // this menu.
    val expanded: MutableState<Boolean> = remember { mutableStateOf(false) }
    // Cards are three quarters as wide as they are tall, so a card 300 dp wide is 400 dp high; the
    // test tag carries the outfit's id.
    Box(Modifier.fillMaxWidth().aspectRatio(0.75f).clip(RoundedCornerShape(16.dp)).background(AppColors.itemBackground).testTag("outfit-${outfit.id}")) {
        // Only the image opens the outfit. The menu box is a later child, so it sits on top and
        // takes its own taps.
        AsyncImage(outfit.resultUrl, null, Modifier.fillMaxSize().clickable { onOpen(outfit) }, contentScale = ContentScale.Crop)
        Box(Modifier.align(Alignment.TopEnd).padding(4.dp)) {
            IconButton(onClick = { expanded.value = true }) {
                Icon(painterResource(R.drawable.ic_outfit_more), "Menu", tint = Color.Unspecified)
            }
            // Tapping outside only closes the menu; no action runs.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                shape = RoundedCornerShape(16.dp),
                containerColor = Color.White.copy(alpha = 0.9f),
            ) {
                // The three lists share one order, so one index picks an action together with its
                // own label and icon.
                val actions = listOf(onEdit, onSave, onShare, onDelete)
                val texts = with(OutfitMenuContents) { listOf(firstText, secondText, thirdText, fourthText) }
                val icons = with(OutfitMenuContents) { listOf(firstIcon, secondIcon, thirdIcon, fourthIcon) }
                // The variant index, 0 to 3, goes to OutfitActionCallback along with the action,
                // the outfit and the menu state.
                for (variant in 0..3) {
                    // Remembered on the action and the outfit, so a new callback is built only
                    // when one of them changes.
                    val click = remember(actions[variant], outfit) { OutfitActionCallback(actions[variant], outfit, expanded, variant) }
                    DropdownMenuItem(text = texts[variant], onClick = click, leadingIcon = icons[variant])
                }
            }
        }
    }
}
