/*
 * Maps layout resource names to the integer ids passed to inflate and bind calls. Each binding
 * class in this package hands one of these ids to ViewDataBinding, which uses it to check or
 * create the view tree.
 */
package com.gw.cp_config_net;

public final class R$layout {
    /**
     * The BLE config binding passes this id to every one of its bind and inflate paths.
     */
    public static int config_activity_ble_config = 2131493092;
    /**
     * The product list binding passes this id to every one of its bind and inflate paths.
     */
    public static int config_activity_chose_product_list = 2131493093;
    public static int config_activity_dev_add = 2131493094;
    public static int config_activity_dev_connect = 2131493095;
    public static int config_activity_dev_qrcode = 2131493096;
    public static int config_activity_dev_ready = 2131493097;
    public static int config_activity_loading = 2131493098;
    public static int config_activity_manual_ap = 2131493099;
    public static int config_activity_scan_qrcode = 2131493100;
    public static int config_activity_test = 2131493101;
    public static int config_activity_wifi_config = 2131493102;
    public static int config_card_save_qrcode = 2131493103;
    public static int config_dialog_pre_permission = 2131493104;
    public static int config_dialog_title_cancel = 2131493105;
    public static int config_item_ble_device = 2131493106;
    public static int config_item_device_name = 2131493107;
    public static int config_item_find_bluetooth_device = 2131493108;
    public static int config_item_pre_item_permission = 2131493109;
    public static int config_layout_net_config_pre_permission_view = 2131493110;
    public static int config_layout_save_qrcode = 2131493111;
    public static int config_share_manager_item_content = 2131493112;

    /**
     * The private constructor prevents instances.
     */
    private R$layout() {
    }
}
