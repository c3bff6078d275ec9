/*
 * A panorama mode control that switches between a single watch-mode icon and an arc popup menu of
 * five mode icons. Tapping the watch icon opens the menu, and tapping the menu container closes
 * it. Tapping a mode icon reports its fixed mode number to mItemClickListener and marks only that
 * icon as selected, leaving the menu open. switchViewMode is the one place that swaps the two
 * views, and both setVisibility and outside callers use it to collapse the menu.
 */
package com.landalia.impl_monitor.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.monitor.tdevice.view.ArcPopupMenuLayout
import com.landalia.impl_monitor.R as R_2

class PanoramaModeView (
    private val mContext: Context,
    attrs: AttributeSet?
) :FrameLayout(mContext, attrs) {
    companion object{
        private const val TAG = "PanoramaModeView"
    }
    private lateinit var mIvWatchMode: ImageView
    private lateinit var mArcPanoramaMenuView: ArcPopupMenuLayout
    var mItemClickListener: OnItemModeClickListener? = null
        set(value) {
            field = value
            RaltaraLogUtils.i(TAG,"set mItemClickListener")
        }
    /**
     * Icons in layout order, which onMenuItemSelected walks to keep a single selection.
     */
    private val  mModeIvList by lazy{ mutableListOf<ImageView>()}
    init {
        initView()
    }

    private fun initView() {
        val inflater = LayoutInflater.from(mContext)
        addView(
            inflater.inflate(R_2.layout.view_panorama_mode_layout,null,false),
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
        mIvWatchMode = findViewById(R_2.id.iv_watch_mode)
        mArcPanoramaMenuView = findViewById(R_2.id.iot_arc_popup)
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

        // Mode numbers by icon are ivMode1 5, ivMode2 3, ivMode3 1, ivMode4 4 and ivMode5 2. In
        // each handler the listener is called before the selection changes.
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
        mIvWatchMode.setOnClickListener {
            switchViewMode(true)
        }
        mArcPanoramaMenuView.setOnClickListener {
            switchViewMode(false)
        }
    }
    private fun onMenuItemSelected(selectedView:View){
        for (view in mModeIvList){
            view.isSelected =  (selectedView === view)
        }

    }
    /**
     * The enabled state is also pushed to the watch icon, the only control here that opens the
     * menu.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        mIvWatchMode.isEnabled = enabled
    }

    override fun setVisibility(visibility: Int) {
        // Read before super.setVisibility so a change can be detected; the menu is collapsed only
        // on a real change, not when the same value is set again.
        val isChanged = this.visibility != visibility
        super.setVisibility(visibility)
        if(isChanged){
            switchViewMode(false)
        }
    }
    fun switchViewMode(isShowModeMenu:Boolean) {

        val showMenuVisibility = if (isShowModeMenu){
            View.VISIBLE
        }else{
            View.GONE
        }
        // Returns early when the menu already has the target visibility; for example,
        // switchViewMode(false) with the menu GONE changes and logs nothing. A menu that is
        // INVISIBLE matches neither target, so it is always switched.
        if(showMenuVisibility==mArcPanoramaMenuView.visibility){
            return
        }
        RaltaraLogUtils.i(TAG,"switchViewMode isShowModeMenu:$isShowModeMenu")
        // Keeps the two views mutually exclusive: the menu is animated in or out while the watch
        // icon takes the opposite state at once.
        if(isShowModeMenu){
            mArcPanoramaMenuView.setVisibilityWithAnimation(View.VISIBLE,true)
            mIvWatchMode.visibility = View.GONE
        }else{
            mArcPanoramaMenuView.setVisibilityWithAnimation(View.GONE,true)
            mIvWatchMode.visibility = View.VISIBLE
        }
    }


    interface OnItemModeClickListener{
        fun onItemClick(clickView:View,clickMode:Int)
    }
}
