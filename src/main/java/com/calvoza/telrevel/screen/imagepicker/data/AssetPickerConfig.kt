/*
 * Parcelable settings of one picker run: the category and media type shown, the selection mode,
 * the camera option, and whether a pick is returned to the caller.
 */
package com.calvoza.telrevel.screen.imagepicker.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.media.ImageCategory
import app.media.MediaType

@Parcelize
data class AssetPickerConfig(
    val objectType: ImageCategory,
    val selectionAssetType: MediaType,
    val selectionType: SelectionType,
    val showCameraOption: Boolean,
    val returnResultAndFinish: Boolean,
) : Parcelable
