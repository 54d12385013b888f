/*
 * Maps rows of the build and build_decoration tables to and from BuildEntity and
 * BuildDecorationEntity through Room's connection-based API. Three adapters built in init hold the
 * fixed INSERT and UPDATE statements that insertBuild, updateBuild and insertDecorations hand
 * entities to. Every other method prepares its own statement, binds arguments, steps through rows
 * and closes the statement in a finally block. Reads run read-only outside a transaction, and
 * writes run writable inside one. observeBuilds reruns its query whenever Room reports the build
 * table changed, and upsertWithDecorations wraps the interface's own body in a single transaction.
 */
package com.mivono.redgaugeworld.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.mivono.redgaugeworld.data.local.Converters
import com.mivono.redgaugeworld.data.local.entity.BuildDecorationEntity
import com.mivono.redgaugeworld.data.local.entity.BuildEntity
import kotlinx.coroutines.flow.Flow
import java.util.UUID
import kotlin.reflect.KClass

/**
 * Room implementation of BuildDao. UUIDs are stored as text through Converters, and is_favorite
 * as 0 or 1.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class BuildDao_Impl(
  __db: RoomDatabase,
) : BuildDao {
  /**
   * The database passed to createFlow, performSuspending and performInTransactionSuspending; those
   * helpers supply the connection that each block prepares its statements on.
   */
  private val __db: RoomDatabase

  /**
   * One instance is shared by every bind and every read. Its uuidToString and stringToUuid pair
   * turns UUIDs into the text stored in id, build_id and efa_config_id and back again. The two
   * must stay inverse for lookups by id to match stored rows.
   */
  private val __converters: Converters = Converters()

  /**
   * Writes a whole build row for insertBuild. Because of its replace semantics, inserting a
   * BuildEntity whose id already exists overwrites that row instead of failing.
   */
  private val __insertAdapterOfBuildEntity: EntityInsertAdapter<BuildEntity>

  /**
   * Writes decoration rows for insertDecorations, and skips a row that hits a constraint instead
   * of throwing.
   */
  private val __insertAdapterOfBuildDecorationEntity: EntityInsertAdapter<BuildDecorationEntity>

  /**
   * Rewrites every column of the build row whose id equals the entity's id. updateBuild uses it.
   */
  private val __updateAdapterOfBuildEntity: EntityDeleteOrUpdateAdapter<BuildEntity>
  /**
   * The adapters are built once per DAO instance and reused on every call. Each createQuery
   * supplies fixed SQL, and each bind fills that SQL's numbered placeholders, which SQLite counts
   * from 1.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfBuildEntity = object : EntityInsertAdapter<BuildEntity>() {
      // In SQLite, REPLACE deletes the conflicting row and inserts a new one. The build therefore
      // gets a fresh rowid and moves to the front of the rowid DESC order used by observeBuilds
      // and getAllBuilds.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `build` (`id`,`name`,`weapon_name`,`augmented_weapon_config_json`,`helm_name`,`chest_name`,`arm_name`,`waist_name`,`leg_name`,`charm_name`,`efa_config_id`,`is_favorite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BuildEntity) {
        // Positions 1 to 12 follow the column list in createQuery, so reordering one without the
        // other would write values into the wrong columns. A null converter result is bound as SQL
        // NULL.
        val _tmp: String? = __converters.uuidToString(entity.id)
        if (_tmp == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmp)
        }
        // name is a non-null String, so it is bound directly with no null branch.
        statement.bindText(2, entity.name)
        // Each optional equipment field follows the same pattern: null becomes SQL NULL, and any
        // other value is bound as text.
        val _tmpWeaponName: String? = entity.weaponName
        if (_tmpWeaponName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpWeaponName)
        }
        // The configuration JSON is stored as an opaque string. Nothing here parses or checks it.
        val _tmpAugmentedWeaponConfigJson: String? = entity.augmentedWeaponConfigJson
        if (_tmpAugmentedWeaponConfigJson == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpAugmentedWeaponConfigJson)
        }
        val _tmpHelmName: String? = entity.helmName
        if (_tmpHelmName == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpHelmName)
        }
        val _tmpChestName: String? = entity.chestName
        if (_tmpChestName == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpChestName)
        }
        val _tmpArmName: String? = entity.armName
        if (_tmpArmName == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpArmName)
        }
        val _tmpWaistName: String? = entity.waistName
        if (_tmpWaistName == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpWaistName)
        }
        val _tmpLegName: String? = entity.legName
        if (_tmpLegName == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpLegName)
        }
        val _tmpCharmName: String? = entity.charmName
        if (_tmpCharmName == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpCharmName)
        }
        // efaConfigId is optional. When the converter yields null, column 11 is left NULL instead
        // of failing.
        val _tmp_1: String? = __converters.uuidToString(entity.efaConfigId)
        if (_tmp_1 == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmp_1)
        }
        // For example, isFavorite = true binds 1 and isFavorite = false binds 0.
        val _tmp_2: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(12, _tmp_2.toLong())
      }
    }
    this.__insertAdapterOfBuildDecorationEntity = object : EntityInsertAdapter<BuildDecorationEntity>() {
      // nullif(?, 0) sends NULL to row_id when the bound value is 0 and sends the value unchanged
      // otherwise. For example, rowId 0 is written as NULL and rowId 7 is written as 7. OR IGNORE
      // drops any row that would break a constraint, and no exception is raised.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `build_decoration` (`row_id`,`build_id`,`decoration_name`,`equipment_type`,`slot_index`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BuildDecorationEntity) {
        // rowId goes to placeholder 1 unchanged. The check for 0 happens in the SQL through
        // nullif, not in Kotlin.
        statement.bindLong(1, entity.rowId)
        val _tmp: String? = __converters.uuidToString(entity.buildId)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        // decorationName and equipmentType are non-null Strings and are bound without null checks.
        // slotIndex is widened from Int to Long for bindLong.
        statement.bindText(3, entity.decorationName)
        statement.bindText(4, entity.equipmentType)
        statement.bindLong(5, entity.slotIndex.toLong())
      }
    }
    this.__updateAdapterOfBuildEntity = object : EntityDeleteOrUpdateAdapter<BuildEntity>() {
      // Under OR ABORT, a constraint violation aborts this one statement, undoes its changes and
      // raises an error. A WHERE id that matches no row changes nothing and raises nothing.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `build` SET `id` = ?,`name` = ?,`weapon_name` = ?,`augmented_weapon_config_json` = ?,`helm_name` = ?,`chest_name` = ?,`arm_name` = ?,`waist_name` = ?,`leg_name` = ?,`charm_name` = ?,`efa_config_id` = ?,`is_favorite` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: BuildEntity) {
        // The id is bound at position 1 for SET and again at position 13 for WHERE. Both come from
        // the same entity, so the id column is rewritten with its own value and a build's key
        // never changes through this adapter.
        val _tmp: String? = __converters.uuidToString(entity.id)
        if (_tmp == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmp)
        }
        statement.bindText(2, entity.name)
        val _tmpWeaponName: String? = entity.weaponName
        if (_tmpWeaponName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpWeaponName)
        }
        val _tmpAugmentedWeaponConfigJson: String? = entity.augmentedWeaponConfigJson
        if (_tmpAugmentedWeaponConfigJson == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpAugmentedWeaponConfigJson)
        }
        val _tmpHelmName: String? = entity.helmName
        if (_tmpHelmName == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpHelmName)
        }
        val _tmpChestName: String? = entity.chestName
        if (_tmpChestName == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpChestName)
        }
        val _tmpArmName: String? = entity.armName
        if (_tmpArmName == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpArmName)
        }
        val _tmpWaistName: String? = entity.waistName
        if (_tmpWaistName == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpWaistName)
        }
        val _tmpLegName: String? = entity.legName
        if (_tmpLegName == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpLegName)
        }
        val _tmpCharmName: String? = entity.charmName
        if (_tmpCharmName == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpCharmName)
        }
        val _tmp_1: String? = __converters.uuidToString(entity.efaConfigId)
        if (_tmp_1 == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmp_1)
        }
        val _tmp_2: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(12, _tmp_2.toLong())
        // This is the WHERE argument. It must come from entity.id, the same value as position 1,
        // or the update would target one row while writing another row's key.
        val _tmp_3: String? = __converters.uuidToString(entity.id)
        if (_tmp_3 == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmp_3)
        }
      }
    }
  }

  /**
   * Returns a Flow that reruns the query each time Room invalidates the build table and emits a
   * fresh list each time. Only build is listed, so a change to build_decoration alone does not
   * cause a new emission.
   */
  public override fun observeBuilds(): Flow<List<BuildEntity>> {
    // rowid is SQLite's implicit row number, not the UUID id column. For example, builds inserted
    // as A, then B, then C come back as C, B, A.
    val _sql: String = "SELECT * FROM build ORDER BY rowid DESC"
    // The false argument runs each query outside a transaction. The list returned by the block
    // becomes the next emitted value.
    return createFlow(__db, false, arrayOf("build")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are looked up by name once per query, not once per row, so the column
        // order of SELECT * does not matter. A missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfWeaponName: Int = getColumnIndexOrThrow(_stmt, "weapon_name")
        val _columnIndexOfAugmentedWeaponConfigJson: Int = getColumnIndexOrThrow(_stmt, "augmented_weapon_config_json")
        val _columnIndexOfHelmName: Int = getColumnIndexOrThrow(_stmt, "helm_name")
        val _columnIndexOfChestName: Int = getColumnIndexOrThrow(_stmt, "chest_name")
        val _columnIndexOfArmName: Int = getColumnIndexOrThrow(_stmt, "arm_name")
        val _columnIndexOfWaistName: Int = getColumnIndexOrThrow(_stmt, "waist_name")
        val _columnIndexOfLegName: Int = getColumnIndexOrThrow(_stmt, "leg_name")
        val _columnIndexOfCharmName: Int = getColumnIndexOrThrow(_stmt, "charm_name")
        val _columnIndexOfEfaConfigId: Int = getColumnIndexOrThrow(_stmt, "efa_config_id")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
        val _result: MutableList<BuildEntity> = mutableListOf()
        // step() moves to the next row and returns false after the last one, so an empty table
        // yields an empty list, never null.
        while (_stmt.step()) {
          val _item: BuildEntity
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfId)
          }
          // The UUID key is mandatory. A NULL id, or text that the converter turns into null,
          // makes error() throw IllegalStateException, which ends the whole query instead of
          // skipping the row.
          val _tmp_1: UUID? = __converters.stringToUuid(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          }
          val _tmpName: String
          // name is read without an isNull check because BuildEntity holds it as a non-null
          // String.
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpWeaponName: String?
          if (_stmt.isNull(_columnIndexOfWeaponName)) {
            _tmpWeaponName = null
          } else {
            _tmpWeaponName = _stmt.getText(_columnIndexOfWeaponName)
          }
          val _tmpAugmentedWeaponConfigJson: String?
          if (_stmt.isNull(_columnIndexOfAugmentedWeaponConfigJson)) {
            _tmpAugmentedWeaponConfigJson = null
          } else {
            _tmpAugmentedWeaponConfigJson = _stmt.getText(_columnIndexOfAugmentedWeaponConfigJson)
          }
          val _tmpHelmName: String?
          if (_stmt.isNull(_columnIndexOfHelmName)) {
            _tmpHelmName = null
          } else {
            _tmpHelmName = _stmt.getText(_columnIndexOfHelmName)
          }
          val _tmpChestName: String?
          if (_stmt.isNull(_columnIndexOfChestName)) {
            _tmpChestName = null
          } else {
            _tmpChestName = _stmt.getText(_columnIndexOfChestName)
          }
          val _tmpArmName: String?
          if (_stmt.isNull(_columnIndexOfArmName)) {
            _tmpArmName = null
          } else {
            _tmpArmName = _stmt.getText(_columnIndexOfArmName)
          }
          val _tmpWaistName: String?
          if (_stmt.isNull(_columnIndexOfWaistName)) {
            _tmpWaistName = null
          } else {
            _tmpWaistName = _stmt.getText(_columnIndexOfWaistName)
          }
          val _tmpLegName: String?
          if (_stmt.isNull(_columnIndexOfLegName)) {
            _tmpLegName = null
          } else {
            _tmpLegName = _stmt.getText(_columnIndexOfLegName)
          }
          val _tmpCharmName: String?
          if (_stmt.isNull(_columnIndexOfCharmName)) {
            _tmpCharmName = null
          } else {
            _tmpCharmName = _stmt.getText(_columnIndexOfCharmName)
          }
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfEfaConfigId)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfEfaConfigId)
          }
          // Unlike id, a null efa_config_id is allowed and passes through as null without an
          // error.
          val _tmpEfaConfigId: UUID? = __converters.stringToUuid(_tmp_2)
          val _tmpIsFavorite: Boolean
          val _tmp_3: Int
          // Any non-zero stored value counts as a favourite: 1 and 2 both give true, and only 0
          // gives false.
          _tmp_3 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp_3 != 0
          // The arguments follow BuildEntity's constructor order. Several of them are Strings, so
          // a positional slip would swap fields without any compile error.
          _item = BuildEntity(_tmp_1,_tmpName,_tmpWeaponName,_tmpAugmentedWeaponConfigJson,_tmpHelmName,_tmpChestName,_tmpArmName,_tmpWaistName,_tmpLegName,_tmpCharmName,_tmpEfaConfigId,_tmpIsFavorite)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when error() or a column lookup throws
        // partway through.
        _stmt.close()
      }
    }
  }

  /**
   * Returns a one-shot snapshot using the same query and row mapping as observeBuilds. The flags
   * run it read-only and outside a transaction, and the caller suspends until the list is ready.
   */
  public override suspend fun getAllBuilds(): List<BuildEntity> {
    val _sql: String = "SELECT * FROM build ORDER BY rowid DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfWeaponName: Int = getColumnIndexOrThrow(_stmt, "weapon_name")
        val _columnIndexOfAugmentedWeaponConfigJson: Int = getColumnIndexOrThrow(_stmt, "augmented_weapon_config_json")
        val _columnIndexOfHelmName: Int = getColumnIndexOrThrow(_stmt, "helm_name")
        val _columnIndexOfChestName: Int = getColumnIndexOrThrow(_stmt, "chest_name")
        val _columnIndexOfArmName: Int = getColumnIndexOrThrow(_stmt, "arm_name")
        val _columnIndexOfWaistName: Int = getColumnIndexOrThrow(_stmt, "waist_name")
        val _columnIndexOfLegName: Int = getColumnIndexOrThrow(_stmt, "leg_name")
        val _columnIndexOfCharmName: Int = getColumnIndexOrThrow(_stmt, "charm_name")
        val _columnIndexOfEfaConfigId: Int = getColumnIndexOrThrow(_stmt, "efa_config_id")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
        val _result: MutableList<BuildEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: BuildEntity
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
          val _tmpWeaponName: String?
          if (_stmt.isNull(_columnIndexOfWeaponName)) {
            _tmpWeaponName = null
          } else {
            _tmpWeaponName = _stmt.getText(_columnIndexOfWeaponName)
          }
          val _tmpAugmentedWeaponConfigJson: String?
          if (_stmt.isNull(_columnIndexOfAugmentedWeaponConfigJson)) {
            _tmpAugmentedWeaponConfigJson = null
          } else {
            _tmpAugmentedWeaponConfigJson = _stmt.getText(_columnIndexOfAugmentedWeaponConfigJson)
          }
          val _tmpHelmName: String?
          if (_stmt.isNull(_columnIndexOfHelmName)) {
            _tmpHelmName = null
          } else {
            _tmpHelmName = _stmt.getText(_columnIndexOfHelmName)
          }
          val _tmpChestName: String?
          if (_stmt.isNull(_columnIndexOfChestName)) {
            _tmpChestName = null
          } else {
            _tmpChestName = _stmt.getText(_columnIndexOfChestName)
          }
          val _tmpArmName: String?
          if (_stmt.isNull(_columnIndexOfArmName)) {
            _tmpArmName = null
          } else {
            _tmpArmName = _stmt.getText(_columnIndexOfArmName)
          }
          val _tmpWaistName: String?
          if (_stmt.isNull(_columnIndexOfWaistName)) {
            _tmpWaistName = null
          } else {
            _tmpWaistName = _stmt.getText(_columnIndexOfWaistName)
          }
          val _tmpLegName: String?
          if (_stmt.isNull(_columnIndexOfLegName)) {
            _tmpLegName = null
          } else {
            _tmpLegName = _stmt.getText(_columnIndexOfLegName)
          }
          val _tmpCharmName: String?
          if (_stmt.isNull(_columnIndexOfCharmName)) {
            _tmpCharmName = null
          } else {
            _tmpCharmName = _stmt.getText(_columnIndexOfCharmName)
          }
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfEfaConfigId)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfEfaConfigId)
          }
          val _tmpEfaConfigId: UUID? = __converters.stringToUuid(_tmp_2)
          val _tmpIsFavorite: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp_3 != 0
          _item = BuildEntity(_tmp_1,_tmpName,_tmpWeaponName,_tmpAugmentedWeaponConfigJson,_tmpHelmName,_tmpChestName,_tmpArmName,_tmpWaistName,_tmpLegName,_tmpCharmName,_tmpEfaConfigId,_tmpIsFavorite)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every decoration linked to one build. The query has no ORDER BY, so rows come back in
   * whatever order SQLite returns them, not sorted by slot_index.
   */
  public override suspend fun decorationsForBuild(buildId: UUID): List<BuildDecorationEntity> {
    val _sql: String = "SELECT * FROM build_decoration WHERE build_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The build id is converted the same way it was written, so the text comparison in WHERE
        // matches stored build_id values.
        val _tmp: String? = __converters.uuidToString(buildId)
        if (_tmp == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, _tmp)
        }
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfBuildId: Int = getColumnIndexOrThrow(_stmt, "build_id")
        val _columnIndexOfDecorationName: Int = getColumnIndexOrThrow(_stmt, "decoration_name")
        val _columnIndexOfEquipmentType: Int = getColumnIndexOrThrow(_stmt, "equipment_type")
        val _columnIndexOfSlotIndex: Int = getColumnIndexOrThrow(_stmt, "slot_index")
        val _result: MutableList<BuildDecorationEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: BuildDecorationEntity
          val _tmpRowId: Long
          // row_id is read as stored. Nothing maps NULL back to 0 on the way out.
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfBuildId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfBuildId)
          }
          // Every decoration row must name a build. A NULL or unconvertible build_id throws
          // IllegalStateException and ends the query.
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          }
          val _tmpDecorationName: String
          _tmpDecorationName = _stmt.getText(_columnIndexOfDecorationName)
          val _tmpEquipmentType: String
          _tmpEquipmentType = _stmt.getText(_columnIndexOfEquipmentType)
          val _tmpSlotIndex: Int
          // slot_index is read as a 64-bit integer and narrowed to Int.
          _tmpSlotIndex = _stmt.getLong(_columnIndexOfSlotIndex).toInt()
          _item = BuildDecorationEntity(_tmpRowId,_tmp_2,_tmpDecorationName,_tmpEquipmentType,_tmpSlotIndex)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Loads decorations for many builds in one query instead of one query per id. The SQL text
   * depends on ids.size, so it is assembled again on each call.
   */
  public override suspend fun decorationsForBuilds(ids: List<UUID>): List<BuildDecorationEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM build_decoration WHERE build_id IN (")
    val _inputSize: Int = ids.size
    // Appends one comma-separated ? per id. For example, three ids produce build_id IN (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholders are 1-based, so binding starts at 1 and follows the order of ids. A
        // repeated id is bound twice, but each matching row still comes back once because IN only
        // tests membership.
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
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfBuildId: Int = getColumnIndexOrThrow(_stmt, "build_id")
        val _columnIndexOfDecorationName: Int = getColumnIndexOrThrow(_stmt, "decoration_name")
        val _columnIndexOfEquipmentType: Int = getColumnIndexOrThrow(_stmt, "equipment_type")
        val _columnIndexOfSlotIndex: Int = getColumnIndexOrThrow(_stmt, "slot_index")
        val _result: MutableList<BuildDecorationEntity> = mutableListOf()
        // The result is one flat list that mixes the decorations of all requested builds, in no
        // order the query fixes.
        while (_stmt.step()) {
          val _item: BuildDecorationEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfBuildId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfBuildId)
          }
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          }
          val _tmpDecorationName: String
          _tmpDecorationName = _stmt.getText(_columnIndexOfDecorationName)
          val _tmpEquipmentType: String
          _tmpEquipmentType = _stmt.getText(_columnIndexOfEquipmentType)
          val _tmpSlotIndex: Int
          _tmpSlotIndex = _stmt.getLong(_columnIndexOfSlotIndex).toInt()
          _item = BuildDecorationEntity(_tmpRowId,_tmp_2,_tmpDecorationName,_tmpEquipmentType,_tmpSlotIndex)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Because of LIMIT 1 and a single step() call, at most one row is mapped. An id with no row
   * returns null instead of throwing.
   */
  public override suspend fun findBuildById(id: UUID): BuildEntity? {
    val _sql: String = "SELECT * FROM build WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, _tmp)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfWeaponName: Int = getColumnIndexOrThrow(_stmt, "weapon_name")
        val _columnIndexOfAugmentedWeaponConfigJson: Int = getColumnIndexOrThrow(_stmt, "augmented_weapon_config_json")
        val _columnIndexOfHelmName: Int = getColumnIndexOrThrow(_stmt, "helm_name")
        val _columnIndexOfChestName: Int = getColumnIndexOrThrow(_stmt, "chest_name")
        val _columnIndexOfArmName: Int = getColumnIndexOrThrow(_stmt, "arm_name")
        val _columnIndexOfWaistName: Int = getColumnIndexOrThrow(_stmt, "waist_name")
        val _columnIndexOfLegName: Int = getColumnIndexOrThrow(_stmt, "leg_name")
        val _columnIndexOfCharmName: Int = getColumnIndexOrThrow(_stmt, "charm_name")
        val _columnIndexOfEfaConfigId: Int = getColumnIndexOrThrow(_stmt, "efa_config_id")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
        val _result: BuildEntity?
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
          val _tmpWeaponName: String?
          if (_stmt.isNull(_columnIndexOfWeaponName)) {
            _tmpWeaponName = null
          } else {
            _tmpWeaponName = _stmt.getText(_columnIndexOfWeaponName)
          }
          val _tmpAugmentedWeaponConfigJson: String?
          if (_stmt.isNull(_columnIndexOfAugmentedWeaponConfigJson)) {
            _tmpAugmentedWeaponConfigJson = null
          } else {
            _tmpAugmentedWeaponConfigJson = _stmt.getText(_columnIndexOfAugmentedWeaponConfigJson)
          }
          val _tmpHelmName: String?
          if (_stmt.isNull(_columnIndexOfHelmName)) {
            _tmpHelmName = null
          } else {
            _tmpHelmName = _stmt.getText(_columnIndexOfHelmName)
          }
          val _tmpChestName: String?
          if (_stmt.isNull(_columnIndexOfChestName)) {
            _tmpChestName = null
          } else {
            _tmpChestName = _stmt.getText(_columnIndexOfChestName)
          }
          val _tmpArmName: String?
          if (_stmt.isNull(_columnIndexOfArmName)) {
            _tmpArmName = null
          } else {
            _tmpArmName = _stmt.getText(_columnIndexOfArmName)
          }
          val _tmpWaistName: String?
          if (_stmt.isNull(_columnIndexOfWaistName)) {
            _tmpWaistName = null
          } else {
            _tmpWaistName = _stmt.getText(_columnIndexOfWaistName)
          }
          val _tmpLegName: String?
          if (_stmt.isNull(_columnIndexOfLegName)) {
            _tmpLegName = null
          } else {
            _tmpLegName = _stmt.getText(_columnIndexOfLegName)
          }
          val _tmpCharmName: String?
          if (_stmt.isNull(_columnIndexOfCharmName)) {
            _tmpCharmName = null
          } else {
            _tmpCharmName = _stmt.getText(_columnIndexOfCharmName)
          }
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfEfaConfigId)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfEfaConfigId)
          }
          val _tmpEfaConfigId: UUID? = __converters.stringToUuid(_tmp_3)
          val _tmpIsFavorite: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp_4 != 0
          _result = BuildEntity(_tmp_2,_tmpName,_tmpWeaponName,_tmpAugmentedWeaponConfigJson,_tmpHelmName,_tmpChestName,_tmpArmName,_tmpWaistName,_tmpLegName,_tmpCharmName,_tmpEfaConfigId,_tmpIsFavorite)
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
   * Matches name against the bound text with SQL equality. If several builds share a name, LIMIT 1
   * without ORDER BY returns one of them with no fixed choice.
   */
  public override suspend fun findBuildByName(name: String): BuildEntity? {
    val _sql: String = "SELECT * FROM build WHERE name = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // name is non-null, so it is bound with bindText directly.
        _stmt.bindText(1, name)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfWeaponName: Int = getColumnIndexOrThrow(_stmt, "weapon_name")
        val _columnIndexOfAugmentedWeaponConfigJson: Int = getColumnIndexOrThrow(_stmt, "augmented_weapon_config_json")
        val _columnIndexOfHelmName: Int = getColumnIndexOrThrow(_stmt, "helm_name")
        val _columnIndexOfChestName: Int = getColumnIndexOrThrow(_stmt, "chest_name")
        val _columnIndexOfArmName: Int = getColumnIndexOrThrow(_stmt, "arm_name")
        val _columnIndexOfWaistName: Int = getColumnIndexOrThrow(_stmt, "waist_name")
        val _columnIndexOfLegName: Int = getColumnIndexOrThrow(_stmt, "leg_name")
        val _columnIndexOfCharmName: Int = getColumnIndexOrThrow(_stmt, "charm_name")
        val _columnIndexOfEfaConfigId: Int = getColumnIndexOrThrow(_stmt, "efa_config_id")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
        val _result: BuildEntity?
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
          val _tmpWeaponName: String?
          if (_stmt.isNull(_columnIndexOfWeaponName)) {
            _tmpWeaponName = null
          } else {
            _tmpWeaponName = _stmt.getText(_columnIndexOfWeaponName)
          }
          val _tmpAugmentedWeaponConfigJson: String?
          if (_stmt.isNull(_columnIndexOfAugmentedWeaponConfigJson)) {
            _tmpAugmentedWeaponConfigJson = null
          } else {
            _tmpAugmentedWeaponConfigJson = _stmt.getText(_columnIndexOfAugmentedWeaponConfigJson)
          }
          val _tmpHelmName: String?
          if (_stmt.isNull(_columnIndexOfHelmName)) {
            _tmpHelmName = null
          } else {
            _tmpHelmName = _stmt.getText(_columnIndexOfHelmName)
          }
          val _tmpChestName: String?
          if (_stmt.isNull(_columnIndexOfChestName)) {
            _tmpChestName = null
          } else {
            _tmpChestName = _stmt.getText(_columnIndexOfChestName)
          }
          val _tmpArmName: String?
          if (_stmt.isNull(_columnIndexOfArmName)) {
            _tmpArmName = null
          } else {
            _tmpArmName = _stmt.getText(_columnIndexOfArmName)
          }
          val _tmpWaistName: String?
          if (_stmt.isNull(_columnIndexOfWaistName)) {
            _tmpWaistName = null
          } else {
            _tmpWaistName = _stmt.getText(_columnIndexOfWaistName)
          }
          val _tmpLegName: String?
          if (_stmt.isNull(_columnIndexOfLegName)) {
            _tmpLegName = null
          } else {
            _tmpLegName = _stmt.getText(_columnIndexOfLegName)
          }
          val _tmpCharmName: String?
          if (_stmt.isNull(_columnIndexOfCharmName)) {
            _tmpCharmName = null
          } else {
            _tmpCharmName = _stmt.getText(_columnIndexOfCharmName)
          }
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfEfaConfigId)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfEfaConfigId)
          }
          val _tmpEfaConfigId: UUID? = __converters.stringToUuid(_tmp_2)
          val _tmpIsFavorite: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp_3 != 0
          _result = BuildEntity(_tmp_1,_tmpName,_tmpWeaponName,_tmpAugmentedWeaponConfigJson,_tmpHelmName,_tmpChestName,_tmpArmName,_tmpWaistName,_tmpLegName,_tmpCharmName,_tmpEfaConfigId,_tmpIsFavorite)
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
   * Changes only the name column. The false and true flags run it writable inside a transaction.
   * step() runs the statement once, and nothing reads the affected-row count, so an id that
   * matches no row changes nothing and raises no error.
   */
  public override suspend fun updateName(id: UUID, name: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE build SET name = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindText(1, name)
      val _tmp: String? = __converters.uuidToString(id)
      if (_tmp == null) {
        _stmt.bindNull(2)
      } else {
        _stmt.bindText(2, _tmp)
      }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets or clears the linked config. configId is nullable, and a null converted value binds SQL
   * NULL, which empties efa_config_id for that build.
   */
  public override suspend fun updateEFAConfig(id: UUID, configId: UUID?): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE build SET efa_config_id = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _tmp: String? = __converters.uuidToString(configId)
      if (_tmp == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindText(1, _tmp)
      }
      val _tmp_1: String? = __converters.uuidToString(id)
      if (_tmp_1 == null) {
        _stmt.bindNull(2)
      } else {
        _stmt.bindText(2, _tmp_1)
      }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Writes the flag in the same 1/0 form that the readers turn back into Boolean. For example,
   * false is stored as 0.
   */
  public override suspend fun updateFavorite(id: UUID, isFavorite: Boolean): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE build SET is_favorite = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _tmp: Int = if (isFavorite) 1 else 0
      _stmt.bindLong(1, _tmp.toLong())
      val _tmp_1: String? = __converters.uuidToString(id)
      if (_tmp_1 == null) {
        _stmt.bindNull(2)
      } else {
        _stmt.bindText(2, _tmp_1)
      }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Writes the full row through the REPLACE adapter, so calling this with an existing id
   * overwrites that build instead of throwing.
   */
  public override suspend fun insertBuild(entity: BuildEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBuildEntity.insert(_connection, entity)
  }

  /**
   * Passes the entity to the UPDATE OR ABORT adapter. An entity whose id is not in the table
   * updates no row.
   */
  public override suspend fun updateBuild(entity: BuildEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfBuildEntity.handle(_connection, entity)
  }

  /**
   * Inserts each entity with the same OR IGNORE statement. Because the whole list runs in one
   * transaction, an exception on any element rolls back the rows already inserted by this call.
   */
  public override suspend fun insertDecorations(entities: List<BuildDecorationEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBuildDecorationEntity.insert(_connection, entities)
  }

  /**
   * Removes every decoration row of one build. A build id with no decorations deletes nothing and
   * raises nothing.
   */
  public override suspend fun clearDecorations(buildId: UUID): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM build_decoration WHERE build_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _tmp: String? = __converters.uuidToString(buildId)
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
   * This statement touches only the build table. Removing that build's decorations is done by a
   * separate method, clearDecorations.
   */
  public override suspend fun deleteBuild(id: UUID): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM build WHERE id = ?"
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
   * Runs the interface's default body inside one transaction.
   */
  public override suspend fun upsertWithDecorations(build: BuildEntity, decorations: List<BuildDecorationEntity>): Unit = performInTransactionSuspending(__db) {
    // super@BuildDao_Impl calls the interface's default body, not this override, so the call does
    // not recurse. If that body throws, the transaction opened here rolls back everything it
    // wrote.
    super@BuildDao_Impl.upsertWithDecorations(build, decorations)
  }

  /**
   * Empty because the converters are created inside the DAO itself.
   */
  public companion object {
    /**
     * Returns an empty list, so no Converters class is requested from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
