package com.mivono.redgaugeworld.ui.search

import com.mivono.redgaugeworld.model.EFAConfig
import com.mivono.redgaugeworld.model.ExclusionHandler
import com.mivono.redgaugeworld.model.Loadout
import com.mivono.redgaugeworld.model.SkillLevel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The results of the last search, shared app-wide between the search screen, which writes them,
 * and the result list and detail screens, which read them.
 */
data class SearchSession(
    val results: List<Loadout> = emptyList(),
    val targetSkills: List<SkillLevel> = emptyList(),
    val efaConfig: EFAConfig? = null,
    val searchName: String? = null,
)

object SearchSessionStore {
    private val _session = MutableStateFlow(SearchSession())
    val session: StateFlow<SearchSession> = _session.asStateFlow()

    private val _exclusions = MutableStateFlow(ExclusionState())
    val exclusions: StateFlow<ExclusionState> = _exclusions.asStateFlow()

    /** Set by the live SearchViewModel; null while none exists. */
    @Volatile
    var exclusionHandler: ExclusionHandler? = null
        private set

    fun setExclusionHandler(handler: ExclusionHandler?) {
        exclusionHandler = handler
    }

    fun update(results: List<Loadout>, targetSkills: List<SkillLevel>, efaConfig: EFAConfig?, searchName: String?) {
        _session.value = SearchSession(results, targetSkills, efaConfig, searchName)
    }

    fun setExclusions(exclusions: ExclusionState) {
        _exclusions.value = exclusions
    }
}
