/*
 * Supplies the clothing filter (categories, occasions, seasons, colors) and a national filter,
 * caching each raw response in the instance. `fetchFilter` returns the cached response if there is
 * one. Otherwise it loads one through `loadClothesMultiPickerJson` on the IO dispatcher, then
 * tries the picker URL from remote config, falling back to the loaded response when the URL is
 * empty or the request fails. The companion's `toFilter` turns a response into a `Filter` with
 * names in the device language. `buildDefaultCategoryResponse` builds a category result from the
 * filter's fallback entries.
 */
package app.repository

import android.content.Context
import app.network.api.TelreVelApi
import app.remoteconfig.RemoteConfigManager
import com.calvoza.telrevel.data.model.Category
import com.calvoza.telrevel.data.model.Color
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Season
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.data.remote.network.response.ClothCategoryResponse
import com.calvoza.telrevel.data.remote.network.response.FilterResponse
import com.calvoza.telrevel.data.remote.network.response.NationalFilterResponse
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class FilterRepository(
    val context: Context,
    private val apiService: TelreVelApi,
    private val remoteConfig: RemoteConfigManager,
) {
    /**
     * Only a non-null cached value short-circuits a fetch; a null one leads to another load.
     */
    private var cachedNationalFilter: NationalFilterResponse? = null
    private var cachedFilterResponse: FilterResponse? = null

    suspend fun fetchFilter(): Filter? {
        cachedFilterResponse?.let { return toFilter(it) }

        // Stored before the remote attempt, so the cache holds the local response even if a later
        // step throws before the remote result is saved.
        cachedFilterResponse = fetchFilterResponse()
        val url = remoteConfig.getClotheFilterUrlConfig().clothesFilterPickerUrl
        return try {
            val response = if (url.isNullOrEmpty()) {
                fetchFilterResponse()
            } else {
                try {
                    // A null body makes `!!` throw, which the catch below turns into the local
                    // fallback.
                    apiService.getFilters(url).body()!!
                } catch (e: Exception) {
                    fetchFilterResponse()
                }
            }
            cachedFilterResponse = response
            response?.let { toFilter(it) }
        } catch (e: Exception) {
            // This outer fallback reloads the local response instead of reusing the cache.
            fetchFilterResponse()?.let { toFilter(it) }
        }
    }

    /** The device's language and region codes, as the national ordering compares them (see the companion). */
    fun getLanguageCode(): String = Companion.getLanguageCode()

    fun getCountryCode(): String = Companion.getCountryCode()

    /** The occasion of the filter with this id; the filter is read again for every id. */
    suspend fun getOccasion(id: String): Occasion? = fetchFilter()?.occasions?.firstOrNull { it.id == id }

    /**
     * Returns null when no national URL is configured or the request throws. A null body is
     * returned uncached, so the next call asks again.
     */
    suspend fun fetchNationalFilter(): NationalFilterResponse? {
        cachedNationalFilter?.let { return it }
        return try {
            val url = remoteConfig.getClotheFilterUrlConfig().nationalFilterUrl
            if (url.isNullOrEmpty()) return null
            cachedNationalFilter = apiService.getNationalFilters(url).body()
            cachedNationalFilter
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Any exception from loading is logged and becomes null.
     */
    suspend fun fetchFilterResponse(): FilterResponse? {
        return try {
            withContext(Dispatchers.IO) {
                loadClothesMultiPickerJson()
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Picks the first category and occasion flagged fallback, else the first of each, and returns
     * null if either list is empty. Seasons and colors stay empty and the source type is always
     * `FULL_SET`.
     */
    suspend fun buildDefaultCategoryResponse(): ClothCategoryResponse? {
        val filter = fetchFilter() ?: return null
        val category = filter.categories.firstOrNull { it.fallback }
            ?: filter.categories.firstOrNull()
        val occasion = filter.occasions.firstOrNull { it.fallback }
            ?: filter.occasions.firstOrNull()
        if (category == null || occasion == null) return null
        return ClothCategoryResponse(
            categories = category.id,
            occasion = occasion.id,
            seasons = emptyList(),
            colors = emptyList(),
            sourceType = SourceType.FULL_SET
        )
    }

    companion object {
        /**
         * Looks up the name for `lang`, then English, then uses the id itself. For example, with
         * only an 'en' entry and `lang` 'fr' the English name is used, and with no map the id is
         * used.
         */
        private fun localize(id: String, localizations: Map<String, String>?, lang: String): String =
            localizations?.let { it[lang] ?: it["en"] } ?: id

        fun getLanguageCode(): String {
            val code = Locale.getDefault().language.lowercase()
            // Maps 'id' to 'in', so Indonesian comes back as 'in' whichever of the two codes
            // Locale reports.
            return if (code == "id") "in" else code
        }

        fun getCountryCode(): String = Locale.getDefault().country.lowercase()

        /**
         * Null lists become empty lists, and missing flags, icons and source types become false or
         * empty strings. Category icons are always empty.
         */
        fun toFilter(response: FilterResponse): Filter {
            val lang = getLanguageCode()

            return Filter(
                categories = response.categories?.map { category ->
                    Category(
                        id = category.id,
                        name = localize(category.id, category.localizations, lang),
                        icon = "",
                        fallback = category.fallback ?: false,
                        sourceType = SourceType.fromType(category.sourceType ?: "")
                    )
                } ?: emptyList(),
                occasions = response.occasions?.map { occasion ->
                    Occasion(
                        id = occasion.id,
                        name = localize(occasion.id, occasion.localizations, lang),
                        icon = occasion.icon ?: "",
                        fallback = occasion.fallback ?: false,
                        isEditable = occasion.isEditable ?: false,
                        isFeatured = occasion.isFeatured ?: false
                    )
                } ?: emptyList(),
                seasons = response.seasons?.map { season ->
                    Season(
                        id = season.id,
                        name = localize(season.id, season.localizations, lang),
                        icon = season.icon ?: ""
                    )
                } ?: emptyList(),
                colors = response.colors?.map { color ->
                    Color(
                        id = color.id,
                        name = localize(color.id, color.localizations, lang),
                        hex = color.hex
                    )
                } ?: emptyList()
            )
        }
    }
}
