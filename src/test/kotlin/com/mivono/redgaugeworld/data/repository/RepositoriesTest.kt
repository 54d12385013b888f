/*
 * Tests the repositories the app builds through RepositoryModule, run against a Room AppDatabase
 * and the SQLite game database. JUnit makes a new instance for each test, so each test gets its
 * own in-memory database and its own game database. The helpers below build a fresh repository on
 * every call and read the current `db` field. Because reopen() replaces that field, any repository
 * built after a reopen works on the new database. Preferences go through SharedPreferences rather
 * than Room, so a reopen does not touch them.
 */
package com.mivono.redgaugeworld.data.repository

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.game.SqliteGameDatabase
import com.mivono.redgaugeworld.data.game.open
import com.mivono.redgaugeworld.data.local.AppDatabase
import com.mivono.redgaugeworld.di.RepositoryModule
import com.mivono.redgaugeworld.model.ArmorItem
import com.mivono.redgaugeworld.model.ArmorPart
import com.mivono.redgaugeworld.model.AugmentConfig
import com.mivono.redgaugeworld.model.AugmentedWeapon
import com.mivono.redgaugeworld.model.DecorationAssignment
import com.mivono.redgaugeworld.model.DecorationInventoryItem
import com.mivono.redgaugeworld.model.EFAConfig
import com.mivono.redgaugeworld.model.EmptySlotRequirement
import com.mivono.redgaugeworld.model.EquipmentType
import com.mivono.redgaugeworld.model.ExportAugmentedWeapon
import com.mivono.redgaugeworld.model.ExportBuild
import com.mivono.redgaugeworld.model.ExportSearch
import com.mivono.redgaugeworld.model.HitzoneTarget
import com.mivono.redgaugeworld.model.Loadout
import com.mivono.redgaugeworld.model.ManualArmorLock
import com.mivono.redgaugeworld.model.ResistanceRequirement
import com.mivono.redgaugeworld.model.ResistanceType
import com.mivono.redgaugeworld.model.Search
import com.mivono.redgaugeworld.model.SkillLevel
import com.mivono.redgaugeworld.model.SkillUptime
import com.mivono.redgaugeworld.model.WeaponItem
import com.mivono.redgaugeworld.model.WeaponType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant
import java.util.UUID

/** The repositories over a real AppDatabase and the game database built from the made-up asset. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * open is run inside runBlocking because a field initializer cannot suspend; the whole test
     * instance shares this one game database.
     */
    private val gameDb: GameDatabase = runBlocking { SqliteGameDatabase.open(context) }
    /**
     * A var because reopen() swaps it for a file-backed database; it starts in memory, so it is
     * empty for each test.
     */
    private var db: AppDatabase = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()

    /**
     * Closes whichever database is current at the end of the test, including the file database
     * opened by reopen().
     */
    @After fun close() = db.close()

    // Built through RepositoryModule, as the app's component builds them.
    private fun inventory() = RepositoryModule.provideInventoryRepository(db.inventoryDao(), db.augmentedWeaponDao(), gameDb)
    /**
     * Each helper is a function, not a field, so that it picks up the `db` in place at call time.
     */
    private fun augmented() = RepositoryModule.provideAugmentedWeaponRepository(db.augmentedWeaponDao(), gameDb)
    private fun favorites() = RepositoryModule.provideFavoriteRepository(db.favoriteDao())
    private fun builds() = RepositoryModule.provideBuildRepository(db.buildDao(), gameDb)
    private fun configs() = RepositoryModule.provideEFAConfigRepository(db.efaConfigDao(), gameDb)
    /**
     * The search repository gets its own fresh augmented-weapon repository over the same DAO.
     */
    private fun searches() = RepositoryModule.provideSearchRepository(db.searchDao(), augmented(), gameDb)
    private fun prefs() = RepositoryModule.provideAppPreferencesRepository(RepositoryModule.provideSharedPreferences(context))

    /**
     * runCatching catches whatever the block throws. If nothing is thrown, error is null,
     * isInstance(null) is false, and the assertion fails with "got null".
     */
    private suspend fun <T> expectThrows(type: Class<T>, block: suspend () -> Unit) {
        val error = runCatching { block() }.exceptionOrNull()
        assertTrue("expected ${type.simpleName}, got $error", type.isInstance(error))
    }

    /**
     * The fixed createTime lets the reloaded weapon compare equal to this fixture.
     */
    private val cleaver = AugmentedWeapon(
        baseWeaponName = "Cinder Cleaver I",
        augments = AugmentConfig(attackLevel = 1),
        createTime = Instant.ofEpochMilli(1_000),
    )

    /**
     * Closing first releases the current connection. The first call drops the in-memory data;
     * later calls reopen the same "restart.db" file, so anything written in between is read back.
     */
    private fun reopen() {
        db.close()
        db = Room.databaseBuilder(context, AppDatabase::class.java, "restart.db").build()
    }

    @Test fun userDataSurvivesRestart() = runBlocking {
        // Moves onto the file database before any writes, so that the second reopen below reads
        // them back.
        reopen()
        inventory().setWeaponUnlocked("Cinder Cleaver II", true)
        inventory().setArmorUnlocked("Cinderscale Helm", true)
        inventory().setCharmUnlocked("Hunter Charm I", true)
        inventory().setDecorationCount("Keen Gem", 3)
        // Upserted before the favorite and the search lock, both of which refer to it by id.
        augmented().upsert(cleaver)
        favorites().toggleSkill("Keen Edge", true)
        favorites().toggleAugmentedWeapon(cleaver.id, true)
        // The saved config is kept so its id can link the build and the search, and so the
        // reloaded copy can be compared with it.
        val config = configs().save(EFAConfig(
            name = "Pyrelisk head",
            weaponType = WeaponType.GreatSword,
            target = HitzoneTarget("Pyrelisk", "head"),
            skillUptimes = listOf(SkillUptime(gameDb.skill("Keen Edge")!!, 0.5)),
            itemBonuses = listOf(gameDb.item("Fury Tonic")),
        ))
        val helm = ArmorItem.Base(gameDb.armor("Cinderscale Helm")!!)
        val keenGem = DecorationAssignment(gameDb.decoration("Keen Gem")!!, EquipmentType.Helm, 0)
        val build = builds().save(name = "Fire set", loadout = Loadout(helm = helm, decorationAssignments = listOf(keenGem)),
            efaConfigId = config.id)
        val search = Search(
            weaponType = WeaponType.GreatSword,
            targetSkillLevels = listOf(SkillLevel(gameDb.skill("Keen Edge")!!, 3)),
            resistanceRequirements = listOf(ResistanceRequirement(ResistanceType.Fire, 2)),
            manualWeaponLocks = listOf(WeaponItem.Augmented(cleaver, cleaver.resolvedWeapon(gameDb)!!)),
            manualArmorLocks = listOf(ManualArmorLock(ArmorPart.Helm, "Cinderscale Helm")),
            manualCharmLocks = listOf(gameDb.charm("Hunter Charm I")!!),
            excludedWeaponNames = setOf("Cinder Cleaver II"),
            emptySlotRequirements = listOf(EmptySlotRequirement(1, 2)),
            resultLimit = 10,
        )
        // The caller picks the id, and the search is later found by that id.
        val searchId = UUID.randomUUID()
        searches().save(searchId, "Fire hunt", search)
        prefs().setPreferredWeaponType("long_sword")
        prefs().setLastSearchName("Fire hunt")

        // The second reopen of the same file, which plays the part of an app restart.
        reopen()

        val owned = inventory().observeInventory().first()
        // "Cinder Cleaver I" was never unlocked. It shows up only through the augmented weapon,
        // listed after the unlocked weapon.
        assertEquals(listOf("Cinder Cleaver II", "Cinder Cleaver I"), owned.weapons.map { it.name })
        assertEquals(listOf(helm.armor), owned.armors)
        assertEquals(listOf("Hunter Charm I"), owned.charms.map { it.name })
        assertEquals(listOf(DecorationInventoryItem(keenGem.decoration, 3)), owned.decorations)
        assertEquals(listOf(cleaver), augmented().observeAll().first())
        assertEquals(setOf("Keen Edge"), favorites().observeFavoriteSkills().first())
        assertEquals(setOf(cleaver.id), favorites().observeFavoriteAugmentedWeapons().first())
        // Monster hitzone values are read from game data on load.
        val loadedConfig = configs().findById(config.id)!!
        // The config was saved with only a monster and part name; the sever value of 60 is filled
        // in from game data when it loads.
        assertEquals(60, loadedConfig.target.hitzones.sever)
        // Apart from the hitzones, the loaded config must equal the one that was saved.
        assertEquals(config.copy(target = config.target.copy(hitzones = loadedConfig.target.hitzones)), loadedConfig)
        val stored = builds().findByName("Fire set")!!
        assertEquals(build.id to config.id, stored.id to stored.efaConfigId)
        assertEquals(helm to listOf(keenGem), stored.loadout.helm to stored.loadout.decorationAssignments)
        // Equality covers the whole Search: skill levels, resistances, locks, exclusions, empty
        // slots and result limit.
        assertEquals(StoredSearch(searchId, "Fire hunt", search), searches().findById(searchId))
        assertEquals(listOf(10), searches().observeSearches().first().map { it.search.resultLimit })
        // These come from SharedPreferences, which the Room reopen did not touch.
        assertEquals("long_sword" to "Fire hunt", prefs().preferredWeaponType() to prefs().lastSearchName())
    }

    @Test fun namesAreUniqueButTheOwnNameMayBeReused() = runBlocking {
        val loadout = Loadout(charm = gameDb.charm("Hunter Charm I"))
        val a = builds().save(name = "A", loadout = loadout)
        val b = builds().save(name = "B", loadout = loadout)
        // The three NameTaken cases are a new build with an existing name, a rename onto another
        // build's name, and an import under a taken name.
        expectThrows(BuildSaveError.NameTaken::class.java) { builds().save(name = "A", loadout = loadout) }
        expectThrows(BuildSaveError.NameTaken::class.java) { builds().rename(b.id, "A") }
        expectThrows(BuildSaveError.NameTaken::class.java) { builds().saveImported(UUID.randomUUID(), "B", ExportBuild("B")) }
        builds().setFavorite(a.id, true)
        // Resaving under its own id and name is allowed. It replaces the loadout but keeps the
        // favorite flag set just above.
        builds().save(a.id, "A", Loadout())
        assertTrue(builds().findById(a.id)!!.isFavorite)

        val search = Search(resultLimit = 20)
        searches().save(UUID.randomUUID(), "S", search)
        val t = searches().save(UUID.randomUUID(), "T", search)
        expectThrows(SearchSaveError.NameTaken::class.java) { searches().save(UUID.randomUUID(), "S", search) }
        expectThrows(SearchSaveError.NameTaken::class.java) { searches().rename(t.id, "S") }
        // The same rule for searches: resaving "T" under its own id replaces the search, so the
        // limit of 50 is what reads back.
        searches().save(t.id, "T", Search(resultLimit = 50))
        assertEquals(50, searches().findByName("T")!!.search.resultLimit)

        val config = EFAConfig(name = "C", weaponType = WeaponType.Hammer, target = HitzoneTarget())
        configs().save(config)
        // The copy has a new id but the same name, so it counts as a different config and is
        // rejected.
        expectThrows(EFAConfigSaveError.NameTaken::class.java) { configs().save(config.copy(id = UUID.randomUUID())) }
    }

    @Test fun importedBuildAndSearchResolveAgainstGameData() = runBlocking {
        val id = UUID.randomUUID()
        // The build is stored under the name argument; the export's own name, "ignored", is not
        // used.
        builds().saveImported(id, "Shared", ExportBuild(
            name = "ignored",
            augmentedWeapon = ExportAugmentedWeapon("Cinder Cleaver I", AugmentConfig(attackLevel = 1)),
            helmName = "Cinderscale Helm",
        ))
        // The exported augmented weapon resolves to WeaponItem.Augmented, whose resolved weapon
        // matches the one the cleaver fixture resolves to, since both have the same base and
        // augments.
        val weapon = builds().findById(id)!!.loadout.weapon as WeaponItem.Augmented
        assertEquals(cleaver.resolvedWeapon(gameDb), weapon.weapon)
        assertEquals("Cinderscale Helm", builds().findById(id)!!.loadout.helm?.name)

        // An unknown weapon type is stored as GreatSword, so the search still lists.
        searches().saveImported(id, "Shared", ExportSearch("no_such_type", emptyList(), emptyList(), emptyList()))
        // Only this one search exists, so the list holds a single weapon type.
        assertEquals(listOf(WeaponType.GreatSword), searches().observeSearches().first().map { it.search.weaponType })
    }

    @Test fun resavingAnAugmentedWeaponKeepsItsFavoriteAndSearchLock() = runBlocking {
        augmented().upsert(cleaver)
        favorites().toggleAugmentedWeapon(cleaver.id, true)
        val lock = WeaponItem.Augmented(cleaver, cleaver.resolvedWeapon(gameDb)!!)
        val id = UUID.randomUUID()
        // The search stores a lock on the cleaver before it changes.
        searches().save(id, "Locked", Search(manualWeaponLocks = listOf(lock)))
        val changed = cleaver.copy(augments = AugmentConfig(attackLevel = 2))
        // The copy keeps the cleaver's id, so this replaces the stored weapon instead of adding a
        // second one.
        augmented().upsert(changed)
        assertEquals(changed, augmented().findById(cleaver.id))
        assertEquals(setOf(cleaver.id), favorites().observeFavoriteAugmentedWeapons().first())
        // The lock reads back with the new augments, so a stored lock follows the weapon's current
        // state.
        assertEquals(listOf(changed), searches().findById(id)!!.search.manualWeaponLocks.map { (it as WeaponItem.Augmented).augmentedWeapon })
        augmented().delete(cleaver.id)
        // Deleting the weapon also removes its favorite entry.
        assertEquals(emptySet<UUID>(), favorites().observeFavoriteAugmentedWeapons().first())
    }

    @Test fun seederUnlocksAndLocksEverything() = runBlocking {
        val seeder = RepositoryModule.provideInventorySeeder(inventory(), gameDb)
        // unlockAll marks every weapon, armor and charm as owned and sets each decoration to a
        // count.
        seeder.unlockAll()
        val all = inventory().observeInventory().first()
        // The owned weapon count must equal the total of every weapon type's list in game data.
        assertEquals(WeaponType.entries.sumOf { gameDb.weapons(it).size }, all.weapons.size)
        assertEquals(ArmorPart.entries.sumOf { gameDb.armors(it).size }, all.armors.size)
        // Sorting into game-data order makes the check ignore order, but it still fails on a
        // missing or extra charm.
        assertEquals(gameDb.allCharms(), all.charms.sortedBy { gameDb.allCharms().indexOf(it) })
        // Every decoration must be present with a count of 7.
        assertEquals(gameDb.allDecorations().map { it to 7 }.toSet(), all.decorations.map { it.decoration to it.count }.toSet())
        // lockAll must empty all four categories.
        seeder.lockAll()
        val none = inventory().observeInventory().first()
        assertEquals(0, none.weapons.size + none.armors.size + none.charms.size + none.decorations.size)
    }

    @Test fun preferencesStartAtTheirDefaultsAndNullClears() = runBlocking {
        val prefs = prefs()
        // The defaults in order: no preferred weapon type, a result limit of 5, tutorial not
        // shown, skill list type "all", levels hidden.
        assertEquals(listOf(null, 5, false, "all", false),
            listOf(prefs.preferredWeaponType(), prefs.preferredResultLimit(), prefs.didShowSearchTutorial(),
                prefs.skillListWeaponType(), prefs.skillDisplayLevels()))
        prefs.setPendingBuildSearchJson("{}")
        assertEquals("{}", prefs.pendingBuildSearchJson())
        // Passing null must clear the value so it reads back as null.
        prefs.setPendingBuildSearchJson(null)
        assertNull(prefs.pendingBuildSearchJson())
    }
}
