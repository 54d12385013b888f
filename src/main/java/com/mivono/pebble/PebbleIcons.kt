package com.mivono.pebble

import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

/** The kit's own icons, drawn on the 24dp Material icon grid. */
object PebbleIcons {
    /** A sword: raw (physical) damage. */
    val ItemRaw: ImageVector by lazy {
        materialIcon(name = "Pebble.ItemRaw") {
            materialPath {
                // Blade, from the tip at the top right down to the guard.
                moveTo(20f, 4f)
                lineTo(20f, 7f)
                lineTo(10.5f, 16.5f)
                lineTo(7.5f, 13.5f)
                lineTo(17f, 4f)
                close()
                // Cross guard.
                moveTo(5.5f, 12.5f)
                lineTo(11.5f, 18.5f)
                lineTo(10.1f, 19.9f)
                lineTo(4.1f, 13.9f)
                close()
                // Grip.
                moveTo(7.1f, 16.9f)
                lineTo(8.5f, 18.3f)
                lineTo(5.4f, 21.4f)
                lineTo(4f, 20f)
                close()
            }
        }
    }

    /** A flame: elemental damage. */
    val ItemElement: ImageVector by lazy {
        materialIcon(name = "Pebble.ItemElement") {
            materialPath {
                moveTo(12f, 2f)
                curveTo(13f, 6f, 18f, 8.5f, 18f, 14f)
                curveTo(18f, 17.9f, 15.3f, 21f, 12f, 21f)
                curveTo(8.7f, 21f, 6f, 17.9f, 6f, 14f)
                curveTo(6f, 10.5f, 8.5f, 8.5f, 9.5f, 6f)
                curveTo(10f, 8.5f, 11f, 9.5f, 12f, 10f)
                curveTo(12.5f, 7.5f, 12.5f, 4.5f, 12f, 2f)
                close()
            }
        }
    }
}
