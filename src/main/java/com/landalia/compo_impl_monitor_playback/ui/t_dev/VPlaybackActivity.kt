/*
 * Runs one device's playback screen, which holds an SD-card recording fragment and a cloud
 * fragment (native or web) in a single container. startPlaybackActivity packs the device id, web
 * flag, start time and optional card-first flag into the intent. initView reads them back, works
 * out whether cloud playback is allowed, picks the first fragment and wires the title tabs,
 * traffic toast, active-info lookup and layout observer. Both fragments are created lazily and
 * then toggled with show/hide, and the chosen tab is saved per device through PlayBackSPUtils. The
 * player layout type lives in the view model: orientation changes and back presses update it, and
 * its observer hides or shows the title, navigator and status views.
 */
package com.landalia.compo_impl_monitor_playback.ui.t_dev

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.api_backstage_task.INetworkCallback
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.api_operation.promotion.float_window.api.IFloatWindowApi
import com.landalia.api_operation.promotion.float_window.entity.LocalOperationData
import com.landalia.api_operation.promotion.float_window.listener.IFloatWindResultListener
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_api_account.api.sp.AccountRaltaraSPApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_impl_monitor_playback.R_2
import com.landalia.compo_impl_monitor_playback.databinding.ActivityVPlaybackBinding
import com.landalia.compo_impl_monitor_playback.mmkv.PlayBackSPUtils
import com.landalia.compo_impl_monitor_playback.ui.t_dev.cloud.VCloudPlaybackFragment
import com.landalia.compo_impl_monitor_playback.ui.t_dev.sdcard.VSdcardPlaybackFragment
import com.landalia.compo_impl_monitor_playback.ui.widget.PlaybackTitle
import com.landalia.compo_impl_monitor_playback.vm.PlayerLayoutTypeBean
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.global.constants.WebApiConstants
import com.landalia.impl_monitor.entity.ChildVMManagerVM
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.lib_base_architecture.view.ABaseMVCDBActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.view.GwToast
import com.landalia.widget_cloud_player.CloudPlayerLayoutType
import com.landalia.widget_common.immersive.optSystemBar
import com.landalia.widget_common.immersive.systemIconColor
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.api_plugin.inPrinodexApp

/**
 * Both fragments share fragment_container and are hidden or shown rather than replaced, so each
 * keeps its state once it has been created.
 */
class VPlaybackActivity : ABaseMVCDBActivity<ActivityVPlaybackBinding>() {

    /**
     * When true, the SD-card tab wins over the saved tab and over cloud availability, both at
     * first start and in onNewIntent.
     */
    private var cardFirst: Boolean = false

    companion object {
        private const val KEY_CARD_FIRST = "KEY_CARD_FIRST"
        private const val TAG = "VPlaybackActivity"
        private const val KEY_DEVICE_ID = "key_device_id"
        private const val KEY_SHOW_VAS_WEB = "key_show_vas_web"
        private const val KEY_START_PLAY_TIME = "key_start_play_time"
        /**
         * Values stored per device by PlayBackSPUtils; any other stored value, including none,
         * sends initSupportLocalSaveFragment to the default choice.
         */
        private const val LAST_PLAYBACK_TYPE_CLOUD = 1//云录像
        private const val LAST_PLAYBACK_TYPE_LOCAL = 2//本地录像

        /**
         * A null cardFirst writes no extra, so the receiver keeps its own default: false in
         * onParseParams, or the current value in onNewIntent. Android requires
         * FLAG_ACTIVITY_NEW_TASK when an Application context starts an activity, because there is
         * no activity task to join.
         */
        @JvmStatic
        fun startPlaybackActivity(
            context: Context, deviceId: String,
            showVasWeb: Boolean,
            startPlayTime: Long,
            cardFirst: Boolean? = null
        ) {
            val intent = Intent()
            intent.putExtra(KEY_DEVICE_ID, deviceId)
            intent.putExtra(KEY_SHOW_VAS_WEB, showVasWeb)
            intent.putExtra(KEY_START_PLAY_TIME, startPlayTime)
            cardFirst?.let {
                intent.putExtra(KEY_CARD_FIRST, it)
            }
            intent.setClass(context, VPlaybackActivity::class.java)
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Null until onParseParams runs; switchFragment and queryDevActiveInfo do nothing while it is
     * null.
     */
    private var mDeviceId: String? = null


    /**
     * Counts successful cloud download callbacks since the download page was last opened; it is
     * shown as the badge number when the fly-in animation ends.
     */
    private var downloadCount = 0

    private val managerChildVM: ChildVMManagerVM by viewModels()

    private val viewModel: VPlaybackActivityVM by viewModels()

    override fun getLayoutId(): Int {
        return R_2.layout.activity_v_playback;
    }

    /**
     * onParseParams must run first, because every later step reads the fields it fills; a missing
     * id or an unknown device finishes the screen before any fragment or listener is set up.
     */
    override fun initView() {
        onParseParams()
        managerChildVM.register(viewModel, this)
        val deviceId = mDeviceId
        if (deviceId == null) {
            finish()
            return
        }
        val device = DeviceUtils.getDeviceById(deviceId)
        if (device == null) {
            finish()
            return
        }

        // A missing AP-mode API counts as not AP mode, because only a returned true passes the
        // check.
        val isApMode = (GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)
            ?.isApMode() == true)
        // All three must hold. For example, with VAS support and cloud permission present but AP
        // mode on, the result is false, the cloud tab is hidden and every start path below lands
        // on the SD-card fragment.
        val supportCloudPlayback = (GwCompoMediator.getInstance().getCompoApi(
            IDevPayServerApi::class.java
        )?.devSupportVas(deviceId) == true) &&
                DevPermissionUtils.hasBuyCloudPermission(device) && !isApMode

        mViewBinding.playbackTitle.showCloudTab(supportCloudPlayback)
        if (supportCloudPlayback) {
            // The download service is started only when the cloud tab is offered, since downloads
            // come from cloud playback.
            GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)
                ?.startDownloadService(this)
        }
        initFragment(deviceId, supportCloudPlayback)

        // Tab switches go through switchFragment, which also saves the choice for this device.
        mViewBinding.playbackTitle.addSelectTabListener {
            when (it) {
                PlaybackTitle.Tab.SDCARD -> {//切换到本地录像
                    switchFragment(false)
                }

                PlaybackTitle.Tab.CLOUD -> {//切换到云录像
                    switchFragment(true)
                }

                PlaybackTitle.Tab.BACK -> {
                    finish()
                }

                PlaybackTitle.Tab.DOWNLOAD -> {
                    startDownload()
                }
            }
        }
        initNetChangedCallback()
        queryDevActiveInfo()
        // Every layout type the view model publishes, including those set in
        // onConfigurationChanged, is turned into view visibility by onLayoutTypeChange.
        viewModel.playerLayoutType.observe(this, ::onLayoutTypeChange)
    }

    /**
     * In landscape, back forces portrait instead of leaving, which in turn restores the portrait
     * layout through onConfigurationChanged. In vertical full screen it leaves full screen, and
     * only in normal portrait does it close the screen.
     */
    override fun onBackPressed() {
        if (Configuration.ORIENTATION_LANDSCAPE == resources.configuration.orientation) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else if (viewModel.isVerticalFullScreen()) {
            viewModel.exitVerticalFullScreen()
        } else
            super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        // The system bars are shown in portrait only.
        optSystemBar(!isLandscape, !isLandscape)

        val beanType = viewModel.getPlayerLayoutTypeBean().value
        val portraitList = listOf(
            CloudPlayerLayoutType.PORTRAIT_NORMAL,
            CloudPlayerLayoutType.PORTRAIT_FULL_SCREEN
        )
        if (isLandscape) {
            // Keeps the current type only if it is a portrait one; a current landscape type
            // becomes null, so a repeated landscape change never records landscape as the type to
            // return to.
            val type = beanType?.current?.let { type ->
                if (portraitList.contains(type)) {
                    type
                } else {
                    null
                }
            }
            viewModel.changePlayerLayoutType(
                PlayerLayoutTypeBean(
                    type,
                    CloudPlayerLayoutType.LANDSCAPE_FULL_SCREEN
                )
            )
        } else {
            // Returning to portrait restores the bean's lastPortrait, or PORTRAIT_NORMAL when none
            // was kept. For example, PORTRAIT_FULL_SCREEN before rotating brings back full screen,
            // not the normal layout.
            viewModel.changePlayerLayoutType(
                PlayerLayoutTypeBean(
                    current = beanType?.lastPortrait ?: CloudPlayerLayoutType.PORTRAIT_NORMAL
                )
            )
        }

    }

    /**
     * Extras missing from the new intent keep the current values, and mDeviceId is not re-read.
     * The fragment switches only when cardFirst is true; otherwise the new start time is only
     * stored.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.let {
            cardFirst = it.getBooleanExtra(KEY_CARD_FIRST, cardFirst)
            mStartPlayTime = it.getLongExtra(KEY_START_PLAY_TIME, mStartPlayTime)
            // If the local fragment does not exist yet, addAndShowLocalFragment reads the already
            // updated mStartPlayTime, so the new time still reaches it through newInstance.
            val customStartPlayTime = mStartPlayTime
            if (cardFirst) {
                switchFragment(false, customStartPlayTime)//切换到本地录像
                mViewBinding.playbackTitle.setSelectTab(PlaybackTitle.Tab.SDCARD)
            }
        }
    }

    /**
     * Each of the three layout types sets all of the title, navigator and status views, so the
     * result does not depend on which type came before.
     */
    private fun onLayoutTypeChange(type: CloudPlayerLayoutType) {
        RaltaraLogUtils.i(TAG, "onLayoutTypeChange($type)")
        when (type) {
            CloudPlayerLayoutType.LANDSCAPE_FULL_SCREEN -> {
                mViewBinding.playbackTitle.visibility = View.GONE
                mViewBinding.vNavigator.visibility = View.GONE
                mViewBinding.vStatus.visibility = View.GONE
                this.systemIconColor(false)
            }

            // The navigator stays visible here but turns black to match the full-screen player;
            // PORTRAIT_NORMAL sets it back to white.
            CloudPlayerLayoutType.PORTRAIT_FULL_SCREEN -> {
                mViewBinding.playbackTitle.visibility = View.GONE
                mViewBinding.vNavigator.visibility = View.VISIBLE
                mViewBinding.vNavigator.setBackgroundResource(com.landalia.res_shared.R_2.color.black_100)
                mViewBinding.vStatus.visibility = View.GONE
                this.systemIconColor(false)
            }

            CloudPlayerLayoutType.PORTRAIT_NORMAL -> {
                mViewBinding.playbackTitle.visibility = View.VISIBLE
                mViewBinding.vNavigator.visibility = View.VISIBLE
                mViewBinding.vNavigator.setBackgroundResource(com.landalia.res_shared.R_2.color.white_100)
                mViewBinding.vStatus.visibility = View.VISIBLE
                this.systemIconColor(true)
            }
        }
    }

    /**
     * Each is null until first added; after that switchFragment only shows or hides it, so this
     * class creates at most one of each.
     */
    private var localFragment: Fragment? = null
    private var cloudFragment: Fragment? = null

    /**
     * initFragment runs before addSelectTabListener in initView, so these tab selections do not
     * pass through switchFragment or save a choice.
     */
    private fun initCloudFragment(deviceId: String) {
        addAndShowCloudFragment(deviceId)
        mViewBinding.playbackTitle.setSelectTab(PlaybackTitle.Tab.CLOUD)
    }

    private fun initLocalFragment(deviceId: String) {
        addAndShowLocalFragment(deviceId)
        mViewBinding.playbackTitle.setSelectTab(PlaybackTitle.Tab.SDCARD)
    }

    /**
     * Reads mStartPlayTime, so it has to run after onParseParams. commitAllowingStateLoss lets the
     * add go through even after state has been saved.
     */
    private fun addAndShowLocalFragment(deviceId: String) {
        localFragment = VSdcardPlaybackFragment.newInstance(deviceId, mStartPlayTime)
        supportFragmentManager
            .beginTransaction()
            .add(R_2.id.fragment_container, localFragment!!)
            .show(localFragment!!)
            .runOnCommit {
            }.commitAllowingStateLoss()
    }

    /**
     * A true mShowVasWeb asks IWebViewApi for a web fragment. If that API is missing or returns
     * null, the elvis falls back to the native cloud fragment. Each native instance reports a
     * finished download by raising downloadCount and starting the fly-in animation.
     */
    private fun addAndShowCloudFragment(deviceId: String) {
        cloudFragment = if (mShowVasWeb) {
            GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)?.run {
                initWebFragment(
                    WebApiConstants.getPlaybackNewComerUrl(),
                    deviceId,
                    null,
                    null,
                    "cloud_playback_new_comer",
                    null,
                    false,
                    ""
                )
            }
        } else {
            VCloudPlaybackFragment.newInstance(
                deviceId,
                mStartPlayTime,
                successCallback = {
                    downloadCount++
                    showDownloadAnim()
                }
            )
        } ?: VCloudPlaybackFragment.newInstance(deviceId, mStartPlayTime, successCallback = {
            downloadCount++
            showDownloadAnim()
        })

        supportFragmentManager
            .beginTransaction()
            .add(R_2.id.fragment_container, cloudFragment!!)
            .show(cloudFragment!!)
            .runOnCommit {
            }.commitAllowingStateLoss()
    }

    /**
     * Stays false unless the plugin check in onParseParams passes and the intent asks for it.
     */
    private var mShowVasWeb = false

    /**
     * 0 when the intent has no start time; it is passed to every fragment created later and can be
     * replaced by onNewIntent.
     */
    private var mStartPlayTime: Long = 0L

    private fun onParseParams() {
        mDeviceId = intent.getStringExtra(KEY_DEVICE_ID)

        // The value-added web page is only honoured inside the Prinodex app. Everywhere else
        // mShowVasWeb stays false.
        if (GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java).inPrinodexApp()) {
            mShowVasWeb = intent.getBooleanExtra(KEY_SHOW_VAS_WEB, false)
        }
        // A missing card-first extra means false here, so the saved tab or cloud status decides
        // the first fragment.
        mStartPlayTime = intent.getLongExtra(KEY_START_PLAY_TIME, 0L)
        cardFirst = intent.getBooleanExtra(KEY_CARD_FIRST, false)
        RaltaraLogUtils.i(
            TAG,
            "onParseParams:mDeviceId=$mDeviceId,mShowVasWeb=${mShowVasWeb},mStartPlayTime=${mStartPlayTime}"
        )
        // Passes the id, possibly null, to the view model before initView checks it.
        viewModel.deviceId = mDeviceId
    }

    /**
     * @param supportCloudPlayback 是否支持云录像功能（设备支持增值服务、有购买云服务权限且非AP模式时为true）
     */
    private fun initFragment(deviceId: String, supportCloudPlayback: Boolean) {
        // Missing APIs count as NOT_ACTIVATED and SD status 0. Only ACTIVATED together with status
        // 1 takes the saved-tab route. For example, ACTIVATED with status 0 goes to
        // initDefaultFragment, which shows cloud when supportCloudPlayback is true.
        val devPayServerApi =
            GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
        val vasServerStatus = devPayServerApi?.devVasServerStatus(deviceId) ?: IDevPayServerApi.ServerType.NOT_ACTIVATED
        val devModelInfoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
        val sdCardStatus = devModelInfoApi?.getSDCardStatus(deviceId) ?: 0
        val cloudServiceActive = IDevPayServerApi.ServerType.ACTIVATED == vasServerStatus
        val supportLocalSave = cloudServiceActive && 1 == sdCardStatus
        if (cardFirst) {
            initLocalFragment(deviceId)
        } else if (supportLocalSave) {
            //同时支持云存储和本地存储
            initSupportLocalSaveFragment(
                deviceId,
                supportCloudPlayback,
                vasServerStatus,
                sdCardStatus
            )
        } else {
            initDefaultFragment(deviceId, supportCloudPlayback, vasServerStatus, sdCardStatus)
        }

    }

    /**
     * A saved cloud choice is honoured only while cloud playback is still supported, and otherwise
     * falls back to local. A saved local choice always opens local, and no saved value uses the
     * default rules.
     */
    private fun initSupportLocalSaveFragment(
        deviceId: String,
        supportCloudPlayback: Boolean,
        vasServerStatus: IDevPayServerApi.ServerType,
        sdCardStatus: Int
    ) {
        val lastPlayBackType = PlayBackSPUtils.getInstance().getLastPlayBackType(deviceId)
        when (lastPlayBackType) {
            LAST_PLAYBACK_TYPE_CLOUD -> {//优先上次选择的
                if (supportCloudPlayback) {
                    initCloudFragment(deviceId)
                } else {
                    initLocalFragment(deviceId)
                }
            }

            LAST_PLAYBACK_TYPE_LOCAL -> {
                initLocalFragment(deviceId)
            }

            else -> {
                initDefaultFragment(deviceId, supportCloudPlayback, vasServerStatus, sdCardStatus)
            }
        }
    }

    /**
     * AP模式下展示本地录像；支持云录像且增值服务已激活时展示云录像，否则展示本地录像
     */
    private fun initDefaultFragment(
        deviceId: String,
        supportCloudPlayback: Boolean,
        vasServerStatus: IDevPayServerApi.ServerType,
        sdCardStatus: Int
    ) {
        // AP mode is queried again, although supportCloudPlayback is already false in AP mode, so
        // both checks lead to the local fragment there. For example, outside AP mode with cloud
        // supported but NOT_ACTIVATED, the local fragment is shown.
        val isApMode =
            GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode() == true
        if (isApMode) {//apMode下不展示云录像
            initLocalFragment(deviceId)
        } else if (supportCloudPlayback) {
            //有服务，展示云录像
            if (IDevPayServerApi.ServerType.ACTIVATED == vasServerStatus) {
                initCloudFragment(deviceId)
            } else {
                //没服务，展示本地录像
                initLocalFragment(deviceId)
            }
        } else {
            initLocalFragment(deviceId)
        }
    }

    /**
     * 使用移动网络toast提示
     */
    private fun initNetChangedCallback() {
        // The traffic toast is limited by a per-day flag stored in AccountRaltaraSPApi; if it was
        // already shown today, nothing is checked or registered.
        val haveShow = GwCompoMediator.getInstance()
            .getCompoApi(AccountRaltaraSPApi::class.java)?.getTodayHaveShowUsingTrafficView() == true
        if (haveShow) {
            RaltaraLogUtils.i(TAG, "today have show traffic toast")
            return
        }
        val connectivityManager =
            AppEnv.APP.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activityNetType = connectivityManager.activeNetworkInfo
        // All four conditions must hold: a connected, available mobile network shows the toast now
        // and records the time, so it does not repeat today.
        if (activityNetType != null && activityNetType.type == ConnectivityManager.TYPE_MOBILE && activityNetType.isConnected && activityNetType.isAvailable) {
            GwToast.showLong(com.landalia.res_shared.R_2.string.data_traffic_tips)
            GwCompoMediator.getInstance()
                .getCompoApi(AccountRaltaraSPApi::class.java)
                ?.saveShowUsingTrafficViewTime(System.currentTimeMillis())
        } else {
            // Without mobile data now, a callback waits for a later change and checks the daily
            // flag again on each one, so at most one toast follows a saved flag.
            GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
                ?.addNetChangeCallback(object :
                    INetworkCallback {
                    override fun onConnectChange(type: Int) {
                        val notShowTraffic = GwCompoMediator.getInstance()
                            .getCompoApi(AccountRaltaraSPApi::class.java)
                            ?.getTodayHaveShowUsingTrafficView() == false
                        if (type == ConnectivityManager.TYPE_MOBILE && notShowTraffic) {
                            GwToast.showLong(com.landalia.res_shared.R_2.string.data_traffic_tips)
                            GwCompoMediator.getInstance().getCompoApi(AccountRaltaraSPApi::class.java)
                                ?.saveShowUsingTrafficViewTime(System.currentTimeMillis())
                        }
                    }

                    override fun onAvailable() {
                    }

                    override fun onDisconnect() {
                    }
                })
        }
    }


    /**
     * The counter is reset before the download page opens, so the next badge counts only downloads
     * that finish after this visit.
     */
    private fun startDownload() {
        downloadCount = 0
        GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)
            ?.startDownloadActivity()
    }

    /**
     * The dot is made visible and then measured inside post, after layout, so getLocationOnScreen
     * returns real coordinates and not zeros.
     */
    private fun showDownloadAnim() {
        mViewBinding.ivDownloadPointBottom.visibility = View.VISIBLE

        mViewBinding.ivDownloadPointBottom.post {
            val startLocation = IntArray(2)
            mViewBinding.ivDownloadPointBottom.getLocationOnScreen(startLocation)
            val startX = startLocation[0]
            val startY = startLocation[1]

            // The target is 15dp in from the right screen edge, at the title's point height. For
            // example, a dot at (300, 1500) on a 1080px screen at density 3, with point Y 120,
            // gives deltas of 735 and -1380.
            val endX = (DensityUtil.getScreenWidth(AppEnv.APP) - DensityUtil.dip2px(AppEnv.APP, 15)).toFloat()
            val endLocation = mViewBinding.playbackTitle.getPointLocation()
            val endY = endLocation[1]

            val animSet: Animation =
                TranslateAnimation(0f, endX - startX, 0f, (endY - startY).toFloat())
            animSet.duration = 500
            animSet.fillBefore = true
            animSet.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                // The badge is updated only when the animation ends, showing the count at that
                // moment, so downloads that finish during the flight are included.
                override fun onAnimationEnd(animation: Animation) {
                    mViewBinding.ivDownloadPointBottom.visibility = View.GONE
                    mViewBinding.playbackTitle.showDownloadPoint(true, downloadCount)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            mViewBinding.ivDownloadPointBottom.startAnimation(animSet)
        }
    }

    /**
     * Looks up the "listIcon" entry for this device. The result goes only to fragments that are in
     * the manager and implement OnDevActiveListener when it arrives.
     */
    private fun queryDevActiveInfo() {
        mDeviceId?.let {
            val floatWindApi =
                GwCompoMediator.getInstance().getCompoApi(IFloatWindowApi::class.java)
            floatWindApi?.getFloatWindById(it, "listIcon", object : IFloatWindResultListener {
                override fun onFloatWind(localOperationData: LocalOperationData) {
                    supportFragmentManager.fragments.forEach { fragment ->
                        if (fragment is OnDevActiveListener) {
                            fragment.onDevActive(localOperationData)
                        }
                    }
                }

            })
        }
    }

    /**
     * 云录像fragment和本地录像fragment切换
     * @param showCloudFragment 是否切换到展示云录像
     */
    private fun switchFragment(showCloudFragment: Boolean, withStartTime: Long? = null) {
        // The choice is saved before any transaction, so the next start on a device with saved-tab
        // support reopens this tab. The target is shown or added first, and the other fragment is
        // hidden in a separate transaction.
        mDeviceId?.let {
            PlayBackSPUtils.getInstance().setLastPlayBackType(
                it,
                if (showCloudFragment) LAST_PLAYBACK_TYPE_CLOUD else LAST_PLAYBACK_TYPE_LOCAL
            )
            if (showCloudFragment) {
                if (cloudFragment != null) {
                    supportFragmentManager
                        .beginTransaction()
                        .show(cloudFragment!!)
                        .runOnCommit {
                        }.commitAllowingStateLoss()
                } else {
                    addAndShowCloudFragment(it)
                }
                if (localFragment != null) {
                    supportFragmentManager
                        .beginTransaction()
                        .hide(localFragment!!)
                        .commitAllowingStateLoss()
                }
            } else {
                if (localFragment != null) {
                    supportFragmentManager
                        .beginTransaction()
                        .show(localFragment!!)
                        .runOnCommit {
                            // Seeking runs in runOnCommit, after the show has been committed.
                            // withStartTime applies only to an existing local fragment; a new one
                            // is created with mStartPlayTime instead.
                            if (localFragment is VSdcardPlaybackFragment && withStartTime != null) {
                                (localFragment as VSdcardPlaybackFragment).playCustomTime(withStartTime)//卡录像页，跳转到指定时间播放
                            }
                        }.commitAllowingStateLoss()
                } else {
                    addAndShowLocalFragment(it)
                }
                if (cloudFragment != null) {
                    supportFragmentManager
                        .beginTransaction()
                        .hide(cloudFragment!!)
                        .commitAllowingStateLoss()
                }
            }
        }
    }
}
