/*
 * Implements AugmentedWeaponDao over Room's connection API, turning each entity into a row of
 * augmented_weapon and back. Writes go through two adapters built once in init, which bind an
 * entity's four fields to SQL parameters. Reads prepare a SELECT, find columns by name and rebuild
 * entities row by row. Ids and timestamps pass through the shared Converters instance in both
 * directions, so stored text and numbers must stay in the form those converters accept. Each
 * method runs inside performSuspending or createFlow, which supply the connection and, for writes,
 * a transaction.
 */
package com.mivono.redgaugeworld.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.mivono.redgaugeworld.data.local.Converters
import com.mivono.redgaugeworld.data.local.entity.AugmentedWeaponEntity
import kotlinx.coroutines.flow.Flow
import java.time.Instant
import java.util.UUID
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class AugmentedWeaponDao_Impl(
  __db: RoomDatabase,
) : AugmentedWeaponDao {
  private val __db: RoomDatabase

  /**
   * Maps UUID ids to text and Instant times to Long values when binding, and maps them back when
   * reading rows.
   */
  private val __converters: Converters = Converters()

  /**
   * Built once in init and reused by every insert call.
   */
  private val __insertAdapterOfAugmentedWeaponEntity: EntityInsertAdapter<AugmentedWeaponEntity>

  /**
   * Built once in init and reused by every update call.
   */
  private val __updateAdapterOfAugmentedWeaponEntity: EntityDeleteOrUpdateAdapter<AugmentedWeaponEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfAugmentedWeaponEntity = object :
        EntityInsertAdapter<AugmentedWeaponEntity>() {
      // OR REPLACE matches the REPLACE strategy declared on insert. A row that clashes on a key is
      // removed and this one is written in its place.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `augmented_weapon` (`id`,`weapon_name`,`config_json`,`create_time`) VALUES (?,?,?,?)"

      // Parameter slots are 1-based and follow the column list above: id, weapon_name,
      // config_json, create_time. A null from a converter is bound as SQL NULL, so every slot is
      // always filled.
      protected override fun bind(statement: SQLiteStatement, entity: AugmentedWeaponEntity) {
        val _tmp: String? = __converters.uuidToString(entity.id)
        if (_tmp == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmp)
        }
        statement.bindText(2, entity.weaponName)
        statement.bindText(3, entity.configJson)
        val _tmp_1: Long? = __converters.instantToEpoch(entity.createTime)
        if (_tmp_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp_1)
        }
      }
    }
    this.__updateAdapterOfAugmentedWeaponEntity = object :
        EntityDeleteOrUpdateAdapter<AugmentedWeaponEntity>() {
      // OR ABORT makes a constraint violation fail the statement instead of being resolved.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `augmented_weapon` SET `id` = ?,`weapon_name` = ?,`config_json` = ?,`create_time` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: AugmentedWeaponEntity) {
        val _tmp: String? = __converters.uuidToString(entity.id)
        if (_tmp == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmp)
        }
        statement.bindText(2, entity.weaponName)
        statement.bindText(3, entity.configJson)
        val _tmp_1: Long? = __converters.instantToEpoch(entity.createTime)
        if (_tmp_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp_1)
        }
        // Slot 5 is the WHERE key. Slots 1 and 5 both come from entity.id, so the stored id never
        // changes, and an entity with an unknown id updates no row.
        val _tmp_2: String? = __converters.uuidToString(entity.id)
        if (_tmp_2 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_2)
        }
      }
    }
  }

  /**
   * The flags mean read-write (isReadOnly false) inside a transaction (inTransaction true). update
   * and delete use the same flags.
   */
  public override suspend fun insert(entity: AugmentedWeaponEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAugmentedWeaponEntity.insert(_connection, entity)
  }

  /**
   * The affected-row count from handle is not returned, so callers cannot tell whether a row
   * matched.
   */
  public override suspend fun update(entity: AugmentedWeaponEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfAugmentedWeaponEntity.handle(_connection, entity)
  }

  public override fun observeAll(): Flow<List<AugmentedWeaponEntity>> {
    val _sql: String = "SELECT * FROM augmented_weapon ORDER BY create_time"
    // false means no transaction. Listing augmented_weapon makes the block run again and emit a
    // new list each time that table is reported changed.
    return createFlow(__db, false, arrayOf("augmented_weapon")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are found by name, so the column order that SELECT * returns does not matter. A
        // missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfWeaponName: Int = getColumnIndexOrThrow(_stmt, "weapon_name")
        val _columnIndexOfConfigJson: Int = getColumnIndexOrThrow(_stmt, "config_json")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _result: MutableList<AugmentedWeaponEntity> = mutableListOf()
        // step moves to the next row and returns false after the last one, so an empty table
        // yields an empty list.
        while (_stmt.step()) {
          val _item: AugmentedWeaponEntity
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfId)
          }
          // A NULL id, or one the converter maps to null, makes error() throw
          // IllegalStateException. That aborts the whole read rather than skipping the row.
          val _tmp_1: UUID? = __converters.stringToUuid(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          }
          val _tmpWeaponName: String
          _tmpWeaponName = _stmt.getText(_columnIndexOfWeaponName)
          val _tmpConfigJson: String
          _tmpConfigJson = _stmt.getText(_columnIndexOfConfigJson)
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfCreateTime)
          }
          // create_time is checked the same way: a null Instant fails the entire query.
          val _tmpCreateTime: Instant? = __converters.epochToInstant(_tmp_2)
          if (_tmpCreateTime == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          }
          _item = AugmentedWeaponEntity(_tmp_1,_tmpWeaponName,_tmpConfigJson,_tmpCreateTime)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a row throws midway.
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same row mapping as observeAll but reads once. Rows with equal create_time come back
   * in no defined order.
   */
  public override suspend fun getAll(): List<AugmentedWeaponEntity> {
    val _sql: String = "SELECT * FROM augmented_weapon ORDER BY create_time"
    // Opens a read-only connection with no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfWeaponName: Int = getColumnIndexOrThrow(_stmt, "weapon_name")
        val _columnIndexOfConfigJson: Int = getColumnIndexOrThrow(_stmt, "config_json")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _result: MutableList<AugmentedWeaponEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: AugmentedWeaponEntity
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfId)
          }
          val _tmp_1: UUID? = __converters.stringToUuid(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          }
          val _tmpWeaponName: String
          _tmpWeaponName = _stmt.getText(_columnIndexOfWeaponName)
          val _tmpConfigJson: String
          _tmpConfigJson = _stmt.getText(_columnIndexOfConfigJson)
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfCreateTime)
          }
          val _tmpCreateTime: Instant? = __converters.epochToInstant(_tmp_2)
          if (_tmpCreateTime == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          }
          _item = AugmentedWeaponEntity(_tmp_1,_tmpWeaponName,_tmpConfigJson,_tmpCreateTime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun findById(id: UUID): AugmentedWeaponEntity? {
    val _sql: String = "SELECT * FROM augmented_weapon WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The parameter is converted the same way the insert adapter converts ids, so the text
        // compared in WHERE has the form that was stored.
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, _tmp)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfWeaponName: Int = getColumnIndexOrThrow(_stmt, "weapon_name")
        val _columnIndexOfConfigJson: Int = getColumnIndexOrThrow(_stmt, "config_json")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _result: AugmentedWeaponEntity?
        if (_stmt.step()) {
          val _tmp_1: UUID?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfId)
          }
          val _tmp_3: UUID? = __converters.stringToUuid(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          } else {
            _tmp_1 = _tmp_3
          }
          val _tmpWeaponName: String
          _tmpWeaponName = _stmt.getText(_columnIndexOfWeaponName)
          val _tmpConfigJson: String
          _tmpConfigJson = _stmt.getText(_columnIndexOfConfigJson)
          val _tmp_4: Long?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfCreateTime)
          }
          val _tmpCreateTime: Instant? = __converters.epochToInstant(_tmp_4)
          if (_tmpCreateTime == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _result = AugmentedWeaponEntity(_tmp_1,_tmpWeaponName,_tmpConfigJson,_tmpCreateTime)
          }
        } else {
          // No matching row gives null, not an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The SQL text depends on how many ids are passed, so it is built on every call rather than held
   * as a fixed string.
   */
  public override suspend fun findByIds(ids: List<UUID>): List<AugmentedWeaponEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM augmented_weapon WHERE id IN (")
    val _inputSize: Int = ids.size
    // Adds one ? per id, separated by commas. For three ids the query ends in IN (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Bind positions start at 1 and follow list order: the first id goes to slot 1, the second
        // to slot 2.
        var _argIndex: Int = 1
        for (_item in ids) {
          val _tmp: String? = __converters.uuidToString(_item)
          if (_tmp == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, _tmp)
          }
          _argIndex++
        }
        // The query has no ORDER BY, so rows are not in input order. An id listed twice still
        // matches its row once, and unknown ids produce no row.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfWeaponName: Int = getColumnIndexOrThrow(_stmt, "weapon_name")
        val _columnIndexOfConfigJson: Int = getColumnIndexOrThrow(_stmt, "config_json")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _result: MutableList<AugmentedWeaponEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: AugmentedWeaponEntity
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfId)
          }
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          }
          val _tmpWeaponName: String
          _tmpWeaponName = _stmt.getText(_columnIndexOfWeaponName)
          val _tmpConfigJson: String
          _tmpConfigJson = _stmt.getText(_columnIndexOfConfigJson)
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfCreateTime)
          }
          val _tmpCreateTime: Instant? = __converters.epochToInstant(_tmp_3)
          if (_tmpCreateTime == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          }
          _item_1 = AugmentedWeaponEntity(_tmp_2,_tmpWeaponName,_tmpConfigJson,_tmpCreateTime)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A missing id deletes nothing and raises no error.
   */
  public override suspend fun delete(id: UUID): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM augmented_weapon WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _tmp: String? = __converters.uuidToString(id)
      if (_tmp == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindText(1, _tmp)
      }
      // A single step runs the DELETE. Its return value is ignored because DELETE yields no rows.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns no classes; this class creates its own Converters instance instead of receiving one.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
