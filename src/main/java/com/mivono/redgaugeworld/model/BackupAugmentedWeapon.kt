package com.mivono.redgaugeworld.model

import kotlinx.serialization.Serializable

/**
 * 备份用的加强武器数据类
 * 包含加强武器的基本信息和配置
 */
@Serializable
data class BackupAugmentedWeapon(
    /**
     * 加强武器ID
     */
    val id: String,
    
    /**
     * 基础武器名称
     */
    val baseWeaponName: String,
    
    /**
     * 武器配置（JSON格式）
     */
    val configJson: String,
    
    /**
     * 创建时间戳
     */
    val createTime: Long
)
