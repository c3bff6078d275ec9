/*
 * Integer resource ids for this module's five layouts, one public static int per layout name; the
 * private constructor blocks outside instantiation.
 */
package com.peldania.component_iotapi_plugin;

public final class R$layout {
  public static int iot_plugin_activity_notification_transparent = 2131493518;

  public static int iot_plugin_fragment_test_gwiot_player = 2131493519;

  public static int iot_plugin_item_gwiot_test_list = 2131493520;

  public static int iot_plugin_layout_activity_gwiot_test = 2131493521;

  public static int iot_plugin_layout_gwiot_video_view = 2131493522;

  private R$layout() {}
}
