/*
 * Reads Route.EFAConfigPicker from the saved state, then maps each emission of the repository's
 * config stream into a fresh picker state. The result is shared through stateIn.
 */
package com.mivono.redgaugeworld.ui.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.mivono.redgaugeworld.data.repository.EFAConfigRepository
import com.mivono.redgaugeworld.model.WeaponType
import com.mivono.redgaugeworld.ui.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * These defaults (None only, still loading) are the state shown before the first emission.
 */
data class EFAConfigPickerUiState(
    /** None first, then the configs of the route's weapon type by name. */
    val choices: List<EFAConfigChoice> = listOf(EFAConfigChoice.None),
    val selectedId: UUID? = null,
    val isLoading: Boolean = true,
)

/**
 * Chooses the search's EFA config among those of Route.EFAConfigPicker's weapon type.
 */
@HiltViewModel
class EFAConfigPickerViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    repository: EFAConfigRepository,
) : ViewModel() {
    private val route = savedStateHandle.toRoute<Route.EFAConfigPicker>()
    /**
     * An unknown raw type gives null. A null here matches no config whose type is set, which
     * leaves only None in the list.
     */
    val weaponType: WeaponType? = WeaponType.fromRaw(route.weaponType)
    /**
     * Any value UUID.fromString rejects becomes null, so None then shows as selected.
     */
    private val selectedId: UUID? = runCatching { UUID.fromString(route.selectedId) }.getOrNull()

    /**
     * Names are compared lowercased, so Alpha comes before beta. On an upstream error, catch emits
     * a None-only, loaded state and the stream ends. WhileSubscribed(5_000) keeps the upstream
     * running for five seconds after the last collector leaves.
     */
    val uiState: StateFlow<EFAConfigPickerUiState> = repository.observeConfigs()
        .map { configs ->
            EFAConfigPickerUiState(
                choices = listOf(EFAConfigChoice.None) + configs
                    .filter { it.weaponType == weaponType }
                    .sortedBy { it.name.lowercase() }
                    .map { EFAConfigChoice.Config(it.id, it.name) },
                selectedId = selectedId,
                isLoading = false,
            )
        }
        .catch { emit(EFAConfigPickerUiState(selectedId = selectedId, isLoading = false)) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), EFAConfigPickerUiState(selectedId = selectedId))
}
