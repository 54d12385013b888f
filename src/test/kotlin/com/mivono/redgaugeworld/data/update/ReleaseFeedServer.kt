package com.mivono.redgaugeworld.data.update

import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * The release server stand-in run in-process: serves stubs/release-server/release.json (version
 * 1.10.0) on a free loopback port, or HTTP 500 while failing is set. start() points the app's
 * feed setting at it and sets the installed version.
 */
class ReleaseFeedServer : AutoCloseable {
    @Volatile var failing = false
    private val feed = File("stubs/release-server/release.json").readBytes()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/release.json") { exchange ->
            exchange.use {
                if (failing) {
                    it.sendResponseHeaders(500, -1)
                } else {
                    it.sendResponseHeaders(200, feed.size.toLong())
                    it.responseBody.write(feed)
                }
            }
        }
        start()
    }

    fun start(installedVersion: String): Context {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val info = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
        info.versionName = installedVersion
        info.applicationInfo!!.metaData = Bundle().apply {
            putString(AppUpdateRepositoryImpl.FEED_URL_KEY, "http://127.0.0.1:${server.address.port}/release.json")
        }
        return context
    }

    override fun close() = server.stop(0)
}
