package app.telrevel.util

import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.remote.network.response.NationalFilterResponse

/**
 * The clothes of [occasionId] with the device's national ones first (a stable sort, so the rest
 * keep their order), as ClotheSorter.sortByNational orders them: only for the occasions the
 * national filter lists; the national is picked by language code when the filter sorts by
 * "lang_code", else by region code, compared ignoring case. Anything missing leaves the list as
 * it is.
 */
fun List<Clothe>.orderByNationalFirst(
    occasionId: String,
    languageCode: String,
    countryCode: String,
    response: NationalFilterResponse?,
): List<Clothe> {
    if (response?.filteredOccasions?.contains(occasionId) != true) return this
    val byLanguage = response.sortBy == "lang_code"
    val code = if (byLanguage) languageCode else countryCode
    val national = response.nationals
        ?.firstOrNull { code.equals(if (byLanguage) it.langCode else it.regionCode, true) }
        ?.countryName ?: return this
    return sortedBy { it.national?.equals(national, ignoreCase = true) != true }
}
