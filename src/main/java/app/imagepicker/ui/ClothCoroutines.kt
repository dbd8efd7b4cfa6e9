package app.imagepicker.ui

import android.content.Context
import app.telrevel.ui.FilterResult
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** ClothActionHandler branch 0, the clothe sheet's save: saves the copy and opens the editor (openEditor). */
class ClothContextCoroutine(
    private val viewModel: ImagePickerViewModel,
    private val filterResult: FilterResult,
    private val type: ClothType,
    private val clothe: Clothe,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        openEditor.invoke(viewModel, filterResult, type, clothe, context)
    }
}

/** ClothActionHandler branch 1, the sheet's apply: saves the copy, then onClose leaves. */
class ClothAlternateCoroutine(
    private val viewModel: ImagePickerViewModel,
    private val filterResult: FilterResult,
    private val type: ClothType,
    private val clothe: Clothe,
    private val onClose: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.saveClotheCopy(filterResult, type, clothe)
        onClose()
    }
}
