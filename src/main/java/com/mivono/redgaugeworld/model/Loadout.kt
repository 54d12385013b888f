/*
 * Loadout is an immutable snapshot of five armor pieces, a weapon, a charm, decoration placements,
 * per-piece skill overrides and set-bonus skills, and every derived value is recomputed from these
 * fields on each access. Skill levels from the sources are merged by skill name, keeping the last
 * Skill object seen for each name. setBonusSkills stays empty until withActivatedBonusSkills
 * builds a copy from activeSetBonuses. totalSkills, extraSkills and extraSkillScore count that
 * list, and the effectiveSkillCap used by extraSkills and extraSkillScore depends on its skill
 * names.
 */
package com.mivono.redgaugeworld.model

import java.util.UUID

data class Loadout(
    val id: UUID = UUID.randomUUID(),
    val helm: ArmorItem? = null,
    val chest: ArmorItem? = null,
    val arm: ArmorItem? = null,
    val waist: ArmorItem? = null,
    val leg: ArmorItem? = null,
    val weapon: WeaponItem? = null,
    val charm: Charm? = null,
    val decorationAssignments: List<DecorationAssignment> = emptyList(),
    val injectedArmorSkills: Map<String, List<SkillLevel>> = emptyMap(),
    val setBonusSkills: List<SkillLevel> = emptyList(),
) {
    /**
     * Fixed helm, chest, arm, waist, leg order, with unequipped parts skipped.
     */
    val armorPieces: List<ArmorItem> get() = listOfNotNull(helm, chest, arm, waist, leg)

    /**
     * A missing weapon, or a missing defenseBonus, adds 0.
     */
    val totalDefense: Int get() = armorPieces.sumOf { it.defense } + (weapon?.weapon?.defenseBonus ?: 0)

    val totalResistances: Map<ResistanceType, Int>
        get() {
            // Every ResistanceType starts at 0, so the map has all keys even with no armor; for
            // example, pieces with fire 2 and -1 give Fire 1.
            val result = ResistanceType.entries.associateWith { 0 }.toMutableMap()
            armorPieces.forEach { item ->
                result.merge(ResistanceType.Fire, item.fireResistance, Int::plus)
                result.merge(ResistanceType.Water, item.waterResistance, Int::plus)
                result.merge(ResistanceType.Ice, item.iceResistance, Int::plus)
                result.merge(ResistanceType.Thunder, item.thunderResistance, Int::plus)
                result.merge(ResistanceType.Dragon, item.dragonResistance, Int::plus)
            }
            return result
        }

    /**
     * Calls totalResistances once per entry, rebuilding the map each time; the result can be
     * negative, and it is 0 only when there are no entries.
     */
    val lowestResistance: Int get() = ResistanceType.entries.minOfOrNull { totalResistances[it] ?: 0 } ?: 0

    val emptyParts: List<ArmorPart> get() = buildList {
        if (helm == null) add(ArmorPart.Helm)
        if (chest == null) add(ArmorPart.Chest)
        if (arm == null) add(ArmorPart.Arm)
        if (waist == null) add(ArmorPart.Waist)
        if (leg == null) add(ArmorPart.Leg)
    }

    /**
     * A slot counts as empty when its size is above 0 and no assignment has the same equipment
     * type and index; for example, helm slots [3, 1, 0] with index 0 filled add only 1, and the
     * result is sorted largest first.
     */
    fun emptySlots(): List<Int> = buildList {
        armorPieces.forEach { item ->
            val type = EquipmentType.forArmorPart(item.part)
            item.slots.forEachIndexed { index, size ->
                if (size > 0 && decorationAssignments.none { it.equipmentType == type && it.slotIndex == index }) {
                    add(size)
                }
            }
        }
        weapon?.slots?.forEachIndexed { index, size ->
            if (size > 0 && decorationAssignments.none { it.equipmentType == EquipmentType.Weapon && it.slotIndex == index }) {
                add(size)
            }
        }
    }.sortedDescending()

    /**
     * Groups slot sizes into (size, count) pairs with the largest size first; for example, [3, 1,
     * 1] gives [(3, 1), (1, 2)].
     */
    fun emptySlotCounts(): List<Pair<Int, Int>> = emptySlots()
        .groupingBy { it }
        .eachCount()
        .entries
        .sortedByDescending { it.key }
        .map { it.key to it.value }

    /**
     * If several assignments share a type and index, the first in the list wins.
     */
    fun decoration(equipmentType: EquipmentType, slotIndex: Int): Decoration? =
        decorationAssignments.firstOrNull {
            it.equipmentType == equipmentType && it.slotIndex == slotIndex
        }?.decoration

    /**
     * Sums raw item.skills without injectedArmorSkills or setBonusSkills and compares each sum
     * with maxLevel, giving (skill, summed level, maxLevel) for every skill above it.
     */
    fun overflowSkills(): List<Triple<Skill, Int, Int>> {
        val byName = mutableMapOf<String, Int>()
        val skillsByName = mutableMapOf<String, Skill>()
        fun add(levels: List<SkillLevel>) {
            levels.forEach {
                byName.merge(it.skill.name, it.level, Int::plus)
                skillsByName[it.skill.name] = it.skill
            }
        }
        armorPieces.forEach { add(it.skills) }
        charm?.skills?.let(::add)
        decorationAssignments.forEach { add(it.decoration.skills) }
        return byName.mapNotNull { (name, actual) ->
            val skill = skillsByName[name] ?: return@mapNotNull null
            if (actual > skill.maxLevel) Triple(skill, actual, skill.maxLevel) else null
        }
    }

    fun totalSkills(): List<SkillLevel> {
        val byName = mutableMapOf<String, Int>()
        val skillsByName = mutableMapOf<String, Skill>()
        fun add(levels: List<SkillLevel>) {
            levels.forEach {
                byName.merge(it.skill.name, it.level, Int::plus)
                skillsByName[it.skill.name] = it.skill
            }
        }
        // An entry in injectedArmorSkills under the piece's name replaces that piece's own skills
        // entirely.
        armorPieces.forEach { add(injectedArmorSkills[it.name] ?: it.skills) }
        charm?.skills?.let(::add)
        decorationAssignments.forEach { add(it.decoration.skills) }
        add(setBonusSkills)
        // Levels are uncapped sums, ordered from highest level.
        return byName.mapNotNull { (name, level) ->
            skillsByName[name]?.let { SkillLevel(it, level) }
        }.sortedByDescending { it.level }
    }

    /**
     * baseExtrasScore counts capped base levels above the request, and removableExtrasScore counts
     * set-bonus levels not needed to reach it; for example, with cap 5, base 4, set 2 and request
     * 3, set is clipped to 1 and each score gains 1.
     */
    fun extraSkillScore(targetSkillLevels: List<SkillLevel>): ExtraSkillScore {
        val baseByName = mutableMapOf<String, Int>()
        val setByName = mutableMapOf<String, Int>()
        val baseSkillsByName = mutableMapOf<String, Skill>()
        fun addBase(levels: List<SkillLevel>) =
            levels.forEach { skillLevel -> addExtraSkill(baseSkillsByName, skillLevel, baseByName) }
        fun addSet(levels: List<SkillLevel>) =
            levels.forEach { skillLevel -> addExtraSkill(baseSkillsByName, skillLevel, setByName) }

        armorPieces.forEach { addBase(injectedArmorSkills[it.name] ?: it.skills) }
        charm?.skills?.let(::addBase)
        decorationAssignments.forEach { addBase(it.decoration.skills) }
        addSet(setBonusSkills)

        // When a target lists a skill more than once, its highest level is used.
        val requestedByName = targetSkillLevels
            .groupBy { it.skill.name }
            .mapValues { entry -> entry.value.maxOf { it.level } }
        // The skill names granted by set bonuses act as the unlock names for effectiveSkillCap.
        val activeSetNames = setByName.keys
        var removableExtrasScore = 0
        var baseExtrasScore = 0

        (baseByName.keys + setByName.keys).forEach { name ->
            val skill = baseSkillsByName[name] ?: return@forEach
            val cap = effectiveSkillCap(skill, activeSetNames)
            val base = minOf(baseByName[name] ?: 0, cap)
            // Set-bonus levels only fill the room left under the cap after base levels.
            val set = minOf(setByName[name] ?: 0, (cap - base).coerceAtLeast(0))
            val requested = minOf(requestedByName[name] ?: 0, cap)
            baseExtrasScore += (base - requested).coerceAtLeast(0)
            // Set levels required to lift base up to the request are not removable; with request 5
            // and base 4, one set level is kept.
            val setNeededForBase = (requested - base).coerceAtLeast(0)
            removableExtrasScore += (set - setNeededForBase).coerceAtLeast(0)
        }

        return ExtraSkillScore(removableExtrasScore, baseExtrasScore)
    }

    /**
     * Works from totalSkills, so set-bonus levels are included; for example, level 7 with cap 5
     * and request 3 gives an extra level of 2.
     */
    fun extraSkills(targetSkillLevels: List<SkillLevel>): List<SkillLevel> {
        val requestedByName = targetSkillLevels
            .groupBy { it.skill.name }
            .mapValues { entry -> entry.value.maxOf { it.level } }
        val activeSetBonusNames = setBonusSkills.map { it.skill.name }.toSet()
        return totalSkills()
            .mapNotNull { skill ->
                val cappedActual = minOf(skill.level, effectiveSkillCap(skill.skill, activeSetBonusNames))
                val requested = minOf(requestedByName[skill.skill.name] ?: 0, effectiveSkillCap(skill.skill, activeSetBonusNames))
                val extra = cappedActual - requested
                if (extra > 0) SkillLevel(skill.skill, extra) else null
            }
            .sortedWith(skillLevelDisplayComparator)
    }

    /**
     * Replaces setBonusSkills rather than appending, and every requirement met by the piece count
     * adds its own entry, so several tiers of one set can all appear.
     */
    fun withActivatedBonusSkills(): Loadout =
        copy(
            setBonusSkills = activeSetBonuses().flatMap { (setBonus, pieceCount) ->
                setBonus.requirements
                    .filter { pieceCount >= it.requiredPieceCount }
                    .map { SkillLevel(it.skill, it.activatedLevel) }
            },
        )

    /**
     * Counts equipped pieces per set-bonus name and keeps a set only if at least one requirement
     * is met; for example, 3 pieces with requirements 2 and 4 yield (set, 3); results are sorted
     * by set name.
     */
    fun activeSetBonuses(): List<Pair<SetBonus, Int>> {
        val setBonusByName = mutableMapOf<String, SetBonus>()
        val countByName = mutableMapOf<String, Int>()
        armorPieces.forEach { item ->
            val setBonus = item.setBonus ?: return@forEach
            setBonusByName[setBonus.name] = setBonus
            countByName.merge(setBonus.name, 1, Int::plus)
        }
        return countByName.mapNotNull { (name, count) ->
            val setBonus = setBonusByName[name] ?: return@mapNotNull null
            if (setBonus.requirements.any { count >= it.requiredPieceCount }) setBonus to count else null
        }.sortedBy { it.first.name }
    }

    /**
     * Splits each skill's levels by source equipment type, with decorations credited to the type
     * of the gear they sit in; set-bonus skills are not included.
     */
    fun skillDistributions(): List<SkillDistribution> {
        val distributions = mutableMapOf<String, MutableMap<EquipmentType, Int>>()
        val skills = mutableMapOf<String, Skill>()

        fun add(equipmentType: EquipmentType, levels: List<SkillLevel>) {
            levels.forEach { level ->
                distributions.getOrPut(level.skill.name) { mutableMapOf() }
                    .merge(equipmentType, level.level, Int::plus)
                skills[level.skill.name] = level.skill
            }
        }

        armorPieces.forEach { item ->
            add(EquipmentType.forArmorPart(item.part), injectedArmorSkills[item.name] ?: item.skills)
        }
        charm?.let { add(EquipmentType.Charm, it.skills) }
        decorationAssignments.forEach { add(it.equipmentType, it.decoration.skills) }

        return distributions.mapNotNull { (name, levels) ->
            skills[name]?.let { SkillDistribution(it, levels.toMap()) }
        }.sortedWith(compareBy<SkillDistribution> { it.skill.type.sortOrder }.thenByDescending { it.total })
    }

    private fun addExtraSkill(
        skillsByName: MutableMap<String, Skill>,
        skill: SkillLevel,
        levelsByName: MutableMap<String, Int>,
    ) {
        levelsByName.merge(skill.skill.name, skill.level, Int::plus)
        skillsByName[skill.skill.name] = skill.skill
    }

    // A skill above its base cap only reaches its full max level when its unlocking set skill or "Inheritance" is active.
    private fun effectiveSkillCap(skill: Skill, activeSetBonusNames: Set<String>): Int {
        // A skill with no baseMaxLevel, or one that is not below maxLevel, is always capped at
        // maxLevel.
        val baseCap = skill.baseMaxLevel ?: return skill.maxLevel
        if (baseCap >= skill.maxLevel) return skill.maxLevel
        // For example, baseMaxLevel 3 and maxLevel 5 give a cap of 5 only when the unlocking set
        // skill's name or "Inheritance" is active, and 3 otherwise.
        val hasUnlock = skill.unlockedBy?.name in activeSetBonusNames || "Inheritance" in activeSetBonusNames
        return if (hasUnlock) skill.maxLevel else baseCap
    }
}
