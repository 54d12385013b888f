/*
 * Turns a weapon's specials into label-value pairs through weaponProperties and lays them out as
 * small wrapping texts. This composable supplies the localized labels and the formatting
 * functions. Terms are looked up in the game database, levels and capacities are formatted from
 * string resources, and lists are joined in the locale's list style. When weaponProperties returns
 * no pairs, nothing is drawn.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.model.Weapon
import com.mivono.redgaugeworld.ui.inventory.WeaponPropertyFormat
import com.mivono.redgaugeworld.ui.inventory.WeaponPropertyLabels
import com.mivono.redgaugeworld.ui.inventory.weaponProperties

/**
 * The weapon type's own properties (shelling, phials, kinsect, notes, coatings, bowgun ammo) as
 * "label value" pairs, with terms from [db]. Nothing for a weapon without specials.
 */
@Composable
fun WeaponSpecialsView(weapon: Weapon, db: GameDatabase, modifier: Modifier = Modifier) {
    // Resources are read here so that the level and capacity lambdas, which run outside
    // composition, can format strings without stringResource.
    val resources = LocalContext.current.resources
    // Remembered per locale, so the list formatter is rebuilt only when the first configured
    // locale changes.
    val displayList = rememberDisplayList()
    val properties = weaponProperties(
        specials = weapon.specials,
        labels = WeaponPropertyLabels(
            shelling = stringResource(R.string.weapon_shelling),
            phial = stringResource(R.string.weapon_phial),
            kinsect = stringResource(R.string.weapon_kinsect),
            notes = stringResource(R.string.weapon_notes),
            coatings = stringResource(R.string.weapon_coatings),
            specialAmmo = stringResource(R.string.weapon_special_ammo),
        ),
        format = WeaponPropertyFormat(
            term = db::term,
            level = { resources.getString(R.string.level_short, it) },
            capacity = { resources.getString(R.string.times_count, it) },
            list = displayList::join,
        ),
    )
    // The early return leaves out the FlowRow entirely, so a weapon without specials takes no
    // space.
    if (properties.isEmpty()) return
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        properties.forEach { property ->
            Text(
                text = "${property.label} ${property.value}",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
