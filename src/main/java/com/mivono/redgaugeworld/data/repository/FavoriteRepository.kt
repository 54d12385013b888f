/*
 * Pairs an observer with a setter for each of eight favorite kinds. A screen reads the current set
 * of favorited keys from a flow and writes by passing the key together with the wanted state, not
 * by flipping membership itself.
 */
package com.mivono.redgaugeworld.data.repository

import java.util.UUID
import kotlinx.coroutines.flow.Flow

/**
 * Favorites of every kind, by name (augmented weapons by id). Each toggle sets the favorite state
 * to [isFav].
 */
interface FavoriteRepository {
    fun observeFavoriteWeapons(): Flow<Set<String>>
    fun observeFavoriteArmors(): Flow<Set<String>>
    fun observeFavoriteArmorSets(): Flow<Set<String>>
    fun observeFavoriteCharms(): Flow<Set<String>>
    fun observeFavoriteDecorations(): Flow<Set<String>>
    fun observeFavoriteSkills(): Flow<Set<String>>
    fun observeFavoriteMaterials(): Flow<Set<String>>
    /**
     * Emits UUIDs rather than names; callers match them against AugmentedWeapon ids.
     */
    fun observeFavoriteAugmentedWeapons(): Flow<Set<UUID>>

    /**
     * isFav is the target state rather than a flip, so calling twice with true asks for the same
     * result both times.
     */
    suspend fun toggleWeapon(name: String, isFav: Boolean)
    suspend fun toggleArmor(name: String, isFav: Boolean)
    suspend fun toggleArmorSet(name: String, isFav: Boolean)
    suspend fun toggleCharm(name: String, isFav: Boolean)
    suspend fun toggleDecoration(name: String, isFav: Boolean)
    suspend fun toggleSkill(name: String, isFav: Boolean)
    suspend fun toggleMaterial(name: String, isFav: Boolean)
    suspend fun toggleAugmentedWeapon(id: UUID, isFav: Boolean)
}
