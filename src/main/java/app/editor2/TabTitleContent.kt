/*
 * Renders one editor tab title. Variant 0 shows the portraits label, and any other variant shows
 * the outfit-list label. Each label takes the selected color only while state.selectedTab equals
 * its own tab index, so as the tab changes the two titles highlight in turn. Padding, size, weight
 * and style are the same for both.
 */
package app.editor2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.ButtonColors
import app.ui.theme.LocalThemeColors
import com.calvoza.telrevel.R

class TabTitleContent(val state: EditorUiState, val variant: Int) {

    /**
     * As a ColumnScope extension, Content can only be called inside a Column body, for example
     * with(TabTitleContent(state, 1)) { Content() }.
     */
    @Composable
    fun ColumnScope.Content() {
        if (variant == 0) {
            Text(
                stringResource(R.string.portraits),
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 12.dp),
                color = if (state.selectedTab == 0) ButtonColors.selectedColor else ButtonColors.unselectedColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                style = LocalThemeColors.current.style
            )
        } else {
            // This branch serves every non-zero variant. For example, variant 2 also shows the
            // outfit-list label and highlights when selectedTab is 1.
            Text(
                stringResource(R.string.fitting_room_outfit_list),
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 12.dp),
                color = if (state.selectedTab == 1) ButtonColors.selectedColor else ButtonColors.unselectedColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                style = LocalThemeColors.current.style
            )
        }
    }
}
