/*
 * Sorts clothes by a nationality derived from a fetched national filter and the language or
 * country code that filterRepository reports, and exposes a read-only StateFlow of
 * SelectClotheUiState.
 */
package app.clothes

import app.coroutines.BaseViewModel
import app.editor2.ClotheMatchComparator
import com.calvoza.telrevel.data.model.Clothe
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.calvoza.telrevel.data.model.Occasion
import timber.log.Timber
import app.repository.FilterRepository
import app.repository.OutfitRepository
import app.util.orFalse

class ClotheSorter(userRepository: OutfitRepository, private val filterRepository: FilterRepository) :
	BaseViewModel(userRepository) {

	private val nationalApi = MutableStateFlow(
		SelectClotheUiState(emptyList(), emptyList(), null, emptyList(), emptyList(), null)
	)
	val nationalSource = nationalApi.asStateFlow()

	var filteredClothes: Any = emptyList<Any>()

	private val lazyState = lazy { Occasion("all", "All", "", true, false, false) }

	/**
	 * Returns list itself unless occasion is non-null, fetchNationalFilter returns a response, its
	 * filteredOccasions contains occasion, and a national matches. Only then is a sorted copy from
	 * sortedWith returned, leaving list untouched.
	 */
	suspend fun sortByNational(list: ArrayList<Clothe>, occasion: String?): List<Clothe> {
		return if(occasion == null)
			list
		else filterRepository.fetchNationalFilter()?.let { response ->
			if(response.filteredOccasions?.contains(occasion) == true){
				val lang = filterRepository.getLanguageCode()
				val region = filterRepository.getCountryCode()
				// nationals are matched either by language code or by region code
				val code = if(response.sortBy == "lang_code") lang else region
				// Any sortBy other than "lang_code" compares region codes; the comparison ignores
				// case, and the first match wins.
				val nationality = response.nationals?.firstOrNull { code?.equals(if(response.sortBy == "lang_code") it.langCode else it.regionCode, true).orFalse()}?.countryName
				nationality?.let {
					Timber.d("sortByNational: $nationality")
					list.sortedWith(ClotheMatchComparator(it, 4))
				}?:list
			} else list
		}?:list
	}
}
