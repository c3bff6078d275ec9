/*
 * Shows five image buttons and maps each one to a fixed integer panorama mode. A tap selects only
 * the tapped button and reports its mode to the listener registered through setOnFunctionClick.
 * setPanoramaMode changes the selection from code, using the same view-to-mode map, and does not
 * notify anyone. The view list and the map are filled once in initView, so every later call
 * depends on the constructor having run to its end.
 */
package com.landalia.impl_monitor.ui.widget.panorama_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import com.landalia.impl_monitor.R as R_2
import com.landalia.impl_monitor.databinding.FragmentPanorShowModeBinding

/**
 * 竖向全景图模式选择视图
 */
class PanoramaModelPortraitView : ConstraintLayout {

    companion object {
        private const val TAG = "PanoramaModelPortraitView"
    }

    private val viewBinding: FragmentPanorShowModeBinding

    private var imageViews: List<View>? = null

    private var imageViewToPanoramaModeMap: Map<ImageView, Int>? = null

    private var panoramaModelListener: OnItemModeClickListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        // The layout is inflated with attachToParent set to false and then added by hand on the
        // next line, so its root becomes a child of this ConstraintLayout.
        viewBinding = DataBindingUtil.inflate(inflater, R_2.layout.fragment_panor_show_mode, this, false)
        addView(viewBinding.root)

        // initView reads the buttons from viewBinding, so it must run after viewBinding has been
        // assigned above.
        initView()
    }

    /**
     * 处理全景图模式切换按钮点击
     * @param view View
     * @param panoMode Int
     */
    private fun handleImageViewClick(view: View, panoMode: Int) {
        // All five buttons are cleared and then the clicked one is set, so at most one button is
        // selected. With no listener registered, the selection still changes but nothing is
        // reported.
        imageViews?.forEach { it.isSelected = false }
        view.isSelected = true
        panoramaModelListener?.onItemClick(view, panoMode)
    }

    private fun initView() {
        val imageViews = listOf(
            viewBinding.ivMultiView, viewBinding.ivPanorTwoLattice,
            viewBinding.ivPanorCenter, viewBinding.ivPanorFourLattice,
            viewBinding.ivCylindrical
        )
        this.imageViews = imageViews
        // 按钮与全景图模式值的对应关系
        imageViewToPanoramaModeMap = mapOf(
            viewBinding.ivMultiView to 5,
            viewBinding.ivPanorTwoLattice to 3,
            viewBinding.ivPanorCenter to 1,
            viewBinding.ivPanorFourLattice to 4,
            viewBinding.ivCylindrical to 2
        )
        // Each click lambda captures its own mode value. For example, tapping ivPanorFourLattice
        // sets that view's tag to 4 and passes 4 to handleImageViewClick.
        imageViewToPanoramaModeMap?.forEach { (imageView, panoramaMode) ->
            imageView.setOnClickListener { v ->
                imageView.tag = panoramaMode
                handleImageViewClick(v, panoramaMode)
            }
        }
    }


    interface OnItemModeClickListener {
        fun onItemClick(clickView: View, clickMode: Int)
    }

    fun setOnFunctionClick(listener: OnItemModeClickListener) {
        panoramaModelListener = listener
    }

    /**
     * 设置当前的全景图模式
     * @param panoMode Int
     */
    fun setPanoramaMode(panoMode: Int) {
        // Only the button whose mapped value equals panoMode ends up selected. A value outside 1
        // to 5, such as 0, leaves every button deselected.
        imageViewToPanoramaModeMap?.forEach { (key, value) ->
            key.isSelected = value == panoMode
        }
    }

}
