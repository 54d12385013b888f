package com.mivono.redgaugeworld.data.local

import androidx.room.TypeConverter
import java.time.Instant
import java.util.UUID

/**
 * Room TypeConverters for types Room can't persist natively. UUIDs come as
 * strings. Instants come as epoch milliseconds.
 */
class Converters {
    @TypeConverter fun uuidToString(uuid: UUID?): String? = uuid?.toString()
    /**
     * Malformed stored strings throw IllegalArgumentException here.
     */
    @TypeConverter fun stringToUuid(value: String?): UUID? = value?.let(UUID::fromString)

    /**
     * Sub-millisecond precision is lost, so round trips may differ.
     */
    @TypeConverter fun instantToEpoch(instant: Instant?): Long? = instant?.toEpochMilli()
    @TypeConverter fun epochToInstant(value: Long?): Instant? = value?.let(Instant::ofEpochMilli)
}
