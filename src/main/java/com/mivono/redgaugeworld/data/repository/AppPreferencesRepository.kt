package com.mivono.redgaugeworld.data.repository

/**
 * Small app settings and remembered state. Reads are synchronous; writes are suspend so callers
 * run them off the main path.
 */
interface AppPreferencesRepository {
    /** Raw WeaponType value chosen last on the search screen, or null. */
    fun preferredWeaponType(): String?
    suspend fun setPreferredWeaponType(type: String)

    /** Result limit for searches; 5 when never set. */
    fun preferredResultLimit(): Int
    suspend fun setPreferredResultLimit(limit: Int)

    fun didShowSearchTutorial(): Boolean
    suspend fun setDidShowSearchTutorial(shown: Boolean)

    /** A BuildSearchSeed JSON waiting for the search screen; null clears it. */
    fun pendingBuildSearchJson(): String?
    suspend fun setPendingBuildSearchJson(json: String?)

    /** Name of the saved search the form showed last; null when the form was unsaved. */
    fun lastSearchName(): String?
    suspend fun setLastSearchName(name: String?)

    /** Snapshot of the last search form as JSON. */
    fun lastSearchJson(): String?
    suspend fun setLastSearchJson(json: String)

    /** Raw WeaponType value that filters the skill list, or "all" (the default) for no filter. */
    fun skillListWeaponType(): String
    suspend fun setSkillListWeaponType(type: String)

    /** Whether the skill list shows levels; false when never set. */
    fun skillDisplayLevels(): Boolean
    suspend fun setSkillDisplayLevels(show: Boolean)

    /** LoadoutSortOrder name the result list was sorted by last, or null. */
    fun loadoutSortOrder(): String?
    suspend fun setLoadoutSortOrder(order: String)

    /** Whether the skill level picker lists only the skills recommended for the weapon; true when never set. */
    fun skillPickerShowRecommended(): Boolean
    suspend fun setSkillPickerShowRecommended(show: Boolean)
}
