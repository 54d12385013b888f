/*
 * Builds and reads share links that carry a whole ExportFile in the d query parameter. Outgoing
 * links go through compact JSON, then raw deflate, then unpadded base64url, and share hands the
 * result to the system share sheet. envelopeFrom checks scheme, host and path before decode
 * reverses the encoding under an inflated-size cap, and any failure gives null.
 */
package com.mivono.redgaugeworld.data.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.model.ExportFile
import kotlinx.serialization.json.Json
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.Inflater

/**
 * Payload-carrying deep links in the shape `{ORIGIN}/{locale}/{root}/import?d=…` with roots
 * `builds` and `search`; links on the legacy host under a `/redgauge-world/` path segment are
 * accepted on input too.
 *
 * `d` is the `ExportFile` JSON, deflate-raw (no zlib header) and base64url-unpadded.
 */
object ShareLink {
    const val ORIGIN = "https://links.example"
    private const val HOST = "links.example"
    private const val LEGACY_HOST = "legacy-site.example"
    private const val LEGACY_SLUG = "redgauge-world"
    /**
     * The inflation cap is 1,048,576 bytes, which bounds memory spent on any incoming payload.
     */
    private const val MAX_INFLATED_BYTES = 1 shl 20

    /**
     * Single-line output with nulls and defaults omitted keeps the payload, and so the link,
     * short.
     */
    private val CompactJson = Json {
        ignoreUnknownKeys = true
        encodeDefaults = false
        explicitNulls = false
        prettyPrint = false
    }

    fun url(file: ExportFile, locale: String = "en"): String {
        // Any type other than Build goes under the search root.
        val root = if (file.type == ExportFile.FileType.Build) "builds" else "search"
        return "$ORIGIN/$locale/$root/import?d=${encode(file)}"
    }

    fun encode(file: ExportFile): String {
        val json = CompactJson.encodeToString(ExportFile.serializer(), file)
        // Kotlin's toByteArray encodes UTF-8, matching the charset decode uses on the way back.
        return Base64.getUrlEncoder().withoutPadding().encodeToString(deflateRaw(json.toByteArray()))
    }

    @Throws(DataFormatException::class)
    fun decode(payload: String): ExportFile {
        val compressed = Base64.getUrlDecoder().decode(payload)
        return CompactJson.decodeFromString(ExportFile.serializer(), inflateRaw(compressed).toString(Charsets.UTF_8))
    }

    fun share(context: Context, file: ExportFile) {
        val kind = context.getString(
            if (file.type == ExportFile.FileType.Build) R.string.build_detail_title else R.string.search_title,
        )
        // A blank or whitespace-only title counts as no title and selects the unnamed message.
        val title = file.title?.trim()
        val message = if (!title.isNullOrEmpty()) {
            context.getString(R.string.share_link_text, kind, title)
        } else {
            context.getString(R.string.share_link_text_unnamed, kind)
        }
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, "$message\n${url(file)}")
        }
        // NEW_TASK is needed because the context may not be an Activity.
        context.startActivity(
            Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }

    /** The `ExportFile` carried by a share deep link (`…/import?d=…`), if it is one. */
    fun envelopeFrom(uri: Uri): ExportFile? {
        if (!uri.scheme.equals("https", ignoreCase = true)) return null
        val path = uri.path ?: return null
        // Only the ending of the path is checked, so locale and root are not validated. On the
        // legacy host, /redgauge-world/en/builds/import passes, while /en/builds/import does not.
        if (!path.endsWith("/import")) return null
        // Accept the current origin and the legacy path-prefixed one.
        val onCurrentHost = uri.host.equals(HOST, ignoreCase = true)
        val onLegacyHost = uri.host.equals(LEGACY_HOST, ignoreCase = true) &&
            path.contains("/$LEGACY_SLUG/")
        if (!onCurrentHost && !onLegacyHost) return null
        val payload = uri.getQueryParameter("d") ?: return null
        // Any failure in base64, inflation or JSON decoding becomes null.
        return runCatching { decode(payload) }.getOrNull()
    }

    private fun deflateRaw(input: ByteArray): ByteArray {
        // nowrap = true writes raw deflate without the zlib header and checksum, so inflateRaw
        // must use the same mode.
        val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
        deflater.setInput(input)
        deflater.finish()
        val out = ByteArrayOutputStream()
        val buffer = ByteArray(4096)
        // finish() marks the input complete, which lets finished() turn true once all output is
        // drained.
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer))
        }
        deflater.end()
        return out.toByteArray()
    }

    @Throws(DataFormatException::class)
    private fun inflateRaw(input: ByteArray): ByteArray {
        val inflater = Inflater(true)
        try {
            inflater.setInput(input)
            val out = ByteArrayOutputStream()
            val buffer = ByteArray(4096)
            while (!inflater.finished()) {
                val count = inflater.inflate(buffer)
                // A truncated stream stops producing output while still wanting input. Breaking
                // here returns the partial bytes rather than looping forever.
                if (count == 0 && inflater.needsInput()) break
                // The check runs before writing, so output never exceeds the cap: with 1,046,528
                // bytes held, a further 4,096 makes 1,050,624 and throws.
                if (out.size() + count > MAX_INFLATED_BYTES) {
                    throw DataFormatException("Inflated payload exceeds $MAX_INFLATED_BYTES bytes")
                }
                out.write(buffer, 0, count)
            }
            return out.toByteArray()
        } finally {
            inflater.end()
        }
    }
}
