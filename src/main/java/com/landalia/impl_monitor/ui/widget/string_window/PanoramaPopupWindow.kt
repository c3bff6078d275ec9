/*
 * A popup menu of five panorama render-mode icons that tells a listener which RenderMode the user
 * tapped. It inflates and measures its layout once at construction. Each icon's click notifies the
 * listener, highlights only that icon and closes the popup. Closing plays a 150 ms slide-down, and
 * the PopupWindow is really dismissed only in that animation's end callback. show() posts to the
 * anchor so that its screen position is known, then places the popup centred over it horizontally,
 * offset vertically by mViewSpac.
 */
package com.landalia.impl_monitor.ui.widget.string_window

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.PopupWindow
import com.gw.player.constants.RenderMode
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_monitor.R as R_2

class PanoramaPopupWindow(context: Context) : PopupWindow() {

    private val mRootView: View
    private var mItemClickListener: ItemClickListener? = null

    /**
     * Icons in layout order; onMenuItemSelected uses this list to keep a single icon selected.
     */
    private val mModeIvList: MutableList<ImageView> = mutableListOf()
    private val showAnim: TranslateAnimation
    private val hideAnim: TranslateAnimation?
    private val popupWidth: Int
    private val popupHeight: Int
    /**
     * Chooses whether show() adds or subtracts popupHeight and mViewSpac from the anchor's y.
     */
    private var isShowTop = true

    /**
     * Vertical gap in pixels used by show(); set through setViewSpac and kept for later calls.
     */
    private var mViewSpac = 0


    /**
     * Icon-to-RenderMode lookup read by setPanoramaMode. initView fills it during construction,
     * and its pairs must agree with the modes passed in the click handlers.
     */
    private var imageViewToPanoramaModeMap: Map<ImageView, RenderMode>? = null


    init {
        mRootView = LayoutInflater.from(context)
            .inflate(R_2.layout.view_panorama_mode_popup_layout, null, false)
        // Unconstrained measure gives the content's natural size, which show() needs to centre and
        // offset the popup before it is attached.
        mRootView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        popupHeight = mRootView.measuredHeight
        popupWidth = mRootView.measuredWidth
        contentView = mRootView
        isOutsideTouchable = true
        showAnim = createVerticalAnimation(1.0f, 0.0f)
        hideAnim = createVerticalAnimation(0.0f, 1.0f)
        hideAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                // Goes straight to PopupWindow.dismiss. The overridden dismiss would only replay
                // this animation and never close the window.
                super@PanoramaPopupWindow.dismiss()
            }

        })
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        initView(mRootView)
    }

    /**
     * Y offsets are fractions of the popup's own height. For example, 0.0f to 1.0f slides it down
     * by exactly its height.
     */
    private fun createVerticalAnimation(yValue1: Float, yValue2: Float): TranslateAnimation {
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, yValue1,
            Animation.RELATIVE_TO_SELF, yValue2
        ).apply {
            duration = 150
            interpolator = DecelerateInterpolator()
        }
    }

    private fun initView(rootView: View) {
        val iv_mode1 = rootView.findViewById<ImageView>(R_2.id.iv_iot_mode1)
        val iv_mode2 = rootView.findViewById<ImageView>(R_2.id.iv_iot_mode2)
        val iv_mode3 = rootView.findViewById<ImageView>(R_2.id.iv_iot_mode3)
        val iv_mode4 = rootView.findViewById<ImageView>(R_2.id.iv_iot_mode4)
        val iv_mode5 = rootView.findViewById<ImageView>(R_2.id.iv_iot_mode5)
        mModeIvList.add(iv_mode1)
        mModeIvList.add(iv_mode2)
        mModeIvList.add(iv_mode3)
        mModeIvList.add(iv_mode4)
        mModeIvList.add(iv_mode5)
        imageViewToPanoramaModeMap = mapOf<ImageView, RenderMode>(
            iv_mode1 to RenderMode.PANO_MIX,
            iv_mode2 to RenderMode.PANO_SCROLL,
            iv_mode3 to RenderMode.PANO_HALF_SPHERE,
            iv_mode4 to RenderMode.PANO_FOUR_SCREEN,
            iv_mode5 to RenderMode.PANO_CYLINDER
        )
        iv_mode1.setOnClickListener {
            // The listener is called first, then the icon is highlighted and the hide animation
            // begins. With no listener set, only the highlight and close happen.
            mItemClickListener?.onItemClick(it, RenderMode.PANO_MIX)
            onMenuItemSelected(it)
        }
        iv_mode2.setOnClickListener {
            mItemClickListener?.onItemClick(it, RenderMode.PANO_SCROLL)
            onMenuItemSelected(it)
        }
        iv_mode3.setOnClickListener {
            mItemClickListener?.onItemClick(it, RenderMode.PANO_HALF_SPHERE)
            onMenuItemSelected(it)
        }
        iv_mode4.setOnClickListener {
            mItemClickListener?.onItemClick(it, RenderMode.PANO_FOUR_SCREEN)
            onMenuItemSelected(it)
        }
        iv_mode5.setOnClickListener {
            mItemClickListener?.onItemClick(it, RenderMode.PANO_CYLINDER)
            onMenuItemSelected(it)
        }
    }

    /**
     * Selection is exclusive: every icon other than the clicked view is cleared.
     */
    private fun onMenuItemSelected(view: View) {
        for (iv in mModeIvList) {
            if (view == iv) {
                iv.isSelected = true
            } else {
                iv.isSelected = false
            }
        }
        dismiss()
    }

    fun addItemClickListener(listener: ItemClickListener?) {
        this.mItemClickListener = listener
    }

    interface ItemClickListener {
        /**
         * 全景显示模式
         */
        fun onItemClick(clickView: View, clickMode: RenderMode)
    }

    /**
     * Dismissal is asynchronous; the window stays attached until hideAnim finishes.
     */
    override fun dismiss() {
        if (hideAnim != null) {
            RaltaraLogUtils.d(TAG, "window dismiss,show anim")
            mRootView.startAnimation(hideAnim)//播放隐藏动画
        } else {
            RaltaraLogUtils.d(TAG, "window dismiss,super")
            super.dismiss()
        }
    }

    /**
     * Unlike a plain integer mode, any RenderMode is accepted. One that no icon maps to deselects
     * all five.
     */
    fun setPanoramaMode(panoMode: RenderMode) {
        imageViewToPanoramaModeMap?.let {
            it.forEach { entry ->
                if (panoMode == entry.value) {
                    entry.key.isSelected = true
                } else {
                    entry.key.isSelected = false
                }
            }
        }
    }

    fun setShowTop(isShowTop: Boolean) {
        this.isShowTop = isShowTop
    }

    fun setViewSpac(spac: Int) {
        this.mViewSpac = spac
    }

    fun show(view: View, mViewSpacX: Int) {
        // Posting lets a freshly attached anchor finish layout, so its location and width are
        // valid.
        view.post  {
            val intArray = IntArray(2)
            view.getLocationOnScreen(intArray)
            mRootView.startAnimation(showAnim)
            // Example: anchor x=40 with width 100, popupWidth 60 and mViewSpacX 0 gives x =
            // 40+50-30 = 60. With anchor y=300, popupHeight 90 and mViewSpac 10, y is 400 when
            // isShowTop is true and 200 otherwise.
            showAtLocation(
                view,
                Gravity.NO_GRAVITY,
                intArray[0] + view.width / 2 - popupWidth / 2 - mViewSpacX,
                if (isShowTop) intArray[1] + popupHeight + mViewSpac
                else intArray[1] - popupHeight - mViewSpac
            )
        }
    }

    companion object {
        private const val TAG = "PanoramaPopupWindow"
    }
}
