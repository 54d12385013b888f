/*
 * Models each row of an inventory search result list as a closed set of variants, so an exhaustive
 * when must cover headers and every hit kind.
 */
package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.Armor
import com.mivono.redgaugeworld.model.ArmorSet
import com.mivono.redgaugeworld.model.Charm
import com.mivono.redgaugeworld.model.Decoration
import com.mivono.redgaugeworld.model.Weapon

/**
 * Being covariant, variants typed with Nothing fit any augmented entry type.
 */
sealed interface InventorySearchHit<out TAugmented> {
    data class Header(
        val id: String,
        val label: String,
    ) : InventorySearchHit<Nothing>

    data class WeaponHit(
        val weapon: Weapon,
    ) : InventorySearchHit<Nothing>

    data class ArmorSetHit(
        val set: ArmorSet,
    ) : InventorySearchHit<Nothing>

    /**
     * Keeps the owning set beside the piece.
     */
    data class ArmorPieceHit(
        val armor: Armor,
        val set: ArmorSet,
    ) : InventorySearchHit<Nothing>

    data class CharmHit(
        val charm: Charm,
    ) : InventorySearchHit<Nothing>

    data class DecorationHit(
        val decoration: Decoration,
    ) : InventorySearchHit<Nothing>

    /**
     * Only variant carrying the caller-chosen entry type.
     */
    data class AugmentedHit<TAugmented>(
        val entry: TAugmented,
    ) : InventorySearchHit<TAugmented>
}
