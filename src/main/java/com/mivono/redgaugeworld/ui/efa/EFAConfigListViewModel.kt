package com.mivono.redgaugeworld.ui.efa

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.repository.EFAConfigRepository
import com.mivono.redgaugeworld.model.AppError
import com.mivono.redgaugeworld.model.EFAConfig
import com.mivono.redgaugeworld.model.HitzoneTarget
import com.mivono.redgaugeworld.model.MotionValueSelection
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

/** The EFA tab: the saved configs, each with its motion value and target summary. */
@HiltViewModel
class EFAConfigListViewModel
    @Inject
    constructor(
        @ApplicationContext private val context: Context,
        private val repository: EFAConfigRepository,
        private val gameDb: GameDatabase,
    ) : ViewModel() {
        private val _uiState = MutableStateFlow(EFAConfigListUiState())
        val uiState = _uiState.asStateFlow()

        private val _events = MutableSharedFlow<EFAConfigListEvent>()
        val events = _events.asSharedFlow()

        val physicalHitzoneThreshold: Int = gameDb.physicalHitzoneThreshold()
        val elementHitzoneThreshold: Int = gameDb.elementHitzoneThreshold()

        init {
            viewModelScope.launch {
                repository
                    .observeConfigs()
                    .catch { throwable ->
                        _uiState.update { it.copy(isLoading = false) }
                        _events.emit(EFAConfigListEvent.ShowError(AppError.from(context, throwable)))
                    }.collect { configs ->
                        _uiState.update {
                            it.copy(
                                configs = configs,
                                summaries = configs.associate { config -> config.id to summary(config) },
                                isLoading = false,
                            )
                        }
                    }
            }
        }

        fun onCreateClick() {
            viewModelScope.launch { _events.emit(EFAConfigListEvent.NavigateToCreate) }
        }

        fun onConfigClick(id: UUID) {
            viewModelScope.launch { _events.emit(EFAConfigListEvent.NavigateToEdit(id)) }
        }

        fun onDeleteConfig(id: UUID) {
            viewModelScope.launch {
                runCatching { repository.delete(id) }
                    .onFailure { _events.emit(EFAConfigListEvent.ShowError(AppError.from(context, it))) }
            }
        }

        private fun summary(config: EFAConfig): EFAConfigSummary =
            EFAConfigSummary(
                motionValue = motionValueText(gameDb, config),
                target = hitzoneSummary(gameDb, config.target),
            )
    }

/** A move as "name (value)" with its localized name, a custom value as the number, none as null. */
internal fun motionValueText(gameDb: GameDatabase, config: EFAConfig): String? =
    when (val selection = config.motionValue) {
        is MotionValueSelection.Move -> {
            val name = gameDb.motionValues(config.weaponType).firstOrNull { it.name == selection.name }
                ?.localizedName ?: selection.name
            "$name (${selection.value})"
        }
        is MotionValueSelection.Custom -> selection.value.toString()
        null -> null
    }

internal fun hitzoneSummary(gameDb: GameDatabase, target: HitzoneTarget): HitzoneSummary {
    val monsterName = target.monsterName ?: return HitzoneSummary.Custom
    val partName = target.partName ?: return HitzoneSummary.NotSet
    val monster = gameDb.monster(monsterName)?.localizedName ?: monsterName
    val part = gameDb.monsterHitzones(monsterName).firstOrNull { it.partName == partName }?.localizedPartName
        ?: gameDb.monsterPartName(partName) ?: partName
    return HitzoneSummary.Text("$monster ($part)")
}
