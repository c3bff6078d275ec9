/*
 * Builds the middle guide page. It inflates its layout, fills the embedded AccompanyBellLayout
 * with the device id from DeviceInfoCache, sets the SwitchView to SWITCH_OFF, and wires skip and
 * next to the listener given at construction. Without a listener, both buttons do nothing.
 */
package com.peldelia.iotplugin.ui.widget.bellguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.ui.floating.AccompanyBellLayout
import com.peldelia.iotplugin.ui.widget.SwitchView

class GuideSecondFragment(private val mListener: GuideItemListener? = null): Fragment() {

    companion object{
        private const val TAG = "GuideSecondFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?{
        var rootView = inflater.inflate(ResourceIds.layout.xt_plugin_fragment_guide_second, container, false)
        var accompanyBellLayout = rootView.findViewById<AccompanyBellLayout>(ResourceIds.id.accompany_bell_layout)
        var deviceId = DeviceInfoCache.getDeviceId()
        // This runs each time the view is created, so the preview uses the device id cached at
        // that moment.
        accompanyBellLayout.showBellLayout(deviceId)
        var switchButton = rootView.findViewById<SwitchView>(ResourceIds.id.sv_status)
        switchButton.setModeState(SwitchView.SwitchViewStatus.SWITCH_OFF)
        // 拦截点击，避免穿透到下层
        rootView.findViewById<LinearLayout>(ResourceIds.id.ll_bell_background).let {
            it.setOnClickListener {

            }
        }
        var btnSkip = rootView.findViewById<Button>(ResourceIds.id.btn_skip)
        btnSkip.let {
            it.setOnClickListener {
                mListener?.skipClick()
            }
        }
        var btnNext = rootView.findViewById<Button>(ResourceIds.id.btn_next)
        btnNext.let {
            it.setOnClickListener {
                // The host adds one to this index, so next moves the pager to the third page.
                mListener?.nextClick(1)
            }
        }
        return rootView
    }
}
