/*
 * Pick outcome that carries the selected Clothe.
 */
package imagepicker

import com.calvoza.telrevel.data.model.Clothe

data class PickClotheSuccess(
    val clothe: Clothe
) : PickResult()
