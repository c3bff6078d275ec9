/*
 * Registers nine network-configuration screens, covering Wi-Fi and Bluetooth setup, QR scanning,
 * manual access-point connection, product choice and the added-device result. addRoute walks them
 * in a fixed order: it builds a RouteItem per path with its activity class name, optionally tags
 * it, then hands it to RouteMapKt.addRouteItem. The class keeps no state, and ROUTERMAP is a
 * separate JSON string that addRoute does not read.
 */
package a;

import androidx.annotation.Keep;

import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

@Keep
public class RouterMap__TheRouter__771541848 {
    public static final String TAG = "Created by jdoe, and APT Version is 1.2.3-rc1.";

    public static final String THEROUTER_APT_VERSION = "1.2.3-rc1";

    /**
     * JSON array of route objects with path, className, action, description and params keys;
     * params is {} for routes without parameters and a one-pair object otherwise.
     */
    public static final String ROUTERMAP = "[{\"path\":\"reoqoo://config_net/wifi_config\",\"className\":\"com.gw.cp_config_net.ui.wifi_config.WiFiConfigActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"param_need_login\":\"true\"}},{\"path\":\"reoqoo://config_net/scan_qrcode\",\"className\":\"com.gw.cp_config_net.ui.scan_qrcode.ScanQRCodeActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"reoqoo://config_net/manual_ap\",\"className\":\"com.gw.cp_config_net.ui.manual_connect.ManualApConnectActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"param_need_login\":\"true\"}},{\"path\":\"reoqoo://config_net/dev_ready\",\"className\":\"com.gw.cp_config_net.ui.device_ready.DevReadyActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"param_need_login\":\"true\"}},{\"path\":\"reoqoo://config_net/dev_qrcode\",\"className\":\"com.gw.cp_config_net.ui.dev_qrcode.DeviceQRCodeActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"reoqoo://config_net/dev_connect\",\"className\":\"com.gw.cp_config_net.ui.dev_connect.DevConnectActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"param_need_login\":\"true\"}},{\"path\":\"reoqoo://config_net/dev_add\",\"className\":\"com.gw.cp_config_net.ui.dev_add.DevAddSuccessActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"param_need_login\":\"true\"}},{\"path\":\"reoqoo://config_net/ble_scan\",\"className\":\"com.gw.cp_config_net.ui.config_ble.BleConfigActivity\",\"action\":\"\",\"description\":\"\",\"params\":{\"param_need_login\":\"true\"}},{\"path\":\"reoqoo://config_net/chose_product_list\",\"className\":\"com.gw.cp_config_net.ui.chose_produch_list.ChoseProductListActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]";

    /**
     * Six of the nine routes get param_need_login set to the string "true": wifi_config,
     * manual_ap, dev_ready, dev_connect, dev_add and ble_scan. The other three, scan_qrcode,
     * dev_qrcode and chose_product_list, are registered without it.
     */
    public static void addRoute() {
        RouteItem item;
        item = new RouteItem("jalvovel://config_net/wifi_config", "com.gw.cp_config_net.ui.wifi_config.WiFiConfigActivity", "", "");
        // Parameter values are strings, so "true" here is text, not a boolean; it is attached
        // before the item is registered.
        item.addParams("param_need_login", "true");
        RouteMapKt.addRouteItem(item);

        // There is no addParams call here, so this code attaches no parameter to the route before
        // adding it.
        item = new RouteItem("jalvovel://config_net/scan_qrcode", "com.gw.cp_config_net.ui.scan_qrcode.ScanQRCodeActivity", "", "");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://config_net/manual_ap", "com.gw.cp_config_net.ui.manual_connect.ManualApConnectActivity", "", "");
        item.addParams("param_need_login", "true");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://config_net/dev_ready", "com.gw.cp_config_net.ui.device_ready.DevReadyActivity", "", "");
        item.addParams("param_need_login", "true");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://config_net/dev_qrcode", "com.gw.cp_config_net.ui.dev_qrcode.DeviceQRCodeActivity", "", "");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://config_net/dev_connect", "com.gw.cp_config_net.ui.dev_connect.DevConnectActivity", "", "");
        item.addParams("param_need_login", "true");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://config_net/dev_add", "com.gw.cp_config_net.ui.dev_add.DevAddSuccessActivity", "", "");
        item.addParams("param_need_login", "true");
        RouteMapKt.addRouteItem(item);

        item = new RouteItem("jalvovel://config_net/ble_scan", "com.gw.cp_config_net.ui.config_ble.BleConfigActivity", "", "");
        item.addParams("param_need_login", "true");
        RouteMapKt.addRouteItem(item);

        // This is the last route registered; like the two QR-code routes, it carries no
        // param_need_login entry.
        item = new RouteItem("jalvovel://config_net/chose_product_list", "com.gw.cp_config_net.ui.chose_produch_list.ChoseProductListActivity", "", "");
        RouteMapKt.addRouteItem(item);

    }
}
