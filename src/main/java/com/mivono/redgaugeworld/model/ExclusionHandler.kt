package com.mivono.redgaugeworld.model

/**
 * 排除处理回调集合
 *
 * - `isLocked`：目标是否被锁定。
 * - `isExcluded`：目标是否已被排除。
 * - `exclude` / `unexclude`：排除 / 取消排除目标。
 */
data class ExclusionHandler(
    val isLocked: (ExclusionTarget) -> Boolean,
    val isExcluded: (ExclusionTarget) -> Boolean,
    val exclude: (ExclusionTarget) -> Unit,
    val unexclude: (ExclusionTarget) -> Unit,
)
