/*
 * Builds a SqliteGameDatabase on the IO dispatcher by opening the file at the path from
 * ensureCopied read-only, then loading localization for the device's first locale, and then the
 * cache.
 */
package com.mivono.redgaugeworld.data.game

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SqliteGameDatabase.Companion.open(context: Context): SqliteGameDatabase = withContext(Dispatchers.IO) {
    val path = SqliteGameDatabase.ensureCopied(context).path
    // The use block closes the connection once the cache is built, so the result depends only on
    // the cache and localization, not on db.
    SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
        val locale = context.resources.configuration.locales[0]
        val localization = LocalizationStore.load(db, locale)
        // This runs after LocalizationStore.load because loadCache takes the localization as
        // input.
        val cache = SqliteGameDatabase.loadCache(db, localization)
        SqliteGameDatabase(cache, localization)
    }
}
