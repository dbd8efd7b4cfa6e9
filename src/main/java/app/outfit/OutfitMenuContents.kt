package app.outfit

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.calvoza.telrevel.R

/**
 * The labels and icons of an outfit's menu, in the order of OutfitActionCallback's variants: edit,
 * save, share, delete (the Kotlin form of the Java singletons OutfitMenuLambdas/OutfitContentLambda,
 * which draw the same resources). The delete label alone is coloured.
 */
object OutfitMenuContents {
    val firstText: @Composable () -> Unit = { Text(stringResource(R.string.outfit_menu_edit)) }
    val firstIcon: @Composable () -> Unit = { MenuIcon(R.drawable.ic_outfit_edit) }
    val secondText: @Composable () -> Unit = { Text(stringResource(R.string.outfit_menu_save)) }
    val secondIcon: @Composable () -> Unit = { MenuIcon(R.drawable.ic_outfit_save) }
    val thirdText: @Composable () -> Unit = { Text(stringResource(R.string.outfit_menu_share)) }
    val thirdIcon: @Composable () -> Unit = { MenuIcon(R.drawable.ic_outfit_share) }
    val fourthText: @Composable () -> Unit = { Text(stringResource(R.string.outfit_menu_delete), color = DeleteLabelColor) }
    val fourthIcon: @Composable () -> Unit = { MenuIcon(R.drawable.ic_outfit_delete) }
}

private val DeleteLabelColor = Color(0xFFE53935)

@Composable
private fun MenuIcon(id: Int) = Icon(painterResource(id), contentDescription = null, tint = Color.Unspecified)
