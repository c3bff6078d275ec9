/*
 * Named int fields for twelve layout resources, each static and not final; the private constructor
 * keeps the class from being instantiated.
 */
package com.peldania.cp_app_setting;

public final class R$layout
{
  /**
   * Being non-final, these values can't be case labels, which is why layout ids have to be
   * remapped before any switch.
   */
  public static int setting_activity_feedback = 2131494014;

  public static int setting_activity_feedback_result = 2131494015;

  public static int setting_dialog_calendar = 2131494016;

  public static int setting_dialog_item_list_string = 2131494017;

  public static int setting_dialog_item_week = 2131494018;

  public static int setting_dialog_keyboard_choose = 2131494019;

  public static int setting_dialog_list_string = 2131494020;

  public static int setting_dialog_pick_time = 2131494021;

  public static int setting_item_calendar = 2131494022;

  public static int setting_item_choose_device = 2131494023;

  public static int setting_item_not_device = 2131494024;

  public static int setting_item_selected_photo = 2131494025;

  private R$layout() {}
}
