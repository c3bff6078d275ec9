/*
 * Shows a device's playback screen, putting a local playback fragment and, when allowed, a cloud
 * playback fragment into one container and switching between them. onCreate reads the intent
 * extras and closes the screen when no contact is given. It sets up the view models, observes the
 * player layout type to hide the tab bar and spacers in full screen, and picks the first tab from
 * the online state, the directShowCloud flag and the stored last tab. changeFragment toggles which
 * fragment is visible and stores the choice (0 cloud, 1 local) so the next visit opens the same
 * tab. A broadcast receiver either closes the screen or tells the user the owner removed the
 * device.
 */
package com.landalia.playback.gdevice;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_backstage_task.api.AppUpdateUtilsApi;
import com.landalia.api_debug.api.IDebugApi;
import com.landalia.api_monitor_playback.api.IPlaybackCompoApi;
import com.landalia.compo_impl_monitor_playback.mmkv.PlayBackSPUtils;
import com.landalia.compo_impl_monitor_playback.ui.fragment.LocalPlaybackFragment;
import com.landalia.compo_impl_monitor_playback.utils.VasGetInfoUtils;
import com.landalia.compo_impl_monitor_playback.vm.PlayerLayoutTypeBean;
import com.landalia.confirm_dialog.ConfirmDialog;
import com.landalia.contact.Contact;
import com.landalia.impl_monitor.entity.ChildVMManagerVM;
import com.landalia.impl_webview.ui.fragment.WebViewFragment;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_permission.PermissionUtils;
import com.landalia.lib_utils.receiver.RegisterReceiverUtils;
import com.landalia.playback.SelectPlaybackTitle;
import com.landalia.playback.cloud_smart_guard.PlayBackDownloadListActivity;
import com.landalia.playback.cloud_smart_guard.PlaybackDownloadService;
import com.landalia.playback.gdevice.cloud.CloudPlayBackFragment;
import com.landalia.widget_cloud_player.CloudPlayerLayoutType;
import com.landalia.widget_common.immersive._ActivityKt;
import com.prinodex.impl_main.R;

import java.util.Arrays;
import java.util.List;

/**
 * PlayBackListActivity：用来展示设备回看列表
 */
public class PlayBackListActivity extends BaseActivity implements IPlaybackCompoApi.OnSwitchToCloudPlaybackCallback {
    private static final String TAG = "VasPlayBackListActivity";
    /**
     * Kept in a field so that repeated delete broadcasts reuse the check in showDeleteDialog
     * instead of stacking dialogs.
     */
    ConfirmDialog deleteDialog;
    int connectType;
    private ImageView tvDownloadList;
    private ImageView ivRedPointTop;
    private ImageView ivRedPointBottom;
    private View v_status;
    private View v_navigator;
    private LinearLayout llPlaybackTab;
    /**
     * Set true by regFilter; onDestroy only resets it.
     */
    private boolean isRegFilter = false;
    private int scanPlaybackType = 0;
    private PlayBackListVM viewModel;
    private ChildVMManagerVM childVMManagerVM;
    private boolean showWeb;
    /**
     * Intent flag that isShowCloud combines with the contact's cloud support and share
     * permissions.
     */
    private boolean isShowCloudPlayback;
    private boolean directShowCloud;
    private Context context;
    private SelectPlaybackTitle playbackTitle;
    /**
     * Set at the end of onCreate to close the screen; invoked when the user confirms the
     * invalid-share dialog.
     */
    private PwdErrorClickListener pwdErrorClickListener;
    /**
     * Typed as Fragment because it may hold a WebViewFragment guide, a component-supplied cloud
     * fragment or a CloudPlayBackFragment, so pause and listener calls check the concrete type
     * first.
     */
    private Fragment cloudPlayBackFragment;
    private LocalPlaybackFragment localPlaybackFragment;
    private Contact contact;
    /**
     * When non-null, dispatchKeyEvent sends every key event here instead of through the normal
     * dispatch.
     */
    private FragmentKeyEventListener listener;
    /**
     * Handles the two actions registered in regFilter: one closes the screen if it is not already
     * finishing, the other reacts to a visitor deletion.
     */
    BroadcastReceiver br = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.prinodex.FINISH_PLAYBACKLIST")) {
                if (!PlayBackListActivity.this.isFinishing()) {
                    PlayBackListActivity.this.backAction();
                }
            } else if (intent.getAction().equals("com.prinodex.RET_DELETE_VISITOR")) {
                String deviceId = intent.getStringExtra("deviceID");
                // A deletion broadcast without a device id is ignored.
                if (TextUtils.isEmpty(deviceId)) {
                    return;
                }
                // Only a deletion for this screen's device, compared by real contact id, shows the
                // dialog.
                if (deviceId.equals(contact.getRealContactID())) {
                    showDeleteDialog();
                }
            }
        }
    };

    private void backAction() {
        RaltaraLogUtils.d(TAG, "backAction");
        finish();
    }

    /**
     * 判断是否已经添加
     */
    private boolean haveAddFragment(Class clazz) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment.getClass().getName().equals(clazz.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Must run after setContentView and after contact is read, because isShowCloud at the end
     * reads contact.
     */
    private void initView() {
        tvDownloadList = findViewById(R.id.tv_download_list);
        ivRedPointTop = findViewById(R.id.iv_download_red_point);
        ivRedPointBottom = findViewById(R.id.iv_download_point_bottom);
        playbackTitle = findViewById(R.id.playbackTitle);
        llPlaybackTab = findViewById(R.id.playback_tab_rl);
        v_status = findViewById(R.id.v_status);
        v_navigator = findViewById(R.id.v_navigator);
        tvDownloadList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cloud playback is paused only for the CloudPlayBackFragment type before leaving
                // for the download list, and the new-download red dot is cleared.
                Fragment playBackFragment = cloudPlayBackFragment;
                if (playBackFragment != null && playBackFragment instanceof CloudPlayBackFragment) {
                    ((CloudPlayBackFragment) playBackFragment).pausePlay();
                }
                Intent intent = new Intent(PlayBackListActivity.this, PlayBackDownloadListActivity.class);
                startActivity(intent);
                ivRedPointTop.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.back_btn).setOnClickListener(view -> {
            backAction();
        });
        // The tab title is hidden entirely when cloud playback is not allowed, leaving only the
        // local tab.
        playbackTitle.setVisible(isShowCloud());
        // 1 = cloud playback
        playbackTitle.setOnSelectListener((value) -> changeFragment(value == 1));
    }

    /**
     * Returns false for a null contact; otherwise all of the intent flag, the cloud-use check and
     * the share rule must hold. Example: a shared device (add type 2) with permission management
     * off gives false even when both flags are true.
     */
    private boolean isShowCloud() {
        if (contact == null) {
            return false;
        }
        RaltaraLogUtils.i(TAG, "isShowCloudPlayback:" + isShowCloudPlayback + ",isGUseCloudPlayback:" + VasGetInfoUtils.isGUseCloudPlayback(contact));
        return isShowCloudPlayback && VasGetInfoUtils.isGUseCloudPlayback(contact) && (contact.getAddType() != 2 || (contact.isStartPermissionManage() && contact.hasPermission(5)));  //如果是分享设备，需要授权，否则不显示云回看入口
    }

    /**
     * With a listener set, the listener's return value is ignored and false is returned without
     * calling super, so views and onKeyDown do not see the event.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (listener != null) {
            listener.onFragmentKeyEvent(event);
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Moves a red dot from the bottom position to the top icon. The bottom dot is shown and the
     * top one hidden first, and post waits for layout so getX and getY hold real positions.
     * Example: bottom at (100, 800) and top at (300, 40) translates by (200, -760) over 500 ms; at
     * the end the two visibilities swap back.
     */
    private void showDownloadAnim() {
        ivRedPointBottom.setVisibility(View.VISIBLE);
        ivRedPointTop.setVisibility(View.INVISIBLE);
        ivRedPointBottom.post(() -> {
            float startX = ivRedPointBottom.getX();
            float startY = ivRedPointBottom.getY();
            float endX = ivRedPointTop.getX();
            float endY = ivRedPointTop.getY();
            Animation animation = new TranslateAnimation(0, endX - startX, 0, endY - startY);
            animation.setDuration(500);
            animation.setFillBefore(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ivRedPointBottom.setVisibility(View.GONE);
                    ivRedPointTop.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            ivRedPointBottom.startAnimation(animation);
        });
    }

    /**
     * Confirming dismisses the dialog and calls pwdErrorClickListener, which onCreate sets to
     * close the screen; the click comes after onCreate has finished, so the listener is set by
     * then.
     */
    private void showUnUseDialog() {
        ConfirmDialog unUseDialog = new ConfirmDialog(this);
        unUseDialog.setTitle(getResources().getString(com.landalia.res_shared.R.string.share_device_invalid));
        unUseDialog.setGravity(Gravity.CENTER);
        unUseDialog.setTxButton(getResources().getString(com.landalia.res_shared.R.string.i_get_it));
        unUseDialog.setOnComfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (unUseDialog != null) {
                    unUseDialog.dismiss();
                }
                if (pwdErrorClickListener != null) {
                    pwdErrorClickListener.onConfirm();
                }
            }
        });
        unUseDialog.show();
    }

    @Override
    public int getActivityInfo_2() {
        return 32;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 14 closes the screen if storage permission is still not granted; request 20 is
        // handed to the update component only if it is registered.
        super.onActivityResult(requestCode, resultCode, data);
        if (14 == requestCode) {
            if (!PermissionUtils.checkStoragePermission(PlayBackListActivity.this)) {
                backAction();
            }
        } else if (20 == requestCode) {
            AppUpdateUtilsApi appUpdateUtilsApi = GwCompoMediator.getInstance().getCompoApi(AppUpdateUtilsApi.class);
            if (appUpdateUtilsApi != null) {
                appUpdateUtilsApi.onSettingPermissionResult(PlayBackListActivity.this);
            }
        }
    }

    /**
     * Back first undoes full-screen states: landscape is forced to portrait, and vertical full
     * screen is exited; only a plain portrait screen reaches the default handling.
     */
    @Override
    public void onBackPressed() {
        int orientation = getResources().getConfiguration().orientation;
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        } else {
            if (viewModel.isVerticalFullScreen()) {
                viewModel.exitVerticalFullScreen();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // System bars are shown only in portrait.
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        _ActivityKt.optSystemBar(this, !isLandscape, !isLandscape);
        PlayerLayoutTypeBean typeBean = viewModel.getPlayerLayoutTypeBean().getValue();
        List<CloudPlayerLayoutType> verticalTypes = Arrays.asList(CloudPlayerLayoutType.PORTRAIT_NORMAL, CloudPlayerLayoutType.PORTRAIT_FULL_SCREEN);
        if (isLandscape) {
            // On entering landscape, the current type is passed as the first bean argument only if
            // it is a portrait type, otherwise null, so the portrait state can be restored later.
            CloudPlayerLayoutType lastType = typeBean != null && verticalTypes.contains(typeBean.getCurrent()) ? typeBean.getCurrent() : null;
            viewModel.changePlayerLayoutType(new PlayerLayoutTypeBean(lastType, CloudPlayerLayoutType.LANDSCAPE_FULL_SCREEN));
        } else {
            // On returning to portrait, with no bean yet this falls back to PORTRAIT_NORMAL;
            // otherwise it uses the bean's last portrait type.
            CloudPlayerLayoutType lastType = typeBean == null ? CloudPlayerLayoutType.PORTRAIT_NORMAL : typeBean.getLastPortrait();
            viewModel.changePlayerLayoutType(new PlayerLayoutTypeBean(lastType, null));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        this.setContentView(R.layout.activity_vas_playback_list);
        isShowCloudPlayback = this.getIntent().getBooleanExtra("isShowCloudPlayback", false);
        directShowCloud = this.getIntent().getBooleanExtra("directShowCloud", false);
        contact = (Contact) this.getIntent().getSerializableExtra("contact");
        showWeb = this.getIntent().getBooleanExtra("showWebEntrance", false);
        connectType = getIntent().getIntExtra("connectType", 0);
        // Every later step dereferences contact, so a missing contact ends setup here.
        if (contact == null) {
            RaltaraLogUtils.i(TAG, "contact为空，请检查参数是否正确");
            backAction();
            return;
        }
        viewModel = new ViewModelProvider(this).get(PlayBackListVM.class);
        childVMManagerVM = new ViewModelProvider(this).get(ChildVMManagerVM.class);
        childVMManagerVM.register(viewModel, this);
        // Both full-screen types hide the tab bar and the status and navigator spacers;
        // PORTRAIT_NORMAL shows them again.
        viewModel.getPlayerLayoutType().observe(this, type -> {
            RaltaraLogUtils.i(TAG, "onLayoutTypeChange(" + type + ")");
            switch (type) {
                case LANDSCAPE_FULL_SCREEN:
                    llPlaybackTab.setVisibility(View.GONE);
                    v_status.setVisibility(View.GONE);
                    v_navigator.setVisibility(View.GONE);
                    break;
                case PORTRAIT_FULL_SCREEN:
                    llPlaybackTab.setVisibility(View.GONE);
                    v_status.setVisibility(View.GONE);
                    v_navigator.setVisibility(View.GONE);
                    break;
                case PORTRAIT_NORMAL:
                    llPlaybackTab.setVisibility(View.VISIBLE);
                    v_status.setVisibility(View.VISIBLE);
                    v_navigator.setVisibility(View.VISIBLE);
                    break;
            }
        });
        initView();
        // Read before the tab is chosen: 0 means cloud was last shown and 1 local, as written by
        // changeFragment.
        int lastType = PlayBackSPUtils.getInstance().getLastPlayBackType(contact.contactId);
        // A shared device whose password is "0" gets the invalid-share dialog, whose confirm
        // closes the screen.
        if (contact.getAddType() == 2 && "0".equals(contact.getPassword())) {
            showUnUseDialog();
        }
        regFilter();
        // The playback component is used without a null check, so it must be registered.
        IPlaybackCompoApi playbackMainCompoApi = GwCompoMediator.getInstance().getCompoApi(IPlaybackCompoApi.class);
        if (localPlaybackFragment == null) {
            localPlaybackFragment = (LocalPlaybackFragment) playbackMainCompoApi.getPlaybackFragment(contact.getRealContactID(), this);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After recreation the fragment manager restores the old fragments; removing those in the
        // container within this same transaction leaves only the freshly created ones.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored != null && restored.getId() == R.id.fl_container) {
                transaction.remove(restored);
            }
        }
        if (isShowCloud()) {
            // The download service is started only when cloud playback is allowed.
            startService(new Intent(this, PlaybackDownloadService.class));
            if (cloudPlayBackFragment == null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("put_contact", contact);
                if (contact.onLineState == 0 || directShowCloud || lastType == 0) {
                    bundle.putBoolean("iot_playback_type", true);
                }
                IDebugApi debugApi = GwCompoMediator.getInstance().getCompoApi(IDebugApi.class);
                String guideUrl = debugApi != null ? debugApi.getWebServerUrl().getNewUserVasGuideUrl() : null;
                // The web guide replaces the cloud fragment only when showWeb is set and the debug
                // component supplies a non-empty guide URL.
                if (showWeb && !TextUtils.isEmpty(guideUrl)) {
                    cloudPlayBackFragment = WebViewFragment.Companion.newInstance(guideUrl, contact.contactId,
                            null, null, "cloud_playback_new_comer", null, false, "", null);
                } else {
                    // The component-supplied fragment's callback runs the red-dot animation; the
                    // lambda returns null to satisfy its return type.
                    cloudPlayBackFragment = contact.gSupportSaasCloud ? playbackMainCompoApi.getCloudPlaybackFragment(contact.contactId, () -> {
                        showDownloadAnim();
                        return null;
                    }) : new CloudPlayBackFragment();
                }
                // Only CloudPlayBackFragment gets the red-dot listener and the contact here; other
                // fragment types are left as created.
                if (cloudPlayBackFragment instanceof CloudPlayBackFragment) {
                    ((CloudPlayBackFragment) cloudPlayBackFragment).setOnCloudPlaybackListener(() -> ivRedPointTop.setVisibility(View.VISIBLE));
                    ((CloudPlayBackFragment) cloudPlayBackFragment).setContact(contact);
                }
            }
            // Cloud is shown first when the device is offline (online state 0), directShowCloud is
            // set, or cloud was the last tab. Example: an online device with last type 1 and no
            // direct flag opens on local, mode 2.
            if (contact.onLineState == 0 || directShowCloud || lastType == 0) {
                playbackTitle.setSelectMode(1);
                tvDownloadList.setVisibility(View.VISIBLE);
                transaction.add(R.id.fl_container, cloudPlayBackFragment).show(cloudPlayBackFragment).commit();
            } else {
                tvDownloadList.setVisibility(View.INVISIBLE);
                playbackTitle.setSelectMode(2);
                transaction.add(R.id.fl_container, localPlaybackFragment).show(localPlaybackFragment).commit();
            }
        } else {
            tvDownloadList.setVisibility(View.INVISIBLE);
            playbackTitle.setSelectMode(2);
            transaction.add(R.id.fl_container, localPlaybackFragment).show(localPlaybackFragment).commit();
        }
        // Set last, after the invalid-share dialog may already be showing; its confirm only fires
        // later.
        this.setClickListener(new PwdErrorClickListener() {
            @Override
            public void onConfirm() {
                backAction();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegFilter) {
            isRegFilter = false;
        }
    }

    /**
     * Finishes as soon as the back key goes down and reports it consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            backAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (contact == null) {
            backAction();
        }
    }

    /**
     * Called by the playback component to jump to cloud; the title is set to mode 1 so it matches
     * the fragment shown.
     */
    @Override
    public void onToCloudPlayback() {
        playbackTitle.setSelectMode(1);
        changeFragment(true);
    }

    /**
     * Registers br for both actions with the application context and hands the activity lifecycle
     * to the helper.
     */
    public void regFilter() {
        isRegFilter = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.prinodex.FINISH_PLAYBACKLIST");
        filter.addAction("com.prinodex.RET_DELETE_VISITOR");
        RegisterReceiverUtils.INSTANCE.autoRegisterDestroyBroadcastReceiver(getApplicationContext(), br, filter, true, getLifecycle());
    }

    public void setClickListener(PwdErrorClickListener listener) {
        this.pwdErrorClickListener = listener;
    }

    public void setFragmentKeyEventListener(FragmentKeyEventListener l) {
        listener = l;
    }

    /**
     * Returns early while a previous dialog is still showing; confirming dismisses it and closes
     * the screen.
     */
    public void showDeleteDialog() {
        RaltaraLogUtils.i(TAG, "showDeleteDialog");
        if (deleteDialog != null && deleteDialog.isShowing()) {
            return;
        }
        deleteDialog = new ConfirmDialog(context);
        deleteDialog.setTitle(context.getResources().getString(com.landalia.res_shared.R.string.delete_by_owner));
        deleteDialog.setGravity(Gravity.CENTER);
        deleteDialog.setTxButton(context.getResources().getString(com.landalia.res_shared.R.string.i_get_it));
        deleteDialog.setOnComfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }
                backAction();
            }
        });
        deleteDialog.show();
    }

    /**
     * isCheck true shows cloud and false shows local. Cloud playback is paused before switching
     * away, and either fragment not yet in the container is added first so hide and show act on
     * attached fragments. The choice is stored per contact id for the next visit.
     */
    public void changeFragment(boolean isCheck) {
        if (!isCheck && cloudPlayBackFragment != null && cloudPlayBackFragment instanceof CloudPlayBackFragment) {
            ((CloudPlayBackFragment) cloudPlayBackFragment).pausePlay();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (cloudPlayBackFragment != null && !cloudPlayBackFragment.isAdded() && !haveAddFragment(CloudPlayBackFragment.class)) {
            transaction.add(R.id.fl_container, cloudPlayBackFragment);
        }
        if (localPlaybackFragment != null && !localPlaybackFragment.isAdded() && !haveAddFragment(LocalPlaybackFragment.class)) {
            transaction.add(R.id.fl_container, localPlaybackFragment);
        }
        if (isCheck) {
            tvDownloadList.setVisibility(View.VISIBLE);
            transaction.hide(localPlaybackFragment).show(cloudPlayBackFragment);
            if (contact != null) {
                PlayBackSPUtils.getInstance().setLastPlayBackType(contact.contactId, 0);
            }
        } else {
            RaltaraLogUtils.i(TAG, "changeFragment isCheck == false");
            tvDownloadList.setVisibility(View.INVISIBLE);
            transaction.hide(cloudPlayBackFragment).show(localPlaybackFragment);
            if (contact != null) {
                PlayBackSPUtils.getInstance().setLastPlayBackType(contact.contactId, 1);
            }
        }
        transaction.commit();
    }

    /**
     * Receives the confirm of the invalid-share dialog.
     */
    public interface PwdErrorClickListener {
        void onConfirm();
    }

    /**
     * Receives key events in place of normal dispatch while registered through
     * setFragmentKeyEventListener.
     */
    public interface FragmentKeyEventListener {
        boolean onFragmentKeyEvent(KeyEvent event);
    }
}
