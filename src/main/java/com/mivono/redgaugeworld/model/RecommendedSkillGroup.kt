package com.mivono.redgaugeworld.model

/**
 * Items shown under one recommended category; a null category is a group without a header.
 */
data class RecommendedSkillGroup<T>(
    val category: RecommendedSkillCategory?,
    val items: List<T>,
)

/**
 * With recommended == null every skill stays in one group with a null category, in the given
 * order. Otherwise only recommended skills are kept, grouped by category in category order and
 * ordered by the recommendation's sortOrder; a skill recommended in several categories is listed
 * only in the first. Empty groups are left out.
 */
fun groupSkillsByRecommendedCategory(
    skills: List<Skill>,
    recommended: List<WeaponRecommendedSkill>?,
): List<RecommendedSkillGroup<Skill>> {
    if (recommended == null) {
        return if (skills.isEmpty()) emptyList() else listOf(RecommendedSkillGroup(null, skills))
    }
    val byName = skills.associateBy { it.name }
    val seen = HashSet<String>()
    return RecommendedSkillCategory.entries.mapNotNull { category ->
        val items = recommended
            .filter { it.category == category }
            .sortedBy { it.sortOrder }
            .mapNotNull { byName[it.skill.name] }
            .filter { seen.add(it.name) }
        if (items.isEmpty()) null else RecommendedSkillGroup(category, items)
    }
}
