/*
 * Outfit model tying a result URL to one portrait, its clothes and timestamps.
 */
package com.calvoza.telrevel.data.model

data class Outfit(
    val id: Long = 0,
    val resultUrl: String,
    val portrait: Portrait,
    val clothes: List<Clothe>,
    val createdAt: Long,
    val updatedAt: Long
)
