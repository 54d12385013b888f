package com.mivono.redgaugeworld.data.update

interface AppUpdateRepository {
    /**
     * The version name of the installed package.
     */
    fun currentVersion(): String

    /**
     * Reads the release feed. Throws when the feed can't be reached, answers with an error or
     * can't be decoded.
     */
    suspend fun latestRelease(): AppRelease
}
