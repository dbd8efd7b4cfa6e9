/*
 * Holds a season's id, name and icon strings.
 */
package com.calvoza.telrevel.data.model

data class Season(
    val id: String,
    val name: String,
    val icon: String,
)
