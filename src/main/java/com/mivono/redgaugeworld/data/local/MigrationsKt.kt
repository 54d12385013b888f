/*
 * Upgrades an existing database one schema version at a time, from 1 to 6. Room runs the needed
 * steps in order, so a version-3 file runs 3→4, then 4→5, then 5→6. Each step must leave tables,
 * columns, keys and indexes exactly as Room expects from the current entity definitions. Room
 * checks the result after migrating and refuses to open the database on any mismatch.
 */
@file:JvmName("MigrationsKt")

package com.mivono.redgaugeworld.data.local

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * SQLite requires a default when adding a NOT NULL column to a table that may hold rows. Every
 * existing build therefore gets is_favorite = 0.
 */
val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `build` ADD COLUMN `is_favorite` INTEGER NOT NULL DEFAULT 0")
    }
}

/**
 * Creates four exclusion tables. Each row links one search to one weapon, augmented weapon, armor
 * piece or charm. Both foreign keys cascade, so deleting either the search or the referenced item
 * removes the exclusion row.
 */
val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            """CREATE TABLE IF NOT EXISTS `search_excluded_weapon` (
    `row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    `search_id` TEXT NOT NULL,
    `weapon_name` TEXT NOT NULL,
    FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE,
    FOREIGN KEY(`weapon_name`) REFERENCES `unlocked_weapon`(`weapon_name`) ON UPDATE NO ACTION ON DELETE CASCADE
)"""
        )
        // The index names follow the index_<table>_<column> form. They must match what the
        // entities declare, or the post-migration schema check fails. Each foreign-key column gets
        // its own index.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_weapon_search_id` ON `search_excluded_weapon` (`search_id`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_weapon_weapon_name` ON `search_excluded_weapon` (`weapon_name`)")

        db.execSQL(
            """CREATE TABLE IF NOT EXISTS `search_excluded_augmented_weapon` (
    `row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    `search_id` TEXT NOT NULL,
    `augmented_weapon_id` TEXT NOT NULL,
    FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE,
    FOREIGN KEY(`augmented_weapon_id`) REFERENCES `augmented_weapon`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE
)"""
        )
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_augmented_weapon_search_id` ON `search_excluded_augmented_weapon` (`search_id`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_augmented_weapon_augmented_weapon_id` ON `search_excluded_augmented_weapon` (`augmented_weapon_id`)")

        db.execSQL(
            """CREATE TABLE IF NOT EXISTS `search_excluded_armor` (
    `row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    `search_id` TEXT NOT NULL,
    `armor_name` TEXT NOT NULL,
    FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE,
    FOREIGN KEY(`armor_name`) REFERENCES `unlocked_armor`(`armor_name`) ON UPDATE NO ACTION ON DELETE CASCADE
)"""
        )
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_armor_search_id` ON `search_excluded_armor` (`search_id`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_armor_armor_name` ON `search_excluded_armor` (`armor_name`)")

        db.execSQL(
            """CREATE TABLE IF NOT EXISTS `search_excluded_charm` (
    `row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    `search_id` TEXT NOT NULL,
    `charm_name` TEXT NOT NULL,
    FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE,
    FOREIGN KEY(`charm_name`) REFERENCES `unlocked_charm`(`charm_name`) ON UPDATE NO ACTION ON DELETE CASCADE
)"""
        )
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_charm_search_id` ON `search_excluded_charm` (`search_id`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_charm_charm_name` ON `search_excluded_charm` (`charm_name`)")
    }
}

/**
 * Adds per-search rows of level and count. Several rows may share a search_id, since row_id is the
 * only key, and they are deleted along with their search.
 */
val MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            """CREATE TABLE IF NOT EXISTS `search_empty_slot` (
    `row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    `search_id` TEXT NOT NULL,
    `level` INTEGER NOT NULL,
    `count` INTEGER NOT NULL,
    FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE
)"""
        )
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_search_empty_slot_search_id` ON `search_empty_slot` (`search_id`)")
    }
}

val MIGRATION_4_5 = object : Migration(4, 5) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // The column is nullable and has no default, so every existing efa_config row gets NULL.
        db.execSQL("ALTER TABLE `efa_config` ADD COLUMN `weapon_state_id` TEXT")
    }
}

val MIGRATION_5_6 = object : Migration(5, 6) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // The primary key on material_name allows at most one row per name. The table has no
        // foreign key, so a favorite material is not tied to any other table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_material` (`material_name` TEXT NOT NULL, PRIMARY KEY(`material_name`))")
    }
}
