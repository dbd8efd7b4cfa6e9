/*
 * Holds composable lambdas typed for list item and row scopes, so callers can pass them straight
 * into slots that expect those receivers.
 */
package app.outfit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import theme.AppColors.ButtonContentColor
import app.ui.VerticalSpacer
import com.calvoza.telrevel.R

val OutfitListFooter : @Composable LazyItemScope.() -> Unit = {
    VerticalSpacer(164)
}

/**
 * The icon is decorative, so a null contentDescription keeps it out of accessibility output.
 */
val EmptyNavigationIcon : @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(R.drawable.empty_source_avatar),
        contentDescription = null,
        tint = ButtonContentColor
    )
}
