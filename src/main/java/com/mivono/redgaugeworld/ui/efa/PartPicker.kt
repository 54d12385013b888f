/*
 * Shows one monster's hitzones so the user can pick a part and hand it back to the screen that
 * opened this one. The monster name comes from the route view model, and the previous back stack
 * entry's saved state is the channel both ways: it reads an optional seed under one key and writes
 * the chosen part under another. The seed only sets the toggle's starting value and the
 * highlighted row.
 */
package com.mivono.redgaugeworld.ui.efa

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.data.share.shareJson
import com.mivono.redgaugeworld.ui.components.HitzoneTable
import com.mivono.redgaugeworld.ui.components.TenderizedToggle
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * 单指定怪部位选择器:列出该怪的全部部位,选中后回写至上级页。
 *
 * 部位列表渲染复用 [HitzoneTable]:侵蚀开关初值取上级页的部位预选种子(无种子时默认开启);
 * 种子属本怪时把其预选部位名透传作高亮。
 */
@Composable
fun PartPicker(
    viewModel: MonsterPartPickerViewModel = hiltViewModel(),
    routeViewModel: PartPickerRouteViewModel = hiltViewModel(),
) {
    val nav = LocalNavigator.current
    val monsterName = routeViewModel.monsterName
    // Keyed on monsterName so the lookup reruns only when the name changes; a null result still
    // shows the raw name as the title.
    val monster = remember(monsterName) { viewModel.monster(monsterName) }
    /* 上级页预选的部位:侵蚀开关初值 + 行高亮 */
    val seed = remember {
        // Read once, since remember has no key; a missing key or JSON that fails to decode gives
        // null instead of throwing.
        nav.previousBackStackEntry?.savedStateHandle
            ?.get<String>("picker_hitzone_target_seed")
            ?.let { runCatching { shareJson.decodeFromString<HitzoneTargetPayload>(it) }.getOrNull() }
    }
    val rows = remember(monsterName) { viewModel.hitzones(monsterName) }
    val physicalThreshold = viewModel.physicalHitzoneThreshold
    val elementThreshold = viewModel.elementHitzoneThreshold
    // Only the initial value comes from the seed: a seed with isWoundedPart false starts the
    // toggle off, no seed starts it on, and later flips stay local.
    var tenderized by remember { mutableStateOf(seed?.isWoundedPart ?: true) }
    MaterialBarsScaffold(
        topBar = { barModifier ->
            PebbleTopBar(
                title = monster?.localizedName ?: monsterName,
                modifier = barModifier,
                onBack = { nav.popBackStack() },
                backContentDescription = stringResource(R.string.action_back),
            )
        },
    ) { inner ->
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(inner)) {
            TenderizedToggle(checked = tenderized, onCheckedChange = { tenderized = it })
            // A seed for another monster gives no highlight. On select, isWoundedPart is the
            // toggle's state at tap time, and the result is written before popBackStack because
            // previousBackStackEntry points elsewhere after the pop.
            HitzoneTable(
                hitzones = rows,
                physicalThreshold = physicalThreshold,
                elementThreshold = elementThreshold,
                tenderized = tenderized,
                selectedPartName = seed?.takeIf { it.monsterName == monsterName }?.partName,
                onSelect = { row ->
                    val payload = HitzoneTargetPayload(
                        monsterName = monsterName,
                        partName = row.partName,
                        sever = row.sever, blunt = row.blunt, shot = row.shot,
                        fire = row.fire, water = row.water, ice = row.ice,
                        thunder = row.thunder, dragon = row.dragon,
                        isWoundedPart = tenderized,
                    )
                    nav.previousBackStackEntry?.savedStateHandle?.set(
                        "picker_hitzone_target",
                        shareJson.encodeToString(payload),
                    )
                    nav.popBackStack()
                },
            )
        }
    }
}
