/*
 * A ResultEvent that carries an error message and never a painter. Equality and hash depend only
 * on the message, so two errors with equal text compare equal.
 */
package app.imagepicker.ui

import androidx.compose.ui.graphics.painter.Painter

class ErrorResult(val message: String) : ResultEvent() {

    override fun painterOrNull(): Painter? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ErrorResult) {
            return false
        }
        return message == other.message
    }

    override fun hashCode(): Int = message.hashCode()

    override fun toString(): String = "Error(message=$message)"
}
