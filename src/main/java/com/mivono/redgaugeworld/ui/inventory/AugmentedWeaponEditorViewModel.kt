/*
 * Edits one augmented weapon. The editor opens from a route that may carry an existing weapon's id
 * and a base weapon name. When the id parses, the stored weapon is loaded and its data fills the
 * state. Each mod change clamps its input, stores it and then calls recompute, which works out the
 * slot use, the budgets, the preview weapon and whether saving is allowed. Recompute also clears
 * element and sharpness mods that the base weapon can't take. Saving writes the preview through
 * the repository and emits a one-shot event. The label helpers read the game rules only and never
 * change state.
 */
package com.mivono.redgaugeworld.ui.inventory

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.repository.AugmentedWeaponRepository
import com.mivono.redgaugeworld.model.AppError
import com.mivono.redgaugeworld.model.AugmentBonus
import com.mivono.redgaugeworld.model.AugmentedWeapon
import com.mivono.redgaugeworld.model.CustomUpgradeMod
import com.mivono.redgaugeworld.model.WeaponElement
import com.mivono.redgaugeworld.ui.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.Instant
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AugmentedWeaponEditorViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: AugmentedWeaponRepository,
    val gameDb: GameDatabase,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val route: Route.AugmentedWeaponEditor = savedStateHandle.toRoute()
    /**
     * An id that doesn't parse becomes null, so the editor opens as a new weapon instead of
     * throwing.
     */
    private val editingId: UUID? = route.id?.let { s -> runCatching { UUID.fromString(s) }.getOrNull() }

    /**
     * A new weapon gets a random id and the current time. populate later replaces both when a
     * stored weapon loads. Derived fields keep their defaults until the first recompute.
     */
    private val _uiState = MutableStateFlow(
        AugmentedWeaponEditorUiState(
            id = editingId ?: UUID.randomUUID(),
            baseWeapon = route.baseWeaponName?.let { gameDb.weapon(it) },
            baseWeaponName = route.baseWeaponName,
            createTime = Instant.now(),
            maxSharpnessTotal = gameDb.maxSharpnessTotal(),
        ),
    )
    val uiState: StateFlow<AugmentedWeaponEditorUiState> = _uiState.asStateFlow()

    /**
     * There is no replay, so an event emitted while nothing collects is dropped rather than
     * queued.
     */
    private val _events = MutableSharedFlow<AugmentedWeaponEditorEvent>()
    val events: SharedFlow<AugmentedWeaponEditorEvent> = _events.asSharedFlow()

    init {
        if (editingId != null) {
            viewModelScope.launch {
                // If no weapon is stored under the id, the state still keeps that id. A later save
                // then creates the weapon under it. Either branch runs recompute so the derived
                // fields get filled.
                runCatching { repository.findById(editingId) }
                    .onSuccess { existing ->
                        if (existing != null) populate(existing) else recompute()
                    }
                    .onFailure { reportError(it) }
            }
        } else {
            // A new weapon needs this first pass to fill the budget, the slot use and canSave.
            recompute()
        }
    }

    // region Mods

    fun onAugmentLevelChange(bonus: AugmentBonus, level: Int) {
        // The level is clamped to 0..MAX_LEVEL. Recompute may still reset the Element level to 0
        // if the base weapon has no element.
        _uiState.update { it.copy(augments = it.augments.withLevel(bonus, level.coerceIn(0, AugmentBonus.MAX_LEVEL))) }
        recompute()
    }

    fun onCustomUpgradeCountChange(mod: CustomUpgradeMod, count: Int) {
        // Counts are capped at 6 here, the same limit that recompute's outOfRange check enforces.
        _uiState.update { it.copy(customUpgrades = it.customUpgrades.withCount(mod, count.coerceIn(0, 6))) }
        recompute()
    }

    // endregion

    // region Save

    fun onSaveClick() {
        val state = _uiState.value
        val preview = state.previewInstance()
        // isSaving is set before the coroutine starts, so a second tap returns here instead of
        // saving twice. Nothing is saved when no preview can be built.
        if (!state.canSave || state.isSaving || preview == null) return
        _uiState.update { it.copy(isSaving = true) }
        viewModelScope.launch {
            try {
                repository.upsert(preview)
                _events.emit(AugmentedWeaponEditorEvent.SaveSucceeded)
            } catch (t: Throwable) {
                reportError(t)
            } finally {
                // Runs after a success and after a reported failure, so the save button is
                // re-enabled either way.
                _uiState.update { it.copy(isSaving = false) }
            }
        }
    }

    // endregion

    // region Display (cumulative effects across all spent levels)

    /** Total budget spent by carving augment levels 1..[level] along a path. */
    fun cumulativeAugmentCost(bonus: AugmentBonus, level: Int): Int =
        (1..level.coerceAtLeast(0)).sumOf { gameDb.augmentRule(bonus, it)?.slotCost ?: 0 }

    /** Cumulative effect label of the first [level] rows, e.g. "+6" / "L2". */
    fun augmentDeltaLabel(bonus: AugmentBonus, level: Int): String {
        if (level <= 0) return ""
        var attack = 0
        var affinity = 0
        var defense = 0
        var element = 0
        var addedSlot = 0
        // Rows 1..level are summed, and a level with no rule adds nothing. For example, rows
        // adding 2 and 4 attack give "+6" at level 2. HealthRegen shows the level itself, not a
        // delta.
        for (l in 1..level) {
            val rule = gameDb.augmentRule(bonus, l) ?: continue
            attack += rule.attackDelta
            affinity += rule.affinityDelta
            defense += rule.defenseDelta
            element += rule.elementDelta
            // A later row replaces an earlier slot level, so rows that add levels 1 then 2 show
            // "L2".
            if (rule.addedSlotLevel > 0) addedSlot = rule.addedSlotLevel
        }
        return when (bonus) {
            AugmentBonus.Attack -> "+$attack"
            AugmentBonus.Affinity -> "+$affinity%"
            AugmentBonus.Defense -> "+$defense"
            AugmentBonus.HealthRegen -> "+$level"
            AugmentBonus.Element -> "+$element"
            AugmentBonus.SlotUpgrade -> if (addedSlot > 0) "L$addedSlot" else ""
        }
    }

    /** Cumulative numeric effect of [count] applications of a custom-upgrade path (label only). */
    fun customUpgradeDeltaLabel(mod: CustomUpgradeMod, count: Int): String {
        if (count <= 0) return ""
        // A single rule per mod is scaled by the count, so attackDelta 5 with count 3 gives "+15".
        // Sharpness ignores the rule and uses 10 per application.
        val rule = gameDb.customUpgradeRule(mod) ?: return ""
        return when (mod) {
            CustomUpgradeMod.Attack -> "+${rule.attackDelta * count}"
            CustomUpgradeMod.Affinity -> "+${rule.affinityDelta * count}%"
            CustomUpgradeMod.Element -> "+${rule.elementDelta * count}"
            CustomUpgradeMod.Defense -> "+${rule.defenseDelta * count}"
            CustomUpgradeMod.Sharpness -> "+${count * 10}"
        }
    }

    // endregion

    // region Internals

    private fun populate(existing: AugmentedWeapon) {
        // Copies the stored choices and marks the state as editing. The base weapon is resolved
        // again against the game database.
        _uiState.update {
            it.copy(
                id = existing.id,
                baseWeaponName = existing.baseWeaponName,
                baseWeapon = existing.baseWeapon(gameDb),
                augments = existing.augments,
                customUpgrades = existing.customUpgrades,
                createTime = existing.createTime,
                isEditing = true,
            )
        }
        recompute()
    }

    private fun recompute() {
        _uiState.update { state ->
            var base = state.baseWeapon ?: state.baseWeaponName?.let { gameDb.weapon(it) }
            val raw = state.copy(baseWeapon = base).previewInstance()
            // This count from the unfiltered mods is used only when no preview exists, and in that
            // case it is 0.
            val slotsUsed = raw?.augmentSlotsUsed(gameDb) ?: 0
            val totalUpgrades = state.customUpgrades.total
            val slotBudget = base?.let { gameDb.augmentBudget(it.rarity) } ?: 0
            val hasElement = base?.element != null && base.element != WeaponElement.None

            // Element-appraisal upgrades only apply when the base weapon has an element.
            val augments = if (hasElement) state.augments
                else state.augments.withLevel(AugmentBonus.Element, 0)
            var customUpgrades = state.customUpgrades
            // Without a base weapon, the custom upgrades are left untouched, but the Element
            // augment is still zeroed because hasElement is false.
            if (base != null) {
                if (!hasElement) customUpgrades = customUpgrades.withCount(CustomUpgradeMod.Element, 0)
                if (!base.allowsSharpnessMod) customUpgrades = customUpgrades.withCount(CustomUpgradeMod.Sharpness, 0)
            }
            val finalized = raw?.copy(augments = augments, customUpgrades = customUpgrades)
            val finalSlots = finalized?.augmentSlotsUsed(gameDb) ?: slotsUsed
            val finalUpgrades = customUpgrades.total
            val outOfRange = CustomUpgradeMod.entries.any { customUpgrades.countOf(it) > 6 }

            // Saving needs a base weapon and slot use within the rarity budget, for example 5
            // slots used against a budget of 5 but not 6. It also needs the upgrade total within
            // the weapon's own budget and no single count above 6.
            state.copy(
                baseWeapon = base,
                augments = augments,
                customUpgrades = customUpgrades,
                augmentBudget = slotBudget,
                augmentSlotsUsed = finalSlots,
                customUpgradeTotal = finalUpgrades,
                previewWeapon = finalized?.resolvedWeapon(gameDb),
                canSave = base != null &&
                    finalSlots <= slotBudget &&
                    finalUpgrades <= base.customUpgradeBudget &&
                    !outOfRange,
            )
        }
    }

    /**
     * The error is stored in state for display and also emitted as an event. This function
     * suspends because emit can wait for collectors.
     */
    private suspend fun reportError(t: Throwable) {
        val error = AppError.from(context, t)
        _uiState.update { it.copy(error = error) }
        _events.emit(AugmentedWeaponEditorEvent.ShowError(error))
    }

    // endregion
}
