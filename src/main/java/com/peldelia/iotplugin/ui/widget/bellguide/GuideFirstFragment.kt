package com.peldelia.iotplugin.ui.widget.bellguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.peldelia.iotplugin.R as ResourceIds
/**
 * The listener comes through the constructor and drives all navigation on this page. A page the
 * fragment manager recreates has none; the guide layout then shows fresh pages.
 */
class GuideFirstFragment(private val mListener: GuideItemListener? = null): Fragment() {

    companion object{
        private const val TAG = "GuideFirstFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var inflate = inflater.inflate(ResourceIds.layout.xt_plugin_fragment_guide_first, container, false)
        var btnSkip = inflate.findViewById<Button>(ResourceIds.id.btn_skip)
        btnSkip.let {
            it.setOnClickListener {
                // Skip ends the whole guide, not just this page.
                mListener?.skipClick()
            }
        }
        var btnNext = inflate.findViewById<Button>(ResourceIds.id.btn_next)
        btnNext.let {
            it.setOnClickListener {
                // 0 is this page's position, so next shows page 1.
                mListener?.nextClick(0)
            }
        }
        // 拦截点击，避免穿透到下层
        inflate.findViewById<ConstraintLayout>(ResourceIds.id.cl_root).let {
            // Empty listener makes the root consume taps.
            it.setOnClickListener {
            }
        }
        return inflate
    }
}
