/*
 * Draws the content of one of four composable UIs from a single holder whose six untyped slots are
 * read differently depending on caseIndex: an image result sheet, a result card, a filter sheet
 * and a four-item outfit dropdown. Each branch casts the slots it needs to concrete types, wraps
 * the callbacks in small action objects kept with remember, and hands them to buttons or menu
 * items. The two sheet branches share a layout: a drag handle, a header with a close button and a
 * centred title, a weighted middle area and a bottom row of buttons. The sheet actions all receive
 * the same coroutine scope and SheetState. The filter branch also keeps one mutable selection
 * state that its chips, its reset button and its apply button share.
 */
package app.editor2

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.ContextUriAction
import app.common.IgnoreCallback
import app.control.ResultController
import app.filter.FilterOptionChips
import app.filter.FilterSheetContents
import app.model.ResultItem
import app.outfit.OutfitMenuAction
import app.outfit.OutfitMenuContents
import app.results.CardClickHandler
import app.selection.FilterSelection
import app.ui.common.HorizontalSpace
import app.ui.common.VerticalSpace
import app.ui.components.ActionButton
import app.ui.components.IconActionButton
import app.ui.theme.CardContainer
import app.ui.theme.SheetHandle
import app.ui.theme.TextPrimary
import app.ui.theme.TextSecondary
import com.facebook.appevents.g_2
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.Outfit
import kotlinx.coroutines.CoroutineScope

/** Content lambda shared by the editor sheets, a result card and the outfit menu; the case index selects which one is drawn. */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
class SheetLambda(
    val payload: Any?,
    val scope: Any?,
    val state: Any?,
    val action: Function<*>,
    val extra: Any?,
    val callback: Any?,
    val caseIndex: Int
) {

    /**
     * Builds the card case by placing each argument in the slot CardContent reads: the item goes
     * in payload, onDismiss in action, the controller in extra and onSelect in callback, with
     * caseIndex fixed at 1.
     */
    constructor(
        item: ResultItem,
        scope: CoroutineScope,
        sheetState: SheetState,
        controller: ResultController,
        onDismiss: () -> Unit,
        onSelect: Function1<*, *>
    ) : this(item, scope, sheetState, onDismiss, controller, onSelect, 1)

    /**
     * This is the only entry point, and it must be called inside a ColumnScope. Each branch below
     * casts the slots to the types it expects, so a slot holding any other type fails at the cast
     * with a ClassCastException when the content is composed.
     */
    @Composable
    fun ColumnScope.Content() {
        // Only 0, 1 and 2 have their own branch. Any other value, negative ones included, falls
        // through to the dropdown, so 3 or 7 both draw the outfit menu.
        when (caseIndex) {
            0 -> ModalSheetContent()
            1 -> CardContent()
            2 -> FilterSheetContent()
            else -> DropdownContent()
        }
    }

    /**
     * Slot use in this case: payload is a nullable Uri, scope is the coroutine scope, state is the
     * sheet state, action is the dismiss callback, extra is the first button's callback and
     * callback is the second button's callback.
     */
    @Composable
    private fun ModalSheetContent() {
        val coroutineScope = scope as CoroutineScope
        val sheetState = state as SheetState
        val onDismiss = action as () -> Unit
        // A null payload is allowed here, because the cast is to a nullable Uri, and the null is
        // passed unchanged to ResultImage and to ContextUriAction.
        val uri = payload as Uri?
        Column(modifier = Modifier.fillMaxSize()) {
            // drag handle
            Box(
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 8.dp)
                    .width(40.dp)
                    .height(6.dp)
                    .background(SheetHandle, RoundedCornerShape(20.dp))
            )
            VerticalSpace(4)
            Box(modifier = Modifier.fillMaxWidth()) {
                // The close action is keyed on the scope, the sheet state and onDismiss, so it is
                // rebuilt only when one of them changes. It is not recreated on every
                // recomposition.
                val closeSheet = remember(coroutineScope, sheetState, onDismiss) {
                    SheetHideAction(coroutineScope, sheetState, onDismiss, 0)
                }
                // The icon button sits at the Box's top-start, and the title Row below is centred
                // across the full width, so the title stays centred however wide the button is.
                IconButton(onClick = closeSheet, content = ResultSheetContents.closeIcon)
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(2131230865),
                        contentDescription = null,
                        tint = Color.Green
                    )
                    HorizontalSpace(6)
                    Text(
                        text = stringResource(2131952459),
                        color = TextPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
            // weight(1f) gives this image area all the height left after the header and the bottom
            // buttons, so the buttons stay pinned to the bottom of the sheet.
            Box(
                modifier = Modifier.fillMaxSize().weight(1f).padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                Card(
                    modifier = Modifier.fillMaxSize(),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = CardContainer)
                ) {
                    ResultImage(uri)
                }
            }
            VerticalSpace(12)
            val context = LocalContext.current
            val primaryText = stringResource(2131952458)
            // Keyed on context and uri, so tapping the button always acts on the Uri that is
            // currently shown.
            val onPrimaryClick = remember(context, uri) { ContextUriAction(11, context, uri) }
            // These arguments are passed by position: the label, the click action, the modifier, a
            // height of 58.dp, 0L, the icon content, null and false.
            IconActionButton(
                primaryText,
                onPrimaryClick,
                Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                58.dp,
                0L,
                ResultSheetContents.primaryButtonIcon,
                null,
                false
            )
            VerticalSpace(12)
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The first button wraps its callback in a SheetHideAction, built from the same
                // scope and sheet state as the close button, so its click goes through the sheet
                // before onFirstAction.
                val onFirstAction = extra as () -> Unit
                val hideThenFirstAction = remember(coroutineScope, sheetState, onFirstAction) {
                    SheetHideAction(coroutineScope, sheetState, onFirstAction, 1)
                }
                OutlinedButton(
                    onClick = hideThenFirstAction,
                    modifier = Modifier.height(48.dp).fillMaxWidth().weight(1f),
                    shape = RoundedCornerShape(12.dp),
                    content = ResultSheetContents.firstActionContent
                )
                HorizontalSpace(8)
                val onSecondAction = callback as () -> Unit
                // Unlike the first button, this one is built without the scope or the sheet state,
                // and it depends only on onSecondAction.
                val secondActionClick = remember(onSecondAction) { InvokeAction(onSecondAction, 8) }
                // Both outlined buttons carry weight(1f), so with the 8.dp gap between them they
                // split the row width equally.
                OutlinedButton(
                    onClick = secondActionClick,
                    modifier = Modifier.height(48.dp).fillMaxWidth().weight(1f),
                    shape = RoundedCornerShape(12.dp),
                    content = ResultSheetContents.secondActionContent
                )
            }
            VerticalSpace(16)
        }
    }

    /**
     * Slot use in the card case: payload is the ResultItem, extra is the ResultController, action
     * is the dismiss callback and callback is onSelect, matching the secondary constructor.
     */
    @Composable
    private fun CardContent() {
        val coroutineScope = scope as CoroutineScope
        val sheetState = state as SheetState
        val controller = extra as ResultController
        val onDismiss = action as () -> Unit
        val onSelect = callback as Function1<*, *>
        // The click handler is keyed on all five of its inputs, so it is recreated only when the
        // scope, the sheet state, the controller or either callback changes.
        val onItemClick = remember(coroutineScope, sheetState, controller, onDismiss, onSelect) {
            CardClickHandler(coroutineScope, sheetState, controller, onDismiss, onSelect)
        }
        // Both IgnoreCallback instances are remembered with no keys, so each keeps a single
        // instance for as long as this content stays in composition.
        val firstIgnored = remember { IgnoreCallback(20) }
        val secondIgnored = remember { IgnoreCallback(21) }
        // This call receives the item, the click handler and the two IgnoreCallback instances as
        // its third, ninth and tenth arguments. Its remaining arguments are fixed false or null
        // values.
        g_2.a(
            payload as ResultItem,
            false,
            onItemClick,
            null,
            false,
            null,
            false,
            false,
            firstIgnored,
            secondIgnored
        )
    }

    /**
     * Slot use in the filter case: payload is an optional starting FilterSelection, extra is the
     * Filter whose options are listed, action is the dismiss callback and callback is the apply
     * callback.
     */
    @Composable
    private fun FilterSheetContent() {
        // The mutable selection is keyed on the starting selection, so edits survive
        // recomposition, and a different selection object passed in starts a fresh state. A null
        // payload starts from a default FilterSelection().
        val initialSelection = payload as FilterSelection?
        val filterState = remember(initialSelection) {
            mutableStateOf(initialSelection ?: FilterSelection())
        }
        val coroutineScope = scope as CoroutineScope
        val sheetState = state as SheetState
        val onDismiss = action as () -> Unit
        val filter = extra as Filter
        val onApply = callback as Function1<*, *>
        Column(modifier = Modifier.fillMaxSize()) {
            // drag handle
            Box(
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 8.dp)
                    .width(40.dp)
                    .height(6.dp)
                    .background(SheetHandle, RoundedCornerShape(20.dp))
            )
            VerticalSpace(4)
            Box(modifier = Modifier.fillMaxWidth()) {
                val closeSheet = remember(coroutineScope, sheetState, onDismiss) {
                    SheetHideAction(coroutineScope, sheetState, onDismiss, 3)
                }
                IconButton(onClick = closeSheet, content = FilterSheetContents.closeIcon)
                Text(
                    text = stringResource(2131951812),
                    modifier = Modifier.align(Alignment.Center),
                    color = TextPrimary,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            // This scrolling column takes the weighted middle height, so the reset and apply row
            // below it always stays visible even when the four option groups are taller than the
            // sheet.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                VerticalSpace(16)
                Text(
                    text = stringResource(2131951759),
                    color = TextSecondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall
                )
                VerticalSpace(8)
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The four chip groups pass indices 0 to 3 with the same filter and
                    // filterState, so each group edits one shared selection rather than a copy of
                    // its own.
                    FilterOptionChips(filter, filterState, 0)
                }
                Spacer(Modifier.height(24.dp))
                Text(
                    text = stringResource(2131951761),
                    color = TextSecondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall
                )
                VerticalSpace(8)
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    FilterOptionChips(filter, filterState, 1)
                }
                Spacer(Modifier.height(24.dp))
                Text(
                    text = stringResource(2131951762),
                    color = TextSecondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall
                )
                VerticalSpace(8)
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    FilterOptionChips(filter, filterState, 2)
                }
                Spacer(Modifier.height(24.dp))
                Text(
                    text = stringResource(2131951760),
                    color = TextSecondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall
                )
                VerticalSpace(8)
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    FilterOptionChips(filter, filterState, 3)
                }
            }
            // This row sits below the scrolling area with a 16.dp top gap. Only the apply button
            // carries a weight, so the reset button keeps its natural width and apply fills the
            // rest of the row.
            Row(
                modifier = Modifier.padding(top = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The reset action is given the same filterState as the chips, so whatever it
                // changes appears in every chip group on the next recomposition.
                val resetSelection = remember(filterState) { ResetSelectionAction(filterState, 11) }
                OutlinedButton(
                    onClick = resetSelection,
                    modifier = Modifier.height(48.dp),
                    shape = RoundedCornerShape(12.dp),
                    content = FilterSheetContents.resetContent
                )
                HorizontalSpace(8)
                val applyText = stringResource(2131951774)
                // The apply action is given the scope, the sheet state, onDismiss, onApply and the
                // live filterState, so it works on the selection as it is at the moment of the
                // click.
                val applyFilter = remember(coroutineScope, sheetState, onDismiss, onApply, filterState) {
                    ApplyFilterAction(coroutineScope, sheetState, onDismiss, onApply, filterState)
                }
                ActionButton(
                    text = applyText,
                    onClick = applyFilter,
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    height = 48.dp
                )
            }
            VerticalSpace(16)
        }
    }

    /**
     * Slot use in the dropdown case: scope is the Outfit, callback is the shared expanded state,
     * and payload, state, action and extra hold the four item handlers, read in that order.
     */
    @Composable
    private fun DropdownContent() {
        // Here the outfit cast does not allow null, so a null scope fails at this line.
        val outfit = scope as Outfit
        val expanded = callback as MutableState<*>

        val onFirst = payload as Function1<*, *>
        // Every item gets the same outfit and expanded state, and they differ only in their
        // handler and the index 0 to 3 passed to OutfitMenuAction. Each action is keyed on its
        // handler and the outfit.
        val firstClick = remember(onFirst, outfit) { OutfitMenuAction(onFirst, outfit, expanded, 0) }
        DropdownMenuItem(
            text = OutfitMenuContents.firstText,
            onClick = firstClick,
            leadingIcon = OutfitMenuContents.firstIcon
        )

        // The second item's handler is read from the state slot, which the sheet branches use for
        // the SheetState.
        val onSecond = state as Function1<*, *>
        val secondClick = remember(onSecond, outfit) { OutfitMenuAction(onSecond, outfit, expanded, 1) }
        DropdownMenuItem(
            text = OutfitMenuContents.secondText,
            onClick = secondClick,
            leadingIcon = OutfitMenuContents.secondIcon
        )

        // The third item's handler is read from the action slot, which the sheet branches use for
        // the dismiss callback.
        val onThird = action as Function1<*, *>
        val thirdClick = remember(onThird, outfit) { OutfitMenuAction(onThird, outfit, expanded, 2) }
        DropdownMenuItem(
            text = OutfitMenuContents.thirdText,
            onClick = thirdClick,
            leadingIcon = OutfitMenuContents.thirdIcon
        )

        // The fourth item's handler is read from the extra slot, completing the mapping in which
        // the menu uses every slot except scope for its handlers and expanded state.
        val onFourth = extra as Function1<*, *>
        val fourthClick = remember(onFourth, outfit) { OutfitMenuAction(onFourth, outfit, expanded, 3) }
        DropdownMenuItem(
            text = OutfitMenuContents.fourthText,
            onClick = fourthClick,
            leadingIcon = OutfitMenuContents.fourthIcon
        )
    }
}
