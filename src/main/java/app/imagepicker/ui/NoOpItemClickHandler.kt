/*
 * A click handler for sample images that ignores every click.
 */
package app.imagepicker.ui

import app.media.SampleImage

object NoOpItemClickHandler : (SampleImage) -> Unit {
    override fun invoke(it: SampleImage) {
    }
}
