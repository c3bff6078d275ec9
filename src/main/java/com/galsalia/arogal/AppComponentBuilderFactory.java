/*
 * Wires the application's object graph for Hilt by hand. A static builder takes the
 * ApplicationContextModule, and every narrower component reaches its objects through the one
 * SingletonCImpl it was built from. Calls must go in order: newBuilder, applicationContextModule
 * and build; then retainedComponentBuilder, activityComponentBuilder and fragmentComponentBuilder,
 * with each builder given its Android object before build. Long-lived objects sit in a single
 * class-keyed map inside SingletonCImpl, filled lazily under its lock, while getters that skip
 * that map return a new object per call. For ViewModels, the activity or fragment component hands
 * Hilt a key map and a ViewModel component builder, and that component maps each class to a
 * provider that builds a fresh instance.
 */
package com.galsalia.arogal;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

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
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.inject.Provider;

/**
 * Builds the application's singleton component and, from it, the retained, activity, fragment,
 * view, ViewModel and service components that the Hilt component managers ask for.
 */
public final class AppComponentBuilderFactory {
  /**
   * Private and empty, so the outer type cannot be created from outside; it only holds the static
   * entry point and the nested builders and components.
   */
  private AppComponentBuilderFactory() {
  }

  /**
   * Entry point of the whole graph. The builder returned here has no module yet, so calling build
   * on it directly makes checkBuilderRequirement throw IllegalStateException. The module must be
   * supplied first.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Collects the one input the graph needs. Each build call creates a separate SingletonCImpl with
   * its own empty cache. Calling build twice therefore yields two independent graphs whose cached
   * objects are never shared between them.
   */
  public static final class Builder {
    /**
     * Source of the Application and Context that most constructors in SingletonCImpl receive. The
     * same module object is passed on and kept for the lifetime of the graph built from it.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException from checkNotNull, so a missing module
     * fails at the call site rather than later inside build. A second call replaces the earlier
     * module, and the method returns this so calls can be chained.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Returns the abstract base type, so callers see only the component contract. For example,
     * newBuilder().applicationContextModule(m).build() gives a SingletonCImpl over m. Leaving out
     * the middle call makes checkBuilderRequirement throw IllegalStateException naming
     * ApplicationContextModule.
     */
    public SingletonComponentBase build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Builder for the retained component, one level below the singleton. It carries the
   * SingletonCImpl it was created from, so the retained component and every activity component
   * made from it read the same cached objects.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Stores the holder after a null check; passing null throws NullPointerException immediately
     * rather than at build time. The method returns this for chaining.
     */
    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    /**
     * Throws IllegalStateException if savedStateHandleHolder was never set. Otherwise it makes a
     * new ActivityRetainedCImpl bound to the shared singleton, so each call gives a separate
     * retained component with its own lazily created lifecycle.
     */
    @Override
    public ActivityRetainedComponentBase build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Builder handed out by ActivityRetainedCImpl.activityComponentBuilder, one per call. Like the
   * other builders, it must receive its Android object before build is called.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Null is rejected with NullPointerException; a second call replaces the stored activity. The
     * method returns this for chaining.
     */
    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Throws IllegalStateException while activity is still null. The new component is constructed
     * from the singleton reference, which supplies every object its injection methods set.
     */
    @Override
    public ActivityComponentBase build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl);
    }
  }

  /**
   * Created per request by ActivityCImpl.fragmentComponentBuilder. It builds fragment components
   * that draw from the same singleton as the activity component that made the builder.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Null throws NullPointerException; a later call overwrites the earlier fragment.
     */
    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * Requires fragment to be set, or else throws IllegalStateException. Each call produces a new
     * FragmentCImpl over the same singleton.
     */
    @Override
    public FragmentComponentBase build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl);
    }
  }

  /**
   * Unlike the builders above, this one holds no singleton reference, because ViewCImpl declares
   * no members and needs nothing from the graph.
   */
  private static final class ViewCBuilder implements ViewComponentBuilder {
    private View view;

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Throws IllegalStateException if view was not set. The resulting component supplies no
     * objects of its own.
     */
    @Override
    public ViewComponentBase build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl();
    }
  }

  /**
   * Returned by FragmentCImpl.viewWithFragmentComponentBuilder. It has the same shape as
   * ViewCBuilder and likewise has no access to the singleton.
   */
  private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
    private View view;

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Requires view, or else throws IllegalStateException; the component it returns has no
     * members.
     */
    @Override
    public ViewWithFragmentComponentBase build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl();
    }
  }

  /**
   * Builds the component that creates ViewModels. Activity and fragment components make a new one
   * of these each time they assemble a ViewModel factory, so no handle or lifecycle carries over
   * from one factory to the next.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Null throws NullPointerException; the handle is later kept by the ViewModel component this
     * builder makes.
     */
    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    /**
     * Both this setter and savedStateHandle must run before build; the order between the two does
     * not matter.
     */
    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * The handle is checked before the lifecycle. If neither was set, the IllegalStateException
     * therefore names SavedStateHandle. With both set, each call returns a new ViewModelCImpl.
     */
    @Override
    public ViewModelComponentBase build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, savedStateHandle);
    }
  }

  private static final class ServiceCBuilder implements ServiceComponentBuilder {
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
    public ServiceComponentBase build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl);
    }
  }

  /**
   * Empty, which the language allows only because the base type leaves nothing abstract for it to
   * implement. This component supplies no objects.
   */
  private static final class ViewCImpl extends ViewComponentBase {
  }

  /**
   * Empty for the same reason as ViewCImpl: nothing in the base type needs an implementation here.
   */
  private static final class ViewWithFragmentCImpl extends ViewWithFragmentComponentBase {
  }

  /**
   * Creates every registered ViewModel. Each newXxx method builds a fresh instance on each call.
   * Shared services come from the singleton's cache, while helpers such as repositories and data
   * sources are often built anew. A ViewModel is built either through its constructor or through a
   * factory followed by static injector calls that set its members.
   */
  private static final class ViewModelCImpl extends ViewModelComponentBase {
    private final SingletonCImpl singletonCImpl;

    private final SavedStateHandle savedStateHandle;

    private ViewModelCImpl(SingletonCImpl singletonCImpl, SavedStateHandle savedStateHandle) {
      this.singletonCImpl = singletonCImpl;
      this.savedStateHandle = savedStateHandle;
    }

    /**
     * ViewModels built with a bare new, like this one, take nothing from the graph. The same holds
     * for every method below that only calls a no-argument constructor.
     */
    private com.gw.component_debug.ui.activity.develop_detail.vm.DevelopDetailVM newDevelopDetailVM() {
      return new com.gw.component_debug.ui.activity.develop_detail.vm.DevelopDetailVM();
    }

    private com.gw.component_debug.ui.activity.develop_options.vm.DevelopOptionsVM newDevelopOptionsVM() {
      return new com.gw.component_debug.ui.activity.develop_options.vm.DevelopOptionsVM();
    }

    private com.gw.component_debug.ui.fragment.debug_tool.DebugToolsVM newDebugToolsVM() {
      return new com.gw.component_debug.ui.fragment.debug_tool.DebugToolsVM();
    }

    private com.gw.component_debug.ui.fragment.develop_home.vm.DevelopHomeVM newDevelopHomeVM() {
      // getShakeMgr builds a new ShakeMgr for this ViewModel around the cached debug data store.
      // The manager and the ViewModel therefore hold the same DebugDataStoreImpl object.
      return new com.gw.component_debug.ui.fragment.develop_home.vm.DevelopHomeVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.getShakeMgr(), singletonCImpl.getDebugDataStoreImpl());
    }

    private com.gw.component_debug.ui.fragment.server_config.ServerConfigVM newServerConfigVM() {
      // Apart from the Application, all five arguments come from cached getters. This ViewModel
      // thus shares its account, website, local user and IoT objects with every other consumer in
      // the graph.
      return new com.gw.component_debug.ui.fragment.server_config.ServerConfigVM(singletonCImpl.getDebugDataStoreImpl(), singletonCImpl.getIWebsiteApi(), singletonCImpl.getIAccountMgrApi(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.getILocalUserDataSource(), singletonCImpl.getIGWIotOpt());
    }

    private com.gw.component_webview.ui.base_webview.vm.WebFragVM newWebFragVM() {
      // The factory receives a new WebSessionUtils, and the injector calls then set the remaining
      // four members. The instance is returned only after every setter has run, so the ViewModel
      // store never receives it partly filled.
      com.gw.component_webview.ui.base_webview.vm.WebFragVM instance = com.gw.component_webview.ui.base_webview.vm.WebFragVMFactory.create(singletonCImpl.getWebSessionUtils());
      com.gw.component_webview.ui.base_webview.vm.WebFragVMInjector.injectApp(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
      com.gw.component_webview.ui.base_webview.vm.WebFragVMInjector.injectFamilyModeApi(instance, singletonCImpl.getFamilyModeApiImpl());
      com.gw.component_webview.ui.base_webview.vm.WebFragVMInjector.injectFeedbackApi(instance, singletonCImpl.getIFeedBackApi());
      com.gw.component_webview.ui.base_webview.vm.WebFragVMInjector.injectAppParamApi(instance, singletonCImpl.getAppParamApiImpl());
      return instance;
    }

    private com.gw.component_webview.ui.comm_webview.fragment.vm.WebViewModel newWebViewModel() {
      // Same two-step pattern as newWebFragVM: construct through the factory with a new
      // WebSessionUtils, then set the members. getWebViewDataSource also builds a new data source
      // on each call, over the shared HTTP wrapper.
      com.gw.component_webview.ui.comm_webview.fragment.vm.WebViewModel instance = com.gw.component_webview.ui.comm_webview.fragment.vm.WebViewModelFactory.create(singletonCImpl.getWebSessionUtils());
      com.gw.component_webview.ui.comm_webview.fragment.vm.WebViewModelInjector.injectApp(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
      com.gw.component_webview.ui.comm_webview.fragment.vm.WebViewModelInjector.injectFeedbackApi(instance, singletonCImpl.getIFeedBackApi());
      com.gw.component_webview.ui.comm_webview.fragment.vm.WebViewModelInjector.injectWebViewDataSource(instance, singletonCImpl.getWebViewDataSource());
      com.gw.component_webview.ui.comm_webview.fragment.vm.WebViewModelInjector.injectWebSettings(instance, singletonCImpl.getIWebSettingsApi());
      com.gw.component_webview.ui.comm_webview.fragment.vm.WebViewModelInjector.injectAppParamApi(instance, singletonCImpl.getAppParamApiImpl());
      return instance;
    }

    private com.gw.component_webview.ui.comm_webview.vm.CommWebViewVM newCommWebViewVM() {
      return new com.gw.component_webview.ui.comm_webview.vm.CommWebViewVM();
    }

    private com.gw.cp_config_net.dev_add.DevAddSuccessVM newDevAddSuccessVM() {
      com.gw.cp_config_net.dev_add.DevAddSuccessVM instance = new com.gw.cp_config_net.dev_add.DevAddSuccessVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.getHttpServiceWrapper(), singletonCImpl.getPluginManager(), singletonCImpl.getIConfigApi(), singletonCImpl.getFamilyModeApiImpl(), singletonCImpl.getIGWIotOpt());
      // The repository is assigned straight to a field after the constructor, so that field must
      // stay accessible from this package. It is the cached ConfigNetRepository, the same object
      // that BleConfigVM and ScanQRCodeVM receive.
      instance.repository = singletonCImpl.getConfigNetRepository();
      return instance;
    }

    private com.gw.cp_config_net.dev_connect.DevConnectVM newDevConnectVM() {
      // getRemoteConfigDataSource builds a new data source on each call, while
      // getConfigNetOnlineDataSource returns a cached object that wraps its own earlier one. The
      // ViewModel therefore gets two distinct remote data sources over the one cached HTTP
      // wrapper.
      return new com.gw.cp_config_net.dev_connect.DevConnectVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.getIAccountApi(), singletonCImpl.getPluginManager(), singletonCImpl.getRemoteConfigDataSource(), singletonCImpl.getConfigNetOnlineDataSource());
    }

    private com.gw.cp_config_net.ui.chose_produch_list.ChoseProductListVM newChoseProductListVM() {
      // Takes the Context from the module rather than the Application that most ViewModels here
      // receive.
      return new com.gw.cp_config_net.ui.chose_produch_list.ChoseProductListVM(singletonCImpl.getIAppConfigApi(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private com.gw.cp_config_net.ui.config_ble.BleConfigVM newBleConfigVM() {
      com.gw.cp_config_net.ui.config_ble.BleConfigVM instance = new com.gw.cp_config_net.ui.config_ble.BleConfigVM();
      // Built empty and filled by two setters. Its repository and application are set only once
      // both calls below have run, which happens before the method returns.
      com.gw.cp_config_net.ui.config_ble.BleConfigVmInjector.setRepository(instance, singletonCImpl.getConfigNetRepository());
      com.gw.cp_config_net.ui.config_ble.BleConfigVmInjector.setApp(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
      return instance;
    }

    private com.gw.cp_config_net.ui.dev_qrcode.vm.DeviceQRCodeVM newDeviceQRCodeVM() {
      // Both arguments are new on each call. getDeviceQRCodeRepository wraps a new remote data
      // source, and getConfigApiImpl builds a ConfigApiImpl separate from the one cached under the
      // IConfigApi key.
      return new com.gw.cp_config_net.ui.dev_qrcode.vm.DeviceQRCodeVM(singletonCImpl.getDeviceQRCodeRepository(), singletonCImpl.getConfigApiImpl());
    }

    private com.gw.cp_config_net.ui.device_ready.DevReadyVM newDevReadyVM() {
      // The account API is cached, but both data sources follow the same split as in
      // newDevConnectVM: one is new, the other is the cached online data source.
      return new com.gw.cp_config_net.ui.device_ready.DevReadyVM(singletonCImpl.getIAccountApi(), singletonCImpl.getRemoteConfigDataSource(), singletonCImpl.getConfigNetOnlineDataSource());
    }

    private com.gw.cp_config_net.ui.scan_qrcode.ScanQRCodeVM newScanQRCodeVM() {
      // The IoT argument is wrapped by DoubleCheck.lazy, so the ViewModel gets a Lazy handle whose
      // provider runs on its first get and whose result is then returned on every later get. If
      // GWIotOptImpl is not cached yet, building this ViewModel does not force the creation of it
      // and its six dependencies.
      com.gw.cp_config_net.ui.scan_qrcode.ScanQRCodeVM instance = new com.gw.cp_config_net.ui.scan_qrcode.ScanQRCodeVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.getConfigNetRepository(), singletonCImpl.getIAppConfigApi(), singletonCImpl.getToastImpl(), singletonCImpl.getIFeedBackApi(), singletonCImpl.getAppParamApiImpl(), singletonCImpl.getIWebsiteManagerApi(), DoubleCheck.lazy((Provider<com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt>) () -> singletonCImpl.getIGWIotOpt()), singletonCImpl.getIWebsiteApi());
      // The HTTP wrapper is set through a separate injector after construction. It is the last
      // member filled before the instance is returned.
      com.gw.cp_config_net.ui.scan_qrcode.ScanQRCodeVMHttpInjector.setHttpService(instance, singletonCImpl.getHttpServiceWrapper());
      return instance;
    }

    private com.gw.cp_config_net.ui.wifi_config.WiFiConfigVM newWiFiConfigVM() {
      com.gw.cp_config_net.ui.wifi_config.WiFiConfigVM instance = new com.gw.cp_config_net.ui.wifi_config.WiFiConfigVM();
      com.gw.cp_config_net.ui.wifi_config.WiFiConfigVMInjector.injectApplication(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
      // getConfigNetStoreImpl builds a new store over the module Context for each ViewModel, so
      // two WiFiConfigVM instances hold different store objects.
      com.gw.cp_config_net.ui.wifi_config.WiFiConfigVMInjector.injectConfigNetApi(instance, singletonCImpl.getConfigNetStoreImpl());
      return instance;
    }

    private com.gw.cp_mine.ui.activity.about.AboutVM newAboutVM() {
      return new com.gw.cp_mine.ui.activity.about.AboutVM();
    }

    private com.gw.cp_mine.ui.activity.language.LanguageVM newLanguageVM() {
      // Receives the cached LanguageMgr, the same instance that LocaleApiImpl and GWIotOptImpl
      // were built with.
      return new com.gw.cp_mine.ui.activity.language.LanguageVM(singletonCImpl.getLanguageMgr());
    }

    private com.gw.cp_mine.ui.activity.settings.SettingsVM newSettingsVM() {
      return new com.gw.cp_mine.ui.activity.settings.SettingsVM();
    }

    private com.gw.cp_mine.ui.activity.settings.msg_push.MsgPushSettingVM newMsgPushSettingVM() {
      return new com.gw.cp_mine.ui.activity.settings.msg_push.MsgPushSettingVM();
    }

    private com.gw.cp_mine.ui.activity.settings.sys_permission.SysPermissionSettingVM newSysPermissionSettingVM() {
      return new com.gw.cp_mine.ui.activity.settings.sys_permission.SysPermissionSettingVM();
    }

    private com.gw.cp_mine.ui.fragment.mine.vm.MineFgVM newMineFgVM() {
      // The message API is cached, so this ViewModel shares one MsgExternalApiImpl with the
      // msgExternalApi accessor.
      return new com.gw.cp_mine.ui.fragment.mine.vm.MineFgVM(singletonCImpl.getMsgExternalApiImpl());
    }

    private com.gw.cp_msg.ui.activity.msg_center.vm.MsgCenterVM newMsgCenterVM() {
      com.gw.cp_msg.ui.activity.msg_center.vm.MsgCenterVM instance = new com.gw.cp_msg.ui.activity.msg_center.vm.MsgCenterVM();
      com.gw.cp_msg.ui.activity.msg_center.vm.MsgCenterVMInjector.injectApp(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
      com.gw.cp_msg.ui.activity.msg_center.vm.MsgCenterVMInjector.injectNoticeMgrImpl(instance, singletonCImpl.getNoticeMgrImpl());
      // getMsgCenterRepository is not cached, so this ViewModel and SystemMsgVM each get their own
      // repository. Both repositories wrap the one cached HTTP wrapper.
      com.gw.cp_msg.ui.activity.msg_center.vm.MsgCenterVMInjector.injectRepository(instance, singletonCImpl.getMsgCenterRepository());
      return instance;
    }

    private com.gw.cp_msg.ui.activity.msg_dev_upgrade.vm.MsgDevUpgradeVM newMsgDevUpgradeVM() {
      return new com.gw.cp_msg.ui.activity.msg_dev_upgrade.vm.MsgDevUpgradeVM();
    }

    private com.gw.cp_msg.ui.activity.msg_info.vm.MsgInfoVM newMsgInfoVM() {
      // Of the five injected members, DevShareParseImpl, BrowserApiImpl and MsgInfoRepository are
      // created for this ViewModel alone. The application and FamilyModeApiImpl are shared
      // objects.
      com.gw.cp_msg.ui.activity.msg_info.vm.MsgInfoVM instance = new com.gw.cp_msg.ui.activity.msg_info.vm.MsgInfoVM();
      com.gw.cp_msg.ui.activity.msg_info.vm.MsgInfoVMInjector.setApp(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
      com.gw.cp_msg.ui.activity.msg_info.vm.MsgInfoVMInjector.setDevShareParseImpl(instance, singletonCImpl.getDevShareParseImpl());
      com.gw.cp_msg.ui.activity.msg_info.vm.MsgInfoVMInjector.setFamilyModeApi(instance, singletonCImpl.getFamilyModeApiImpl());
      com.gw.cp_msg.ui.activity.msg_info.vm.MsgInfoVMInjector.setBrowserApi(instance, singletonCImpl.getBrowserApiImpl());
      com.gw.cp_msg.ui.activity.msg_info.vm.MsgInfoVMInjector.setRepository(instance, singletonCImpl.getMsgInfoRepository());
      return instance;
    }

    private com.gw.cp_msg.ui.fragment.event_benefits.vm.EventBenefitsVM newEventBenefitsVM() {
      // BenefitsMgrImpl is cached, so this ViewModel and MsgCenterActivity hold the same manager.
      return new com.gw.cp_msg.ui.fragment.event_benefits.vm.EventBenefitsVM(singletonCImpl.getBenefitsMgrImpl());
    }

    private com.gw.cp_msg.ui.fragment.system_msg.vm.SystemMsgVM newSystemMsgVM() {
      return new com.gw.cp_msg.ui.fragment.system_msg.vm.SystemMsgVM(singletonCImpl.getMsgCenterRepository());
    }

    private com.gw.cp_upgrade.ui.dev_update.vm.DevUpdateVM newDevUpdateVM() {
      // The upgrade API is the cached IUpgradeMgrApi, whose DevUpgradeManager is built once, on
      // the first request for that key. DevUpdateActivity and MineFragment receive that same
      // object.
      return new com.gw.cp_upgrade.ui.dev_update.vm.DevUpdateVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.getIUpgradeMgrApi(), singletonCImpl.getFamilyModeApiImpl());
    }

    private com.gw.jalvovel.ui.logo.LogoVM newLogoVM() {
      return new com.gw.jalvovel.ui.logo.LogoVM();
    }

    private com.gw.jalvovel.ui.main.MainVM newMainVM() {
      // Created by MainVmFactory with no arguments, after which its account, config and IoT SDK
      // members are set. IoTSdkInitMgr is cached, so this is the same manager that AppCoreInitTask
      // and the iotSdkMgr accessor hand out.
      com.gw.jalvovel.ui.main.MainVM instance = com.gw.jalvovel.ui.main.MainVmFactory.create();
      com.gw.jalvovel.ui.main.MainVMMembersInjector.setAccountApi(instance, singletonCImpl.getIAccountApi());
      com.gw.jalvovel.ui.main.MainVMMembersInjector.setGlobalApi(instance, singletonCImpl.getIAppConfigApi());
      com.gw.jalvovel.ui.main.MainVMMembersInjector.setIotSdkInitMgr(instance, singletonCImpl.getIoTSdkInitMgr());
      return instance;
    }

    private com.peldania.component_device_share.ui.main_activity.vm.ShareDeviceVM newShareDeviceVM() {
      return new com.peldania.component_device_share.ui.main_activity.vm.ShareDeviceVM();
    }

    private com.peldania.component_device_share.ui.permission_setting.vm.PermissionSettingVM newPermissionSettingVM() {
      return new com.peldania.component_device_share.ui.permission_setting.vm.PermissionSettingVM();
    }

    private com.peldania.component_device_share.ui.qrcode_activity.vm.QRCodeShareVM newQRCodeShareVM() {
      // The share ViewModels that take arguments, here and below, get only cached objects or data
      // sources wrapped around them, so their network calls go through the one HTTP wrapper.
      return new com.peldania.component_device_share.ui.qrcode_activity.vm.QRCodeShareVM(singletonCImpl.getHttpServiceWrapper());
    }

    private com.peldania.component_device_share.ui.share_manager.vm.ShareManagerVM newShareManagerVM() {
      // getRemoteShareDataSource builds a new data source on each call, around the cached
      // FamilyModeApiImpl.
      return new com.peldania.component_device_share.ui.share_manager.vm.ShareManagerVM(singletonCImpl.getIAccountApi(), singletonCImpl.getRemoteShareDataSource());
    }

    private com.peldania.component_device_share.ui.share_owner.vm.ShareOwnerVM newShareOwnerVM() {
      return new com.peldania.component_device_share.ui.share_owner.vm.ShareOwnerVM(singletonCImpl.getHttpServiceWrapper());
    }

    private com.peldania.component_device_share.ui.share_to_user.vm.Share2UserVM newShare2UserVM() {
      return new com.peldania.component_device_share.ui.share_to_user.vm.Share2UserVM();
    }

    private com.peldania.component_device_share.ui.share_visitor.vm.ShareVisitorVM newShareVisitorVM() {
      return new com.peldania.component_device_share.ui.share_visitor.vm.ShareVisitorVM(singletonCImpl.getFamilyModeApiImpl());
    }

    private com.peldania.component_family.ui.device_list.vm.DeviceListVM newDeviceListVM() {
      return new com.peldania.component_family.ui.device_list.vm.DeviceListVM(singletonCImpl.getFamilyModeApiImpl());
    }

    private com.peldania.component_family.ui.family.vm.FamilyVM newFamilyVM() {
      // All three arguments are cached, so this ViewModel sees the same config, family and IoT
      // objects as FamilyFragment.
      return new com.peldania.component_family.ui.family.vm.FamilyVM(singletonCImpl.getIAppConfigApi(), singletonCImpl.getFamilyModeApiImpl(), singletonCImpl.getIGWIotOpt());
    }

    private com.peldania.component_family.ui.recv_scan_share.RecvScanShareVM newRecvScanShareVM() {
      // ShareDeviceApiImpl is cached and is also what the shareDeviceApi accessor returns.
      return new com.peldania.component_family.ui.recv_scan_share.RecvScanShareVM(singletonCImpl.getShareDeviceApiImpl());
    }

    private com.peldania.component_iotapi_plugin.test.GwIotTestVM newGwIotTestVM() {
      // The IoT option object is passed directly here, not lazily as in newScanQRCodeVM, so
      // building this ViewModel creates GWIotOptImpl if it is not cached yet.
      return new com.peldania.component_iotapi_plugin.test.GwIotTestVM(singletonCImpl.getIGWIotOpt(), singletonCImpl.getToastImpl());
    }

    private com.peldania.component_iotapi_plugin.test.fragments.gwiot_player.TestGwIotPlayerVM newTestGwIotPlayerVM() {
      return new com.peldania.component_iotapi_plugin.test.fragments.gwiot_player.TestGwIotPlayerVM();
    }

    private com.peldania.component_iotapi_plugin.ui.notify.NotificationTransparentVM newNotificationTransparentVM() {
      return new com.peldania.component_iotapi_plugin.ui.notify.NotificationTransparentVM();
    }

    private com.peldania.cp_account.ui.activity.close_verify.vm.CloseVerifyVM newCloseVerifyVM() {
      // UserInfoRepository and AccountRepository are built new on each call, so this ViewModel
      // gets its own repository objects. Only AccountMgrImpl is shared with the other account
      // ViewModels.
      com.peldania.cp_account.ui.activity.close_verify.vm.CloseVerifyVM instance = com.peldania.cp_account.ui.activity.close_verify.vm.CloseVerifyVmFactory.create();
      com.peldania.cp_account.ui.activity.close_verify.vm.CloseVerifyVmInjector.injectUserInfoRepository(instance, singletonCImpl.getUserInfoRepository());
      com.peldania.cp_account.ui.activity.close_verify.vm.CloseVerifyVmInjector.injectAccountRepository(instance, singletonCImpl.getAccountRepository());
      com.peldania.cp_account.ui.activity.close_verify.vm.CloseVerifyVmInjector.injectAccountMgr(instance, singletonCImpl.getAccountMgrImpl());
      return instance;
    }

    private com.peldania.cp_account.ui.activity.close_success.vm.CloseSuccessVM newCloseSuccessVM() {
      // Same factory and injector pattern as newCloseVerifyVM; the plugin manager is the cached
      // one whose first creation also builds the plugin factory and host service.
      com.peldania.cp_account.ui.activity.close_success.vm.CloseSuccessVM instance = com.peldania.cp_account.ui.activity.close_success.vm.CloseSuccessVmFactory.create();
      com.peldania.cp_account.ui.activity.close_success.vm.CloseSuccessVmInjector.injectUserRepository(instance, singletonCImpl.getUserInfoRepository());
      com.peldania.cp_account.ui.activity.close_success.vm.CloseSuccessVmInjector.injectPluginManager(instance, singletonCImpl.getPluginManager());
      com.peldania.cp_account.ui.activity.close_success.vm.CloseSuccessVmInjector.injectAccountMgr(instance, singletonCImpl.getAccountMgrImpl());
      return instance;
    }

    private com.peldania.cp_account.ui.activity.modify_pwd.vm.ModifyPwdVM newModifyPwdVM() {
      com.peldania.cp_account.ui.activity.modify_pwd.vm.ModifyPwdVM instance = new com.peldania.cp_account.ui.activity.modify_pwd.vm.ModifyPwdVM();
      // Built with new and then filled by three injector calls; the user info repository is a new
      // object, while the account manager API and plugin manager are cached.
      com.peldania.cp_account.ui.activity.modify_pwd.vm.ModifyPwdVMInjector.injectAccountMgrApi(instance, singletonCImpl.getIAccountMgrApi());
      com.peldania.cp_account.ui.activity.modify_pwd.vm.ModifyPwdVMInjector.injectPluginMgr(instance, singletonCImpl.getPluginManager());
      com.peldania.cp_account.ui.activity.modify_pwd.vm.ModifyPwdVMInjector.injectUserInfoRepo(instance, singletonCImpl.getUserInfoRepository());
      return instance;
    }

    private com.peldania.cp_account.ui.activity.user_info.vm.UserInfoVM newUserInfoVM() {
      // Seven setters run in a row. DistrictCodeListManager comes from the cache, so whichever
      // ViewModel asks for it first pays for its creation (factory call plus application and
      // locale setters), and later callers reuse it.
      com.peldania.cp_account.ui.activity.user_info.vm.UserInfoVM instance = new com.peldania.cp_account.ui.activity.user_info.vm.UserInfoVM();
      com.peldania.cp_account.ui.activity.user_info.vm.UserInfoVMInjector.injectAccountMgrApi(instance, singletonCImpl.getIAccountMgrApi());
      com.peldania.cp_account.ui.activity.user_info.vm.UserInfoVMInjector.injectAccountRepo(instance, singletonCImpl.getAccountRepository());
      com.peldania.cp_account.ui.activity.user_info.vm.UserInfoVMInjector.injectApp(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
      com.peldania.cp_account.ui.activity.user_info.vm.UserInfoVMInjector.injectAppParamApi(instance, singletonCImpl.getAppParamApiImpl());
      com.peldania.cp_account.ui.activity.user_info.vm.UserInfoVMInjector.injectManager(instance, singletonCImpl.getDistrictCodeListManager());
      com.peldania.cp_account.ui.activity.user_info.vm.UserInfoVMInjector.injectPluginMgr(instance, singletonCImpl.getPluginManager());
      com.peldania.cp_account.ui.activity.user_info.vm.UserInfoVMInjector.injectUserInfoRepo(instance, singletonCImpl.getUserInfoRepository());
      return instance;
    }

    private com.peldania.cp_account.ui.fragment.ShareVM newShareVM() {
      // getDistrictCodeUtils builds a new utility on each call, but gives it the cached
      // DistrictCodeListManager and LocaleApiImpl.
      com.peldania.cp_account.ui.fragment.ShareVM instance = com.peldania.cp_account.ui.fragment.ShareVMFactory.createShareVM(singletonCImpl.getAccountDataStoreApi());
      com.peldania.cp_account.ui.fragment.ShareVMInjector.injectApp(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
      com.peldania.cp_account.ui.fragment.ShareVMInjector.injectDistrictCodeUtils(instance, singletonCImpl.getDistrictCodeUtils());
      return instance;
    }

    private com.peldania.cp_account.ui.fragment.account_input.AccountInputVM newAccountInputVM() {
      // The AccountApiImpl here is the cached instance, and it is also what getIAccountApi
      // returns, because the IAccountApi entry is filled by calling getAccountApiImpl.
      com.peldania.cp_account.ui.fragment.account_input.AccountInputVM instance = new com.peldania.cp_account.ui.fragment.account_input.AccountInputVM(singletonCImpl.getAccountApiImpl(), singletonCImpl.getAccountMgrImpl());
      com.peldania.cp_account.ui.fragment.account_input.AccountInputVMInjector.injectApp(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
      com.peldania.cp_account.ui.fragment.account_input.AccountInputVMInjector.injectRepository(instance, singletonCImpl.getAccountInputRepository());
      com.peldania.cp_account.ui.fragment.account_input.AccountInputVMInjector.injectConfigApi(instance, singletonCImpl.getIAppConfigApi());
      return instance;
    }

    private com.peldania.cp_account.ui.fragment.area_list.AreaListVM newAreaListVM() {
      // Both factory arguments are cached. The manager set afterwards is the same
      // DistrictCodeListManager that UserInfoVM receives.
      com.peldania.cp_account.ui.fragment.area_list.AreaListVM instance = com.peldania.cp_account.ui.fragment.area_list.AreaListVMFactory.createAreaListVM(singletonCImpl.getIAppConfigApi(), singletonCImpl.getAccountDataStoreApi());
      com.peldania.cp_account.ui.fragment.area_list.AreaListVMInjector.injectApp(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
      com.peldania.cp_account.ui.fragment.area_list.AreaListVMInjector.injectManager(instance, singletonCImpl.getDistrictCodeListManager());
      return instance;
    }

    private com.peldania.cp_account.ui.fragment.bind_account_input.vm.AccountBindInputVM newAccountBindInputVM() {
      // AccountDataStoreApi resolves to the cached AccountDataStore. The same store object
      // therefore backs this ViewModel, ShareVM and AreaListVM, and also reaches AccountApiImpl
      // through getAgreeApi.
      com.peldania.cp_account.ui.fragment.bind_account_input.vm.AccountBindInputVM instance = com.peldania.cp_account.ui.fragment.bind_account_input.vm.AccountBindInputVMFactory.createAccountBindInputVM(singletonCImpl.getAccountApiImpl(), singletonCImpl.getAccountMgrImpl());
      com.peldania.cp_account.ui.fragment.bind_account_input.vm.AccountBindInputVMInjector.injectApp(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
      com.peldania.cp_account.ui.fragment.bind_account_input.vm.AccountBindInputVMInjector.injectApi(instance, singletonCImpl.getAccountDataStoreApi());
      com.peldania.cp_account.ui.fragment.bind_account_input.vm.AccountBindInputVMInjector.injectRepository(instance, singletonCImpl.getAccountInputRepository());
      return instance;
    }

    private com.peldania.cp_account.ui.fragment.bind_verify_code.bind_verify.BindVerifyCodeVM newBindVerifyCodeVM() {
      // Built by the factory from the two cached account objects, then given three repositories
      // that are each new on every call.
      com.peldania.cp_account.ui.fragment.bind_verify_code.bind_verify.BindVerifyCodeVM instance = com.peldania.cp_account.ui.fragment.bind_verify_code.bind_verify.BindVerifyCodeVMFactory.createBindVerifyCodeVM(singletonCImpl.getAccountApiImpl(), singletonCImpl.getAccountMgrImpl());
      com.peldania.cp_account.ui.fragment.bind_verify_code.bind_verify.BindVerifyCodeVMInjector.injectRepository(instance, singletonCImpl.getAccountInputRepository());
      com.peldania.cp_account.ui.fragment.bind_verify_code.bind_verify.BindVerifyCodeVMInjector.injectUserInfoResp(instance, singletonCImpl.getUserInfoRepository());
      com.peldania.cp_account.ui.fragment.bind_verify_code.bind_verify.BindVerifyCodeVMInjector.injectAccountResp(instance, singletonCImpl.getAccountRepository());
      return instance;
    }

    private com.peldania.cp_account.ui.fragment.login.LoginFrgVM newLoginFrgVM() {
      return new com.peldania.cp_account.ui.fragment.login.LoginFrgVM();
    }

    private com.peldania.cp_account.ui.fragment.pwd_input.PwdInputVM newPwdInputVM() {
      // Receives a new AccountInputRepository, separate from the ones given to the other account
      // input ViewModels.
      return new com.peldania.cp_account.ui.fragment.pwd_input.PwdInputVM(singletonCImpl.getAccountInputRepository());
    }

    private com.peldania.cp_account.ui.fragment.register_area.RegisterAreaVM newRegisterAreaVM() {
      return new com.peldania.cp_account.ui.fragment.register_area.RegisterAreaVM();
    }

    private com.peldania.cp_account.ui.fragment.verify_code.VerifyCodeVM newVerifyCodeVM() {
      // Constructor arguments are cached, and the repository set afterwards is new for this
      // instance.
      com.peldania.cp_account.ui.fragment.verify_code.VerifyCodeVM instance = new com.peldania.cp_account.ui.fragment.verify_code.VerifyCodeVM(singletonCImpl.getAccountApiImpl(), singletonCImpl.getAccountMgrImpl());
      com.peldania.cp_account.ui.fragment.verify_code.VerifyCodeVmInjector.setRepository(instance, singletonCImpl.getAccountInputRepository());
      return instance;
    }

    private com.peldania.cp_app_setting.ui.activity.feedback.result.vm.FeedbackResultVM newFeedbackResultVM() {
      return new com.peldania.cp_app_setting.ui.activity.feedback.result.vm.FeedbackResultVM();
    }

    private com.peldania.cp_app_setting.ui.activity.feedback.vm.FeedbackVM newFeedbackVM() {
      // getFeedbackRepository builds a new repository from a new remote and a new local data
      // source on each call. getIFeedbackVM in SingletonCImpl takes the same three kinds of
      // argument, but through a module method instead.
      return new com.peldania.cp_app_setting.ui.activity.feedback.vm.FeedbackVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.getIAccountApi(), singletonCImpl.getFeedbackRepository());
    }

    private com.peldania.house_watch.ui.active_card.vm.ActiveCardVM newActiveCardVM() {
      return new com.peldania.house_watch.ui.active_card.vm.ActiveCardVM();
    }

    private com.peldania.house_watch.ui.video_card.vm.VideoCardVM newVideoCardVM() {
      // FamilyModeApiImpl is cached, so the video card ViewModel shares it with VideoPageFragment.
      return new com.peldania.house_watch.ui.video_card.vm.VideoCardVM(singletonCImpl.getFamilyModeApiImpl());
    }

    private com.peldania.house_watch.ui.video_page.vm.VideoPageVM newVideoPageVM() {
      return new com.peldania.house_watch.ui.video_page.vm.VideoPageVM();
    }

    /**
     * Builds a new HashMap on every call, with one lambda per ViewModel class. No ViewModel exists
     * until a lambda's get runs, and each get makes a new instance, so reuse is left to the
     * ViewModel store. For example, LanguageVM.class maps to a lambda that calls newLanguageVM.
     * Hilt's factory uses SingletonCImpl.viewModelKeys to decide which classes to build here, so a
     * class added to one map needs the matching entry in the other.
     */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
      map.put(com.gw.component_debug.ui.activity.develop_detail.vm.DevelopDetailVM.class, () -> newDevelopDetailVM());
      map.put(com.gw.component_debug.ui.activity.develop_options.vm.DevelopOptionsVM.class, () -> newDevelopOptionsVM());
      map.put(com.gw.component_debug.ui.fragment.debug_tool.DebugToolsVM.class, () -> newDebugToolsVM());
      map.put(com.gw.component_debug.ui.fragment.develop_home.vm.DevelopHomeVM.class, () -> newDevelopHomeVM());
      map.put(com.gw.component_debug.ui.fragment.server_config.ServerConfigVM.class, () -> newServerConfigVM());
      map.put(com.gw.component_webview.ui.base_webview.vm.WebFragVM.class, () -> newWebFragVM());
      map.put(com.gw.component_webview.ui.comm_webview.fragment.vm.WebViewModel.class, () -> newWebViewModel());
      map.put(com.gw.component_webview.ui.comm_webview.vm.CommWebViewVM.class, () -> newCommWebViewVM());
      map.put(com.gw.cp_config_net.dev_add.DevAddSuccessVM.class, () -> newDevAddSuccessVM());
      map.put(com.gw.cp_config_net.dev_connect.DevConnectVM.class, () -> newDevConnectVM());
      map.put(com.gw.cp_config_net.ui.chose_produch_list.ChoseProductListVM.class, () -> newChoseProductListVM());
      map.put(com.gw.cp_config_net.ui.config_ble.BleConfigVM.class, () -> newBleConfigVM());
      map.put(com.gw.cp_config_net.ui.dev_qrcode.vm.DeviceQRCodeVM.class, () -> newDeviceQRCodeVM());
      map.put(com.gw.cp_config_net.ui.device_ready.DevReadyVM.class, () -> newDevReadyVM());
      map.put(com.gw.cp_config_net.ui.scan_qrcode.ScanQRCodeVM.class, () -> newScanQRCodeVM());
      map.put(com.gw.cp_config_net.ui.wifi_config.WiFiConfigVM.class, () -> newWiFiConfigVM());
      map.put(com.gw.cp_mine.ui.activity.about.AboutVM.class, () -> newAboutVM());
      map.put(com.gw.cp_mine.ui.activity.language.LanguageVM.class, () -> newLanguageVM());
      map.put(com.gw.cp_mine.ui.activity.settings.SettingsVM.class, () -> newSettingsVM());
      map.put(com.gw.cp_mine.ui.activity.settings.msg_push.MsgPushSettingVM.class, () -> newMsgPushSettingVM());
      map.put(com.gw.cp_mine.ui.activity.settings.sys_permission.SysPermissionSettingVM.class, () -> newSysPermissionSettingVM());
      map.put(com.gw.cp_mine.ui.fragment.mine.vm.MineFgVM.class, () -> newMineFgVM());
      map.put(com.gw.cp_msg.ui.activity.msg_center.vm.MsgCenterVM.class, () -> newMsgCenterVM());
      map.put(com.gw.cp_msg.ui.activity.msg_dev_upgrade.vm.MsgDevUpgradeVM.class, () -> newMsgDevUpgradeVM());
      map.put(com.gw.cp_msg.ui.activity.msg_info.vm.MsgInfoVM.class, () -> newMsgInfoVM());
      map.put(com.gw.cp_msg.ui.fragment.event_benefits.vm.EventBenefitsVM.class, () -> newEventBenefitsVM());
      map.put(com.gw.cp_msg.ui.fragment.system_msg.vm.SystemMsgVM.class, () -> newSystemMsgVM());
      map.put(com.gw.cp_upgrade.ui.dev_update.vm.DevUpdateVM.class, () -> newDevUpdateVM());
      map.put(com.gw.jalvovel.ui.logo.LogoVM.class, () -> newLogoVM());
      map.put(com.gw.jalvovel.ui.main.MainVM.class, () -> newMainVM());
      map.put(com.peldania.component_device_share.ui.main_activity.vm.ShareDeviceVM.class, () -> newShareDeviceVM());
      map.put(com.peldania.component_device_share.ui.permission_setting.vm.PermissionSettingVM.class, () -> newPermissionSettingVM());
      map.put(com.peldania.component_device_share.ui.qrcode_activity.vm.QRCodeShareVM.class, () -> newQRCodeShareVM());
      map.put(com.peldania.component_device_share.ui.share_manager.vm.ShareManagerVM.class, () -> newShareManagerVM());
      map.put(com.peldania.component_device_share.ui.share_owner.vm.ShareOwnerVM.class, () -> newShareOwnerVM());
      map.put(com.peldania.component_device_share.ui.share_to_user.vm.Share2UserVM.class, () -> newShare2UserVM());
      map.put(com.peldania.component_device_share.ui.share_visitor.vm.ShareVisitorVM.class, () -> newShareVisitorVM());
      map.put(com.peldania.component_family.ui.device_list.vm.DeviceListVM.class, () -> newDeviceListVM());
      map.put(com.peldania.component_family.ui.family.vm.FamilyVM.class, () -> newFamilyVM());
      map.put(com.peldania.component_family.ui.recv_scan_share.RecvScanShareVM.class, () -> newRecvScanShareVM());
      map.put(com.peldania.component_iotapi_plugin.test.GwIotTestVM.class, () -> newGwIotTestVM());
      map.put(com.peldania.component_iotapi_plugin.test.fragments.gwiot_player.TestGwIotPlayerVM.class, () -> newTestGwIotPlayerVM());
      map.put(com.peldania.component_iotapi_plugin.ui.notify.NotificationTransparentVM.class, () -> newNotificationTransparentVM());
      map.put(com.peldania.cp_account.ui.activity.close_success.vm.CloseSuccessVM.class, () -> newCloseSuccessVM());
      map.put(com.peldania.cp_account.ui.activity.close_verify.vm.CloseVerifyVM.class, () -> newCloseVerifyVM());
      map.put(com.peldania.cp_account.ui.activity.modify_pwd.vm.ModifyPwdVM.class, () -> newModifyPwdVM());
      map.put(com.peldania.cp_account.ui.activity.user_info.vm.UserInfoVM.class, () -> newUserInfoVM());
      map.put(com.peldania.cp_account.ui.fragment.ShareVM.class, () -> newShareVM());
      map.put(com.peldania.cp_account.ui.fragment.account_input.AccountInputVM.class, () -> newAccountInputVM());
      map.put(com.peldania.cp_account.ui.fragment.area_list.AreaListVM.class, () -> newAreaListVM());
      map.put(com.peldania.cp_account.ui.fragment.bind_account_input.vm.AccountBindInputVM.class, () -> newAccountBindInputVM());
      map.put(com.peldania.cp_account.ui.fragment.bind_verify_code.bind_verify.BindVerifyCodeVM.class, () -> newBindVerifyCodeVM());
      map.put(com.peldania.cp_account.ui.fragment.login.LoginFrgVM.class, () -> newLoginFrgVM());
      map.put(com.peldania.cp_account.ui.fragment.pwd_input.PwdInputVM.class, () -> newPwdInputVM());
      map.put(com.peldania.cp_account.ui.fragment.register_area.RegisterAreaVM.class, () -> newRegisterAreaVM());
      map.put(com.peldania.cp_account.ui.fragment.verify_code.VerifyCodeVM.class, () -> newVerifyCodeVM());
      map.put(com.peldania.cp_app_setting.ui.activity.feedback.result.vm.FeedbackResultVM.class, () -> newFeedbackResultVM());
      map.put(com.peldania.cp_app_setting.ui.activity.feedback.vm.FeedbackVM.class, () -> newFeedbackVM());
      map.put(com.peldania.house_watch.ui.active_card.vm.ActiveCardVM.class, () -> newActiveCardVM());
      map.put(com.peldania.house_watch.ui.video_card.vm.VideoCardVM.class, () -> newVideoCardVM());
      map.put(com.peldania.house_watch.ui.video_page.vm.VideoPageVM.class, () -> newVideoPageVM());
      return map;
    }

    /**
     * Empty because every provider in getHiltViewModelMap builds its ViewModel from the graph
     * alone, with no extra arguments from the caller.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }
  }

  /**
   * Built by ServiceCBuilder from the singleton; it declares no injection methods of its own.
   */
  private static final class ServiceCImpl extends ServiceComponentBase {
    private final SingletonCImpl singletonCImpl;

    private ServiceCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  /**
   * Injects fragments field by field from the shared singleton. Each inject method that sets
   * anything sets the toast first through FragmentToastInjector and then the fragment's own
   * members. Three methods leave their fragment untouched.
   */
  private static final class FragmentCImpl extends FragmentComponentBase {
    private final SingletonCImpl singletonCImpl;

    private FragmentCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Same result as ActivityCImpl.getHiltInternalFactoryFactory, but built inline: the
     * singleton's cached key map plus a new ViewModelCBuilder. Fragment-scoped ViewModels
     * therefore resolve against the same singleton as activity-scoped ones.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(singletonCImpl.viewModelKeys(), new ViewModelCBuilder(singletonCImpl));
    }

    /**
     * Each call returns a new builder with no link back to this fragment component.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder();
    }

    /**
     * Six members follow the toast and are set through the injector class in the debugtools
     * package. All six values come from cached getters except the Application, which is read from
     * the module.
     */
    @Override
    public void injectDebugToolsFragment(com.gw.component_debug.ui.fragment.debug_tool.DebugToolsFragment instance) {
      com.peldania.lib_base_architecture.view.FragmentToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      debugtools.DebugToolsFragmentFieldInjector.setIPluginManager(instance, singletonCImpl.getPluginManager());
      debugtools.DebugToolsFragmentFieldInjector.setAccountApi(instance, singletonCImpl.getIAccountApi());
      debugtools.DebugToolsFragmentFieldInjector.setAppParamApi(instance, singletonCImpl.getAppParamApiImpl());
      debugtools.DebugToolsFragmentFieldInjector.setApp(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
      debugtools.DebugToolsFragmentFieldInjector.setInterfaceSignApi(instance, singletonCImpl.getIInterfaceSignApi());
      debugtools.DebugToolsFragmentFieldInjector.setWebViewApi(instance, singletonCImpl.getIWebViewApi());
    }

    @Override
    public void injectServerConfigFragment(com.gw.component_debug.ui.fragment.server_config.ServerConfigFragment instance) {
      com.peldania.lib_base_architecture.view.FragmentToastInjector.setToast(instance, singletonCImpl.getToastImpl());
    }

    /**
     * Two members are plain field assignments rather than injector calls, so those fields must
     * stay public for this code, which lives in another package, to compile.
     */
    @Override
    public void injectDevelopHomeFragment(com.gw.component_debug.ui.fragment.develop_home.DevelopHomeFragment instance) {
      com.peldania.lib_base_architecture.view.FragmentToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      instance.configApi = singletonCImpl.getIAppConfigApi();
      instance.debugDataStoreImpl = singletonCImpl.getDebugDataStoreImpl();
    }

    /**
     * The pay API goes in wrapped by Optional.of, which throws NullPointerException on null. Its
     * cached getter returns an object created with new, so the Optional is never empty here.
     */
    @Override
    public void inject(com.gw.component_webview.ui.comm_webview.fragment.WebViewFragment instance) {
      com.peldania.lib_base_architecture.view.FragmentToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      com.gw.component_webview.ui.comm_webview.fragment.WebViewFragmentInjector.injectFamilyApi(instance, singletonCImpl.getFamilyModeApiImpl());
      com.gw.component_webview.ui.comm_webview.fragment.WebViewFragmentInjector.injectAccountApi(instance, singletonCImpl.getIAccountApi());
      com.gw.component_webview.ui.comm_webview.fragment.WebViewFragmentInjector.injectPluginApi(instance, singletonCImpl.getPluginManager());
      com.gw.component_webview.ui.comm_webview.fragment.WebViewFragmentInjector.injectLocaleApi(instance, singletonCImpl.getLocaleApiImpl());
      com.gw.component_webview.ui.comm_webview.fragment.WebViewFragmentInjector.injectWebViewApi(instance, singletonCImpl.getIWebViewApi());
      com.gw.component_webview.ui.comm_webview.fragment.WebViewFragmentInjector.injectAppParamApi(instance, singletonCImpl.getAppParamApiImpl());
      com.gw.component_webview.ui.comm_webview.fragment.WebViewFragmentInjector.injectApp(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
      com.gw.component_webview.ui.comm_webview.fragment.WebViewFragmentInjector.injectWebsiteApi(instance, singletonCImpl.getIWebsiteApi());
      com.gw.component_webview.ui.comm_webview.fragment.WebViewFragmentInjector.injectGooglePayApi(instance, Optional.of(singletonCImpl.getGooglePayApi()));
    }

    /**
     * Six members follow the toast, all from cached getters, so this fragment shares its web view,
     * feedback, upgrade, website, parameter and family objects with the rest of the app.
     */
    @Override
    public void inject(com.gw.cp_mine.ui.fragment.mine.MineFragment instance) {
      com.peldania.lib_base_architecture.view.FragmentToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      com.gw.cp_mine.ui.fragment.mine.MineFragmentFieldInjector.setIWebViewApi(instance, singletonCImpl.getIWebViewApi());
      com.gw.cp_mine.ui.fragment.mine.MineFragmentFieldInjector.setFeedbackApi(instance, singletonCImpl.getIFeedBackApi());
      com.gw.cp_mine.ui.fragment.mine.MineFragmentFieldInjector.setUpgradeApi(instance, singletonCImpl.getIUpgradeMgrApi());
      com.gw.cp_mine.ui.fragment.mine.MineFragmentFieldInjector.setWebsiteApi(instance, singletonCImpl.getIWebsiteApi());
      com.gw.cp_mine.ui.fragment.mine.MineFragmentFieldInjector.setAppParamApi(instance, singletonCImpl.getAppParamApiImpl());
      com.gw.cp_mine.ui.fragment.mine.MineFragmentFieldInjector.setFamilyModeApi(instance, singletonCImpl.getFamilyModeApiImpl());
    }

    @Override
    public void injectEventBenefitsFragment(com.gw.cp_msg.ui.fragment.event_benefits.EventBenefitsFragment instance) {
      com.peldania.lib_base_architecture.view.FragmentToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      com.gw.cp_msg.ui.fragment.event_benefits.EventBenefitsFragmentInjector.setWebViewApi(instance, singletonCImpl.getIWebViewApi());
    }

    @Override
    public void injectSystemMsgFragment(com.gw.cp_msg.ui.fragment.system_msg.SystemMsgFragment instance) {
      com.peldania.lib_base_architecture.view.FragmentToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      com.gw.cp_msg.ui.fragment.system_msg.SystemMsgFragmentInjector.setAppParamApi(instance, singletonCImpl.getAppParamApiImpl());
    }

    /**
     * This overload and the next take two different DeviceListFragment classes from two packages.
     * Java chooses between them by the argument's static type, so each fragment gets only its own
     * members.
     */
    @Override
    public void inject(com.peldania.component_device_share.ui.device_list.DeviceListFragment instance) {
      com.peldania.lib_base_architecture.view.FragmentToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      com.peldania.component_device_share.ui.device_list.DeviceListFragmentInjector.injectIAppConfigApi(instance, singletonCImpl.getIAppConfigApi());
    }

    @Override
    public void inject(com.peldania.component_family.ui.device_list.DeviceListFragment instance) {
      com.peldania.lib_base_architecture.view.FragmentToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      com.peldania.component_family.ui.device_list.DeviceListFragmentInjections.setConfigApi(instance, singletonCImpl.getIAppConfigApi());
      com.peldania.component_family.ui.device_list.DeviceListFragmentInjections.setFamilyModeApi(instance, singletonCImpl.getFamilyModeApiImpl());
      com.peldania.component_family.ui.device_list.DeviceListFragmentInjections.setIgwIotOpt(instance, singletonCImpl.getIGWIotOpt());
      com.peldania.component_family.ui.device_list.DeviceListFragmentInjections.setPluginManager(instance, singletonCImpl.getPluginManager());
    }

    /**
     * All eleven members after the toast come from cached getters. The first request for any of
     * them not yet cached creates it here, under the singleton lock.
     */
    @Override
    public void inject(com.peldania.component_family.ui.family.FamilyFragment instance) {
      com.peldania.lib_base_architecture.view.FragmentToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      com.peldania.component_family.ui.family.FamilyFragmentInjections.setAccountMgrApi(instance, singletonCImpl.getIAccountMgrApi());
      com.peldania.component_family.ui.family.FamilyFragmentInjections.setAlarmEventApi(instance, singletonCImpl.getAlarmEventApiImpl());
      com.peldania.component_family.ui.family.FamilyFragmentInjections.setAppConfigApi(instance, singletonCImpl.getIAppConfigApi());
      com.peldania.component_family.ui.family.FamilyFragmentInjections.setConfigApi(instance, singletonCImpl.getIConfigApi());
      com.peldania.component_family.ui.family.FamilyFragmentInjections.setNoticeMgrApi(instance, singletonCImpl.getNoticeMgrImpl());
      com.peldania.component_family.ui.family.FamilyFragmentInjections.setPluginManager(instance, singletonCImpl.getPluginManager());
      com.peldania.component_family.ui.family.FamilyFragmentInjections.setSaEventApi(instance, singletonCImpl.getISaEventApi());
      com.peldania.component_family.ui.family.FamilyFragmentInjections.setShareDeviceApi(instance, singletonCImpl.getShareDeviceApiImpl());
      com.peldania.component_family.ui.family.FamilyFragmentInjections.setWebViewApi(instance, singletonCImpl.getIWebViewApi());
      com.peldania.component_family.ui.family.FamilyFragmentInjections.setWebsiteApi(instance, singletonCImpl.getIWebsiteApi());
      com.peldania.component_family.ui.family.FamilyFragmentInjections.setWebsiteManagerApi(instance, singletonCImpl.getIWebsiteManagerApi());
    }

    @Override
    public void injectFragment(com.peldania.component_iotapi_plugin.test.fragments.gwiot_player.TestGwIotPlayerFragment instance) {
      com.peldania.lib_base_architecture.view.FragmentToastInjector.setToast(instance, singletonCImpl.getToastImpl());
    }

    @Override
    public void inject(com.peldania.cp_account.ui.fragment.account_input.AccountInputFragment instance) {
      com.peldania.lib_base_architecture.view.FragmentToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      com.peldania.cp_account.ui.fragment.account_input.AccountInputFragmentInjector.injectWebsiteApi(instance, singletonCImpl.getIWebsiteApi());
      com.peldania.cp_account.ui.fragment.account_input.AccountInputFragmentInjector.injectWebViewApi(instance, singletonCImpl.getIWebViewApi());
      com.peldania.cp_account.ui.fragment.account_input.AccountInputFragmentInjector.injectAppParamApi(instance, singletonCImpl.getAppParamApiImpl());
    }

    @Override
    public void inject(com.peldania.cp_account.ui.fragment.area_list.AreaListFragment instance) {
      com.peldania.lib_base_architecture.view.FragmentToastInjector.setToast(instance, singletonCImpl.getToastImpl());
    }

    @Override
    public void inject(com.peldania.cp_account.ui.fragment.bind_account_input.AccountBindInputFragment instance) {
      com.peldania.lib_base_architecture.view.FragmentToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      com.peldania.cp_account.ui.fragment.bind_account_input.AccountBindInputFragmentInjector.injectAppParamApi(instance, singletonCImpl.getAppParamApiImpl());
    }

    @Override
    public void inject(com.peldania.cp_account.ui.fragment.bind_verify_code.BindVerifyCodeFragment instance) {
      com.peldania.lib_base_architecture.view.FragmentToastInjector.setToast(instance, singletonCImpl.getToastImpl());
    }

    @Override
    public void inject(com.peldania.cp_account.ui.fragment.login.LoginFragment instance) {
      com.peldania.lib_base_architecture.view.FragmentToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      com.peldania.cp_account.ui.fragment.login.LoginFragmentInjector.setAppParamApi(instance, singletonCImpl.getAppParamApiImpl());
      com.peldania.cp_account.ui.fragment.login.LoginFragmentInjector.setGwIotOpt(instance, singletonCImpl.getIGWIotOpt());
      com.peldania.cp_account.ui.fragment.login.LoginFragmentInjector.setWebViewApi(instance, singletonCImpl.getIWebViewApi());
      com.peldania.cp_account.ui.fragment.login.LoginFragmentInjector.setWebsiteApi(instance, singletonCImpl.getIWebsiteApi());
    }

    @Override
    public void inject(com.peldania.cp_account.ui.fragment.pwd_input.PwdInputFragment instance) {
      com.peldania.lib_base_architecture.view.FragmentToastInjector.setToast(instance, singletonCImpl.getToastImpl());
    }

    @Override
    public void inject(com.peldania.cp_account.ui.fragment.register_area.RegisterAreaFragment instance) {
      com.peldania.lib_base_architecture.view.FragmentToastInjector.setToast(instance, singletonCImpl.getToastImpl());
    }

    @Override
    public void inject(com.peldania.cp_account.ui.fragment.verify_code.VerifyCodeFragment instance) {
      com.peldania.lib_base_architecture.view.FragmentToastInjector.setToast(instance, singletonCImpl.getToastImpl());
    }

    /**
     * NetworkStatusApiImpl is cached, so this fragment, VideoPageFragment and MainActivity all
     * hold one network status object.
     */
    @Override
    public void inject(com.peldania.house_watch.ui.active_card.ActiveCardFragment instance) {
      com.peldania.lib_base_architecture.view.FragmentToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      com.peldania.house_watch.ui.active_card.ActiveCardNetworkInjector.setNetworkStatusApi(instance, singletonCImpl.getNetworkStatusApiImpl());
    }

    /**
     * Sets nothing, not even the toast that the other fragment methods supply.
     */
    @Override
    public void inject(com.peldania.house_watch.ui.card_list.CardListFragment instance) {
    }

    /**
     * Like the CardListFragment overload, this method sets no members.
     */
    @Override
    public void inject(com.peldania.house_watch.ui.house_watch.HouseWatchFragment instance) {
    }

    @Override
    public void inject(com.peldania.house_watch.ui.video_card.VideoCardFragment instance) {
      com.peldania.lib_base_architecture.view.FragmentToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      com.peldania.house_watch.ui.video_card.VideoCardPluginInjector.setPluginManager(instance, singletonCImpl.getPluginManager());
    }

    /**
     * Three members after the toast, all cached. The network status object is the same one
     * ActiveCardFragment receives.
     */
    @Override
    public void inject(com.peldania.house_watch.ui.video_page.VideoPageFragment instance) {
      com.peldania.lib_base_architecture.view.FragmentToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      com.peldania.house_watch.ui.video_page.VideoPageFieldInjector.setFamilyModeApi(instance, singletonCImpl.getFamilyModeApiImpl());
      com.peldania.house_watch.ui.video_page.VideoPageFieldInjector.setIgwIotOpt(instance, singletonCImpl.getIGWIotOpt());
      com.peldania.house_watch.ui.video_page.VideoPageFieldInjector.setNetworkStatusApi(instance, singletonCImpl.getNetworkStatusApiImpl());
    }

    @Override
    public void injectFragment(com.peldania.lib_base_architecture.view.ABaseFragment instance) {
    }
  }

  /**
   * Injects activities and hands out the builders for their fragments, views and ViewModels. Every
   * injection method except the one for ABaseActivity starts by setting the cached toast through
   * ActivityToastInjector, then sets that activity's own members.
   */
  private static final class ActivityCImpl extends ActivityComponentBase {
    private final SingletonCImpl singletonCImpl;

    private ActivityCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Combines the two methods below: the key map is the one cached in the singleton, and a new
     * ViewModelCBuilder is made each time this runs.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    /**
     * Delegates to the singleton, so every activity gets the same key map, built on first use.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return singletonCImpl.viewModelKeys();
    }

    /**
     * A new builder per call, so separate factories never share a SavedStateHandle.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl);
    }

    /**
     * Each fragment component built from this builder shares this activity's singleton.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder();
    }

    /**
     * Six members follow the toast. All are cached except the Application, which is read from the
     * module on each call.
     */
    @Override
    public void injectActivity(com.gw.component_webview.ui.base_webview.WebFragActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      com.gw.component_webview.ui.base_webview.WebFragActivityFieldInjector.setLocaleApi(instance, singletonCImpl.getLocaleApiImpl());
      com.gw.component_webview.ui.base_webview.WebFragActivityFieldInjector.setFamilyApi(instance, singletonCImpl.getFamilyModeApiImpl());
      com.gw.component_webview.ui.base_webview.WebFragActivityFieldInjector.setAccountApi(instance, singletonCImpl.getIAccountApi());
      com.gw.component_webview.ui.base_webview.WebFragActivityFieldInjector.setApp(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
      com.gw.component_webview.ui.base_webview.WebFragActivityFieldInjector.setWebSettingsApi(instance, singletonCImpl.getIWebSettingsApi());
      com.gw.component_webview.ui.base_webview.WebFragActivityFieldInjector.setWebsiteApi(instance, singletonCImpl.getIWebsiteApi());
    }

    @Override
    public void injectCommWebViewActivity(com.gw.component_webview.ui.comm_webview.CommWebViewActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
    }

    /**
     * The same cached toast is set twice, once through the base-class injector and once through
     * this activity's own setter, so both fields point at one object.
     */
    @Override
    public void injectActivity(com.gw.cp_config_net.ui.chose_produch_list.ChoseProductListActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      com.gw.cp_config_net.ui.chose_produch_list.ChoseProductListFieldInjector.setConfigApi(instance, singletonCImpl.getIConfigApi());
      com.gw.cp_config_net.ui.chose_produch_list.ChoseProductListFieldInjector.setIToast(instance, singletonCImpl.getToastImpl());
    }

    @Override
    public void injectActivity(com.gw.cp_config_net.ui.config_ble.BleConfigActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      com.gw.cp_config_net.ui.config_ble.BleConfigActivityInjector.setAppConfigApi(instance, singletonCImpl.getIAppConfigApi());
    }

    @Override
    public void injectActivity(com.gw.cp_config_net.ui.dev_add.DevAddSuccessActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      // Four members after the toast, all cached, so this activity and DevAddSuccessVM share the
      // family and IoT objects.
      com.gw.cp_config_net.ui.dev_add.DevAddFieldInjector.setAppConfig(instance, singletonCImpl.getIAppConfigApi());
      com.gw.cp_config_net.ui.dev_add.DevAddFieldInjector.setFamilyApi(instance, singletonCImpl.getFamilyModeApiImpl());
      com.gw.cp_config_net.ui.dev_add.DevAddFieldInjector.setIgwIotOpt(instance, singletonCImpl.getIGWIotOpt());
      com.gw.cp_config_net.ui.dev_add.DevAddFieldInjector.setIPluginManager(instance, singletonCImpl.getPluginManager());
    }

    @Override
    public void injectActivity(com.gw.cp_config_net.ui.dev_connect.DevConnectActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      com.gw.cp_config_net.ui.dev_connect.DevConnectFieldInjector.setApp(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
    }

    @Override
    public void injectActivity(com.gw.cp_config_net.ui.dev_qrcode.DeviceQRCodeActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
    }

    @Override
    public void injectActivity(com.gw.cp_config_net.ui.device_ready.DevReadyActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      com.gw.cp_config_net.ui.device_ready.DevReadyFieldInjector.setApp(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
      // getIWebSessionApi caches the first WebSessionApiImpl it builds. This activity therefore
      // shares one web session object with HostServiceImpl and with any later caller.
      com.gw.cp_config_net.ui.device_ready.DevReadyFieldInjector.setMIWebSessionApi(instance, singletonCImpl.getIWebSessionApi());
      com.gw.cp_config_net.ui.device_ready.DevReadyFieldInjector.setWebViewApi(instance, singletonCImpl.getIWebViewApi());
      com.gw.cp_config_net.ui.device_ready.DevReadyFieldInjector.setWebsiteApi(instance, singletonCImpl.getIWebsiteApi());
    }

    @Override
    public void inject(com.gw.cp_config_net.ui.manual_connect.ManualApConnectActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
    }

    @Override
    public void inject(com.gw.cp_config_net.ui.scan_qrcode.ScanQRCodeActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      // Five members after the toast. The IoT option object is passed directly here, so injecting
      // this activity creates GWIotOptImpl if no one has yet.
      com.gw.cp_config_net.ui.scan_qrcode.ScanQRCodeFieldInjector.setIgwIotOpt(instance, singletonCImpl.getIGWIotOpt());
      com.gw.cp_config_net.ui.scan_qrcode.ScanQRCodeFieldInjector.setWebViewApi(instance, singletonCImpl.getIWebViewApi());
      com.gw.cp_config_net.ui.scan_qrcode.ScanQRCodeFieldInjector.setWebsiteManagerApi(instance, singletonCImpl.getIWebsiteManagerApi());
      com.gw.cp_config_net.ui.scan_qrcode.ScanQRCodeFieldInjector.setMineApi(instance, singletonCImpl.getMineModuleApiImpl());
      com.gw.cp_config_net.ui.scan_qrcode.ScanQRCodeFieldInjector.setConfigApi(instance, singletonCImpl.getIConfigApi());
    }

    @Override
    public void injectActivity(com.gw.cp_config_net.ui.wifi_config.WiFiConfigActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
    }

    @Override
    public void injectAboutActivity(com.gw.cp_mine.ui.activity.about.AboutActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      // Four setters follow the toast; MineModuleApiImpl is cached and is the same object
      // ScanQRCodeActivity receives.
      com.gw.cp_mine.ui.activity.about.AboutActivityFieldSetters.setAppParamApi(instance, singletonCImpl.getAppParamApiImpl());
      com.gw.cp_mine.ui.activity.about.AboutActivityFieldSetters.setWebViewApi(instance, singletonCImpl.getIWebViewApi());
      com.gw.cp_mine.ui.activity.about.AboutActivityFieldSetters.setMineApi(instance, singletonCImpl.getMineModuleApiImpl());
      com.gw.cp_mine.ui.activity.about.AboutActivityFieldSetters.setWebsiteApi(instance, singletonCImpl.getIWebsiteApi());
    }

    @Override
    public void injectLanguageActivity(com.gw.cp_mine.ui.activity.language.LanguageActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
    }

    @Override
    public void injectSettingsActivity(com.gw.cp_mine.ui.activity.settings.SettingsActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
    }

    @Override
    public void inject(com.gw.cp_mine.ui.activity.settings.msg_push.MsgPushSettingActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
    }

    @Override
    public void inject(com.gw.cp_mine.ui.activity.settings.sys_permission.SysPermissionSettingActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
    }

    @Override
    public void injectMsgCenterActivity(com.gw.cp_msg.ui.activity.msg_center.MsgCenterActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      // BenefitsMgrImpl and the web view API are cached, so this activity and EventBenefitsVM
      // share the benefits manager.
      com.gw.cp_msg.ui.activity.msg_center.MsgCenterActivityInjector.injectBenefitsMgrImpl(instance, singletonCImpl.getBenefitsMgrImpl());
      com.gw.cp_msg.ui.activity.msg_center.MsgCenterActivityInjector.injectWebViewApi(instance, singletonCImpl.getIWebViewApi());
    }

    @Override
    public void injectMsgDevUpgradeActivity(com.gw.cp_msg.ui.activity.msg_dev_upgrade.MsgDevUpgradeActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
    }

    @Override
    public void injectMsgInfoActivity(com.gw.cp_msg.ui.activity.msg_info.MsgInfoActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      com.gw.cp_msg.ui.activity.msg_info.MsgInfoActivityInjector.injectShareDevApi(instance, singletonCImpl.getShareDeviceApiImpl());
    }

    @Override
    public void injectActivity(com.gw.cp_upgrade.ui.dev_update.DevUpdateActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      // All four values are shared: the three getters are cached and the Application comes from
      // the module.
      com.gw.cp_upgrade.ui.dev_update.DevUpdateActivityFieldSetter.setIgwIotOpt(instance, singletonCImpl.getIGWIotOpt());
      com.gw.cp_upgrade.ui.dev_update.DevUpdateActivityFieldSetter.setFamilyModeApi(instance, singletonCImpl.getFamilyModeApiImpl());
      com.gw.cp_upgrade.ui.dev_update.DevUpdateActivityFieldSetter.setApp(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
      com.gw.cp_upgrade.ui.dev_update.DevUpdateActivityFieldSetter.setUpgradeApi(instance, singletonCImpl.getIUpgradeMgrApi());
    }

    @Override
    public void injectLogoActivity(com.gw.jalvovel.ui.logo.LogoActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      // The language manager is the cached one that LocaleApiImpl was built with.
      com.gw.jalvovel.ui.logo.LogoActivityFieldSetter.setLanguageMgr(instance, singletonCImpl.getLanguageMgr());
      com.gw.jalvovel.ui.logo.LogoActivityFieldSetter.setAppParamApi(instance, singletonCImpl.getAppParamApiImpl());
      com.gw.jalvovel.ui.logo.LogoActivityFieldSetter.setAccountApi(instance, singletonCImpl.getIAccountApi());
    }

    @Override
    public void injectMembers(com.gw.jalvovel.ui.main.MainActivity instance) {
      // The toast, environment API, network status, plugin manager and push API are all cached.
      // PushApiImpl itself holds the same PluginManager, so both references lead to one manager.
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      com.gw.jalvovel.ui.main.MainActivityMembersInjector.setApp(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
      com.gw.jalvovel.ui.main.MainActivityMembersInjector.setAppEnvApi(instance, singletonCImpl.getIAppEvnApi());
      com.gw.jalvovel.ui.main.MainActivityMembersInjector.setNetworkStatusApi(instance, singletonCImpl.getNetworkStatusApiImpl());
      com.gw.jalvovel.ui.main.MainActivityMembersInjector.setPluginManager(instance, singletonCImpl.getPluginManager());
      com.gw.jalvovel.ui.main.MainActivityMembersInjector.setPushApi(instance, singletonCImpl.getPushApiImpl());
    }

    @Override
    public void inject(com.peldania.component_device_share.ui.main_activity.ShareDeviceActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
    }

    @Override
    public void inject(com.peldania.component_device_share.ui.permission_setting.PermissionSettingActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
    }

    @Override
    public void injectActivity(com.peldania.component_device_share.ui.qrcode_activity.QRCodeShareActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
    }

    @Override
    public void injectActivity(com.peldania.component_device_share.ui.share_manager.ShareManagerActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      // Both members are cached objects shared with FamilyFragment and other consumers.
      com.peldania.component_device_share.ui.share_manager.ShareManagerFieldInjector.setConfigApi(instance, singletonCImpl.getIAppConfigApi());
      com.peldania.component_device_share.ui.share_manager.ShareManagerFieldInjector.setIotOpt(instance, singletonCImpl.getIGWIotOpt());
    }

    @Override
    public void injectActivity(com.peldania.component_device_share.ui.share_owner.ShareOwnerActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      com.peldania.component_device_share.ui.share_owner.ShareOwnerFieldInjector.setFamilyModeApi(instance, singletonCImpl.getFamilyModeApiImpl());
      com.peldania.component_device_share.ui.share_owner.ShareOwnerFieldInjector.setIAppConfigApi(instance, singletonCImpl.getIAppConfigApi());
    }

    @Override
    public void injectActivity(com.peldania.component_device_share.ui.share_to_user.Share2UserActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
    }

    @Override
    public void injectActivity(com.peldania.component_device_share.ui.share_visitor.ShareVisitorActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      com.peldania.component_device_share.ui.share_visitor.ShareVisitorConfigSetter.setConfigApi(instance, singletonCImpl.getIAppConfigApi());
    }

    @Override
    public void inject(com.peldania.component_family.ui.recv_scan_share.RecvScanShareActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
    }

    @Override
    public void inject(com.peldania.cp_account.ui.activity.close_verify.CloseVerifyActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
    }

    @Override
    public void injectLoginActivity(com.peldania.cp_account.ui.activity.login.LoginActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
    }

    @Override
    public void injectModifyPwdActivity(com.peldania.cp_account.ui.activity.modify_pwd.ModifyPwdActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
    }

    @Override
    public void injectUserInfoActivity(com.peldania.cp_account.ui.activity.user_info.UserInfoActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
    }

    @Override
    public void injectActivity(com.peldania.cp_app_setting.ui.activity.feedback.FeedbackActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      // Five members after the toast, each from a cached getter.
      com.peldania.cp_app_setting.ui.activity.feedback.FeedbackActivityFieldInjector.setIWebViewApi(instance, singletonCImpl.getIWebViewApi());
      com.peldania.cp_app_setting.ui.activity.feedback.FeedbackActivityFieldInjector.setFamilyModeApi(instance, singletonCImpl.getFamilyModeApiImpl());
      com.peldania.cp_app_setting.ui.activity.feedback.FeedbackActivityFieldInjector.setWebsiteApi(instance, singletonCImpl.getIWebsiteApi());
      com.peldania.cp_app_setting.ui.activity.feedback.FeedbackActivityFieldInjector.setAppParamApi(instance, singletonCImpl.getAppParamApiImpl());
      com.peldania.cp_app_setting.ui.activity.feedback.FeedbackActivityFieldInjector.setAccountApi(instance, singletonCImpl.getIAccountApi());
    }

    @Override
    public void inject(com.peldania.cp_app_setting.ui.activity.feedback.result.FeedbackResultActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
      // These four fields are assigned directly, so they must stay public for this code in another
      // package to compile; all four values are cached instances.
      instance.appParamApi = singletonCImpl.getAppParamApiImpl();
      instance.accountApi = singletonCImpl.getIAccountApi();
      instance.websiteApi = singletonCImpl.getIWebsiteApi();
      instance.iWebViewApi = singletonCImpl.getIWebViewApi();
    }

    @Override
    public void inject(com.peldania.cp_account.ui.activity.bind_account.BindAccountActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getToastImpl());
    }

    @Override
    public void injectActivity(com.peldania.lib_base_architecture.view.ABaseActivity instance) {
    }
  }

  /**
   * Sits between the singleton and the activity components. It keeps one lifecycle object for as
   * long as this component is kept, and hands out builders for activity components over the same
   * singleton.
   */
  private static final class ActivityRetainedCImpl extends ActivityRetainedComponentBase {
    private final SingletonCImpl singletonCImpl;

    /**
     * DoubleCheck.provider memoizes the factory: the first get creates the lifecycle, and every
     * later get on this component returns that same object, even across threads. Each retained
     * component has its own provider, so two retained components never share a lifecycle.
     */
    private final Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider =
        DoubleCheck.provider(ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * A new builder per call. The activity component it builds keeps only the singleton reference,
     * not this retained component.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Creates the lifecycle on first call and returns the same object afterwards.
      return provideActivityRetainedLifecycleProvider.get();
    }
  }

  /**
   * Holds every application-wide object. Getters that go through singleton create their object on
   * first call and return it afterwards. Getters that use new directly return a fresh object each
   * time, even when another getter then stores that object under an interface key. A single
   * monitor, this object, guards both the cache and the key map.
   */
  private static final class SingletonCImpl extends SingletonComponentBase {
    private final ApplicationContextModule applicationContextModule;

    /**
     * Maps a class to its cached instance and is only touched inside the synchronized singleton
     * method. Several keys can hold one object: the IAccountApi key and the AccountApiImpl key
     * share one AccountApiImpl, because the first is filled by calling the second.
     */
    private final Map<Class<?>, Object> singletons = new HashMap<>();

    /**
     * Null until the first viewModelKeys call; after that, always the same map.
     */
    private Map<Class<?>, Boolean> viewModelKeys;

    private SingletonCImpl(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
    }

    /**
     * Lookup, then create and store on a miss, all under this object's lock. The provider runs
     * while the lock is held and usually calls other getters, which re-enter this method. Java
     * monitors are reentrant, so nested creation proceeds on one thread while other threads wait
     * for the whole chain.
     */
    private synchronized <T> T singleton(Class<T> key, Provider<T> provider) {
      Object instance = singletons.get(key);
      if (instance == null) {
        // Example: a first getIAccountApi misses its key, so the provider calls getAccountApiImpl.
        // That misses its own key, builds the object, stores it and returns it, and this call then
        // stores the same object under IAccountApi. A provider must never lead back to its own
        // key: the entry is written only after get returns, so such a loop would recurse until
        // StackOverflowError.
        instance = provider.get();
        // HashMap accepts a null value, but a stored null reads as a miss next time, so a provider
        // that returned null would simply run again on the next call.
        singletons.put(key, instance);
      }
      // Class.cast throws ClassCastException if the stored object is not of the key's type.
      // Keeping each key paired with a provider of that same type is what makes the cast succeed.
      return key.cast(instance);
    }

    /**
     * Built once under the same lock as singleton and then reused. Every value is TRUE, so only
     * the key set carries meaning. The same HashMap instance goes to every caller, so callers must
     * treat it as read-only. Its classes must line up with ViewModelCImpl.getHiltViewModelMap.
     */
    synchronized Map<Class<?>, Boolean> viewModelKeys() {
      if (viewModelKeys == null) {
        Map<Class<?>, Boolean> map = new HashMap<>();
        map.put(com.gw.component_debug.ui.activity.develop_detail.vm.DevelopDetailVM.class, Boolean.TRUE);
        map.put(com.gw.component_debug.ui.activity.develop_options.vm.DevelopOptionsVM.class, Boolean.TRUE);
        map.put(com.gw.component_debug.ui.fragment.debug_tool.DebugToolsVM.class, Boolean.TRUE);
        map.put(com.gw.component_debug.ui.fragment.develop_home.vm.DevelopHomeVM.class, Boolean.TRUE);
        map.put(com.gw.component_debug.ui.fragment.server_config.ServerConfigVM.class, Boolean.TRUE);
        map.put(com.gw.component_webview.ui.base_webview.vm.WebFragVM.class, Boolean.TRUE);
        map.put(com.gw.component_webview.ui.comm_webview.fragment.vm.WebViewModel.class, Boolean.TRUE);
        map.put(com.gw.component_webview.ui.comm_webview.vm.CommWebViewVM.class, Boolean.TRUE);
        map.put(com.gw.cp_config_net.dev_add.DevAddSuccessVM.class, Boolean.TRUE);
        map.put(com.gw.cp_config_net.dev_connect.DevConnectVM.class, Boolean.TRUE);
        map.put(com.gw.cp_config_net.ui.chose_produch_list.ChoseProductListVM.class, Boolean.TRUE);
        map.put(com.gw.cp_config_net.ui.config_ble.BleConfigVM.class, Boolean.TRUE);
        map.put(com.gw.cp_config_net.ui.dev_qrcode.vm.DeviceQRCodeVM.class, Boolean.TRUE);
        map.put(com.gw.cp_config_net.ui.device_ready.DevReadyVM.class, Boolean.TRUE);
        map.put(com.gw.cp_config_net.ui.scan_qrcode.ScanQRCodeVM.class, Boolean.TRUE);
        map.put(com.gw.cp_config_net.ui.wifi_config.WiFiConfigVM.class, Boolean.TRUE);
        map.put(com.gw.cp_mine.ui.activity.about.AboutVM.class, Boolean.TRUE);
        map.put(com.gw.cp_mine.ui.activity.language.LanguageVM.class, Boolean.TRUE);
        map.put(com.gw.cp_mine.ui.activity.settings.SettingsVM.class, Boolean.TRUE);
        map.put(com.gw.cp_mine.ui.activity.settings.msg_push.MsgPushSettingVM.class, Boolean.TRUE);
        map.put(com.gw.cp_mine.ui.activity.settings.sys_permission.SysPermissionSettingVM.class, Boolean.TRUE);
        map.put(com.gw.cp_mine.ui.fragment.mine.vm.MineFgVM.class, Boolean.TRUE);
        map.put(com.gw.cp_msg.ui.activity.msg_center.vm.MsgCenterVM.class, Boolean.TRUE);
        map.put(com.gw.cp_msg.ui.activity.msg_dev_upgrade.vm.MsgDevUpgradeVM.class, Boolean.TRUE);
        map.put(com.gw.cp_msg.ui.activity.msg_info.vm.MsgInfoVM.class, Boolean.TRUE);
        map.put(com.gw.cp_msg.ui.fragment.event_benefits.vm.EventBenefitsVM.class, Boolean.TRUE);
        map.put(com.gw.cp_msg.ui.fragment.system_msg.vm.SystemMsgVM.class, Boolean.TRUE);
        map.put(com.gw.cp_upgrade.ui.dev_update.vm.DevUpdateVM.class, Boolean.TRUE);
        map.put(com.gw.jalvovel.ui.logo.LogoVM.class, Boolean.TRUE);
        map.put(com.gw.jalvovel.ui.main.MainVM.class, Boolean.TRUE);
        map.put(com.peldania.component_device_share.ui.main_activity.vm.ShareDeviceVM.class, Boolean.TRUE);
        map.put(com.peldania.component_device_share.ui.permission_setting.vm.PermissionSettingVM.class, Boolean.TRUE);
        map.put(com.peldania.component_device_share.ui.qrcode_activity.vm.QRCodeShareVM.class, Boolean.TRUE);
        map.put(com.peldania.component_device_share.ui.share_manager.vm.ShareManagerVM.class, Boolean.TRUE);
        map.put(com.peldania.component_device_share.ui.share_owner.vm.ShareOwnerVM.class, Boolean.TRUE);
        map.put(com.peldania.component_device_share.ui.share_to_user.vm.Share2UserVM.class, Boolean.TRUE);
        map.put(com.peldania.component_device_share.ui.share_visitor.vm.ShareVisitorVM.class, Boolean.TRUE);
        map.put(com.peldania.component_family.ui.device_list.vm.DeviceListVM.class, Boolean.TRUE);
        map.put(com.peldania.component_family.ui.family.vm.FamilyVM.class, Boolean.TRUE);
        map.put(com.peldania.component_family.ui.recv_scan_share.RecvScanShareVM.class, Boolean.TRUE);
        map.put(com.peldania.component_iotapi_plugin.test.GwIotTestVM.class, Boolean.TRUE);
        map.put(com.peldania.component_iotapi_plugin.test.fragments.gwiot_player.TestGwIotPlayerVM.class, Boolean.TRUE);
        map.put(com.peldania.component_iotapi_plugin.ui.notify.NotificationTransparentVM.class, Boolean.TRUE);
        map.put(com.peldania.cp_account.ui.activity.close_success.vm.CloseSuccessVM.class, Boolean.TRUE);
        map.put(com.peldania.cp_account.ui.activity.close_verify.vm.CloseVerifyVM.class, Boolean.TRUE);
        map.put(com.peldania.cp_account.ui.activity.modify_pwd.vm.ModifyPwdVM.class, Boolean.TRUE);
        map.put(com.peldania.cp_account.ui.activity.user_info.vm.UserInfoVM.class, Boolean.TRUE);
        map.put(com.peldania.cp_account.ui.fragment.ShareVM.class, Boolean.TRUE);
        map.put(com.peldania.cp_account.ui.fragment.account_input.AccountInputVM.class, Boolean.TRUE);
        map.put(com.peldania.cp_account.ui.fragment.area_list.AreaListVM.class, Boolean.TRUE);
        map.put(com.peldania.cp_account.ui.fragment.bind_account_input.vm.AccountBindInputVM.class, Boolean.TRUE);
        map.put(com.peldania.cp_account.ui.fragment.bind_verify_code.bind_verify.BindVerifyCodeVM.class, Boolean.TRUE);
        map.put(com.peldania.cp_account.ui.fragment.login.LoginFrgVM.class, Boolean.TRUE);
        map.put(com.peldania.cp_account.ui.fragment.pwd_input.PwdInputVM.class, Boolean.TRUE);
        map.put(com.peldania.cp_account.ui.fragment.register_area.RegisterAreaVM.class, Boolean.TRUE);
        map.put(com.peldania.cp_account.ui.fragment.verify_code.VerifyCodeVM.class, Boolean.TRUE);
        map.put(com.peldania.cp_app_setting.ui.activity.feedback.result.vm.FeedbackResultVM.class, Boolean.TRUE);
        map.put(com.peldania.cp_app_setting.ui.activity.feedback.vm.FeedbackVM.class, Boolean.TRUE);
        map.put(com.peldania.house_watch.ui.active_card.vm.ActiveCardVM.class, Boolean.TRUE);
        map.put(com.peldania.house_watch.ui.video_card.vm.VideoCardVM.class, Boolean.TRUE);
        map.put(com.peldania.house_watch.ui.video_page.vm.VideoPageVM.class, Boolean.TRUE);
        // Assigned only after every entry is in, and while the lock is still held, so no caller
        // can see a partly filled map.
        viewModelKeys = map;
      }
      return viewModelKeys;
    }

    com.peldania.cp_account.api.impl.AccountApiImpl getAccountApiImpl() {
      // Cached. Its constructor needs ILocalUserDataSource and AgreeApi, so the first call may
      // also create LocalUserDataSource, which fetches the user DAO, and AccountDataStore.
      return singleton(com.peldania.cp_account.api.impl.AccountApiImpl.class, () -> new com.peldania.cp_account.api.impl.AccountApiImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), getILocalUserDataSource(), getAgreeApi()));
    }

    com.peldania.cp_account.datastore.AccountDataStore getAccountDataStore() {
      // Cached under its own class. getAccountDataStoreApi and getAgreeApi both return this same
      // object, so it is created at most once however it is reached.
      return singleton(com.peldania.cp_account.datastore.AccountDataStore.class, () -> new com.peldania.cp_account.datastore.AccountDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)));
    }

    com.peldania.cp_account.datastore.AccountDataStoreApi getAccountDataStoreApi() {
      return singleton(com.peldania.cp_account.datastore.AccountDataStoreApi.class, () -> getAccountDataStore());
    }

    com.peldania.cp_account.repository.AccountInputRepository getAccountInputRepository() {
      // Not cached: every caller gets a new repository.
      return new com.peldania.cp_account.repository.AccountInputRepository();
    }

    com.fenrevo.iotvideo.accountmgr.AccountMgr getAccountMgr() {
      // Obtained once from AccountMgrProvider's static getter and then kept in the cache, so later
      // calls do not ask the provider again.
      return singleton(com.fenrevo.iotvideo.accountmgr.AccountMgr.class, () -> com.peldania.lib_http.AccountMgrProvider.getAccountMgr());
    }

    com.peldania.cp_account.api.impl.AccountMgrImpl getAccountMgrImpl() {
      // Cached. It receives the same ILocalUserDataSource object that AccountApiImpl holds.
      return singleton(com.peldania.cp_account.api.impl.AccountMgrImpl.class, () -> new com.peldania.cp_account.api.impl.AccountMgrImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), getILocalUserDataSource()));
    }

    com.peldania.cp_account.repository.AccountRepository getAccountRepository() {
      // Not cached; each ViewModel that asks gets its own AccountRepository.
      return new com.peldania.cp_account.repository.AccountRepository();
    }

    com.peldania.cp_account.datastore.AgreeApi getAgreeApi() {
      return singleton(com.peldania.cp_account.datastore.AgreeApi.class, () -> getAccountDataStore());
    }

    com.gw.component_push.api.impl.AlarmEventApiImpl getAlarmEventApiImpl() {
      // Cached. Its first creation also creates PluginManager if that is not cached yet.
      return singleton(com.gw.component_push.api.impl.AlarmEventApiImpl.class, () -> new com.gw.component_push.api.impl.AlarmEventApiImpl(getPluginManager()));
    }

    /**
     * Not cached by itself: each call builds a new AppConfigApiImpl. In the shown code it is
     * reached only through getIAppConfigApi, whose cache keeps a single instance. IAccountApi is
     * needed for construction, and the setters then add the config data store, the application and
     * a new ConfigRepository.
     */
    com.gw.cp_config.impl.AppConfigApiImpl getAppConfigApiImpl() {
      com.gw.cp_config.impl.AppConfigApiImpl instance = new com.gw.cp_config.impl.AppConfigApiImpl(getIAccountApi());
      com.gw.cp_config.impl.AppConfigApiInjector.setApi(instance, getConfigDataStoreImpl());
      com.gw.cp_config.impl.AppConfigApiInjector.setApp(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
      com.gw.cp_config.impl.AppConfigApiInjector.setRepository(instance, getConfigRepository());
      return instance;
    }

    com.gw.component_debug.api.impl.AppEnvApiImpl getAppEnvApiImpl() {
      // Cached. The debug data store it wraps is the same one used by the web settings API and
      // ShakeMgr.
      return singleton(com.gw.component_debug.api.impl.AppEnvApiImpl.class, () -> new com.gw.component_debug.api.impl.AppEnvApiImpl(getDebugDataStoreImpl()));
    }

    com.gw.cp_config.impl.AppParamApiImpl getAppParamApiImpl() {
      // Cached and built with no dependencies, so its creation never pulls in other objects.
      return singleton(com.gw.cp_config.impl.AppParamApiImpl.class, () -> new com.gw.cp_config.impl.AppParamApiImpl());
    }

    com.gw.cp_msg.manger.BenefitsMgrImpl getBenefitsMgrImpl() {
      return singleton(com.gw.cp_msg.manger.BenefitsMgrImpl.class, () -> new com.gw.cp_msg.manger.BenefitsMgrImpl(getHttpServiceWrapper()));
    }

    com.gw.cp_msg.api.impl.BrowserApiImpl getBrowserApiImpl() {
      // New per call, over the cached web view API.
      return new com.gw.cp_msg.api.impl.BrowserApiImpl(getIWebViewApi());
    }

    /**
     * Builds a new ConfigApiImpl on every call; only the IConfigApi key caches one. Each build
     * also creates a new DeviceQRCodeRepository, and with it a new remote data source.
     */
    com.gw.cp_config_net.api.impl.ConfigApiImpl getConfigApiImpl() {
      com.gw.cp_config_net.api.impl.ConfigApiImpl instance = new com.gw.cp_config_net.api.impl.ConfigApiImpl(getIGWIotOpt(), getIAppConfigApi(), getDeviceQRCodeRepository());
      com.gw.cp_config_net.api.impl.ConfigApiImplSetters.setAppParamApi(instance, getAppParamApiImpl());
      com.gw.cp_config_net.api.impl.ConfigApiImplSetters.setWebsiteApi(instance, getIWebsiteApi());
      return instance;
    }

    com.gw.cp_config.data.datastore.ConfigDataStoreImpl getConfigDataStoreImpl() {
      // Cached, and built with the Application rather than the Context.
      return singleton(com.gw.cp_config.data.datastore.ConfigDataStoreImpl.class, () -> new com.gw.cp_config.data.datastore.ConfigDataStoreImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule)));
    }

    com.gw.cp_config_net.datasource.ConfigNetOnlineDataSource getConfigNetOnlineDataSource() {
      // Cached, yet built on a RemoteConfigDataSource that is new on each call. The one created
      // here stays inside the cached object for good.
      return singleton(com.gw.cp_config_net.datasource.ConfigNetOnlineDataSource.class, () -> new com.gw.cp_config_net.datasource.ConfigNetOnlineDataSource(getRemoteConfigDataSource()));
    }

    com.gw.cp_config_net.datasource.ConfigNetRepository getConfigNetRepository() {
      // Cached. The local and remote data sources created inside the provider are new objects that
      // live only inside this repository.
      return singleton(com.gw.cp_config_net.datasource.ConfigNetRepository.class, () -> new com.gw.cp_config_net.datasource.ConfigNetRepository(getLocalConfigDataSource(), getRemoteConfigDataSource()));
    }

    com.gw.cp_config_net.datastore.ConfigNetStoreImpl getConfigNetStoreImpl() {
      // New per call over the module Context.
      return new com.gw.cp_config_net.datastore.ConfigNetStoreImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    com.gw.cp_config.data.repository.ConfigRepository getConfigRepository() {
      // New per call; inside AppConfigApiImpl it is created once, because that object is cached
      // under IAppConfigApi.
      return new com.gw.cp_config.data.repository.ConfigRepository();
    }

    com.gw.component_debug.datastore.DebugDataStoreImpl getDebugDataStoreImpl() {
      // Cached. AppEnvApiImpl, ShakeMgr, WebSettingImplApi and DevelopHomeFragment all read this
      // one store.
      return singleton(com.gw.component_debug.datastore.DebugDataStoreImpl.class, () -> new com.gw.component_debug.datastore.DebugDataStoreImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)));
    }

    com.gw.cp_msg.impl.DevShareParseImpl getDevShareParseImpl() {
      // New per call; MsgInfoVM receives one of its own.
      return new com.gw.cp_msg.impl.DevShareParseImpl();
    }

    com.gw.cp_upgrade.manager.DevUpgradeManager getDevUpgradeManager() {
      // New per call with six dependencies. Only the IUpgradeMgrApi key caches one, and the
      // accessor and injections in the shown code use that key.
      return new com.gw.cp_upgrade.manager.DevUpgradeManager(getUpgradeDataStore(), getIAccountApi(), getFamilyModeApiImpl(), getPluginManager(), getUpgradeRepository(), getIAppConfigApi());
    }

    com.gw.cp_upgrade.api.impl.DevVersionImpl getDevVersionImpl() {
      // New per call, over a new UpgradeRepository; the IDevVersionApi key caches the first one
      // built.
      return new com.gw.cp_upgrade.api.impl.DevVersionImpl(getUpgradeRepository());
    }

    com.gw.cp_config_net.repository.DeviceQRCodeRepository getDeviceQRCodeRepository() {
      // New per call, and each one wraps a new remote data source.
      return new com.gw.cp_config_net.repository.DeviceQRCodeRepository(getRemoteDeviceQRCodeDataSource());
    }

    com.peldania.cp_account.utils.DistrictCodeListManager getDistrictCodeListManager() {
      // The factory call and both setters run inside the provider while the lock is held. The
      // cached manager is therefore fully set before any other thread can obtain it.
      return singleton(com.peldania.cp_account.utils.DistrictCodeListManager.class, () -> {
        com.peldania.cp_account.utils.DistrictCodeListManager instance = com.peldania.cp_account.utils.DistrictCodeListManagerFactory.create();
        com.peldania.cp_account.utils.DistrictCodeListManagerInjector.setApp(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
        com.peldania.cp_account.utils.DistrictCodeListManagerInjector.setLocaleApi(instance, getLocaleApiImpl());
        return instance;
      });
    }

    com.peldania.cp_account.utils.DistrictCodeUtils getDistrictCodeUtils() {
      // New per call, but it shares the cached LocaleApiImpl and DistrictCodeListManager with
      // every other user.
      com.peldania.cp_account.utils.DistrictCodeUtils instance = com.peldania.cp_account.utils.DistrictCodeUtilsFactory.create();
      com.peldania.cp_account.utils.DistrictCodeUtilsInjector.setLocaleApi(instance, getLocaleApiImpl());
      com.peldania.cp_account.utils.DistrictCodeUtilsInjector.setManager(instance, getDistrictCodeListManager());
      return instance;
    }

    com.peldania.component_family.api.impl.FamilyModeApiImpl getFamilyModeApiImpl() {
      // Cached and widely shared. The accessors at the end of this class return it both as
      // FamilyModeApi and as ILocalDeviceApi.
      return singleton(com.peldania.component_family.api.impl.FamilyModeApiImpl.class, () -> new com.peldania.component_family.api.impl.FamilyModeApiImpl(getHttpServiceWrapper(), getIAppConfigApi()));
    }

    com.peldania.cp_app_setting.api.impl.FeedbackApiImpl getFeedbackApiImpl() {
      // Cached; the IFeedBackApi key is filled by calling this getter, so both keys hold one
      // object.
      return singleton(com.peldania.cp_app_setting.api.impl.FeedbackApiImpl.class, () -> new com.peldania.cp_app_setting.api.impl.FeedbackApiImpl());
    }

    com.peldania.cp_app_setting.repository.FeedbackRepository getFeedbackRepository() {
      // New per call, built from a new remote and a new local data source.
      return new com.peldania.cp_app_setting.repository.FeedbackRepository(getRemoteFeedbackDataSource(), getLocalFeedbackDataSource());
    }

    com.jalvovel.component_iotapi_plugin_opt.impl.GWIotOptImpl getGWIotOptImpl() {
      // Cached. First creation pulls in the account, environment, language, website and web view
      // APIs, creating any of them not yet cached.
      return singleton(com.jalvovel.component_iotapi_plugin_opt.impl.GWIotOptImpl.class, () -> new com.jalvovel.component_iotapi_plugin_opt.impl.GWIotOptImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), getIAccountApi(), getIAppEvnApi(), getLanguageMgr(), getIWebsiteApi(), getIWebViewApi()));
    }

    com.gw.component_webview.payment.GooglePayApi getGooglePayApi() {
      // The interface key and the implementation key below hold one object, because this provider
      // calls the cached implementation getter.
      return singleton(com.gw.component_webview.payment.GooglePayApi.class, () -> getGooglePayImpl());
    }

    com.gw.component_webview.api.impl.GooglePayImpl getGooglePayImpl() {
      return singleton(com.gw.component_webview.api.impl.GooglePayImpl.class, () -> new com.gw.component_webview.api.impl.GooglePayImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule)));
    }

    com.gw.component_plugin_service.host.HostServiceImpl getHostServiceImpl() {
      // New per call, with ten dependencies. In the shown code only PluginManager's provider calls
      // it, so one exists per manager.
      return new com.gw.component_plugin_service.host.HostServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), getIAccountApi(), getFamilyModeApiImpl(), getIWebViewApi(), getAppParamApiImpl(), getIDevVersionApi(), getIWebSessionApi(), getIWebsiteApi(), getIAppConfigApi(), getIQueryDevVersionApi());
    }

    com.peldania.lib_http.wrapper.HttpServiceWrapper getHttpServiceWrapper() {
      // Obtained once from HttpServiceWrapperProvider's static getter and then cached. Every
      // repository and data source in the graph that takes a wrapper receives this object.
      return singleton(com.peldania.lib_http.wrapper.HttpServiceWrapper.class, () -> com.peldania.lib_http.HttpServiceWrapperProvider.getHttpServiceWrapper());
    }

    com.peldania.cp_account.api.kapi.IAccountApi getIAccountApi() {
      // The interface keys from here on are filled by calling their implementation getter. Where
      // that getter is cached, both keys share one object; where it is not, only the interface key
      // holds the instance.
      return singleton(com.peldania.cp_account.api.kapi.IAccountApi.class, () -> getAccountApiImpl());
    }

    com.peldania.cp_account.api.kapi.IAccountMgrApi getIAccountMgrApi() {
      return singleton(com.peldania.cp_account.api.kapi.IAccountMgrApi.class, () -> getAccountMgrImpl());
    }

    com.gw.cp_config.api.IAppConfigApi getIAppConfigApi() {
      return singleton(com.gw.cp_config.api.IAppConfigApi.class, () -> getAppConfigApiImpl());
    }

    com.gw.component_debug.api.interfaces.IAppEvnApi getIAppEvnApi() {
      return singleton(com.gw.component_debug.api.interfaces.IAppEvnApi.class, () -> getAppEnvApiImpl());
    }

    com.gw.cp_config_net.api.interfaces.IConfigApi getIConfigApi() {
      return singleton(com.gw.cp_config_net.api.interfaces.IConfigApi.class, () -> getConfigApiImpl());
    }

    com.gw.cp_upgrade.api.interfaces.IDevVersionApi getIDevVersionApi() {
      return singleton(com.gw.cp_upgrade.api.interfaces.IDevVersionApi.class, () -> getDevVersionImpl());
    }

    com.peldania.cp_app_setting.api.kapi.IFeedBackApi getIFeedBackApi() {
      return singleton(com.peldania.cp_app_setting.api.kapi.IFeedBackApi.class, () -> getFeedbackApiImpl());
    }

    com.peldania.cp_app_setting.ui.activity.feedback.vm.IFeedbackVM getIFeedbackVM() {
      // New per call, built through ViewModelModule.INSTANCE with a new feedback repository; the
      // feedbackVM accessor therefore returns a fresh object each time.
      return com.peldania.cp_app_setting.api.ViewModelModule.INSTANCE.provideFeedbackVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getIAccountApi(), getFeedbackRepository());
    }

    com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt getIGWIotOpt() {
      return singleton(com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt.class, () -> getGWIotOptImpl());
    }

    com.peldania.cp_account.api.kapi.IInterfaceSignApi getIInterfaceSignApi() {
      return singleton(com.peldania.cp_account.api.kapi.IInterfaceSignApi.class, () -> getInterfaceSignImpl());
    }

    /**
     * Cached under MainProcessApp.class rather than under the interface it returns. singleton's
     * cast yields a MainProcessApp, which the method returns as the interface. The app object is
     * created by its factory, then receives a new AppCoreInitTask and the cached environment API.
     */
    com.gw.jalvovel.app.api.IJalvovelSdkService getIJalvovelSdkService() {
      return singleton(com.gw.jalvovel.app.MainProcessApp.class, () -> {
        com.gw.jalvovel.app.MainProcessApp app = com.gw.jalvovel.app.MainProcessAppFactory.create();
        com.gw.jalvovel.app.MainProcessAppInjector.setAppCoreInitTask(app, getAppCoreInitTask());
        com.gw.jalvovel.app.MainProcessAppInjector.setAddDebugApi(app, getIAppEvnApi());
        return app;
      });
    }

    /**
     * New per call, filled by fourteen setters. Creating it requests most of the cached graph,
     * including the plugin manager, IoT objects, push, signing, website and account objects, so a
     * first call can be costly.
     */
    com.gw.jalvovel.app.AppCoreInitTask getAppCoreInitTask() {
      com.gw.jalvovel.app.AppCoreInitTask task = com.gw.jalvovel.app.AppCoreInitTaskFactory.create();
      com.gw.jalvovel.app.AppCoreInitTaskInjector.setAppParamApi(task, getAppParamApiImpl());
      com.gw.jalvovel.app.AppCoreInitTaskInjector.setContext(task, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
      com.gw.jalvovel.app.AppCoreInitTaskInjector.setGlobalApi(task, getIAppConfigApi());
      com.gw.jalvovel.app.AppCoreInitTaskInjector.setIoTSdkInitMgr(task, getIoTSdkInitMgr());
      com.gw.jalvovel.app.AppCoreInitTaskInjector.setLocaleApi(task, getLocaleApiImpl());
      com.gw.jalvovel.app.AppCoreInitTaskInjector.setOptApi(task, getIGWIotOpt());
      com.gw.jalvovel.app.AppCoreInitTaskInjector.setPluginManager(task, getPluginManager());
      com.gw.jalvovel.app.AppCoreInitTaskInjector.setPushApi(task, getPushApiImpl());
      com.gw.jalvovel.app.AppCoreInitTaskInjector.setSignApi(task, getIInterfaceSignApi());
      com.gw.jalvovel.app.AppCoreInitTaskInjector.setWebsiteApi(task, getIWebsiteApi());
      com.gw.jalvovel.app.AppCoreInitTaskInjector.setAccountApi(task, getIAccountApi());
      com.gw.jalvovel.app.AppCoreInitTaskInjector.setAccountMgr(task, getAccountMgr());
      com.gw.jalvovel.app.AppCoreInitTaskInjector.setAccountMgrApi(task, getIAccountMgrApi());
      com.gw.jalvovel.app.AppCoreInitTaskInjector.setToast(task, getToastImpl());
      return task;
    }

    com.peldania.cp_account.api.kapi.ILocalUserDataSource getILocalUserDataSource() {
      // The interface key is filled through getLocalUserDataSource, so both keys share one
      // LocalUserDataSource.
      return singleton(com.peldania.cp_account.api.kapi.ILocalUserDataSource.class, () -> getLocalUserDataSource());
    }

    com.gw.cp_upgrade.api.interfaces.IQueryDevVersionApi getIQueryDevVersionApi() {
      return singleton(com.gw.cp_upgrade.api.interfaces.IQueryDevVersionApi.class, () -> getQueryDevVersionImpl());
    }

    com.gw.cp_config_net.api.interfaces.ISaEventApi getISaEventApi() {
      return singleton(com.gw.cp_config_net.api.interfaces.ISaEventApi.class, () -> getSaEventApiImpl());
    }

    com.gw.cp_config_net.api.interfaces.IScanQRCodeVM getIScanQRCodeVM() {
      // New per call, through ScanQrModule. As in newScanQRCodeVM, the IoT option object is passed
      // as a DoubleCheck.lazy handle and is resolved only on its first get.
      return scanqr.ScanQrModule.provideScanQRCodeVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getConfigNetRepository(), getIAppConfigApi(), getShareDeviceApiImpl(), getToastImpl(), getIFeedBackApi(), getAppParamApiImpl(), getIWebsiteManagerApi(), DoubleCheck.lazy((Provider<com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt>) () -> getIGWIotOpt()), getIWebsiteApi());
    }

    com.gw.cp_upgrade.api.interfaces.IUpgradeMgrApi getIUpgradeMgrApi() {
      // The first DevUpgradeManager built here is the only one the shown code hands out.
      return singleton(com.gw.cp_upgrade.api.interfaces.IUpgradeMgrApi.class, () -> getDevUpgradeManager());
    }

    com.gw.component_webview.api.interfaces.IWebSessionApi getIWebSessionApi() {
      // getWebSessionApiImpl is not cached, so this key holds the only shared WebSessionApiImpl.
      return singleton(com.gw.component_webview.api.interfaces.IWebSessionApi.class, () -> getWebSessionApiImpl());
    }

    com.gw.component_debug.api.interfaces.IWebSettingsApi getIWebSettingsApi() {
      // Caches the first WebSettingImplApi; calling getWebSettingImplApi directly makes a new one
      // each time.
      return singleton(com.gw.component_debug.api.interfaces.IWebSettingsApi.class, () -> getWebSettingImplApi());
    }

    com.gw.component_webview.api.interfaces.IWebViewApi getIWebViewApi() {
      return singleton(com.gw.component_webview.api.interfaces.IWebViewApi.class, () -> getWebViewApiImpl());
    }

    com.gw.component_website.api.interfaces.IWebsiteApi getIWebsiteApi() {
      return singleton(com.gw.component_website.api.interfaces.IWebsiteApi.class, () -> getWebsiteImpl());
    }

    com.gw.component_website.api.interfaces.IWebsiteManagerApi getIWebsiteManagerApi() {
      return singleton(com.gw.component_website.api.interfaces.IWebsiteManagerApi.class, () -> getWebsiteManagerImpl());
    }

    com.peldania.cp_account.api.impl.InterfaceSignImpl getInterfaceSignImpl() {
      return singleton(com.peldania.cp_account.api.impl.InterfaceSignImpl.class, () -> new com.peldania.cp_account.api.impl.InterfaceSignImpl());
    }

    com.peldania.lib_iotvideo.IoTSdkInitMgr getIoTSdkInitMgr() {
      // Cached; MainVM, AppCoreInitTask and the iotSdkMgr accessor all get this one manager.
      return singleton(com.peldania.lib_iotvideo.IoTSdkInitMgr.class, () -> new com.peldania.lib_iotvideo.IoTSdkInitMgr());
    }

    com.gw.cp_mine.kits.LanguageMgr getLanguageMgr() {
      // Cached; LocaleApiImpl, GWIotOptImpl, LogoActivity and LanguageVM share it.
      return singleton(com.gw.cp_mine.kits.LanguageMgr.class, () -> new com.gw.cp_mine.kits.LanguageMgr());
    }

    com.gw.cp_config_net.datasource.LocalConfigDataSource getLocalConfigDataSource() {
      // New per call over the cached config and locale APIs.
      return new com.gw.cp_config_net.datasource.LocalConfigDataSource(getIAppConfigApi(), getLocaleApiImpl());
    }

    com.peldania.cp_app_setting.datasource.LocalFeedbackDataSource getLocalFeedbackDataSource() {
      return new com.peldania.cp_app_setting.datasource.LocalFeedbackDataSource(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    com.peldania.cp_account.api.impl.LocalUserDataSource getLocalUserDataSource() {
      // Cached. getUserDao is therefore called once, when this provider first runs.
      return singleton(com.peldania.cp_account.api.impl.LocalUserDataSource.class, () -> new com.peldania.cp_account.api.impl.LocalUserDataSource(getUserDao()));
    }

    com.gw.cp_mine.api.impl.LocaleApiImpl getLocaleApiImpl() {
      // Cached, built on the cached LanguageMgr.
      return singleton(com.gw.cp_mine.api.impl.LocaleApiImpl.class, () -> new com.gw.cp_mine.api.impl.LocaleApiImpl(getLanguageMgr()));
    }

    com.gw.cp_mine.api.impl.MineModuleApiImpl getMineModuleApiImpl() {
      return singleton(com.gw.cp_mine.api.impl.MineModuleApiImpl.class, () -> new com.gw.cp_mine.api.impl.MineModuleApiImpl());
    }

    com.gw.cp_msg.repository.MsgCenterRepository getMsgCenterRepository() {
      // New per call, over the cached HTTP wrapper.
      return new com.gw.cp_msg.repository.MsgCenterRepository(getHttpServiceWrapper());
    }

    com.gw.cp_msg.api.impl.MsgExternalApiImpl getMsgExternalApiImpl() {
      return singleton(com.gw.cp_msg.api.impl.MsgExternalApiImpl.class, () -> new com.gw.cp_msg.api.impl.MsgExternalApiImpl(getHttpServiceWrapper()));
    }

    com.gw.cp_msg.repository.MsgInfoRepository getMsgInfoRepository() {
      // New per call, each with a new remote data source.
      return new com.gw.cp_msg.repository.MsgInfoRepository(getRemoteMsgInfoDataSource());
    }

    com.peldania.house_watch.receivers.api.NetworkStatusApiImpl getNetworkStatusApiImpl() {
      // Cached and built with no dependencies.
      return singleton(com.peldania.house_watch.receivers.api.NetworkStatusApiImpl.class, () -> new com.peldania.house_watch.receivers.api.NetworkStatusApiImpl());
    }

    com.gw.cp_msg.manger.NoticeMgrImpl getNoticeMgrImpl() {
      // Cached; MsgCenterVM and FamilyFragment hold the same notice manager.
      return singleton(com.gw.cp_msg.manger.NoticeMgrImpl.class, () -> new com.gw.cp_msg.manger.NoticeMgrImpl(getHttpServiceWrapper()));
    }

    com.gw.component_plugin_service.plugin.PTPlugin getPTPlugin() {
      // New per call, but in the shown code only PluginFactory's provider calls it, so one exists
      // per graph. Three fields are set directly after construction and must stay public for this
      // package to reach them.
      com.gw.component_plugin_service.plugin.PTPlugin instance = new com.gw.component_plugin_service.plugin.PTPlugin(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getIAppConfigApi());
      instance.httpService = getHttpServiceWrapper();
      instance.localeApi = getLocaleApiImpl();
      instance.familyModeApi = getFamilyModeApiImpl();
      return instance;
    }

    com.gw.component_plugin_service.plugin.PluginFactory getPluginFactory() {
      // Cached. The PTPlugin is created inside the provider and assigned before the factory is
      // stored, so the factory never appears in the cache without it.
      return singleton(com.gw.component_plugin_service.plugin.PluginFactory.class, () -> {
        com.gw.component_plugin_service.plugin.PluginFactory instance = new com.gw.component_plugin_service.plugin.PluginFactory();
        instance.ptPlugin = getPTPlugin();
        return instance;
      });
    }

    com.gw.component_plugin_service.PluginManager getPluginManager() {
      // Cached. The provider builds the manager, then sets the factory, a new HostServiceImpl and
      // the config API. With the lock held, a second thread asking for the manager waits rather
      // than seeing empty fields. Many of the host service's ten dependencies are themselves
      // created here on first use.
      return singleton(com.gw.component_plugin_service.PluginManager.class, () -> {
        com.gw.component_plugin_service.PluginManager instance = new com.gw.component_plugin_service.PluginManager();
        instance.pluginFactory = getPluginFactory();
        instance.hostServiceImpl = getHostServiceImpl();
        instance.appConfigApi = getIAppConfigApi();
        return instance;
      });
    }

    com.gw.component_push.api.impl.PushApiImpl getPushApiImpl() {
      // Cached. It holds the same PluginManager that MainActivity receives.
      return singleton(com.gw.component_push.api.impl.PushApiImpl.class, () -> new com.gw.component_push.api.impl.PushApiImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getPluginManager()));
    }

    com.gw.cp_upgrade.api.impl.QueryDevVersionImpl getQueryDevVersionImpl() {
      // Cached, over the cached UpgradeDataStore.
      return singleton(com.gw.cp_upgrade.api.impl.QueryDevVersionImpl.class, () -> new com.gw.cp_upgrade.api.impl.QueryDevVersionImpl(getUpgradeDataStore()));
    }

    com.gw.cp_config_net.datasource.RemoteConfigDataSource getRemoteConfigDataSource() {
      // New per call; callers that need a shared instance go through getConfigNetOnlineDataSource
      // or getConfigNetRepository instead.
      return new com.gw.cp_config_net.datasource.RemoteConfigDataSource(getHttpServiceWrapper());
    }

    com.gw.cp_config_net.datasource.RemoteDeviceQRCodeDataSource getRemoteDeviceQRCodeDataSource() {
      return new com.gw.cp_config_net.datasource.RemoteDeviceQRCodeDataSource(getFamilyModeApiImpl(), getIAppConfigApi());
    }

    com.peldania.cp_app_setting.datasource.RemoteFeedbackDataSource getRemoteFeedbackDataSource() {
      return new com.peldania.cp_app_setting.datasource.RemoteFeedbackDataSource(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getHttpServiceWrapper(), getIAccountApi());
    }

    com.gw.cp_msg.datasource.RemoteMsgInfoDataSource getRemoteMsgInfoDataSource() {
      return new com.gw.cp_msg.datasource.RemoteMsgInfoDataSource(getHttpServiceWrapper());
    }

    com.peldania.component_device_share.data.datasource.RemoteShareDataSource getRemoteShareDataSource() {
      return new com.peldania.component_device_share.data.datasource.RemoteShareDataSource(getFamilyModeApiImpl());
    }

    com.gw.cp_upgrade.datasource.RemoteUpgradeDataSource getRemoteUpgradeDataSource() {
      return new com.gw.cp_upgrade.datasource.RemoteUpgradeDataSource();
    }

    com.gw.cp_config_net.api.impl.SaEventApiImpl getSaEventApiImpl() {
      return singleton(com.gw.cp_config_net.api.impl.SaEventApiImpl.class, () -> new com.gw.cp_config_net.api.impl.SaEventApiImpl());
    }

    com.gw.component_debug.mgr.ShakeMgr getShakeMgr() {
      // New per call, so each ViewModel or shakeApi caller gets its own manager, all reading the
      // one cached debug data store.
      return new com.gw.component_debug.mgr.ShakeMgr(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getDebugDataStoreImpl());
    }

    com.peldania.component_device_share.api.ShareDeviceApiImpl getShareDeviceApiImpl() {
      return singleton(com.peldania.component_device_share.api.ShareDeviceApiImpl.class, () -> new com.peldania.component_device_share.api.ShareDeviceApiImpl(getFamilyModeApiImpl()));
    }

    com.peldania.lib_utils.toast.ToastImpl getToastImpl() {
      // Cached, over the module Context. This is the toast set into every activity and nearly
      // every fragment.
      return singleton(com.peldania.lib_utils.toast.ToastImpl.class, () -> new com.peldania.lib_utils.toast.ToastImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)));
    }

    com.gw.cp_upgrade.api.data_store.UpgradeDataStore getUpgradeDataStore() {
      // Cached; QueryDevVersionImpl and DevUpgradeManager read the same store.
      return singleton(com.gw.cp_upgrade.api.data_store.UpgradeDataStore.class, () -> new com.gw.cp_upgrade.api.data_store.UpgradeDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)));
    }

    com.gw.cp_upgrade.repository.UpgradeRepository getUpgradeRepository() {
      return new com.gw.cp_upgrade.repository.UpgradeRepository(getRemoteUpgradeDataSource());
    }

    com.peldania.lib_room.user.UserDao getUserDao() {
      // Not cached here: each call asks HiltApi.INSTANCE.userDao. In the shown code only
      // LocalUserDataSource's provider calls it, and that provider runs once.
      return com.peldania.lib_room.hilt.HiltApi.INSTANCE.userDao(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    com.peldania.cp_account.repository.UserInfoRepository getUserInfoRepository() {
      return new com.peldania.cp_account.repository.UserInfoRepository();
    }

    com.gw.component_webview.api.impl.WebSessionApiImpl getWebSessionApiImpl() {
      // New per call. Both web settings arguments come from the same cached getter, so they are
      // one object.
      return new com.gw.component_webview.api.impl.WebSessionApiImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getFamilyModeApiImpl(), getIAccountApi(), getIAppConfigApi(), getLocaleApiImpl(), getIWebSettingsApi(), getIWebSettingsApi(), getAppParamApiImpl(), getWebSessionUtils());
    }

    com.gw.component_webview.utils.WebSessionUtils getWebSessionUtils() {
      // New per call, over the cached AppParamApiImpl.
      return new com.gw.component_webview.utils.WebSessionUtils(getAppParamApiImpl());
    }

    com.gw.component_debug.api.impl.WebSettingImplApi getWebSettingImplApi() {
      // New per call; the IWebSettingsApi key caches the first one.
      return new com.gw.component_debug.api.impl.WebSettingImplApi(getDebugDataStoreImpl());
    }

    com.gw.component_webview.api.impl.WebViewApiImpl getWebViewApiImpl() {
      // Cached. The WebSessionUtils created inside the provider belongs to this one object.
      return singleton(com.gw.component_webview.api.impl.WebViewApiImpl.class, () -> new com.gw.component_webview.api.impl.WebViewApiImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getFamilyModeApiImpl(), getIAccountApi(), getIWebSettingsApi(), getLocaleApiImpl(), getIWebsiteApi(), getAppParamApiImpl(), getWebSessionUtils()));
    }

    com.gw.component_webview.datasource.WebViewDataSource getWebViewDataSource() {
      // New per call, over the cached HTTP wrapper.
      return new com.gw.component_webview.datasource.WebViewDataSource(getHttpServiceWrapper());
    }

    com.gw.component_website.api.impl.WebsiteImpl getWebsiteImpl() {
      // Cached; first creation needs the account and environment APIs.
      return singleton(com.gw.component_website.api.impl.WebsiteImpl.class, () -> new com.gw.component_website.api.impl.WebsiteImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getIAccountApi(), getIAppEvnApi()));
    }

    com.gw.component_website.api.impl.WebsiteManagerImpl getWebsiteManagerImpl() {
      // Cached and built with no dependencies.
      return singleton(com.gw.component_website.api.impl.WebsiteManagerImpl.class, () -> new com.gw.component_website.api.impl.WebsiteManagerImpl());
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Empty, so this graph supplies no value for that flag.
      return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Passes this graph to the builder, so retained components built from it read every cached
      // object from here.
      return new ActivityRetainedCBuilder(this);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // A new builder per call, bound to this graph.
      return new ServiceCBuilder(this);
    }

    @Override
    public com.peldania.cp_account.api.kapi.IAccountApi accountApi() {
      // The accessors from here on expose graph objects to code outside the component tree. Each
      // returns what its matching getter gives, so most are shared instances; only shakeApi,
      // feedbackVM and scanQRCodeVM build a new object on every call.
      return getIAccountApi();
    }

    @Override
    public com.gw.jalvovel.app.api.IJalvovelSdkService sdkService() {
      return getIJalvovelSdkService();
    }

    @Override
    public com.gw.cp_mine.api.kapi.ILocaleApi localApi() {
      return getLocaleApiImpl();
    }

    @Override
    public com.peldania.cp_account.api.kapi.ILocalUserDataSource localUserDataSource() {
      return getILocalUserDataSource();
    }

    @Override
    public com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt pluginApi() {
      return getIGWIotOpt();
    }

    @Override
    public com.peldania.component_family.api.interfaces.IShareDeviceApi shareDeviceApi() {
      return getShareDeviceApiImpl();
    }

    @Override
    public com.peldania.component_family.api.interfaces.FamilyModeApi familyModeApi() {
      // familyModeApi and localDeviceApi return the same cached FamilyModeApiImpl under two
      // interface types.
      return getFamilyModeApiImpl();
    }

    @Override
    public com.peldania.component_family.api.interfaces.ILocalDeviceApi localDeviceApi() {
      return getFamilyModeApiImpl();
    }

    @Override
    public com.fenrevo.iotvideo.accountmgr.AccountMgr accountMgr() {
      return getAccountMgr();
    }

    @Override
    public com.peldania.cp_account.api.kapi.IAccountMgrApi accountMgrApi() {
      return getIAccountMgrApi();
    }

    @Override
    public com.gw.component_webview.api.interfaces.IWebViewApi webviewApi() {
      return getIWebViewApi();
    }

    @Override
    public com.gw.component_website.api.interfaces.IWebsiteApi websiteApi() {
      return getIWebsiteApi();
    }

    @Override
    public com.gw.cp_config.api.IAppParamApi appParamApi() {
      return getAppParamApiImpl();
    }

    @Override
    public com.gw.component_debug.api.interfaces.IWebSettingsApi iWebSettingApi() {
      return getIWebSettingsApi();
    }

    @Override
    public com.gw.cp_config.api.IAppConfigApi appConfigApi() {
      return getIAppConfigApi();
    }

    @Override
    public com.gw.cp_config_net.api.interfaces.IScanQRCodeVM scanQRCodeVM() {
      return getIScanQRCodeVM();
    }

    @Override
    public com.gw.component_debug.api.interfaces.IAppEvnApi appEnvApi() {
      return getIAppEvnApi();
    }

    @Override
    public com.gw.component_debug.api.interfaces.IShakeApi shakeApi() {
      // Two calls give two ShakeMgr objects that read the same cached debug data store.
      return getShakeMgr();
    }

    @Override
    public com.gw.component_push.api.interfaces.IPushApi iPushApi() {
      return getPushApiImpl();
    }

    @Override
    public com.peldania.lib_iotvideo.IoTSdkInitMgr iotSdkMgr() {
      return getIoTSdkInitMgr();
    }

    @Override
    public com.gw.cp_upgrade.api.interfaces.IDevVersionApi devVersionApi() {
      return getIDevVersionApi();
    }

    @Override
    public com.gw.cp_upgrade.api.interfaces.IUpgradeMgrApi upgradeMgrApi() {
      return getIUpgradeMgrApi();
    }

    @Override
    public com.gw.component_plugin_service.api.IPluginManager pluginManager() {
      return getPluginManager();
    }

    @Override
    public com.gw.cp_mine.api.kapi.ILanguageMgr languageMgr() {
      return getLanguageMgr();
    }

    @Override
    public com.gw.cp_msg.api.kapi.IMsgExternalApi msgExternalApi() {
      return getMsgExternalApiImpl();
    }

    @Override
    public com.peldania.cp_app_setting.ui.activity.feedback.vm.IFeedbackVM feedbackVM() {
      // Builds a new feedback ViewModel, with new repository and data sources, on each call.
      return getIFeedbackVM();
    }

    @Override
    public com.gw.cp_config_net.api.interfaces.IConfigApi configApi() {
      return getIConfigApi();
    }

    @Override
    public void inject(com.peldania.house_watch.receivers.NetworkStatusReceiver instance) {
    }

    @Override
    public void injectApp(com.galsalia.arogal.App instance) {
    }
  }
}
