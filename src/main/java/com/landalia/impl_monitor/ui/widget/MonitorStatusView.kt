/*
 * Shows an overlay over a video monitor that turns a playback status and an error option into a
 * loading animation, a state text with an optional top icon, and an action button. Each accepted
 * onStatusChange call first resets the shared widgets to a baseline, then adjusts them by status
 * and, for STOP, by error option, and finally decides the state text and icon from the local
 * tipMsg and drawableResId. The error option is stored as the button's tag, so the button's click
 * handler sends the matching OnButtonClickListener callback. Device id and flow operation data
 * must be set before the status change that reads them.
 */
package com.landalia.impl_monitor.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_monitor.constants.MonitorConstants
import com.landalia.api_operation.promotion.float_window.api.IFloatWindowApi
import com.landalia.api_operation.promotion.float_window.entity.ListIconBean
import com.landalia.api_operation.promotion.float_window.entity.LocalOperationData
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.impl_monitor.R
import com.landalia.impl_monitor.databinding.LayoutMonitorStatusBinding
import com.landalia.lib_compo_mediator.GwCompoMediator

class MonitorStatusView : ConstraintLayout {

    companion object {
        private const val TAG = "MonitorStatusView"
    }

    /**
     * Set true only by the DEVICE_OFFLINE branch and cleared on every accepted status change;
     * while true, taps on the state text do not request a refresh, and the icon gets 4 dp padding.
     */
    private var isOffline = false
    private lateinit var mViewBinding: LayoutMonitorStatusBinding
    /**
     * Null until the first onStatusChange, so the initial IDLE call from initView can never be
     * filtered as a duplicate.
     */
    private var mStatus: MonitorConstants.MonitorStatus? = null
    private var mButtonClickListener: OnButtonClickListener? = null
    private var mIsMulti = false
    /**
     * Error option of the last accepted status change; with mStatus it forms the duplicate filter.
     */
    private var errorCode:Int = 0
    /**
     * Read when a NO_FLOWS state is drawn and again when its button is tapped, so a later change
     * affects the tap's title but not the text already shown.
     */
    private var flowOperationData:LocalOperationData? = null
    private var deviceId:String? = null
    private var isSwitchOperator:Boolean = false
    /**
     * Defaults captured once from the inflated layout, so each status change can undo the 14 sp
     * size and white_60 colour that some STOP branches apply.
     */
    private var mDefaultStateTextSize = 0f
    private lateinit var mDefaultStateTextColors: ColorStateList

    /**
     * Returns null when data is null, when no IFloatWindowApi is registered, or when the payload
     * is empty; a blank bean name falls back to "listIcon" before the lookup.
     */
    private fun getOperation(data:LocalOperationData?):ListIconBean?{
        val operationApi = GwCompoMediator.getInstance().getCompoApi(IFloatWindowApi::class.java)
        data?.let {
            if (operationApi != null) {
                var jsonBeanNameTemp = data.jsonBeanName
                val dataTemp = data.data
                if (TextUtils.isEmpty(jsonBeanNameTemp)) {
                    jsonBeanNameTemp = "listIcon"
                }
                jsonBeanNameTemp?.let { beanName ->
                    if (!TextUtils.isEmpty(dataTemp)) {
                        return operationApi.getOperation(dataTemp, beanName) as ListIconBean?
                    }
                }
            }
        }
        return null
    }

    /**
     * Both shorter constructors chain to the three-argument one, so initView runs exactly once
     * however the view is built; defStyleAttr 0 means no default style attribute.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        // Inflated without a parent and added below with MATCH_PARENT, so the layout fills this
        // view instead of using its own root params.
        mViewBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_monitor_status, null, false)
        // textSize returns pixels, which is why the reset in onStatusChange uses COMPLEX_UNIT_PX;
        // for example 14 sp at density 3 is stored as 42 px and restored as 42 px.
        mDefaultStateTextSize = mViewBinding.tvIotMonitorState.textSize
        mDefaultStateTextColors = mViewBinding.tvIotMonitorState.textColors
        mViewBinding.tvIotMonitorState.setOnClickListener {
            if (!isOffline) {
                mButtonClickListener?.onRefresh()
            }
        }
        // The tag is set only in the STOP branch, to the error option; before any STOP the tag is
        // null, fails the Int check, and a tap does nothing.
        mViewBinding.tvEnterButtonInto.setOnClickListener { view ->
            when (val tag = view.tag) {
                is Int -> {
                    when(tag) {
                        MonitorConstants.GErrorOption.NO_FLOWS.code,
                        MonitorConstants.TErrorOption.NO_FLOWS.code -> {
                           // Passes the operation bean's title, or null when no flow data is set
                           // or the lookup yields nothing.
                           val description = getOperation(flowOperationData)?.title
                            mButtonClickListener?.onEnterInfoClick(description)
                        }

                        MonitorConstants.TErrorOption.DEVICE_UPDATE_NOW.code -> {
                            mButtonClickListener?.onDevUpdateClick()
                        }

                        MonitorConstants.TErrorOption.DEVICE_OFFLINE.code -> {
                            mButtonClickListener?.onDeviceOfflineClick()
                        }

                        MonitorConstants.TErrorOption.DEVICE_SIM_COMPATIBLE.code -> {
                             mButtonClickListener?.on4GWhiteListClick()

                        }

                        MonitorConstants.TErrorOption.ERROR_AUTO_CHANGE_OPERATOR.code -> {
                            mButtonClickListener?.onSwitchOperatorClick()
                        }
                        MonitorConstants.TErrorOption.ERROR_COMMON_CAMERA_STATUS_OFF.code -> {
                            // switchCameraOn has an empty default body, so this tap does nothing
                            // unless the listener overrides it.
                            mButtonClickListener?.switchCameraOn()
                        }
                        else -> {
                            // Every other option lands here, for example a generic connection
                            // failure whose button shows the help text.
                            mButtonClickListener?.onDevMonitorError()
                        }
                    }
                }
            }
        }
        addView(mViewBinding.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Starts in the loading state; mStatus is still null, so this call passes the duplicate
        // filter.
        onStatusChange(MonitorConstants.MonitorStatus.IDLE)
    }

    /**
     * @param errorMsg    报错信息
     */
    fun onStatusChange(
        status: MonitorConstants.MonitorStatus,
        errorOption: Int = 0,
        errorMsg: String = "",
        deviceOnLine: Boolean = false
    ) {
        // Works in three phases: a filter that may drop the call, a baseline reset of all shared
        // widgets, then per-status changes that end in one place where tipMsg and drawableResId
        // are applied.
        RaltaraLogUtils.i(TAG, "onStatusChange status:$status errorOption:$errorOption errorMsg:$errorMsg")
        RaltaraLogUtils.i(TAG, "onStatusChange.stack="+ Exception().stackTraceToString())
        // A call is dropped when status and option both match the last accepted call, even if
        // errorMsg differs, and any STOP with an empty errorMsg is dropped entirely, leaving
        // mStatus and the screen unchanged; for example onStatusChange(STOP, NO_FLOWS code) with
        // the default message has no effect.
        if ((mStatus == status && errorCode == errorOption)  //过滤掉相同的状态相同的错误码 避免刷新ui
        ||  (MonitorConstants.MonitorStatus.STOP == status && TextUtils.isEmpty(errorMsg))
        ) {
            return
        }
        // The baseline restores visibility, the black background, the default text size and
        // colour, and hides the flow text, offline time and button, so no override from an earlier
        // state carries over.
        this.visibility = View.VISIBLE
        mViewBinding.root.setBackgroundColor(
            context.resources.getColor(
                com.landalia.res_shared.R.color.black_75
            )
        )
        // Always reports shown here; PLAYING and HUNG_UP then report hidden within the same call,
        // so the listener sees true followed by false.
        mButtonClickListener?.onViewShow(true)
        mViewBinding.tvFlowOperation.visibility = GONE
        mViewBinding.tvIotOfflineTime.visibility = GONE
        mViewBinding.tvIotMonitorState.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultStateTextSize)
        mViewBinding.tvIotMonitorState.setTextColor(mDefaultStateTextColors)
        // Stored before branching, so even the early return for HUNG_UP records the state and a
        // repeated HUNG_UP is then filtered.
        mStatus = status
        errorCode = errorOption
        mViewBinding.tvEnterButtonInto.visibility = View.GONE
        isEnabled = false
        isOffline = false
        var drawable:Drawable? = null
        // -1 means no icon; drawableSize is in dp, 40 by default and 24 only for DEVICE_OFFLINE.
        var drawableResId:Int = -1
        var tipMsg:String= errorMsg
        var drawableSize = 40f
        // Mutated by several branches and written back once at the end: 12 dp by default, 0 or 8
        // dp for offline, 2 dp for the automatic operator change.
        val layoutParams = mViewBinding.tvIotMonitorState.layoutParams as LayoutParams
        layoutParams.bottomMargin = DensityUtil.dip2px(AppEnv.APP, 12)
        when (mStatus) {
            MonitorConstants.MonitorStatus.IDLE, MonitorConstants.MonitorStatus.PREPARE, MonitorConstants.MonitorStatus.LOADING -> {
                mViewBinding.viewLoading.visibility = View.VISIBLE
                mViewBinding.tvIotMonitorState.visibility = View.VISIBLE
                // Any errorMsg is replaced here, so the loading states always show one of two
                // fixed texts chosen by setMulti.
                tipMsg = if (!mIsMulti) {
                    this.resources.getString(com.landalia.res_shared.R.string.connecting_video)
                } else {
                    context.getString(com.landalia.res_shared.R.string.play_loading)
                }
            }

            MonitorConstants.MonitorStatus.PLAYING -> {
                this.visibility = GONE
                mViewBinding.viewLoading.visibility = View.GONE
                mViewBinding.tvIotMonitorState.visibility = View.GONE
                mButtonClickListener?.onViewShow(false)

            }

            // The icon is drawn on the state text, whose visibility is decided later by tipMsg, so
            // the refresh icon shows only when errorMsg is non-empty.
            MonitorConstants.MonitorStatus.PAUSE -> {
                mViewBinding.viewLoading.visibility = View.GONE
                mViewBinding.tvIotMonitorState.visibility = View.GONE
                mViewBinding.root.setBackgroundColor(Color.TRANSPARENT)
                drawableResId = com.landalia.res_shared.R.drawable.icon_common_refresh_connect
            }

            MonitorConstants.MonitorStatus.STOP -> {
                mViewBinding.viewLoading.visibility = View.GONE
                mViewBinding.tvIotMonitorState.visibility = View.VISIBLE
                // Saved for the button's click handler, which picks the listener callback from
                // this value.
                mViewBinding.tvEnterButtonInto.tag = errorOption
                // The first matching branch wins, so a code shared by a G and a T option runs the
                // same branch.
                when (errorOption) {
                    MonitorConstants.GErrorOption.NO_FLOWS.code,
                    MonitorConstants.TErrorOption.NO_FLOWS.code -> {
                        val flowText = AppEnv.APP.getString(com.landalia.res_shared.R.string.AA2210)
                        updateEnterInfoTextView(
                           View.VISIBLE,
                            flowText,
                            com.landalia.res_shared.R.color.white_100,
                            com.landalia.res_shared.R.drawable.shape_blue_bg
                        )
                        // The blue button replaces the state text; tipMsg is cleared so the final
                        // step keeps it hidden.
                        mViewBinding.tvIotMonitorState.visibility = View.GONE
                        tipMsg = ""
                        RaltaraLogUtils.i(TAG,"null == flowOperationData:" + (null == flowOperationData))
                        flowOperationData?.let {
                            // This tipMsg shadows the outer one. The operation content goes only
                            // to tvFlowOperation, and the state text stays hidden.
                            val tipMsg = getOperation(it)?.content
                            tipMsg?.let {
                                mViewBinding.tvFlowOperation.visibility = View.VISIBLE
                                mViewBinding.tvFlowOperation.text = tipMsg
                            }
                        }
                    }

                    MonitorConstants.GErrorOption.TIME_LIMIT_4G.code,
                    MonitorConstants.TErrorOption.TIME_LIMIT_4G.code ->{
                        // 设备SIM卡只允许在规定时间内访问流量
                        drawableResId = com.landalia.res_shared.R.drawable.icon_common_refresh_connect
                    }

                    // LINE_BUSY and 20007 share this branch; errorMsg is shown under the
                    // max-person icon.
                    MonitorConstants.GErrorOption.LINE_BUSY.code ,20007-> {
                        // 设备端被占用
                        drawableResId = com.landalia.res_shared.R.drawable.ic_iot_reach_max_person
                    }

                    MonitorConstants.GErrorOption.HUNG_UP.code -> {
                        //被挂断
                        this.visibility = GONE
                        mButtonClickListener?.onViewShow(false)
                        // Returns before the final step, so the state text and icon keep whatever
                        // the previous state left; they are not seen because the whole view is
                        // gone.
                        return
                    }

                    MonitorConstants.TErrorOption.DEVICE_UPDATE_NOW.code -> {
                        //设备升级提示
                        mViewBinding.tvIotMonitorState.visibility = View.GONE
                        // Clearing tipMsg keeps the state text hidden while the update button is
                        // shown.
                        tipMsg = ""
                        val updateText = AppEnv.APP.getString(com.landalia.res_shared.R.string.AA2730)
                        updateEnterInfoTextView(
                            View.VISIBLE,
                            updateText,
                            com.landalia.res_shared.R.color.white_100,
                            com.landalia.res_shared.R.drawable.shape_radius24_2976ff
                        )
                    }

                    MonitorConstants.TErrorOption.ERROR_COMMON_CAMERA_STATUS_OFF.code -> {
                        mViewBinding.tvIotMonitorState.visibility = View.GONE
                        // A null device id is looked up as an empty string; only a device the user
                        // is master of gets the open-camera button, others see errorMsg as the
                        // state text.
                        val dowBindMaster = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.obtainDevInfoWithDevId(deviceId?:"")
                        var bindMasterVis = View.VISIBLE
                        if(dowBindMaster != null && DevPermissionUtils.isMaster(dowBindMaster)) {
                            bindMasterVis = View.VISIBLE
                        }else{
                            bindMasterVis = View.GONE
                        }
                        // The state text stays hidden only where the button takes its place.
                        if (bindMasterVis == View.VISIBLE) tipMsg = ""
                        //设备端摄像头被关闭
                        val openCameraText = AppEnv.APP.getString(com.landalia.res_shared.R.string.prinodex_tip_click_open_camera)
                        // With GONE the button stays hidden but still receives the text, colour
                        // and background.
                        updateEnterInfoTextView(
                            bindMasterVis,
                            openCameraText,
                            com.landalia.res_shared.R.color.white_100,
                            com.landalia.res_shared.R.drawable.shape_radius24_2976ff
                        )
                    }

                    MonitorConstants.TErrorOption.ERROR_BATTERY_DRAIN_MODE.code -> {
                        drawableResId = com.landalia.res_shared.R.drawable.prinodex_ic_dev_battery_drain
                        mViewBinding.tvIotMonitorState.visibility = View.GONE
                    }

                    MonitorConstants.TErrorOption.DEVICE_OFFLINE.code -> {
                        // Besides blocking refresh taps, this flag adds icon padding in the final
                        // step.
                        isOffline = true
                        drawableResId = com.landalia.res_shared.R.drawable.icon_item_offline

                        val openHelpText = AppEnv.APP.getString(com.landalia.res_shared.R.string.open_help) //打开帮助
                        updateEnterInfoTextView(
                            View.VISIBLE,
                            openHelpText,
                            com.landalia.res_shared.R.color.white_100,
                            com.landalia.res_shared.R.drawable.shape_open_help_bg
                        )

                        val devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                        // Without a device id or device info neither margin branch runs, so the
                        // bottom margin stays at the 12 dp baseline and no offline time is shown.
                        val devInfo = deviceId?.let { devListApi?.obtainDevInfoWithDevId(it) }
                        devInfo?.let {
                            if(it.offlineTime > 0){//显示最近离线时间
                                mViewBinding.tvIotOfflineTime.visibility = View.VISIBLE
                                layoutParams.bottomMargin = DensityUtil.dip2px(AppEnv.APP, 0)
                                // A positive offlineTime is shown under the state text with no
                                // gap; a zero or negative value keeps the time hidden and uses an
                                // 8 dp gap.
                                mViewBinding.tvIotOfflineTime.text = GwTimeUtils.formatTime(it.offlineTime, "yyyy-MM-dd HH:mm:ss")
                            }else {
                                layoutParams.bottomMargin = DensityUtil.dip2px(AppEnv.APP, 8)
                            }
                        }
                        val resStringLayoutParams = mViewBinding.tvEnterButtonInto.layoutParams

                        // Sets the help button to 36 dp tall.
                        resStringLayoutParams.height = DensityUtil.dip2px(AppEnv.APP, 36f)
                        mViewBinding.tvEnterButtonInto.layoutParams = resStringLayoutParams
                        drawableSize = 24f

                    }

                    MonitorConstants.TErrorOption.DEVICE_SIM_COMPATIBLE.code -> {
                        //4G白名单-兼容性申请
                        mViewBinding.tvIotMonitorState.textSize = 14f
                        mViewBinding.tvIotMonitorState.setTextColor(ContextCompat.getColorStateList(
                            context,
                            com.landalia.res_shared.R.color.white_60
                        ))
                        val compatibilityText = AppEnv.APP.getString(com.landalia.res_shared.R.string.sim_apply_compatibility_hint)
                        updateEnterInfoTextView(
                            View.VISIBLE,
                            compatibilityText,
                            com.landalia.res_shared.R.color.white_100,
                            com.landalia.res_shared.R.drawable.shape_radius24_2976ff
                        )
                    }

                    MonitorConstants.TErrorOption.ERROR_CHANGE_OPERATOR.code -> {
                        //更换运营商
                        isSwitchOperator = true
                        drawableResId = com.landalia.res_shared.R.drawable.icon_common_refresh_connect
                        mViewBinding.tvIotMonitorState.textSize = 14f
                    }

                    MonitorConstants.TErrorOption.ERROR_AUTO_CHANGE_OPERATOR.code -> {
                        //更换运营商
                        drawableResId = com.landalia.res_shared.R.drawable.icon_common_refresh_connect
                        mViewBinding.tvIotMonitorState.textSize = 14f
                        isSwitchOperator = true
                        // Adds a 10 dp gap above the switch-carrier button while the state text
                        // keeps only 2 dp below it.
                        val enterButtonParams = mViewBinding.tvEnterButtonInto.layoutParams as LayoutParams
                        enterButtonParams.topMargin = DensityUtil.dip2px(AppEnv.APP, 10)
                        layoutParams.bottomMargin = DensityUtil.dip2px(AppEnv.APP, 2)
                        mViewBinding.tvEnterButtonInto.layoutParams = enterButtonParams
                        val switchCarrierText = AppEnv.APP.getString(com.landalia.res_shared.R.string.switch_carrier)
                        updateEnterInfoTextView(
                            View.VISIBLE,
                            switchCarrierText,
                            com.landalia.res_shared.R.color.white_100,
                            com.landalia.res_shared.R.drawable.shape_radius24_2976ff
                        )
                    }
                    else -> {
                        drawableResId = com.landalia.res_shared.R.drawable.icon_common_refresh_connect
                        val connFail = AppEnv.APP.getString(com.landalia.res_shared.R.string.conn_fail)
                        // The help button appears only when the device is online and errorMsg
                        // starts with the localized conn_fail text; otherwise it stays hidden from
                        // the baseline and only the message with a refresh icon shows.
                        if (deviceOnLine && !TextUtils.isEmpty(errorMsg) && errorMsg.startsWith(connFail)) {
                            //打开帮助
                            val openHelp: String = AppEnv.APP.getString(com.landalia.res_shared.R.string.open_help)
                            updateEnterInfoTextView(
                                View.VISIBLE,
                                openHelp,
                                com.landalia.res_shared.R.color.white_100,
                                com.landalia.res_shared.R.drawable.shape_radius24_2976ff
                            )
                        }
                    }
                }
            }

            else -> {
            }
        }
        // Written back even when unchanged, so the margin chosen in a branch takes effect.
        mViewBinding.tvIotMonitorState.layoutParams = layoutParams
        // Whether the state text shows is decided only by tipMsg, which overrides any GONE set in
        // the branches. In STOP, tipMsg is errorMsg, which the early return guarantees is
        // non-empty, unless a branch clears it to keep the state text hidden.
        if(TextUtils.isEmpty(tipMsg)){
            mViewBinding.tvIotMonitorState.visibility = View.GONE
        }else{
            mViewBinding.tvIotMonitorState.visibility = View.VISIBLE
            mViewBinding.tvIotMonitorState.text = tipMsg
        }

        // Icon bounds must be set before setCompoundDrawables; for example 40 dp at density 3
        // gives a 120 × 120 px icon above the text.
        if(drawableResId != -1) {
            drawable = ContextCompat.getDrawable(context, drawableResId)
            if(drawable != null) {
                if(isOffline) {
                    val paddingSize = DensityUtil.dip2px(context, 4f)
                    mViewBinding.tvIotMonitorState.compoundDrawablePadding = paddingSize
                }
                val iconSize = DensityUtil.dip2px(AppEnv.APP, drawableSize)
                drawable.setBounds(0, 0, iconSize, iconSize)
                mViewBinding.tvIotMonitorState.setCompoundDrawables(null, drawable, null, null)
            }
        }else{
            // Clears any icon left by an earlier state.
            mViewBinding.tvIotMonitorState.setCompoundDrawables(null, null, null, null)
        }
    }

    /**
     * textColor is a colour resource id, resolved here; visibility is applied as given, so callers
     * can update the button while keeping it hidden.
     */
    fun updateEnterInfoTextView(visibility: Int, text: String, textColor: Int, @DrawableRes backgroundRes: Int) {
        mViewBinding.tvEnterButtonInto.visibility = visibility
        mViewBinding.tvEnterButtonInto.text = text
        mViewBinding.tvEnterButtonInto.setTextColor(ContextCompat.getColor(mViewBinding.tvEnterButtonInto.context, textColor))
        mViewBinding.tvEnterButtonInto.setBackgroundResource(backgroundRes)
    }

    /**
     * Callbacks come from the two click handlers and from onStatusChange; only switchCameraOn has
     * a default body.
     */
    interface OnButtonClickListener {
        /**
         * 刷新以便尝试再次连接设备
         */
        fun onRefresh()

        /**
         * Receives the flow operation's title, or null when none could be found.
         */
        fun onEnterInfoClick(promotionName: String?)

        fun onDevUpdateClick()

        fun onDeviceOfflineClick()

        fun on4GWhiteListClick()

        fun onSwitchOperatorClick()

        /**
         * 设备监控错误
         */
        fun onDevMonitorError()

        /**
         * 切换cameraOn
         */
        fun switchCameraOn(){}

        /**
         * true表示显示，false表示隐藏
         */
        fun onViewShow(isShow: Boolean)
    }

    /**
     * Read only when a loading status is next accepted; the text already shown is not redrawn.
     */
    fun setMulti(isMulti: Boolean) {
        mIsMulti = isMulti
    }

    fun setButtonClickListener(listener: OnButtonClickListener) {
        mButtonClickListener = listener
    }

    /**
     * Changes only the animation of the loading view, which is visible in the IDLE, PREPARE and
     * LOADING states.
     */
    fun setLottieFileName(fileName: String) {
        mViewBinding.viewLoading.setAnimation(fileName)
    }

    /**
     * Read by the DEVICE_OFFLINE and camera-off branches, so it must be set before those states
     * arrive.
     */
    fun setDeviceId(id:String){
        RaltaraLogUtils.i(TAG,"setDeviceId:$id")
        this.deviceId = id
    }

    /**
     * Accepts null, which makes the NO_FLOWS state show only its button and pass a null title on
     * tap.
     */
    fun setFlowOperationData(data: LocalOperationData?){
        RaltaraLogUtils.i(TAG,"setFlowOperationData:$data")
        this.flowOperationData = data
    }
}
