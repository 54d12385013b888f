/*
 * Encodes backup envelopes to JSON and decodes them, accepting only the single supported type and
 * version.
 */
package com.mivono.redgaugeworld.data.backup

import com.mivono.redgaugeworld.model.BackupEnvelope
import kotlinx.serialization.json.Json

/// Reads and writes backup envelopes as JSON.
object BackupCodec {

    private val json = Json {
        prettyPrint = true
        // Unknown keys are ignored, so files with extra fields still parse.
        ignoreUnknownKeys = true
        encodeDefaults = true
        // Null properties are left out when writing, and missing nullable fields decode as null.
        explicitNulls = false
    }

    fun encode(envelope: BackupEnvelope): String = json.encodeToString(envelope)

    fun parse(text: String): BackupEnvelope {
        val envelope = json.decodeFromString<BackupEnvelope>(text)
        // A failed require throws IllegalArgumentException with the message shown, and malformed
        // JSON fails earlier in decodeFromString.
        require(envelope.type == "backup") {
            "This file is not a backup (type \"${envelope.type}\")."
        }
        require(envelope.version == 1) {
            "This backup uses an unsupported version (${envelope.version})."
        }
        return envelope
    }
}
