/*
 * Checks EFACalculator.calculate on the made-up game data, asserting each intermediate value as
 * well as the final efa and efe. That way a failure points to the stage at fault: true raw and
 * element, hitzone, affinity and its clamp, crit factors, sharpness multipliers, and the weapon
 * state. Each test builds one config, then varies a single setting with copy(), such as sharpness
 * mode or motion value. The factors in the comments multiply out to the expected figures.
 */
package com.mivono.redgaugeworld.engine

import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugeworld.data.game.SqliteGameDatabase
import com.mivono.redgaugeworld.data.game.open
import com.mivono.redgaugeworld.model.EFAConfig
import com.mivono.redgaugeworld.model.HitzoneTarget
import com.mivono.redgaugeworld.model.Hitzones
import com.mivono.redgaugeworld.model.MotionValueSelection
import com.mivono.redgaugeworld.model.SharpnessMode
import com.mivono.redgaugeworld.model.SkillLevel
import com.mivono.redgaugeworld.model.SkillUptime
import com.mivono.redgaugeworld.model.WeaponType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Hand-computed cases on the made-up game data (world.sql). */
@RunWith(RobolectricTestRunner::class)
class EFACalculatorTest {
    private val gameDb = runBlocking { SqliteGameDatabase.open(ApplicationProvider.getApplicationContext()) }
    /**
     * The !! makes a test fail fast if a skill name is missing from game data.
     */
    private fun skill(name: String, level: Int) = SkillLevel(gameDb.skill(name)!!, level)

    @Test fun rawWeaponOnWoundedPartWithClampedAffinity() {
        // Moonreed Blade II: true raw 185, affinity 5; gauge with handicraft ends in 40 white, 60 blue.
        val weapon = gameDb.weapon("Moonreed Blade II")!!
        val config = EFAConfig(
            name = "raw",
            weaponType = WeaponType.LongSword,
            weaponStateId = "spirit_red",
            target = HitzoneTarget(hitzones = Hitzones(sever = 45), isWoundedPart = true),
            motionValue = MotionValueSelection.Move("Spirit Slash", 30),
            skillUptimes = listOf(SkillUptime(gameDb.skill("Overdrive")!!, 0.5)),
            itemBonuses = listOf(gameDb.item("Fury Tonic"), gameDb.item("Keen Draught")),
        )
        val skills = listOf(skill("Brute Force", 5), skill("Keen Edge", 5), skill("Overdrive", 3))
        val peak = EFACalculator.calculate(weapon, skills, config, gameDb)
        // ⌊185 × (1 + 0.06 × 0.5)⌋ + 15 + 10
        assertEquals(215.0, peak.trueRaw, 1e-9)
        // 45 tenderized to 58, a weak point: 5 + 40 + 15 + 20 × 0.5 + 25 + 10
        assertEquals(58, peak.rawHitzone)
        // 5 + 40 + 15 + 10 + 25 + 10 = 105, before the clamp.
        assertEquals(105.0, peak.unclampedAffinity, 1e-9)
        // Affinity is capped at 100.
        assertEquals(100.0, peak.affinity, 1e-9)
        // At 100 affinity: 1 + 1.0 × 0.25 = 1.25.
        assertEquals(1.25, peak.critFactor, 1e-9)
        // The default sharpness mode uses the top colour, white, at 1.32.
        assertEquals(1.32, peak.sharpnessRawMultiplier, 1e-9)
        assertEquals("spirit_red", peak.weaponStateName)
        // 215 × 1.32 × 1.1 × 0.58 × 1.25 ÷ 100 × 30
        assertEquals(67.89915, peak.efa, 1e-6)
        // Stays zero because this weapon deals raw damage only.
        assertEquals(0.0, peak.efe, 1e-9)

        // 60 hits: 40 white and 20 blue, (40 × 1.32 + 20 × 1.2) ÷ 60 = 1.28
        val average = EFACalculator.calculate(weapon, skills, config.copy(sharpnessMode = SharpnessMode.Average(60)), gameDb)
        assertEquals(1.28, average.sharpnessRawMultiplier, 1e-9)
        // Only the sharpness factor changes: 215 × 1.28 × 1.1 × 0.58 × 1.25 ÷ 100 × 30 = 65.8416.
        assertEquals(65.8416, average.efa, 1e-6)
    }

    @Test fun elementWeaponWithWeaponStateOnlyForItsMoves() {
        // Cinder Cleaver I: true raw 160, affinity 10, fire 240; purple with handicraft.
        val weapon = gameDb.weapon("Cinder Cleaver I")!!
        val config = EFAConfig(
            name = "element",
            weaponType = WeaponType.GreatSword,
            weaponStateId = "focus_stance",
            target = HitzoneTarget(hitzones = Hitzones(sever = 50, fire = 30), isWoundedPart = false),
            motionValue = MotionValueSelection.Move("Charged Slash", 110),
        )
        val skills = listOf(skill("Ember Mastery", 1), skill("Deep Focus", 2), skill("Keen Edge", 3))
        val charged = EFACalculator.calculate(weapon, skills, config, gameDb)
        assertEquals(168.0, charged.trueRaw, 1e-9)
        assertEquals(27.0, charged.trueElement, 1e-9)
        // affinity 34: 1 + 0.34 × 0.25 and 1 + 0.34 × 0.15
        assertEquals(1.085, charged.critFactor, 1e-9)
        assertEquals(1.051, charged.critElementFactor, 1e-9)
        assertEquals(1.27, charged.sharpnessElementMultiplier, 1e-9)
        // Focus stance applies to Charged Slash, so its 1.1 raw factor is used.
        assertEquals(1.1, charged.weaponStateRawMultiplier, 1e-9)
        // 168 × 1.39 × 1.1 × 0.5 × 1.085 ÷ 100 × 110 + 27 × 1.27 × 0.3 × 1.051 × 1.5
        assertEquals(10.811637, charged.efe, 1e-9)
        // The raw part is 168 × 1.39 × 1.1 × 0.5 × 1.085 ÷ 100 × 110 = 153.288366. The element
        // part with its 1.5 factor is 16.2174555, for a total of 169.5058215.
        assertEquals(169.5058215, charged.efa, 1e-6)

        // Focus stance does not apply to Overhead Slash (48, element × 1.0).
        val overhead = EFACalculator.calculate(
            weapon, skills, config.copy(motionValue = MotionValueSelection.Move("Overhead Slash", 48)), gameDb,
        )
        assertNull(overhead.weaponStateName)
        // Without the stance factor: 168 × 1.39 × 0.5 × 1.085 ÷ 100 × 48 = 60.808608, plus efe ×
        // 1.0 = 10.811637, giving 71.620245.
        assertEquals(71.620245, overhead.efa, 1e-6)
    }
}
