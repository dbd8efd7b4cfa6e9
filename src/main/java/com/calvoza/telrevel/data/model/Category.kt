/*
 * Plain data record for one category, tied to a source type.
 */
package com.calvoza.telrevel.data.model

data class Category(
    val id: String,
    val name: String,
    val icon: String,
    val fallback: Boolean,
    val sourceType: SourceType,
)
