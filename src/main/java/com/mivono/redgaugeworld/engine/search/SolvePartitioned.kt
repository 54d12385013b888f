/*
 * Runs the loadout search in parallel by splitting the candidates of one equipment slot into
 * branches and solving each branch with the ILP engine in its own coroutine. A pending queue feeds
 * at most targetWorkers running branches, and each finished run returns through a channel, where
 * its results are collected. A branch that stopped at its local limit is either subdivided, using
 * the loadouts it found as history, or queued again. All branches share an atomic result counter
 * and a stop flag, so reaching resultLimit or an external stop request keeps new branches from
 * starting and makes running solves stop.
 */
package com.mivono.redgaugeworld.engine.search

import android.util.Log
import com.mivono.redgaugeworld.model.Armor
import com.mivono.redgaugeworld.model.ArmorPart
import com.mivono.redgaugeworld.model.Charm
import com.mivono.redgaugeworld.model.DecorationInventoryItem
import com.mivono.redgaugeworld.model.EmptySlotRequirement
import com.mivono.redgaugeworld.model.ResistanceRequirement
import com.mivono.redgaugeworld.model.SetBonus
import com.mivono.redgaugeworld.model.SkillLevel
import com.mivono.redgaugeworld.model.Weapon
import com.mivono.redgaugeworld.model.WeaponItem
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

/**
 * Returns the pilot results followed by each branch's results in completion order; the result is
 * empty when the slot has no candidates, and it is just the pilot when makePartitionPlan yields no
 * plan.
 */
internal suspend fun CoroutineScope.solvePartitioned(
    partitionSlot: PartitionSlot,
    weaponPairs: List<Pair<WeaponItem, Weapon>>,
    armorByPart: Map<ArmorPart, List<Armor>>,
    initialResults: List<ScoredLoadout>,
    resultLimit: Int,
    engine: IlpSearchEngine,
    onProgress: (Int) -> Unit,
    shouldStop: () -> Boolean,
    charmCandidates: List<Charm>,
    relevantDecorations: List<DecorationInventoryItem>,
    armorSkillsCache: Map<String, List<SkillLevel>>,
    skillCost: Map<String, Double>,
    targetSkillLevels: List<SkillLevel>,
    resistanceRequirements: List<ResistanceRequirement>,
    emptySlotRequirements: List<EmptySlotRequirement>,
    setBonusByName: Map<String, SetBonus>,
    relevantSetBonusNames: Set<String>,
): List<ScoredLoadout> {
    val candidateCount = when (partitionSlot) {
        PartitionSlot.Weapon -> weaponPairs.size
        is PartitionSlot.Armor -> armorByPart[partitionSlot.part].orEmpty().size
    }
    if (candidateCount == 0) return emptyList()

    // Leaves two cores free, capped at 8 and never below 1: 4 cores give 2, 12 give 8 and 2 give
    // 1.
    val targetWorkers = max(1, min(Runtime.getRuntime().availableProcessors() - 2, 8))
    // The pilot results count toward the limit and serve as history for the first split.
    val pilot = initialResults.take(resultLimit)
    val plan = makePartitionPlan(
        slot = partitionSlot,
        weapons = weaponPairs.map { it.first },
        armorByPart = armorByPart,
        history = pilot.map { it.loadout },
        targetChildren = targetWorkers,
    ) ?: return pilot
    val pending = ArrayDeque(
        engine.makeChildBranches(plan, weaponPairs, armorByPart, pilot, depth = 0),
    )
    Log.i("IlpSearchEngine", "[Search] candidates=$candidateCount groups=${pending.size} pilot=${pilot.size}")

    // Unlimited capacity means a finished branch's send never suspends waiting for this loop.
    val completed = Channel<IlpSearchEngine.SearchBranchRun>(Channel.UNLIMITED)
    // Changed only by this function's own code and never inside the launched blocks, so only this
    // loop reads and writes it.
    var runningCount = 0
    val finalResults = pilot.toMutableList()
    val totalResults = AtomicInteger(pilot.size)
    val stopFlag = AtomicBoolean(false)
    if (pilot.isNotEmpty()) {
        onProgress(pilot.size)
    }
    // When the pilot already fills the limit, no branch is started and the pilot is returned as
    // is.
    if (pilot.size >= resultLimit) {
        stopFlag.set(true)
    }

    // Every run that runBranch returns is sent to completed, including the empty one it gives when
    // stopped early, so each started branch is matched by one receive below.
    fun startPartitionedBranch(branch: IlpSearchEngine.SearchBranch) {
        launch {
            val run = runBranch(
                branch = branch,
                stopFlag = stopFlag,
                shouldStop = shouldStop,
                engine = engine,
                charmCandidates = charmCandidates,
                relevantDecorations = relevantDecorations,
                armorSkillsCache = armorSkillsCache,
                skillCost = skillCost,
                targetSkillLevels = targetSkillLevels,
                resistanceRequirements = resistanceRequirements,
                emptySlotRequirements = emptySlotRequirements,
                setBonusByName = setBonusByName,
                relevantSetBonusNames = relevantSetBonusNames,
                totalResults = totalResults,
                onProgress = onProgress,
                resultLimit = resultLimit,
            )
            completed.send(run)
        }
        runningCount += 1
    }

    while (runningCount < targetWorkers && pending.isNotEmpty() && !stopFlag.get() && !shouldStop()) {
        startPartitionedBranch(pending.removeFirst())
    }
    // No branch was started because the queue was empty or a stop was raised.
    if (runningCount <= 0) {
        completed.close()
        return finalResults
    }

    // Each pass of the loop handles one finished run, then refills the free workers.
    var completedRun = completed.receive()
    while (true) {
        runningCount -= 1
        finalResults += completedRun.results
        if (shouldStop()) {
            stopFlag.set(true)
        }
        // A branch that was cut short by its local limit is split further or queued again.
        if (!stopFlag.get() && !completedRun.isExhausted) {
            // The branch's earlier results become the history used to choose the split.
            val history = completedRun.branch.exclusions.map { it.loadout }
            val nextPlan = makeSubdivisionPlan(
                weapons = completedRun.branch.weaponPairs.map { it.first },
                armorByPart = completedRun.branch.armorByPart,
                history = history,
                targetChildren = targetWorkers,
            )
            if (nextPlan != null) {
                val children = engine.makeChildBranches(
                    plan = nextPlan,
                    weaponPairs = completedRun.branch.weaponPairs,
                    armorByPart = completedRun.branch.armorByPart,
                    history = completedRun.branch.exclusions,
                    depth = completedRun.branch.depth + 1,
                )
                Log.i(
                    "IlpSearchEngine",
                    "[Search] subdivide depth=${completedRun.branch.depth} slot=${nextPlan.slot} " +
                        "history=${history.size} children=${children.size} " +
                        "loads=${children.map { it.exclusions.size }}",
                )
                pending += children
            } else {
                // A branch that cannot be split is run again; its exclusions now include what it
                // found, so the next run finds different loadouts.
                pending.addLast(completedRun.branch)
            }
        }

        while (runningCount < targetWorkers && pending.isNotEmpty() && !stopFlag.get() && !shouldStop()) {
            startPartitionedBranch(pending.removeFirst())
        }
        // Nothing is running, so the queue is empty or a stop was raised; any branches still
        // pending are dropped.
        if (runningCount <= 0) break
        completedRun = completed.receive()
    }

    completed.close()
    return finalResults
}

/**
 * Solves one branch once and returns its results together with a copy of the branch whose
 * exclusions include them.
 */
internal suspend fun runBranch(
    branch: IlpSearchEngine.SearchBranch,
    stopFlag: AtomicBoolean,
    shouldStop: () -> Boolean,
    engine: IlpSearchEngine,
    charmCandidates: List<Charm>,
    relevantDecorations: List<DecorationInventoryItem>,
    armorSkillsCache: Map<String, List<SkillLevel>>,
    skillCost: Map<String, Double>,
    targetSkillLevels: List<SkillLevel>,
    resistanceRequirements: List<ResistanceRequirement>,
    emptySlotRequirements: List<EmptySlotRequirement>,
    setBonusByName: Map<String, SetBonus>,
    relevantSetBonusNames: Set<String>,
    totalResults: AtomicInteger,
    onProgress: (Int) -> Unit,
    resultLimit: Int,
): IlpSearchEngine.SearchBranchRun {
    val context = coroutineContext
    // A stopped or cancelled branch returns no results and is not marked exhausted.
    if (!context.isActive || stopFlag.get() || shouldStop()) {
        return IlpSearchEngine.SearchBranchRun(branch, emptyList(), false)
    }

    // Branches with more history are asked for fewer results per run: 0 exclusions give 24, 10
    // give 14, and 30 or more give 1.
    val localLimit = max(1, 24 - branch.exclusions.size)
    val start = System.nanoTime()
    // The interrupt check combines coroutine cancellation, the shared flag and the external stop.
    // Each solution increments the shared counter, reports progress capped at resultLimit and
    // raises the flag at the limit, which also stops the other branches.
    val results = engine.solveSingleBranch(
        weaponPairs = branch.weaponPairs,
        armorByPart = branch.armorByPart,
        charmCandidates = charmCandidates,
        decorations = relevantDecorations,
        armorSkillsCache = armorSkillsCache,
        skillCost = skillCost,
        targetSkillLevels = targetSkillLevels,
        resistanceRequirements = resistanceRequirements,
        emptySlotRequirements = emptySlotRequirements,
        setBonusByName = setBonusByName,
        relevantSetBonusNames = relevantSetBonusNames,
        limit = localLimit,
        extraExclusions = branch.exclusions.map { it.loadout },
        shouldStop = { !context.isActive || stopFlag.get() || shouldStop() },
        onSolution = { _ ->
            val current = totalResults.incrementAndGet()
            onProgress(current.coerceAtMost(resultLimit))
            if (current >= resultLimit) stopFlag.set(true)
        },
    )
    val elapsedMs = (System.nanoTime() - start) / 1_000_000L
    Log.i(
        "IlpSearchEngine",
        "[Search] depth=${branch.depth} history=${branch.exclusions.size} results=${results.size} ms=$elapsedMs",
    )

    // Found loadouts are added as exclusions so a rerun of this branch, or its children, cannot
    // return them again.
    val updatedBranch = branch.copy(exclusions = branch.exclusions + results)
    val stopped = !context.isActive || stopFlag.get() || shouldStop()
    // Exhausted only when the run finished on its own and found fewer results than its limit.
    return IlpSearchEngine.SearchBranchRun(
        branch = updatedBranch,
        results = results,
        isExhausted = !stopped && results.size < localLimit,
    )
}
