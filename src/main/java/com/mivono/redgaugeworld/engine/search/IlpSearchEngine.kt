package com.mivono.redgaugeworld.engine.search

import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.engine.SearchEngine
import com.mivono.redgaugeworld.model.Armor
import com.mivono.redgaugeworld.model.ArmorItem
import com.mivono.redgaugeworld.model.ArmorPart
import com.mivono.redgaugeworld.model.Charm
import com.mivono.redgaugeworld.model.DecorationInventoryItem
import com.mivono.redgaugeworld.model.EmptySlotRequirement
import com.mivono.redgaugeworld.model.Inventory
import com.mivono.redgaugeworld.model.Loadout
import com.mivono.redgaugeworld.model.ResistanceRequirement
import com.mivono.redgaugeworld.model.Search
import com.mivono.redgaugeworld.model.SetBonus
import com.mivono.redgaugeworld.model.SkillLevel
import com.mivono.redgaugeworld.model.Weapon
import com.mivono.redgaugeworld.model.WeaponItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Finds loadouts with an integer program: [LoadoutIlpModel] holds one 0/1 variable per candidate
 * weapon, armor piece, charm and set-bonus tier and one count per decoration, HiGHS maximises the
 * candidates' scores under the search targets, and every loadout found is excluded before the next
 * solve. The flow of one search is runSearch (RunSearch.kt); large searches are split
 * into branches by solvePartitioned (SolvePartitioned.kt).
 */
class IlpSearchEngine(val gameDb: GameDatabase) : SearchEngine {

    /**
     * A part of the search space: the weapon and armor candidates left in it, the loadouts already
     * found in it (which its next run excludes), and how often it was split.
     */
    data class SearchBranch(
        val weaponPairs: List<Pair<WeaponItem, Weapon>>,
        val armorByPart: Map<ArmorPart, List<Armor>>,
        val exclusions: List<ScoredLoadout>,
        val depth: Int,
    )

    /** One run of a branch: the branch with its grown exclusions, what it found, and whether it ran dry. */
    data class SearchBranchRun(
        val branch: SearchBranch,
        val results: List<ScoredLoadout>,
        val isExhausted: Boolean,
    )

    /** The solver blocks, so the search runs on the default dispatcher, whose threads also run the branches. */
    override suspend fun search(
        search: Search,
        inventory: Inventory,
        hasEFAConfig: Boolean,
        onProgress: (Int) -> Unit,
        shouldStop: () -> Boolean,
    ): List<Loadout> = withContext(Dispatchers.Default) {
        runSearch(search, inventory, hasEFAConfig, onProgress, shouldStop)
    }

    /**
     * Solves one branch: finds up to [limit] loadouts best first, each excluded before the next
     * solve, also leaving out [extraExclusions]. Ends early when the targets can't be met any more
     * or [shouldStop] answers true; [onSolution] hears of each loadout as it is found.
     */
    internal fun solveSingleBranch(
        weaponPairs: List<Pair<WeaponItem, Weapon>>,
        armorByPart: Map<ArmorPart, List<Armor>>,
        charmCandidates: List<Charm>,
        decorations: List<DecorationInventoryItem>,
        armorSkillsCache: Map<String, List<SkillLevel>>,
        skillCost: Map<String, Double>,
        targetSkillLevels: List<SkillLevel>,
        resistanceRequirements: List<ResistanceRequirement>,
        emptySlotRequirements: List<EmptySlotRequirement>,
        setBonusByName: Map<String, SetBonus>,
        relevantSetBonusNames: Set<String>,
        limit: Int,
        extraExclusions: List<Loadout> = emptyList(),
        shouldStop: () -> Boolean,
        onSolution: (ScoredLoadout) -> Unit = {},
    ): List<ScoredLoadout> = LoadoutIlpModel(
        weaponPairs, armorByPart, charmCandidates, decorations, armorSkillsCache, skillCost,
        targetSkillLevels, resistanceRequirements, emptySlotRequirements, setBonusByName, relevantSetBonusNames,
    ).use { model ->
        model.addWeaponVars()
        model.addArmorVars()
        model.addCharmVars()
        model.addDecorationVars()
        model.addBonusVars()
        model.addWeaponConstraint()
        model.addArmorPartConstraints()
        model.addCharmConstraint()
        // A skill nothing grants, or a secret level nothing unlocks, leaves no loadout to find.
        if (!model.addSkillTargetConstraints()) return emptyList()
        model.addResistanceTargetConstraints()
        model.addSlotCapacityConstraints()
        model.addDecorationInventoryConstraints()
        model.addBonusLinkingConstraints()
        if (!model.addSecretSkillConstraints()) return emptyList()
        model.addExclusions(extraExclusions)

        val results = mutableListOf<ScoredLoadout>()
        while (results.size < limit && !shouldStop()) {
            // A run cut short may still hold a feasible loadout; it meets every target, so it counts.
            if (!model.solve(shouldStop).hasFeasibleSolution) break
            val decoded = model.decodeLoadout()
            val armor = decoded.selectedArmor.mapValues { ArmorItem.Base(it.value) }
            val loadout = Loadout(
                helm = armor[ArmorPart.Helm],
                chest = armor[ArmorPart.Chest],
                arm = armor[ArmorPart.Arm],
                waist = armor[ArmorPart.Waist],
                leg = armor[ArmorPart.Leg],
                weapon = decoded.weaponItem,
                charm = decoded.charm,
                decorationAssignments = pruneUnnecessaryDecorations(
                    decoded.decorationAssignments,
                    decoded.selectedArmor.values.flatMap { armorSkillsCache[it.name].orEmpty() },
                    decoded.charm?.skills.orEmpty(),
                    targetSkillLevels,
                ),
            ).withActivatedBonusSkills()
            val scored = ScoredLoadout(loadout, model.solver.objectiveValue())
            results += scored
            onSolution(scored)
            // Without weapon or armor there is nothing to exclude, so the same loadout would return.
            if (decoded.weaponItem == null && decoded.selectedArmor.isEmpty()) break
            model.addExclusion(decoded.weaponItem?.id, decoded.selectedArmor.values.mapTo(HashSet()) { it.name })
        }
        results
    }

    /**
     * One branch per candidate group of [plan]: the plan's slot keeps only that group, and of
     * [history] only the loadouts inside the branch stay as its exclusions.
     */
    internal fun makeChildBranches(
        plan: CandidatePartitionPlan,
        weaponPairs: List<Pair<WeaponItem, Weapon>>,
        armorByPart: Map<ArmorPart, List<Armor>>,
        history: List<ScoredLoadout>,
        depth: Int,
    ): List<SearchBranch> = plan.candidateIdGroups.map { ids ->
        val group = ids.toSet()
        val slot = plan.slot
        SearchBranch(
            weaponPairs = if (slot is PartitionSlot.Weapon) weaponPairs.filter { it.first.id in group } else weaponPairs,
            armorByPart = if (slot is PartitionSlot.Armor) {
                armorByPart + (slot.part to armorByPart[slot.part].orEmpty().filter { it.name in group })
            } else {
                armorByPart
            },
            exclusions = history.filter { slot.candidateId(it.loadout) in group },
            depth = depth,
        )
    }

    /**
     * The slot to split a search into [branches] parts on; with search targets an armor part with
     * enough candidates goes before the weapon.
     */
    internal fun pickPartitionSlot(
        optionCount: Int,
        armorsByPart: Map<ArmorPart, List<Armor>>,
        hasSearchTargets: Boolean,
        branches: Int,
    ): PartitionSlot? = choosePartitionSlot(
        weaponCount = optionCount,
        armorCounts = armorsByPart.mapValues { it.value.size },
        prefersArmor = hasSearchTargets,
        minPartitionCount = branches,
    )

    /**
     * The slot with at least [partitionCount] candidates whose split into [workerBudget] groups
     * spreads the loadouts of [history] most evenly (the fullest group holds the fewest). Ties go to
     * the armor parts when there are search targets, else to the weapon. Null when no slot fits.
     */
    internal fun chooseBalancedPartitionSlot(
        weapons: List<WeaponItem>,
        armorsByPart: Map<ArmorPart, List<Armor>>,
        hasSearchTargets: Boolean,
        history: List<Loadout>,
        workerBudget: Int,
        partitionCount: Int,
    ): PartitionSlot? {
        val armorSlots = ArmorPart.entries.map { PartitionSlot.Armor(it) }
        val slots = if (hasSearchTargets) armorSlots + PartitionSlot.Weapon else listOf(PartitionSlot.Weapon) + armorSlots
        return slots
            .filter { it.candidateIds(weapons, armorsByPart).size >= partitionCount }
            .mapNotNull { makePartitionPlan(it, weapons, armorsByPart, history, workerBudget) }
            .minByOrNull { plan ->
                plan.candidateIdGroups.maxOf { group -> history.count { plan.slot.candidateId(it) in group } }
            }
            ?.slot
    }
}

/**
 * Splits the candidates of [slot] into up to [targetChildren] groups (at least two) so that each
 * group holds about as many loadouts of [history] and as many candidates as the others. Null when
 * the slot has fewer than two candidates.
 */
internal fun makePartitionPlan(
    slot: PartitionSlot,
    weapons: List<WeaponItem>,
    armorByPart: Map<ArmorPart, List<Armor>>,
    history: List<Loadout>,
    targetChildren: Int,
): CandidatePartitionPlan? {
    val ids = slot.candidateIds(weapons, armorByPart)
    if (ids.size < 2) return null
    val loadById = history.groupingBy { slot.candidateId(it) }.eachCount()
    val groups = List(targetChildren.coerceIn(2, ids.size)) { mutableListOf<String>() }
    val groupLoads = IntArray(groups.size)
    // The most used candidates are placed first, each into the group with the least history so far.
    for (id in ids.sortedByDescending { loadById[it] ?: 0 }) {
        val target = groups.indices.minWith(compareBy({ groupLoads[it] }, { groups[it].size }))
        groups[target] += id
        groupLoads[target] += loadById[id] ?: 0
    }
    return CandidatePartitionPlan(slot, groups)
}

/** Splits on the slot with the most candidates, as [makePartitionPlan] does; null when none has two. */
internal fun makeSubdivisionPlan(
    weapons: List<WeaponItem>,
    armorByPart: Map<ArmorPart, List<Armor>>,
    history: List<Loadout>,
    targetChildren: Int,
): CandidatePartitionPlan? {
    val slot = choosePartitionSlot(
        weaponCount = weapons.size,
        armorCounts = armorByPart.mapValues { it.value.size },
        prefersArmor = false,
        minPartitionCount = 2,
    ) ?: return null
    return makePartitionPlan(slot, weapons, armorByPart, history, targetChildren)
}

/** The ids a plan groups: weapon item ids, or armor names. */
private fun PartitionSlot.candidateIds(weapons: List<WeaponItem>, armorByPart: Map<ArmorPart, List<Armor>>): List<String> =
    when (this) {
        PartitionSlot.Weapon -> weapons.map { it.id }
        is PartitionSlot.Armor -> armorByPart[part].orEmpty().map { it.name }
    }

/** The candidate [loadout] uses in this slot. */
private fun PartitionSlot.candidateId(loadout: Loadout): String? = when (this) {
    PartitionSlot.Weapon -> loadout.weapon?.id
    is PartitionSlot.Armor -> loadout.armorPieces.firstOrNull { it.part == part }?.name
}
