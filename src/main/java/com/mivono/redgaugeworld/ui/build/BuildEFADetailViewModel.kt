/*
 * Keeps the EFA view of one saved build in sync with the build and config repositories and lets
 * the screen link or unlink its config. The coroutine in init maps each pair of emissions to
 * uiState; onConfigSelected only writes to the repository, and its effect shows up when the flows
 * emit again. Errors from either path go out on errors.
 */
package com.mivono.redgaugeworld.ui.build

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.repository.BuildRepository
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
 * The EFA breakdown of one saved build ([Route.BuildEFADetail]'s id) for its linked config, and
 * choosing that config. Errors are reported as [AppError]s on [errors].
 */
@HiltViewModel
class BuildEFADetailViewModel
    @Inject
    constructor(
        @ApplicationContext private val context: Context,
        savedStateHandle: SavedStateHandle,
        private val buildRepository: BuildRepository,
        private val configRepository: EFAConfigRepository,
        private val gameDb: GameDatabase,
    ) : ViewModel() {
        // A malformed id makes UUID.fromString throw, failing construction.
        private val buildId: UUID = UUID.fromString(savedStateHandle.toRoute<Route.BuildEFADetail>().id)

        private val _uiState = MutableStateFlow(BuildEFADetailUiState(maxSharpnessTotal = gameDb.maxSharpnessTotal()))
        val uiState = _uiState.asStateFlow()

        // No replay: errors emitted while the screen is not collecting are dropped.
        private val _errors = MutableSharedFlow<AppError>()
        val errors = _errors.asSharedFlow()

        init {
            viewModelScope.launch {
                // A missing build sends no event here: build and result just become null and
                // isLoading turns false.
                combine(buildRepository.observeBuilds(), configRepository.observeConfigs()) { builds, configs ->
                    builds.firstOrNull { it.id == buildId } to configs
                }.catch { throwable ->
                    _uiState.update { it.copy(isLoading = false) }
                    // The catch ends the flow, so after this error uiState keeps what it last
                    // held, with isLoading already cleared above.
                    _errors.emit(AppError.from(context, throwable))
                }.collect { (build, configs) ->
                    val weaponType = build?.loadout?.weapon?.type
                    // Looked up in the full list, not the filtered one, so a linked config of
                    // another weapon type is still selected and used for the result.
                    val config = build?.efaConfigId?.let { id -> configs.firstOrNull { it.id == id } }
                    // configs keeps only those matching the weapon's type; with no weapon, or no
                    // build, all are offered. The result needs both build and config, and
                    // calculate may still return null.
                    _uiState.update { state ->
                        state.copy(
                            build = build,
                            configs = if (weaponType == null) configs else configs.filter { it.weaponType == weaponType },
                            selectedConfig = config,
                            result = if (build != null && config != null) EFACalculator.calculate(build.loadout, config, gameDb) else null,
                            isLoading = false,
                        )
                    }
                }
            }
        }

        /** Links the build to [configId], or unlinks it with null; the state follows the repository. */
        fun onConfigSelected(configId: UUID?) {
            // The repository call is all this does; cancellation is rethrown and any other
            // exception goes to errors.
            viewModelScope.launch {
                try {
                    buildRepository.setEFAConfig(buildId, configId)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    _errors.emit(AppError.from(context, e))
                }
            }
        }
    }
