/*
 * Backs one search result, picked by the route's index into the session's results. uiState
 * combines the session, the exclusions and the saved build names, and recomputes the loadout's EFA
 * whenever any of them emits. Saving runs in viewModelScope and reports its outcome through
 * events. Exclusion calls are forwarded to the handler SearchSessionStore holds, and do nothing
 * when it holds none.
 */
package com.mivono.redgaugeworld.ui.search

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.ReviewRequest
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.repository.BuildRepository
import com.mivono.redgaugeworld.data.repository.BuildSaveError
import com.mivono.redgaugeworld.engine.EFACalculator
import com.mivono.redgaugeworld.model.AppError
import com.mivono.redgaugeworld.model.ExclusionTarget
import com.mivono.redgaugeworld.ui.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * One result of the last search (Route.LoadoutDetail's index into SearchSessionStore's results):
 * save it as a build, or exclude its items from the search through the search form's
 * ExclusionHandler.
 */
@HiltViewModel
class LoadoutDetailViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    savedStateHandle: SavedStateHandle,
    private val buildRepository: BuildRepository,
    val gameDb: GameDatabase,
    private val preferences: SharedPreferences,
) : ViewModel() {
    /**
     * A position in session.results. If the list no longer reaches it, getOrNull yields a null
     * loadout and the screen shows no body.
     */
    val index: Int = savedStateHandle.toRoute<Route.LoadoutDetail>().index

    /**
     * There is no replay, so an event emitted while nothing collects is lost; the screen collects
     * from its LaunchedEffect.
     */
    private val _events = MutableSharedFlow<LoadoutDetailEvent>()
    val events: SharedFlow<LoadoutDetailEvent> = _events.asSharedFlow()

    /**
     * Maps each build name to its id. On failure the error is reported as an event and this flow
     * ends with no further values.
     */
    private val buildNames = buildRepository.observeBuilds()
        .map { builds -> builds.associate { it.name to it.id } }
        .catch { reportError(it) }

    /**
     * combine emits only after all three sources have emitted once. Until then the state carries
     * just the index. Eagerly starts collecting at construction, so uiState.value is current in
     * onSaveAsBuild even with no screen collecting.
     */
    val uiState: StateFlow<LoadoutDetailUiState> = combine(
        SearchSessionStore.session,
        SearchSessionStore.exclusions,
        buildNames,
    ) { session, exclusions, names ->
        val loadout = session.results.getOrNull(index)
        // Unlike EFADetailViewModel, the config is used as the session holds it, without reloading
        // it from the repository.
        val config = session.efaConfig
        // EFACalculator runs on every emission, including exclusion and build-name changes, not
        // only when the session changes.
        LoadoutDetailUiState(
            index = index,
            loadout = loadout,
            efaConfigName = config?.name,
            efaConfigId = config?.id,
            searchName = session.searchName,
            efaResult = if (loadout != null && config != null) EFACalculator.calculate(loadout, config, gameDb) else null,
            maxSharpnessTotal = gameDb.maxSharpnessTotal(),
            buildNames = names,
            exclusions = exclusions,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, LoadoutDetailUiState(index = index))

    /**
     * Saves the loadout as a build with the search's EFA config. replaceExisting overwrites the
     * build of that name; otherwise a taken name is refused. Every fifth save may ask for a review.
     */
    fun onSaveAsBuild(name: String, replaceExisting: Boolean = false) {
        // The trimmed name is used for both the lookup and the save, so " Foo " saves as "Foo".
        val clean = name.trim()
        // Read once, so the loadout and the config id come from the same state.
        val state = uiState.value
        val loadout = state.loadout ?: return
        // An empty or blank name returns without any event, leaving the dialog open.
        if (clean.isEmpty()) return
        viewModelScope.launch {
            try {
                val existing = buildRepository.findByName(clean)
                // Thrown so that the catch below turns it into the name-taken message.
                if (existing != null && !replaceExisting) throw BuildSaveError.NameTaken(clean)
                // Replacing reuses the existing build's id, so that build is overwritten instead
                // of a second one with the same name being added. efaConfigId is null when the
                // search had no EFA config.
                buildRepository.save(
                    id = existing?.id ?: UUID.randomUUID(),
                    name = clean,
                    loadout = loadout,
                    efaConfigId = state.efaConfigId,
                )
                // Emitted before the review check, so the dialog closes whether or not a review is
                // requested.
                _events.emit(LoadoutDetailEvent.BuildSaved)
                // A review is requested only when recordBuildSave returns true for this save.
                if (ReviewRequest.recordBuildSave(preferences)) _events.emit(LoadoutDetailEvent.RequestReview)
            } catch (e: BuildSaveError.NameTaken) {
                _events.emit(LoadoutDetailEvent.ShowError(AppError.message(context.getString(R.string.common_name_taken))))
            } catch (e: Throwable) {
                // Any other failure, from the lookup or from the save, ends up as a generic error
                // snackbar.
                reportError(e)
            }
        }
    }

    /** Whether the item is a manual lock of the search (excluding it then drops the lock). */
    fun isLocked(target: ExclusionTarget): Boolean =
        SearchSessionStore.exclusionHandler?.isLocked?.invoke(target) ?: false

    /**
     * The exclusions flow then updates uiState, which redraws the pieces.
     */
    fun onExclude(target: ExclusionTarget) {
        SearchSessionStore.exclusionHandler?.exclude?.invoke(target)
    }

    fun onUnexclude(target: ExclusionTarget) {
        SearchSessionStore.exclusionHandler?.unexclude?.invoke(target)
    }

    /**
     * Suspends because emit can wait on a collector.
     */
    private suspend fun reportError(t: Throwable) {
        _events.emit(LoadoutDetailEvent.ShowError(AppError.from(context, t)))
    }
}
