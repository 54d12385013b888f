package com.mivono.redgaugeworld.ui.search

/** The parts of a result row, top to bottom. */
enum class LoadoutRowPart {
    EFASummary,
    EmptySlotsAndOverflow,
    ExtraSkills,
    Equipment,
    DefenseAndResistances,
}

/** The parts a row shows: the optional ones only when they have data. */
fun loadoutRowParts(showEfaScore: Boolean, hasSlotInfo: Boolean, hasExtraSkills: Boolean): List<LoadoutRowPart> =
    buildList {
        if (showEfaScore) add(LoadoutRowPart.EFASummary)
        if (hasSlotInfo) add(LoadoutRowPart.EmptySlotsAndOverflow)
        if (hasExtraSkills) add(LoadoutRowPart.ExtraSkills)
        add(LoadoutRowPart.Equipment)
        add(LoadoutRowPart.DefenseAndResistances)
    }
