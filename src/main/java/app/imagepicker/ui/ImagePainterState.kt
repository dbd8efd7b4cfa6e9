package app.imagepicker.ui

import androidx.compose.ui.graphics.painter.Painter

/** What VideoThumbnailPainter draws: nothing yet, loading, or a load's result (ResultEvent). */
abstract class ImagePainterState {
    open val painter: Painter? get() = null

    object Empty : ImagePainterState()

    object Loading : ImagePainterState()
}

/** A finished thumbnail load: SuccessResult with its painter, or ErrorResult. */
abstract class ResultEvent : ImagePainterState() {
    abstract fun painterOrNull(): Painter?

    override val painter: Painter? get() = painterOrNull()
}

/** A third of the screen width, or the whole width. */
enum class ThumbnailSize { SMALL, LARGE }
