package com.mivono.redgaugeworld.ui.search

/**
 * Orders of the result list. Slots keeps the engine's ranking; EFA needs an EFA config.
 */
enum class LoadoutSortOrder {
    Slots,
    EFA,
    Defense,
    ExtraSkillLevels,
    FireResistance,
    WaterResistance,
    IceResistance,
    ThunderResistance,
    DragonResistance,
    LowestResistance,
}
