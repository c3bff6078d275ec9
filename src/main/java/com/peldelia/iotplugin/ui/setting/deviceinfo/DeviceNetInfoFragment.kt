/*
 * Shows the device's current network connection details and a wifi-to-wall switch. initView
 * registers observers on three StateLiveData holders, then calls loadData. loadData reads the
 * device info first, and every outcome of that read (data, empty or error) then starts the
 * connect-info and wifi-to-wall reads. The connect-info observer picks which rows to show from the
 * connect type, fills them, and rebuilds sb, the text that the copy button puts on the clipboard.
 * Toggling the switch flips its state on screen and writes 1 or 0 back to the device.
 */
package com.peldelia.iotplugin.ui.setting.deviceinfo

import android.view.View
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProReadOnly
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginFragmentDeviceNetInfoBinding
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.devicemanager.StateObserver
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityConstant
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityManager
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.BitValueParser
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.ui.setting.BasicSettingFragment
import com.peldelia.iotplugin.ui.widget.SettingSwitchView
import com.peldelia.iotplugin.ui.widget.SwitchView

class DeviceNetInfoFragment : BasicSettingFragment<XtPluginFragmentDeviceNetInfoBinding>() {
    /**
     * Copy text made of "title:content\n" lines for the rows filled on the latest connect-info
     * update; it is replaced rather than reused so the text never mixes two updates.
     */
    private var sb = StringBuilder()
    /**
     * Receives the connect info from loadNetworkInformationInfo; drives which rows are shown and
     * what goes into sb.
     */
    private val liveData = StateLiveData<ProReadOnly.ConnectInfo>()
    /**
     * Receives a bit-packed Int: bit 0 means the feature is supported and bit 1 means the switch
     * is on.
     */
    private val wifiToWallData = StateLiveData<Int>()
    /**
     * Receives the device info read in loadData; its arrival, emptiness or error is what triggers
     * the network reads.
     */
    private val devInfoData = StateLiveData<ProReadOnly.DevInfo>()

    /**
     * Unchecked cast to the caller's generic type; the returned class is always DeviceNetInfoCmd.
     */
    override fun <T : AbstractPluginCmd> getCmdObjClazz(): Class<T>? {
        return DeviceNetInfoCmd::class.java as Class<T>
    }

    /**
     * 网络信息
     */
    private fun loadNetworkInformationInfo() {
        // Called from each of the three devInfoData callbacks, so it runs once per device-info
        // result.
        RaltaraLogUtils.i(logTag, "loadNetworkInformationInfo")
        DeviceReadModel.INSTANCE.loadNetworkInformationInfo(liveData)
        DeviceReadModel.INSTANCE.loadWifiToWallInfo(wifiToWallData)
    }

    /**
     * Sizes the copy button only when BasicCls.isZd() is true; otherwise the same layout params
     * are set back unchanged.
     */
    private fun viewScreenCompat() {
        val idCopyTv = viewBinding.idCopyTv
        val layoutParams = idCopyTv.layoutParams
        if (BasicCls.isZd()) {
            val margin = DimensTools.dip2px(12)
            // Integer arithmetic truncates before multiplying: width 1080 and margin 36 give (1080
            // - 324) / 8 = 94, then 94 * 3 + 108 = 390.
            layoutParams.width = (BasicCls.getScreenWidth() - 9 * margin) / 8 * 3 + margin * 3
        }
        idCopyTv.layoutParams = layoutParams
    }

    override fun initView() {
        liveData.observe(this, object : StateObserver<ProReadOnly.ConnectInfo>() {
            override fun onDataChange(data: ProReadOnly.ConnectInfo) {
                // A fresh builder per update keeps only the rows from this connect type.
                sb = StringBuilder()
                RaltaraLogUtils.i(
                    logTag,
                    "connectType " + data.connectValue?.connectType
                )
                // A null connectValue or any type other than 0 to 4 falls through to else, which
                // leaves the views untouched and sb empty.
                when (data.connectValue?.connectType) {
                    // Type 0 shows the wifi rows plus RSSI and link quality; tvBssid is not
                    // touched here, so it keeps its layout default or the visibility set by an
                    // earlier update.
                    0 -> {
                        viewBinding.tvWlanName.visibility = View.VISIBLE
                        viewBinding.tvWifiStrength.visibility = View.VISIBLE
                        viewBinding.tvIpAddress.visibility = View.VISIBLE
                        viewBinding.tvMacAddress.visibility = View.VISIBLE
                        viewBinding.tvIccid.visibility = View.GONE
                        viewBinding.tvSignalStrength.visibility = View.GONE
                        viewBinding.tvRssi.visibility = View.VISIBLE
                        viewBinding.tvLinkQuality.visibility = View.VISIBLE
                        viewBinding.tvWlanName.setContent(data.connectValue.wifiName)
                        sb.append(viewBinding.tvWlanName.getTitle()).append(":")
                            .append(viewBinding.tvWlanName.getContent()).append("\n")
                        // Intensity is shown as a percentage, for example 80 becomes "80%".
                        viewBinding.tvWifiStrength.setContent(data.connectValue.intensity.toString() + "%")
                        sb.append(viewBinding.tvWifiStrength.getTitle()).append(":")
                            .append(viewBinding.tvWifiStrength.getContent()).append("\n")
                        // RSSI is shown with a unit suffix, for example -55 becomes "-55dBm".
                        viewBinding.tvRssi.setContent(
                            data.connectValue.rssi
                                .toString() + "dBm")
                        sb.append(viewBinding.tvRssi.getTitle()).append(":")
                            .append(viewBinding.tvRssi.getContent()).append("\n")
                        viewBinding.tvIpAddress.setContent(data.connectValue.ip)
                        sb.append(viewBinding.tvIpAddress.getTitle()).append(":")
                            .append(viewBinding.tvIpAddress.getContent()).append("\n")
                        // The MAC comes from the cached model, which loadData's devInfo callback
                        // has just updated; if any link in the chain is null the row shows an
                        // empty string.
                        viewBinding.tvMacAddress.setContent(
                            DeviceManager.getModelInfo()?.readOnly?.devInfo?.stVal?.mac
                                ?: "")
                        sb.append(viewBinding.tvMacAddress.getTitle()).append(":")
                            .append(viewBinding.tvMacAddress.getContent()).append("\n")
                        viewBinding.tvLinkQuality.setContent("${data.connectValue.linkQuality}%")
                        sb.append(viewBinding.tvLinkQuality.getTitle()).append(":")
                            .append(viewBinding.tvLinkQuality.getContent()).append("\n")
                    }

                    // Types 2 and 4 share one layout; only type 2 adds the RSSI row, both to the
                    // screen and to sb.
                    2, 4 -> {
                        viewBinding.tvWlanName.visibility = View.VISIBLE
                        viewBinding.tvWifiStrength.visibility = View.VISIBLE
                        viewBinding.tvIpAddress.visibility = View.VISIBLE
                        viewBinding.tvMacAddress.visibility = View.VISIBLE
                        viewBinding.tvIccid.visibility = View.GONE
                        // tvBssid is hidden here and made visible again a few lines below, so it
                        // ends up visible for both types.
                        viewBinding.tvBssid.visibility = View.GONE
                        viewBinding.tvSignalStrength.visibility = View.GONE
                        if (data.connectValue.connectType == 2) {
                            viewBinding.tvRssi.visibility = View.VISIBLE
                        } else {
                            viewBinding.tvRssi.visibility = View.GONE
                        }
                        viewBinding.tvBssid.visibility = View.VISIBLE
                        viewBinding.tvWlanName.setContent(data.connectValue.wifiName)
                        sb.append(viewBinding.tvWlanName.getTitle()).append(":")
                            .append(viewBinding.tvWlanName.getContent()).append("\n")
                        viewBinding.tvWifiStrength.setContent(data.connectValue.intensity.toString() + "%")
                        sb.append(viewBinding.tvWifiStrength.getTitle()).append(":")
                            .append(viewBinding.tvWifiStrength.getContent()).append("\n")
                        if (data.connectValue.connectType == 2) {
                            viewBinding.tvRssi.setContent(
                                data.connectValue.rssi
                                    .toString() + "dBm")
                            sb.append(viewBinding.tvRssi.getTitle()).append(":")
                                .append(viewBinding.tvRssi.getContent()).append("\n")
                        }
                        viewBinding.tvIpAddress.setContent(data.connectValue.ip)
                        sb.append(viewBinding.tvIpAddress.getTitle()).append(":")
                            .append(viewBinding.tvIpAddress.getContent()).append("\n")
                        viewBinding.tvBssid.setContent(data.connectValue.bssid)
                        sb.append(viewBinding.tvBssid.getTitle()).append(":")
                            .append(viewBinding.tvBssid.getContent()).append("\n")
                        viewBinding.tvMacAddress.setContent(
                            DeviceManager.getModelInfo()?.readOnly?.devInfo?.stVal?.mac
                                ?: "")
                        sb.append(viewBinding.tvMacAddress.getTitle()).append(":")
                            .append(viewBinding.tvMacAddress.getContent()).append("\n")
                        val linkQuality = data.connectValue.linkQuality
                        // Without the link-quality ability the MAC row becomes the last row, so
                        // its divider is hidden and it takes the bottom-rounded background.
                        if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_LINK_QUALITY)) {
                            viewBinding.tvLinkQuality.visibility = View.VISIBLE
                            viewBinding.tvLinkQuality.setContent("$linkQuality%")
                            sb.append(viewBinding.tvLinkQuality.getTitle()).append(":")
                                .append(viewBinding.tvLinkQuality.getContent()).append("\n")
                        } else {
                            viewBinding.tvLinkQuality.visibility = View.GONE
                            viewBinding.tvMacAddress.setDividerVisible(false)
                            viewBinding.tvMacAddress.setBackgroundResource(R.drawable.bg_white_16_bottom_rounded_corners)
                        }
                    }

                    // Type 3 swaps the wifi rows for ICCID, signal strength and RSSI, with RSSI
                    // always the last row.
                    3 -> {
                        viewBinding.tvWlanName.visibility = View.GONE
                        viewBinding.tvWifiStrength.visibility = View.GONE
                        viewBinding.tvIpAddress.visibility = View.GONE
                        viewBinding.tvMacAddress.visibility = View.GONE
                        viewBinding.tvLinkQuality.visibility = View.GONE
                        viewBinding.tvIccid.visibility = View.VISIBLE
                        viewBinding.tvSignalStrength.visibility = View.VISIBLE
                        viewBinding.tvRssi.visibility = View.VISIBLE
                        viewBinding.tvBssid.visibility = View.GONE
                        viewBinding.tvRssi.setDividerVisible(false)
                        // The ICCID comes from DeviceInfoCache, not from the connect info.
                        val iccId = DeviceInfoCache.deviceIccId
                        // With no ICCID the row is hidden and signal strength becomes the top row,
                        // taking the top-rounded background in its place.
                        if (!iccId.isNullOrEmpty()) {
                            viewBinding.tvIccid.setBackgroundResource(R.drawable.bg_white_16_top_rounded_corners)
                            viewBinding.tvIccid.setContent(iccId)
                            sb.append(viewBinding.tvIccid.getTitle()).append(":")
                                .append(viewBinding.tvIccid.getContent()).append("\n")
                        } else {
                            viewBinding.tvIccid.visibility = View.GONE
                            viewBinding.tvSignalStrength.setBackgroundResource(R.drawable.bg_white_16_top_rounded_corners)
                        }
                        viewBinding.tvSignalStrength.setContent(
                            data.connectValue.intensity.toString() + "%")
                        sb.append(viewBinding.tvSignalStrength.getTitle()).append(":")
                            .append(viewBinding.tvSignalStrength.getContent()).append("\n")
                        viewBinding.tvRssi.setContent(
                            data.connectValue.rssi
                                .toString() + "dBm")
                        sb.append(viewBinding.tvRssi.getTitle()).append(":")
                            .append(viewBinding.tvRssi.getContent()).append("\n")
                        // RSSI closes the card with bottom-rounded corners; its divider was hidden
                        // above.
                        viewBinding.tvRssi.setBackgroundResource(R.drawable.bg_white_16_bottom_rounded_corners)
                    }

                    // Type 1 shows only IP and MAC, with IP as the top row and MAC as the bottom
                    // one.
                    1 -> {
                        viewBinding.tvWlanName.visibility = View.GONE
                        viewBinding.tvWifiStrength.visibility = View.GONE
                        viewBinding.tvIpAddress.visibility = View.VISIBLE
                        viewBinding.tvMacAddress.visibility = View.VISIBLE
                        viewBinding.tvIccid.visibility = View.GONE
                        viewBinding.tvSignalStrength.visibility = View.GONE
                        viewBinding.tvRssi.visibility = View.GONE
                        viewBinding.tvBssid.visibility = View.GONE
                        viewBinding.tvLinkQuality.visibility = View.GONE
                        viewBinding.tvIpAddress.setBackgroundResource(R.drawable.bg_white_16_top_rounded_corners)
                        // The WLAN name is set, but its row is hidden and it is not added to sb,
                        // so it never reaches the copy text.
                        viewBinding.tvWlanName.setContent(data.connectValue.wifiName)
                        viewBinding.tvIpAddress.setContent(data.connectValue.ip)
                        sb.append(viewBinding.tvIpAddress.getTitle()).append(":")
                            .append(viewBinding.tvIpAddress.getContent()).append("\n")
                        viewBinding.tvMacAddress.setContent(
                            DeviceManager.getModelInfo()?.readOnly?.devInfo?.stVal?.mac
                                ?: "")
                        // This last line gets no trailing newline, unlike the lines added in the
                        // other branches.
                        sb.append(viewBinding.tvMacAddress.getTitle()).append(":")
                            .append(viewBinding.tvMacAddress.getContent())
                        viewBinding.tvMacAddress.setDividerVisible(false)
                        viewBinding.tvMacAddress.setBackgroundResource(R.drawable.bg_white_16_bottom_rounded_corners)
                    }

                    else -> {}
                }
            }
        })

        // Example: data 3 (binary 11) shows the switch as on, 1 shows it as off, and 2 hides the
        // layout because bit 0 is clear, while still setting the hidden switch to on.
        wifiToWallData.observe(this, object : StateObserver<Int>() {
            override fun onDataChange(data: Int) {
                super.onDataChange(data)
                val bitValueParser = BitValueParser(data, 32)
                val support = bitValueParser.isSupportByBitIndex(0)
                val status = bitValueParser.isSupportByBitIndex(1)
                // The connect type is read from the cached model, not from liveData, so the
                // switch's visibility follows whatever the cache held when this value arrived.
                val connectType =
                    DeviceManager.getModelInfo()?.readOnly?.connectInfo?.connectValue?.connectType
                viewBinding.wifiToWallLayout.visibility =
                    if (!support || (connectType != null && connectType == 1)) View.GONE else View.VISIBLE
                viewBinding.wifiToWall
                    .setSwitchState(
                        if (status) SwitchView.SwitchViewStatus.SWITCH_ON else SwitchView.SwitchViewStatus.SWITCH_OFF
                    )
            }
        })
        // loadData both registers the devInfo observer and starts the read; the refresh request
        // for "ProReadonly.connectInfo" follows it.
        loadData()
        DeviceManager.refreshPropertyOfDevice(
            DeviceInfoCache.deviceId,
            "ProReadonly.connectInfo"
        )

        // sb is read at click time, so the copy always holds the latest update's rows.
        viewBinding.idCopyTv.setOnClickListener { BasicTools.copy(sb.toString()) }

        viewBinding.wifiToWall.setOnSwitchViewClickListener(object :
            SettingSwitchView.OnSwitchViewClickListener {
            override fun onSwitchViewClickListener() {
                // The switch is flipped on screen immediately, without waiting for the write;
                // SWITCH_ON writes 0 and SWITCH_OFF writes 1, and any other state is ignored.
                when (viewBinding.wifiToWall.switchState) {
                    SwitchView.SwitchViewStatus.SWITCH_ON -> {
                        viewBinding.wifiToWall
                            .setSwitchState(SwitchView.SwitchViewStatus.SWITCH_OFF)
                        DeviceWriteModel.INSTANCE.writeWifiToWall(0)
                    }

                    SwitchView.SwitchViewStatus.SWITCH_OFF -> {
                        viewBinding.wifiToWall
                            .setSwitchState(SwitchView.SwitchViewStatus.SWITCH_ON)
                        DeviceWriteModel.INSTANCE.writeWifiToWall(1)
                    }

                    else -> {}
                }
            }
        })
        // Runs after all observers and listeners are set, once the binding's views exist.
        viewScreenCompat()
    }

    //初始化数据
    fun loadData() {
        RaltaraLogUtils.i(logTag, "loadData")
        devInfoData.observe(this, object : StateObserver<ProReadOnly.DevInfo>() {
            // An empty result still moves on to the network reads, so the page fills in, just
            // without a refreshed MAC.
            override fun onDataEmpty() {
                super.onDataEmpty()
                this@DeviceNetInfoFragment.loadNetworkInformationInfo()
            }

            // An error is handled like an empty result: the network reads still run.
            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                this@DeviceNetInfoFragment.loadNetworkInformationInfo()
            }

            override fun onDataChange(data: ProReadOnly.DevInfo) {
                super.onDataChange(data)
                // The fresh MAC is stored in the cached model before the connect-info read starts,
                // so the connect-info branches read it from there; if the model or any nested part
                // is null the value is dropped.
                DeviceManager.getModelInfo()?.readOnly?.devInfo?.stVal?.mac = data.stVal.mac
                this@DeviceNetInfoFragment.loadNetworkInformationInfo()
            }
        })

        // The read starts only after the observer is attached, so its result has a receiver.
        DeviceReadModel.INSTANCE.loadDeviceInfo(devInfoData)
    }
}
