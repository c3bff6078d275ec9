/*
 * A status overlay for a monitor screen: it inflates a data-binding layout and adds it to this
 * ConstraintLayout as a full-size child. Callers supply a device id, promotion data and a click
 * listener through the setters, then drive the overlay through onStatusChange. That method
 * rebuilds the message text, icon, offline time and action button only when the status or error
 * code differs from the last call. The action button keeps the current error code in its tag, and
 * its click handler sends that code to one listener callback. The device id must be set before an
 * offline onStatusChange, because the offline time is looked up from it at that moment.
 */
package com.landalia.impl_monitor.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_monitor.constants.MonitorConstants
import com.landalia.api_monitor.constants.MonitorConstants.GErrorOption
import com.landalia.api_monitor.constants.MonitorConstants.TErrorOption
import com.landalia.api_operation.promotion.float_window.api.IFloatWindowApi
import com.landalia.api_operation.promotion.float_window.entity.ListIconBean
import com.landalia.api_operation.promotion.float_window.entity.LocalOperationData
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.impl_monitor.R as R_2
import com.landalia.impl_monitor.databinding.LayoutMonitorStatusBinding
import com.landalia.lib_compo_mediator.GwCompoMediator

class MonitorOfflineView : ConstraintLayout {

    companion object {
        private const val TAG = "MonitorOfflineView"
    }

    private lateinit var mViewBinding: LayoutMonitorStatusBinding
    private var mButtonClickListener: OnButtonClickListener? = null
    /**
     * Starts null, so the IDLE call in initView always passes the change check in onStatusChange.
     */
    private var mStatus: MonitorConstants.MonitorStatus? = null

    // Code of a MonitorConstants.TErrorOption or MonitorConstants.GErrorOption value
    private var errorCode: Int = 0
    private var deviceId: String? = null
    /**
     * Set only for a STOP with the DEVICE_OFFLINE code; while it is true, taps on the state text
     * do not ask for a refresh.
     */
    private var isOffline = false
    /**
     * Read on each tap of the action button rather than at render time, so a later
     * setFlowOperationData takes effect without another onStatusChange.
     */
    private var flowOperationData: LocalOperationData? = null
    private var mIsMulti = false

    fun setMulti(isMulti: Boolean) {
        mIsMulti = isMulti
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Both shorter constructors delegate here, so initView runs once per instance.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs,defStyleAttr) {
        initView()
    }

    interface OnButtonClickListener {
        fun onDevUpdateClick()

        fun onEnterInfoClick(promotionName: String?)
        fun onDeviceOfflineClick()
        fun onRefresh()
    }

    /**
     * Resolves the promotion data into a ListIconBean through the float-window component. It
     * returns null when the data or that component is absent, or when the payload is empty. A
     * blank bean name falls back to "listIcon".
     */
    private fun getOperation(operationData: LocalOperationData?): ListIconBean? {
        val floatWindowApi = GwCompoMediator.getInstance().getCompoApi(IFloatWindowApi::class.java)
        if (operationData != null && floatWindowApi != null) {
            var jsonBeanName = operationData.jsonBeanName
            val data = operationData.data
            if (TextUtils.isEmpty(jsonBeanName)) {
                jsonBeanName = "listIcon"
            }
            return if (jsonBeanName != null && !TextUtils.isEmpty(data)) {
                floatWindowApi.getOperation(data, jsonBeanName) as ListIconBean?
            } else null
        }
        return null
    }

    private fun initView() {
        // Inflated with no parent and without attaching, so addView below places it explicitly at
        // MATCH_PARENT in both directions.
        mViewBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R_2.layout.layout_monitor_status, null, false)
        mViewBinding.tvIotMonitorState.setOnClickListener {
            if (!isOffline) {
                mButtonClickListener?.onRefresh()
            }
        }
        mViewBinding.tvEnterButtonInto.setOnClickListener { v ->
            val errorOption = v.tag
            if (errorOption is Int) {
                if (errorOption == GErrorOption.NO_FLOWS.code || errorOption == TErrorOption.NO_FLOWS.code) {
                    val flowOperation = getOperation(flowOperationData)
                    // Passes the promotion title, or null when no operation resolves from the
                    // stored data.
                    mButtonClickListener?.onEnterInfoClick(flowOperation?.title)
                } else if (errorOption == TErrorOption.DEVICE_UPDATE_NOW.code) {
                    mButtonClickListener?.onDevUpdateClick()
                } else if (errorOption == TErrorOption.DEVICE_OFFLINE.code) {
                    mButtonClickListener?.onDeviceOfflineClick()
                }
            }
        }
        val matchParent = ViewGroup.LayoutParams.MATCH_PARENT
        addView(mViewBinding.root, matchParent, matchParent)
        // Records IDLE as the starting status and hides the offline time, promotion text and
        // button before any caller input arrives.
        onStatusChange(MonitorConstants.MonitorStatus.IDLE)
    }

    /**
     * Resets every optional child to hidden, then fills in content only for STOP. For other
     * statuses the overlay stays visible and viewLoading keeps its previous visibility.
     */
    fun onStatusChange(
        status: MonitorConstants.MonitorStatus,
        errorOption: Int = 0,
        errorMsg: String = "",
    ) {
        RaltaraLogUtils.i(TAG, "onStatusChange status:$status errorOption:$errorOption errorMsg:$errorMsg")
        // Deduplicates on status and code only. For example, calling (STOP, code, "a") and then
        // (STOP, code, "b") leaves the text showing "a".
        if (mStatus != status || this.errorCode != errorOption) {
            mViewBinding.tvFlowOperation.visibility = GONE
            mViewBinding.tvIotOfflineTime.visibility = GONE
            mStatus = status
            this.errorCode = errorOption
            mViewBinding.tvEnterButtonInto.visibility = GONE
            isEnabled = false
            isOffline = false
            visibility = VISIBLE
            // -1 means no icon; only the offline branch assigns a drawable.
            var drawableRes = -1
            var params = mViewBinding.tvIotMonitorState.layoutParams as ConstraintLayout.LayoutParams
            // The default 12dp bottom margin shrinks to 2dp in the offline case, leaving room for
            // the offline time and the button.
            params.bottomMargin = DensityUtil.dip2px(AppEnv.APP, 12)
            if (mStatus == MonitorConstants.MonitorStatus.STOP) {
                mViewBinding.viewLoading.visibility = GONE
                mViewBinding.tvIotMonitorState.visibility = VISIBLE
                // Stored before branching so the button's click handler can read the code that
                // produced this state.
                mViewBinding.tvEnterButtonInto.tag = errorOption
                if (errorOption == TErrorOption.DEVICE_OFFLINE.code) {
                    isOffline = true
                    drawableRes = R_2.drawable.icon_item_offline
                    val btnText = AppEnv.APP.getString(R_2.string.open_help)
                    updateEnterInfoTextView(
                        VISIBLE,
                        btnText,
                        R_2.color.white_100,
                        R_2.drawable.shape_open_help_bg
                    )
                    val devInfo =
                        GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                    val devId = deviceId
                    val contact = if (devId != null && devInfo != null) {
                        devInfo.obtainDevInfoWithDevId(devId)
                    } else {
                        null
                    }
                    // A non-positive offlineTime is treated as unknown, and the time row stays
                    // hidden.
                    if (contact != null && contact.offlineTime > 0) {
                        mViewBinding.tvIotOfflineTime.visibility = VISIBLE
                        mViewBinding.tvIotOfflineTime.text =
                            GwTimeUtils.formatTime(contact.offlineTime, "yyyy-MM-dd HH:mm:ss")
                    }
                    params.bottomMargin = DensityUtil.dip2px(AppEnv.APP, 2)
                    val layoutParams = mViewBinding.tvEnterButtonInto.layoutParams
                    layoutParams.height = DensityUtil.dip2px_2(AppEnv.APP, 36f)
                    mViewBinding.tvEnterButtonInto.layoutParams = layoutParams
                } else {
                    // A STOP with any code other than DEVICE_OFFLINE hides the whole overlay. The
                    // text and margin updates below still run on the hidden children.
                    visibility = GONE
                    RaltaraLogUtils.i(TAG, "onStatusChange status:$status errorOption:$errorOption")
                }
            }
            mViewBinding.tvIotMonitorState.layoutParams = params
            // An empty errorMsg hides the state text along with any icon attached to it, even in
            // the offline case.
            if (TextUtils.isEmpty(errorMsg)) {
                mViewBinding.tvIotMonitorState.visibility = GONE
            } else {
                mViewBinding.tvIotMonitorState.visibility = VISIBLE
                mViewBinding.tvIotMonitorState.text = errorMsg
            }
            if (drawableRes == -1) {
                mViewBinding.tvIotMonitorState.setCompoundDrawables(null, null, null, null)
            } else {
                val drawable = ContextCompat.getDrawable(context, drawableRes)
                if (drawable != null) {
                    val compoundPadding: Int
                    val compoundDrawable: Int
                    if (isOffline) {
                        // The offline icon is drawn as a 24dp square with 4dp padding between it
                        // and the text below.
                        compoundPadding = DensityUtil.dip2px_2(context, 4f)
                        mViewBinding.tvIotMonitorState.compoundDrawablePadding = compoundPadding
                        compoundDrawable = DensityUtil.dip2px_2(AppEnv.APP, 24f)
                    } else {
                        compoundDrawable = DensityUtil.dip2px_2(AppEnv.APP, 56f)
                    }
                    // setCompoundDrawables uses the drawable's own bounds, so the bounds must be
                    // set first or the icon draws with zero size.
                    drawable.setBounds(0, 0, compoundDrawable, compoundDrawable)
                    mViewBinding.tvIotMonitorState.setCompoundDrawables(null, drawable, null, null)
                }
            }
        }
    }

    fun setButtonClickListener(listener: OnButtonClickListener) {
        mButtonClickListener = listener
    }

    /**
     * Must be called before an offline onStatusChange, because the offline time is fetched from
     * this id only during that call.
     */
    fun setDeviceId(id: String) {
        RaltaraLogUtils.i(TAG, "setDeviceId:$id")
        this.deviceId = id
    }

    fun setFlowOperationData(data: LocalOperationData?) {
        RaltaraLogUtils.i(TAG, "setFlowOperationData:$data")
        flowOperationData = data
    }

    /**
     * textColor and backgroundRes are resource ids, resolved here through the button's context.
     */
    fun updateEnterInfoTextView(visibility: Int, text: String, textColor: Int, backgroundRes: Int) {
        val buttonInfo = mViewBinding.tvEnterButtonInto

        buttonInfo.visibility = visibility
        buttonInfo.text = text
        buttonInfo.setTextColor(ContextCompat.getColor(buttonInfo.context, textColor))
        buttonInfo.setBackgroundResource(backgroundRes)
    }
}
