package app.ui

import androidx.compose.runtime.Composable

/** A gap of [height] dp in a column (the countdown card's name for [VerticalSpacer]). */
@Composable
fun VerticalSpace(height: Int) = VerticalSpacer(height)
