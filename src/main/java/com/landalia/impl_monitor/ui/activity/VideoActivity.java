/*
 * Runs a live video call with a device. It takes the player that CallManager holds, builds a
 * PlayerFragment that gets the device's channel, local IP and numeric password, and lays a
 * draggable local camera preview over the video, with talk, camera-switch and hang-up buttons.
 * onCreate calls parseIntent, then initView, then initPlayerFragment, and onStart begins playback.
 * When playback reports PLAYING, the camera preview opens and two-way talk starts. STOP, player
 * errors, back, hang-up and onStop all end in reject, and onDestroy clears CallManager's call
 * state and starts the main activity if it does not exist.
 */
package com.landalia.impl_monitor.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentTransaction;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_monitor.constants.MonitorConstants;
import com.landalia.api_shell.api.IAppShellApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.base_utils.ui.ScreenOnUtils;
import com.landalia.contact.Contact;
import com.landalia.impl_monitor.R;
import com.landalia.impl_monitor.manger.CallManager;
import com.landalia.impl_monitor.player.IResultCallback;
import com.landalia.impl_monitor.player.IVideoViewListener;
import com.landalia.impl_monitor.player.MonitorDataResource;
import com.landalia.impl_monitor.player.diff_function.MonitorDiffFunctionFactory;
import com.landalia.impl_monitor.player.gplayer.GLivePlayer;
import com.landalia.impl_monitor.ui.fragment.IPlayerCallback;
import com.landalia.impl_monitor.ui.fragment.IPlayerFunction;
import com.landalia.impl_monitor.ui.fragment.PlayerFragment;
import com.landalia.impl_monitor.utils.PlayerUtils;
import com.landalia.lib_base_architecture.trash.base.BaseCoreActivity;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_permission.PermissionUtils;
import com.landalia.lib_utils.view.GwToast;

import org.jetbrains.annotations.NotNull;

public class VideoActivity extends BaseCoreActivity {
    private static final String TAG = "VideoActivity";
    private static final String ARGUMENT_DEVICE_ID = "deviceId";
    private static final String ARGUMENT_IS_OUT_CALL = "isOutCall";
    private static final String ARGUMENT_CHANNEL_ID = "channelId";

    /**
     * Replaced by the intent extra in parseIntent; getStringExtra returns null when the extra is
     * absent.
     */
    private String mDeviceId = "";
    /**
     * -1 means no channel; the value is passed to the data resource only for calls that are not
     * outgoing.
     */
    private int mChannelId = -1;
    private boolean mIsOutCall;
    private Contact mContact;

    /**
     * Taken from CallManager in parseIntent; onCreate, onStart, onBackPressed and onStop check it
     * for null before acting.
     */
    private GLivePlayer mGLivePlayer;

    /**
     * Set only in surfaceCreated, so it stays null until the preview surface exists; while null,
     * the PLAYING callback skips the camera and automatic talk.
     */
    private Surface mCameraSurface;
    /**
     * Read once in onCreate before initView; it decides whether the preview is set up and guards
     * camera switching and closeCamera.
     */
    private boolean mHasCameraPermission = false;

    private LinearLayout back_layout;
    private RelativeLayout r_pview;
    private RelativeLayout mControlBottom;
    private FragmentContainerView fcv_player;
    private ImageView mCloseMike;
    private ImageView mSwitchCamera;
    private ImageView mIvHangUp;
    private SurfaceView mSurfaceCamera;
    private ImageView mMaskCamera;
    private ImageView mask_p2p_view;

    /**
     * Screen size in pixels, used to keep the dragged preview inside the screen.
     */
    private int mWindowWidth;
    private int mWindowHeight;

    /**
     * Toggled by a quick tap on the preview or its mask.
     */
    private boolean mIsCameraShow = true;
    private boolean mIsControlShow = true;
    private boolean mIsTalking = false;
    /**
     * Makes reject run its teardown only once, since hang-up, errors, STOP and onStop can each
     * call it, including after finish().
     */
    private boolean mIsReject = false;


    /**
     * The PlayerFragment created in initPlayerFragment; used to reach its player for mute and
     * talk, and to start and stop playback.
     */
    private IPlayerFunction mPlayerFunction;


    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity.
     */
    public static void startVideoActivity(
            @NotNull Context context,
            @NotNull String deviceId,
            boolean isOutCall,
            int channelId
    ) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra(ARGUMENT_DEVICE_ID, deviceId);
        intent.putExtra(ARGUMENT_IS_OUT_CALL, isOutCall);
        intent.putExtra(ARGUMENT_CHANNEL_ID, channelId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Flips mIsControlShow and fades the bottom control bar in or out over 200 ms; called on a
     * single tap on the video.
     */
    private void changeControl() {
        RaltaraLogUtils.d(TAG, "changeControl");
        if (mIsControlShow) {
            mIsControlShow = false;
            Animation outAnim = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
            outAnim.setDuration(200);
            mControlBottom.startAnimation(outAnim);
            mControlBottom.setVisibility(View.GONE);
        } else {
            mIsControlShow = true;
            mControlBottom.setVisibility(View.VISIBLE);
            Animation inAnim = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
            inAnim.setDuration(200);
            mControlBottom.startAnimation(inAnim);
        }
    }

    /**
     * Needs mContact and mGLivePlayer set, so it runs only after parseIntent has succeeded and
     * initView has created the fcv_player container.
     */
    private void initPlayerFragment() {
        RaltaraLogUtils.d(TAG, "initPlayerFragment()");
        PlayerFragment playerFragment = PlayerFragment.Companion.newInstance(
                mDeviceId,
                false,
                4
        );
        playerFragment.setPlayer(mGLivePlayer);
        MonitorDataResource dataResource = new MonitorDataResource();
        // For calls that are not outgoing, parseIntent has already rejected a channel of -1, so a
        // real channel is set here.
        if (!mIsOutCall) {
            dataResource.setChannelId(mChannelId);
        }
        dataResource.setDeviceId(mDeviceId);
        dataResource.setDevLocalNetIp(mContact.getDeviceIp());

        // The stored password must be numeric; a non-numeric one is logged and replaced by 0
        // instead of aborting the call.
        try {
            dataResource.setPassword(GwNumUtils.INSTANCE.parseInt(mContact.getPassword()));
        } catch (NumberFormatException e) {
            RaltaraLogUtils.e(TAG, "设备密码不为数字", e);
            dataResource.setPassword(0);
        }
        playerFragment.setDataResource(dataResource);
        playerFragment.setPlayerCallback(new IPlayerCallback() {
            @Override
            public void onPlayerStatusChange(@NonNull MonitorConstants.MonitorStatus monitorStatus) {
                // On PLAYING, audio is unmuted. If the surface, player and permission are all
                // present, the preview opens and talk starts, and the return skips the STOP check.
                if (monitorStatus == MonitorConstants.MonitorStatus.PLAYING) {
                    RaltaraLogUtils.d(TAG, "player status change as PLAYING");
                    if (mPlayerFunction != null) {
                        mPlayerFunction.getPlayer().setMute(false);
                    }
                    if (mCameraSurface != null && mGLivePlayer != null && mHasCameraPermission) {
                        mGLivePlayer.openCameraAndPreview(VideoActivity.this, mCameraSurface, null);
                        switchTalkStatus(true);
                        return;
                    }
                }
                // A stopped stream ends the whole call.
                if (monitorStatus == MonitorConstants.MonitorStatus.STOP) {
                    RaltaraLogUtils.d(TAG, "player status change as STOP");
                    reject();
                }
            }

            @Override
            public void onVideoPTSChange(long videoPts) {

            }
        });
        // Every player error ends the call; the message is shown only when getErrorMsg returns
        // non-empty text.
        playerFragment.addPlayerErrorListener(
                playerErrorInfo -> {
                    RaltaraLogUtils.i(TAG, "errorOption:" + playerErrorInfo.getErrorOption() + "; errorCode:" + playerErrorInfo.getErrorCode());
                    String errorMsg = PlayerUtils.INSTANCE.getErrorMsg(this, playerErrorInfo.getErrorOption(), playerErrorInfo.getErrorCode(), false);
                    if (AppEnv.IS_DEBUG) {
                        RaltaraLogUtils.d(TAG, "player error: " + errorMsg);
                    }
                    if (!TextUtils.isEmpty(errorMsg)) {
                        GwToast.showShort(errorMsg);
                    }
                    reject();
                }
        );
        // Only a single tap is handled, toggling the control bar; other gestures are ignored.
        playerFragment.setVideoViewClickListener(new IVideoViewListener() {
            @Override
            public void onSingleClick(@Nullable MotionEvent motionEvent) {
                changeControl();
            }

            @Override
            public void onDoubleClick(@Nullable MotionEvent motionEvent) {

            }

            @Override
            public void onSingleMoveClick(@NonNull MotionEvent motionEvent, @NonNull MotionEvent motionEvent2) {

            }

            @Override
            public void onFling(int direction) {

            }
        });
        mPlayerFunction = playerFragment;

        // commitAllowingStateLoss lets the fragment be added even if the activity state has
        // already been saved, rather than throwing.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fcv_player, playerFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Validates the call before any view exists. Each exit clears some CallManager state and calls
     * finish(). The not-calling and null-player exits leave mGLivePlayer null, and the
     * missing-contact exit clears it, so onCreate skips setup for those.
     */
    private void parseIntent(){
        if (!CallManager.INSTANCE.isCalling()) {
            RaltaraLogUtils.d(TAG, "onCreate(), CallManager.isCalling == false");
            CallManager.INSTANCE.setPlayer(null);
            finish();
            return;
        }

        GLivePlayer player = CallManager.INSTANCE.getPlayer();

        if (player == null) {
            RaltaraLogUtils.d(TAG, "onCreate(), CallManager.player == null");
            CallManager.INSTANCE.setCalling(false);
            finish();
            return;
        }
        mGLivePlayer = player;
        Intent intent = getIntent();
        mDeviceId = intent.getStringExtra(ARGUMENT_DEVICE_ID);
        // Without extras the call counts as outgoing and the channel is -1.
        mIsOutCall = intent.getBooleanExtra(ARGUMENT_IS_OUT_CALL, true);
        mChannelId = intent.getIntExtra(ARGUMENT_CHANNEL_ID, -1);
        RaltaraLogUtils.d(TAG, "page params: " + "mDeviceId: " + mDeviceId + ", mIsOutCall = " + mIsOutCall + ", mChannelId = " + mChannelId);

        // The contact supplies the local IP and password used later by initPlayerFragment.
        mContact = MonitorDiffFunctionFactory.INSTANCE.getMonitorDiffFunction(mDeviceId).getDeviceById(mDeviceId);

        if (mContact == null) {
            RaltaraLogUtils.d(TAG, "mContact is null");
            GwToast.showShort(com.landalia.res_shared.R.string.invalid_id);
            CallManager.INSTANCE.setCalling(false);
            mGLivePlayer = null;
            finish();
            return;
        }
        // A call that is not outgoing must carry a channel.
        if (!mIsOutCall && mChannelId == -1) {
            RaltaraLogUtils.d(TAG, "isOutCall 为 false, 但是 channelId 为 -1");
            CallManager.INSTANCE.setCalling(false);
            finish();
        }
    }

    /**
     * Call only after initPlayerFragment, because the true branch uses mPlayerFunction without a
     * null check. The result callbacks are empty, so mIsTalking and the mic icon change at once,
     * whether the player call succeeds or fails.
     */
    private void switchTalkStatus(Boolean talkStatus) {
        if (talkStatus) {    //对讲
            mCloseMike.setImageResource(com.landalia.res_shared.R.drawable.btn_no_sound);
            mPlayerFunction.getPlayer().startTalk(false, new IResultCallback() {
                @Override
                public void onSuccess(int code, @NonNull String msg) {

                }

                @Override
                public void onError(int errorCode, @NonNull String errorMsg) {

                }
            });
            mIsTalking = true;
        } else {
            mCloseMike.setImageResource(com.landalia.res_shared.R.drawable.btn_no_sound_s);
            if (mPlayerFunction != null) {
                mPlayerFunction.getPlayer().stopTalk(new IResultCallback() {
                    @Override
                    public void onSuccess(int code, @NonNull String msg) {

                    }

                    @Override
                    public void onError(int errorCode, @NonNull String errorMsg) {

                    }
                });
            }
            mIsTalking = false;
        }
    }

    /**
     * Must run after mHasCameraPermission is set, because that flag chooses whether the preview
     * surface is prepared or hidden.
     */
    public void initView() {
        mWindowWidth = DensityUtil.getScreenWidth(AppEnv.APP);
        mWindowHeight = DensityUtil.getScreenHeight(AppEnv.APP);

        setContentView(R.layout.activity_video);

        back_layout = (LinearLayout) findViewById(R.id.back_layout);
        back_layout.setOnClickListener(v -> {
            RaltaraLogUtils.d(TAG, "back button clicked");
            reject();
        });
        r_pview = (RelativeLayout) findViewById(R.id.r_pview);
        fcv_player = (FragmentContainerView) findViewById(R.id.fcv_player);
        mask_p2p_view = (ImageView) findViewById(R.id.mask_p2p_view);

        mSurfaceCamera = findViewById(R.id.surface_camera);
        mSurfaceCamera = findViewById(R.id.surface_camera);
        // The preview is 120×90 dp. setZOrderOnTop draws it above the window, including the video,
        // and the shared touch listener lets it be dragged or tapped.
        if (mHasCameraPermission) {
            mSurfaceCamera.setVisibility(View.VISIBLE);
            mSurfaceCamera.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(@NonNull SurfaceHolder holder) {
                    mCameraSurface = holder.getSurface();
                }

                @Override
                public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

                }

                @Override
                public void surfaceDestroyed(@NonNull SurfaceHolder holder) {

                }
            });
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSurfaceCamera.getLayoutParams();
            layoutParams.width = DensityUtil.dip2px(AppEnv.APP, 120);
            layoutParams.height = DensityUtil.dip2px(AppEnv.APP, 90);
            mSurfaceCamera.setLayoutParams(layoutParams);
            mSurfaceCamera.setZOrderOnTop(true);
            mSurfaceCamera.setOnTouchListener(onTouchListener);
        } else {
            mSurfaceCamera.setVisibility(View.GONE);
        }

        // The mask starts hidden and takes the preview's place when a tap hides the camera. It
        // gets the same size and listener, so it can be dragged and tapped to bring the camera
        // back.
        mMaskCamera = findViewById(R.id.mask_camera);
        mMaskCamera.setVisibility(View.GONE);
        if (mHasCameraPermission) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMaskCamera.getLayoutParams();
            layoutParams.width = DensityUtil.dip2px(AppEnv.APP, 120);
            layoutParams.height = DensityUtil.dip2px(AppEnv.APP, 90);
            mMaskCamera.setLayoutParams(layoutParams);
            mMaskCamera.setOnTouchListener(onTouchListener);
        }

        mControlBottom = findViewById(R.id.control_bottom);
        mCloseMike = findViewById(R.id.close_mike);
        // The mic button flips the talk state in both directions.
        mCloseMike.setOnClickListener(v -> {
            RaltaraLogUtils.d(TAG, "close_mike button clicked");
            switchTalkStatus(!mIsTalking);
        });
        mSwitchCamera = findViewById(R.id.switch_camera);
        mSwitchCamera.setOnClickListener(v -> {
            RaltaraLogUtils.d(TAG, "switch_camera button clicked");
            // Without camera permission, the switch button does nothing.
            if (mHasCameraPermission) {
                mGLivePlayer.switchCamera(VideoActivity.this);
            }
        });
        mIvHangUp = findViewById(R.id.hungup);
        mIvHangUp.setOnClickListener(v -> {
            RaltaraLogUtils.d(TAG, "mIvHangUp button clicked");
            reject();
        });
    }

    /**
     * Time of the last back key press that showed the press-again toast; 0 means none yet.
     */
    private long exitTime = 0;

    /**
     * Ends the call when a player exists; without one, the back press is swallowed.
     */
    @Override
    public void onBackPressed() {
        if (mGLivePlayer != null) {
            reject();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RaltaraLogUtils.d(TAG, "onCreate");
        ScreenOnUtils.setKeepScreenOn(getWindow());
        parseIntent();
        if (mGLivePlayer != null) {
            mHasCameraPermission = PermissionUtils.hasPermissions(VideoActivity.this, Manifest.permission.CAMERA);
            initView();
            initPlayerFragment();
        }
    }

    @Override
    public int getActivityInfo_2() {
        return 34;
    }

    @Override
    public int onPreFinshByLoginAnother() {
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CallManager.INSTANCE.setCalling(false);
        CallManager.INSTANCE.setPlayer(null);
        if (!ActivityLifecycleManager.isIsMainActivityExists()) {
            IAppShellApi compoApi = GwCompoMediator.getInstance().getCompoApi(IAppShellApi.class);
            compoApi.startMainActivity(AppEnv.APP);
        }
    }

    /**
     * Back must be pressed twice within 2000 ms. At time t the first press shows a toast, since t
     * - 0 > 2000, and stores t; a press at t+1500 gives 1500 ≤ 2000 and calls reject. Returning
     * true consumes the key either way.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                GwToast.showShort(com.landalia.res_shared.R.string.Press_again);
                exitTime = System.currentTimeMillis();
            } else {
                reject();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts playback each time the screen becomes visible, but only when onCreate completed
     * setup.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mGLivePlayer != null && mPlayerFunction != null) {
            mPlayerFunction.startPlay();
        }
    }

    /**
     * Leaving the screen, for example by going to the background, ends the call rather than
     * pausing it.
     */
    @Override
    public void onStop() {
        super.onStop();
        RaltaraLogUtils.d(TAG, "onStop");
        if (mGLivePlayer != null) {
            reject();
        }
    }

    /**
     * Teardown order is talk first, then playback, then the camera, then finish().
     */
    public void reject() {
        if (!mIsReject) {
            mIsReject = true;
            if (mIsTalking) {
                switchTalkStatus(false);
            }
            if (mPlayerFunction != null) {
                mPlayerFunction.stopPlay();
            }
            if (mGLivePlayer != null && mHasCameraPermission) {
                mGLivePlayer.closeCamera();
            }
            finish();
        }
    }

    /**
     * Shared by the preview surface and its mask. Both views are moved to the same margins, so
     * they stay stacked, and a short press toggles the camera.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        /**
         * 定义一个时间，为了后面做处理
         */
        private long downTime;
        /**
         * 定义初始宽高及按下时的坐标
         */
        private float downWidth, downHeight;
        /**
         * 定义初始宽高
         */
        private int mWidth, mHeight;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Both views' params are read on every event so a move updates them together.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSurfaceCamera.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mMaskCamera.getLayoutParams();

            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    downTime = System.currentTimeMillis();

                    mWidth = layoutParams.width;
                    mHeight = layoutParams.height;
                    // Offsets of the finger from the view's left and top margins, kept so the view
                    // does not jump under the finger while dragging.
                    downWidth = event.getRawX() - layoutParams.leftMargin;
                    downHeight = event.getRawY() - layoutParams.topMargin;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The new left edge is clamped to [0, window width − view width]. With a 1080
                    // px screen and a 360 px view, tempX 900 becomes 720 and −30 becomes 0.
                    int tempX = (int) (event.getRawX() - downWidth);
                    if (tempX >= 0) {
                        if (tempX > mWindowWidth - mWidth) {
                            tempX = mWindowWidth - mWidth;
                        }
                    } else {
                        tempX = 0;
                    }
                    // Same clamp vertically, against the screen height taken in initView.
                    int tempY = (int) (event.getRawY() - downHeight);
                    if (tempY >= 0) {
                        if (tempY > mWindowHeight - mHeight) {
                            tempY = mWindowHeight - mHeight;
                        }
                    } else {
                        tempY = 0;
                    }

                    layoutParams.leftMargin = tempX;
                    layoutParams.topMargin = tempY;
                    mSurfaceCamera.setLayoutParams(layoutParams);

                    layoutParams1.leftMargin = tempX;
                    layoutParams1.topMargin = tempY;
                    mMaskCamera.setLayoutParams(layoutParams1);
                    break;
                case MotionEvent.ACTION_UP:
                    // Down-to-up under 100 ms counts as a tap; longer presses are treated as the
                    // end of a drag.
                    if (System.currentTimeMillis() - downTime < 100) {
                        if (mIsCameraShow) {
                            RaltaraLogUtils.d(TAG, "not show the camera view");
                            // Hiding closes the camera and shows the mask. Showing reopens the
                            // preview on mCameraSurface and puts the surface back.
                            mGLivePlayer.closeCamera();
                            mIsCameraShow = false;
                            mMaskCamera.setVisibility(View.VISIBLE);
                            mSurfaceCamera.setVisibility(View.GONE);
                        } else {
                            RaltaraLogUtils.d(TAG, "show the camera view");
                            mGLivePlayer.openCameraAndPreview(VideoActivity.this, mCameraSurface, null);
                            mIsCameraShow = true;
                            mMaskCamera.setVisibility(View.GONE);
                            mSurfaceCamera.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }

            return true;
        }
    };

}
