/*
 * Holds the settings screen's state in one StateFlow and runs the feed read in viewModelScope.
 * Construction fills in the installed version and starts a check. Each later checkForUpdates call
 * sets isChecking before launching, then clears it together with either the new release or an
 * error.
 */
package com.mivono.redgaugeworld.ui.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugeworld.data.update.AppUpdateRepository
import com.mivono.redgaugeworld.model.AppError
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The installed version, and the feed's latest release with its changes. The feed is read when
 * the screen opens and again on each check the user asks for.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val updates: AppUpdateRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(SettingsUiState(currentVersion = updates.currentVersion()))
    val uiState: StateFlow<SettingsUiState> = _uiState.asStateFlow()

    init {
        checkForUpdates()
    }

    /**
     * Ignored while a check runs.
     */
    fun checkForUpdates() {
        // isChecking is set before the coroutine starts, so a second call made right after the
        // first already returns here.
        if (_uiState.value.isChecking) return
        _uiState.update { it.copy(isChecking = true) }
        viewModelScope.launch {
            try {
                val release = updates.latestRelease()
                // Success clears any earlier error; the failure branch below leaves latestRelease
                // as it was.
                _uiState.update { it.copy(latestRelease = release, isChecking = false, error = null) }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope is not reported as a failed check.
                throw e
            } catch (e: Throwable) {
                _uiState.update { it.copy(isChecking = false, error = AppError.from(context, e)) }
            }
        }
    }
}
