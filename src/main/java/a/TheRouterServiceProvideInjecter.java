package a;

import android.content.Context;

import androidx.annotation.Keep;

import com.therouter.flow.Digraph;

@Keep
public class TheRouterServiceProvideInjecter {
    public static boolean asm = false;

    public static void trojan() {
    }

    public static void autowiredInject(Object obj) {
        com.gw.component_webview.ui.base_webview.WebFragActivity__TheRouter__Autowired.autowiredInject(obj);
        com.gw.component_webview.ui.comm_webview.CommWebViewActivity__TheRouter__Autowired.autowiredInject(obj);
        com.gw.cp_config_net.ui.config_ble.BleConfigActivity__TheRouter__Autowired.autowiredInject(obj);
        com.gw.cp_config_net.ui.dev_add.DevAddSuccessActivity__TheRouter__Autowired.autowiredInject(obj);
        com.gw.cp_config_net.ui.dev_connect.DevConnectActivity__TheRouter__Autowired.autowiredInject(obj);
        com.gw.cp_config_net.ui.dev_qrcode.DeviceQRCodeActivity__TheRouter__Autowired.autowiredInject(obj);
        com.gw.cp_config_net.ui.device_ready.DevReadyActivity__TheRouter__Autowired.autowiredInject(obj);
        com.gw.cp_config_net.ui.manual_connect.ManualApConnectActivity__TheRouter__Autowired.autowiredInject(obj);
        com.gw.cp_config_net.ui.scan_qrcode.ScanQRCodeActivity__TheRouter__Autowired.autowiredInject(obj);
        com.gw.cp_config_net.ui.wifi_config.WiFiConfigActivity__TheRouter__Autowired.autowiredInject(obj);
        com.gw.cp_msg.ui.activity.msg_dev_upgrade.MsgDevUpgradeActivity__TheRouter__Autowired.autowiredInject(obj);
        com.gw.cp_msg.ui.activity.msg_info.MsgInfoActivity__TheRouter__Autowired.autowiredInject(obj);
        com.peldania.component_device_share.ui.device_list.DeviceListFragment__TheRouter__Autowired.autowiredInject(obj);
        com.peldania.component_device_share.ui.main_activity.ShareDeviceActivity__TheRouter__Autowired.autowiredInject(obj);
        com.peldania.component_device_share.ui.permission_setting.PermissionSettingActivity__TheRouter__Autowired.autowiredInject(obj);
        com.peldania.component_device_share.ui.qrcode_activity.QRCodeShareActivity__TheRouter__Autowired.autowiredInject(obj);
        com.peldania.component_device_share.ui.share_owner.ShareOwnerActivity__TheRouter__Autowired.autowiredInject(obj);
        com.peldania.component_device_share.ui.share_to_user.Share2UserActivity__TheRouter__Autowired.autowiredInject(obj);
        com.peldania.component_device_share.ui.share_visitor.ShareVisitorActivity__TheRouter__Autowired.autowiredInject(obj);
        com.peldania.component_family.ui.family.FamilyFragment__TheRouter__Autowired.autowiredInject(obj);
        com.peldania.cp_account.ui.activity.bind_account.BindAccountActivity__TheRouter__Autowired.autowiredInject(obj);
        com.peldania.cp_account.ui.activity.close_verify.CloseVerifyActivity__TheRouter__Autowired.autowiredInject(obj);
        com.peldania.cp_account.ui.activity.login.LoginActivity__TheRouter__Autowired.autowiredInject(obj);
        com.peldania.cp_app_setting.ui.activity.feedback.FeedbackActivity__TheRouter__Autowired.autowiredInject(obj);
        com.peldania.cp_app_setting.ui.activity.feedback.result.FeedbackResultActivity__TheRouter__Autowired.autowiredInject(obj);
        com.peldania.house_watch.ui.video_page.VideoPageFragment__TheRouter__Autowired.autowiredInject(obj);
    }

    public static void addFlowTask(Context context, Digraph digraph) {
    }

    public static void initDefaultRouteMap() {
        RouterMap__TheRouter__1854049101.addRoute();
        RouterMap__TheRouter__336602008.addRoute();
        RouterMap__TheRouter__511672575.addRoute();
        RouterMap__TheRouter__771541848.addRoute();
        RouterMap__TheRouter__842076098.addRoute();
        RouterMap__TheRouter__936827861.addRoute();
        RouterMap__TheRouter__ComponentDebug.addRoute();
        RouterMap__TheRouter__Home.addRoute();
    }
}
