package com.calvoza.telrevel.data.remote.network.response

import java.util.Locale

fun TraditionalCostume.getDescription(): String {
    val currentLanguage = Locale.getDefault().language
    // Matches the device language code ignoring case, then falls back to the first entry, then to
    // an empty string.
    return descriptions.find { it.language.equals(currentLanguage, ignoreCase = true) }?.content
        ?: descriptions.firstOrNull()?.content
        ?: ""
}

fun TraditionalCostume.getDisplayName(): String {
    val currentLanguage = Locale.getDefault().language
    return displayNames.find { it.language.equals(currentLanguage, ignoreCase = true) }?.content
        ?: displayNames.firstOrNull()?.content
        ?: ""
}
