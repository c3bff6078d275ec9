/*
 * A five-icon panorama mode picker, inflated from a layout that holds a LinearPopupMenuLayout.
 * Each icon stands for a fixed integer mode. Tapping an icon reports its mode to
 * mItemClickListener and then marks only that icon as selected. setPanoramaMode selects an icon
 * from a mode value without calling the listener. Visibility changes on this frame are also
 * forwarded to the popup layout.
 */
package com.landalia.impl_monitor.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_monitor.R as R_2
import com.landalia.linear_popup.LinearPopupMenuLayout

class PanoramaModeLandView (
    private val mContext: Context,
    attrs: AttributeSet?
) :FrameLayout(mContext, attrs) {
    companion object{
        private const val TAG = "PanoramaModeLandView"
    }
    private  lateinit var  linearPopupMenuLayout:LinearPopupMenuLayout
    var mItemClickListener: OnItemModeClickListener? = null
        set(value) {
            field = value
            RaltaraLogUtils.i(TAG,"set mItemClickListener")
        }
    /**
     * Icons in layout order, which onMenuItemSelected walks to keep at most one icon selected.
     */
    private val  mModeIvList by lazy{ mutableListOf<ImageView>()}
    /**
     * Holds the same mode numbers as the click handlers below; setPanoramaMode relies on the two
     * staying in step.
     */
    private var imageViewToPanoramaModeMap : Map<ImageView, Int>? = null
    init {
        initView()
    }

    private fun initView() {
        addView(
            LayoutInflater.from(mContext).inflate(R_2.layout.view_panorama_mode_linear_layout,null,false),
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
        linearPopupMenuLayout = findViewById(R_2.id.iot_linear_popup)
        val ivMode1 = findViewById<ImageView>(R_2.id.iv_iot_mode1)
        val ivMode2 = findViewById<ImageView>(R_2.id.iv_iot_mode2)
        val ivMode3 = findViewById<ImageView>(R_2.id.iv_iot_mode3)
        val ivMode4 = findViewById<ImageView>(R_2.id.iv_iot_mode4)
        val ivMode5 = findViewById<ImageView>(R_2.id.iv_iot_mode5)
        mModeIvList.add(ivMode1)
        mModeIvList.add(ivMode2)
        mModeIvList.add(ivMode3)
        mModeIvList.add(ivMode4)
        mModeIvList.add(ivMode5)
        // Panorama mode value of each menu icon
        imageViewToPanoramaModeMap = mapOf(
            ivMode1 to 5,
            ivMode2 to 3,
            ivMode3 to 1,
            ivMode4 to 4,
            ivMode5 to 2
        )
        // The listener runs before the selection is updated, so during the callback the previously
        // chosen icon is still the selected one.
        ivMode1.setOnClickListener {
            mItemClickListener?.onItemClick(it,5)
            onMenuItemSelected(it)
        }
        ivMode2.setOnClickListener {
            mItemClickListener?.onItemClick(it,3)
            onMenuItemSelected(it)
        }
        ivMode3.setOnClickListener {
            mItemClickListener?.onItemClick(it,1)
            onMenuItemSelected(it)
        }
        ivMode4.setOnClickListener {
            mItemClickListener?.onItemClick(it,4)
            onMenuItemSelected(it)
        }
        ivMode5.setOnClickListener {
            mItemClickListener?.onItemClick(it,2)
            onMenuItemSelected(it)
        }

    }
    private fun onMenuItemSelected(selectedView:View){
        for (view in mModeIvList){
            // Views are compared by reference, so the tapped icon ends up selected and every other
            // icon is cleared.
            view.isSelected =  (selectedView === view)
        }

    }

    /**
     * For example, setPanoramaMode(3) selects ivMode2 only, and a value outside 1 to 5 clears all
     * five icons.
     */
    fun setPanoramaMode(panoMode:Int){
        imageViewToPanoramaModeMap?.forEach { (imageView, mode) ->

            imageView.isSelected = (mode == panoMode)
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Once the frame's own visibility has changed, the same value is passed to the popup
        // layout with true as the second argument.
        linearPopupMenuLayout.setPanoramaVisibility(visibility,true)
    }

    interface OnItemModeClickListener{
        fun onItemClick(clickView:View,clickMode:Int)
    }
}
