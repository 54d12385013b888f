/*
 * Resolves keys of the form namespace:name to display text for the device language. load reads the
 * localization table for English and, if different, for the picked language into in-memory maps,
 * and the private constructor makes load the only way to get an instance. Every lookup tries the
 * picked language first, then English, and the non-null form finally falls back to the key's text
 * after its first colon. The convenience methods only build keys, from a raw name, a number, an
 * enum rawValue or a lowercased enum constant name.
 */
package com.mivono.redgaugeworld.data.game

import android.database.sqlite.SQLiteDatabase
import com.mivono.redgaugeworld.model.ArmorPart
import com.mivono.redgaugeworld.model.ArmorRank
import com.mivono.redgaugeworld.model.ArmorVariant
import com.mivono.redgaugeworld.model.QuestRank
import com.mivono.redgaugeworld.model.ResistanceType
import com.mivono.redgaugeworld.model.SkillType
import com.mivono.redgaugeworld.model.WeaponElement
import com.mivono.redgaugeworld.model.WeaponType
import java.util.HashMap
import java.util.Locale

/**
 * 多言語化ローカライズストア / ## Localization
 *
 * `localization(lang, id, text)` テーブルをシステム言語に応じてロードする。
 * 未対応ロケールは英語にフォールバック。
 *
 * キーは「名前空間:名前」形式。例: `item:名前`。
 */
class LocalizationStore private constructor(
    private val texts: Map<String, String>,
    private val englishTexts: Map<String, String>,
) {
    /** キーから表示テキストを引く。見つからなければ英語にフォールバック / Lookup with English fallback. */
    fun lookup(id: String): String =
        texts[id] ?: englishTexts[id] ?: id.substringAfter(":", id)

    /** nullableバージョン。見つからないか空ならnull / Returns null when not found or empty. */
    fun optionalLookup(id: String): String? {
        // An empty string in the picked language is not null, so it stops the English fallback and
        // this returns null rather than the English text.
        val v = texts[id] ?: englishTexts[id]
        return if (v.isNullOrEmpty()) null else v
    }

    // ===== Convenience lookups / build namespaced keys =====

    fun moveName(weaponType: String, name: String): String =
        optionalLookup("move:$weaponType:$name") ?: name

    /**
     * With no row in either language, skillName("Guard") returns "Guard", the text after the key's
     * first colon; moveName instead falls back to the raw name, because its key holds two colons
     * and the generic fallback would keep the weapon type.
     */
    fun skillName(name: String): String =
        lookup("skill:$name")

    /**
     * In skillLevelDescription below the level is part of the namespace, so level 2 builds
     * "skill_lv2:name" and a miss falls back to the bare name.
     */
    fun skillDescription(name: String): String =
        lookup("skill_desc:$name")

    /** スキルのレベル別説明 / level-indexed skill description. */
    fun skillLevelDescription(name: String, level: Int): String =
        lookup("skill_lv$level:$name")

    fun weaponName(name: String): String =
        lookup("weapon:$name")

    fun armorName(name: String): String =
        lookup("armor:$name")

    fun armorSetName(name: String): String =
        lookup("armor_set:$name")

    fun decorationName(name: String): String =
        lookup("decoration:$name")

    fun charmName(name: String): String =
        lookup("charm:$name")

    fun setBonusName(name: String): String =
        lookup("set_bonus:$name")

    fun monsterName(name: String): String =
        lookup("monster:$name")

    fun speciesName(species: String): String =
        lookup("species:$species")

    /**
     * Uses optionalLookup, so a missing or empty note gives "" instead of key text;
     * itemDescription below behaves the same way.
     */
    fun monsterFightNote(name: String): String =
        optionalLookup("monster_fight:$name") ?: ""

    fun monsterHitzoneName(part: String): String =
        lookup("monster_hitzone:$part")

    fun itemName(name: String): String =
        lookup("item:$name")

    fun itemDescription(name: String): String =
        optionalLookup("item_desc:$name") ?: ""

    /**
     * Quest keys use the number, so quest 12 builds "quest:12" and a miss yields "12".
     */
    fun questName(questNo: Int): String =
        lookup("quest:$questNo")

    fun mapName(name: String): String =
        lookup("map:$name")

    fun rewardConditionName(name: String): String =
        lookup("reward_condition:$name")

    fun questRewardKind(): String =
        lookup("reward_kind:quest_reward")

    /**
     * The key comes from the lowercased enum constant name, so renaming an ArmorPart constant
     * changes the key; resistanceType does the same, while most of the other enum lookups use
     * rawValue.
     */
    fun armorPart(part: ArmorPart): String =
        lookup("armor_part:${part.name.lowercase()}")

    fun armorRank(rank: ArmorRank): String =
        lookup("armor_rank:${rank.rawValue}")

    fun armorVariant(variant: ArmorVariant): String =
        lookup("armor_variant:${variant.rawValue}")

    fun resistanceType(type: ResistanceType): String =
        lookup("resistance_type:${type.name.lowercase()}")

    fun weaponType(type: WeaponType): String =
        lookup("weapon_type:${type.rawValue}")

    fun weaponElement(element: WeaponElement): String =
        lookup("weapon_element:${element.rawValue}")

    fun questRank(rank: QuestRank): String =
        lookup("quest_rank:${rank.rawValue}")

    /**
     * The when is an exhaustive expression over SkillType, so a new constant fails to compile
     * until it gets a suffix here.
     */
    fun skillType(type: SkillType): String {
        val suffix = when (type) {
            SkillType.Equipment -> "regular"
            SkillType.Set       -> "set_bonus"
            SkillType.Secret    -> "secret"
        }
        return lookup("skill_type:$suffix")
    }

    companion object {
        /** サポート対象言語（BCP-47） / Supported BCP-47 lang codes. */
        private val supportedLanguages = setOf(
            "en",
            "ja",
            "zh-Hans", "zh-Hant",
            "ko", "fr", "de", "es", "it", "ru", "pl", "pt-BR", "ar",
        )

        /** 英語と選択言語のテキストを読み込む / Loads English and the picked language. */
        fun load(db: SQLiteDatabase, locale: Locale): LocalizationStore {
            val language = pickLanguage(locale)
            // English is always read, so every lookup has a second map to fall back on even when
            // the picked language lacks a key.
            val english = readLanguage(db, "en")
            val targeted = if (language == "en") english else readLanguage(db, language)
            return LocalizationStore(targeted, english)
        }

        private fun readLanguage(db: SQLiteDatabase, language: String): Map<String, String> {
            // The capacity of 8192 only presizes the map; if a language has the same id twice, the
            // row read later replaces the earlier one.
            val result = HashMap<String, String>(8192)
            db.rawQuery(
                "SELECT id, text FROM localization WHERE lang = ?",
                arrayOf(language)
            ).use { c ->
                while (c.moveToNext()) {
                    result[c.getString(0)] = c.getString(1)
                }
            }
            return result
        }

        /**
         * 端末ロケールから読み込む言語を選ぶ。
         * - 言語タグが完全一致（"zh-Hans","pt-BR"等）：そのまま
         * - 中国語：TW/HK/MO→zh-Hant、それ以外→zh-Hans
         * - 言語コードが対応言語ならそれ、他は English fallback
         */
        internal fun pickLanguage(locale: Locale): String {
            // Exact tags win first, so pt-BR matches directly, while pt-PT fails both the tag
            // check and the language check and ends at en. A zh-TW locale misses the tag check and
            // reaches the country rule, giving zh-Hant; en-US misses the tag, but its language en
            // is supported.
            val tag = locale.toLanguageTag()
            if (tag in supportedLanguages) return tag
            return when (locale.language) {
                "zh" -> when (locale.country) {
                    "TW", "HK", "MO" -> "zh-Hant"
                    else -> "zh-Hans"
                }
                in supportedLanguages -> locale.language
                else -> "en"
            }
        }
    }
}
