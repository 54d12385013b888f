package com.mivono.redgaugeworld.ui.share

import com.mivono.redgaugeworld.model.AppError
import com.mivono.redgaugeworld.model.ExportBuild
import com.mivono.redgaugeworld.model.ExportSearch
import com.mivono.redgaugeworld.model.Loadout
import com.mivono.redgaugeworld.model.WeaponType
import java.util.UUID

/**
 * State of the import screen. parsed stays null while loading, after a failure and for a link
 * from another game (foreignGameName); buildNames and searchNames map local names to ids.
 */
data class ImportShareUiState(
    val parsed: Parsed? = null,
    val title: String = "",
    val foreignGameName: String? = null,
    val buildNames: Map<String, UUID> = emptyMap(),
    val searchNames: Map<String, UUID> = emptyMap(),
    val maxSharpnessTotal: Int = 0,
    val weaponNames: Map<WeaponType, String> = emptyMap(),
    val isLoading: Boolean = true,
    val isSaving: Boolean = false,
    val error: AppError? = null,
) {
    /** The decoded payload, kept as received for saving and resolved against the game data for the preview. */
    sealed interface Parsed {
        data class Build(val payload: ExportBuild, val loadout: Loadout) : Parsed
        data class Search(val payload: ExportSearch, val search: com.mivono.redgaugeworld.model.Search) : Parsed
    }
}
