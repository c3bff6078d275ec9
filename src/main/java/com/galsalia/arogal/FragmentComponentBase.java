/*
 * Declares the fragment-scoped component type. It is an abstract class that combines Hilt's
 * FragmentComponent and GeneratedComponent markers with the entry-point and injector interfaces of
 * fragment screens across the feature modules, so one fragment component can be cast to any of
 * them. DefaultViewModelFactories.FragmentEntryPoint provides the fragment's default ViewModel
 * factories. ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint lets views inside the
 * fragment build a child component from it.
 */
package com.galsalia.arogal;

import accountsetup.AccountSetupFragmentEntryPoint;
import com.gw.component_debug.ui.fragment.develop_home.DevelopHomeFragmentInjector;
import com.gw.component_debug.ui.fragment.server_config.ServerConfigFragmentInjector;
import com.gw.component_webview.ui.comm_webview.fragment.WebViewFragmentEntryPoint;
import com.gw.cp_mine.ui.fragment.mine.MineFragmentInjector;
import com.gw.cp_msg.ui.fragment.event_benefits.EventBenefitsFragmentEntryPoint;
import com.gw.cp_msg.ui.fragment.system_msg.SystemMsgFragmentEntryPoint;
import com.peldania.component_device_share.ui.device_list.DeviceListFragmentEntryPoint;
import com.peldania.component_family.ui.device_list.DeviceListFragmentInjector;
import com.peldania.component_family.ui.family.FamilyFragmentInjector;
import com.peldania.component_iotapi_plugin.test.fragments.gwiot_player.GwIotPlayerFragmentEntryPoint;
import com.peldania.cp_account.ui.fragment.account_input.AccountInputFragmentEntryPoint;
import com.peldania.cp_account.ui.fragment.area_list.AreaListFragmentEntryPoint;
import com.peldania.cp_account.ui.fragment.bind_account_input.AccountBindInputFragmentEntryPoint;
import com.peldania.cp_account.ui.fragment.bind_verify_code.BindVerifyCodeFragmentEntryPoint;
import com.peldania.cp_account.ui.fragment.login.LoginFragmentEntryPoint;
import com.peldania.cp_account.ui.fragment.pwd_input.PwdInputFragmentEntryPoint;
import com.peldania.cp_account.ui.fragment.register_area.RegisterAreaFragmentEntryPoint;
import com.peldania.cp_account.ui.fragment.verify_code.VerifyCodeFragmentEntryPoint;
import com.peldania.house_watch.ui.active_card.ActiveCardFragmentInjector;
import com.peldania.house_watch.ui.card_list.CardListFragmentInjector;
import com.peldania.house_watch.ui.house_watch.HouseWatchFragmentInjector;
import com.peldania.house_watch.ui.video_card.VideoCardFragmentInjector;
import com.peldania.house_watch.ui.video_page.VideoPageFragmentInjector;
import com.peldania.lib_base_architecture.view.ABaseFragmentEntryPoint;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import debugtools.DebugToolsFragmentEntryPoint;
import messages.MessagesFragmentEntryPoint;
import panel.PanelFragmentEntryPoint;
import plugin.PluginFragmentEntryPoint;
import sharing.SharingFragmentEntryPoint;
import watchcards.WatchCardsFragmentEntryPoint;

/**
 * No members are declared here. Every abstract method from these interfaces falls to a concrete
 * subclass, where one method covers all interfaces declaring the same signature. Casting the
 * component to an interface not listed here fails with ClassCastException, so a new fragment entry
 * point must be added to this list to be reachable.
 */
public abstract class FragmentComponentBase implements GeneratedComponent, DebugToolsFragmentEntryPoint, DevelopHomeFragmentInjector, ServerConfigFragmentInjector, WebViewFragmentEntryPoint, MineFragmentInjector, EventBenefitsFragmentEntryPoint, SystemMsgFragmentEntryPoint, MessagesFragmentEntryPoint, DeviceListFragmentEntryPoint, SharingFragmentEntryPoint, DeviceListFragmentInjector, FamilyFragmentInjector, PanelFragmentEntryPoint, PluginFragmentEntryPoint, GwIotPlayerFragmentEntryPoint, AccountInputFragmentEntryPoint, AreaListFragmentEntryPoint, AccountBindInputFragmentEntryPoint, BindVerifyCodeFragmentEntryPoint, LoginFragmentEntryPoint, PwdInputFragmentEntryPoint, RegisterAreaFragmentEntryPoint, AccountSetupFragmentEntryPoint, VerifyCodeFragmentEntryPoint, ActiveCardFragmentInjector, CardListFragmentInjector, WatchCardsFragmentEntryPoint, HouseWatchFragmentInjector, VideoCardFragmentInjector, VideoPageFragmentInjector, ABaseFragmentEntryPoint, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint {
}
