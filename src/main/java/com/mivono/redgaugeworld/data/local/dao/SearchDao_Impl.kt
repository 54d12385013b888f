/*
 * Stores saved searches in SQLite through Room: a search table keyed by a text id and eleven child
 * tables that each point back to it through search_id. Writes go through INSERT OR REPLACE
 * adapters built in init, or through hand-bound UPDATE and DELETE statements, and each runs in its
 * own write transaction on __db. Suspend reads run on a read-only connection, find columns by name
 * and rebuild entities row by row. One Converters instance turns UUIDs into text and back, and
 * upsertWithChildren runs the interface's default body in a single transaction so a search and its
 * lists are saved together.
 */
package com.mivono.redgaugeworld.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.mivono.redgaugeworld.data.local.Converters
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
import kotlinx.coroutines.flow.Flow
import java.util.UUID
import kotlin.reflect.KClass

/**
 * Room implementation of SearchDao. UUIDs are stored as text through Converters; every child
 * table is read and cleared by search_id.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class SearchDao_Impl(
  __db: RoomDatabase,
) : SearchDao {
  /**
   * Database that every statement and transaction in this class uses; it has no initializer
   * because init assigns it from the constructor parameter of the same name.
   */
  private val __db: RoomDatabase

  /**
   * One converter instance serves every adapter and query, so the text written for a UUID and the
   * text bound when looking up that UUID come from the same method; changing its format would stop
   * existing rows from matching.
   */
  private val __converters: Converters = Converters()

  /**
   * Parent-table adapter; each adapter below pairs one INSERT statement with a bind method and is
   * reused for every insert of its entity type.
   */
  private val __insertAdapterOfSearchEntity: EntityInsertAdapter<SearchEntity>

  /**
   * The eleven child adapters share one layout: row_id at placeholder 1 through nullif, search_id
   * at placeholder 2, then the table's own columns.
   */
  private val __insertAdapterOfSearchTargetSkillEntity: EntityInsertAdapter<SearchTargetSkillEntity>

  private val __insertAdapterOfSearchResistanceEntity: EntityInsertAdapter<SearchResistanceEntity>

  private val __insertAdapterOfSearchEmptySlotEntity: EntityInsertAdapter<SearchEmptySlotEntity>

  private val __insertAdapterOfSearchManualArmorEntity: EntityInsertAdapter<SearchManualArmorEntity>

  private val __insertAdapterOfSearchManualWeaponEntity: EntityInsertAdapter<SearchManualWeaponEntity>

  /**
   * One of two adapters whose entity holds a second UUID besides searchId; the other is the
   * excluded augmented weapon adapter.
   */
  private val __insertAdapterOfSearchManualAugmentedWeaponEntity: EntityInsertAdapter<SearchManualAugmentedWeaponEntity>

  private val __insertAdapterOfSearchManualCharmEntity: EntityInsertAdapter<SearchManualCharmEntity>

  private val __insertAdapterOfSearchExcludedWeaponEntity: EntityInsertAdapter<SearchExcludedWeaponEntity>

  private val __insertAdapterOfSearchExcludedAugmentedWeaponEntity: EntityInsertAdapter<SearchExcludedAugmentedWeaponEntity>

  private val __insertAdapterOfSearchExcludedArmorEntity: EntityInsertAdapter<SearchExcludedArmorEntity>

  private val __insertAdapterOfSearchExcludedCharmEntity: EntityInsertAdapter<SearchExcludedCharmEntity>
  /**
   * Builds every adapter once per DAO instance; the anonymous objects reach __converters through
   * this instance each time bind runs.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfSearchEntity = object : EntityInsertAdapter<SearchEntity>() {
      // OR REPLACE turns a key or uniqueness conflict into delete-then-insert, so saving a search
      // whose id already exists overwrites that row instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `search` (`id`,`name`,`weapon_type`,`result_limit`,`efa_config_id`) VALUES (?,?,?,?,?)"

      // Placeholder indexes are 1-based and follow the column list of createQuery: id 1, name 2,
      // weapon_type 3, result_limit 4, efa_config_id 5.
      protected override fun bind(statement: SQLiteStatement, entity: SearchEntity) {
        // The converter's nullable result picks bindNull or bindText, so bindText is never handed
        // null in this method.
        val _tmp: String? = __converters.uuidToString(entity.id)
        if (_tmp == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmp)
        }
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.weaponType)
        // resultLimit widens to Long because integers bind as 64-bit values; a limit of 50 binds
        // as 50 and reads back as 50 through toInt.
        statement.bindLong(4, entity.resultLimit.toLong())
        // efaConfigId is the one optional parent column; when the converter returns null, SQL NULL
        // is stored and the readers turn it back into a null UUID without raising an error.
        val _tmp_1: String? = __converters.uuidToString(entity.efaConfigId)
        if (_tmp_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_1)
        }
      }
    }
    this.__insertAdapterOfSearchTargetSkillEntity = object : EntityInsertAdapter<SearchTargetSkillEntity>() {
      // nullif(?, 0) yields NULL for a rowId of 0 and the value itself otherwise: rowId 0 stores
      // NULL in row_id, while rowId 12 stores 12 and, under OR REPLACE, overwrites an existing row
      // 12. If row_id is an INTEGER PRIMARY KEY, that NULL makes SQLite pick a fresh key, so new
      // entities can carry 0.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `search_target_skill` (`row_id`,`search_id`,`skill_name`,`level`) VALUES (nullif(?, 0),?,?,?)"

      // Binds row_id, search_id, skill_name and level in that order; rowId is already a Long and
      // is passed unchanged, zero included, for nullif to test.
      protected override fun bind(statement: SQLiteStatement, entity: SearchTargetSkillEntity) {
        statement.bindLong(1, entity.rowId)
        // search_id is written in the same text form as the parent's id, which is what lets the
        // WHERE search_id = ? reads and clears below find these rows.
        val _tmp: String? = __converters.uuidToString(entity.searchId)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        statement.bindText(3, entity.skillName)
        statement.bindLong(4, entity.level.toLong())
      }
    }
    this.__insertAdapterOfSearchResistanceEntity = object : EntityInsertAdapter<SearchResistanceEntity>() {
      // Same row_id and replace rules as the target skill adapter; the payload is a resistance
      // name plus an integer minimum.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `search_resistance` (`row_id`,`search_id`,`resistance`,`minimum_value`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SearchResistanceEntity) {
        statement.bindLong(1, entity.rowId)
        val _tmp: String? = __converters.uuidToString(entity.searchId)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        statement.bindText(3, entity.resistance)
        // toLong keeps the sign, so a minimumValue of -3 binds as -3.
        statement.bindLong(4, entity.minimumValue.toLong())
      }
    }
    this.__insertAdapterOfSearchEmptySlotEntity = object : EntityInsertAdapter<SearchEmptySlotEntity>() {
      // Empty-slot rows hold two integers, level and count, bound with bindLong at placeholders 3
      // and 4.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `search_empty_slot` (`row_id`,`search_id`,`level`,`count`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SearchEmptySlotEntity) {
        statement.bindLong(1, entity.rowId)
        val _tmp: String? = __converters.uuidToString(entity.searchId)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        statement.bindLong(3, entity.level.toLong())
        statement.bindLong(4, entity.count.toLong())
      }
    }
    this.__insertAdapterOfSearchManualArmorEntity = object : EntityInsertAdapter<SearchManualArmorEntity>() {
      // Manual armor rows carry two text columns, part and armor_name, bound at placeholders 3 and
      // 4.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `search_manual_armor` (`row_id`,`search_id`,`part`,`armor_name`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SearchManualArmorEntity) {
        statement.bindLong(1, entity.rowId)
        val _tmp: String? = __converters.uuidToString(entity.searchId)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        statement.bindText(3, entity.part)
        statement.bindText(4, entity.armorName)
      }
    }
    this.__insertAdapterOfSearchManualWeaponEntity = object : EntityInsertAdapter<SearchManualWeaponEntity>() {
      // Manual weapon rows have a single payload column, weapon_name, at placeholder 3.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `search_manual_weapon` (`row_id`,`search_id`,`weapon_name`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SearchManualWeaponEntity) {
        statement.bindLong(1, entity.rowId)
        val _tmp: String? = __converters.uuidToString(entity.searchId)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        statement.bindText(3, entity.weaponName)
      }
    }
    this.__insertAdapterOfSearchManualAugmentedWeaponEntity = object : EntityInsertAdapter<SearchManualAugmentedWeaponEntity>() {
      // This table stores a second UUID, augmented_weapon_id, so bind converts two ids instead of
      // one.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `search_manual_augmented_weapon` (`row_id`,`search_id`,`augmented_weapon_id`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SearchManualAugmentedWeaponEntity) {
        statement.bindLong(1, entity.rowId)
        val _tmp: String? = __converters.uuidToString(entity.searchId)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        // Converted separately from search_id; a null result stores NULL in augmented_weapon_id,
        // and manualAugmentedWeapons then rejects that row with error when reading it back.
        val _tmp_1: String? = __converters.uuidToString(entity.augmentedWeaponId)
        if (_tmp_1 == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp_1)
        }
      }
    }
    this.__insertAdapterOfSearchManualCharmEntity = object : EntityInsertAdapter<SearchManualCharmEntity>() {
      // Manual charm rows bind charm_name at placeholder 3 after the two key columns.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `search_manual_charm` (`row_id`,`search_id`,`charm_name`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SearchManualCharmEntity) {
        statement.bindLong(1, entity.rowId)
        val _tmp: String? = __converters.uuidToString(entity.searchId)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        statement.bindText(3, entity.charmName)
      }
    }
    this.__insertAdapterOfSearchExcludedWeaponEntity = object : EntityInsertAdapter<SearchExcludedWeaponEntity>() {
      // Same three-column layout as search_manual_weapon but a separate table, so manual and
      // excluded weapon names are stored and cleared independently.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `search_excluded_weapon` (`row_id`,`search_id`,`weapon_name`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SearchExcludedWeaponEntity) {
        statement.bindLong(1, entity.rowId)
        val _tmp: String? = __converters.uuidToString(entity.searchId)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        statement.bindText(3, entity.weaponName)
      }
    }
    this.__insertAdapterOfSearchExcludedAugmentedWeaponEntity = object : EntityInsertAdapter<SearchExcludedAugmentedWeaponEntity>() {
      // Counterpart of the manual augmented weapon adapter for the excluded list; both UUID
      // columns go through the converter and may bind NULL the same way.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `search_excluded_augmented_weapon` (`row_id`,`search_id`,`augmented_weapon_id`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SearchExcludedAugmentedWeaponEntity) {
        statement.bindLong(1, entity.rowId)
        val _tmp: String? = __converters.uuidToString(entity.searchId)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        val _tmp_1: String? = __converters.uuidToString(entity.augmentedWeaponId)
        if (_tmp_1 == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp_1)
        }
      }
    }
    this.__insertAdapterOfSearchExcludedArmorEntity = object : EntityInsertAdapter<SearchExcludedArmorEntity>() {
      // Unlike search_manual_armor, this table has no part column; only armor_name follows the two
      // key columns.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `search_excluded_armor` (`row_id`,`search_id`,`armor_name`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SearchExcludedArmorEntity) {
        statement.bindLong(1, entity.rowId)
        val _tmp: String? = __converters.uuidToString(entity.searchId)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        statement.bindText(3, entity.armorName)
      }
    }
    this.__insertAdapterOfSearchExcludedCharmEntity = object : EntityInsertAdapter<SearchExcludedCharmEntity>() {
      // Excluded charms bind charm_name at placeholder 3, the same layout as search_manual_charm.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `search_excluded_charm` (`row_id`,`search_id`,`charm_name`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SearchExcludedCharmEntity) {
        statement.bindLong(1, entity.rowId)
        val _tmp: String? = __converters.uuidToString(entity.searchId)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        statement.bindText(3, entity.charmName)
      }
    }
  }

  /**
   * Reactive list of all searches. createFlow reruns the block after writes that invalidate the
   * search table and emits the new list; writes that touch only child tables do not rerun it,
   * because search is the one table passed in to observe.
   */
  public override fun observeSearches(): Flow<List<SearchEntity>> {
    // rowid is SQLite's hidden row number, not the id column. OR REPLACE deletes the old row and
    // inserts a new one, which normally receives a larger rowid, so re-saving a search normally
    // moves it to the front of this list.
    val _sql: String = "SELECT * FROM search ORDER BY rowid DESC"
    // The false argument means the query is not wrapped in a transaction.
    return createFlow(__db, false, arrayOf("search")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // finally closes the statement even when a column lookup or error throws, so a failed read
      // does not leave it open.
      try {
        // Columns are found by name because the query uses SELECT *; the read throws here if any
        // of these five names is missing from the result.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfWeaponType: Int = getColumnIndexOrThrow(_stmt, "weapon_type")
        val _columnIndexOfResultLimit: Int = getColumnIndexOrThrow(_stmt, "result_limit")
        val _columnIndexOfEfaConfigId: Int = getColumnIndexOrThrow(_stmt, "efa_config_id")
        val _result: MutableList<SearchEntity> = mutableListOf()
        // step returns false once rows run out, so an empty table gives an empty list, not null.
        while (_stmt.step()) {
          val _item: SearchEntity
          // id is checked for SQL NULL before getText because the converter takes a nullable
          // String.
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfId)
          }
          val _tmp_1: UUID? = __converters.stringToUuid(_tmp)
          // A null from the converter stops the whole read with IllegalStateException; the flow
          // fails instead of skipping that row.
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          }
          val _tmpName: String
          // name and weapon_type are read with getText and no null check, so both columns are
          // assumed to hold text on every row.
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpWeaponType: String
          _tmpWeaponType = _stmt.getText(_columnIndexOfWeaponType)
          val _tmpResultLimit: Int
          // getLong then toInt keeps only the low 32 bits: 50 stays 50, but a stored 4294967297
          // would read back as 1.
          _tmpResultLimit = _stmt.getLong(_columnIndexOfResultLimit).toInt()
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfEfaConfigId)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfEfaConfigId)
          }
          // No null check here, unlike id: a NULL efa_config_id becomes a null efaConfigId on the
          // entity.
          val _tmpEfaConfigId: UUID? = __converters.stringToUuid(_tmp_2)
          _item = SearchEntity(_tmp_1,_tmpName,_tmpWeaponType,_tmpResultLimit,_tmpEfaConfigId)
          // Rows are appended in cursor order, so the list keeps the descending rowid order of the
          // query.
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot form of observeSearches with the same SQL and row mapping; it returns a snapshot and
   * does not follow later writes, so the two mapping blocks must change together if SearchEntity
   * gains a column.
   */
  public override suspend fun getAllSearches(): List<SearchEntity> {
    val _sql: String = "SELECT * FROM search ORDER BY rowid DESC"
    // The arguments request a read-only connection and no transaction, as every suspend read in
    // this class does.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfWeaponType: Int = getColumnIndexOrThrow(_stmt, "weapon_type")
        val _columnIndexOfResultLimit: Int = getColumnIndexOrThrow(_stmt, "result_limit")
        val _columnIndexOfEfaConfigId: Int = getColumnIndexOrThrow(_stmt, "efa_config_id")
        val _result: MutableList<SearchEntity> = mutableListOf()
        // Each row passes the same checks as in observeSearches: a null converted id aborts with
        // error, and a NULL efa_config_id becomes null.
        while (_stmt.step()) {
          val _item: SearchEntity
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
          val _tmpResultLimit: Int
          _tmpResultLimit = _stmt.getLong(_columnIndexOfResultLimit).toInt()
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfEfaConfigId)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfEfaConfigId)
          }
          val _tmpEfaConfigId: UUID? = __converters.stringToUuid(_tmp_2)
          _item = SearchEntity(_tmp_1,_tmpName,_tmpWeaponType,_tmpResultLimit,_tmpEfaConfigId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fetches one search by its UUID, or null when no row matches.
   */
  public override suspend fun findById(id: UUID): SearchEntity? {
    val _sql: String = "SELECT * FROM search WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The id is bound in the text form the adapter stored it in; any other form would match
        // nothing and return null instead of failing.
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, _tmp)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfWeaponType: Int = getColumnIndexOrThrow(_stmt, "weapon_type")
        val _columnIndexOfResultLimit: Int = getColumnIndexOrThrow(_stmt, "result_limit")
        val _columnIndexOfEfaConfigId: Int = getColumnIndexOrThrow(_stmt, "efa_config_id")
        // Only the first step is taken, so at most one row is mapped; the query has no LIMIT, and
        // any further matches are ignored.
        val _result: SearchEntity?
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
          val _tmpResultLimit: Int
          _tmpResultLimit = _stmt.getLong(_columnIndexOfResultLimit).toInt()
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfEfaConfigId)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfEfaConfigId)
          }
          val _tmpEfaConfigId: UUID? = __converters.stringToUuid(_tmp_3)
          _result = SearchEntity(_tmp_2,_tmpName,_tmpWeaponType,_tmpResultLimit,_tmpEfaConfigId)
        } else {
          // step returned false on its first call, meaning no match, so the result is null rather
          // than an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Exact match on name under the column's collation; LIMIT 1 keeps one row when names repeat, and
   * with no ORDER BY it is not fixed which of them comes back.
   */
  public override suspend fun findByName(name: String): SearchEntity? {
    val _sql: String = "SELECT * FROM search WHERE name = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // name is bound as plain text and needs no converter, unlike the UUID parameters of the
        // other lookups.
        _stmt.bindText(1, name)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfWeaponType: Int = getColumnIndexOrThrow(_stmt, "weapon_type")
        val _columnIndexOfResultLimit: Int = getColumnIndexOrThrow(_stmt, "result_limit")
        val _columnIndexOfEfaConfigId: Int = getColumnIndexOrThrow(_stmt, "efa_config_id")
        val _result: SearchEntity?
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
          val _tmpResultLimit: Int
          _tmpResultLimit = _stmt.getLong(_columnIndexOfResultLimit).toInt()
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfEfaConfigId)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfEfaConfigId)
          }
          val _tmpEfaConfigId: UUID? = __converters.stringToUuid(_tmp_2)
          _result = SearchEntity(_tmp_1,_tmpName,_tmpWeaponType,_tmpResultLimit,_tmpEfaConfigId)
        } else {
          // No search with that name yields null.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes or replaces the parent row alone in its own transaction; the child lists are saved
   * through their own insert methods or through upsertWithChildren.
   */
  public override suspend fun insertSearch(entity: SearchEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchEntity.insert(_connection, entity)
  }

  /**
   * Changes only the name column; the id and all child rows keep their values.
   */
  public override suspend fun rename(id: UUID, name: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE search SET name = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // name binds first and id second, matching the order of the two placeholders in the UPDATE.
      _stmt.bindText(1, name)
      val _tmp: String? = __converters.uuidToString(id)
      if (_tmp == null) {
        _stmt.bindNull(2)
      } else {
        _stmt.bindText(2, _tmp)
      }
      // step runs the UPDATE and its result is not checked, so an unknown id updates zero rows and
      // the call returns normally.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes the parent row with the given id; the statement names only the search table, and each
   * child table is cleared through its own method keyed by search_id.
   */
  public override suspend fun deleteSearch(id: UUID): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM search WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _tmp: String? = __converters.uuidToString(id)
      if (_tmp == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindText(1, _tmp)
      }
      // Deleting an id that is not present affects no rows and raises nothing.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns the target skill rows of one search in the order SQLite yields them, since the query
   * has no ORDER BY; a search with none gives an empty list.
   */
  public override suspend fun targetSkills(id: UUID): List<SearchTargetSkillEntity> {
    val _sql: String = "SELECT * FROM search_target_skill WHERE search_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, _tmp)
        }
        // row_id is read back into the entity, so passing these entities to insertTargetSkills
        // again sends a nonzero rowId that nullif leaves unchanged.
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfSearchId: Int = getColumnIndexOrThrow(_stmt, "search_id")
        val _columnIndexOfSkillName: Int = getColumnIndexOrThrow(_stmt, "skill_name")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _result: MutableList<SearchTargetSkillEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchTargetSkillEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfSearchId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSearchId)
          }
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          // Every returned row matched the bound id, yet search_id is still converted and
          // null-checked like the parent id, failing the whole read with error if the converter
          // returns null.
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          }
          val _tmpSkillName: String
          _tmpSkillName = _stmt.getText(_columnIndexOfSkillName)
          val _tmpLevel: Int
          // level narrows from Long with toInt, the same low-32-bit truncation as result_limit.
          _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
          _item = SearchTargetSkillEntity(_tmpRowId,_tmp_2,_tmpSkillName,_tmpLevel)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Inserts each entity of the list inside one transaction; an empty list writes nothing, and an
   * exception on any row rolls back the rows already written by this call.
   */
  public override suspend fun insertTargetSkills(entities: List<SearchTargetSkillEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchTargetSkillEntity.insert(_connection, entities)
  }

  /**
   * Deletes every target skill of one search; to replace a list, call this before
   * insertTargetSkills, because the reverse order would delete the rows just inserted.
   */
  public override suspend fun clearTargetSkills(id: UUID): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM search_target_skill WHERE search_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _tmp: String? = __converters.uuidToString(id)
      if (_tmp == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindText(1, _tmp)
      }
      // A search with no target skills simply deletes nothing.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns the resistance rows of one search, each with a resistance name and an integer
   * minimum_value, in no fixed order.
   */
  public override suspend fun resistances(id: UUID): List<SearchResistanceEntity> {
    val _sql: String = "SELECT * FROM search_resistance WHERE search_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, _tmp)
        }
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfSearchId: Int = getColumnIndexOrThrow(_stmt, "search_id")
        val _columnIndexOfResistance: Int = getColumnIndexOrThrow(_stmt, "resistance")
        val _columnIndexOfMinimumValue: Int = getColumnIndexOrThrow(_stmt, "minimum_value")
        val _result: MutableList<SearchResistanceEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchResistanceEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfSearchId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSearchId)
          }
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          }
          val _tmpResistance: String
          _tmpResistance = _stmt.getText(_columnIndexOfResistance)
          val _tmpMinimumValue: Int
          // toInt keeps the sign of small values, so a stored -5 reads back as -5.
          _tmpMinimumValue = _stmt.getLong(_columnIndexOfMinimumValue).toInt()
          _item = SearchResistanceEntity(_tmpRowId,_tmp_2,_tmpResistance,_tmpMinimumValue)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same batch and rollback behaviour as insertTargetSkills, using the resistance adapter's row_id
   * rule.
   */
  public override suspend fun insertResistances(entities: List<SearchResistanceEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchResistanceEntity.insert(_connection, entities)
  }

  /**
   * Removes only this search's resistance rows; rows of other searches do not match the bound
   * search_id text and stay.
   */
  public override suspend fun clearResistances(id: UUID): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM search_resistance WHERE search_id = ?"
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
   * Returns the level and count pairs of one search, one entity per row, with no ordering.
   */
  public override suspend fun emptySlots(id: UUID): List<SearchEmptySlotEntity> {
    val _sql: String = "SELECT * FROM search_empty_slot WHERE search_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, _tmp)
        }
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfSearchId: Int = getColumnIndexOrThrow(_stmt, "search_id")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
        val _result: MutableList<SearchEmptySlotEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchEmptySlotEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfSearchId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSearchId)
          }
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          }
          val _tmpLevel: Int
          _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
          val _tmpCount: Int
          // count and level carry no null check; under SQLite's conversion rules a NULL integer
          // column reads as 0 rather than failing.
          _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
          _item = SearchEmptySlotEntity(_tmpRowId,_tmp_2,_tmpLevel,_tmpCount)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes the slot rows in one transaction; entities with rowId 0 get NULL in row_id through
   * nullif.
   */
  public override suspend fun insertEmptySlots(entities: List<SearchEmptySlotEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchEmptySlotEntity.insert(_connection, entities)
  }

  /**
   * Clears the empty-slot rows of one search; when replacing the list, call it before
   * insertEmptySlots for the same reason as clearTargetSkills.
   */
  public override suspend fun clearEmptySlots(id: UUID): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM search_empty_slot WHERE search_id = ?"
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
   * Returns the manual armor rows of one search; nothing here limits a search to one row per part,
   * so several rows may share a part.
   */
  public override suspend fun manualArmors(id: UUID): List<SearchManualArmorEntity> {
    val _sql: String = "SELECT * FROM search_manual_armor WHERE search_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, _tmp)
        }
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfSearchId: Int = getColumnIndexOrThrow(_stmt, "search_id")
        val _columnIndexOfPart: Int = getColumnIndexOrThrow(_stmt, "part")
        val _columnIndexOfArmorName: Int = getColumnIndexOrThrow(_stmt, "armor_name")
        val _result: MutableList<SearchManualArmorEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchManualArmorEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfSearchId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSearchId)
          }
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          }
          val _tmpPart: String
          // part and armor_name are read as text with no null check.
          _tmpPart = _stmt.getText(_columnIndexOfPart)
          val _tmpArmorName: String
          _tmpArmorName = _stmt.getText(_columnIndexOfArmorName)
          _item = SearchManualArmorEntity(_tmpRowId,_tmp_2,_tmpPart,_tmpArmorName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Inserts the manual armor rows in one transaction; an exception on any row undoes the whole
   * batch.
   */
  public override suspend fun insertManualArmors(entities: List<SearchManualArmorEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchManualArmorEntity.insert(_connection, entities)
  }

  /**
   * Deletes only the manual armor rows of one search; search_excluded_armor is cleared separately
   * by clearExcludedArmors.
   */
  public override suspend fun clearManualArmors(id: UUID): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM search_manual_armor WHERE search_id = ?"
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
   * Returns the manual weapon names of one search as entities that keep their row_id and
   * search_id.
   */
  public override suspend fun manualWeapons(id: UUID): List<SearchManualWeaponEntity> {
    val _sql: String = "SELECT * FROM search_manual_weapon WHERE search_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, _tmp)
        }
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfSearchId: Int = getColumnIndexOrThrow(_stmt, "search_id")
        val _columnIndexOfWeaponName: Int = getColumnIndexOrThrow(_stmt, "weapon_name")
        val _result: MutableList<SearchManualWeaponEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchManualWeaponEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfSearchId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSearchId)
          }
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          }
          val _tmpWeaponName: String
          // weapon_name is read without a null check.
          _tmpWeaponName = _stmt.getText(_columnIndexOfWeaponName)
          _item = SearchManualWeaponEntity(_tmpRowId,_tmp_2,_tmpWeaponName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Batch insert for manual weapons; rows keep their row_id when it is nonzero.
   */
  public override suspend fun insertManualWeapons(entities: List<SearchManualWeaponEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchManualWeaponEntity.insert(_connection, entities)
  }

  /**
   * Deletes the manual weapon rows of one search and leaves its excluded weapons untouched.
   */
  public override suspend fun clearManualWeapons(id: UUID): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM search_manual_weapon WHERE search_id = ?"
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
   * Returns the manual augmented weapon rows of one search; each row holds two UUIDs, and either
   * one converting to null aborts the whole list with error.
   */
  public override suspend fun manualAugmentedWeapons(id: UUID): List<SearchManualAugmentedWeaponEntity> {
    val _sql: String = "SELECT * FROM search_manual_augmented_weapon WHERE search_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, _tmp)
        }
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfSearchId: Int = getColumnIndexOrThrow(_stmt, "search_id")
        val _columnIndexOfAugmentedWeaponId: Int = getColumnIndexOrThrow(_stmt, "augmented_weapon_id")
        val _result: MutableList<SearchManualAugmentedWeaponEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchManualAugmentedWeaponEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfSearchId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSearchId)
          }
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          }
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfAugmentedWeaponId)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfAugmentedWeaponId)
          }
          // augmented_weapon_id is required here even though the adapter can store NULL in it.
          val _tmp_4: UUID? = __converters.stringToUuid(_tmp_3)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          }
          _item = SearchManualAugmentedWeaponEntity(_tmpRowId,_tmp_2,_tmp_4)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Batch insert for manual augmented weapons in one transaction; both ids of every entity pass
   * through the converter.
   */
  public override suspend fun insertManualAugmentedWeapons(entities: List<SearchManualAugmentedWeaponEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchManualAugmentedWeaponEntity.insert(_connection, entities)
  }

  /**
   * Deletes the manual augmented weapon rows of one search by search_id; augmented_weapon_id plays
   * no part in the match.
   */
  public override suspend fun clearManualAugmentedWeapons(id: UUID): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM search_manual_augmented_weapon WHERE search_id = ?"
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
   * Returns the manual charm rows of one search; charm_name is read as text with no null check.
   */
  public override suspend fun manualCharms(id: UUID): List<SearchManualCharmEntity> {
    val _sql: String = "SELECT * FROM search_manual_charm WHERE search_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, _tmp)
        }
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfSearchId: Int = getColumnIndexOrThrow(_stmt, "search_id")
        val _columnIndexOfCharmName: Int = getColumnIndexOrThrow(_stmt, "charm_name")
        val _result: MutableList<SearchManualCharmEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchManualCharmEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfSearchId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSearchId)
          }
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          }
          val _tmpCharmName: String
          _tmpCharmName = _stmt.getText(_columnIndexOfCharmName)
          _item = SearchManualCharmEntity(_tmpRowId,_tmp_2,_tmpCharmName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Batch insert for manual charms; an empty list opens the transaction but writes no rows.
   */
  public override suspend fun insertManualCharms(entities: List<SearchManualCharmEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchManualCharmEntity.insert(_connection, entities)
  }

  /**
   * Deletes the manual charm rows of one search; the excluded charm list lives in another table
   * and is kept.
   */
  public override suspend fun clearManualCharms(id: UUID): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM search_manual_charm WHERE search_id = ?"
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
   * Returns the excluded weapon names of one search; the mapping matches manualWeapons but reads
   * search_excluded_weapon.
   */
  public override suspend fun excludedWeapons(id: UUID): List<SearchExcludedWeaponEntity> {
    val _sql: String = "SELECT * FROM search_excluded_weapon WHERE search_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, _tmp)
        }
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfSearchId: Int = getColumnIndexOrThrow(_stmt, "search_id")
        val _columnIndexOfWeaponName: Int = getColumnIndexOrThrow(_stmt, "weapon_name")
        val _result: MutableList<SearchExcludedWeaponEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchExcludedWeaponEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfSearchId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSearchId)
          }
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          }
          val _tmpWeaponName: String
          _tmpWeaponName = _stmt.getText(_columnIndexOfWeaponName)
          _item = SearchExcludedWeaponEntity(_tmpRowId,_tmp_2,_tmpWeaponName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Batch insert for excluded weapons; a failure on any row rolls back every row of this call.
   */
  public override suspend fun insertExcludedWeapons(entities: List<SearchExcludedWeaponEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchExcludedWeaponEntity.insert(_connection, entities)
  }

  /**
   * Deletes the excluded weapon rows of one search only.
   */
  public override suspend fun clearExcludedWeapons(id: UUID): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM search_excluded_weapon WHERE search_id = ?"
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
   * Returns the excluded augmented weapon rows of one search; as in manualAugmentedWeapons, a null
   * conversion of either UUID column throws and no list is returned.
   */
  public override suspend fun excludedAugmentedWeapons(id: UUID): List<SearchExcludedAugmentedWeaponEntity> {
    val _sql: String = "SELECT * FROM search_excluded_augmented_weapon WHERE search_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, _tmp)
        }
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfSearchId: Int = getColumnIndexOrThrow(_stmt, "search_id")
        val _columnIndexOfAugmentedWeaponId: Int = getColumnIndexOrThrow(_stmt, "augmented_weapon_id")
        val _result: MutableList<SearchExcludedAugmentedWeaponEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchExcludedAugmentedWeaponEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfSearchId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSearchId)
          }
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          }
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfAugmentedWeaponId)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfAugmentedWeaponId)
          }
          // Second UUID check; a row stored with NULL in augmented_weapon_id reaches this branch
          // and fails the read.
          val _tmp_4: UUID? = __converters.stringToUuid(_tmp_3)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          }
          _item = SearchExcludedAugmentedWeaponEntity(_tmpRowId,_tmp_2,_tmp_4)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Batch insert for excluded augmented weapons, converting both UUIDs of each entity.
   */
  public override suspend fun insertExcludedAugmentedWeapons(entities: List<SearchExcludedAugmentedWeaponEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchExcludedAugmentedWeaponEntity.insert(_connection, entities)
  }

  /**
   * Deletes every excluded augmented weapon row of one search; manual augmented weapons are
   * untouched.
   */
  public override suspend fun clearExcludedAugmentedWeapons(id: UUID): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM search_excluded_augmented_weapon WHERE search_id = ?"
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
   * Returns the excluded armor rows of one search; unlike manualArmors, each entity has no part.
   */
  public override suspend fun excludedArmors(id: UUID): List<SearchExcludedArmorEntity> {
    val _sql: String = "SELECT * FROM search_excluded_armor WHERE search_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, _tmp)
        }
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfSearchId: Int = getColumnIndexOrThrow(_stmt, "search_id")
        val _columnIndexOfArmorName: Int = getColumnIndexOrThrow(_stmt, "armor_name")
        val _result: MutableList<SearchExcludedArmorEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchExcludedArmorEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfSearchId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSearchId)
          }
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          }
          val _tmpArmorName: String
          _tmpArmorName = _stmt.getText(_columnIndexOfArmorName)
          _item = SearchExcludedArmorEntity(_tmpRowId,_tmp_2,_tmpArmorName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Batch insert for excluded armor in one transaction.
   */
  public override suspend fun insertExcludedArmors(entities: List<SearchExcludedArmorEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchExcludedArmorEntity.insert(_connection, entities)
  }

  /**
   * Deletes the excluded armor rows of one search; a search with none deletes nothing.
   */
  public override suspend fun clearExcludedArmors(id: UUID): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM search_excluded_armor WHERE search_id = ?"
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
   * Returns the excluded charm rows of one search with the same mapping as manualCharms.
   */
  public override suspend fun excludedCharms(id: UUID): List<SearchExcludedCharmEntity> {
    val _sql: String = "SELECT * FROM search_excluded_charm WHERE search_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _tmp: String? = __converters.uuidToString(id)
        if (_tmp == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, _tmp)
        }
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfSearchId: Int = getColumnIndexOrThrow(_stmt, "search_id")
        val _columnIndexOfCharmName: Int = getColumnIndexOrThrow(_stmt, "charm_name")
        val _result: MutableList<SearchExcludedCharmEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchExcludedCharmEntity
          val _tmpRowId: Long
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId)
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfSearchId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSearchId)
          }
          val _tmp_2: UUID? = __converters.stringToUuid(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
          }
          val _tmpCharmName: String
          _tmpCharmName = _stmt.getText(_columnIndexOfCharmName)
          _item = SearchExcludedCharmEntity(_tmpRowId,_tmp_2,_tmpCharmName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Batch insert for excluded charms; entities with rowId 0 get new row_id values if row_id is an
   * INTEGER PRIMARY KEY.
   */
  public override suspend fun insertExcludedCharms(entities: List<SearchExcludedCharmEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchExcludedCharmEntity.insert(_connection, entities)
  }

  /**
   * Deletes the excluded charm rows of one search; this and the other ten clear methods each run
   * in their own transaction, so a caller that needs them atomic with the inserts has to group
   * them inside one, such as the transaction upsertWithChildren opens.
   */
  public override suspend fun clearExcludedCharms(id: UUID): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM search_excluded_charm WHERE search_id = ?"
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
  public override suspend fun upsertWithChildren(
      search: SearchEntity,
      targetSkills: List<SearchTargetSkillEntity>,
      resistances: List<SearchResistanceEntity>,
      emptySlots: List<SearchEmptySlotEntity>,
      manualArmors: List<SearchManualArmorEntity>,
      manualWeapons: List<SearchManualWeaponEntity>,
      manualCharms: List<SearchManualCharmEntity>,
      manualAugmentedWeapons: List<SearchManualAugmentedWeaponEntity>,
      excludedWeapons: List<SearchExcludedWeaponEntity>,
      excludedAugmentedWeapons: List<SearchExcludedAugmentedWeaponEntity>,
      excludedArmors: List<SearchExcludedArmorEntity>,
      excludedCharms: List<SearchExcludedCharmEntity>,
  ): Unit = performInTransactionSuspending(__db) {
    // super@SearchDao_Impl selects the interface's default implementation; a plain call would
    // reach this override again and recurse. Writes that body makes through this DAO run on the
    // transaction opened by performInTransactionSuspending, so they commit together or, on an
    // exception, roll back together. The lists are passed in this override's order, with
    // manualCharms before manualAugmentedWeapons; each has a distinct element type, so a misplaced
    // argument fails to compile.
    super@SearchDao_Impl.upsertWithChildren(search, targetSkills, resistances, emptySlots, manualArmors, manualWeapons, manualCharms, manualAugmentedWeapons, excludedWeapons, excludedAugmentedWeapons, excludedArmors, excludedCharms)
  }

  /**
   * Empty because the converters are created inside the DAO itself.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
