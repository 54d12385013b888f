package com.mivono.redgaugeworld.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.mivono.redgaugeworld.data.local.entity.EFAConfigEntity
import com.mivono.redgaugeworld.data.local.entity.EFAConfigItemEntity
import com.mivono.redgaugeworld.data.local.entity.EFAConfigUptimeEntity
import kotlinx.coroutines.flow.Flow
import java.util.UUID

@Dao
interface EFAConfigDao {

    @Query("SELECT * FROM efa_configs ORDER BY createdAt DESC")
    fun observeConfigs(): Flow<List<EFAConfigEntity>>

    @Query("SELECT * FROM efa_configs ORDER BY createdAt DESC")
    suspend fun getAllConfigs(): List<EFAConfigEntity>

    @Query("SELECT * FROM efa_configs WHERE id = :id")
    suspend fun findConfig(id: UUID): EFAConfigEntity?

    @Query("SELECT * FROM efa_configs WHERE name = :name LIMIT 1")
    suspend fun findConfigByName(name: String): EFAConfigEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertConfig(entity: EFAConfigEntity)

    /**
     * skillName breaks ties within a rowIndex, so rows come back in a stable order.
     */
    @Query("SELECT * FROM efa_config_uptimes WHERE configId = :configId ORDER BY rowIndex, skillName")
    suspend fun uptimes(configId: UUID): List<EFAConfigUptimeEntity>

    @Query("SELECT * FROM efa_config_items WHERE configId = :configId ORDER BY orderIndex")
    suspend fun items(configId: UUID): List<EFAConfigItemEntity>

    @Query("DELETE FROM efa_config_uptimes WHERE configId = :configId")
    suspend fun clearUptimes(configId: UUID)

    @Query("DELETE FROM efa_config_items WHERE configId = :configId")
    suspend fun clearItems(configId: UUID)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUptimes(entities: List<EFAConfigUptimeEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItems(entities: List<EFAConfigItemEntity>)

    /**
     * Deletes only the efa_configs row; this query touches neither efa_config_uptimes nor
     * efa_config_items.
     */
    @Query("DELETE FROM efa_configs WHERE id = :id")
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
