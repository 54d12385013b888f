package com.mivono.redgaugeworld.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mivono.redgaugeworld.data.local.entity.FavoriteArmorEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteArmorSetEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteAugmentedWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteCharmEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteDecorationEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteMaterialEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteSkillEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteWeaponEntity
import kotlinx.coroutines.flow.Flow
import java.util.UUID

/**
 * Each favorite kind has a Flow that re-emits after every change to its table, a one-shot read, an
 * add and a remove. None of the reads has an ORDER BY, so list order is unspecified and callers
 * should not rely on it.
 */
@Dao
interface FavoriteDao {

    @Query("SELECT name FROM favorite_weapons")
    fun observeWeapons(): Flow<List<String>>

    @Query("SELECT name FROM favorite_weapons")
    suspend fun getAllWeapons(): List<String>

    /**
     * With IGNORE, adding a favorite that conflicts with an existing row is a no-op: it neither
     * fails nor replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addWeapon(entity: FavoriteWeaponEntity)

    /**
     * Removing a name that is not stored deletes nothing and does not fail.
     */
    @Query("DELETE FROM favorite_weapons WHERE name = :name")
    suspend fun removeWeapon(name: String)

    @Query("SELECT name FROM favorite_armors")
    fun observeArmors(): Flow<List<String>>

    @Query("SELECT name FROM favorite_armors")
    suspend fun getAllArmors(): List<String>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addArmor(entity: FavoriteArmorEntity)

    @Query("DELETE FROM favorite_armors WHERE name = :name")
    suspend fun removeArmor(name: String)

    @Query("SELECT name FROM favorite_charms")
    fun observeCharms(): Flow<List<String>>

    @Query("SELECT name FROM favorite_charms")
    suspend fun getAllCharms(): List<String>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addCharm(entity: FavoriteCharmEntity)

    @Query("DELETE FROM favorite_charms WHERE name = :name")
    suspend fun removeCharm(name: String)

    @Query("SELECT name FROM favorite_materials")
    fun observeMaterials(): Flow<List<String>>

    @Query("SELECT name FROM favorite_materials")
    suspend fun getAllMaterials(): List<String>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addMaterial(entity: FavoriteMaterialEntity)

    @Query("DELETE FROM favorite_materials WHERE name = :name")
    suspend fun removeMaterial(name: String)

    @Query("SELECT name FROM favorite_skills")
    fun observeSkills(): Flow<List<String>>

    @Query("SELECT name FROM favorite_skills")
    suspend fun getAllSkills(): List<String>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addSkill(entity: FavoriteSkillEntity)

    @Query("DELETE FROM favorite_skills WHERE name = :name")
    suspend fun removeSkill(name: String)

    @Query("SELECT name FROM favorite_decorations")
    fun observeDecorations(): Flow<List<String>>

    @Query("SELECT name FROM favorite_decorations")
    suspend fun getAllDecorations(): List<String>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addDecoration(entity: FavoriteDecorationEntity)

    @Query("DELETE FROM favorite_decorations WHERE name = :name")
    suspend fun removeDecoration(name: String)

    @Query("SELECT name FROM favorite_armor_sets")
    fun observeArmorSets(): Flow<List<String>>

    @Query("SELECT name FROM favorite_armor_sets")
    suspend fun getAllArmorSets(): List<String>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addArmorSet(entity: FavoriteArmorSetEntity)

    @Query("DELETE FROM favorite_armor_sets WHERE name = :name")
    suspend fun removeArmorSet(name: String)

    /**
     * Augmented weapons are keyed by UUID rather than by name. Unlike the other kinds, they have
     * only this observing read and no one-shot read.
     */
    @Query("SELECT id FROM favorite_augmented_weapons")
    fun observeAugmentedWeapons(): Flow<List<UUID>>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addAugmentedWeapon(entity: FavoriteAugmentedWeaponEntity)

    @Query("DELETE FROM favorite_augmented_weapons WHERE id = :id")
    suspend fun removeAugmentedWeapon(id: UUID)
}
