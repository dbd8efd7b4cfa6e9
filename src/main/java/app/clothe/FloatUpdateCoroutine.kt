/*
 * Jumps an animated float straight to a value through snapTo, with no animation, suspending until
 * applied.
 */
package app.clothe

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun floatUpdateCoroutine(
    updater: Animatable<Float, AnimationVector1D>,
    value: Float
) {
    updater.snapTo(value)
}
