/*
 * Describes an occasion by id, name and icon, plus three boolean flags.
 */
package com.calvoza.telrevel.data.model

data class Occasion(
    val id: String,
    val name: String,
    val icon: String,
    val fallback: Boolean,
    val isEditable: Boolean,
    val isFeatured: Boolean
)
