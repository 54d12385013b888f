package com.mivono.redgaugeworld;

public final class R {

    private R() {
    }

    public static final class color {

        public static int black = 2130968578;

        public static int ic_launcher_background = 2130968581;

        public static int white = 2130968586;

        private color() {
        }
    }

    public static final class drawable {

        public static int hide_source_24px = 2131099649;

        public static int hide_source_fill1_24px = 2131099650;

        public static int ic_affinity = 2131099651;

        public static int ic_arm = 2131099652;

        public static int ic_armor_set = 2131099653;

        public static int ic_armor_set_template = 2131099654;

        public static int ic_attack = 2131099655;

        public static int ic_blast = 2131099656;

        public static int ic_bow = 2131099657;

        public static int ic_charge_blade = 2131099664;

        public static int ic_charm = 2131099665;

        public static int ic_chest = 2131099666;

        public static int ic_decoration1 = 2131099667;

        public static int ic_decoration2 = 2131099668;

        public static int ic_decoration3 = 2131099669;

        public static int ic_decoration4 = 2131099670;

        public static int ic_defense = 2131099671;

        public static int ic_dragon = 2131099672;

        public static int ic_dual_blades = 2131099673;

        public static int ic_elderseal = 2131099674;

        public static int ic_element_attack = 2131099675;

        public static int ic_empty_slot1 = 2131099676;

        public static int ic_empty_slot2 = 2131099677;

        public static int ic_empty_slot3 = 2131099678;

        public static int ic_empty_slot4 = 2131099679;

        public static int ic_export = 2131099728;

        public static int ic_fire = 2131099680;

        public static int ic_great_sword = 2131099681;

        public static int ic_gunlance = 2131099682;

        public static int ic_hammer = 2131099683;

        public static int ic_heavy_bowgun = 2131099684;

        public static int ic_helm = 2131099685;

        public static int ic_hunting_horn = 2131099686;

        public static int ic_ice = 2131099687;

        public static int ic_import = 2131099729;

        public static int ic_insect_glaive = 2131099688;

        public static int ic_lance = 2131099689;

        public static int ic_launcher_background = 2131099690;

        public static int ic_launcher_foreground = 2131099691;

        public static int ic_leg = 2131099692;

        public static int ic_light_bowgun = 2131099693;

        public static int ic_lock = 2131099730;

        public static int ic_long_sword = 2131099694;

        public static int ic_more = 2131099731;

        public static int ic_paralysis = 2131099695;

        public static int ic_poison = 2131099696;

        public static int ic_settings = 2131099732;

        public static int ic_sleep = 2131099697;

        public static int ic_stun = 2131099698;

        public static int ic_switch_axe = 2131099699;

        public static int ic_sword_and_shield = 2131099700;

        public static int ic_thunder = 2131099701;

        public static int ic_waist = 2131099702;

        public static int ic_water = 2131099703;

        public static int keep_off_24px = 2131099704;

        private drawable() {
        }
    }

    public static final class mipmap {

        public static int ic_launcher = 2131361792;

        public static int ic_launcher_round = 2131361793;

        private mipmap() {
        }
    }

    public static final class string {

        public static int action_add_to_favorites = 2131427328;

        public static int action_adjust_in_search = 2131427329;

        public static int action_back = 2131427330;

        public static int action_cancel = 2131427331;

        public static int action_clear_all = 2131427332;

        public static int action_clear_search = 2131427333;

        public static int action_close = 2131427334;

        public static int action_confirm = 2131428288;

        public static int action_create = 2131427335;

        public static int action_decrease_value = 2131427336;

        public static int action_delete = 2131427337;

        public static int action_deselect_all = 2131427338;

        public static int action_done = 2131427339;

        public static int action_edit = 2131427340;

        public static int action_exclude_from_search = 2131427341;

        public static int action_increase_value = 2131427342;

        public static int action_lock_all = 2131427343;

        public static int action_max_all = 2131427344;

        public static int action_merge = 2131427345;

        public static int action_more_options = 2131427346;

        public static int action_new_search = 2131427347;

        public static int action_presets = 2131428384;

        public static int action_remove_from_favorites = 2131427348;

        public static int action_rename = 2131427349;

        public static int action_replace = 2131427350;

        public static int action_reset = 2131427351;

        public static int action_retry = 2131427352;

        public static int action_save = 2131427353;

        public static int action_save_as = 2131427354;

        public static int action_search = 2131427355;

        public static int action_select_all = 2131427356;

        public static int action_share = 2131427357;

        public static int action_sort = 2131427358;

        public static int action_start = 2131427359;

        public static int action_stop = 2131427360;

        public static int action_stopping = 2131427361;

        public static int action_unlock_all = 2131427362;

        public static int app_name = 2131427366;

        public static int augment_affinity = 2131427367;

        public static int augment_attack = 2131427368;

        public static int augment_augmentations = 2131427369;

        public static int augment_augmented = 2131427370;

        public static int augment_base_weapon_not_found = 2131427371;

        public static int augment_custom_limit_exceeded = 2131427372;

        public static int augment_custom_mod_cap_exceeded = 2131427373;

        public static int augment_custom_upgrades = 2131427374;

        public static int augment_defense = 2131427375;

        public static int augment_edit_title = 2131427376;

        public static int augment_element_status = 2131427377;

        public static int augment_extra_slots = 2131427378;

        public static int augment_health_regen = 2131427379;

        public static int augment_level = 2131427380;

        public static int augment_new_title = 2131427381;

        public static int augment_preview = 2131427382;

        public static int augment_sharpness = 2131427383;

        public static int augment_slot_upgrade = 2131427384;

        public static int augment_slots = 2131427385;

        public static int augment_slots_exceeded = 2131427386;

        public static int backup_count_augmented = 2131427387;

        public static int backup_count_builds = 2131427388;

        public static int backup_count_efa = 2131427389;

        public static int backup_count_inventory = 2131427390;

        public static int backup_count_searches = 2131427391;

        public static int backup_export = 2131427392;

        public static int backup_export_done = 2131427393;

        public static int backup_export_filename = 2131427394;

        public static int backup_import = 2131427395;

        public static int backup_import_done = 2131427396;

        public static int backup_import_message = 2131427397;

        public static int backup_import_title = 2131427398;

        public static int build_defense_resistances = 2131427399;

        public static int build_detail_title = 2131427400;

        public static int build_empty_slots = 2131427401;

        public static int build_overflow_skills = 2131427402;

        public static int build_save = 2131427403;

        public static int build_saved_adjust_message = 2131427404;

        public static int build_saved_title = 2131427405;

        public static int build_skill = 2131427406;

        public static int build_total = 2131427407;

        public static int builds_empty = 2131427408;

        public static int builds_favorites = 2131427409;

        public static int builds_title = 2131427410;

        public static int charms_max_level = 2131427418;

        public static int common_button_cancel = 2131428098;

        public static int common_button_confirm = 2131428099;

        public static int common_config = 2131427421;

        public static int common_custom = 2131427422;

        public static int common_efa = 2131427423;

        public static int common_found_count = 2131427424;

        public static int common_missing = 2131427426;

        public static int common_name = 2131427427;

        public static int common_name_taken = 2131427428;

        public static int common_no_config = 2131427429;

        public static int common_none = 2131427430;

        public static int common_not_set = 2131427431;

        public static int common_part = 2131427432;

        public static int common_saved = 2131427433;

        public static int common_selected = 2131427434;

        public static int common_selected_count = 2131427435;

        public static int common_settings = 2131427436;

        public static int common_slots = 2131427437;

        public static int common_untitled = 2131427438;

        public static int craft_forge = 2131427439;

        public static int craft_materials = 2131427440;

        public static int craft_no_recipe = 2131427441;

        public static int craft_recipe = 2131427442;

        public static int craft_upgrade = 2131427443;

        public static int craft_upgrade_from = 2131427444;

        public static int decoration_appraisal_chance_note = 2131427445;

        public static int decoration_appraisal_feystones = 2131427446;

        public static int decoration_appraisal_sources = 2131427447;

        public static int efa_adjust_all_uptimes = 2131428418;

        public static int efa_affinity = 2131427451;

        public static int efa_auto_with_handicraft = 2131427452;

        public static int efa_average = 2131427453;

        public static int efa_average_count = 2131427454;

        public static int efa_average_footer = 2131427455;

        public static int efa_base = 2131427456;

        public static int efa_compare_footer = 2131427457;

        public static int efa_config_about = 2131427458;

        public static int efa_config_compares = 2131427459;

        public static int efa_critical_element_factor = 2131427460;

        public static int efa_critical_element_multiplier = 2131427461;

        public static int efa_critical_factor = 2131427462;

        public static int efa_critical_multiplier = 2131427463;

        public static int efa_editor_title = 2131427464;

        public static int efa_effective_attack = 2131427465;

        public static int efa_effective_element = 2131427466;

        public static int efa_effective_raw = 2131427467;

        public static int efa_element_hitzone = 2131427468;

        public static int efa_element_multiplier = 2131427469;

        public static int efa_empty = 2131427470;

        public static int efa_flat = 2131427471;

        public static int efa_glossary = 2131427472;

        public static int efa_glossary_affinity_definition = 2131427473;

        public static int efa_glossary_critical_factor_description = 2131427474;

        public static int efa_glossary_critical_factor_formula = 2131427475;

        public static int efa_glossary_critical_multiplier_definition = 2131427476;

        public static int efa_glossary_effective_attack_description = 2131427477;

        public static int efa_glossary_effective_attack_formula = 2131427478;

        public static int efa_glossary_effective_element_description = 2131427479;

        public static int efa_glossary_effective_element_formula = 2131427480;

        public static int efa_glossary_effective_raw_description = 2131427481;

        public static int efa_glossary_effective_raw_formula = 2131427482;

        public static int efa_glossary_element_multiplier_definition = 2131427483;

        public static int efa_glossary_hitzone_definition = 2131427484;

        public static int efa_glossary_motion_value_definition = 2131427485;

        public static int efa_glossary_sharpness_definition = 2131427486;

        public static int efa_glossary_true_element_description = 2131427487;

        public static int efa_glossary_true_element_formula = 2131427488;

        public static int efa_glossary_true_raw_description = 2131427489;

        public static int efa_glossary_true_raw_formula = 2131427490;

        public static int efa_glossary_wound_bonus_definition = 2131427491;

        public static int efa_hitzone = 2131427492;

        public static int efa_hitzone_values = 2131427493;

        public static int efa_item_bonuses = 2131427494;

        public static int efa_monster = 2131427495;

        public static int efa_monster_hitzone = 2131427496;

        public static int efa_motion_value = 2131427497;

        public static int efa_motion_value_footer = 2131428416;

        public static int efa_multipliers = 2131427498;

        public static int efa_not_set = 2131427499;

        public static int efa_one_cart = 2131427500;

        public static int efa_peak = 2131427501;

        public static int efa_peak_auto = 2131427502;

        public static int efa_peak_footer = 2131427503;

        public static int efa_raw_element_multiplier = 2131427504;

        public static int efa_raw_hitzone = 2131427505;

        public static int efa_raw_motion_value = 2131427506;

        public static int efa_save_config = 2131427507;

        public static int efa_select_hitzone_message = 2131427508;

        public static int efa_select_motion_value_message = 2131427509;

        public static int efa_sharpness = 2131427510;

        public static int efa_sharpness_count_label = 2131427511;

        public static int efa_skill_uptimes = 2131427512;

        public static int efa_tenderized = 2131427513;

        public static int efa_terms = 2131427514;

        public static int efa_title = 2131427515;

        public static int efa_true_element = 2131427516;

        public static int efa_true_raw = 2131427517;

        public static int efa_two_carts = 2131427518;

        public static int efa_weapon_state = 2131428417;

        public static int efa_wound_bonus = 2131427519;

        public static int elderseal_average = 2131427520;

        public static int elderseal_high = 2131427521;

        public static int elderseal_low = 2131427522;

        public static int error_unexpected = 2131427523;

        public static int exclude_confirm_action = 2131427524;

        public static int exclude_confirm_message = 2131427525;

        public static int exclude_confirm_message_locked = 2131427526;

        public static int exclude_confirm_title = 2131427527;

        public static int hitzone_blunt = 2131427528;

        public static int hitzone_dragon = 2131427529;

        public static int hitzone_fire = 2131427530;

        public static int hitzone_ice = 2131427531;

        public static int hitzone_sever = 2131427532;

        public static int hitzone_shot = 2131427533;

        public static int hitzone_stun = 2131427534;

        public static int hitzone_thunder = 2131427535;

        public static int hitzone_water = 2131427536;

        public static int hunting_guides = 2131427537;

        public static int inventory_armor = 2131427540;

        public static int inventory_armor_sets = 2131427541;

        public static int inventory_augmented_weapons = 2131427542;

        public static int inventory_base = 2131427543;

        public static int inventory_base_not_found = 2131427544;

        public static int inventory_charm = 2131427545;

        public static int inventory_charms = 2131427546;

        public static int inventory_created_at = 2131427547;

        public static int inventory_decorations = 2131427548;

        public static int inventory_element = 2131427549;

        public static int inventory_filter_all = 2131427550;

        public static int inventory_filter_availability = 2131427551;

        public static int inventory_filter_available = 2131427552;

        public static int inventory_filter_elderseal = 2131427553;

        public static int inventory_filter_element = 2131427554;

        public static int inventory_filter_excluded = 2131427555;

        public static int inventory_filter_locked = 2131427556;

        public static int inventory_filter_no_element = 2131427557;

        public static int inventory_filter_owned = 2131427558;

        public static int inventory_filter_rank = 2131427559;

        public static int inventory_filter_rarity = 2131427560;

        public static int inventory_filter_type = 2131427561;

        public static int inventory_filter_unavailable = 2131427562;

        public static int inventory_filter_unlock_status = 2131427563;

        public static int inventory_filter_unlocked = 2131427564;

        public static int inventory_lock_all_armor_sets_title = 2131427565;

        public static int inventory_lock_all_done = 2131427566;

        public static int inventory_lock_all_message = 2131427567;

        public static int inventory_lock_all_title = 2131427568;

        public static int inventory_no_armor = 2131427569;

        public static int inventory_no_armor_pieces = 2131427570;

        public static int inventory_no_armor_sets = 2131427571;

        public static int inventory_no_augmented_weapons = 2131427572;

        public static int inventory_no_charms = 2131427573;

        public static int inventory_no_decorations = 2131427574;

        public static int inventory_no_weapons = 2131427575;

        public static int inventory_rarity = 2131427576;

        public static int inventory_search_placeholder = 2131427577;

        public static int inventory_search_uses_unlocked = 2131427578;

        public static int inventory_slot_number = 2131427579;

        public static int inventory_unlock_all_done = 2131427580;

        public static int inventory_unlock_all_message = 2131427581;

        public static int inventory_unlock_all_title = 2131427582;

        public static int inventory_weapon = 2131427583;

        public static int inventory_weapon_type = 2131427584;

        public static int inventory_weapons = 2131427585;

        public static int level_full = 2131427586;

        public static int level_short = 2131427587;

        public static int list_overlay_no_matches = 2131428096;

        public static int list_overlay_no_results_for = 2131428097;

        public static int material_appraisal = 2131427654;

        public static int material_category_ammo = 2131427655;

        public static int material_category_items = 2131427656;

        public static int material_category_misc = 2131427657;

        public static int material_combination = 2131427658;

        public static int material_event = 2131427659;

        public static int material_filter_category = 2131427660;

        public static int material_filter_source = 2131427661;

        public static int material_gathering = 2131427662;

        public static int material_hunting = 2131427663;

        public static int material_monsters = 2131427664;

        public static int material_no_sources = 2131427665;

        public static int material_price = 2131427666;

        public static int material_shop = 2131427667;

        public static int material_source_monster = 2131427668;

        public static int material_source_quest = 2131427669;

        public static int monster_abnormal_status_section = 2131427670;

        public static int monster_browser_title = 2131427671;

        public static int monster_fight_section = 2131427672;

        public static int monster_filter_species = 2131427673;

        public static int monster_hitzones_section = 2131427674;

        public static int motion_values_description = 2131428336;

        public static int motion_values_title = 2131427675;

        public static int picker_select_armor = 2131427689;

        public static int picker_select_charm = 2131427690;

        public static int picker_select_weapon = 2131427691;

        public static int pieces_count = 2131427692;

        public static int recommended_skill_comfort = 2131427695;

        public static int recommended_skill_core_attack = 2131427696;

        public static int recommended_skill_core_defense = 2131427697;

        public static int recommended_skill_sharpness = 2131427698;

        public static int recommended_skill_situational = 2131427699;

        public static int recommended_skill_styles = 2131427700;

        public static int recommended_skill_this_hunt = 2131427701;

        public static int search_choose_build = 2131427702;

        public static int search_empty_slots_footer = 2131427703;

        public static int search_empty_slots_optional = 2131427704;

        public static int search_exclusions = 2131427705;

        public static int search_exclusions_footer = 2131427706;

        public static int search_how_to_search = 2131427707;

        public static int search_manual_locks = 2131427708;

        public static int search_manual_locks_footer = 2131427709;

        public static int search_manual_locks_optional = 2131427710;

        public static int search_new_from_build = 2131427711;

        public static int search_no_builds_found = 2131427712;

        public static int search_no_results = 2131427713;

        public static int search_no_saved_searches = 2131427714;

        public static int search_placeholder = 2131427715;

        public static int search_resistance_requirements = 2131427716;

        public static int search_resistances = 2131427717;

        public static int search_result_limit = 2131427718;

        public static int search_results = 2131427719;

        public static int search_running = 2131427720;

        public static int search_save_search = 2131427721;

        public static int search_saved_searches = 2131427722;

        public static int search_settings = 2131427723;

        public static int search_skill_presets = 2131427724;

        public static int search_skill_presets_empty = 2131427725;

        public static int search_start_new_message = 2131427726;

        public static int search_start_new_title = 2131427727;

        public static int search_target_skills = 2131427728;

        public static int search_title = 2131427729;

        public static int search_tutorial_efa_config = 2131427730;

        public static int search_tutorial_inventory = 2131427731;

        public static int search_tutorial_manual_locks = 2131427732;

        public static int search_tutorial_resistance = 2131427733;

        public static int search_tutorial_target_skills = 2131427734;

        public static int search_tutorial_weapon_type = 2131427735;

        public static int search_weapon_type = 2131427736;

        public static int settings_check_for_updates = 2131427738;

        public static int settings_current_version = 2131427739;

        public static int settings_download_update = 2131427740;

        public static int settings_latest_changes = 2131427741;

        public static int settings_up_to_date = 2131428192;

        public static int settings_update_available_message = 2131427742;

        public static int settings_update_available_title = 2131427743;

        public static int settings_update_check_failed = 2131427744;

        public static int settings_update_later = 2131427745;

        public static int settings_update_open_failed = 2131427746;

        public static int settings_version = 2131427747;

        public static int share_build_read_only = 2131428256;

        public static int share_decorations_count = 2131427748;

        public static int share_import = 2131427749;

        public static int share_import_build = 2131427750;

        public static int share_import_search = 2131427751;

        public static int share_link_text = 2131427752;

        public static int share_link_text_unnamed = 2131427753;

        public static int share_missing_equipment = 2131427754;

        public static int share_save_as = 2131427755;

        public static int share_wrong_app = 2131427756;

        public static int sharpness_handicraft = 2131427757;

        public static int sharpness_tier_blue = 2131427758;

        public static int sharpness_tier_green = 2131427759;

        public static int sharpness_tier_orange = 2131427760;

        public static int sharpness_tier_purple = 2131427761;

        public static int sharpness_tier_red = 2131427762;

        public static int sharpness_tier_white = 2131427763;

        public static int sharpness_tier_yellow = 2131427764;

        public static int silent_seal_not_ready = 2131428385;

        public static int skill_detail_armor_sets = 2131427765;

        public static int skill_detail_levels = 2131427766;

        public static int skill_detail_no_bonus = 2131427767;

        public static int skill_detail_no_skill = 2131427768;

        public static int skill_detail_pieces = 2131427769;

        public static int skill_detail_set_bonuses = 2131427770;

        public static int skill_detail_set_totals = 2131427771;

        public static int skill_filter_all = 2131427772;

        public static int skill_filter_armor = 2131427773;

        public static int skill_filter_group = 2131427774;

        public static int skill_filter_level = 2131427775;

        public static int skill_filter_set = 2131427776;

        public static int skill_filter_type = 2131427777;

        public static int skill_filter_weapon = 2131427778;

        public static int skill_secret_level_requires = 2131427779;

        public static int skills_display_levels = 2131427780;

        public static int skills_empty = 2131427781;

        public static int skills_favorites = 2131427782;

        public static int skills_favorites_only = 2131427783;

        public static int skills_recommended = 2131427784;

        public static int skills_title = 2131427785;

        public static int slot_level_short = 2131427786;

        public static int sort_defense = 2131427788;

        public static int sort_dragon_resistance = 2131427789;

        public static int sort_extra_skill_levels = 2131427790;

        public static int sort_fire_resistance = 2131427791;

        public static int sort_ice_resistance = 2131427792;

        public static int sort_lowest_resistance = 2131427793;

        public static int sort_thunder_resistance = 2131427794;

        public static int sort_water_resistance = 2131427795;

        public static int tab_builds = 2131427802;

        public static int tab_efa = 2131427803;

        public static int tab_inventory = 2131427804;

        public static int tab_search = 2131427805;

        public static int tab_skills = 2131427806;

        public static int times_count = 2131427808;

        public static int weapon_coatings = 2131427811;

        public static int weapon_kinsect = 2131427812;

        public static int weapon_not_found = 2131427813;

        public static int weapon_notes = 2131427814;

        public static int weapon_phial = 2131427815;

        public static int weapon_shelling = 2131427816;

        public static int weapon_special_ammo = 2131427817;

        public static int weapon_stats = 2131427818;

        private string() {
        }
    }

    public static final class style {

        public static int Theme_RedGaugeWorld = 2131492874;

        private style() {
        }
    }

    public static final class xml {

        public static int backup_rules = 2131623936;

        public static int data_extraction_rules = 2131623937;

        private xml() {
        }
    }
}
