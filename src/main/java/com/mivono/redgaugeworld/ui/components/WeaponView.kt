/*
 * Renders one weapon as a card: a header row with the weapon-type icon, name and equipment action
 * buttons, then a body with sharpness, stats, special attributes and slots. Every section reads
 * from a single resolved weapon, so an equipment instance's own weapon always wins over the plain
 * weapon argument. Callbacks and flags pass straight through to the child components; this
 * function holds no state of its own. The choice of sections depends only on the weapon type,
 * whether sharpness data exists, whether a database is given and whether a slot group is given.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mivono.pebble.AdaptiveContentHeader
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.model.SlotGroup
import com.mivono.redgaugeworld.model.Weapon
import com.mivono.redgaugeworld.model.WeaponItem

/**
 * 武器视图：显示武器图标、属性信息和插槽
 *
 * @param weapon 武器数据（weaponItem 为空或其 weapon 为空时使用）
 * @param weaponItem 可选的装备实例数据
 * @param modifier 外层修饰符
 * @param maxSharpnessTotal 最大锋利度总值
 * @param showSharpnessValues 是否显示锋利度具体数值
 * @param slotGroup 插槽组（为 null 时显示武器自带插槽）
 * @param isSelected 是否被选中
 * @param onToggleSelected 选中切换回调
 * @param isFavorite 是否收藏
 * @param onToggleFavorite 收藏切换回调
 * @param isExcluded 是否排除
 * @param onToggleExcluded 排除切换回调
 * @param onCraftClick 锻造按钮点击回调
 * @param gameDb 游戏数据库（为 null 时不显示特殊武器属性）
 * @param selectionLabel 选中标签文本
 * @param onClick 整个卡片的点击回调（null 表示不可点击）
 */
@Composable
fun WeaponView(
    weapon: Weapon,
    weaponItem: WeaponItem? = null,
    modifier: Modifier = Modifier,
    maxSharpnessTotal: Int?,
    showSharpnessValues: Boolean = true,
    slotGroup: SlotGroup? = null,
    isSelected: Boolean? = null,
    onToggleSelected: (() -> Unit)? = null,
    isFavorite: Boolean = false,
    onToggleFavorite: (() -> Unit)? = null,
    isExcluded: Boolean = false,
    onToggleExcluded: (() -> Unit)? = null,
    onCraftClick: (() -> Unit)? = null,
    gameDb: GameDatabase? = null,
    selectionLabel: String = stringResource(R.string.common_selected),
    onClick: (() -> Unit)? = null
) {
    // Resolved once and used below so the header, stats and slots cannot disagree; for example, an
    // item carrying a different weapon than the one passed shows the item's weapon everywhere.
    val displayWeapon = weaponItem?.weapon ?: weapon
    // Clickable is applied before the caller's modifier, so padding or size from the caller falls
    // inside the tappable area.
    val cardModifier = if (onClick != null) Modifier.clickable(onClick = onClick).then(modifier) else modifier

    // Zero spacing keeps the header directly against the body; the inner column adds its own 4.dp
    // gaps.
    Column(
        modifier = cardModifier,
        verticalArrangement = Arrangement.spacedBy(0.dp)
    ) {
        AdaptiveContentHeader(
            title = displayWeapon.localizedName,
            leading = {
                WeaponTypeIcon(
                    type = displayWeapon.type,
                    size = 28.dp,
                    isAugmented = weaponItem?.isAugmented ?: false,
                )
            },
            trailing = {
                EquipmentActions(
                    name = displayWeapon.localizedName,
                    selectionLabel = selectionLabel,
                    isSelected = isSelected,
                    onToggleSelected = onToggleSelected,
                    isFavorite = isFavorite,
                    onToggleFavorite = onToggleFavorite,
                    isExcluded = isExcluded,
                    onToggleExcluded = onToggleExcluded,
                    onCraftClick = onCraftClick
                )
            }
        )
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Both conditions are required: a sharpness-type weapon with no sharpness data falls
            // through to the stats-only branch.
            if (displayWeapon.type.hasSharpness && displayWeapon.sharpness != null) {
                // Stats are passed into the sharpness view's side slot, so each branch draws the
                // stats exactly once.
                SharpnessView(
                    sharpness = displayWeapon.sharpness,
                    maxTotal = maxSharpnessTotal,
                    handicraft = displayWeapon.handicraft,
                    showsValues = showSharpnessValues,
                    beside = {
                        WeaponStatsView(
                            weapon = displayWeapon,
                            gameDb = gameDb
                        )
                    }
                )
            } else {
                WeaponStatsView(
                    weapon = displayWeapon,
                    gameDb = gameDb
                )
            }

            // 特殊武器属性（DB 驱动）
            if (gameDb != null) {
                WeaponSpecialsView(
                    weapon = displayWeapon,
                    db = gameDb
                )
            }

            // A supplied slot group replaces the weapon's own slots entirely rather than merging
            // with them.
            if (slotGroup != null) {
                SlotRow(slots = slotGroup)
            } else {
                SlotRow(slots = displayWeapon.slots)
            }
        }
    }
}
