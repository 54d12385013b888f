package com.mivono.redgaugeworld.ui.picker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.mivono.pebble.ListOverlay
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.data.share.shareJson
import com.mivono.redgaugeworld.model.CompactSkillLevel
import com.mivono.redgaugeworld.model.SkillPreset
import com.mivono.redgaugeworld.model.WeaponType
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import kotlinx.serialization.builtins.ListSerializer

/**
 * Lists the skill presets of the weapon type the search form handed to the skill level picker
 * ("picker_target_skills_weapon_type"). Opened only from SkillLevelPicker, so the back stack is
 * [form, SkillLevelPicker, this]. A tap replaces the target skills with the preset's: it rewrites
 * the seed the skill level picker restores from when it comes back ("picker_target_skills_seed")
 * and publishes the same list to the form ("picker_target_skills"), both in the form's entry, then
 * pops.
 */
@Composable
fun SkillPresetPicker(viewModel: SkillPresetPickerViewModel = hiltViewModel()) {
    val navigator = LocalNavigator.current
    // The entry the skill level picker reads its seed from and writes its result to.
    val formHandle = remember {
        val stack = navigator.currentBackStack.value
        stack.getOrNull(stack.size - 3)?.savedStateHandle
    }
    val weaponType = remember { formHandle?.get<String>("picker_target_skills_weapon_type")?.let(WeaponType::fromRaw) }
    val presets = remember(weaponType) { weaponType?.let(viewModel::presets).orEmpty() }

    fun apply(preset: SkillPreset) {
        val encoded = shareJson.encodeToString(
            ListSerializer(CompactSkillLevel.serializer()),
            preset.skills.map { CompactSkillLevel(it.skill.name, it.level) },
        )
        formHandle?.set("picker_target_skills_seed", encoded)
        formHandle?.set("picker_target_skills", encoded)
        navigator.popBackStack()
    }

    MaterialBarsScaffold(
        topBar = { modifier ->
            PebbleTopBar(
                title = stringResource(R.string.search_skill_presets),
                modifier = modifier,
                onBack = { navigator.popBackStack() },
                backContentDescription = stringResource(R.string.action_back),
            )
        },
    ) { contentPadding ->
        Box(Modifier.fillMaxSize()) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(top = contentPadding.calculateTopPadding(), bottom = 4.dp),
            ) {
                items(presets, key = { it.id }) { preset ->
                    SkillPresetRow(preset, onClick = { apply(preset) })
                    HorizontalDivider()
                }
            }
            ListOverlay(
                isEmpty = presets.isEmpty(),
                isLoaded = true,
                emptyText = stringResource(R.string.search_skill_presets_empty),
            )
        }
    }
}

@Composable
private fun SkillPresetRow(preset: SkillPreset, onClick: () -> Unit) {
    val context = LocalContext.current
    Column(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Text(preset.localizedName, style = MaterialTheme.typography.bodyLarge)
        Text(
            preset.skills.joinToString(", ") { "${it.skill.localizedName} ${context.getString(R.string.level_short, it.level)}" },
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
