/*
 * Builds the last guide page. It fills the embedded AccompanyBellLayout with the device id from
 * DeviceInfoCache and sends both a tap on the bell background and the start button to the
 * listener's skipClick, which in BellGuideNewLayout hides the guide.
 */
package com.peldelia.iotplugin.ui.widget.bellguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.ui.floating.AccompanyBellLayout

class GuideThirdFragment(private val mListener: GuideItemListener? = null): Fragment() {

    companion object{
        private const val TAG = "GuideThirdFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var rootView = inflater.inflate(ResourceIds.layout.xt_plugin_fragment_guide_third, container, false)
        val accompanyBellLayout = rootView.findViewById<AccompanyBellLayout>(ResourceIds.id.accompany_bell_layout)
        var deviceId = DeviceInfoCache.getDeviceId()
        accompanyBellLayout.showBellLayout(deviceId)
        // On the second page the background only swallows taps; here a background tap logs and
        // then closes the guide.
        rootView.findViewById<LinearLayout>(ResourceIds.id.ll_bell_background).let {
            it.setOnClickListener {
                RaltaraLogUtils.i(TAG,"GuideThirdFragment")
                mListener?.skipClick()
            }
        }
        // The listener has no separate finish callback, so finishing reuses skipClick.
        var btnStart = rootView.findViewById<Button>(ResourceIds.id.btn_start)
        btnStart.let {
            it.setOnClickListener {
                mListener?.skipClick()
            }
        }
        return rootView
    }
}
