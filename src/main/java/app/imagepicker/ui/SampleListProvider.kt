/*
 * Picks one ImagePickerViewModel operation by a fixed index and returns its result as Any?, so
 * each caller must cast to the type its index produces. Indices 0, 2 and 3 clear the selection, 1
 * clears the dialog, and 4 reads the saved picker config. Any other index, including a negative
 * one, builds sample images from the remote config.
 */
package app.imagepicker.ui

import com.calvoza.telrevel.screen.imagepicker.data.AssetPickerConfig
import app.media.ImageCategory
import app.media.SampleImage

class SampleListProvider(
    private val owner: ImagePickerViewModel,
    private val index: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                owner.clearSelection()
            }

            1 -> {
                owner.clearDialog()
            }

            2 -> {
                owner.clearSelection()
            }

            3 -> {
                owner.clearSelection()
            }

            4 -> {
                // requireNotNull throws IllegalArgumentException when the saved state has no value
                // under "config".
                requireNotNull(owner.savedStateHandle.get<AssetPickerConfig>("config"))
            }

            else -> {
                val config = owner.pickerConfig
                val sampleImageConfig = owner.samplePhotoProvider.remoteConfig.getSampleImageConfig()
                // Samples matching the picked object type; empty when none are configured
                when (config.objectType) {
                    ImageCategory.CLOTHE -> {
                        // A null clothes thumbnail becomes an empty string, while portrait
                        // thumbnails pass through unchanged.
                        sampleImageConfig?.clothes?.map {
                            SampleImage(
                                id = it.id,
                                thumbnailUrl = it.thumbnailUrl.orEmpty()
                            )
                        }
                    }

                    else -> {
                        sampleImageConfig?.portraits?.map {
                            SampleImage(
                                id = it.id,
                                thumbnailUrl = it.thumbnailUrl
                            )
                        }
                    }
                } ?: emptyList<SampleImage>()
            }
        }
    }
}
