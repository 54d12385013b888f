package com.mivono.redgaugeworld.engine

import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.model.DamageType
import com.mivono.redgaugeworld.model.EFABreakdown
import com.mivono.redgaugeworld.model.EFAConfig
import com.mivono.redgaugeworld.model.EFAEffect
import com.mivono.redgaugeworld.model.Loadout
import com.mivono.redgaugeworld.model.MotionValueSelection
import com.mivono.redgaugeworld.model.Sharpness
import com.mivono.redgaugeworld.model.SharpnessMode
import com.mivono.redgaugeworld.model.SharpnessTier
import com.mivono.redgaugeworld.model.SkillLevel
import com.mivono.redgaugeworld.model.Weapon
import com.mivono.redgaugeworld.model.WeaponElement
import com.mivono.redgaugeworld.model.WeaponType
import com.mivono.redgaugeworld.model.tenderizedHitzone

/**
 * Effective attack (EFA): the expected damage of one hit of the config's move on the config's
 * target, from the weapon's stats and the EFAEffect data of the skills and items in use.
 *
 * - True raw = ⌊attack × attack multipliers⌋ + flat attack; Weapon.attack is already true raw.
 * - True element = ⌊element ÷ 10 × element multipliers⌋ + flat element, only for a weapon with a
 *   visible fire, water, thunder, ice or dragon element; statuses and hidden elements deal none.
 * - Every effect is weighted by the uptime of its skill (skills missing from the config and all
 *   items count as always on): a flat value v counts as v × uptime, a multiplier m as
 *   1 + (m − 1) × uptime.
 * - Affinity = weapon affinity + affinity effects, clamped to [−100, 100]. Critical factor =
 *   1 + affinity ÷ 100 × (critical multiplier − 1), where the critical multiplier is 1.25 plus the
 *   critical_damage effects; at negative affinity a weak hit deals 0.75, so the factor is
 *   1 − |affinity| ÷ 100 × 0.25. Critical element factor = 1 + max(affinity, 0) ÷ 100 ×
 *   (critical element multiplier − 1), the multiplier being 1.0 plus the critical_element effects.
 * - Sharpness: the weapon's gauge with handicraft (up to 50 points from the top tier down, as
 *   Weapon.maxSharpnessTier), plus handicraft effects on its top tier, cut from the top to
 *   GameDatabase.maxSharpnessTotal. Peak uses its tier (null: the gauge's top tier); Average weights
 *   the tier multipliers by the first count hits from the top, one point a hit, hits beyond the
 *   gauge counting as red. Weapons without sharpness use 1.0.
 * - Hitzones: the move's damage type picks the physical one (no move: blunt for hammer and hunting
 *   horn, shot for bows and bowguns, else sever), tenderized on a wounded part; the element one is
 *   the weapon element's.
 * - The config's weapon state counts when it is not "none" and WeaponState.appliesTo the weapon and
 *   move; a move that ignores the state's raw or element keeps 1.0 there.
 * - No move counts as motion value 100 with element multiplier 1.0.
 *
 * Effective raw = true raw × raw sharpness × state raw × motion value ÷ 100 × raw hitzone ÷ 100 ×
 * critical factor; effective element = true element × element sharpness × state element × move
 * element multiplier × element hitzone ÷ 100 × critical element factor; EFA is their sum.
 */
object EFACalculator {
    private const val BASE_CRIT_MULTIPLIER = 1.25
    private const val BASE_CRIT_ELEMENT_MULTIPLIER = 1.0
    private const val WEAK_HIT_MULTIPLIER = 0.75
    private const val HANDICRAFT_BUDGET = 50
    private const val NO_MOVE_MOTION_VALUE = 100.0
    private const val NO_WEAPON_STATE = "none"

    private val damageElements = setOf(
        WeaponElement.Fire, WeaponElement.Water, WeaponElement.Thunder, WeaponElement.Ice, WeaponElement.Dragon,
    )

    /**
     * EFA of a build or search result; null when the loadout has no weapon. Skills count at their
     * levels capped as the loadout allows (secret caps included).
     */
    fun calculate(loadout: Loadout, config: EFAConfig, gameDb: GameDatabase): EFAResult? {
        val weapon = loadout.weapon?.weapon ?: return null
        // With no targets, extraSkills lists every skill at its capped level.
        return calculate(weapon, loadout.extraSkills(emptyList()), config, gameDb)
    }

    /**
     * EFA of a weapon with the given skill levels. Moves and weapon states are looked up for the
     * config's weapon type; weapon-type skill effects for the weapon's type, at any skill level.
     */
    fun calculate(weapon: Weapon, skills: List<SkillLevel>, config: EFAConfig, gameDb: GameDatabase): EFAResult {
        val selection = config.motionValue
        val move = (selection as? MotionValueSelection.Move)?.let { selected ->
            gameDb.motionValues(config.weaponType).firstOrNull { it.name == selected.name }
        }
        val hitzones = config.target.hitzones
        val physicalHitzone = when (move?.damageType ?: defaultDamageType(weapon.type)) {
            DamageType.Sever -> hitzones.sever
            DamageType.Blunt -> hitzones.blunt
            DamageType.Shot -> hitzones.shot
        }
        val rawHitzone = if (config.target.isWoundedPart) tenderizedHitzone(physicalHitzone) else physicalHitzone
        val hasElement = !weapon.elementHidden && weapon.element in damageElements
        val elementHitzone = if (!hasElement) 0 else when (weapon.element) {
            WeaponElement.Fire -> hitzones.fire
            WeaponElement.Water -> hitzones.water
            WeaponElement.Thunder -> hitzones.thunder
            WeaponElement.Ice -> hitzones.ice
            else -> hitzones.dragon
        }

        // Each active effect with the uptime that weights it.
        val isWeakPoint = rawHitzone >= gameDb.physicalHitzoneThreshold()
        val isElementWeakPoint = elementHitzone >= gameDb.elementHitzoneThreshold()
        val uptimes = config.skillUptimes.associate { it.skill.name to it.uptime }
        val effects = buildList {
            skills.forEach { (skill, level) ->
                val uptime = uptimes[skill.name] ?: 1.0
                skill.effectsByLevel[minOf(level, skill.maxLevel)].orEmpty().forEach { add(it to uptime) }
                skill.effectsByWeaponType[weapon.type].orEmpty().forEach { add(it to uptime) }
            }
            config.itemBonuses.forEach { item -> item.effects.forEach { add(it to 1.0) } }
        }.filter { (effect, _) ->
            (effect.element == null || effect.element == weapon.element) && when (effect.condition) {
                null -> true
                EFAEffect.Condition.WeakPoint -> isWeakPoint
                EFAEffect.Condition.ElementWeakPoint -> isElementWeakPoint
                EFAEffect.Condition.Wounded -> config.target.isWoundedPart
            }
        }
        fun sum(type: EFAEffect.Type): Double =
            effects.filter { it.first.type == type }.sumOf { (effect, uptime) -> effect.value * uptime }
        fun product(type: EFAEffect.Type): Double =
            effects.filter { it.first.type == type }
                .fold(1.0) { acc, (effect, uptime) -> acc * (1 + (effect.value - 1) * uptime) }

        val breakdown = EFABreakdown(
            baseRaw = weapon.attack.toDouble(),
            flatRaw = sum(EFAEffect.Type.Attack),
            rawMultiplier = product(EFAEffect.Type.AttackMultiplier),
            baseElement = if (hasElement) weapon.elementValue / 10.0 else 0.0,
            flatElement = if (hasElement) sum(EFAEffect.Type.Element) else 0.0,
            elementMultiplier = if (hasElement) product(EFAEffect.Type.ElementMultiplier) else 1.0,
            baseAffinity = weapon.affinity.toDouble(),
            affinityBonus = sum(EFAEffect.Type.Affinity),
        )
        val trueRaw = truncate(breakdown.baseRaw * breakdown.rawMultiplier) + breakdown.flatRaw
        val trueElement = truncate(breakdown.baseElement * breakdown.elementMultiplier) + breakdown.flatElement

        val unclampedAffinity = breakdown.baseAffinity + breakdown.affinityBonus
        val affinity = unclampedAffinity.coerceIn(-100.0, 100.0)
        val critMultiplier = BASE_CRIT_MULTIPLIER + sum(EFAEffect.Type.CriticalDamage)
        val critElementMultiplier = BASE_CRIT_ELEMENT_MULTIPLIER + sum(EFAEffect.Type.CriticalElement)
        val critFactor = 1 + affinity / 100 * (if (affinity >= 0) critMultiplier - 1 else 1 - WEAK_HIT_MULTIPLIER)
        val critElementFactor = 1 + affinity.coerceAtLeast(0.0) / 100 * (critElementMultiplier - 1)

        val gauge = sharpnessGauge(weapon, truncate(sum(EFAEffect.Type.Handicraft)).toInt(), gameDb.maxSharpnessTotal())
        val (sharpnessRaw, sharpnessElement) = if (gauge == null) 1.0 to 1.0 else when (val mode = config.sharpnessMode) {
            is SharpnessMode.Peak -> (mode.tier ?: gauge.maxTier)
                ?.let { it.rawMultiplier to it.elementMultiplier } ?: (1.0 to 1.0)
            is SharpnessMode.Average -> averageMultipliers(gauge, mode.count)
        }

        val state = gameDb.weaponStates(config.weaponType)
            .firstOrNull { it.id == config.weaponStateId }
            ?.takeIf { it.id != NO_WEAPON_STATE && it.appliesTo(weapon, selection) }
        val stateRaw = if (state == null || move?.ignoresWeaponStateRaw == true) 1.0 else state.rawMultiplier
        val stateElement =
            if (state == null || move?.ignoresWeaponStateElement == true) 1.0 else state.elementMultiplier
        val motionValue = selection?.value?.toDouble() ?: NO_MOVE_MOTION_VALUE
        val moveElementMultiplier = move?.elementMultiplier ?: 1.0

        // efr is per motion value point and efe per unit of move element multiplier, so the
        // effective raw and element of the hit are efr × motionValue and efe × moveElementMultiplier.
        val efr = trueRaw * sharpnessRaw * stateRaw * rawHitzone / 100 * critFactor / 100
        val efe = trueElement * sharpnessElement * stateElement * elementHitzone / 100 * critElementFactor
        return EFAResult(
            efa = efr * motionValue + efe * moveElementMultiplier,
            efr = efr,
            efe = efe,
            trueRaw = trueRaw,
            sharpnessRawMultiplier = sharpnessRaw,
            critFactor = critFactor,
            rawHitzone = rawHitzone,
            weaponStateName = state?.id,
            weaponStateLabel = state?.localizedName,
            weaponStateRawMultiplier = stateRaw,
            weaponStateElementMultiplier = stateElement,
            motionValue = motionValue,
            moveElementMultiplier = moveElementMultiplier,
            trueElement = trueElement,
            sharpnessElementMultiplier = sharpnessElement,
            critElementFactor = critElementFactor,
            elementHitzone = elementHitzone,
            affinity = affinity,
            unclampedAffinity = unclampedAffinity,
            critMultiplier = critMultiplier,
            critElementMultiplier = critElementMultiplier,
            sharpnessMode = if (gauge == null) null else config.sharpnessMode,
            breakdown = breakdown,
        )
    }

    private fun defaultDamageType(type: WeaponType): DamageType = when {
        type == WeaponType.Hammer || type == WeaponType.HuntingHorn -> DamageType.Blunt
        !type.hasSharpness -> DamageType.Shot
        else -> DamageType.Sever
    }

    /**
     * The weapon's gauge with handicraft and handicraft effects, or null for a weapon without
     * sharpness.
     */
    private fun sharpnessGauge(weapon: Weapon, handicraftPoints: Int, maxTotal: Int): Sharpness? {
        val sharpness = weapon.sharpness?.takeIf { weapon.type.hasSharpness } ?: return null
        val values = sharpness.values.toMutableList()
        weapon.handicraft?.let { handicraft ->
            var budget = HANDICRAFT_BUDGET
            for (index in 6 downTo 0) {
                val added = minOf(handicraft.values[index], budget)
                values[index] += added
                budget -= added
            }
        }
        val top = values.indexOfLast { it > 0 }
        if (top >= 0 && handicraftPoints > 0) values[top] += handicraftPoints
        var excess = values.sum() - maxTotal
        for (index in 6 downTo 0) {
            if (excess <= 0) break
            val cut = minOf(values[index], excess)
            values[index] -= cut
            excess -= cut
        }
        return Sharpness.fromValues(values)
    }

    /**
     * Raw and element multipliers averaged over the first count hits from the top of the gauge.
     */
    private fun averageMultipliers(gauge: Sharpness, count: Int): Pair<Double, Double> {
        val hits = count.coerceAtLeast(1)
        var remaining = hits
        var raw = 0.0
        var element = 0.0
        for (tier in SharpnessTier.entries.reversed()) {
            val taken = minOf(gauge[tier], remaining)
            raw += taken * tier.rawMultiplier
            element += taken * tier.elementMultiplier
            remaining -= taken
        }
        raw += remaining * SharpnessTier.Red.rawMultiplier
        element += remaining * SharpnessTier.Red.elementMultiplier
        return raw / hits to element / hits
    }
}

/**
 * Drops the fraction toward zero, so 12.9 becomes 12.0.
 */
private fun truncate(value: Double): Double = value.toInt().toDouble()
