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

/**
 * Bump version and add a matching Migration whenever an entity or column changes. Room compares
 * the stored schema hash on open and throws on a mismatch. Version 6 is the target of
 * MIGRATION_5_6.
 */
@Database(
    entities = [
        Build::class,
        AugmentedWeaponStateEntity::class,
        EFAConfig::class,
        UnlockedWeapon::class,
        UnlockedArmor::class,
        UnlockedCharm::class,
        Search::class,
        SearchWantedWeapon::class,
        SearchWantedArmor::class,
        SearchSlotRequirement::class,
        SearchSkillRequirement::class,
        SearchExcludedWeapon::class,
        SearchExcludedAugmentedWeapon::class,
        SearchExcludedArmor::class,
        SearchExcludedCharm::class,
        SearchEmptySlot::class,
        FavoriteMaterial::class,
    ],
    version = 6,
    exportSchema = true,
)
/**
 * Registers UUID and Instant conversion for every entity and DAO here.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun buildDao(): BuildDao
    abstract fun augmentedWeaponDao(): AugmentedWeaponDao
    abstract fun efaConfigDao(): EFAConfigDao
    abstract fun inventoryDao(): InventoryDao
    abstract fun searchDao(): SearchDao
    abstract fun favoriteDao(): FavoriteDao
}
