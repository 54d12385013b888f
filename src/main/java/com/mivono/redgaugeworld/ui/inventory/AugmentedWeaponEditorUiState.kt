/*
 * Immutable state for the augmented weapon editor: base weapon, augment and custom upgrade
 * configs, save flags and precomputed totals, plus getters that check caps and budgets and a
 * method that builds a preview instance.
 */
package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.AppError
import com.mivono.redgaugeworld.model.AugmentConfig
import com.mivono.redgaugeworld.model.AugmentedWeapon
import com.mivono.redgaugeworld.model.CustomUpgradeConfig
import com.mivono.redgaugeworld.model.CustomUpgradeMod
import com.mivono.redgaugeworld.model.Weapon
import com.mivono.redgaugeworld.model.WeaponElement
import java.time.Instant
import java.util.UUID

data class AugmentedWeaponEditorUiState(
    val id: UUID = UUID.randomUUID(),
    val baseWeapon: Weapon? = null,
    val baseWeaponName: String? = null,
    val augments: AugmentConfig = AugmentConfig(),
    val customUpgrades: CustomUpgradeConfig = CustomUpgradeConfig(),
    val createTime: Instant = Instant.now(),
    val isEditing: Boolean = false,
    val isSaving: Boolean = false,
    val maxSharpnessTotal: Int? = null,
    val augmentBudget: Int = 0,
    val augmentSlotsUsed: Int = 0,
    val customUpgradeTotal: Int = 0,
    val previewWeapon: Weapon? = null,
    val canSave: Boolean = false,
    val error: AppError? = null
) {
    /**
     * False when there is no base weapon, its element is null, or it is WeaponElement.None.
     */
    val hasElement: Boolean
        get() = baseWeapon?.element != null && baseWeapon.element != WeaponElement.None

    /**
     * True once any single mod is counted more than 6 times, e.g. a count of 7 for one mod.
     */
    val anyPerModCapViolation: Boolean
        get() = CustomUpgradeMod.entries.any { customUpgrades.countOf(it) > 6 }

    val augmentBudgetViolation: Boolean
        get() = augmentSlotsUsed > augmentBudget

    /**
     * Without a base weapon the budget is 0, so any positive custom upgrade total counts as a
     * violation.
     */
    val customBudgetViolation: Boolean
        get() = customUpgradeTotal > (baseWeapon?.customUpgradeBudget ?: 0)

    fun previewInstance(): AugmentedWeapon? {
        // Takes baseWeaponName first, then the base weapon's name; with neither, no preview is
        // built.
        val name = baseWeaponName ?: baseWeapon?.name ?: return null
        return AugmentedWeapon(
            id = id,
            baseWeaponName = name,
            augments = augments,
            customUpgrades = customUpgrades,
            createTime = createTime
        )
    }
}
