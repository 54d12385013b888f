/*
 * Keeps the saved builds and their EFA results in uiState and turns list actions into repository
 * calls or events. The init coroutine recomputes every build's result whenever either repository
 * flow emits; favourite and delete go to the repository only, and the list changes when it emits
 * again. Search query and favourites-only are just stored in uiState.
 */
package com.mivono.redgaugeworld.ui.build

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.repository.BuildRepository
import com.mivono.redgaugeworld.data.repository.EFAConfigRepository
import com.mivono.redgaugeworld.engine.EFACalculator
import com.mivono.redgaugeworld.engine.EFAResult
import com.mivono.redgaugeworld.model.AppError
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The saved builds, each with its EFA for the config linked to it, filtered by name and
 * favourites in [BuildListUiState].
 */
@HiltViewModel
class BuildListViewModel
    @Inject
    constructor(
        @ApplicationContext private val context: Context,
        private val builds: BuildRepository,
        private val efaConfigs: EFAConfigRepository,
        private val gameDb: GameDatabase,
    ) : ViewModel() {
        private val _uiState = MutableStateFlow(BuildListUiState())
        val uiState = _uiState.asStateFlow()

        // No replay: events emitted while nothing collects are dropped.
        private val _events = MutableSharedFlow<BuildListEvent>()
        val events = _events.asSharedFlow()

        init {
            viewModelScope.launch {
                // The transform runs on each emission of either flow and recalculates all builds,
                // not only the changed one.
                combine(builds.observeBuilds(), efaConfigs.observeConfigs()) { list, configs ->
                    val configsById = configs.associateBy { it.id }
                    // A build whose config was deleted, or that has no weapon, gets no entry.
                    val results = buildMap<UUID, EFAResult> {
                        list.forEach { build ->
                            val config = build.efaConfigId?.let(configsById::get) ?: return@forEach
                            EFACalculator.calculate(build.loadout, config, gameDb)?.let { put(build.id, it) }
                        }
                    }
                    list to results
                }.catch { throwable ->
                    val error = AppError.from(context, throwable)
                    // The error is kept in uiState as well as sent as an event, since events with
                    // no collector are dropped; after catch the flow has ended.
                    _uiState.update { it.copy(isLoading = false, error = error) }
                    _events.emit(BuildListEvent.ShowError(error))
                }.collect { (list, results) ->
                    _uiState.update { it.copy(builds = list, efaResults = results, isLoading = false) }
                }
            }
        }

        // Only the query is stored; uiState's builds and results are left as they are.
        fun onSearchQueryChange(query: String) {
            _uiState.update { it.copy(searchQuery = query) }
        }

        fun onShowFavoritesOnly(showFavoritesOnly: Boolean) {
            _uiState.update { it.copy(showFavoritesOnly = showFavoritesOnly) }
        }

        // emit suspends, so even this one-off navigation needs a coroutine.
        fun onBuildClick(id: UUID) {
            viewModelScope.launch { _events.emit(BuildListEvent.NavigateToBuild(id)) }
        }

        fun onFavoriteToggle(id: UUID) {
            // Reads the builds last loaded into uiState; an id not among them, as before the first
            // load, does nothing.
            val build = _uiState.value.builds.firstOrNull { it.id == id } ?: return
            // Writes the opposite of the loaded flag: a build shown as favourite is set to false.
            launchReporting { builds.setFavorite(id, !build.isFavorite) }
        }

        fun onDeleteBuild(id: UUID) {
            // The build leaves the list only when the repository flow emits without it.
            launchReporting { builds.delete(id) }
        }

        // Runs block in viewModelScope and reports any exception as a ShowError event;
        // cancellation is rethrown so a cleared view model is not reported as an error.
        private fun launchReporting(block: suspend () -> Unit) {
            viewModelScope.launch {
                try {
                    block()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    _events.emit(BuildListEvent.ShowError(AppError.from(context, e)))
                }
            }
        }
    }
