/*
 * Backs the preferences interface with one SharedPreferences instance. Each getter reads its key
 * with a fallback default. Each setter edits and calls apply(), which updates the in-memory values
 * at once and writes to disk in the background, so a getter right after a setter sees the new
 * value. The setters are marked suspend but never suspend, so they run on the caller's coroutine.
 */
package com.mivono.redgaugeworld.data.repository

import android.content.SharedPreferences

class AppPreferencesRepositoryImpl(
    private val prefs: SharedPreferences,
) : AppPreferencesRepository {

    /**
     * With a null default, getString returns null both for a never-written key and after putString
     * removed the key.
     */
    override fun preferredWeaponType(): String? = prefs.getString(KEY_PREFERRED_WEAPON_TYPE, null)
    override suspend fun setPreferredWeaponType(type: String) = putString(KEY_PREFERRED_WEAPON_TYPE, type)

    override fun preferredResultLimit(): Int = prefs.getInt(KEY_PREFERRED_RESULT_LIMIT, 5)
    override suspend fun setPreferredResultLimit(limit: Int) {
        // Int and Boolean setters edit directly; they take no null, so they never need putString's
        // remove branch.
        prefs.edit().putInt(KEY_PREFERRED_RESULT_LIMIT, limit).apply()
    }

    override fun didShowSearchTutorial(): Boolean = prefs.getBoolean(KEY_DID_SHOW_SEARCH_TUTORIAL, false)
    override suspend fun setDidShowSearchTutorial(shown: Boolean) {
        prefs.edit().putBoolean(KEY_DID_SHOW_SEARCH_TUTORIAL, shown).apply()
    }

    override fun pendingBuildSearchJson(): String? = prefs.getString(KEY_PENDING_BUILD_SEARCH_JSON, null)
    override suspend fun setPendingBuildSearchJson(json: String?) = putString(KEY_PENDING_BUILD_SEARCH_JSON, json)

    override fun lastSearchName(): String? = prefs.getString(KEY_LAST_SEARCH_NAME, null)
    override suspend fun setLastSearchName(name: String?) = putString(KEY_LAST_SEARCH_NAME, name)

    override fun lastSearchJson(): String? = prefs.getString(KEY_LAST_SEARCH_JSON, null)
    override suspend fun setLastSearchJson(json: String) = putString(KEY_LAST_SEARCH_JSON, json)

    /**
     * getString's null default lets the elvis supply "all" for a never-written key, so callers
     * always get a non-null String.
     */
    override fun skillListWeaponType(): String = prefs.getString(KEY_SKILL_LIST_WEAPON_TYPE, null) ?: "all"
    override suspend fun setSkillListWeaponType(type: String) = putString(KEY_SKILL_LIST_WEAPON_TYPE, type)

    override fun skillDisplayLevels(): Boolean = prefs.getBoolean(KEY_SKILL_DISPLAY_LEVELS, false)
    override suspend fun setSkillDisplayLevels(show: Boolean) {
        prefs.edit().putBoolean(KEY_SKILL_DISPLAY_LEVELS, show).apply()
    }

    override fun loadoutSortOrder(): String? = prefs.getString(KEY_LOADOUT_SORT_ORDER, null)
    override suspend fun setLoadoutSortOrder(order: String) = putString(KEY_LOADOUT_SORT_ORDER, order)

    override fun skillPickerShowRecommended(): Boolean = prefs.getBoolean(KEY_SKILL_PICKER_SHOW_RECOMMENDED, true)
    override suspend fun setSkillPickerShowRecommended(show: Boolean) {
        prefs.edit().putBoolean(KEY_SKILL_PICKER_SHOW_RECOMMENDED, show).apply()
    }

    /** A null value removes the key, so the getter returns its default again. */
    private fun putString(key: String, value: String?) {
        // The inner apply is Kotlin's scope function that stages either remove or putString on the
        // editor. The outer apply() is SharedPreferences.Editor.apply, which commits that staged
        // change.
        prefs.edit().apply { if (value == null) remove(key) else putString(key, value) }.apply()
    }

    /**
     * These strings are the stored key names; renaming one strands the old value, and its getter
     * falls back to its default.
     */
    private companion object {
        const val KEY_PREFERRED_WEAPON_TYPE = "preferredWeaponType"
        const val KEY_PREFERRED_RESULT_LIMIT = "preferredResultLimit"
        const val KEY_DID_SHOW_SEARCH_TUTORIAL = "didShowSearchTutorial"
        const val KEY_PENDING_BUILD_SEARCH_JSON = "pendingBuildSearchJson"
        const val KEY_LAST_SEARCH_NAME = "lastSearchName"
        const val KEY_LAST_SEARCH_JSON = "lastSearchJson"
        const val KEY_SKILL_LIST_WEAPON_TYPE = "skillListWeaponType"
        const val KEY_SKILL_DISPLAY_LEVELS = "skillDisplayLevels"
        const val KEY_LOADOUT_SORT_ORDER = "loadoutSortOrder"
        const val KEY_SKILL_PICKER_SHOW_RECOMMENDED = "skillPickerShowRecommended"
    }
}
