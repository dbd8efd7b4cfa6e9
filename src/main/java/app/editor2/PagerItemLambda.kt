/*
 * Serves as the per-item composable body for two pagers or lists, selected by a private kind code
 * that each secondary constructor sets. Kind 0 draws one of two clothing list screens per page
 * index from editor and content state. Kind 1 draws one asset tile per index from paged assets,
 * the selection and picker state. The untyped fields are cast back to what their constructor
 * stored, so kind and field contents must stay in step.
 */
package app.editor2

import androidx.compose.runtime.Composer
import androidx.paging.compose.LazyPagingItems
import app.clothe.ClotheListFiltered
import app.clothe.ClotheListScreen
import app.imagepicker.ui.ImagePickerUiState
import app.media.SnapAsset
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType

class PagerItemLambda private constructor(
    private val kind: Int,
    private val stateOrItems: Any,
    private val contentOrSelection: Any,
    private val onItemClick: (Any?) -> Unit,
    private val onItemLongClick: (Any?) -> Unit,
    private val backOrPicker: Any,
    private val onSelectionChange: (Any?) -> Unit
) : Function4<Any, Int, Composer, Int, Unit> {

    /**
     * Kind 0 stores onBack in backOrPicker. Both list screens later cast it back to a no-argument
     * function.
     */
    constructor(
        editorState: EditorUiState,
        contentState: ContentState,
        onItemClick: (Any?) -> Unit,
        onItemLongClick: (Any?) -> Unit,
        onBack: () -> Unit,
        onSelectionChange: (Any?) -> Unit
    ) : this(0, editorState, contentState, onItemClick, onItemLongClick, onBack, onSelectionChange)

    /**
     * Kind 1 puts the picker state into backOrPicker and the selected list into
     * contentOrSelection.
     */
    constructor(
        pagingItems: LazyPagingItems<SnapAsset>,
        selectedItems: List<SnapAsset>,
        pickerState: ImagePickerUiState,
        onItemClick: (Any?) -> Unit,
        onItemLongClick: (Any?) -> Unit,
        onSelectionChange: (Any?) -> Unit
    ) : this(1, pagingItems, selectedItems, onItemClick, onItemLongClick, pickerState, onSelectionChange)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any, p2: Int, p3: Composer, p4: Int) {
        val composer = p3
        when (kind) {
            0 -> {
                val page = p2
                val contentState = contentOrSelection as ContentState
                val state = stateOrItems as EditorUiState
                // Each page sits in its own replace group with a distinct key, so changing the
                // page index swaps groups instead of reusing slots. Page 0 takes the "our" fields,
                // page 1 the "your" fields, and any other page gets an empty group.
                when (page) {
                    0 -> {
                        composer.startReplaceGroup(-841315087)
                        ClotheListScreen(
                            contentState,
                            state.ourClothes,
                            state.ourOccasionMenuItems,
                            state.selectedClotheId,
                            state.ourSelectedOccasion,
                            onItemClick,
                            onItemLongClick,
                            backOrPicker as () -> Unit,
                            onSelectionChange,
                            null,
                            composer,
                            0
                        )
                        composer.endReplaceGroup()
                    }

                    1 -> {
                        composer.startReplaceGroup(-840664211)
                        ClotheListFiltered(
                            contentState,
                            state.yourClothes,
                            state.yourOccasionMenuItems,
                            state.selectedClotheId,
                            state.yourSelectedOccasion,
                            onItemClick,
                            onItemLongClick,
                            backOrPicker as () -> Unit,
                            onSelectionChange,
                            null,
                            composer,
                            0
                        )
                        composer.endReplaceGroup()
                    }

                    else -> {
                        composer.startReplaceGroup(-840038166)
                        composer.endReplaceGroup()
                    }
                }
            }

            else -> {
                val index = p2
                var dirty = p4
                // If the caller left the index bits (0x30) unset, they are filled in from
                // composer.changed: 32 when the index changed, 16 when it did not.
                if ((p4 and 0x30) == 0) {
                    dirty = p4 or (if (composer.changed(index)) 32 else 16)
                }
                // The body is skipped only when dirty and 0x91 equals 144 and the composer allows
                // skipping. That means the index is unchanged, bit 0x80 is set and bit 0x01 is
                // clear. Example: p4 = 0x80 with an unchanged index gives 0x90, so it skips. p4 =
                // 0 gives 16, so it draws.
                if ((dirty and 0x91) == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // An index whose item has not loaded yet yields null, and nothing is drawn for
                    // it.
                    val asset = (stateOrItems as LazyPagingItems<*>)[index] as SnapAsset?
                    if (asset != null) {
                        val selectedItems = contentOrSelection as List<SnapAsset>
                        // isSelected depends on the asset's equals, whereas sameIdCount below
                        // compares ids only.
                        val isSelected = selectedItems.contains(asset)
                        val isMultiple =
                            (backOrPicker as ImagePickerUiState).config.selectionType is SelectionType.Multiple
                        // How many selected entries refer to the same asset id
                        val sameIdCount = selectedItems.count { it.id == asset.id }
                        com.facebook.appevents.g_2.a(
                            asset,
                            isSelected,
                            onItemClick,
                            null,
                            isMultiple,
                            sameIdCount,
                            true,
                            false,
                            onItemLongClick,
                            onSelectionChange,
                            composer,
                            1572864,
                            8
                        )
                    }
                }
            }
        }
    }
}
