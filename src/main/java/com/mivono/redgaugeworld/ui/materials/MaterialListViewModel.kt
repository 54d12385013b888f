package com.mivono.redgaugeworld.ui.materials

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.repository.FavoriteRepository
import com.mivono.redgaugeworld.model.AppError
import com.mivono.redgaugeworld.model.Material
import com.mivono.redgaugeworld.model.MaterialSourceKind
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Joins the fixed material list of gameDb with the favorite material names, and filters it by the
 * search query, a category, a source kind and favorites.
 */
@HiltViewModel
class MaterialListViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    gameDb: GameDatabase,
    private val favorites: FavoriteRepository,
) : ViewModel() {
    /** Read once at construction, ordered by localized name (allMaterials has no defined order). */
    private val allMaterials: List<Material> = gameDb.allMaterials().sortedBy { it.localizedName }

    /** The source kinds of each material, looked up once since the game data never changes. */
    private val sourceKinds: Map<String, Set<MaterialSourceKind>> =
        allMaterials.associate { it.name to gameDb.materialSourceKinds(it.name) }

    private val _uiState = MutableStateFlow(
        MaterialListUiState(
            categories = allMaterials.mapNotNull { it.category }.distinct(),
            filteredMaterials = allMaterials,
        )
    )
    val uiState: StateFlow<MaterialListUiState> = _uiState.asStateFlow()

    /** No replay: an error raised while nothing collects is only kept in uiState.error. */
    private val _errors = MutableSharedFlow<AppError>()
    val errors: Flow<AppError> = _errors.asSharedFlow()

    init {
        viewModelScope.launch {
            favorites.observeFavoriteMaterials()
                .catch { t -> reportError(t) }
                .collect { names -> updateFiltered { it.copy(favoriteNames = names, isLoaded = true) } }
        }
    }

    fun onSearchQueryChange(query: String) = updateFiltered { it.copy(searchQuery = query) }
    fun onCategoryChange(category: String?) = updateFiltered { it.copy(categoryFilter = category) }
    fun onSourceChange(kind: MaterialSourceKind?) = updateFiltered { it.copy(sourceFilter = kind) }
    fun onShowFavoritesOnly(value: Boolean) = updateFiltered { it.copy(showFavoritesOnly = value) }

    fun onFavoriteToggle(name: String) {
        viewModelScope.launch {
            // The new value is the inverse of the current favorite set.
            val favorite = name !in _uiState.value.favoriteNames
            try {
                favorites.toggleMaterial(name, favorite)
            } catch (t: Throwable) {
                reportError(t)
            }
        }
    }

    /** Applies [change], then recomputes the shown materials from the new query and filters. */
    private fun updateFiltered(change: (MaterialListUiState) -> MaterialListUiState) {
        _uiState.update { old ->
            val state = change(old)
            val query = state.searchQuery.trim()
            state.copy(
                filteredMaterials = allMaterials.filter { material ->
                    (query.isEmpty() || material.localizedName.contains(query, ignoreCase = true)) &&
                        (state.categoryFilter == null || material.category == state.categoryFilter) &&
                        (state.sourceFilter == null || state.sourceFilter in sourceKinds[material.name].orEmpty()) &&
                        (!state.showFavoritesOnly || material.name in state.favoriteNames)
                },
            )
        }
    }

    private suspend fun reportError(t: Throwable) {
        val error = AppError.from(context, t)
        _uiState.update { it.copy(error = error, isLoaded = true) }
        _errors.emit(error)
    }
}
