package com.mivono.redgaugeworld.ui.picker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry

/**
 * The string a picker wrote under [key] on this entry's savedStateHandle, or null while none is
 * there; follows later writes and removals.
 */
@Composable
fun rememberPickerStringResult(entry: NavBackStackEntry, key: String): String? {
    val result by entry.savedStateHandle.getStateFlow<String?>(key, null).collectAsStateWithLifecycle()
    return result
}
