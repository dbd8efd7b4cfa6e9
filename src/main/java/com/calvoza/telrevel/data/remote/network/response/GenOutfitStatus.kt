/*
 * Outfit generation states: from() matches text case-insensitively, so "completed" gives COMPLETED
 * and any unknown status gives FAILED.
 */
package com.calvoza.telrevel.data.remote.network.response

enum class GenOutfitStatus(val status: String) {
    CREATED("CREATED"),
    PROCESSING("PROCESSING"),
    COMPLETED("COMPLETED"),
    FAILED("FAILED");

    companion object {
        fun from(status: String): GenOutfitStatus =
            entries.firstOrNull { it.status.equals(status, ignoreCase = true) } ?: FAILED
    }
}
