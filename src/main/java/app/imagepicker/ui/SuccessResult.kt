package app.imagepicker.ui

/**
 * Success result. Equality and hash delegate to the painter, which painterOrNull always returns.
 */
class SuccessResult(val painter: m0.a_2) : ResultEvent() {

    override fun painterOrNull(): m0.b_2 = painter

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
