/*
 * Tracks which weapons, armor pieces and charms are unlocked, as single-name rows in one table per
 * kind, and how many of each decoration is held, as name-and-count rows. Each unlock kind has a
 * Flow to watch it, a one-shot read, single and batch unlock through a shared insert adapter,
 * single and batch lock by name, and a lock-all that empties its table. Decoration counts are
 * written with INSERT OR REPLACE, so setting a name again overwrites its row when that name is the
 * key, and they are cleared by one name or a list of names. Reads run read-only outside a
 * transaction and writes run in a writable transaction, and each flow re-queries when its one
 * table changes.
 */
package com.mivono.redgaugeworld.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.mivono.redgaugeworld.data.local.entity.DecorationInventoryEntity
import com.mivono.redgaugeworld.data.local.entity.UnlockedArmorEntity
import com.mivono.redgaugeworld.data.local.entity.UnlockedCharmEntity
import com.mivono.redgaugeworld.data.local.entity.UnlockedWeaponEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Room implementation of InventoryDao. Every column is a name or a count, so no converter is
 * needed.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class InventoryDao_Impl(
  __db: RoomDatabase,
) : InventoryDao {
  /**
   * Database all queries and writes use, assigned in init from the constructor parameter it
   * shadows.
   */
  private val __db: RoomDatabase

  /**
   * The three unlock adapters ignore conflicts, so unlocking an already-unlocked name leaves the
   * table unchanged when the name column is unique.
   */
  private val __insertAdapterOfUnlockedWeaponEntity: EntityInsertAdapter<UnlockedWeaponEntity>

  private val __insertAdapterOfUnlockedArmorEntity: EntityInsertAdapter<UnlockedArmorEntity>

  private val __insertAdapterOfUnlockedCharmEntity: EntityInsertAdapter<UnlockedCharmEntity>

  /**
   * This is the only adapter that writes two columns and replaces a conflicting row instead of
   * skipping it.
   */
  private val __insertAdapterOfDecorationInventoryEntity: EntityInsertAdapter<DecorationInventoryEntity>
  /**
   * Assigns every adapter val exactly once, as Kotlin requires for a val with no initializer.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfUnlockedWeaponEntity = object : EntityInsertAdapter<UnlockedWeaponEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `unlocked_weapon` (`weapon_name`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: UnlockedWeaponEntity) {
        statement.bindText(1, entity.weaponName)
      }
    }
    this.__insertAdapterOfUnlockedArmorEntity = object : EntityInsertAdapter<UnlockedArmorEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `unlocked_armor` (`armor_name`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: UnlockedArmorEntity) {
        statement.bindText(1, entity.armorName)
      }
    }
    this.__insertAdapterOfUnlockedCharmEntity = object : EntityInsertAdapter<UnlockedCharmEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `unlocked_charm` (`charm_name`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: UnlockedCharmEntity) {
        statement.bindText(1, entity.charmName)
      }
    }
    this.__insertAdapterOfDecorationInventoryEntity = object : EntityInsertAdapter<DecorationInventoryEntity>() {
      // On a uniqueness conflict, SQLite deletes the old row and inserts this one. For example, if
      // decoration_name is unique, a stored count of 2 followed by a set to 5 leaves one row with
      // 5, not 7.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `decoration_inventory` (`decoration_name`,`count`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DecorationInventoryEntity) {
        statement.bindText(1, entity.decorationName)
        // The Int count is widened to Long for binding, and the reads narrow it back with toInt().
        statement.bindLong(2, entity.count.toLong())
      }
    }
  }

  /**
   * Re-queries unlocked_weapon after every unlock, lock or lock-all on that table and emits the
   * full name list. The rows have no guaranteed order because there is no ORDER BY.
   */
  public override fun observeUnlockedWeaponNames(): Flow<List<String>> {
    val _sql: String = "SELECT weapon_name FROM unlocked_weapon"
    return createFlow(__db, false, arrayOf("unlocked_weapon")) { _connection ->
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
   * Returns the unlocked weapon names once, from a read-only call outside a transaction.
   */
  public override suspend fun getAllUnlockedWeaponNames(): List<String> {
    val _sql: String = "SELECT weapon_name FROM unlocked_weapon"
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
   * Writable call in a transaction. Its change to unlocked_weapon triggers
   * observeUnlockedWeaponNames.
   */
  public override suspend fun unlockWeapon(entity: UnlockedWeaponEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUnlockedWeaponEntity.insert(_connection, entity)
  }

  /**
   * The list overload inserts every entity inside the one transaction that performSuspending
   * opens, so a failure partway through keeps none of the batch. An empty list inserts nothing.
   */
  public override suspend fun unlockWeapons(entities: List<UnlockedWeaponEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUnlockedWeaponEntity.insert(_connection, entities)
  }

  /**
   * Deletes by exact name, and a name with no row is a silent no-op.
   */
  public override suspend fun lockWeapon(name: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM unlocked_weapon WHERE weapon_name = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindText(1, name)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The SQL is built before the database call, with one ? per name. For example, the names A and B
   * give "IN (?,?)" and bind A to 1 and B to 2. Because each name is a host parameter, a list
   * longer than SQLite's host-parameter limit makes prepare fail.
   */
  public override suspend fun lockWeapons(names: List<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM unlocked_weapon WHERE weapon_name IN (")
    val _inputSize: Int = names.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Parameter indexes start at 1 and advance once per name, ending at names.size + 1, so
        // they match the placeholder count exactly.
        var _argIndex: Int = 1
        for (_item in names) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A single step runs the whole IN delete, and a repeated name simply matches the same row
        // again.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * With no WHERE clause, this removes every unlocked weapon row in one statement.
   */
  public override suspend fun lockAllWeapons(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM unlocked_weapon"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Flow keyed only to unlocked_armor, so weapon and charm changes do not wake it.
   */
  public override fun observeUnlockedArmorNames(): Flow<List<String>> {
    val _sql: String = "SELECT armor_name FROM unlocked_armor"
    return createFlow(__db, false, arrayOf("unlocked_armor")) { _connection ->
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
   * One-shot list of unlocked armor names.
   */
  public override suspend fun getAllUnlockedArmorNames(): List<String> {
    val _sql: String = "SELECT armor_name FROM unlocked_armor"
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
   * Unlocks one armor piece and skips it if it conflicts with an existing row.
   */
  public override suspend fun unlockArmor(entity: UnlockedArmorEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUnlockedArmorEntity.insert(_connection, entity)
  }

  /**
   * Batch unlock in one transaction, where conflicting rows are skipped rather than failing the
   * batch.
   */
  public override suspend fun unlockArmors(entities: List<UnlockedArmorEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUnlockedArmorEntity.insert(_connection, entities)
  }

  /**
   * Removes one armor name from the unlocked set.
   */
  public override suspend fun lockArmor(name: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM unlocked_armor WHERE armor_name = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindText(1, name)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same placeholder-per-name construction as lockWeapons, against armor_name.
   */
  public override suspend fun lockArmors(names: List<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM unlocked_armor WHERE armor_name IN (")
    val _inputSize: Int = names.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item in names) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties unlocked_armor entirely.
   */
  public override suspend fun lockAllArmors(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM unlocked_armor"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Emits the unlocked charm names again whenever unlocked_charm changes.
   */
  public override fun observeUnlockedCharmNames(): Flow<List<String>> {
    val _sql: String = "SELECT charm_name FROM unlocked_charm"
    return createFlow(__db, false, arrayOf("unlocked_charm")) { _connection ->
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
   * Read-only snapshot of unlocked charm names.
   */
  public override suspend fun getAllUnlockedCharmNames(): List<String> {
    val _sql: String = "SELECT charm_name FROM unlocked_charm"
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
   * Single charm unlock through the ignore-on-conflict adapter.
   */
  public override suspend fun unlockCharm(entity: UnlockedCharmEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUnlockedCharmEntity.insert(_connection, entity)
  }

  /**
   * Inserts the whole list in one transaction, with conflicts skipped.
   */
  public override suspend fun unlockCharms(entities: List<UnlockedCharmEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUnlockedCharmEntity.insert(_connection, entities)
  }

  /**
   * Deletes the charm row with this exact name.
   */
  public override suspend fun lockCharm(name: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM unlocked_charm WHERE charm_name = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindText(1, name)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Builds "IN (" followed by one ? per name and a closing ")", then binds the names in list
   * order.
   */
  public override suspend fun lockCharms(names: List<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM unlocked_charm WHERE charm_name IN (")
    val _inputSize: Int = names.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item in names) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row from unlocked_charm.
   */
  public override suspend fun lockAllCharms(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM unlocked_charm"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * SELECT * is read by column name. getColumnIndexOrThrow resolves each index once before the
   * loop, so the table's column order does not matter and a missing column throws before any row
   * is read.
   */
  public override fun observeDecorationCounts(): Flow<List<DecorationInventoryEntity>> {
    val _sql: String = "SELECT * FROM decoration_inventory"
    return createFlow(__db, false, arrayOf("decoration_inventory")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfDecorationName: Int = getColumnIndexOrThrow(_stmt, "decoration_name")
        val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
        val _result: MutableList<DecorationInventoryEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: DecorationInventoryEntity
          val _tmpDecorationName: String
          _tmpDecorationName = _stmt.getText(_columnIndexOfDecorationName)
          val _tmpCount: Int
          // Long.toInt() keeps only the low 32 bits, so a stored count outside the Int range
          // wraps, and 4294967297 would read back as 1. Counts written through setDecorationCount
          // start as an Int and come back unchanged.
          _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
          // The constructor arguments are positional, with the name first and the count second.
          _item = DecorationInventoryEntity(_tmpDecorationName,_tmpCount)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same column lookup and mapping as the flow, but returned once from a read-only call.
   */
  public override suspend fun getAllDecorationCounts(): List<DecorationInventoryEntity> {
    val _sql: String = "SELECT * FROM decoration_inventory"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfDecorationName: Int = getColumnIndexOrThrow(_stmt, "decoration_name")
        val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
        val _result: MutableList<DecorationInventoryEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: DecorationInventoryEntity
          val _tmpDecorationName: String
          _tmpDecorationName = _stmt.getText(_columnIndexOfDecorationName)
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
          _item = DecorationInventoryEntity(_tmpDecorationName,_tmpCount)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Overwrites the stored count for this name through the REPLACE adapter.
   */
  public override suspend fun setDecorationCount(entity: DecorationInventoryEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDecorationInventoryEntity.insert(_connection, entity)
  }

  /**
   * Entries are written in list order inside one transaction. If the same name appears twice and
   * is unique, the later entry's count is the one kept.
   */
  public override suspend fun setDecorationCounts(entities: List<DecorationInventoryEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDecorationInventoryEntity.insert(_connection, entities)
  }

  /**
   * Removes the row entirely rather than storing a zero count, so observers then see the name
   * absent from the list.
   */
  public override suspend fun clearDecorationCount(name: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM decoration_inventory WHERE decoration_name = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindText(1, name)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes every listed decoration row with one IN statement, whose placeholder count equals
   * names.size.
   */
  public override suspend fun clearDecorationCounts(names: List<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM decoration_inventory WHERE decoration_name IN (")
    val _inputSize: Int = names.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item in names) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empty because the converters are created inside the DAO itself.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
