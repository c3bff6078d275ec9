/*
 * Builds a vertical LinearLayout with two children: a spacer TextView as tall as the system status
 * bar or navigation bar, and a ConstraintLayout that receives single-argument addView calls. The
 * spacer sits above the content for the status bar type and below it otherwise. On the first
 * measure with a positive height, the content height is fixed to that size. Every measure then
 * asks for content height plus bar height.
 */
package com.peldelia.iotplugin.ui.widget.immersive

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.peldania.lib_utils.ktx.getActivity
import com.peldelia.iotplugin.R as ResourceIds
open class ImmersiveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {

        const val TYPE_STATUS_BAR = 1
        const val TYPE_NAVIGATION_BAR = 2
    }

    private var barHeight = 0
    /**
     * 0 means the content height has not been captured yet. Once onMeasure sets it, it never
     * changes.
     */
    private var contentHeight = 0;
    /**
     * Read from the immersive_type attribute, defaulting to TYPE_STATUS_BAR; any other value is
     * treated as the navigation bar type.
     */
    private val immersiveType: Int
    lateinit var contentView: ConstraintLayout

    private lateinit var stateBarView: TextView

    init {
        val array = context.obtainStyledAttributes(attrs, ResourceIds.styleable.ImmersiveView)
        immersiveType =
            array.getInteger(ResourceIds.styleable.ImmersiveView_immersive_type, TYPE_STATUS_BAR)
        array.recycle()
        barHeight = if (immersiveType == TYPE_STATUS_BAR) {
            getStatusBarHeight(context)
        } else {
            getNavigationBarHeight(context)
        }

        orientation = VERTICAL
        stateBarView = TextView(context)
        contentView = ConstraintLayout(context)
        // The spacer starts at height 0; onMeasure gives it barHeight later.
        stateBarView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 0)
        contentView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        if (immersiveType == TYPE_STATUS_BAR) {
            // super.addView is required because the overridden addView forwards to contentView.
            // Going through it would add contentView to itself.
            super.addView(stateBarView)
            super.addView(contentView)
        } else {
            super.addView(contentView)
            super.addView(stateBarView)
        }
    }

    /**
     * Only this overload is redirected; other addView overloads, such as the one taking
     * LayoutParams, add to the LinearLayout directly.
     */
    override fun addView(child: View) {
        contentView.addView(child)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This is the parent's offered size in pixels, not a MeasureSpec.
        val realHeightMeasureSpec = getMeasureHeight(heightMeasureSpec)
        // Runs once. For example, if the parent offers 1920 and barHeight is 72, the content gets
        // 1920 and the spacer 72. Later passes keep 1920 even if the parent's size changes.
        if (contentHeight == 0 && realHeightMeasureSpec > 0) {
            contentHeight = realHeightMeasureSpec
            stateBarView.layoutParams.height = barHeight
            contentView.layoutParams.height = contentHeight
            layoutParams.height = LayoutParams.WRAP_CONTENT
        }
        // The raw sum has no mode bits, so it is read as an UNSPECIFIED spec. In the example that
        // is size 1992; before capture it is barHeight alone.
        super.onMeasure(widthMeasureSpec, contentHeight + barHeight)
    }

    private fun getMeasureHeight(heightMeasureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(heightMeasureSpec)
        val specSize = MeasureSpec.getSize(heightMeasureSpec)
        return when (specMode) {
            MeasureSpec.AT_MOST -> MeasureSpec.getSize(heightMeasureSpec)
            MeasureSpec.UNSPECIFIED -> specSize
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightMeasureSpec)
            else -> 0
        }
    }

    private fun <T : Context> getNavigationBarHeight(context: T): Int {
        // Unwraps wrapper contexts to reach the Activity; the height is 0 when none is found.
        val activity = context.getActivity() ?: return 0
        // A nonzero height needs a display size gap and an existing config_showNavigationBar
        // identifier. Only the identifier's presence is tested; its boolean value is never read.
        val hasNavigationBar = checkHasNavigationBar(activity)
        val id = activity.resources.getIdentifier("config_showNavigationBar", "bool", "android")
        return if (id > 0 && hasNavigationBar) {
            val resourceId =
                activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            activity.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    /**
     * Looks up the system status_bar_height dimen first. If that yields 0, it reads the same id by
     * reflection from the internal dimen class. Any failure there is printed and leaves 0.
     */
    private fun <T : Context> getStatusBarHeight(context: T): Int {
        val resources = context.resources
        val resourceId: Int =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        var height = 0
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId)
        }
        if (height == 0) {
            try {
                val dimenClass = Class.forName("com.android.internal.R\$dimen")
                val dimenInstance = dimenClass.newInstance()
                val field = dimenClass.getField("status_bar_height")
                // The static field's value is converted to a resource id through its string form.
                val dimenId =
                    field[dimenInstance].toString().toInt()
                height = resources.getDimensionPixelSize(dimenId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return height
    }

    /**
     * 判断是否有虚拟导航栏
     */
    private fun checkHasNavigationBar(activity: Activity): Boolean {
        // Compares the full display size with the size available to the app. For example, real
        // 1080x2400 against shown 1080x2280 gives a height gap of 120, so the result is true. A
        // gap on either axis counts, whatever causes it.
        var hasNavigationBar = false
        val display = activity.windowManager.defaultDisplay
        val realMetrics = DisplayMetrics()
        display.getRealMetrics(realMetrics)
        val realHeight = realMetrics.heightPixels
        val realWidth = realMetrics.widthPixels
        val shownMetrics = DisplayMetrics()
        display.getMetrics(shownMetrics)
        val showHeight = shownMetrics.heightPixels
        val showWidth = shownMetrics.widthPixels
        val widthGap = realWidth - showWidth
        val heightGap = realHeight - showHeight
        hasNavigationBar = widthGap > 0 || heightGap > 0
        return hasNavigationBar
    }

}
