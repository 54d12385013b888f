/*
 * Builds lowercase search text for game equipment once, then filters it by substring match to
 * produce one flat list of hits broken into groups by header rows. buildCatalogIndex reads
 * weapons, armor sets and their pieces, charms and decorations from the database into an
 * InventoryCatalogIndex. inventorySearchHits normalizes the query and appends groups in a fixed
 * order: charms, decorations, weapons, augmented weapons, then armor. Augmented entries come from
 * the caller already indexed, and inventorySearchHitKey gives every hit a string key prefixed by
 * its kind.
 */
package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.model.Armor
import com.mivono.redgaugeworld.model.ArmorSet
import com.mivono.redgaugeworld.model.AugmentedWeapon
import com.mivono.redgaugeworld.model.decorationDisplayComparator
import com.mivono.redgaugeworld.model.SkillLevel
import com.mivono.redgaugeworld.model.Weapon
import com.mivono.redgaugeworld.model.WeaponType

const val INVENTORY_SEARCH_INTERVAL_MS = 300L

/**
 * The index text is lowercased too, so matching ignores case; "  Attack " becomes "attack", and a
 * whitespace-only query becomes empty.
 */
internal fun normalizeSearchQuery(query: String): String =
    query.trim().lowercase()

/**
 * Each name sits on its own line, so a trimmed query without a newline cannot match across two
 * entries; skill levels are not included.
 */
fun equipmentSearchText(name: String, skills: List<SkillLevel>): String =
    buildList {
        add(name)
        skills.forEach { skill ->
            add(skill.skill.localizedName)
        }
    }.joinToString(separator = "\n").lowercase()

/**
 * Covers the set name, each piece name, and the bonus name with its required skills when a bonus
 * exists; the pieces' own skills are indexed separately by armorPieceSkillSearchText.
 */
fun armorSetSearchText(set: ArmorSet): String =
    buildList {
        add(set.localizedName)
        set.armors.forEach { armor ->
            add(armor.localizedName)
        }
        set.setBonus?.let { setBonus ->
            add(setBonus.localizedName)
            setBonus.requirements.forEach { requirement ->
                add(requirement.skill.localizedName)
            }
        }
    }.joinToString(separator = "\n").lowercase()

/**
 * Returns an empty string for a piece with no skills, which buildCatalogIndex uses to drop it.
 */
fun armorPieceSkillSearchText(armor: Armor): String =
    armor.skills.joinToString(separator = "\n") { it.skill.localizedName }.lowercase()

/**
 * An empty skill list leaves only the weapon name searchable.
 */
fun weaponSearchText(weapon: Weapon): String =
    equipmentSearchText(weapon.localizedName, emptyList())

internal fun buildCatalogIndex(db: GameDatabase): InventoryCatalogIndex {
    // Weapons of all types are concatenated in WeaponType.entries order, which is also the order
    // their hits appear in.
    val weapons = WeaponType.entries.flatMap { type -> db.weapons(type) }
        .map { IndexedEquipment(it, weaponSearchText(it)) }
    val armorSets = db.armorSets()
    // Armor pieces are only searchable by their skills; pieces without skill text are skipped.
    val armorPieces = armorSets.flatMap { set ->
        set.armors.mapNotNull { armor ->
            armorPieceSkillSearchText(armor)
                .takeIf { text -> text.isNotEmpty() }
                ?.let { text ->
                    IndexedEquipment(
                        ArmorPieceMatch(armor = armor, set = set),
                        text
                    )
                }
        }
    }
    // Every group keeps database order here; only decorations are re-sorted at query time.
    return InventoryCatalogIndex(
        weapons = weapons,
        armorSets = armorSets.map { IndexedEquipment(it, armorSetSearchText(it)) },
        armorPieces = armorPieces,
        charms = db.allCharms().map { IndexedEquipment(it, equipmentSearchText(it.localizedName, it.skills)) },
        decorations = db.allDecorations().map { IndexedEquipment(it, equipmentSearchText(it.localizedName, it.skills)) }
    )
}

internal fun <TAugmented> inventorySearchHits(
    catalog: InventoryCatalogIndex,
    augmented: List<IndexedEquipment<TAugmented>>,
    query: String,
    labels: InventorySearchGroupLabels
): List<InventorySearchHit<TAugmented>> {
    val normalized = normalizeSearchQuery(query)
    // An empty query yields no headers and no hits at all.
    if (normalized.isEmpty()) return emptyList()

    val result = mutableListOf<InventorySearchHit<TAugmented>>()
    appendGroup(result, "charms", labels.charms, matching(catalog.charms, normalized)) { charm ->
        InventorySearchHit.CharmHit(charm)
    }
    appendGroup(
        result,
        "decorations",
        labels.decorations,
        matching(catalog.decorations, normalized).sortedWith(decorationDisplayComparator)
    ) { decoration ->
        InventorySearchHit.DecorationHit(decoration)
    }
    appendGroup(result, "weapons", labels.weapons, matching(catalog.weapons, normalized)) { weapon ->
        InventorySearchHit.WeaponHit(weapon)
    }
    appendGroup(result, "augmented-weapons", labels.augmentedWeapons, matching(augmented, normalized)) { entry ->
        InventorySearchHit.AugmentedHit(entry)
    }
    appendArmorGroup(result, labels.armorSets, catalog, normalized)

    return result
}

/**
 * The kind prefix keeps a weapon and a charm with the same name from sharing a key; header ids
 * already start with "header:".
 */
internal fun inventorySearchHitKey(hit: InventorySearchHit<AugmentedWeapon>): String = when (hit) {
    is InventorySearchHit.Header -> hit.id
    is InventorySearchHit.WeaponHit -> "weapon:${hit.weapon.name}"
    is InventorySearchHit.ArmorSetHit -> "armor:${hit.set.name}"
    is InventorySearchHit.ArmorPieceHit -> "armor-piece:${hit.armor.name}"
    is InventorySearchHit.CharmHit -> "charm:${hit.charm.name}"
    is InventorySearchHit.DecorationHit -> "decoration:${hit.decoration.name}"
    is InventorySearchHit.AugmentedHit -> "augmented:${hit.entry.id}"
}

// Armor sets and matching individual pieces share a single group under one header.
private fun <TAugmented> appendArmorGroup(
    hits: MutableList<InventorySearchHit<TAugmented>>,
    label: String,
    catalog: InventoryCatalogIndex,
    query: String
) {
    val armorSets = matching(catalog.armorSets, query)
    val armorPieces = matching(catalog.armorPieces, query)
    // One header is added when either list has matches, with sets listed before pieces, so a set
    // can appear alongside its own pieces matched by skill.
    if (armorSets.isNotEmpty() || armorPieces.isNotEmpty()) {
        hits.add(InventorySearchHit.Header("header:armor-sets", label))
        armorSets.forEach { hits.add(InventorySearchHit.ArmorSetHit(it)) }
        armorPieces.forEach { match ->
            hits.add(InventorySearchHit.ArmorPieceHit(match.armor, match.set))
        }
    }
}

/**
 * The query must already be normalized, because the indexed text is lowercase and contains is
 * case-sensitive; input order is kept.
 */
private fun <T> matching(entries: List<IndexedEquipment<T>>, query: String): List<T> =
    entries
        .filter { it.text.contains(query) }
        .map { it.item }

// Adds a header followed by one hit per item; empty groups are left out entirely.
private fun <TAugmented, T> appendGroup(
    hits: MutableList<InventorySearchHit<TAugmented>>,
    id: String,
    label: String,
    items: List<T>,
    toHit: (T) -> InventorySearchHit<TAugmented>
) {
    if (items.isEmpty()) return
    // The id becomes, for example, "header:charms", matching the Header case in
    // inventorySearchHitKey.
    hits.add(InventorySearchHit.Header("header:$id", label))
    items.forEach { item ->
        hits.add(toHit(item))
    }
}
