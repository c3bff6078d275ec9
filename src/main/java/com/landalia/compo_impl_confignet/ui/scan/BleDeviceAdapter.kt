/*
 * Binds scanned BLE devices into list rows, with a compact style for dialogs and a card style
 * elsewhere. The dialogBle flag picks row height, icon size and background. After the row's text
 * view is laid out, a posted measurement decides whether to split the device name onto two lines.
 * All rows share one devModel, which picks the head icon through the plugin API and falls back to
 * a bundled drawable.
 */
package com.landalia.compo_impl_confignet.ui.scan

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.locale.LocaleUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_impl_config_net.R_2
import com.landalia.compo_impl_confignet.utils.load
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.prinodex.cmp.api_compose.net_config.ScanBleEntity
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.entity.ImageSource
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder

class BleDeviceAdapter(deviceList: List<ScanBleEntity>, private var dialogBle: Boolean) :
    BaseQuickAdapter<ScanBleEntity, BaseViewHolder>(R_2.layout.item_ble_device, deviceList) {

    /**
     * Is read on every bind, so a change shows only in rows bound afterwards.
     */
    var devModel: String = ""
        set(value) {
            field = value
            RaltaraLogUtils.i(TAG, "devModel: $value")
        }


    override fun convert(helper: BaseViewHolder, item: ScanBleEntity?) {
        val parent = helper.getView<ConstraintLayout>(R_2.id.item_parent)
        val itemParams = parent.layoutParams as RecyclerView.LayoutParams
        val devHead = helper.getView<AppCompatImageView>(R_2.id.iv_dev_head)
        val devHeadParam = devHead.layoutParams
        if (dialogBle) {
            parent.background = null
            itemParams.height = DensityUtil.dip2px(AppEnv.APP, 72F)
            devHeadParam.width = ViewGroup.LayoutParams.WRAP_CONTENT
            devHeadParam.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            itemParams.height = DensityUtil.dip2px(AppEnv.APP, 80F)
            devHeadParam.width = DensityUtil.dip2px(AppEnv.APP, 80F)
            devHeadParam.height = DensityUtil.dip2px(AppEnv.APP, 80F)
            parent.setBackgroundResource(com.landalia.res_shared.R_2.drawable.shape_radius_16_white)
        }
        // A per-item background, when set, replaces the background chosen by dialogBle above.
        item?.itemBg?.let {
            helper.setBackgroundRes(R_2.id.item_parent, it)
        }

        helper.setGone(R_2.id.view_line, item?.needDivider ?: false)
        // The last row never shows the divider, whatever needDivider says.
        if (helper.layoutPosition == (data.size - 1)) {
            helper.setGone(R_2.id.view_line, false)
        }

        helper.getView<AppCompatTextView>(R_2.id.tv_add).setOnClickListener {
            // Uses adapterPosition at click time, so the position stays current after items shift.
            getOnItemChildClickListener()?.onItemChildClick(this, it, helper.adapterPosition)
        }
        val tvDevice = helper.getView<TextView>(R_2.id.tv_device)
        val deviceName = item?.deviceName ?: ""
        // Waits until layout so the text view's width is known. The text size set below runs
        // first, so the measurement uses it. If the device_id string were "ID", a too-wide name
        // "ID:12345" is shown as "ID:" on one line and "12345" on the next. The split happens
        // after the first colon in the name.
        tvDevice.post {
            val textWidth = tvDevice.width - tvDevice.compoundPaddingLeft - tvDevice.compoundPaddingRight
            val textPaint = tvDevice.paint
            val textLength = textPaint.measureText(deviceName)
            val isShort = textLength <= textWidth
            val deviceIdStr = mContext.getString(com.landalia.res_shared.R_2.string.device_id)
            val prefixDeviceId = "${deviceIdStr}:"
            if (!isShort) {
                if (deviceName.contains(prefixDeviceId)) {
                    val mEndIndex = deviceName.indexOf(":")
                    val deviceId = deviceName.substring(mEndIndex + 1)
                    tvDevice.text = "${prefixDeviceId}\n${deviceId}"
                } else {
                    tvDevice.text = deviceName
                }
            } else {
                helper.setText(R_2.id.tv_device, deviceName)
            }
        }
        if (LocaleUtils.isZhLanguage()) {
            tvDevice.textSize = 16F
        } else {
            tvDevice.textSize = 14F
        }

        // When the plugin component is missing, the head image is not reloaded.
        val iconApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        iconApi?.getProImgWithConfigNet(devModel, ImageSource.Res(com.landalia.res_shared.R_2.drawable.icon_device_head))?.let {
            loadDeviceHead(devHead, it)
        }
    }

    private fun loadDeviceHead(ivDevHead: AppCompatImageView, imageSource: ImageSource) {
        ivDevHead.scaleType = ImageView.ScaleType.CENTER_INSIDE
        ivDevHead.load(imageSource)
    }

}
