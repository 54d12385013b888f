/*
 * Declares the component tree Hilt uses: SingletonC at the root, ServiceC and ActivityRetainedC
 * under it, ActivityC and ViewModelC under ActivityRetainedC, ViewC and FragmentC under ActivityC,
 * and ViewWithFragmentC under FragmentC. A small builder module in the parent's module list makes
 * each parent–child link. Its subcomponents attribute attaches the child, and its @Binds exposes
 * the child's Builder as Hilt's builder interface, which a Hilt component manager gets through an
 * entry point on the parent. A child sees all bindings of its ancestors but none of its siblings'.
 * So where a module is installed decides who can inject what it provides.
 */
package com.mivono.redgaugeworld;

import com.mivono.redgaugeworld.di.DatabaseModule;
import com.mivono.redgaugeworld.di.RepositoryModule;
import com.mivono.redgaugeworld.ui.build.BuildDetailViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.build.BuildEFADetailViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.build.BuildListViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.efa.EFAConfigEditorViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.efa.EFAConfigListViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.efa.EFAGlossaryViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.efa.MonsterPartPickerViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.efa.MotionValuePickerViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.efa.PartPickerRouteViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.efa.SharpnessPickerViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.hunting.MotionValueBrowserViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.inventory.ArmorSetDetailViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.inventory.ArmorSetListViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.inventory.AugmentedWeaponEditorViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.inventory.AugmentedWeaponListViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.inventory.BackupViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.inventory.CharmListViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.inventory.DecorationListViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.inventory.InventoryActionsViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.inventory.InventorySearchViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.inventory.WeaponDetailViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.inventory.WeaponListViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.materials.AugmentMaterialsViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.materials.CraftDetailViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.materials.DecorationAppraisalViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.materials.FeystoneAppraisalViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.materials.MaterialDetailViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.materials.MaterialListViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.monster.MonsterBrowserDetailViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.monster.MonsterBrowserViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.picker.ArmorPickerViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.picker.CharmPickerViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.picker.SkillLevelPickerViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.picker.SkillPresetPickerViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.picker.WeaponPickerViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.search.BuildSearchPickerViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.search.EFAConfigPickerViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.search.EFADetailViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.search.LoadoutDetailViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.search.LoadoutListViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.search.SavedSearchListViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.search.SearchViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.settings.SettingsViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.share.ImportShareViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.skills.SetBonusDetailViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.skills.SkillDetailViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.skills.SkillListViewModel_HiltModules;
import com.mivono.redgaugeworld.ui.update.UpdatePromptViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * The component tree of the app, one abstract class per Hilt component. Dagger implements each in
 * DaggerRedGaugeWorldApp_HiltComponents_SingletonC; the Builder interfaces nested here are the
 * ones its builder classes implement. Every component also implements GeneratedComponent, which
 * EntryPoints.get checks before it casts a component to an entry point.
 */
public final class RedGaugeWorldApp_HiltComponents {
  /**
   * The private constructor stops anyone from creating this class; it only groups the nested
   * components and modules.
   */
  private RedGaugeWorldApp_HiltComponents() {
  }

  /**
   * Installed only in SingletonC, so ServiceC becomes a child of the application component and its
   * Builder can be injected there.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Serves SingletonC's ServiceComponentBuilderEntryPoint: a request for Hilt's
     * ServiceComponentBuilder gets ServiceC.Builder, and without this binding that entry point
     * would have nothing to return.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed only in SingletonC, so ActivityRetainedC hangs directly under the application
   * component and sees the DatabaseModule and RepositoryModule bindings.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Answers the activity-retained builder entry point that SingletonC implements, which the
     * activity-retained manager uses to create a retained component.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Serves ActivityComponentBuilderEntryPoint on ActivityRetainedC, through which
     * ActivityComponentManager builds the ActivityC for an activity.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC rather than ActivityC, so ViewModelC is ActivityC's sibling.
   * View models can inject singleton and activity-retained bindings but nothing that only
   * ActivityC provides, such as the Activity instance.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * ActivityC can still request this builder through the view model creator entry point, because
     * a child sees its parent's bindings.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so views get their ViewC under the activity component and can inject
   * activity bindings.
   */
  @Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Serves ViewComponentBuilderEntryPoint on ActivityC, which ViewComponentManager uses to build
     * a ViewC.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, so each FragmentC sits under its activity's component and can inject
   * activity bindings as well as singleton and retained ones.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Serves FragmentComponentBuilderEntryPoint on ActivityC, which FragmentComponentManager uses
     * to build a FragmentC.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed only in FragmentC, so ViewWithFragmentC is the one view component that can also
   * inject fragment bindings.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Serves ViewWithFragmentComponentBuilderEntryPoint on FragmentC, which ViewComponentManager
     * uses for views tied to a fragment.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * The application component. Hilt_RedGaugeWorldApp builds it once and casts it to
   * RedGaugeWorldApp_GeneratedInjector; the activity-retained manager reaches it through
   * ActivityRetainedComponentBuilderEntryPoint.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          RepositoryModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements RedGaugeWorldApp_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * The empty body adds nothing: the seeding methods and build() come from
     * ServiceComponentBuilder.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Lives as long as the activity's retained scope. Each view model's KeyModule sits here, so the
   * activity below it sees the set of view model classes that the ViewModelC map can build.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          BuildDetailViewModel_HiltModules.KeyModule.class,
          BuildEFADetailViewModel_HiltModules.KeyModule.class,
          BuildListViewModel_HiltModules.KeyModule.class,
          EFAConfigEditorViewModel_HiltModules.KeyModule.class,
          EFAConfigListViewModel_HiltModules.KeyModule.class,
          EFAGlossaryViewModel_HiltModules.KeyModule.class,
          MonsterPartPickerViewModel_HiltModules.KeyModule.class,
          MotionValuePickerViewModel_HiltModules.KeyModule.class,
          PartPickerRouteViewModel_HiltModules.KeyModule.class,
          SharpnessPickerViewModel_HiltModules.KeyModule.class,
          MotionValueBrowserViewModel_HiltModules.KeyModule.class,
          ArmorSetDetailViewModel_HiltModules.KeyModule.class,
          ArmorSetListViewModel_HiltModules.KeyModule.class,
          AugmentedWeaponEditorViewModel_HiltModules.KeyModule.class,
          AugmentedWeaponListViewModel_HiltModules.KeyModule.class,
          BackupViewModel_HiltModules.KeyModule.class,
          CharmListViewModel_HiltModules.KeyModule.class,
          DecorationListViewModel_HiltModules.KeyModule.class,
          InventoryActionsViewModel_HiltModules.KeyModule.class,
          InventorySearchViewModel_HiltModules.KeyModule.class,
          WeaponDetailViewModel_HiltModules.KeyModule.class,
          WeaponListViewModel_HiltModules.KeyModule.class,
          AugmentMaterialsViewModel_HiltModules.KeyModule.class,
          CraftDetailViewModel_HiltModules.KeyModule.class,
          DecorationAppraisalViewModel_HiltModules.KeyModule.class,
          FeystoneAppraisalViewModel_HiltModules.KeyModule.class,
          MaterialDetailViewModel_HiltModules.KeyModule.class,
          MaterialListViewModel_HiltModules.KeyModule.class,
          MonsterBrowserDetailViewModel_HiltModules.KeyModule.class,
          MonsterBrowserViewModel_HiltModules.KeyModule.class,
          ArmorPickerViewModel_HiltModules.KeyModule.class,
          CharmPickerViewModel_HiltModules.KeyModule.class,
          SkillLevelPickerViewModel_HiltModules.KeyModule.class,
          SkillPresetPickerViewModel_HiltModules.KeyModule.class,
          WeaponPickerViewModel_HiltModules.KeyModule.class,
          BuildSearchPickerViewModel_HiltModules.KeyModule.class,
          EFAConfigPickerViewModel_HiltModules.KeyModule.class,
          EFADetailViewModel_HiltModules.KeyModule.class,
          LoadoutDetailViewModel_HiltModules.KeyModule.class,
          LoadoutListViewModel_HiltModules.KeyModule.class,
          SavedSearchListViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          ImportShareViewModel_HiltModules.KeyModule.class,
          SetBonusDetailViewModel_HiltModules.KeyModule.class,
          SkillDetailViewModel_HiltModules.KeyModule.class,
          SkillListViewModel_HiltModules.KeyModule.class,
          UpdatePromptViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Obtained by the activity-retained manager through SingletonC's entry point; its methods come
    // from ActivityRetainedComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * The activity component. MainActivity is injected through it, and Hilt's default view model
   * factory reads the view model keys and the ViewModelC builder from it.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityComponentManager obtains this builder from the retained component; the activity
    // instance and build() come from ActivityComponentBuilder.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * One per view model. Each view model's BindsModule puts it into the map that
   * HiltViewModelFactory looks the requested class up in.
   */
  @Subcomponent(
      modules = {
          BuildDetailViewModel_HiltModules.BindsModule.class,
          BuildEFADetailViewModel_HiltModules.BindsModule.class,
          BuildListViewModel_HiltModules.BindsModule.class,
          EFAConfigEditorViewModel_HiltModules.BindsModule.class,
          EFAConfigListViewModel_HiltModules.BindsModule.class,
          EFAGlossaryViewModel_HiltModules.BindsModule.class,
          MonsterPartPickerViewModel_HiltModules.BindsModule.class,
          MotionValuePickerViewModel_HiltModules.BindsModule.class,
          PartPickerRouteViewModel_HiltModules.BindsModule.class,
          SharpnessPickerViewModel_HiltModules.BindsModule.class,
          MotionValueBrowserViewModel_HiltModules.BindsModule.class,
          ArmorSetDetailViewModel_HiltModules.BindsModule.class,
          ArmorSetListViewModel_HiltModules.BindsModule.class,
          AugmentedWeaponEditorViewModel_HiltModules.BindsModule.class,
          AugmentedWeaponListViewModel_HiltModules.BindsModule.class,
          BackupViewModel_HiltModules.BindsModule.class,
          CharmListViewModel_HiltModules.BindsModule.class,
          DecorationListViewModel_HiltModules.BindsModule.class,
          InventoryActionsViewModel_HiltModules.BindsModule.class,
          InventorySearchViewModel_HiltModules.BindsModule.class,
          WeaponDetailViewModel_HiltModules.BindsModule.class,
          WeaponListViewModel_HiltModules.BindsModule.class,
          AugmentMaterialsViewModel_HiltModules.BindsModule.class,
          CraftDetailViewModel_HiltModules.BindsModule.class,
          DecorationAppraisalViewModel_HiltModules.BindsModule.class,
          FeystoneAppraisalViewModel_HiltModules.BindsModule.class,
          MaterialDetailViewModel_HiltModules.BindsModule.class,
          MaterialListViewModel_HiltModules.BindsModule.class,
          MonsterBrowserDetailViewModel_HiltModules.BindsModule.class,
          MonsterBrowserViewModel_HiltModules.BindsModule.class,
          ArmorPickerViewModel_HiltModules.BindsModule.class,
          CharmPickerViewModel_HiltModules.BindsModule.class,
          SkillLevelPickerViewModel_HiltModules.BindsModule.class,
          SkillPresetPickerViewModel_HiltModules.BindsModule.class,
          WeaponPickerViewModel_HiltModules.BindsModule.class,
          BuildSearchPickerViewModel_HiltModules.BindsModule.class,
          EFAConfigPickerViewModel_HiltModules.BindsModule.class,
          EFADetailViewModel_HiltModules.BindsModule.class,
          LoadoutDetailViewModel_HiltModules.BindsModule.class,
          LoadoutListViewModel_HiltModules.BindsModule.class,
          SavedSearchListViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          ImportShareViewModel_HiltModules.BindsModule.class,
          SetBonusDetailViewModel_HiltModules.BindsModule.class,
          SkillDetailViewModel_HiltModules.BindsModule.class,
          SkillListViewModel_HiltModules.BindsModule.class,
          UpdatePromptViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Each build() yields a new ViewModelC, so a @ViewModelScoped binding is shared within one
    // view model but not between two view models of the same screen.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * The view instance and build() come from ViewComponentBuilder.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * A child of ActivityC that installs the builder module for ViewWithFragmentC.
   * FragmentEntryPoint lets Hilt build a default view model factory for a fragment, as it does for
   * the activity.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * The fragment instance and build() come from FragmentComponentBuilder.
     */
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * The view instance and build() come from ViewWithFragmentComponentBuilder.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
