/*
 * Holds the row shown when there are no devices. It finds the question and add-device panels once
 * in the constructor, enlarges them on foldable pads, and sends their taps to the list's click
 * listener. The bound entity and position are not used.
 */
package com.landalia.impl_dev_list.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.device.DeviceUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.impl_dev_list.R
import com.landalia.impl_dev_list.entity.DevListEntity
import com.landalia.impl_dev_list.protocol.IDevListItemClickListener

class NoDevRCViewHolder(itemView: View) : ADevListRCViewHolder(itemView) {
    /**
     * Read only when a panel is tapped, so taps reach the listener from the latest bind.
     */
    private var mClickListener: IDevListItemClickListener? = null
    private val rlQuestion: RelativeLayout
    private val rlAddDevice: RelativeLayout
    /**
     * Nothing to reset, because every bind sets the listener and both click handlers again.
     */
    public override fun onResetUI() {}

    @SuppressLint("WrongViewCast")
    private fun setFoldUI() {

        // Only devices that are both foldable and a pad get taller panels with 15 dp margins;
        // others keep the layout's sizes. Values are given in dp and converted to pixels, such as
        // 195 dp for the question panel. The casts require both panels' parent to be a
        // LinearLayout, or a ClassCastException is thrown.
        if (DeviceUtils.isFoldDev(AppEnv.APP) && DeviceUtils.isPad(AppEnv.APP)) {
            var rlQuestionParams = rlQuestion.layoutParams as LinearLayout.LayoutParams
            val rlAddDeviceParams = rlAddDevice.layoutParams as LinearLayout.LayoutParams
            rlQuestionParams.height = DensityUtil.dip2px(AppEnv.APP, 195)
            rlQuestionParams.marginStart = DensityUtil.dip2px(AppEnv.APP, 15)
            rlQuestionParams.marginEnd = DensityUtil.dip2px(AppEnv.APP, 15)
            rlAddDeviceParams.height = DensityUtil.dip2px(AppEnv.APP, 110)
            rlAddDeviceParams.marginStart = DensityUtil.dip2px(AppEnv.APP, 15)
            rlAddDeviceParams.marginEnd = DensityUtil.dip2px(AppEnv.APP, 15)
            rlAddDeviceParams.topMargin = DensityUtil.dip2px(AppEnv.APP, 15)
        }
    }

    public override fun onViewBind(
        devListEntity: DevListEntity?,
        listener: IDevListItemClickListener?,
        position: Int
    ) {
        mClickListener = listener
        setFoldUI()
        rlAddDevice.setOnClickListener(View.OnClickListener { mClickListener?.onAddDevClick() })
        rlQuestion.setOnClickListener(View.OnClickListener { mClickListener?.onGuideVideoClick() })
    }

    /**
     * Runs once per holder and assigns the vals declared above, after the view has been passed to
     * the superclass.
     */
    init {
        rlAddDevice = findViewById(R.id.rl_add_device) as RelativeLayout
        rlQuestion = findViewById(R.id.rl_question) as RelativeLayout
    }
}
