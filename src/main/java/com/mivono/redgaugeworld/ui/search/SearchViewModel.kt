/*
 * Holds the equipment search screen's form in one StateFlow: weapon type, target skills,
 * resistance and empty-slot requirements, manual locks and exclusions. It writes the form back to
 * preferences after each edit and hands it to SearchEngine when a search starts. At construction
 * it reads the preferred weapon type and result limit, starts collecting inventory, EFA configs
 * and saved searches, then takes a pending build-search seed or else restores the last search. It
 * also registers its exclusion callbacks with SearchSessionStore. A search runs in one coroutine
 * beside a one-second timer and stops cooperatively through an atomic flag. Results, errors and
 * prompts leave as one-off SearchEvents.
 */
package com.mivono.redgaugeworld.ui.search

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.repository.AppPreferencesRepository
import com.mivono.redgaugeworld.data.repository.BuildRepository
import com.mivono.redgaugeworld.data.repository.BuildSaveError
import com.mivono.redgaugeworld.data.repository.EFAConfigRepository
import com.mivono.redgaugeworld.data.repository.InventoryRepository
import com.mivono.redgaugeworld.data.repository.SearchRepository
import com.mivono.redgaugeworld.data.repository.SearchSaveError
import com.mivono.redgaugeworld.engine.SearchEngine
import com.mivono.redgaugeworld.model.AppError
import com.mivono.redgaugeworld.model.BuildSearchSeed
import com.mivono.redgaugeworld.model.Charm
import com.mivono.redgaugeworld.model.CompactSkillLevel
import com.mivono.redgaugeworld.model.EmptySlotRequirement
import com.mivono.redgaugeworld.model.ExclusionHandler
import com.mivono.redgaugeworld.model.ExclusionTarget
import com.mivono.redgaugeworld.model.Inventory
import com.mivono.redgaugeworld.model.Loadout
import com.mivono.redgaugeworld.model.ManualArmorLock
import com.mivono.redgaugeworld.model.ResistanceRequirement
import com.mivono.redgaugeworld.model.ResistanceType
import com.mivono.redgaugeworld.model.Search
import com.mivono.redgaugeworld.model.SkillLevel
import com.mivono.redgaugeworld.model.WeaponItem
import com.mivono.redgaugeworld.model.WeaponType
import com.mivono.redgaugeworld.model.searchSeed
import com.mivono.redgaugeworld.model.skillLevelDisplayComparator
import com.mivono.redgaugeworld.ui.components.skillBonusNamesForSkill
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * Every form edit follows the same order: update _uiState, rebuild exclusion rows when locks or
 * exclusions changed, then call persistLastSearch. Persisting reads the state after the update, so
 * it must come last.
 */
@HiltViewModel
class SearchViewModel @Inject constructor(
    @param:ApplicationContext internal val context: Context,
    private val inventoryRepository: InventoryRepository,
    private val searchRepository: SearchRepository,
    private val buildRepository: BuildRepository,
    private val efaConfigRepository: EFAConfigRepository,
    private val appPreferences: AppPreferencesRepository,
    private val engine: SearchEngine,
    private val gameDb: GameDatabase
) : ViewModel() {

    /**
     * Single source of truth for the screen. Every change goes through update, which retries its
     * lambda against the latest value, so concurrent coroutines do not lose each other's edits.
     */
    internal val _uiState = MutableStateFlow(SearchUiState())
    /**
     * Read-only view for the UI. It exposes the same state without allowing writes.
     */
    val uiState: StateFlow<SearchUiState> = _uiState.asStateFlow()

    /**
     * Created with no replay and no buffer. An emit waits for current collectors, and an event
     * sent while nothing collects is dropped rather than queued.
     */
    internal val _events = MutableSharedFlow<SearchEvent>()
    val events: SharedFlow<SearchEvent> = _events.asSharedFlow()

    /**
     * The running engine call. It is cancelled when a new search starts and in onCleared.
     */
    private var searchJob: Job? = null
    /**
     * Counts searchElapsedSeconds up while a search runs. finishSearch cancels it and sets it back
     * to null.
     */
    private var searchTimerJob: Job? = null
    /**
     * Polled by the engine through shouldStop. Setting it asks for a cooperative stop without
     * cancelling searchJob.
     */
    private val stopRequested = AtomicBoolean(false)
    /**
     * Seed from a picked build, held while the user is asked whether to overwrite a non-empty
     * form. A second pick before answering replaces it.
     */
    private var seedAwaitingConfirm: BuildSearchSeed? = null
    /**
     * Set once a restore attempt has finished or been handed to onLoadSaved. After that, later
     * saved-search emissions no longer restore anything.
     */
    private var restoredLastSearch = false

    // Set once a pending build-search seed has been taken, so the last search
    // is not restored over the freshly seeded form.
    private var consumedPendingBuildSearch = false
    /**
     * Becomes true on the first saved-searches emission. Until then, restoreLastSearchIfNeeded
     * cannot tell a missing saved search from one that has not loaded yet.
     */
    private var savedSearchNamesLoaded = false

    // Locks requested before the inventory has loaded; applied once it arrives.
    private var pendingManualWeaponLockIds: List<String>? = null
    /**
     * Charm-name counterpart of pendingManualWeaponLockIds. It is cleared once applied.
     */
    private var pendingManualCharmNames: List<String>? = null

    /**
     * Order matters here. The pending seed is consumed before the first restore attempt, so a seed
     * sets consumedPendingBuildSearch and blocks restoring the last search over it.
     */
    init {
        // An absent or unrecognised stored raw value falls back to GreatSword.
        val preferredType = WeaponType.fromRaw(appPreferences.preferredWeaponType() ?: "") ?: WeaponType.GreatSword
        _uiState.update {
            it.copy(
                weaponType = preferredType,
                typeDisplayNames = WeaponType.entries.associateWith { type -> gameDb.displayName(type) },
                skillBonusNames = gameDb.allSkills().associate { skill ->
                    skill.name to skillBonusNamesForSkill(gameDb, skill)
                },
                resultLimit = appPreferences.preferredResultLimit()
            )
        }
        // Each inventory emission first stores the inventory, then prunes stale exclusions, then
        // applies locks that were requested before any inventory existed.
        viewModelScope.launch {
            inventoryRepository.observeInventory()
                .catch { reportError(it) }
                .collect { inventory ->
                    _uiState.update { it.copy(inventory = inventory) }
                    // Drops excluded names and ids that are no longer in this inventory, then
                    // rebuilds the rows.
                    pruneExclusionsForInventory(inventory)
                    // Must run after the inventory is in state, because the apply functions defer
                    // again while it is null.
                    hydratePendingManualLocks()
                }
        }
        // EFA configs are only stored here. A selected id is re-checked against them when the
        // weapon type changes.
        viewModelScope.launch {
            efaConfigRepository.observeConfigs()
                .catch { reportError(it) }
                .collect { configs ->
                    _uiState.update { it.copy(efaConfigs = configs) }
                }
        }
        // Saved searches arrive as a name-to-id map. That map is what restoreLastSearchIfNeeded
        // uses to find a last search that was saved under a name.
        viewModelScope.launch {
            searchRepository.observeSearches()
                .catch { reportError(it) }
                .collect { searches ->
                    _uiState.update { it.copy(savedSearchNames = searches.associate { s -> s.name to s.id }) }
                    savedSearchNamesLoaded = true
                    // Retried on every emission, but it does nothing once restoredLastSearch or
                    // consumedPendingBuildSearch is set.
                    restoreLastSearchIfNeeded()
                }
        }
        consumePendingBuildSearch()
        restoreLastSearchIfNeeded()
        // Lets SearchSessionStore query and change exclusions through this ViewModel. onCleared
        // sets the handler back to null.
        SearchSessionStore.setExclusionHandler(
            ExclusionHandler(
                isLocked = ::isTargetLocked,
                isExcluded = ::isTargetExcluded,
                exclude = ::applyExclusion,
                unexclude = ::removeExclusion,
            )
        )
    }

    fun didShowSearchTutorial(): Boolean = appPreferences.didShowSearchTutorial()

    /**
     * Suspends until the preference write returns. Failures propagate to the caller instead of
     * going through reportError.
     */
    suspend fun markSearchTutorialShown() {
        appPreferences.setDidShowSearchTutorial(true)
    }

    /**
     * Changing type clears every manual weapon lock. Weapon exclusions stay as they are.
     */
    fun onWeaponTypeChange(type: WeaponType) {
        _uiState.update {
            it.copy(
                weaponType = type,
                manualWeaponLocks = emptyList(),
                selectedEFAConfigId = it.efaConfigIdFor(type)
            )
        }
        refreshExclusions()
        persistLastSearch()
        // The preference write runs in its own coroutine. A failure only surfaces as an error
        // event and does not undo the form change.
        viewModelScope.launch {
            runCatching { appPreferences.setPreferredWeaponType(type.rawValue) }.onFailure { reportError(it) }
        }
    }

    /** The selected EFA config id, kept only if that config exists and is for [type]. */
    private fun SearchUiState.efaConfigIdFor(type: WeaponType): UUID? =
        selectedEFAConfigId?.takeIf { id -> efaConfigs.any { it.id == id && it.weaponType == type } }

    fun onTargetSkillsChange(skills: List<SkillLevel>) {
        // Stored already in display order, so the UI and the saved snapshot see the same ordering.
        _uiState.update { it.copy(targetSkillLevels = skills.sortedWith(skillLevelDisplayComparator)) }
        persistLastSearch()
    }

    /**
     * Names unknown to gameDb are silently dropped. Levels are taken as given and are not capped
     * at the skill's max level.
     */
    fun applyTargetSkillNames(payload: List<CompactSkillLevel>) {
        val levels = payload.mapNotNull { tsl ->
            gameDb.skill(tsl.skillName)?.let { SkillLevel(it, tsl.level) }
        }
        _uiState.update { it.copy(targetSkillLevels = levels.sortedWith(skillLevelDisplayComparator)) }
        persistLastSearch()
    }

    fun onResistancesChange(reqs: List<ResistanceRequirement>) {
        _uiState.update { it.copy(resistanceRequirements = reqs) }
        persistLastSearch()
    }

    /**
     * A null value removes that resistance's requirement. Any other value replaces it, clamped to
     * -5..20; for example 25 becomes 20 and -9 becomes -5. The list stays sorted by resistance.
     */
    fun onResistanceRequirementChange(type: ResistanceType, value: Int?) {
        _uiState.update { state ->
            val updated = state.resistanceRequirements.filterNot { it.resistance == type }.let { reqs ->
                if (value == null) reqs else reqs + ResistanceRequirement(type, value.coerceIn(-5, 20))
            }
            state.copy(resistanceRequirements = updated.sortedBy { it.resistance })
        }
        persistLastSearch()
    }

    // Steps every set resistance together; an empty set starts all resistances
    // at 0 (+) or -1 (-). Stepping the lowest value below -5 clears the set.
    fun onAllResistancesStep(delta: Int) {
        _uiState.update { state ->
            val byType = state.resistanceRequirements.associateBy { it.resistance }
            // With nothing set, every ResistanceType gets the same start value. The coerceIn keeps
            // that start inside the same -5..20 range used elsewhere.
            val stepped = if (state.resistanceRequirements.isEmpty()) {
                val start = if (delta > 0) 0 else -1
                ResistanceType.entries.map { ResistanceRequirement(it, start.coerceIn(-5, 20)) }
            } else if (state.resistanceRequirements.minOf { it.minimumValue } + delta < -5) {
                // Worked example: with fire at 3 and water at -5, a step of -1 gives -5 + -1 = -6,
                // which is below -5, so all requirements are cleared.
                emptyList()
            } else {
                // Only resistances already present are stepped, each clamped. Fire at 3 and water
                // at -4 stepped by -1 give 2 and -5. A value of 20 stepped by +1 stays at 20.
                ResistanceType.entries.mapNotNull { t ->
                    byType[t]?.let { ResistanceRequirement(t, (it.minimumValue + delta).coerceIn(-5, 20)) }
                }
            }
            state.copy(resistanceRequirements = stepped)
        }
        persistLastSearch()
    }

    /**
     * One entry per slot level. A count of zero or less removes that level, and any other count
     * replaces it; the list stays sorted by level.
     */
    fun onEmptySlotRequirementChange(level: Int, count: Int) {
        _uiState.update { state ->
            val updated = state.emptySlotRequirements.filterNot { it.level == level }.let { reqs ->
                if (count > 0) reqs + EmptySlotRequirement(level, count) else reqs
            }
            state.copy(emptySlotRequirements = updated.sortedBy { it.level })
        }
        persistLastSearch()
    }

    /**
     * Locking a weapon removes it from the matching exclusion set. Base weapons are matched by
     * name and augmented weapons by id, so an item is not left both locked and excluded.
     */
    fun onManualWeaponLocksChange(locks: List<WeaponItem>) {
        _uiState.update {
            it.copy(
                manualWeaponLocks = locks,
                excludedWeaponNames = it.excludedWeaponNames - locks.filterIsInstance<WeaponItem.Base>().map { w -> w.weapon.name }.toSet(),
                excludedAugmentedWeaponIds = it.excludedAugmentedWeaponIds - locks.filterIsInstance<WeaponItem.Augmented>().map { w -> w.augmentedWeapon.id }.toSet()
            )
        }
        // The rows must be rebuilt because the exclusion sets may have shrunk.
        refreshExclusions()
        persistLastSearch()
    }

    /**
     * Same rule as weapon locks: armor that becomes locked is dropped from excludedArmorNames by
     * name.
     */
    fun onManualArmorLocksChange(locks: List<ManualArmorLock>) {
        _uiState.update {
            it.copy(
                manualArmorLocks = locks,
                excludedArmorNames = it.excludedArmorNames - locks.map { l -> l.armorName }.toSet()
            )
        }
        refreshExclusions()
        persistLastSearch()
    }

    /**
     * Same rule for charms, matched by name.
     */
    fun onManualCharmLocksChange(locks: List<Charm>) {
        _uiState.update {
            it.copy(
                manualCharmLocks = locks,
                excludedCharmNames = it.excludedCharmNames - locks.map { ch -> ch.name }.toSet()
            )
        }
        refreshExclusions()
        persistLastSearch()
    }

    /**
     * The limit is persisted as a preference rather than in the last-search snapshot, so
     * persistLastSearch is not called.
     */
    fun onResultLimitChange(limit: Int) {
        _uiState.update { it.copy(resultLimit = limit) }
        viewModelScope.launch {
            runCatching { appPreferences.setPreferredResultLimit(limit) }.onFailure { reportError(it) }
        }
    }

    /**
     * Only stored in state. It is neither persisted nor checked against the current weapon type
     * here.
     */
    fun onEFAConfigChange(id: UUID?) {
        _uiState.update { it.copy(selectedEFAConfigId = id) }
    }

    /**
     * asNewSearchDocument produces the cleared form. The exclusion sets are then pushed to the
     * session store and the blank form is persisted.
     */
    fun onResetSearch() {
        _uiState.update { it.asNewSearchDocument() }
        pushExclusionsToSession()
        persistLastSearch()
    }

    /**
     * Removes every target skill with that name, and leaves the rest in their current order.
     */
    fun onDeleteTargetSkill(skillName: String) {
        _uiState.update { state ->
            state.copy(
                targetSkillLevels = state.targetSkillLevels.filterNot { it.skill.name == skillName }
            )
        }
        persistLastSearch()
    }

    /**
     * Before the inventory has loaded, the ids are parked; a later call replaces earlier parked
     * ids. Afterwards, ids that match no inventory weapon are dropped. The pending slot is cleared
     * only after the locks are applied.
     */
    fun applyManualWeaponLockIds(ids: List<String>) {
        val inv = _uiState.value.inventory
        if (inv == null) {
            pendingManualWeaponLockIds = ids
            return
        }
        val byId = inv.weapons.associateBy { it.id }
        onManualWeaponLocksChange(ids.mapNotNull { byId[it] })
        pendingManualWeaponLockIds = null
    }

    /**
     * Same deferral as applyManualWeaponLockIds, keyed by charm name. Names missing from the
     * inventory are dropped.
     */
    fun applyManualCharmNames(names: List<String>) {
        val inv = _uiState.value.inventory
        if (inv == null) {
            pendingManualCharmNames = names
            return
        }
        val byName = inv.charms.associateBy { it.name }
        onManualCharmLocksChange(names.mapNotNull { byName[it] })
        pendingManualCharmNames = null
    }

    fun onStartSearch() {
        // Guards against a second start while one is running. Without an inventory there is
        // nothing to search, and the call returns with no event.
        if (_uiState.value.isSearching) return
        
        val state = _uiState.value
        val inventory = state.inventory ?: return
        // hasEFAConfig is true only when the selected id still matches a loaded config. A dangling
        // id counts as no config.
        val efaConfig = state.selectedEFAConfigId?.let { id -> state.efaConfigs.firstOrNull { it.id == id } }
        // The Search is built from this one snapshot of state, so form edits made while the engine
        // runs do not affect it.
        val search = Search(
            weaponType = state.weaponType,
            targetSkillLevels = state.targetSkillLevels,
            resistanceRequirements = state.resistanceRequirements,
            manualWeaponLocks = state.manualWeaponLocks,
            manualArmorLocks = state.manualArmorLocks,
            manualCharmLocks = state.manualCharmLocks,
            excludedWeaponNames = state.excludedWeaponNames,
            excludedAugmentedWeaponIds = state.excludedAugmentedWeaponIds,
            excludedArmorNames = state.excludedArmorNames,
            excludedCharmNames = state.excludedCharmNames,
            emptySlotRequirements = state.emptySlotRequirements,
            resultLimit = state.resultLimit
        )
        
        // Cleared before launching, so a stop requested during an earlier search cannot end this
        // one at once.
        stopRequested.set(false)
        // Results are emptied at start. A cancelled run therefore leaves an empty list, because
        // finishSearch keeps whatever is current.
        _uiState.update {
            it.copy(
                isSearching = true,
                isStoppingSearch = false,
                searchElapsedSeconds = 0,
                resultsFoundDuringSearch = 0,
                results = emptyList()
            )
        }
        
        searchJob?.cancel()
        searchTimerJob?.cancel()
        // Ticks roughly once per second until cancelled by finishSearch or onCleared. It is not
        // tied to the engine's own progress.
        searchTimerJob = viewModelScope.launch {
            while (true) {
                delay(1000)
                _uiState.update { it.copy(searchElapsedSeconds = it.searchElapsedSeconds + 1) }
            }
        }
        
        // On success the results reach the session store and the UI; cancellation and other
        // failures each take their own branch below.
        searchJob = viewModelScope.launch {
            try {
                val results = engine.search(
                    search = search,
                    inventory = inventory,
                    hasEFAConfig = efaConfig != null,
                    onProgress = { progress ->
                        _uiState.update { it.copy(resultsFoundDuringSearch = progress) }
                    },
                    shouldStop = { stopRequested.get() }
                )
                // The search name is read at completion, so a rename during the run is what the
                // session store receives.
                SearchSessionStore.update(
                    results = results,
                    targetSkills = search.targetSkillLevels,
                    efaConfig = efaConfig,
                    searchName = _uiState.value.currentSearchName
                )
                pushExclusionsToSession()
                finishSearch(results = results)
                _events.emit(SearchEvent.SearchComplete(results.size))
            } catch (e: CancellationException) {
                // Reached when searchJob is cancelled. The state is reset and the exception
                // rethrown, so the coroutine still ends as cancelled.
                finishSearch()
                _events.emit(SearchEvent.SearchCancelled)
                throw e
            } catch (e: Throwable) {
                // Any other failure becomes an AppError. It is stored in state and emitted, and
                // the coroutine completes normally.
                val appError = AppError.from(context, e)
                finishSearch(error = appError)
                _events.emit(SearchEvent.ShowError(appError))
            }
        }
    }

    fun onCancelSearch() {
        // Does nothing when no search runs or a stop is already pending. This keeps
        // isStoppingSearch from being set twice.
        if (!_uiState.value.isSearching || _uiState.value.isStoppingSearch) return
        _uiState.update { it.copy(isStoppingSearch = true) }
        stopRequested.set(true)
    }

    /**
     * Null arguments keep the existing results and error. Only the success path passes results,
     * and only the generic failure path passes an error.
     */
    private fun finishSearch(results: List<Loadout>? = null, error: AppError? = null) {
        searchTimerJob?.cancel()
        searchTimerJob = null
        // Reset here as well as at start, so a late flag from this run cannot carry over.
        stopRequested.set(false)
        _uiState.update {
            it.copy(
                isSearching = false,
                isStoppingSearch = false,
                results = results ?: it.results,
                error = error ?: it.error
            )
        }
    }

    /**
     * Blank or whitespace-only names are ignored. replaceExisting allows overwriting a search with
     * the same name, and saveAs is passed on to resolveSearchSaveTargetId.
     */
    fun onSaveCurrent(name: String, replaceExisting: Boolean = false, saveAs: Boolean = false) {
        val trimmedName = name.trim()
        if (trimmedName.isEmpty()) return
        
        val state = _uiState.value
        // The form is captured before the coroutine starts, so the saved content is what was on
        // screen when save was pressed.
        val search = Search(
            weaponType = state.weaponType,
            targetSkillLevels = state.targetSkillLevels,
            resistanceRequirements = state.resistanceRequirements,
            manualWeaponLocks = state.manualWeaponLocks,
            manualArmorLocks = state.manualArmorLocks,
            manualCharmLocks = state.manualCharmLocks,
            excludedWeaponNames = state.excludedWeaponNames,
            excludedAugmentedWeaponIds = state.excludedAugmentedWeaponIds,
            excludedArmorNames = state.excludedArmorNames,
            excludedCharmNames = state.excludedCharmNames,
            emptySlotRequirements = state.emptySlotRequirements,
            resultLimit = state.resultLimit
        )
        
        viewModelScope.launch {
            _uiState.update { it.copy(isSaving = true) }
            try {
                // A clash without replaceExisting ends with NameTaken. Returning from inside try
                // still runs the finally block, so isSaving is cleared.
                val existingByName = searchRepository.findByName(trimmedName)
                if (existingByName != null && !replaceExisting) {
                    _events.emit(SearchEvent.NameTaken(trimmedName))
                    return@launch
                }
                
                // The target id comes from the loaded search id, any id already holding this name,
                // the two flags and a fresh UUID.
                val saveId = resolveSearchSaveTargetId(
                    loadedSearchId = state.currentSearchId,
                    existingNameID = existingByName?.id,
                    replaceExisting = replaceExisting,
                    saveAs = saveAs,
                    newID = UUID.randomUUID()
                )
                
                // The saved record's id and name become the current ones, and persistLastSearch
                // then stores that name as the last search.
                val saved = searchRepository.save(saveId, trimmedName, search)
                _uiState.update { it.copy(currentSearchId = saved.id, currentSearchName = saved.name) }
                persistLastSearch()
                _events.emit(SearchEvent.SaveSucceeded)
            } catch (err: SearchSaveError.NameTaken) {
                _events.emit(SearchEvent.NameTaken(err.name))
            } catch (err: Throwable) {
                reportError(err)
            } finally {
                _uiState.update { it.copy(isSaving = false) }
            }
        }
    }

    /**
     * Works only on a loaded saved search. A blank name or the unchanged name does nothing.
     */
    fun onRenameCurrent(name: String) {
        val trimmedName = name.trim()
        val state = _uiState.value
        val currentId = state.currentSearchId ?: return
        if (trimmedName.isEmpty() || trimmedName == state.currentSearchName) return
        
        viewModelScope.launch {
            _uiState.update { it.copy(isSaving = true) }
            try {
                searchRepository.rename(currentId, trimmedName)
                // The state changes only after the repository rename succeeds, so a NameTaken
                // failure leaves the old name on screen.
                _uiState.update { it.withRenamedSearch(trimmedName) }
                persistLastSearch()
            } catch (err: SearchSaveError.NameTaken) {
                _events.emit(SearchEvent.NameTaken(err.name))
            } catch (err: Throwable) {
                reportError(err)
            } finally {
                _uiState.update { it.copy(isSaving = false) }
            }
        }
    }

    /**
     * An unknown id ends without any event. A lookup failure is reported through reportError.
     */
    fun onLoadSaved(id: UUID) {
        viewModelScope.launch {
            val search = try {
                searchRepository.findById(id)
            } catch (e: Throwable) {
                reportError(e)
                return@launch
            } ?: return@launch

            val s = search.search
            // Loading replaces the whole form except the weapon-type preference and isSearching. The
            // EFA selection is kept only if it matches the loaded weapon type.
            _uiState.update {
                // The current EFA selection is checked against the loaded type's configs before it
                // is kept.
                it.copy(
                    currentSearchId = search.id,
                    currentSearchName = search.name,
                    weaponType = s.weaponType,
                    selectedEFAConfigId = it.efaConfigIdFor(s.weaponType),
                    targetSkillLevels = s.targetSkillLevels.sortedWith(skillLevelDisplayComparator),
                    resistanceRequirements = s.resistanceRequirements,
                    emptySlotRequirements = s.emptySlotRequirements,
                    manualWeaponLocks = s.manualWeaponLocks,
                    manualArmorLocks = s.manualArmorLocks,
                    manualCharmLocks = s.manualCharmLocks,
                    excludedWeaponNames = s.excludedWeaponNames,
                    excludedAugmentedWeaponIds = s.excludedAugmentedWeaponIds,
                    excludedArmorNames = s.excludedArmorNames,
                    excludedCharmNames = s.excludedCharmNames,
                    resultLimit = s.resultLimit,
                    isStoppingSearch = false,
                    searchElapsedSeconds = 0,
                    resultsFoundDuringSearch = 0,
                    results = emptyList()
                )
            }
            // The rows are rebuilt from the loaded exclusion sets, which are then pushed to the
            // session store.
            refreshExclusions()
            persistLastSearch()
        }
    }

    /**
     * The build's loadout is turned into a seed. The user is asked for confirmation only when the
     * form already has target skills.
     */
    fun onBuildPicked(id: UUID) {
        viewModelScope.launch {
            val build = try {
                buildRepository.findById(id)
            } catch (e: Throwable) {
                reportError(e)
                return@launch
            } ?: return@launch

            val seed = build.loadout.searchSeed()
            if (formHasInputs()) {
                seedAwaitingConfirm = seed
                // The seed waits in seedAwaitingConfirm until onConfirmBuildSearchSeed or
                // onCancelBuildSearchSeed is called.
                _events.emit(SearchEvent.ConfirmBuildSearchSeed)
            } else {
                applyBuildSearchSeed(seed)
            }
        }
    }

    /**
     * Applies the held seed, if any, and then always clears it. A second confirm therefore does
     * nothing.
     */
    fun onConfirmBuildSearchSeed() {
        seedAwaitingConfirm?.let { applyBuildSearchSeed(it) }
        seedAwaitingConfirm = null
    }

    fun onCancelBuildSearchSeed() {
        seedAwaitingConfirm = null
    }

    /**
     * Only target skills count as input. A form holding just locks, exclusions or resistances is
     * overwritten without asking.
     */
    private fun formHasInputs(): Boolean {
        return _uiState.value.targetSkillLevels.isNotEmpty()
    }

    /**
     * Re-checks for a seed written while the screen was away. The restore-last-search path is not
     * retried here.
     */
    fun onScreenResumed() {
        consumePendingBuildSearch()
    }

    private fun consumePendingBuildSearch() {
        val raw = appPreferences.pendingBuildSearchJson()
        if (raw != null) {
            // Set as soon as a raw value exists, even if it fails to decode. A present but
            // unreadable seed still blocks restoring the last search.
            consumedPendingBuildSearch = true
            val seed = runCatching { SearchPrefsJson.decodeFromString(BuildSearchSeed.serializer(), raw) }.getOrNull()
            // The stored seed is cleared in the background, whether or not it decoded, so it is
            // applied at most once per write.
            viewModelScope.launch {
                runCatching { appPreferences.setPendingBuildSearchJson(null) }.onFailure { reportError(it) }
            }
            seed?.let { applyBuildSearchSeed(it) }
        }
    }

    /**
     * Starts from a reset form, so nothing except the seeded fields carries over from before.
     */
    private fun applyBuildSearchSeed(seed: BuildSearchSeed) {
        onResetSearch()
        // An unrecognised or missing raw type keeps the current weapon type.
        val type = seed.weaponType?.let { WeaponType.fromRaw(it) }
        // Unknown skills are dropped, and each level is capped at the skill's max; for example,
        // level 7 on a skill with maxLevel 5 becomes 5.
        val skills = seed.targetSkillLevels.mapNotNull { entry ->
            val skill = gameDb.skill(entry.skillName) ?: return@mapNotNull null
            SkillLevel(skill, minOf(entry.level, skill.maxLevel))
        }.sortedWith(skillLevelDisplayComparator)
        _uiState.update {
            it.copy(
                weaponType = type ?: it.weaponType,
                selectedEFAConfigId = it.efaConfigIdFor(type ?: it.weaponType),
                targetSkillLevels = skills
            )
        }
        // The preferred weapon type is updated only when the seed named a recognised type.
        type?.let { t ->
            viewModelScope.launch {
                runCatching { appPreferences.setPreferredWeaponType(t.rawValue) }.onFailure { reportError(it) }
            }
        }
        persistLastSearch()
    }

    /**
     * Blank names are ignored. A name clash in the build repository arrives as the same NameTaken
     * event that search saves use.
     */
    fun onSaveResultAsBuild(loadout: Loadout, name: String) {
        val clean = name.trim()
        if (clean.isEmpty()) return
        viewModelScope.launch {
            try {
                buildRepository.save(name = clean, loadout = loadout)
                _events.emit(SearchEvent.BuildSaved)
            } catch (err: BuildSaveError.NameTaken) {
                _events.emit(SearchEvent.NameTaken(err.name))
            } catch (err: Throwable) {
                reportError(err)
            }
        }
    }

    /**
     * Unregisters the handler so SearchSessionStore stops calling into a cleared ViewModel.
     */
    override fun onCleared() {
        searchJob?.cancel()
        searchTimerJob?.cancel()
        SearchSessionStore.setExclusionHandler(null)
        super.onCleared()
    }

    /**
     * Base weapons are matched by name and augmented weapons by id. Armor and charms are matched
     * by name.
     */
    internal fun isTargetExcluded(target: ExclusionTarget): Boolean {
        val s = _uiState.value
        return when (target) {
            is ExclusionTarget.Weapon -> target.name in s.excludedWeaponNames
            is ExclusionTarget.AugmentedWeapon -> target.id in s.excludedAugmentedWeaponIds
            is ExclusionTarget.Armor -> target.armorName in s.excludedArmorNames
            is ExclusionTarget.Charm -> target.name in s.excludedCharmNames
        }
    }

    /**
     * Matching mirrors isTargetExcluded: an augmented lock never matches a base-weapon target, and
     * a base lock never matches an augmented one.
     */
    internal fun isTargetLocked(target: ExclusionTarget): Boolean {
        val s = _uiState.value
        return when (target) {
            is ExclusionTarget.Weapon -> s.manualWeaponLocks.any { it is WeaponItem.Base && it.weapon.name == target.name }
            is ExclusionTarget.AugmentedWeapon -> s.manualWeaponLocks.any { it is WeaponItem.Augmented && it.augmentedWeapon.id == target.id }
            is ExclusionTarget.Armor -> s.manualArmorLocks.any { it.armorName == target.armorName }
            is ExclusionTarget.Charm -> s.manualCharmLocks.any { it.name == target.name }
        }
    }

    /**
     * Excluding an item first drops any lock on that same item, and then adds it to the exclusion
     * set. Repeating this with a target already excluded changes nothing, because the sets ignore
     * duplicates.
     */
    internal fun applyExclusion(target: ExclusionTarget) {
        _uiState.update {
            when (target) {
                is ExclusionTarget.Weapon -> it.copy(
                    manualWeaponLocks = it.manualWeaponLocks.filterNot { wl -> wl is WeaponItem.Base && wl.weapon.name == target.name },
                    excludedWeaponNames = it.excludedWeaponNames + target.name
                )
                is ExclusionTarget.AugmentedWeapon -> it.copy(
                    manualWeaponLocks = it.manualWeaponLocks.filterNot { wl -> wl is WeaponItem.Augmented && wl.augmentedWeapon.id == target.id },
                    excludedAugmentedWeaponIds = it.excludedAugmentedWeaponIds + target.id
                )
                is ExclusionTarget.Armor -> it.copy(
                    manualArmorLocks = it.manualArmorLocks.filterNot { l -> l.armorName == target.armorName },
                    excludedArmorNames = it.excludedArmorNames + target.armorName
                )
                is ExclusionTarget.Charm -> it.copy(
                    manualCharmLocks = it.manualCharmLocks.filterNot { ch -> ch.name == target.name },
                    excludedCharmNames = it.excludedCharmNames + target.name
                )
            }
        }
        refreshExclusions()
        persistLastSearch()
    }

    /**
     * Removes only the exclusion. A lock that applyExclusion dropped earlier is not restored.
     */
    internal fun removeExclusion(target: ExclusionTarget) {
        _uiState.update {
            when (target) {
                is ExclusionTarget.Weapon -> it.copy(excludedWeaponNames = it.excludedWeaponNames - target.name)
                is ExclusionTarget.AugmentedWeapon -> it.copy(excludedAugmentedWeaponIds = it.excludedAugmentedWeaponIds - target.id)
                is ExclusionTarget.Armor -> it.copy(excludedArmorNames = it.excludedArmorNames - target.armorName)
                is ExclusionTarget.Charm -> it.copy(excludedCharmNames = it.excludedCharmNames - target.name)
            }
        }
        refreshExclusions()
        persistLastSearch()
    }

    /**
     * The rows must be rebuilt from the state after each change and then pushed, so the UI list
     * and the session store agree.
     */
    private fun refreshExclusions() {
        _uiState.update { it.copy(exclusionRows = buildExclusionRows(it)) }
        pushExclusionsToSession()
    }

    /**
     * Sends only the four exclusion sets. The locks and the rest of the form are not included.
     */
    private fun pushExclusionsToSession() {
        val s = _uiState.value
        SearchSessionStore.setExclusions(ExclusionState(
            excludedWeaponNames = s.excludedWeaponNames,
            excludedAugmentedWeaponIds = s.excludedAugmentedWeaponIds,
            excludedArmorNames = s.excludedArmorNames,
            excludedCharmNames = s.excludedCharmNames
        ))
    }

    /**
     * An excluded entry that gameDb or the inventory cannot resolve gets no row, but it stays in
     * the exclusion set. Keys carry a kind prefix so equal names across kinds stay distinct.
     */
    private fun buildExclusionRows(state: SearchUiState): List<ExclusionRowData> {
        val inv = state.inventory
        // Armor set sort orders, used as the second armor sort key after the part order.
        val setOrderMap = gameDb.armorSets().associate { it.name to it.sortOrder }

        val weapons = state.excludedWeaponNames.mapNotNull { name ->
            val w = gameDb.weapon(name) ?: return@mapNotNull null
            w.sortOrder to ExclusionRowData(
                key = "weapon:$name",
                title = w.localizedName,
                kind = ExclusionRowIcon.Weapon(w.type, isAugmented = false),
                target = ExclusionRowTarget.Weapon(name)
            )
        }

        // Augmented weapons are resolved only from the loaded inventory. While the inventory is
        // null, none of them get a row.
        val augmentedWeapons = state.excludedAugmentedWeaponIds.mapNotNull { id ->
            val aw = inv?.weapons?.filterIsInstance<WeaponItem.Augmented>()?.firstOrNull { it.augmentedWeapon.id == id }
                ?: return@mapNotNull null
            aw.weapon.sortOrder to ExclusionRowData(
                key = "augmentedWeapon:$id",
                title = aw.localizedName,
                kind = ExclusionRowIcon.Weapon(aw.type, isAugmented = true),
                target = ExclusionRowTarget.AugmentedWeapon(id)
            )
        }

        val charmRows = state.excludedCharmNames.mapNotNull { name ->
            val c = gameDb.charm(name) ?: return@mapNotNull null
            c.sortOrder to ExclusionRowData(
                key = "charm:$name",
                title = c.localizedName,
                kind = ExclusionRowIcon.Charm,
                target = ExclusionRowTarget.Charm(name)
            )
        }

        val armorRows = state.excludedArmorNames.mapNotNull { name ->
            val a = gameDb.armor(name) ?: return@mapNotNull null
            // A set missing from setOrderMap sorts as Int.MAX_VALUE, which places it last within
            // its armor part.
            Triple(a.part.sortOrder, setOrderMap[a.setName] ?: Int.MAX_VALUE, ExclusionRowData(
                key = "armor:$name",
                title = a.localizedName,
                kind = ExclusionRowIcon.Armor(a.part),
                target = ExclusionRowTarget.Armor(name)
            ))
        }.sortedWith(compareBy({ it.first }, { it.second }))
            .map { it.third }

        // Base and augmented weapons share one ordering.
        return (weapons + augmentedWeapons).sortedBy { it.first }.map { it.second } +
            charmRows.sortedBy { it.first }.map { it.second } +
            armorRows
    }

    /**
     * Maps the UI row target to the model target and then removes it the same way as the session
     * store does.
     */
    fun onRemoveExclusion(target: ExclusionRowTarget) {
        val modelTarget = when (target) {
            is ExclusionRowTarget.Weapon -> ExclusionTarget.Weapon(target.name)
            is ExclusionRowTarget.AugmentedWeapon -> ExclusionTarget.AugmentedWeapon(target.id)
            is ExclusionRowTarget.Armor -> ExclusionTarget.Armor(target.name)
            is ExclusionRowTarget.Charm -> ExclusionTarget.Charm(target.name)
        }
        removeExclusion(modelTarget)
    }

    /**
     * Runs on each inventory emission. Any exclusion whose item is not in the inventory is dropped
     * from state here, but this path does not persist the change.
     */
    internal fun pruneExclusionsForInventory(inventory: Inventory) {
        val validWeaponNames = inventory.weapons
            .filterIsInstance<WeaponItem.Base>()
            .map { it.weapon.name }
            .toSet()
        val validAugmentedIds = inventory.weapons
            .filterIsInstance<WeaponItem.Augmented>()
            .map { it.augmentedWeapon.id }
            .toSet()
        val validArmorNames = inventory.armors
            .map { it.name }
            .toSet()
        val validCharmNames = inventory.charms
            .map { it.name }
            .toSet()

        _uiState.update { state ->
            state.copy(
                excludedWeaponNames = state.excludedWeaponNames.intersect(validWeaponNames),
                excludedAugmentedWeaponIds = state.excludedAugmentedWeaponIds.intersect(validAugmentedIds),
                excludedArmorNames = state.excludedArmorNames.intersect(validArmorNames),
                excludedCharmNames = state.excludedCharmNames.intersect(validCharmNames)
            )
        }

        refreshExclusions()
    }

    /**
     * Stores the error in state and also emits it, so both the state and the event stream show it.
     * It suspends until the event is delivered.
     */
    private suspend fun reportError(t: Throwable) {
        val appError = AppError.from(context, t)
        _uiState.update { it.copy(error = appError) }
        _events.emit(SearchEvent.ShowError(appError))
    }

    /**
     * Decision order: a last-search name that matches a saved search loads it; an unmatched name
     * waits for the saved names to load; otherwise the stored unsaved form is restored from JSON.
     */
    private fun restoreLastSearchIfNeeded() {
        if (restoredLastSearch || consumedPendingBuildSearch) return
        val lastSearchName = appPreferences.lastSearchName()
        val linkedId = lastSearchName?.let { _uiState.value.savedSearchNames[it] }
        // Marked as restored before loading, so later saved-search emissions do not start a second
        // load.
        if (linkedId != null) {
            restoredLastSearch = true
            onLoadSaved(linkedId)
            return
        }

        // A named search that isn't known yet: wait until the saved names have
        // loaded. Otherwise fall back to the stored unsaved form.
        val missing = lastSearchName != null
        if (missing && !savedSearchNamesLoaded) return
        restoredLastSearch = true

        // Missing or undecodable JSON still counts as restored, so the attempt is not repeated.
        val raw = appPreferences.lastSearchJson() ?: return
        // The snapshot carries no weapon type or result limit. Those keep the values init read
        // from preferences.
        val snap = runCatching { SearchPrefsJson.decodeFromString(PersistedSearch.serializer(), raw) }.getOrNull() ?: return
        val lockedArmorNames = snap.manualArmorLocks.map { it.armorName }.toSet()
        val skills = snap.targetSkillLevels.mapNotNull { entry ->
            gameDb.skill(entry.skillName)?.let { SkillLevel(it, entry.level) }
        }.sortedWith(skillLevelDisplayComparator)
        _uiState.update {
            // Locked armor is never kept as excluded.
            it.copy(
                targetSkillLevels = skills,
                resistanceRequirements = snap.resistanceRequirements,
                emptySlotRequirements = snap.emptySlotRequirements,
                manualArmorLocks = snap.manualArmorLocks,
                excludedWeaponNames = snap.excludedWeaponNames.toSet(),
                excludedAugmentedWeaponIds = snap.excludedAugmentedWeaponIds
                    .mapNotNull { runCatching { UUID.fromString(it) }.getOrNull() }.toSet(),
                excludedArmorNames = snap.excludedArmorNames.toSet() - lockedArmorNames,
                excludedCharmNames = snap.excludedCharmNames.toSet()
            )
        }
        refreshExclusions()
        // Locks go through the apply functions, so they wait for the inventory if needed and
        // remove matching exclusions once applied.
        applyManualWeaponLockIds(snap.manualWeaponLocks)
        applyManualCharmNames(snap.manualCharmLocks)
    }

    /**
     * Each pending list is applied only if present, and is cleared once applied.
     */
    internal fun hydratePendingManualLocks() {
        pendingManualWeaponLockIds?.let { applyManualWeaponLockIds(it) }
        pendingManualCharmNames?.let { applyManualCharmNames(it) }
    }

    // Persist a snapshot of the current search form so the next launch
    // restores it; the preference writes run in a coroutine.
    private fun persistLastSearch() {
        val state = _uiState.value
        // Weapon locks are stored by item id and charm locks by name. They are turned back into
        // items through the inventory when restored.
        val snap = PersistedSearch(
            targetSkillLevels = state.targetSkillLevels.map { PersistedSkillLevel(it.skill.name, it.level) },
            resistanceRequirements = state.resistanceRequirements,
            emptySlotRequirements = state.emptySlotRequirements,
            manualWeaponLocks = state.manualWeaponLocks.map { it.id },
            manualArmorLocks = state.manualArmorLocks,
            manualCharmLocks = state.manualCharmLocks.map { it.name },
            excludedWeaponNames = state.excludedWeaponNames.toList(),
            excludedAugmentedWeaponIds = state.excludedAugmentedWeaponIds.map { it.toString() },
            excludedArmorNames = state.excludedArmorNames.toList(),
            excludedCharmNames = state.excludedCharmNames.toList()
        )
        // May be null for an unsaved form. It is written together with the JSON, so the name and
        // the form stay paired.
        val selectedName = state.currentSearchName
        // An encoding failure is reported as an error, and nothing is written.
        val encoded = runCatching { SearchPrefsJson.encodeToString(PersistedSearch.serializer(), snap) }
        encoded.fold(
            onSuccess = { data ->
                viewModelScope.launch {
                    // The name is written before the JSON inside one coroutine. A failure in the
                    // first write skips the second.
                    runCatching {
                        appPreferences.setLastSearchName(selectedName)
                        appPreferences.setLastSearchJson(data)
                    }.onFailure { reportError(it) }
                }
            },
            onFailure = { e ->
                viewModelScope.launch { reportError(e) }
            }
        )
    }

    private companion object {
        val SearchPrefsJson = Json {
            // Lets decoding go on when the stored JSON has keys the class does not declare.
            ignoreUnknownKeys = true
            // Properties equal to their defaults are left out of the stored JSON.
            encodeDefaults = false
        }
    }
}
