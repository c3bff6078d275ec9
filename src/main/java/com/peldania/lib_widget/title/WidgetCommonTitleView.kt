/*
 * Builds a title bar from XML attributes. The constructor's init inflates the layout and reads the
 * styleable values, using fallbacks where an attribute is missing. It applies those values to the
 * back image, title, right text and background, then wires the two click handlers. Both clicks go
 * to an optional OnTitleClickListener. Without a listener, the back image finishes the hosting
 * Activity and the right text does nothing. setTitle and setTitleListener can change the title or
 * listener afterwards.
 */
package com.peldania.lib_widget.title

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.peldania.lib_widget.R
import com.peldania.lib_widget.databinding.GwJalvovelWidgetViewTitleBinding
import com.raltara.loglibs.RaltaraLogUtils

/**
 * 通用标题view
 */
class WidgetCommonTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in initView during construction, so setTitle can rely on it once the constructor
     * returns.
     */
    private lateinit var binding: GwJalvovelWidgetViewTitleBinding

    /**
     * Null until setTitleListener is called; it is read on every click, so a replacement takes
     * effect at once.
     */
    private var titleClickListener: OnTitleClickListener? = null

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet) {
        // Inflated with attachToRoot false; the root is attached to this layout explicitly by the
        // addView call after the attributes are read.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.peldania_widget_view_title, this, false
        )
        //获取定义属性的值
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.WidgetCommonTitleView
        )
        // 0 means widgetBackImg was not given, which selects the default back drawable below.
        val backImg = ta.getResourceId(
            R.styleable.WidgetCommonTitleView_widgetBackImg,
            0
        )

        RaltaraLogUtils.i(TAG, "backImg $backImg")
        val backVisible = ta.getBoolean(
            R.styleable.WidgetCommonTitleView_widgetBackVisible,
            true
        )
        val title = ta.getString(R.styleable.WidgetCommonTitleView_widgetTitle)
        // Falls back to the resource color when widgetTitleColor is absent.
        val titleTextColor = ta.getColor(
            R.styleable.WidgetCommonTitleView_widgetTitleColor,
            ContextCompat.getColor(context, com.peldania.resource.R.color.color_000000_90)
        )
        val rightString = ta.getString(R.styleable.WidgetCommonTitleView_widgetRight)
        val backgroundColor =
            ta.getColor(
                R.styleable.WidgetCommonTitleView_widgetBackground,
                ContextCompat.getColor(context, com.peldania.resource.R.color.color_ffffff)
            )
        // Recycled only after every attribute has been read; the TypedArray must not be used after
        // this.
        ta.recycle()
        addView(binding.root)
        //设置显示的返回按钮
        if (backImg != 0) {
            binding.ivBack.setBackgroundResource(backImg)
        } else {
            binding.ivBack.setBackgroundResource(com.peldania.resource.R.drawable.peldania_widget_title_back)
        }
        RaltaraLogUtils.i(TAG, "backVisible $backVisible")
        binding.ivBack.visibility = if (!backVisible) GONE else VISIBLE
        // An unset attribute yields the white default, so this is 0 only for a fully transparent
        // 0x00000000 value, which keeps the layout's own background.
        if (backgroundColor != 0) {
            RaltaraLogUtils.i(TAG, "backgroundColor $backgroundColor")
            binding.widgetTitle.setBackgroundColor(backgroundColor)
        }
        //动态设置标题
        if (!title.isNullOrEmpty()) {
            binding.tvTitle.text = title
        }
        //动态设置文字颜色
        if (titleTextColor != 0) {
            binding.tvTitle.setTextColor(titleTextColor)
        }
        //右侧按钮文字
        if (!rightString.isNullOrEmpty()) {
            binding.tvRight.text = rightString

        }

        // With a listener, only onLeftClick runs and nothing is finished; without one, finish()
        // runs only when the view's context is itself an Activity, otherwise the click does
        // nothing.
        binding.ivBack.setOnClickListener {
            if (titleClickListener != null) {
                titleClickListener!!.onLeftClick()
            } else {
                if (context is Activity) {
                    context.finish()
                }
            }
        }

        // Right text clicks are ignored until a listener is set.
        binding.tvRight.setOnClickListener {
            if (titleClickListener != null) {
                titleClickListener!!.onRightClick()
            }
        }
    }

    /**
     * 动态设置标题文字
     */
    fun setTitle(title: String) {
        // Replaces whatever widgetTitle set from XML.
        binding.tvTitle.text = title
    }


    /**
     * Takes a non-null listener and replaces any earlier one; once set, back clicks no longer
     * finish the Activity.
     */
    fun setTitleListener(mListener: OnTitleClickListener) {
        titleClickListener = mListener
    }

    /**
     * Receives the back image click and the right text click respectively.
     */
    interface OnTitleClickListener {
        /**
         * 左侧点击事件
         */
        fun onLeftClick()

        /**
         * 右侧点击事件
         */
        fun onRightClick()
    }

    companion object {
        private const val TAG = "CommonTitleView"
    }
}
