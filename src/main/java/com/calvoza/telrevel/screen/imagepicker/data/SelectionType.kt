/*
 * Parcelable selection mode: Single, or Multiple with min and max counts, of which
 * AssetPickerActivity checks only max.
 */
package com.calvoza.telrevel.screen.imagepicker.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SelectionType : Parcelable {

    @Parcelize
    data object Single : SelectionType()

    @Parcelize
    data class Multiple(val min: Int, val max: Int) : SelectionType()

}
