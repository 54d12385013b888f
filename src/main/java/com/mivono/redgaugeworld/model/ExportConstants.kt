package com.mivono.redgaugeworld.model

object ExportConstants {
    /**
     * Material favourites restored when a backup carries no material list at all.
     */
    val defaultFrozenMaterials: List<String> = emptyList()
}
