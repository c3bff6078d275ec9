/*
 * Runs the ringing or calling screen for one device before live video starts, for either an
 * outgoing view of the device or an incoming call on a channel. onCreate reads the intent, builds
 * the views, creates a GLivePlayer and then starts the connection. Outgoing calls connect once
 * camera permission is settled; incoming calls ring and connect only when Accept is pressed. When
 * the player reports READY, the still-open player goes into CallManager and VideoActivity opens.
 * Hangup, back, STOP, player errors and onStop all end in reject, which releases the player and
 * clears the CallManager state.
 */
package com.landalia.impl_monitor.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_dev_list.api.IFListApi;
import com.landalia.api_monitor.constants.MonitorConstants;
import com.landalia.api_shell.api.IAppShellApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager;
import com.landalia.base_utils.bell.SystemBellManager;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.base_utils.ui.ScreenOnUtils;
import com.landalia.base_utils.ui.UIUtils;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.compo_api_user_center.IUserSettingApi;
import com.landalia.contact.Contact;
import com.landalia.image.header_view.MonitorScreenshotView;
import com.landalia.impl_monitor.R;
import com.landalia.impl_monitor.manger.CallManager;
import com.landalia.impl_monitor.player.IMonitorErrorListener;
import com.landalia.impl_monitor.player.IMonitorPlayer;
import com.landalia.impl_monitor.player.IMonitorStatusListener;
import com.landalia.impl_monitor.player.MonitorDataResource;
import com.landalia.impl_monitor.player.PlayerErrorInfo;
import com.landalia.impl_monitor.player.diff_function.MonitorDiffFunctionFactory;
import com.landalia.impl_monitor.player.gplayer.GLivePlayer;
import com.landalia.impl_monitor.utils.MonitorScreenshotUtils;
import com.landalia.impl_monitor.utils.PlayerUtils;
import com.landalia.lib_base_architecture.trash.base.BaseCoreActivity;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_permission.PermissionUtils;
import com.landalia.lib_utils.music_manager.MusicManger;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.widget_dots_loading_view.DotsLoadingView;

import java.util.HashMap;

public class CallActivity extends BaseCoreActivity {

    private static final String TAG = "CallActivity";
    private static final int REQUEST_CAMERA_PERMISSION_ID = 1;
    /**
     * These extra keys are written by startCallActivity and read by parseIntent, so the two must
     * stay in step.
     */
    private final static String ARGUMENT_DEVICE_ID = "deviceId";
    private final static String ARGUMENT_IS_OUT_CALL = "isOutCall";
    private static final String ARGUMENT_CHANNEL_ID = "channelId";

    private String mDeviceId;
    /**
     * Holds -1 when the extra is absent, and an incoming call is refused with that value.
     */
    private int mChannelId;
    private boolean mIsOutCall;

    private GLivePlayer mGLivePlayer;

    private boolean mHasCameraPermission;
    private Contact mContact;
    /**
     * reject can be reached from back, hangup, STOP, errors and onStop; this flag makes its
     * release steps run only once.
     */
    private boolean isReject = false;//是否已挂断
    private boolean isAccept = false;//是否接听
    /**
     * Set only on the READY hand-off so that onStop does not call reject and tear down the
     * connection VideoActivity now uses.
     */
    private boolean mIsJumpingToVideoActivity;

    private ImageView mBackBtn;
    private MonitorScreenshotView mHeaderImg;
    private TextView mTopText;
    private DotsLoadingView mDotsView;
    private Button mHangupBtn;
    private Button mAcceptBtn;

    @Override
    public void onCreate(Bundle bundle) {
        RaltaraLogUtils.d(TAG, "onCreate");
        super.onCreate(bundle);
        // Keeps the screen awake while the call rings or connects.
        ScreenOnUtils.setKeepScreenOn(getWindow());
        setContentView(R.layout.activity_call);
        UIUtils.setStatusColor(this, com.landalia.res_shared.R.color.white_100);
        // Marks a call as in progress; each early exit below and reject set it back to false.
        CallManager.INSTANCE.setCalling(true);
        // parseIntent calls finish() on a bad device id, a missing channel for an incoming call,
        // or an unknown contact.
        parseIntent();
        // 参数无效时页面已结束，不再继续初始化
        if (isFinishing()) {
            return;
        }
        initView();
        initPlayer();
        // initPlayer finishes the page when no GLivePlayer could be made, so stop before
        // mGLivePlayer is used.
        if (isFinishing()) {
            return;
        }
        // For an outgoing call with permission already granted, connect now; otherwise the
        // permission callback decides. Incoming calls wait for Accept whatever the permission
        // result.
        if (!PermissionUtils.hasPermissions(this, Manifest.permission.CAMERA)) {
            // mPermissionCombinedResult is an instance field set at construction, so it is already
            // non-null here although it is declared further down.
            PermissionUtils.getPermissionCombined(this, REQUEST_CAMERA_PERMISSION_ID,
                    mPermissionCombinedResult, Manifest.permission.CAMERA);
            mHasCameraPermission = false;
        } else {
            mHasCameraPermission = true;
            // 如果是主动查看，这里立马连接设备
            if (mIsOutCall) {
                mGLivePlayer.preparePlay();
            }
        }

        //播放呼叫铃声和震动
        if (!mIsOutCall) {  //来电情况
            // Ringtone and vibration are only for incoming calls; they are stopped on READY or in
            // reject.
            startMusicAndVibrate();
        }

    }

    //权限回调
    private PermissionUtils.OnPermissionCombinedResult mPermissionCombinedResult
            = new PermissionUtils.OnPermissionCombinedResult() {
        // Only results for REQUEST_CAMERA_PERMISSION_ID are handled. For an outgoing call, ACCEPT
        // and REFUSE_ONCE both go on to connect, with REFUSE_ONCE also showing a toast hint first.
        @Override
        public void onResult(int key, PermissionUtils.PermissionResultType resultType) {
            if (key == REQUEST_CAMERA_PERMISSION_ID) {
                if (resultType == PermissionUtils.PermissionResultType.ACCEPT) {
                    RaltaraLogUtils.d(TAG, "camera permission: ACCEPT");
                    mHasCameraPermission = true;
                    if (mIsOutCall) {
                        mGLivePlayer.preparePlay();
                    }
                } else if (resultType == PermissionUtils.PermissionResultType.REFUSE_ONCE) {
                    RaltaraLogUtils.d(TAG, "camera permission: REFUSE_ONCE");
                    mHasCameraPermission = false;
                    String hintStr = PermissionUtils.getHintStr(CallActivity.this,
                            true, Manifest.permission.CAMERA);
                    if (!TextUtils.isEmpty(hintStr)) {
                        GwToast.showShort(hintStr);
                    }
                    if (mIsOutCall) {
                        mGLivePlayer.preparePlay();
                    }
                } else if (resultType == PermissionUtils.PermissionResultType.REFUSE_FOREVER) {
                    // For REFUSE_FOREVER, the connection starts only from the hint dialog's cancel
                    // action. When the hint string is empty, no dialog is shown and nothing
                    // further happens here.
                    RaltaraLogUtils.d(TAG, "camera permission: REFUSE_FOREVER");
                    mHasCameraPermission = false;
                    String hintStr = PermissionUtils.getHintStr(CallActivity.this,
                            true, Manifest.permission.CAMERA);
                    if (!TextUtils.isEmpty(hintStr)) {
                        PermissionUtils.showHintDialog(CallActivity.this, hintStr, new PermissionUtils.HintDialogCallBack() {
                            @Override
                            public void onConfirm() {
                            }

                            @Override
                            public void onCancel() {
                                if (mIsOutCall) {
                                    mGLivePlayer.preparePlay();
                                }
                            }
                        });
                    }
                }

            }
        }
    };

    /**
     * 创建播放器，通过播放器统一处理在连接过程中的异常问题
     */
    private void initPlayer() {
        IMonitorPlayer player;
        // Anything other than a GLivePlayer, null included, ends the page and clears the calling
        // flag that onCreate set.
        player = PlayerUtils.INSTANCE.createPlayer(CallActivity.this,
                mDeviceId, 4, null);
        if (player == null || !(player instanceof GLivePlayer)) {
            RaltaraLogUtils.d(TAG, "创建 播放器 失败");
            CallManager.INSTANCE.setCalling(false);
            finish();
            return;
        }

        mGLivePlayer = ((GLivePlayer)player);
        MonitorDataResource resource = new MonitorDataResource();
        // Only incoming calls carry a channel id; an outgoing call leaves the resource's channel
        // unset.
        if (!mIsOutCall) {
            resource.setChannelId(mChannelId);
        }
        resource.setDeviceId(mDeviceId);
        // mContact is non-null here because parseIntent finishes the page when the lookup fails,
        // and onCreate returns before calling initPlayer.
        resource.setDevLocalNetIp(mContact.getDeviceIp());
        try {
            // A password that makes parseInt throw NumberFormatException is sent as 0.
            resource.setPassword(GwNumUtils.INSTANCE.parseInt(mContact.getPassword()));
        }catch (NumberFormatException e) {
            RaltaraLogUtils.e(TAG,"设备密码不为数字",e);
            resource.setPassword(0);
        }
        mGLivePlayer.setPlayerDataResource(resource);
        mGLivePlayer.setStatusListener(new IMonitorStatusListener() {
            @Override
            public void onStatusChange(@NonNull MonitorConstants.MonitorStatus status) {

                // PREPARE is only logged, READY hands the connection to VideoActivity, and STOP
                // hangs up.
                if (status == MonitorConstants.MonitorStatus.PREPARE) {
                    //准备连接
                    RaltaraLogUtils.d(TAG, "player status change as: PREPARE");
                } else if (status == MonitorConstants.MonitorStatus.READY) {
                    //连接成功
                    RaltaraLogUtils.d(TAG, "player status change as: READY");
                    if (!mIsOutCall) {
                        stopMusicAndVibrate();
                    }

                    // Detaching both listeners first means a later STOP or error on the shared
                    // player cannot reach this finishing page and call reject, which would stop
                    // the stream VideoActivity took over.
                    mGLivePlayer.setStatusListener(null);
                    mGLivePlayer.setErrorListener(null);
                    //这里不stopPlay也不关闭，跳转后在videoActivity中继续使用连接
                    CallManager.INSTANCE.setPlayer(mGLivePlayer);
                    // An incoming call passes false and its channel id; an outgoing call passes
                    // true and -1.
                    if (!mIsOutCall) {
                        VideoActivity.startVideoActivity(CallActivity.this, mDeviceId, false, mChannelId);
                    } else {
                        VideoActivity.startVideoActivity(CallActivity.this, mDeviceId, true, -1);
                    }
                    // Must be set before the page stops, because onStop checks it to skip reject.
                    mIsJumpingToVideoActivity = true;
                    finish();
                } else if (status == MonitorConstants.MonitorStatus.STOP) {
                    //停止
                    RaltaraLogUtils.d(TAG, "player status change as: STOP");
                    reject();
                    mIsJumpingToVideoActivity = false;
                }
            }
        });

        mGLivePlayer.setErrorListener(new IMonitorErrorListener() {
            @Override
            public void onError(PlayerErrorInfo error) {
                // The error is turned into user text, shown as a toast, and the call is then hung
                // up.
                String errorMsg = PlayerUtils.INSTANCE.getErrorMsg(CallActivity.this,
                        error.getErrorOption(), error.getErrorCode(),false);
                RaltaraLogUtils.d(TAG, "player error: " + errorMsg);
                GwToast.showShort(errorMsg);
                //错误退出
                reject();
            }
        });
    }

    @Override
    public int getActivityInfo_2() {
        return 36;
    }

    @Override
    public void onBackPressed() {
        RaltaraLogUtils.d(TAG, "onBackPressed");
        reject();
    }

    private void initView() {
        mBackBtn = findViewById(R.id.back_btn);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RaltaraLogUtils.d(TAG, "back button pressed");
                reject();
            }
        });
        mHeaderImg = findViewById(R.id.header_img);
        // Shows the stored screenshot path for this device as the caller image.
        mHeaderImg.updateImage(MonitorScreenshotUtils.getImagePath(mDeviceId), false);

        mTopText = findViewById(R.id.top_text);
        // The outgoing title is the calling_to text followed by the contact name, or by the device
        // id when the name is null or empty. For example, a name of "" with device id "123" gives
        // calling_to + "123".
        if (mIsOutCall) {
            String name = mContact.contactName;
            if (name == null || name.equals("")) {
                mTopText.setText(
                        getResources().getString(com.landalia.res_shared.R.string.calling_to)
                                + mDeviceId);
            } else {
                mTopText.setText(
                        getResources().getString(com.landalia.res_shared.R.string.calling_to)
                                + mContact.contactName);
            }
        } else {
            // For an incoming call, the title is the friend-list contact name, or the raw device
            // id when the device is not a contact.
            Contact contact = GwCompoMediator.getInstance().
                    getCompoApi(IFListApi.class).getFListInstance().isContact(mDeviceId);
            if (contact == null) {
                mTopText.setText(mDeviceId);
            } else {
                mTopText.setText(contact.contactName);
            }
        }
        mDotsView = findViewById(R.id.dotsView);
        // The dots keep animating until reject stops them.
        mDotsView.start();
        mHangupBtn = findViewById(R.id.hangup_btn);
        mHangupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RaltaraLogUtils.d(TAG, "hangup button pressed");
                reject();
            }
        });

        mAcceptBtn = findViewById(R.id.accept_btn);
        // Accept is offered only on incoming calls; outgoing calls connect without it.
        if (mIsOutCall) {
            mAcceptBtn.setVisibility(View.GONE);
        } else {
            mAcceptBtn.setVisibility(View.VISIBLE);
        }
        mAcceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RaltaraLogUtils.d(TAG, "accept button pressed");
                //接听
                if (!isAccept) {
                    // Set before connecting so that repeated taps call preparePlay only once.
                    isAccept = true;
                    //点击接听时开始连接设备
                    mGLivePlayer.preparePlay();
                }

            }
        });
    }

    private void parseIntent() {
        mDeviceId = getIntent().getStringExtra(ARGUMENT_DEVICE_ID);
        // The defaults are false (incoming) and channel -1.
        mIsOutCall = getIntent().getBooleanExtra(ARGUMENT_IS_OUT_CALL, false);
        mChannelId = getIntent().getIntExtra(ARGUMENT_CHANNEL_ID, -1);

        RaltaraLogUtils.d(TAG, "page params: mDeviceId: " + mDeviceId
                + ", mIsOutCall = " + mIsOutCall
                + ", mChannelId = " + mChannelId);

        // A device id for which GwStringUtils.hasDigit is false, null or empty included, is
        // rejected at once and the method returns.
        if (!GwStringUtils.hasDigit(mDeviceId)) {
            RaltaraLogUtils.d(TAG, "hasDigit callId:" + mDeviceId);
            GwToast.showShort(com.landalia.res_shared.R.string.invalid_id);
            CallManager.INSTANCE.setCalling(false);
            finish();
            return;
        }

        // There is no return here, so the contact lookup below still runs; onCreate's isFinishing
        // check stops the setup afterwards.
        if (!mIsOutCall && mChannelId == -1) {
            RaltaraLogUtils.d(TAG,"isOutCall 为 false, 但是 channelId 为 -1");
            CallManager.INSTANCE.setCalling(false);
            finish();
        }

        // The contact comes from the factory's per-device implementation. initPlayer uses it for
        // the IP and password, and initView uses it for the outgoing title.
        mContact = MonitorDiffFunctionFactory.INSTANCE.getMonitorDiffFunction(mDeviceId)
                .getDeviceById(mDeviceId);

        if (mContact == null) {
            RaltaraLogUtils.d(TAG,"mContact is null");
            GwToast.showShort(com.landalia.res_shared.R.string.invalid_id);
            CallManager.INSTANCE.setCalling(false);
            finish();
        }

    }

    private void reject() {
        RaltaraLogUtils.d(TAG,"reject()");
        // The dots are stopped on every call; everything after the isReject guard runs only on the
        // first call.
        mDotsView.stop();
        if (!isReject) {
            isReject = true;
            //挂断停止连接，释放资源
            mGLivePlayer.stopPlay();
            mGLivePlayer.releasePlayer();

            if (!mIsOutCall) {
                stopMusicAndVibrate();
            }

            CallManager manager = CallManager.INSTANCE;
            manager.setCalling(false);
            // Clears the hand-off slot so no stale player is left for VideoActivity.
            manager.setPlayer(null);

            // When ActivityLifecycleManager reports no main activity, the shell API starts one
            // before this page finishes.
            if (!ActivityLifecycleManager.isIsMainActivityExists()) {
                GwCompoMediator.getInstance().getCompoApi(IAppShellApi.class).
                        startMainActivity(AppEnv.APP);
            }
            finish();
        }
    }

    private void startMusicAndVibrate() {
        AccountSPApi accountSPApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        // Falls back to an empty user id when the account API is unavailable; the settings lookups
        // below still run with it.
        String userId = "";
        if (accountSPApi != null) {
            userId = accountSPApi.getUserId();
        }
        int silentType = GwCompoMediator.getInstance()
                .getCompoApi(IUserSettingApi.class).getCMuteStateByUserId(userId);
        // A mute state of 1 plays the bell. A bell type of 0 uses a system bell by id, and any
        // other type uses an SD bell, whose map supplies the "path" entry.
        if (silentType == 1) {
            HashMap<String, String> bellInfo;

            int bellType = GwCompoMediator.getInstance()
                    .getCompoApi(IUserSettingApi.class).getCBellTypeByUserId(userId);
            if (bellType == 0) {
                int systemId = GwCompoMediator.getInstance()
                        .getCompoApi(IUserSettingApi.class).getCSystemBellIdByUserId(userId);
                bellInfo = SystemBellManager.getInstance().findSystemBellById(AppEnv.APP, systemId);
            } else {
                int sdId = GwCompoMediator.getInstance()
                        .getCompoApi(IUserSettingApi.class).getCSdBellIdByUserId(userId);
                bellInfo = SystemBellManager.getInstance().findSdBellById(AppEnv.APP, sdId);
            }
            String path = bellInfo.get("path");
            // An empty or missing path plays nothing.
            if (!TextUtils.isEmpty(path)) {
                MusicManger.getInstance().playCommingMusic(path);
            }

        }

        int vibrationType = GwCompoMediator.getInstance()
                .getCompoApi(IUserSettingApi.class).getCVibrateStateByUserId(userId);
        // Vibration is checked on its own, so it can run with or without the ringtone.
        if (vibrationType == 1) {
            MusicManger.getInstance().Vibrate();
        }

    }

    private void stopMusicAndVibrate() {
        // Stops both ringtone and vibration; this is called on READY and in reject for incoming
        // calls only.
        MusicManger.getInstance().stop();
        MusicManger.getInstance().stopVibrate();
    }

    @Override
    public int onPreFinshByLoginAnother() {
        return 0;
    }

    @Override
    public void onStop() {
        super.onStop();
        RaltaraLogUtils.d(TAG, "onStop(), mIsJumpingToVideoActivity：" + mIsJumpingToVideoActivity);
        //跳转到视频播放界面时不挂断
        if (!mIsJumpingToVideoActivity) {
            // mGLivePlayer is null when the page finished early in onCreate; reject is skipped
            // then because it uses the player.
            if (mGLivePlayer != null) {
                reject();
            }
        }

        // Runs on every stop, whether or not the call was handed over.
        PermissionUtils.clearSubscription();
    }

    /**
     * Callers pass -1 as channelId for outgoing calls; incoming calls need a real channel or
     * parseIntent finishes the page.
     */
    public static void startCallActivity(String deviceId, boolean isOutCall, int channelId) {
        Intent intent = new Intent();
        intent.setClass(AppEnv.APP, CallActivity.class);
        intent.putExtra(CallActivity.ARGUMENT_DEVICE_ID, deviceId);
        intent.putExtra(CallActivity.ARGUMENT_IS_OUT_CALL, isOutCall);
        intent.putExtra(CallActivity.ARGUMENT_CHANNEL_ID, channelId);
        // The application context is used instead of an activity, so Android requires
        // FLAG_ACTIVITY_NEW_TASK to start the page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppEnv.APP.startActivity(intent);
    }

}
