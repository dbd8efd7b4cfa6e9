/*
 * Adds the costume sheet's two grid items to the scope it is invoked with. The first is the
 * costume's description, and the second is a smaller, italic, secondary-coloured line formatted
 * from the costume_source string with the source's name. Both items use the same 16 dp horizontal
 * padding.
 */
package app.telrevel.costume

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvoza.telrevel.R
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import com.calvoza.telrevel.data.remote.network.response.getDescription
import theme.AppColors

/**
 * The costume sheet's grid items (kind 16): the costume's description, then the line naming its
 * source. (CostumeItemContent kinds 1 and 2 draw the same two items in decompiled form.)
 */
class CostumeLambda(private val costume: TraditionalCostume, private val kind: Int) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // A lazy grid needs every item key to be unique, so "description" and "source" keep each
        // item stable across recompositions. Any item added here needs a key different from both.
        scope.item("description") {
            Text(costume.getDescription(), Modifier.padding(horizontal = 16.dp), AppColors.primaryText, fontSize = 14.sp, lineHeight = 20.sp, style = MaterialTheme.typography.bodyMedium)
        }
        scope.item("source") {
            // A null source name is formatted as an empty string, so the source line is still
            // shown, just without a name.
            Text(
                stringResource(R.string.costume_source, costume.source.name ?: ""), Modifier.padding(horizontal = 16.dp),
                AppColors.secondaryText, fontSize = 12.sp, fontStyle = FontStyle.Italic, style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
