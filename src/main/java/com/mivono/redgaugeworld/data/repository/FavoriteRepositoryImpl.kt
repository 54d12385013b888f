/*
 * Implements favorites on FavoriteDao. Each observer maps the DAO's list flow to a set, and each
 * toggle becomes either an add of a one-column entity or a removal by key. All eight favorite
 * tables use that one column as their primary key, so a key is stored at most once and a set
 * matches what storage holds.
 */
package com.mivono.redgaugeworld.data.repository

import com.mivono.redgaugeworld.data.local.dao.FavoriteDao
import com.mivono.redgaugeworld.data.local.entity.FavoriteArmorEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteArmorSetEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteAugmentedWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteCharmEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteDecorationEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteMaterialEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteSkillEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteWeaponEntity
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FavoriteRepositoryImpl(
    private val dao: FavoriteDao,
) : FavoriteRepository {

    /**
     * toSet() turns each list the DAO emits into a set for membership checks. Each new DAO
     * emission gives a fresh set, so collectors see every change the DAO reports.
     */
    override fun observeFavoriteWeapons(): Flow<Set<String>> = dao.observeWeapons().map { it.toSet() }
    override fun observeFavoriteArmors(): Flow<Set<String>> = dao.observeArmors().map { it.toSet() }
    override fun observeFavoriteArmorSets(): Flow<Set<String>> = dao.observeArmorSets().map { it.toSet() }
    override fun observeFavoriteCharms(): Flow<Set<String>> = dao.observeCharms().map { it.toSet() }
    override fun observeFavoriteDecorations(): Flow<Set<String>> = dao.observeDecorations().map { it.toSet() }
    override fun observeFavoriteSkills(): Flow<Set<String>> = dao.observeSkills().map { it.toSet() }
    override fun observeFavoriteMaterials(): Flow<Set<String>> = dao.observeMaterials().map { it.toSet() }
    override fun observeFavoriteAugmentedWeapons(): Flow<Set<UUID>> = dao.observeAugmentedWeapons().map { it.toSet() }

    /**
     * isFav selects between the add and remove calls. The entity is built from the name alone
     * because that is its only column.
     */
    override suspend fun toggleWeapon(name: String, isFav: Boolean) {
        if (isFav) dao.addWeapon(FavoriteWeaponEntity(name)) else dao.removeWeapon(name)
    }

    override suspend fun toggleArmor(name: String, isFav: Boolean) {
        if (isFav) dao.addArmor(FavoriteArmorEntity(name)) else dao.removeArmor(name)
    }

    override suspend fun toggleArmorSet(name: String, isFav: Boolean) {
        if (isFav) dao.addArmorSet(FavoriteArmorSetEntity(name)) else dao.removeArmorSet(name)
    }

    override suspend fun toggleCharm(name: String, isFav: Boolean) {
        if (isFav) dao.addCharm(FavoriteCharmEntity(name)) else dao.removeCharm(name)
    }

    override suspend fun toggleDecoration(name: String, isFav: Boolean) {
        if (isFav) dao.addDecoration(FavoriteDecorationEntity(name)) else dao.removeDecoration(name)
    }

    override suspend fun toggleSkill(name: String, isFav: Boolean) {
        if (isFav) dao.addSkill(FavoriteSkillEntity(name)) else dao.removeSkill(name)
    }

    override suspend fun toggleMaterial(name: String, isFav: Boolean) {
        if (isFav) dao.addMaterial(FavoriteMaterialEntity(name)) else dao.removeMaterial(name)
    }

    /**
     * The favorite row's foreign key needs an AugmentedWeaponEntity with this id, so adding one
     * for an unknown id fails the foreign-key check. Deleting the augmented weapon removes this
     * favorite by cascade.
     */
    override suspend fun toggleAugmentedWeapon(id: UUID, isFav: Boolean) {
        if (isFav) dao.addAugmentedWeapon(FavoriteAugmentedWeaponEntity(id)) else dao.removeAugmentedWeapon(id)
    }
}
