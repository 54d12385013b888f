/*
 * Stores the user's favorites as one table per kind: seven tables keyed by a name string and one
 * keyed by an augmented weapon UUID. Each kind follows the same pattern. An observe query returns
 * a Flow that Room re-runs whenever that table changes, and a getAll query reads one snapshot
 * inside a coroutine. An add call inserts one entity, and a remove call deletes by key. The
 * augmented weapon kind has no snapshot read, so callers can only observe it. None of the reads
 * has an ORDER BY, so the order of the returned keys is whatever SQLite yields.
 */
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

@Dao
interface FavoriteDao {

    /**
     * Emits the current list when collected, then emits again after every write to
     * favorite_weapon, including writes made through this DAO.
     */
    @Query("SELECT weapon_name FROM favorite_weapon")
    fun observeWeapons(): Flow<List<String>>

    @Query("SELECT weapon_name FROM favorite_weapon")
    suspend fun getAllWeapons(): List<String>

    /**
     * IGNORE makes re-adding a favorite a no-op. If the row conflicts with one already stored, the
     * stored row is kept and no exception is thrown, so callers need not check membership first.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addWeapon(entity: FavoriteWeaponEntity)

    /**
     * Removing a name that is not a favorite deletes zero rows and is not an error.
     */
    @Query("DELETE FROM favorite_weapon WHERE weapon_name = :name")
    suspend fun removeWeapon(name: String)

    @Query("SELECT armor_name FROM favorite_armor")
    fun observeArmors(): Flow<List<String>>

    @Query("SELECT armor_name FROM favorite_armor")
    suspend fun getAllArmors(): List<String>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addArmor(entity: FavoriteArmorEntity)

    @Query("DELETE FROM favorite_armor WHERE armor_name = :name")
    suspend fun removeArmor(name: String)

    @Query("SELECT charm_name FROM favorite_charm")
    fun observeCharms(): Flow<List<String>>

    @Query("SELECT charm_name FROM favorite_charm")
    suspend fun getAllCharms(): List<String>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addCharm(entity: FavoriteCharmEntity)

    @Query("DELETE FROM favorite_charm WHERE charm_name = :name")
    suspend fun removeCharm(name: String)

    @Query("SELECT material_name FROM favorite_material")
    fun observeMaterials(): Flow<List<String>>

    @Query("SELECT material_name FROM favorite_material")
    suspend fun getAllMaterials(): List<String>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addMaterial(entity: FavoriteMaterialEntity)

    @Query("DELETE FROM favorite_material WHERE material_name = :name")
    suspend fun removeMaterial(name: String)

    @Query("SELECT skill_name FROM favorite_skill")
    fun observeSkills(): Flow<List<String>>

    @Query("SELECT skill_name FROM favorite_skill")
    suspend fun getAllSkills(): List<String>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addSkill(entity: FavoriteSkillEntity)

    @Query("DELETE FROM favorite_skill WHERE skill_name = :name")
    suspend fun removeSkill(name: String)

    @Query("SELECT decoration_name FROM favorite_decoration")
    fun observeDecorations(): Flow<List<String>>

    @Query("SELECT decoration_name FROM favorite_decoration")
    suspend fun getAllDecorations(): List<String>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addDecoration(entity: FavoriteDecorationEntity)

    @Query("DELETE FROM favorite_decoration WHERE decoration_name = :name")
    suspend fun removeDecoration(name: String)

    @Query("SELECT set_name FROM favorite_armor_set")
    fun observeArmorSets(): Flow<List<String>>

    @Query("SELECT set_name FROM favorite_armor_set")
    suspend fun getAllArmorSets(): List<String>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addArmorSet(entity: FavoriteArmorSetEntity)

    @Query("DELETE FROM favorite_armor_set WHERE set_name = :name")
    suspend fun removeArmorSet(name: String)

    /**
     * Unlike the name-keyed tables, this one is matched by the augmented weapon's UUID, and only
     * an observing read exists for it.
     */
    @Query("SELECT augmented_weapon_id FROM favorite_augmented_weapon")
    fun observeAugmentedWeapons(): Flow<List<UUID>>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addAugmentedWeapon(entity: FavoriteAugmentedWeaponEntity)

    @Query("DELETE FROM favorite_augmented_weapon WHERE augmented_weapon_id = :id")
    suspend fun removeAugmentedWeapon(id: UUID)
}
