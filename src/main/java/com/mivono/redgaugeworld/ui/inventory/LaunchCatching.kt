package com.mivono.redgaugeworld.ui.inventory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Runs [action] in the view model's scope; a failure goes to [onError] instead of the scope. */
internal fun ViewModel.launchCatching(onError: suspend (Throwable) -> Unit, action: suspend () -> Unit) {
    viewModelScope.launch {
        try {
            action()
        } catch (t: Throwable) {
            onError(t)
        }
    }
}
