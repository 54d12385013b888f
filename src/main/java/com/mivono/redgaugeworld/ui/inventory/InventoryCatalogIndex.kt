package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.ArmorSet
import com.mivono.redgaugeworld.model.Charm
import com.mivono.redgaugeworld.model.Decoration
import com.mivono.redgaugeworld.model.Weapon

/**
 * 按装备类别分组的目录索引。
 */
data class InventoryCatalogIndex(
    val weapons: List<IndexedEquipment<Weapon>>,
    val armorSets: List<IndexedEquipment<ArmorSet>>,
    val armorPieces: List<IndexedEquipment<ArmorPieceMatch>>,
    val charms: List<IndexedEquipment<Charm>>,
    val decorations: List<IndexedEquipment<Decoration>>
)
