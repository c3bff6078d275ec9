/*
 * A menu button that shows one VerticalMonitorMenu item and turns its touches into listener calls.
 * bindVerticalMonitorMenu copies the item's icon, checked state, text, background and optional
 * size into the inflated layout. dispatchTouchEvent passes every event to a GestureDetector before
 * normal dispatch. A single tap calls onClick, and a long press calls onTouchDown. The next up or
 * cancel then calls onTouchUp, because hasCallDown carries that state from the long-press callback
 * to the dispatcher. Events reach the listener only after setTapAndClickListener has been called.
 */
package com.landalia.impl_monitor.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_monitor.R as R_2
import com.landalia.impl_monitor.databinding.ItemVerticalFullScreenMonitorMenuBinding
import com.landalia.impl_monitor.entity.VerticalMonitorMenu
import com.landalia.lib_skin.DynamicSkinHelper
import com.landalia.lib_skin.SkinManager

class VerticalMonitorMenuView : FrameLayout {

    /**
     * Lazily inflates the layout and attaches it to this view on first access; outside edit mode
     * the constructor touches it, so the children exist right after construction.
     */
    val binding: ItemVerticalFullScreenMonitorMenuBinding by lazy {
        ItemVerticalFullScreenMonitorMenuBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private var listener: TapAndClickListener? = null

    val flBg: FrameLayout by lazy {
        binding.flBg
    }

    var menu: VerticalMonitorMenu? = null
        private set


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        if (isInEditMode) {
            inflate(context, R_2.layout.item_vertical_full_screen_monitor_menu, this)
            setBackgroundColor(Color.BLACK)
        } else {
            binding
        }
        // Being clickable makes the view consume ACTION_DOWN, so the later move, up and cancel
        // events keep arriving here and the detector sees the whole gesture.
        isClickable = true
    }

    fun bindVerticalMonitorMenu(menu: VerticalMonitorMenu) {
        this.menu = menu
        // Keeping the menu in the background view's tag lets code that holds only flBg recover the
        // bound item.
        binding.flBg.tag = menu
        binding.cbMenuIcon.setBackgroundResource(menu.iconRes)
        binding.cbMenuIcon.isChecked = menu.iconChecked
        binding.cbMenuIcon.text = menu.iconText
        binding.flBg.isSelected = menu.bgSelected
        // For OneClickExpel, the background comes from bgSelected instead of bgRes: selected
        // builds a drawable tinted with the skin's primary colour, and unselected uses a fixed
        // bordered shape.
        if (menu is VerticalMonitorMenu.OneClickExpel) {
            val selected = menu.bgSelected
            if (selected) {
                val drawable: GradientDrawable = DynamicSkinHelper.createSelectedBackground(
                    SkinManager.getPrimaryColor(), 50, SkinManager.getPrimaryColor()
                )
                binding.flBg.background = drawable
            } else {
                binding.flBg.setBackgroundResource(R_2.drawable.shape_vertical_circle_border_0_5_white_40)
            }
        } else {
            binding.flBg.setBackgroundResource(menu.bgRes)
        }
        // A null bgSize keeps the current layout size; otherwise width and height are overwritten
        // and the params are reassigned so a new layout pass uses them.
        menu.bgSize?.let {
            val flBgLayoutParams = binding.flBg.layoutParams
            flBgLayoutParams.width = it.width
            flBgLayoutParams.height = it.height
            binding.flBg.layoutParams = flBgLayoutParams
        }
    }

    /**
     * Three states: only onLongPress sets true, and every up or cancel resets it to null, so
     * onTouchUp fires only for a gesture that already reported onTouchDown.
     */
    private var hasCallDown: Boolean? = null
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            gestureDetector.onTouchEvent(it)
        }
        // A null event has a null action, which is not in the array, so this branch is skipped.
        if (ev?.action in arrayOf(MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL)) {
            if (hasCallDown == true) {
                RaltaraLogUtils.i(TAG, "onTouchUp,${menu}")
                listener?.onTouchUp(menu, this)
            }
            hasCallDown = null
        }
        return super.dispatchTouchEvent(ev)
    }

    val gestureDetector: GestureDetector by lazy {
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onLongPress(e: MotionEvent) {
                RaltaraLogUtils.i(TAG, "onLongPress:$e")
                // The listener is notified before the flag is set; the matching up event later
                // reads the flag in dispatchTouchEvent.
                listener?.onTouchDown(menu, this@VerticalMonitorMenuView)
                hasCallDown = true
                super.onLongPress(e)
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                RaltaraLogUtils.i(TAG, "onSingleTapUp:$e")
                // The detector reports this only when the finger lifts without a long press or
                // scroll, so a tap and a long press never both fire for one touch.
                listener?.onClick(menu, this@VerticalMonitorMenuView)
                return super.onSingleTapUp(e)
            }
        })
    }


    fun setTapAndClickListener(listener: TapAndClickListener) {
        this.listener = listener
    }

    companion object {
        private const val TAG = "VerticalMonitorMenuView"
    }
}
