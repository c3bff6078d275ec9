/*
 * Holds the integer resource ids for this module's drawables as public static fields, one per
 * name. The fields are not final, so they are not compile-time constants and cannot serve as
 * switch case labels. Names run in alphabetical order. The first 26 take consecutive values from
 * 2131231563 to 2131231588, and the last, share_manager_ic_device_img, jumps to 2131235178.
 */
package com.peldania.component_device_share;

public final class R$drawable {
  public static int dev_share_bg_dev_list_item_12 = 2131231563;

  public static int dev_share_bg_dev_list_item_15 = 2131231564;

  public static int dev_share_bg_white_r12 = 2131231565;

  public static int dev_share_bg_white_r12_bottom = 2131231566;

  public static int dev_share_bg_white_r12_top = 2131231567;

  public static int dev_share_btn_del_bg = 2131231568;

  public static int dev_share_dev_list_decoration = 2131231569;

  public static int dev_share_ic_switch_off = 2131231570;

  public static int dev_share_ic_switch_on = 2131231571;

  public static int dev_share_icon_device_holder_place = 2131231572;

  public static int dev_share_icon_middle_refresh = 2131231573;

  public static int dev_share_icon_refresh = 2131231574;

  public static int dev_share_input_bg = 2131231575;

  public static int dev_share_input_bg_focused = 2131231576;

  public static int dev_share_input_bg_unfocused = 2131231577;

  public static int dev_share_list_no_dev = 2131231578;

  public static int dev_share_selector_item_bg_bottom = 2131231579;

  public static int dev_share_selector_item_bg_center = 2131231580;

  public static int dev_share_selector_item_bg_top = 2131231581;

  public static int dev_share_shape_item_bg_bottom_normal = 2131231582;

  public static int dev_share_shape_item_bg_bottom_pressed = 2131231583;

  public static int dev_share_shape_item_bg_center_normal = 2131231584;

  public static int dev_share_shape_item_bg_center_pressed = 2131231585;

  public static int dev_share_shape_item_bg_top_normal = 2131231586;

  public static int dev_share_shape_item_bg_top_pressed = 2131231587;

  public static int dev_share_switch_bg = 2131231588;

  public static int share_manager_ic_device_img = 2131235178;

  /**
   * The private constructor means the class cannot be instantiated from outside it.
   */
  private R$drawable() {}
}
