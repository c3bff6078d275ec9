/*
 * Holds integer resource ids for this module's drawables, view ids and layouts, grouped in one
 * nested class per resource type. The fields are static but not final, so Java does not inline
 * them as compile-time constants. Each read fetches the field's current value, and static
 * initializers such as those in DataBinderMapperImpl copy whatever value is there when they run.
 * Every class here has a private constructor, so none of them can be instantiated.
 */
package com.landalia.compo_impl_dev_setting;

public final class R_2 {
  /**
   * The outer class only groups the nested id holders.
   */
  private R_2() {
  }

  /**
   * Drawable resource ids belonging to this module. VoiceAddDialog takes its button drawables from
   * the shared-resources R_2 instead.
   */
  public static final class drawable {
    public static int audio_check_bg=2131230903;

    public static int clear_edittext_bg=2131231415;

    public static int dialog_record_bg=2131231607;

    public static int dialog_voice_add_bg_bottom=2131231617;

    public static int ic_dev_setting_voice=2131232213;

    public static int ic_dev_setting_voice_placeholder=2131232214;

    public static int pop_voice_operate_bg=2131234243;

    public static int select_edit_voice_bg=2131234475;

    private drawable() {
    }
  }

  /**
   * View ids passed to findViewById; VoiceAddDialog, for example, looks up btn_cancel, btn_sure
   * and btn_recorder through this class.
   */
  public static final class id {
    public static int btn_cancel=2131296653;

    public static int btn_left=2131296677;

    public static int btn_record_finish=2131296705;

    public static int btn_record_ready=2131296706;

    public static int btn_recorder=2131296709;

    public static int btn_recording=2131296710;

    public static int btn_right=2131296713;

    public static int btn_sure=2131296729;

    public static int dialog_record_play=2131297427;

    public static int dialog_record_time=2131297428;

    public static int dialog_title=2131297431;

    public static int dialog_voice_add_finish=2131297432;

    public static int dialog_voice_add_ready=2131297433;

    public static int dialog_voice_add_recording=2131297434;

    public static int edit_name=2131297496;

    public static int fragment_audio_title=2131297759;

    public static int id_root_layout=2131298210;

    public static int lottie_audio_play=2131299489;

    public static int recycler_alarm_voice=2131300101;

    public static int rl_right=2131300264;

    public static int sv_switch=2131300755;

    public static int tv_add=2131301042;

    public static int tv_change_name=2131301131;

    public static int tv_delete=2131301199;

    public static int tv_max_length=2131301420;

    public static int tv_name=2131301448;

    public static int tv_setting_title=2131301673;

    public static int tv_time_remaining=2131301742;

    public static int view_line=2131302199;

    public static int view_space=2131302251;

    public static int view_unClickable=2131302273;

    public static int voice_add=2131302290;

    public static int voice_image_add=2131302291;

    public static int voice_item=2131302292;

    public static int voice_status=2131302294;

    public static int voice_title=2131302295;

    private id() {
    }
  }

  /**
   * Layout ids. Four of them have data-binding classes listed in DataBinderMapperImpl, while
   * dialog_voice_add is inflated directly by VoiceAddDialog.
   */
  public static final class layout {
    public static int dialog_voice_add=2131493311;

    public static int dialog_voice_modify_name=2131493312;

    public static int fragment_audio=2131493347;

    public static int fragment_audio_header=2131493348;

    public static int item_audio_add=2131493532;

    public static int item_audio_content=2131493533;

    public static int item_audio_content_radio=2131493534;

    public static int item_audio_title=2131493536;

    public static int popup_window_voice_operate=2131493952;

    private layout() {
    }
  }
}
