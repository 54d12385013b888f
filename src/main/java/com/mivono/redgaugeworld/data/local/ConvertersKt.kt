/*
 * Encodes and decodes model values as JSON text so they can be kept in plain string columns. Every
 * encoder writes through the single UserJson instance. Every decoder maps null, an empty string or
 * unparseable text to null instead of throwing. The JvmName annotation fixes the generated Java
 * class name as ConvertersKt.
 */
@file:JvmName("ConvertersKt")

package com.mivono.redgaugeworld.data.local

import com.mivono.redgaugeworld.model.AugmentedWeaponConfig
import com.mivono.redgaugeworld.model.HitzoneSource
import com.mivono.redgaugeworld.model.MotionValueSelection
import com.mivono.redgaugeworld.model.SharpnessMode
import kotlinx.serialization.json.Json

/** Shared `Json` codec for persisted `@Serializable` values. */
val UserJson: Json = Json {
    // Stored JSON that holds fields the current model no longer declares still decodes. Without
    // this, decoding would fail and return null.
    ignoreUnknownKeys = true
    // Fields equal to their defaults are left out of the text. Decoding fills them from the
    // class's current defaults, so changing a default also changes what older stored values read
    // back as.
    encodeDefaults = false
}

fun encodeAugmentedWeaponConfig(config: AugmentedWeaponConfig): String =
    UserJson.encodeToString(AugmentedWeaponConfig.serializer(), config)

/**
 * Example: null gives null, "" fails takeIf and gives null, and malformed text such as "{" is
 * caught by runCatching and gives null. The other decoders below follow the same pattern.
 */
fun decodeAugmentedWeaponConfig(json: String?): AugmentedWeaponConfig? =
    json?.takeIf { it.isNotEmpty() }?.let { runCatching { UserJson.decodeFromString(AugmentedWeaponConfig.serializer(), it) }.getOrNull() }

fun encodeHitzoneSource(source: HitzoneSource): String =
    UserJson.encodeToString(HitzoneSource.serializer(), source)

fun decodeHitzoneSource(json: String?): HitzoneSource? =
    json?.takeIf { it.isNotEmpty() }?.let { runCatching { UserJson.decodeFromString(HitzoneSource.serializer(), it) }.getOrNull() }

fun encodeSharpnessMode(mode: SharpnessMode): String =
    UserJson.encodeToString(SharpnessMode.serializer(), mode)

fun decodeSharpnessMode(json: String?): SharpnessMode? =
    json?.takeIf { it.isNotEmpty() }?.let { runCatching { UserJson.decodeFromString(SharpnessMode.serializer(), it) }.getOrNull() }

fun encodeMotionValueSelection(selection: MotionValueSelection): String =
    UserJson.encodeToString(MotionValueSelection.serializer(), selection)

fun decodeMotionValueSelection(json: String?): MotionValueSelection? =
    json?.takeIf { it.isNotEmpty() }?.let { runCatching { UserJson.decodeFromString(MotionValueSelection.serializer(), it) }.getOrNull() }
