/*
 * Round-trips ExportFile envelopes through ShareLink. url() turns an envelope into a link, and
 * envelopeFrom() reads a parsed Uri back into an equal envelope or returns null. The envelope it
 * reads is then resolved against the game database with toLoadout or toSearch. A build goes under
 * /builds/import and a search under /search/import, each with its payload in the d parameter. The
 * last test checks that links from other hosts, links with a broken payload, and legacy links
 * without their slug all give null instead of throwing.
 */
package com.mivono.redgaugeworld.data.share

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugeworld.data.game.SqliteGameDatabase
import com.mivono.redgaugeworld.data.game.open
import com.mivono.redgaugeworld.model.ArmorItem
import com.mivono.redgaugeworld.model.AugmentConfig
import com.mivono.redgaugeworld.model.AugmentedWeapon
import com.mivono.redgaugeworld.model.CompactDecoration
import com.mivono.redgaugeworld.model.DecorationAssignment
import com.mivono.redgaugeworld.model.EmptySlotRequirement
import com.mivono.redgaugeworld.model.EquipmentType
import com.mivono.redgaugeworld.model.ExportAugmentedWeapon
import com.mivono.redgaugeworld.model.ExportBuild
import com.mivono.redgaugeworld.model.ExportFile
import com.mivono.redgaugeworld.model.ExportSearch
import com.mivono.redgaugeworld.model.ResistanceRequirement
import com.mivono.redgaugeworld.model.ResistanceType
import com.mivono.redgaugeworld.model.Search
import com.mivono.redgaugeworld.model.SkillLevel
import com.mivono.redgaugeworld.model.WeaponItem
import com.mivono.redgaugeworld.model.WeaponType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Share links of a build and a search, read back against the game database on the made-up asset. */
@RunWith(RobolectricTestRunner::class)
class ShareLinkTest {
    /**
     * open is called through runBlocking because a field initializer cannot suspend.
     */
    private val gameDb = runBlocking { SqliteGameDatabase.open(ApplicationProvider.getApplicationContext<Context>()) }

    /**
     * "No Such Gem" is not in game data; it checks that the loader skips unknown decorations.
     */
    private val build = ExportBuild(
        name = "Fire set",
        augmentedWeapon = ExportAugmentedWeapon("Cinder Cleaver I", AugmentConfig(attackLevel = 1)),
        helmName = "Cinderscale Helm",
        charmName = "Hunter Charm I",
        decorations = listOf(CompactDecoration("Keen Gem", "helm", 0), CompactDecoration("No Such Gem", "helm", 1)),
    )

    @Test fun buildLinkRoundTrip() {
        val file = ExportFile.buildFile(build, "Fire set")
        val url = ShareLink.url(file)
        // The URL is passed as the assertion message, so a failure shows the actual link.
        assertTrue(url, url.startsWith("${ShareLink.ORIGIN}/en/builds/import?d="))
        val read = ShareLink.envelopeFrom(Uri.parse(url))!!
        // The envelope still holds the unknown gem; it is dropped only when toLoadout resolves
        // names.
        assertEquals(file, read)

        val loadout = read.build!!.toLoadout(gameDb)
        val augmented = AugmentedWeapon(baseWeaponName = "Cinder Cleaver I", augments = AugmentConfig(attackLevel = 1))
        // The expected weapon is what a locally built augmented weapon with the same base and
        // augments resolves to.
        assertEquals(augmented.resolvedWeapon(gameDb), (loadout.weapon as WeaponItem.Augmented).weapon)
        assertEquals(ArmorItem.Base(gameDb.armor("Cinderscale Helm")!!), loadout.helm)
        assertEquals(gameDb.charm("Hunter Charm I"), loadout.charm)
        // An unknown decoration is dropped, not an error.
        assertEquals(listOf(DecorationAssignment(gameDb.decoration("Keen Gem")!!, EquipmentType.Helm, 0)), loadout.decorationAssignments)
    }

    @Test fun searchLinkRoundTrip() {
        val search = Search(
            weaponType = WeaponType.GreatSword,
            targetSkillLevels = listOf(SkillLevel(gameDb.skill("Keen Edge")!!, 3)),
            resistanceRequirements = listOf(ResistanceRequirement(ResistanceType.Fire, 2)),
            emptySlotRequirements = listOf(EmptySlotRequirement(2, 1), EmptySlotRequirement(1, 2)),
        )
        // The export keeps only weapon type, skill levels, resistances and empty-slot
        // requirements.
        val exported = ExportSearch(search.weaponType, search.targetSkillLevels, search.resistanceRequirements, search.emptySlotRequirements)
        val url = ShareLink.url(ExportFile(type = ExportFile.FileType.Search, app = "redgaugeworld", search = exported))
        assertTrue(url, url.contains("/search/import?d="))
        val read = ShareLink.envelopeFrom(Uri.parse(url))!!
        // toSearch returns the empty-slot requirements ordered by level, so the expected value
        // sorts them; every other field must come back unchanged.
        assertEquals(search.copy(emptySlotRequirements = search.emptySlotRequirements.sortedBy { it.level }), read.search!!.toSearch(gameDb))
    }

    @Test fun otherLinksAndBrokenPayloadsAreNotShares() {
        // encode gives the bare payload, so the tests can put it under other hosts.
        val payload = ShareLink.encode(ExportFile.buildFile(build, "Fire set"))
        assertNull(ShareLink.envelopeFrom(Uri.parse("https://elsewhere.example/en/builds/import?d=$payload")))
        assertNull(ShareLink.envelopeFrom(Uri.parse("http://links.example/en/builds/import?d=$payload")))
        // With eight characters cut off, the payload no longer decodes, and envelopeFrom returns
        // null instead of throwing.
        assertNull(ShareLink.envelopeFrom(Uri.parse("${ShareLink.ORIGIN}/en/builds/import?d=${payload.dropLast(8)}")))
        // The legacy host is accepted only under its slug.
        assertEquals(build, ShareLink.envelopeFrom(Uri.parse("https://legacy-site.example/redgauge-world/en/builds/import?d=$payload"))?.build)
        // The same legacy host without the slug path segment is rejected.
        assertNull(ShareLink.envelopeFrom(Uri.parse("https://legacy-site.example/en/builds/import?d=$payload")))
    }
}
