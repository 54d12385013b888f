/*
 * Wires the app's object graph for Hilt as a tree of components. The root singleton component
 * holds lazily created, once-per-root instances of the app and game databases, the repositories
 * built on them, shared preferences, the backup service, the search engine, the inventory seeder
 * and the update checker. Child components sit beneath it in a fixed order: activity-retained,
 * then activity, then fragment, view or view-inside-fragment; view-model components hang under
 * activity-retained and service components hang under the root. Each child keeps references to its
 * ancestors so it can reach singleton bindings. A ViewModel is built by a per-ViewModel component
 * whose 48 switch-based providers call constructors with the current SavedStateHandle and shared
 * singletons. Components must be created top-down, and the root cannot be built without an
 * ApplicationContextModule.
 */
package com.mivono.redgaugeworld;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.mivono.redgaugeworld.data.backup.BackupService;
import com.mivono.redgaugeworld.data.game.GameDatabase;
import com.mivono.redgaugeworld.data.local.AppDatabase;
import com.mivono.redgaugeworld.data.local.dao.AugmentedWeaponDao;
import com.mivono.redgaugeworld.data.local.dao.BuildDao;
import com.mivono.redgaugeworld.data.local.dao.EFAConfigDao;
import com.mivono.redgaugeworld.data.local.dao.FavoriteDao;
import com.mivono.redgaugeworld.data.local.dao.InventoryDao;
import com.mivono.redgaugeworld.data.local.dao.SearchDao;
import com.mivono.redgaugeworld.data.repository.AppPreferencesRepository;
import com.mivono.redgaugeworld.data.repository.AugmentedWeaponRepository;
import com.mivono.redgaugeworld.data.repository.BuildRepository;
import com.mivono.redgaugeworld.data.repository.EFAConfigRepository;
import com.mivono.redgaugeworld.data.repository.FavoriteRepository;
import com.mivono.redgaugeworld.data.repository.InventoryRepository;
import com.mivono.redgaugeworld.data.repository.SearchRepository;
import com.mivono.redgaugeworld.data.update.AppUpdateChecker;
import com.mivono.redgaugeworld.data.update.AppUpdateRepository;
import com.mivono.redgaugeworld.data.update.AppUpdateRepositoryImpl;
import com.mivono.redgaugeworld.di.DatabaseModule_ProvideAppDatabaseFactory;
import com.mivono.redgaugeworld.di.DatabaseModule_ProvideAugmentedWeaponDaoFactory;
import com.mivono.redgaugeworld.di.DatabaseModule_ProvideBuildDaoFactory;
import com.mivono.redgaugeworld.di.DatabaseModule_ProvideEFAConfigDaoFactory;
import com.mivono.redgaugeworld.di.DatabaseModule_ProvideFavoriteDaoFactory;
import com.mivono.redgaugeworld.di.DatabaseModule_ProvideGameDatabaseFactory;
import com.mivono.redgaugeworld.di.DatabaseModule_ProvideInventoryDaoFactory;
import com.mivono.redgaugeworld.di.DatabaseModule_ProvideSearchDaoFactory;
import com.mivono.redgaugeworld.di.RepositoryModule_ProvideAppPreferencesRepositoryFactory;
import com.mivono.redgaugeworld.di.RepositoryModule_ProvideAppUpdateRepositoryFactory;
import com.mivono.redgaugeworld.di.RepositoryModule_ProvideAugmentedWeaponRepositoryFactory;
import com.mivono.redgaugeworld.di.RepositoryModule_ProvideBuildRepositoryFactory;
import com.mivono.redgaugeworld.di.RepositoryModule_ProvideEFAConfigRepositoryFactory;
import com.mivono.redgaugeworld.di.RepositoryModule_ProvideFavoriteRepositoryFactory;
import com.mivono.redgaugeworld.di.RepositoryModule_ProvideInventoryRepositoryFactory;
import com.mivono.redgaugeworld.di.RepositoryModule_ProvideInventorySeederFactory;
import com.mivono.redgaugeworld.di.RepositoryModule_ProvideSearchEngineFactory;
import com.mivono.redgaugeworld.di.RepositoryModule_ProvideSearchRepositoryFactory;
import com.mivono.redgaugeworld.di.RepositoryModule_ProvideSharedPreferencesFactory;
import com.mivono.redgaugeworld.engine.InventorySeeder;
import com.mivono.redgaugeworld.engine.SearchEngine;
import com.mivono.redgaugeworld.ui.build.BuildDetailViewModel;
import com.mivono.redgaugeworld.ui.build.BuildDetailViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.build.BuildDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.build.BuildDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.build.BuildEFADetailViewModel;
import com.mivono.redgaugeworld.ui.build.BuildEFADetailViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.build.BuildEFADetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.build.BuildEFADetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.build.BuildListViewModel;
import com.mivono.redgaugeworld.ui.build.BuildListViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.build.BuildListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.build.BuildListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.efa.EFAConfigEditorViewModel;
import com.mivono.redgaugeworld.ui.efa.EFAConfigEditorViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.efa.EFAConfigEditorViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.efa.EFAConfigEditorViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.efa.EFAConfigListViewModel;
import com.mivono.redgaugeworld.ui.efa.EFAConfigListViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.efa.EFAConfigListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.efa.EFAConfigListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.efa.EFAGlossaryViewModel;
import com.mivono.redgaugeworld.ui.efa.EFAGlossaryViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.efa.EFAGlossaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.efa.EFAGlossaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.efa.MonsterPartPickerViewModel;
import com.mivono.redgaugeworld.ui.efa.MonsterPartPickerViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.efa.MonsterPartPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.efa.MonsterPartPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.efa.MotionValuePickerViewModel;
import com.mivono.redgaugeworld.ui.efa.MotionValuePickerViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.efa.MotionValuePickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.efa.MotionValuePickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.efa.PartPickerRouteViewModel;
import com.mivono.redgaugeworld.ui.efa.PartPickerRouteViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.efa.PartPickerRouteViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.efa.PartPickerRouteViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.efa.SharpnessPickerViewModel;
import com.mivono.redgaugeworld.ui.efa.SharpnessPickerViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.efa.SharpnessPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.efa.SharpnessPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.hunting.MotionValueBrowserViewModel;
import com.mivono.redgaugeworld.ui.hunting.MotionValueBrowserViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.hunting.MotionValueBrowserViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.hunting.MotionValueBrowserViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.inventory.ArmorSetDetailViewModel;
import com.mivono.redgaugeworld.ui.inventory.ArmorSetDetailViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.inventory.ArmorSetDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.inventory.ArmorSetDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.inventory.ArmorSetListViewModel;
import com.mivono.redgaugeworld.ui.inventory.ArmorSetListViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.inventory.ArmorSetListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.inventory.ArmorSetListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.inventory.AugmentedWeaponEditorViewModel;
import com.mivono.redgaugeworld.ui.inventory.AugmentedWeaponEditorViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.inventory.AugmentedWeaponEditorViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.inventory.AugmentedWeaponEditorViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.inventory.AugmentedWeaponListViewModel;
import com.mivono.redgaugeworld.ui.inventory.AugmentedWeaponListViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.inventory.AugmentedWeaponListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.inventory.AugmentedWeaponListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.inventory.BackupViewModel;
import com.mivono.redgaugeworld.ui.inventory.BackupViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.inventory.BackupViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.inventory.BackupViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.inventory.CharmListViewModel;
import com.mivono.redgaugeworld.ui.inventory.CharmListViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.inventory.CharmListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.inventory.CharmListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.inventory.DecorationListViewModel;
import com.mivono.redgaugeworld.ui.inventory.DecorationListViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.inventory.DecorationListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.inventory.DecorationListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.inventory.InventoryActionsViewModel;
import com.mivono.redgaugeworld.ui.inventory.InventoryActionsViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.inventory.InventoryActionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.inventory.InventoryActionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.inventory.InventorySearchViewModel;
import com.mivono.redgaugeworld.ui.inventory.InventorySearchViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.inventory.InventorySearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.inventory.InventorySearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.inventory.WeaponDetailViewModel;
import com.mivono.redgaugeworld.ui.inventory.WeaponDetailViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.inventory.WeaponDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.inventory.WeaponDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.inventory.WeaponListViewModel;
import com.mivono.redgaugeworld.ui.inventory.WeaponListViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.inventory.WeaponListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.inventory.WeaponListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.materials.AugmentMaterialsViewModel;
import com.mivono.redgaugeworld.ui.materials.AugmentMaterialsViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.materials.AugmentMaterialsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.materials.AugmentMaterialsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.materials.CraftDetailViewModel;
import com.mivono.redgaugeworld.ui.materials.CraftDetailViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.materials.CraftDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.materials.CraftDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.materials.DecorationAppraisalViewModel;
import com.mivono.redgaugeworld.ui.materials.DecorationAppraisalViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.materials.DecorationAppraisalViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.materials.DecorationAppraisalViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.materials.FeystoneAppraisalViewModel;
import com.mivono.redgaugeworld.ui.materials.FeystoneAppraisalViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.materials.FeystoneAppraisalViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.materials.FeystoneAppraisalViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.materials.MaterialDetailViewModel;
import com.mivono.redgaugeworld.ui.materials.MaterialDetailViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.materials.MaterialDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.materials.MaterialDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.materials.MaterialListViewModel;
import com.mivono.redgaugeworld.ui.materials.MaterialListViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.materials.MaterialListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.materials.MaterialListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.monster.MonsterBrowserDetailViewModel;
import com.mivono.redgaugeworld.ui.monster.MonsterBrowserDetailViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.monster.MonsterBrowserDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.monster.MonsterBrowserDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.monster.MonsterBrowserViewModel;
import com.mivono.redgaugeworld.ui.monster.MonsterBrowserViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.monster.MonsterBrowserViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.monster.MonsterBrowserViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.picker.ArmorPickerViewModel;
import com.mivono.redgaugeworld.ui.picker.ArmorPickerViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.picker.ArmorPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.picker.ArmorPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.picker.CharmPickerViewModel;
import com.mivono.redgaugeworld.ui.picker.CharmPickerViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.picker.CharmPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.picker.CharmPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.picker.SkillLevelPickerViewModel;
import com.mivono.redgaugeworld.ui.picker.SkillLevelPickerViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.picker.SkillLevelPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.picker.SkillLevelPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.picker.SkillPresetPickerViewModel;
import com.mivono.redgaugeworld.ui.picker.SkillPresetPickerViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.picker.SkillPresetPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.picker.SkillPresetPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.picker.WeaponPickerViewModel;
import com.mivono.redgaugeworld.ui.picker.WeaponPickerViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.picker.WeaponPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.picker.WeaponPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.search.BuildSearchPickerViewModel;
import com.mivono.redgaugeworld.ui.search.BuildSearchPickerViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.search.BuildSearchPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.search.BuildSearchPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.search.EFAConfigPickerViewModel;
import com.mivono.redgaugeworld.ui.search.EFAConfigPickerViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.search.EFAConfigPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.search.EFAConfigPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.search.EFADetailViewModel;
import com.mivono.redgaugeworld.ui.search.EFADetailViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.search.EFADetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.search.EFADetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.search.LoadoutDetailViewModel;
import com.mivono.redgaugeworld.ui.search.LoadoutDetailViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.search.LoadoutDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.search.LoadoutDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.search.LoadoutListViewModel;
import com.mivono.redgaugeworld.ui.search.LoadoutListViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.search.LoadoutListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.search.LoadoutListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.search.SavedSearchListViewModel;
import com.mivono.redgaugeworld.ui.search.SavedSearchListViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.search.SavedSearchListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.search.SavedSearchListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.search.SearchViewModel;
import com.mivono.redgaugeworld.ui.search.SearchViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.search.SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.search.SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.settings.SettingsViewModel;
import com.mivono.redgaugeworld.ui.settings.SettingsViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.settings.SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.settings.SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.share.ImportShareViewModel;
import com.mivono.redgaugeworld.ui.share.ImportShareViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.share.ImportShareViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.share.ImportShareViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.skills.SetBonusDetailViewModel;
import com.mivono.redgaugeworld.ui.skills.SetBonusDetailViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.skills.SetBonusDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.skills.SetBonusDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.skills.SkillDetailViewModel;
import com.mivono.redgaugeworld.ui.skills.SkillDetailViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.skills.SkillDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.skills.SkillDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.skills.SkillListViewModel;
import com.mivono.redgaugeworld.ui.skills.SkillListViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.skills.SkillListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.skills.SkillListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.redgaugeworld.ui.update.UpdatePromptViewModel;
import com.mivono.redgaugeworld.ui.update.UpdatePromptViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.update.UpdatePromptViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.redgaugeworld.ui.update.UpdatePromptViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Entry point of the graph. The class holds no state, and with its private constructor, builder()
 * is the only way to start a component tree.
 */
public final class DaggerRedGaugeWorldApp_HiltComponents_SingletonC {
  private DaggerRedGaugeWorldApp_HiltComponents_SingletonC() {
  }

  /**
   * Returns a fresh, empty Builder on every call; the caller must supply the application context
   * module before build() succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single module the root needs. Nothing stops build() from being called twice, and
   * each call yields an independent SingletonCImpl with its own memoized databases and
   * repositories, so two roots would never share instances.
   */
  public static final class Builder {
    /**
     * Stays null until applicationContextModule() is called; build() refuses to go on while it is
     * null.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull rejects a null module at once with a NullPointerException, so the failure
      // points at the bad argument rather than surfacing later in build().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public RedGaugeWorldApp_HiltComponents.SingletonC build() {
      // Throws IllegalStateException naming ApplicationContextModule if the setter was never
      // called, so a root without a context source cannot exist.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Constructing SingletonCImpl only creates provider wrappers; no database, preference file
      // or repository is opened until something first calls get() on its provider.
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Builds the activity-retained child of one root. The root reference is fixed when
   * retainedComponentBuilder() hands out this builder; the SavedStateHandleHolder is the only
   * input the caller still has to supply.
   */
  private static final class ActivityRetainedCBuilder implements RedGaugeWorldApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Null until savedStateHandleHolder() is called, which is what build() checks before
     * constructing the component.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder fails here with NullPointerException; calling the setter again replaces the
      // earlier holder, and only the last one reaches build().
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public RedGaugeWorldApp_HiltComponents.ActivityRetainedC build() {
      // Fails with IllegalStateException if the holder was never supplied.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // Each build() returns a new ActivityRetainedCImpl, so every retained component memoizes its
      // own ActivityRetainedLifecycle rather than sharing one.
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Creates activity components beneath one retained component. Both ancestors are captured when
   * activityComponentBuilder() creates this builder, and the Activity is the only required input.
   */
  private static final class ActivityCBuilder implements RedGaugeWorldApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Holds the last Activity passed to activity(); build() requires it to be set.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Null is rejected immediately; a second call overwrites the stored Activity.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public RedGaugeWorldApp_HiltComponents.ActivityC build() {
      // Fails with IllegalStateException if activity() was never called on this builder.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Creates fragment components under a specific activity component. It carries all three
   * ancestors so that fragment components and their view children can still reach singleton,
   * retained and activity-level objects.
   */
  private static final class FragmentCBuilder implements RedGaugeWorldApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Set by fragment(); build() refuses to run while it is null.
     */
    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public RedGaugeWorldApp_HiltComponents.FragmentC build() {
      // A missing Fragment is reported here as IllegalStateException; a null Fragment was already
      // rejected earlier by fragment().
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Every build() makes a new FragmentCImpl, even for the same Fragment, because nothing here
      // caches components.
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Creates components for views that live inside a fragment, so it needs the full chain of four
   * ancestors ending with the owning FragmentCImpl.
   */
  private static final class ViewWithFragmentCBuilder implements RedGaugeWorldApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Null views are rejected; a repeated call replaces the earlier View.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public RedGaugeWorldApp_HiltComponents.ViewWithFragmentC build() {
      // Requires view() to have been called before the component can be built.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Counterpart for views attached directly to an activity; the chain of ancestors stops at the
   * activity component and includes no fragment.
   */
  private static final class ViewCBuilder implements RedGaugeWorldApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public RedGaugeWorldApp_HiltComponents.ViewC build() {
      // Fails with IllegalStateException when no View was supplied.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Assembles the per-ViewModel component. It is rooted at the activity-retained component rather
   * than the activity, so ViewModels built through it can use singleton bindings but never receive
   * objects tied to one Activity instance.
   */
  private static final class ViewModelCBuilder implements RedGaugeWorldApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Set by savedStateHandle(); the resulting component passes this same handle to every
     * ViewModel constructor that takes one.
     */
    private SavedStateHandle savedStateHandle;

    /**
     * Set by viewModelLifecycle(); build() insists on it alongside the handle.
     */
    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null handles are rejected at once; the stored handle is replaced by any later call.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public RedGaugeWorldApp_HiltComponents.ViewModelC build() {
      // Both inputs are mandatory and are checked in this order, so when both are missing the
      // error names SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build() produces a new ViewModelCImpl with 48 new provider objects, all bound to this
      // handle.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Creates service components directly under the root with no activity ancestors, so a service
   * can only reach singleton-level bindings.
   */
  private static final class ServiceCBuilder implements RedGaugeWorldApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public RedGaugeWorldApp_HiltComponents.ServiceC build() {
      // Rejects build() with IllegalStateException when service() was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Component for views inside a fragment; it holds its four ancestor references and declares no
   * bindings and no child builders of its own.
   */
  private static final class ViewWithFragmentCImpl extends RedGaugeWorldApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Self-reference set by a field initializer, which runs before the constructor body, following
     * the same pattern the other components use to hand themselves to providers and builders.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Fragment-level component. It adds no bindings of its own, delegates ViewModel factory creation
   * up to its activity component, and can create view-inside-fragment children.
   */
  private static final class FragmentCImpl extends RedGaugeWorldApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Because field initializers run before the constructor body, fragmentCImpl already equals
     * this when viewWithFragmentComponentBuilder() passes it to a child builder.
     */
    private final FragmentCImpl fragmentCImpl = this;

    FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegating to the activity component means fragment ViewModels resolve against the same 48
      // ViewModel keys and the same activity-retained parent as activity ViewModels do, so a
      // fragment gains no extra ViewModel bindings.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Each call returns a new builder tied to this fragment and all its ancestors; nothing is
      // cached between calls.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Component for views attached straight to an activity; it keeps three ancestor references and
   * has no bindings or child builders.
   */
  private static final class ViewCImpl extends RedGaugeWorldApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Per-ViewModel component holding the SavedStateHandle and one SwitchingProvider per ViewModel
   * class, 48 in all. The providers are not wrapped in DoubleCheck, so every get() constructs a
   * new ViewModel; any reuse of a ViewModel instance must come from whoever calls get(). Singleton
   * dependencies are read from the root through singletonCImpl at the moment each ViewModel is
   * constructed.
   */
  private static final class ViewModelCImpl extends RedGaugeWorldApp_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Read by SwitchingProvider.get() when a ViewModel is constructed, so every ViewModel made by
     * this component receives the same handle instance.
     */
    private final SavedStateHandle savedStateHandle;

    /**
     * initialize() and initialize2() pass viewModelCImpl to every provider; the field initializer
     * guarantees it is already set when they run from the constructor.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Package-private provider fields filled in by initialize() and initialize2(); each is later
     * paired with its class-name key in the map built for getHiltViewModelMap().
     */
    Provider<ArmorPickerViewModel> armorPickerViewModelProvider;

    Provider<ArmorSetDetailViewModel> armorSetDetailViewModelProvider;

    Provider<ArmorSetListViewModel> armorSetListViewModelProvider;

    Provider<AugmentMaterialsViewModel> augmentMaterialsViewModelProvider;

    Provider<AugmentedWeaponEditorViewModel> augmentedWeaponEditorViewModelProvider;

    Provider<AugmentedWeaponListViewModel> augmentedWeaponListViewModelProvider;

    Provider<BackupViewModel> backupViewModelProvider;

    Provider<BuildDetailViewModel> buildDetailViewModelProvider;

    Provider<BuildEFADetailViewModel> buildEFADetailViewModelProvider;

    Provider<BuildListViewModel> buildListViewModelProvider;

    Provider<BuildSearchPickerViewModel> buildSearchPickerViewModelProvider;

    Provider<CharmListViewModel> charmListViewModelProvider;

    Provider<CharmPickerViewModel> charmPickerViewModelProvider;

    Provider<CraftDetailViewModel> craftDetailViewModelProvider;

    Provider<DecorationAppraisalViewModel> decorationAppraisalViewModelProvider;

    Provider<DecorationListViewModel> decorationListViewModelProvider;

    Provider<EFAConfigEditorViewModel> eFAConfigEditorViewModelProvider;

    Provider<EFAConfigListViewModel> eFAConfigListViewModelProvider;

    Provider<EFAConfigPickerViewModel> eFAConfigPickerViewModelProvider;

    Provider<EFADetailViewModel> eFADetailViewModelProvider;

    Provider<EFAGlossaryViewModel> eFAGlossaryViewModelProvider;

    Provider<FeystoneAppraisalViewModel> feystoneAppraisalViewModelProvider;

    Provider<ImportShareViewModel> importShareViewModelProvider;

    Provider<InventoryActionsViewModel> inventoryActionsViewModelProvider;

    Provider<InventorySearchViewModel> inventorySearchViewModelProvider;

    Provider<LoadoutDetailViewModel> loadoutDetailViewModelProvider;

    Provider<LoadoutListViewModel> loadoutListViewModelProvider;

    Provider<MaterialDetailViewModel> materialDetailViewModelProvider;

    Provider<MaterialListViewModel> materialListViewModelProvider;

    Provider<MonsterBrowserDetailViewModel> monsterBrowserDetailViewModelProvider;

    Provider<MonsterBrowserViewModel> monsterBrowserViewModelProvider;

    Provider<MonsterPartPickerViewModel> monsterPartPickerViewModelProvider;

    Provider<MotionValueBrowserViewModel> motionValueBrowserViewModelProvider;

    Provider<MotionValuePickerViewModel> motionValuePickerViewModelProvider;

    Provider<PartPickerRouteViewModel> partPickerRouteViewModelProvider;

    Provider<SavedSearchListViewModel> savedSearchListViewModelProvider;

    Provider<SearchViewModel> searchViewModelProvider;

    Provider<SetBonusDetailViewModel> setBonusDetailViewModelProvider;

    Provider<SettingsViewModel> settingsViewModelProvider;

    Provider<SharpnessPickerViewModel> sharpnessPickerViewModelProvider;

    Provider<SkillDetailViewModel> skillDetailViewModelProvider;

    Provider<SkillLevelPickerViewModel> skillLevelPickerViewModelProvider;

    Provider<SkillListViewModel> skillListViewModelProvider;

    Provider<SkillPresetPickerViewModel> skillPresetPickerViewModelProvider;

    Provider<UpdatePromptViewModel> updatePromptViewModelProvider;

    Provider<WeaponDetailViewModel> weaponDetailViewModelProvider;

    Provider<WeaponListViewModel> weaponListViewModelProvider;

    /**
     * Last of the 48 providers, with id 47. Adding a ViewModel takes four coordinated edits: a new
     * field, an id assignment, a switch case in SwitchingProvider.get(), and entries in both this
     * component's provider map and the activity component's key map.
     */
    Provider<WeaponPickerViewModel> weaponPickerViewModelProvider;

    /**
     * Stores the handle before calling the two initialize methods, which between them assign every
     * provider field: ids 0 to 24, then 25 to 47.
     */
    ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      // The split across two methods only divides the assignments; the order has no effect because
      // no provider's get() is called during construction.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      initialize2(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Builds a raw map from class-name keys to providers with capacity 48, the exact number of
     * entries put. Because the map is raw, a provider stored under another ViewModel's key would
     * compile, so each BindsModule key must stay paired with the provider field of the same
     * ViewModel.
     */
    Map hiltViewModelMapMapOfClassOfObjectAndProviderOfViewModelBuilder() {
      MapBuilder builder = MapBuilder.newMapBuilder(48);
      builder.put(ArmorPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, armorPickerViewModelProvider);
      builder.put(ArmorSetDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, armorSetDetailViewModelProvider);
      builder.put(ArmorSetListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, armorSetListViewModelProvider);
      builder.put(AugmentMaterialsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, augmentMaterialsViewModelProvider);
      builder.put(AugmentedWeaponEditorViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, augmentedWeaponEditorViewModelProvider);
      builder.put(AugmentedWeaponListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, augmentedWeaponListViewModelProvider);
      builder.put(BackupViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, backupViewModelProvider);
      builder.put(BuildDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, buildDetailViewModelProvider);
      builder.put(BuildEFADetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, buildEFADetailViewModelProvider);
      builder.put(BuildListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, buildListViewModelProvider);
      builder.put(BuildSearchPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, buildSearchPickerViewModelProvider);
      builder.put(CharmListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, charmListViewModelProvider);
      builder.put(CharmPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, charmPickerViewModelProvider);
      builder.put(CraftDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, craftDetailViewModelProvider);
      builder.put(DecorationAppraisalViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, decorationAppraisalViewModelProvider);
      builder.put(DecorationListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, decorationListViewModelProvider);
      builder.put(EFAConfigEditorViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, eFAConfigEditorViewModelProvider);
      builder.put(EFAConfigListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, eFAConfigListViewModelProvider);
      builder.put(EFAConfigPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, eFAConfigPickerViewModelProvider);
      builder.put(EFADetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, eFADetailViewModelProvider);
      builder.put(EFAGlossaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, eFAGlossaryViewModelProvider);
      builder.put(FeystoneAppraisalViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, feystoneAppraisalViewModelProvider);
      builder.put(ImportShareViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, importShareViewModelProvider);
      builder.put(InventoryActionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, inventoryActionsViewModelProvider);
      builder.put(InventorySearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, inventorySearchViewModelProvider);
      builder.put(LoadoutDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, loadoutDetailViewModelProvider);
      builder.put(LoadoutListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, loadoutListViewModelProvider);
      builder.put(MaterialDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, materialDetailViewModelProvider);
      builder.put(MaterialListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, materialListViewModelProvider);
      builder.put(MonsterBrowserDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, monsterBrowserDetailViewModelProvider);
      builder.put(MonsterBrowserViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, monsterBrowserViewModelProvider);
      builder.put(MonsterPartPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, monsterPartPickerViewModelProvider);
      builder.put(MotionValueBrowserViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, motionValueBrowserViewModelProvider);
      builder.put(MotionValuePickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, motionValuePickerViewModelProvider);
      builder.put(PartPickerRouteViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, partPickerRouteViewModelProvider);
      builder.put(SavedSearchListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, savedSearchListViewModelProvider);
      builder.put(SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, searchViewModelProvider);
      builder.put(SetBonusDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, setBonusDetailViewModelProvider);
      builder.put(SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, settingsViewModelProvider);
      builder.put(SharpnessPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, sharpnessPickerViewModelProvider);
      builder.put(SkillDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, skillDetailViewModelProvider);
      builder.put(SkillLevelPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, skillLevelPickerViewModelProvider);
      builder.put(SkillListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, skillListViewModelProvider);
      builder.put(SkillPresetPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, skillPresetPickerViewModelProvider);
      builder.put(UpdatePromptViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, updatePromptViewModelProvider);
      builder.put(WeaponDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, weaponDetailViewModelProvider);
      builder.put(WeaponListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, weaponListViewModelProvider);
      builder.put(WeaponPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, weaponPickerViewModelProvider);
      // Dagger's MapBuilder returns an unmodifiable view of the entries added, so callers cannot
      // add or remove ViewModel bindings at runtime.
      return builder.build();
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.<Class<?>, Object>emptyMap();
    }

    /**
     * Creates providers only; no ViewModel is built here. Each id must match the switch case that
     * constructs the same type: for example, id 0 reaches case 0 and builds ArmorPickerViewModel,
     * and id 24 builds InventorySearchViewModel.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.armorPickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.armorSetDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.armorSetListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.augmentMaterialsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.augmentedWeaponEditorViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.augmentedWeaponListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.backupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.buildDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.buildEFADetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.buildListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.buildSearchPickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.charmListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.charmPickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.craftDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.decorationAppraisalViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.decorationListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.eFAConfigEditorViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.eFAConfigListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.eFAConfigPickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.eFADetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.eFAGlossaryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.feystoneAppraisalViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.importShareViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.inventoryActionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.inventorySearchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    /**
     * Continues with ids 25 to 47 in the same alphabetical order the maps use, so id 25 is
     * LoadoutDetailViewModel and id 47 is WeaponPickerViewModel.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.loadoutDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.loadoutListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.materialDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.materialListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.monsterBrowserDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.monsterBrowserViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.monsterPartPickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.motionValueBrowserViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.motionValuePickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.partPickerRouteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.savedSearchListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.setBonusDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.sharpnessPickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.skillDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.skillLevelPickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.skillListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.skillPresetPickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.updatePromptViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.weaponDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.weaponListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
      this.weaponPickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 47);
    }

    /**
     * Rebuilds the 48-entry key-to-provider map on each call but reuses the provider fields, so no
     * ViewModel exists until someone calls get() on a provider taken from the map. LazyClassKeyMap
     * lets callers look entries up by Class even though the keys are stored as class-name strings.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(hiltViewModelMapMapOfClassOfObjectAndProviderOfViewModelBuilder());
    }

    /**
     * One class serves all 48 ViewModel factories: the int id chooses which constructor get()
     * calls. It captures the root and this ViewModel component so it reads singleton providers and
     * the SavedStateHandle only when get() runs, not when the provider is created.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction. Only 0 through 47 have a case; any other value makes get() throw
       * AssertionError.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Worked trace for id 44: the call reaches case 44, which calls
        // appUpdateCheckerProvider.get() on the root. On first use that builds AppUpdateChecker
        // (root id 15), which asks for AppUpdateRepository (id 13), which asks for
        // AppUpdateRepositoryImpl (id 14) built from the application context. A second
        // UpdatePromptViewModel then reuses all three memoized objects, and only the ViewModel
        // itself is new.
        switch (id) {
          case 0: // ArmorPickerViewModel
          // Passes the application context, the handle, the inventory, favorite and preference
          // repositories, and the game database. Each .get() on a root provider yields the same
          // object after its first creation, so every ArmorPickerViewModel shares these
          // repositories.
          return (T) new ArmorPickerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.provideInventoryRepositoryProvider.get(), singletonCImpl.provideFavoriteRepositoryProvider.get(), singletonCImpl.provideAppPreferencesRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get());

          case 1: // ArmorSetDetailViewModel
          // The argument order differs from case 0, with the handle first; each case follows its
          // own constructor, so a reordered constructor parameter list must be mirrored here.
          return (T) new ArmorSetDetailViewModel(viewModelCImpl.savedStateHandle, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideGameDatabaseProvider.get(), singletonCImpl.provideInventoryRepositoryProvider.get(), singletonCImpl.provideFavoriteRepositoryProvider.get());

          case 2: // ArmorSetListViewModel
          // No handle is passed, so ArmorSetListViewModel cannot read navigation arguments from
          // this component.
          return (T) new ArmorSetListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideInventoryRepositoryProvider.get(), singletonCImpl.provideFavoriteRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get(), singletonCImpl.provideAppPreferencesRepositoryProvider.get());

          case 3: // AugmentMaterialsViewModel
          // Needs only the handle and the game database; building it does not open the app
          // database or create any repository.
          return (T) new AugmentMaterialsViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideGameDatabaseProvider.get());

          case 4: // AugmentedWeaponEditorViewModel
          // First use of AugmentedWeaponRepository opens the app database through
          // augmentedWeaponDao() and also opens the game database.
          return (T) new AugmentedWeaponEditorViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAugmentedWeaponRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get(), viewModelCImpl.savedStateHandle);

          case 5: // AugmentedWeaponListViewModel
          return (T) new AugmentedWeaponListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAugmentedWeaponRepositoryProvider.get(), singletonCImpl.provideFavoriteRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get(), singletonCImpl.provideAppPreferencesRepositoryProvider.get());

          case 6: // BackupViewModel
          // BackupService comes from the root, so every BackupViewModel shares one service and,
          // through it, the same AppDatabase and DAOs that the repositories use.
          return (T) new BackupViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.backupServiceProvider.get());

          case 7: // BuildDetailViewModel
          // BuildDetailViewModel and BuildEFADetailViewModel in the next case receive the same
          // five dependencies in the same order.
          return (T) new BuildDetailViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.provideBuildRepositoryProvider.get(), singletonCImpl.provideEFAConfigRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get());

          case 8: // BuildEFADetailViewModel
          return (T) new BuildEFADetailViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.provideBuildRepositoryProvider.get(), singletonCImpl.provideEFAConfigRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get());

          case 9: // BuildListViewModel
          // Uses both the build and EFA configuration repositories; the first call creates both if
          // they do not exist yet.
          return (T) new BuildListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideBuildRepositoryProvider.get(), singletonCImpl.provideEFAConfigRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get());

          case 10: // BuildSearchPickerViewModel
          // Only the context and BuildRepository are needed; the game database opens only if
          // BuildRepository has not been created yet, since that repository takes it.
          return (T) new BuildSearchPickerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideBuildRepositoryProvider.get());

          case 11: // CharmListViewModel
          // Same repositories as WeaponListViewModel and ArmorSetListViewModel but without
          // AppPreferencesRepository.
          return (T) new CharmListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideInventoryRepositoryProvider.get(), singletonCImpl.provideFavoriteRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get());

          case 12: // CharmPickerViewModel
          // Reads the handle but not the game database directly; it may still be opened through
          // InventoryRepository on first creation.
          return (T) new CharmPickerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.provideInventoryRepositoryProvider.get(), singletonCImpl.provideFavoriteRepositoryProvider.get());

          case 13: // CraftDetailViewModel
          // CraftDetailViewModel, DecorationAppraisalViewModel in the next case, and several later
          // detail screens take only the handle and the game database.
          return (T) new CraftDetailViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideGameDatabaseProvider.get());

          case 14: // DecorationAppraisalViewModel
          return (T) new DecorationAppraisalViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideGameDatabaseProvider.get());

          case 15: // DecorationListViewModel
          return (T) new DecorationListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideInventoryRepositoryProvider.get(), singletonCImpl.provideFavoriteRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get());

          case 16: // EFAConfigEditorViewModel
          // Also takes AppPreferencesRepository, whose first creation opens SharedPreferences
          // through root case 5.
          return (T) new EFAConfigEditorViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.provideEFAConfigRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get(), singletonCImpl.provideAppPreferencesRepositoryProvider.get());

          case 17: // EFAConfigListViewModel
          // Shares the EFA configuration repository with the editor in case 16, so edits saved
          // through one are made through the same repository object the other reads from.
          return (T) new EFAConfigListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideEFAConfigRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get());

          case 18: // EFAConfigPickerViewModel
          // No context is passed; the picker works only from the handle and the EFA configuration
          // repository.
          return (T) new EFAConfigPickerViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideEFAConfigRepositoryProvider.get());

          case 19: // EFADetailViewModel
          return (T) new EFADetailViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideEFAConfigRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get());

          case 20: // EFAGlossaryViewModel
          // The only input is the game database; neither the handle nor the app database is
          // involved.
          return (T) new EFAGlossaryViewModel(singletonCImpl.provideGameDatabaseProvider.get());

          case 21: // FeystoneAppraisalViewModel
          return (T) new FeystoneAppraisalViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideGameDatabaseProvider.get());

          case 22: // ImportShareViewModel
          // Creating this ViewModel may also create BuildRepository, SearchRepository and, through
          // SearchRepository, AugmentedWeaponRepository, if none of them exist yet.
          return (T) new ImportShareViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.provideGameDatabaseProvider.get(), singletonCImpl.provideBuildRepositoryProvider.get(), singletonCImpl.provideSearchRepositoryProvider.get(), singletonCImpl.provideAppPreferencesRepositoryProvider.get());

          case 23: // InventoryActionsViewModel
          // InventorySeeder pulls in InventoryRepository, which in turn needs the inventory and
          // augmented-weapon DAOs plus the game database.
          return (T) new InventoryActionsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideInventorySeederProvider.get());

          case 24: // InventorySearchViewModel
          // Takes AugmentedWeaponRepository directly and not InventoryRepository, even though it
          // shares the inventory package.
          return (T) new InventorySearchViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideGameDatabaseProvider.get(), singletonCImpl.provideAugmentedWeaponRepositoryProvider.get());

          case 25: // LoadoutDetailViewModel
          // The only ViewModel given SharedPreferences directly instead of through
          // AppPreferencesRepository; both paths resolve to the one memoized SharedPreferences
          // from root case 5.
          return (T) new LoadoutDetailViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.provideBuildRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get(), singletonCImpl.provideSharedPreferencesProvider.get());

          case 26: // LoadoutListViewModel
          // Takes no handle and no context, only the game database and preferences repository.
          return (T) new LoadoutListViewModel(singletonCImpl.provideGameDatabaseProvider.get(), singletonCImpl.provideAppPreferencesRepositoryProvider.get());

          case 27: // MaterialDetailViewModel
          return (T) new MaterialDetailViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideGameDatabaseProvider.get());

          case 28: // MaterialListViewModel
          return (T) new MaterialListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideGameDatabaseProvider.get(), singletonCImpl.provideFavoriteRepositoryProvider.get());

          case 29: // MonsterBrowserDetailViewModel
          // Needs nothing from the root, only the handle; PartPickerRouteViewModel in case 34 is
          // built the same way.
          return (T) new MonsterBrowserDetailViewModel(viewModelCImpl.savedStateHandle);

          case 30: // MonsterBrowserViewModel
          // Game database only; MotionValueBrowserViewModel, SharpnessPickerViewModel and
          // SkillPresetPickerViewModel are built with the same single argument.
          return (T) new MonsterBrowserViewModel(singletonCImpl.provideGameDatabaseProvider.get());

          case 31: // MonsterPartPickerViewModel
          return (T) new MonsterPartPickerViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideGameDatabaseProvider.get());

          case 32: // MotionValueBrowserViewModel
          return (T) new MotionValueBrowserViewModel(singletonCImpl.provideGameDatabaseProvider.get());

          case 33: // MotionValuePickerViewModel
          return (T) new MotionValuePickerViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideGameDatabaseProvider.get());

          case 34: // PartPickerRouteViewModel
          return (T) new PartPickerRouteViewModel(viewModelCImpl.savedStateHandle);

          case 35: // SavedSearchListViewModel
          // SearchRepository's first creation also creates AugmentedWeaponRepository, because root
          // case 10 asks for it.
          return (T) new SavedSearchListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideSearchRepositoryProvider.get());

          case 36: // SearchViewModel
          // The widest constructor, with eight arguments; the first SearchViewModel can therefore
          // cause most root bindings to be created in one call, including SearchEngine from root
          // case 12.
          return (T) new SearchViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideInventoryRepositoryProvider.get(), singletonCImpl.provideSearchRepositoryProvider.get(), singletonCImpl.provideBuildRepositoryProvider.get(), singletonCImpl.provideEFAConfigRepositoryProvider.get(), singletonCImpl.provideAppPreferencesRepositoryProvider.get(), singletonCImpl.provideSearchEngineProvider.get(), singletonCImpl.provideGameDatabaseProvider.get());

          case 37: // SetBonusDetailViewModel
          return (T) new SetBonusDetailViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideGameDatabaseProvider.get());

          case 38: // SettingsViewModel
          // Receives AppUpdateRepository directly, while UpdatePromptViewModel in case 44 receives
          // AppUpdateChecker, which is built from that same memoized repository.
          return (T) new SettingsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAppUpdateRepositoryProvider.get());

          case 39: // SharpnessPickerViewModel
          return (T) new SharpnessPickerViewModel(singletonCImpl.provideGameDatabaseProvider.get());

          case 40: // SkillDetailViewModel
          return (T) new SkillDetailViewModel(viewModelCImpl.savedStateHandle, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideGameDatabaseProvider.get(), singletonCImpl.provideFavoriteRepositoryProvider.get());

          case 41: // SkillLevelPickerViewModel
          // Picker variant of the skill screens; it adds the handle and preference repository to
          // the skill list's dependencies.
          return (T) new SkillLevelPickerViewModel(viewModelCImpl.savedStateHandle, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideGameDatabaseProvider.get(), singletonCImpl.provideFavoriteRepositoryProvider.get(), singletonCImpl.provideAppPreferencesRepositoryProvider.get());

          case 42: // SkillListViewModel
          return (T) new SkillListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideGameDatabaseProvider.get(), singletonCImpl.provideFavoriteRepositoryProvider.get(), singletonCImpl.provideAppPreferencesRepositoryProvider.get());

          case 43: // SkillPresetPickerViewModel
          return (T) new SkillPresetPickerViewModel(singletonCImpl.provideGameDatabaseProvider.get());

          case 44: // UpdatePromptViewModel
          return (T) new UpdatePromptViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.appUpdateCheckerProvider.get());

          case 45: // WeaponDetailViewModel
          return (T) new WeaponDetailViewModel(viewModelCImpl.savedStateHandle, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideGameDatabaseProvider.get(), singletonCImpl.provideInventoryRepositoryProvider.get(), singletonCImpl.provideFavoriteRepositoryProvider.get());

          case 46: // WeaponListViewModel
          return (T) new WeaponListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideInventoryRepositoryProvider.get(), singletonCImpl.provideFavoriteRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get(), singletonCImpl.provideAppPreferencesRepositoryProvider.get());

          case 47: // WeaponPickerViewModel
          // Mirrors ArmorPickerViewModel in case 0: the same six dependencies in the same order.
          return (T) new WeaponPickerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.provideInventoryRepositoryProvider.get(), singletonCImpl.provideFavoriteRepositoryProvider.get(), singletonCImpl.provideAppPreferencesRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get());

          // Reached only if a provider was created with an id outside 0 to 47; the id is carried
          // in the error to identify it.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component that lives across Activity recreation. It memoizes one ActivityRetainedLifecycle and
   * hands out activity builders; ActivityCImpl uses it as the parent of every ViewModel component.
   */
  private static final class ActivityRetainedCImpl extends RedGaugeWorldApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Assigned in initialize() and wrapped in DoubleCheck, so it returns one lifecycle object for
     * as long as this component exists.
     */
    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // The holder is handed to initialize() during construction, before any builder or lifecycle
      // call can reach this component.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck memoizes the first result, so getActivityRetainedLifecycle() returns the same
      // object on every call for this component.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new ActivityCBuilder per call, each tied to this retained component and its root.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Switch-based provider for the retained component's single binding; 0 is the only id with a
     * case.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Obtains the lifecycle from Hilt's lifecycle module; DoubleCheck above stores the
          // result, so this runs once per retained component.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 is rejected with AssertionError carrying the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity component. It supplies the ViewModel key map and the factory that routes ViewModel
   * creation into new ViewModelCImpl instances, and it hands out fragment and view builders.
   */
  private static final class ActivityCImpl extends RedGaugeWorldApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Builds the set of known ViewModel classes as a class-name to Boolean map sized for its 48
     * entries, with each value taken from that ViewModel's KeyModule.provide(). The keys must list
     * the same 48 classes as the provider map in ViewModelCImpl, or a class would be known here
     * but have no provider there, or the reverse.
     */
    Map keySetMapOfClassOfObjectAndBooleanBuilder() {
      MapBuilder builder = MapBuilder.newMapBuilder(48);
      builder.put(ArmorPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ArmorPickerViewModel_HiltModules.KeyModule.provide());
      builder.put(ArmorSetDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ArmorSetDetailViewModel_HiltModules.KeyModule.provide());
      builder.put(ArmorSetListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ArmorSetListViewModel_HiltModules.KeyModule.provide());
      builder.put(AugmentMaterialsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AugmentMaterialsViewModel_HiltModules.KeyModule.provide());
      builder.put(AugmentedWeaponEditorViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AugmentedWeaponEditorViewModel_HiltModules.KeyModule.provide());
      builder.put(AugmentedWeaponListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AugmentedWeaponListViewModel_HiltModules.KeyModule.provide());
      builder.put(BackupViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BackupViewModel_HiltModules.KeyModule.provide());
      builder.put(BuildDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BuildDetailViewModel_HiltModules.KeyModule.provide());
      builder.put(BuildEFADetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BuildEFADetailViewModel_HiltModules.KeyModule.provide());
      builder.put(BuildListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BuildListViewModel_HiltModules.KeyModule.provide());
      builder.put(BuildSearchPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BuildSearchPickerViewModel_HiltModules.KeyModule.provide());
      builder.put(CharmListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CharmListViewModel_HiltModules.KeyModule.provide());
      builder.put(CharmPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CharmPickerViewModel_HiltModules.KeyModule.provide());
      builder.put(CraftDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CraftDetailViewModel_HiltModules.KeyModule.provide());
      builder.put(DecorationAppraisalViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DecorationAppraisalViewModel_HiltModules.KeyModule.provide());
      builder.put(DecorationListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DecorationListViewModel_HiltModules.KeyModule.provide());
      builder.put(EFAConfigEditorViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EFAConfigEditorViewModel_HiltModules.KeyModule.provide());
      builder.put(EFAConfigListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EFAConfigListViewModel_HiltModules.KeyModule.provide());
      builder.put(EFAConfigPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EFAConfigPickerViewModel_HiltModules.KeyModule.provide());
      builder.put(EFADetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EFADetailViewModel_HiltModules.KeyModule.provide());
      builder.put(EFAGlossaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EFAGlossaryViewModel_HiltModules.KeyModule.provide());
      builder.put(FeystoneAppraisalViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FeystoneAppraisalViewModel_HiltModules.KeyModule.provide());
      builder.put(ImportShareViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ImportShareViewModel_HiltModules.KeyModule.provide());
      builder.put(InventoryActionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, InventoryActionsViewModel_HiltModules.KeyModule.provide());
      builder.put(InventorySearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, InventorySearchViewModel_HiltModules.KeyModule.provide());
      builder.put(LoadoutDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoadoutDetailViewModel_HiltModules.KeyModule.provide());
      builder.put(LoadoutListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoadoutListViewModel_HiltModules.KeyModule.provide());
      builder.put(MaterialDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MaterialDetailViewModel_HiltModules.KeyModule.provide());
      builder.put(MaterialListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MaterialListViewModel_HiltModules.KeyModule.provide());
      builder.put(MonsterBrowserDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MonsterBrowserDetailViewModel_HiltModules.KeyModule.provide());
      builder.put(MonsterBrowserViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MonsterBrowserViewModel_HiltModules.KeyModule.provide());
      builder.put(MonsterPartPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MonsterPartPickerViewModel_HiltModules.KeyModule.provide());
      builder.put(MotionValueBrowserViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MotionValueBrowserViewModel_HiltModules.KeyModule.provide());
      builder.put(MotionValuePickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MotionValuePickerViewModel_HiltModules.KeyModule.provide());
      builder.put(PartPickerRouteViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PartPickerRouteViewModel_HiltModules.KeyModule.provide());
      builder.put(SavedSearchListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SavedSearchListViewModel_HiltModules.KeyModule.provide());
      builder.put(SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SearchViewModel_HiltModules.KeyModule.provide());
      builder.put(SetBonusDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SetBonusDetailViewModel_HiltModules.KeyModule.provide());
      builder.put(SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SettingsViewModel_HiltModules.KeyModule.provide());
      builder.put(SharpnessPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SharpnessPickerViewModel_HiltModules.KeyModule.provide());
      builder.put(SkillDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SkillDetailViewModel_HiltModules.KeyModule.provide());
      builder.put(SkillLevelPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SkillLevelPickerViewModel_HiltModules.KeyModule.provide());
      builder.put(SkillListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SkillListViewModel_HiltModules.KeyModule.provide());
      builder.put(SkillPresetPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SkillPresetPickerViewModel_HiltModules.KeyModule.provide());
      builder.put(UpdatePromptViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, UpdatePromptViewModel_HiltModules.KeyModule.provide());
      builder.put(WeaponDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WeaponDetailViewModel_HiltModules.KeyModule.provide());
      builder.put(WeaponListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WeaponListViewModel_HiltModules.KeyModule.provide());
      builder.put(WeaponPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WeaponPickerViewModel_HiltModules.KeyModule.provide());
      return builder.build();
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.<Boolean>of(keySetMapOfClassOfObjectAndBooleanBuilder());
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Combines the key map with a new ViewModelCBuilder bound to the retained component, so
      // ViewModel components created through this factory sit under the retained component and
      // never under this Activity.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A new builder per call; callers must still supply both the SavedStateHandle and the
      // ViewModelLifecycle before build().
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this activity component as the fragment's parent, so the fragment's ViewModel
      // factory ends up delegating back here.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Builds views directly under this activity, with no fragment ancestor.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Empty body: MainActivity receives no field injection from this graph.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }
  }

  /**
   * Service component with only a root reference, no bindings and no child builders.
   */
  private static final class ServiceCImpl extends RedGaugeWorldApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Root component. It holds the ApplicationContextModule and 16 memoized providers. Providers
   * look each other up through this instance only inside get(), so cross-dependencies resolve
   * lazily on first use, and DoubleCheck keeps each binding to one instance per SingletonCImpl.
   */
  private static final class SingletonCImpl extends RedGaugeWorldApp_HiltComponents.SingletonC {
    /**
     * Source of the application Context for every binding that needs one; the context is fetched
     * through ApplicationContextModule_ProvideContextFactory each time a case asks for it.
     */
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Opened on first get(); every DAO accessor below reads it, so the first DAO request anywhere
     * opens the app database.
     */
    Provider<AppDatabase> provideAppDatabaseProvider;

    /**
     * Separate from AppDatabase and taken directly by most repositories and many ViewModels; it is
     * opened independently on its own first get().
     */
    Provider<GameDatabase> provideGameDatabaseProvider;

    Provider<InventoryRepository> provideInventoryRepositoryProvider;

    Provider<FavoriteRepository> provideFavoriteRepositoryProvider;

    /**
     * Read both by AppPreferencesRepository in case 4 and directly by LoadoutDetailViewModel, so
     * both see one preferences object.
     */
    Provider<SharedPreferences> provideSharedPreferencesProvider;

    Provider<AppPreferencesRepository> provideAppPreferencesRepositoryProvider;

    Provider<AugmentedWeaponRepository> provideAugmentedWeaponRepositoryProvider;

    /**
     * The backup service takes the database and all six DAOs, so it reaches everything the
     * repositories store.
     */
    Provider<BackupService> backupServiceProvider;

    Provider<BuildRepository> provideBuildRepositoryProvider;

    Provider<EFAConfigRepository> provideEFAConfigRepositoryProvider;

    Provider<SearchRepository> provideSearchRepositoryProvider;

    Provider<InventorySeeder> provideInventorySeederProvider;

    Provider<SearchEngine> provideSearchEngineProvider;

    /**
     * Held separately from the interface binding below; AppUpdateRepository is derived from this
     * single memoized implementation.
     */
    Provider<AppUpdateRepositoryImpl> appUpdateRepositoryImplProvider;

    Provider<AppUpdateRepository> provideAppUpdateRepositoryProvider;

    /**
     * End of the update chain, built from AppUpdateRepository and read by UpdatePromptViewModel.
     */
    Provider<AppUpdateChecker> appUpdateCheckerProvider;

    /**
     * Stores the module before initialize() so that every provider can reach the context once
     * get() is first called.
     */
    SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * The DAO accessors are not memoized: each call asks DatabaseModule for a DAO from the cached
     * AppDatabase. Their callers are the root switch cases, which themselves run once per binding
     * because of DoubleCheck.
     */
    InventoryDao inventoryDao() {
      return DatabaseModule_ProvideInventoryDaoFactory.provideInventoryDao(provideAppDatabaseProvider.get());
    }

    /**
     * Called by InventoryRepository, AugmentedWeaponRepository and BackupService when each is
     * first built.
     */
    AugmentedWeaponDao augmentedWeaponDao() {
      return DatabaseModule_ProvideAugmentedWeaponDaoFactory.provideAugmentedWeaponDao(provideAppDatabaseProvider.get());
    }

    /**
     * Called by FavoriteRepository and BackupService.
     */
    FavoriteDao favoriteDao() {
      return DatabaseModule_ProvideFavoriteDaoFactory.provideFavoriteDao(provideAppDatabaseProvider.get());
    }

    /**
     * Called by BuildRepository and BackupService.
     */
    BuildDao buildDao() {
      return DatabaseModule_ProvideBuildDaoFactory.provideBuildDao(provideAppDatabaseProvider.get());
    }

    /**
     * Called by EFAConfigRepository and BackupService.
     */
    EFAConfigDao eFAConfigDao() {
      return DatabaseModule_ProvideEFAConfigDaoFactory.provideEFAConfigDao(provideAppDatabaseProvider.get());
    }

    /**
     * Called by SearchRepository and BackupService.
     */
    SearchDao searchDao() {
      return DatabaseModule_ProvideSearchDaoFactory.provideSearchDao(provideAppDatabaseProvider.get());
    }

    /**
     * Fields are assigned in a different order from their ids: InventoryRepository is id 0 but is
     * assigned third. This does no harm because a SwitchingProvider reads sibling fields only
     * inside get(), and get() is never called before all 16 fields are set. Wrapping each provider
     * in DoubleCheck memoizes its first result.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.provideAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 1));
      this.provideGameDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<GameDatabase>(singletonCImpl, 2));
      this.provideInventoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<InventoryRepository>(singletonCImpl, 0));
      this.provideFavoriteRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FavoriteRepository>(singletonCImpl, 3));
      this.provideSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 5));
      this.provideAppPreferencesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppPreferencesRepository>(singletonCImpl, 4));
      this.provideAugmentedWeaponRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AugmentedWeaponRepository>(singletonCImpl, 6));
      this.backupServiceProvider = DoubleCheck.provider(new SwitchingProvider<BackupService>(singletonCImpl, 7));
      this.provideBuildRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BuildRepository>(singletonCImpl, 8));
      this.provideEFAConfigRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<EFAConfigRepository>(singletonCImpl, 9));
      this.provideSearchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SearchRepository>(singletonCImpl, 10));
      this.provideInventorySeederProvider = DoubleCheck.provider(new SwitchingProvider<InventorySeeder>(singletonCImpl, 11));
      this.provideSearchEngineProvider = DoubleCheck.provider(new SwitchingProvider<SearchEngine>(singletonCImpl, 12));
      // Id 14 is assigned before id 13; as with the others, the order would only matter if a
      // provider were called during initialize().
      this.appUpdateRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<AppUpdateRepositoryImpl>(singletonCImpl, 14));
      this.provideAppUpdateRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppUpdateRepository>(singletonCImpl, 13));
      this.appUpdateCheckerProvider = DoubleCheck.provider(new SwitchingProvider<AppUpdateChecker>(singletonCImpl, 15));
    }

    /**
     * Empty body: the application object has no injected fields.
     */
    @Override
    public void injectRedGaugeWorldApp(RedGaugeWorldApp redGaugeWorldApp) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Contributes no values to Hilt's fragment getContext setting, so the library's default
      // applies.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a builder for a new retained component that shares this root and its
      // singletons.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Services get their own builder per call, directly under this root.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Switch-based factory for the 16 root bindings. The id chooses the case, and the result is
     * cast to T without a check, so a provider created with the wrong id for its type parameter
     * would fail only where the result is used, as a ClassCastException.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Worked trace: the first InventorySeeder request reaches case 11, which calls
        // provideInventoryRepositoryProvider.get() and so case 0. Case 0 calls inventoryDao() and
        // augmentedWeaponDao(), which open AppDatabase through case 1, and then opens the game
        // database through case 2. A later request for InventoryRepository gets the instance
        // already stored by DoubleCheck.
        switch (id) {
          case 0: // InventoryRepository
          return (T) RepositoryModule_ProvideInventoryRepositoryFactory.provideInventoryRepository(singletonCImpl.inventoryDao(), singletonCImpl.augmentedWeaponDao(), singletonCImpl.provideGameDatabaseProvider.get());

          case 1: // AppDatabase
          // Both databases are built from the application context, never from an Activity, so they
          // can outlive any single screen.
          return (T) DatabaseModule_ProvideAppDatabaseFactory.provideAppDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // GameDatabase
          return (T) DatabaseModule_ProvideGameDatabaseFactory.provideGameDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // FavoriteRepository
          return (T) RepositoryModule_ProvideFavoriteRepositoryFactory.provideFavoriteRepository(singletonCImpl.favoriteDao());

          case 4: // AppPreferencesRepository
          // Preferences are reached through another memoized provider, so the repository and
          // LoadoutDetailViewModel share one SharedPreferences.
          return (T) RepositoryModule_ProvideAppPreferencesRepositoryFactory.provideAppPreferencesRepository(singletonCImpl.provideSharedPreferencesProvider.get());

          case 5: // android.content.SharedPreferences 
          // Built from the application context like the databases.
          return (T) RepositoryModule_ProvideSharedPreferencesFactory.provideSharedPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 6: // AugmentedWeaponRepository
          // Takes the game database alongside its DAO; it is also consumed by SearchRepository in
          // case 10.
          return (T) RepositoryModule_ProvideAugmentedWeaponRepositoryFactory.provideAugmentedWeaponRepository(singletonCImpl.augmentedWeaponDao(), singletonCImpl.provideGameDatabaseProvider.get());

          case 7: // BackupService
          // Constructed directly rather than through a module method. It receives the AppDatabase
          // itself plus six DAOs, all drawn from the same memoized database.
          return (T) new BackupService(singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.inventoryDao(), singletonCImpl.favoriteDao(), singletonCImpl.augmentedWeaponDao(), singletonCImpl.buildDao(), singletonCImpl.eFAConfigDao(), singletonCImpl.searchDao());

          case 8: // BuildRepository
          return (T) RepositoryModule_ProvideBuildRepositoryFactory.provideBuildRepository(singletonCImpl.buildDao(), singletonCImpl.provideGameDatabaseProvider.get());

          case 9: // EFAConfigRepository
          return (T) RepositoryModule_ProvideEFAConfigRepositoryFactory.provideEFAConfigRepository(singletonCImpl.eFAConfigDao(), singletonCImpl.provideGameDatabaseProvider.get());

          case 10: // SearchRepository
          // Depends on the AugmentedWeaponRepository singleton rather than on its DAO, so search
          // and the augmented-weapon screens share one repository instance.
          return (T) RepositoryModule_ProvideSearchRepositoryFactory.provideSearchRepository(singletonCImpl.searchDao(), singletonCImpl.provideAugmentedWeaponRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get());

          case 11: // InventorySeeder
          return (T) RepositoryModule_ProvideInventorySeederFactory.provideInventorySeeder(singletonCImpl.provideInventoryRepositoryProvider.get(), singletonCImpl.provideGameDatabaseProvider.get());

          case 12: // SearchEngine
          // Needs only the game database, so it can be created without opening the app database.
          return (T) RepositoryModule_ProvideSearchEngineFactory.provideSearchEngine(singletonCImpl.provideGameDatabaseProvider.get());

          case 13: // AppUpdateRepository
          // Chained binding: case 13 asks case 14 for the implementation. Creating them in either
          // order is fine because each is memoized separately.
          return (T) RepositoryModule_ProvideAppUpdateRepositoryFactory.provideAppUpdateRepository(singletonCImpl.appUpdateRepositoryImplProvider.get());

          case 14: // AppUpdateRepositoryImpl
          // Built with the application context only.
          return (T) new AppUpdateRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 15: // AppUpdateChecker
          // Third link in the update chain; it receives the interface binding from case 13 rather
          // than the implementation from case 14.
          return (T) new AppUpdateChecker(singletonCImpl.provideAppUpdateRepositoryProvider.get());

          // Only ids 0 to 15 are assigned in initialize(); any other id fails here with the id in
          // the error.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
