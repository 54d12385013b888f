package com.mivono.redgaugeworld.ui.picker

/** WeaponPicker 内部页面选择（普通武器 / 强化武器）。 */
internal enum class WeaponPickerPage { Weapon, Augmented }
