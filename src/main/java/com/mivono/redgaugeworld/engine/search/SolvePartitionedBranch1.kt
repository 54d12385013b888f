/*
 * Wraps runBranch so that one branch can run as a suspending task whose only output is the
 * SearchBranchRun sent on the channel. Every argument is passed through by name, with counter
 * handed over as totalResults. The stop flag, stop callback, progress callback and counter are the
 * caller's own objects, not copies, so runBranch works on the same AtomicBoolean and AtomicInteger
 * the caller holds.
 */
package com.mivono.redgaugeworld.engine.search

import com.mivono.redgaugeworld.model.Charm
import com.mivono.redgaugeworld.model.DecorationInventoryItem
import com.mivono.redgaugeworld.model.EmptySlotRequirement
import com.mivono.redgaugeworld.model.ResistanceRequirement
import com.mivono.redgaugeworld.model.SetBonus
import com.mivono.redgaugeworld.model.SkillLevel
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel

// Runs a single search branch and reports its run on the completion channel.
suspend fun solvePartitionedBranch1(
    channel: Channel<IlpSearchEngine.SearchBranchRun>,
    branch: IlpSearchEngine.SearchBranch?,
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
    counter: AtomicInteger,
    onProgress: (Int) -> Unit,
    resultLimit: Int
) {
    // runBranch finishes before send is called, so each call puts exactly one finished run on the
    // channel, or nothing if runBranch throws. branch is nullable but forced with !!, so a null
    // branch throws NullPointerException before runBranch starts. send suspends while the channel
    // has no room for the value, so this function returns only after the run has been handed over.
    channel.send(
        runBranch(
            engine = engine,
            stopFlag = stopFlag,
            shouldStop = shouldStop,
            charmCandidates = charmCandidates,
            relevantDecorations = relevantDecorations,
            armorSkillsCache = armorSkillsCache,
            skillCost = skillCost,
            targetSkillLevels = targetSkillLevels,
            resistanceRequirements = resistanceRequirements,
            emptySlotRequirements = emptySlotRequirements,
            setBonusByName = setBonusByName,
            relevantSetBonusNames = relevantSetBonusNames,
            totalResults = counter,
            onProgress = onProgress,
            resultLimit = resultLimit,
            branch = branch!!
        )
    )
}
