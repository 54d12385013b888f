package com.mivono.redgaugeworld.ui.search

import com.mivono.redgaugeworld.engine.EFAResult
import com.mivono.redgaugeworld.model.Loadout
import com.mivono.redgaugeworld.model.ResistanceType
import com.mivono.redgaugeworld.model.SkillLevel
import java.util.UUID

/** A result with its position in the full result list, which the detail route takes. */
data class LoadoutResultRow(val index: Int, val loadout: Loadout)

object LoadoutResultSorter {
    /**
     * Best first for every order; ties keep the engine's order (the index). Slots is the engine's
     * own ranking, so it sorts by index only. A loadout without an EFA result sorts last under EFA.
     */
    fun sorted(
        results: List<LoadoutResultRow>,
        order: LoadoutSortOrder,
        targetSkillLevels: List<SkillLevel>,
        efaResults: Map<UUID, EFAResult>,
    ): List<LoadoutResultRow> {
        val byIndex = compareBy<LoadoutResultRow> { it.index }
        val comparator: Comparator<LoadoutResultRow> = when (order) {
            LoadoutSortOrder.Slots -> byIndex
            LoadoutSortOrder.EFA ->
                compareByDescending<LoadoutResultRow> { efaResults[it.loadout.id]?.efa ?: Double.NEGATIVE_INFINITY }.then(byIndex)
            LoadoutSortOrder.Defense -> compareByDescending<LoadoutResultRow> { it.loadout.totalDefense }.then(byIndex)
            LoadoutSortOrder.ExtraSkillLevels ->
                compareByDescending<LoadoutResultRow> { it.loadout.extraSkillScore(targetSkillLevels) }.then(byIndex)
            LoadoutSortOrder.FireResistance -> byResistance(ResistanceType.Fire).then(byIndex)
            LoadoutSortOrder.WaterResistance -> byResistance(ResistanceType.Water).then(byIndex)
            LoadoutSortOrder.IceResistance -> byResistance(ResistanceType.Ice).then(byIndex)
            LoadoutSortOrder.ThunderResistance -> byResistance(ResistanceType.Thunder).then(byIndex)
            LoadoutSortOrder.DragonResistance -> byResistance(ResistanceType.Dragon).then(byIndex)
            LoadoutSortOrder.LowestResistance -> compareByDescending<LoadoutResultRow> { it.loadout.lowestResistance }.then(byIndex)
        }
        return results.sortedWith(comparator)
    }

    private fun byResistance(type: ResistanceType): Comparator<LoadoutResultRow> =
        compareByDescending { it.loadout.totalResistances[type] ?: 0 }
}
