/*
 * Narrows candidate weapons, armor, charms and decorations before a build search by dropping items
 * that another candidate matches or beats on the attributes that matter. It also trims a finished
 * decoration assignment to the pieces that still fill a skill deficit. candidateObjectiveScore is
 * the shared numeric value: charm pruning uses it to break ties, and decoration pruning uses it to
 * decide dominance. slotsDominate is shared by the weapon and armor checks. Each pruning function
 * compares every item against every other one and returns the survivors in input order.
 */
package com.mivono.redgaugeworld.engine.search

import com.mivono.redgaugeworld.model.Armor
import com.mivono.redgaugeworld.model.Charm
import com.mivono.redgaugeworld.model.DecorationAssignment
import com.mivono.redgaugeworld.model.DecorationInventoryItem
import com.mivono.redgaugeworld.model.ResistanceType
import com.mivono.redgaugeworld.model.SharpnessTier
import com.mivono.redgaugeworld.model.SkillLevel
import com.mivono.redgaugeworld.model.Weapon
import com.mivono.redgaugeworld.model.WeaponElement
import com.mivono.redgaugeworld.model.WeaponItem
import com.mivono.redgaugeworld.model.Decoration
import com.mivono.redgaugeworld.model.resistance

/**
 * Per-level cost used for any skill missing from skillCost. For example, a level-2 target skill
 * with no entry adds 2 × 3.0 = 6.0.
 */
const val ARMOR_ONLY_SKILL_COST = 3.0

/**
 * Discount applied to skills outside the target set, so the same level-2 uncosted skill adds only
 * 1.2 when it is not a target.
 */
const val NON_TARGET_MULTIPLIER = 0.2

/**
 * 计算候选的目标函数值：槽位等级之和加上各技能等级乘以其成本。
 *
 * 没有成本的技能按 [ARMOR_ONLY_SKILL_COST] 计，非目标技能乘以 [NON_TARGET_MULTIPLIER] 折扣。
 */
fun candidateObjectiveScore(
    slotLevels: List<Int>,
    skills: List<SkillLevel>,
    skillCost: Map<String, Double>,
    targetSkillNames: Set<String>,
): Double {
    // Each slot adds its level, so slots [3, 1] start the score at 4.0 before any skills are
    // added.
    var score = slotLevels.sum().toDouble()
    for (sl in skills) {
        val cost = skillCost[sl.skill.name] ?: ARMOR_ONLY_SKILL_COST
        val base = sl.level * cost
        score += if (sl.skill.name in targetSkillNames) base else base * NON_TARGET_MULTIPLIER
    }
    return score
}

/**
 * Skill value minus the slot level the decoration occupies. For example, a slot-2 decoration
 * giving one level of a target skill that costs 1.5 scores −0.5. A score of zero or less feeds the
 * combinationEquivalent rule in pruneDominatedDecorations.
 */
fun decorationObjectiveScore(
    decoration: Decoration,
    skillCost: Map<String, Double>,
    targetSkillNames: Set<String>,
): Double =
    candidateObjectiveScore(
        slotLevels = emptyList(),
        skills = decoration.skills,
        skillCost = skillCost,
        targetSkillNames = targetSkillNames,
    ) - decoration.slotLevel

/**
 * True when a holds every skill of b at an equal or higher level; extra skills in a are ignored,
 * and an empty b always passes. If a lists the same skill twice, only the first entry is checked.
 */
fun skillsDominate(a: List<SkillLevel>, b: List<SkillLevel>): Boolean {
    for (sl in b) {
        val other = a.firstOrNull { it.skill.name == sl.skill.name } ?: return false
        if (other.level < sl.level) return false
    }
    return true
}

/** 判定 [a] 在按降序排列后是否对 [b] 在每一位都不劣。 */
fun slotsDominate(a: List<Int>, b: List<Int>): Boolean {
    // The slots are compared position by position after sorting both lists, so [3, 1, 1] does not
    // dominate [2, 2] because 1 < 2 at the second position. Any surplus slots in a are never
    // compared.
    if (a.size < b.size) return false
    val sa = a.sortedDescending()
    val sb = b.sortedDescending()
    for (i in sb.indices) {
        if (sa[i] < sb[i]) return false
    }
    return true
}

/**
 * 判定 [a] 是否弱支配 [b]：槽位、攻击力、会心率、属性值与锋利度上限均不劣于 [b]。
 */
private fun weaponWeaklyDominates(a: Weapon, b: Weapon): Boolean {
    // 1. 槽位
    if (!slotsDominate(a.slots, b.slots)) return false
    // 2. 攻击力
    if (a.attack < b.attack) return false
    // 3. 会心率
    if (a.affinity < b.affinity) return false
    // 4. 属性：同属性时 a 的属性值不得低于 b，且 a 的属性隐藏而 b 不隐藏时不算支配；
    //    属性不同时只有 b 无属性才可被支配。
    if (a.element == b.element) {
        if (a.elementValue < b.elementValue) return false
        // A positive, hidden element on a does not dominate an equal element on b when b's element
        // is visible.
        if (a.elementValue > 0 && a.element != WeaponElement.None && a.elementHidden && !b.elementHidden) {
            return false
        }
    } else {
        // When the elements differ, a wins only against an element-less b, so a's own element
        // counts as a bonus.
        if (b.element != WeaponElement.None) return false
    }
    // 5. 锋利度上限：两者都为 null 时视为相同，只有一方为 null 时不算支配。
    val at = a.maxSharpnessTier
    val bt = b.maxSharpnessTier
    return when {
        at == null -> bt == null
        bt == null -> false
        else -> at >= bt
    }
}

/** 两把武器在所有支配判定属性上是否完全相同。 */
private fun weaponsHaveIdenticalDominanceStats(a: Weapon, b: Weapon): Boolean =
    a.slots.sortedDescending() == b.slots.sortedDescending() &&
        a.attack == b.attack &&
        a.affinity == b.affinity &&
        a.element == b.element &&
        a.elementValue == b.elementValue &&
        (a.elementHidden == b.elementHidden || a.elementValue <= 0 || a.element == WeaponElement.None) &&
        a.maxSharpnessTier == b.maxSharpnessTier

/**
 * Weak dominance includes equality, so two identical weapons would knock each other out. The
 * identical-stats check stops this by keeping the lower index: with identical weapons at indices 0
 * and 1, index 1 is dropped by j = 0, and index 0 survives.
 */
fun pruneDominatedWeaponPairs(pairs: List<Pair<WeaponItem, Weapon>>): List<Pair<WeaponItem, Weapon>> {
    val keepIndices = mutableListOf<Int>()
    outer@ for (i in pairs.indices) {
        for (j in pairs.indices) {
            if (j == i) continue
            if (weaponWeaklyDominates(pairs[j].second, pairs[i].second)) {
                // 属性完全相同时只保留下标靠前者，否则被支配者直接剔除。
                if (weaponsHaveIdenticalDominanceStats(
                        pairs[j].second, pairs[i].second,
                    )
                ) {
                    if (j < i) continue@outer
                } else {
                    continue@outer
                }
            }
        }
        keepIndices.add(i)
    }
    return keepIndices.map { pairs[it] }
}

/**
 * Dominance pruning always runs. Grouping by slots and sharpness is applied on top of it only when
 * hasEFAConfig is false.
 */
fun selectWeaponPairsForSearch(
    pairs: List<Pair<WeaponItem, Weapon>>, hasEFAConfig: Boolean,
): List<Pair<WeaponItem, Weapon>> {
    val dominanceFiltered = pruneDominatedWeaponPairs(pairs)
    return if (hasEFAConfig) dominanceFiltered
    else deduplicateWeaponPairsWithoutEFA(dominanceFiltered)
}

/**
 * Keeps one weapon per pair of (sorted slots, max sharpness tier), namely the one with the highest
 * attack. Affinity and element are ignored here, so a weapon with a better element can still be
 * dropped.
 */
fun deduplicateWeaponPairsWithoutEFA(
    pairs: List<Pair<WeaponItem, Weapon>>,
): List<Pair<WeaponItem, Weapon>> {
    /** 武器组键：降序槽位列表 + 最大锋利度。 */
    data class GroupKey(val slots: List<Int>, val maxSharpnessTier: SharpnessTier?)

    fun keyFor(w: Weapon): GroupKey =
        GroupKey(
            w.slots.sortedDescending(), w.maxSharpnessTier,
        )

    // 按 attack DESC 稳定排序，同攻击力按原序。
    val sortedIndices = pairs.indices
        .sortedWith(compareByDescending<Int> { pairs[it].second.attack }.thenBy { it })

    // Indices are visited in order of attack from highest to lowest, with ties in input order. The
    // first index stored for a key is therefore the winner, and later ones are skipped.
    val best = HashMap<GroupKey, Int>() // key = group key, value = index of first (highest attack)
    for (i in sortedIndices) {
        val key = keyFor(pairs[i].second)
        if (key !in best) {
            best[key] = i
        }
    }
    val keepIndices = best.values.toSet()
    // Filtering by index keeps the original input order rather than the attack order.
    return pairs.filterIndexed { i, _ -> i in keepIndices }
}

fun pruneDominatedArmor(
    armors: List<Armor>,
    skillsCache: Map<String, List<SkillLevel>>,
    targetSkillNames: Set<String>,
    requiredResistances: Set<ResistanceType>,
    relevantBonusNames: Set<String> = emptySet(),
): List<Armor> {
    data class Profile(
        val armor: Armor,
        val targetSkills: Map<String, Int>,
        val slotLevels: List<Int>,
        val setBonusName: String?,
    )

    // Skills are looked up by armor name, and an armor missing from skillsCache counts as having
    // no skills. Only target skills take part in dominance.
    val profiles = armors.map { armor ->
        val skills = skillsCache[armor.name].orEmpty()
        val targetSkills = skills.filter { it.skill.name in targetSkillNames }
            .associate { it.skill.name to it.level }
        Profile(
            armor, targetSkills, armor.slots.sortedDescending(),
            armor.setBonus?.name,
        )
    }
    // 必须同时在技能、槽位和抗性方面支配，且不完全相等。
    // 有相关套装技能时，只要任一方属于相关套装且套装名称不同，就不互相支配。
    return profiles.filter { a ->
        profiles.none { b ->
            if (b.armor.name == a.armor.name) return@none false
            // For example, if a belongs to relevant bonus X and b has no set bonus, b can never
            // eliminate a, however good b's slots and skills are.
            if (relevantBonusNames.isNotEmpty()) {
                val aIsBonus = a.setBonusName != null && a.setBonusName in relevantBonusNames
                val bIsBonus = b.setBonusName != null && b.setBonusName in relevantBonusNames
                if ((aIsBonus || bIsBonus) && a.setBonusName != b.setBonusName) return@none false
            }
            // A target skill that b lacks counts as level 0. Resistances are compared only for the
            // required types.
            val bDominates =
                slotsDominate(b.slotLevels, a.slotLevels) &&
                a.targetSkills.all { (skill, level) -> (b.targetSkills[skill] ?: 0) >= level } &&
                requiredResistances.all {
                    b.armor.resistance(it) >= a.armor.resistance(it)
                }
            if (!bDominates) return@none false
            // Fully equivalent armors do not eliminate each other, so both stay, unlike duplicate
            // weapons.
            val equivalent =
                b.slotLevels == a.slotLevels && b.targetSkills == a.targetSkills &&
                requiredResistances.all {
                    b.armor.resistance(it) == a.armor.resistance(it)
                }
            !equivalent
        }
    }.map { it.armor }
}

fun pruneDominatedCharms(
    charms: List<Charm>, targetSkillNames: Set<String>,
    skillCost: Map<String, Double> = emptyMap(),
): List<Charm> {
    data class Profile(
        val charm: Charm,
        val targetSkills: Map<String, Int>,
        val objective: Double,
    )

    // The objective is computed over all of the charm's skills, with non-target skills discounted,
    // while dominance only uses target skills.
    val profiles = charms.map { charm ->
        val targetSkills = charm.skills.filter { it.skill.name in targetSkillNames }
            .associate { it.skill.name to it.level }
        Profile(
            charm, targetSkills,
            candidateObjectiveScore(
                slotLevels = emptyList(),
                skills = charm.skills,
                skillCost = skillCost,
                targetSkillNames = targetSkillNames,
            ),
        )
    }
    // 在所有目标技能上都不劣且不完全相同才算支配；
    // 目标技能完全相同的护石只保留目标函数值最高者。
    val kept = profiles.filter { a ->
        profiles.none { b ->
            b.charm.name != a.charm.name &&
                a.targetSkills.all { (skill, level) -> (b.targetSkills[skill] ?: 0) >= level } &&
                b.targetSkills != a.targetSkills
        }
    }
    // Among the survivors with identical target skills, the one with the highest objective wins. A
    // strict greater-than means the earliest charm wins a tie.
    val bestByProfileKey = linkedMapOf<List<Pair<String, Int>>, Profile>()
    for (profile in kept) {
        // Entries are sorted by skill name so that equal maps produce the same key whatever their
        // iteration order.
        val key = profile.targetSkills.entries.sortedBy { it.key }.map { it.key to it.value }
        val current = bestByProfileKey[key]
        if (current == null || profile.objective > current.objective) {
            bestByProfileKey[key] = profile
        }
    }
    val preferredNames = bestByProfileKey.values.mapTo(HashSet()) { it.charm.name }
    // Matching is done by name, so any kept charm that shares a chosen charm's name also survives.
    return kept.map { it.charm }.filter { it.name in preferredNames }
}

fun pruneDominatedDecorations(
    items: List<DecorationInventoryItem>,
    targetSkillLevels: List<SkillLevel>,
    skillCost: Map<String, Double> = emptyMap(),
): List<DecorationInventoryItem> {
    val targetSkillNames = targetSkillLevels.mapTo(HashSet()) { it.skill.name }
    // Duplicate targets collapse to their highest level per skill, but totalNeededLevels below
    // sums every entry.
    val requiredLevels = targetSkillLevels
        .groupBy { it.skill.name }
        .mapValues { (_, levels) -> levels.maxOf { it.level } }
    val totalNeededLevels = targetSkillLevels.sumOf { it.level.coerceAtLeast(0) }
    // With no positive target level, nothing can be shown to be redundant, so the inventory is
    // returned unchanged.
    if (totalNeededLevels <= 0) return items

    data class Profile(
        val index: Int,
        val item: DecorationInventoryItem,
        val slotLevel: Int,
        val targetSkills: Map<String, Int>,
        val objective: Double,
    )

    val profiles = items.mapIndexed { index, item ->
        val slotLevel = item.decoration.slotLevel
        val targetSkills = item.decoration.skills
            .filter { it.skill.name in targetSkillNames }
            .associate { it.skill.name to it.level }
        Profile(
            index = index,
            item = item,
            slotLevel = slotLevel,
            targetSkills = targetSkills,
            objective = decorationObjectiveScore(item.decoration, skillCost, targetSkillNames),
        )
    }

    // b 的库存足够（不少于总需求等级，或与 a 目标技能相同、a 目标函数不为正且不少于单项所需件数），
    // 槽位不高于 a、各目标技能不劣且目标函数不低于 a 时，a 被剔除；
    // 完全相同时只在组合等价的情况下保留下标靠前者。
    return profiles.filter { a ->
        profiles.none { b ->
            if (b.index == a.index) return@none false
            // 单靠 a 满足各目标技能需求所需的最大件数
            val singleUsefulMax = a.targetSkills.entries.maxOfOrNull { (skill, value) ->
                if (value <= 0) 0 else ((requiredLevels[skill] ?: 0).coerceAtLeast(0) + value - 1) / value
            } ?: 0
            // singleUsefulMax is the largest ceiling of required ÷ provided over a's target
            // skills. For example, a requirement of 5 met by a level-2 decoration gives (5 + 1) /
            // 2 = 3 copies. b can then stand in for a when it has the same target skills, holds at
            // least that many copies, and a is worth no more than its slot.
            val combinationEquivalent =
                a.objective <= 0.0 &&
                b.targetSkills == a.targetSkills &&
                singleUsefulMax > 0 &&
                b.item.count >= singleUsefulMax
            // The other route to replacing a: b's stock is at least the sum of all target levels.
            val singleItemDominates = b.item.count >= totalNeededLevels
            if (!combinationEquivalent && !singleItemDominates) return@none false
            // b must fit in every slot that a fits.
            if (b.slotLevel > a.slotLevel) return@none false
            if (!a.targetSkills.all { (skill, value) -> (b.targetSkills[skill] ?: 0) >= value }) return@none false
            // b removes a when b's objective is not lower and the two differ in slot, skills or
            // objective. Fully identical profiles only drop the higher index, and only under
            // combinationEquivalent; otherwise both are kept.
            if (
                !(b.objective < a.objective) &&
                (
                    b.slotLevel != a.slotLevel ||
                        b.targetSkills != a.targetSkills ||
                        b.objective != a.objective ||
                        (combinationEquivalent && b.index < a.index)
                )
            ) {
                return@none true
            }
            false
        }
    }.map { it.item }
}

/**
 * 按顺序只保留仍能补足目标技能缺口的装饰品；缺口为目标等级减去护甲和护石已提供的等级。
 */
fun pruneUnnecessaryDecorations(
    assignments: List<DecorationAssignment>,
    armorSkills: List<SkillLevel>,
    charmSkills: List<SkillLevel>,
    targets: List<SkillLevel>,
): List<DecorationAssignment> {
    // An empty assignment list is returned directly as an empty list.
    if (assignments.isEmpty()) return emptyList()
    // If a skill appears twice in targets, the later entry's level overwrites the earlier one.
    val targetLevels = targets.associate { it.skill.name to it.level }
    val provided = HashMap<String, Int>()
    for (sl in armorSkills) {
        provided.merge(sl.skill.name, sl.level, Int::plus)
    }
    for (sl in charmSkills) {
        provided.merge(sl.skill.name, sl.level, Int::plus)
    }
    // Only skills with a positive deficit are tracked, so a skill already met by armor or the
    // charm never keeps a decoration.
    val remaining = HashMap<String, Int>()
    for ((skill, level) in targetLevels) {
        val deficit = level - (provided[skill] ?: 0)
        if (deficit > 0) {
            remaining[skill] = deficit
        }
    }
    val result = ArrayList<DecorationAssignment>()
    for (assignment in assignments) {
        val skills = assignment.decoration.skills
        // Assignments are taken in list order, so earlier ones use up the deficit first. For
        // example, with a deficit of 2 and three level-1 decorations, the first two are kept and
        // the third is dropped. Subtraction can push a deficit below zero, and every tracked skill
        // on the decoration is reduced.
        if (skills.any { (remaining[it.skill.name] ?: 0) > 0 }) {
            for (sl in skills) {
                if (remaining.containsKey(sl.skill.name)) {
                    remaining[sl.skill.name] = (remaining[sl.skill.name] ?: 0) - sl.level
                }
            }
            result.add(assignment)
        }
    }
    return result
}
