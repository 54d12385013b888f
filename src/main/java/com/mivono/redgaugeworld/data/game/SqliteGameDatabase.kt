/*
 * Serves game reference data from a bundled SQLite file. ensureCopied places the asset at the
 * app's database path, and loadCache reads each table once into a Cache of lists and lookup maps.
 * After that, the GameDatabase methods answer from those maps and never query SQLite again.
 * loadCache must keep its step order, because later records hold references to earlier ones:
 * skills feed set bonuses, armors, decorations, charms and presets; materials feed appraisals,
 * crafts and augment costs; weapons and quests feed craft parents and drop sources. Localized text
 * comes from the LocalizationStore. materialSources is the one method that merges data on each
 * call.
 */
package com.mivono.redgaugeworld.data.game

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import com.mivono.redgaugeworld.model.Armor
import com.mivono.redgaugeworld.model.ArmorCraft
import com.mivono.redgaugeworld.model.ArmorPart
import com.mivono.redgaugeworld.model.ArmorRank
import com.mivono.redgaugeworld.model.ArmorSet
import com.mivono.redgaugeworld.model.ArmorVariant
import com.mivono.redgaugeworld.model.AugmentBonus
import com.mivono.redgaugeworld.model.AugmentMaterialLevel
import com.mivono.redgaugeworld.model.AugmentRule
import com.mivono.redgaugeworld.model.Charm
import com.mivono.redgaugeworld.model.CharmCraft
import com.mivono.redgaugeworld.model.CombinationSource
import com.mivono.redgaugeworld.model.CustomUpgradeMod
import com.mivono.redgaugeworld.model.CustomUpgradeRule
import com.mivono.redgaugeworld.model.DamageType
import com.mivono.redgaugeworld.model.Decoration
import com.mivono.redgaugeworld.model.DecorationAppraisalResult
import com.mivono.redgaugeworld.model.DecorationAppraisalSource
import com.mivono.redgaugeworld.model.EFAEffect
import com.mivono.redgaugeworld.model.GatheringSource
import com.mivono.redgaugeworld.model.HuntingSource
import com.mivono.redgaugeworld.model.Item
import com.mivono.redgaugeworld.model.Material
import com.mivono.redgaugeworld.model.MaterialQuantity
import com.mivono.redgaugeworld.model.MaterialSourceKind
import com.mivono.redgaugeworld.model.MaterialSources
import com.mivono.redgaugeworld.model.Monster
import com.mivono.redgaugeworld.model.MonsterHitzone
import com.mivono.redgaugeworld.model.MonsterSource
import com.mivono.redgaugeworld.model.MonsterStatus
import com.mivono.redgaugeworld.model.MonsterWeakness
import com.mivono.redgaugeworld.model.MotionValue
import com.mivono.redgaugeworld.model.Quest
import com.mivono.redgaugeworld.model.QuestRank
import com.mivono.redgaugeworld.model.RecommendedSkillCategory
import com.mivono.redgaugeworld.model.ResistanceType
import com.mivono.redgaugeworld.model.SetBonus
import com.mivono.redgaugeworld.model.SetBonusRequirement
import com.mivono.redgaugeworld.model.Sharpness
import com.mivono.redgaugeworld.model.Skill
import com.mivono.redgaugeworld.model.SkillLevel
import com.mivono.redgaugeworld.model.SkillPreset
import com.mivono.redgaugeworld.model.SkillType
import com.mivono.redgaugeworld.model.Weapon
import com.mivono.redgaugeworld.model.WeaponCraft
import com.mivono.redgaugeworld.model.WeaponCraftKind
import com.mivono.redgaugeworld.model.WeaponElderseal
import com.mivono.redgaugeworld.model.WeaponElement
import com.mivono.redgaugeworld.model.WeaponRecommendedSkill
import com.mivono.redgaugeworld.model.WeaponState
import com.mivono.redgaugeworld.model.WeaponType
import java.io.File
import kotlinx.serialization.builtins.ListSerializer

/**
 * Wraps a loaded Cache and the LocalizationStore. Each read method either returns one Cache field
 * entry or delegates to localization. A missing name or key gives null, an empty list or 0 instead
 * of throwing. Returned lists and models are the cached instances themselves, so every caller sees
 * the same objects.
 */
class SqliteGameDatabase internal constructor(
    private val cache: Cache,
    private val localization: LocalizationStore,
) : GameDatabase {
    /**
     * Lookup tables that loadCache builds once. String keys are the untranslated database names.
     * Composite keys join their parts with "|": augmentRulesByKey uses "<bonus rawValue>|<level>",
     * augmentMaterialsByKey uses "<bonus rawValue>|<rarity>", and questAppearancesByMonsterAndRank
     * uses "<monster name>|<drop rank rawValue>". Lists keep the order loadCache gave them, and
     * the read methods pass that order through unchanged.
     */
    class Cache(
        val skills: List<Skill>,
        val skillsByName: Map<String, Skill>,
        val recommendedSkillsByWeaponType: Map<WeaponType, List<WeaponRecommendedSkill>>,
        val skillPresetsByWeaponType: Map<WeaponType, List<SkillPreset>>,
        val weaponsByType: Map<WeaponType, List<Weapon>>,
        val weaponsByName: Map<String, Weapon>,
        val armorSets: List<ArmorSet>,
        val armorSetsByName: Map<String, ArmorSet>,
        val armorsByPart: Map<ArmorPart, List<Armor>>,
        val armorsByName: Map<String, Armor>,
        val armorsBySkill: Map<String, List<Armor>>,
        val decorations: List<Decoration>,
        val decorationsByName: Map<String, Decoration>,
        val appraisalResultsByFeystone: Map<String, List<DecorationAppraisalResult>>,
        val appraisalSourcesByDecoration: Map<String, List<DecorationAppraisalSource>>,
        val decorationLevelForSkill: Map<String, Int>,
        val decorationsBySkill: Map<String, List<Decoration>>,
        val charms: List<Charm>,
        val charmsByName: Map<String, Charm>,
        val charmsBySkill: Map<String, List<Charm>>,
        val armorSetsBySetBonusSkill: Map<String, List<ArmorSet>>,
        val armorSetsBySetBonus: Map<String, List<ArmorSet>>,
        val setBonusesByName: Map<String, SetBonus>,
        val setBonusesBySkill: Map<String, List<SetBonus>>,
        val monsters: List<Monster>,
        val monstersByName: Map<String, Monster>,
        val monsterHitzones: Map<String, List<MonsterHitzone>>,
        val monsterWeaknesses: Map<String, List<MonsterWeakness>>,
        val motionValuesByType: Map<WeaponType, List<MotionValue>>,
        val weaponStatesByType: Map<WeaponType, List<WeaponState>>,
        val itemEffectsByName: Map<String, List<EFAEffect>>,
        val maxSharpnessTotal: Int,
        val physicalHitzoneThreshold: Int,
        val elementHitzoneThreshold: Int,
        val augmentRulesByKey: Map<String, AugmentRule>,
        val augmentBudgetByRarity: Map<Int, Int>,
        val augmentMaterialsByKey: Map<String, List<AugmentMaterialLevel>>,
        val extraSlotMaterialsByRarity: Map<Int, List<AugmentMaterialLevel>>,
        val customUpgradeRulesByMod: Map<CustomUpgradeMod, CustomUpgradeRule>,
        val materialsByName: Map<String, Material>,
        val armorCraftsByName: Map<String, ArmorCraft>,
        val charmCraftsByName: Map<String, CharmCraft>,
        val weaponCraftsByName: Map<String, List<WeaponCraft>>,
        val monsterDropsByItem: Map<String, List<MonsterDrop>>,
        val questAppearancesByMonsterAndRank: Map<String, List<QuestAppearance>>,
        val questDropsByItem: Map<String, List<QuestDrop>>,
        val gatheringSourcesByItem: Map<String, List<GatheringSource>>,
        val combinationsByOutput: Map<String, List<CombinationSource>>,
    )

    override fun allSkills(): List<Skill> = cache.skills

    override fun allSkillsByName(): Map<String, Skill> = cache.skillsByName

    override fun skill(name: String): Skill? = cache.skillsByName[name]

    /**
     * Returns an empty list for a weapon type with no rows. Otherwise the list is already sorted
     * by sort_order, because hydrateRecommendedSkills sorted it during loading.
     */
    override fun recommendedSkills(weaponType: WeaponType): List<WeaponRecommendedSkill> =
        cache.recommendedSkillsByWeaponType[weaponType].orEmpty()

    override fun skillPresets(weaponType: WeaponType): List<SkillPreset> =
        cache.skillPresetsByWeaponType[weaponType].orEmpty()

    override fun weapons(type: WeaponType): List<Weapon> = cache.weaponsByType[type].orEmpty()

    override fun weapon(name: String): Weapon? = cache.weaponsByName[name]

    /**
     * Builds the key with the same augmentRuleKey helper that loadCache used to fill the map, so
     * lookup and storage always agree. The result is null when the bonus has no augment_rule row
     * for that level.
     */
    override fun augmentRule(bonus: AugmentBonus, level: Int): AugmentRule? =
        cache.augmentRulesByKey[augmentRuleKey(bonus, level)]

    /**
     * A rarity with no augment_budget row gives 0 rather than null, so callers can treat it as "no
     * budget".
     */
    override fun augmentBudget(rarity: Int): Int = cache.augmentBudgetByRarity[rarity] ?: 0

    /**
     * This key has the same shape as augmentRuleKey, but its second part is the rarity, not the
     * level. It matches what hydrateAugmentMaterials writes: a bonus whose rawValue is A at rarity
     * 10 is read from "A|10". The list holds one AugmentMaterialLevel per level, in ascending
     * level order.
     */
    override fun augmentMaterials(bonus: AugmentBonus, rarity: Int): List<AugmentMaterialLevel> =
        cache.augmentMaterialsByKey["${bonus.rawValue}|$rarity"].orEmpty()

    override fun extraSlotMaterials(rarity: Int): List<AugmentMaterialLevel> =
        cache.extraSlotMaterialsByRarity[rarity].orEmpty()

    /**
     * Gives null for a mod that had no custom_upgrade_rule row, or whose row text
     * CustomUpgradeMod.fromRaw did not recognize.
     */
    override fun customUpgradeRule(mod: CustomUpgradeMod): CustomUpgradeRule? =
        cache.customUpgradeRulesByMod[mod]

    override fun armorSets(): List<ArmorSet> = cache.armorSets

    override fun armorSet(name: String): ArmorSet? = cache.armorSetsByName[name]

    override fun armors(part: ArmorPart): List<Armor> = cache.armorsByPart[part].orEmpty()

    /**
     * Reads through the armor set record, not the armor table. The result is therefore sorted by
     * part declaration order. It is empty for a set name that has no armor_set row, even if some
     * armors carry that setName.
     */
    override fun armors(setName: String): List<Armor> = cache.armorSetsByName[setName]?.armors.orEmpty()

    override fun armor(name: String): Armor? = cache.armorsByName[name]

    /**
     * Armors come back ordered by their set's sortOrder and then by part, as arranged in
     * loadCache.
     */
    override fun armorsWithSkill(skillName: String): List<Armor> = cache.armorsBySkill[skillName].orEmpty()

    override fun allDecorations(): List<Decoration> = cache.decorations

    override fun decoration(name: String): Decoration? = cache.decorationsByName[name]

    override fun appraisalResults(feystoneName: String): List<DecorationAppraisalResult> =
        cache.appraisalResultsByFeystone[feystoneName].orEmpty()

    override fun decorationAppraisalSources(decorationName: String): List<DecorationAppraisalSource> =
        cache.appraisalSourcesByDecoration[decorationName].orEmpty()

    /**
     * Returns the smallest slot level among decorations that grant only this skill, at level 1. It
     * is null when no such decoration exists, even if multi-skill decorations carry the skill.
     */
    override fun decorationLevelForSkill(skillName: String): Int? = cache.decorationLevelForSkill[skillName]

    override fun decorationsWithSkill(skillName: String): List<Decoration> =
        cache.decorationsBySkill[skillName].orEmpty()

    override fun allCharms(): List<Charm> = cache.charms

    override fun charm(name: String): Charm? = cache.charmsByName[name]

    override fun charmsWithSkill(skillName: String): List<Charm> = cache.charmsBySkill[skillName].orEmpty()

    override fun setBonus(name: String): SetBonus? = cache.setBonusesByName[name]

    /**
     * Each set bonus appears at most once per skill, because loadCache removes duplicates by bonus
     * name when building this map.
     */
    override fun setBonusesWithSkill(skillName: String): List<SetBonus> =
        cache.setBonusesBySkill[skillName].orEmpty()

    override fun armorSetsWithSetBonus(bonusName: String): List<ArmorSet> =
        cache.armorSetsBySetBonus[bonusName].orEmpty()

    /**
     * Finds armor sets whose bonus has a requirement naming this skill; unlike
     * setBonusesWithSkill, the list is not deduplicated.
     */
    override fun armorSetsWithSetBonusSkill(skillName: String): List<ArmorSet> =
        cache.armorSetsBySetBonusSkill[skillName].orEmpty()

    override fun allMonsters(): List<Monster> = cache.monsters

    override fun monster(name: String): Monster? = cache.monstersByName[name]

    override fun monsterHitzones(monsterName: String): List<MonsterHitzone> =
        cache.monsterHitzones[monsterName].orEmpty()

    override fun monsterWeaknesses(monsterName: String): List<MonsterWeakness> =
        cache.monsterWeaknesses[monsterName].orEmpty()

    override fun monsterPartName(partName: String): String = localization.monsterHitzoneName(partName)

    override fun motionValues(weaponType: WeaponType): List<MotionValue> =
        cache.motionValuesByType[weaponType].orEmpty()

    override fun weaponStates(weaponType: WeaponType): List<WeaponState> =
        cache.weaponStatesByType[weaponType].orEmpty()

    /**
     * Copies the map's values into a new list on every call. The order follows HashMap iteration,
     * not any sort.
     */
    override fun allMaterials(): List<Material> = cache.materialsByName.values.toList()

    /**
     * Each kind is added when the matching cache map holds a non-empty list for the item.
     * Combinations with no resolved ingredients were already dropped in loadCache, so this check
     * agrees with materialSources. Shop depends only on a non-null shopPrice, so a price of 0
     * still counts. An unknown name gives an empty set.
     */
    override fun materialSourceKinds(itemName: String): Set<MaterialSourceKind> = buildSet {
        if (!cache.monsterDropsByItem[itemName].isNullOrEmpty()) {
            add(MaterialSourceKind.Monster)
        }
        if (!cache.questDropsByItem[itemName].isNullOrEmpty()) {
            add(MaterialSourceKind.Quest)
        }
        if (!cache.combinationsByOutput[itemName].isNullOrEmpty()) {
            add(MaterialSourceKind.Combination)
        }
        if (!cache.gatheringSourcesByItem[itemName].isNullOrEmpty()) {
            add(MaterialSourceKind.Gathering)
        }
        if (cache.materialsByName[itemName]?.shopPrice != null) {
            add(MaterialSourceKind.Shop)
        }
    }

    override fun material(name: String): Material? = cache.materialsByName[name]

    override fun armorCraft(armorName: String): ArmorCraft? = cache.armorCraftsByName[armorName]

    override fun charmCraft(charmName: String): CharmCraft? = cache.charmCraftsByName[charmName]

    /**
     * Looks up the optional key "weapon_acquisition:<weapon name>" and passes through null when
     * localization has no text for it.
     */
    override fun weaponAcquisitionNote(weaponName: String): String? =
        localization.optionalLookup("weapon_acquisition:$weaponName")

    override fun weaponCrafts(weaponName: String): List<WeaponCraft> =
        cache.weaponCraftsByName[weaponName].orEmpty()

    /**
     * Monster drops whose raw condition name starts with either prefix skip quest matching in
     * materialSources. They always end up in the plain monster list.
     */
    private fun isGeneratedHuntCondition(conditionName: String): Boolean =
        conditionName.startsWith("Guiding Lands") ||
            conditionName.startsWith("Investigation")

    /**
     * Builds the acquisition view for one item. Quest rewards, and monster drops from a monster
     * that is a quest target, are merged into hunting sources keyed by quest number. All other
     * monster drops become MonsterSource entries keyed by monster, rank and condition. Gathering
     * and combination lists are passed straight from the cache.
     */
    override fun materialSources(itemName: String): MaterialSources {
        // Items missing from the item table still get a Material, so the result always has one.
        // Its name and description come from localization, its rarity is 0, and it has no shop
        // price.
        val material = cache.materialsByName[itemName] ?: Material(
            name = itemName,
            localizedName = localization.itemName(itemName),
            localizedDescription = localization.itemDescription(itemName),
            rarity = 0,
            shopPrice = null,
        )

        // Keyed by questNo through consider, which keeps only the highest chance per quest. For
        // example, a quest reward of 10 and a target-monster drop of 25 for the same quest number
        // leave the 25 entry.
        val huntingSources = HashMap<Int, HuntingSource>()
        // Every quest reward shares one localized kind label, so it is fetched once, outside the
        // loop.
        val questRewardKind = localization.questRewardKind()
        cache.questDropsByItem[itemName].orEmpty().forEach { drop ->
            huntingSources.consider(
                HuntingSource(
                    quest = drop.quest,
                    kind = questRewardKind,
                    chance = drop.chance,
                ),
            )
        }

        val monsterSources = HashMap<String, MonsterSource>()
        cache.monsterDropsByItem[itemName].orEmpty().forEach { drop ->
            val condition = localization.rewardConditionName(drop.conditionName)
            // Quests that feature the monster at the drop's rank are found under "<monster>|<rank
            // rawValue>". This matches loadCache, which keyed quest appearances by each quest's
            // drop rank.
            val appearances = if (isGeneratedHuntCondition(drop.conditionName)) {
                emptyList()
            } else {
                cache.questAppearancesByMonsterAndRank["${drop.monsterName}|${drop.rank.rawValue}"].orEmpty()
            }
            // Only quests where the monster is a target count. If the monster merely appears, the
            // drop falls through to the monster list below.
            val targetAppearances = appearances.filter { it.isTarget }
            if (targetAppearances.isNotEmpty()) {
                targetAppearances.forEach { appearance ->
                    huntingSources.consider(
                        HuntingSource(appearance.quest, condition, drop.chance),
                    )
                }
                // Skips the monster-source step, so a drop already shown under its quests is not
                // listed again as a plain monster drop.
                return@forEach
            }

            // The raw condition name is part of the key, so the same monster and rank under two
            // conditions stay separate entries. When a key repeats, the higher chance wins, and an
            // equal chance keeps the first entry.
            val key = "${drop.monsterName}|${drop.rank.rawValue}|${drop.conditionName}"
            val existing = monsterSources[key]
            if (existing == null || existing.chance < drop.chance) {
                monsterSources[key] = MonsterSource(
                    monsterLocalizedName = localization.monsterName(drop.monsterName),
                    rank = drop.rank,
                    kind = condition,
                    chance = drop.chance,
                )
            }
        }

        // Different quest numbers can share a localized name and rank. These collapse into one
        // entry with the higher chance; a tie keeps the earlier one. The result is then sorted by
        // rank sortOrder, then non-event quests before event quests (false sorts before true),
        // then level, then highest chance, then name.
        val huntingByQuest = huntingSources.values.groupingBy {
            "${it.quest.localizedName}|${it.quest.rank.rawValue}"
        }.reduce { _, left, right -> if (left.chance >= right.chance) left else right }
            .values
            .sortedWith(
                compareBy<HuntingSource> { it.quest.rank.sortOrder }
                    .thenBy { it.quest.isEventQuest }
                    .thenBy { it.quest.level }
                    .thenByDescending { it.chance }
                    .thenBy { it.quest.localizedName },
            )
        // Monster sources are sorted by rank order, then highest chance first, then localized
        // monster name, then the kind text.
        return MaterialSources(
            material = material,
            hunting = huntingByQuest,
            monsters = monsterSources.values.sortedWith(
                compareBy<MonsterSource> { it.rank.sortOrder }
                    .thenByDescending { it.chance }
                    .thenBy { it.monsterLocalizedName }
                    .thenBy { it.kind },
            ),
            gathering = cache.gatheringSourcesByItem[itemName].orEmpty(),
            combinations = cache.combinationsByOutput[itemName].orEmpty(),
        )
    }

    /**
     * Builds a new Item on every call. A name with no item_effect row still gets an Item, with an
     * empty effect list.
     */
    override fun item(name: String): Item =
        Item(
            name = name,
            localizedName = localization.itemName(name),
            effects = cache.itemEffectsByName[name].orEmpty(),
        )

    /**
     * This value and the two thresholds below come from the meta table, with the fallback defaults
     * applied in loadCache.
     */
    override fun maxSharpnessTotal(): Int = cache.maxSharpnessTotal

    override fun physicalHitzoneThreshold(): Int = cache.physicalHitzoneThreshold

    override fun elementHitzoneThreshold(): Int = cache.elementHitzoneThreshold

    override fun displayName(part: ArmorPart): String = localization.armorPart(part)

    override fun displayName(rank: ArmorRank): String = localization.armorRank(rank)

    override fun displayName(type: ResistanceType): String = localization.resistanceType(type)

    override fun displayName(type: WeaponType): String = localization.weaponType(type)

    override fun displayName(element: WeaponElement): String = localization.weaponElement(element)

    override fun displayName(type: SkillType): String = localization.skillType(type)

    override fun displayName(rank: QuestRank): String = localization.questRank(rank)

    override fun displayNameForSpecies(species: String): String = localization.speciesName(species)

    override fun term(id: String): String = localization.lookup(id)

    companion object {
        // The packaged asset name and the on-device database file name. ensureCopied copies the
        // first to the second.
        private const val DB_ASSET = "world.sqlite"
        private const val DB_INTERNAL_NAME = "world.sqlite"

        // Shared serializer for the JSON arrays of EFAEffect stored in the effects columns.
        private val effectListSerializer = ListSerializer(EFAEffect.serializer())

        // Returns the database file path. It copies the asset there only when the file is missing
        // or its bytes differ from the asset. When the file exists, every call reads both streams
        // to compare them. A differing asset overwrites the local file completely.
        internal fun ensureCopied(context: Context): File {
            val target = context.getDatabasePath(DB_INTERNAL_NAME)
            if (target.exists()) {
                if (assetMatchesTarget(context, target)) return target
            }
            // Creates the databases directory if it does not exist yet, because opening a
            // FileOutputStream fails when the parent directory is missing.
            target.parentFile?.mkdirs()
            context.assets.open(DB_ASSET).use { input ->
                target.outputStream().use { output -> input.copyTo(output) }
            }
            return target
        }

        // Reads the asset and the local file in parallel, in buffers of DEFAULT_BUFFER_SIZE. It
        // returns false at the first read whose byte count or contents differ. It returns true
        // only when both reads reach end of stream (-1) on the same step.
        private fun assetMatchesTarget(context: Context, target: File): Boolean {
            context.assets.open(DB_ASSET).use { input ->
                target.inputStream().use { current ->
                    val first = ByteArray(DEFAULT_BUFFER_SIZE)
                    val second = ByteArray(DEFAULT_BUFFER_SIZE)
                    while (true) {
                        val firstCount = input.read(first)
                        val secondCount = current.read(second)
                        // Files of different lengths end up here: one stream returns -1 while the
                        // other still returns bytes.
                        if (firstCount != secondCount) return false
                        if (firstCount < 0) return true
                        for (index in 0 until firstCount) {
                            if (first[index] != second[index]) return false
                        }
                    }
                }
            }
            return false
        }

        // Reads every table into a Cache, in dependency order. Most rows that name an unrecognized
        // enum text, skill, material or quest are skipped with continue. Appraisal rows and
        // extra-slot materials are the exceptions: a missing reference there throws and aborts the
        // whole load. Malformed effect JSON or an SQLiteException outside the two guarded helpers
        // also propagates out of this method.
        internal fun loadCache(db: SQLiteDatabase, localization: LocalizationStore): Cache {
            // Maps skill name to level to decoded effects. A repeated (skill, level) pair keeps
            // the last row read.
            val skillEffectsRaw = HashMap<String, MutableMap<Int, List<EFAEffect>>>()
            db.rawQuery(
                "SELECT skill_name, level, effects FROM skill_effect",
                null,
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    skillEffectsRaw.getOrPut(cursor.getString(0)) { HashMap() }[cursor.getInt(1)] =
                        decodeEffects(cursor.getString(2))
                }
            }

            // Same shape as above, keyed by weapon type instead of level. Rows whose type text
            // WeaponType.fromRaw does not recognize are dropped.
            val skillWeaponTypeEffectsRaw = HashMap<String, MutableMap<WeaponType, List<EFAEffect>>>()
            db.rawQuery(
                "SELECT skill_name, weapon_type, effects FROM skill_weapon_type_effect",
                null,
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val weaponType = WeaponType.fromRaw(cursor.getString(1)) ?: continue
                    skillWeaponTypeEffectsRaw.getOrPut(cursor.getString(0)) { HashMap() }[weaponType] =
                        decodeEffects(cursor.getString(2))
                }
            }

            // Item name to decoded effects; item() reads this and falls back to an empty list.
            val itemEffects = HashMap<String, List<EFAEffect>>()
            db.rawQuery("SELECT name, effects FROM item_effect", null).use { cursor ->
                while (cursor.moveToNext()) {
                    itemEffects[cursor.getString(0)] = decodeEffects(cursor.getString(1))
                }
            }

            val rawSkills = buildList {
                // The counter follows rowid order, so skills get sortOrder 0, 1, 2… in table
                // insertion order.
                var order = 0
                db.rawQuery(
                    "SELECT name, max_level, base_max_level, unlocked_by FROM skill ORDER BY rowid",
                    null,
                ).use { cursor ->
                    while (cursor.moveToNext()) {
                        add(
                            RawSkill(
                                name = cursor.getString(0),
                                sortOrder = order++,
                                maxLevel = cursor.getInt(1),
                                baseMaxLevel = if (cursor.isNull(2)) null else cursor.getInt(2),
                                unlockedByName = if (cursor.isNull(3)) null else cursor.getString(3),
                            ),
                        )
                    }
                }
            }
            // Names every skill used in any set bonus requirement. hydrateSkill uses this set to
            // tag such skills as Set.
            val setBonusSkillNames = HashSet<String>()
            db.rawQuery("SELECT DISTINCT skill_name FROM set_bonus_requirement", null).use { cursor ->
                while (cursor.moveToNext()) {
                    setBonusSkillNames += cursor.getString(0)
                }
            }
            // Names every skill that appears in some other skill's unlocked_by column.
            // hydrateSkill marks these as Secret, and that check runs before the set-bonus check.
            val secretSkillNames = HashSet<String>()
            db.rawQuery(
                "SELECT DISTINCT unlocked_by FROM skill WHERE unlocked_by IS NOT NULL",
                null,
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    secretSkillNames += cursor.getString(0)
                }
            }
            // The first pass builds every skill with unlockedBy = null, so the second pass has
            // objects to point at. As a result, unlockedBy is always one step deep: the referenced
            // skill is a separate instance from the one in skills, and its own unlockedBy is null.
            val basicSkills = rawSkills.associate { raw ->
                raw.name to hydrateSkill(
                    localization = localization,
                    secretSkillNames = secretSkillNames,
                    setBonusSkillNames = setBonusSkillNames,
                    effectsByLevel = skillEffectsRaw,
                    effectsByWeaponType = skillWeaponTypeEffectsRaw,
                    skill = raw,
                    unlockedBy = null,
                )
            }
            // The second pass produces the skills actually cached. An unlocked_by name that is not
            // in the skill table leaves unlockedBy null.
            val skills = rawSkills.map { raw ->
                hydrateSkill(
                    localization = localization,
                    secretSkillNames = secretSkillNames,
                    setBonusSkillNames = setBonusSkillNames,
                    effectsByLevel = skillEffectsRaw,
                    effectsByWeaponType = skillWeaponTypeEffectsRaw,
                    skill = raw,
                    unlockedBy = raw.unlockedByName?.let(basicSkills::get),
                )
            }
            val skillsByName = skills.associateBy { it.name }
            // Presets and recommendations need the final skill objects, so they are built only
            // after skillsByName exists.
            val recommendedSkillsByWeaponType = hydrateRecommendedSkills(db, skillsByName)
            val skillPresetsByWeaponType = hydrateSkillPresets(db, skillsByName, localization)

            // Seeding every set_bonus name first keeps bonuses that end up with no usable
            // requirements; they get an empty list.
            val bonusRequirements = HashMap<String, MutableList<SetBonusRequirement>>()
            db.rawQuery("SELECT name FROM set_bonus", null).use { cursor ->
                while (cursor.moveToNext()) {
                    bonusRequirements.getOrPut(cursor.getString(0)) { mutableListOf() }
                }
            }
            // Requirements are read in ascending required_piece_count, so each bonus lists its
            // smallest piece count first. Rows naming an unknown skill are skipped, and
            // activatedLevel is always 1. A requirement naming a bonus missing from set_bonus
            // still creates that bonus through getOrPut.
            db.rawQuery(
                "SELECT set_bonus_name, skill_name, required_piece_count FROM set_bonus_requirement ORDER BY required_piece_count",
                null,
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val bonusName = cursor.getString(0)
                    val skillName = cursor.getString(1)
                    val skill = skillsByName[skillName] ?: continue
                    bonusRequirements.getOrPut(bonusName) { mutableListOf() }.add(
                        SetBonusRequirement(
                            skill = skill,
                            activatedLevel = 1,
                            requiredPieceCount = cursor.getInt(2),
                        ),
                    )
                }
            }
            // Every SetBonus instance comes from this map, so armors, armor sets and the per-skill
            // lookups all share the same objects.
            val setBonusesByName = bonusRequirements.mapValues { (name, requirements) ->
                SetBonus(
                    name = name,
                    localizedName = localization.setBonusName(name),
                    requirements = requirements,
                )
            }

            // Rows stay in sort_order. Rank text that ArmorRank.fromRaw does not recognize becomes
            // LowRank.
            val armorSetRows = db.rawQuery(
                "SELECT name, rank, sort_order, set_bonus_name FROM armor_set ORDER BY sort_order",
                null,
            ).use { cursor ->
                buildList {
                    while (cursor.moveToNext()) {
                        add(
                            ArmorSetRow(
                                name = cursor.getString(0),
                                rank = ArmorRank.fromRaw(cursor.getString(1)) ?: ArmorRank.LowRank,
                                sortOrder = cursor.getInt(2),
                                setBonusName = if (cursor.isNull(3)) null else cursor.getString(3),
                            ),
                        )
                    }
                }
            }
            // Maps an armor set name to its bonus, but only when the set names a bonus that
            // exists. Each armor then looks up its bonus by its own setName.
            val setBonusByArmorSetName = armorSetRows.mapNotNull { row ->
                row.setBonusName?.let { bonusName ->
                    setBonusesByName[bonusName]?.let { row.name to it }
                }
            }.toMap()

            // Collects skill levels per armor. makeSkillLevel returns null for an unknown skill,
            // which drops that row.
            val armorSkillsByName = HashMap<String, MutableList<SkillLevel>>()
            db.rawQuery(
                "SELECT armor_name, skill_name, level FROM armor_skill ORDER BY armor_name",
                null,
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    makeSkillLevel(skillsByName, cursor.getString(1), cursor.getInt(2))?.let { skillLevel ->
                        armorSkillsByName.getOrPut(cursor.getString(0)) { mutableListOf() }.add(skillLevel)
                    }
                }
            }
            // Each row adds count copies of its slot level. For example, rows (level 1, count 2)
            // and (level 3, count 1) give [1, 1, 3], and the sort below turns that into [3, 1, 1].
            // A count of 0 or less adds nothing.
            val armorSlotsByName = HashMap<String, MutableList<Int>>()
            db.rawQuery(
                "SELECT armor_name, level, count FROM armor_slot ORDER BY armor_name, level",
                null,
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val slots = armorSlotsByName.getOrPut(cursor.getString(0)) { mutableListOf() }
                    repeat(cursor.getInt(2)) { slots.add(cursor.getInt(1)) }
                }
            }
            // Stores every armor's slots highest level first.
            armorSlotsByName.values.forEach { it.sortDescending() }

            val armorsByPart = HashMap<ArmorPart, MutableList<Armor>>()
            val armorsByName = HashMap<String, Armor>()
            // Armors are read ordered by part, rarity and name, so each per-part list keeps that
            // order. Unknown rank text becomes LowRank, unknown variant text becomes Alpha, and
            // parseArmorPart turns unknown part text into Helm. A repeated name replaces the
            // earlier entry in armorsByName but stays in its part list.
            db.rawQuery(
                """
                SELECT name, set_name, set_rank, part, variant, rarity, defense,
                       fire_resistance, water_resistance, ice_resistance,
                       thunder_resistance, dragon_resistance
                FROM armor ORDER BY part, rarity, name
                """.trimIndent(),
                null,
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val name = cursor.getString(0)
                    val setName = cursor.getString(1)
                    val armor = Armor(
                        name = name,
                        localizedName = localization.armorName(name),
                        setName = setName,
                        setRank = ArmorRank.fromRaw(cursor.getString(2)) ?: ArmorRank.LowRank,
                        part = parseArmorPart(cursor.getString(3)),
                        variant = ArmorVariant.fromRaw(cursor.getString(4)) ?: ArmorVariant.Alpha,
                        rarity = cursor.getInt(5),
                        skills = armorSkillsByName[name].orEmpty(),
                        slots = armorSlotsByName[name].orEmpty(),
                        setBonus = setBonusByArmorSetName[setName],
                        defense = cursor.getInt(6),
                        fireResistance = cursor.getInt(7),
                        waterResistance = cursor.getInt(8),
                        iceResistance = cursor.getInt(9),
                        thunderResistance = cursor.getInt(10),
                        dragonResistance = cursor.getInt(11),
                    )
                    armorsByPart.getOrPut(armor.part) { mutableListOf() }.add(armor)
                    armorsByName[name] = armor
                }
            }
            // The set and skill groupings are built after all armors exist. They are filled by
            // walking a HashMap, so the lists are re-sorted below rather than trusting that order.
            val armorsBySetName = HashMap<String, MutableList<Armor>>()
            val armorsBySkillName = HashMap<String, MutableList<Armor>>()
            armorsByPart.values.forEach { armors ->
                armors.forEach { armor ->
                    armorsBySetName.getOrPut(armor.setName) { mutableListOf() }.add(armor)
                    armor.skills.forEach { skillLevel ->
                        armorsBySkillName.getOrPut(skillLevel.skill.name) { mutableListOf() }.add(armor)
                    }
                }
            }
            // Records each ArmorPart's position in declaration order. That index is the sort key
            // for parts in both sorts below.
            val partSortOrder = ArmorPart.entries.withIndex().associate { (index, part) -> part to index }
            // Each set's armors are sorted by part order, and a set with no armors gets an empty
            // list. An armor whose setName matches no armor_set row belongs to no ArmorSet.
            val armorSets = armorSetRows.map { row ->
                ArmorSet(
                    name = row.name,
                    localizedName = localization.armorSetName(row.name),
                    rank = row.rank,
                    sortOrder = row.sortOrder,
                    setBonus = row.setBonusName?.let(setBonusesByName::get),
                    armors = armorsBySetName[row.name].orEmpty().sortedBy { partSortOrder[it.part] },
                )
            }
            val armorSetsByName = armorSets.associateBy { it.name }
            // Sorts the armors for each skill by their set's sortOrder, then by part. Armors whose
            // set is unknown go last, via Int.MAX_VALUE.
            armorsBySkillName.values.forEach { armors ->
                armors.sortWith(
                    compareBy<Armor> { armorSetsByName[it.setName]?.sortOrder ?: Int.MAX_VALUE }
                        .thenBy { partSortOrder[it.part] },
                )
            }

            // Same slot expansion and highest-first sort as for armors.
            val weaponSlotsByName = HashMap<String, MutableList<Int>>()
            db.rawQuery(
                "SELECT weapon_name, level, count FROM weapon_slot ORDER BY weapon_name, level",
                null,
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val slots = weaponSlotsByName.getOrPut(cursor.getString(0)) { mutableListOf() }
                    repeat(cursor.getInt(2)) { slots.add(cursor.getInt(1)) }
                }
            }
            weaponSlotsByName.values.forEach { it.sortDescending() }
            val weaponSpecials = hydrateWeaponSpecials(db)
            val weaponsByType = HashMap<WeaponType, MutableList<Weapon>>()
            val weaponsByName = HashMap<String, Weapon>()
            // The cursor indices used below (2 through 28) follow this SELECT list exactly. Adding
            // or moving a column means shifting every index after it. Rows whose type text is not
            // recognized are skipped.
            db.rawQuery(
                """
                SELECT name, type, sort_order, rarity, display_attack, true_attack, affinity, defense_bonus,
                       element, element_value, is_element_hidden, elderseal,
                       sharpness_red, sharpness_orange, sharpness_yellow, sharpness_green,
                       sharpness_blue, sharpness_white, sharpness_purple,
                       handicraft_red, handicraft_orange, handicraft_yellow, handicraft_green,
                       handicraft_blue, handicraft_white, handicraft_purple,
                       allows_custom_upgrades, allows_sharpness_mod, custom_upgrade_budget
                FROM weapon ORDER BY type, sort_order
                """.trimIndent(),
                null,
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val name = cursor.getString(0)
                    val type = WeaponType.fromRaw(cursor.getString(1)) ?: continue
                    // Only the first (red) column is checked for null. Seven consecutive columns
                    // are read in order: red, orange, yellow, green, blue, white, purple. Base
                    // sharpness starts at column 12 and the handicraft extension (points added
                    // per tier) at column 19.
                    fun readSharpness(start: Int): Sharpness? = if (cursor.isNull(start)) {
                        null
                    } else {
                        Sharpness(
                            red = cursor.getInt(start),
                            orange = cursor.getInt(start + 1),
                            yellow = cursor.getInt(start + 2),
                            green = cursor.getInt(start + 3),
                            blue = cursor.getInt(start + 4),
                            white = cursor.getInt(start + 5),
                            purple = cursor.getInt(start + 6),
                        )
                    }
                    // Integer flag columns count as true for any non-zero value. Unknown element
                    // or elderseal text becomes None.
                    val weapon = Weapon(
                        name = name,
                        localizedName = localization.weaponName(name),
                        type = type,
                        sortOrder = cursor.getInt(2),
                        rarity = cursor.getInt(3),
                        displayAttack = cursor.getInt(4),
                        attack = cursor.getInt(5),
                        affinity = cursor.getInt(6),
                        defenseBonus = cursor.getInt(7),
                        element = WeaponElement.fromRaw(cursor.getString(8)) ?: WeaponElement.None,
                        elementValue = cursor.getInt(9),
                        elementHidden = cursor.getInt(10) != 0,
                        elderseal = WeaponElderseal.fromRaw(cursor.getString(11)) ?: WeaponElderseal.None,
                        sharpness = readSharpness(12),
                        handicraft = readSharpness(19),
                        slots = weaponSlotsByName[name].orEmpty(),
                        allowsCustomUpgrades = cursor.getInt(26) != 0,
                        allowsSharpnessMod = cursor.getInt(27) != 0,
                        customUpgradeBudget = cursor.getInt(28),
                        specials = weaponSpecials[name],
                    )
                    // Weapons within each type keep the query's sort_order order.
                    weaponsByType.getOrPut(type) { mutableListOf() }.add(weapon)
                    weaponsByName[name] = weapon
                }
            }

            // Collects skill levels per decoration and drops rows for unknown skills.
            val decorationSkillsByName = HashMap<String, MutableList<SkillLevel>>()
            db.rawQuery(
                "SELECT decoration_name, skill_name, level FROM decoration_skill ORDER BY decoration_name",
                null,
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    makeSkillLevel(skillsByName, cursor.getString(1), cursor.getInt(2))?.let { skillLevel ->
                        decorationSkillsByName.getOrPut(cursor.getString(0)) { mutableListOf() }.add(skillLevel)
                    }
                }
            }
            // sortOrder is set from the list size at insertion, so it equals the decoration's
            // index in slot_level, name order, starting at 0.
            val decorations = buildList {
                db.rawQuery(
                    "SELECT name, slot_level, rarity FROM decoration ORDER BY slot_level, name",
                    null,
                ).use { cursor ->
                    while (cursor.moveToNext()) {
                        val name = cursor.getString(0)
                        add(
                            Decoration(
                                name = name,
                                localizedName = localization.decorationName(name),
                                slotLevel = cursor.getInt(1),
                                sortOrder = size,
                                rarity = cursor.getInt(2),
                                skills = decorationSkillsByName[name].orEmpty(),
                            ),
                        )
                    }
                }
            }
            val decorationsByName = decorations.associateBy { it.name }
            val decorationsBySkillName = HashMap<String, MutableList<Decoration>>()
            val minimumDecorationSlotLevelForSkill = HashMap<String, Int>()
            decorations.forEach { decoration ->
                decoration.skills.forEach { skillLevel ->
                    decorationsBySkillName.getOrPut(skillLevel.skill.name) { mutableListOf() }.add(decoration)
                }
                // Only decorations with exactly one skill, at level 1, set the minimum slot level.
                // For example, a slot-2 and a slot-1 decoration for skill S give S the value 1. A
                // decoration granting S together with another skill is ignored.
                if (decoration.skills.size == 1 && decoration.skills[0].level == 1) {
                    val skillName = decoration.skills[0].skill.name
                    val existing = minimumDecorationSlotLevelForSkill[skillName]
                    if (existing == null || decoration.slotLevel < existing) {
                        minimumDecorationSlotLevelForSkill[skillName] = decoration.slotLevel
                    }
                }
            }

            // Charm skills are read ordered by charm and then skill name, so each charm's skills
            // are alphabetical by raw name.
            val charmSkillsByName = HashMap<String, MutableList<SkillLevel>>()
            db.rawQuery(
                "SELECT charm_name, skill_name, level FROM charm_skill ORDER BY charm_name, skill_name",
                null,
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    makeSkillLevel(skillsByName, cursor.getString(1), cursor.getInt(2))?.let { skillLevel ->
                        charmSkillsByName.getOrPut(cursor.getString(0)) { mutableListOf() }.add(skillLevel)
                    }
                }
            }
            // As with decorations, sortOrder is the charm's index in name order.
            val charms = buildList {
                db.rawQuery("SELECT name, rarity FROM charm ORDER BY name", null).use { cursor ->
                    while (cursor.moveToNext()) {
                        val name = cursor.getString(0)
                        add(
                            Charm(
                                name = name,
                                localizedName = localization.charmName(name),
                                sortOrder = size,
                                rarity = cursor.getInt(1),
                                skills = charmSkillsByName[name].orEmpty(),
                            ),
                        )
                    }
                }
            }
            val charmsByName = charms.associateBy { it.name }
            val charmsBySkillName = HashMap<String, MutableList<Charm>>()
            charms.forEach { charm ->
                charm.skills.forEach { skillLevel ->
                    charmsBySkillName.getOrPut(skillLevel.skill.name) { mutableListOf() }.add(charm)
                }
            }

            val armorSetsByBonusSkillName = HashMap<String, MutableList<ArmorSet>>()
            val armorSetsByBonusName = HashMap<String, MutableList<ArmorSet>>()
            // Armor sets without a bonus are skipped entirely.
            armorSets.forEach { armorSet ->
                val setBonus = armorSet.setBonus ?: return@forEach
                armorSetsByBonusName.getOrPut(setBonus.name) { mutableListOf() }.add(armorSet)
                // Each requirement adds the set under its skill. A bonus that names the same skill
                // in two requirements therefore puts the set twice in that skill's list.
                setBonus.requirements.forEach { requirement ->
                    armorSetsByBonusSkillName.getOrPut(requirement.skill.name) { mutableListOf() }.add(armorSet)
                }
            }
            // Builds skill to set bonuses from the set lists, keeping the first occurrence of each
            // bonus name. For example, three sets sharing bonus B under skill S give [B]. A bonus
            // attached to no armor set never appears here.
            val setBonusesByUnlockingSkillName = armorSetsByBonusSkillName.mapValues { (_, armorSets) ->
                val seen = HashSet<String>()
                armorSets.mapNotNull(ArmorSet::setBonus).filter { seen.add(it.name) }
            }

            // Lists each monster's species in alphabetical order of the raw text.
            val monsterSpecies = HashMap<String, MutableList<String>>()
            db.rawQuery(
                "SELECT monster_name, species FROM monster_species ORDER BY monster_name, species",
                null,
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    monsterSpecies.getOrPut(cursor.getString(0)) { mutableListOf() }.add(cursor.getString(1))
                }
            }
            // Monsters are read in sort_order; each also gets a localized fight note.
            val monsters = buildList {
                db.rawQuery("SELECT name, sort_order FROM monster ORDER BY sort_order", null).use { cursor ->
                    while (cursor.moveToNext()) {
                        val name = cursor.getString(0)
                        add(
                            Monster(
                                name = name,
                                localizedName = localization.monsterName(name),
                                sortOrder = cursor.getInt(1),
                                species = monsterSpecies[name].orEmpty(),
                                fightNote = localization.monsterFightNote(name),
                            ),
                        )
                    }
                }
            }
            val monstersByName = monsters.associateBy { it.name }
            // Each monster's hitzones are ordered by raw part name, and each part name is
            // localized as it is read.
            val monsterHitzones = HashMap<String, MutableList<MonsterHitzone>>()
            db.rawQuery(
                """
                SELECT monster_name, part_name, sever, blunt, shot,
                       fire, water, ice, thunder, dragon
                FROM monster_hitzone ORDER BY monster_name, part_name
                """.trimIndent(),
                null,
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val monsterName = cursor.getString(0)
                    val partName = cursor.getString(1)
                    monsterHitzones.getOrPut(monsterName) { mutableListOf() }.add(
                        MonsterHitzone(
                            monsterName = monsterName,
                            partName = partName,
                            localizedPartName = localization.monsterHitzoneName(partName),
                            sever = cursor.getInt(2),
                            blunt = cursor.getInt(3),
                            shot = cursor.getInt(4),
                            fire = cursor.getInt(5),
                            water = cursor.getInt(6),
                            ice = cursor.getInt(7),
                            thunder = cursor.getInt(8),
                            dragon = cursor.getInt(9),
                        ),
                    )
                }
            }
            // Weaknesses are listed strongest level first. Statuses MonsterStatus does not
            // recognize are skipped. Display names come through the status's weaponElement.
            val monsterWeaknesses = HashMap<String, MutableList<MonsterWeakness>>()
            db.rawQuery(
                "SELECT monster_name, status, level FROM monster_weakness ORDER BY monster_name, level DESC",
                null,
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val monsterName = cursor.getString(0)
                    val status = MonsterStatus.fromRaw(cursor.getString(1)) ?: continue
                    monsterWeaknesses.getOrPut(monsterName) { mutableListOf() }.add(
                        MonsterWeakness(
                            monsterName = monsterName,
                            status = status,
                            localizedStatusName = localization.weaponElement(status.weaponElement),
                            level = cursor.getInt(2),
                        ),
                    )
                }
            }

            // meta stores values as text. A missing row or text that is not an integer falls back
            // to the given default.
            val maxSharpnessTotal = db.readMetaInt("max_sharpness_total", 420)
            val physicalHitzoneThreshold = db.readMetaInt("physical_hitzone_threshold", 45)
            val elementHitzoneThreshold = db.readMetaInt("element_hitzone_threshold", 25)

            // Keys come from augmentRuleKey. Unknown bonus text is skipped, and a repeated bonus
            // and level keeps the last row read.
            val augmentRulesByKey = HashMap<String, AugmentRule>()
            db.rawQuery(
                """
                SELECT bonus, level, slot_cost, attack_delta, affinity_delta,
                       defense_delta, element_delta, added_slot_level
                FROM augment_rule
                """.trimIndent(),
                null,
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val bonus = AugmentBonus.fromRaw(cursor.getString(0)) ?: continue
                    val level = cursor.getInt(1)
                    augmentRulesByKey[augmentRuleKey(bonus, level)] = AugmentRule(
                        bonus = bonus,
                        level = level,
                        slotCost = cursor.getInt(2),
                        attackDelta = cursor.getInt(3),
                        affinityDelta = cursor.getInt(4),
                        defenseDelta = cursor.getInt(5),
                        elementDelta = cursor.getInt(6),
                        addedSlotLevel = cursor.getInt(7),
                    )
                }
            }
            // Maps rarity to slots. A repeated rarity keeps the last row read.
            val augmentBudgetByRarity = HashMap<Int, Int>()
            db.rawQuery("SELECT rarity, slots FROM augment_budget", null).use { cursor ->
                while (cursor.moveToNext()) {
                    augmentBudgetByRarity[cursor.getInt(0)] = cursor.getInt(1)
                }
            }
            // Mods CustomUpgradeMod does not recognize are skipped, and a repeated mod keeps the
            // last row read.
            val customUpgradeRulesByMod = HashMap<CustomUpgradeMod, CustomUpgradeRule>()
            db.rawQuery(
                """
                SELECT mod, attack_delta, affinity_delta, element_delta,
                       defense_delta, sharpness_delta
                FROM custom_upgrade_rule
                """.trimIndent(),
                null,
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val mod = CustomUpgradeMod.fromRaw(cursor.getString(0)) ?: continue
                    customUpgradeRulesByMod[mod] = CustomUpgradeRule(
                        mod = mod,
                        attackDelta = cursor.getInt(1),
                        affinityDelta = cursor.getInt(2),
                        elementDelta = cursor.getInt(3),
                        defenseDelta = cursor.getInt(4),
                        sharpnessDelta = cursor.getInt(5),
                    )
                }
            }

            // Motion values keep sort_order within each type. damage_type text other than "blunt"
            // or "shot" becomes Sever. The two ignore flags are true only when the value is
            // exactly 1, unlike the != 0 checks used for weapons.
            val motionValuesByType = HashMap<WeaponType, MutableList<MotionValue>>()
            db.rawQuery(
                """
                SELECT weapon_type, name, motion_value, element_multiplier, damage_type,
                       required_weapon_state_id, ignores_weapon_state_raw, ignores_weapon_state_element
                FROM motion_value ORDER BY weapon_type, sort_order
                """.trimIndent(),
                null,
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val type = WeaponType.fromRaw(cursor.getString(0)) ?: continue
                    motionValuesByType.getOrPut(type) { mutableListOf() }.add(
                        MotionValue(
                            weaponType = type,
                            name = cursor.getString(1),
                            localizedName = localization.moveName(type.rawValue, cursor.getString(1)),
                            motionValue = cursor.getInt(2),
                            elementMultiplier = cursor.getDouble(3),
                            damageType = when (cursor.getString(4)) {
                                "blunt" -> DamageType.Blunt
                                "shot" -> DamageType.Shot
                                else -> DamageType.Sever
                            },
                            requiredWeaponStateId = if (cursor.isNull(5)) null else cursor.getString(5),
                            ignoresWeaponStateRaw = cursor.getInt(6) == 1,
                            ignoresWeaponStateElement = cursor.getInt(7) == 1,
                        ),
                    )
                }
            }

            // Keyed by "<weapon_type text>:<state_id>". The linked set drops duplicate move names
            // and keeps first-seen order.
            val stateMoveNames = HashMap<String, MutableSet<String>>()
            db.rawQuery(
                "SELECT weapon_type, state_id, move_name FROM weapon_state_move",
                null,
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    stateMoveNames.getOrPut("${cursor.getString(0)}:${cursor.getString(1)}") {
                        linkedSetOf()
                    }.add(cursor.getString(2))
                }
            }
            val weaponStatesByType = HashMap<WeaponType, MutableList<WeaponState>>()
            db.rawQuery(
                """
                SELECT weapon_type, state_id, localization_id, raw_multiplier, element_multiplier,
                       required_phial_type, required_coating_type, applies_to_all_moves
                FROM weapon_state ORDER BY weapon_type, sort_order
                """.trimIndent(),
                null,
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val type = WeaponType.fromRaw(cursor.getString(0)) ?: continue
                    val rawId = cursor.getString(1)
                    val localizationId = if (cursor.isNull(2)) null else cursor.getString(2)
                    // Picks the localization key. "none" maps to the shared key
                    // "weapon_state:none". Otherwise the row's localization_id is used, or
                    // "weapon_state:<type rawValue>:<state id>" when that is null. If the key has
                    // no text, the raw state id is shown.
                    val stateId = if (rawId == "none") {
                        "weapon_state:none"
                    } else {
                        localizationId ?: "weapon_state:${type.rawValue}:$rawId"
                    }
                    weaponStatesByType.getOrPut(type) { mutableListOf() }.add(
                        WeaponState(
                            weaponType = type,
                            id = rawId,
                            localizedName = localization.optionalLookup(stateId) ?: rawId,
                            rawMultiplier = cursor.getDouble(3),
                            elementMultiplier = cursor.getDouble(4),
                            requiredPhialType = if (cursor.isNull(5)) null else cursor.getString(5),
                            requiredCoatingType = if (cursor.isNull(6)) null else cursor.getString(6),
                            appliesToAllMoves = cursor.getInt(7) == 1,
                            applicableMoveNames = stateMoveNames["${type.rawValue}:$rawId"].orEmpty(),
                        ),
                    )
                }
            }

            // The category "hidden" is stored as "ammo", and other categories pass through
            // unchanged. A null shop_price means materialSourceKinds will not report Shop.
            val materialsByName = HashMap<String, Material>()
            db.rawQuery("SELECT name, rarity, shop_price, category FROM item", null).use { cursor ->
                while (cursor.moveToNext()) {
                    val name = cursor.getString(0)
                    materialsByName[name] = Material(
                        name = name,
                        localizedName = localization.itemName(name),
                        localizedDescription = localization.itemDescription(name),
                        rarity = cursor.getInt(1),
                        shopPrice = if (cursor.isNull(2)) null else cursor.getInt(2),
                        category = when (val category = cursor.getString(3)) {
                            "hidden" -> "ammo"
                            else -> category
                        },
                    )
                }
            }
            // Rows are sorted by chance descending, so the per-feystone and per-decoration lists
            // both put the highest chance first. This step needs materialsByName and
            // decorationsByName. A missing feystone, a missing decoration, or a chance outside (0,
            // 100] makes check throw IllegalStateException, which aborts the load.
            val appraisalResultsByFeystone = HashMap<String, MutableList<DecorationAppraisalResult>>()
            val appraisalSourcesByDecoration = HashMap<String, MutableList<DecorationAppraisalSource>>()
            db.rawQuery(
                """
                SELECT feystone_name, decoration_name, chance FROM decoration_appraisal
                ORDER BY chance DESC, decoration_name, feystone_name
                """.trimIndent(),
                null,
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val feystoneName = cursor.getString(0)
                    val decorationName = cursor.getString(1)
                    val chance = cursor.getDouble(2)
                    val feystone = checkNotNull(materialsByName[feystoneName]) {
                        "Missing appraisal feystone: $feystoneName"
                    }
                    val decoration = checkNotNull(decorationsByName[decorationName]) {
                        "Missing appraisal decoration: $decorationName"
                    }
                    check(chance.isFinite() && chance > 0.0 && chance <= 100.0) {
                        "Invalid appraisal chance: $feystoneName, $decorationName"
                    }
                    appraisalResultsByFeystone.getOrPut(feystoneName) { mutableListOf() }
                        .add(DecorationAppraisalResult(decoration, chance))
                    appraisalSourcesByDecoration.getOrPut(decorationName) { mutableListOf() }
                        .add(DecorationAppraisalSource(feystone, chance))
                }
            }

            // Local helper that interpolates the table and owner column into the SQL. It is called
            // only with the fixed names below. Rows naming an unknown item are skipped, and the
            // rest keep rowid order per owner.
            fun materialQuantities(table: String, ownerColumn: String): Map<String, List<MaterialQuantity>> {
                val result = HashMap<String, MutableList<MaterialQuantity>>()
                db.rawQuery(
                    "SELECT $ownerColumn, item_name, quantity FROM $table ORDER BY rowid",
                    null,
                ).use { cursor ->
                    while (cursor.moveToNext()) {
                        val material = materialsByName[cursor.getString(1)] ?: continue
                        result.getOrPut(cursor.getString(0)) { mutableListOf() }.add(
                            MaterialQuantity(material, cursor.getInt(2)),
                        )
                    }
                }
                return result
            }
            val armorCraftMaterials = materialQuantities("armor_craft_material", "armor_name")
            val armorCraftsByName = HashMap<String, ArmorCraft>()
            // An ArmorCraft exists only for armors with an armor_craft row. Its material list is
            // empty when there are no material rows.
            db.rawQuery("SELECT armor_name FROM armor_craft", null).use { cursor ->
                while (cursor.moveToNext()) {
                    val armorName = cursor.getString(0)
                    armorCraftsByName[armorName] = ArmorCraft(
                        materials = armorCraftMaterials[armorName].orEmpty(),
                    )
                }
            }

            val charmCraftMaterials = materialQuantities("charm_craft_material", "charm_name")
            val charmCraftsByName = HashMap<String, CharmCraft>()
            db.rawQuery("SELECT charm_name, parent_name FROM charm_craft", null).use { cursor ->
                while (cursor.moveToNext()) {
                    val childName = cursor.getString(0)
                    // The parent is null when parent_name is null or names an unknown charm. This
                    // step needs charmsByName, so it must follow the charm load.
                    val parent = if (cursor.isNull(1)) null else charmsByName[cursor.getString(1)]
                    charmCraftsByName[childName] = CharmCraft(
                        parent = parent,
                        materials = charmCraftMaterials[childName].orEmpty(),
                    )
                }
            }

            val weaponCraftMaterials = HashMap<String, MutableList<MaterialQuantity>>()
            db.rawQuery(
                "SELECT weapon_name, kind, item_name, quantity FROM weapon_craft_material ORDER BY rowid",
                null,
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val material = materialsByName[cursor.getString(2)] ?: continue
                    // The key "<weapon>|<kind text>" uses the raw kind text, and the craft loop
                    // below looks it up with the same raw text, before any fromRaw conversion.
                    val key = "${cursor.getString(0)}|${cursor.getString(1)}"
                    weaponCraftMaterials.getOrPut(key) { mutableListOf() }.add(
                        MaterialQuantity(material, cursor.getInt(3)),
                    )
                }
            }
            // Produces one WeaponCraft per weapon and kind; rows with unknown kinds are skipped.
            // Parents come from weaponsByName, so this step must follow the weapon load.
            val weaponCraftsByName = HashMap<String, MutableList<WeaponCraft>>()
            db.rawQuery(
                "SELECT weapon_name, kind, parent_name FROM weapon_craft ORDER BY weapon_name, kind",
                null,
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val name = cursor.getString(0)
                    val kindRaw = cursor.getString(1)
                    val kind = WeaponCraftKind.fromRaw(kindRaw) ?: continue
                    weaponCraftsByName.getOrPut(name) { mutableListOf() }.add(
                        WeaponCraft(
                            kind = kind,
                            parent = if (cursor.isNull(2)) null else weaponsByName[cursor.getString(2)],
                            materials = weaponCraftMaterials["$name|$kindRaw"].orEmpty(),
                        ),
                    )
                }
            }

            // Groups monster drops by item, in rowid order. Rows with unknown rank text are
            // skipped.
            val monsterDropsByItem = HashMap<String, MutableList<MonsterDrop>>()
            db.rawQuery(
                "SELECT monster_name, rank, condition_name, item_name, chance FROM monster_reward ORDER BY rowid",
                null,
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val rank = QuestRank.fromRaw(cursor.getString(1)) ?: continue
                    monsterDropsByItem.getOrPut(cursor.getString(3)) { mutableListOf() }.add(
                        MonsterDrop(
                            monsterName = cursor.getString(0),
                            rank = rank,
                            conditionName = cursor.getString(2),
                            chance = cursor.getInt(4),
                        ),
                    )
                }
            }
            // Quests whose rank or drop_rank text is unknown are left out, and so are their
            // appearances and rewards below. isEventQuest is true only when the category is
            // exactly "event".
            val questsByNo = HashMap<Int, Quest>()
            val questDropRankByNo = HashMap<Int, QuestRank>()
            db.rawQuery("SELECT quest_no, rank, drop_rank, level, category FROM quest", null).use { cursor ->
                while (cursor.moveToNext()) {
                    val rank = QuestRank.fromRaw(cursor.getString(1)) ?: continue
                    val dropRank = QuestRank.fromRaw(cursor.getString(2)) ?: continue
                    val questNo = cursor.getInt(0)
                    questsByNo[questNo] = Quest(
                        questNo = questNo,
                        localizedName = localization.questName(questNo),
                        rank = rank,
                        level = cursor.getInt(3),
                        isEventQuest = cursor.getString(4) == "event",
                    )
                    questDropRankByNo[questNo] = dropRank
                }
            }
            // The key uses the quest's drop rank, not its display rank. That matches
            // materialSources, which looks up appearances by the monster drop's rank.
            val questAppearancesByMonsterAndRank = HashMap<String, MutableList<QuestAppearance>>()
            db.rawQuery(
                "SELECT quest_no, monster_name, is_target FROM quest_monster",
                null,
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val quest = questsByNo[cursor.getInt(0)] ?: continue
                    val dropRank = questDropRankByNo[cursor.getInt(0)] ?: continue
                    questAppearancesByMonsterAndRank
                        .getOrPut("${cursor.getString(1)}|${dropRank.rawValue}") { mutableListOf() }
                        .add(QuestAppearance(quest = quest, isTarget = cursor.getInt(2) != 0))
                }
            }
            // Quest rewards are grouped by item in rowid order. Rewards for quests skipped above
            // are dropped.
            val questDropsByItem = HashMap<String, MutableList<QuestDrop>>()
            db.rawQuery("SELECT quest_no, item_name, chance FROM quest_reward ORDER BY rowid", null).use { cursor ->
                while (cursor.moveToNext()) {
                    val quest = questsByNo[cursor.getInt(0)] ?: continue
                    questDropsByItem.getOrPut(cursor.getString(1)) { mutableListOf() }.add(
                        QuestDrop(quest, cursor.getInt(2)),
                    )
                }
            }
            val gatheringSourcesByItem = HashMap<String, MutableList<GatheringSource>>()
            db.rawQuery("SELECT item_name, map_name, rank FROM item_gather", null).use { cursor ->
                while (cursor.moveToNext()) {
                    // Both a null rank column and unrecognized rank text give a null rank.
                    val rank = if (cursor.isNull(2)) null else QuestRank.fromRaw(cursor.getString(2))
                    gatheringSourcesByItem.getOrPut(cursor.getString(0)) { mutableListOf() }.add(
                        GatheringSource(localization.mapName(cursor.getString(1)), rank),
                    )
                }
            }
            // Rankless sources sort as -1, which puts them ahead of ranks with sortOrder 0 or
            // more. Ties are ordered by localized map name.
            gatheringSourcesByItem.values.forEach {
                it.sortWith(
                    compareBy<GatheringSource> { source -> source.rank?.sortOrder ?: -1 }
                        .thenBy { source -> source.mapLocalizedName },
                )
            }
            // Ingredients keep rowid order. An unknown item is dropped on its own, so a recipe can
            // keep fewer ingredients than it has rows.
            val combinationIngredientsByRecipe = HashMap<Int, MutableList<Material>>()
            db.rawQuery(
                "SELECT recipe_no, item_name FROM item_combination_ingredient ORDER BY rowid",
                null,
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val material = materialsByName[cursor.getString(1)] ?: continue
                    combinationIngredientsByRecipe.getOrPut(cursor.getInt(0)) { mutableListOf() }
                        .add(material)
                }
            }
            val combinationsByOutput = HashMap<String, MutableList<CombinationSource>>()
            db.rawQuery(
                "SELECT recipe_no, output_item_name, quantity FROM item_combination ORDER BY recipe_no",
                null,
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    // Recipes with no ingredient rows, or none that resolved, never appear. This
                    // keeps materialSourceKinds consistent with materialSources.
                    val ingredients = combinationIngredientsByRecipe[cursor.getInt(0)] ?: continue
                    if (ingredients.isNotEmpty()) {
                        combinationsByOutput.getOrPut(cursor.getString(1)) { mutableListOf() }.add(
                            CombinationSource(
                                ingredients = ingredients,
                                resultQuantity = cursor.getInt(2),
                            ),
                        )
                    }
                }
            }

            // The augment and extra-slot material maps are built here, after materialsByName
            // exists. An exception from hydrateExtraSlotMaterials aborts the load, while
            // hydrateAugmentMaterials swallows SQLiteException.
            return Cache(
                skills = skills,
                skillsByName = skillsByName,
                recommendedSkillsByWeaponType = recommendedSkillsByWeaponType,
                skillPresetsByWeaponType = skillPresetsByWeaponType,
                weaponsByType = weaponsByType,
                weaponsByName = weaponsByName,
                armorSets = armorSets,
                armorSetsByName = armorSetsByName,
                armorsByPart = armorsByPart,
                armorsByName = armorsByName,
                armorsBySkill = armorsBySkillName,
                decorations = decorations,
                decorationsByName = decorationsByName,
                appraisalResultsByFeystone = appraisalResultsByFeystone,
                appraisalSourcesByDecoration = appraisalSourcesByDecoration,
                decorationLevelForSkill = minimumDecorationSlotLevelForSkill,
                decorationsBySkill = decorationsBySkillName,
                charms = charms,
                charmsByName = charmsByName,
                charmsBySkill = charmsBySkillName,
                armorSetsBySetBonusSkill = armorSetsByBonusSkillName,
                armorSetsBySetBonus = armorSetsByBonusName,
                setBonusesByName = setBonusesByName,
                setBonusesBySkill = setBonusesByUnlockingSkillName,
                monsters = monsters,
                monstersByName = monstersByName,
                monsterHitzones = monsterHitzones,
                monsterWeaknesses = monsterWeaknesses,
                motionValuesByType = motionValuesByType,
                weaponStatesByType = weaponStatesByType,
                itemEffectsByName = itemEffects,
                maxSharpnessTotal = maxSharpnessTotal,
                physicalHitzoneThreshold = physicalHitzoneThreshold,
                elementHitzoneThreshold = elementHitzoneThreshold,
                augmentRulesByKey = augmentRulesByKey,
                augmentBudgetByRarity = augmentBudgetByRarity,
                augmentMaterialsByKey = hydrateAugmentMaterials(db, materialsByName),
                extraSlotMaterialsByRarity = hydrateExtraSlotMaterials(db, materialsByName),
                customUpgradeRulesByMod = customUpgradeRulesByMod,
                materialsByName = materialsByName,
                armorCraftsByName = armorCraftsByName,
                charmCraftsByName = charmCraftsByName,
                weaponCraftsByName = weaponCraftsByName,
                monsterDropsByItem = monsterDropsByItem,
                questAppearancesByMonsterAndRank = questAppearancesByMonsterAndRank,
                questDropsByItem = questDropsByItem,
                gatheringSourcesByItem = gatheringSourcesByItem,
                combinationsByOutput = combinationsByOutput,
            )
        }

        // Builds per-level descriptions for levels 1 through maxLevel. A level is kept only when
        // its text is non-empty and differs from the literal "skill_lv<level>:<name>". A maxLevel
        // of 0 or less gives an empty map. The type check tests Secret before Set, so a skill in
        // both sets becomes Secret.
        private fun hydrateSkill(
            localization: LocalizationStore,
            secretSkillNames: Set<String>,
            setBonusSkillNames: Set<String>,
            effectsByLevel: Map<String, Map<Int, List<EFAEffect>>>,
            effectsByWeaponType: Map<String, Map<WeaponType, List<EFAEffect>>>,
            skill: RawSkill,
            unlockedBy: Skill?,
        ): Skill {
            val descriptions = HashMap<Int, String>()
            for (level in 1..skill.maxLevel) {
                val description = localization.skillLevelDescription(skill.name, level)
                if (description.isNotEmpty() && description != "skill_lv$level:${skill.name}") {
                    descriptions[level] = description
                }
            }
            val type = when (skill.name) {
                in secretSkillNames -> SkillType.Secret
                in setBonusSkillNames -> SkillType.Set
                else -> SkillType.Equipment
            }
            return Skill(
                name = skill.name,
                localizedName = localization.skillName(skill.name),
                type = type,
                sortOrder = skill.sortOrder,
                maxLevel = skill.maxLevel,
                baseMaxLevel = skill.baseMaxLevel,
                unlockedBy = unlockedBy,
                description = localization.skillDescription(skill.name),
                levelDescriptions = descriptions,
                effectsByLevel = effectsByLevel[skill.name].orEmpty(),
                effectsByWeaponType = effectsByWeaponType[skill.name].orEmpty(),
            )
        }

        // Returns null for an unknown skill name, which lets callers drop the row with ?.let.
        private fun makeSkillLevel(
            skillsByName: Map<String, Skill>,
            name: String,
            level: Int,
        ): SkillLevel? = skillsByName[name]?.let { SkillLevel(it, level) }

        // Binds the key as a query argument and reads only the first matching row. The value is
        // parsed from text with toIntOrNull.
        private fun SQLiteDatabase.readMetaInt(key: String, defaultValue: Int): Int =
            rawQuery("SELECT value FROM meta WHERE key = ?", arrayOf(key)).use { cursor ->
                if (cursor.moveToNext()) cursor.getString(0).toIntOrNull() ?: defaultValue else defaultValue
            }

        // Decodes with the package's gameJson configuration. Malformed JSON throws from
        // kotlinx.serialization and aborts loadCache.
        private fun decodeEffects(json: String): List<EFAEffect> =
            gameJson.decodeFromString(effectListSerializer, json)

        // Maps four known texts to parts. Any other text becomes Helm, so an unexpected part value
        // is never rejected.
        private fun parseArmorPart(raw: String): ArmorPart = when (raw) {
            "arm" -> ArmorPart.Arm
            "leg" -> ArmorPart.Leg
            "chest" -> ArmorPart.Chest
            "waist" -> ArmorPart.Waist
            else -> ArmorPart.Helm
        }

        private fun augmentRuleKey(bonus: AugmentBonus, level: Int): String =
            "${bonus.rawValue}|$level"

        // Groups rows into one AugmentMaterialLevel per (bonus, rarity, level). Rows with unknown
        // bonus text or unknown items are skipped. An SQLiteException during the query discards
        // everything read so far and yields an empty map.
        private fun hydrateAugmentMaterials(
            db: SQLiteDatabase,
            materialsByName: Map<String, Material>,
        ): Map<String, List<AugmentMaterialLevel>> {
            val result = mutableMapOf<String, MutableList<AugmentMaterialLevel>>()
            try {
                db.rawQuery(
                    """
                    SELECT bonus, level, rarity, item_name, quantity
                    FROM augment_material
                    ORDER BY bonus, rarity, level, sort_order
                    """.trimIndent(),
                    null,
                ).use { cursor ->
                    while (cursor.moveToNext()) {
                        val bonus = AugmentBonus.fromRaw(cursor.getString(0)) ?: continue
                        val material = materialsByName[cursor.getString(3)] ?: continue
                        val level = cursor.getInt(1)
                        val key = "${bonus.rawValue}|${cursor.getInt(2)}"
                        val levels = result.getOrPut(key) { mutableListOf() }
                        val quantity = MaterialQuantity(material, cursor.getInt(4))
                        // Merging works only because rows arrive ordered by bonus, rarity and
                        // level, so equal levels are adjacent. For example, rows (level 1, m1),
                        // (level 1, m2), (level 2, m3) give [1: m1, m2; 2: m3].
                        val current = levels.lastOrNull()?.takeIf { it.level == level }
                        if (current == null) {
                            levels += AugmentMaterialLevel(level, listOf(quantity))
                        } else {
                            levels[levels.lastIndex] = current.copy(materials = current.materials + quantity)
                        }
                    }
                }
            } catch (_: SQLiteException) {
                return emptyMap()
            }
            return result
        }

        // Uses the same adjacent-level grouping, keyed by rarity. There is no SQLiteException
        // catch here, and an unknown item makes requireNotNull throw IllegalArgumentException.
        private fun hydrateExtraSlotMaterials(
            db: SQLiteDatabase,
            materialsByName: Map<String, Material>,
        ): Map<Int, List<AugmentMaterialLevel>> {
            val result = mutableMapOf<Int, MutableList<AugmentMaterialLevel>>()
            db.rawQuery(
                """
                SELECT rarity, level, item_name, quantity
                FROM extra_slot_material
                ORDER BY rarity, level, sort_order
                """.trimIndent(),
                null,
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val rarity = cursor.getInt(0)
                    val level = cursor.getInt(1)
                    val itemName = cursor.getString(2)
                    val material = requireNotNull(materialsByName[itemName]) {
                        "Missing Extra Slots material: $itemName"
                    }
                    val levels = result.getOrPut(rarity) { mutableListOf() }
                    val quantity = MaterialQuantity(material, cursor.getInt(3))
                    val current = levels.lastOrNull()?.takeIf { it.level == level }
                    if (current == null) {
                        levels += AugmentMaterialLevel(level, listOf(quantity))
                    } else {
                        levels[levels.lastIndex] = current.copy(materials = current.materials + quantity)
                    }
                }
            }
            return result
        }

        // The query has no ORDER BY, so each type's list is sorted by sort_order afterwards. Rows
        // with an unknown weapon type, skill or category are skipped.
        private fun hydrateRecommendedSkills(
            db: SQLiteDatabase,
            skillsByName: Map<String, Skill>,
        ): Map<WeaponType, List<WeaponRecommendedSkill>> {
            val values = HashMap<WeaponType, MutableList<WeaponRecommendedSkill>>()
            db.rawQuery(
                """
                SELECT weapon_type, skill_name, category, sort_order
                FROM weapon_recommended_skill
                """.trimIndent(),
                null,
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val weaponType = WeaponType.fromRaw(cursor.getString(0)) ?: continue
                    val skill = skillsByName[cursor.getString(1)] ?: continue
                    val category = RecommendedSkillCategory.fromRaw(cursor.getString(2)) ?: continue
                    values.getOrPut(weaponType) { mutableListOf() }.add(
                        WeaponRecommendedSkill(skill, category, cursor.getInt(3)),
                    )
                }
            }
            return values.mapValues { (_, skills) ->
                skills.sortedBy { it.sortOrder }
            }
        }

        // Presets are read in weapon_type, sort_order order. A preset whose skills all fail to
        // resolve is dropped. An SQLiteException from either query gives an empty map for every
        // weapon type.
        private fun hydrateSkillPresets(
            db: SQLiteDatabase,
            skillsByName: Map<String, Skill>,
            localization: LocalizationStore,
        ): Map<WeaponType, List<SkillPreset>> {
            return try {
                val presetRows = mutableListOf<Pair<String, String>>()
                db.rawQuery(
                    "SELECT weapon_type, preset_id, sort_order FROM skill_preset ORDER BY weapon_type, sort_order",
                    null,
                ).use { cursor ->
                    while (cursor.moveToNext()) {
                        presetRows += cursor.getString(0) to cursor.getString(1)
                    }
                }
                val skillsByPreset = HashMap<String, MutableList<SkillLevel>>()
                db.rawQuery(
                    """
                    SELECT weapon_type, preset_id, skill_name, level
                    FROM skill_preset_skill
                    ORDER BY weapon_type, preset_id, sort_order
                    """.trimIndent(),
                    null,
                ).use { cursor ->
                    while (cursor.moveToNext()) {
                        val skill = skillsByName[cursor.getString(2)] ?: continue
                        val key = "${cursor.getString(0)}:${cursor.getString(1)}"
                        skillsByPreset.getOrPut(key) { mutableListOf() }
                            .add(SkillLevel(skill, cursor.getInt(3)))
                    }
                }
                buildMap<WeaponType, MutableList<SkillPreset>> {
                    presetRows.forEach { (typeRaw, presetId) ->
                        val type = WeaponType.fromRaw(typeRaw) ?: return@forEach
                        // Both keys use the raw weapon_type text as stored, so the two tables
                        // match without WeaponType conversion. The localized name uses the key
                        // "skill_preset:<preset id>".
                        val skills = skillsByPreset["$typeRaw:$presetId"].orEmpty()
                        if (skills.isEmpty()) return@forEach
                        getOrPut(type) { mutableListOf() } += SkillPreset(
                            id = presetId,
                            localizedName = localization.lookup("skill_preset:$presetId"),
                            skills = skills.toList(),
                        )
                    }
                }
            } catch (_: SQLiteException) {
                emptyMap()
            }
        }

        // Keeps the highest-chance source per quest number. An equal chance leaves the existing
        // entry in place.
        private fun MutableMap<Int, HuntingSource>.consider(source: HuntingSource) {
            val existing = this[source.quest.questNo]
            if (existing == null || existing.chance < source.chance) {
                this[source.quest.questNo] = source
            }
        }

    }
}
