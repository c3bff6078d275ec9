/*
 * Viewer for one local recording, passed as a serializable "LocalRec" extra with an optional
 * "deviceId" extra. It shows an image or video in LocalPanoPlayView. onCreate binds the views and
 * source, then sets up the video controls, the panorama button and an overlaid title bar, in that
 * order, since the later steps use views found in initView. The player's state listener drives the
 * UI: progress moves the seek bar, completion resets the play icon, and an image-load state other
 * than 1 finishes the activity. When the panorama view is ready, showDisplay applies the device's
 * stored cut parameters.
 */
package com.landalia.album;

import util.PrivacyPolicyUrls;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import com.landalia.album.view.LocalPanoPlayView;
import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.api_monitor.constants.VideoRecordConstants;
import com.landalia.base_utils.ui.ScreenOnUtils;
import com.landalia.compo_dev_setting.api.IDevModelInfoApi;
import com.landalia.contact.Contact;
import com.landalia.image.scale_img.entity.LocalRec;
import com.landalia.impl_monitor.ui.widget.PanoramaModeLandView;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_permission.PermissionUtils;
import com.landalia.monitor.monitor_load_error_view.MonitorLoadErrorView;
import com.landalia.monitor.monitor_title_view.MonitorTitleView;
import com.landalia.widget.control.MonitorPanImConView;
import com.landalia.widget.control.MonitorRangeSeekBar;
import com.landalia.widget_common.immersive._ContextKt;
import com.pili.pldroid.player.PLMediaPlayer;
import com.prinodex.impl_main.R;

import app.nordarel.OnItemActionListener;

@SuppressLint("NewApi")
public class LocalPanoActivity extends BaseActivity implements View.OnClickListener {
    private String path = VideoRecordConstants.getLOCAL_VIDEO_PATH() + "/test.mp4";
    private String path1 = "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4";
    private String path2 = VideoRecordConstants.getLOCAL_VIDEO_PATH() + "/test.png";
    private LocalRec rec;
    private LocalPanoPlayView mLocalPano;
    private MediaController controller;
    private ViewGroup control;
    private ImageView ivPlay;
    private ImageView ivFull;
    private ImageView ivPanorama;
    private MonitorRangeSeekBar seekBar;
    private PanoramaModeLandView mPanoramaModeLandView;

    private String deviceId;
    private RelativeLayout rlPanoPanrent;
    private MonitorPanImConView PanDisplayControl;
    private MonitorTitleView titleView;
    private MonitorLoadErrorView loadErrorView;
    /**
     * These three offsets are subtracted in setCutRatio before values reach the panorama view, so
     * a ratio of 0.9 is sent as 0.885.
     */
    private final float xDeviation = 0.005f;
    private final float yDeviation = 0.005f;
    private final float ratioDeviation = 0.015f;
    /**
     * Only the typed callback seeks. The player jumps to the bar's end value, the same value that
     * onProgress moves.
     */
    private MonitorRangeSeekBar.OnRangeSeekBarChangeListener<Integer> listener = new MonitorRangeSeekBar
            .OnRangeSeekBarChangeListener<Integer>() {
        @Override
        public void onRangeChanged(MonitorRangeSeekBar<?> bar, Integer start, Integer end) {

        }

        @Override
        public void onRangeChangedByType(MonitorRangeSeekBar<?> bar, Integer start, Integer end, int type) {
            LocalPanoPlayView player = getPanoPlayView(LocalPanoActivity.this);
            if (player != null) {
                player.seekTo(end);
            }
        }
    };

    private LocalPanoPlayView.PlayStateListener localPanoStateListner = new LocalPanoPlayView.PlayStateListener() {
        @Override
        public void onPlayingChanged(boolean isPlaying) {

        }

        @Override
        public void onPrepared3(PLMediaPlayer plMediaPlayer) {
            // The bar's range becomes 0 to the player's duration once media is prepared.
            MonitorRangeSeekBar bar = getSeekBar(LocalPanoActivity.this);
            if (bar != null) {
                bar.setValues(0, getPanoPlayView(LocalPanoActivity.this).getDuration());
            }
        }


        @Override
        public void onImageLoaded(int state, String uri) {
            // State 1 hides the error view. Any other state closes the activity.
            if (state != 1) {
                finish();
                return;
            }
            MonitorLoadErrorView errView = getLoadErrorView(LocalPanoActivity.this);
            if (errView != null) {
                errView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPanoReady3(LocalPanoPlayView localPanoPlayView, int subType) {
            // load() runs on the callback's thread, while showDisplay is posted to the UI thread
            // because it changes views.
            localPanoPlayView.load();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshDisplay(LocalPanoActivity.this);
                }
            });
        }

        @Override
        public void onViewClicked(LocalPanoPlayView localPanoPlayView, int subType) {
            if (subType == LocalRec.Type.TypeVideo) {
                getController(LocalPanoActivity.this);
            }
        }

        @Override
        public void onCompletion3(PLMediaPlayer plMediaPlayer) {
            // Resetting isPlaying to false makes the next play-button tap call start(). The bar is
            // pushed to its absolute maximum.
            ImageView ivPlay = getPlayButton(LocalPanoActivity.this);
            if (ivPlay != null) {
                ivPlay.setImageResource(com.landalia.res_shared.R.drawable.selector_playback_play);
            }
            LocalPanoActivity.this.isPlaying = false;
            MonitorRangeSeekBar seekBar = getSeekBar(LocalPanoActivity.this);
            if (seekBar != null) {
                seekBar.setSelectedMaxValue(seekBar.getAbsoluteMaxValue());
            }
        }

        @Override
        public void onProgress(LocalPanoPlayView localPanoPlayView, int subType, int position) {
            MonitorLoadErrorView errView = getLoadErrorView(LocalPanoActivity.this);
            if (errView != null) {
                errView.clearAnimation();
                getLoadErrorView(LocalPanoActivity.this).setVisibility(View.GONE);
            }

            // Only video moves the bar, using position as the selected maximum. Images still hide
            // the error view.
            if (subType == LocalRec.Type.TypeVideo) {
                MonitorRangeSeekBar seekBar = getSeekBar(LocalPanoActivity.this);
                if (seekBar != null) {
                    seekBar.setSelectedMaxValue(position);
                }
            }

        }


    };


    @Override
    public int getActivityInfo_2() {
        return 116;
    }

    @Override
    public boolean isSetStatusColor() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen stays on while the recording is viewed.
        ScreenOnUtils.setKeepScreenOn(getWindow());
        setContentView(R.layout.activity_localpano);
        // initView reads rec's file and type without a null check, so this extra must be present.
        rec = (LocalRec) getIntent().getSerializableExtra("LocalRec");
        deviceId = getIntent().getStringExtra("deviceId");
        initView();
        initMediaControllerMutil();
        init360PanoUI();
        initTitleView();
    }


    /**
     * Starts true, so the first play-button tap pauses.
     */
    boolean isPlaying = true;

    /**
     * The title bar is built in code and added over the panorama layout with the bit-rate text
     * hidden. Back finishes the activity.
     */
    private void initTitleView() {
        this.titleView = new MonitorTitleView(this);
        this.titleView.getTx_bit_rateView().setVisibility(View.GONE);
        this.titleView.setBackClickListener(new MonitorTitleView.backClickListener() {
            @Override
            public void onback() {
                finish();
            }
        });
        rlPanoPanrent.addView(titleView);
        ViewGroup.LayoutParams lp = titleView.getLayoutParams();
        // The top margin equals the status-bar height, so the bar sits below the status bar. It is
        // set only when the params support margins.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin = _ContextKt.getStatusBarHeight(this);
        }
        this.titleView.screenType(0);
    }

    /**
     * 是否为云录像(ts文件)
     */
    private boolean isCloudPano() {
        // True only when the file format is exactly "ts".
        return "ts".equals(rec.getFileFormat());
    }

    private void init360PanoUI() {
        // The panorama button appears when rec's subtype is a panorama subtype or the device model
        // is panorama. Otherwise it keeps its layout visibility.
        IDevModelInfoApi modelInfoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi.class);
        boolean isPanoDev = modelInfoApi != null && !TextUtils.isEmpty(deviceId) && modelInfoApi.isPanoDev(deviceId);
        if ((rec == null || !PrivacyPolicyUrls.isPanoSubType(rec.getSubtype()))
                && !isPanoDev) {
            return;
        }
        ivPanorama.setVisibility(View.VISIBLE);
    }

    /**
     * DisplayMode
     */
    private void initDisplay() {
        if (rec != null) {
            // A control found by its tag is removed first, so repeated calls do not stack
            // controls.
            View control = rlPanoPanrent.findViewWithTag("PanDisplayControl");
            if (control != null) {
                rlPanoPanrent.removeView(control);
            }
            //assemble contact
            Contact contact = new Contact();
            contact.setSubType(rec.getSubtype());

            // The control starts hidden. showDisplay reveals it for panorama subtypes.
            this.PanDisplayControl = new MonitorPanImConView(this, contact, 1);
            PanDisplayControl.setTag("PanDisplayControl");
            this.PanDisplayControl.setOnMonitorPanClickListner(ItemPanDisplay);
            rlPanoPanrent.addView(PanDisplayControl);
            this.PanDisplayControl.hide();

        } else {
            Log.e("initDisplay", "mContact==null or mContact is not Panorama");
        }
    }

    private void DismissDisplay() {
        // Runs only for panorama subtypes, hiding and then detaching the control.
        if (rec != null && PrivacyPolicyUrls.isPanoSubType(rec.getSubtype())) {
            PanDisplayControl.hide();
            rlPanoPanrent.removeView(PanDisplayControl);
        }
    }

    private OnItemActionListener ItemPanDisplay = new OnItemActionListener() {
        @Override
        public void onItemClick(View view, int mode, int type) {
            applyPanMode(LocalPanoActivity.this, mode, type);
        }
    };

    private void changePanMode(int mode, int type) {
        // Type 1 and any other type besides 0 do nothing. For type 0, mode 0→4, 1→3, 2→5, 3→2 and
        // 4 or anything else→1.
        switch (type) {
            case 1:
                break;
            case 0:
                switch (mode) {
                    case 0:
                        mLocalPano.getPanoView().setShowMode(4);
                        break;
                    case 1:
                        mLocalPano.getPanoView().setShowMode(3);
                        break;
                    case 2:
                        mLocalPano.getPanoView().setShowMode(5);
                        break;
                    case 3:
                        mLocalPano.getPanoView().setShowMode(2);
                        break;
                    case 4:
                        mLocalPano.getPanoView().setShowMode(1);
                        break;
                    default:
                        mLocalPano.getPanoView().setShowMode(1);
                        break;
                }
        }
    }

    public void setCutRatio(float cutX, float cutY, float r) {

        // Out-of-range values fall back: r outside (0, 1] becomes 1, and cutX or cutY outside [0,
        // 1] becomes 0.5. The deviations are then subtracted, so (0.52, 0.48, 0.9) is sent as
        // (0.515, 0.475, 0.885).
        if (r > 1 || r <= 0)
            r = 1;
        if (cutX > 1 || cutX < 0)
            cutX = .5f;
        if (cutY > 1 || cutY < 0)
            cutY = .5f;

        mLocalPano.getPanoView().setCutParam(cutX - xDeviation, cutY - yDeviation, r - ratioDeviation);
    }

    private void initView() {
        mLocalPano = findViewById(R.id.pano_local);
        // The player gets its path, type and subtype before anything else. Resolution is passed
        // only for video.
        mLocalPano.setSource(rec.getFile().getPath(), rec.type, rec.getSubtype());
        if (rec.type == LocalRec.Type.TypeVideo) {
            mLocalPano.setPlayerParams(rec.getResolution());
        }

        mLocalPano.setLocalPanoStateListener(localPanoStateListner);
        rlPanoPanrent = findViewById(R.id.layout_pano);
        control = findViewById(R.id.layout_local_conrol);
        seekBar = findViewById(R.id.seek_bar);
        ivPlay = findViewById(R.id.iv_play);
        ivFull = findViewById(R.id.iv_full);
        ivPanorama = findViewById(R.id.iv_panorama);
        mPanoramaModeLandView = findViewById(R.id.pml_mode_land);
    }

    private void initMediaControllerMutil() {
        // Non-video records hide the control bar and return before any click or seek listener is
        // attached.
        if (rec == null || rec.type != LocalRec.Type.TypeVideo) {
            control.setVisibility(View.GONE);
            return;
        }
        control.setVisibility(View.VISIBLE);
        // The tag holds the current orientation. onClick reads it to request the opposite one.
        ivFull.setTag(getResources().getConfiguration().orientation);
        ivPlay.setOnClickListener(this);
        ivFull.setOnClickListener(this);
        ivPanorama.setOnClickListener(this);
        seekBar.setOnRangeSeekBarChangeListener(listener);
        selectPanMode();
    }

    private void selectPanMode() {
        // A mode picked in the land view goes straight to setShowMode. The list is then hidden and
        // the panorama button deselected, keeping the two in step.
        mPanoramaModeLandView.setMItemClickListener((view, mode) -> {
            mLocalPano.getPanoView().setShowMode(mode);
            mPanoramaModeLandView.setVisibility(View.GONE);
            ivPanorama.setSelected(false);
        });
    }

    private void initMediaController() {
        controller = new MediaController(this);
        controller.setAnchorView(findViewById(R.id.pano_local));
    }

    /**
     * The static accessors let the anonymous listeners reach the activity's fields.
     */
    public static MediaController getController(LocalPanoActivity activity) {
        return activity.controller;
    }

    @Override
    public void onDestroy() {
        if (mLocalPano != null) {
            // The player is released before super.onDestroy.
            mLocalPano.release();
        }
        super.onDestroy();
    }


    public static void refreshDisplay(LocalPanoActivity activity) {
        activity.showDisplay();
    }

    public static void applyPanMode(LocalPanoActivity activity, int mode, int type) {
        activity.changePanMode(mode, type);
    }

    /**
     * Device cut values are stored as integers: x and y in thousandths, ratio in hundredths. Ratio
     * outside 1..100 becomes 100, i.e. 1 once scaled. x or y outside 0..1000 becomes 500, and x =
     * y = 0 also becomes 500/500. For example ratio 90, x 520, y 480 gives setCutRatio(0.52, 0.48,
     * 0.9).
     */
    private void showDisplay() {
        //get contact
        String uid = rec.getContactId();
        // The device is looked up by rec's contact id. Without the API or a contact the cut step
        // is skipped, but the panel can still be shown below.
        IDevListApi devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
        Contact contact = null;
        if (devListApi != null) {
            contact = devListApi.obtainDevInfoWithDevId(uid);
        }
        if (contact != null) {
            int ratio = contact.getCutRatio();
            int x = contact.getCutXValue();
            int y = contact.getCutYValue();
            if (ratio > 100 || ratio <= 0)
                ratio = 100;
            if (x > 1000 || x < 0)
                x = 500;
            if (y > 1000 || y < 0)
                y = 500;
            if (x == 0 && y == 0) {
                x = 500;
                y = x;
            }
            setCutRatio(x / 1000f, y / 1000f, ratio / 100f);
        }

        // Shown only for panorama subtypes, and only once a control has been created.
        if ((rec != null && PrivacyPolicyUrls.isPanoSubType(rec.getSubtype()))
                && PanDisplayControl != null) {
            PanDisplayControl.show();
        }
    }


    private void changeOritationUI(int ori) {
        if (ivFull != null) {
            // The tag is updated so the next fullscreen tap toggles from the new orientation.
            // Landscape shows the half icon, portrait the full icon.
            ivFull.setTag(ori);
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                ivFull.setImageResource(com.landalia.res_shared.R.drawable.selector_localplayback_half);
            } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                ivFull.setImageResource(com.landalia.res_shared.R.drawable.selector_localplayback_full);
            }
        }
    }


    public static ImageView getPlayButton(LocalPanoActivity test) {
        return test.ivPlay;
    }

    public static MonitorLoadErrorView getLoadErrorView(LocalPanoActivity test) {
        return test.loadErrorView;
    }

    public static LocalPanoPlayView getPanoPlayView(LocalPanoActivity test) {
        return test.mLocalPano;
    }

    public static MonitorRangeSeekBar getSeekBar(LocalPanoActivity test) {
        return test.seekBar;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_play) {
            // The icon shows the action the next tap will perform.
            if (isPlaying) {
                mLocalPano.pause();
                ivPlay.setImageResource(com.landalia.res_shared.R.drawable.selector_playback_play);
                isPlaying = false;
            } else {
                mLocalPano.start();
                ivPlay.setImageResource(com.landalia.res_shared.R.drawable.selector_playback_pause);
                isPlaying = true;
            }
        } else if (id == R.id.iv_full) {
            // The tag holds the current orientation, and setOrition requests the opposite one.
            setOrition((Integer) v.getTag());
        } else if (id == R.id.iv_panorama) {
            // The mode view's visibility follows the button's selected state, which is flipped
            // each tap.
            boolean isSelected = ivPanorama.isSelected();
            if (mPanoramaModeLandView != null) {
                mPanoramaModeLandView.setVisibility(isSelected ? View.GONE : View.VISIBLE);
            }
            ivPanorama.setSelected(!isSelected);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 14, storage permission is rechecked, and the activity closes if it is
        // still not granted.
        if (14 == requestCode) {
            boolean checkRW = PermissionUtils.checkStoragePermission(this);

            if (!checkRW) {
                finish();
            }
        }
    }

    private void setOrition(int ori) {
        // Landscape goes to portrait. Portrait or any other value goes to landscape.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The fullscreen icon and tag follow the new orientation.
        changeOritationUI(newConfig.orientation);
    }

    @Override
    public void setStatusBarColor(int color, boolean darkFont, boolean isSupportTransparent) {
        // Whatever the caller passes, transparency support is always forced off.
        super.setStatusBarColor(color, darkFont, false);
    }
}
