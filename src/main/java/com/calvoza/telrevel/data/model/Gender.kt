/*
 * Maps gender strings to entries; any unmatched string falls back to Unknown, whose value is null.
 */
package com.calvoza.telrevel.data.model

enum class Gender(val value: String?) {
    Men("men"),
    Women("women"),
    Boy("boy"),
    Girl("girl"),
    Unknown(null);

    companion object {
        fun fromValue(value: String): Gender {
            return entries.find { it.value == value } ?: Unknown
        }
    }
}
