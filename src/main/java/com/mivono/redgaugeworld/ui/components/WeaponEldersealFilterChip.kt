/*
 * Shows a chip picker for filtering by weapon elderseal, where null means no filter.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.mivono.pebble.ChipPicker
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.model.WeaponElderseal

/**
 * Weapon elderseal filter chip. Iterates [WeaponElderseal.entries] directly,
 * offering "all" (null), [WeaponElderseal.None] and each elderseal's
 * game-database term.
 */
@Composable
fun WeaponEldersealFilterChip(
    elderseal: WeaponElderseal?,
    onSelect: (WeaponElderseal?) -> Unit,
    gameDb: GameDatabase,
) {
    val all = stringResource(R.string.inventory_filter_all)
    val none = stringResource(R.string.common_none)
    // Null and None get fixed strings, and every other elderseal looks up its term by rawValue.
    fun label(e: WeaponElderseal?) = when (e) {
        null -> all
        WeaponElderseal.None -> none
        else -> gameDb.term("weapon_elderseal:${e.rawValue}")
    }
    ChipPicker(
        label = run {
            val base = stringResource(R.string.inventory_filter_elderseal)
            // With an active filter the chip reads "base · label"; with no filter it shows the
            // base text alone.
            elderseal?.let { "$base · ${label(it)}" } ?: base
        },
        options = listOf<WeaponElderseal?>(null) + WeaponElderseal.entries.toList(),
        optionLabel = ::label,
        onSelected = onSelect,
        selected = elderseal != null,
    )
}
