/*
 * Pairs a list of clothes with a total count kept separately.
 */
package com.calvoza.telrevel.data.model

data class ClotheSection(val totalCount: Int, val clothes: List<Clothe>)
