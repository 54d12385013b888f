/*
 * Lists the last search's results with the loadouts that use excluded items left out, plus their
 * EFA when the search had a config. Four flows are combined into the state. The EFA map is derived
 * from the session alone, so exclusion and sort-order changes reuse it. The state keeps updating
 * for five seconds after the last collector leaves, which carries it across a configuration
 * change. The sort order starts from the preferences and is saved again on each change.
 */
package com.mivono.redgaugeworld.ui.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.repository.AppPreferencesRepository
import com.mivono.redgaugeworld.engine.EFACalculator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The last search's results from SearchSessionStore, without the excluded ones, with their EFA
 * when the search had an EFA config. The sort order is remembered in the preferences.
 */
@HiltViewModel
class LoadoutListViewModel @Inject constructor(
    private val gameDb: GameDatabase,
    private val appPreferences: AppPreferencesRepository,
) : ViewModel() {
    /**
     * The stored name is matched against the enum's entry names. A missing name, or one matching
     * no entry, falls back to Slots.
     */
    private val sortOrder = MutableStateFlow(
        appPreferences.loadoutSortOrder()
            ?.let { name -> LoadoutSortOrder.entries.firstOrNull { it.name == name } }
            ?: LoadoutSortOrder.Slots
    )

    // EFA is computed once per session, not on every exclusion or order change.
    private val efaResults = SearchSessionStore.session.map { session ->
        val config = session.efaConfig ?: return@map emptyMap()
        // Loadouts for which calculate returns null get no entry, and the sorter places them last
        // under EFA order. Entries are keyed by loadout id, not by position.
        session.results.mapNotNull { loadout ->
            EFACalculator.calculate(loadout, config, gameDb)?.let { loadout.id to it }
        }.toMap()
    }

    /**
     * results stays whole so that positions match the detail routes' index. The initial value
     * already carries the restored order, so the first frame sorts correctly.
     */
    val uiState: StateFlow<LoadoutListUiState> = combine(
        SearchSessionStore.session,
        SearchSessionStore.exclusions,
        efaResults,
        sortOrder,
    ) { session, exclusions, efa, order ->
        LoadoutListUiState(
            results = session.results,
            visibleResults = session.results.filterNot { exclusions.contains(it) },
            efaResults = efa,
            targetSkillLevels = session.targetSkills,
            sortOrder = order,
            hasEFAConfig = session.efaConfig != null,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), LoadoutListUiState(sortOrder = sortOrder.value))

    fun onSortOrderChange(order: LoadoutSortOrder) {
        // Set first, so the list re-sorts without waiting for the preference write.
        sortOrder.value = order
        // A failed write is discarded; the new order still applies for this view model but is not
        // remembered.
        viewModelScope.launch { runCatching { appPreferences.setLoadoutSortOrder(order.name) } }
    }
}
