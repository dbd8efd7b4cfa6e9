package app.editor2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.coroutines.BaseViewModel
import app.cache.OutfitCache
import app.remoteconfig.RemoteConfigManager
import app.repository.AppRepository
import app.repository.FilterRepository
import app.repository.OutfitRepository as UserRepository
import app.session.SessionPreferences
import app.session.dataStore
import clothe.imaging.ImageSaver
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.data.remote.network.response.toClothe
import com.calvoza.telrevel.data.remote.network.response.toPortrait
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FittingRoomViewModel(
  userRepository: UserRepository,
  private val repository: AppRepository,
  private val savedStateHandle: SavedStateHandle,
  private val fileManager: ImageSaver,
  private val outfitCache: OutfitCache,
  private val dataStore: SessionPreferences,
  private val remoteConfig: RemoteConfigManager,
  private val applicationScope: CoroutineScope,
  private val filterRepository: FilterRepository,
) : BaseViewModel(userRepository) {
  private val _uiState = MutableStateFlow<PortraitUiState>(
    PortraitUiState(
      selectedTab = 0,
      ourSelectedOccasion = null,
      yourSelectedOccasion = null,
      editedUri = null,
      yourClothes = emptyList(),
      ourClothes = emptyList(),
      selectedClothes = emptySet(),
      selectedClotheId = null,
      portraits = emptyList(),
      selectedPortrait = null,
      yourOccasionMenuItems = emptyList(),
      ourOccasionMenuItems = emptyList(),
      filter = null,
      canUndo = false,
      canRedo = false,
      allowFreeUser = Ya.l_2.s().c("ALLOW_FREE_USER"),
    )
  )
  val uiState: StateFlow<PortraitUiState> = _uiState.asStateFlow()

  private val _loadingState = MutableStateFlow<LoadingState>(LoadingState.Idle)
  val loadingState: StateFlow<LoadingState> = _loadingState.asStateFlow()

  private val _errorState = MutableStateFlow<ErrorState>(ErrorState.None)
  val errorState: StateFlow<ErrorState> = _errorState.asStateFlow()

  private val _dialogState = MutableStateFlow<DialogState>(DialogState.None)
  val dialogState: StateFlow<DialogState> = _dialogState.asStateFlow()

  private val _tooltipState = MutableStateFlow(GuideStep.None)
  val tooltipState: StateFlow<GuideStep> = _tooltipState.asStateFlow()

  private val _messageState = MutableStateFlow<MessageState>(MessageState.None)
  val messageState: StateFlow<MessageState> = _messageState.asStateFlow()

  private var clotheJob: Job? = null

  private var pendingQuery: String? = null

  private var pendingAssetId: String? = null

  private var selectedPortrait: Portrait? = null

  val configFlow = com.facebook.internal.y_2.a0(this, Ca.N_2(dataStore.context.dataStore.data, 17), 0)

  private val pendingClothes: HashSet<ClotheEntry> = hashSetOf()

  private val requestMutex = g5.p_2(1)

  private val defaultOccasion: Occasion by lazy {
    Occasion.unitSize()
  }

  private var cachedItems: Any = emptyList<Any>()

  init {
    // Each collector changes only its own field through update, so concurrent emissions don't
    // overwrite one another's fields.
    viewModelScope.launch {
      repository.observeClothes().collect { clothes ->
        _uiState.update { it.copy(yourClothes = clothes) }
      }
    }
    viewModelScope.launch {
      repository.observePortraits().collect { portraits ->
        _uiState.update { it.copy(portraits = portraits) }
      }
    }
    viewModelScope.launch {
      repository.observeOccasions().collect { items ->
        _uiState.update { it.copy(yourOccasionMenuItems = items) }
      }
    }
  }

  override fun loadContent() {
    // This runs on the application scope, so the refresh keeps going after this ViewModel is
    // cleared.
    applicationScope.launch {
      repository.refresh()
    }
  }

  /**
   * Lookup order is traditional costume, then stored clothe, then the remote sample config.
   * Returns null when none has the id.
   */
  suspend fun findClothe(assetId: String): Any? {
    val traditionalCostume = repository.fetchTraditionalCostume(assetId)
    if (traditionalCostume != null) {
      return CostumeItem(traditionalCostume)
    }
    val clothe = repository.getClotheById(assetId)
    if (clothe != null) {
      return ClotheListItem(clothe)
    }
    val sampleConfig = remoteConfig.getSampleImageConfig()
    return sampleConfig?.clothes
      ?.firstOrNull { it.id == assetId }
      ?.toClothe()
      ?.let { ClotheListItem(it) }
  }

  // Sample portraits are looked up among the sample clothes of the remote config.
  suspend fun findPortrait(fileUri: String): Portrait? {
    val portrait = repository.getPortraitById(fileUri)
    if (portrait != null) {
      return portrait
    }
    val sampleConfig = remoteConfig.getSampleImageConfig()
    return sampleConfig?.clothes
      ?.firstOrNull { it.id == fileUri }
      ?.toPortrait()
  }

  /**
   * compareByDescending on a Boolean puts occasions from the matched country first. The sort is
   * stable, so each group keeps its input order. When no filter, national or country matches, the
   * input list itself is returned unsorted.
   */
  suspend fun sortOccasionsByNational(occasions: ArrayList<Occasion>, nationalId: String?): List<Occasion> {
    if (nationalId == null) return occasions
    val nationalFilterResponse = filterRepository.fetchNationalFilter()
    if (nationalFilterResponse?.filteredOccasions?.contains(nationalId) == true) {
      val locale = filterRepository.getLanguageCode()
      val country = filterRepository.getCountryCode()
      // "lang_code" matches on the device language. Any other sortBy value matches on the region
      // code, both ignoring case.
      val nationalCountry = if (nationalFilterResponse.sortBy == "lang_code") {
        nationalFilterResponse.nationals?.firstOrNull { it.langCode?.equals(locale, ignoreCase = true) == true }?.countryName
      } else {
        nationalFilterResponse.nationals?.firstOrNull { it.regionCode?.equals(country, ignoreCase = true) == true }?.countryName
      }
      nationalCountry?.let {
        val message = "sortByNational: $it"
        Xb.c_2.a.b(
          message
        )
        return occasions.sortedWith(compareByDescending<Occasion> { occasion ->
          occasion.countryName == it
        })
      }
    }
    return occasions
  }

  fun cancelSearch() {
    // The repository search is cancelled only once startSearch has received a query. Cancelling
    // before that point stops the local job alone.
    if (!pendingQuery.isNullOrEmpty()) {
      viewModelScope.launch {
        repository.cancelSearch()
      }
    }
    clotheJob?.cancel()
    _loadingState.update {
      LoadingState.Idle
    }
    pendingQuery = null
  }

  fun startSearch() {
    // This is cleared before relaunching, so a cancel that lands before the new query arrives
    // skips the repository call.
    pendingQuery = null
    clotheJob?.cancel()
    clotheJob = viewModelScope.launch {
      pendingQuery = repository.startSearch()
    }
  }

  fun findOccasion(clothe: ClotheEntry): Occasion? {
    if (clothe.isOurs) {
      val menuItem =
        _uiState.value.ourOccasionMenuItems.firstOrNull { item ->
          OccasionMatcher.matches(clothe, item.occasion, true)
        }
      return menuItem?.occasion
    } else {
      // While the default occasion is selected for your clothes, it is returned without trying any
      // menu item.
      if (_uiState.value.yourSelectedOccasion == defaultOccasion) {
        return defaultOccasion
      }
      val menuItem =
        _uiState.value.yourOccasionMenuItems.firstOrNull { item ->
          OccasionMatcher.matches(clothe, item.occasion, true)
        }
      return menuItem?.occasion
    }
  }

  fun getDefaultOccasion(): Occasion = defaultOccasion

  /**
   * This only computes the next selection and does not store it. A FULL_SET pick replaces
   * everything, and a lone FULL_SET is dropped by any later pick. Otherwise the clothe is added;
   * re-picking one already present removes and re-adds it, so in the LinkedHashSet it moves last:
   * {A, B} + A gives {B, A}. Re-picking never deselects.
   */
  fun updateSelectedClothes(clothe: ClotheEntry): Set<ClotheEntry> {
    val current = _uiState.value.selectedClothes.toMutableSet()
    return if (clothe.sourceType == SourceType.FULL_SET) {
      setOf(clothe)
    } else if (current.size == 1 && current.first().sourceType == SourceType.FULL_SET) {
      setOf(clothe)
    } else {
      current.removeIf { it == clothe }
      current.add(clothe)
      current
    }
  }

  fun clearDialog() {
    _dialogState.update {
      DialogState.None
    }
  }

  /**
   * Ours selections switch to tab 0 and yours to tab 1. The edited image comes from the cache,
   * keyed by the portrait id (empty when no portrait is chosen) and the new selection's ids.
   */
  fun selectClothe(clothe: ClotheEntry) {
    val updatedSelection = updateSelectedClothes(clothe)
    val portraitId = _uiState.value.selectedPortrait?.id.orEmpty()
    val clotheIds = updatedSelection.map { it.id }
    val cacheResult = outfitCache.getEditedUri(portraitId, clotheIds)

    if (clothe.isOurs) {
      _uiState.update {
        it.copy(
          selectedTab = 0,
          editedUri = cacheResult,
          selectedClothes = updatedSelection,
          selectedClotheId = clothe.id,
        )
      }

      val currentOccasion = _uiState.value.ourSelectedOccasion
      // When both the current occasion and the clothe are featured, the current occasion is kept
      // instead of searching for a match.
      val targetOccasion =
        if (currentOccasion?.isFeatured == true && clothe.isFeatured) {
          _uiState.value.ourSelectedOccasion
        } else {
          findOccasion(clothe)
        }

      if (targetOccasion != null && targetOccasion != _uiState.value.ourSelectedOccasion) {
        selectOccasion(targetOccasion)
      }
    } else {
      _uiState.update { state ->
        state.copy(
          selectedTab = 1,
          editedUri = cacheResult,
          selectedClothes = updatedSelection,
          selectedClotheId = clothe.id,
        )
      }

      val targetOccasion = findOccasion(clothe)
      // The default occasion is never passed to selectOccasion from here.
      if (
        targetOccasion != null &&
        targetOccasion != _uiState.value.yourSelectedOccasion &&
        targetOccasion != getDefaultOccasion()
      ) {
        selectOccasion(targetOccasion)
      }
    }
  }

  fun selectOccasion(occasion: Occasion) {
    viewModelScope.launch {
      // An occasion without an id records nothing.
      occasion.id?.let {
        repository.recordOccasionClick(it)
        dataStore.updateLastClickedOccasionId(it)
      }
    }
  }

  fun selectPortrait(portrait: Portrait) {
    // Re-selecting the current portrait keeps the existing edited image.
    if (portrait != _uiState.value.selectedPortrait) {
      val clothesIds = _uiState.value.selectedClothes.map { it.id }
      val cacheResult = outfitCache.getEditedUri(portrait.id, clothesIds)
      _uiState.update { state ->
        state.copy(editedUri = cacheResult, selectedPortrait = portrait)
      }
    }
  }

  fun showTooltip(tooltip: GuideStep) {
    // None is ignored, so it is never emitted from here.
    if (tooltip == GuideStep.None) return
    viewModelScope.launch {
      _tooltipState.emit(tooltip)
    }
  }

  fun loadAsset(assetId: String) {
    viewModelScope.launch {
      pendingAssetId = assetId
    }
  }
}
