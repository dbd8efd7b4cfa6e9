package widgets

import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import app.telrevel.ui.CostumeSheetContent
import app.telrevel.ui.HeaderState
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume

object Widgets {
    /**
     * A traditional costume's detail sheet ([CostumeSheetContent]): the close button runs onClose
     * then onDismiss, the main button onOpen. The header keeps the collapsed layout that
     * ScrollOffsetAnimation snaps to (a 60x75 image, the title beside it); its collapsing on
     * scroll is not wired.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun CostumeDialog(costume: TraditionalCostume, onClose: () -> Unit, onOpen: () -> Unit, onDismiss: () -> Unit) {
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val scope = rememberCoroutineScope()
        val layout = remember { mutableStateOf(HeaderState(60, 75, 12, 91, 8)) }
        val noCollapse = remember { object : NestedScrollConnection {} }
        val gridState = rememberLazyGridState()
        ModalBottomSheet(onDismiss, sheetState = sheetState, dragHandle = null) {
            CostumeSheetContent(noCollapse, gridState, costume, layout, scope, sheetState, onClose, onDismiss, onOpen)(this)
        }
    }
}
