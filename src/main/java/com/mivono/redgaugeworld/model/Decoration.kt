package com.mivono.redgaugeworld.model

/** 装饰, 多 skill + 固定 slotLevel; 只按 name 判等. */
data class Decoration(
    val name: String,
    val localizedName: String,
    val slotLevel: Int,
    val sortOrder: Int,
    val rarity: Int = 0,
    val skills: List<SkillLevel>,
) {
    /**
     * Equality and hash use only name, so differing skills or levels still compare equal.
     */
    override fun equals(other: Any?): Boolean = other is Decoration && other.name == name
    override fun hashCode(): Int = name.hashCode()
}

/**
 * Display order of decorations: larger slot level first, then game data order.
 */
val decorationDisplayComparator: Comparator<Decoration> =
    compareByDescending<Decoration> { it.slotLevel }.thenBy { it.sortOrder }
