/*
 * Groups a list of latest portraits with a separate total count.
 */
package com.calvoza.telrevel.data.model

data class PortraitSummary(
    val latestPortraits: List<Portrait>,
    val totalCount: Int,
)
