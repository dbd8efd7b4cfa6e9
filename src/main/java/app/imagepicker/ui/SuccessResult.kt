/*
 * A ResultEvent holding a BitmapPainter, which painterOrNull returns. Equality and hash delegate
 * to that painter, so two results are equal exactly when their painters compare equal.
 */
package app.imagepicker.ui

import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter

class SuccessResult(override val painter: BitmapPainter) : ResultEvent() {

    override fun painterOrNull(): Painter = painter

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SuccessResult) {
            return false
        }
        return painter == other.painter
    }

    override fun hashCode(): Int = painter.hashCode()

    override fun toString(): String = "Success(painter=$painter)"
}
