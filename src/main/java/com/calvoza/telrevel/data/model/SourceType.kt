/*
 * String-keyed source types with lenient parsing.
 */
package com.calvoza.telrevel.data.model

enum class SourceType(val type: String) {
    TOP("top"),
    BOTTOM("bottom"),
    FULL_SET("full_set");

    companion object {
        /**
         * Matches case-insensitively and accepts "fullset" as well as "full_set", so "Top" gives
         * TOP; any other string is handed to ClothType.fromValue and converted with toSourceType.
         */
        fun fromType(type: String): SourceType {
            return when {
                type.equals("top", ignoreCase = true) -> TOP
                type.equals("bottom", ignoreCase = true) -> BOTTOM
                type.equals("full_set", ignoreCase = true) -> FULL_SET
                type.equals("fullset", ignoreCase = true) -> FULL_SET
                else -> null
            } ?: ClothType.fromValue(type).toSourceType()
        }
    }
}
