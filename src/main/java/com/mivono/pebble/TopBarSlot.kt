package com.mivono.pebble

/// Which top-bar slot a content block renders into.
internal enum class TopBarSlot {
    Navigation,
    Title,
    Actions
}
