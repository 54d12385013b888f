/*
 * Builds a mixed-integer model of one loadout search on a HiGHSSolver and turns the solver's
 * answer back into equipment and decoration placements. The add…Vars methods create solver columns
 * with objective scores and record them in private lists. The constraint methods then read those
 * lists, so all variable methods must run first. addArmorVars must run before addBonusVars,
 * because bonus columns are made only for set bonuses that some armor column carries. addExclusion
 * rows can be added between solves to forbid earlier weapon-and-armor combinations, and after
 * solve, decodeLoadout reads the column values and hands the chosen decorations to
 * assignDecorations, which places them in concrete slots.
 */
package com.mivono.redgaugeworld.engine.search

import com.mivono.redgaugeworld.engine.highs.HiGHSSolver
import com.mivono.redgaugeworld.model.Armor
import com.mivono.redgaugeworld.model.ArmorPart
import com.mivono.redgaugeworld.model.Charm
import com.mivono.redgaugeworld.model.Decoration
import com.mivono.redgaugeworld.model.DecorationAssignment
import com.mivono.redgaugeworld.model.DecorationInventoryItem
import com.mivono.redgaugeworld.model.EmptySlotRequirement
import com.mivono.redgaugeworld.model.EquipmentType
import com.mivono.redgaugeworld.model.Loadout
import com.mivono.redgaugeworld.model.ResistanceRequirement
import com.mivono.redgaugeworld.model.SetBonus
import com.mivono.redgaugeworld.model.Skill
import com.mivono.redgaugeworld.model.SkillLevel
import com.mivono.redgaugeworld.model.Weapon
import com.mivono.redgaugeworld.model.WeaponItem
import com.mivono.redgaugeworld.model.resistance
import kotlin.math.roundToInt

/**
 * Compared against set-bonus skill names in addSecretSkillConstraints, where an active set-bonus
 * column for this skill can unlock any secret skill target.
 */
const val INHERITANCE_SKILL_NAME = "Inheritance"


/**
 * Places each chosen decoration into one concrete slot of the weapon or selected armor and returns
 * one assignment per placed decoration; a decoration with no free slot of at least its level is
 * silently left out. Example: weapon slots [3], head [1] and chest [2] with decorations of levels
 * 2, 1 and 1 sort the slots as head 1, chest 2, weapon 3, so the level-2 one goes to chest, the
 * first level-1 one to head and the last to the weapon.
 */
fun assignDecorations(
    decorations: List<Decoration>,
    weapon: Weapon?,
    selectedArmor: Map<ArmorPart, Armor>,
): List<DecorationAssignment> {
    // Level-0 entries are skipped, slotIndex keeps the position in the source slots list so the
    // assignment points at the right socket, and displayRank records insertion order (weapon
    // first, then armor in ArmorPart.entries order) to break ties between slots of equal level.
    val slots = mutableListOf<SlotSpec>()
    weapon?.slots.orEmpty().forEachIndexed { index, slotLevel ->
        if (slotLevel > 0) {
            slots += SlotSpec(
                equipmentType = EquipmentType.Weapon,
                slotIndex = index,
                slotLevel = slotLevel,
                displayRank = slots.size,
            )
        }
    }
    ArmorPart.entries.forEach { part ->
        selectedArmor[part]?.slots.orEmpty().forEachIndexed { index, slotLevel ->
            if (slotLevel > 0) {
                slots += SlotSpec(
                    equipmentType = EquipmentType.forArmorPart(part),
                    slotIndex = index,
                    slotLevel = slotLevel,
                    displayRank = slots.size,
                )
            }
        }
    }
    // Smallest fitting slots are used first, larger decorations are placed first.
    slots.sortWith(compareBy<SlotSpec>({ it.slotLevel }, { it.displayRank }))

    // Larger decorations choose first so small ones cannot take the only big slots they need; the
    // name tiebreak keeps the placement repeatable for the same input.
    return decorations
        .sortedWith(compareByDescending<Decoration> { it.slotLevel }.thenBy { it.name })
        .mapNotNull { decoration ->
            val slotIndex = slots.indexOfFirst { it.slotLevel >= decoration.slotLevel }
            if (slotIndex == -1) {
                null
            } else {
                // Removing the slot means each slot receives at most one decoration.
                val slot = slots.removeAt(slotIndex)
                DecorationAssignment(decoration, slot.equipmentType, slot.slotIndex)
            }
        }
}

/**
 * Converts a solver value for an integer column into a count: a near-integer value such as
 * 1.9999999 becomes 2, and any negative result becomes 0, so repeat() in decodeLoadout never sees
 * a negative count.
 */
fun roundedIntegerSolutionCount(value: Double): Int = value.roundToInt().coerceAtLeast(0)

/**
 * Holds one solver model for a single search branch: the candidate lists passed in decide which
 * columns exist, and every add method appends columns or rows to solver, so calling one twice adds
 * them twice. close releases the solver.
 */
internal class LoadoutIlpModel(
    private val weaponPairs: List<Pair<WeaponItem, Weapon>>,
    private val armorByPart: Map<ArmorPart, List<Armor>>,
    private val charmCandidates: List<Charm>,
    private val relevantDecorations: List<DecorationInventoryItem>,
    private val armorSkillsCache: Map<String, List<SkillLevel>>,
    private val skillCost: Map<String, Double>,
    private val targetSkillLevels: List<SkillLevel>,
    private val resistanceRequirements: List<ResistanceRequirement>,
    private val emptySlotRequirements: List<EmptySlotRequirement>,
    private val setBonusByName: Map<String, SetBonus>,
    private val relevantSetBonusNames: Set<String>,
) : AutoCloseable {
    companion object {
        /**
         * Highest slot level checked by addSlotCapacityConstraints; each level from 1 up to this
         * gets its own capacity row.
         */
        const val MAX_SLOT_LEVEL = 4
    }

    // Each record pairs a candidate with the column index the solver returned for it; the lists
    // below keep them in the order the columns were added.
    private data class WeaponVar(val item: WeaponItem, val weapon: Weapon, val col: Int)
    private data class ArmorVar(val armor: Armor, val col: Int)
    private data class CharmVar(val charm: Charm, val col: Int)
    private data class DecoCountVar(val decoration: Decoration, val col: Int)
    // One per set-bonus requirement: required is the number of set pieces that turns the bonus
    // skill on.
    private data class BonusVar(val bonusName: String, val skill: Skill, val required: Int, val col: Int)

    // Public so callers can reach the model directly; numCols and numRows report its current size.
    val solver = HiGHSSolver()

    // Used when scoring columns so that target and non-target skills can be weighted differently.
    private val targetSkillNames = targetSkillLevels.map { it.skill.name }.toSet()
    private val weaponVars = mutableListOf<WeaponVar>()
    private val armorVars = mutableListOf<ArmorVar>()
    private val charmVars = mutableListOf<CharmVar>()
    private val decoCountVars = mutableListOf<DecoCountVar>()
    private val setBonusVars = mutableListOf<BonusVar>()

    // Group armor variables by bonus name for linking constraints
    private val armorColsBySetBonusName = mutableMapOf<String, MutableList<Int>>()
    // Track weapon cols by item id for exclusion
    private val weaponColByItemId = mutableMapOf<String, Int>()

    val numCols: Int get() = solver.numCols
    val numRows: Int get() = solver.numRows

    override fun close() {
        solver.close()
    }

    fun addWeaponVars() {
        for ((item, weapon) in weaponPairs) {
            // A weapon's score is built from its slots alone; no skill list is passed for it here.
            val score = candidateObjectiveScore(weapon.slots, emptyList(), skillCost, targetSkillNames)
            val col = solver.addBinaryVar(score)
            weaponVars.add(WeaponVar(item, weapon, col))
            // Lets addExclusion find a weapon's column from the item id stored in an earlier
            // Loadout.
            weaponColByItemId[item.id] = col
        }
    }

    // Adds one binary column per armor candidate in every part, then groups those columns by
    // set-bonus name for addBonusVars and addBonusLinking.
    fun addArmorVars() {
        for (part in ArmorPart.entries) {
            val pieces = armorByPart[part] ?: emptyList()
            for (armor in pieces) {
                val skills = armorSkillsCache[armor.name] ?: emptyList()
                val score = candidateObjectiveScore(armor.slots, skills, skillCost, targetSkillNames)
                val col = solver.addBinaryVar(score)
                armorVars.add(ArmorVar(armor, col))
            }
        }

        // Group by set bonus name
        for (entry in armorVars) {
            // Pieces without a set bonus are not grouped and never feed a bonus column.
            val bonusName = entry.armor.setBonus?.name ?: continue
            armorColsBySetBonusName.getOrPut(bonusName) { mutableListOf() }.add(entry.col)
        }
    }

    // Charm columns are scored from skills only, since charms contribute no slots here.
    fun addCharmVars() {
        for (charm in charmCandidates) {
            val score = candidateObjectiveScore(emptyList(), charm.skills, skillCost, targetSkillNames)
            val col = solver.addBinaryVar(score)
            charmVars.add(CharmVar(charm, col))
        }
    }

    fun addDecorationVars() {
        for (item in relevantDecorations) {
            val score = decorationObjectiveScore(item.decoration, skillCost, targetSkillNames)
            // Integer column bounded by 0 and the owned count, so the inventory limit is enforced
            // by the bound itself; this is why addDecorationInventoryConstraints adds nothing.
            val col = solver.addIntegerVar(0.0, item.count.toDouble(), score)
            decoCountVars.add(DecoCountVar(item.decoration, col))
        }
    }

    // Adds one binary column per requirement of each relevant bonus that is found in
    // setBonusByName and has at least one armor candidate; a column at 1 means that requirement's
    // skill is active, and addBonusLinking ties it to the piece count.
    fun addBonusVars() {
        for (bonusName in relevantSetBonusNames) {
            val bonus = setBonusByName[bonusName] ?: continue
            val armorCols = armorColsBySetBonusName[bonusName] ?: continue
            if (armorCols.isEmpty()) continue
            for (req in bonus.requirements) {
                // A skill with no cost entry falls back to ARMOR_ONLY_SKILL_COST, and a non-target
                // skill has its cost scaled by NON_TARGET_MULTIPLIER.
                var score = skillCost[req.skill.name] ?: ARMOR_ONLY_SKILL_COST
                if (req.skill.name !in targetSkillNames) score *= NON_TARGET_MULTIPLIER
                val col = solver.addBinaryVar(score)
                setBonusVars.add(BonusVar(bonusName, req.skill, req.requiredPieceCount, col))
            }
        }
    }

    // Forces exactly one weapon when candidates exist; with none, no row is added and the decoded
    // loadout has no weapon.
    fun addWeaponConstraint() {
        if (weaponVars.isEmpty()) return
        val cols = weaponVars.map { it.col }.toIntArray()
        val vals = DoubleArray(cols.size) { 1.0 }
        solver.addConstraint(1.0, 1.0, cols, vals)
    }

    // Forces exactly one piece per part that has candidates; a part with no candidates gets no row
    // and stays absent from the decoded loadout.
    fun addArmorPartConstraints() {
        for (part in ArmorPart.entries) {
            val cols = armorVars.filter { it.armor.part == part }.map { it.col }.toIntArray()
            if (cols.isEmpty()) continue
            val vals = DoubleArray(cols.size) { 1.0 }
            solver.addConstraint(1.0, 1.0, cols, vals)
        }
    }

    // The lower bound of 0 lets the charm be left out; the upper bound allows at most one.
    fun addCharmConstraint() {
        if (charmVars.isEmpty()) return
        val cols = charmVars.map { it.col }.toIntArray()
        val vals = DoubleArray(cols.size) { 1.0 }
        solver.addConstraint(0.0, 1.0, cols, vals)
    }

    // For each target adds the row sum(level × column) ≥ target level over every armor, charm,
    // decoration and set-bonus column granting that skill. It returns false as soon as a target
    // has no source at all, after rows for earlier targets are already added. Example: a target of
    // 3 with one armor granting 2 and one decoration granting 1 gives 2·a + d ≥ 3, met by the
    // armor plus one decoration or by three decorations.
    fun addSkillTargetConstraints(): Boolean {
        for (target in targetSkillLevels) {
            val cols = mutableListOf<Int>()
            val vals = mutableListOf<Double>()

            for ((armor, col) in armorVars.map { it.armor to it.col }) {
                val skills = armorSkillsCache[armor.name] ?: emptyList()
                // If a list names the same skill twice, only its first entry counts.
                val granted = skills.firstOrNull { it.skill.name == target.skill.name }
                if (granted != null) { cols.add(col); vals.add(granted.level.toDouble()) }
            }
            for ((charm, col) in charmVars.map { it.charm to it.col }) {
                val granted = charm.skills.firstOrNull { it.skill.name == target.skill.name }
                if (granted != null) { cols.add(col); vals.add(granted.level.toDouble()) }
            }
            // Decoration columns are counts, so the level is multiplied by how many copies are
            // socketed.
            for ((deco, col) in decoCountVars.map { it.decoration to it.col }) {
                val granted = deco.skills.firstOrNull { it.skill.name == target.skill.name }
                if (granted != null) { cols.add(col); vals.add(granted.level.toDouble()) }
            }
            for (bonus in setBonusVars) {
                if (bonus.skill.name == target.skill.name) {
                    // An active set-bonus column adds exactly one level.
                    cols.add(bonus.col); vals.add(1.0)
                }
            }

            if (cols.isEmpty()) return false
            solver.addConstraint(target.level.toDouble(), Double.POSITIVE_INFINITY, cols.toIntArray(), vals.toDoubleArray())
        }
        return true
    }

    // For each requirement adds sum(resistance × armor column) ≥ minimum; only armor contributes,
    // and negative resistances stay negative coefficients, so a piece can lower the total.
    fun addResistanceTargetConstraints() {
        for (target in resistanceRequirements) {
            val cols = mutableListOf<Int>()
            val vals = mutableListOf<Double>()
            for (entry in armorVars) {
                val r = entry.armor.resistance(target.resistance)
                if (r != 0) { cols.add(entry.col); vals.add(r.toDouble()) }
            }
            solver.addConstraint(target.minimumValue.toDouble(), Double.POSITIVE_INFINITY, cols.toIntArray(), vals.toDoubleArray())
        }
    }

    // For each slot level L from 1 to MAX_SLOT_LEVEL requires decorations of level ≥ L ≤ slots of
    // level ≥ L on the chosen weapon and armor − empty slots required at level ≥ L, written as
    // decorations − slots ≤ −requiredEmpty. Example at L = 2: a weapon with slots [3, 1], a chest
    // with [2, 2] and one required empty level-2 slot give d − w − 2c ≤ −1, so with both chosen at
    // most two such decorations fit.
    fun addSlotCapacityConstraints() {
        for (level in 1..MAX_SLOT_LEVEL) {
            // A larger decoration also uses up a slot counted at every lower level, so each
            // level's row includes every decoration of that level or above.
            val decoCols = decoCountVars.filter { it.decoration.slotLevel >= level }
            var requiredEmpty = 0
            for (empty in emptySlotRequirements) {
                if (empty.level >= level) requiredEmpty += empty.count
            }

            // A level with no decorations and no empty-slot demand needs no row.
            if (decoCols.isEmpty() && requiredEmpty == 0) continue

            val cols = mutableListOf<Int>()
            val vals = mutableListOf<Double>()
            for (dv in decoCols) { cols.add(dv.col); vals.add(1.0) }
            for (wv in weaponVars) {
                val cnt = wv.weapon.slots.count { it >= level }
                if (cnt > 0) { cols.add(wv.col); vals.add(-cnt.toDouble()) }
            }
            for (av in armorVars) {
                val cnt = av.armor.slots.count { it >= level }
                if (cnt > 0) { cols.add(av.col); vals.add(-cnt.toDouble()) }
            }

            solver.addConstraint(Double.NEGATIVE_INFINITY, -requiredEmpty.toDouble(), cols.toIntArray(), vals.toDoubleArray())
        }
    }

    // Must run after addArmorVars and addBonusVars, since it reads the columns and groups both of
    // them build.
    fun addBonusLinkingConstraints() {
        addBonusLinking(setBonusVars, armorColsBySetBonusName)
    }

    // A secret target is one whose level exceeds the skill's base max and that names an unlocking
    // skill. Each needs a row forcing at least one active set-bonus column that grants the
    // unlocking skill or Inheritance. Returns false when a target has no such column, after rows
    // for earlier targets are already added.
    fun addSecretSkillConstraints(): Boolean {
        val secretTargets = targetSkillLevels.filter {
            val base = it.skill.baseMaxLevel ?: return@filter false
            it.level > base && it.skill.unlockedBy != null
        }
        if (secretTargets.isEmpty()) return true

        val inheritanceCols = setBonusVars.filter { it.skill.name == INHERITANCE_SKILL_NAME }.map { it.col }
        val bonusColsBySkill = mutableMapOf<String, MutableList<Int>>()
        for (bonus in setBonusVars) {
            bonusColsBySkill.getOrPut(bonus.skill.name) { mutableListOf() }.add(bonus.col)
        }

        for (target in secretTargets) {
            val unlockedBy = requireNotNull(target.skill.unlockedBy)
            val cols = bonusColsBySkill[unlockedBy.name]?.toMutableList() ?: mutableListOf()
            // When the unlocking skill is Inheritance itself, its columns are already in cols, so
            // they are not listed twice in one row.
            if (unlockedBy.name != INHERITANCE_SKILL_NAME) {
                cols.addAll(inheritanceCols)
            }
            if (cols.isEmpty()) return false
            val vals = DoubleArray(cols.size) { 1.0 }
            solver.addConstraint(1.0, Double.POSITIVE_INFINITY, cols.toIntArray(), vals)
        }
        return true
    }

    // Ties each bonus column z to the number of chosen pieces of its set: the first row makes z =
    // 1 require at least required pieces, and the second makes z = 0 allow at most required − 1,
    // so reaching the count forces z = 1. Example with required = 3: z = 0 allows at most 2
    // pieces; z = 1 needs 3 and allows up to 5.
    private fun addBonusLinking(
        bonusVars: List<BonusVar>,
        armorColsByName: Map<String, List<Int>>,
    ) {
        for (bvar in bonusVars) {
            val armorCols = armorColsByName[bvar.bonusName] ?: continue
            if (armorCols.isEmpty()) continue
            val required = bvar.required
            // pieces >= required * z
            val lowerBoundCols = armorCols.toMutableList().also { it.add(bvar.col) }.toIntArray()
            val lowerBoundVals = MutableList(armorCols.size) { 1.0 }.also { it.add(-required.toDouble()) }.toDoubleArray()
            solver.addConstraint(0.0, Double.POSITIVE_INFINITY, lowerBoundCols, lowerBoundVals)
            // pieces <= required - 1 + (6 - required) * z
            val upperBoundCols = armorCols.toMutableList().also { it.add(bvar.col) }.toIntArray()
            val upperBoundVals = MutableList(armorCols.size) { 1.0 }.also { it.add(-(6 - required).toDouble()) }.toDoubleArray()
            // The constant 6 makes the bound required − 1 + (6 − required) = 5 when z = 1, so the
            // row stops limiting the piece count once the bonus is active.
            solver.addConstraint(Double.NEGATIVE_INFINITY, (required - 1).toDouble(), upperBoundCols, upperBoundVals)
        }
    }

    // Adds one exclusion row per earlier loadout so the solver cannot return the same
    // weapon-and-armor combination again.
    fun addExclusions(loadouts: List<Loadout>) {
        for (loadout in loadouts) {
            val weaponId = loadout.weapon?.id
            val armorNames = loadout.armorPieces.map { it.name }.toHashSet()
            addExclusion(weaponId, armorNames)
        }
    }

    fun addDecorationInventoryConstraints() {
        // Decoration inventory is already bounded by variable upper bounds.
    }

    // Adds sum ≤ n − 1 over the weapon's column and every armor column whose name is in
    // armorNames, so they cannot all be chosen together. Charm and decorations are not in the row,
    // so a loadout differing only in those is cut as well. Example: a weapon plus three named
    // pieces gives four columns with sum ≤ 3.
    fun addExclusion(weaponItemId: String?, armorNames: Set<String>) {
        val cols = mutableListOf<Int>()
        if (weaponItemId != null) {
            val wcol = weaponColByItemId[weaponItemId]
            if (wcol != null) cols.add(wcol)
        }
        for (av in armorVars) {
            if (av.armor.name in armorNames) cols.add(av.col)
        }
        // None of the named items is a candidate in this model, so no row is needed.
        if (cols.isEmpty()) return
        solver.addConstraint(Double.NEGATIVE_INFINITY, (cols.size - 1).toDouble(), cols.toIntArray(), DoubleArray(cols.size) { 1.0 })
    }

    // shouldInterrupt is handed to the solver so a running solve can be stopped from outside.
    fun solve(shouldInterrupt: () -> Boolean): HiGHSSolver.SolveResult {
        return solver.solve(shouldInterrupt)
    }

    // A weapon value of null means no weapon column was set, and a part missing from selectedArmor
    // had no piece chosen.
    data class DecodedSolution(
        val weaponItem: WeaponItem?,
        val weapon: Weapon?,
        val selectedArmor: Map<ArmorPart, Armor>,
        val charm: Charm?,
        val decorationAssignments: List<DecorationAssignment>,
    )

    // Reads the solution of the last solve, so it must be called after solve. Binary columns count
    // as chosen above 0.5, which tolerates small numeric drift. Decoration counts are expanded
    // into one entry per copy before assignDecorations places them.
    fun decodeLoadout(): DecodedSolution {
        val sol = solver.solution()

        val weaponEntry = weaponVars.firstOrNull { sol[it.col] > 0.5 }
        val armorBySelectedPart = mutableMapOf<ArmorPart, Armor>()
        for (ae in armorVars) {
            if (sol[ae.col] > 0.5) armorBySelectedPart[ae.armor.part] = ae.armor
        }
        val charmEntry = charmVars.firstOrNull { sol[it.col] > 0.5 }

        val selectedDecorations = mutableListOf<Decoration>()
        for (de in decoCountVars) {
            val count = roundedIntegerSolutionCount(sol[de.col])
            repeat(count) { selectedDecorations.add(de.decoration) }
        }

        val assignments = assignDecorations(selectedDecorations, weaponEntry?.weapon, armorBySelectedPart)

        return DecodedSolution(
            weaponItem = weaponEntry?.item,
            weapon = weaponEntry?.weapon,
            selectedArmor = armorBySelectedPart,
            charm = charmEntry?.charm,
            decorationAssignments = assignments,
        )
    }
}
