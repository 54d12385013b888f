/*
 * Implements the app's Room database. It holds one lazily built instance of each DAO and supplies
 * the open delegate that creates, drops, validates and configures the SQLite schema at version 6.
 * It also registers every table for change tracking and for clearing. When Room opens the file, it
 * uses the delegate's version and hashes to decide between creating the schema with
 * createAllTables, migrating, or checking each table with onValidateSchema. On every open, onOpen
 * switches on foreign key enforcement, which the schema's cascade and set-null rules depend on,
 * and starts invalidation tracking. The same thirty table names appear in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables, so a change to
 * one entity has to be made in all of them.
 */
package com.mivono.redgaugeworld.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.mivono.redgaugeworld.data.local.dao.AugmentedWeaponDao
import com.mivono.redgaugeworld.data.local.dao.AugmentedWeaponDao_Impl
import com.mivono.redgaugeworld.data.local.dao.BuildDao
import com.mivono.redgaugeworld.data.local.dao.BuildDao_Impl
import com.mivono.redgaugeworld.data.local.dao.EFAConfigDao
import com.mivono.redgaugeworld.data.local.dao.EFAConfigDao_Impl
import com.mivono.redgaugeworld.data.local.dao.FavoriteDao
import com.mivono.redgaugeworld.data.local.dao.FavoriteDao_Impl
import com.mivono.redgaugeworld.data.local.dao.InventoryDao
import com.mivono.redgaugeworld.data.local.dao.InventoryDao_Impl
import com.mivono.redgaugeworld.data.local.dao.SearchDao
import com.mivono.redgaugeworld.data.local.dao.SearchDao_Impl
import kotlin.reflect.KClass

/**
 * Silences unchecked-cast, deprecation, redundant-projection and removal warnings for the whole
 * class, so calls into Room's API don't raise them here.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO field follows the same pattern: the instance is built on the first call to its
   * accessor and then reused, so all callers share one DAO per database object. Kotlin's default
   * lazy is synchronized, so two threads asking at the same moment still get a single instance.
   * Passing this hands the DAO the database it runs its statements through.
   */
  private val _inventoryDao: Lazy<InventoryDao> = lazy {
    InventoryDao_Impl(this)
  }

  private val _favoriteDao: Lazy<FavoriteDao> = lazy {
    FavoriteDao_Impl(this)
  }

  private val _augmentedWeaponDao: Lazy<AugmentedWeaponDao> = lazy {
    AugmentedWeaponDao_Impl(this)
  }

  private val _buildDao: Lazy<BuildDao> = lazy {
    BuildDao_Impl(this)
  }

  private val _eFAConfigDao: Lazy<EFAConfigDao> = lazy {
    EFAConfigDao_Impl(this)
  }

  private val _searchDao: Lazy<SearchDao> = lazy {
    SearchDao_Impl(this)
  }

  /**
   * Room asks for this delegate when it opens the database. It then compares the version and
   * identity hashes given here with what the file holds. From that comparison Room decides whether
   * to create the schema, run migrations, accept the file as it is, or check it table by table
   * with onValidateSchema.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // 6 is the schema version: a file whose stored version is lower makes Room look for migrations
    // up to 6. The first string is the identity hash that createAllTables writes into
    // room_master_table. The second is a legacy form that Room also accepts when it checks a
    // stored hash.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(6,
        "0eb02bafb76cff46a2d8310453cc7bdd", "0bf02e6898cc107049cdfda5089125d1") {
      // Runs when the database file is new, building the whole schema on the given connection.
      // Each statement uses IF NOT EXISTS, so running it against a file that already has some
      // tables skips those tables instead of failing. Parent tables need not come first: SQLite
      // checks a foreign key's target only when rows are written. That is why
      // favorite_augmented_weapon can be created before the augmented_weapon table it references.
      public override fun createAllTables(connection: SQLiteConnection) {
        // The three unlocked tables hold one row per name, with the name as primary key, so adding
        // a name that is already present causes a conflict rather than a second row. These tables
        // are also the parents of the manual and excluded search tables for armor, weapons and
        // charms.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `unlocked_armor` (`armor_name` TEXT NOT NULL, PRIMARY KEY(`armor_name`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `unlocked_weapon` (`weapon_name` TEXT NOT NULL, PRIMARY KEY(`weapon_name`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `unlocked_charm` (`charm_name` TEXT NOT NULL, PRIMARY KEY(`charm_name`))")
        // Keyed by decoration name with a count column, so each decoration has at most one row and
        // its quantity lives in count rather than in repeated rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `decoration_inventory` (`decoration_name` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`decoration_name`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorite_material` (`material_name` TEXT NOT NULL, PRIMARY KEY(`material_name`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorite_skill` (`skill_name` TEXT NOT NULL, PRIMARY KEY(`skill_name`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorite_weapon` (`weapon_name` TEXT NOT NULL, PRIMARY KEY(`weapon_name`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorite_armor_set` (`set_name` TEXT NOT NULL, PRIMARY KEY(`set_name`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorite_armor` (`armor_name` TEXT NOT NULL, PRIMARY KEY(`armor_name`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorite_decoration` (`decoration_name` TEXT NOT NULL, PRIMARY KEY(`decoration_name`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorite_charm` (`charm_name` TEXT NOT NULL, PRIMARY KEY(`charm_name`))")
        // The favorite's key is also a foreign key to augmented_weapon.id with ON DELETE CASCADE.
        // For example, deleting the augmented_weapon row with id X also deletes the favorite row
        // for X, so a favorite can never point at a missing weapon while foreign keys are on.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorite_augmented_weapon` (`augmented_weapon_id` TEXT NOT NULL, PRIMARY KEY(`augmented_weapon_id`), FOREIGN KEY(`augmented_weapon_id`) REFERENCES `augmented_weapon`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // config_json is stored as plain TEXT, so the schema accepts any string and does not check
        // its structure. The id is TEXT and is the primary key, so the code that inserts rows
        // supplies it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `augmented_weapon` (`id` TEXT NOT NULL, `weapon_name` TEXT NOT NULL, `config_json` TEXT NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Every equipment column and the EFA config link are nullable, so a build can be saved
        // with any slot left empty. The foreign key to efa_config uses ON DELETE SET NULL:
        // deleting config c1 keeps every build that used c1 and sets its efa_config_id to NULL.
        // is_favorite has DEFAULT 0, so an insert that leaves the column out stores 0.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `build` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `weapon_name` TEXT, `augmented_weapon_config_json` TEXT, `helm_name` TEXT, `chest_name` TEXT, `arm_name` TEXT, `waist_name` TEXT, `leg_name` TEXT, `charm_name` TEXT, `efa_config_id` TEXT, `is_favorite` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`), FOREIGN KEY(`efa_config_id`) REFERENCES `efa_config`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )")
        // The unique index on name makes SQLite reject a second build row with a name already in
        // use, unless the insert's own conflict clause says otherwise.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_build_name` ON `build` (`name`)")
        // Indexes the child side of the efa_config link. When a config is deleted, SQLite has to
        // find every build that points at it to set those links to NULL, and without this index it
        // would scan the whole build table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_build_efa_config_id` ON `build` (`efa_config_id`)")
        // Each decoration placed in a build is a separate row. row_id is AUTOINCREMENT, so SQLite
        // never hands out an id again, even after rows are deleted. Deleting a build cascades to
        // all of its decoration rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `build_decoration` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `build_id` TEXT NOT NULL, `decoration_name` TEXT NOT NULL, `equipment_type` TEXT NOT NULL, `slot_index` INTEGER NOT NULL, FOREIGN KEY(`build_id`) REFERENCES `build`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_build_decoration_build_id` ON `build_decoration` (`build_id`)")
        // efa_config is the parent of the uptime and item rows, and it is referenced by both build
        // and search. Its three JSON columns and weapon_state_id are nullable. The other columns
        // are NOT NULL, so an insert without them fails.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `efa_config` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `weapon_type` TEXT NOT NULL, `hitzone_source_json` TEXT NOT NULL, `is_wounded_part` INTEGER NOT NULL, `sharpness_config_json` TEXT, `motion_value_config_json` TEXT, `weapon_state_id` TEXT, PRIMARY KEY(`id`))")
        // Uptime rows store a REAL value per skill name and belong to one config. They are removed
        // with their config through ON DELETE CASCADE, unlike builds and searches, which only lose
        // their link.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `efa_config_uptime` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `config_id` TEXT NOT NULL, `skill_name` TEXT NOT NULL, `uptime` REAL NOT NULL, FOREIGN KEY(`config_id`) REFERENCES `efa_config`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_efa_config_uptime_config_id` ON `efa_config_uptime` (`config_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `efa_config_item` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `config_id` TEXT NOT NULL, `item_name` TEXT NOT NULL, FOREIGN KEY(`config_id`) REFERENCES `efa_config`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_efa_config_item_config_id` ON `efa_config_item` (`config_id`)")
        // A saved search row, keyed by a TEXT id. Its efa_config link behaves like the one in
        // build: deleting the config sets the link to NULL and keeps the search.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `weapon_type` TEXT NOT NULL, `result_limit` INTEGER NOT NULL, `efa_config_id` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`efa_config_id`) REFERENCES `efa_config`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )")
        // Search names are unique, just as build names are, so a second search with an existing
        // name is rejected unless the insert's conflict clause says otherwise.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_name` ON `search` (`name`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_efa_config_id` ON `search` (`efa_config_id`)")
        // This table and every search_* table after it cascade from search.id. Deleting search s1
        // therefore removes all of its target skills, resistances, empty-slot rules, and manual
        // and excluded choices in one statement. Each child table also has an index on search_id,
        // which keeps that cascade and any per-search lookup from scanning the whole table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_target_skill` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_id` TEXT NOT NULL, `skill_name` TEXT NOT NULL, `level` INTEGER NOT NULL, FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_target_skill_search_id` ON `search_target_skill` (`search_id`)")
        // One row per resistance limit of a search: resistance is stored as TEXT and minimum_value
        // as INTEGER, and both are required.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_resistance` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_id` TEXT NOT NULL, `resistance` TEXT NOT NULL, `minimum_value` INTEGER NOT NULL, FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_resistance_search_id` ON `search_resistance` (`search_id`)")
        // Each row pairs a slot level with a count for one search. Nothing in the schema limits
        // the range of either number.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_empty_slot` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_id` TEXT NOT NULL, `level` INTEGER NOT NULL, `count` INTEGER NOT NULL, FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_empty_slot_search_id` ON `search_empty_slot` (`search_id`)")
        // This table has two parents. search_id cascades from search, and armor_name must name a
        // row in unlocked_armor. While foreign keys are on, inserting an armor name that is not in
        // unlocked_armor fails. Deleting armor A from unlocked_armor removes A from every search's
        // manual list.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_manual_armor` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_id` TEXT NOT NULL, `part` TEXT NOT NULL, `armor_name` TEXT NOT NULL, FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`armor_name`) REFERENCES `unlocked_armor`(`armor_name`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_manual_armor_search_id` ON `search_manual_armor` (`search_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_manual_armor_armor_name` ON `search_manual_armor` (`armor_name`)")
        // Same shape as the manual armor table, checked against unlocked_weapon, so removing a
        // weapon from the unlocked list also drops it from every search that had chosen it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_manual_weapon` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_id` TEXT NOT NULL, `weapon_name` TEXT NOT NULL, FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`weapon_name`) REFERENCES `unlocked_weapon`(`weapon_name`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_manual_weapon_search_id` ON `search_manual_weapon` (`search_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_manual_weapon_weapon_name` ON `search_manual_weapon` (`weapon_name`)")
        // Manual augmented weapons point at augmented_weapon.id rather than at an unlocked list.
        // Deleting an augmented weapon therefore removes it from every search that picked it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_manual_augmented_weapon` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_id` TEXT NOT NULL, `augmented_weapon_id` TEXT NOT NULL, FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`augmented_weapon_id`) REFERENCES `augmented_weapon`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_manual_augmented_weapon_search_id` ON `search_manual_augmented_weapon` (`search_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_manual_augmented_weapon_augmented_weapon_id` ON `search_manual_augmented_weapon` (`augmented_weapon_id`)")
        // Manual charm choices must exist in unlocked_charm and disappear from searches when the
        // charm is removed from that table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_manual_charm` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_id` TEXT NOT NULL, `charm_name` TEXT NOT NULL, FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`charm_name`) REFERENCES `unlocked_charm`(`charm_name`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_manual_charm_search_id` ON `search_manual_charm` (`search_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_manual_charm_charm_name` ON `search_manual_charm` (`charm_name`)")
        // Excluded weapons use the same two foreign keys and the same two indexes as the manual
        // weapon table. The weapon_name index lets a delete from unlocked_weapon find the matching
        // exclusion rows without a full scan.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_excluded_weapon` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_id` TEXT NOT NULL, `weapon_name` TEXT NOT NULL, FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`weapon_name`) REFERENCES `unlocked_weapon`(`weapon_name`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_weapon_search_id` ON `search_excluded_weapon` (`search_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_weapon_weapon_name` ON `search_excluded_weapon` (`weapon_name`)")
        // Excluded augmented weapons cascade both from their search and from the augmented_weapon
        // row they name.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_excluded_augmented_weapon` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_id` TEXT NOT NULL, `augmented_weapon_id` TEXT NOT NULL, FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`augmented_weapon_id`) REFERENCES `augmented_weapon`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_augmented_weapon_search_id` ON `search_excluded_augmented_weapon` (`search_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_augmented_weapon_augmented_weapon_id` ON `search_excluded_augmented_weapon` (`augmented_weapon_id`)")
        // Excluded armor follows the manual armor pattern: the name must be in unlocked_armor, and
        // rows go away when either parent row is deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_excluded_armor` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_id` TEXT NOT NULL, `armor_name` TEXT NOT NULL, FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`armor_name`) REFERENCES `unlocked_armor`(`armor_name`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_armor_search_id` ON `search_excluded_armor` (`search_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_armor_armor_name` ON `search_excluded_armor` (`armor_name`)")
        // Excluded charms follow the same pattern against unlocked_charm. This is the last of the
        // thirty app tables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_excluded_charm` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_id` TEXT NOT NULL, `charm_name` TEXT NOT NULL, FOREIGN KEY(`search_id`) REFERENCES `search`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`charm_name`) REFERENCES `unlocked_charm`(`charm_name`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_charm_search_id` ON `search_excluded_charm` (`search_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_excluded_charm_charm_name` ON `search_excluded_charm` (`charm_name`)")
        // Room's own bookkeeping table, which holds the schema's identity hash. Room reads it back
        // on later opens to tell whether the file matches this schema.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE with a fixed id keeps exactly one row, so running this again
        // overwrites the hash instead of adding a row. The value is the same string as the
        // delegate's first hash. If the two ever differed, the next open would find a mismatch.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0eb02bafb76cff46a2d8310453cc7bdd')")
      }

      // Room calls this when it rebuilds the database rather than migrating it, for example under
      // a destructive fallback. It drops the thirty app tables but not room_master_table, and
      // their indexes go with them because SQLite drops a table's indexes together with the table.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `unlocked_armor`")
        connection.execSQL("DROP TABLE IF EXISTS `unlocked_weapon`")
        connection.execSQL("DROP TABLE IF EXISTS `unlocked_charm`")
        connection.execSQL("DROP TABLE IF EXISTS `decoration_inventory`")
        connection.execSQL("DROP TABLE IF EXISTS `favorite_material`")
        connection.execSQL("DROP TABLE IF EXISTS `favorite_skill`")
        connection.execSQL("DROP TABLE IF EXISTS `favorite_weapon`")
        connection.execSQL("DROP TABLE IF EXISTS `favorite_armor_set`")
        connection.execSQL("DROP TABLE IF EXISTS `favorite_armor`")
        connection.execSQL("DROP TABLE IF EXISTS `favorite_decoration`")
        connection.execSQL("DROP TABLE IF EXISTS `favorite_charm`")
        connection.execSQL("DROP TABLE IF EXISTS `favorite_augmented_weapon`")
        connection.execSQL("DROP TABLE IF EXISTS `augmented_weapon`")
        connection.execSQL("DROP TABLE IF EXISTS `build`")
        connection.execSQL("DROP TABLE IF EXISTS `build_decoration`")
        connection.execSQL("DROP TABLE IF EXISTS `efa_config`")
        connection.execSQL("DROP TABLE IF EXISTS `efa_config_uptime`")
        connection.execSQL("DROP TABLE IF EXISTS `efa_config_item`")
        connection.execSQL("DROP TABLE IF EXISTS `search`")
        connection.execSQL("DROP TABLE IF EXISTS `search_target_skill`")
        connection.execSQL("DROP TABLE IF EXISTS `search_resistance`")
        connection.execSQL("DROP TABLE IF EXISTS `search_empty_slot`")
        connection.execSQL("DROP TABLE IF EXISTS `search_manual_armor`")
        connection.execSQL("DROP TABLE IF EXISTS `search_manual_weapon`")
        connection.execSQL("DROP TABLE IF EXISTS `search_manual_augmented_weapon`")
        connection.execSQL("DROP TABLE IF EXISTS `search_manual_charm`")
        connection.execSQL("DROP TABLE IF EXISTS `search_excluded_weapon`")
        connection.execSQL("DROP TABLE IF EXISTS `search_excluded_augmented_weapon`")
        connection.execSQL("DROP TABLE IF EXISTS `search_excluded_armor`")
        connection.execSQL("DROP TABLE IF EXISTS `search_excluded_charm`")
      }

      // Runs on every open, after any creation, migration or validation has finished. Both steps
      // apply to the given connection.
      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Prepares change tracking on this connection, so writes to the tables listed in
        // createInvalidationTracker can notify observers of those tables.
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration steps and removes the triggers Room uses to keep
      // full-text-search tables in sync, so that migrations can change tables freely.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Nothing is done after migrations here, but Room still validates the resulting schema with
      // onValidateSchema.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks that each of the thirty tables on disk matches the schema that createAllTables
      // would build. Every table block works the same way: build the expected TableInfo, read the
      // actual one from the connection, and compare. It returns a failure for the first table that
      // differs, so tables after it are not checked in that run.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // The expected columns are keyed by name, so the order of put calls does not matter, but
        // every column name, type and flag must match the CREATE TABLE text exactly.
        val _columnsUnlockedArmor: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are the column name, its declared type, whether it is NOT NULL, its
        // position in the primary key (1 for the only key column, 0 for all others), and its
        // default value, null meaning no default.
        _columnsUnlockedArmor.put("armor_name", TableInfo.Column("armor_name", "TEXT", true, 1,
            null, 1))
        val _foreignKeysUnlockedArmor: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUnlockedArmor: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUnlockedArmor: TableInfo = TableInfo("unlocked_armor", _columnsUnlockedArmor,
            _foreignKeysUnlockedArmor, _indicesUnlockedArmor)
        // Reads the table's actual columns, foreign keys and indexes from the open connection, so
        // the comparison reflects the file as it is, including changes made by migrations.
        val _existingUnlockedArmor: TableInfo = read(connection, "unlocked_armor")
        // TableInfo equality covers columns, foreign keys and indexes together. For example, a
        // migration that left count nullable in decoration_inventory would fail here even if every
        // row holds a value.
        if (!_infoUnlockedArmor.equals(_existingUnlockedArmor)) {
          // The failure text names the table and its entity class, then prints the expected
          // definition followed by the found one. Room reports that text when validation fails, so
          // a broken migration shows exactly which part differs.
          return ValidationResult(false, """
              |unlocked_armor(com.mivono.redgaugeworld.data.local.entity.UnlockedArmorEntity).
              | Expected:
              |""".trimMargin() + _infoUnlockedArmor + """
              |
              | Found:
              |""".trimMargin() + _existingUnlockedArmor)
        }
        val _columnsUnlockedWeapon: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUnlockedWeapon.put("weapon_name", TableInfo.Column("weapon_name", "TEXT", true, 1,
            null, 1))
        val _foreignKeysUnlockedWeapon: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUnlockedWeapon: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUnlockedWeapon: TableInfo = TableInfo("unlocked_weapon", _columnsUnlockedWeapon,
            _foreignKeysUnlockedWeapon, _indicesUnlockedWeapon)
        val _existingUnlockedWeapon: TableInfo = read(connection, "unlocked_weapon")
        if (!_infoUnlockedWeapon.equals(_existingUnlockedWeapon)) {
          return ValidationResult(false, """
              |unlocked_weapon(com.mivono.redgaugeworld.data.local.entity.UnlockedWeaponEntity).
              | Expected:
              |""".trimMargin() + _infoUnlockedWeapon + """
              |
              | Found:
              |""".trimMargin() + _existingUnlockedWeapon)
        }
        val _columnsUnlockedCharm: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUnlockedCharm.put("charm_name", TableInfo.Column("charm_name", "TEXT", true, 1,
            null, 1))
        val _foreignKeysUnlockedCharm: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUnlockedCharm: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUnlockedCharm: TableInfo = TableInfo("unlocked_charm", _columnsUnlockedCharm,
            _foreignKeysUnlockedCharm, _indicesUnlockedCharm)
        val _existingUnlockedCharm: TableInfo = read(connection, "unlocked_charm")
        if (!_infoUnlockedCharm.equals(_existingUnlockedCharm)) {
          return ValidationResult(false, """
              |unlocked_charm(com.mivono.redgaugeworld.data.local.entity.UnlockedCharmEntity).
              | Expected:
              |""".trimMargin() + _infoUnlockedCharm + """
              |
              | Found:
              |""".trimMargin() + _existingUnlockedCharm)
        }
        // Two columns are expected here. decoration_name is the primary key at position 1, while
        // count is NOT NULL but outside the key, at position 0.
        val _columnsDecorationInventory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDecorationInventory.put("decoration_name", TableInfo.Column("decoration_name",
            "TEXT", true, 1, null, 1))
        // count must be declared INTEGER: a migration that declared it with another type name
        // would fail validation even if the stored values were the same.
        _columnsDecorationInventory.put("count", TableInfo.Column("count", "INTEGER", true, 0, null,
            1))
        val _foreignKeysDecorationInventory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDecorationInventory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDecorationInventory: TableInfo = TableInfo("decoration_inventory",
            _columnsDecorationInventory, _foreignKeysDecorationInventory,
            _indicesDecorationInventory)
        val _existingDecorationInventory: TableInfo = read(connection, "decoration_inventory")
        if (!_infoDecorationInventory.equals(_existingDecorationInventory)) {
          return ValidationResult(false, """
              |decoration_inventory(com.mivono.redgaugeworld.data.local.entity.DecorationInventoryEntity).
              | Expected:
              |""".trimMargin() + _infoDecorationInventory + """
              |
              | Found:
              |""".trimMargin() + _existingDecorationInventory)
        }
        val _columnsFavoriteMaterial: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavoriteMaterial.put("material_name", TableInfo.Column("material_name", "TEXT",
            true, 1, null, 1))
        val _foreignKeysFavoriteMaterial: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavoriteMaterial: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavoriteMaterial: TableInfo = TableInfo("favorite_material",
            _columnsFavoriteMaterial, _foreignKeysFavoriteMaterial, _indicesFavoriteMaterial)
        val _existingFavoriteMaterial: TableInfo = read(connection, "favorite_material")
        if (!_infoFavoriteMaterial.equals(_existingFavoriteMaterial)) {
          return ValidationResult(false, """
              |favorite_material(com.mivono.redgaugeworld.data.local.entity.FavoriteMaterialEntity).
              | Expected:
              |""".trimMargin() + _infoFavoriteMaterial + """
              |
              | Found:
              |""".trimMargin() + _existingFavoriteMaterial)
        }
        val _columnsFavoriteSkill: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavoriteSkill.put("skill_name", TableInfo.Column("skill_name", "TEXT", true, 1,
            null, 1))
        val _foreignKeysFavoriteSkill: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavoriteSkill: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavoriteSkill: TableInfo = TableInfo("favorite_skill", _columnsFavoriteSkill,
            _foreignKeysFavoriteSkill, _indicesFavoriteSkill)
        val _existingFavoriteSkill: TableInfo = read(connection, "favorite_skill")
        if (!_infoFavoriteSkill.equals(_existingFavoriteSkill)) {
          return ValidationResult(false, """
              |favorite_skill(com.mivono.redgaugeworld.data.local.entity.FavoriteSkillEntity).
              | Expected:
              |""".trimMargin() + _infoFavoriteSkill + """
              |
              | Found:
              |""".trimMargin() + _existingFavoriteSkill)
        }
        val _columnsFavoriteWeapon: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavoriteWeapon.put("weapon_name", TableInfo.Column("weapon_name", "TEXT", true, 1,
            null, 1))
        val _foreignKeysFavoriteWeapon: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavoriteWeapon: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavoriteWeapon: TableInfo = TableInfo("favorite_weapon", _columnsFavoriteWeapon,
            _foreignKeysFavoriteWeapon, _indicesFavoriteWeapon)
        val _existingFavoriteWeapon: TableInfo = read(connection, "favorite_weapon")
        if (!_infoFavoriteWeapon.equals(_existingFavoriteWeapon)) {
          return ValidationResult(false, """
              |favorite_weapon(com.mivono.redgaugeworld.data.local.entity.FavoriteWeaponEntity).
              | Expected:
              |""".trimMargin() + _infoFavoriteWeapon + """
              |
              | Found:
              |""".trimMargin() + _existingFavoriteWeapon)
        }
        val _columnsFavoriteArmorSet: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavoriteArmorSet.put("set_name", TableInfo.Column("set_name", "TEXT", true, 1, null,
            1))
        val _foreignKeysFavoriteArmorSet: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavoriteArmorSet: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavoriteArmorSet: TableInfo = TableInfo("favorite_armor_set",
            _columnsFavoriteArmorSet, _foreignKeysFavoriteArmorSet, _indicesFavoriteArmorSet)
        val _existingFavoriteArmorSet: TableInfo = read(connection, "favorite_armor_set")
        if (!_infoFavoriteArmorSet.equals(_existingFavoriteArmorSet)) {
          return ValidationResult(false, """
              |favorite_armor_set(com.mivono.redgaugeworld.data.local.entity.FavoriteArmorSetEntity).
              | Expected:
              |""".trimMargin() + _infoFavoriteArmorSet + """
              |
              | Found:
              |""".trimMargin() + _existingFavoriteArmorSet)
        }
        val _columnsFavoriteArmor: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavoriteArmor.put("armor_name", TableInfo.Column("armor_name", "TEXT", true, 1,
            null, 1))
        val _foreignKeysFavoriteArmor: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavoriteArmor: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavoriteArmor: TableInfo = TableInfo("favorite_armor", _columnsFavoriteArmor,
            _foreignKeysFavoriteArmor, _indicesFavoriteArmor)
        val _existingFavoriteArmor: TableInfo = read(connection, "favorite_armor")
        if (!_infoFavoriteArmor.equals(_existingFavoriteArmor)) {
          return ValidationResult(false, """
              |favorite_armor(com.mivono.redgaugeworld.data.local.entity.FavoriteArmorEntity).
              | Expected:
              |""".trimMargin() + _infoFavoriteArmor + """
              |
              | Found:
              |""".trimMargin() + _existingFavoriteArmor)
        }
        val _columnsFavoriteDecoration: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavoriteDecoration.put("decoration_name", TableInfo.Column("decoration_name", "TEXT",
            true, 1, null, 1))
        val _foreignKeysFavoriteDecoration: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavoriteDecoration: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavoriteDecoration: TableInfo = TableInfo("favorite_decoration",
            _columnsFavoriteDecoration, _foreignKeysFavoriteDecoration, _indicesFavoriteDecoration)
        val _existingFavoriteDecoration: TableInfo = read(connection, "favorite_decoration")
        if (!_infoFavoriteDecoration.equals(_existingFavoriteDecoration)) {
          return ValidationResult(false, """
              |favorite_decoration(com.mivono.redgaugeworld.data.local.entity.FavoriteDecorationEntity).
              | Expected:
              |""".trimMargin() + _infoFavoriteDecoration + """
              |
              | Found:
              |""".trimMargin() + _existingFavoriteDecoration)
        }
        val _columnsFavoriteCharm: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavoriteCharm.put("charm_name", TableInfo.Column("charm_name", "TEXT", true, 1,
            null, 1))
        val _foreignKeysFavoriteCharm: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavoriteCharm: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavoriteCharm: TableInfo = TableInfo("favorite_charm", _columnsFavoriteCharm,
            _foreignKeysFavoriteCharm, _indicesFavoriteCharm)
        val _existingFavoriteCharm: TableInfo = read(connection, "favorite_charm")
        if (!_infoFavoriteCharm.equals(_existingFavoriteCharm)) {
          return ValidationResult(false, """
              |favorite_charm(com.mivono.redgaugeworld.data.local.entity.FavoriteCharmEntity).
              | Expected:
              |""".trimMargin() + _infoFavoriteCharm + """
              |
              | Found:
              |""".trimMargin() + _existingFavoriteCharm)
        }
        // The only column is both the primary key and the foreign key column, matching the CREATE
        // TABLE text for favorite_augmented_weapon.
        val _columnsFavoriteAugmentedWeapon: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavoriteAugmentedWeapon.put("augmented_weapon_id",
            TableInfo.Column("augmented_weapon_id", "TEXT", true, 1, null, 1))
        val _foreignKeysFavoriteAugmentedWeapon: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The ForeignKey arguments are the referenced table, the delete action, the update action,
        // the local columns and the referenced columns. Here that gives a delete of
        // augmented_weapon cascading, with updates left as NO ACTION.
        _foreignKeysFavoriteAugmentedWeapon.add(TableInfo.ForeignKey("augmented_weapon", "CASCADE",
            "NO ACTION", listOf("augmented_weapon_id"), listOf("id")))
        val _indicesFavoriteAugmentedWeapon: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavoriteAugmentedWeapon: TableInfo = TableInfo("favorite_augmented_weapon",
            _columnsFavoriteAugmentedWeapon, _foreignKeysFavoriteAugmentedWeapon,
            _indicesFavoriteAugmentedWeapon)
        val _existingFavoriteAugmentedWeapon: TableInfo = read(connection,
            "favorite_augmented_weapon")
        if (!_infoFavoriteAugmentedWeapon.equals(_existingFavoriteAugmentedWeapon)) {
          return ValidationResult(false, """
              |favorite_augmented_weapon(com.mivono.redgaugeworld.data.local.entity.FavoriteAugmentedWeaponEntity).
              | Expected:
              |""".trimMargin() + _infoFavoriteAugmentedWeapon + """
              |
              | Found:
              |""".trimMargin() + _existingFavoriteAugmentedWeapon)
        }
        // Four NOT NULL columns with only id in the key; create_time is the one INTEGER column.
        val _columnsAugmentedWeapon: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAugmentedWeapon.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsAugmentedWeapon.put("weapon_name", TableInfo.Column("weapon_name", "TEXT", true, 0,
            null, 1))
        _columnsAugmentedWeapon.put("config_json", TableInfo.Column("config_json", "TEXT", true, 0,
            null, 1))
        _columnsAugmentedWeapon.put("create_time", TableInfo.Column("create_time", "INTEGER", true,
            0, null, 1))
        val _foreignKeysAugmentedWeapon: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAugmentedWeapon: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAugmentedWeapon: TableInfo = TableInfo("augmented_weapon", _columnsAugmentedWeapon,
            _foreignKeysAugmentedWeapon, _indicesAugmentedWeapon)
        val _existingAugmentedWeapon: TableInfo = read(connection, "augmented_weapon")
        if (!_infoAugmentedWeapon.equals(_existingAugmentedWeapon)) {
          return ValidationResult(false, """
              |augmented_weapon(com.mivono.redgaugeworld.data.local.entity.AugmentedWeaponEntity).
              | Expected:
              |""".trimMargin() + _infoAugmentedWeapon + """
              |
              | Found:
              |""".trimMargin() + _existingAugmentedWeapon)
        }
        // Nine of the twelve build columns are expected to be nullable (notNull false). A
        // migration that made any of them NOT NULL would fail here.
        val _columnsBuild: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBuild.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsBuild.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsBuild.put("weapon_name", TableInfo.Column("weapon_name", "TEXT", false, 0, null, 1))
        _columnsBuild.put("augmented_weapon_config_json",
            TableInfo.Column("augmented_weapon_config_json", "TEXT", false, 0, null, 1))
        _columnsBuild.put("helm_name", TableInfo.Column("helm_name", "TEXT", false, 0, null, 1))
        _columnsBuild.put("chest_name", TableInfo.Column("chest_name", "TEXT", false, 0, null, 1))
        _columnsBuild.put("arm_name", TableInfo.Column("arm_name", "TEXT", false, 0, null, 1))
        _columnsBuild.put("waist_name", TableInfo.Column("waist_name", "TEXT", false, 0, null, 1))
        _columnsBuild.put("leg_name", TableInfo.Column("leg_name", "TEXT", false, 0, null, 1))
        _columnsBuild.put("charm_name", TableInfo.Column("charm_name", "TEXT", false, 0, null, 1))
        _columnsBuild.put("efa_config_id", TableInfo.Column("efa_config_id", "TEXT", false, 0, null,
            1))
        // The expected default is the string "0", which matches DEFAULT 0 in the CREATE TABLE
        // text. A migration that added is_favorite without that default would produce a table that
        // fails this check.
        _columnsBuild.put("is_favorite", TableInfo.Column("is_favorite", "INTEGER", true, 0, "0",
            1))
        val _foreignKeysBuild: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Expects ON DELETE SET NULL for the efa_config link, the same action that the search
        // table's link uses.
        _foreignKeysBuild.add(TableInfo.ForeignKey("efa_config", "SET NULL", "NO ACTION",
            listOf("efa_config_id"), listOf("id")))
        val _indicesBuild: MutableSet<TableInfo.Index> = mutableSetOf()
        // The Index arguments are the index name, whether it is unique, its columns and their sort
        // orders. ASC is expected because the CREATE INDEX statements give no order. Here true
        // mirrors CREATE UNIQUE INDEX on build.name.
        _indicesBuild.add(TableInfo.Index("index_build_name", true, listOf("name"),
            listOf("ASC")))
        // A non-unique index that has to exist with exactly this name: an index with the same
        // column but a different name would not match.
        _indicesBuild.add(TableInfo.Index("index_build_efa_config_id", false,
            listOf("efa_config_id"), listOf("ASC")))
        val _infoBuild: TableInfo = TableInfo("build", _columnsBuild, _foreignKeysBuild,
            _indicesBuild)
        val _existingBuild: TableInfo = read(connection, "build")
        if (!_infoBuild.equals(_existingBuild)) {
          return ValidationResult(false, """
              |build(com.mivono.redgaugeworld.data.local.entity.BuildEntity).
              | Expected:
              |""".trimMargin() + _infoBuild + """
              |
              | Found:
              |""".trimMargin() + _existingBuild)
        }
        // row_id is expected as an INTEGER primary key. The other four columns are all required.
        val _columnsBuildDecoration: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBuildDecoration.put("row_id", TableInfo.Column("row_id", "INTEGER", true, 1, null,
            1))
        _columnsBuildDecoration.put("build_id", TableInfo.Column("build_id", "TEXT", true, 0, null,
            1))
        _columnsBuildDecoration.put("decoration_name", TableInfo.Column("decoration_name", "TEXT",
            true, 0, null, 1))
        _columnsBuildDecoration.put("equipment_type", TableInfo.Column("equipment_type", "TEXT",
            true, 0, null, 1))
        _columnsBuildDecoration.put("slot_index", TableInfo.Column("slot_index", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysBuildDecoration: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Decoration rows are expected to cascade on delete from their build.
        _foreignKeysBuildDecoration.add(TableInfo.ForeignKey("build", "CASCADE", "NO ACTION",
            listOf("build_id"), listOf("id")))
        val _indicesBuildDecoration: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesBuildDecoration.add(TableInfo.Index("index_build_decoration_build_id", false,
            listOf("build_id"), listOf("ASC")))
        val _infoBuildDecoration: TableInfo = TableInfo("build_decoration", _columnsBuildDecoration,
            _foreignKeysBuildDecoration, _indicesBuildDecoration)
        val _existingBuildDecoration: TableInfo = read(connection, "build_decoration")
        if (!_infoBuildDecoration.equals(_existingBuildDecoration)) {
          return ValidationResult(false, """
              |build_decoration(com.mivono.redgaugeworld.data.local.entity.BuildDecorationEntity).
              | Expected:
              |""".trimMargin() + _infoBuildDecoration + """
              |
              | Found:
              |""".trimMargin() + _existingBuildDecoration)
        }
        // Four nullable columns are expected: the sharpness and motion value JSON and the weapon
        // state id. The first five columns are all NOT NULL.
        val _columnsEfaConfig: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEfaConfig.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsEfaConfig.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsEfaConfig.put("weapon_type", TableInfo.Column("weapon_type", "TEXT", true, 0, null,
            1))
        _columnsEfaConfig.put("hitzone_source_json", TableInfo.Column("hitzone_source_json", "TEXT",
            true, 0, null, 1))
        _columnsEfaConfig.put("is_wounded_part", TableInfo.Column("is_wounded_part", "INTEGER",
            true, 0, null, 1))
        _columnsEfaConfig.put("sharpness_config_json",
            TableInfo.Column("sharpness_config_json", "TEXT", false, 0, null, 1))
        _columnsEfaConfig.put("motion_value_config_json",
            TableInfo.Column("motion_value_config_json", "TEXT", false, 0, null, 1))
        _columnsEfaConfig.put("weapon_state_id", TableInfo.Column("weapon_state_id", "TEXT", false,
            0, null, 1))
        val _foreignKeysEfaConfig: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEfaConfig: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEfaConfig: TableInfo = TableInfo("efa_config", _columnsEfaConfig,
            _foreignKeysEfaConfig, _indicesEfaConfig)
        val _existingEfaConfig: TableInfo = read(connection, "efa_config")
        if (!_infoEfaConfig.equals(_existingEfaConfig)) {
          return ValidationResult(false, """
              |efa_config(com.mivono.redgaugeworld.data.local.entity.EFAConfigEntity).
              | Expected:
              |""".trimMargin() + _infoEfaConfig + """
              |
              | Found:
              |""".trimMargin() + _existingEfaConfig)
        }
        val _columnsEfaConfigUptime: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEfaConfigUptime.put("row_id", TableInfo.Column("row_id", "INTEGER", true, 1, null,
            1))
        _columnsEfaConfigUptime.put("config_id", TableInfo.Column("config_id", "TEXT", true, 0,
            null, 1))
        _columnsEfaConfigUptime.put("skill_name", TableInfo.Column("skill_name", "TEXT", true, 0,
            null, 1))
        // uptime has to be declared REAL: with a different declared type, the table would fail
        // this check.
        _columnsEfaConfigUptime.put("uptime", TableInfo.Column("uptime", "REAL", true, 0, null, 1))
        val _foreignKeysEfaConfigUptime: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Both efa_config children, uptime and item, are expected to cascade from the config's id.
        _foreignKeysEfaConfigUptime.add(TableInfo.ForeignKey("efa_config", "CASCADE", "NO ACTION",
            listOf("config_id"), listOf("id")))
        val _indicesEfaConfigUptime: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesEfaConfigUptime.add(TableInfo.Index("index_efa_config_uptime_config_id", false,
            listOf("config_id"), listOf("ASC")))
        val _infoEfaConfigUptime: TableInfo = TableInfo("efa_config_uptime",
            _columnsEfaConfigUptime, _foreignKeysEfaConfigUptime, _indicesEfaConfigUptime)
        val _existingEfaConfigUptime: TableInfo = read(connection, "efa_config_uptime")
        if (!_infoEfaConfigUptime.equals(_existingEfaConfigUptime)) {
          return ValidationResult(false, """
              |efa_config_uptime(com.mivono.redgaugeworld.data.local.entity.EFAConfigUptimeEntity).
              | Expected:
              |""".trimMargin() + _infoEfaConfigUptime + """
              |
              | Found:
              |""".trimMargin() + _existingEfaConfigUptime)
        }
        val _columnsEfaConfigItem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEfaConfigItem.put("row_id", TableInfo.Column("row_id", "INTEGER", true, 1, null, 1))
        _columnsEfaConfigItem.put("config_id", TableInfo.Column("config_id", "TEXT", true, 0, null,
            1))
        _columnsEfaConfigItem.put("item_name", TableInfo.Column("item_name", "TEXT", true, 0, null,
            1))
        val _foreignKeysEfaConfigItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysEfaConfigItem.add(TableInfo.ForeignKey("efa_config", "CASCADE", "NO ACTION",
            listOf("config_id"), listOf("id")))
        val _indicesEfaConfigItem: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesEfaConfigItem.add(TableInfo.Index("index_efa_config_item_config_id", false,
            listOf("config_id"), listOf("ASC")))
        val _infoEfaConfigItem: TableInfo = TableInfo("efa_config_item", _columnsEfaConfigItem,
            _foreignKeysEfaConfigItem, _indicesEfaConfigItem)
        val _existingEfaConfigItem: TableInfo = read(connection, "efa_config_item")
        if (!_infoEfaConfigItem.equals(_existingEfaConfigItem)) {
          return ValidationResult(false, """
              |efa_config_item(com.mivono.redgaugeworld.data.local.entity.EFAConfigItemEntity).
              | Expected:
              |""".trimMargin() + _infoEfaConfigItem + """
              |
              | Found:
              |""".trimMargin() + _existingEfaConfigItem)
        }
        // Five columns are expected. Only efa_config_id may be NULL, which is what lets a deleted
        // config leave its searches in place.
        val _columnsSearch: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearch.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsSearch.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsSearch.put("weapon_type", TableInfo.Column("weapon_type", "TEXT", true, 0, null, 1))
        _columnsSearch.put("result_limit", TableInfo.Column("result_limit", "INTEGER", true, 0, null,
            1))
        _columnsSearch.put("efa_config_id", TableInfo.Column("efa_config_id", "TEXT", false, 0,
            null, 1))
        val _foreignKeysSearch: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The same SET NULL rule as for build: searches outlive the EFA config they pointed at.
        _foreignKeysSearch.add(TableInfo.ForeignKey("efa_config", "SET NULL", "NO ACTION",
            listOf("efa_config_id"), listOf("id")))
        val _indicesSearch: MutableSet<TableInfo.Index> = mutableSetOf()
        // A unique index on name, with the name index_search_name that createAllTables uses.
        _indicesSearch.add(TableInfo.Index("index_search_name", true, listOf("name"),
            listOf("ASC")))
        _indicesSearch.add(TableInfo.Index("index_search_efa_config_id", false,
            listOf("efa_config_id"), listOf("ASC")))
        val _infoSearch: TableInfo = TableInfo("search", _columnsSearch, _foreignKeysSearch,
            _indicesSearch)
        val _existingSearch: TableInfo = read(connection, "search")
        if (!_infoSearch.equals(_existingSearch)) {
          return ValidationResult(false, """
              |search(com.mivono.redgaugeworld.data.local.entity.SearchEntity).
              | Expected:
              |""".trimMargin() + _infoSearch + """
              |
              | Found:
              |""".trimMargin() + _existingSearch)
        }
        // Target skills are expected to have a required skill name and an INTEGER level, both
        // outside the primary key.
        val _columnsSearchTargetSkill: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearchTargetSkill.put("row_id", TableInfo.Column("row_id", "INTEGER", true, 1, null,
            1))
        _columnsSearchTargetSkill.put("search_id", TableInfo.Column("search_id", "TEXT", true, 0,
            null, 1))
        _columnsSearchTargetSkill.put("skill_name", TableInfo.Column("skill_name", "TEXT", true, 0,
            null, 1))
        _columnsSearchTargetSkill.put("level", TableInfo.Column("level", "INTEGER", true, 0, null,
            1))
        val _foreignKeysSearchTargetSkill: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSearchTargetSkill.add(TableInfo.ForeignKey("search", "CASCADE", "NO ACTION",
            listOf("search_id"), listOf("id")))
        val _indicesSearchTargetSkill: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSearchTargetSkill.add(TableInfo.Index("index_search_target_skill_search_id", false,
            listOf("search_id"), listOf("ASC")))
        val _infoSearchTargetSkill: TableInfo = TableInfo("search_target_skill",
            _columnsSearchTargetSkill, _foreignKeysSearchTargetSkill, _indicesSearchTargetSkill)
        val _existingSearchTargetSkill: TableInfo = read(connection, "search_target_skill")
        if (!_infoSearchTargetSkill.equals(_existingSearchTargetSkill)) {
          return ValidationResult(false, """
              |search_target_skill(com.mivono.redgaugeworld.data.local.entity.SearchTargetSkillEntity).
              | Expected:
              |""".trimMargin() + _infoSearchTargetSkill + """
              |
              | Found:
              |""".trimMargin() + _existingSearchTargetSkill)
        }
        val _columnsSearchResistance: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearchResistance.put("row_id", TableInfo.Column("row_id", "INTEGER", true, 1, null,
            1))
        _columnsSearchResistance.put("search_id", TableInfo.Column("search_id", "TEXT", true, 0,
            null, 1))
        _columnsSearchResistance.put("resistance", TableInfo.Column("resistance", "TEXT", true, 0,
            null, 1))
        _columnsSearchResistance.put("minimum_value", TableInfo.Column("minimum_value", "INTEGER",
            true, 0, null, 1))
        val _foreignKeysSearchResistance: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Like every search child table, this one expects a single cascading foreign key to
        // search.id, plus an index on search_id.
        _foreignKeysSearchResistance.add(TableInfo.ForeignKey("search", "CASCADE", "NO ACTION",
            listOf("search_id"), listOf("id")))
        val _indicesSearchResistance: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSearchResistance.add(TableInfo.Index("index_search_resistance_search_id", false,
            listOf("search_id"), listOf("ASC")))
        val _infoSearchResistance: TableInfo = TableInfo("search_resistance",
            _columnsSearchResistance, _foreignKeysSearchResistance, _indicesSearchResistance)
        val _existingSearchResistance: TableInfo = read(connection, "search_resistance")
        if (!_infoSearchResistance.equals(_existingSearchResistance)) {
          return ValidationResult(false, """
              |search_resistance(com.mivono.redgaugeworld.data.local.entity.SearchResistanceEntity).
              | Expected:
              |""".trimMargin() + _infoSearchResistance + """
              |
              | Found:
              |""".trimMargin() + _existingSearchResistance)
        }
        val _columnsSearchEmptySlot: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearchEmptySlot.put("row_id", TableInfo.Column("row_id", "INTEGER", true, 1, null,
            1))
        _columnsSearchEmptySlot.put("search_id", TableInfo.Column("search_id", "TEXT", true, 0,
            null, 1))
        // Both level and count are expected as required INTEGER columns.
        _columnsSearchEmptySlot.put("level", TableInfo.Column("level", "INTEGER", true, 0, null, 1))
        _columnsSearchEmptySlot.put("count", TableInfo.Column("count", "INTEGER", true, 0, null, 1))
        val _foreignKeysSearchEmptySlot: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSearchEmptySlot.add(TableInfo.ForeignKey("search", "CASCADE", "NO ACTION",
            listOf("search_id"), listOf("id")))
        val _indicesSearchEmptySlot: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSearchEmptySlot.add(TableInfo.Index("index_search_empty_slot_search_id", false,
            listOf("search_id"), listOf("ASC")))
        val _infoSearchEmptySlot: TableInfo = TableInfo("search_empty_slot", _columnsSearchEmptySlot,
            _foreignKeysSearchEmptySlot, _indicesSearchEmptySlot)
        val _existingSearchEmptySlot: TableInfo = read(connection, "search_empty_slot")
        if (!_infoSearchEmptySlot.equals(_existingSearchEmptySlot)) {
          return ValidationResult(false, """
              |search_empty_slot(com.mivono.redgaugeworld.data.local.entity.SearchEmptySlotEntity).
              | Expected:
              |""".trimMargin() + _infoSearchEmptySlot + """
              |
              | Found:
              |""".trimMargin() + _existingSearchEmptySlot)
        }
        // Manual armor expects a required part column next to the armor name. Only this manual
        // table has such an extra column.
        val _columnsSearchManualArmor: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearchManualArmor.put("row_id", TableInfo.Column("row_id", "INTEGER", true, 1, null,
            1))
        _columnsSearchManualArmor.put("search_id", TableInfo.Column("search_id", "TEXT", true, 0,
            null, 1))
        _columnsSearchManualArmor.put("part", TableInfo.Column("part", "TEXT", true, 0, null, 1))
        _columnsSearchManualArmor.put("armor_name", TableInfo.Column("armor_name", "TEXT", true, 0,
            null, 1))
        val _foreignKeysSearchManualArmor: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // This table needs two foreign keys. Because they are held in a set, the order in which
        // they are added does not affect the comparison.
        _foreignKeysSearchManualArmor.add(TableInfo.ForeignKey("search", "CASCADE", "NO ACTION",
            listOf("search_id"), listOf("id")))
        // The second key ties armor_name to unlocked_armor, so the list of unlocked armor controls
        // which armor a search may pin.
        _foreignKeysSearchManualArmor.add(TableInfo.ForeignKey("unlocked_armor", "CASCADE",
            "NO ACTION", listOf("armor_name"), listOf("armor_name")))
        val _indicesSearchManualArmor: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSearchManualArmor.add(TableInfo.Index("index_search_manual_armor_search_id", false,
            listOf("search_id"), listOf("ASC")))
        _indicesSearchManualArmor.add(TableInfo.Index("index_search_manual_armor_armor_name", false,
            listOf("armor_name"), listOf("ASC")))
        val _infoSearchManualArmor: TableInfo = TableInfo("search_manual_armor",
            _columnsSearchManualArmor, _foreignKeysSearchManualArmor, _indicesSearchManualArmor)
        val _existingSearchManualArmor: TableInfo = read(connection, "search_manual_armor")
        if (!_infoSearchManualArmor.equals(_existingSearchManualArmor)) {
          return ValidationResult(false, """
              |search_manual_armor(com.mivono.redgaugeworld.data.local.entity.SearchManualArmorEntity).
              | Expected:
              |""".trimMargin() + _infoSearchManualArmor + """
              |
              | Found:
              |""".trimMargin() + _existingSearchManualArmor)
        }
        val _columnsSearchManualWeapon: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearchManualWeapon.put("row_id", TableInfo.Column("row_id", "INTEGER", true, 1,
            null, 1))
        _columnsSearchManualWeapon.put("search_id", TableInfo.Column("search_id", "TEXT", true, 0,
            null, 1))
        _columnsSearchManualWeapon.put("weapon_name", TableInfo.Column("weapon_name", "TEXT", true,
            0, null, 1))
        val _foreignKeysSearchManualWeapon: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSearchManualWeapon.add(TableInfo.ForeignKey("search", "CASCADE", "NO ACTION",
            listOf("search_id"), listOf("id")))
        _foreignKeysSearchManualWeapon.add(TableInfo.ForeignKey("unlocked_weapon", "CASCADE",
            "NO ACTION", listOf("weapon_name"), listOf("weapon_name")))
        val _indicesSearchManualWeapon: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSearchManualWeapon.add(TableInfo.Index("index_search_manual_weapon_search_id", false,
            listOf("search_id"), listOf("ASC")))
        _indicesSearchManualWeapon.add(TableInfo.Index("index_search_manual_weapon_weapon_name",
            false, listOf("weapon_name"), listOf("ASC")))
        val _infoSearchManualWeapon: TableInfo = TableInfo("search_manual_weapon",
            _columnsSearchManualWeapon, _foreignKeysSearchManualWeapon, _indicesSearchManualWeapon)
        val _existingSearchManualWeapon: TableInfo = read(connection, "search_manual_weapon")
        if (!_infoSearchManualWeapon.equals(_existingSearchManualWeapon)) {
          return ValidationResult(false, """
              |search_manual_weapon(com.mivono.redgaugeworld.data.local.entity.SearchManualWeaponEntity).
              | Expected:
              |""".trimMargin() + _infoSearchManualWeapon + """
              |
              | Found:
              |""".trimMargin() + _existingSearchManualWeapon)
        }
        // Manual augmented weapons expect the same three-column shape as the other manual tables,
        // with the weapon given by augmented_weapon_id.
        val _columnsSearchManualAugmentedWeapon: MutableMap<String, TableInfo.Column> =
            mutableMapOf()
        _columnsSearchManualAugmentedWeapon.put("row_id", TableInfo.Column("row_id", "INTEGER", true,
            1, null, 1))
        _columnsSearchManualAugmentedWeapon.put("search_id", TableInfo.Column("search_id", "TEXT",
            true, 0, null, 1))
        _columnsSearchManualAugmentedWeapon.put("augmented_weapon_id",
            TableInfo.Column("augmented_weapon_id", "TEXT", true, 0, null, 1))
        val _foreignKeysSearchManualAugmentedWeapon: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        _foreignKeysSearchManualAugmentedWeapon.add(TableInfo.ForeignKey("search", "CASCADE",
            "NO ACTION", listOf("search_id"), listOf("id")))
        // Expects the cascade from augmented_weapon.id, the same rule that
        // favorite_augmented_weapon uses.
        _foreignKeysSearchManualAugmentedWeapon.add(TableInfo.ForeignKey("augmented_weapon",
            "CASCADE", "NO ACTION", listOf("augmented_weapon_id"), listOf("id")))
        val _indicesSearchManualAugmentedWeapon: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSearchManualAugmentedWeapon.add(TableInfo.Index("index_search_manual_augmented_weapon_search_id",
            false, listOf("search_id"), listOf("ASC")))
        _indicesSearchManualAugmentedWeapon.add(TableInfo.Index("index_search_manual_augmented_weapon_augmented_weapon_id",
            false, listOf("augmented_weapon_id"), listOf("ASC")))
        val _infoSearchManualAugmentedWeapon: TableInfo = TableInfo("search_manual_augmented_weapon",
            _columnsSearchManualAugmentedWeapon, _foreignKeysSearchManualAugmentedWeapon,
            _indicesSearchManualAugmentedWeapon)
        val _existingSearchManualAugmentedWeapon: TableInfo = read(connection,
            "search_manual_augmented_weapon")
        if (!_infoSearchManualAugmentedWeapon.equals(_existingSearchManualAugmentedWeapon)) {
          return ValidationResult(false, """
              |search_manual_augmented_weapon(com.mivono.redgaugeworld.data.local.entity.SearchManualAugmentedWeaponEntity).
              | Expected:
              |""".trimMargin() + _infoSearchManualAugmentedWeapon + """
              |
              | Found:
              |""".trimMargin() + _existingSearchManualAugmentedWeapon)
        }
        val _columnsSearchManualCharm: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearchManualCharm.put("row_id", TableInfo.Column("row_id", "INTEGER", true, 1, null,
            1))
        _columnsSearchManualCharm.put("search_id", TableInfo.Column("search_id", "TEXT", true, 0,
            null, 1))
        _columnsSearchManualCharm.put("charm_name", TableInfo.Column("charm_name", "TEXT", true, 0,
            null, 1))
        val _foreignKeysSearchManualCharm: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSearchManualCharm.add(TableInfo.ForeignKey("search", "CASCADE", "NO ACTION",
            listOf("search_id"), listOf("id")))
        _foreignKeysSearchManualCharm.add(TableInfo.ForeignKey("unlocked_charm", "CASCADE",
            "NO ACTION", listOf("charm_name"), listOf("charm_name")))
        val _indicesSearchManualCharm: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSearchManualCharm.add(TableInfo.Index("index_search_manual_charm_search_id", false,
            listOf("search_id"), listOf("ASC")))
        _indicesSearchManualCharm.add(TableInfo.Index("index_search_manual_charm_charm_name", false,
            listOf("charm_name"), listOf("ASC")))
        val _infoSearchManualCharm: TableInfo = TableInfo("search_manual_charm",
            _columnsSearchManualCharm, _foreignKeysSearchManualCharm, _indicesSearchManualCharm)
        val _existingSearchManualCharm: TableInfo = read(connection, "search_manual_charm")
        if (!_infoSearchManualCharm.equals(_existingSearchManualCharm)) {
          return ValidationResult(false, """
              |search_manual_charm(com.mivono.redgaugeworld.data.local.entity.SearchManualCharmEntity).
              | Expected:
              |""".trimMargin() + _infoSearchManualCharm + """
              |
              | Found:
              |""".trimMargin() + _existingSearchManualCharm)
        }
        // The excluded tables are checked just like the manual ones: three columns, two cascading
        // foreign keys and two indexes each.
        val _columnsSearchExcludedWeapon: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearchExcludedWeapon.put("row_id", TableInfo.Column("row_id", "INTEGER", true, 1,
            null, 1))
        _columnsSearchExcludedWeapon.put("search_id", TableInfo.Column("search_id", "TEXT", true, 0,
            null, 1))
        _columnsSearchExcludedWeapon.put("weapon_name", TableInfo.Column("weapon_name", "TEXT", true,
            0, null, 1))
        val _foreignKeysSearchExcludedWeapon: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSearchExcludedWeapon.add(TableInfo.ForeignKey("search", "CASCADE", "NO ACTION",
            listOf("search_id"), listOf("id")))
        _foreignKeysSearchExcludedWeapon.add(TableInfo.ForeignKey("unlocked_weapon", "CASCADE",
            "NO ACTION", listOf("weapon_name"), listOf("weapon_name")))
        val _indicesSearchExcludedWeapon: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSearchExcludedWeapon.add(TableInfo.Index("index_search_excluded_weapon_search_id",
            false, listOf("search_id"), listOf("ASC")))
        _indicesSearchExcludedWeapon.add(TableInfo.Index("index_search_excluded_weapon_weapon_name",
            false, listOf("weapon_name"), listOf("ASC")))
        val _infoSearchExcludedWeapon: TableInfo = TableInfo("search_excluded_weapon",
            _columnsSearchExcludedWeapon, _foreignKeysSearchExcludedWeapon,
            _indicesSearchExcludedWeapon)
        val _existingSearchExcludedWeapon: TableInfo = read(connection, "search_excluded_weapon")
        if (!_infoSearchExcludedWeapon.equals(_existingSearchExcludedWeapon)) {
          return ValidationResult(false, """
              |search_excluded_weapon(com.mivono.redgaugeworld.data.local.entity.SearchExcludedWeaponEntity).
              | Expected:
              |""".trimMargin() + _infoSearchExcludedWeapon + """
              |
              | Found:
              |""".trimMargin() + _existingSearchExcludedWeapon)
        }
        // Excluded augmented weapons mirror the manual augmented weapon check table for table.
        val _columnsSearchExcludedAugmentedWeapon: MutableMap<String, TableInfo.Column> =
            mutableMapOf()
        _columnsSearchExcludedAugmentedWeapon.put("row_id", TableInfo.Column("row_id", "INTEGER",
            true, 1, null, 1))
        _columnsSearchExcludedAugmentedWeapon.put("search_id", TableInfo.Column("search_id", "TEXT",
            true, 0, null, 1))
        _columnsSearchExcludedAugmentedWeapon.put("augmented_weapon_id",
            TableInfo.Column("augmented_weapon_id", "TEXT", true, 0, null, 1))
        val _foreignKeysSearchExcludedAugmentedWeapon: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        _foreignKeysSearchExcludedAugmentedWeapon.add(TableInfo.ForeignKey("search", "CASCADE",
            "NO ACTION", listOf("search_id"), listOf("id")))
        _foreignKeysSearchExcludedAugmentedWeapon.add(TableInfo.ForeignKey("augmented_weapon",
            "CASCADE", "NO ACTION", listOf("augmented_weapon_id"), listOf("id")))
        val _indicesSearchExcludedAugmentedWeapon: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSearchExcludedAugmentedWeapon.add(TableInfo.Index("index_search_excluded_augmented_weapon_search_id",
            false, listOf("search_id"), listOf("ASC")))
        _indicesSearchExcludedAugmentedWeapon.add(TableInfo.Index("index_search_excluded_augmented_weapon_augmented_weapon_id",
            false, listOf("augmented_weapon_id"), listOf("ASC")))
        val _infoSearchExcludedAugmentedWeapon: TableInfo = TableInfo("search_excluded_augmented_weapon",
            _columnsSearchExcludedAugmentedWeapon, _foreignKeysSearchExcludedAugmentedWeapon,
            _indicesSearchExcludedAugmentedWeapon)
        val _existingSearchExcludedAugmentedWeapon: TableInfo = read(connection,
            "search_excluded_augmented_weapon")
        if (!_infoSearchExcludedAugmentedWeapon.equals(_existingSearchExcludedAugmentedWeapon)) {
          return ValidationResult(false, """
              |search_excluded_augmented_weapon(com.mivono.redgaugeworld.data.local.entity.SearchExcludedAugmentedWeaponEntity).
              | Expected:
              |""".trimMargin() + _infoSearchExcludedAugmentedWeapon + """
              |
              | Found:
              |""".trimMargin() + _existingSearchExcludedAugmentedWeapon)
        }
        val _columnsSearchExcludedArmor: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearchExcludedArmor.put("row_id", TableInfo.Column("row_id", "INTEGER", true, 1,
            null, 1))
        _columnsSearchExcludedArmor.put("search_id", TableInfo.Column("search_id", "TEXT", true, 0,
            null, 1))
        _columnsSearchExcludedArmor.put("armor_name", TableInfo.Column("armor_name", "TEXT", true, 0,
            null, 1))
        val _foreignKeysSearchExcludedArmor: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSearchExcludedArmor.add(TableInfo.ForeignKey("search", "CASCADE", "NO ACTION",
            listOf("search_id"), listOf("id")))
        _foreignKeysSearchExcludedArmor.add(TableInfo.ForeignKey("unlocked_armor", "CASCADE",
            "NO ACTION", listOf("armor_name"), listOf("armor_name")))
        val _indicesSearchExcludedArmor: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSearchExcludedArmor.add(TableInfo.Index("index_search_excluded_armor_search_id",
            false, listOf("search_id"), listOf("ASC")))
        _indicesSearchExcludedArmor.add(TableInfo.Index("index_search_excluded_armor_armor_name",
            false, listOf("armor_name"), listOf("ASC")))
        val _infoSearchExcludedArmor: TableInfo = TableInfo("search_excluded_armor",
            _columnsSearchExcludedArmor, _foreignKeysSearchExcludedArmor,
            _indicesSearchExcludedArmor)
        val _existingSearchExcludedArmor: TableInfo = read(connection, "search_excluded_armor")
        if (!_infoSearchExcludedArmor.equals(_existingSearchExcludedArmor)) {
          return ValidationResult(false, """
              |search_excluded_armor(com.mivono.redgaugeworld.data.local.entity.SearchExcludedArmorEntity).
              | Expected:
              |""".trimMargin() + _infoSearchExcludedArmor + """
              |
              | Found:
              |""".trimMargin() + _existingSearchExcludedArmor)
        }
        // The last table checked; the charm name has to reference unlocked_charm.
        val _columnsSearchExcludedCharm: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearchExcludedCharm.put("row_id", TableInfo.Column("row_id", "INTEGER", true, 1,
            null, 1))
        _columnsSearchExcludedCharm.put("search_id", TableInfo.Column("search_id", "TEXT", true, 0,
            null, 1))
        _columnsSearchExcludedCharm.put("charm_name", TableInfo.Column("charm_name", "TEXT", true, 0,
            null, 1))
        val _foreignKeysSearchExcludedCharm: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSearchExcludedCharm.add(TableInfo.ForeignKey("search", "CASCADE", "NO ACTION",
            listOf("search_id"), listOf("id")))
        _foreignKeysSearchExcludedCharm.add(TableInfo.ForeignKey("unlocked_charm", "CASCADE",
            "NO ACTION", listOf("charm_name"), listOf("charm_name")))
        val _indicesSearchExcludedCharm: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSearchExcludedCharm.add(TableInfo.Index("index_search_excluded_charm_search_id",
            false, listOf("search_id"), listOf("ASC")))
        _indicesSearchExcludedCharm.add(TableInfo.Index("index_search_excluded_charm_charm_name",
            false, listOf("charm_name"), listOf("ASC")))
        val _infoSearchExcludedCharm: TableInfo = TableInfo("search_excluded_charm",
            _columnsSearchExcludedCharm, _foreignKeysSearchExcludedCharm,
            _indicesSearchExcludedCharm)
        val _existingSearchExcludedCharm: TableInfo = read(connection, "search_excluded_charm")
        if (!_infoSearchExcludedCharm.equals(_existingSearchExcludedCharm)) {
          return ValidationResult(false, """
              |search_excluded_charm(com.mivono.redgaugeworld.data.local.entity.SearchExcludedCharmEntity).
              | Expected:
              |""".trimMargin() + _infoSearchExcludedCharm + """
              |
              | Found:
              |""".trimMargin() + _existingSearchExcludedCharm)
        }
        // Reached only when all thirty tables matched, so Room can go on with the open.
        return ValidationResult(true, null)
      }

      // A new database needs no work beyond what createAllTables has already done.
      public override fun onCreate(connection: SQLiteConnection) {
      }
    }
    // The delegate keeps no state of its own apart from the version and hashes it was built with.
    // Its callbacks work only through the connection passed to them and through this database's
    // tracker.
    return _openDelegate
  }

  /**
   * Builds the tracker that tells observers which tables changed after a write.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // The map of full-text-search shadow tables is empty because the schema has no such tables.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    // The view map is empty because the schema defines no views, so no view depends on these
    // tables.
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Every app table is listed here. A table left out would still accept writes, but queries
    // observing it would never be told to refresh.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "unlocked_armor",
        "unlocked_weapon", "unlocked_charm", "decoration_inventory", "favorite_material",
        "favorite_skill", "favorite_weapon", "favorite_armor_set", "favorite_armor",
        "favorite_decoration", "favorite_charm", "favorite_augmented_weapon", "augmented_weapon",
        "build", "build_decoration", "efa_config", "efa_config_uptime", "efa_config_item", "search",
        "search_target_skill", "search_resistance", "search_empty_slot", "search_manual_armor",
        "search_manual_weapon", "search_manual_augmented_weapon", "search_manual_charm",
        "search_excluded_weapon", "search_excluded_augmented_weapon", "search_excluded_armor",
        "search_excluded_charm")
  }

  /**
   * Deletes the rows of all thirty tables but keeps the tables themselves and room_master_table,
   * so the schema stays valid and no migration is needed afterwards.
   */
  public override fun clearAllTables() {
    // true tells Room that the schema has foreign keys, which Room has to account for while
    // deleting rows from parent and child tables in this listed order.
    super.performClear(true, "unlocked_armor", "unlocked_weapon", "unlocked_charm",
        "decoration_inventory", "favorite_material", "favorite_skill", "favorite_weapon",
        "favorite_armor_set", "favorite_armor", "favorite_decoration", "favorite_charm",
        "favorite_augmented_weapon", "augmented_weapon", "build", "build_decoration", "efa_config",
        "efa_config_uptime", "efa_config_item", "search", "search_target_skill", "search_resistance",
        "search_empty_slot", "search_manual_armor", "search_manual_weapon",
        "search_manual_augmented_weapon", "search_manual_charm", "search_excluded_weapon",
        "search_excluded_augmented_weapon", "search_excluded_armor", "search_excluded_charm")
  }

  /**
   * Maps each DAO interface to the type converter classes its implementation says it needs, so
   * Room can check that the converters it was given cover every DAO.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Each entry asks the DAO implementation's companion for its list, so adding a DAO means
    // adding a matching entry here and a matching lazy field above.
    _typeConvertersMap.put(InventoryDao::class, InventoryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FavoriteDao::class, FavoriteDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AugmentedWeaponDao::class, AugmentedWeaponDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(BuildDao::class, BuildDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EFAConfigDao::class, EFAConfigDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SearchDao::class, SearchDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are declared, so Room expects none to be supplied.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns no auto-migrations: schema changes reach version 6 only through migrations handed to
   * Room some other way, or through a rebuild.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the shared inventory DAO, building it on the first call.
   */
  public override fun inventoryDao(): InventoryDao = _inventoryDao.value

  public override fun favoriteDao(): FavoriteDao = _favoriteDao.value

  public override fun augmentedWeaponDao(): AugmentedWeaponDao = _augmentedWeaponDao.value

  public override fun buildDao(): BuildDao = _buildDao.value

  /**
   * The accessor is named efaConfigDao while its field is _eFAConfigDao; they still refer to the
   * same single instance.
   */
  public override fun efaConfigDao(): EFAConfigDao = _eFAConfigDao.value

  /**
   * Returns the shared search DAO, the last of the six accessors, each of which returns one cached
   * instance for the life of this database object.
   */
  public override fun searchDao(): SearchDao = _searchDao.value
}
