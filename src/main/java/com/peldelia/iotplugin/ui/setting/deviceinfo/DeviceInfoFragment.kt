/*
 * Fills a device-information settings page from device state and cached values, and keeps a
 * copy-ready text of the rows it shows. initView registers an observer on a state live data, then
 * asks the read model to load device info into it. Each delivery rebuilds the row contents, the
 * dividers, the rounded backgrounds and the text buffer from scratch. The copy button copies
 * whatever the buffer holds at click time, so a click before the first delivery copies an empty
 * string. The toolbar confirm icon opens the visit log and shows only for owners whose device
 * supports access.
 */
package com.peldelia.iotplugin.ui.setting.deviceinfo

import android.text.TextUtils
import android.view.View
import com.gw.lib_plugin_service.IResultCallback
import com.gw.lib_plugin_service.PluginServiceMgr
import com.gw.lib_plugin_service.entity.PageParam
import com.iot.saaslibs.message.bean.ProReadOnly
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.devicemanager.StateObserver
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.ui.setting.BasicSettingFragment
import com.peldelia.iotplugin.databinding.XtPluginFragmentDeviceInfoBinding
import kotlinx.coroutines.runBlocking

class DeviceInfoFragment : BasicSettingFragment<XtPluginFragmentDeviceInfoBinding>() {

    /**
     * Replaced by a fresh builder on each delivery, so the copy text never keeps rows from an
     * earlier update. The copy listener reads this field at click time rather than holding one
     * builder instance.
     */
    private var sb = StringBuilder()
    /**
     * Fed by DeviceReadModel.loadDeviceInfo and observed with this fragment as lifecycle owner.
     */
    private val liveData = StateLiveData<ProReadOnly.DevInfo>()

    override fun initView() {
        liveData.observe(this, object : StateObserver<ProReadOnly.DevInfo>() {
            override fun onDataChange(data: ProReadOnly.DevInfo) {
                sb = StringBuilder()
                context?.let { viewBinding.tvManufacturer.setContent(BasicCls.getProductName(it)) }
                // Each copied row is written as title, a colon, the content and then a newline, in
                // the order the rows are filled below.
                sb.append(viewBinding.tvManufacturer.getTitle()).append(":").append(viewBinding.tvManufacturer.getContent()).append("\n")
                if (PluginAppObj.hostJalvoVel()) {
                    // runBlocking waits for the factory name before the firm row is read back into
                    // the buffer just after, and it blocks the observing thread until then.
                    runBlocking {
                        val firmName = BasicCls.getFactoryName()
                        // An empty factory name falls back to a fixed string resource.
                        if (firmName.isEmpty()) {
                            viewBinding.tvFirmName.setContent(getString(ResourceIds.string.string_AA0589))
                        } else {
                            viewBinding.tvFirmName.setContent(firmName)
                        }
                    }
                }
                // Appended on every host; off JalvoVel it copies whatever the row already holds.
                sb.append(viewBinding.tvFirmName.getTitle()).append(":").append(viewBinding.tvFirmName.getContent()).append("\n")

                // On the JalvoVel host the model comes from BasicCls; otherwise it comes from the
                // device's reported devType.
                val productModel = if (PluginAppObj.hostJalvoVel()) BasicCls.getProductModel() else data.stVal.devType
                viewBinding.tvProductType.setContent(productModel)
                sb.append(viewBinding.tvProductType.getTitle()).append(":").append(viewBinding.tvProductType.getContent()).append("\n")
                // The MAC address is shown but never appended to the copy text.
                viewBinding.tvMacAddress.setContent(data.stVal.mac)
                viewBinding.tvSerialNumber.setContent(data.stVal.sn)
                sb.append(viewBinding.tvSerialNumber.getTitle()).append(":").append(viewBinding.tvSerialNumber.getContent()).append("\n")
                viewBinding.tvDeviceId.setContent(DeviceInfoCache.getDeviceId())
                sb.append(viewBinding.tvDeviceId.getTitle()).append(":").append(viewBinding.tvDeviceId.getContent()).append("\n")

                // Without 4G the device ID row is the last row of the card, so it gets the rounded
                // bottom and no divider. With 4G the IMEI rows below may follow it.
                if (!BasicCls.is4GDevice()) {
                    viewBinding.tvDeviceId.setBackgroundResource(ResourceIds.drawable.bg_white_16_bottom_rounded_corners)
                    viewBinding.tvDeviceId.setDividerVisible(false)
                } else {
                    viewBinding.tvDeviceId.setDividerVisible(true)
                }
                val currentProductID = BasicCls.getCurrentProductID(logTag)
                // Product 2O91 keeps the IMEIs out of the copy text and ends the card at the
                // device ID row. The 4G block below can still restyle these rows and show the IMEI
                // rows.
                val notShowIMei = currentProductID == "2O91"
                if (notShowIMei) {
                    viewBinding.tvDeviceId.setBackgroundResource(ResourceIds.drawable.bg_white_16_bottom_rounded_corners)
                    viewBinding.tvDeviceId.setDividerVisible(false)
                }

                // Imei资源部分
                val deviceIMei1 = DeviceInfoCache.getDeviceIMei1()
                viewBinding.tvImei1.setContent(deviceIMei1)
                // An IMEI joins the copy text only when it is non-empty and the product is not
                // 2O91.
                if (!TextUtils.isEmpty(deviceIMei1)) {
                    if (!notShowIMei) {
                        sb.append(viewBinding.tvImei1.getTitle()).append(":").append(viewBinding.tvImei1.getContent()).append("\n")
                    }
                }
                val deviceIMei2 = DeviceInfoCache.getDeviceIMei2()
                viewBinding.tvImei2.setContent(deviceIMei2)
                if (!TextUtils.isEmpty(deviceIMei2)) {
                    if (!notShowIMei) {
                        sb.append(viewBinding.tvImei2.getTitle()).append(":").append(viewBinding.tvImei2.getContent()).append("\n")
                    }
                }

                // On 4G devices each IMEI row shows only when it has a value, and the last visible
                // row gets the rounded bottom. Example: IMEI1 is set and IMEI2 is empty, so IMEI2
                // is hidden and IMEI1 drops its divider and takes the rounded background. When
                // both are empty, the device ID row closes the card.
                if (BasicCls.is4GDevice()) {
                    if (deviceIMei1.isNullOrEmpty()) {
                        viewBinding.tvImei1.visibility = View.GONE
                    } else {
                        viewBinding.tvImei1.visibility = View.VISIBLE
                        viewBinding.tvImei1.setDividerVisible(true)
                    }

                    if (deviceIMei2.isNullOrEmpty()) {
                        viewBinding.tvImei2.visibility = View.GONE
                        viewBinding.tvImei1.setDividerVisible(false)
                    } else {
                        viewBinding.tvImei2.visibility = View.VISIBLE
                        viewBinding.tvImei2.setDividerVisible(false)
                    }
                    //如果两个都为空，灰色线条不要显示
                    if ((!deviceIMei1.isNullOrEmpty()) || (!deviceIMei2.isNullOrEmpty())) {
                        viewBinding.tvDeviceId.setDividerVisible(true)
                        //判断设置哪个背景
                        if (deviceIMei2.isNullOrEmpty()) {
                            viewBinding.tvImei1.setBackgroundResource(ResourceIds.drawable.bg_white_16_bottom_rounded_corners)
                        }
                    } else {
                        viewBinding.tvDeviceId.setDividerVisible(false)
                        viewBinding.tvDeviceId.setBackgroundResource(ResourceIds.drawable.bg_white_16_bottom_rounded_corners)
                    }
                }


                // The version rows come from the model info held by DeviceManager. If that info or
                // its versionInfo is null, null is passed to setContent.
                val deviceConst = DeviceManager.getModelInfo()?.deviceConst
                val swVer = deviceConst?.versionInfo?.swVer
                viewBinding.tvFirmwareVersion.setContent(swVer)
                sb.append(viewBinding.tvFirmwareVersion.getTitle()).append(":").append(viewBinding.tvFirmwareVersion.getContent()).append("\n")
                viewBinding.tvHardwareVersion.setContent(deviceConst?.versionInfo?.hwVer)
                sb.append(viewBinding.tvHardwareVersion.getTitle()).append(":").append(viewBinding.tvHardwareVersion.getContent()).append("\n")

                // JalvoVel hides the SDK row, so the hardware row ends the card. Elsewhere the SDK
                // version is shown and copied.
                if (PluginAppObj.hostJalvoVel()) {
                    viewBinding.tvSdkVersion.visibility = View.GONE
                    viewBinding.tvHardwareVersion.setDividerVisible(false)
                    viewBinding.tvHardwareVersion.setBackgroundResource(ResourceIds.drawable.bg_white_16_bottom_rounded_corners)
                } else {
                    viewBinding.tvSdkVersion.visibility = View.VISIBLE
                    viewBinding.tvHardwareVersion.setBackgroundColor(ResourceIds.color.c_30ffffff)
                    viewBinding.tvHardwareVersion.setDividerVisible(true)
                    viewBinding.tvSdkVersion.setContent(data.stVal.hilinkVer)
                    sb.append(viewBinding.tvSdkVersion.getTitle()).append(":").append(viewBinding.tvSdkVersion.getContent()).append("\n")
                }
                // The plugin version is always shown and copied, and it is the last row in the
                // copy text.
                viewBinding.tvPluginVersion.setContent(BasicTools.getAppVersionName())
                sb.append(viewBinding.tvPluginVersion.getTitle()).append(":").append(viewBinding.tvPluginVersion.getContent()).append("\n")
                viewBinding.tvSdkVersionBottom.text = ""
            }
        })
        // The observer is registered before this call, so the loaded info reaches onDataChange
        // above.
        DeviceReadModel.INSTANCE.loadDeviceInfo(liveData)
        // 复制
        viewBinding.idCopyTv.setOnClickListener(View.OnClickListener { BasicTools.copy(sb.toString()) })

        // 二维码
        viewBinding.tvDeviceQrCode.setOnClickListener {
            // Opens the host QR code page for the cached device ID, and both callbacks ignore the
            // result. When getHostService returns null, the click does nothing.
            PluginServiceMgr.getHostService()?.openHostPage(pageParam = PageParam("page_device_qrcode", DeviceInfoCache.getDeviceId()), object : IResultCallback {
                override fun onSuccess(code: Int, responseInfo: String?) {
                }

                override fun onFailed(code: Int, errorMsg: String?) {
                }
            })
        }
        // Only the device owner on the JalvoVel host sees the QR code entry.
        viewBinding.tvDeviceQrCode.visibility = if (PluginAppObj.hostJalvoVel() && DeviceInfoCache.isOwner()) View.VISIBLE else View.GONE

        viewScreenCompat()
    }

    // 大屏设备上按8列布局调整复制按钮宽度
    private fun viewScreenCompat() {
        val copyTv = viewBinding.idCopyTv
        val layoutParams = copyTv.layoutParams
        if (BasicCls.isZd()) {
            val margin = DimensTools.dip2px(12)
            // The width covers three of eight columns with 12dp gutters: nine gutters are taken
            // from the screen width, the rest is split into eight, three parts are taken and three
            // gutters are added back. Example: with a 1092px screen and a 36px margin, (1092 −
            // 324) / 8 = 96, then 96 × 3 = 288, and 288 + 108 = 396px.
            val width = (BasicCls.getScreenWidth() - margin * 9) / 8 * 3 + margin * 3
            layoutParams.width = width
        }
        // The params are reassigned on every screen, but the width changes only when isZd is true.
        copyTv.layoutParams = layoutParams
    }

    /**
     * The getter always returns the visit-log icon, whatever value is assigned.
     */
    override var confirmIconRes: Int = ResourceIds.drawable.ic_visit_log
        get() = ResourceIds.drawable.ic_visit_log

    /**
     * Computed on each read from the cached owner and device-access flags, so assigned values are
     * ignored.
     */
    override var showConfirmIcon: Boolean = true
        get() = DeviceInfoCache.isOwner() && DeviceInfoCache.isSupportDevAccess()

    override fun onConfirmClick() {
        super.onConfirmClick()
        // Opens the visit log page and passes a string resource with it.
        startFragment(VisitLogFragment(), ResourceIds.string.string_AA0242)
    }

}
