/*
 * Declares the Room database that ties the app's persisted tables to six DAOs. Room generates a
 * concrete subclass at build time. That subclass creates or opens one SQLite file containing a
 * table for each listed entity class. It hands out the DAO implementations that read and write
 * those tables. Stored UUID and Instant values pass through the shared Converters. Schema version
 * 6 is the target that the one-step migrations in MigrationsKt walk an older database up to.
 */
package com.mivono.redgaugeworld.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.mivono.redgaugeworld.data.local.dao.AugmentedWeaponDao
import com.mivono.redgaugeworld.data.local.dao.BuildDao
import com.mivono.redgaugeworld.data.local.dao.EFAConfigDao
import com.mivono.redgaugeworld.data.local.dao.FavoriteDao
import com.mivono.redgaugeworld.data.local.dao.InventoryDao
import com.mivono.redgaugeworld.data.local.dao.SearchDao
import com.mivono.redgaugeworld.data.local.entity.AugmentedWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.BuildDecorationEntity
import com.mivono.redgaugeworld.data.local.entity.BuildEntity
import com.mivono.redgaugeworld.data.local.entity.DecorationInventoryEntity
import com.mivono.redgaugeworld.data.local.entity.EFAConfigEntity
import com.mivono.redgaugeworld.data.local.entity.EFAConfigItemEntity
import com.mivono.redgaugeworld.data.local.entity.EFAConfigUptimeEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteArmorEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteArmorSetEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteAugmentedWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteCharmEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteDecorationEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteMaterialEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteSkillEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.SearchEmptySlotEntity
import com.mivono.redgaugeworld.data.local.entity.SearchEntity
import com.mivono.redgaugeworld.data.local.entity.SearchExcludedArmorEntity
import com.mivono.redgaugeworld.data.local.entity.SearchExcludedAugmentedWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.SearchExcludedCharmEntity
import com.mivono.redgaugeworld.data.local.entity.SearchExcludedWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.SearchManualArmorEntity
import com.mivono.redgaugeworld.data.local.entity.SearchManualAugmentedWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.SearchManualCharmEntity
import com.mivono.redgaugeworld.data.local.entity.SearchManualWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.SearchResistanceEntity
import com.mivono.redgaugeworld.data.local.entity.SearchTargetSkillEntity
import com.mivono.redgaugeworld.data.local.entity.UnlockedArmorEntity
import com.mivono.redgaugeworld.data.local.entity.UnlockedCharmEntity
import com.mivono.redgaugeworld.data.local.entity.UnlockedWeaponEntity

/**
 * Any change to the entity list or to an entity's columns needs version raised and a matching
 * Migration. Without one, Room cannot open an existing version-6 file at the new version. With
 * exportSchema true, Room writes each version's schema as JSON at build time, so the
 * schema-location option must be configured.
 */
@Database(
    entities = [
        UnlockedArmorEntity::class,
        UnlockedWeaponEntity::class,
        UnlockedCharmEntity::class,
        DecorationInventoryEntity::class,
        FavoriteMaterialEntity::class,
        FavoriteSkillEntity::class,
        FavoriteWeaponEntity::class,
        FavoriteArmorSetEntity::class,
        FavoriteArmorEntity::class,
        FavoriteDecorationEntity::class,
        FavoriteCharmEntity::class,
        FavoriteAugmentedWeaponEntity::class,
        AugmentedWeaponEntity::class,
        BuildEntity::class,
        BuildDecorationEntity::class,
        EFAConfigEntity::class,
        EFAConfigUptimeEntity::class,
        EFAConfigItemEntity::class,
        SearchEntity::class,
        SearchTargetSkillEntity::class,
        SearchResistanceEntity::class,
        SearchEmptySlotEntity::class,
        SearchManualArmorEntity::class,
        SearchManualWeaponEntity::class,
        SearchManualAugmentedWeaponEntity::class,
        SearchManualCharmEntity::class,
        SearchExcludedWeaponEntity::class,
        SearchExcludedAugmentedWeaponEntity::class,
        SearchExcludedArmorEntity::class,
        SearchExcludedCharmEntity::class,
    ],
    version = 6,
    exportSchema = true,
)
/**
 * Registering Converters here applies them to every entity and DAO. A UUID is then stored as TEXT
 * and an Instant as INTEGER epoch milliseconds, and a null stays NULL.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun buildDao(): BuildDao
    abstract fun augmentedWeaponDao(): AugmentedWeaponDao
    abstract fun efaConfigDao(): EFAConfigDao
    abstract fun inventoryDao(): InventoryDao
    /**
     * The migrations create tables such as search_excluded_weapon and search_empty_slot with ON
     * DELETE CASCADE on search_id. Deleting a row from search therefore also removes those child
     * rows.
     */
    abstract fun searchDao(): SearchDao
    /**
     * favorite_material is the newest table, added by MIGRATION_5_6 when upgrading to version 6.
     */
    abstract fun favoriteDao(): FavoriteDao
}
