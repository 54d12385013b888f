package com.mivono.redgaugeworld.data.update

import kotlinx.serialization.Serializable

/**
 * The newest release as the release feed describes it, decoded from the feed's JSON object
 * `{"version": "1.2.0", "apkUrl": "https://…/app.apk", "notes": "…"}`. apkUrl is null when the feed
 * names no download, and notes are the release's changes as plain text.
 */
@Serializable
data class AppRelease(
    val version: String,
    val apkUrl: String? = null,
    val notes: String = "",
) {
    /**
     * Compares dotted version names part by part as numbers, so 1.10 is newer than 1.9. A missing
     * part counts as 0, and whatever follows a part's leading digits (as in "2-beta") is ignored.
     */
    fun isNewerThan(installed: String): Boolean {
        val mine = versionParts(version)
        val theirs = versionParts(installed)
        for (i in 0 until maxOf(mine.size, theirs.size)) {
            val a = mine.getOrElse(i) { 0 }
            val b = theirs.getOrElse(i) { 0 }
            if (a != b) return a > b
        }
        return false
    }

    private fun versionParts(name: String): List<Int> =
        name.trim().split('.').map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }
}
