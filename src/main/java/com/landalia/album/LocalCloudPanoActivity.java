/*
 * Plays a recording received in the intent extra "LocalRec" inside a LocalCloudPanoPlayView, with
 * play, seek and rotate controls for videos and a display-mode panel for panorama subtypes.
 * onCreate finishes at once when the extra is missing; otherwise it must run initView first,
 * because that assigns the layout and control group used by the later init steps. After that, the
 * play view's callbacks in localPanoStateListner drive the seek bar, the play icon and the error
 * view. When the view reports the panorama ready, showDisplay applies crop parameters taken from
 * the matching device contact or from the recording, then reveals the mode panel.
 */
package com.landalia.album;

import common.PrivacyPolicyUrls;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import app.nordarel.OnItemActionListener;

import com.landalia.album.view.LocalCloudPanoPlayView;
import com.landalia.api_dev_list.api.IFListApi;
import com.landalia.api_monitor.constants.VideoRecordConstants;
import com.landalia.contact.Contact;
import com.landalia.image.scale_img.entity.LocalRec;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.monitor.monitor_load_error_view.MonitorLoadErrorView;
import com.landalia.monitor.monitor_title_view.MonitorTitleView;
import com.landalia.widget.control.MonitorPanImConView;
import com.landalia.widget.control.MonitorRangeSeekBar;
import com.prinodex.impl_main.R;

@SuppressLint({"NewApi"})
public class LocalCloudPanoActivity extends BaseActivity implements View.OnClickListener {

    // Assigned only for video recordings in initMediaControllerMutil, as are ivFull and seekBar,
    // so every callback null-checks them.
    private ImageView ivPlay;
    private ImageView ivFull;
    private ViewGroup control;

    private LocalCloudPanoPlayView mLocalPano;
    private String path = VideoRecordConstants.getLOCAL_VIDEO_PATH() + "/test.mp4";
    private String path1 = "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4";
    private String path2 = VideoRecordConstants.getLOCAL_VIDEO_PATH() + "/test.png";
    private MediaController controller;
    private LocalRec rec;
    private MonitorLoadErrorView loadErrorView;
    private MonitorRangeSeekBar seekBar;
    private MonitorTitleView titleView;
    private MonitorPanImConView PanDisplayControl;
    private RelativeLayout rlPanoPanrent;
    // These offsets are subtracted from each crop value in setCutRatio just before it reaches the
    // pano view.
    private final float xDeviation = 0.005f;
    private final float yDeviation = 0.005f;
    private final float ratioDeviation = 0.015f;

    // Only panorama recordings get a panel from initDisplay, so the same subtype check guards the
    // hide and removal.
    private void DismissDisplay() {
        if (rec != null && PrivacyPolicyUrls.isPanorama(rec.getSubtype())) {
            PanDisplayControl.hidePanel();
            rlPanoPanrent.removeView(PanDisplayControl);
        }
    }

    // The seek bar's selected maximum acts as the playback position; onPrepared2 sets its range to
    // 0..duration.
    private MonitorRangeSeekBar.OnRangeSeekBarChangeListener<Integer> listener = new MonitorRangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
        @Override
        public void onRangeChanged(MonitorRangeSeekBar<?> bar, Integer minValue, Integer maxValue) {

        }

        @Override
        public void onRangeChangedByType(MonitorRangeSeekBar<?> bar, Integer minValue, Integer maxValue, int type) {
            // Only changes made through the typed callback seek the player.
            if (mLocalPano != null) {
                mLocalPano.seekTo(maxValue);
            }
        }


    };
    private LocalCloudPanoPlayView.PlayStateListener localPanoStateListner = new LocalCloudPanoPlayView.PlayStateListener() {

        @Override
        public void onPrepared2(MediaPlayer mediaPlayer) {
            if (seekBar != null) {
                // Sizes the bar to the media once the player is prepared.
                seekBar.setValues(0, mLocalPano.getDuration());
            }
        }

        @Override
        public void onPanoReady2(LocalCloudPanoPlayView mLocalPano, int type) {
            // load() runs on the calling thread, but showDisplay touches views, so it is posted to
            // the UI thread.
            mLocalPano.load();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDisplay();
                }
            });

        }

        @Override
        public void onImageLoaded(int position,String result) {
            // Position 1 hides the error view; any other value closes the activity.
            if (position != 1) {
                finish();
            } else {
                View view = loadErrorView;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onViewClicked(LocalCloudPanoPlayView mLocalPano, int type) {
        }

        @Override
        public void onCompletion2(MediaPlayer mp) {
            if (ivPlay != null) {
                ivPlay.setImageResource(com.landalia.res_shared.R.drawable.selector_playback_play);

            }
            if (seekBar != null) {
                // Puts the thumb at the bar's absolute end when playback finishes.
                seekBar.setSelectedMaxValue(seekBar.getAbsoluteMaxValue());
            }
        }

        @Override
        public void onProgress(LocalCloudPanoPlayView mLocalPano, int type, int duration) {
            View view = loadErrorView;
            if (view != null) {
                view.clearAnimation();
                loadErrorView.setVisibility(View.GONE);
            }
            // Only video progress moves the seek bar, and it is set to the reported value plus
            // one.
            if (type == LocalRec.Type.TypeVideo) {
                if (seekBar != null) {
                    seekBar.setSelectedMaxValue(duration + 1);
                }
            }
        }

        @Override
        public void onPlayingChanged(boolean isPlaying) {
            if (ivPlay != null) {
                if (isPlaying) {
                    ivPlay.setImageResource(com.landalia.res_shared.R.drawable.selector_playback_pause);
                } else {
                    ivPlay.setImageResource(com.landalia.res_shared.R.drawable.selector_playback_play);
                }
            }
        }
    };
    private OnItemActionListener ItemPanDisplay = new OnItemActionListener() {
        @Override
        public void onItemClick(View view, int position, int type) {
            // Forwards panel clicks, including type values other than 0, which changePanMode
            // ignores.
            changePanMode(position, type);
        }
    };

    private void init360PanoUI() {
        if (rec != null && PrivacyPolicyUrls.isPanorama(rec.getSubtype())) {
            initDisplay();
        }
    }

    private void initDisplay() {
        // PanDisplayControl stays null when this returns early, so later uses repeat the panorama
        // check.
        if (rec == null || !PrivacyPolicyUrls.isPanorama(rec.getSubtype())) {
            Log.e("initDisplay", "mContact==null or mContact is not Panorama");
            return;
        }
        // Removing an existing panel by its tag keeps at most one panel in the layout when this
        // runs again.
        View PanDisplayView = rlPanoPanrent.findViewWithTag("PanDisplayControl");
        if (PanDisplayView != null) {
            rlPanoPanrent.removeView(PanDisplayView);
        }
        // The panel is built from a temporary Contact that carries only the recording's subtype.
        Contact tempContact = new Contact();
        tempContact.setSubType(rec.getSubtype());
        PanDisplayControl = new MonitorPanImConView(this, tempContact, 1);
        PanDisplayControl.setTag("PanDisplayControl");
        PanDisplayControl.setOnMonitorPanClickListner(ItemPanDisplay);
        rlPanoPanrent.addView(PanDisplayControl);
        // The panel starts hidden; showDisplay reveals it once the panorama is ready.
        PanDisplayControl.hidePanel();
    }

    private void changePanMode(int position, int type) {
        // Type 1 clicks do nothing, and only type 0 changes the mode.
        if (type == 1) {
            return;
        }
        if (type == 0) {
            // Positions 0 to 4 map to show modes 4, 3, 5, 2 and 1; any other position falls back
            // to mode 1.
            if (position == 0) {
                mLocalPano.getPanoView().setShowMode(4);
            } else if (position == 1) {
                mLocalPano.getPanoView().setShowMode(3);
            } else if (position == 2) {
                mLocalPano.getPanoView().setShowMode(5);

            } else if (position == 3) {
                mLocalPano.getPanoView().setShowMode(2);
            } else if (position == 4) {
                mLocalPano.getPanoView().setShowMode(1);

            } else {
                mLocalPano.getPanoView().setShowMode(1);
            }
        }
    }

    private void initMediaControllerMutil() {
        // Videos get the play, full-screen and seek controls; other recordings hide the whole
        // control group.
        if (rec != null && rec.type == LocalRec.Type.TypeVideo) {
            control.setVisibility(View.VISIBLE);
            seekBar = (MonitorRangeSeekBar) findViewById(R.id.seek_bar);
            ivPlay = (ImageView) findViewById(R.id.iv_play);
            ivFull = (ImageView) findViewById(R.id.iv_full);
            // The full-screen button's tag holds the current orientation; onClick reads it and
            // changeOritationUI keeps it up to date.
            ivFull.setTag(getResources().getConfiguration().orientation);
            ivPlay.setOnClickListener(this);
            ivFull.setOnClickListener(this);

            seekBar.setOnRangeSeekBarChangeListener(listener);
        } else {
            control.setVisibility(View.GONE);
        }
    }

    private void initMediaController() {
        controller = new MediaController(this);
        controller.setAnchorView(findViewById(R.id.pano_local));
    }

    private void initTitleView() {
        // The title bar is added on top of the pano layout with the bit-rate text hidden, and back
        // closes the activity.
        titleView = new MonitorTitleView(this);
        titleView.getTx_bit_rateView().setVisibility(View.GONE);
        titleView.setBackClickListener(new MonitorTitleView.backClickListener() {
            @Override
            public void onback() {
                finish();
            }
        });
        rlPanoPanrent.addView(titleView);
        titleView.screenType(0);
    }

    private void initView() {
        // The plain pano view is hidden and the cloud pano view plays the file instead.
        findViewById(R.id.pano_local).setVisibility(View.GONE);
        mLocalPano = (LocalCloudPanoPlayView) findViewById(R.id.cloud_pano_local);
        mLocalPano.setVisibility(View.VISIBLE);
        // Requires rec to be non-null, which onCreate checks before calling this method.
        mLocalPano.setSource(rec.getFile().getPath(), rec.type,rec.getSubtype());

        //只有小视频才有分辨率
        if (rec.type == LocalRec.Type.TypeVideo) {
            mLocalPano.setPlayerParems(rec.getResolution());
        }
        mLocalPano.setLocalPanoStateListner(localPanoStateListner);

        // These two views must be assigned here before init360PanoUI, initMediaControllerMutil and
        // initTitleView use them.
        rlPanoPanrent = (RelativeLayout) findViewById(R.id.layout_pano);
        control = (ViewGroup) findViewById(R.id.layout_local_conrol);
    }

    @Override
    public boolean isSetStatusColor() {
        return false;
    }

    @Override
    public int getActivityInfo_2() {
        return 116;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_localpano);
        rec = (LocalRec) getIntent().getSerializableExtra("LocalRec");
        if (rec == null) {
            finish();
            return;
        }
        initView();
        initMediaControllerMutil();
        init360PanoUI();
        initTitleView();

    }

    @Override
    public void onDestroy() {
        if (mLocalPano != null) {
            // The player is released before the base class tears the activity down.
            mLocalPano.release();
        }
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLocalPano != null) {
            mLocalPano.onPlaybackIdle();
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_play) {
            // This toggles playback only; the icon changes in onPlayingChanged and onCompletion2.
            if (mLocalPano.isPlaying()) {
                mLocalPano.pause();

            } else {
                mLocalPano.start();

            }
        } else if (id == R.id.iv_full) {
            // The tag holds the orientation stored by initMediaControllerMutil or
            // changeOritationUI.
            int orientation = (int) view.getTag();
            setOrition(orientation);
        }
    }


    private void changeOritationUI(int orientation) {
        if (ivFull != null) {
            // The new orientation is stored so the next click on the button requests the opposite
            // one.
            ivFull.setTag(orientation);
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ivFull.setImageResource(com.landalia.res_shared.R.drawable.selector_localplayback_half);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                ivFull.setImageResource(com.landalia.res_shared.R.drawable.selector_localplayback_full);
            }
        }
    }

    private void setOrition(int orientation) {
        // Landscape requests portrait and any other value requests landscape, so each click flips
        // the screen.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    private void showDisplay() {
        // Crop settings stored for the recording's device take priority over the value stored on
        // the recording.
        String deviceId = rec.getContactId();
        IFListApi iFListApi = GwCompoMediator.getInstance().getCompoApi(IFListApi.class);
        Contact contact = null;
        // If the component API is unavailable, contact stays null and the recording's own value is
        // used.
        if (iFListApi != null) {
            contact = iFListApi.getFListInstance().isContact(deviceId);
        }
        if (contact != null) {
            int cutRatio = contact.getCutRatio();
            int cutXValue = contact.getCutXValue();
            int cutYValue = contact.getCutYValue();
            // Stored crop values are integers: the ratio is a percentage in 1..100 and X/Y are
            // per-mille in 0..1000. An out-of-range ratio becomes 100, and out-of-range X or Y
            // becomes 500, the centre. For example, X 250, Y 500, ratio 80 gives setCutRatio(0.25,
            // 0.5, 0.8).
            if (cutRatio > 100 || cutRatio <= 0) {
                cutRatio = 100;
            }
            if (cutXValue > 1000 || cutXValue < 0) {
                cutXValue = 500;
            }
            if (cutYValue > 1000 || cutYValue < 0) {
                cutYValue = 500;
            }
            // no crop position stored: center the crop
            if (cutXValue == 0 && cutYValue == 0) {
                cutXValue = 500;
                cutYValue = 500;
            }
            setCutRatio(cutXValue / 1000f, cutYValue / 1000f, cutRatio / 100f);
        } else {
            // The fallback keeps the centre and applies only a non-empty ratio other than "100" or
            // "0", so "75" gives setCutRatio(0.5, 0.5, 0.75).
            String cutRatio = rec.getCutRatio();
            if (!TextUtils.isEmpty(cutRatio) && !"100".equals(cutRatio) && !"0".equals(cutRatio)) {
                try {
                    setCutRatio(0.5f, 0.5f, Integer.parseInt(cutRatio) / 100f);
                } catch (NumberFormatException e) {
                    // An unparsable ratio is logged, and the view keeps its default crop.
                    Log.e("showDisplay", "invalid cutRatio " + cutRatio);
                }
            }
        }

        // The panel exists here because initDisplay built it under the same panorama check.
        if (rec != null && PrivacyPolicyUrls.isPanorama(rec.getSubtype())) {
            PanDisplayControl.showPanel();
        }
    }

    public void setCutRatio(float xValue, float yValue, float cutRatio) {
        // Clamps again for callers outside showDisplay: a ratio outside (0, 1] becomes 1, and an X
        // or Y outside 0..1 becomes 0.5.
        if (cutRatio > 1 || cutRatio <= 0) {
            cutRatio = 1;
        }
        if (xValue > 1 || xValue < 0) {
            xValue = 0.5f;
        }
        if (yValue > 1 || yValue < 0) {
            yValue = 0.5f;
        }
        // Each value is shifted by its offset field, so (0.25, 0.5, 0.8) is passed on as (0.245,
        // 0.495, 0.785).
        mLocalPano.getPanoView().setCutParam(xValue - xDeviation, yValue - yDeviation, cutRatio - ratioDeviation);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 横竖屏切换时更新UI
        changeOritationUI(newConfig.orientation);
    }
}
