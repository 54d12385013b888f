/*
 * Holds a URI that another app shared into this one or asked it to open, as Compose state that
 * RootView receives and clears through its consumed callback. The value comes from saved state
 * when the activity is recreated, otherwise from the launching intent. Later intents replace it
 * through onNewIntent.
 */
package com.mivono.redgaugeworld

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import com.mivono.redgaugeworld.ui.RootView
import com.mivono.redgaugeworld.ui.theme.RedGaugeWorldTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    /**
     * Backed by mutableStateOf, so assigning it, including clearing it on consumption, recomposes
     * RootView with the new value.
     */
    private var pendingShareUri by mutableStateOf<Uri?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Use the saved pending share URI when the instance is being recreated; otherwise
        // take it from the launching intent.
        pendingShareUri = if (savedInstanceState?.containsKey(PENDING_SHARE_URI) == true) {
            BundleCompat.getParcelable(savedInstanceState, PENDING_SHARE_URI, Uri::class.java)
        } else {
            shareUriFrom(intent)
        }
        setContent {
            RedGaugeWorldTheme {
                RootView(
                    pendingShareUri = pendingShareUri,
                    onShareUriConsumed = { pendingShareUri = null }
                )
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent with no share or view URI returns here, leaving both the current intent and
        // any pending URI unchanged.
        val uri = shareUriFrom(intent) ?: return
        setIntent(intent)
        pendingShareUri = uri
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null is stored under the key as well, so after consumption a recreated activity
        // restores null instead of reading the launching intent again and showing the same share
        // twice.
        outState.putParcelable(PENDING_SHARE_URI, pendingShareUri)
        super.onSaveInstanceState(outState)
    }

    /// Picks the shared or opened URI out of an incoming intent, if any.
    private fun shareUriFrom(intent: Intent?): Uri? = when (intent?.action) {
        Intent.ACTION_SEND -> IntentCompat.getParcelableExtra(
            intent,
            Intent.EXTRA_STREAM,
            Uri::class.java
        )
        // ACTION_SEND carries the URI in EXTRA_STREAM, while ACTION_VIEW carries it as the intent
        // data.
        Intent.ACTION_VIEW -> intent.data
        else -> null
    }

    private companion object {
        const val PENDING_SHARE_URI = "pending_share_uri"
    }
}
