/*
 * Error value of ContentBase pairing a picker warning with the image category it concerns.
 * Equality compares both fields, and the hash is 31 times the warning's hash plus the category's
 * hash.
 */
package app.editor2

import app.media.ImageCategory
import app.dialog.PickerWarningState

class ObjectErrorState(
    val errorUiState : PickerWarningState,
    val objectType : ImageCategory,
) : ContentBase() {
    override fun hashCode() : Int = 31 * errorUiState.hashCode() + objectType.hashCode()

    override fun toString() : String = "Error(errorUiState=$errorUiState, objectType=$objectType)"

    override fun equals(other : Any?) : Boolean {
        if (this === other) return true
        else if (other !is ObjectErrorState) return false

        if (errorUiState != other.errorUiState) return false
        return objectType == other.objectType
    }
}
