/*
 * Stores, lists, loads, renames and deletes saved searches through SearchDao, turning a Search
 * model into a parent SearchEntity plus many child row lists and back. Each write path first looks
 * up the target name: a row with that name under a different id throws NameTaken, while the same
 * id counts as overwriting its own entry. Saves go through one upsertWithChildren call carrying
 * the parent and its child lists. Reading has two depths: observeSearches builds summaries from
 * parent rows alone, while findById and findByName read every child table and resolve augmented
 * weapons through AugmentedWeaponRepository and GameDatabase.
 */
package com.mivono.redgaugeworld.data.repository

import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.local.dao.SearchDao
import com.mivono.redgaugeworld.data.local.entity.SearchEntity
import com.mivono.redgaugeworld.model.ExportSearch
import com.mivono.redgaugeworld.model.Search
import com.mivono.redgaugeworld.model.WeaponItem
import com.mivono.redgaugeworld.model.WeaponType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.UUID

class SearchRepositoryImpl(
    private val dao: SearchDao,
    private val augmentedRepository: AugmentedWeaponRepository,
    private val gameDb: GameDatabase,
) : SearchRepository {
    override fun observeSearches(): Flow<List<StoredSearch>> =
        dao.observeSearches().map { rows -> rows.mapNotNull { hydrateSummary(it) } }

    override suspend fun findById(id: UUID): StoredSearch? {
        val entity = dao.findById(id) ?: return null
        return hydrate(entity)
    }

    override suspend fun findByName(name: String): StoredSearch? {
        val entity = dao.findByName(name) ?: return null
        return hydrate(entity)
    }

    override suspend fun save(id: UUID, name: String, search: Search): StoredSearch {
        val taken = dao.findByName(name)
        // Example: saving id A as "Bow" while "Bow" belongs to id B throws, but saving id A again
        // as "Bow" when A already owns it passes.
        if (taken != null && taken.id != id) {
            throw SearchSaveError.NameTaken(name)
        }
        val (entity, children) = savedSearchToEntities(StoredSearch(id, name, search))
        dao.upsertWithChildren(entity, children.targetSkills, children.resistances, children.emptySlots,
            children.manualArmors, children.manualWeapons, children.manualCharms, children.manualAugmentedWeapons,
            children.excludedWeapons, children.excludedAugmentedWeapons, children.excludedArmors, children.excludedCharms)
        // The result is rebuilt from the arguments, not read back from the database.
        return StoredSearch(id, name, search)
    }

    override suspend fun saveImported(id: UUID, name: String, search: ExportSearch) {
        val taken = dao.findByName(name)
        if (taken != null && taken.id != id) {
            throw SearchSaveError.NameTaken(name)
        }
        val (entity, children) = search.toImportedEntities(id, name)
        // This call passes no excluded weapon, augmented weapon, armor or charm lists, unlike
        // save.
        dao.upsertWithChildren(entity, children.targetSkills, children.resistances, children.emptySlots,
            children.manualArmors, children.manualWeapons, children.manualCharms, children.manualAugmentedWeapons)
    }

    override suspend fun rename(id: UUID, name: String) {
        val taken = dao.findByName(name)
        // Renaming a search to its own current name passes this check, because the match has the
        // same id.
        if (taken != null && taken.id != id) {
            throw SearchSaveError.NameTaken(name)
        }
        dao.rename(id, name)
    }

    override suspend fun delete(id: UUID) {
        dao.deleteSearch(id)
    }

    // Lightweight list entry: only weapon type and result limit, no child rows.
    internal fun hydrateSummary(entity: SearchEntity): StoredSearch? {
        // An unrecognised raw weapon type yields null, which hides the row from the observed list.
        val wt = WeaponType.fromRaw(entity.weaponType) ?: return null
        return StoredSearch(
            id = entity.id,
            name = entity.name,
            search = Search(weaponType = wt, resultLimit = entity.resultLimit),
        )
    }

    private suspend fun hydrate(entity: SearchEntity): StoredSearch? {
        val children = SearchChildren(
            targetSkills = dao.targetSkills(entity.id),
            resistances = dao.resistances(entity.id),
            emptySlots = dao.emptySlots(entity.id),
            manualArmors = dao.manualArmors(entity.id),
            manualWeapons = dao.manualWeapons(entity.id),
            manualCharms = dao.manualCharms(entity.id),
            manualAugmentedWeapons = dao.manualAugmentedWeapons(entity.id),
            excludedWeapons = dao.excludedWeapons(entity.id),
            excludedAugmentedWeapons = dao.excludedAugmentedWeapons(entity.id),
            excludedArmors = dao.excludedArmors(entity.id),
            excludedCharms = dao.excludedCharms(entity.id),
        )
        // distinct makes each augmented weapon id get looked up once, even when several child rows
        // name it.
        val augmentedIds = children.manualAugmentedWeapons.map { it.augmentedWeaponId }.distinct()
        val augmentedById = augmentedRepository.findByIds(augmentedIds).associateBy { it.id }
        // Only augmented weapons whose base weapon still resolves in the game data are usable.
        val resolvedById = augmentedIds.associateWith { augmentedId ->
            val row = augmentedById[augmentedId]
            val resolved = row?.resolvedWeapon(gameDb)
            // The entry is null when the augmented row no longer exists or its base weapon does
            // not resolve, and the resolver below then returns null for that id.
            if (row != null && resolved != null) WeaponItem.Augmented(row, resolved) else null
        }
        // The resolver only reads the map built above, so conversion makes no further repository
        // or database lookups for augmented weapons.
        return entity.toSavedSearch(
            children = children,
            augmentedResolver = { uuid -> resolvedById[uuid] },
            gameDb = gameDb,
        )
    }
}
