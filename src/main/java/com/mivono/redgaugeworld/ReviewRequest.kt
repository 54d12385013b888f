package com.mivono.redgaugeworld

import android.content.SharedPreferences
import androidx.core.content.edit

/// Decides when the app should ask the user for a review: after every
/// [SAVE_COUNT_INTERVAL]th saved build, provided [MINIMUM_MILLIS_BETWEEN_REQUESTS] has
/// elapsed since the previous request.
object ReviewRequest {

    const val SAVE_COUNT_KEY = "reviewRequestSaveCount"
    const val LAST_REQUEST_DATE_KEY = "reviewRequestLastDate"

    /// How many builds must be saved between review requests.
    const val SAVE_COUNT_INTERVAL = 5

    /// The minimum gap in time between two review requests.
    const val MINIMUM_MILLIS_BETWEEN_REQUESTS = 7L * 24 * 60 * 60 * 1000

    /// Whether the time-based minimum is waived.
    val bypassesInterval = false

    /// Whether to request a review after the `saveCount`th saved build. Pure decision
    /// logic, kept free of I/O.
    fun shouldRequest(
        saveCount: Int,
        lastRequestDateMillis: Long?,
        nowMillis: Long,
        bypassInterval: Boolean
    ): Boolean {
        // Only saves 5, 10, 15, … qualify; zero or negative counts never do.
        if (saveCount <= 0 || saveCount % SAVE_COUNT_INTERVAL != 0) return false
        if (bypassInterval) return true
        // Never asked before, so the first qualifying save always asks.
        val last = lastRequestDateMillis ?: return true
        // The window is 604,800,000 ms (7 days).
        return nowMillis - last >= MINIMUM_MILLIS_BETWEEN_REQUESTS
    }

    /// Call on every successful (final) build save. Increments the persisted counter and,
    /// when [shouldRequest] returns true for this save, records "now" as the last-request
    /// date and returns true. [bypassInterval] defaults to [bypassesInterval].
    fun recordBuildSave(
        preferences: SharedPreferences,
        nowMillis: Long = System.currentTimeMillis(),
        bypassInterval: Boolean = ReviewRequest.bypassesInterval
    ): Boolean {
        // The count is never reset. If save 5 falls inside the window, the next chance is save 10.
        val count = preferences.getInt(SAVE_COUNT_KEY, 0) + 1
        // A missing key means "never requested" — stored as 0 the date is epoch, so treat
        // absence explicitly instead of inferring it from the value.
        val last = if (preferences.contains(LAST_REQUEST_DATE_KEY))
            preferences.getLong(LAST_REQUEST_DATE_KEY, 0L) else null
        val request = shouldRequest(count, last, nowMillis, bypassInterval)
        // Count and date are written in one edit, so they are stored together.
        preferences.edit {
            putInt(SAVE_COUNT_KEY, count)
            if (request) putLong(LAST_REQUEST_DATE_KEY, nowMillis)
        }
        return request
    }
}
