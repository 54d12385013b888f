/*
 * Round-trips a backup through BackupViewModel, BackupService and BackupCodec on a fresh in-memory
 * AppDatabase for each test. A shadowed content resolver backs one URI with an in-memory buffer,
 * so export writes to it and later previews read back the same bytes. The first test seeds the
 * data, exports it, changes the database, then imports it merging and replacing. The others check
 * that a failed replace leaves the data as it was, and that files of the wrong type or a newer
 * version are refused before any write.
 */
package com.mivono.redgaugeworld.data.backup

import android.content.Context
import android.net.Uri
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugeworld.data.local.AppDatabase
import com.mivono.redgaugeworld.data.local.entity.BuildEntity
import com.mivono.redgaugeworld.data.local.entity.DecorationInventoryEntity
import com.mivono.redgaugeworld.model.AugmentConfig
import com.mivono.redgaugeworld.model.BackupAugmentedWeapon
import com.mivono.redgaugeworld.model.BackupBuild
import com.mivono.redgaugeworld.model.BackupData
import com.mivono.redgaugeworld.model.BackupDecorationCount
import com.mivono.redgaugeworld.model.BackupEFAConfig
import com.mivono.redgaugeworld.model.BackupEFAConfigItem
import com.mivono.redgaugeworld.model.BackupEFAConfigUptime
import com.mivono.redgaugeworld.model.BackupEnvelope
import com.mivono.redgaugeworld.model.BackupInventory
import com.mivono.redgaugeworld.model.BackupManualArmor
import com.mivono.redgaugeworld.model.BackupManualAugmentedWeapon
import com.mivono.redgaugeworld.model.BackupSearch
import com.mivono.redgaugeworld.model.BackupSummary
import com.mivono.redgaugeworld.model.CompactDecoration
import com.mivono.redgaugeworld.model.CompactSkillLevel
import com.mivono.redgaugeworld.model.ExportAugmentedWeapon
import com.mivono.redgaugeworld.model.ExportEmptySlot
import com.mivono.redgaugeworld.model.ExportResistance
import com.mivono.redgaugeworld.ui.inventory.BackupEvent
import com.mivono.redgaugeworld.ui.inventory.BackupViewModel
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.UUID
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Export and import through BackupViewModel, BackupService and BackupCodec on a real AppDatabase. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class BackupTest {
    /**
     * The service and the view model share this one database, so the test's DAO changes are what
     * the import sees.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val service = BackupService(db, db.inventoryDao(), db.favoriteDao(), db.augmentedWeaponDao(),
        db.buildDao(), db.efaConfigDao(), db.searchDao())

    /**
     * Main is replaced by an unconfined test dispatcher, so work the view model sends to Main runs
     * at once; tearDown resets it before the database is closed.
     */
    @Before fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After fun tearDown() {
        Dispatchers.resetMain()
        db.close()
    }

    /**
     * One config id is used by the build, the search and the EFA config, and one augmented id by
     * the weapon and the search's manual entry, so the round trip must keep these links intact.
     */
    private val configId = UUID.randomUUID().toString()
    private val augmentedId = UUID.randomUUID().toString()
    private val data = BackupData(
        inventory = BackupInventory(
            unlockedArmors = listOf("Cinderscale Helm"),
            unlockedWeapons = listOf("Cinder Cleaver II"),
            unlockedCharms = listOf("Hunter Charm I"),
            decorationCounts = listOf(BackupDecorationCount("Keen Gem", 3)),
            favoriteMaterials = listOf("Pyre Scale"),
            favoriteSkills = listOf("Keen Edge"),
        ),
        builds = listOf(BackupBuild(
            name = "Fire set",
            weaponName = "Cinder Cleaver I",
            augmentedWeapon = ExportAugmentedWeapon("Cinder Cleaver I", AugmentConfig(attackLevel = 1)),
            helmName = "Cinderscale Helm",
            decorations = listOf(CompactDecoration("Keen Gem", "helm", 0)),
            efaConfigId = configId,
        )),
        savedSearches = listOf(BackupSearch(
            name = "Fire hunt",
            weaponType = "great_sword",
            targetSkillLevels = listOf(CompactSkillLevel("Keen Edge", 3)),
            resistanceRequirements = listOf(ExportResistance("fire", 2)),
            emptySlotRequirements = listOf(ExportEmptySlot(1, 2)),
            manualAugmentedWeapons = listOf(BackupManualAugmentedWeapon(augmentedId)),
            manualArmors = listOf(BackupManualArmor("Cinderscale Helm", "helm")),
            efaConfigId = configId,
        )),
        efaConfigs = listOf(BackupEFAConfig(
            id = configId, name = "Pyrelisk head", weaponType = "great_sword", hitzoneSourceJson = "{}",
            isWoundedPart = true, skillUptimes = listOf(BackupEFAConfigUptime("Keen Edge", 0.5)),
            items = listOf(BackupEFAConfigItem("Fury Tonic")),
        )),
        augmentedWeapons = listOf(BackupAugmentedWeapon(augmentedId, "Cinder Cleaver I", "{}", 1_000)),
    )

    @Test fun exportThenImportMergingOrReplacing() = runTest {
        // Seeds the database with the backup off the test thread; replacing starts from the exact
        // backup contents.
        withContext(Dispatchers.IO) { service.importBackup(BackupEnvelope.of(data), replaceExisting = true) }
        val model = BackupViewModel(context, service)
        val uri = Uri.parse("content://test/backup.redgaugeworld")
        val file = ByteArrayOutputStream()
        // Export writes into this buffer, and the supplier opens a fresh stream over its current
        // bytes on every read, so both previews below see the exported file.
        shadowOf(context.contentResolver).registerOutputStream(uri, file)
        shadowOf(context.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(file.toByteArray()) }
        // UNDISPATCHED runs the collector up to its first suspension, which subscribes to events
        // before action() runs, so an event the action emits at once is not missed.
        suspend fun event(action: () -> Unit): BackupEvent {
            val next = async(start = CoroutineStart.UNDISPATCHED) { model.events.first() }
            action()
            return next.await()
        }

        assertEquals(BackupEvent.ExportSuccess, event { model.exportTo(uri) })
        // The exported text parses back to exactly the seeded data.
        assertEquals(data, BackupCodec.parse(file.toString()).backup)

        // Changed data: another build, a favorite flag, a locked helm, fewer gems.
        val buildDao = db.buildDao()
        // The import above created this build, so the lookup is expected to find it.
        val fireSet = buildDao.findBuildByName("Fire set")!!
        buildDao.insertBuild(BuildEntity(UUID.randomUUID(), "Extra", null, null, null, null, null, null, null, null))
        buildDao.updateFavorite(fireSet.id, true)
        db.inventoryDao().lockArmor("Cinderscale Helm")
        db.inventoryDao().setDecorationCount(DecorationInventoryEntity("Keen Gem", 1))

        model.preview(uri)
        // The preview fills pendingImport asynchronously; first { it != null } waits for the
        // summary instead of reading a null value.
        assertEquals(BackupSummary(1, 1, 1, 1, 4), model.pendingImport.first { it != null })
        // Merge: matched by name, so the build keeps its id and favorite flag and nothing is dropped.
        assertEquals(BackupEvent.ImportSuccess, event { model.confirmImport(false) })
        // A confirmed import clears the pending summary.
        assertEquals(null, model.pendingImport.value)
        assertEquals(setOf("Fire set", "Extra"), buildDao.getAllBuilds().map { it.name }.toSet())
        // The whole row must be unchanged apart from the favorite flag set above, which shows the
        // merge updated the existing build in place rather than inserting a new one.
        assertEquals(fireSet.copy(isFavorite = true), buildDao.findBuildById(fireSet.id))
        assertEquals(1, db.searchDao().getAllSearches().size)
        val merged = service.exportBackup().backup
        // After the merge, the inventory again equals the backup's, so the locked helm is unlocked
        // again and the gem count goes back from 1 to 3.
        assertEquals(data.inventory, merged.inventory)
        assertEquals(data.savedSearches, merged.savedSearches)

        // Replace: exactly the backup again.
        model.preview(uri)
        model.pendingImport.first { it != null }
        assertEquals(BackupEvent.ImportSuccess, event { model.confirmImport(true) })
        assertEquals(data, service.exportBackup().backup)
        // The favorite flag set after the export is not in the backup, so replacing drops it.
        assertTrue(buildDao.getAllBuilds().none { it.isFavorite })
    }

    @Test fun failedReplaceKeepsTheExistingData() = runTest {
        withContext(Dispatchers.IO) {
            service.importBackup(BackupEnvelope.of(data), replaceExisting = true)
            // The augmented weapon's id is not a UUID, so this replace fails partway, after the
            // database already holds data.
            val broken = data.copy(augmentedWeapons = listOf(BackupAugmentedWeapon("not-an-id", "Cinder Cleaver I", "{}", 1_000)))
            val failure = runCatching { service.importBackup(BackupEnvelope.of(broken), replaceExisting = true) }
            assertTrue(failure.exceptionOrNull() is IllegalArgumentException)
        }
        // The export still equals the first import, so the failed replace changed nothing.
        assertEquals(data, service.exportBackup().backup)
    }

    @Test fun foreignFilesAreRejectedWithoutTouchingData() = runTest {
        // A well-formed envelope whose type is build, not backup.
        val build = """{"type":"build","version":1,"backup":{}}"""
        assertThrows(IllegalArgumentException::class.java) { BackupCodec.parse(build) }
        // This depends on encode writing "version": 1 with exactly that spacing; if it did not,
        // replace would change nothing, parse would succeed and assertThrows would fail.
        val newer = BackupCodec.encode(BackupEnvelope.of(data)).replace("\"version\": 1", "\"version\": 2")
        assertThrows(IllegalArgumentException::class.java) { BackupCodec.parse(newer) }

        val model = BackupViewModel(context, service)
        val uri = Uri.parse("content://test/other.json")
        shadowOf(context.contentResolver).registerInputStream(uri, ByteArrayInputStream(build.toByteArray()))
        // Subscribes to events before preview so that the failure event is caught.
        val next = async(start = CoroutineStart.UNDISPATCHED) { model.events.first() }
        model.preview(uri)
        assertTrue(next.await() is BackupEvent.Failure)
        // A refused file leaves no pending import to confirm.
        assertEquals(null, model.pendingImport.value)
    }
}
