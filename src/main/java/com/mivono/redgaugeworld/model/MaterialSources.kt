/*
 * Groups a material with its hunting, monster, gathering and combination source lists, and tells
 * whether it has any source or description at all.
 */
package com.mivono.redgaugeworld.model

/**
 * Aggregated material sources
 */
data class MaterialSources(
    val material: Material,
    val hunting: List<HuntingSource>,
    val monsters: List<MonsterSource>,
    val gathering: List<GatheringSource>,
    val combinations: List<CombinationSource>
) {
    /**
     * True only if all four lists are empty, shopPrice is null and the description is empty; a
     * shopPrice of 100 alone makes it false.
     */
    val isEmpty: Boolean
        get() = hunting.isEmpty() && monsters.isEmpty() && 
                gathering.isEmpty() && combinations.isEmpty() &&
                material.shopPrice == null &&
                material.localizedDescription.isEmpty()
}
