/*
 * Declares the activity-scoped dependency component type. It is an abstract class that combines
 * Hilt's ActivityComponent and GeneratedComponent markers with the entry-point and injector
 * interfaces of the feature modules' screens. One component object for an activity can then be
 * cast to whichever of those interfaces an activity or feature needs. It declares no members of
 * its own; every method comes from the implemented interfaces and is left for a concrete subclass
 * to implement.
 */
package com.galsalia.arogal;

import com.gw.component_webview.ui.base_webview.WebFragActivityEntryPoint;
import com.gw.cp_config_net.ui.chose_produch_list.ChoseProductListComponent;
import com.gw.cp_config_net.ui.config_ble.BleConfigComponent;
import com.gw.cp_config_net.ui.dev_add.DevAddComponent;
import com.gw.cp_config_net.ui.dev_connect.DevConnectInjector;
import com.gw.cp_config_net.ui.dev_qrcode.DeviceQRCodeInjector;
import com.gw.cp_config_net.ui.device_ready.DevReadyInjector;
import com.gw.cp_config_net.ui.manual_connect.ManualApConnectEntryPoint;
import com.gw.cp_config_net.ui.scan_qrcode.ScanQRCodeEntryPoint;
import com.gw.cp_config_net.ui.wifi_config.WiFiConfigActivityEntryPoint;
import com.gw.cp_mine.ui.activity.about.AboutActivityEntryPoint;
import com.gw.cp_mine.ui.activity.language.LanguageActivityEntryPoint;
import com.gw.cp_mine.ui.activity.settings.SettingsActivityEntryPoint;
import com.gw.cp_mine.ui.activity.settings.msg_push.MsgPushSettingInjector;
import com.gw.cp_mine.ui.activity.settings.sys_permission.SysPermissionSettingInjector;
import com.gw.cp_msg.ui.activity.msg_center.MsgCenterActivityComponent;
import com.gw.cp_msg.ui.activity.msg_info.MsgInfoActivityComponent;
import com.gw.cp_upgrade.ui.dev_update.DevUpdateActivityInjector;
import com.gw.jalvovel.ui.logo.LogoActivityEntryPoint;
import com.gw.jalvovel.ui.main.MainActivityEntryPoint;
import com.peldania.component_device_share.ui.main_activity.ShareDeviceActivityEntryPoint;
import com.peldania.component_device_share.ui.permission_setting.PermissionSettingActivityEntryPoint;
import com.peldania.component_device_share.ui.qrcode_activity.QRCodeShareEntryPoint;
import com.peldania.component_device_share.ui.share_manager.ShareManagerEntryPoint;
import com.peldania.component_device_share.ui.share_owner.ShareOwnerEntryPoint;
import com.peldania.component_device_share.ui.share_to_user.Share2UserActivityInjector;
import com.peldania.component_device_share.ui.share_visitor.ShareVisitorActivityInjector;
import com.peldania.component_family.ui.recv_scan_share.RecvScanShareActivityInjector;
import com.peldania.cp_account.ui.activity.close_verify.CloseVerifyActivityEntryPoint;
import com.peldania.cp_account.ui.activity.modify_pwd.ModifyPwdActivityEntryPoint;
import com.peldania.cp_account.ui.activity.user_info.UserInfoActivityEntryPoint;
import com.peldania.cp_app_setting.ui.activity.feedback.FeedbackActivityInjector;
import com.peldania.lib_base_architecture.view.ABaseActivityEntryPoint;

import di.CommWebViewComponent;
import di.CompanionHolder;
import feedback_di.FeedbackResultActivityInjector;
import common.CommonActivityEntryPoint;
import core.CoreActivityEntryPoint;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import eventbar.EventBarComponent;
import entrypoints.LoginActivityComponent;
import devupgrade.MsgDevUpgradeComponent;
import shared.SharedActivityEntryPoint;
import support.SupportActivityEntryPoint;

/**
 * Java merges identical method signatures from several interfaces, so one implementation in the
 * concrete subclass satisfies every interface that declares it. Two interfaces with the same
 * method name and parameters but incompatible return types would stop this class compiling. The
 * FragmentComponentManager and ViewComponentManager builder entry points let fragments and views
 * in the activity obtain child components from it. DefaultViewModelFactories.ActivityEntryPoint
 * supplies the activity's default ViewModel factories. Casting the component to an interface that
 * is not listed here fails with ClassCastException, so a new activity entry point must be added
 * here to be reachable.
 */
public abstract class ActivityComponentBase implements GeneratedComponent, CoreActivityEntryPoint, CommonActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, SharedActivityEntryPoint, WebFragActivityEntryPoint, CommWebViewComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ChoseProductListComponent, BleConfigComponent, DevAddComponent, DevConnectInjector, DeviceQRCodeInjector, DevReadyInjector, ManualApConnectEntryPoint, ScanQRCodeEntryPoint, WiFiConfigActivityEntryPoint, AboutActivityEntryPoint, LanguageActivityEntryPoint, SettingsActivityEntryPoint, MsgPushSettingInjector, SysPermissionSettingInjector, ViewComponentManager.ViewComponentBuilderEntryPoint, MsgCenterActivityComponent, MsgDevUpgradeComponent, MsgInfoActivityComponent, DevUpdateActivityInjector, LogoActivityEntryPoint, MainActivityEntryPoint, ShareDeviceActivityEntryPoint, PermissionSettingActivityEntryPoint, QRCodeShareEntryPoint, ShareManagerEntryPoint, ShareOwnerEntryPoint, Share2UserActivityInjector, ShareVisitorActivityInjector, RecvScanShareActivityInjector, EventBarComponent, CloseVerifyActivityEntryPoint, LoginActivityComponent, ModifyPwdActivityEntryPoint, UserInfoActivityEntryPoint, FeedbackActivityInjector, FeedbackResultActivityInjector, CompanionHolder, SupportActivityEntryPoint, ABaseActivityEntryPoint, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint {
}
