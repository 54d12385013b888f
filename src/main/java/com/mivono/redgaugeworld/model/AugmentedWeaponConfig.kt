/*
 * Serializable pair of augment and custom upgrade settings, both defaulting empty.
 */
package com.mivono.redgaugeworld.model

import kotlinx.serialization.Serializable

@Serializable
data class AugmentedWeaponConfig(
    val augments: AugmentConfig = AugmentConfig(),
    val customUpgrades: CustomUpgradeConfig = CustomUpgradeConfig(),
)
