package com.mivono.redgaugeworld.ui.update

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugeworld.data.update.AppUpdateChecker
import com.mivono.redgaugeworld.model.AppError
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Checks for a newer release once when created, that is when RootView first shows, and holds what
 * the update prompts show.
 */
@HiltViewModel
class UpdatePromptViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val checker: AppUpdateChecker,
) : ViewModel() {
    private val _uiState = MutableStateFlow(UpdatePromptUiState())
    val uiState: StateFlow<UpdatePromptUiState> = _uiState.asStateFlow()

    private var checkJob: Job? = null

    init {
        checkForUpdates()
    }

    /**
     * A running check is replaced. checking() keeps an earlier error, so the failed-check prompt
     * stays up with its retry button busy until the new result arrives.
     */
    fun checkForUpdates() {
        checkJob?.cancel()
        _uiState.update { it.checking() }
        checkJob = viewModelScope.launch {
            try {
                val release = checker.check()
                _uiState.update { it.checkSucceeded(release) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                _uiState.update { it.checkFailed(AppError.from(context, e)) }
            }
        }
    }

    fun retry() {
        checkForUpdates()
    }

    /**
     * Closes either prompt; a check still running is dropped so that it can't reopen one.
     */
    fun dismiss() {
        checkJob?.cancel()
        _uiState.update { it.dismissed() }
    }
}
