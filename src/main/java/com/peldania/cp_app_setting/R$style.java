/*
 * Named int fields for six style resources, static and non-final, with a private constructor so no
 * instance can be created.
 */
package com.peldania.cp_app_setting;

public final class R$style
{
  public static int RoundedStyle = 2131952061;

  public static int setting_date_time_pick_dialog = 2131952964;

  public static int setting_dialog = 2131952965;

  public static int setting_feedback_content_style = 2131952966;

  public static int setting_feedback_title_style = 2131952967;

  public static int setting_time_select_anim = 2131952968;

  private R$style() {}
}
