/*
 * Shows the devkit setup steps as three ViewPager pages with an indicator, plus a switch bound to
 * the devkit-enable value. initView builds the pager first. It then observes a StateLiveData that
 * DeviceReadModel fills, so the switch shows the device's current value. Tapping the switch flips
 * it at once and writes the new value through DeviceWriteModel. On error the switch goes back to
 * its previous state. Each success or failure sends a BI event that carries the written value,
 * plus the error code on failure.
 */
package com.peldelia.iotplugin.ui.setting

import androidx.viewpager.widget.ViewPager

import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.bi.SaBiEventManager
import com.peldelia.iotplugin.databinding.XtPluginFragmentDevkitInfoBinding
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.devicemanager.StateObserver
import com.peldelia.iotplugin.entity.DevkitStepInfoEntity
import com.peldelia.iotplugin.tools.DeviceModelTools
import com.peldelia.iotplugin.ui.widget.SettingSwitchView
import com.peldelia.iotplugin.ui.widget.SwitchView

class DevkitInfoFragment: BasicSettingFragment<XtPluginFragmentDevkitInfoBinding>() {

    /**
     * Assigned only while an activity is present. It is used only inside that same block.
     */
    private lateinit var viewPagerAdapter: DevkitViewPagerAdapter
    /**
     * Filled by DeviceReadModel.loadDvkitEnable and observed in initView to drive the switch.
     */
    private val liveData: StateLiveData<ProWritable.WriteIntValue> = StateLiveData()


    private fun initViewPager() {
        activity?.let {
            viewPagerAdapter = DevkitViewPagerAdapter(it)
            viewBinding.vpDevkit.adapter = viewPagerAdapter
            // A limit of 2 keeps both neighbours of any page alive, so all three pages stay
            // created.
            viewBinding.vpDevkit.offscreenPageLimit = 2

            viewBinding.vpDevkit.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Keeps the indicator in step with the selected page, whether it was reached
                    // by swipe or by code.
                    viewBinding.indicator.setSelected(position)
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })

            val devkitStepInfoList = arrayListOf<DevkitStepInfoEntity>()
            // 第 1 步的数据
            val devkitStepInfoEntity1 = DevkitStepInfoEntity(
                ResourceIds.string.first_step,
                ResourceIds.drawable.devkit_step1,
                ResourceIds.string.devkit_first_step_desc
            )

            // 第 2 步的数据
            val devkitStepInfoEntity2 = DevkitStepInfoEntity(
                ResourceIds.string.second_step,
                ResourceIds.drawable.devkit_step2,
                ResourceIds.string.devkit_second_step_desc
            )
            devkitStepInfoEntity2.descImgRes = ResourceIds.drawable.ic_dvkit_wireless
            // startIndex is one past the first left double quotation mark in the description, for
            // example "ab“cd" gives 3. If the mark is missing, indexOf returns -1 and startIndex
            // becomes 0.
            devkitStepInfoEntity2.startIndex = getString(ResourceIds.string.devkit_second_step_desc).indexOf("\u201C") + 1

            // 第 3 步的数据
            val devkitStepInfoEntity3 = DevkitStepInfoEntity(
                ResourceIds.string.third_step,
                ResourceIds.drawable.devkit_step3,
                ResourceIds.string.devkit_third_step_desc
            )

            devkitStepInfoList.add(devkitStepInfoEntity1)
            devkitStepInfoList.add(devkitStepInfoEntity2)
            devkitStepInfoList.add(devkitStepInfoEntity3)

            // The order of the adds above sets the page order.
            viewPagerAdapter.setData(devkitStepInfoList)
        }

    }

    override fun initView() {
        initViewPager()

        liveData.observe(this, object : StateObserver<ProWritable.WriteIntValue>() {
            override fun onDataChange(data: ProWritable.WriteIntValue) {
                // Each value posted to liveData sets the switch through getSwitchStatus, including
                // the value loaded by the next line.
                viewBinding.ssvDevkit.switchState = DeviceModelTools.getSwitchStatus(data.setVal)
            }
        })

        DeviceReadModel.INSTANCE.loadDvkitEnable(liveData)
        viewBinding.ssvDevkit.setOnSwitchViewClickListener(object :
            SettingSwitchView.OnSwitchViewClickListener {
            override fun onSwitchViewClickListener() {
                // Saved before the flip so onError can restore it.
                val previousState = viewBinding.ssvDevkit.switchState
                // ON becomes OFF and OFF becomes ON. Any other state stays as it is, but the write
                // below is still sent for it.
                when (viewBinding.ssvDevkit.switchState) {
                    SwitchView.SwitchViewStatus.SWITCH_ON -> {
                        viewBinding.ssvDevkit.switchState = SwitchView.SwitchViewStatus.SWITCH_OFF
                    }

                    SwitchView.SwitchViewStatus.SWITCH_OFF -> {
                        viewBinding.ssvDevkit.switchState = SwitchView.SwitchViewStatus.SWITCH_ON
                    }

                    else -> {

                    }
                }

                // The value is taken from the switch after the flip. For example, ON turned to OFF
                // sends getEnableValue(SWITCH_OFF).
                val enableVal = DeviceModelTools.getEnableValue(viewBinding.ssvDevkit.switchState)
                DeviceWriteModel.INSTANCE.setDvkitEnable(enableVal, object : DeviceWriteModel.OnDeviceWriteResultListener{
                    override fun onError(errorCode: Int, errorMsg: String) {
                        // Rolls back the optimistic flip so the switch matches the unchanged
                        // device value.
                        viewBinding.ssvDevkit.switchState = previousState
                        // 埋点错误信息
                        SaBiEventManager.sendBIFirstOffOnEvent("畅联通话", enableVal, errorCode)
                    }

                    override fun onStart() {
                    }

                    // The switch already shows the new state, so only the event is recorded.
                    override fun onSuccess() {
                        // 埋点成功
                        SaBiEventManager.sendBIFirstOffOnEvent("畅联通话", enableVal)
                    }

                })
            }

        })

    }


}
