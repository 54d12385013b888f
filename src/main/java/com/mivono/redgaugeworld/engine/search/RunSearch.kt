/*
 * Turns a Search and the player's Inventory into a ranked list of loadouts. It first builds the
 * candidate pools: locked or non-excluded weapons of the chosen type, armor per part, charms, and
 * decorations that carry target skills, and prunes dominated entries from all but the weapons. It
 * may then pick a partition slot, run a small sidecar solve to balance that split, and finally
 * solve in one pass or across partitions. The caller's coroutine context is captured once so the
 * non-suspending stop lambdas handed to the solvers can also see cancellation.
 */
package com.mivono.redgaugeworld.engine.search

import android.util.Log
import com.mivono.redgaugeworld.model.Armor
import com.mivono.redgaugeworld.model.ArmorPart
import com.mivono.redgaugeworld.model.Inventory
import com.mivono.redgaugeworld.model.Loadout
import com.mivono.redgaugeworld.model.Search
import com.mivono.redgaugeworld.model.SkillLevel
import com.mivono.redgaugeworld.model.WeaponItem
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

/**
 * True once the coroutine is no longer active or the caller asks to stop; because of
 * short-circuiting, shouldStop is not invoked after cancellation.
 */
internal fun isSearchStopped(context: CoroutineContext, shouldStop: () -> Boolean): Boolean =
    !context.isActive || shouldStop()

/** 搜索主入口：准备候选池，按需选择分区槽，然后顺序求解或分区并行求解。 */
internal suspend fun IlpSearchEngine.runSearch(
    search: Search,
    inventory: Inventory,
    hasEFAConfig: Boolean,
    onProgress: (Int) -> Unit,
    shouldStop: () -> Boolean,
): List<Loadout> {
    // Read here because currentCoroutineContext needs a suspend scope, while the stop lambdas
    // below run inside plain solver code.
    val coroutineContext = currentCoroutineContext()
    val startNanos = System.nanoTime()
    val targetSkillLevels = search.effectiveTargetSkillLevels
    val emptySlots = search.effectiveEmptySlotRequirements
    val targetSkillNames = targetSkillLevels.map { it.skill.name }.toSet()
    val setBonuses = gameDb.armorSets()
        .mapNotNull { it.setBonus }
        .associateBy { it.name }
    // A target above a skill's base maximum needs the skill that unlocks it, e.g. baseMaxLevel 5
    // and target level 6 adds unlockedBy's name; a null base or null unlockedBy adds nothing.
    val unlockingSkillNames = targetSkillLevels.mapNotNull { selected ->
        val base = selected.skill.baseMaxLevel
        if (base != null && selected.level > base) selected.skill.unlockedBy?.name else null
    }.toSet()
    // The inheritance skill counts as relevant only when at least one unlocking skill is needed.
    val setBonusSkillNames = targetSkillNames +
        unlockingSkillNames +
        if (unlockingSkillNames.isNotEmpty()) setOf(INHERITANCE_SKILL_NAME) else emptySet()
    // Keeps the names of set bonuses that have any requirement on a relevant skill; these decide
    // which set pieces survive pruning.
    val activeSetBonusNames = setBonuses.filter { (_, bonus) ->
        bonus.requirements.any { it.skill.name in setBonusSkillNames }
    }.keys
    // 每个技能每级所需的最小槽位等级。
    val decorationSkillRatios = gameDb.allDecorations()
        .flatMap { d -> d.skills.map { skill -> skill.skill.name to d.slotLevel.toDouble() / skill.level } }
        .groupBy({ it.first }, { it.second })
        .mapValues { (_, vals) -> vals.min() }

    // 根据 manual lock 与 excluded 列表，决定本次要参与搜索的武器范围。
    val selectedWeapons = if (search.manualWeaponLocks.isNotEmpty()) {
        // Manual weapon locks replace the inventory entirely, so exclusions are ignored while any
        // lock exists.
        search.manualWeaponLocks
    } else {
        inventory.weapons.filter {
            when (it) {
                is WeaponItem.Base -> it.weapon.name !in search.excludedWeaponNames
                is WeaponItem.Augmented -> it.augmentedWeapon.id !in search.excludedAugmentedWeaponIds
            }
        }
    }
    val sameTypeWeapons = selectedWeapons.filter { it.type == search.weaponType }
    // Each item is paired with its weapon before selection; an empty result means the solvers get
    // no weapon options at all.
    val weaponsPool = selectWeaponPairsForSearch(sameTypeWeapons.map { it to it.weapon }, hasEFAConfig)
    val skipWeapon = weaponsPool.isEmpty()

    // 按部位收集防具候选：有手动锁定时只用锁定件，否则取库存中未排除的件，再剔除被支配的防具。
    val armorsByPart = mutableMapOf<ArmorPart, List<Armor>>()
    // Armor name to skills, filled before pruning and later passed to the solvers as
    // armorSkillsCache; putIfAbsent keeps the first list seen for a name.
    val setSkills = mutableMapOf<String, List<SkillLevel>>()
    val requiredResistances = search.resistanceRequirements.map { it.resistance }.toSet()

    for (part in ArmorPart.entries) {
        // A lock whose armorName gameDb cannot resolve is silently dropped, so a part whose only
        // locks fail to resolve yields an empty list instead of falling back to inventory.
        val partLocked = search.manualArmorLocks.filter { it.part == part }
        val partArmors = if (partLocked.isNotEmpty()) {
            partLocked.mapNotNull { gameDb.armor(it.armorName) }
        } else {
            inventory.armors.filter {
                it.part == part && it.name !in search.excludedArmorNames
            }
        }
        partArmors.forEach { setSkills.putIfAbsent(it.name, it.skills) }
        armorsByPart[part] = pruneDominatedArmor(
            partArmors,
            setSkills,
            targetSkillNames,
            requiredResistances,
            activeSetBonusNames,
        )
    }

    // 挂饰候选：有手动锁定时直接使用锁定列表，否则取库存中未排除的挂饰，再剔除被支配的挂饰。
    val charmCandidates = if (search.manualCharmLocks.isNotEmpty()) {
        search.manualCharmLocks
    } else {
        inventory.charms.filter { it.name !in search.excludedCharmNames }
    }
    // The ratios give the cheapest slot cost per skill level, e.g. a level 3 slot granting 1 level
    // costs 3.0 and a level 4 slot granting 2 levels costs 2.0, so the skill's ratio is 2.0.
    val prunedCharms = pruneDominatedCharms(charmCandidates, targetSkillNames, decorationSkillRatios)

    // 装饰品候选：只保留有库存且带有目标技能的装饰品，再剔除被支配的装饰品。
    val decorationPool = inventory.decorations.filter { deco ->
        deco.count > 0 && deco.decoration.skills.any { it.skill.name in targetSkillNames }
    }
    // Decorations with zero count or no target skill never reach the solver.
    val prunedDecorations = pruneDominatedDecorations(decorationPool, targetSkillLevels, decorationSkillRatios)

    val hasSearchTargets = targetSkillLevels.isNotEmpty() ||
        search.resistanceRequirements.isNotEmpty() ||
        emptySlots.isNotEmpty()
    // Larger result limits use 2 branches, smaller ones 4.
    val partitionCount = if (search.resultLimit >= 50) 2 else 4
    val coarsePartition = pickPartitionSlot(
        optionCount = if (skipWeapon) 0 else weaponsPool.size,
        armorsByPart = armorsByPart,
        hasSearchTargets = hasSearchTargets,
        branches = partitionCount,
    )
    // Cores minus two, clamped to 1..8: 4 cores give 2, 12 give 8, 2 give 1.
    val workerBudget = maxOf(1, minOf(Runtime.getRuntime().availableProcessors() - 2, 8))
    // The sidecar runs only when a coarse slot exists, there are at least 2 workers and
    // resultLimit is at least 50.
    val skipWeaponPartitionSidecar = coarsePartition == null || workerBudget <= 1 || search.resultLimit < 50
    val coarseBest = if (!skipWeaponPartitionSidecar) {
        // Because resultLimit is at least 50 here, this is always 8.
        val sidecarResultLimit = minOf(8, search.resultLimit)
        val coarse = solveSingleBranch(
            weaponPairs = if (skipWeapon) emptyList() else weaponsPool,
            armorByPart = armorsByPart,
            charmCandidates = prunedCharms,
            decorations = prunedDecorations,
            armorSkillsCache = setSkills,
            skillCost = decorationSkillRatios,
            targetSkillLevels = targetSkillLevels,
            resistanceRequirements = search.resistanceRequirements,
            emptySlotRequirements = emptySlots,
            setBonusByName = setBonuses,
            relevantSetBonusNames = activeSetBonusNames,
            limit = sidecarResultLimit,
            shouldStop = { isSearchStopped(coroutineContext, shouldStop) },
        )
        // A short sidecar result is returned as final, skipping the partition choice, the main
        // solve and both log lines.
        if (coarse.size < sidecarResultLimit) {
            onProgress(coarse.size)
            return coarse.sortedWith(scoredLoadoutOrdering).map { it.loadout }
        }
        coarse
    } else {
        emptyList()
    }
    // The balanced choice uses the sidecar loadouts and the worker budget; when it returns null
    // the coarse slot is kept.
    val partitionSlot = if (skipWeaponPartitionSidecar) {
        coarsePartition
    } else {
        chooseBalancedPartitionSlot(
            weaponsPool.map { it.first },
            armorsByPart,
            hasSearchTargets,
            coarseBest.map { it.loadout },
            workerBudget,
            partitionCount,
        ) ?: coarsePartition
    }
    Log.i(
        "IlpSearchEngine",
        "[Search] start cores=${Runtime.getRuntime().availableProcessors()} partition=$partitionSlot " +
            "weapons=${if (skipWeapon) 0 else weaponsPool.size}" +
            ArmorPart.entries.joinToString("") { part ->
                " ${part.name.lowercase()}=${armorsByPart[part]?.size ?: 0}"
            } +
            " charms=${prunedCharms.size} decorations=${prunedDecorations.size} resultLimit=${search.resultLimit}",
    )

    // With no partition slot the whole pool is solved once; otherwise the partitioned solver
    // starts from the sidecar results.
    val scored = if (partitionSlot == null) {
        // Counts solutions one by one, because this path has no partition-level progress to
        // report.
        var searchResultCount = 0
        // 顺序搜索没有外层分区进度信号，因此每收到一个求解结果就累加计数并上报给 UI。
        solveSingleBranch(
            weaponPairs = if (skipWeapon) emptyList() else weaponsPool,
            armorByPart = armorsByPart,
            charmCandidates = prunedCharms,
            decorations = prunedDecorations,
            armorSkillsCache = setSkills,
            skillCost = decorationSkillRatios,
            targetSkillLevels = targetSkillLevels,
            resistanceRequirements = search.resistanceRequirements,
            emptySlotRequirements = emptySlots,
            setBonusByName = setBonuses,
            relevantSetBonusNames = activeSetBonusNames,
            limit = search.resultLimit,
            shouldStop = { isSearchStopped(coroutineContext, shouldStop) },
            onSolution = {
                searchResultCount++
                onProgress(searchResultCount)
            },
        )
    } else coroutineScope {
        // 并行模式按选定的分区槽拆分后求解。
        solvePartitioned(
            partitionSlot = partitionSlot,
            weaponPairs = if (skipWeapon) emptyList() else weaponsPool,
            armorByPart = armorsByPart,
            charmCandidates = prunedCharms,
            relevantDecorations = prunedDecorations,
            armorSkillsCache = setSkills,
            skillCost = decorationSkillRatios,
            targetSkillLevels = targetSkillLevels,
            resistanceRequirements = search.resistanceRequirements,
            emptySlotRequirements = emptySlots,
            setBonusByName = setBonuses,
            relevantSetBonusNames = activeSetBonusNames,
            resultLimit = search.resultLimit,
            initialResults = coarseBest,
            engine = this@runSearch,
            onProgress = onProgress,
            shouldStop = { isSearchStopped(coroutineContext, shouldStop) },
        )
    }

    // Orders the combined results with scoredLoadoutOrdering and trims them to resultLimit.
    val result = scored
        .sortedWith(scoredLoadoutOrdering)
        .take(search.resultLimit)
        .map { it.loadout }
    // Nanoseconds to whole milliseconds, e.g. 2_500_000_000 ns becomes 2500 ms.
    val elapsedMs = (System.nanoTime() - startNanos) / 1_000_000
    Log.i("IlpSearchEngine", "[Search] end results=${result.size} elapsedMs=$elapsedMs")
    return result
}
