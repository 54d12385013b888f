/*
 * Defines every navigation destination as a closed set of serializable values, one per screen.
 * Screens without inputs are data objects, while screens that need inputs are data classes whose
 * constructor properties carry them, limited here to String, Int, Boolean and their nullable
 * forms. Default values let a caller build a route without naming optional inputs.
 */
package com.mivono.redgaugeworld.ui.navigation

import kotlinx.serialization.Serializable

sealed interface Route {
    @Serializable data object Search : Route
    @Serializable data class SkillDetail(val name: String) : Route
    @Serializable data class SetBonusDetail(val name: String) : Route
    @Serializable data class ArmorSetDetail(val name: String) : Route
    /**
     * The part defaults to null, so ArmorPicker() and ArmorPicker(null) are equal data-class
     * values.
     */
    @Serializable data class ArmorPicker(val part: String? = null) : Route
    @Serializable data class DecorationAppraisal(val decorationName: String) : Route
    @Serializable data class FeystoneAppraisal(val itemName: String) : Route
    @Serializable data class MaterialDetail(val itemName: String) : Route
    /**
     * Both kind and name take part in equality, so two CraftDetail routes match only when both
     * strings match.
     */
    @Serializable data class CraftDetail(val kind: String, val name: String) : Route
    @Serializable data object SkillLevelPicker : Route
    @Serializable data object Builds : Route
    @Serializable data class BuildDetail(val id: String) : Route
    @Serializable data object WeaponPicker : Route
    @Serializable data object BuildSearchPicker : Route
    @Serializable data class PartPicker(val monsterName: String) : Route
    @Serializable data object MonsterPicker : Route
    @Serializable data object MonsterBrowser : Route
    @Serializable data class MonsterBrowserDetail(val monsterName: String) : Route
    @Serializable data object WeaponList : Route
    @Serializable data class WeaponDetail(val name: String) : Route
    @Serializable data object ArmorSetList : Route
    @Serializable data object DecorationList : Route
    @Serializable data object SkillPresetPicker : Route
    @Serializable data object Skills : Route
    @Serializable data object Materials : Route
    @Serializable data object EFAGlossary : Route
    @Serializable data object Inventory : Route
    @Serializable data class AugmentMaterials(val bonus: String, val rarity: Int) : Route
    @Serializable data object CharmList : Route
    @Serializable data object CharmPicker : Route
    @Serializable data object MotionValues : Route
    @Serializable data class MotionValueMovePicker(val weaponType: String? = null) : Route
    @Serializable data object Hunting : Route
    @Serializable data object Settings : Route
    /**
     * The URI travels as plain String text inside the serialized route.
     */
    @Serializable data class ImportShare(val uri: String) : Route
    @Serializable data class EFADetail(val index: Int) : Route
    /**
     * EFAConfigEditor() uses both defaults, so it has no id and fromSearch is false.
     */
    @Serializable data class EFAConfigEditor(val id: String? = null, val fromSearch: Boolean = false) : Route
    @Serializable data class EFAConfigPicker(val weaponType: String, val selectedId: String = "") : Route
    @Serializable data object EFAConfigs : Route
    @Serializable data object CustomHitzone : Route
    @Serializable data class BuildEFADetail(val id: String) : Route
    @Serializable data object LoadoutList : Route
    @Serializable data class LoadoutDetail(val index: Int) : Route
    /**
     * Both inputs are optional, so AugmentedWeaponEditor() is valid with neither an id nor a base
     * weapon name.
     */
    @Serializable data class AugmentedWeaponEditor(
        val id: String? = null,
        val baseWeaponName: String? = null,
    ) : Route
    @Serializable data object AugmentedWeaponList : Route
    @Serializable data object SharpnessPicker : Route
    @Serializable data object SavedSearchList : Route
    @Serializable data object SearchTutorial : Route
}
