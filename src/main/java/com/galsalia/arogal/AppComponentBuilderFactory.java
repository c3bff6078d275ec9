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
  private AppComponentBuilderFactory() {
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public SingletonComponentBase build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedComponentBase build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponentBase build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl);
    }
  }

  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponentBase build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl);
    }
  }

  private static final class ViewCBuilder implements ViewComponentBuilder {
    private View view;

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponentBase build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl();
    }
  }

  private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
    private View view;

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewWithFragmentComponentBase build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl();
    }
  }

  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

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

  private static final class ViewCImpl extends ViewComponentBase {
  }

  private static final class ViewWithFragmentCImpl extends ViewWithFragmentComponentBase {
  }

  private static final class ViewModelCImpl extends ViewModelComponentBase {
    private final SingletonCImpl singletonCImpl;

    private final SavedStateHandle savedStateHandle;

    private ViewModelCImpl(SingletonCImpl singletonCImpl, SavedStateHandle savedStateHandle) {
      this.singletonCImpl = singletonCImpl;
      this.savedStateHandle = savedStateHandle;
    }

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
      return new com.gw.component_debug.ui.fragment.develop_home.vm.DevelopHomeVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.getShakeMgr(), singletonCImpl.getDebugDataStoreImpl());
    }

    private com.gw.component_debug.ui.fragment.server_config.ServerConfigVM newServerConfigVM() {
      return new com.gw.component_debug.ui.fragment.server_config.ServerConfigVM(singletonCImpl.getDebugDataStoreImpl(), singletonCImpl.getIWebsiteApi(), singletonCImpl.getIAccountMgrApi(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.getILocalUserDataSource(), singletonCImpl.getIGWIotOpt());
    }

    private com.gw.component_webview.ui.base_webview.vm.WebFragVM newWebFragVM() {
      com.gw.component_webview.ui.base_webview.vm.WebFragVM instance = new com.gw.component_webview.ui.base_webview.vm.WebFragVM(singletonCImpl.getWebSessionUtils());
      com.gw.component_webview.ui.base_webview.vm.WebFragVMInjector.injectApp(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
      com.gw.component_webview.ui.base_webview.vm.WebFragVMInjector.injectFamilyModeApi(instance, singletonCImpl.getFamilyModeApi());
      com.gw.component_webview.ui.base_webview.vm.WebFragVMInjector.injectFeedbackApi(instance, singletonCImpl.getIFeedBackApi());
      com.gw.component_webview.ui.base_webview.vm.WebFragVMInjector.injectAppParamApi(instance, singletonCImpl.getIAppParamApi());
      return instance;
    }

    private com.gw.component_webview.ui.comm_webview.fragment.vm.WebViewModel newWebViewModel() {
      com.gw.component_webview.ui.comm_webview.fragment.vm.WebViewModel instance = new com.gw.component_webview.ui.comm_webview.fragment.vm.WebViewModel(singletonCImpl.getWebSessionUtils());
      com.gw.component_webview.ui.comm_webview.fragment.vm.WebViewModelInjector.injectApp(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
      com.gw.component_webview.ui.comm_webview.fragment.vm.WebViewModelInjector.injectFeedbackApi(instance, singletonCImpl.getIFeedBackApi());
      com.gw.component_webview.ui.comm_webview.fragment.vm.WebViewModelInjector.injectWebViewDataSource(instance, singletonCImpl.getWebViewDataSource());
      com.gw.component_webview.ui.comm_webview.fragment.vm.WebViewModelInjector.injectWebSettings(instance, singletonCImpl.getIWebSettingsApi());
      com.gw.component_webview.ui.comm_webview.fragment.vm.WebViewModelInjector.injectAppParamApi(instance, singletonCImpl.getIAppParamApi());
      return instance;
    }

    private com.gw.cp_config_net.dev_add.DevAddSuccessVM newDevAddSuccessVM() {
      com.gw.cp_config_net.dev_add.DevAddSuccessVM instance = new com.gw.cp_config_net.dev_add.DevAddSuccessVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.getHttpServiceWrapper(), singletonCImpl.getIPluginManager(), singletonCImpl.getIConfigApi(), singletonCImpl.getFamilyModeApi(), singletonCImpl.getIGWIotOpt());
      instance.repository = singletonCImpl.getConfigNetRepository();
      return instance;
    }

    private com.gw.cp_config_net.ui.chose_produch_list.ChoseProductListVM newChoseProductListVM() {
      return new com.gw.cp_config_net.ui.chose_produch_list.ChoseProductListVM(singletonCImpl.getIAppConfigApi(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private com.gw.cp_config_net.ui.config_ble.BleConfigVM newBleConfigVM() {
      com.gw.cp_config_net.ui.config_ble.BleConfigVM instance = new com.gw.cp_config_net.ui.config_ble.BleConfigVM();
      com.gw.cp_config_net.ui.config_ble.BleConfigVmInjector.setRepository(instance, singletonCImpl.getConfigNetRepository());
      com.gw.cp_config_net.ui.config_ble.BleConfigVmInjector.setApp(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
      return instance;
    }

    private com.gw.cp_config_net.ui.dev_qrcode.vm.DeviceQRCodeVM newDeviceQRCodeVM() {
      return new com.gw.cp_config_net.ui.dev_qrcode.vm.DeviceQRCodeVM(singletonCImpl.getDeviceQRCodeRepository(), singletonCImpl.getConfigApiImpl());
    }

    private com.gw.cp_config_net.ui.device_ready.DevReadyVM newDevReadyVM() {
      return new com.gw.cp_config_net.ui.device_ready.DevReadyVM(singletonCImpl.getIAccountApi(), singletonCImpl.getRemoteConfigDataSource(), singletonCImpl.getConfigNetOnlineDataSource());
    }

    private com.gw.cp_config_net.ui.scan_qrcode.ScanQRCodeVM newScanQRCodeVM() {
      com.gw.cp_config_net.ui.scan_qrcode.ScanQRCodeVM instance = new com.gw.cp_config_net.ui.scan_qrcode.ScanQRCodeVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.getConfigNetRepository(), singletonCImpl.getIAppConfigApi(), singletonCImpl.getIToast(), singletonCImpl.getIFeedBackApi(), singletonCImpl.getIAppParamApi(), singletonCImpl.getIWebsiteManagerApi(), DoubleCheck.lazy((Provider<com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt>) () -> singletonCImpl.getIGWIotOpt()), singletonCImpl.getIWebsiteApi());
      com.gw.cp_config_net.ui.scan_qrcode.ScanQRCodeVMHttpInjector.setHttpService(instance, singletonCImpl.getHttpServiceWrapper());
      return instance;
    }

    private com.gw.cp_config_net.ui.wifi_config.WiFiConfigVM newWiFiConfigVM() {
      com.gw.cp_config_net.ui.wifi_config.WiFiConfigVM instance = new com.gw.cp_config_net.ui.wifi_config.WiFiConfigVM();
      com.gw.cp_config_net.ui.wifi_config.WiFiConfigVMInjector.injectApplication(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
      com.gw.cp_config_net.ui.wifi_config.WiFiConfigVMInjector.injectConfigNetApi(instance, singletonCImpl.getIConfigNetStoreApi());
      return instance;
    }

    private com.gw.cp_upgrade.ui.dev_update.vm.DevUpdateVM newDevUpdateVM() {
      return new com.gw.cp_upgrade.ui.dev_update.vm.DevUpdateVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.getIUpgradeMgrApi(), singletonCImpl.getFamilyModeApi());
    }

    private com.gw.jalvovel.ui.logo.LogoVM newLogoVM() {
      return new com.gw.jalvovel.ui.logo.LogoVM();
    }

    private com.gw.jalvovel.ui.main.MainVM newMainVM() {
      com.gw.jalvovel.ui.main.MainVM instance = com.gw.jalvovel.ui.main.MainVmFactory.create();
      com.gw.jalvovel.ui.main.MainVMMembersInjector.setAccountApi(instance, singletonCImpl.getIAccountApi());
      com.gw.jalvovel.ui.main.MainVMMembersInjector.setGlobalApi(instance, singletonCImpl.getIAppConfigApi());
      com.gw.jalvovel.ui.main.MainVMMembersInjector.setIotSdkInitMgr(instance, singletonCImpl.getIoTSdkInitMgr());
      return instance;
    }

    private com.peldania.component_iotapi_plugin.test.GwIotTestVM newGwIotTestVM() {
      return new com.peldania.component_iotapi_plugin.test.GwIotTestVM(singletonCImpl.getIGWIotOpt(), singletonCImpl.getIToast());
    }

    private com.peldania.component_iotapi_plugin.test.fragments.gwiot_player.TestGwIotPlayerVM newTestGwIotPlayerVM() {
      return new com.peldania.component_iotapi_plugin.test.fragments.gwiot_player.TestGwIotPlayerVM();
    }

    private com.peldania.component_iotapi_plugin.ui.notify.NotificationTransparentVM newNotificationTransparentVM() {
      return new com.peldania.component_iotapi_plugin.ui.notify.NotificationTransparentVM();
    }

    private com.peldania.cp_account.ui.fragment.register_area.RegisterAreaVM newRegisterAreaVM() {
      return new com.peldania.cp_account.ui.fragment.register_area.RegisterAreaVM();
    }

    private com.peldania.cp_app_setting.ui.activity.feedback.result.vm.FeedbackResultVM newFeedbackResultVM() {
      return new com.peldania.cp_app_setting.ui.activity.feedback.result.vm.FeedbackResultVM();
    }

    private com.peldania.cp_app_setting.ui.activity.feedback.vm.FeedbackVM newFeedbackVM() {
      return new com.peldania.cp_app_setting.ui.activity.feedback.vm.FeedbackVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.getIAccountApi(), singletonCImpl.getFeedbackRepository());
    }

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
      map.put(com.gw.cp_config_net.dev_add.DevAddSuccessVM.class, () -> newDevAddSuccessVM());
      map.put(com.gw.cp_config_net.ui.chose_produch_list.ChoseProductListVM.class, () -> newChoseProductListVM());
      map.put(com.gw.cp_config_net.ui.config_ble.BleConfigVM.class, () -> newBleConfigVM());
      map.put(com.gw.cp_config_net.ui.dev_qrcode.vm.DeviceQRCodeVM.class, () -> newDeviceQRCodeVM());
      map.put(com.gw.cp_config_net.ui.device_ready.DevReadyVM.class, () -> newDevReadyVM());
      map.put(com.gw.cp_config_net.ui.scan_qrcode.ScanQRCodeVM.class, () -> newScanQRCodeVM());
      map.put(com.gw.cp_config_net.ui.wifi_config.WiFiConfigVM.class, () -> newWiFiConfigVM());
      map.put(com.gw.cp_upgrade.ui.dev_update.vm.DevUpdateVM.class, () -> newDevUpdateVM());
      map.put(com.gw.jalvovel.ui.logo.LogoVM.class, () -> newLogoVM());
      map.put(com.gw.jalvovel.ui.main.MainVM.class, () -> newMainVM());
      map.put(com.peldania.component_iotapi_plugin.test.GwIotTestVM.class, () -> newGwIotTestVM());
      map.put(com.peldania.component_iotapi_plugin.test.fragments.gwiot_player.TestGwIotPlayerVM.class, () -> newTestGwIotPlayerVM());
      map.put(com.peldania.component_iotapi_plugin.ui.notify.NotificationTransparentVM.class, () -> newNotificationTransparentVM());
      map.put(com.peldania.cp_account.ui.fragment.register_area.RegisterAreaVM.class, () -> newRegisterAreaVM());
      map.put(com.peldania.cp_app_setting.ui.activity.feedback.result.vm.FeedbackResultVM.class, () -> newFeedbackResultVM());
      map.put(com.peldania.cp_app_setting.ui.activity.feedback.vm.FeedbackVM.class, () -> newFeedbackVM());
      return map;
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }
  }

  private static final class ServiceCImpl extends ServiceComponentBase {
    private final SingletonCImpl singletonCImpl;

    private ServiceCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  private static final class FragmentCImpl extends FragmentComponentBase {
    private final SingletonCImpl singletonCImpl;

    private FragmentCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(singletonCImpl.viewModelKeys(), new ViewModelCBuilder(singletonCImpl));
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder();
    }

    @Override
    public void injectDebugToolsFragment(com.gw.component_debug.ui.fragment.debug_tool.DebugToolsFragment instance) {
      debugtools.DebugToolsFragmentFieldInjector.setIPluginManager(instance, singletonCImpl.getIPluginManager());
      debugtools.DebugToolsFragmentFieldInjector.setAccountApi(instance, singletonCImpl.getIAccountApi());
      debugtools.DebugToolsFragmentFieldInjector.setAppParamApi(instance, singletonCImpl.getIAppParamApi());
      debugtools.DebugToolsFragmentFieldInjector.setApp(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
      debugtools.DebugToolsFragmentFieldInjector.setInterfaceSignApi(instance, singletonCImpl.getIInterfaceSignApi());
      debugtools.DebugToolsFragmentFieldInjector.setWebViewApi(instance, singletonCImpl.getIWebViewApi());
    }

    @Override
    public void inject(com.gw.component_webview.ui.comm_webview.fragment.WebViewFragment instance) {
      com.peldania.lib_base_architecture.view.FragmentToastInjector.setToast(instance, singletonCImpl.getIToast());
      com.gw.component_webview.ui.comm_webview.fragment.WebViewFragmentInjector.injectFamilyApi(instance, singletonCImpl.getFamilyModeApi());
      com.gw.component_webview.ui.comm_webview.fragment.WebViewFragmentInjector.injectAccountApi(instance, singletonCImpl.getIAccountApi());
      com.gw.component_webview.ui.comm_webview.fragment.WebViewFragmentInjector.injectPluginApi(instance, singletonCImpl.getIPluginManager());
      com.gw.component_webview.ui.comm_webview.fragment.WebViewFragmentInjector.injectLocaleApi(instance, singletonCImpl.getILocaleApi());
      com.gw.component_webview.ui.comm_webview.fragment.WebViewFragmentInjector.injectWebViewApi(instance, singletonCImpl.getIWebViewApi());
      com.gw.component_webview.ui.comm_webview.fragment.WebViewFragmentInjector.injectAppParamApi(instance, singletonCImpl.getIAppParamApi());
      com.gw.component_webview.ui.comm_webview.fragment.WebViewFragmentInjector.injectApp(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
      com.gw.component_webview.ui.comm_webview.fragment.WebViewFragmentInjector.injectWebsiteApi(instance, singletonCImpl.getIWebsiteApi());
      com.gw.component_webview.ui.comm_webview.fragment.WebViewFragmentInjector.injectGooglePayApi(instance, Optional.of(singletonCImpl.getGooglePayApi()));
    }

    @Override
    public void inject(com.gw.cp_mine.ui.fragment.mine.MineFragment instance) {
      com.gw.cp_mine.ui.fragment.mine.MineFragmentFieldInjector.setIWebViewApi(instance, singletonCImpl.getIWebViewApi());
      com.gw.cp_mine.ui.fragment.mine.MineFragmentFieldInjector.setFeedbackApi(instance, singletonCImpl.getIFeedBackApi());
      com.gw.cp_mine.ui.fragment.mine.MineFragmentFieldInjector.setUpgradeApi(instance, singletonCImpl.getIUpgradeMgrApi());
      com.gw.cp_mine.ui.fragment.mine.MineFragmentFieldInjector.setWebsiteApi(instance, singletonCImpl.getIWebsiteApi());
      com.gw.cp_mine.ui.fragment.mine.MineFragmentFieldInjector.setAppParamApi(instance, singletonCImpl.getIAppParamApi());
      com.gw.cp_mine.ui.fragment.mine.MineFragmentFieldInjector.setFamilyModeApi(instance, singletonCImpl.getFamilyModeApi());
    }

    @Override
    public void injectEventBenefitsFragment(com.gw.cp_msg.ui.fragment.event_benefits.EventBenefitsFragment instance) {
      com.gw.cp_msg.ui.fragment.event_benefits.EventBenefitsFragmentInjector.setWebViewApi(instance, singletonCImpl.getIWebViewApi());
    }

    @Override
    public void injectSystemMsgFragment(com.gw.cp_msg.ui.fragment.system_msg.SystemMsgFragment instance) {
      com.gw.cp_msg.ui.fragment.system_msg.SystemMsgFragmentInjector.setAppParamApi(instance, singletonCImpl.getIAppParamApi());
    }

    @Override
    public void inject(com.peldania.component_device_share.ui.device_list.DeviceListFragment instance) {
      com.peldania.component_device_share.ui.device_list.DeviceListFragmentInjector.injectIAppConfigApi(instance, singletonCImpl.getIAppConfigApi());
    }

    @Override
    public void inject(com.peldania.component_family.ui.device_list.DeviceListFragment instance) {
      com.peldania.component_family.ui.device_list.DeviceListFragmentInjections.setConfigApi(instance, singletonCImpl.getIAppConfigApi());
      com.peldania.component_family.ui.device_list.DeviceListFragmentInjections.setFamilyModeApi(instance, singletonCImpl.getFamilyModeApi());
      com.peldania.component_family.ui.device_list.DeviceListFragmentInjections.setIgwIotOpt(instance, singletonCImpl.getIGWIotOpt());
      com.peldania.component_family.ui.device_list.DeviceListFragmentInjections.setPluginManager(instance, singletonCImpl.getIPluginManager());
    }

    @Override
    public void inject(com.peldania.component_family.ui.family.FamilyFragment instance) {
      com.peldania.component_family.ui.family.FamilyFragmentInjections.setAccountMgrApi(instance, singletonCImpl.getIAccountMgrApi());
      com.peldania.component_family.ui.family.FamilyFragmentInjections.setAlarmEventApi(instance, singletonCImpl.getIAlarmEventApi());
      com.peldania.component_family.ui.family.FamilyFragmentInjections.setAppConfigApi(instance, singletonCImpl.getIAppConfigApi());
      com.peldania.component_family.ui.family.FamilyFragmentInjections.setConfigApi(instance, singletonCImpl.getIConfigApi());
      com.peldania.component_family.ui.family.FamilyFragmentInjections.setNoticeMgrApi(instance, singletonCImpl.getINoticeMgrApi());
      com.peldania.component_family.ui.family.FamilyFragmentInjections.setPluginManager(instance, singletonCImpl.getIPluginManager());
      com.peldania.component_family.ui.family.FamilyFragmentInjections.setSaEventApi(instance, singletonCImpl.getISaEventApi());
      com.peldania.component_family.ui.family.FamilyFragmentInjections.setShareDeviceApi(instance, singletonCImpl.getIShareDeviceApi());
      com.peldania.component_family.ui.family.FamilyFragmentInjections.setWebViewApi(instance, singletonCImpl.getIWebViewApi());
      com.peldania.component_family.ui.family.FamilyFragmentInjections.setWebsiteApi(instance, singletonCImpl.getIWebsiteApi());
      com.peldania.component_family.ui.family.FamilyFragmentInjections.setWebsiteManagerApi(instance, singletonCImpl.getIWebsiteManagerApi());
    }

    @Override
    public void injectFragment(com.peldania.component_iotapi_plugin.test.fragments.gwiot_player.TestGwIotPlayerFragment instance) {
      com.peldania.lib_base_architecture.view.FragmentToastInjector.setToast(instance, singletonCImpl.getIToast());
    }

    @Override
    public void inject(com.peldania.cp_account.ui.fragment.account_input.AccountInputFragment instance) {
      com.peldania.cp_account.ui.fragment.account_input.AccountInputFragmentInjector.injectWebsiteApi(instance, singletonCImpl.getIWebsiteApi());
      com.peldania.cp_account.ui.fragment.account_input.AccountInputFragmentInjector.injectWebViewApi(instance, singletonCImpl.getIWebViewApi());
      com.peldania.cp_account.ui.fragment.account_input.AccountInputFragmentInjector.injectAppParamApi(instance, singletonCImpl.getIAppParamApi());
    }

    @Override
    public void inject(com.peldania.cp_account.ui.fragment.area_list.AreaListFragment instance) {
    }

    @Override
    public void inject(com.peldania.cp_account.ui.fragment.bind_account_input.AccountBindInputFragment instance) {
      com.peldania.cp_account.ui.fragment.bind_account_input.AccountBindInputFragmentInjector.injectAppParamApi(instance, singletonCImpl.getIAppParamApi());
    }

    @Override
    public void inject(com.peldania.cp_account.ui.fragment.bind_verify_code.BindVerifyCodeFragment instance) {
    }

    @Override
    public void inject(com.peldania.cp_account.ui.fragment.login.LoginFragment instance) {
      com.peldania.cp_account.ui.fragment.login.LoginFragmentInjector.setAppParamApi(instance, singletonCImpl.getIAppParamApi());
      com.peldania.cp_account.ui.fragment.login.LoginFragmentInjector.setGwIotOpt(instance, singletonCImpl.getIGWIotOpt());
      com.peldania.cp_account.ui.fragment.login.LoginFragmentInjector.setWebViewApi(instance, singletonCImpl.getIWebViewApi());
      com.peldania.cp_account.ui.fragment.login.LoginFragmentInjector.setWebsiteApi(instance, singletonCImpl.getIWebsiteApi());
    }

    @Override
    public void inject(com.peldania.cp_account.ui.fragment.pwd_input.PwdInputFragment instance) {
    }

    @Override
    public void inject(com.peldania.cp_account.ui.fragment.register_area.RegisterAreaFragment instance) {
    }

    @Override
    public void inject(com.peldania.cp_account.ui.fragment.verify_code.VerifyCodeFragment instance) {
    }

    @Override
    public void inject(com.peldania.house_watch.ui.active_card.ActiveCardFragment instance) {
      com.peldania.house_watch.ui.active_card.ActiveCardNetworkInjector.setNetworkStatusApi(instance, singletonCImpl.getINetworkStatusApi());
    }

    @Override
    public void inject(com.peldania.house_watch.ui.card_list.CardListFragment instance) {
    }

    @Override
    public void inject(com.peldania.house_watch.ui.house_watch.HouseWatchFragment instance) {
    }

    @Override
    public void inject(com.peldania.house_watch.ui.video_card.VideoCardFragment instance) {
      com.peldania.house_watch.ui.video_card.VideoCardPluginInjector.setPluginManager(instance, singletonCImpl.getIPluginManager());
    }

    @Override
    public void inject(com.peldania.house_watch.ui.video_page.VideoPageFragment instance) {
      com.peldania.house_watch.ui.video_page.VideoPageFieldInjector.setFamilyModeApi(instance, singletonCImpl.getFamilyModeApi());
      com.peldania.house_watch.ui.video_page.VideoPageFieldInjector.setIgwIotOpt(instance, singletonCImpl.getIGWIotOpt());
      com.peldania.house_watch.ui.video_page.VideoPageFieldInjector.setNetworkStatusApi(instance, singletonCImpl.getINetworkStatusApi());
    }

    @Override
    public void injectFragment(com.peldania.lib_base_architecture.view.ABaseFragment instance) {
    }
  }

  private static final class ActivityCImpl extends ActivityComponentBase {
    private final SingletonCImpl singletonCImpl;

    private ActivityCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return singletonCImpl.viewModelKeys();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder();
    }

    @Override
    public void injectActivity(com.gw.component_webview.ui.base_webview.WebFragActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getIToast());
      com.gw.component_webview.ui.base_webview.WebFragActivityFieldInjector.setLocaleApi(instance, singletonCImpl.getILocaleApi());
      com.gw.component_webview.ui.base_webview.WebFragActivityFieldInjector.setFamilyApi(instance, singletonCImpl.getFamilyModeApi());
      com.gw.component_webview.ui.base_webview.WebFragActivityFieldInjector.setAccountApi(instance, singletonCImpl.getIAccountApi());
      com.gw.component_webview.ui.base_webview.WebFragActivityFieldInjector.setApp(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
      com.gw.component_webview.ui.base_webview.WebFragActivityFieldInjector.setWebSettingsApi(instance, singletonCImpl.getIWebSettingsApi());
      com.gw.component_webview.ui.base_webview.WebFragActivityFieldInjector.setWebsiteApi(instance, singletonCImpl.getIWebsiteApi());
    }

    @Override
    public void injectCommWebViewActivity(com.gw.component_webview.ui.comm_webview.CommWebViewActivity instance) {
    }

    @Override
    public void injectActivity(com.gw.cp_config_net.ui.chose_produch_list.ChoseProductListActivity instance) {
      com.gw.cp_config_net.ui.chose_produch_list.ChoseProductListFieldInjector.setConfigApi(instance, singletonCImpl.getIConfigApi());
      com.gw.cp_config_net.ui.chose_produch_list.ChoseProductListFieldInjector.setIToast(instance, singletonCImpl.getIToast());
    }

    @Override
    public void injectActivity(com.gw.cp_config_net.ui.config_ble.BleConfigActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getIToast());
      com.gw.cp_config_net.ui.config_ble.BleConfigActivityInjector.setAppConfigApi(instance, singletonCImpl.getIAppConfigApi());
    }

    @Override
    public void injectActivity(com.gw.cp_config_net.ui.dev_add.DevAddSuccessActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getIToast());
      com.gw.cp_config_net.ui.dev_add.DevAddFieldInjector.setAppConfig(instance, singletonCImpl.getIAppConfigApi());
      com.gw.cp_config_net.ui.dev_add.DevAddFieldInjector.setFamilyApi(instance, singletonCImpl.getFamilyModeApi());
      com.gw.cp_config_net.ui.dev_add.DevAddFieldInjector.setIgwIotOpt(instance, singletonCImpl.getIGWIotOpt());
      com.gw.cp_config_net.ui.dev_add.DevAddFieldInjector.setIPluginManager(instance, singletonCImpl.getIPluginManager());
    }

    @Override
    public void injectActivity(com.gw.cp_config_net.ui.dev_connect.DevConnectActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getIToast());
      com.gw.cp_config_net.ui.dev_connect.DevConnectFieldInjector.setApp(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
    }

    @Override
    public void injectActivity(com.gw.cp_config_net.ui.dev_qrcode.DeviceQRCodeActivity instance) {
    }

    @Override
    public void injectActivity(com.gw.cp_config_net.ui.device_ready.DevReadyActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getIToast());
      com.gw.cp_config_net.ui.device_ready.DevReadyFieldInjector.setApp(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
      com.gw.cp_config_net.ui.device_ready.DevReadyFieldInjector.setMIWebSessionApi(instance, singletonCImpl.getIWebSessionApi());
      com.gw.cp_config_net.ui.device_ready.DevReadyFieldInjector.setWebViewApi(instance, singletonCImpl.getIWebViewApi());
      com.gw.cp_config_net.ui.device_ready.DevReadyFieldInjector.setWebsiteApi(instance, singletonCImpl.getIWebsiteApi());
    }

    @Override
    public void inject(com.gw.cp_config_net.ui.manual_connect.ManualApConnectActivity instance) {
    }

    @Override
    public void inject(com.gw.cp_config_net.ui.scan_qrcode.ScanQRCodeActivity instance) {
      com.gw.cp_config_net.ui.scan_qrcode.ScanQRCodeFieldInjector.setIgwIotOpt(instance, singletonCImpl.getIGWIotOpt());
      com.gw.cp_config_net.ui.scan_qrcode.ScanQRCodeFieldInjector.setWebViewApi(instance, singletonCImpl.getIWebViewApi());
      com.gw.cp_config_net.ui.scan_qrcode.ScanQRCodeFieldInjector.setWebsiteManagerApi(instance, singletonCImpl.getIWebsiteManagerApi());
      com.gw.cp_config_net.ui.scan_qrcode.ScanQRCodeFieldInjector.setMineApi(instance, singletonCImpl.getIMineModuleApi());
      com.gw.cp_config_net.ui.scan_qrcode.ScanQRCodeFieldInjector.setConfigApi(instance, singletonCImpl.getIConfigApi());
    }

    @Override
    public void injectActivity(com.gw.cp_config_net.ui.wifi_config.WiFiConfigActivity instance) {
    }

    @Override
    public void injectAboutActivity(com.gw.cp_mine.ui.activity.about.AboutActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getIToast());
      com.gw.cp_mine.ui.activity.about.AboutActivityFieldSetters.setAppParamApi(instance, singletonCImpl.getIAppParamApi());
      com.gw.cp_mine.ui.activity.about.AboutActivityFieldSetters.setWebViewApi(instance, singletonCImpl.getIWebViewApi());
      com.gw.cp_mine.ui.activity.about.AboutActivityFieldSetters.setMineApi(instance, singletonCImpl.getIMineModuleApi());
      com.gw.cp_mine.ui.activity.about.AboutActivityFieldSetters.setWebsiteApi(instance, singletonCImpl.getIWebsiteApi());
    }

    @Override
    public void injectLanguageActivity(com.gw.cp_mine.ui.activity.language.LanguageActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getIToast());
    }

    @Override
    public void injectSettingsActivity(com.gw.cp_mine.ui.activity.settings.SettingsActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getIToast());
    }

    @Override
    public void inject(com.gw.cp_mine.ui.activity.settings.msg_push.MsgPushSettingActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getIToast());
    }

    @Override
    public void inject(com.gw.cp_mine.ui.activity.settings.sys_permission.SysPermissionSettingActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getIToast());
    }

    @Override
    public void injectMsgCenterActivity(com.gw.cp_msg.ui.activity.msg_center.MsgCenterActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getIToast());
      com.gw.cp_msg.ui.activity.msg_center.MsgCenterActivityInjector.injectBenefitsMgrImpl(instance, singletonCImpl.getBenefitsMgrImpl());
      com.gw.cp_msg.ui.activity.msg_center.MsgCenterActivityInjector.injectWebViewApi(instance, singletonCImpl.getIWebViewApi());
    }

    @Override
    public void injectMsgDevUpgradeActivity(com.gw.cp_msg.ui.activity.msg_dev_upgrade.MsgDevUpgradeActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getIToast());
    }

    @Override
    public void injectMsgInfoActivity(com.gw.cp_msg.ui.activity.msg_info.MsgInfoActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getIToast());
      com.gw.cp_msg.ui.activity.msg_info.MsgInfoActivityInjector.injectShareDevApi(instance, singletonCImpl.getIShareDeviceApi());
    }

    @Override
    public void injectActivity(com.gw.cp_upgrade.ui.dev_update.DevUpdateActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getIToast());
      com.gw.cp_upgrade.ui.dev_update.DevUpdateActivityFieldSetter.setIgwIotOpt(instance, singletonCImpl.getIGWIotOpt());
      com.gw.cp_upgrade.ui.dev_update.DevUpdateActivityFieldSetter.setFamilyModeApi(instance, singletonCImpl.getFamilyModeApi());
      com.gw.cp_upgrade.ui.dev_update.DevUpdateActivityFieldSetter.setApp(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
      com.gw.cp_upgrade.ui.dev_update.DevUpdateActivityFieldSetter.setUpgradeApi(instance, singletonCImpl.getIUpgradeMgrApi());
    }

    @Override
    public void injectLogoActivity(com.gw.jalvovel.ui.logo.LogoActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getIToast());
      com.gw.jalvovel.ui.logo.LogoActivityFieldSetter.setLanguageMgr(instance, singletonCImpl.getLanguageMgr());
      com.gw.jalvovel.ui.logo.LogoActivityFieldSetter.setAppParamApi(instance, singletonCImpl.getIAppParamApi());
      com.gw.jalvovel.ui.logo.LogoActivityFieldSetter.setAccountApi(instance, singletonCImpl.getIAccountApi());
    }

    @Override
    public void injectMembers(com.gw.jalvovel.ui.main.MainActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getIToast());
      com.gw.jalvovel.ui.main.MainActivityMembersInjector.setApp(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
      com.gw.jalvovel.ui.main.MainActivityMembersInjector.setAppEnvApi(instance, singletonCImpl.getIAppEvnApi());
      com.gw.jalvovel.ui.main.MainActivityMembersInjector.setNetworkStatusApi(instance, singletonCImpl.getINetworkStatusApi());
      com.gw.jalvovel.ui.main.MainActivityMembersInjector.setPluginManager(instance, singletonCImpl.getIPluginManager());
      com.gw.jalvovel.ui.main.MainActivityMembersInjector.setPushApi(instance, singletonCImpl.getIPushApi());
    }

    @Override
    public void inject(com.peldania.component_device_share.ui.main_activity.ShareDeviceActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getIToast());
    }

    @Override
    public void inject(com.peldania.component_device_share.ui.permission_setting.PermissionSettingActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getIToast());
    }

    @Override
    public void injectActivity(com.peldania.component_device_share.ui.qrcode_activity.QRCodeShareActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getIToast());
    }

    @Override
    public void injectActivity(com.peldania.component_device_share.ui.share_manager.ShareManagerActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getIToast());
      com.peldania.component_device_share.ui.share_manager.ShareManagerFieldInjector.setConfigApi(instance, singletonCImpl.getIAppConfigApi());
      com.peldania.component_device_share.ui.share_manager.ShareManagerFieldInjector.setIotOpt(instance, singletonCImpl.getIGWIotOpt());
    }

    @Override
    public void injectActivity(com.peldania.component_device_share.ui.share_owner.ShareOwnerActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getIToast());
      com.peldania.component_device_share.ui.share_owner.ShareOwnerFieldInjector.setFamilyModeApi(instance, singletonCImpl.getFamilyModeApi());
      com.peldania.component_device_share.ui.share_owner.ShareOwnerFieldInjector.setIAppConfigApi(instance, singletonCImpl.getIAppConfigApi());
    }

    @Override
    public void injectActivity(com.peldania.component_device_share.ui.share_to_user.Share2UserActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getIToast());
    }

    @Override
    public void injectActivity(com.peldania.component_device_share.ui.share_visitor.ShareVisitorActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getIToast());
      com.peldania.component_device_share.ui.share_visitor.ShareVisitorConfigSetter.setConfigApi(instance, singletonCImpl.getIAppConfigApi());
    }

    @Override
    public void inject(com.peldania.component_family.ui.recv_scan_share.RecvScanShareActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getIToast());
    }

    @Override
    public void inject(com.peldania.cp_account.ui.activity.close_verify.CloseVerifyActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getIToast());
    }

    @Override
    public void injectLoginActivity(com.peldania.cp_account.ui.activity.login.LoginActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getIToast());
    }

    @Override
    public void injectModifyPwdActivity(com.peldania.cp_account.ui.activity.modify_pwd.ModifyPwdActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getIToast());
    }

    @Override
    public void injectUserInfoActivity(com.peldania.cp_account.ui.activity.user_info.UserInfoActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getIToast());
    }

    @Override
    public void injectActivity(com.peldania.cp_app_setting.ui.activity.feedback.FeedbackActivity instance) {
      com.peldania.lib_base_architecture.view.ActivityToastInjector.setToast(instance, singletonCImpl.getIToast());
      com.peldania.cp_app_setting.ui.activity.feedback.FeedbackActivityFieldInjector.setIWebViewApi(instance, singletonCImpl.getIWebViewApi());
      com.peldania.cp_app_setting.ui.activity.feedback.FeedbackActivityFieldInjector.setFamilyModeApi(instance, singletonCImpl.getFamilyModeApi());
      com.peldania.cp_app_setting.ui.activity.feedback.FeedbackActivityFieldInjector.setWebsiteApi(instance, singletonCImpl.getIWebsiteApi());
      com.peldania.cp_app_setting.ui.activity.feedback.FeedbackActivityFieldInjector.setAppParamApi(instance, singletonCImpl.getIAppParamApi());
      com.peldania.cp_app_setting.ui.activity.feedback.FeedbackActivityFieldInjector.setAccountApi(instance, singletonCImpl.getIAccountApi());
    }

    @Override
    public void injectActivity(com.peldania.lib_base_architecture.view.ABaseActivity instance) {
    }
  }

  private static final class ActivityRetainedCImpl extends ActivityRetainedComponentBase {
    private final SingletonCImpl singletonCImpl;

    private final Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider =
        DoubleCheck.provider(ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }
  }

  private static final class SingletonCImpl extends SingletonComponentBase {
    private final ApplicationContextModule applicationContextModule;

    private Map<Class<?>, Boolean> viewModelKeys;

    private SingletonCImpl(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
    }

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
        map.put(com.gw.cp_config_net.dev_add.DevAddSuccessVM.class, Boolean.TRUE);
        map.put(com.gw.cp_config_net.ui.chose_produch_list.ChoseProductListVM.class, Boolean.TRUE);
        map.put(com.gw.cp_config_net.ui.config_ble.BleConfigVM.class, Boolean.TRUE);
        map.put(com.gw.cp_config_net.ui.dev_qrcode.vm.DeviceQRCodeVM.class, Boolean.TRUE);
        map.put(com.gw.cp_config_net.ui.device_ready.DevReadyVM.class, Boolean.TRUE);
        map.put(com.gw.cp_config_net.ui.scan_qrcode.ScanQRCodeVM.class, Boolean.TRUE);
        map.put(com.gw.cp_config_net.ui.wifi_config.WiFiConfigVM.class, Boolean.TRUE);
        map.put(com.gw.cp_upgrade.ui.dev_update.vm.DevUpdateVM.class, Boolean.TRUE);
        map.put(com.gw.jalvovel.ui.logo.LogoVM.class, Boolean.TRUE);
        map.put(com.gw.jalvovel.ui.main.MainVM.class, Boolean.TRUE);
        map.put(com.peldania.component_iotapi_plugin.test.GwIotTestVM.class, Boolean.TRUE);
        map.put(com.peldania.component_iotapi_plugin.test.fragments.gwiot_player.TestGwIotPlayerVM.class, Boolean.TRUE);
        map.put(com.peldania.component_iotapi_plugin.ui.notify.NotificationTransparentVM.class, Boolean.TRUE);
        map.put(com.peldania.cp_account.ui.fragment.register_area.RegisterAreaVM.class, Boolean.TRUE);
        map.put(com.peldania.cp_app_setting.ui.activity.feedback.result.vm.FeedbackResultVM.class, Boolean.TRUE);
        map.put(com.peldania.cp_app_setting.ui.activity.feedback.vm.FeedbackVM.class, Boolean.TRUE);
        viewModelKeys = map;
      }
      return viewModelKeys;
    }

    private com.fenrevo.iotvideo.accountmgr.AccountMgr accountMgr;

    synchronized com.fenrevo.iotvideo.accountmgr.AccountMgr getAccountMgr() {
      if (accountMgr == null) {
        accountMgr = com.peldania.lib_http.AccountMgrProvider.getAccountMgr();
      }
      return accountMgr;
    }

    private com.peldania.cp_account.datastore.AgreeApi agreeApi;

    synchronized com.peldania.cp_account.datastore.AgreeApi getAgreeApi() {
      if (agreeApi == null) {
        agreeApi = new com.peldania.cp_account.datastore.AccountDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
      }
      return agreeApi;
    }

    com.gw.cp_msg.manger.BenefitsMgrImpl getBenefitsMgrImpl() {
      throw new IllegalStateException("No binding for com.gw.cp_msg.manger.BenefitsMgrImpl");
    }

    com.gw.cp_config_net.api.impl.ConfigApiImpl getConfigApiImpl() {
      com.gw.cp_config_net.api.impl.ConfigApiImpl instance = new com.gw.cp_config_net.api.impl.ConfigApiImpl(getIGWIotOpt(), getIAppConfigApi(), getDeviceQRCodeRepository());
      com.gw.cp_config_net.api.impl.ConfigApiImplSetters.setAppParamApi(instance, getIAppParamApi());
      com.gw.cp_config_net.api.impl.ConfigApiImplSetters.setWebsiteApi(instance, getIWebsiteApi());
      return instance;
    }

    private com.gw.cp_config_net.datasource.ConfigNetOnlineDataSource configNetOnlineDataSource;

    synchronized com.gw.cp_config_net.datasource.ConfigNetOnlineDataSource getConfigNetOnlineDataSource() {
      if (configNetOnlineDataSource == null) {
        configNetOnlineDataSource = new com.gw.cp_config_net.datasource.ConfigNetOnlineDataSource(getRemoteConfigDataSource());
      }
      return configNetOnlineDataSource;
    }

    private com.gw.cp_config_net.datasource.ConfigNetRepository configNetRepository;

    synchronized com.gw.cp_config_net.datasource.ConfigNetRepository getConfigNetRepository() {
      if (configNetRepository == null) {
        configNetRepository = new com.gw.cp_config_net.datasource.ConfigNetRepository(getLocalConfigDataSource(), getRemoteConfigDataSource());
      }
      return configNetRepository;
    }

    com.gw.cp_config.data.repository.ConfigRepository getConfigRepository() {
      return new com.gw.cp_config.data.repository.ConfigRepository();
    }

    private com.gw.component_debug.datastore.DebugDataStoreImpl debugDataStoreImpl;

    synchronized com.gw.component_debug.datastore.DebugDataStoreImpl getDebugDataStoreImpl() {
      if (debugDataStoreImpl == null) {
        debugDataStoreImpl = new com.gw.component_debug.datastore.DebugDataStoreImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
      }
      return debugDataStoreImpl;
    }

    com.gw.cp_config_net.repository.DeviceQRCodeRepository getDeviceQRCodeRepository() {
      return new com.gw.cp_config_net.repository.DeviceQRCodeRepository(getRemoteDeviceQRCodeDataSource());
    }

    com.peldania.component_family.api.interfaces.FamilyModeApi getFamilyModeApi() {
      throw new IllegalStateException("No binding for com.peldania.component_family.api.interfaces.FamilyModeApi");
    }

    com.peldania.cp_app_setting.repository.FeedbackRepository getFeedbackRepository() {
      return new com.peldania.cp_app_setting.repository.FeedbackRepository(getRemoteFeedbackDataSource(), getLocalFeedbackDataSource());
    }

    private com.gw.component_webview.payment.GooglePayApi googlePayApi;

    synchronized com.gw.component_webview.payment.GooglePayApi getGooglePayApi() {
      if (googlePayApi == null) {
        googlePayApi = new com.gw.component_webview.api.impl.GooglePayImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
      }
      return googlePayApi;
    }

    com.gw.component_plugin_service.host.HostServiceImpl getHostServiceImpl() {
      return new com.gw.component_plugin_service.host.HostServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), getIAccountApi(), getFamilyModeApi(), getIWebViewApi(), getIAppParamApi(), getIDevVersionApi(), getIWebSessionApi(), getIWebsiteApi(), getIAppConfigApi(), getIQueryDevVersionApi());
    }

    private com.peldania.lib_http.wrapper.HttpServiceWrapper httpServiceWrapper;

    synchronized com.peldania.lib_http.wrapper.HttpServiceWrapper getHttpServiceWrapper() {
      if (httpServiceWrapper == null) {
        httpServiceWrapper = com.peldania.lib_http.HttpServiceWrapperProvider.getHttpServiceWrapper();
      }
      return httpServiceWrapper;
    }

    private com.peldania.cp_account.api.kapi.IAccountApi iAccountApi;

    synchronized com.peldania.cp_account.api.kapi.IAccountApi getIAccountApi() {
      if (iAccountApi == null) {
        iAccountApi = new com.peldania.cp_account.api.impl.AccountApiImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), getILocalUserDataSource(), getAgreeApi());
      }
      return iAccountApi;
    }

    private com.peldania.cp_account.api.kapi.IAccountMgrApi iAccountMgrApi;

    synchronized com.peldania.cp_account.api.kapi.IAccountMgrApi getIAccountMgrApi() {
      if (iAccountMgrApi == null) {
        iAccountMgrApi = new com.peldania.cp_account.api.impl.AccountMgrImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), getILocalUserDataSource());
      }
      return iAccountMgrApi;
    }

    private com.gw.component_push.api.interfaces.IAlarmEventApi iAlarmEventApi;

    synchronized com.gw.component_push.api.interfaces.IAlarmEventApi getIAlarmEventApi() {
      if (iAlarmEventApi == null) {
        iAlarmEventApi = new com.gw.component_push.api.impl.AlarmEventApiImpl(getIPluginManager());
      }
      return iAlarmEventApi;
    }

    private com.gw.cp_config.api.IAppConfigApi iAppConfigApi;

    private com.gw.cp_config.api.IAppConfigApi newIAppConfigApi() {
      com.gw.cp_config.impl.AppConfigApiImpl instance = new com.gw.cp_config.impl.AppConfigApiImpl(getIAccountApi());
      com.gw.cp_config.impl.AppConfigApiInjector.setApi(instance, getIConfigDataStoreApi());
      com.gw.cp_config.impl.AppConfigApiInjector.setApp(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
      com.gw.cp_config.impl.AppConfigApiInjector.setRepository(instance, getConfigRepository());
      return instance;
    }

    synchronized com.gw.cp_config.api.IAppConfigApi getIAppConfigApi() {
      if (iAppConfigApi == null) {
        iAppConfigApi = newIAppConfigApi();
      }
      return iAppConfigApi;
    }

    private com.gw.component_debug.api.interfaces.IAppEvnApi iAppEvnApi;

    synchronized com.gw.component_debug.api.interfaces.IAppEvnApi getIAppEvnApi() {
      if (iAppEvnApi == null) {
        iAppEvnApi = new com.gw.component_debug.api.impl.AppEnvApiImpl(getDebugDataStoreImpl());
      }
      return iAppEvnApi;
    }

    private com.gw.cp_config.api.IAppParamApi iAppParamApi;

    synchronized com.gw.cp_config.api.IAppParamApi getIAppParamApi() {
      if (iAppParamApi == null) {
        iAppParamApi = new com.gw.cp_config.impl.AppParamApiImpl();
      }
      return iAppParamApi;
    }

    private com.gw.cp_config_net.api.interfaces.IConfigApi iConfigApi;

    private com.gw.cp_config_net.api.interfaces.IConfigApi newIConfigApi() {
      com.gw.cp_config_net.api.impl.ConfigApiImpl instance = new com.gw.cp_config_net.api.impl.ConfigApiImpl(getIGWIotOpt(), getIAppConfigApi(), getDeviceQRCodeRepository());
      com.gw.cp_config_net.api.impl.ConfigApiImplSetters.setAppParamApi(instance, getIAppParamApi());
      com.gw.cp_config_net.api.impl.ConfigApiImplSetters.setWebsiteApi(instance, getIWebsiteApi());
      return instance;
    }

    synchronized com.gw.cp_config_net.api.interfaces.IConfigApi getIConfigApi() {
      if (iConfigApi == null) {
        iConfigApi = newIConfigApi();
      }
      return iConfigApi;
    }

    private com.gw.cp_config.data.datastore.IConfigDataStoreApi iConfigDataStoreApi;

    synchronized com.gw.cp_config.data.datastore.IConfigDataStoreApi getIConfigDataStoreApi() {
      if (iConfigDataStoreApi == null) {
        iConfigDataStoreApi = new com.gw.cp_config.data.datastore.ConfigDataStoreImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
      }
      return iConfigDataStoreApi;
    }

    com.gw.cp_config_net.datastore.IConfigNetStoreApi getIConfigNetStoreApi() {
      return new com.gw.cp_config_net.datastore.ConfigNetStoreImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private com.gw.cp_upgrade.api.interfaces.IDevVersionApi iDevVersionApi;

    synchronized com.gw.cp_upgrade.api.interfaces.IDevVersionApi getIDevVersionApi() {
      if (iDevVersionApi == null) {
        iDevVersionApi = new com.gw.cp_upgrade.api.impl.DevVersionImpl(getUpgradeRepository());
      }
      return iDevVersionApi;
    }

    private com.peldania.cp_app_setting.api.kapi.IFeedBackApi iFeedBackApi;

    synchronized com.peldania.cp_app_setting.api.kapi.IFeedBackApi getIFeedBackApi() {
      if (iFeedBackApi == null) {
        iFeedBackApi = new com.peldania.cp_app_setting.api.impl.FeedbackApiImpl();
      }
      return iFeedBackApi;
    }

    com.peldania.cp_app_setting.ui.activity.feedback.vm.IFeedbackVM getIFeedbackVM() {
      return com.peldania.cp_app_setting.api.ViewModelModule.INSTANCE.provideFeedbackVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getIAccountApi(), getFeedbackRepository());
    }

    private com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt iGWIotOpt;

    synchronized com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt getIGWIotOpt() {
      if (iGWIotOpt == null) {
        iGWIotOpt = new com.jalvovel.component_iotapi_plugin_opt.impl.GWIotOptImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), getIAccountApi(), getIAppEvnApi(), getILanguageMgr(), getIWebsiteApi(), getIWebViewApi());
      }
      return iGWIotOpt;
    }

    private com.peldania.cp_account.api.kapi.IInterfaceSignApi iInterfaceSignApi;

    synchronized com.peldania.cp_account.api.kapi.IInterfaceSignApi getIInterfaceSignApi() {
      if (iInterfaceSignApi == null) {
        iInterfaceSignApi = new com.peldania.cp_account.api.impl.InterfaceSignImpl();
      }
      return iInterfaceSignApi;
    }

    com.gw.jalvovel.app.api.IJalvovelSdkService getIJalvovelSdkService() {
      throw new IllegalStateException("No binding for com.gw.jalvovel.app.api.IJalvovelSdkService");
    }

    private com.gw.cp_mine.api.kapi.ILanguageMgr iLanguageMgr;

    synchronized com.gw.cp_mine.api.kapi.ILanguageMgr getILanguageMgr() {
      if (iLanguageMgr == null) {
        iLanguageMgr = new com.gw.cp_mine.kits.LanguageMgr();
      }
      return iLanguageMgr;
    }

    com.peldania.component_family.api.interfaces.ILocalDeviceApi getILocalDeviceApi() {
      throw new IllegalStateException("No binding for com.peldania.component_family.api.interfaces.ILocalDeviceApi");
    }

    private com.peldania.cp_account.api.kapi.ILocalUserDataSource iLocalUserDataSource;

    synchronized com.peldania.cp_account.api.kapi.ILocalUserDataSource getILocalUserDataSource() {
      if (iLocalUserDataSource == null) {
        iLocalUserDataSource = new com.peldania.cp_account.api.impl.LocalUserDataSource(getUserDao());
      }
      return iLocalUserDataSource;
    }

    com.gw.cp_mine.api.kapi.ILocaleApi getILocaleApi() {
      throw new IllegalStateException("No binding for com.gw.cp_mine.api.kapi.ILocaleApi");
    }

    com.gw.cp_mine.api.kapi.IMineModuleApi getIMineModuleApi() {
      throw new IllegalStateException("No binding for com.gw.cp_mine.api.kapi.IMineModuleApi");
    }

    private com.gw.cp_msg.api.kapi.IMsgExternalApi iMsgExternalApi;

    synchronized com.gw.cp_msg.api.kapi.IMsgExternalApi getIMsgExternalApi() {
      if (iMsgExternalApi == null) {
        iMsgExternalApi = new com.gw.cp_msg.api.impl.MsgExternalApiImpl(getHttpServiceWrapper());
      }
      return iMsgExternalApi;
    }

    com.peldania.house_watch.receivers.api.INetworkStatusApi getINetworkStatusApi() {
      throw new IllegalStateException("No binding for com.peldania.house_watch.receivers.api.INetworkStatusApi");
    }

    com.gw.cp_msg.api.kapi.INoticeMgrApi getINoticeMgrApi() {
      throw new IllegalStateException("No binding for com.gw.cp_msg.api.kapi.INoticeMgrApi");
    }

    private com.gw.component_plugin_service.api.IPluginManager iPluginManager;

    private com.gw.component_plugin_service.api.IPluginManager newIPluginManager() {
      com.gw.component_plugin_service.PluginManager instance = new com.gw.component_plugin_service.PluginManager();
      instance.pluginFactory = getPluginFactory();
      instance.hostServiceImpl = getHostServiceImpl();
      instance.appConfigApi = getIAppConfigApi();
      return instance;
    }

    synchronized com.gw.component_plugin_service.api.IPluginManager getIPluginManager() {
      if (iPluginManager == null) {
        iPluginManager = newIPluginManager();
      }
      return iPluginManager;
    }

    private com.gw.component_push.api.interfaces.IPushApi iPushApi;

    synchronized com.gw.component_push.api.interfaces.IPushApi getIPushApi() {
      if (iPushApi == null) {
        iPushApi = new com.gw.component_push.api.impl.PushApiImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getIPluginManager());
      }
      return iPushApi;
    }

    private com.gw.cp_upgrade.api.interfaces.IQueryDevVersionApi iQueryDevVersionApi;

    synchronized com.gw.cp_upgrade.api.interfaces.IQueryDevVersionApi getIQueryDevVersionApi() {
      if (iQueryDevVersionApi == null) {
        iQueryDevVersionApi = new com.gw.cp_upgrade.api.impl.QueryDevVersionImpl(getUpgradeDataStore());
      }
      return iQueryDevVersionApi;
    }

    private com.gw.cp_config_net.api.interfaces.ISaEventApi iSaEventApi;

    synchronized com.gw.cp_config_net.api.interfaces.ISaEventApi getISaEventApi() {
      if (iSaEventApi == null) {
        iSaEventApi = new com.gw.cp_config_net.api.impl.SaEventApiImpl();
      }
      return iSaEventApi;
    }

    com.gw.cp_config_net.api.interfaces.IScanQRCodeVM getIScanQRCodeVM() {
      return com.gw.cp_config_net.api.ViewModelModule.INSTANCE.provideScanQRCodeVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getConfigNetRepository(), getIAppConfigApi(), getIShareDeviceApi(), getIToast(), getIFeedBackApi(), getIAppParamApi(), getIWebsiteManagerApi(), DoubleCheck.lazy((Provider<com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt>) () -> getIGWIotOpt()), getIWebsiteApi());
    }

    private com.peldania.component_family.api.interfaces.IShareDeviceApi iShareDeviceApi;

    synchronized com.peldania.component_family.api.interfaces.IShareDeviceApi getIShareDeviceApi() {
      if (iShareDeviceApi == null) {
        iShareDeviceApi = new com.peldania.component_device_share.api.ShareDeviceApiImpl(getFamilyModeApi());
      }
      return iShareDeviceApi;
    }

    private com.peldania.lib_utils.toast.IToast iToast;

    synchronized com.peldania.lib_utils.toast.IToast getIToast() {
      if (iToast == null) {
        iToast = new com.peldania.lib_utils.toast.ToastImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
      }
      return iToast;
    }

    private com.gw.cp_upgrade.api.interfaces.IUpgradeMgrApi iUpgradeMgrApi;

    synchronized com.gw.cp_upgrade.api.interfaces.IUpgradeMgrApi getIUpgradeMgrApi() {
      if (iUpgradeMgrApi == null) {
        iUpgradeMgrApi = new com.gw.cp_upgrade.manager.DevUpgradeManager(getUpgradeDataStore(), getIAccountApi(), getFamilyModeApi(), getIPluginManager(), getUpgradeRepository(), getIAppConfigApi());
      }
      return iUpgradeMgrApi;
    }

    private com.gw.component_webview.api.interfaces.IWebSessionApi iWebSessionApi;

    synchronized com.gw.component_webview.api.interfaces.IWebSessionApi getIWebSessionApi() {
      if (iWebSessionApi == null) {
        iWebSessionApi = new com.gw.component_webview.api.impl.WebSessionApiImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getFamilyModeApi(), getIAccountApi(), getIAppConfigApi(), getILocaleApi(), getIWebSettingsApi(), getIWebSettingsApi(), getIAppParamApi(), getWebSessionUtils());
      }
      return iWebSessionApi;
    }

    private com.gw.component_debug.api.interfaces.IWebSettingsApi iWebSettingsApi;

    synchronized com.gw.component_debug.api.interfaces.IWebSettingsApi getIWebSettingsApi() {
      if (iWebSettingsApi == null) {
        iWebSettingsApi = new com.gw.component_debug.api.impl.WebSettingImplApi(getDebugDataStoreImpl());
      }
      return iWebSettingsApi;
    }

    private com.gw.component_webview.api.interfaces.IWebViewApi iWebViewApi;

    synchronized com.gw.component_webview.api.interfaces.IWebViewApi getIWebViewApi() {
      if (iWebViewApi == null) {
        iWebViewApi = new com.gw.component_webview.api.impl.WebViewApiImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getFamilyModeApi(), getIAccountApi(), getIWebSettingsApi(), getILocaleApi(), getIWebsiteApi(), getIAppParamApi(), getWebSessionUtils());
      }
      return iWebViewApi;
    }

    private com.gw.component_website.api.interfaces.IWebsiteApi iWebsiteApi;

    synchronized com.gw.component_website.api.interfaces.IWebsiteApi getIWebsiteApi() {
      if (iWebsiteApi == null) {
        iWebsiteApi = new com.gw.component_website.api.impl.WebsiteImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getIAccountApi(), getIAppEvnApi());
      }
      return iWebsiteApi;
    }

    private com.gw.component_website.api.interfaces.IWebsiteManagerApi iWebsiteManagerApi;

    synchronized com.gw.component_website.api.interfaces.IWebsiteManagerApi getIWebsiteManagerApi() {
      if (iWebsiteManagerApi == null) {
        iWebsiteManagerApi = new com.gw.component_website.api.impl.WebsiteManagerImpl();
      }
      return iWebsiteManagerApi;
    }

    private com.peldania.lib_iotvideo.IoTSdkInitMgr ioTSdkInitMgr;

    synchronized com.peldania.lib_iotvideo.IoTSdkInitMgr getIoTSdkInitMgr() {
      if (ioTSdkInitMgr == null) {
        ioTSdkInitMgr = new com.peldania.lib_iotvideo.IoTSdkInitMgr();
      }
      return ioTSdkInitMgr;
    }

    private com.gw.cp_mine.kits.LanguageMgr languageMgr;

    synchronized com.gw.cp_mine.kits.LanguageMgr getLanguageMgr() {
      if (languageMgr == null) {
        languageMgr = new com.gw.cp_mine.kits.LanguageMgr();
      }
      return languageMgr;
    }

    com.gw.cp_config_net.datasource.LocalConfigDataSource getLocalConfigDataSource() {
      return new com.gw.cp_config_net.datasource.LocalConfigDataSource(getIAppConfigApi(), getILocaleApi());
    }

    com.peldania.cp_app_setting.datasource.LocalFeedbackDataSource getLocalFeedbackDataSource() {
      return new com.peldania.cp_app_setting.datasource.LocalFeedbackDataSource(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    com.gw.component_plugin_service.plugin.PTPlugin getPTPlugin() {
      com.gw.component_plugin_service.plugin.PTPlugin instance = new com.gw.component_plugin_service.plugin.PTPlugin(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getIAppConfigApi());
      instance.httpService = getHttpServiceWrapper();
      instance.localeApi = getILocaleApi();
      instance.familyModeApi = getFamilyModeApi();
      return instance;
    }

    private com.gw.component_plugin_service.plugin.PluginFactory pluginFactory;

    private com.gw.component_plugin_service.plugin.PluginFactory newPluginFactory() {
      com.gw.component_plugin_service.plugin.PluginFactory instance = new com.gw.component_plugin_service.plugin.PluginFactory();
      instance.ptPlugin = getPTPlugin();
      return instance;
    }

    synchronized com.gw.component_plugin_service.plugin.PluginFactory getPluginFactory() {
      if (pluginFactory == null) {
        pluginFactory = newPluginFactory();
      }
      return pluginFactory;
    }

    com.gw.cp_config_net.datasource.RemoteConfigDataSource getRemoteConfigDataSource() {
      return new com.gw.cp_config_net.datasource.RemoteConfigDataSource(getHttpServiceWrapper());
    }

    com.gw.cp_config_net.datasource.RemoteDeviceQRCodeDataSource getRemoteDeviceQRCodeDataSource() {
      return new com.gw.cp_config_net.datasource.RemoteDeviceQRCodeDataSource(getFamilyModeApi(), getIAppConfigApi());
    }

    com.peldania.cp_app_setting.datasource.RemoteFeedbackDataSource getRemoteFeedbackDataSource() {
      return new com.peldania.cp_app_setting.datasource.RemoteFeedbackDataSource(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getHttpServiceWrapper(), getIAccountApi());
    }

    com.gw.cp_upgrade.datasource.RemoteUpgradeDataSource getRemoteUpgradeDataSource() {
      return new com.gw.cp_upgrade.datasource.RemoteUpgradeDataSource();
    }

    com.gw.component_debug.mgr.ShakeMgr getShakeMgr() {
      return new com.gw.component_debug.mgr.ShakeMgr(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getDebugDataStoreImpl());
    }

    private com.gw.cp_upgrade.api.data_store.UpgradeDataStore upgradeDataStore;

    synchronized com.gw.cp_upgrade.api.data_store.UpgradeDataStore getUpgradeDataStore() {
      if (upgradeDataStore == null) {
        upgradeDataStore = new com.gw.cp_upgrade.api.data_store.UpgradeDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
      }
      return upgradeDataStore;
    }

    com.gw.cp_upgrade.repository.UpgradeRepository getUpgradeRepository() {
      return new com.gw.cp_upgrade.repository.UpgradeRepository(getRemoteUpgradeDataSource());
    }

    com.peldania.lib_room.user.UserDao getUserDao() {
      return com.peldania.lib_room.hilt.HiltApi.INSTANCE.userDao(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    com.gw.component_webview.utils.WebSessionUtils getWebSessionUtils() {
      return new com.gw.component_webview.utils.WebSessionUtils(getIAppParamApi());
    }

    com.gw.component_webview.datasource.WebViewDataSource getWebViewDataSource() {
      return new com.gw.component_webview.datasource.WebViewDataSource(getHttpServiceWrapper());
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(this);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(this);
    }

    @Override
    public com.peldania.cp_account.api.kapi.IAccountApi accountApi() {
      return getIAccountApi();
    }

    @Override
    public com.gw.jalvovel.app.api.IJalvovelSdkService sdkService() {
      return getIJalvovelSdkService();
    }

    @Override
    public com.gw.cp_mine.api.kapi.ILocaleApi localApi() {
      return getILocaleApi();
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
      return getIShareDeviceApi();
    }

    @Override
    public com.peldania.component_family.api.interfaces.FamilyModeApi familyModeApi() {
      return getFamilyModeApi();
    }

    @Override
    public com.peldania.component_family.api.interfaces.ILocalDeviceApi localDeviceApi() {
      return getILocalDeviceApi();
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
      return getIAppParamApi();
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
    public com.gw.component_push.api.interfaces.IPushApi iPushApi() {
      return getIPushApi();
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
      return getIPluginManager();
    }

    @Override
    public com.gw.cp_mine.api.kapi.ILanguageMgr languageMgr() {
      return getILanguageMgr();
    }

    @Override
    public com.gw.cp_msg.api.kapi.IMsgExternalApi msgExternalApi() {
      return getIMsgExternalApi();
    }

    @Override
    public com.peldania.cp_app_setting.ui.activity.feedback.vm.IFeedbackVM feedbackVM() {
      return getIFeedbackVM();
    }

    @Override
    public com.gw.cp_config_net.api.interfaces.IConfigApi configApi() {
      return getIConfigApi();
    }

    @Override
    public void injectApp(com.galsalia.arogal.App instance) {
    }
  }
}
