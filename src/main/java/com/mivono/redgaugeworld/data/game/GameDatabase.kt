/*
 * Declares the read-only query surface for the game's catalogue: monsters, materials, weapons,
 * armor and sets, decorations, charms, skills, augment and custom-upgrade rules, and localized
 * display names. Single-name lookups return a nullable value for a miss, while queries that can
 * match several entries return lists. Only weaponAcquisitionNote, weaponStates and term carry
 * defaults, so an implementation needs to override them only when it has that data; every other
 * member must be supplied.
 */
package com.mivono.redgaugeworld.data.game

import com.mivono.redgaugeworld.model.Armor
import com.mivono.redgaugeworld.model.ArmorCraft
import com.mivono.redgaugeworld.model.ArmorPart
import com.mivono.redgaugeworld.model.ArmorRank
import com.mivono.redgaugeworld.model.ArmorSet
import com.mivono.redgaugeworld.model.AugmentBonus
import com.mivono.redgaugeworld.model.AugmentMaterialLevel
import com.mivono.redgaugeworld.model.AugmentRule
import com.mivono.redgaugeworld.model.Charm
import com.mivono.redgaugeworld.model.CharmCraft
import com.mivono.redgaugeworld.model.CustomUpgradeMod
import com.mivono.redgaugeworld.model.CustomUpgradeRule
import com.mivono.redgaugeworld.model.Decoration
import com.mivono.redgaugeworld.model.DecorationAppraisalResult
import com.mivono.redgaugeworld.model.DecorationAppraisalSource
import com.mivono.redgaugeworld.model.Item
import com.mivono.redgaugeworld.model.Material
import com.mivono.redgaugeworld.model.MaterialSourceKind
import com.mivono.redgaugeworld.model.MaterialSources
import com.mivono.redgaugeworld.model.Monster
import com.mivono.redgaugeworld.model.MonsterHitzone
import com.mivono.redgaugeworld.model.MonsterWeakness
import com.mivono.redgaugeworld.model.MotionValue
import com.mivono.redgaugeworld.model.QuestRank
import com.mivono.redgaugeworld.model.ResistanceType
import com.mivono.redgaugeworld.model.SetBonus
import com.mivono.redgaugeworld.model.Skill
import com.mivono.redgaugeworld.model.SkillPreset
import com.mivono.redgaugeworld.model.SkillType
import com.mivono.redgaugeworld.model.Weapon
import com.mivono.redgaugeworld.model.WeaponCraft
import com.mivono.redgaugeworld.model.WeaponElement
import com.mivono.redgaugeworld.model.WeaponRecommendedSkill
import com.mivono.redgaugeworld.model.WeaponState
import com.mivono.redgaugeworld.model.WeaponType

/**
 * Read-only lookups over game data. Lookups with a nullable return leave room for no match;
 * item always returns an Item, with no effects for an unknown name.
 */
interface GameDatabase {
    fun allMonsters(): List<Monster>
    fun allMaterials(): List<Material>
    fun allDecorations(): List<Decoration>
    fun allCharms(): List<Charm>
    fun allSkills(): List<Skill>
    /**
     * Same skill data as allSkills, but as a map keyed by String, so repeated name checks need no
     * list scan.
     */
    fun allSkillsByName(): Map<String, Skill>
    fun monster(name: String): Monster?
    fun material(name: String): Material?
    fun decoration(name: String): Decoration?
    fun charm(name: String): Charm?
    fun charmCraft(charmName: String): CharmCraft?
    fun armor(name: String): Armor?
    fun armorCraft(armorName: String): ArmorCraft?
    fun item(name: String): Item
    /**
     * armors is overloaded: an ArmorPart argument filters by part and a String argument filters by
     * set name, so the argument type alone picks the query.
     */
    fun armors(part: ArmorPart): List<Armor>
    fun armors(setName: String): List<Armor>
    fun armorsWithSkill(skillName: String): List<Armor>
    fun armorSets(): List<ArmorSet>
    fun armorSet(name: String): ArmorSet?
    fun skill(name: String): Skill?
    fun skillPresets(weaponType: WeaponType): List<SkillPreset>
    fun weapon(name: String): Weapon?
    fun weapons(type: WeaponType): List<Weapon>
    /**
     * Returns a non-null list rather than a nullable value, so callers check for emptiness instead
     * of null.
     */
    fun weaponCrafts(weaponName: String): List<WeaponCraft>

    /** 武器の入手メモ（既定はなし）/ Acquisition note for a weapon (none by default) */
    fun weaponAcquisitionNote(weaponName: String): String? = null
    fun recommendedSkills(weaponType: WeaponType): List<WeaponRecommendedSkill>
    fun motionValues(weaponType: WeaponType): List<MotionValue>

    /** 武器種の状態定義（既定は空）/ weapon-type states (empty by default) */
    fun weaponStates(weaponType: WeaponType): List<WeaponState> = emptyList()

    /** 物理ヒットゾーン閾値 / physical hit-zone threshold */
    fun physicalHitzoneThreshold(): Int

    /** 属性ヒットゾーン閾値 / Elemental hit-zone threshold */
    fun elementHitzoneThreshold(): Int

    /** 切れ味合計の最大値 / Max total sharpness */
    fun maxSharpnessTotal(): Int
    /**
     * Set bonuses can be reached by a skill they grant here or by their own name through setBonus;
     * armorSetsWithSetBonus and armorSetsWithSetBonusSkill make the same split for the armor sets
     * that carry them.
     */
    fun setBonusesWithSkill(skillName: String): List<SetBonus>
    fun setBonus(name: String): SetBonus?
    fun armorSetsWithSetBonus(bonusName: String): List<ArmorSet>
    fun armorSetsWithSetBonusSkill(skillName: String): List<ArmorSet>
    /**
     * Nullable Int, so callers must handle null as no level for that skill rather than assume a
     * number.
     */
    fun decorationLevelForSkill(skillName: String): Int?
    fun decorationsWithSkill(skillName: String): List<Decoration>
    /**
     * Appraisal is queried in both directions: by decoration name for where it can come from, and
     * by feystone name for what that feystone can yield.
     */
    fun decorationAppraisalSources(decorationName: String): List<DecorationAppraisalSource>
    fun appraisalResults(feystoneName: String): List<DecorationAppraisalResult>
    fun charmsWithSkill(skillName: String): List<Charm>
    /**
     * Augment rules are keyed by bonus plus level, while the material and budget queries below are
     * keyed by rarity; the nullable return means a bonus and level pair may have no rule.
     */
    fun augmentRule(bonus: AugmentBonus, level: Int): AugmentRule?
    fun augmentMaterials(bonus: AugmentBonus, rarity: Int): List<AugmentMaterialLevel>
    fun extraSlotMaterials(rarity: Int): List<AugmentMaterialLevel>
    fun augmentBudget(rarity: Int): Int
    fun customUpgradeRule(mod: CustomUpgradeMod): CustomUpgradeRule?
    fun materialSources(itemName: String): MaterialSources
    fun materialSourceKinds(itemName: String): Set<MaterialSourceKind>
    fun monsterWeaknesses(monsterName: String): List<MonsterWeakness>
    fun monsterHitzones(monsterName: String): List<MonsterHitzone>

    /** 部位名の表示名 / Display name for a monster part */
    fun monsterPartName(partName: String): String?

    // ===== 多言語化（Localization）/ Localization =====

    /** 用語ID→表示テキスト / Term ID -> display text (default: the part after ':'). */
    fun term(id: String): String = id.substringAfter(":", id)
    /**
     * Unlike term, the displayName overloads and displayNameForSpecies have no default and must be
     * implemented; term's default keeps the text after the first colon, so "item:a:b" gives "a:b"
     * and an id with no colon comes back unchanged.
     */
    fun displayName(type: WeaponType): String
    fun displayName(element: WeaponElement): String
    fun displayNameForSpecies(species: String): String
    fun displayName(type: SkillType): String
    fun displayName(part: ArmorPart): String
    fun displayName(type: ResistanceType): String
    fun displayName(rank: ArmorRank): String
    fun displayName(rank: QuestRank): String
}
