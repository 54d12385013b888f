/*
 * Tests the app's Room schema on a fresh in-memory AppDatabase for each test. They cover flows
 * that react to unlocking and locking, and build upserts that replace the build's decorations.
 * They also cover deleting an EFA config, which clears a build's link to it while editing the
 * config leaves the link alone. EFA and search children are replaced or round-tripped through
 * their upserts, and favorites are observed. The last test writes a real file, cuts it back to a
 * version 1 schema by hand and opens it with the five migrations to version 6.
 */
package com.mivono.redgaugeworld.data.local

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugeworld.data.local.entity.AugmentedWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.BuildDecorationEntity
import com.mivono.redgaugeworld.data.local.entity.BuildEntity
import com.mivono.redgaugeworld.data.local.entity.DecorationInventoryEntity
import com.mivono.redgaugeworld.data.local.entity.EFAConfigEntity
import com.mivono.redgaugeworld.data.local.entity.EFAConfigItemEntity
import com.mivono.redgaugeworld.data.local.entity.EFAConfigUptimeEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteAugmentedWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteSkillEntity
import com.mivono.redgaugeworld.data.local.entity.SearchEmptySlotEntity
import com.mivono.redgaugeworld.data.local.entity.SearchEntity
import com.mivono.redgaugeworld.data.local.entity.SearchExcludedArmorEntity
import com.mivono.redgaugeworld.data.local.entity.SearchExcludedAugmentedWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.SearchExcludedCharmEntity
import com.mivono.redgaugeworld.data.local.entity.SearchExcludedWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.SearchManualArmorEntity
import com.mivono.redgaugeworld.data.local.entity.SearchManualAugmentedWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.SearchManualCharmEntity
import com.mivono.redgaugeworld.data.local.entity.SearchManualWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.SearchResistanceEntity
import com.mivono.redgaugeworld.data.local.entity.SearchTargetSkillEntity
import com.mivono.redgaugeworld.data.local.entity.UnlockedArmorEntity
import com.mivono.redgaugeworld.data.local.entity.UnlockedCharmEntity
import com.mivono.redgaugeworld.data.local.entity.UnlockedWeaponEntity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Rebuilt before each test by open() and closed after it, so no test sees another test's rows.
     */
    private lateinit var db: AppDatabase

    @Before fun open() {
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    }

    @After fun close() = db.close()

    /**
     * first completes on the flow's first emission, so the initial query has run before the
     * writes; first { it == listOf("B") } then waits until A has been unlocked and locked again.
     */
    @Test fun unlockAndLockAreObserved() = runBlocking {
        val dao = db.inventoryDao()
        val first = CompletableDeferred<Unit>()
        val unlocked = async(Dispatchers.IO) {
            dao.observeUnlockedWeaponNames().onEach { first.complete(Unit) }.first { it == listOf("B") }
        }
        // The timeouts make a flow that never emits fail the test after 5 s instead of hanging it.
        withTimeout(5_000) { first.await() }
        dao.unlockWeapons(listOf(UnlockedWeaponEntity("A"), UnlockedWeaponEntity("B")))
        dao.lockWeapon("A")
        withTimeout(5_000) { unlocked.await() }
        dao.setDecorationCounts(listOf(DecorationInventoryEntity("D1", 7), DecorationInventoryEntity("D2", 7)))
        // Clearing D1 deletes its row rather than setting its count to zero, so only D2 is left.
        dao.clearDecorationCounts(listOf("D1"))
        assertEquals(listOf(DecorationInventoryEntity("D2", 7)), dao.getAllDecorationCounts())
        dao.lockAllWeapons()
        assertEquals(emptyList<String>(), dao.getAllUnlockedWeaponNames())
    }

    @Test fun buildKeepsDecorationsFavoriteAndConfigLinkUntilConfigDeleted() = runBlocking {
        val dao = db.buildDao()
        val config = EFAConfigEntity(UUID.randomUUID(), "Cfg", "great_sword", "{}", false, null, null, null)
        db.efaConfigDao().insertConfig(config)
        val build = BuildEntity(UUID.randomUUID(), "Set", "Sword", null, "Helm", null, null, null, null, null, config.id)
        fun deco(slot: Int) = BuildDecorationEntity(buildId = build.id, decorationName = "Jewel", equipmentType = "helm", slotIndex = slot)
        dao.upsertWithDecorations(build, listOf(deco(0), deco(1)))
        // The second upsert replaces the build's decorations, so only slot 2 remains.
        dao.upsertWithDecorations(build, listOf(deco(2)))
        dao.updateFavorite(build.id, true)
        assertEquals(build.copy(isFavorite = true), dao.findBuildByName("Set"))
        assertEquals(listOf(2), dao.decorationsForBuilds(listOf(build.id)).map { it.slotIndex })
        // Editing the config through upsertWithChildren must leave the build's efaConfigId in
        // place; only the delete below clears it.
        db.efaConfigDao().upsertWithChildren(config.copy(name = "Edited"), emptyList(), emptyList())
        assertEquals(config.id, dao.findBuildById(build.id)?.efaConfigId)
        db.efaConfigDao().deleteConfig(config.id)
        // After the config is deleted, the build row stays but its link becomes null.
        assertNull(dao.observeBuilds().first().single().efaConfigId)
        dao.deleteBuild(build.id)
        // Deleting the build also removes its decorations.
        assertEquals(emptyList<BuildDecorationEntity>(), dao.decorationsForBuild(build.id))
    }

    @Test fun efaConfigChildrenAreReplacedOnUpsert() = runBlocking {
        val dao = db.efaConfigDao()
        val config = EFAConfigEntity(UUID.randomUUID(), "Cfg", "bow", "{}", true, "{}", null, "none")
        dao.upsertWithChildren(config, listOf(EFAConfigUptimeEntity(efaConfigId = config.id, skillName = "Old", uptime = 0.5)), emptyList())
        // The second upsert replaces the uptimes: Old is gone, and S1, S2 and the item are all
        // that remain.
        dao.upsertWithChildren(
            config,
            listOf("S1", "S2").map { EFAConfigUptimeEntity(efaConfigId = config.id, skillName = it, uptime = 0.25) },
            listOf(EFAConfigItemEntity(efaConfigId = config.id, itemName = "Powder")),
        )
        assertEquals(config, dao.findConfigByName("Cfg"))
        assertEquals(listOf("S1" to 0.25, "S2" to 0.25), dao.uptimes(config.id).map { it.skillName to it.uptime })
        assertEquals(listOf("Powder"), dao.items(config.id).map { it.itemName })
    }

    @Test fun searchRoundTripsEveryChildAndFavorites() = runBlocking {
        val aw = AugmentedWeaponEntity(UUID.randomUUID(), "Sword", "{}", Instant.ofEpochMilli(1))
        // The augmented weapon and the unlocked gear that the search's children name are stored
        // before the search.
        db.augmentedWeaponDao().insert(aw)
        db.inventoryDao().unlockArmor(UnlockedArmorEntity("Helm"))
        db.inventoryDao().unlockWeapon(UnlockedWeaponEntity("Sword"))
        db.inventoryDao().unlockCharm(UnlockedCharmEntity("Charm"))
        val id = UUID.randomUUID()
        val dao = db.searchDao()
        dao.upsertWithChildren(
            SearchEntity(id, "Find", "long_sword", 10),
            listOf(SearchTargetSkillEntity(searchId = id, skillName = "Skill", level = 3)),
            listOf(SearchResistanceEntity(searchId = id, resistance = "fire", minimumValue = 2)),
            listOf(SearchEmptySlotEntity(searchId = id, level = 1, count = 2)),
            listOf(SearchManualArmorEntity(searchId = id, part = "helm", armorName = "Helm")),
            listOf(SearchManualWeaponEntity(searchId = id, weaponName = "Sword")),
            listOf(SearchManualCharmEntity(searchId = id, charmName = "Charm")),
            listOf(SearchManualAugmentedWeaponEntity(searchId = id, augmentedWeaponId = aw.id)),
            listOf(SearchExcludedWeaponEntity(searchId = id, weaponName = "Sword")),
            listOf(SearchExcludedAugmentedWeaponEntity(searchId = id, augmentedWeaponId = aw.id)),
            listOf(SearchExcludedArmorEntity(searchId = id, armorName = "Helm")),
            listOf(SearchExcludedCharmEntity(searchId = id, charmName = "Charm")),
        )
        assertEquals(listOf(SearchEntity(id, "Find", "long_sword", 10)), dao.observeSearches().first())
        // One child is expected in each of the eleven child tables, in the order the upsert's
        // arguments list them; empty slots are shown as level x count.
        assertEquals(
            listOf("Skill", "fire", "1x2", "Helm", "Sword", "Charm", aw.id, "Sword", aw.id, "Helm", "Charm"),
            listOf(
                dao.targetSkills(id).single().skillName, dao.resistances(id).single().resistance,
                dao.emptySlots(id).single().let { "${it.level}x${it.count}" }, dao.manualArmors(id).single().armorName,
                dao.manualWeapons(id).single().weaponName, dao.manualCharms(id).single().charmName,
                dao.manualAugmentedWeapons(id).single().augmentedWeaponId, dao.excludedWeapons(id).single().weaponName,
                dao.excludedAugmentedWeapons(id).single().augmentedWeaponId, dao.excludedArmors(id).single().armorName,
                dao.excludedCharms(id).single().charmName,
            ),
        )
        // A rename must be findable under the new name with the same id.
        dao.rename(id, "Renamed")
        assertEquals(id, dao.findByName("Renamed")?.id)
        db.favoriteDao().addSkill(FavoriteSkillEntity("Skill"))
        db.favoriteDao().addAugmentedWeapon(FavoriteAugmentedWeaponEntity(aw.id))
        assertEquals(listOf("Skill"), db.favoriteDao().observeSkills().first())
        assertEquals(listOf(aw.id), db.favoriteDao().observeAugmentedWeapons().first())
    }

    /** A version 1 file (v6 less what migrations 1→2 … 5→6 add) opens as v6 and keeps its builds. */
    @Test fun migratesVersion1FileToVersion6() = runBlocking {
        // Migrations run on a database file, so this test uses a named file instead of an
        // in-memory one.
        val name = "migrate.sqlite"
        val build = UUID.randomUUID()
        fun builder() = Room.databaseBuilder(context, AppDatabase::class.java, name)
        // Opening the writable database creates the file at the current schema before it is cut
        // back by hand.
        builder().build().apply { openHelper.writableDatabase; close() }
        // Drops the tables and columns that later migrations add, inserts a build holding only id
        // and name, and sets the file's user version to 1.
        SQLiteDatabase.openDatabase(context.getDatabasePath(name).path, null, 0).use { raw ->
            listOf("search_excluded_weapon", "search_excluded_augmented_weapon", "search_excluded_armor",
                "search_excluded_charm", "search_empty_slot", "favorite_material").forEach { raw.execSQL("DROP TABLE `$it`") }
            raw.execSQL("ALTER TABLE `build` DROP COLUMN `is_favorite`")
            raw.execSQL("ALTER TABLE `efa_config` DROP COLUMN `weapon_state_id`")
            raw.execSQL("INSERT INTO `build` (`id`, `name`) VALUES (?, 'Old')", arrayOf(build.toString()))
            raw.version = 1
        }
        // Without all five migrations, Room would refuse to open a version 1 file as version 6.
        val migrated = builder().addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6).build()
        // The migrated build exists and reads as not favorite, from the column the migrations add
        // back.
        assertEquals(false, migrated.buildDao().findBuildById(build)?.isFavorite)
        migrated.close()
    }
}
