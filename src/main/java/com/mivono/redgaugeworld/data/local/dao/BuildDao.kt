/*
 * Defines queries over builds and their decoration rows, plus single-column updates for name,
 * efa_config_id and the favorite flag. upsertWithDecorations writes a build and its decorations in
 * one transaction.
 */
package com.mivono.redgaugeworld.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.mivono.redgaugeworld.data.local.entity.BuildDecorationEntity
import com.mivono.redgaugeworld.data.local.entity.BuildEntity
import kotlinx.coroutines.flow.Flow
import java.util.UUID

/**
 * Builds are listed newest first, by rowid, so a re-saved build counts as new. Decorations are
 * rows in build_decoration linked by build_id.
 */
@Dao
interface BuildDao {
    @Query("SELECT * FROM build ORDER BY rowid DESC")
    fun observeBuilds(): Flow<List<BuildEntity>>

    @Query("SELECT * FROM build ORDER BY rowid DESC")
    suspend fun getAllBuilds(): List<BuildEntity>

    @Query("SELECT * FROM build_decoration WHERE build_id = :buildId")
    suspend fun decorationsForBuild(buildId: UUID): List<BuildDecorationEntity>

    /**
     * Returns the decorations of every listed build in one flat list. Each row's build_id tells
     * which build it belongs to.
     */
    @Query("SELECT * FROM build_decoration WHERE build_id IN (:ids)")
    suspend fun decorationsForBuilds(ids: List<UUID>): List<BuildDecorationEntity>

    @Query("SELECT * FROM build WHERE id = :id LIMIT 1")
    suspend fun findBuildById(id: UUID): BuildEntity?

    @Query("SELECT * FROM build WHERE name = :name LIMIT 1")
    suspend fun findBuildByName(name: String): BuildEntity?

    @Query("UPDATE build SET name = :name WHERE id = :id")
    suspend fun updateName(id: UUID, name: String)

    /**
     * Passing null for configId clears the link.
     */
    @Query("UPDATE build SET efa_config_id = :configId WHERE id = :id")
    suspend fun updateEFAConfig(id: UUID, configId: UUID?)

    @Query("UPDATE build SET is_favorite = :isFavorite WHERE id = :id")
    suspend fun updateFavorite(id: UUID, isFavorite: Boolean)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBuild(entity: BuildEntity)

    @Update
    suspend fun updateBuild(entity: BuildEntity)

    /**
     * IGNORE skips any decoration that clashes on a key instead of failing the batch.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertDecorations(entities: List<BuildDecorationEntity>)

    @Query("DELETE FROM build_decoration WHERE build_id = :buildId")
    suspend fun clearDecorations(buildId: UUID)

    @Query("DELETE FROM build WHERE id = :id")
    suspend fun deleteBuild(id: UUID)

    /**
     * Clearing first removes decorations that are absent from the new list. The transaction makes
     * the clear and both inserts commit or roll back together, so a failure partway leaves the
     * previous build and decorations in place.
     */
    @Transaction
    suspend fun upsertWithDecorations(build: BuildEntity, decorations: List<BuildDecorationEntity>) {
        clearDecorations(build.id)
        insertBuild(build)
        // An empty list skips the insert call, and the build ends up with no decorations.
        if (decorations.isNotEmpty()) {
            insertDecorations(decorations)
        }
    }
}
