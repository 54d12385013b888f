/*
 * Moves configuration rows between SQLite and entity objects through Room's connection API,
 * covering the efa_config table and its two child tables, efa_config_uptime and efa_config_item,
 * which are keyed by config_id. The three write adapters are built once in init and shared by
 * every write call. Child rows go through INSERT OR REPLACE, and the parent row goes through an
 * insert that falls back to an update. Each read prepares a statement, resolves column indexes by
 * name, steps through the rows into entities and closes the statement in a finally block. Every
 * UUID passes through the single converter instance in both directions, and a NULL id read back
 * aborts the read with an IllegalStateException.
 */
package com.mivono.redgaugeworld.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.mivono.redgaugeworld.data.local.Converters
import com.mivono.redgaugeworld.data.local.entity.EFAConfigEntity
import com.mivono.redgaugeworld.data.local.entity.EFAConfigItemEntity
import com.mivono.redgaugeworld.data.local.entity.EFAConfigUptimeEntity
import kotlinx.coroutines.flow.Flow
import java.util.UUID
import kotlin.reflect.KClass

/**
 * Room implementation of EFAConfigDao. UUIDs are stored as text through Converters, and
 * is_wounded_part as 0 or 1.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class EFAConfigDao_Impl(
  __db: RoomDatabase,
) : EFAConfigDao {
  /**
   * Database handle, assigned in init from the constructor parameter of the same name. Every read,
   * write, flow and transaction helper in this class runs against it.
   */
  private val __db: RoomDatabase

  /**
   * The only UUID-to-text converter used here. Ids are bound and matched as text, so lookups such
   * as findConfig only find rows whose id was written through this same conversion.
   */
  private val __converters: Converters = Converters()

  /**
   * Shared by insertUptimes and upsertUptime. Because the statement is INSERT OR REPLACE, a row
   * that conflicts with an existing one overwrites it instead of failing.
   */
  private val __insertAdapterOfEFAConfigUptimeEntity: EntityInsertAdapter<EFAConfigUptimeEntity>

  /**
   * Shared by insertItems and insertItem, with the same OR REPLACE behaviour as the uptime
   * adapter.
   */
  private val __insertAdapterOfEFAConfigItemEntity: EntityInsertAdapter<EFAConfigItemEntity>

  /**
   * Used only by insertConfig. Room's upsert adapter first runs the plain INSERT below, and on a
   * unique-constraint conflict it runs the UPDATE instead, so an existing config keeps its row and
   * its rowid.
   */
  private val __upsertAdapterOfEFAConfigEntity: EntityUpsertAdapter<EFAConfigEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfEFAConfigUptimeEntity = object : EntityInsertAdapter<EFAConfigUptimeEntity>() {
      // nullif(?, 0) maps a rowId of 0 to NULL, so that insert supplies no row_id value of its
      // own. Example: rowId 0 binds 0, nullif(0, 0) gives NULL; rowId 7 passes through as 7 and,
      // under OR REPLACE, overwrites whatever row it conflicts with.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `efa_config_uptime` (`row_id`,`config_id`,`skill_name`,`uptime`) VALUES (nullif(?, 0),?,?,?)"

      // Parameters bind in the column order of the statement: row_id, config_id, skill_name,
      // uptime.
      protected override fun bind(statement: SQLiteStatement, entity: EFAConfigUptimeEntity) {
        statement.bindLong(1, entity.rowId)
        // If the converter yields null, config_id is stored as NULL. The readers in uptimes never
        // return such a row, because config_id = ? does not match NULL.
        val _tmp: String? = __converters.uuidToString(entity.efaConfigId)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        statement.bindText(3, entity.skillName)
        statement.bindDouble(4, entity.uptime)
      }
    }
    // Same shape as the uptime adapter, minus the uptime column: rowId 0 lets the insert supply no
    // key, and a conflicting row is replaced.
    this.__insertAdapterOfEFAConfigItemEntity = object : EntityInsertAdapter<EFAConfigItemEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `efa_config_item` (`row_id`,`config_id`,`item_name`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: EFAConfigItemEntity) {
        statement.bindLong(1, entity.rowId)
        val _tmp: String? = __converters.uuidToString(entity.efaConfigId)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        statement.bindText(3, entity.itemName)
      }
    }
    // The insert half has no OR clause on purpose: a duplicate id must fail, because that failure
    // is what sends the upsert to the update half.
    this.__upsertAdapterOfEFAConfigEntity = EntityUpsertAdapter<EFAConfigEntity>(object : EntityInsertAdapter<EFAConfigEntity>() {
      protected override fun createQuery(): String =
          "INSERT INTO `efa_config` (`id`,`name`,`weapon_type`,`hitzone_source_json`,`is_wounded_part`,`sharpness_config_json`,`motion_value_config_json`,`weapon_state_id`) VALUES (?,?,?,?,?,?,?,?)"

      // The eight parameters follow the column list. The three optional text fields bind NULL when
      // the entity holds null.
      protected override fun bind(statement: SQLiteStatement, entity: EFAConfigEntity) {
        val _tmp: String? = __converters.uuidToString(entity.id)
        if (_tmp == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmp)
        }
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.weaponType)
        statement.bindText(4, entity.hitzoneSourceJson)
        // SQLite has no boolean type, so true is stored as 1 and false as 0. Every reader below
        // turns any nonzero value back into true.
        val _tmp_1: Int = if (entity.isWoundedPart) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        val _tmpSharpnessConfigJson: String? = entity.sharpnessConfigJson
        if (_tmpSharpnessConfigJson == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpSharpnessConfigJson)
        }
        val _tmpMotionValueConfigJson: String? = entity.motionValueConfigJson
        if (_tmpMotionValueConfigJson == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpMotionValueConfigJson)
        }
        val _tmpWeaponStateId: String? = entity.weaponStateId
        if (_tmpWeaponStateId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpWeaponStateId)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<EFAConfigEntity>() {
      // Every column is rewritten, including id. The row is matched by the id bound at parameter
      // 9.
      protected override fun createQuery(): String =
          "UPDATE `efa_config` SET `id` = ?,`name` = ?,`weapon_type` = ?,`hitzone_source_json` = ?,`is_wounded_part` = ?,`sharpness_config_json` = ?,`motion_value_config_json` = ?,`weapon_state_id` = ? WHERE `id` = ?"

      // Binds parameters 1 to 8 exactly as the insert half does, then repeats the id for the WHERE
      // clause.
      protected override fun bind(statement: SQLiteStatement, entity: EFAConfigEntity) {
        val _tmp: String? = __converters.uuidToString(entity.id)
        if (_tmp == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmp)
        }
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.weaponType)
        statement.bindText(4, entity.hitzoneSourceJson)
        val _tmp_1: Int = if (entity.isWoundedPart) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        val _tmpSharpnessConfigJson: String? = entity.sharpnessConfigJson
        if (_tmpSharpnessConfigJson == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpSharpnessConfigJson)
        }
        val _tmpMotionValueConfigJson: String? = entity.motionValueConfigJson
        if (_tmpMotionValueConfigJson == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpMotionValueConfigJson)
        }
        val _tmpWeaponStateId: String? = entity.weaponStateId
        if (_tmpWeaponStateId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpWeaponStateId)
        }
        // Parameter 9 is the same converted id as parameter 1. Example: for id X the update
        // becomes SET id = X ... WHERE id = X, so the key never changes.
        val _tmp_2: String? = __converters.uuidToString(entity.id)
        if (_tmp_2 == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmp_2)
        }
      }
    })
  }

  /**
   * Emits a fresh list each time Room marks efa_config as changed. Only that table is listed, so
   * writes that touch just the uptime or item tables emit nothing. The false argument means the
   * query does not run inside a transaction.
   */
  public override fun observeConfigs(): Flow<List<EFAConfigEntity>> {
    // rowid DESC puts the most recently inserted rows first. An edit made through insertConfig
    // takes the UPDATE path and keeps its rowid, so an edited config does not move to the top.
    val _sql: String = "SELECT * FROM efa_config ORDER BY rowid DESC"
    return createFlow(__db, false, arrayOf("efa_config")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are looked up once per query, before the loop, and getColumnIndexOrThrow
        // fails fast if the table lacks a column the entity needs.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfWeaponType: Int = getColumnIndexOrThrow(_stmt, "weapon_type")
        val _columnIndexOfHitzoneSourceJson: Int = getColumnIndexOrThrow(_stmt, "hitzone_source_json")
        val _columnIndexOfIsWoundedPart: Int = getColumnIndexOrThrow(_stmt, "is_wounded_part")
        val _columnIndexOfSharpnessConfigJson: Int = getColumnIndexOrThrow(_stmt, "sharpness_config_json")
        val _columnIndexOfMotionValueConfigJson: Int = getColumnIndexOrThrow(_stmt, "motion_value_config_json")
        val _columnIndexOfWeaponStateId: Int = getColumnIndexOrThrow(_stmt, "weapon_state_id")
        val _result: MutableList<EFAConfigEntity> = mutableListOf()
        // step() returns false once the rows run out, so an empty table yields an empty list
        // rather than null.
        while (_stmt.step()) {
          val _item: EFAConfigEntity
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfId)
          }
          // A NULL id, or text the converter turns into null, stops the whole read with an
          // IllegalStateException, so no partial list is emitted.
          val _tmp_1: UUID? = __converters.stringToUuid(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          }
          val _tmpName: String
          // name, weapon_type and hitzone_source_json are read without an isNull check, because
          // the entity treats them as non-null.
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpWeaponType: String
          _tmpWeaponType = _stmt.getText(_columnIndexOfWeaponType)
          val _tmpHitzoneSourceJson: String
          _tmpHitzoneSourceJson = _stmt.getText(_columnIndexOfHitzoneSourceJson)
          val _tmpIsWoundedPart: Boolean
          val _tmp_2: Int
          // The 0 or 1 written by the adapters is read as a long and narrowed. Example: 1 gives
          // true and 0 gives false.
          _tmp_2 = _stmt.getLong(_columnIndexOfIsWoundedPart).toInt()
          _tmpIsWoundedPart = _tmp_2 != 0
          val _tmpSharpnessConfigJson: String?
          if (_stmt.isNull(_columnIndexOfSharpnessConfigJson)) {
            _tmpSharpnessConfigJson = null
          } else {
            _tmpSharpnessConfigJson = _stmt.getText(_columnIndexOfSharpnessConfigJson)
          }
          val _tmpMotionValueConfigJson: String?
          if (_stmt.isNull(_columnIndexOfMotionValueConfigJson)) {
            _tmpMotionValueConfigJson = null
          } else {
            _tmpMotionValueConfigJson = _stmt.getText(_columnIndexOfMotionValueConfigJson)
          }
          val _tmpWeaponStateId: String?
          if (_stmt.isNull(_columnIndexOfWeaponStateId)) {
            _tmpWeaponStateId = null
          } else {
            _tmpWeaponStateId = _stmt.getText(_columnIndexOfWeaponStateId)
          }
          // Arguments are positional and must follow the parameter order of the EFAConfigEntity
          // constructor.
          _item = EFAConfigEntity(_tmp_1,_tmpName,_tmpWeaponType,_tmpHitzoneSourceJson,_tmpIsWoundedPart,_tmpSharpnessConfigJson,_tmpMotionValueConfigJson,_tmpWeaponStateId)
          _result.add(_item)
        }
        _result
      } finally {
        // Runs even when error() throws above, so a bad row never leaks an open statement.
        _stmt.close()
      }
    }
  }

  /**
   * A one-time snapshot with the same ordering and row mapping as observeConfigs. The arguments
   * mark the work as read-only and not in a transaction.
   */
  public override suspend fun getAllConfigs(): List<EFAConfigEntity> {
    val _sql: String = "SELECT * FROM efa_config ORDER BY rowid DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfWeaponType: Int = getColumnIndexOrThrow(_stmt, "weapon_type")
        val _columnIndexOfHitzoneSourceJson: Int = getColumnIndexOrThrow(_stmt, "hitzone_source_json")
        val _columnIndexOfIsWoundedPart: Int = getColumnIndexOrThrow(_stmt, "is_wounded_part")
        val _columnIndexOfSharpnessConfigJson: Int = getColumnIndexOrThrow(_stmt, "sharpness_config_json")
        val _columnIndexOfMotionValueConfigJson: Int = getColumnIndexOrThrow(_stmt, "motion_value_config_json")
        val _columnIndexOfWeaponStateId: Int = getColumnIndexOrThrow(_stmt, "weapon_state_id")
        val _result: MutableList<EFAConfigEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: EFAConfigEntity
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
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpWeaponType: String
          _tmpWeaponType = _stmt.getText(_columnIndexOfWeaponType)
          val _tmpHitzoneSourceJson: String
          _tmpHitzoneSourceJson = _stmt.getText(_columnIndexOfHitzoneSourceJson)
          val _tmpIsWoundedPart: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsWoundedPart).toInt()
          _tmpIsWoundedPart = _tmp_2 != 0
          val _tmpSharpnessConfigJson: String?
          if (_stmt.isNull(_columnIndexOfSharpnessConfigJson)) {
            _tmpSharpnessConfigJson = null
          } else {
            _tmpSharpnessConfigJson = _stmt.getText(_columnIndexOfSharpnessConfigJson)
          }
          val _tmpMotionValueConfigJson: String?
          if (_stmt.isNull(_columnIndexOfMotionValueConfigJson)) {
            _tmpMotionValueConfigJson = null
          } else {
            _tmpMotionValueConfigJson = _stmt.getText(_columnIndexOfMotionValueConfigJson)
          }
          val _tmpWeaponStateId: String?
          if (_stmt.isNull(_columnIndexOfWeaponStateId)) {
            _tmpWeaponStateId = null
          } else {
            _tmpWeaponStateId = _stmt.getText(_columnIndexOfWeaponStateId)
          }
          _item = EFAConfigEntity(_tmp_1,_tmpName,_tmpWeaponType,_tmpHitzoneSourceJson,_tmpIsWoundedPart,_tmpSharpnessConfigJson,_tmpMotionValueConfigJson,_tmpWeaponStateId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up a config by its primary id. Returns null when no row matches; otherwise only the
   * first row stepped is mapped.
   */
  public override suspend fun findConfig(id: UUID): EFAConfigEntity? {
    val _sql: String = "SELECT * FROM efa_config WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The id is compared in its text form, so this match depends on the same conversion the
        // writes use.
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, _tmp)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfWeaponType: Int = getColumnIndexOrThrow(_stmt, "weapon_type")
        val _columnIndexOfHitzoneSourceJson: Int = getColumnIndexOrThrow(_stmt, "hitzone_source_json")
        val _columnIndexOfIsWoundedPart: Int = getColumnIndexOrThrow(_stmt, "is_wounded_part")
        val _columnIndexOfSharpnessConfigJson: Int = getColumnIndexOrThrow(_stmt, "sharpness_config_json")
        val _columnIndexOfMotionValueConfigJson: Int = getColumnIndexOrThrow(_stmt, "motion_value_config_json")
        val _columnIndexOfWeaponStateId: Int = getColumnIndexOrThrow(_stmt, "weapon_state_id")
        val _result: EFAConfigEntity?
        if (_stmt.step()) {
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
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpWeaponType: String
          _tmpWeaponType = _stmt.getText(_columnIndexOfWeaponType)
          val _tmpHitzoneSourceJson: String
          _tmpHitzoneSourceJson = _stmt.getText(_columnIndexOfHitzoneSourceJson)
          val _tmpIsWoundedPart: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsWoundedPart).toInt()
          _tmpIsWoundedPart = _tmp_3 != 0
          val _tmpSharpnessConfigJson: String?
          if (_stmt.isNull(_columnIndexOfSharpnessConfigJson)) {
            _tmpSharpnessConfigJson = null
          } else {
            _tmpSharpnessConfigJson = _stmt.getText(_columnIndexOfSharpnessConfigJson)
          }
          val _tmpMotionValueConfigJson: String?
          if (_stmt.isNull(_columnIndexOfMotionValueConfigJson)) {
            _tmpMotionValueConfigJson = null
          } else {
            _tmpMotionValueConfigJson = _stmt.getText(_columnIndexOfMotionValueConfigJson)
          }
          val _tmpWeaponStateId: String?
          if (_stmt.isNull(_columnIndexOfWeaponStateId)) {
            _tmpWeaponStateId = null
          } else {
            _tmpWeaponStateId = _stmt.getText(_columnIndexOfWeaponStateId)
          }
          _result = EFAConfigEntity(_tmp_2,_tmpName,_tmpWeaponType,_tmpHitzoneSourceJson,_tmpIsWoundedPart,_tmpSharpnessConfigJson,_tmpMotionValueConfigJson,_tmpWeaponStateId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * With LIMIT 1 and no ORDER BY, which row comes back when several configs share a name is left
   * to SQLite. No match gives null.
   */
  public override suspend fun findConfigByName(name: String): EFAConfigEntity? {
    val _sql: String = "SELECT * FROM efa_config WHERE name = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The name is bound unchanged, so the comparison follows the column's own collation.
        _stmt.bindText(1, name)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfWeaponType: Int = getColumnIndexOrThrow(_stmt, "weapon_type")
        val _columnIndexOfHitzoneSourceJson: Int = getColumnIndexOrThrow(_stmt, "hitzone_source_json")
        val _columnIndexOfIsWoundedPart: Int = getColumnIndexOrThrow(_stmt, "is_wounded_part")
        val _columnIndexOfSharpnessConfigJson: Int = getColumnIndexOrThrow(_stmt, "sharpness_config_json")
        val _columnIndexOfMotionValueConfigJson: Int = getColumnIndexOrThrow(_stmt, "motion_value_config_json")
        val _columnIndexOfWeaponStateId: Int = getColumnIndexOrThrow(_stmt, "weapon_state_id")
        val _result: EFAConfigEntity?
        if (_stmt.step()) {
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
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpWeaponType: String
          _tmpWeaponType = _stmt.getText(_columnIndexOfWeaponType)
          val _tmpHitzoneSourceJson: String
          _tmpHitzoneSourceJson = _stmt.getText(_columnIndexOfHitzoneSourceJson)
          val _tmpIsWoundedPart: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsWoundedPart).toInt()
          _tmpIsWoundedPart = _tmp_2 != 0
          val _tmpSharpnessConfigJson: String?
          if (_stmt.isNull(_columnIndexOfSharpnessConfigJson)) {
            _tmpSharpnessConfigJson = null
          } else {
            _tmpSharpnessConfigJson = _stmt.getText(_columnIndexOfSharpnessConfigJson)
          }
          val _tmpMotionValueConfigJson: String?
          if (_stmt.isNull(_columnIndexOfMotionValueConfigJson)) {
            _tmpMotionValueConfigJson = null
          } else {
            _tmpMotionValueConfigJson = _stmt.getText(_columnIndexOfMotionValueConfigJson)
          }
          val _tmpWeaponStateId: String?
          if (_stmt.isNull(_columnIndexOfWeaponStateId)) {
            _tmpWeaponStateId = null
          } else {
            _tmpWeaponStateId = _stmt.getText(_columnIndexOfWeaponStateId)
          }
          _result = EFAConfigEntity(_tmp_1,_tmpName,_tmpWeaponType,_tmpHitzoneSourceJson,_tmpIsWoundedPart,_tmpSharpnessConfigJson,_tmpMotionValueConfigJson,_tmpWeaponStateId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Despite its name, this goes through the upsert adapter. A new id inserts a row, and an
   * existing id updates that row in place. The final true runs the write inside a transaction.
   */
  public override suspend fun insertConfig(entity: EFAConfigEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfEFAConfigEntity.upsert(_connection, entity)
  }

  /**
   * Returns one config's uptime rows, sorted by row_id ascending. An unknown configId gives an
   * empty list.
   */
  public override suspend fun uptimes(configId: UUID): List<EFAConfigUptimeEntity> {
    val _sql: String = "SELECT * FROM efa_config_uptime WHERE config_id = ? ORDER BY row_id"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _tmp: String? = __converters.uuidToString(configId)
        if (_tmp == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, _tmp)
        }
        // These column names belong to efa_config_uptime. config_id maps to the entity's
        // efaConfigId.
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfEfaConfigId: Int = getColumnIndexOrThrow(_stmt, "config_id")
        val _columnIndexOfSkillName: Int = getColumnIndexOrThrow(_stmt, "skill_name")
        val _columnIndexOfUptime: Int = getColumnIndexOrThrow(_stmt, "uptime")
        val _result: MutableList<EFAConfigUptimeEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: EFAConfigUptimeEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfEfaConfigId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfEfaConfigId)
          }
          // This guard can fire only when the converter returns null for stored text, since the
          // WHERE clause already excludes NULL config_id rows.
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          }
          val _tmpSkillName: String
          _tmpSkillName = _stmt.getText(_columnIndexOfSkillName)
          val _tmpUptime: Double
          // uptime is read as a double exactly as stored. No range is enforced when it is written
          // or read.
          _tmpUptime = _stmt.getDouble(_columnIndexOfUptime)
          _item = EFAConfigUptimeEntity(_tmpRowId,_tmp_2,_tmpSkillName,_tmpUptime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one config's item rows, sorted by row_id ascending. An unknown configId gives an empty
   * list.
   */
  public override suspend fun items(configId: UUID): List<EFAConfigItemEntity> {
    val _sql: String = "SELECT * FROM efa_config_item WHERE config_id = ? ORDER BY row_id"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _tmp: String? = __converters.uuidToString(configId)
        if (_tmp == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, _tmp)
        }
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfEfaConfigId: Int = getColumnIndexOrThrow(_stmt, "config_id")
        val _columnIndexOfItemName: Int = getColumnIndexOrThrow(_stmt, "item_name")
        val _result: MutableList<EFAConfigItemEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: EFAConfigItemEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfEfaConfigId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfEfaConfigId)
          }
          // Same guard as in uptimes: a config_id that cannot be converted back aborts the read.
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          }
          val _tmpItemName: String
          _tmpItemName = _stmt.getText(_columnIndexOfItemName)
          _item = EFAConfigItemEntity(_tmpRowId,_tmp_2,_tmpItemName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every uptime row for the given config inside a transaction. If no rows match, the call
   * still succeeds and nothing changes.
   */
  public override suspend fun clearUptimes(configId: UUID): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM efa_config_uptime WHERE config_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _tmp: String? = __converters.uuidToString(configId)
      if (_tmp == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindText(1, _tmp)
      }
      // A single step() executes the DELETE. The number of affected rows is not returned to the
      // caller.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes every item row for the given config. If no rows match, the call still succeeds.
   */
  public override suspend fun clearItems(configId: UUID): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM efa_config_item WHERE config_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _tmp: String? = __converters.uuidToString(configId)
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
   * Writes the whole list inside one transaction, row by row through the INSERT OR REPLACE
   * adapter. An empty list writes nothing.
   */
  public override suspend fun insertUptimes(entities: List<EFAConfigUptimeEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEFAConfigUptimeEntity.insert(_connection, entities)
  }

  /**
   * Item counterpart of insertUptimes, with the same transaction and replace rules.
   */
  public override suspend fun insertItems(entities: List<EFAConfigItemEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEFAConfigItemEntity.insert(_connection, entities)
  }

  /**
   * Goes through the same adapter as insertUptimes: rowId 0 adds a row, while a rowId that
   * conflicts with an existing row replaces it.
   */
  public override suspend fun upsertUptime(entity: EFAConfigUptimeEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEFAConfigUptimeEntity.insert(_connection, entity)
  }

  /**
   * Adds or replaces one item row, following the same rowId rule as upsertUptime.
   */
  public override suspend fun insertItem(entity: EFAConfigItemEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEFAConfigItemEntity.insert(_connection, entity)
  }

  /**
   * This statement deletes only from efa_config. clearUptimes and clearItems are the calls in this
   * class that remove child rows by config id.
   */
  public override suspend fun deleteConfig(id: UUID): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM efa_config WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _tmp: String? = __converters.uuidToString(id)
      if (_tmp == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindText(1, _tmp)
      }
      // One step() runs the delete. A missing id affects no rows and raises no error.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs the interface's default body inside one transaction.
   */
  public override suspend fun upsertWithChildren(config: EFAConfigEntity, uptimes: List<EFAConfigUptimeEntity>, items: List<EFAConfigItemEntity>): Unit = performInTransactionSuspending(__db) {
    // The super call runs the interface body on the transaction opened by
    // performInTransactionSuspending. Anything that body throws ends the transaction without a
    // commit.
    super@EFAConfigDao_Impl.upsertWithChildren(config, uptimes, items)
  }

  /**
   * Empty because the converters are created inside the DAO itself.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
