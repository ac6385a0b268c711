/*
 * Defines the Dagger component tree Hilt uses for this app, with one nested component class per
 * Android scope and one builder module per child component. SingletonC is the root, and the
 * builder modules listed on each component decide which children it can create: SingletonC creates
 * ServiceC and ActivityRetainedC, ActivityRetainedC creates ActivityC and ViewModelC, ActivityC
 * creates FragmentC and ViewC, and FragmentC creates ViewWithFragmentC. A binding installed on a
 * component is visible to all its descendants and never to its parent. The interfaces each
 * component implements are the injector and entry-point methods that Hilt's component managers and
 * the app's own entry points call at run time.
 */
package com.dornelin.app;

import com.dornelin.MainActivity_GeneratedInjector;
import com.dornelin.SplashActivity_GeneratedInjector;
import com.dornelin.app.di.DataSourceModule;
import com.dornelin.app.di.NetworkModule;
import com.dornelin.app.di.RepositoryModule;
import com.dornelin.scenes.features.discount_card.view_models.CardViewModel_HiltModules;
import com.dornelin.scenes.features.events.view_models.EventDetailViewModel_HiltModules;
import com.dornelin.scenes.features.events.view_models.EventsViewModel_HiltModules;
import com.dornelin.scenes.features.home.view_models.PartnerVideoViewModel_HiltModules;
import com.dornelin.scenes.features.map.view_models.MapViewModel_HiltModules;
import com.dornelin.scenes.features.news.view_models.NewsDetailViewModel_HiltModules;
import com.dornelin.scenes.features.news.view_models.NewsViewModel_HiltModules;
import com.dornelin.scenes.features.partners.view_models.PartnerDetailViewModel_HiltModules;
import com.dornelin.scenes.features.partners.view_models.PartnersByCategoryViewModel_HiltModules;
import com.dornelin.scenes.features.partners.view_models.PartnersViewModel_HiltModules;
import com.dornelin.scenes.features.promo.view_models.PromoDetailViewModel_HiltModules;
import com.dornelin.scenes.features.search.view_models.SearchViewModel_HiltModules;
import com.dornelin.scenes.features.shop.view_models.ProductDetailViewModel_HiltModules;
import com.dornelin.scenes.features.shop.view_models.ProductListViewModel_HiltModules;
import com.dornelin.scenes.features.shop.view_models.ShopViewModel_HiltModules;
import com.dornelin.scenes.features.shop.views.CartServiceEntryPoint;
import com.dornelin.scenes.features.shop.views.CartViewEntryPoint;
import com.dornelin.scenes.features.tours.view_models.TourCountryViewModel_HiltModules;
import com.dornelin.scenes.features.tours.view_models.TourDetailViewModel_HiltModules;
import com.dornelin.scenes.features.tours.view_models.ToursViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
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
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import javax.inject.Singleton;

public final class DorneLinApp_HiltComponents {
  /**
   * The outer class only groups the nested components and modules, so it has no instances.
   */
  private DorneLinApp_HiltComponents() {
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * Dagger implements this builder, and ServiceCBuilderModule exposes it as the
     * ServiceComponentBuilder type that ServiceComponentManager asks for.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          CardViewModel_HiltModules.BindsModule.class,
          EventDetailViewModel_HiltModules.BindsModule.class,
          EventsViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          MapViewModel_HiltModules.BindsModule.class,
          NewsDetailViewModel_HiltModules.BindsModule.class,
          NewsViewModel_HiltModules.BindsModule.class,
          PartnerDetailViewModel_HiltModules.BindsModule.class,
          PartnerVideoViewModel_HiltModules.BindsModule.class,
          PartnersByCategoryViewModel_HiltModules.BindsModule.class,
          PartnersViewModel_HiltModules.BindsModule.class,
          ProductDetailViewModel_HiltModules.BindsModule.class,
          ProductListViewModel_HiltModules.BindsModule.class,
          PromoDetailViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          ShopViewModel_HiltModules.BindsModule.class,
          TourCountryViewModel_HiltModules.BindsModule.class,
          TourDetailViewModel_HiltModules.BindsModule.class,
          ToursViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Exposed as ViewModelComponentBuilder by ViewModelCBuilderModule, which is installed on
    // ActivityRetainedC.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          CardViewModel_HiltModules.KeyModule.class,
          EventDetailViewModel_HiltModules.KeyModule.class,
          EventsViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          MapViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          NewsDetailViewModel_HiltModules.KeyModule.class,
          NewsViewModel_HiltModules.KeyModule.class,
          PartnerDetailViewModel_HiltModules.KeyModule.class,
          PartnerVideoViewModel_HiltModules.KeyModule.class,
          PartnersByCategoryViewModel_HiltModules.KeyModule.class,
          PartnersViewModel_HiltModules.KeyModule.class,
          ProductDetailViewModel_HiltModules.KeyModule.class,
          ProductListViewModel_HiltModules.KeyModule.class,
          PromoDetailViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          ShopViewModel_HiltModules.KeyModule.class,
          TourCountryViewModel_HiltModules.KeyModule.class,
          TourDetailViewModel_HiltModules.KeyModule.class,
          ToursViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Reached as ActivityRetainedComponentBuilder through ActivityRetainedCBuilderModule, which is
    // installed on SingletonC.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Exposed as ActivityComponentBuilder by ActivityCBuilderModule, which is installed on
    // ActivityRetainedC rather than on SingletonC.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Child of ActivityC, so fragment bindings can depend on activity, retained and singleton
   * bindings. Its only module makes ViewWithFragmentC its child, and FragmentEntryPoint supplies
   * the default view model factory for fragments.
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
     * Exposed as FragmentComponentBuilder through FragmentCBuilderModule on ActivityC.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View component whose parent is FragmentC, so unlike ViewC it can reach fragment-scoped
   * bindings.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Bound to ViewWithFragmentComponentBuilder and reached through FragmentC's
     * ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * Exposed as ViewComponentBuilder, which ViewComponentManager reaches through ActivityC's
     * ViewComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Root component that holds the data source, network and repository modules, so their bindings
   * are visible to every component below it. It injects DorneLinApp and serves the cart entry
   * points. Two interfaces share the simple name CartServiceEntryPoint, so the one from
   * shared_ui.appbar is written fully qualified. Only ServiceC and ActivityRetainedC are its
   * direct children.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          DataSourceModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          DorneLinApp_HiltComponents.ActivityRetainedCBuilderModule.class,
          DorneLinApp_HiltComponents.ServiceCBuilderModule.class,
          NetworkModule.class,
          RepositoryModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements DorneLinApp_GeneratedInjector,
      CartServiceEntryPoint,
      CartViewEntryPoint,
      com.dornelin.shared_ui.appbar.CartServiceEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Declaring ServiceC as a subcomponent here, with this module listed on SingletonC, is what
   * makes ServiceC a child of SingletonC.
   */
  @dagger.Module(
      subcomponents = DorneLinApp_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Lets callers ask for the Hilt interface ServiceComponentBuilder while Dagger supplies
     * ServiceC.Builder.
     */
    @Binds
    ServiceComponentBuilder bind(
        DorneLinApp_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * Listed on SingletonC, which makes ActivityRetainedC a direct child of the root.
   */
  @dagger.Module(
      subcomponents = DorneLinApp_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Maps the concrete retained builder to the ActivityRetainedComponentBuilder type that the
     * retained component manager requests.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(
        DorneLinApp_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Listed on ActivityRetainedC, not SingletonC, so each ActivityC is created from a retained
   * component.
   */
  @dagger.Module(
      subcomponents = DorneLinApp_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Binds ActivityC.Builder to the ActivityComponentBuilder type that ActivityComponentManager
     * requests.
     */
    @Binds
    ActivityComponentBuilder bind(DorneLinApp_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Listed on ActivityC, which makes FragmentC a child of the activity component.
   */
  @dagger.Module(
      subcomponents = DorneLinApp_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Binds FragmentC.Builder to the FragmentComponentBuilder type that FragmentComponentManager
     * requests.
     */
    @Binds
    FragmentComponentBuilder bind(DorneLinApp_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Listed on FragmentC, so views built through this builder see fragment bindings.
   */
  @dagger.Module(
      subcomponents = DorneLinApp_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Binds ViewWithFragmentC.Builder to the ViewWithFragmentComponentBuilder interface type.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(
        DorneLinApp_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * Listed on ActivityC, so ViewC's parent is the activity component, not a fragment.
   */
  @dagger.Module(
      subcomponents = DorneLinApp_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Binds ViewC.Builder to the ViewComponentBuilder type that ViewComponentManager requests.
     */
    @Binds
    ViewComponentBuilder bind(DorneLinApp_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Listed on ActivityRetainedC beside ActivityCBuilderModule, so ViewModelC and ActivityC share a
   * parent but not each other's bindings.
   */
  @dagger.Module(
      subcomponents = DorneLinApp_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Binds ViewModelC.Builder to the ViewModelComponentBuilder type that HiltViewModelFactory
     * uses to create view model components.
     */
    @Binds
    ViewModelComponentBuilder bind(DorneLinApp_HiltComponents.ViewModelC.Builder builder);
  }
}
