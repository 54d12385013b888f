package com.mivono.redgaugeworld.ui.efa

import com.mivono.redgaugeworld.model.HitzoneTarget
import com.mivono.redgaugeworld.model.Item
import com.mivono.redgaugeworld.model.MotionValue
import com.mivono.redgaugeworld.model.MotionValueSelection
import com.mivono.redgaugeworld.model.SharpnessMode
import com.mivono.redgaugeworld.model.SkillUptime
import com.mivono.redgaugeworld.model.WeaponState
import com.mivono.redgaugeworld.model.WeaponType
import java.util.UUID

/**
 * The config being edited (id is null until it is first saved; target and motion value are null
 * until picked) and what the editor lists for it: the weapon types, the states and moves of the
 * chosen type, and the items grouped in families of which at most one counts.
 */
data class EFAConfigEditorUiState(
    val id: UUID? = null,
    val name: String = "",
    val weaponType: WeaponType = WeaponType.entries.first(),
    val weaponStateId: String = "none",
    val target: HitzoneTarget? = null,
    val sharpnessMode: SharpnessMode = SharpnessMode.Peak(null),
    val motionValue: MotionValueSelection? = null,
    val skillUptimes: List<SkillUptime> = emptyList(),
    val itemBonuses: List<Item> = emptyList(),
    val weaponTypeNames: Map<WeaponType, String> = emptyMap(),
    val weaponStates: List<WeaponState> = emptyList(),
    val motionValues: List<MotionValue> = emptyList(),
    val itemFamilies: List<List<Item>> = emptyList(),
    val targetSummary: HitzoneSummary? = null,
    val isLoading: Boolean = true,
) {
    val enabledItemNames: Set<String> get() = itemBonuses.mapTo(HashSet()) { it.name }
}
