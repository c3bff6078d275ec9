/*
 * Shows a sound animation in a FrameSurfaceView with a text label, inflating a big or small layout
 * depending on type. Tapping the view toggles the animation and its label, and the listener
 * receives the running state from before the toggle. release stops and frees the surface view.
 */
package com.landalia.compo_impl_confignet.view;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landalia.base_utils.handler.WeakHandler;
import com.landalia.compo_impl_config_net.R_2;
import com.landalia.widget_frame_surface_view.FrameSurfaceView;

public class SendSoundView extends LinearLayout implements WeakHandler.IHandler {

  private FrameSurfaceView soundFsv;

  private TextView soundTTv;

  private WeakHandler weakHandler;

  public static final int TYPE_SOUND_BIG = 0x00;

  public static final int TYPE_SOUND_SMALL = 0x01;

  public SendSoundView(Context context) {
    // Defaults to the big layout and no listener.
    this(context, TYPE_SOUND_BIG, null);
  }

  public SendSoundView(Context context, int type, OnSoundChangeListener listener) {
    super(context);
    init(context, type, listener);
  }

  private void init(Context context, int type, OnSoundChangeListener listener) {
    weakHandler = new WeakHandler(this);
    // Any type other than TYPE_SOUND_BIG selects the small layout.
    if (type == TYPE_SOUND_BIG) {
      LayoutInflater.from(context).inflate(R_2.layout.item_sound_view, this);
    } else {
      LayoutInflater.from(context).inflate(R_2.layout.item_sound_view_small, this);
    }
    findView();
    setOnClickListener(
        v -> {
          // Read before toggling, so onChanged(true) means the animation is about to stop.
          boolean running = soundFsv.isRunning();

          if (listener != null) {
            listener.onChanged(running);
          }

          if (running) {
            stopAnim();
          } else {
            startAnim();
          }
        });
  }

  private void findView() {
    soundFsv = (FrameSurfaceView) findViewById(R_2.id.sound_iv);
    soundTTv = (TextView) findViewById(R_2.id.sound_tv);
  }

  /**
   * Stops the animation before releasing the surface view; nothing in this class posts to the
   * handler, so clearing it has no work to cancel.
   */
  public void release() {
    soundFsv.stopAnim();
    soundFsv.release();
    if (weakHandler != null) {
      weakHandler.removeCallbacksAndMessages(null);
    }
  }

  public void showFirstFrame() {
    soundFsv.showFirstFrame();
  }

  @Override
  public void handleMsg(Message msg) {}

  public void startAnim() {
    soundFsv.startAnim();
    soundTTv.setText(getResources().getString(com.landalia.res_shared.R_2.string.AA2058));
  }

  public void stopAnim() {
    soundFsv.stopAnim();
    soundTTv.setText(getResources().getString(com.landalia.res_shared.R_2.string.AA2057));
  }

  public interface OnSoundChangeListener {
    void onChanged(boolean isRunning);
  }
}
