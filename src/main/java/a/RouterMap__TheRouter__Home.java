package a;

import androidx.annotation.Keep;

import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

/**
 * Routes of the home, mine, message, sharing and SDK test screens.
 */
@Keep
public class RouterMap__TheRouter__Home {
    /**
     * initDefaultRouteMap calls this last, after the other generated maps. It only builds
     * RouteItem objects from constant strings and registers each one.
     */
    public static void addRoute() {
        RouteItem item;
        item = new RouteItem("jalvovel://dev_share/share_device", "com.peldania.component_device_share.ui.main_activity.ShareDeviceActivity", "", "");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://dev_share/chose_dev_list", "com.peldania.component_device_share.ui.device_list.DeviceListFragment", "", "");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://dev_share/share_2_user", "com.peldania.component_device_share.ui.share_to_user.Share2UserActivity", "", "");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://dev_share/share_manager", "com.peldania.component_device_share.ui.share_manager.ShareManagerActivity", "", "");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://dev_share/share_manager_permission", "com.peldania.component_device_share.ui.permission_setting.PermissionSettingActivity", "", "");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://dev_share/share_manager_owner", "com.peldania.component_device_share.ui.share_owner.ShareOwnerActivity", "", "");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://dev_share/share_manager_visitor", "com.peldania.component_device_share.ui.share_visitor.ShareVisitorActivity", "", "");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://dev_share/qrcode_share", "com.peldania.component_device_share.ui.qrcode_activity.QRCodeShareActivity", "", "");
        RouteMapKt.addRouteItem(item);

        // Family: the main screen and the device list are fragments, and recv_scan_share is an
        // activity.
        item = new RouteItem("jalvovel://family/main", "com.peldania.component_family.ui.family.FamilyFragment", "", "");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://family/device_list", "com.peldania.component_family.ui.device_list.DeviceListFragment", "", "");
        RouteMapKt.addRouteItem(item);

        // The empty-list state has its own path one level below device_list, with its own fragment
        // class.
        item = new RouteItem("jalvovel://family/device_list/empty", "com.peldania.component_family.ui.device_empty.EmptyDeviceFragment", "", "");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://family/recv_scan_share", "com.peldania.component_family.ui.recv_scan_share.RecvScanShareActivity", "", "");
        RouteMapKt.addRouteItem(item);

        // House watch: four fragments. card_list sits under house_watch_main, while active_card
        // and video_card sit under watch_list, a segment that has no route of its own here.
        item = new RouteItem("jalvovel://house_watch/house_watch_main", "com.peldania.house_watch.ui.house_watch.HouseWatchFragment", "", "");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://house_watch/house_watch_main/card_list", "com.peldania.house_watch.ui.card_list.CardListFragment", "", "");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://house_watch/watch_list/active_card", "com.peldania.house_watch.ui.active_card.ActiveCardFragment", "", "");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://house_watch/watch_list/video_card", "com.peldania.house_watch.ui.video_card.VideoCardFragment", "", "");
        RouteMapKt.addRouteItem(item);

        // Mine: the tab itself is a fragment. Settings, the push and system-permission settings,
        // language and about are activities, and the two settings sub-screens use flat setting_*
        // paths.
        item = new RouteItem("jalvovel://mine/mine_main", "com.gw.cp_mine.ui.fragment.mine.MineFragment", "", "");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://mine/settings", "com.gw.cp_mine.ui.activity.settings.SettingsActivity", "", "");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://mine/setting_msg_push", "com.gw.cp_mine.ui.activity.settings.msg_push.MsgPushSettingActivity", "", "");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://mine/setting_sys_permission", "com.gw.cp_mine.ui.activity.settings.sys_permission.SysPermissionSettingActivity", "", "");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://mine/language", "com.gw.cp_mine.ui.activity.language.LanguageActivity", "", "");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://mine/about", "com.gw.cp_mine.ui.activity.about.AboutActivity", "", "");
        RouteMapKt.addRouteItem(item);

        // Message centre: three activities, namely the centre, the device-upgrade message and the
        // message detail.
        item = new RouteItem("jalvovel://msg_center/activity_msg_center", "com.gw.cp_msg.ui.activity.msg_center.MsgCenterActivity", "", "");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://msg_center/activity_dev_upgrade", "com.gw.cp_msg.ui.activity.msg_dev_upgrade.MsgDevUpgradeActivity", "", "");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://msg_center/activity_msg_info", "com.gw.cp_msg.ui.activity.msg_info.MsgInfoActivity", "", "");
        RouteMapKt.addRouteItem(item);

        // IoT plugin: a test activity, plus a transparent activity under notify_place_holder.
        item = new RouteItem("jalvovel://iotapi/plugin/test", "com.peldania.component_iotapi_plugin.test.GwIotTestActivity", "", "");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://iotapi/plugin/notify_place_holder", "com.peldania.component_iotapi_plugin.ui.notify.NotificationTransparentActivity", "", "");
        RouteMapKt.addRouteItem(item);
    }
}
