/*
 * Keeps one saved build in sync with the build and config repositories and lets the screen rename
 * it. One coroutine started in init combines both flows, finds the build by the route's id,
 * recomputes its EFA and writes uiState, while one-off outcomes go out on events. A rename never
 * writes uiState itself: the new name arrives when the repository flow emits again.
 */
package com.mivono.redgaugeworld.ui.build

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.repository.BuildRepository
import com.mivono.redgaugeworld.data.repository.BuildSaveError
import com.mivono.redgaugeworld.data.repository.EFAConfigRepository
import com.mivono.redgaugeworld.engine.EFACalculator
import com.mivono.redgaugeworld.model.AppError
import com.mivono.redgaugeworld.ui.navigation.Route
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
 * One saved build ([Route.BuildDetail]'s id), its EFA for the linked config, and renaming it.
 * When the build disappears from the repository the screen gets [BuildDetailEvent.Deleted].
 */
@HiltViewModel
class BuildDetailViewModel
    @Inject
    constructor(
        @ApplicationContext private val context: Context,
        savedStateHandle: SavedStateHandle,
        private val buildRepository: BuildRepository,
        private val efaConfigRepository: EFAConfigRepository,
        val gameDb: GameDatabase,
    ) : ViewModel() {
        // UUID.fromString throws on a malformed id, so a bad route argument makes construction of
        // the view model fail.
        private val buildId: UUID = UUID.fromString(savedStateHandle.toRoute<Route.BuildDetail>().id)

        // maxSharpnessTotal is read from the game database once, at construction, and never
        // refreshed.
        private val _uiState = MutableStateFlow(BuildDetailUiState(maxSharpnessTotal = gameDb.maxSharpnessTotal()))
        val uiState = _uiState.asStateFlow()

        // No replay: events emitted while nothing collects are dropped.
        private val _events = MutableSharedFlow<BuildDetailEvent>()
        val events = _events.asSharedFlow()

        init {
            viewModelScope.launch {
                // combine waits for both flows to emit once, then emits on every change of either;
                // a failure reaches catch, which reports it and ends the flow, so uiState stops
                // updating from then on.
                combine(buildRepository.observeBuilds(), efaConfigRepository.observeConfigs()) { builds, configs ->
                    builds to configs
                }.catch { throwable ->
                    _events.emit(BuildDetailEvent.ShowError(AppError.from(context, throwable)))
                }.collect { (builds, configs) ->
                    val build = builds.firstOrNull { it.id == buildId }
                    // Deleted is emitted on every emission in which the build is missing,
                    // including the first if the id never existed; returning early leaves uiState
                    // holding the last build seen.
                    if (build == null) {
                        _events.emit(BuildDetailEvent.Deleted)
                        return@collect
                    }
                    // A linked id missing from configs leaves efaResult null while
                    // selectedEFAConfigId still holds that id.
                    val config = build.efaConfigId?.let { id -> configs.firstOrNull { it.id == id } }
                    _uiState.update { state ->
                        state.copy(
                            build = build,
                            otherBuildNames = builds.filter { it.id != buildId }.mapTo(mutableSetOf()) { it.name },
                            efaConfigs = configs,
                            selectedEFAConfigId = build.efaConfigId,
                            efaResult = config?.let { EFACalculator.calculate(build.loadout, it, gameDb) },
                        )
                    }
                }
            }
        }

        /** Renames the build to the trimmed [name]; a blank name is ignored. */
        fun onRename(name: String) {
            // For example "  Main  " is renamed to "Main", and "   " trims to empty and returns
            // without any event.
            val newName = name.trim()
            if (newName.isEmpty()) return
            viewModelScope.launch {
                try {
                    buildRepository.rename(buildId, newName)
                    _events.emit(BuildDetailEvent.Renamed)
                } catch (e: BuildSaveError.NameTaken) {
                    // NameTaken is reported with the fixed name-taken string instead of a message
                    // built from the exception.
                    _events.emit(BuildDetailEvent.ShowError(AppError.message(context.getString(R.string.common_name_taken))))
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that clearing the view model ends the coroutine
                    // instead of being reported as an error.
                    throw e
                } catch (e: Exception) {
                    _events.emit(BuildDetailEvent.ShowError(AppError.from(context, e)))
                }
            }
        }
    }
