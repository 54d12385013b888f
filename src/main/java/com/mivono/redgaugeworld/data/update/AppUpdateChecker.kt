package com.mivono.redgaugeworld.data.update

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Decides whether the release in the feed is worth offering: only one newer than the installed
 * version is.
 */
@Singleton
class AppUpdateChecker @Inject constructor(
    private val repository: AppUpdateRepository,
) {
    /**
     * Returns the feed's release when it is newer than the installed version, else null. Throws
     * when the feed can't be read.
     */
    suspend fun check(): AppRelease? {
        val release = repository.latestRelease()
        return release.takeIf { it.isNewerThan(repository.currentVersion()) }
    }
}
