/*
 * Renders one device card in the device list and forwards its clicks. onViewBind stores the
 * entity, listener and position, then sizes the defence and playback columns and loads the
 * thumbnail. IoT devices then take the binderTDevUI path and all others take binderGDevUI, with
 * showGVisitorUI first for addType 2. After that it lays out the function bar, registers click
 * handlers and shows or hides a free-service countdown panel. Each branch sets only the views it
 * cares about, so onResetUI puts every view back to its default look. Two companion fields hold
 * one title measurement that all holders share.
 */
package com.landalia.impl_dev_list.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.api_backstage_task.entity.UpdateDev
import com.landalia.api_monitor.api.ISnapRecordDownloadUtilsApi
import com.landalia.api_operation.promotion.float_window.api.IFloatWindowApi
import com.landalia.api_operation.promotion.float_window.entity.ListIconBean
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.context.GwContextUtils
import com.landalia.base_utils.local.LanguageUtils
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.base_utils.ui.TextViewUtils
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.contact.Contact
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.impl_dev_list.R as DevListR
import com.landalia.impl_dev_list.entity.DevListEntity
import com.landalia.impl_dev_list.kits.DevListCenterShowType
import com.landalia.impl_dev_list.kits.DevSupportFunctionKits
import com.landalia.impl_dev_list.kits.devListCenterShowType
import com.landalia.impl_dev_list.kits.hasCameraOn
import com.landalia.impl_dev_list.kits.supportAutoOffline
import com.landalia.impl_dev_list.kits.supportTurnOnOff
import com.landalia.impl_dev_list.protocol.IDevListItemClickListener
import com.landalia.impl_dev_list.ui.widget.DevListHeaderView
import com.landalia.impl_dev_list.ui.widget.DeviceFunctionView
import com.landalia.impl_dev_list.ui.widget.FishEyeModeView
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_saas.utils.IoTDeviceUtils
import com.landalia.res_shared.R
import com.landalia.widget_common.ktx.setSingleClickListener
import com.fenrano.api_msg_center.notice.INoticeMgrApi
import java.io.File
import java.util.LinkedHashMap

/**
 * Holder for a single device card. mContentView and findViewById are not declared here; every view
 * field below is looked up through them once, when the holder is built.
 */
class DevRCViewHolder(itemView: View) : ADevListRCViewHolder(itemView) {
    companion object {
        private const val TAG = "DevRCViewHolder"

        /**
         * Permission ids passed to hasOnePermission in showGVisitorUI, which shows the function
         * bar if the device grants either one. Id 5 alone also gates playback there, and id 6
         * gates the defence column in binderGDevUI and initGDefenceUI.
         */
        private val vPermission = intArrayOf(5, 6)

        /**
         * Exclusive upper bound of the one-bar 4G range in setTWifiSignal. A signal of 0 to 24
         * gets the single1 image and 25 moves to single2.
         */
        private const val V_4G_SIGNAL_ONE = 25
        /**
         * Equals the upper end of the one-bar Wi-Fi range, which setTWifiSignal writes as the
         * literal range 0..33.
         */
        private const val V_WIFI_SIGNAL_ONE = 33

        //只需要测量一次
        private var sHasMeasureLayoutForFreeService = false

        //FeeServiceReceive 标题行数
        private var sFreeServiceTitleLines = 1
    }

    /**
     * Taken from the inflated content view. It is used for strings, the screen width, dp
     * conversion and the language check in init.
     */
    private val mContext: Context = mContentView.context
    /**
     * Null until the first bind. Every bind and click path reads it through ?. so nothing is drawn
     * or sent when it or its devInfo is null.
     */
    private var mDevListEntity: DevListEntity? = null

    /**
     * Replaced on every bind. The click lambdas read this field when the click happens, so the
     * listener from the latest bind gets the event.
     */
    private var mClickListener: IDevListItemClickListener? = null
    /**
     * Stays -1 until onViewBind runs; it is only handed to onProfileClick.
     */
    private var mCurrentPosition = -1

    //==================================ID========================================
    private val mHeaderView = findViewById<DevListHeaderView>(DevListR.id.user_icon)
    private val mTvName = findViewById<TextView>(DevListR.id.tv_name)
    private val mLlPlayback = findViewById<LinearLayout>(DevListR.id.ll_playback)
    /**
     * Not private: the holder itself is passed to onDefenceClick, so code outside this class can
     * reach these four defence views.
     */
    val mIvDefenceState = findViewById<ImageView>(DevListR.id.iv_defence_state)
    val mTvDefenceState = findViewById<TextView>(DevListR.id.tx_defence_state)
    val mLlDefenceState = findViewById<LinearLayout>(DevListR.id.ll_defence_state)
    val mPgDefence = findViewById<ProgressBar>(DevListR.id.progress_defence)
    private val mIvUpdate = findViewById<ImageView>(DevListR.id.iv_update)
    private val mProfileView = findViewById<FishEyeModeView>(DevListR.id.fmv_main)
    private val mRlMode = findViewById<RelativeLayout>(DevListR.id.r_mode)
    /**
     * The view is reset once at construction. onResetUI resets it again before each reuse.
     */
    private val deviceControlView = findViewById<DeviceFunctionView>(DevListR.id.device_function_view).apply {
        resetUIToDefault()
    }
    private val mIvGarageLight = findViewById<ImageView>(DevListR.id.iv_garage_light)
    private val mIvFromShare = findViewById<ImageView>(DevListR.id.iv_from_share)
    private val mIvSignal = findViewById<ImageView>(DevListR.id.signal_iv)
    private val mIvWeakPw = findViewById<ImageView>(DevListR.id.iv_weak_password)
    private val mIvShare = findViewById<ImageView>(DevListR.id.iv_dev_share)
    private val mIvSetting = findViewById<ImageView>(DevListR.id.iv_dev_setting)
    private val mIvPlay = findViewById<ImageView>(DevListR.id.play_iv)
    private val mLlOffline = findViewById<LinearLayout>(DevListR.id.offline_ll)
    private val mIvShadow = findViewById<ImageView>(DevListR.id.shadow_iv)
    private val mTvHelp = findViewById<TextView>(DevListR.id.help_tv)
    private val mTvOffline = findViewById<TextView>(DevListR.id.tv_offline)
    private val mTvOfflineTime = findViewById<AppCompatTextView>(DevListR.id.tv_offline_time)
    private val mTvPlayback = findViewById<TextView>(DevListR.id.tv_playback)

    //免费领取布局
    private val mClFreeServiceReceive = findViewById<ConstraintLayout>(DevListR.id.cl_free_service_receive)

    /**
     * Button inside the free-service panel. Its click sends the whole DevListEntity, read at click
     * time, to onFreeServiceGetBtClicked.
     */
    private val mTvFreeReceive = findViewById<TextView>(DevListR.id.tv_free_receive)
    /**
     * Title of the free-service panel. Its line count after one measure pass decides the panel
     * height for every holder.
     */
    private val mTvFreeReceiveTip = findViewById<TextView>(DevListR.id.tv_free_receive_tip)
    /**
     * Countdown fields. Days are shown unpadded, while hours, minutes and seconds are zero-padded
     * to two digits in onViewBind.
     */
    private val mTvRemainDaysTip = findViewById<TextView>(DevListR.id.tv_remain_days_tip)
    private val mTvRemainHourTip = findViewById<TextView>(DevListR.id.tv_remain_hour_tip)
    private val mTvRemainMinTip = findViewById<TextView>(DevListR.id.tv_remain_min_tip)
    private val mTvRemainSecTip = findViewById<TextView>(DevListR.id.tv_remain_sec_tip)

    //===================================ID End===================================
    init {
        // Fixes the help button at 36dp tall, whatever the layout file says.
        val lp = mTvHelp.layoutParams
        lp.height = DensityUtil.dip2px_2(AppEnv.APP, 36f)
        mTvHelp.layoutParams = lp

        // For languages other than Chinese or English, both column labels are pinned to the top
        // centre and given a fixed 31dp height. The language is read once, when the holder is
        // built.
        if (!LanguageUtils.isZhOrEn(mContext)) {
            val lp2 = mTvDefenceState.layoutParams
            val lp3 = mTvPlayback.layoutParams
            mTvDefenceState.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            mTvPlayback.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            lp2.height = DensityUtil.dip2px_2(AppEnv.APP, 31f)
            lp3.height = DensityUtil.dip2px_2(AppEnv.APP, 31f)
            mTvDefenceState.layoutParams = lp2
            mTvPlayback.layoutParams = lp3
        }
    }


    /**
     * Registers every click handler again on each bind, capturing that bind's devInfo. Each view
     * keeps one click listener, so a recycled card stops acting on its previous device. If devInfo
     * is null, nothing is registered.
     */
    private fun addViewClickListener() {
        mDevListEntity?.devInfo?.let { devInfo ->
            mIvWeakPw.setOnClickListener {
                mClickListener?.onSetDevWeakPw(devInfo)
            }
            // Acts only when contactType is not 0, or when contactId parsed as an Int is at most
            // 0x0100 (256). For example, contactType 0 with contactId "300" does nothing. It also
            // needs isUnSetDevPw to return exactly false, so a null listener does nothing.
            mIvUpdate.setOnClickListener { v ->
                if (devInfo.contactType != 0 || devInfo.contactId.toInt() <= 0x0100) {
                    if (mClickListener?.isUnSetDevPw(devInfo) == false) {
                        mClickListener?.onSetDevPw(devInfo)
                    }
                }

            }
            // `== false` also rejects a null result, so without a listener the profile click is
            // ignored.
            mProfileView.setOnClickListener {
                if (mClickListener?.isUnSetDevPw(devInfo) == false) {
                    //如果未设置密码，禁止操作后面的列表状态数据
                    mClickListener?.onProfileClick(devInfo, mCurrentPosition)
                }
            }
            // Uses the widget library's setSingleClickListener helper instead of the plain
            // setOnClickListener used by the other views.
            mHeaderView.setSingleClickListener {
                mClickListener?.onHeaderViewClick(devInfo)
            }
            mIvSetting.setOnClickListener { v ->
                RaltaraLogUtils.i(TAG, "setting click")
                mClickListener?.onToNordaRel(v, devInfo)
            }

            mIvShare.setOnClickListener { v ->
                RaltaraLogUtils.i(TAG, "share click")
                mClickListener?.onToShare(v, devInfo)
            }
            // Each item of the function view must carry an Int tag, or this cast throws
            // ClassCastException. onDevControlViewClick maps tags 1 to 9 to actions.
            deviceControlView.setOnItemControlClickListener { v ->
                onDevControlViewClick(v.tag as Int)
            }

            // `this` here is the holder, not the clicked view, because neither the let lambda nor
            // the click lambda has a receiver.
            mLlDefenceState.setOnClickListener {
                mClickListener?.onDefenceClick(this, devInfo)
            }

            mLlPlayback.setOnClickListener {
                mClickListener?.onGoToPlayback(devInfo)
            }
            // The offline text reacts only under the same condition for which initGOfflineUI
            // builds the underlined link text: isRaltara4g with no surplus flow left.
            mTvOffline.setOnClickListener {
                if (devInfo.isRaltara4g && devInfo.surplusFlow <= 0) {
                    mClickListener?.onCloudStorageClick(devInfo)
                }
            }
            // Reads mDevListEntity at click time instead of the captured devInfo, because the
            // listener needs the whole entity.
            mTvFreeReceive.setOnClickListener {
                mDevListEntity?.let {
                    mClickListener?.onFreeServiceGetBtClicked(it)
                }
            }

            // The help button asks to turn the camera on only in the camera-off state, and only
            // for the master. That test matches the camera-off branch in getCenterImageRes. Every
            // other state, including upgrade and top-up text, opens the offline details.
            mTvHelp.setOnClickListener {
                //主人且相机已关闭时开启相机，否则查看离线说明
                if (DevPermissionUtils.isMaster(devInfo) && devInfo.onLineState == 1
                    && devInfo.supportTurnOnOff
                    && devInfo.supportAutoOffline
                    && !devInfo.hasCameraOn
                ) {
                    mClickListener?.onClickCameraOn(devInfo)
                } else {
                    mClickListener?.onOfflineDetails(devInfo)
                }
            }

        }


    }

    /**
     * Builds the card for devices that are not IoT. The steps run in order: profile view, signal,
     * playback or visitor UI, online or offline layout, weak password, then an override of the
     * defence column, the garage or doorbell icon, and last an overlay for expired 4G service.
     * Later steps overwrite earlier ones. For example, initGDefenceUI may show mLlDefenceState,
     * and the assignment below then decides its final visibility.
     */
    private fun binderGDevUI() {
        mDevListEntity?.devInfo?.let { devInfo ->
            val contactType = devInfo.contactType
            // Smart-home contacts show the profile view and mode row. Others hide both, overriding
            // the VISIBLE default that onResetUI gives mRlMode.
            if (devInfo.isSmartHomeContatct) {
                showProfileView()
            } else {
                mProfileView.visibility = View.GONE
                mRlMode.visibility = View.GONE
            }

            initGNetSignal()
            // addType 2 goes through showGVisitorUI. onViewBind already called it just before
            // binderGDevUI, and a second call gives the same result because it reads only devInfo.
            if (2 != devInfo.addType) {
                mLlPlayback.visibility = View.VISIBLE
            } else {
                showGVisitorUI()
            }
            // Online state 1 clears the offline overlay and restores the play icon before drawing
            // the defence state.
            if (devInfo.onLineState == 1) {
                mIvShadow.visibility = View.GONE
                mIvPlay.setImageResource(R.drawable.item_play)
                mLlOffline.visibility = View.GONE
                initGDefenceUI()

                //查询门铃绑定报警器id
                if (devInfo.contactType == 5 && !devInfo.isVisitor) {
                    mClickListener?.queryDoorbellBindAlarmId(devInfo)
                }
                //鱼眼设备
                if (devInfo.isPanorama && !devInfo.isVisitor) {
                    mClickListener?.obtainFishEyeInfo(devInfo)
                }
            } else {
                initGOfflineUI()
            }

            initWeakPwUI()
            // Final defence column visibility. Devices with addType 0 or 1 qualify, and so do
            // addType 2 devices with permission management on and permission 6. In every case the
            // device must also be online and not a smart-home contact. For example, addType 2 with
            // permission management off ends GONE even when initGDefenceUI made it VISIBLE.
            mLlDefenceState.visibility =
                if (devInfo.addType == 0 ||
                    devInfo.addType == 1 ||
                    ((devInfo.addType == 2) && (devInfo.isStartPermissionManage && devInfo.hasPermission(
                        6
                    )))
                ) {
                    //only onLineState == ONLINE
                    if (1 == devInfo.onLineState && !devInfo.isSmartHomeContatct) View.VISIBLE else View.GONE
                } else {
                    View.GONE
                }

            // Function 8 or contactType 5 shows the small icon. Type 5 gets the doorbell tip
            // image, and anything else gets the garage light image.
            if (devInfo.isSupportFunction(8) || contactType == 5) {
                mIvGarageLight.visibility = View.VISIBLE
                if (contactType == 5) {
                    mIvGarageLight.setImageResource(R.drawable.icon_doorbell_tip)
                } else {
                    mIvGarageLight.setImageResource(R.drawable.icon_garage_light)
                }
            } else {
                mIvGarageLight.visibility = View.GONE
            }
            // isSupport4G and isSupport4g are two different properties, and both must be true.
            // fourGExpireTime is multiplied by 1000 to compare with milliseconds. For example,
            // 1,000 becomes 1,000,000 ms, long past, so an online device still gets the top-up
            // overlay and loses its play icon.
            if (devInfo.isSupport4G) {
                if (devInfo.isSupport4g && devInfo.get4GMode() == 1 &&
                    devInfo.onLineState == 1 &&
                    devInfo.fourGExpireTime * 1000 < System.currentTimeMillis()
                ) {
                    mTvOffline.text =
                        AppEnv.APP.getString(R.string.AA2234)
                    mTvHelp.text = AppEnv.APP.getString(R.string.AA2210)
                    mTvHelp.setBackgroundResource(R.drawable.shape_blue_bg)
                    mLlOffline.visibility = View.VISIBLE
                    mTvOffline.visibility = View.VISIBLE
                    mTvHelp.visibility = View.VISIBLE
                    mIvShadow.visibility = View.VISIBLE
                    mIvPlay.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Builds the card for IoT devices. setTDevCenterUI draws the centre area from
     * devListCenterShowType. Then the defence column turns into an alert toggle icon, and a signal
     * icon comes from the connect type that IDevModelInfoApi reports.
     */
    private fun binderTDevUI() {
        mDevListEntity?.devInfo?.let { devInfo ->
            mLlDefenceState.visibility = if (devInfo.addType == 1) View.VISIBLE else View.GONE
            mIvDefenceState.visibility = if (devInfo.onLineState == 1) View.VISIBLE else View.INVISIBLE
            mTvDefenceState.visibility = if (devInfo.onLineState == 1) View.VISIBLE else View.INVISIBLE
            mPgDefence.visibility = if (devInfo.onLineState == 1) View.VISIBLE else View.GONE
            // Runs before the defence block below, which therefore has the final say over the
            // defence views.
            setTDevCenterUI(devInfo)

            //报警已开启且推送间隔小于0时显示开启图标
            val alertOpen = (GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.isAlertOpen(devInfo.contactId) == true
                    && (GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.getPushIntervalTime(devInfo.contactId) ?: 0) < 0)

            // These lines decide the final visibility of the three defence views. The values set
            // just above only hold for views this block does not touch.
            if (devInfo.onLineState == 1) {
                mLlDefenceState.visibility = View.VISIBLE
                mTvDefenceState.visibility = View.VISIBLE
                mIvDefenceState.visibility = View.VISIBLE
                mIvDefenceState.setImageResource(
                    if (alertOpen) R.drawable.iot_alert_open else R.drawable.iot_alert_close
                )
                mTvDefenceState.setText(R.string.AA2014)
            } else {
                mLlDefenceState.visibility = View.GONE
                mTvDefenceState.visibility = View.GONE
                mIvDefenceState.visibility = View.GONE
            }

            // The signal icon appears only when the device is online with addType 1. Connect type
            // 2 draws Wi-Fi bars, 3 draws 4G bars and 1 draws a wired icon. Any other value, or a
            // missing API, hides the icon.
            if (devInfo.onLineState == 1 && devInfo.addType == 1) {
                mIvSignal.visibility = View.VISIBLE
                when (GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.getDevConnectType(devInfo.contactId)) {
                    2 -> setTWifiSignal(devInfo.contactId, false)
                    3 -> setTWifiSignal(devInfo.contactId, true)
                    1 -> mIvSignal.setImageResource(R.drawable.net_line)
                    else -> mIvSignal.visibility = View.GONE
                }
            } else {
                mIvSignal.visibility = View.GONE
            }
            // The defence progress bar always ends hidden on this path.
            mPgDefence.visibility = View.GONE
            // Playback visibility here comes only from DevPermissionUtils, not from addType as on
            // the other path.
            mLlPlayback.visibility = if (DevPermissionUtils.hasPlaybackPermission(devInfo)) View.VISIBLE else View.GONE
        }
    }

    @Suppress("BooleanMethodIsAlwaysInverted")
    private fun devUpdating(deviceId: String): Boolean {
        GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
            ?.let { backstageTaskApi ->
                val updateDevInfo = backstageTaskApi.getUpdateDevInfo(deviceId)
                val updateDev = GsonKit.jsonToEntity(updateDevInfo, UpdateDev::class.java)
                if (updateDev != null && System.currentTimeMillis() - updateDev.startUpdateTime < 1200000L) {
                    return true
                }
            }

        return false
    }

    @DrawableRes
    private fun getCenterImageRes(deviceInfo: Contact): Int {
        //设备在线
        if (deviceInfo.onLineState == 1) {
            return if (deviceInfo.supportTurnOnOff && deviceInfo.supportAutoOffline && !deviceInfo.hasCameraOn
            ) {
                //相机关
                R.drawable.prinodex_icon_dev_list_camera_off
            } else {
                R.drawable.item_play
            }
        }

        //设备离线，是否在升级
        if (devUpdating(deviceInfo.contactId)) {
            return DevListR.drawable.ic_dev_list_update_dev
        }

        return R.drawable.icon_item_offline
    }

    /**
     * Shows the arm or disarm state in the defence column for devices that are not IoT. Smart-home
     * contacts hide everything. addType 2 without permission 6 returns early and leaves the views
     * as onResetUI set them.
     */
    private fun initGDefenceUI() {
        mDevListEntity?.devInfo?.let { devInfo ->
            if (devInfo.isSmartHomeContatct) {
                mLlDefenceState.visibility = View.GONE
                mPgDefence.visibility = View.GONE
                mIvDefenceState.visibility = View.GONE
                mTvDefenceState.visibility = View.GONE
                return
            }
            //不是主人没布防撤防的权限
            if (devInfo.addType == 2
                && !devInfo.hasPermission(6)
            ) {
                return
            }
            // Contact types 0, 3 and 11 never show the defence column. The icon and text turn
            // INVISIBLE rather than GONE, so they keep their layout space.
            when (devInfo.contactType) {
                0,
                3,
                11 -> {
                    mLlDefenceState.visibility = View.GONE
                    mIvDefenceState.visibility = View.INVISIBLE
                    mTvDefenceState.visibility = View.INVISIBLE
                }

                else -> {
                    mLlDefenceState.visibility = View.VISIBLE
                    // Devices with function2 bit 1 read sceneMode: 1 means armed, 2 means
                    // disarmed, 3 shows the progress bar, and any other value counts as disarmed.
                    if (devInfo.isSupportFunction2(
                            1
                        )
                    ) {
                        when (devInfo.sceneMode) {
                            1 -> {
                                mPgDefence.visibility = View.GONE
                                mIvDefenceState.setImageResource(R.drawable.icon_defence)
                                mIvDefenceState.visibility = View.VISIBLE
                                mTvDefenceState.setText(R.string.is_defence)
                                mTvDefenceState.visibility = View.VISIBLE
                            }
                            2 -> {
                                mPgDefence.visibility = View.GONE
                                mIvDefenceState.setImageResource(R.drawable.icon_no_defence)
                                mIvDefenceState.visibility = View.VISIBLE
                                mTvDefenceState.setText(R.string.is_no_defence)
                                mTvDefenceState.visibility = View.VISIBLE
                            }
                            3 -> {
                                mPgDefence.visibility = View.VISIBLE
                                mIvDefenceState.visibility = View.INVISIBLE
                                mTvDefenceState.visibility = View.INVISIBLE
                            }
                            else -> {
                                mPgDefence.visibility = View.GONE
                                mIvDefenceState.setImageResource(R.drawable.icon_no_defence)
                                mIvDefenceState.visibility = View.VISIBLE
                                mTvDefenceState.setText(R.string.is_no_defence)
                                mTvDefenceState.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        // The rest read defenceState: 0 means disarmed, 1 means armed and 2 shows
                        // the progress bar. Any other value leaves the views as they were.
                        when (devInfo.defenceState) {
                            0 -> {
                                mPgDefence.visibility = View.GONE
                                mIvDefenceState.setImageResource(R.drawable.icon_no_defence)
                                mIvDefenceState.visibility = View.VISIBLE
                                mTvDefenceState.setText(R.string.is_no_defence)
                                mTvDefenceState.visibility = View.VISIBLE
                            }
                            1 -> {
                                mPgDefence.visibility = View.GONE
                                mIvDefenceState.setImageResource(R.drawable.icon_defence)
                                mIvDefenceState.visibility = View.VISIBLE
                                mTvDefenceState.setText(R.string.is_defence)
                                mTvDefenceState.visibility = View.VISIBLE
                            }
                            2 -> {
                                mPgDefence.visibility = View.VISIBLE
                                mIvDefenceState.visibility = View.INVISIBLE
                                mTvDefenceState.visibility = View.INVISIBLE
                            }
                        }
                    }

                }


            }

        }

    }

    /**
     * Shows the signal icon only for addType 1 devices that either support 4G or have showLocalNet
     * set to 1. Inside each branch, run with return@run works as an early exit once an image is
     * chosen.
     */
    private fun initGNetSignal() {
        mDevListEntity?.devInfo?.let { devInfo ->
            val visibility = if ((1 == devInfo.addType
                        && devInfo.isSupport4G)
                || (devInfo.showLocalNet == 1
                        && 1 == devInfo.addType)
            ) View.VISIBLE else View.GONE
            mIvSignal.visibility = visibility

            if (mIvSignal.visibility == View.VISIBLE) {
                if (devInfo.isSupport4G) {
                    run {
                        // A 4G device that is not in 4G mode 1 shows the wired icon. 4G signal
                        // values 0 to 3 map to images single1 to single4, so 0 still draws one
                        // bar. Other values keep whatever image was there before.
                        if (devInfo.get4GMode() != 1) {
                            mIvSignal.setImageResource(R.drawable.net_line)
                            return@run
                        }
                        if (devInfo.get4GSignal() == 0) {
                            mIvSignal.setImageResource(R.drawable.ic_common_4g_single1_gray)
                            return@run
                        }
                        if (devInfo.get4GSignal() == 1) {
                            mIvSignal.setImageResource(R.drawable.ic_common_4g_single2_gray)
                            return@run
                        }
                        if (devInfo.get4GSignal() == 2) {
                            mIvSignal.setImageResource(R.drawable.ic_common_4g_single3_gray)
                            return@run
                        }
                        if (devInfo.get4GSignal() == 3) {
                            mIvSignal.setImageResource(R.drawable.ic_common_4g_single4_gray)
                            return@run
                        }
                    }
                } else {
                    run {
                        // In local network mode 1, localSignal values 0 to 3 map to images single0
                        // to single3. Other modes show the wired icon.
                        if (devInfo.localNetMode == 1) {
                            when (devInfo.localSignal) {
                                0 -> {
                                    mIvSignal.setImageResource(R.drawable.ic_common_wifi_single0_gray)
                                    return@run
                                }
                                1 -> {
                                    mIvSignal.setImageResource(R.drawable.ic_common_wifi_single1_gray)
                                    return@run
                                }
                                2 -> {
                                    mIvSignal.setImageResource(R.drawable.ic_common_wifi_single2_gray)
                                    return@run
                                }
                                3 -> {
                                    mIvSignal.setImageResource(R.drawable.ic_common_wifi_single3_gray)
                                    return@run
                                }
                            }
                        } else {
                            mIvSignal.setImageResource(R.drawable.net_line)
                        }
                    }
                }
            }
        }

    }

    /**
     * Draws the offline overlay. A 4G device with no flow left gets a two-part message with no
     * help button. All other devices get the plain offline text and the help button. Then the
     * defence, profile and mode views are hidden for every offline device.
     */
    private fun initGOfflineUI() {
        mDevListEntity?.devInfo?.let { devInfo ->
            mIvShadow.visibility = View.VISIBLE
            mIvPlay.setImageResource(R.drawable.icon_item_offline)
            if (devInfo.isRaltara4g && devInfo.surplusFlow <= 0) {
                val tempSt = mContext.getString(R.string.AA2208)
                val content = tempSt + " " + mContext.getString(R.string.AA2210)
                val s = SpannableString(content)
                // Both spans start at tempSt.length + 1, which skips the joining space, and run to
                // the end. For example, a 10-character first part plus a 4-character link gives a
                // content length of 15, and the spans cover indexes 11 to 15.
                s.setSpan(UnderlineSpan(), tempSt.length + 1, content.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                s.setSpan(
                    ForegroundColorSpan(mContext.resources.getColor(R.color.clickable_color)),
                    tempSt.length + 1,
                    content.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                mTvOffline.text = s
                mTvHelp.visibility = View.GONE
            } else {
                mTvOffline.setText(R.string.device_offline)
                mTvHelp.visibility = View.VISIBLE
                mTvHelp.text = AppEnv.APP.getString(R.string.open_help)
            }
            // Playback stays reachable while the device is offline.
            mLlPlayback.visibility = View.VISIBLE
            mIvDefenceState.visibility = View.INVISIBLE
            mTvDefenceState.visibility = View.INVISIBLE
            mPgDefence.visibility = View.GONE
            mProfileView.visibility = View.GONE
            mRlMode.visibility = View.GONE

            mLlDefenceState.visibility = View.GONE
        }

    }

    /**
     * Decides the weak-password badge. It appears only for an online device with addType 0 that
     * reports a weak password. For devices that are not smart-home, defenceState must also be 0 or
     * 1. For smart-home devices, FishMode must not be -1. In the other hidden cases the update
     * badge is hidden too.
     */
    private fun initWeakPwUI() {
        mDevListEntity?.devInfo?.let { devInfo ->
            if (!devInfo.isSmartHomeContatct) {
                //IPC  布防下才有
                if (devInfo.onLineState == 1
                    && (devInfo.defenceState == 1 || devInfo.defenceState == 0)
                ) {
                    mIvWeakPw.visibility = if (!devInfo.isWeakPassword || devInfo.addType != 0) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                } else {
                    mIvWeakPw.visibility = View.GONE
                    mIvUpdate.visibility = View.GONE
                }
            } else {
                if (devInfo.onLineState != 1) {
                    mIvWeakPw.visibility = View.GONE
                    mIvUpdate.visibility = View.GONE
                } else {
                    if (devInfo.FishMode == -1) {
                        mIvWeakPw.visibility = View.GONE
                        mIvUpdate.visibility = View.GONE
                    } else {
                        mIvWeakPw.visibility = if (!devInfo.isWeakPassword || devInfo.addType != 0) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }
                }
            }

        }
    }

    /**
     * Maps the Int tag of a function-bar item to a listener call. Tags outside 1 to 9 are ignored.
     * Every call passes devInfo, which may be null.
     */
    private fun onDevControlViewClick(function: Int) {
        RaltaraLogUtils.d(TAG, "onDevControlViewClick function:$function")

        when (function) {
            1 -> {
                mClickListener?.onGoToSetting(mDevListEntity?.devInfo)
            }
            2 -> {
                mClickListener?.onGoToPlayback(mDevListEntity?.devInfo)
            }
            3 -> {
                mClickListener?.onShareClick(mDevListEntity?.devInfo)
            }
            4 -> {
                mClickListener?.onGoToAi(mDevListEntity?.devInfo)
            }
            5 -> {
                mClickListener?.onGoToCall(mDevListEntity?.devInfo)
            }
            6 -> {
                mClickListener?.onGoToAiBox(mDevListEntity?.devInfo, "")
            }
            7 -> {
                mClickListener?.onAITalk(mDevListEntity?.devInfo)
            }
            8 -> {
                // Looks up cached float-window data for this device and parses it as ListIconBean,
                // only to take its title. Any null step passes an empty title to
                // onCloudStorageClick.
                val floatData =
                    mDevListEntity?.devInfo?.contactId?.let { contactId ->
                        GwCompoMediator.getInstance().getCompoApi(IFloatWindowApi::class.java)
                            ?.getFloatWindByCache(contactId, null)
                            ?.data?.let { data ->
                                GsonKit.jsonToEntity(
                                    data, ListIconBean::class.java
                                )
                            }
                    }
                mClickListener?.onCloudStorageClick(mDevListEntity?.devInfo, floatData?.title ?: "")
            }
            9 -> {
                // The same lookup as tag 8, but the title goes to on4GJump.
                val floatData =
                    mDevListEntity?.devInfo?.contactId?.let { contactId ->
                        GwCompoMediator.getInstance().getCompoApi(IFloatWindowApi::class.java)
                            ?.getFloatWindByCache(contactId, null)
                            ?.data?.let { data ->
                                GsonKit.jsonToEntity(
                                    data, ListIconBean::class.java
                                )
                            }
                    }
                mClickListener?.on4GJump(mDevListEntity?.devInfo, floatData?.title ?: "")
            }
        }
    }

    /**
     * Draws the IoT centre area from one show type. It first sets shared defaults: a play icon
     * except for TOP_UP, the offline block and help button visible, offline time hidden and the
     * standard help background. Each branch then overrides only what differs.
     */
    private fun setTDevCenterUI(deviceInfo: Contact) {
        val showType = deviceInfo.devListCenterShowType
        mIvPlay.visibility = if (showType == DevListCenterShowType.TOP_UP) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // 设备离线时显示帮助页面图标
        mLlOffline.visibility = View.VISIBLE
        mTvHelp.visibility = View.VISIBLE
        mTvOfflineTime.visibility = View.GONE

        // 设置帮助提示文字按钮背景颜色
        mTvHelp.setBackgroundResource(R.drawable.shape_open_help_bg)
        // 设备在线时不显示阴影
        mIvShadow.visibility = if (showType == DevListCenterShowType.ONLINE) View.GONE else View.VISIBLE

        // ONLINE hides the offline block. OFFLINE adds the time when offlineTime is above 0.
        // TOP_UP uses the blue button. BATTERY_DRAIN hides help. POWER_OFF shows help only to the
        // master. UPGRADING swaps the icon and text.
        when (showType) {
            DevListCenterShowType.ONLINE -> {
                mLlOffline.visibility = View.GONE
                mIvPlay.setImageResource(R.drawable.item_play)
            }

            DevListCenterShowType.OFFLINE -> {
                mIvPlay.setImageResource(R.drawable.icon_item_offline)
                mTvOffline.text = AppEnv.APP.getString(R.string.device_offline)
                mTvHelp.text = AppEnv.APP.getString(R.string.open_help)
                // offlineTime 0 or below hides the time row, but the value is still formatted and
                // logged.
                mTvOfflineTime.visibility = if (deviceInfo.offlineTime <= 0L) View.GONE else View.VISIBLE
                val formatTime = GwTimeUtils.formatTime(deviceInfo.offlineTime, "yyyy-MM-dd HH:mm:ss")
                RaltaraLogUtils.i(TAG, "deviceId:${deviceInfo.contactId},offlineTime:${deviceInfo.offlineTime},formatTime:$formatTime")
                mTvOfflineTime.text = formatTime
            }

            DevListCenterShowType.TOP_UP -> { // 设备需要充值
                mTvOffline.text = AppEnv.APP.getString(R.string.AA2234)
                mTvHelp.text = AppEnv.APP.getString(R.string.AA2210)
                // 设置帮助提示文字按钮背景颜色
                mTvHelp.setBackgroundResource(R.drawable.shape_blue_bg)
            }

            DevListCenterShowType.BATTERY_DRAIN -> {
                mTvOffline.text = AppEnv.APP.getString(R.string.prinodex_txt_dev_battery_drain_need_charge)
                mIvPlay.setImageResource(R.drawable.prinodex_ic_dev_battery_drain)
                mTvHelp.visibility = View.GONE
            }

            DevListCenterShowType.POWER_OFF -> {// 相机已关闭
                mIvPlay.setImageResource(R.drawable.prinodex_icon_dev_list_camera_off)
                mTvOffline.text = AppEnv.APP.getString(R.string.prinodex_text_camera_status_off)
                mTvHelp.visibility = if (DevPermissionUtils.isMaster(deviceInfo)) View.VISIBLE else View.GONE
                mTvHelp.text = AppEnv.APP.getString(R.string.prinodex_tip_click_open_camera)
            }

            DevListCenterShowType.UPGRADING -> {
                mIvPlay.setImageResource(DevListR.drawable.ic_dev_list_update_dev)
                mTvOffline.text = AppEnv.APP.getString(R.string.AA2259)
                mTvHelp.text = AppEnv.APP.getString(R.string.AA2730)
            }
        }
    }

    /**
     * Sets the offline text for IoT devices. Each later block overwrites text set by an earlier
     * one: the master's offline or upgrading text, then the camera-off state, then the expired 4G
     * state. The 4G expiry needs model support from IDevModelInfoApi, connect type 3, online state
     * and fourGExpireTime in seconds already past.
     */
    private fun setTOfflineUI() {
        mDevListEntity?.devInfo?.let { devInfo ->
            //是主人角色才能设置
            if (DevPermissionUtils.isMaster(devInfo)) {
                if (devInfo.onLineState == 0) {
                    if (devUpdating(devInfo.contactId)) {
                        mTvOffline.text =
                            AppEnv.APP.getString(R.string.AA2259)
                        mTvHelp.text =
                            AppEnv.APP.getString(R.string.AA2730)
                    } else {
                        mTvOffline.text =
                            AppEnv.APP.getString(R.string.device_offline)
                        mTvHelp.text = AppEnv.APP.getString(R.string.open_help)
                    }
                }
            }
            // Camera-off state: the text is always shown. The help button is INVISIBLE rather than
            // GONE for non-masters, so the layout keeps its space.
            if (1 == devInfo.onLineState
                && devInfo.supportTurnOnOff
                && devInfo.supportAutoOffline
                && !devInfo.hasCameraOn
            ) {
                // 相机关
                mTvOffline.text =
                    AppEnv.APP.getString(R.string.prinodex_text_camera_status_off)
                mTvOffline.visibility = View.VISIBLE
                mTvHelp.visibility = if (DevPermissionUtils.isMaster(devInfo)) {
                    //是主人角色才能设置
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                if (DevPermissionUtils.isMaster(devInfo)) {
                    //是主人角色才能设置
                    mTvHelp.text =
                        AppEnv.APP.getString(R.string.prinodex_tip_click_open_camera)
                }
            }
            if ((GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.isSupport4G(devInfo.contactId) == true)
                && devInfo.isSupport4g
                && devInfo.onLineState == 1
                && 3 == GwCompoMediator.getInstance()
                    .getCompoApi(IDevModelInfoApi::class.java)?.getDevConnectType(devInfo.contactId)
                && devInfo.fourGExpireTime * 1000 < System.currentTimeMillis()
            ) {
                mTvOffline.text =
                    AppEnv.APP.getString(R.string.AA2234)
                mTvHelp.text = AppEnv.APP.getString(R.string.AA2210)

                // 设置帮助提示文字按钮背景颜色
                mTvHelp.setBackgroundResource(R.drawable.shape_blue_bg)

                mLlOffline.visibility = View.VISIBLE
                mTvOffline.visibility = View.VISIBLE
                mTvHelp.visibility = View.VISIBLE
                mIvShadow.visibility = View.VISIBLE
                mIvPlay.visibility = View.GONE
            }
        }

    }

    /**
     * Picks a bar image from a 0 to 100 style signal from IDevModelInfoApi, which defaults to 0
     * when the API is absent. 4G uses the ranges below 0, below 25, below 50, below 75 and the
     * rest. For example, 60 gives single3.
     */
    private fun setTWifiSignal(deviceId: String, is4G: Boolean) {
        val signal = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
            ?.getWifiSignal(deviceId) ?: 0
        if (is4G) {
            if (signal < 0) {
                mIvSignal.setImageResource(R.drawable.ic_common_4g_single0_gray)
            } else if (signal < V_4G_SIGNAL_ONE) {
                mIvSignal.setImageResource(R.drawable.ic_common_4g_single1_gray)
            } else if (signal < 50) {
                mIvSignal.setImageResource(R.drawable.ic_common_4g_single2_gray)
            } else if (signal < 75) {
                mIvSignal.setImageResource(R.drawable.ic_common_4g_single3_gray)
            } else {
                mIvSignal.setImageResource(R.drawable.ic_common_4g_single4_gray)
            }
        } else {
            // Wi-Fi uses the ranges below 0, 0 to 33, 34 to 66 and above. For example, 50 gives
            // single2 and 67 gives single3.
            if (signal < 0) {
                mIvSignal.setImageResource(R.drawable.ic_common_wifi_single0_gray)
            } else if (signal in 0..33) {
                mIvSignal.setImageResource(R.drawable.ic_common_wifi_single1_gray)
            } else if (signal in 34..66) {
                mIvSignal.setImageResource(R.drawable.ic_common_wifi_single2_gray)
            } else {
                mIvSignal.setImageResource(R.drawable.ic_common_wifi_single3_gray)
            }
        }

    }

    /**
     * 显示G协议访客角色时的 UI
     */
    private fun showGVisitorUI() {
        // With permission management on, the function bar needs permission 5 or 6 and playback
        // needs permission 5. With it off, playback is always shown and the function bar keeps its
        // current visibility.
        mDevListEntity?.devInfo?.let { devInfo ->
            if (devInfo.isStartPermissionManage) {
                deviceControlView.visibility =
                    if (devInfo.hasOnePermission(vPermission)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                mLlPlayback.visibility =
                    if (!devInfo.hasPermission(5)) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            } else {
                mLlPlayback.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Decides the offline-time row. Devices with 4G support hide it once their 4G has expired or
     * while they are online. The camera-off state also hides it. Otherwise it shows the formatted
     * time when offlineTime is above 0. It depends on mLlOffline's current visibility, so it must
     * run after the offline block has been laid out.
     */
    private fun showOfflineTime(deviceInfo: Contact) {
        val isSupport4G = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
            ?.isSupport4G(deviceInfo.contactId) == true
        if (isSupport4G
            && (deviceInfo.fourGExpireTime * 1000 < System.currentTimeMillis()
                    || deviceInfo.onLineState == 1)
        ) {
            if (mTvOfflineTime.visibility == View.VISIBLE) {
                mTvOfflineTime.visibility = View.GONE
            }
        } else {
            if (deviceInfo.onLineState == 1
                && deviceInfo.supportTurnOnOff
                && deviceInfo.supportAutoOffline
                && !deviceInfo.hasCameraOn
            ) {
                // 相机关
                mTvOfflineTime.visibility = View.GONE
            } else {
                if (deviceInfo.offlineTime > 0 && mLlOffline.visibility == View.VISIBLE) {
                    val formatTime = GwTimeUtils.formatTime(deviceInfo.offlineTime, "yyyy-MM-dd HH:mm:ss")
                    RaltaraLogUtils.i(TAG, "offlineTime:${deviceInfo.offlineTime},formatTime:$formatTime")
                    mTvOfflineTime.visibility = View.VISIBLE
                    mTvOfflineTime.text = formatTime
                }
            }
        }

    }

    /**
     * Fills the fisheye profile view with the name and mode. It also hides the defence views,
     * because the profile replaces them on this card.
     */
    private fun showProfileView() {
        mDevListEntity?.devInfo?.let {
            mProfileView.setTextDeviceName(it.contactName)
            mProfileView.setModeState(it.FishMode.toInt())
            mProfileView.visibility = View.VISIBLE
            mRlMode.visibility = View.VISIBLE
            mPgDefence.visibility = View.GONE
            mIvDefenceState.visibility = View.INVISIBLE
            //鱼眼过滤掉布防撤防的列表ui处理
            mLlDefenceState.visibility = View.GONE

        }
    }

    /**
     * Loads the header thumbnail and records its file time. The screenshot map is keyed by Long,
     * and only key 0L is used for the time. A missing key, or a path with no file, stores 0. An
     * OutOfMemoryError while loading falls back to the header's default image.
     */
    private fun updateThumbnail() {
        mDevListEntity?.devInfo?.let { devInfo ->
            try {
                mHeaderView.setContact(devInfo)

                val map = GwCompoMediator.getInstance().getCompoApi(ISnapRecordDownloadUtilsApi::class.java)
                    ?.getScreenshotPath(devInfo.contactId)
                    ?: LinkedHashMap()

                val screenshotPath = map[0L] ?: ""
                val showThumbnailFileTime = if (File(screenshotPath).exists()) {
                    File(screenshotPath).lastModified()
                } else {
                    0L
                }

                // Written onto the Contact object itself, so other holders of the same Contact see
                // the value.
                devInfo
                    .extraNotSaveInDBInfo
                    .mShowThumbnailFileTime = showThumbnailFileTime
                //加载缩略图到头像上
                val screenshotPaths = GwCompoMediator.getInstance().getCompoApi(ISnapRecordDownloadUtilsApi::class.java)
                    ?.getScreenshotPath(devInfo.contactId)
                // Passes the map as returned, which may be null when the snapshot API is absent.
                mHeaderView.updateImage(screenshotPaths, false, devInfo.contactType)
            } catch (e: OutOfMemoryError) {
                mHeaderView.loadDefaultImage()

            }

        }
    }


    /**
     * Restores the default card: playback, defence label, signal, share, settings and play icon
     * visible; the offline block visible with the standard help text; badges, profile and progress
     * hidden. The IoT path never touches mRlMode or mProfileView, so those keep these defaults for
     * IoT devices.
     */
    override fun onResetUI() {
        mHeaderView.visibility = View.VISIBLE
        mLlPlayback.visibility = View.VISIBLE
        mIvDefenceState.visibility = View.VISIBLE
        mTvDefenceState.visibility = View.VISIBLE
        mLlDefenceState.visibility = View.GONE
        mPgDefence.visibility = View.GONE
        mIvUpdate.visibility = View.GONE
        mProfileView.visibility = View.GONE
        mRlMode.visibility = View.VISIBLE
        deviceControlView.visibility = View.VISIBLE

        mIvGarageLight.visibility = View.GONE
        mIvFromShare.visibility = View.GONE
        mIvSignal.visibility = View.VISIBLE
        mIvWeakPw.visibility = View.GONE
        mIvShare.visibility = View.VISIBLE

        mIvSetting.visibility = View.VISIBLE
        mIvPlay.visibility = View.VISIBLE

        mLlOffline.visibility = View.VISIBLE
        mIvShadow.visibility = View.GONE
        mTvHelp.visibility = View.VISIBLE
        mTvHelp.setBackgroundResource(R.drawable.shape_open_help_bg)
        mTvHelp.text = AppEnv.APP.getString(R.string.open_help)
        mTvOffline.visibility = View.VISIBLE
        mTvOffline.setText(R.string.device_offline)
        mTvOfflineTime.visibility = View.GONE

        deviceControlView.resetUIToDefault()
    }

    /**
     * Binds in a fixed order. The column widths must be set before the UI paths run. The defence
     * column must reach its final visibility before setVasType reads it. Click handlers come last,
     * after the views are configured.
     */
    override fun onViewBind(devListEntity: DevListEntity?, listener: IDevListItemClickListener?, position: Int) {
        val contactId = devListEntity?.devInfo?.contactId
        RaltaraLogUtils.d(TAG, "onViewBind:$contactId")
        mDevListEntity = devListEntity
        mClickListener = listener
        mCurrentPosition = position
        // For IoT devices, defenceState on the shared Contact is overwritten with 0 on every bind.
        mDevListEntity?.devInfo?.let { devInfo ->
            if (IoTDeviceUtils.isIoTDevice(devInfo)) {
                //IoT设备重置布防状态
                devInfo.defenceState = 0
            }
            // Measures the header with no size limits, so it knows its natural size before the
            // thumbnail loads.
            mHeaderView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )

            // Screen width minus 40dp is split into four equal columns. For example, a 1080px
            // screen at density 3 loses about 120px, leaving 960px and columns of about 240px.
            val availableWidth = DensityUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 40)

            val lp = mLlDefenceState.layoutParams
            lp.width = availableWidth / 4
            mLlDefenceState.layoutParams = lp

            val lpPlayback = mLlPlayback.layoutParams
            lpPlayback.width = availableWidth / 4
            mLlPlayback.layoutParams = lpPlayback

            updateThumbnail()

            // The name goes through TextViewUtils with a limit of 12.
            TextViewUtils.setTextWithLimit(mTvName, devInfo.getContactName(), 12)

            mIvFromShare.visibility = View.GONE
            // Only addType 1 devices show the share icon.
            mIvShare.visibility = if (1 == devInfo.addType) View.VISIBLE else View.GONE

            if (IoTDeviceUtils.isIoTDevice(devInfo)) {
                binderTDevUI()
            } else {
                if (2 == devInfo.addType) {
                    showGVisitorUI()
                }
                binderGDevUI()
            }
            // The function bar uses the same quarter width as the defence and playback columns.
            val functionsList = DevSupportFunctionKits.computeDevFunction(devInfo)

            deviceControlView.setItemWidth(availableWidth / 4)
            deviceControlView.relayoutChild(functionsList)

            // Passes 0 when the defence column is GONE and the quarter width otherwise.
            deviceControlView.setVasType(devInfo, if (mLlDefenceState.visibility == View.GONE) 0 else availableWidth / 4)

            addViewClickListener()

            // Splits the remaining free-service time into days, hours, minutes and seconds. For
            // example, 90,061,000 ms left gives 1 day, 1 hour, 1 minute and 1 second, shown as
            // "1", "01", "01", "01".
            mDevListEntity?.let { devListEntity2 ->
                devListEntity2.newDevFreeReceiveInfo?.info?.let { info ->
                    val remainTs = info.expireTime * 1000 - System.currentTimeMillis()
                    val days = remainTs.div(86400000L)
                    val remainDaysTs = remainTs.rem(86400000L)
                    val hours = remainDaysTs.div(3600000L)
                    val remainHoursTs = remainDaysTs.rem(3600000L)
                    val minutes = remainHoursTs.div(60000L)
                    val remainMinutesTs = remainHoursTs.rem(60000L)
                    val seconds = remainMinutesTs.div(1000L)

                    when {

                        // Long division truncates toward zero, so once expireTime has passed every
                        // part is 0 or negative. Less than one second left also gives all zeros.
                        // In both cases the stored record is deleted and the panel hidden.
                        days <= 0 && hours <= 0 && minutes <= 0 && seconds <= 0 -> {
                            GwCompoMediator.getInstance().getCompoApi(INoticeMgrApi::class.java)
                                ?.deleteNewDevFreeReceiveInfo(devInfo.contactId)
                            mClFreeServiceReceive.visibility = View.GONE
                        }

                        else -> {
                            mClFreeServiceReceive.visibility = View.VISIBLE
                            mTvRemainDaysTip.setText("$days")
                            mTvRemainHourTip.setText(if (hours < 10) "0$hours" else hours.toString())
                            mTvRemainMinTip.setText(if (minutes < 10) "0$minutes" else minutes.toString())
                            mTvRemainSecTip.setText(if (seconds < 10) "0$seconds" else seconds.toString())
                            mTvFreeReceiveTip.setText(
                                GwStringUtils.formatStr(
                                    GwContextUtils.getString(
                                        R.string.AA2555
                                    ), info.packageDays
                                )
                            )
                            // Measured once for all holders, at screen width minus 60dp, because
                            // the companion fields are shared. Later binds reuse the first line
                            // count even if packageDays changes the title length.
                            if (!sHasMeasureLayoutForFreeService) {
                                mClFreeServiceReceive.measure(
                                    View.MeasureSpec.makeMeasureSpec(
                                        DensityUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 60),
                                        View.MeasureSpec.EXACTLY
                                    ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                                )
                                sFreeServiceTitleLines = mTvFreeReceiveTip.lineCount
                                sHasMeasureLayoutForFreeService = true
                            }
                            val lp = mClFreeServiceReceive.layoutParams as? LinearLayoutCompat.LayoutParams
                            lp?.let {
                                val lp2 = mTvFreeReceive.layoutParams as? ConstraintLayout.LayoutParams
                                lp2?.let {
                                    // A one-line title gives a 60dp panel, with the button
                                    // spanning from the title's top to the countdown's bottom.
                                    // Longer titles give 40dp plus 18dp per line, with the button
                                    // centred on the title. For example, 2 lines gives 76dp.
                                    when (sFreeServiceTitleLines) {
                                        1 -> { //剩余时间显示通栏
                                            lp.height = DensityUtil.dip2px(mContext, 60)
                                            mClFreeServiceReceive.layoutParams = lp
                                            lp2.topToTop = DevListR.id.tv_free_receive_tip
                                            lp2.bottomToBottom = DevListR.id.cl_remain_time
                                            mTvFreeReceive.layoutParams = lp2
                                        } else -> { //剩余时间与按钮居中对齐
                                            //面板高度1个标题，两个padding 20 再加上对应行数的高度（18）
                                            lp.height = DensityUtil.dip2px(
                                                mContext, 20 + 20
                                                        + 18 * sFreeServiceTitleLines
                                            )
                                            mClFreeServiceReceive.layoutParams = lp
                                            lp2.topToTop = DevListR.id.tv_free_receive_tip
                                            lp2.bottomToBottom = DevListR.id.tv_free_receive_tip
                                            mTvFreeReceive.layoutParams = lp2
                                        }
                                    }
                                }
                            }
                        }
                    }
                } ?: let {
                    // Runs only when info is null; the block above always yields Unit, so it never
                    // reaches this branch otherwise.
                    mClFreeServiceReceive.visibility = View.GONE
                }
            } ?: let {
                // Reached when mDevListEntity is null at this point, so the panel is hidden.
                mClFreeServiceReceive.visibility = View.GONE
            }


        }

    }
}
