package app.ui.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import ui.PrimaryButton

/** The button that leads to the paywall: the app's filled button with the premium icon. */
@Composable
fun PremiumButton(text: String, onClick: () -> Unit, modifier: Modifier, icon: @Composable () -> Unit, height: Dp) =
    PrimaryButton(text, onClick, modifier, icon, height = height)
