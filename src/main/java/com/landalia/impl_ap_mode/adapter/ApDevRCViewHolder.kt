/*
 * Binds one AP-mode device row. It measures the header to size the control strip, fills the name
 * and defence-state views from a LocalDevice, and routes clicks to an IApDevListItemClickListener.
 * onViewBind stores the device and listener in fields because the click lambdas and
 * apDeviceFunction read them after binding. All child views are looked up once, when the holder is
 * constructed. Defence codes 0, 1 and 2 show off, on and the progress bar. Other codes, and IoT
 * devices, hide the state row.
 */
package com.landalia.impl_ap_mode.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.impl_ap_mode.R_2
import com.landalia.impl_ap_mode.protocol.IApDevListItemClickListener
import com.landalia.impl_ap_mode.ui.widget.DevListHeaderView
import com.landalia.lib_saas.entity.LocalDevice
import com.landalia.lib_saas.utils.IoTDeviceUtils
import com.landalia.widget_device_control.DeviceControlView

class ApDevRCViewHolder(itemView: View) : ADevListRCViewHolder(itemView) {
    companion object {
        private const val TAG = "ApDevRCViewHolder"
    }

    /**
     * Replaced on every bind, so clicks reach the listener of the latest bind.
     */
    private var mClickListener: IApDevListItemClickListener? = null
    private val mIvMore: LinearLayout = findViewById(R_2.id.setting_more_iv)
    private val mHeaderView: DevListHeaderView = findViewById(R_2.id.user_icon)
    private val mTvName: TextView = findViewById(R_2.id.tv_name)
    private val mIvDefenceState: ImageView = findViewById(R_2.id.iv_defence_state)
    private val mTvDefenceState: TextView = findViewById(R_2.id.tx_defence_state)
    private val mLlDefenceState: LinearLayout = findViewById(R_2.id.ll_defence_state)
    private val mPgDefence: ProgressBar = findViewById(R_2.id.progress_defence)
    private val mIvWeakPw: ImageView = findViewById(R_2.id.iv_weakpassword)
    private val mIvPlayback: ImageView = findViewById(R_2.id.iv_playback)
    private val mIvSet: ImageView = findViewById(R_2.id.iv_set)
    private val mLlAp: LinearLayout = findViewById(R_2.id.l_ap)
    private val mIvApState: ImageView = findViewById(R_2.id.iv_ap_state)
    private val mIvPlay: ImageView = findViewById(R_2.id.iv_play)
    private val deviceControlView: DeviceControlView = findViewById(R_2.id.device_control_view)

    /**
     * Device from the latest bind. While it is null, apDeviceFunction ignores clicks.
     */
    private var mDevInfo: LocalDevice? = null

    /**
     * Tags other than 1 and 2 are ignored, as are clicks that arrive before a device is bound.
     */
    private fun apDeviceFunction(viewType: Int) {
        val itemInfo = mDevInfo ?: return
        // view type 1 opens the settings, 2 opens the playback
        when (viewType) {
            1 -> mClickListener?.onSettingClick(itemInfo)
            2 -> mClickListener?.onPlaybackClick(itemInfo)
        }
    }

    override fun onViewBind(devInfo: LocalDevice?, listener: IApDevListItemClickListener?) {
        mClickListener = listener
        mDevInfo = devInfo
        // Measuring with UNSPECIFIED gives the header's natural width, which can differ from the
        // width it gets once laid out.
        mHeaderView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val itemWidth = mHeaderView.measuredWidth
        RaltaraLogUtils.i(TAG, "onViewBind width:$itemWidth")
        // Fallback row width: the screen width minus 40dp.
        val defaultValue =
            DensityUtil.getScreenWidth(com.landalia.base_appenv.AppEnv.APP) - DensityUtil.dip2px(com.landalia.base_appenv.AppEnv.APP, 40)
        var newWidth = itemWidth
        // Example: a 1080px screen at 3x density gives 1080 - 120 = 960. Any header narrower than
        // 720 is replaced by 960, and each control item then gets 240px.
        if (itemWidth < defaultValue * 3 / 4) {
            newWidth = defaultValue
            RaltaraLogUtils.e(
                TAG,
                "Header View measure exception, itemWidth:$itemWidth, defaultValue:$defaultValue"
            )
        }
        // The width passed is always a quarter of the row, whichever child count relayoutChild
        // uses below.
        deviceControlView.setItemWidth(newWidth / 4)

        // Set before the null check, so a row bound without a device still gets the background.
        mContentView.setBackgroundResource(com.landalia.res_shared.R_2.color.fragment_bacground)
        RaltaraLogUtils.d(TAG, "onViewBind mDevInfo:$mDevInfo")
        // With no device, the rest of the bind is skipped. Because holders are reused, the other
        // views keep the state from their previous bind.
        val itemInfo = mDevInfo ?: return
        val contactId = itemInfo.contactId
        mTvName.text = itemInfo.name
        // Encrypted devices get the first control replaced by an edit entry and five children laid
        // out. Other devices get four.
        if (itemInfo.isEncrypt()) {
            deviceControlView.reviseResByPosition(
                0,
                com.landalia.res_shared.R_2.drawable.icon_setting_edit_menu,
                mContentView.context.getString(com.landalia.res_shared.R_2.string.edit)
            )
            deviceControlView.relayoutChild(5)
        } else {
            deviceControlView.relayoutChild(4)
        }

        mHeaderView.updateImage("", true)
        mIvApState.setBackgroundResource(com.landalia.res_shared.R_2.drawable.item_ap_link)
        // Visibility is reset on every bind because holders are reused. The branches below then
        // hide or show parts for this device's state.
        mLlDefenceState.visibility = View.VISIBLE
        mIvPlay.visibility = View.VISIBLE
        mIvDefenceState.visibility = View.INVISIBLE
        // Only non-IoT devices show a defence state. For IoT devices the else branch hides the row
        // and the progress bar.
        if (!IoTDeviceUtils.isIoTDevice(contactId)) {
            when (itemInfo.defenceState) {
                0 -> {
                    mPgDefence.visibility = View.GONE
                    mIvDefenceState.visibility = View.VISIBLE
                    mIvDefenceState.setImageResource(com.landalia.res_shared.R_2.drawable.icon_no_defence)
                    mTvDefenceState.setText(com.landalia.res_shared.R_2.string.is_no_defence)
                    mTvDefenceState.setTextColor(
                        mContentView.context.resources.getColor(
                            com.landalia.res_shared.R_2.color.gray_text2
                        )
                    )
                    mTvDefenceState.visibility = View.VISIBLE
                }
                1 -> {
                    mPgDefence.visibility = View.GONE
                    mIvDefenceState.visibility = View.VISIBLE
                    mIvDefenceState.setImageResource(com.landalia.res_shared.R_2.drawable.icon_defence)
                    mTvDefenceState.setText(com.landalia.res_shared.R_2.string.is_defence)
                    mTvDefenceState.setTextColor(
                        mContentView.context.resources.getColor(
                            com.landalia.res_shared.R_2.color.blue2
                        )
                    )
                    mTvDefenceState.visibility = View.VISIBLE
                }
                2 -> {
                    // Code 2 shows only the progress bar and hides both the icon and the text.
                    mPgDefence.visibility = View.VISIBLE
                    mIvDefenceState.visibility = View.INVISIBLE
                    mTvDefenceState.visibility = View.INVISIBLE
                }
                else -> {
                    // Unknown codes hide the whole state row.
                    mLlDefenceState.visibility = View.GONE
                    mPgDefence.visibility = View.GONE
                }
            }
        } else {
            mLlDefenceState.visibility = View.GONE
            mPgDefence.visibility = View.GONE
        }
        mLlAp.visibility = View.VISIBLE
        //  防区设置
        mLlDefenceState.setOnClickListener {
            // Codes 0, 1, 3 and 4 switch the row to the progress bar at once. The listener below
            // is called for every code.
            when (itemInfo.defenceState) {
                4,
                3,
                1,
                0 -> {
                    mPgDefence.visibility = View.VISIBLE
                    mIvDefenceState.visibility = View.INVISIBLE
                    mTvDefenceState.visibility = View.INVISIBLE
                }
            }
            mClickListener?.onDefenceClick(itemInfo)
        }
        mHeaderView.setOnClickListener { mClickListener?.onHeaderViewClick(itemInfo) }
        mIvMore.setOnClickListener { mClickListener?.onSettingClick(itemInfo) }
        // Each control item must carry an Int tag, or the cast throws. The tag value selects the
        // action in apDeviceFunction.
        deviceControlView.setOnItemControlClickListener {
            apDeviceFunction(
                (it.tag as Int)
            )
        }
    }
}
