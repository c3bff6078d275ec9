/*
 * Maps view id names to the integer identifiers used for view lookups, such as findViewById, and
 * for view matching in layout bindings. The same names appear as R.id entries in the two binding
 * classes in this package. For example, layout_title through btn_scan_again fill slots 1 to 17 of
 * the BLE config binding, and app_title and rv_device_shared fill slots 1 and 2 of the product
 * list binding. Each field is a public static int with no behaviour of its own.
 */
package com.gw.cp_config_net;

public final class R$id {
    /**
     * Read by the product list binding as slot 1, which it casts to AppTitle.
     */
    public static int app_title = 2131296477;
    public static int btn_connect = 2131296665;
    public static int btn_go_next = 2131296675;
    /**
     * Read by the BLE config binding as slot 17, which it casts to Button.
     */
    public static int btn_scan_again = 2131296714;
    public static int btn_start_use = 2131296725;
    public static int capture_preview = 2131296795;
    public static int cb_remember_pwd = 2131296832;
    public static int cb_save_qrcode = 2131296834;
    public static int cl_parent = 2131297021;
    public static int config_card = 2131297225;
    public static int config_scan_frame = 2131297227;
    public static int device_name_item = 2131297388;
    public static int device_tv = 2131297390;
    public static int i_card_bitmap = 2131297877;
    public static int img_ble_setting = 2131298315;
    public static int img_connect_fail = 2131298319;
    public static int img_dev = 2131298323;
    public static int img_dev_icon = 2131298324;
    public static int img_location_setting = 2131298338;
    public static int img_manual_ap = 2131298342;
    public static int img_no_dev = 2131298345;
    public static int img_phone = 2131298347;
    public static int img_scan_line = 2131298354;
    public static int input_wifi_name = 2131298379;
    public static int input_wifi_pwd = 2131298380;
    public static int item_parent = 2131298412;
    public static int iv_back = 2131298480;
    public static int iv_ble = 2131298494;
    public static int iv_check = 2131298513;
    public static int iv_close = 2131298528;
    public static int iv_dev_head = 2131298563;
    public static int iv_dev_icon = 2131298564;
    public static int iv_gallery = 2131298636;
    public static int iv_icon = 2131298657;
    public static int iv_light = 2131298682;
    public static int iv_qrcode = 2131298805;
    public static int iv_scan_ble_title = 2131298839;
    /**
     * Ids in the layout_ group name container views. The BLE config binding casts layout_scan,
     * layout_ble_close and layout_location_close to LinearLayoutCompat, and layout_no_dev to
     * ConstraintLayout.
     */
    public static int layout_bind_fail = 2131299012;
    public static int layout_ble_close = 2131299013;
    public static int layout_connect_anim = 2131299025;
    public static int layout_deviceName = 2131299027;
    public static int layout_location_close = 2131299050;
    public static int layout_no_dev = 2131299055;
    public static int layout_notice = 2131299060;
    public static int layout_scan = 2131299079;
    public static int layout_title = 2131299088;
    public static int ll_dev_name = 2131299223;
    public static int ll_permission_container = 2131299344;
    public static int ll_title = 2131299426;
    public static int lottie_connecting = 2131299491;
    public static int lottie_scan = 2131299497;
    public static int pb_load_progress = 2131299760;
    public static int permission_view = 2131299772;
    /**
     * Read by the BLE config binding as slot 6, which it casts to RecyclerView.
     */
    public static int rv_ble_devices = 2131300345;
    /**
     * Read by the product list binding as slot 2, which it casts to RecyclerView.
     */
    public static int rv_device_shared = 2131300359;
    public static int rv_recycler = 2131300398;
    public static int split_line = 2131300665;
    public static int tv_add = 2131301042;
    public static int tv_ble_setting = 2131301106;
    public static int tv_cancel = 2131301123;
    public static int tv_config_step_one = 2131301157;
    public static int tv_config_step_two = 2131301158;
    public static int tv_desc = 2131301200;
    public static int tv_dev_name = 2131301206;
    public static int tv_dev_wifi = 2131301212;
    public static int tv_device = 2131301213;
    public static int tv_err_code = 2131301254;
    public static int tv_err_string = 2131301256;
    public static int tv_gallery = 2131301318;
    public static int tv_light = 2131301395;
    public static int tv_location_setting = 2131301407;
    public static int tv_model = 2131301434;
    public static int tv_name = 2131301448;
    public static int tv_net_title = 2131301451;
    public static int tv_no_find = 2131301459;
    public static int tv_notice = 2131301475;
    public static int tv_notice_content = 2131301476;
    public static int tv_notice_fix = 2131301477;
    public static int tv_notice_title = 2131301478;
    public static int tv_process = 2131301535;
    public static int tv_quick_name = 2131301557;
    public static int tv_remember_pwd = 2131301594;
    public static int tv_save = 2131301617;
    public static int tv_setting = 2131301672;
    public static int tv_sn = 2131301693;
    /**
     * Read by the BLE config binding as slot 4, the last argument passed to its parent
     * constructor.
     */
    public static int tv_state = 2131301701;
    public static int tv_title = 2131301749;
    public static int tv_title_name = 2131301752;
    public static int v_immer = 2131302064;
    public static int v_navi = 2131302074;
    public static int v_navigator = 2131302075;
    public static int v_status_bar = 2131302096;
    public static int view_bottom = 2131302152;
    public static int view_divider = 2131302170;
    public static int view_left = 2131302197;
    public static int view_line = 2131302199;
    public static int view_right = 2131302238;
    public static int view_top = 2131302261;
    public static int view_web = 2131302281;

    /**
     * The private constructor prevents instances; the fields are read statically.
     */
    private R$id() {
    }
}
