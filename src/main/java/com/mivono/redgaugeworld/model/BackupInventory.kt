/*
 * Holds a serializable snapshot of unlocked armor, weapons and charms, decoration counts and
 * favorites, mostly as string lists; every field has a default, so input missing any field still
 * decodes.
 */
package com.mivono.redgaugeworld.model

import kotlinx.serialization.Serializable

/**
 * Only favoriteMaterials is nullable and defaults to null, so a missing list stays distinct from
 * an empty one.
 */
@Serializable
data class BackupInventory(
    val unlockedArmors: List<String> = emptyList(),
    val unlockedWeapons: List<String> = emptyList(),
    val unlockedCharms: List<String> = emptyList(),
    val decorationCounts: List<BackupDecorationCount> = emptyList(),
    val favoriteMaterials: List<String>? = null,
    val favoriteSkills: List<String> = emptyList(),
    val favoriteWeapons: List<String> = emptyList(),
    val favoriteArmors: List<String> = emptyList(),
    val favoriteArmorSets: List<String> = emptyList(),
    val favoriteDecorations: List<String> = emptyList(),
    val favoriteCharms: List<String> = emptyList()
)
