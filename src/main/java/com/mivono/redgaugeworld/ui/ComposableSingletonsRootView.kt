/*
 * Holds the composable content for each navigation destination and for the navigation bar icons as
 * top-level lambda values. Every destination lambda has the shape that the content parameter of
 * Navigation Compose's composable() builder expects: an AnimatedContentScope plus the current
 * NavBackStackEntry. Each one discards the animation scope and calls a single screen function.
 * Five of them (search, augmented weapon editor, EFA config editor, augmented weapon list and
 * monster part picker) pass the back stack entry on; the rest ignore it. The icon lambdas take a
 * Boolean selected flag, but only buildIcon reads it. Because these are top-level vals, each
 * lambda is created once and the same instance is reused on every recomposition and navigation.
 */
package com.mivono.redgaugeworld.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.outlined.Build
import androidx.compose.material.icons.outlined.Functions
import androidx.compose.material.icons.outlined.GpsFixed
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavBackStackEntry

import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.ui.build.BuildDetail
import com.mivono.redgaugeworld.ui.build.BuildList
import com.mivono.redgaugeworld.ui.efa.CustomHitzone
import com.mivono.redgaugeworld.ui.efa.EFAConfigEditor
import com.mivono.redgaugeworld.ui.efa.EFAConfigList
import com.mivono.redgaugeworld.ui.build.BuildEFADetailView
import com.mivono.redgaugeworld.ui.efa.EFAGlossaryView
import com.mivono.redgaugeworld.ui.efa.MonsterPartPicker
import com.mivono.redgaugeworld.ui.efa.MotionValuePicker
import com.mivono.redgaugeworld.ui.efa.PartPicker
import com.mivono.redgaugeworld.ui.efa.SharpnessPicker
import com.mivono.redgaugeworld.ui.hunting.HuntingView
import com.mivono.redgaugeworld.ui.hunting.MotionValueBrowser
import com.mivono.redgaugeworld.ui.inventory.ArmorSetDetail
import com.mivono.redgaugeworld.ui.inventory.ArmorSetList
import com.mivono.redgaugeworld.ui.inventory.AugmentedWeaponEditor
import com.mivono.redgaugeworld.ui.inventory.AugmentedWeaponList
import com.mivono.redgaugeworld.ui.inventory.CharmList
import com.mivono.redgaugeworld.ui.inventory.DecorationList
import com.mivono.redgaugeworld.ui.inventory.InventoryView
import com.mivono.redgaugeworld.ui.inventory.WeaponDetail
import com.mivono.redgaugeworld.ui.inventory.WeaponList
import com.mivono.redgaugeworld.ui.materials.AugmentMaterialsScreen
import com.mivono.redgaugeworld.ui.materials.CraftDetailScreen
import com.mivono.redgaugeworld.ui.materials.DecorationAppraisalScreen
import com.mivono.redgaugeworld.ui.materials.FeystoneAppraisalScreen
import com.mivono.redgaugeworld.ui.materials.MaterialDetailScreen
import com.mivono.redgaugeworld.ui.materials.MaterialList
import com.mivono.redgaugeworld.ui.monster.MonsterBrowser
import com.mivono.redgaugeworld.ui.monster.MonsterBrowserDetail
import com.mivono.redgaugeworld.ui.picker.ArmorPicker
import com.mivono.redgaugeworld.ui.picker.CharmPicker
import com.mivono.redgaugeworld.ui.picker.SkillLevelPicker
import com.mivono.redgaugeworld.ui.picker.SkillPresetPicker
import com.mivono.redgaugeworld.ui.picker.WeaponPicker
import com.mivono.redgaugeworld.ui.search.BuildSearchPicker
import com.mivono.redgaugeworld.ui.search.EFAConfigPicker
import com.mivono.redgaugeworld.ui.search.EFADetail
import com.mivono.redgaugeworld.ui.search.LoadoutDetail
import com.mivono.redgaugeworld.ui.search.LoadoutList
import com.mivono.redgaugeworld.ui.search.SavedSearchList
import com.mivono.redgaugeworld.ui.search.SearchTutorial
import com.mivono.redgaugeworld.ui.search.SearchView
import com.mivono.redgaugeworld.ui.settings.SettingsView
import com.mivono.redgaugeworld.ui.share.ImportShare
import com.mivono.redgaugeworld.ui.skills.SetBonusDetail
import com.mivono.redgaugeworld.ui.skills.SkillDetail
import com.mivono.redgaugeworld.ui.skills.SkillList

// Shared composable content for the navigation destinations and the
// navigation bar icons used by RootView.

val inventoryScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    InventoryView()
}
/**
 * SearchView gets the back stack entry, so it can work with that destination's entry directly.
 * What it reads from the entry is decided inside SearchView, not here.
 */
val searchScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, entry ->
    SearchView(entry)
}
/**
 * A lambda that writes both parameters as underscores gives its screen nothing from the navigation
 * call. Any arguments or state that screen needs must reach it some other way than through these
 * parameters.
 */
val buildListScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    BuildList()
}
val efaConfigListScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    EFAConfigList()
}
val huntingScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    HuntingView()
}
val settingsScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    SettingsView()
}
val materialListScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    MaterialList()
}
val skillListScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    SkillList()
}
val motionValueBrowserScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    MotionValueBrowser()
}
/**
 * No entry is passed here, so which skill SkillDetail shows is not chosen through this lambda.
 */
val skillDetailScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    SkillDetail()
}
/**
 * Like the skill detail destination, BuildDetail is called without arguments. Adding a route
 * argument alone would not reach it; this lambda would also need to forward the entry.
 */
val buildDetailScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    BuildDetail()
}
val efaDetailViewScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    BuildEFADetailView()
}
val efaGlossaryScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    EFAGlossaryView()
}
/**
 * The augmented weapon editor receives the entry, unlike weaponDetailScreen and weaponListScreen
 * below. Changing this lambda to ignore the entry would cut the editor off from anything it reads
 * there.
 */
val augmentedWeaponEditorScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, entry ->
    AugmentedWeaponEditor(entry)
}
/**
 * The EFA config editor gets the entry too, while efaConfigListScreen and efaConfigPickerScreen
 * call their screens with no arguments.
 */
val efaConfigEditorScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, entry ->
    EFAConfigEditor(entry)
}
val weaponListScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    WeaponList()
}
val armorSetListScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    ArmorSetList()
}
val charmListScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    CharmList()
}
val decorationListScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    DecorationList()
}
/**
 * Among the inventory lists, only the augmented weapon list is handed the entry. The weapon, armor
 * set, charm and decoration lists all ignore it.
 */
val augmentedWeaponListScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, entry ->
    AugmentedWeaponList(entry)
}
val savedSearchListScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    SavedSearchList()
}
val buildSearchPickerScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    BuildSearchPicker()
}
val loadoutListScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    LoadoutList()
}
val loadoutDetailScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    LoadoutDetail()
}
/**
 * EFADetail, imported from the search package, is separate from BuildEFADetailView, which is wired
 * to efaDetailViewScreen above. The two destination values point at different screens even though
 * their names are alike.
 */
val efaDetailScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    EFADetail()
}
val searchTutorialScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    SearchTutorial()
}
val bonusDetailScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    SetBonusDetail()
}
val armorSetDetailScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    ArmorSetDetail()
}
val weaponDetailScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    WeaponDetail()
}
val importShareScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    ImportShare()
}
/**
 * The material screens from craft detail through decoration appraisal all ignore both parameters
 * and take no arguments.
 */
val craftDetailScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    CraftDetailScreen()
}
val augmentMaterialsScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    AugmentMaterialsScreen()
}
val materialDetailScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    MaterialDetailScreen()
}
val feystoneAppraisalScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    FeystoneAppraisalScreen()
}
val decorationAppraisalScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    DecorationAppraisalScreen()
}
val skillLevelPickerScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    SkillLevelPicker()
}
val skillPresetPickerScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    SkillPresetPicker()
}
val monsterBrowserScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    MonsterBrowser()
}
val monsterBrowserDetailScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    MonsterBrowserDetail()
}
/**
 * This is the only picker destination here that receives the entry. Every other picker lambda,
 * from skill level to EFA config, drops it.
 */
val monsterPartPickerScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, entry ->
    MonsterPartPicker(entry)
}
val customHitzoneScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    CustomHitzone()
}
val partPickerScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    PartPicker()
}
val sharpnessPickerScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    SharpnessPicker()
}
val motionValuePickerScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    MotionValuePicker()
}
val weaponPickerScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    WeaponPicker()
}
val armorPickerScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    ArmorPicker()
}
val charmPickerScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    CharmPicker()
}
/**
 * This is the last destination lambda. The values after it are icon lambdas, whose single Boolean
 * parameter is the selected state.
 */
val efaConfigPickerScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
    EFAConfigPicker()
}

/**
 * The drawable is loaded from the app's own resources through painterResource each time this
 * lambda composes. The selected flag is ignored, so the icon looks the same whether or not the
 * item is selected. A null contentDescription makes accessibility services treat the icon as
 * decorative.
 */
val armorSetTemplateIcon: @Composable (Boolean) -> Unit = { _ ->
    Icon(
        painter = painterResource(R.drawable.ic_armor_set_template),
        contentDescription = null,
    )
}

/**
 * This uses the outlined Search vector in both states, because the flag is discarded. buildIcon is
 * the only icon lambda that switches between a filled and an outlined variant.
 */
val searchIcon: @Composable (Boolean) -> Unit = { _ ->
    Icon(Icons.Outlined.Search, contentDescription = null)
}
// Filled icon while selected, outlined otherwise.
val buildIcon: @Composable (Boolean) -> Unit = { selected ->
    Icon(
        if (selected) Icons.Filled.Build else Icons.Outlined.Build,
        contentDescription = null,
    )
}
/**
 * The Functions icon is always drawn from the outlined set, with no content description,
 * regardless of selection.
 */
val functionsIcon: @Composable (Boolean) -> Unit = { _ ->
    Icon(Icons.Outlined.Functions, contentDescription = null)
}
/**
 * The GPS icon follows the same pattern: outlined, decorative and unaffected by the selected flag.
 * To give it a selected variant, read the parameter the way buildIcon does.
 */
val gpsFixedIcon: @Composable (Boolean) -> Unit = { _ ->
    Icon(Icons.Outlined.GpsFixed, contentDescription = null)
}
