package com.mivono.redgaugeworld.ui.efa

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.repository.AppPreferencesRepository
import com.mivono.redgaugeworld.data.repository.EFAConfigRepository
import com.mivono.redgaugeworld.data.repository.EFAConfigSaveError
import com.mivono.redgaugeworld.model.AppError
import com.mivono.redgaugeworld.model.EFAConfig
import com.mivono.redgaugeworld.model.MotionValueSelection
import com.mivono.redgaugeworld.model.SharpnessMode
import com.mivono.redgaugeworld.model.Skill
import com.mivono.redgaugeworld.model.SkillUptime
import com.mivono.redgaugeworld.model.WeaponType
import com.mivono.redgaugeworld.ui.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Creates or edits one EFA config (route Route.EFAConfigEditor: id of the config to edit, none for
 * a new one). Skills with EFA effects are listed with their uptimes (1.0 unless the config says
 * otherwise); items with EFA effects are grouped in families by the kinds of effect they give.
 */
@HiltViewModel
class EFAConfigEditorViewModel
    @Inject
    constructor(
        @ApplicationContext private val context: Context,
        savedStateHandle: SavedStateHandle,
        private val repository: EFAConfigRepository,
        private val gameDb: GameDatabase,
        appPreferences: AppPreferencesRepository,
    ) : ViewModel() {
        private val route = savedStateHandle.toRoute<Route.EFAConfigEditor>()

        /** Opened from the search: a saved config goes back there. */
        val fromSearch: Boolean = route.fromSearch

        val physicalHitzoneThreshold: Int = gameDb.physicalHitzoneThreshold()
        val elementHitzoneThreshold: Int = gameDb.elementHitzoneThreshold()

        private val efaSkills: List<Skill> = gameDb.allSkills()
            .filter { skill -> skill.effectsByLevel.values.any { it.isNotEmpty() } || skill.effectsByWeaponType.isNotEmpty() }
            .sortedBy { it.sortOrder }

        private val _uiState = MutableStateFlow(
            withWeaponType(
                EFAConfigEditorUiState(
                    weaponTypeNames = WeaponType.entries.associateWith { gameDb.displayName(it) },
                    skillUptimes = efaSkills.map { SkillUptime(it, 1.0) },
                    itemFamilies = itemFamilies(),
                    isLoading = route.id != null,
                ),
                appPreferences.preferredWeaponType()?.let { WeaponType.fromRaw(it) } ?: WeaponType.entries.first(),
            ),
        )
        val uiState = _uiState.asStateFlow()

        private val _events = MutableSharedFlow<EFAConfigEditorEvent>()
        val events = _events.asSharedFlow()

        init {
            val id = route.id?.let { runCatching { UUID.fromString(it) }.getOrNull() }
            if (id != null) {
                viewModelScope.launch {
                    try {
                        repository.findById(id)?.let { config -> _uiState.update { load(it, config) } }
                    } catch (e: Exception) {
                        _events.emit(EFAConfigEditorEvent.ShowError(AppError.from(context, e)))
                    }
                    _uiState.update { it.copy(isLoading = false) }
                }
            }
        }

        fun onNameChange(name: String) {
            _uiState.update { it.copy(name = name) }
        }

        fun onWeaponTypeChange(type: WeaponType) {
            _uiState.update { withWeaponType(it, type) }
        }

        fun onWeaponStateChange(id: String) {
            _uiState.update { it.copy(weaponStateId = id) }
        }

        fun onSkillUptimeChange(skill: Skill, uptime: Double) {
            _uiState.update { state ->
                state.copy(
                    skillUptimes = state.skillUptimes.map {
                        if (it.skill.name == skill.name) it.copy(uptime = uptime.coerceIn(0.0, 1.0)) else it
                    },
                )
            }
        }

        /** Moves every uptime by [delta], each kept within 0…1. */
        fun onAdjustAllUptimes(delta: Double) {
            _uiState.update { state ->
                state.copy(skillUptimes = state.skillUptimes.map { it.copy(uptime = (it.uptime + delta).coerceIn(0.0, 1.0)) })
            }
        }

        fun onItemEnabled(name: String, enabled: Boolean) {
            _uiState.update { state ->
                val others = state.itemBonuses.filter { it.name != name }
                state.copy(itemBonuses = if (enabled) others + gameDb.item(name) else others)
            }
        }

        /** Keeps [selectedName] (none when null) as the only item of the family [names]. */
        fun onItemFamilySelected(names: List<String>, selectedName: String?) {
            _uiState.update { state ->
                val others = state.itemBonuses.filter { it.name !in names }
                state.copy(itemBonuses = if (selectedName != null) others + gameDb.item(selectedName) else others)
            }
        }

        fun onHitzoneTargetChange(payload: HitzoneTargetPayload) {
            val target = payload.toTarget()
            _uiState.update { it.copy(target = target, targetSummary = hitzoneSummary(gameDb, target)) }
        }

        fun onMotionValueChange(selection: MotionValueSelection) {
            _uiState.update { it.copy(motionValue = selection) }
        }

        fun onSharpnessModeChange(mode: SharpnessMode) {
            _uiState.update { it.copy(sharpnessMode = mode) }
        }

        /**
         * Saves the config, or reports what is missing first: the hitzone, the motion value, or a
         * name (PromptForName, whose answer comes back through [onConfirmName]).
         */
        fun onSaveClick() {
            val state = _uiState.value
            viewModelScope.launch {
                when {
                    state.target == null -> _events.emit(EFAConfigEditorEvent.HitzoneNotSet)
                    state.motionValue == null -> _events.emit(EFAConfigEditorEvent.MotionValueNotSet)
                    state.name.isBlank() -> _events.emit(EFAConfigEditorEvent.PromptForName(defaultName(state)))
                    else -> save(state)
                }
            }
        }

        fun onConfirmName(name: String) {
            _uiState.update { it.copy(name = name.trim()) }
            onSaveClick()
        }

        private suspend fun save(state: EFAConfigEditorUiState) {
            val config = EFAConfig(
                id = state.id ?: UUID.randomUUID(),
                name = state.name.trim(),
                weaponType = state.weaponType,
                weaponStateId = state.weaponStateId,
                target = state.target ?: return,
                sharpnessMode = state.sharpnessMode,
                motionValue = state.motionValue,
                skillUptimes = state.skillUptimes,
                itemBonuses = state.itemBonuses,
            )
            try {
                val saved = repository.save(config)
                _uiState.update { it.copy(id = saved.id) }
                _events.emit(EFAConfigEditorEvent.SaveSucceeded(saved.id))
            } catch (e: EFAConfigSaveError.NameTaken) {
                _events.emit(EFAConfigEditorEvent.NameTaken)
            } catch (e: Exception) {
                _events.emit(EFAConfigEditorEvent.ShowError(AppError.from(context, e)))
            }
        }

        private fun defaultName(state: EFAConfigEditorUiState): String {
            val typeName = state.weaponTypeNames[state.weaponType] ?: state.weaponType.rawValue
            return when (val target = state.targetSummary) {
                is HitzoneSummary.Text -> "$typeName ${target.value}"
                else -> typeName
            }
        }

        private fun load(state: EFAConfigEditorUiState, config: EFAConfig): EFAConfigEditorUiState {
            val uptimes = config.skillUptimes.associate { it.skill.name to it.uptime }
            return withWeaponType(state, config.weaponType).copy(
                id = config.id,
                name = config.name,
                weaponStateId = config.weaponStateId,
                target = config.target,
                targetSummary = hitzoneSummary(gameDb, config.target),
                sharpnessMode = config.sharpnessMode,
                motionValue = config.motionValue,
                skillUptimes = state.skillUptimes.map { it.copy(uptime = uptimes[it.skill.name] ?: it.uptime) },
                itemBonuses = config.itemBonuses,
            )
        }

        /**
         * Switches to [type] with its states and moves. Another type's state and move don't apply,
         * so they go back to none; a custom motion value stays.
         */
        private fun withWeaponType(state: EFAConfigEditorUiState, type: WeaponType): EFAConfigEditorUiState {
            if (type == state.weaponType && state.motionValues.isNotEmpty()) return state
            return state.copy(
                weaponType = type,
                weaponStates = gameDb.weaponStates(type),
                motionValues = gameDb.motionValues(type),
                weaponStateId = if (type == state.weaponType) state.weaponStateId else "none",
                motionValue = state.motionValue.takeIf { it !is MotionValueSelection.Move || type == state.weaponType },
            )
        }

        private fun itemFamilies() = gameDb.allMaterials()
            .map { gameDb.item(it.name) }
            .filter { it.effects.isNotEmpty() }
            .sortedBy { it.localizedName }
            .groupBy { item -> item.effects.map { it.type }.toSortedSet() }
            .values
            .toList()
    }
