package com.mivono.redgaugeworld.data.update

import android.content.Context
import android.content.pm.PackageManager
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Reads the installed version from the package and the newest release from the release feed,
 * whose address is the manifest's meta-data named by FEED_URL_KEY.
 */
@Singleton
class AppUpdateRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : AppUpdateRepository {
    override fun currentVersion(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    override suspend fun latestRelease(): AppRelease = withContext(Dispatchers.IO) {
        val connection = URL(feedUrl()).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            val code = connection.responseCode
            if (code != HttpURLConnection.HTTP_OK) {
                throw IOException("The release feed answered HTTP $code.")
            }
            val body = connection.inputStream.bufferedReader().use { it.readText() }
            feedJson.decodeFromString(AppRelease.serializer(), body)
        } finally {
            connection.disconnect()
        }
    }

    private fun feedUrl(): String =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(FEED_URL_KEY)
            ?: throw IllegalStateException("No release feed address ($FEED_URL_KEY) is set.")

    companion object {
        /**
         * The name of the manifest meta-data that holds the release feed's address.
         */
        const val FEED_URL_KEY = "com.mivono.redgaugeworld.RELEASE_FEED_URL"

        private const val TIMEOUT_MS = 10_000

        /**
         * Fields the app doesn't read are skipped, so the feed may carry more.
         */
        private val feedJson = Json { ignoreUnknownKeys = true }
    }
}
