/*
 * Cloth kinds with their stored string values; fromValue falls back to TOP when no value matches.
 */
package com.calvoza.telrevel.data.model

enum class ClothType(val value: String) {
    TOP("upper"),
    BOTTOM("lower"),
    FULL_SET("full");

    companion object {
        fun fromValue(value: String): ClothType =
            entries.find { it.value == value } ?: TOP
    }
}
