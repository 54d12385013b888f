package com.mivono.redgaugeworld.data.backup

import java.util.UUID

/**
 * Any malformed string yields null instead of throwing.
 */
private fun String.toUuidOrNull(): UUID? = try {
    UUID.fromString(this)
} catch (_: Throwable) {
    null
}
