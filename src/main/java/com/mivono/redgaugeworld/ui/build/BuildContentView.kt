/*
 * Renders a loadout read-only as a column of sections: equipment rows, a skill distribution table
 * with set bonuses, overflowing skills, empty slots, and defence with resistances.
 * BuildContentView drives everything. PieceView draws each present piece and looks up its
 * decorations from the loadout by equipment type and slot index. MissingPiece fills empty places,
 * and SkillDistributionSection builds a table whose columns follow DistributionColumns. Exclusion
 * uses one remembered pendingExclusion value: an exclude tap sets it, which shows the confirmation
 * dialog, and confirming or dismissing clears it again.
 */
package com.mivono.redgaugeworld.ui.build

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.mivono.pebble.AdaptiveContentHeader
import com.mivono.pebble.Section
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.model.ArmorItem
import com.mivono.redgaugeworld.model.ArmorPart
import com.mivono.redgaugeworld.model.EquipmentType
import com.mivono.redgaugeworld.model.ExclusionHandler
import com.mivono.redgaugeworld.model.ExclusionTarget
import com.mivono.redgaugeworld.model.Loadout
import com.mivono.redgaugeworld.model.ResistanceType
import com.mivono.redgaugeworld.model.WeaponItem
import com.mivono.redgaugeworld.ui.components.ArmorPartIcon
import com.mivono.redgaugeworld.ui.components.BonusNameView
import com.mivono.redgaugeworld.ui.components.AppAssetIcon
import com.mivono.redgaugeworld.ui.components.DecorationIcon
import com.mivono.redgaugeworld.ui.components.DefenseResistanceRow
import com.mivono.redgaugeworld.ui.components.SecretSkillRequirement
import com.mivono.redgaugeworld.ui.components.SkillLevelView
import com.mivono.redgaugeworld.ui.components.SkillNameText
import com.mivono.redgaugeworld.ui.components.EmptySlotIcon
import com.mivono.redgaugeworld.ui.components.EquipmentActions
import com.mivono.redgaugeworld.ui.components.SharpnessView
import com.mivono.redgaugeworld.ui.components.WeaponTypeIcon
import com.mivono.redgaugeworld.ui.components.WeaponStatsView
import com.mivono.redgaugeworld.ui.theme.numeric

/** Size of the equipment icons heading the columns of the skill distribution table. */
val DistributionIconSize: Dp = 20.dp

// Each level column is a little wider than its icon, so two-digit levels still fit.
private val DistributionCellWidth = 28.dp

// Weapon first, then the armour parts in order, then the charm.
private val DistributionColumns = listOf(EquipmentType.Weapon) +
    EquipmentType.entries.filter { it != EquipmentType.Weapon }

/**
 * A loadout shown read-only: its weapon, armour and charm with their decorations, the skill
 * distribution over the equipment with the active set bonuses, overflowing skills, empty slots,
 * and total defence and resistances.
 *
 * When [isInteractive] and an [exclusionHandler] is given, each piece offers to exclude it from
 * the search: excluding asks first (warning when the piece is locked), including again does not.
 */
@Composable
fun BuildContentView(
    loadout: Loadout,
    maxSharpnessTotal: Int,
    isInteractive: Boolean,
    gameDb: GameDatabase,
    modifier: Modifier = Modifier,
    exclusionHandler: ExclusionHandler? = null,
) {
    // Without interactivity the handler is dropped, so the exclude buttons and the dialog
    // disappear even when a handler was passed in.
    val handler = exclusionHandler?.takeIf { isInteractive }
    // A non-null value means the confirmation dialog is open for that target. It is held with
    // remember, so it lasts across recompositions but not when the composition is rebuilt.
    var pendingExclusion by remember { mutableStateOf<PendingExclusion?>(null) }
    // The label is read once and shared by every empty equipment place.
    val missing = stringResource(R.string.common_missing)

    // Null without a handler, which hides the piece's exclude button.
    fun exclusionToggle(target: ExclusionTarget, title: String): (() -> Unit)? = handler?.let { h ->
        {
            // An excluded piece is included again at once. Otherwise the exclusion waits for the
            // dialog's confirmation, which also shows the piece title.
            if (h.isExcluded(target)) h.unexclude(target) else pendingExclusion = PendingExclusion(target, title)
        }
    }

    // The sections are stacked with 16 dp gaps; the confirmation dialog below sits outside this
    // column.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // The equipment section has seven items: the weapon, the five armour parts and the charm,
        // and each one is shown even when its place is empty.
        Section {
            val weapon = loadout.weapon
            item {
                // A missing weapon gets a blank 24 dp box in place of an icon, so its label lines
                // up with the header titles of the other rows.
                if (weapon == null) {
                    MissingPiece(missing) { Box(Modifier.width(24.dp)) }
                } else {
                    // An augmented weapon is excluded by its own id, and a base weapon by its
                    // name, the same split that WeaponItem.id makes.
                    val target = when (weapon) {
                        is WeaponItem.Augmented -> ExclusionTarget.AugmentedWeapon(weapon.augmentedWeapon.id)
                        is WeaponItem.Base -> ExclusionTarget.Weapon(weapon.name)
                    }
                    // isExcluded compares with true, so a null handler reads as not excluded.
                    PieceView(
                        title = weapon.localizedName,
                        icon = { WeaponTypeIcon(type = weapon.type, isAugmented = weapon.isAugmented) },
                        isExcluded = handler?.isExcluded(target) == true,
                        onToggleExcluded = exclusionToggle(target, weapon.localizedName),
                        loadout = loadout,
                        equipmentType = EquipmentType.Weapon,
                        slots = weapon.slots,
                    ) {
                        // weapon.weapon holds the stats to display; for an augmented weapon these
                        // are its resolved stats, not those of the catalogue weapon.
                        val stats = weapon.weapon
                        // The sharpness bar appears only when the weapon type uses sharpness and
                        // the weapon has sharpness data; the stats then sit beside the bar,
                        // otherwise they are shown alone.
                        if (stats.type.hasSharpness && stats.sharpness != null) {
                            SharpnessView(
                                sharpness = stats.sharpness,
                                maxTotal = maxSharpnessTotal,
                                handicraft = stats.handicraft,
                                beside = { WeaponStatsView(weapon = stats, gameDb = gameDb) },
                            )
                        } else {
                            // Weapons without a sharpness bar still show their stats.
                            WeaponStatsView(weapon = stats, gameDb = gameDb)
                        }
                    }
                }
            }
            // The armour rows follow ArmorPart declaration order, and each part keeps its row even
            // when it is empty.
            ArmorPart.entries.forEach { part ->
                val piece = loadout.piece(part)
                // The piece is looked up outside item, so only the composable content goes inside
                // it.
                item {
                    // The part icon stays on an empty row, so the user can tell which place is
                    // missing.
                    if (piece == null) {
                        MissingPiece(missing) { ArmorPartIcon(part = part) }
                    } else {
                        // Armour is excluded by piece name.
                        val target = ExclusionTarget.Armor(piece.name)
                        // Converting the part with forArmorPart keys the decoration lookup the
                        // same way the distribution table keys its columns.
                        PieceView(
                            title = piece.localizedName,
                            icon = { ArmorPartIcon(part = part) },
                            isExcluded = handler?.isExcluded(target) == true,
                            onToggleExcluded = exclusionToggle(target, piece.localizedName),
                            loadout = loadout,
                            equipmentType = EquipmentType.forArmorPart(part),
                            slots = piece.slots,
                        ) {
                            // The set bonus name comes first. The skills follow, and an entry in
                            // injectedArmorSkills under the piece's name replaces the piece's own
                            // skill list entirely rather than adding to it.
                            piece.setBonus?.let { BonusNameView(name = it.localizedName) }
                            (loadout.injectedArmorSkills[piece.name] ?: piece.skills).forEach { SkillLevelView(skillLevel = it) }
                        }
                    }
                }
            }
            // The charm is read once, outside the item content.
            val charm = loadout.charm
            // The charm item comes after all armour parts.
            item {
                // An absent charm falls back to a missing-piece row.
                if (charm == null) {
                    // A missing charm shows the same icon content as the charm column of the
                    // distribution table.
                    MissingPiece(missing) { ComposableSingletonsBuildContentView.charmIconLambda() }
                } else {
                    // A charm is excluded by its name.
                    val target = ExclusionTarget.Charm(charm.name)
                    // An empty slot list means the charm gets no slot rows.
                    PieceView(
                        title = charm.localizedName,
                        icon = { AppAssetIcon(resId = R.drawable.ic_charm) },
                        isExcluded = handler?.isExcluded(target) == true,
                        onToggleExcluded = exclusionToggle(target, charm.localizedName),
                        loadout = loadout,
                        equipmentType = EquipmentType.Charm,
                        slots = emptyList(),
                    ) {
                        // The charm's details are only its skill levels.
                        charm.skills.forEach { SkillLevelView(skillLevel = it) }
                    }
                }
            }
        }

        // This section draws nothing when the loadout has no skills and no set bonuses.
        SkillDistributionSection(loadout)

        // Each entry destructures into the skill, its level reached and its cap. The section
        // appears only when at least one skill goes past its cap.
        val overflow = loadout.overflowSkills()
        if (overflow.isNotEmpty()) {
            Section(title = stringResource(R.string.build_overflow_skills)) {
                // The destructuring order is skill, actual level, maximum level.
                overflow.forEach { (skill, actual, max) ->
                    item {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            SkillNameText(skill = skill, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
                            // The level is shown as a ratio in the error colour, for example "8 /
                            // 7" for a skill reached at 8 with a cap of 7.
                            Text(
                                "$actual / $max",
                                color = MaterialTheme.colorScheme.error,
                                style = MaterialTheme.typography.bodyMedium.numeric,
                            )
                        }
                    }
                }
            }
        }

        // emptySlots gives one slot level per unfilled slot, and each level becomes one icon.
        val emptySlots = loadout.emptySlots()
        if (emptySlots.isNotEmpty()) {
            Section(title = stringResource(R.string.build_empty_slots)) {
                item {
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        // The icons appear in the order emptySlots returns them.
                        emptySlots.forEach { EmptySlotIcon(level = it) }
                    }
                }
            }
        }

        // The defence and resistance section is always shown, even for an empty loadout.
        Section(title = stringResource(R.string.build_defense_resistances)) {
            item {
                // The resistance totals are read once and indexed per type below.
                val resistances = loadout.totalResistances
                // A resistance type absent from the map shows as 0.
                DefenseResistanceRow(
                    defense = loadout.totalDefense,
                    fireResistance = resistances[ResistanceType.Fire] ?: 0,
                    waterResistance = resistances[ResistanceType.Water] ?: 0,
                    iceResistance = resistances[ResistanceType.Ice] ?: 0,
                    thunderResistance = resistances[ResistanceType.Thunder] ?: 0,
                    dragonResistance = resistances[ResistanceType.Dragon] ?: 0,
                    iconSize = DistributionIconSize,
                )
            }
        }
    }

    // The delegated state is copied into a local so that the null check below can smart-cast it.
    val pending = pendingExclusion
    // The handler check keeps the dialog hidden once the view is no longer interactive, even if a
    // request was still pending.
    if (pending != null && handler != null) {
        // One close action is shared by outside dismissal, cancel and confirm, and each of them
        // clears the pending target.
        val close = { pendingExclusion = null }
        // Confirming calls exclude on the pending target first and then closes the dialog.
        AlertDialog(
            onDismissRequest = close,
            title = { Text(stringResource(R.string.exclude_confirm_title)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The piece title repeats inside the dialog so the user sees which piece is
                    // affected.
                    Text(pending.title, style = MaterialTheme.typography.titleSmall)
                    // isLocked is checked when the dialog is composed, and a locked piece gets the
                    // warning wording.
                    Text(
                        stringResource(
                            if (handler.isLocked(pending.target)) R.string.exclude_confirm_message_locked
                            else R.string.exclude_confirm_message,
                        ),
                    )
                }
            },
            confirmButton = {
                TextButton(
                    onClick = { handler.exclude(pending.target); close() },
                    content = ComposableSingletonsBuildContentView.excludeConfirmLambda,
                )
            },
            dismissButton = {
                TextButton(onClick = close, content = ComposableSingletonsBuildContentView.actionCancelLambda)
            },
        )
    }
}

/**
 * Maps an armour part to the loadout's matching property. The when is exhaustive, so a new
 * ArmorPart entry will not compile until it is handled here.
 */
private fun Loadout.piece(part: ArmorPart): ArmorItem? = when (part) {
    ArmorPart.Helm -> helm
    ArmorPart.Chest -> chest
    ArmorPart.Arm -> arm
    ArmorPart.Waist -> waist
    ArmorPart.Leg -> leg
}

/** An empty equipment place: its icon and the "missing" label. */
@Composable
private fun MissingPiece(label: String, icon: @Composable () -> Unit) {
    // The icon and label sit in a row with an 8 dp gap, centred vertically.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        icon()
        // The label uses the muted variant colour so an empty place reads differently from a piece
        // title.
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/**
 * One piece of equipment: its header (with the exclude button when [onToggleExcluded] is given),
 * its [details], then one line per slot with the decoration set in it or the empty slot.
 */
@Composable
private fun PieceView(
    title: String,
    icon: @Composable () -> Unit,
    isExcluded: Boolean,
    onToggleExcluded: (() -> Unit)?,
    loadout: Loadout,
    equipmentType: EquipmentType,
    slots: List<Int>,
    details: @Composable () -> Unit,
) {
    // The header sits on top, with the indented details and slot rows below it.
    Column {
        // Only the exclusion arguments carry state here; selection, favourite and craft are passed
        // null, false or an empty label.
        AdaptiveContentHeader(
            title = title,
            leading = icon,
            trailing = {
                EquipmentActions(
                    name = title,
                    selectionLabel = "",
                    isSelected = null,
                    onToggleSelected = null,
                    isFavorite = false,
                    onToggleFavorite = null,
                    isExcluded = isExcluded,
                    onToggleExcluded = onToggleExcluded,
                    onCraftClick = null,
                )
            },
        )
        // Details are indented past the 24 dp header icon, as in the catalogue views.
        Column(
            modifier = Modifier.padding(start = 32.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The piece's own details come before its slot rows.
            details()
            // index is the position in the piece's slot list, and a zero entry is skipped but
            // still takes up its index. For example, slots [3, 1, 0] give rows for indices 0 and 1
            // only.
            slots.forEachIndexed { index, level ->
                if (level <= 0) return@forEachIndexed
                // The decoration is looked up by equipment place and slot position, not by slot
                // level.
                val decoration = loadout.decoration(equipmentType, index)
                // Each slot row is an icon plus a name, spaced 6 dp apart.
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                    // A filled slot shows the decoration, and an empty one shows the slot itself.
                    if (decoration != null) {
                        // The icon shows the decoration's own slot level, which can be lower than
                        // the level of the slot that holds it.
                        DecorationIcon(slotLevel = decoration.slotLevel, size = DistributionIconSize)
                        Text(decoration.localizedName, style = MaterialTheme.typography.bodyMedium)
                    } else {
                        // An empty slot shows the slot's level, taken from the slots list.
                        EmptySlotIcon(level = level, size = DistributionIconSize)
                        // A dash marks a slot with no decoration.
                        Text("–", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
        }
    }
}

/**
 * The skill levels each piece gives (a column per equipment place, decorations counted on the
 * piece they sit in) with their totals, then the active set bonuses and the skills they grant.
 */
@Composable
private fun SkillDistributionSection(loadout: Loadout) {
    // Each distribution is one skill with its levels per equipment place.
    val distributions = loadout.skillDistributions()
    // Each set bonus is paired with the number of pieces the loadout has of it.
    val setBonuses = loadout.activeSetBonuses()
    // The early return stops an empty Skills section from being drawn.
    if (distributions.isEmpty() && setBonuses.isEmpty()) return
    // The table and the set bonuses share one titled section.
    Section(title = stringResource(R.string.skills_title)) {
        // The header row appears only when there is at least one skill row below it.
        if (distributions.isNotEmpty()) {
            item {
                // The header mirrors the skill rows: a flexible name column, one fixed cell per
                // place, and a wider total cell.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        stringResource(R.string.build_skill),
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.labelMedium,
                    )
                    // Header icons follow DistributionColumns, the same list the cells use, so the
                    // headings stay aligned with the numbers.
                    DistributionColumns.forEach { type ->
                        Box(Modifier.width(DistributionCellWidth), contentAlignment = Alignment.Center) {
                            DistributionIcon(type, loadout)
                        }
                    }
                    // The total column is 1.5 times a level cell, which makes it 42 dp.
                    Text(
                        stringResource(R.string.build_total),
                        modifier = Modifier.width(DistributionCellWidth * 1.5f),
                        textAlign = TextAlign.End,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
        }
        // One item per skill, in the order skillDistributions returns them.
        distributions.forEach { distribution ->
            item {
                // The secret-skill note, when there is one, sits under the table row.
                Column {
                    // The name takes the remaining width and is cut to one line so that the cells
                    // stay aligned.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        SkillNameText(
                            skill = distribution.skill,
                            modifier = Modifier.weight(1f),
                            style = MaterialTheme.typography.bodyMedium,
                            maxLines = 1,
                        )
                        // A place missing from the levels map gets a blank cell instead of a zero.
                        DistributionColumns.forEach { type ->
                            Text(
                                distribution.levels[type]?.toString() ?: "",
                                modifier = Modifier.width(DistributionCellWidth),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyMedium.numeric,
                            )
                        }
                        // The total turns the error colour above maxLevel, for example 8 against a
                        // maxLevel of 7; baseMaxLevel is not considered here.
                        Text(
                            distribution.total.toString(),
                            modifier = Modifier.width(DistributionCellWidth * 1.5f),
                            textAlign = TextAlign.End,
                            color = if (distribution.total > distribution.skill.maxLevel) MaterialTheme.colorScheme.error
                            else MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyMedium.numeric,
                        )
                    }
                    // The total level is passed here, not the level of any single piece.
                    SecretSkillRequirement(skill = distribution.skill, level = distribution.total)
                }
            }
        }
        // Each set bonus arrives paired with the number of the loadout's pieces that belong to it.
        setBonuses.forEach { (setBonus, pieceCount) ->
            item {
                // Each set bonus item holds its name row plus one line per unlocked skill.
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // The bonus name takes the remaining width, with the piece count placed after
                    // it.
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        BonusNameView(name = setBonus.localizedName, modifier = Modifier.weight(1f))
                        // The piece count is formatted through the string resource.
                        Text(
                            stringResource(R.string.pieces_count, pieceCount),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    // Only the requirements whose piece count has been reached are listed. With 3
                    // pieces, for example, a 2-piece requirement shows and a 4-piece one does not.
                    setBonus.requirements
                        .filter { pieceCount >= it.requiredPieceCount }
                        .forEach { SkillLevelView(skill = it.skill, level = it.activatedLevel) }
                }
            }
        }
    }
}

/** The column icon of an equipment place: the weapon's type, the part, or the charm. */
@Composable
private fun DistributionIcon(type: EquipmentType, loadout: Loadout) {
    // Every EquipmentType has a branch, so each column in DistributionColumns gets a heading.
    when (type) {
        // With no weapon, let yields null and the weapon column heading stays empty.
        EquipmentType.Weapon -> loadout.weapon?.let {
            // The weapon column shows the weapon's type, marked when the weapon is augmented.
            WeaponTypeIcon(type = it.type, size = DistributionIconSize, isAugmented = it.isAugmented)
        }
        // The charm column uses the same icon content as the missing-charm row.
        EquipmentType.Charm -> ComposableSingletonsBuildContentView.charmIconLambda()
        // The armour headings use ArmorPartIcon at the table's icon size.
        EquipmentType.Helm -> ArmorPartIcon(part = ArmorPart.Helm, size = DistributionIconSize)
        EquipmentType.Chest -> ArmorPartIcon(part = ArmorPart.Chest, size = DistributionIconSize)
        EquipmentType.Arm -> ArmorPartIcon(part = ArmorPart.Arm, size = DistributionIconSize)
        EquipmentType.Waist -> ArmorPartIcon(part = ArmorPart.Waist, size = DistributionIconSize)
        EquipmentType.Leg -> ArmorPartIcon(part = ArmorPart.Leg, size = DistributionIconSize)
    }
}
