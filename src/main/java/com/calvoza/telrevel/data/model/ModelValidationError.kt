/*
 * Turns numeric validation codes into UI string resources, in two groups: the 41000x codes are
 * watermark warnings, and the 40000x codes plus UNKNOWN_ERROR are errors. Each property switches
 * on the entry to pick a title, a message, an optional negative button and an error flag.
 */
package com.calvoza.telrevel.data.model

import com.calvoza.telrevel.R

@Suppress("EnumEntryName")
enum class ModelValidationError(val code: Int) {
    W410001(410001),
    W410002(410002),
    W410003(410003),

    E400001(400001),
    E400002(400002),
    E400003(400003),
    E400004(400004),

    UNKNOWN_ERROR(-1);

    val errorTitle: Int
        get() {
            return when (this) {
                W410001, W410002, W410003 -> R.string.watermark_title

                E400001, E400002, E400003, E400004, UNKNOWN_ERROR -> R.string.something_went_wrong
            }
        }

    val message: Int
        get() {
            return when (this) {
                W410001 -> R.string.watermark_description
                W410002, W410003 -> R.string.watermark_description_2
                E400001 -> R.string.more_faces_than_allow_error
                E400002 -> R.string.error_400002
                E400003 -> R.string.error_400003
                E400004 -> R.string.error_400004
                UNKNOWN_ERROR -> R.string.unexpected_error
            }
        }

    /**
     * Only the watermark warnings get a second button; errors get null, which leaves just the OK
     * button.
     */
    val negativeButtonTitle: Int?
        get() {
            return when (this) {
                W410001, W410002, W410003 -> R.string.go_to_pack

                E400001, E400002, E400003, E400004, UNKNOWN_ERROR -> null
            }
        }

    val positiveButtonTitle: Int
        get() {
            return R.string.ok
        }

    /**
     * False only for the three watermark warnings.
     */
    val isError: Boolean
        get() {
            return when (this) {
                W410001, W410002, W410003 -> false
                E400001, E400002, E400003, E400004, UNKNOWN_ERROR -> true
            }
        }

    companion object {
        /**
         * A null code yields null, but any other unlisted code, such as 123, maps to UNKNOWN_ERROR
         * rather than null.
         */
        fun from(code: Int?): ModelValidationError? {
            if (code == null) return null

            return entries.find { it.code == code } ?: UNKNOWN_ERROR
        }
    }
}
