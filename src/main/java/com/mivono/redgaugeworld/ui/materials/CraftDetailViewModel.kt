/*
 * Builds the craft-detail screen state once, during construction, from the "kind" and "name"
 * navigation arguments. The state is computed synchronously in init and published through a
 * read-only StateFlow that nothing here updates afterward. A weapon gets one recipe per
 * weaponCrafts entry plus an acquisition note. A charm or armor gets zero or one recipe. Any other
 * kind gets only a title.
 */
package com.mivono.redgaugeworld.ui.materials

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.mivono.redgaugeworld.data.game.GameDatabase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class CraftDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    gameDb: GameDatabase,
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException if navigation left out the argument, so the
     * ViewModel fails to build rather than showing an empty screen.
     */
    private val kind: String = checkNotNull(savedStateHandle["kind"])
    private val name: String = checkNotNull(savedStateHandle["name"])

    private val _uiState = MutableStateFlow(CraftDetailUiState())
    val uiState: StateFlow<CraftDetailUiState> = _uiState.asStateFlow()

    init {
        // The database calls are plain, non-suspending calls, so the full state is set before
        // uiState can first be collected.
        _uiState.value = buildState(gameDb)
    }

    private fun buildState(gameDb: GameDatabase): CraftDetailUiState = when (kind) {
        "weapon" -> {
            val weapon = gameDb.weapon(name)
            // If the weapon lookup returns null, the raw name is the title. For example, an
            // unknown name "foo" gives the title "foo".
            val title = weapon?.localizedName ?: name
            val acquisitionNote = gameDb.weaponAcquisitionNote(name)
            // Each craft maps to one recipe headed by the craft's kind. The parent fields are set
            // only when the craft has a parent, and parentKind "weapon" with parentName forms the
            // same kind/name pair this ViewModel reads.
            CraftDetailUiState(
                title = title,
                recipes = gameDb.weaponCrafts(name).map { craft ->
                    CraftRecipe(
                        header = craft.kind,
                        parentDisplayName = craft.parent?.localizedName,
                        parentName = craft.parent?.name,
                        parentKind = if (craft.parent != null) "weapon" else null,
                        materials = craft.materials,
                    )
                },
                acquisitionNote = acquisitionNote,
            )
        }
        "charm" -> {
            val charm = gameDb.charm(name)
            val craft = gameDb.charmCraft(name)
            // A charm recipe has no header, and its parentKind is "charm" whenever a parent
            // exists.
            CraftDetailUiState(
                title = charm?.localizedName ?: name,
                recipes = if (craft != null) listOf(
                    CraftRecipe(
                        header = null,
                        parentDisplayName = craft.parent?.localizedName,
                        parentName = craft.parent?.name,
                        parentKind = if (craft.parent != null) "charm" else null,
                        materials = craft.materials,
                    )
                ) else emptyList(),
            )
        }
        "armor" -> {
            val armor = gameDb.armor(name)
            val craft = gameDb.armorCraft(name)
            // An armor recipe never carries parent fields, even though armorCraft supplies one.
            CraftDetailUiState(
                title = armor?.localizedName ?: name,
                recipes = if (craft != null) listOf(
                    CraftRecipe(
                        header = null,
                        parentDisplayName = null,
                        parentName = null,
                        parentKind = null,
                        materials = craft.materials,
                    )
                ) else emptyList(),
            )
        }
        else -> CraftDetailUiState(title = name)
    }
}
