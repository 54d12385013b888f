package com.mivono.redgaugeworld.model

import kotlinx.serialization.Serializable

/**
 * 导出专用强化武器模型。
 */
@Serializable
data class ExportAugmentedWeapon(
    val weaponName: String,
    val augments: AugmentConfig = AugmentConfig(),
    val customUpgrades: CustomUpgradeConfig = CustomUpgradeConfig(),
)
