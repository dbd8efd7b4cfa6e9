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
import androidx.datastore.preferences.core.edit
import app.repository.InProgress
import app.repository.Success
import app.repository.runningTaskId
import app.session.getDataStore2
import kotlinx.coroutines.flow.first
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Filter
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.coroutines.stateInScope
import app.repository.cancelSearch
import app.repository.loadImageUri
import app.repository.observeOccasions
import app.repository.observePortraits
import app.repository.recordOccasionClick
import app.repository.refresh
import app.repository.startSearch
import app.repository.updateLastClickedOccasionId
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import timber.log.Timber

class FittingRoomViewModel(
  userRepository: UserRepository,
  val repository: AppRepository,
  val savedStateHandle: SavedStateHandle,
  val fileManager: ImageSaver,
  private val outfitCache: OutfitCache,
  private val dataStore: SessionPreferences,
  val remoteConfig: RemoteConfigManager,
  private val applicationScope: CoroutineScope,
  val filterRepository: FilterRepository,
) : BaseViewModel(userRepository) {
  internal val _uiState = MutableStateFlow<PortraitUiState>(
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
      allowFreeUser = FirebaseRemoteConfig.getInstance().getBoolean("ALLOW_FREE_USER"),
    )
  )
  val uiState: MutableStateFlow<PortraitUiState> = _uiState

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

  var pendingAssetId: String? = null

  var selectedPortrait: Portrait? = null

  val configFlow = stateInScope(this, dataStore.appContext.dataStore.data, null)

  private val pendingClothes: HashSet<ClotheEntry> = hashSetOf()

  val requestMutex = UndoRedoHolder()

  private val defaultOccasion: Occasion by lazy {
    Occasion("all", "All", "", true, false, false)
  }

  private var cachedItems: Any = emptyList<Any>()

  init {
    // Each collector changes only its own field through update, so concurrent emissions don't
    // overwrite one another's fields.
    viewModelScope.launch {
      repository.observeClothes().collect { clothes ->
        _uiState.update { it.copy(yourClothes = clothes.map { c -> ClotheListItem(c) }) }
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
  suspend fun findClothe(assetId: String): ClotheEntry? {
    val traditionalCostume = repository.getTraditionalCostume(assetId)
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

  // Sample portraits are looked up among the sample portraits of the remote config.
  suspend fun findPortrait(fileUri: String): Portrait? {
    val portrait = repository.getPortraitById(fileUri)
    if (portrait != null) {
      return portrait
    }
    val sampleConfig = remoteConfig.getSampleImageConfig()
    return sampleConfig?.portraits
      ?.firstOrNull { it.id == fileUri }
      ?.toPortrait()
  }

  /**
   * compareByDescending on a Boolean puts occasions from the matched country first. The sort is
   * stable, so each group keeps its input order. When no filter, national or country matches, the
   * input list itself is returned unsorted.
   */
  suspend fun sortOccasionsByNational(occasions: List<ClotheEntry>, nationalId: String?): List<ClotheEntry> {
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
        Timber.d(
          message
        )
        return occasions.sortedWith(compareByDescending<ClotheEntry> { occasion ->
          occasion.national == it
        })
      }
    }
    return occasions
  }

  fun cancelSearch() {
    // The repository search is cancelled only once a task id is known (from startSearch or the
    // generation's progress). Cancelling before that point stops the local job alone.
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

  @JvmName("defaultOccasionValue")
  fun getDefaultOccasion(): Occasion = defaultOccasion

  /**
   * This only computes the next selection and does not store it. A FULL_SET pick replaces
   * everything, and a lone FULL_SET is dropped by any later pick. Otherwise the clothe replaces
   * the selected one of its type (a top the top, a bottom the bottom) and goes last in the
   * LinkedHashSet. Re-picking never deselects.
   */
  fun updateSelectedClothes(clothe: ClotheEntry): Set<ClotheEntry> {
    val current = _uiState.value.selectedClothes.toMutableSet()
    return if (clothe.sourceType == SourceType.FULL_SET) {
      setOf(clothe)
    } else if (current.size == 1 && current.first().sourceType == SourceType.FULL_SET) {
      setOf(clothe)
    } else {
      current.removeIf { it == clothe || it.sourceType == clothe.sourceType }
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
    // The chosen occasion filters the list of the tab it was picked on.
    _uiState.update { if (it.selectedTab == 0) it.copy(ourSelectedOccasion = occasion) else it.copy(yourSelectedOccasion = occasion) }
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

  // ---- The members the editor screen (app/app/editor2/EditorScreen.kt) and the decompiled
  // pieces (ConfirmBackAction, RefreshItemsSuspendLambda, SelectOutfitCoroutine) use.

  val uiStateView: StateFlow<PortraitUiState> get() = _uiState
  val uiStateFlow: StateFlow<PortraitUiState> get() = _uiState
  val loadingStateView: MutableStateFlow<LoadingState> get() = _loadingState
  val errorStateView: MutableStateFlow<ErrorState> get() = _errorState
  val dialogStateView: MutableStateFlow<DialogState> get() = _dialogState

  /** Every entry of the last list refresh (the editor's clothes and the costumes). */
  var stateHolder: List<ClotheEntry> = emptyList()

  /** Results already written to the gallery, so leaving does not ask about them. */
  val savedPaths: HashSet<String> = hashSetOf()

  private val _panelMode = MutableStateFlow<PanelMode>(PanelMode.Collapsed)
  val panelModeFlow: StateFlow<PanelMode> = _panelMode.asStateFlow()

  val topBarFlow: StateFlow<TopBarState> =
    _uiState.map { TopBarState(it.canUndo, it.canRedo, it.editedUri != null) }
      .stateIn(viewModelScope, SharingStarted.Eagerly, TopBarState())

  internal val _saveImageState = MutableStateFlow<SaveImageUiState>(SaveImageUiState.Idle)
  val saveImageFlow: StateFlow<SaveImageUiState> = _saveImageState.asStateFlow()

  val premiumFlow: StateFlow<Boolean> =
    dataStore.appContext.dataStore.data.map { it[SessionPreferences.isProUserKey] ?: false }
      .stateIn(viewModelScope, SharingStarted.Eagerly, false)

  /** One generation costs one of the day's tries. */
  val creditCostFlow: StateFlow<Int> = MutableStateFlow(1).asStateFlow()

  val tooltipFlow: StateFlow<GuideStep> get() = tooltipState

  internal val _popup = MutableStateFlow<PopupType>(PopupType.None)
  val popupFlow: StateFlow<PopupType> = _popup.asStateFlow()

  /** The daily-limit settings from remote config. */
  val configRepository = EditorLimitConfig(remoteConfig)

  /** What the add-clothe sheet offers: the app's items, then the user's own clothes. */
  val clotheMenuItems: List<ClotheEntry>
    get() = (_uiState.value.ourClothes + _uiState.value.yourClothes).distinctBy { it.id }

  init {
    viewModelScope.launch { selectOutfit() }
  }

  @JvmName("sortEntriesByNational")
  suspend fun List<ClotheEntry>.sortOccasionsByNational(nationalId: String?): List<ClotheEntry> =
    sortOccasionsByNational(this, nationalId)

  /**
   * Leaving asks first while a generation runs or fails, or while a result is shown that is
   * neither saved nor the result the editor was opened with (ConfirmBackAction's rule).
   */
  fun hasUnsavedChanges(): Boolean {
    val editedUri = _uiState.value.editedUri
    return _loadingState.value != LoadingState.Idle || _errorState.value != ErrorState.None ||
      (editedUri != null && editedUri !in savedPaths && editedUri != pendingAssetId)
  }

  /** The quit dialog's confirm: stops a running generation. */
  fun discardChanges() = cancelSearch()

  @JvmName("pickPortrait")
  fun setSelectedPortrait(portrait: Portrait) = selectPortrait(portrait)

  /** Takes a clothe out of the selection. */
  fun removeClothe(clothe: Clothe) {
    val remaining = _uiState.value.selectedClothes.filter { it.toClothe().id != clothe.id }.toSet()
    val portraitId = _uiState.value.selectedPortrait?.id.orEmpty()
    _uiState.update {
      it.copy(selectedClothes = remaining, selectedClotheId = remaining.lastOrNull()?.id,
        editedUri = outfitCache.getEditedUri(portraitId, remaining.map { e -> e.id }))
    }
  }

  /** Stores a clothe's new type and filters, and shows the edited clothe in the lists. */
  fun updateClotheType(clothe: Clothe) {
    viewModelScope.launch {
      repository.saveClothe(clothe)
      _uiState.update { state ->
        state.copy(selectedClothes = state.selectedClothes.map { e ->
          if (e.id == clothe.id) ClotheListItem(clothe) else e
        }.toSet())
      }
    }
  }

  fun deletePortrait(portrait: Portrait) {
    viewModelScope.launch {
      repository.deletePortrait(portrait)
      if (_uiState.value.selectedPortrait?.id == portrait.id) {
        _uiState.update { it.copy(selectedPortrait = null, editedUri = null) }
      }
    }
  }

  fun selectFilter(filter: Filter) = _uiState.update { it.copy(filter = filter) }

  fun setPanelMode(mode: PanelMode) { _panelMode.value = mode }

  fun setTooltipShown(step: GuideStep) { _tooltipState.value = step }

  fun dismissTooltip() { _tooltipState.value = GuideStep.None }

  fun dismissPopup() { _popup.value = PopupType.None }

  fun onDismissSaveImageDialog() { _saveImageState.value = SaveImageUiState.Idle }

  // ---- Try-on (the screen's generate button), the daily limit, undo/redo, save and share.

  /** Remaining generations today (the session store's counter the daily refresh resets). */
  suspend fun remainingUsage(): Int =
    dataStore.appContext.getDataStore2().data.map { it[SessionPreferences.REMAINING_USAGE_COUNT_KEY] ?: 0 }.first()

  private var remainingToday = 0

  init {
    viewModelScope.launch {
      dataStore.appContext.getDataStore2().data.map { it[SessionPreferences.REMAINING_USAGE_COUNT_KEY] ?: 0 }
        .collect { remainingToday = it }
    }
  }

  /**
   * A premium user always may; a free user while today's tries last, when remote config lets free
   * users try on at all (GenerateClickAction's gate).
   */
  fun canTryOn(): Boolean {
    app.telrevel.ui.logEvent("EDITOR_CLICK_GENERATE")
    return premiumFlow.value || (_uiState.value.allowFreeUser && remainingToday > 0)
  }

  /**
   * A refused try-on: when free users may not try on, the paywall opens ("max_limit_popup");
   * otherwise the day's tries are used up and true asks for the limit dialog.
   */
  fun openPaywallOrLimit(context: android.content.Context): Boolean {
    if (_uiState.value.allowFreeUser || premiumFlow.value) return true
    context.startActivity(paywall.PremiumIntents.createIntent(context, "max_limit_popup"))
    return false
  }

  /**
   * Generates the selected portrait wearing the selected clothes on the server: progress while the
   * task runs, then the result is shown, cached, pushed on the undo stack and stored as an outfit.
   * A free user's try costs one of the day's tries.
   */
  fun tryOn() {
    val state = _uiState.value
    val portrait = state.selectedPortrait ?: return
    val clothes = state.selectedClothes.map { it.toClothe() }
    val top = clothes.firstOrNull { it.sourceType != SourceType.BOTTOM } ?: clothes.firstOrNull() ?: return
    val bottom = clothes.firstOrNull { it != top && it.sourceType == SourceType.BOTTOM }
    val costume = state.selectedClothes.firstOrNull { it is TraditionalCostumeListItem } as TraditionalCostumeListItem?
    // The generation runs as clotheJob, so cancelSearch (the exit dialog's discard) stops its polling.
    clotheJob?.cancel()
    _errorState.value = ErrorState.None
    _loadingState.value = LoadingState(1)
    clotheJob = viewModelScope.launch {
      if (!premiumFlow.value) {
        dataStore.appContext.getDataStore2().edit {
          it[SessionPreferences.REMAINING_USAGE_COUNT_KEY] = ((it[SessionPreferences.REMAINING_USAGE_COUNT_KEY] ?: 0) - 1).coerceAtLeast(0)
        }
      }
      val events = if (costume != null) repository.observeTraditionalCostumeTryOn(portrait, costume.traditionalCostume)
        else repository.observeTryOn(portrait, top, bottom)
      events.collect { event ->
        when (event) {
          is InProgress -> {
            event.taskId?.let { repository.runningTaskId = it; pendingQuery = it }
            _loadingState.value = LoadingState(event.progress.coerceIn(1, 99))
            _uiState.update { it.copy(progress = event.progress.coerceIn(1, 99)) }
          }
          is Success -> onTryOnResult(event, portrait, state.selectedClothes, clothes)
          else -> {
            pendingQuery = null
            _loadingState.value = LoadingState.Idle
            _uiState.update { it.copy(progress = 0) }
            _errorState.value = ErrorState(IllegalStateException("try-on failed"))
          }
        }
      }
    }
  }

  private suspend fun onTryOnResult(event: Success, portrait: Portrait, entries: Set<ClotheEntry>, clothes: List<Clothe>) {
    repository.runningTaskId = null
    pendingQuery = null
    _loadingState.value = LoadingState.Idle
    val url = event.resultUrl
    if (event.isNSFW || url == null) {
      _uiState.update { it.copy(progress = 0) }
      _errorState.value = ErrorState(IllegalStateException(if (event.isNSFW) "nsfw" else "no result"))
      return
    }
    val key = app.cache.OutfitCacheKey(portrait.id, entries.map { it.id }.sorted().joinToString())
    outfitCache.cache[key] = url
    outfitCache.lastEntry = key to url
    _uiState.update { it.copy(editedUri = url, progress = 0) }
    val s = _uiState.value
    requestMutex.push(UndoRedoState(s.selectedTab, portrait, s.selectedClothes, url, s.yourSelectedOccasion, s.ourSelectedOccasion, s.yourClothes, s.ourClothes))
    _uiState.update { it.copy(canUndo = requestMutex.canUndo(), canRedo = requestMutex.canRedo()) }
    repository.saveOutfit(url, portrait, ArrayList(clothes))
  }

  /** Goes back to the previous result. */
  fun undo() {
    if (!requestMutex.canUndo()) return
    requestMutex.redoStack.addLast(requestMutex.undoStack.removeLast())
    restore(requestMutex.undoStack.last())
  }

  /** Goes forward again to the result undone last. */
  fun redo() {
    val next = requestMutex.redoStack.removeLastOrNull() ?: return
    requestMutex.undoStack.addLast(next)
    restore(next)
  }

  private fun restore(snapshot: UndoRedoState) {
    _uiState.update {
      it.copy(selectedTab = snapshot.selectedTab, selectedPortrait = snapshot.portrait, selectedClothes = snapshot.clotheMenuItems,
        editedUri = snapshot.resultUrl, yourSelectedOccasion = snapshot.yourSelectedOccasion, ourSelectedOccasion = snapshot.ourSelectedOccasion,
        canUndo = requestMutex.canUndo(), canRedo = requestMutex.canRedo())
    }
  }

  /** Results 0..n of the undo history: picking one undoes or redoes up to it. */
  fun selectResult(index: Int) {
    while (requestMutex.undoStack.size - 1 > index && requestMutex.canUndo()) undo()
    while (requestMutex.undoStack.size - 1 < index && requestMutex.canRedo()) redo()
  }

  /** Whether the preview compares the result with the portrait. */
  val compareMode = MutableStateFlow(false)

  fun setCompareMode(enabled: Boolean) { compareMode.value = enabled }

  /** A clothe photo imported in the editor is checked, cut out, saved and selected (null: the user backed out). */
  fun onClotheImagePicked(uri: android.net.Uri?) { uri?.let { viewModelScope.launch { SampleClotheLoader(this@FittingRoomViewModel, it.toString()).load() } } }

  /** A portrait picked or taken in the editor is checked by the server, saved and selected. */
  fun onPortraitPicked(uri: android.net.Uri?) { uri?.let { viewModelScope.launch { PortraitLoader(this@FittingRoomViewModel, it.toString()).load() } } }

  fun onPortraitCaptured(uri: android.net.Uri) = onPortraitPicked(uri)

  /** Saves [image] (the shown result when null) to the gallery; a free user's copy is watermarked. */
  fun saveImage(image: String? = null) {
    val url = image ?: _uiState.value.editedUri ?: return
    viewModelScope.launch {
      val saved = saveResultToGallery(url)
      if (saved != null) {
        savedPaths.add(url)
        _saveImageState.value = SaveImageUiState.Success(saved)
      } else {
        _popup.value = PopupType.Toast("Failed to save image")
      }
    }
  }

  fun sendFeedback() { _popup.value = PopupType.None }

  /** Writes the result to the gallery through the repository: watermarked unless premium or turned off. */
  private suspend fun saveResultToGallery(url: String): String? =
    (repository.loadImageUri(url) as? app.network.api.SuccessResult<*>)?.data?.toString()
}
