/*
 * Builds per-weapon special data by running one query per special table and merging the rows into
 * a mutable accumulator keyed by weapon_name. Bow coatings and bowgun ammo are first gathered into
 * side maps of lists. The ammo map must be filled before the bowgun query, which attaches it. Only
 * at the end are the accumulators copied into WeaponSpecials values.
 */
package com.mivono.redgaugeworld.data.game

import android.database.sqlite.SQLiteDatabase
import com.mivono.redgaugeworld.model.WeaponSpecials
import kotlinx.serialization.json.Json

/**
 * Decodes the JSON columns of the game database (the effects lists). Keys the model does not
 * declare are skipped.
 */
internal val gameJson: Json = Json { ignoreUnknownKeys = true }

/**
 * One-shot read of all weapon special tables, grouped by weapon_name.
 * Only weapons with at least one row in their respective table get a non-null value.
 */
internal fun hydrateWeaponSpecials(db: SQLiteDatabase): Map<String, WeaponSpecials> {
    // Mutable per-weapon holder, so each table can fill its own slot on its own; a slot that no
    // table fills stays null.
    data class Acc(
        var gunlance: WeaponSpecials.Gunlance? = null,
        var switchAxe: WeaponSpecials.SwitchAxe? = null,
        var chargeBlade: WeaponSpecials.ChargeBlade? = null,
        var insectGlaive: WeaponSpecials.InsectGlaive? = null,
        var huntingHorn: WeaponSpecials.HuntingHorn? = null,
        var bow: WeaponSpecials.Bow? = null,
        var bowgun: WeaponSpecials.Bowgun? = null,
    )
    // A weapon gets an entry here the first time any table mentions its name.
    val map = HashMap<String, Acc>()
    // Creates the entry on first lookup, so every later table for the same name writes into that
    // same Acc.
    fun accFor(name: String): Acc = map.getOrPut(name) { Acc() }

    // In single-value tables, a second row with the same weapon_name overwrites the earlier value,
    // so the last row read wins.
    db.rawQuery("SELECT weapon_name, shelling_type, shelling_level FROM weapon_gunlance", null).use { c ->
        while (c.moveToNext()) {
            val name = c.getString(0)
            accFor(name).gunlance = WeaponSpecials.Gunlance(c.getString(1), c.getInt(2))
        }
    }
    db.rawQuery("SELECT weapon_name, phial_type, phial_value FROM weapon_switch_axe", null).use { c ->
        while (c.moveToNext()) {
            accFor(c.getString(0)).switchAxe = WeaponSpecials.SwitchAxe(c.getString(1), c.getInt(2))
        }
    }
    db.rawQuery("SELECT weapon_name, phial_type FROM weapon_charge_blade", null).use { c ->
        while (c.moveToNext()) {
            accFor(c.getString(0)).chargeBlade = WeaponSpecials.ChargeBlade(c.getString(1))
        }
    }
    db.rawQuery("SELECT weapon_name, kinsect_bonus FROM weapon_insect_glaive", null).use { c ->
        while (c.moveToNext()) {
            accFor(c.getString(0)).insectGlaive = WeaponSpecials.InsectGlaive(c.getString(1))
        }
    }
    db.rawQuery("SELECT weapon_name, notes FROM weapon_hunting_horn", null).use { c ->
        while (c.moveToNext()) {
            accFor(c.getString(0)).huntingHorn = WeaponSpecials.HuntingHorn(c.getString(1))
        }
    }
    // bow coatings — accumulate per weapon
    val bowMap = HashMap<String, MutableList<String>>()
    db.rawQuery("SELECT weapon_name, coating_type FROM weapon_bow_coating", null).use { c ->
        while (c.moveToNext()) {
            // Coatings are appended in cursor order, so rows "A" then "B" give Bow(["A","B"]);
            // duplicates are kept.
            bowMap.getOrPut(c.getString(0)) { ArrayList() }.add(c.getString(1))
        }
    }
    bowMap.forEach { (name, coatings) -> accFor(name).bow = WeaponSpecials.Bow(coatings) }

    // bowgun ammo — accumulate per weapon
    val ammoMap = HashMap<String, MutableList<WeaponSpecials.BowgunAmmo>>()
    // Must run before the weapon_bowgun query below, which looks these lists up; is_rapid maps 0
    // to false and any other integer to true.
    db.rawQuery("SELECT weapon_name, ammo_type, capacity, is_rapid FROM weapon_bowgun_ammo", null).use { c ->
        while (c.moveToNext()) {
            ammoMap.getOrPut(c.getString(0)) { ArrayList() }.add(
                WeaponSpecials.BowgunAmmo(c.getString(1), c.getInt(2), c.getInt(3) != 0)
            )
        }
    }
    db.rawQuery("SELECT weapon_name, deviation, special_ammo FROM weapon_bowgun", null).use { c ->
        while (c.moveToNext()) {
            val name = c.getString(0)
            // Ammo rows for a weapon with no weapon_bowgun row are never attached, and a bowgun
            // with no ammo rows gets an empty list.
            val ammo = ammoMap[name] ?: emptyList()
            accFor(name).bowgun = WeaponSpecials.Bowgun(c.getString(1), c.getString(2), ammo)
        }
    }

    // Copies each mutable accumulator into an immutable WeaponSpecials, keeping its null slots.
    return map.mapValues { (_, acc) ->
        WeaponSpecials(
            gunlance = acc.gunlance,
            switchAxe = acc.switchAxe,
            chargeBlade = acc.chargeBlade,
            insectGlaive = acc.insectGlaive,
            huntingHorn = acc.huntingHorn,
            bow = acc.bow,
            bowgun = acc.bowgun,
        )
    }
}
