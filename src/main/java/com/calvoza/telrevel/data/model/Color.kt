/*
 * Describes a color by id, display name and hex string.
 */
package com.calvoza.telrevel.data.model

data class Color(
    val id: String,
    val name: String,
    val hex: String
)
