/*
 * Keeps eight favorite lists, one per kind of item, each in its own single-column table. Every
 * kind can be watched as a Flow, added to and removed from, and all kinds except augmented weapons
 * also have a one-shot read. Inserts go through the adapters built once in init, while deletes
 * prepare their SQL on each call. Reads run read-only outside a transaction and writes run in a
 * writable transaction, both through performSuspending. Each observe flow is tied to its one
 * table, so an add or remove on that table makes it emit the full list again. Augmented-weapon IDs
 * pass through the shared Converters on every insert, read and delete, and every prepared
 * statement is closed in a finally block.
 */
package com.mivono.redgaugeworld.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.mivono.redgaugeworld.data.local.Converters
import com.mivono.redgaugeworld.data.local.entity.FavoriteArmorEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteArmorSetEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteAugmentedWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteCharmEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteDecorationEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteMaterialEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteSkillEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteWeaponEntity
import kotlinx.coroutines.flow.Flow
import java.util.UUID
import kotlin.reflect.KClass

/**
 * Room implementation of FavoriteDao. Favorites are stored by name, augmented weapons by UUID as
 * text through Converters.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class FavoriteDao_Impl(
  __db: RoomDatabase,
) : FavoriteDao {
  /**
   * Database that every query, flow and write runs against. It is assigned in init from the
   * constructor parameter of the same name, which that parameter shadows there.
   */
  private val __db: RoomDatabase

  /**
   * The property initializer runs before init, so this instance exists before any adapter that
   * reads it is built. The augmented-weapon insert adapter, observe and delete all share it to
   * turn UUIDs into text and back.
   */
  private val __converters: Converters = Converters()

  /**
   * Each insert adapter pairs a fixed INSERT statement with a bind step for its single
   * placeholder. Each is built once in init and reused by every matching add call.
   */
  private val __insertAdapterOfFavoriteWeaponEntity: EntityInsertAdapter<FavoriteWeaponEntity>

  private val __insertAdapterOfFavoriteArmorEntity: EntityInsertAdapter<FavoriteArmorEntity>

  private val __insertAdapterOfFavoriteCharmEntity: EntityInsertAdapter<FavoriteCharmEntity>

  private val __insertAdapterOfFavoriteMaterialEntity: EntityInsertAdapter<FavoriteMaterialEntity>

  private val __insertAdapterOfFavoriteSkillEntity: EntityInsertAdapter<FavoriteSkillEntity>

  private val __insertAdapterOfFavoriteDecorationEntity: EntityInsertAdapter<FavoriteDecorationEntity>

  private val __insertAdapterOfFavoriteArmorSetEntity: EntityInsertAdapter<FavoriteArmorSetEntity>

  /**
   * Unlike the name adapters, this one binds through the converter and can bind SQL NULL.
   */
  private val __insertAdapterOfFavoriteAugmentedWeaponEntity: EntityInsertAdapter<FavoriteAugmentedWeaponEntity>
  /**
   * Sets every val declared above without an initializer. Kotlin requires each to be assigned
   * exactly once here before the object is used.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfFavoriteWeaponEntity = object : EntityInsertAdapter<FavoriteWeaponEntity>() {
      // OR IGNORE makes SQLite skip a row that breaks a constraint instead of throwing. If
      // weapon_name is unique, adding the same favorite twice leaves one row and raises no error.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `favorite_weapon` (`weapon_name`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: FavoriteWeaponEntity) {
        // SQLite parameter indexes start at 1, so 1 is the single ? placeholder. Reads use 0-based
        // column indexes instead.
        statement.bindText(1, entity.weaponName)
      }
    }
    // Same one-text-column, ignore-on-conflict pattern as the weapon adapter, for favorite_armor.
    this.__insertAdapterOfFavoriteArmorEntity = object : EntityInsertAdapter<FavoriteArmorEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `favorite_armor` (`armor_name`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: FavoriteArmorEntity) {
        statement.bindText(1, entity.armorName)
      }
    }
    this.__insertAdapterOfFavoriteCharmEntity = object : EntityInsertAdapter<FavoriteCharmEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `favorite_charm` (`charm_name`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: FavoriteCharmEntity) {
        statement.bindText(1, entity.charmName)
      }
    }
    // Material names go to favorite_material with the same ignore-on-conflict rule.
    this.__insertAdapterOfFavoriteMaterialEntity = object : EntityInsertAdapter<FavoriteMaterialEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `favorite_material` (`material_name`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: FavoriteMaterialEntity) {
        statement.bindText(1, entity.materialName)
      }
    }
    this.__insertAdapterOfFavoriteSkillEntity = object : EntityInsertAdapter<FavoriteSkillEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `favorite_skill` (`skill_name`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: FavoriteSkillEntity) {
        statement.bindText(1, entity.skillName)
      }
    }
    this.__insertAdapterOfFavoriteDecorationEntity = object : EntityInsertAdapter<FavoriteDecorationEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `favorite_decoration` (`decoration_name`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: FavoriteDecorationEntity) {
        statement.bindText(1, entity.decorationName)
      }
    }
    // The armor-set table's column is set_name, not armor_name, so this adapter must stay paired
    // with favorite_armor_set.
    this.__insertAdapterOfFavoriteArmorSetEntity = object : EntityInsertAdapter<FavoriteArmorSetEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `favorite_armor_set` (`set_name`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: FavoriteArmorSetEntity) {
        statement.bindText(1, entity.setName)
      }
    }
    // Stores the augmented weapon's UUID as text in augmented_weapon_id.
    this.__insertAdapterOfFavoriteAugmentedWeaponEntity = object : EntityInsertAdapter<FavoriteAugmentedWeaponEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `favorite_augmented_weapon` (`augmented_weapon_id`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: FavoriteAugmentedWeaponEntity) {
        // uuidToString returns a nullable String, so a null result is bound with bindNull rather
        // than passed to bindText.
        val _tmp: String? = __converters.uuidToString(entity.augmentedWeaponId)
        if (_tmp == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmp)
        }
      }
    }
  }

  /**
   * createFlow re-runs the block whenever favorite_weapon is invalidated, so each addWeapon or
   * removeWeapon makes this emit a fresh full list. The false argument keeps the read outside a
   * transaction.
   */
  public override fun observeWeapons(): Flow<List<String>> {
    // There is no ORDER BY, so SQLite may return rows in any order. Callers must not rely on the
    // order in which names were added.
    val _sql: String = "SELECT weapon_name FROM favorite_weapon"
    return createFlow(__db, false, arrayOf("favorite_weapon")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        // step() returns true while a row is available and false once the result is exhausted. An
        // empty table therefore yields an empty list, never null.
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when step or getText throws.
        _stmt.close()
      }
    }
  }

  /**
   * One-shot counterpart of observeWeapons. The arguments true and false make it a read-only call
   * outside a transaction that returns the list once and never updates it.
   */
  public override suspend fun getAllWeapons(): List<String> {
    val _sql: String = "SELECT weapon_name FROM favorite_weapon"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The arguments false and true give a writable connection inside a transaction. This write to
   * favorite_weapon is what makes observeWeapons emit again.
   */
  public override suspend fun addWeapon(entity: FavoriteWeaponEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFavoriteWeaponEntity.insert(_connection, entity)
  }

  /**
   * Deletes rows whose name equals the argument. A name with no matching row deletes nothing and
   * raises no error.
   */
  public override suspend fun removeWeapon(name: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM favorite_weapon WHERE weapon_name = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindText(1, name)
      // A DELETE returns no rows, so one step() runs it to completion and its Boolean result is
      // not needed.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Keyed only to favorite_armor, so writes to the other favorite tables do not wake this flow.
   */
  public override fun observeArmors(): Flow<List<String>> {
    val _sql: String = "SELECT armor_name FROM favorite_armor"
    return createFlow(__db, false, arrayOf("favorite_armor")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Read-only snapshot of favorite_armor with the same unordered rows as the flow.
   */
  public override suspend fun getAllArmors(): List<String> {
    val _sql: String = "SELECT armor_name FROM favorite_armor"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Goes through the armor adapter, so a duplicate armor name is skipped rather than thrown.
   */
  public override suspend fun addArmor(entity: FavoriteArmorEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFavoriteArmorEntity.insert(_connection, entity)
  }

  /**
   * Matches armor_name exactly and is a no-op for names that are not stored.
   */
  public override suspend fun removeArmor(name: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM favorite_armor WHERE armor_name = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindText(1, name)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Re-queries favorite_charm whenever a charm favorite is added or removed.
   */
  public override fun observeCharms(): Flow<List<String>> {
    val _sql: String = "SELECT charm_name FROM favorite_charm"
    return createFlow(__db, false, arrayOf("favorite_charm")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the current charm names once, with no later updates.
   */
  public override suspend fun getAllCharms(): List<String> {
    val _sql: String = "SELECT charm_name FROM favorite_charm"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Inserts inside a transaction, so the charm flow sees the row only after it commits.
   */
  public override suspend fun addCharm(entity: FavoriteCharmEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFavoriteCharmEntity.insert(_connection, entity)
  }

  /**
   * Removes every row whose charm_name equals the argument.
   */
  public override suspend fun removeCharm(name: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM favorite_charm WHERE charm_name = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindText(1, name)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Emits the material favorites list each time favorite_material changes.
   */
  public override fun observeMaterials(): Flow<List<String>> {
    val _sql: String = "SELECT material_name FROM favorite_material"
    return createFlow(__db, false, arrayOf("favorite_material")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-time read of material names.
   */
  public override suspend fun getAllMaterials(): List<String> {
    val _sql: String = "SELECT material_name FROM favorite_material"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Adds a material favorite and ignores it if it conflicts with an existing row.
   */
  public override suspend fun addMaterial(entity: FavoriteMaterialEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFavoriteMaterialEntity.insert(_connection, entity)
  }

  /**
   * Deleting a missing material is silent.
   */
  public override suspend fun removeMaterial(name: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM favorite_material WHERE material_name = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindText(1, name)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Flow over favorite_skill, refreshed on every skill add or remove.
   */
  public override fun observeSkills(): Flow<List<String>> {
    val _sql: String = "SELECT skill_name FROM favorite_skill"
    return createFlow(__db, false, arrayOf("favorite_skill")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Snapshot of skill names from a read-only call.
   */
  public override suspend fun getAllSkills(): List<String> {
    val _sql: String = "SELECT skill_name FROM favorite_skill"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Adds a skill favorite through the ignore-on-conflict adapter.
   */
  public override suspend fun addSkill(entity: FavoriteSkillEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFavoriteSkillEntity.insert(_connection, entity)
  }

  /**
   * Matches on skill_name only.
   */
  public override suspend fun removeSkill(name: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM favorite_skill WHERE skill_name = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindText(1, name)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Emits decoration favorites and re-queries when favorite_decoration is written.
   */
  public override fun observeDecorations(): Flow<List<String>> {
    val _sql: String = "SELECT decoration_name FROM favorite_decoration"
    return createFlow(__db, false, arrayOf("favorite_decoration")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Single read of decoration favorites.
   */
  public override suspend fun getAllDecorations(): List<String> {
    val _sql: String = "SELECT decoration_name FROM favorite_decoration"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Adds a decoration favorite and skips conflicts.
   */
  public override suspend fun addDecoration(entity: FavoriteDecorationEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFavoriteDecorationEntity.insert(_connection, entity)
  }

  /**
   * Deletes by decoration_name.
   */
  public override suspend fun removeDecoration(name: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM favorite_decoration WHERE decoration_name = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindText(1, name)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reads the set_name column and is keyed to favorite_armor_set, not favorite_armor, so
   * armor-piece changes do not trigger it.
   */
  public override fun observeArmorSets(): Flow<List<String>> {
    val _sql: String = "SELECT set_name FROM favorite_armor_set"
    return createFlow(__db, false, arrayOf("favorite_armor_set")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot list of favorite armor-set names.
   */
  public override suspend fun getAllArmorSets(): List<String> {
    val _sql: String = "SELECT set_name FROM favorite_armor_set"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Adds an armor-set favorite, skipping conflicts.
   */
  public override suspend fun addArmorSet(entity: FavoriteArmorSetEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFavoriteArmorSetEntity.insert(_connection, entity)
  }

  /**
   * Deletes by set_name, the only column this table's SQL uses.
   */
  public override suspend fun removeArmorSet(name: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM favorite_armor_set WHERE set_name = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindText(1, name)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Maps each stored text ID back through stringToUuid. The element type promises non-null UUIDs,
   * so a NULL column or a text value for which the converter returns null ends the query with
   * IllegalStateException, thrown by error(), instead of emitting.
   */
  public override fun observeAugmentedWeapons(): Flow<List<UUID>> {
    val _sql: String = "SELECT augmented_weapon_id FROM favorite_augmented_weapon"
    return createFlow(__db, false, arrayOf("favorite_augmented_weapon")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<UUID> = mutableListOf()
        while (_stmt.step()) {
          val _item: UUID
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          val _tmp_1: UUID? = __converters.stringToUuid(_tmp)
          if (_tmp_1 == null) {
            // error() throws, so the assignment below is reached only with a non-null UUID.
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          }
          _item = _tmp_1
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The adapter converts the UUID to text before inserting, so the stored form matches what
   * observe and remove expect.
   */
  public override suspend fun addAugmentedWeapon(entity: FavoriteAugmentedWeaponEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFavoriteAugmentedWeaponEntity.insert(_connection, entity)
  }

  /**
   * Converts the ID with the same converter used on insert, so the bound text equals the stored
   * value. If the converter returns null, NULL is bound, and because "= NULL" is never true in
   * SQL, no row is deleted.
   */
  public override suspend fun removeAugmentedWeapon(id: UUID): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM favorite_augmented_weapon WHERE augmented_weapon_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _tmp: String? = __converters.uuidToString(id)
      if (_tmp == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindText(1, _tmp)
      }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Empty because the converters are created inside the DAO itself.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
