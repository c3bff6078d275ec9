package com.landalia.compo_impl_push;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int ic_push_alarm_off=0x7f0807a3;

    public static int ic_push_alarm_on=0x7f0807a4;

    public static int ic_push_voice_off=0x7f0807a5;

    public static int ic_push_voice_on=0x7f0807a6;

    public static int icon_answer_video_call=0x7f0808c0;

    private drawable() {
    }
  }

  public static final class id {
    public static int alarming=0x7f0900b0;

    public static int down_complete_text=0x7f0904af;

    public static int icon=0x7f09065a;

    public static int iv_alarm_bell=0x7f09089e;

    public static int iv_alarm_check=0x7f09089f;

    public static int iv_alarm_pictrue=0x7f0908a0;

    public static int iv_answer_call=0x7f0908a7;

    public static int iv_back=0x7f0908b0;

    public static int iv_header=0x7f090958;

    public static int l_alarm_animation=0x7f090a9e;

    public static int ll_answer_audio_call=0x7f090b60;

    public static int ll_answer_video_call=0x7f090b61;

    public static int ll_refuse_call=0x7f090c27;

    public static int progress_bar=0x7f090e59;

    public static int progress_value=0x7f090e5f;

    public static int rl_anim_doorbell=0x7f090f38;

    public static int status_bar_latest_event_content=0x7f091154;

    public static int tv_alarm_type=0x7f0912cb;

    public static int tv_answer_call=0x7f0912d1;

    public static int tv_answer_video_call=0x7f0912d2;

    public static int tv_device_name=0x7f091363;

    public static int tv_deviceid=0x7f091368;

    public static int tv_name=0x7f091448;

    public static int tv_refuse_call=0x7f0914cc;

    public static int tx_close_voice=0x7f0915e4;

    public static int tx_coming=0x7f0915e5;

    public static int tx_ignore=0x7f09160c;

    public static int tx_remove_alarm=0x7f09163d;

    public static int viewer=0x7f09178c;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_alarm_pictrue=0x7f0c0040;

    public static int activity_alarm_with_pictrue=0x7f0c0042;

    public static int activity_receive_call=0x7f0c009c;

    public static int activity_transparent=0x7f0c00b4;

    public static int notify_down_bar=0x7f0c042e;

    private layout() {
    }
  }

  public static final class raw {
    public static int receive_call=0x7f110013;

    private raw() {
    }
  }
}
