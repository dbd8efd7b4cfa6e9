package app.ui.progress

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoza.telrevel.R

/**
 * The free-use banner home shows while remote config allows free users: a rounded card with a
 * thin half-transparent white border (as WardrobeUiHelpers' decompiled ProgressBanner draws it),
 * clickable only when [onClick] is given. Its size and place come from the caller's [modifier].
 */
@Composable
fun ProgressBanner(onClick: (() -> Unit)?, modifier: Modifier = Modifier) {
    Card(
        modifier = modifier.then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        shape = RoundedCornerShape(20.dp),
        border = BorderStroke(1.dp, Color.White.copy(alpha = 0.5f)),
        colors = CardDefaults.cardColors(containerColor = Color(0xCC0D121C)),
    ) {
        Text(
            stringResource(R.string.home_free_banner),
            color = Color.White,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        )
    }
}
