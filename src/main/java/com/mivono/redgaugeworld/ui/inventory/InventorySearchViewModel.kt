/*
 * Drives inventory search: each keystroke updates the draft at once, and after a debounce delay
 * the latest text becomes the applied query. The draft, the applied query and a live index of
 * augmented weapons are combined into one UI state, with hits computed only for a non-blank
 * applied query. A generation counter shared by onQueryChange and clear drops any debounced update
 * that a later change or clear has superseded.
 */
package com.mivono.redgaugeworld.ui.inventory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.repository.AugmentedWeaponRepository
import com.mivono.redgaugeworld.model.AugmentedWeapon
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class InventorySearchViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val gameDb: GameDatabase,
    augmentedWeapons: AugmentedWeaponRepository,
) : ViewModel() {

    /**
     * Built once at construction; later game data changes don't reach it.
     */
    private val catalog = buildCatalogIndex(gameDb)
    /**
     * Group labels are resolved once from the application context.
     */
    private val labels = InventorySearchGroupLabels(
        weapons = context.getString(R.string.inventory_weapons),
        armorSets = context.getString(R.string.inventory_armor_sets),
        charms = context.getString(R.string.inventory_charms),
        decorations = context.getString(R.string.inventory_decorations),
        augmentedWeapons = context.getString(R.string.inventory_augmented_weapons),
    )

    private val draft = MutableStateFlow("")
    private val applied = MutableStateFlow("")
    private val augmentedIndex = MutableStateFlow<List<IndexedEquipment<AugmentedWeapon>>>(emptyList())

    /**
     * Eagerly started, so the state stays current even with no collector; any of the three flows
     * changing re-runs the block, so a draft keystroke also recomputes hits for the unchanged
     * applied query.
     */
    val uiState: StateFlow<InventorySearchUiState> = combine(
        draft, applied, augmentedIndex,
    ) { queryDraft, queryApplied, indexed ->
        val hits = if (normalizeSearchQuery(queryApplied).isEmpty()) {
            emptyList()
        } else {
            inventorySearchHits(catalog, indexed, queryApplied, labels)
        }
        InventorySearchUiState(
            draft = queryDraft,
            applied = queryApplied,
            hits = hits,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, InventorySearchUiState())

    private var debounceJob: Job? = null

    // Bumped on every query change so a stale debounced update is discarded.
    private var queryGeneration = 0

    init {
        viewModelScope.launch {
            // Each emission replaces the whole index, and rows whose weapon can't be resolved are
            // left out rather than failing.
            augmentedWeapons.observeAll().collect { rows ->
                augmentedIndex.value = rows.mapNotNull { row ->
                    val weapon = row.resolvedWeapon(gameDb) ?: return@mapNotNull null
                    IndexedEquipment(item = row, text = weaponSearchText(weapon))
                }
            }
        }
    }

    /**
     * Example: typing "a" then "ab" within the interval cancels the first job and bumps the
     * generation, so only "ab" is applied.
     */
    fun onQueryChange(value: String) {
        draft.value = value
        queryGeneration += 1
        val gen = queryGeneration
        debounceJob?.cancel()
        // Blank input clears the applied query immediately, skipping the debounce, while the draft
        // keeps the raw text.
        if (value.trim().isEmpty()) {
            applied.value = ""
            return
        }
        debounceJob = viewModelScope.launch {
            delay(INVENTORY_SEARCH_INTERVAL_MS)
            // Checked after the delay as well as cancelling, so a job that resumes anyway cannot
            // overwrite a newer query.
            if (gen == queryGeneration) {
                applied.value = value
            }
        }
    }

    fun clear() {
        // Bumping the generation and cancelling stops a pending debounce from re-applying text
        // after the clear.
        queryGeneration += 1
        debounceJob?.cancel()
        debounceJob = null
        if (draft.value.isNotEmpty() || applied.value.isNotEmpty()) {
            draft.value = ""
            applied.value = ""
        }
    }

    /**
     * Called with whether the Inventory section is shown: leaving it clears the search, entering
     * it keeps the current one.
     */
    fun syncInventorySection(isInventorySection: Boolean) {
        if (!isInventorySection) clear()
    }
}
