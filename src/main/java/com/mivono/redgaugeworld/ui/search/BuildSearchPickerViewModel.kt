/*
 * Loads builds from the repository into a state flow for the search picker, and reports clicks and
 * load errors as one-time events. Collection starts in init on viewModelScope, so the state shows
 * loading with an empty list until the first emission. The query is only stored here, and
 * filtering happens in filteredBuilds. Events go through a shared flow with no replay, so an event
 * sent while no one collects is dropped.
 */
package com.mivono.redgaugeworld.ui.search

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugeworld.data.repository.BuildRepository
import com.mivono.redgaugeworld.model.AppError
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class BuildSearchPickerViewModel
    @Inject
    constructor(
        @ApplicationContext private val context: Context,
        private val repository: BuildRepository,
    ) : ViewModel() {
        private val _uiState = MutableStateFlow(BuildSearchPickerUiState())
        val uiState = _uiState.asStateFlow()

        private val _events = MutableSharedFlow<BuildSearchPickerEvent>()
        val events = _events.asSharedFlow()

        init {
            viewModelScope.launch {
                repository
                    .observeBuilds()
                    .catch { throwable ->
                        val error = AppError.from(context, throwable)
                        // After catch the flow has ended, so no later builds arrive: loading
                        // stops, the error stays in state and is also sent as an event.
                        _uiState.update { it.copy(isLoading = false, error = error) }
                        _events.emit(BuildSearchPickerEvent.ShowError(error))
                    }.collect { builds ->
                        _uiState.update { state ->
                            state.copy(
                                builds = builds.sortedBy { it.name.lowercase() },
                                isLoading = false,
                            )
                        }
                    }
            }
        }

        fun onSearchQueryChange(query: String) {
            _uiState.update { it.copy(searchQuery = query) }
        }

        fun onBuildClick(id: UUID) {
            // Launched because emit can suspend until a collector receives the event.
            viewModelScope.launch { _events.emit(BuildSearchPickerEvent.SelectBuild(id)) }
        }
    }
