/*
 * A configurable title bar with seven slots: left icon, left sub-icon, left text, main title,
 * right text, right sub-icon and right icon. They come from a fixed layout that init inflates.
 * Init then reads the AppTitle XML attributes once to set each slot's visibility, drawable, text,
 * size and color. Afterwards callers change the slots through TextSetting and IconSetting
 * wrappers. These hold the child views by SoftReference and do nothing once the reference is
 * cleared. Their click setters attach press-dimming feedback and log the slot name before calling
 * the caller's block.
 */
package com.peldania.lib_widget.title

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.peldania.lib_utils.ktx.getDrawableAndBounds
import com.peldania.lib_utils.ktx.sp
import com.peldania.lib_utils.ktx.setSingleClickListener
import com.peldania.lib_widget.R
import com.raltara.loglibs.RaltaraLogUtils
import java.lang.ref.SoftReference

class AppTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Wraps one TextView of the bar. Every member reads view afresh, so after the soft reference
     * is cleared all setters silently do nothing.
     */
    class TextSetting internal constructor(
        view: TextView,
        private val name: String
    ) {
        private val ref = SoftReference(view)
        val view: TextView?
            get() = ref.get()

        /**
         * True only for VISIBLE; INVISIBLE, GONE and a cleared reference all give false.
         */
        val visible
            get() = view?.visibility == VISIBLE

        /**
         * 设置文字大小,两者都传入时依次生效.
         * @param px: 像素
         * @param sp: sp值
         */
        fun setTextSize(px: Float? = null, sp: Float? = null) {
            // Both units are applied in turn, so when both are passed the sp value wins: px = 30f
            // with sp = 14f ends at 14sp.
            px?.let { view?.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
            sp?.let { view?.setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
        }

        /**
         * 设置文字颜色,两者都传入时依次生效
         * @param integer: 颜色值
         * @param resId: 颜色id
         */
        fun setTextColor(@ColorInt integer: Int? = null, @ColorRes resId: Int? = null) {
            // The integer color is applied first and the resource's color state list second, so
            // resId overrides integer when both are given.
            view?.let { textView ->
                integer?.let {
                    textView.setTextColor(it)
                }
                resId?.let {
                    textView.setTextColor(ContextCompat.getColorStateList(textView.context, it))
                }
            }
        }

        fun setText(text: String) {
            view?.text = text
        }

        fun setText(@StringRes text: Int) {
            view?.setText(text)
        }

        fun setVisible(visible: Boolean) {
            view?.visibility = if (visible) VISIBLE else GONE
        }

        fun setOnClickListener(block: (TextView) -> Unit) {
            // The view is read once, so the registered listener and the block receive the same
            // instance; if the reference is already cleared, no listener is set.
            val textView = view
            // The touch listener consumes events but forwards them to onTouchEvent, so the click
            // listener below still fires.
            textView?.setOnTouchListener(AlphaTouchListener())
            textView?.setSingleClickListener {
                RaltaraLogUtils.i(TAG, "$name-clicked")
                block(textView)
            }
        }
    }

    /**
     * Same soft-reference wrapper as TextSetting, for ImageView slots; every call is a no-op once
     * the view is gone.
     */
    class IconSetting internal constructor(view: ImageView, private val name: String) {
        private val ref = SoftReference(view)
        val view: ImageView?
            get() = ref.get()

        val visible get() = view?.visibility == VISIBLE

        fun setIcon(@DrawableRes drawableRes: Int) {
            view?.setImageResource(drawableRes)
        }

        fun setVisible(visible: Boolean) {
            view?.visibility = if (visible) VISIBLE else GONE
        }

        fun setOnClickListener(block: (ImageView) -> Unit) {
            val imageView = view
            imageView?.setOnTouchListener(AlphaTouchListener())
            imageView?.setSingleClickListener {
                RaltaraLogUtils.i(TAG, "$name-clicked")
                block(imageView)
            }
        }
    }

    /**
     * Public handles for callers; the private fields below hold the same views directly and are
     * used only during init.
     */
    val leftIcon: IconSetting
    val leftSubIcon: IconSetting
    val leftText: TextSetting
    val rightText: TextSetting
    val rightSubIcon: IconSetting
    val rightIcon: IconSetting

    val mainTitle: TextSetting

    private val ivLeftIcon: ImageView
    private val ivLeftSubIcon: ImageView
    private val tvLeftText: TextView
    private val tvRightText: TextView
    private val ivRightSubIcon: ImageView
    private val ivRightIcon: ImageView
    private val tvMainTitle: TextView

    init {
        // Inflates with this view as parent, so the children exist before the findViewById calls
        // below; moving this later would make those lookups fail.
        LayoutInflater.from(context).inflate(R.layout.peldania_widget_layout_app_title, this)
        ivLeftIcon = findViewById(R.id.left_icon)
        leftIcon = IconSetting(ivLeftIcon, LEFT_ICON)
        ivLeftSubIcon = findViewById(R.id.left_sub_icon)
        leftSubIcon = IconSetting(ivLeftSubIcon, LEFT_SUB_ICON)
        tvLeftText = findViewById(R.id.left_text)
        leftText = TextSetting(tvLeftText, LEFT_TEXT)
        tvRightText = findViewById(R.id.right_text)
        rightText = TextSetting(tvRightText, RIGHT_TEXT)
        ivRightSubIcon = findViewById(R.id.right_sub_icon)
        rightSubIcon = IconSetting(ivRightSubIcon, RIGHT_SUB_ICON)
        ivRightIcon = findViewById(R.id.right_icon)
        rightIcon = IconSetting(ivRightIcon, RIGHT_ICON)
        tvMainTitle = findViewById(R.id.main_title)
        mainTitle = TextSetting(tvMainTitle, MAIN_TITLE)

        // When attrs is null, every read below returns its default.
        val array = context.obtainStyledAttributes(attrs, R.styleable.AppTitle)

        // By these defaults, only the left icon and the main title are visible when no attributes
        // are set.
        initLeftIcon(ivLeftIcon, array)
        initLeftSubIcon(ivLeftSubIcon, array)
        initLeftText(tvLeftText, array)
        initRightText(tvRightText, array)
        initRightSubIcon(ivRightSubIcon, array)
        initRightIcon(ivRightIcon, array)
        initMainText(tvMainTitle, array)

        // Must come after all the init calls, because a recycled TypedArray can no longer be read.
        array.recycle()
    }

    private fun initRightIcon(view: ImageView, typedArray: TypedArray) {
        // Hidden unless right_icon_visible is set; the drawable is null when the attribute is
        // absent.
        val visible = typedArray.getBoolean(R.styleable.AppTitle_right_icon_visible, false)
        val icon = typedArray.getDrawable(R.styleable.AppTitle_right_icon)
        view.visibility = if (visible) VISIBLE else GONE
        view.setImageDrawable(icon)
    }

    private fun initRightSubIcon(view: ImageView, typedArray: TypedArray) {
        val visible = typedArray.getBoolean(R.styleable.AppTitle_right_sub_icon_visible, false)
        val icon = typedArray.getDrawable(R.styleable.AppTitle_right_sub_icon)
        view.visibility = if (visible) VISIBLE else GONE
        view.setImageDrawable(icon)
    }

    private fun initLeftIcon(view: ImageView, typedArray: TypedArray) {
        val visible = typedArray.getBoolean(R.styleable.AppTitle_left_icon_visible, true)
        // With no left_icon attribute, it falls back to the library's peldania_widget_icon_back
        // drawable, so a plain bar shows that icon on the left.
        val icon = typedArray.getDrawable(R.styleable.AppTitle_left_icon) ?: view.context.getDrawableAndBounds(R.drawable.peldania_widget_icon_back)
        view.visibility = if (visible) VISIBLE else GONE
        view.setImageDrawable(icon)
    }

    private fun initLeftSubIcon(view: ImageView, typedArray: TypedArray) {
        val visible = typedArray.getBoolean(R.styleable.AppTitle_left_sub_icon_visible, false)
        val icon = typedArray.getDrawable(R.styleable.AppTitle_left_sub_icon)
        view.visibility = if (visible) VISIBLE else GONE
        view.setImageDrawable(icon)
    }

    private fun initMainText(view: TextView, typedArray: TypedArray) {
        val text = typedArray.getString(R.styleable.AppTitle_main_text)
        val visible = typedArray.getBoolean(R.styleable.AppTitle_main_text_visible, true)
        // The attribute is resolved to whole pixels; the 18.sp fallback goes through the sp
        // extension. The size is applied in COMPLEX_UNIT_PX so it is not scaled a second time.
        val textSize = typedArray.getDimensionPixelSize(R.styleable.AppTitle_main_textSize, 18.sp)
        var textColor = typedArray.getColorStateList(R.styleable.AppTitle_main_textColor)
        // get default color
        val defaultColor = ContextCompat.getColor(view.context, R.color.peldania_widget_color_head_text)
        view.visibility = if (visible) VISIBLE else GONE
        // getString returns null when main_text is unset, and the title then shows no text.
        view.text = text
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        // 如果textColor为空，则设置默认值。否则使用textColor。
        if (textColor == null) {
            // A single default color is wrapped as a ColorStateList, so one setTextColor call
            // covers both the attribute and the default case.
            textColor = ColorStateList.valueOf(defaultColor)
        }
        view.setTextColor(textColor)
    }

    private fun initRightText(view: TextView, typedArray: TypedArray) {
        val text = typedArray.getString(R.styleable.AppTitle_right_text)
        // Right text defaults to hidden, 14.sp and the subhead color, the same defaults as the
        // left text.
        val visible = typedArray.getBoolean(R.styleable.AppTitle_right_text_visible, false)
        val textSize = typedArray.getDimensionPixelSize(R.styleable.AppTitle_right_textSize, 14.sp)
        var textColor = typedArray.getColorStateList(R.styleable.AppTitle_right_textColor)
        // get default color
        val defaultColor = ContextCompat.getColor(view.context, R.color.peldania_widget_color_subhead_text)
        view.visibility = if (visible) VISIBLE else GONE
        view.text = text
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        // 如果textColor为空，则设置默认值。否则使用textColor。
        if (textColor == null) {
            textColor = ColorStateList.valueOf(defaultColor)
        }
        view.setTextColor(textColor)
    }

    private fun initLeftText(view: TextView, typedArray: TypedArray) {
        val text = typedArray.getString(R.styleable.AppTitle_left_text)
        // Left text defaults to hidden, 14.sp and the subhead color.
        val visible = typedArray.getBoolean(R.styleable.AppTitle_left_text_visible, false)
        val textSize = typedArray.getDimensionPixelSize(R.styleable.AppTitle_left_textSize, 14.sp)
        var textColor = typedArray.getColorStateList(R.styleable.AppTitle_left_textColor)
        // get default color
        val defaultColor = ContextCompat.getColor(view.context, R.color.peldania_widget_color_subhead_text)
        view.visibility = if (visible) VISIBLE else GONE
        view.text = text
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        // 如果textColor为空，则设置默认值。否则使用textColor。
        if (textColor == null) {
            textColor = ColorStateList.valueOf(defaultColor)
        }
        view.setTextColor(textColor)
    }

    /**
     * Press feedback for the clickable slots. The view dims while pressed and returns to full
     * opacity on release or cancel.
     */
    internal class AlphaTouchListener: View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Alpha goes to 0.6 on press; ACTION_MOVE leaves it unchanged, so a finger
                    // sliding off stays dimmed until up or cancel.
                    v.alpha = 0.6f
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.alpha = 1f
                }
            }
            // forward the event so the view still handles clicks, then consume it
            v.onTouchEvent(event)
            // Reports the event as consumed after the view's own onTouchEvent has already handled
            // it above.
            return true
        }
    }

    companion object {
        private const val TAG = "AppTitle"

        /**
         * These slot names appear only in the "<name>-clicked" log lines written by the click
         * setters.
         */
        private const val LEFT_ICON = "leftIcon"
        private const val LEFT_SUB_ICON = "leftSubIcon"
        private const val LEFT_TEXT = "leftText"
        private const val RIGHT_TEXT = "rightText"
        private const val RIGHT_SUB_ICON = "rightSubIcon"
        private const val RIGHT_ICON = "rightIcon"
        private const val MAIN_TITLE = "mainTitle"
    }
}
