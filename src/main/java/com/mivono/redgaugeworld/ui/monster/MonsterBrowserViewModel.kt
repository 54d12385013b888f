/*
 * Backs the monster browser list: it loads every monster plus its hitzones and weaknesses from
 * GameDatabase once at construction, then answers lookups and filtering from those in-memory maps.
 * displayedMonsters narrows the list by name keyword, then by species, then by an optional
 * MonsterFilter. Hitzone filters keep monsters whose best element matches and rank them by that
 * element's highest part value. Status filters rank by weakness level, and ties in either ranking
 * fall back to sortOrder.
 */
package com.mivono.redgaugeworld.ui.monster

import androidx.lifecycle.ViewModel
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.model.Monster
import com.mivono.redgaugeworld.model.MonsterHitzone
import com.mivono.redgaugeworld.model.MonsterStatus
import com.mivono.redgaugeworld.model.MonsterWeakness
import com.mivono.redgaugeworld.model.WeaponElement
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MonsterBrowserViewModel @Inject constructor(
    private val gameDb: GameDatabase,
) : ViewModel() {
    val monsters = gameDb.allMonsters()
    val physicalThreshold = gameDb.physicalHitzoneThreshold()
    val elementThreshold = gameDb.elementHitzoneThreshold()

    /**
     * Built eagerly with one query per monster; names outside monsters resolve to empty results
     * through orEmpty.
     */
    private val hitzonesByMonster: Map<String, List<MonsterHitzone>> =
        monsters.associate { it.name to gameDb.monsterHitzones(it.name) }
    private val weaknessesByMonster: Map<String, List<MonsterWeakness>> =
        monsters.associate { it.name to gameDb.monsterWeaknesses(it.name) }
    /**
     * If a monster lists the same status twice, associate keeps the later level.
     */
    private val statusLevelsByMonster: Map<String, Map<MonsterStatus, Int>> =
        weaknessesByMonster.mapValues { (_, weaknesses) ->
            weaknesses.associate { it.status to it.level }
        }

    fun elementDisplayName(element: WeaponElement): String =
        gameDb.displayName(element)

    fun monster(name: String): Monster? = gameDb.monster(name)

    fun hitzones(monsterName: String): List<MonsterHitzone> =
        hitzonesByMonster[monsterName].orEmpty()

    fun weaknesses(monsterName: String): List<MonsterWeakness> =
        weaknessesByMonster[monsterName].orEmpty()

    fun statusLevels(monsterName: String): Map<MonsterStatus, Int> =
        statusLevelsByMonster[monsterName] ?: emptyMap()

    private fun monsterElementMax(monsterName: String, type: HitzoneFilterType): Int {
        // A monster with no hitzones counts as 0 for every element.
        return hitzones(monsterName).maxOfOrNull { type.value(it) } ?: 0
    }

    /** Element with the highest hitzone value on any part, if that value reaches the element threshold. */
    private fun bestElement(monsterName: String): HitzoneFilterType? {
        var best: HitzoneFilterType? = null
        var bestValue = 0
        for (type in HitzoneFilterType.elementOrder) {
            val value = monsterElementMax(monsterName, type)
            // Strict > keeps the earlier element on ties: fire max 25 and ice max 25 give Fire.
            // Because bestValue starts at 0, a monster whose values never exceed 0 keeps best
            // null, so it returns null whatever the threshold.
            if (value > bestValue) {
                bestValue = value
                best = type
            }
        }
        return if (bestValue >= elementThreshold) best else null
    }

    private fun bestElementValue(hitzone: MonsterHitzone): Int =
        maxOf(hitzone.fire, hitzone.water, hitzone.ice, hitzone.thunder, hitzone.dragon)

    /** Parts where [type] reaches the threshold and is that part's strongest element. */
    fun qualifyingParts(monsterName: String, type: HitzoneFilterType): List<MonsterHitzone> {
        return hitzones(monsterName)
            .filter { hitzone ->
                val v = type.value(hitzone)
                // The element must also be the part's top value: fire 30 with thunder 45 and
                // threshold 25 excludes the part for Fire and keeps it for Thunder; equal tops
                // qualify for both.
                v >= elementThreshold && v == bestElementValue(hitzone)
            }
            .sortedByDescending { type.value(it) }
    }

    fun speciesOptions(): List<String> =
        monsters.flatMap { it.species }.distinct().sortedBy { displayNameForSpecies(it) }

    fun displayNameForSpecies(species: String): String =
        gameDb.displayNameForSpecies(species)

    fun speciesLabel(monster: Monster): String =
        monster.species.joinToString(" · ") { displayNameForSpecies(it) }

    fun displayedMonsters(query: String, filter: MonsterFilter?, speciesFilter: String?): List<Monster> {
        val keyword = query.trim()
        var list = monsters
        if (keyword.isNotEmpty()) {
            // Matches only localizedName, case-insensitively; a whitespace-only query skips this
            // step.
            list = list.filter { it.localizedName.contains(keyword, ignoreCase = true) }
        }
        if (speciesFilter != null) {
            list = list.filter { it.species.contains(speciesFilter) }
        }
        // With no filter, the result keeps the database order after the keyword and species steps.
        val f = filter ?: return list
        return when (f) {
            is MonsterFilter.Hitzone -> {
                val type = f.type
                // Since bestElement yields a single type, each monster appears under at most one
                // element filter.
                list.filter { bestElement(it.name) == type }
                    .sortedWith(
                        compareByDescending<Monster> { monsterElementMax(it.name, type) }
                            .thenBy { it.sortOrder },
                    )
            }
            is MonsterFilter.Status -> {
                val status = f.status
                // Any recorded level counts, including 0; missing statuses drop the monster.
                list.filter { statusLevels(it.name)[status] != null }
                    .sortedWith(
                        compareByDescending<Monster> { statusLevels(it.name)[status] ?: 0 }
                            .thenBy { it.sortOrder },
                    )
            }
        }
    }
}
