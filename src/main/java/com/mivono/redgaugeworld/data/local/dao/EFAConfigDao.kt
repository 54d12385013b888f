package com.mivono.redgaugeworld.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.mivono.redgaugeworld.data.local.entity.EFAConfigEntity
import com.mivono.redgaugeworld.data.local.entity.EFAConfigItemEntity
import com.mivono.redgaugeworld.data.local.entity.EFAConfigUptimeEntity
import kotlinx.coroutines.flow.Flow
import java.util.UUID

@Dao
interface EFAConfigDao {

    @Query("SELECT * FROM efa_config ORDER BY rowid DESC")
    fun observeConfigs(): Flow<List<EFAConfigEntity>>

    @Query("SELECT * FROM efa_config ORDER BY rowid DESC")
    suspend fun getAllConfigs(): List<EFAConfigEntity>

    @Query("SELECT * FROM efa_config WHERE id = :id")
    suspend fun findConfig(id: UUID): EFAConfigEntity?

    @Query("SELECT * FROM efa_config WHERE name = :name LIMIT 1")
    suspend fun findConfigByName(name: String): EFAConfigEntity?

    /**
     * Updates an existing row in place. A REPLACE would delete it first, and that delete would clear
     * efa_config_id in every build and search linked to the config.
     */
    @Upsert
    suspend fun insertConfig(entity: EFAConfigEntity)

    /**
     * Rows come back in the order they were inserted.
     */
    @Query("SELECT * FROM efa_config_uptime WHERE config_id = :configId ORDER BY row_id")
    suspend fun uptimes(configId: UUID): List<EFAConfigUptimeEntity>

    @Query("SELECT * FROM efa_config_item WHERE config_id = :configId ORDER BY row_id")
    suspend fun items(configId: UUID): List<EFAConfigItemEntity>

    @Query("DELETE FROM efa_config_uptime WHERE config_id = :configId")
    suspend fun clearUptimes(configId: UUID)

    @Query("DELETE FROM efa_config_item WHERE config_id = :configId")
    suspend fun clearItems(configId: UUID)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUptimes(entities: List<EFAConfigUptimeEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItems(entities: List<EFAConfigItemEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertUptime(entity: EFAConfigUptimeEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItem(entity: EFAConfigItemEntity)

    /**
     * The uptime and item rows go with it through ON DELETE CASCADE, and builds and searches that
     * linked it keep a NULL efa_config_id.
     */
    @Query("DELETE FROM efa_config WHERE id = :id")
    suspend fun deleteConfig(id: UUID)

    /**
     * Runs as one transaction, so readers never see the config with its child rows cleared but not
     * yet refilled.
     */
    @Transaction
    suspend fun upsertWithChildren(config: EFAConfigEntity, uptimes: List<EFAConfigUptimeEntity>, items: List<EFAConfigItemEntity>) {
        insertConfig(config)
        // Clearing before inserting makes the stored child rows match the given lists exactly;
        // rows missing from the new lists are dropped, not kept.
        clearUptimes(config.id)
        clearItems(config.id)
        // An empty list leaves the config with no rows of that kind.
        if (uptimes.isNotEmpty()) {
            insertUptimes(uptimes)
        }
        if (items.isNotEmpty()) {
            insertItems(items)
        }
    }
}
