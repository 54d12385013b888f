package com.mivono.redgaugeworld.ui.theme

import androidx.compose.ui.text.TextStyle

/** This style with tabular figures, so digits line up in columns and don't shift as they change. */
val TextStyle.numeric: TextStyle
    get() = copy(fontFeatureSettings = "tnum")
