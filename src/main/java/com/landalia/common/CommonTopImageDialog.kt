/*
 * Builds a dialog with a top image, title, message and two buttons from a Builder, applying only
 * the values the Builder set. The constructor is private, so Builder.build is the way in. init
 * inflates the layout, sets it as content and then copies the Builder's values onto the views.
 * Button taps go to one listener, which gets a type code for the left or right button and the
 * tapped view. The buttons do not dismiss the dialog themselves.
 */
package com.landalia.common

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import com.landalia.common.entity.BaseCommonBuilder
import com.fenrano.gw_dialog_business.R_2
import com.fenrano.gw_dialog_business.databinding.DialogTopImageCommonBinding

class CommonTopImageDialog private constructor(
    context: Context,
    themeResId: Int,
    builder: Builder
) : Dialog(context, themeResId) {
    private val viewBinding: DialogTopImageCommonBinding

    private var onConfirmCancelListener: ((type: Int, view: View) -> Unit)? = null

    /**
     * Codes passed as the first argument to the click listener: 0 for the left button, 1 for the
     * right.
     */
    object ClickViewType {
        const val TYPE_LEFT_BTN = 0
        const val TYPE_RIGHT_BTN = 1
    }

    init {
        viewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R_2.layout.dialog_top_image_common, null, false
        )
        setContentView(viewBinding.root)
        // Must follow inflation, since every setter writes through viewBinding.
        initView(builder)
    }

    /**
     * Null Builder values are skipped, so those views keep what the layout defines.
     */
    private fun initView(builder: Builder) {
        builder.title?.let {
            setTitleTxt(it)
        }
        builder.msg?.let {
            setMsg(it)
        }
        builder.leftText?.let {
            setLeftTxt(it)
        }
        builder.rightText?.let {
            setRightTxt(it)
        }
        builder.titleColor?.let {
            setTitleColor(it)
        }
        builder.msgColor?.let {
            setMsgColor(it)
        }
        builder.leftTxtColor?.let {
            setLeftTxtColor(it)
        }
        builder.rightTxtColor?.let {
            setRightTxtColor(it)
        }
        builder.imageResId?.let {
            setTopImage(it)
        }
        // 左边按钮点击事件
        viewBinding.tvLeft.setOnClickListener { view ->
            onConfirmCancelListener?.let {
                it(ClickViewType.TYPE_LEFT_BTN, view)
            }
        }
        // 右边按钮点击事件
        viewBinding.tvRight.setOnClickListener { view ->
            onConfirmCancelListener?.let {
                it(ClickViewType.TYPE_RIGHT_BTN, view)
            }
        }
    }

    /**
     * 设置显示内容
     */
    fun setMsg(msg: CharSequence) {
        viewBinding.tvMsg.text = msg
    }

    /**
     * 设置主题内容
     */
    fun setTitleTxt(title: CharSequence) {
        viewBinding.tvTitle.text = title
    }

    /**
     * 设置左边按钮文字
     */
    fun setLeftTxt(leftText: CharSequence) {
        viewBinding.tvLeft.text = leftText
    }

    /**
     * 设置右边按钮文字
     */
    fun setRightTxt(rightText: CharSequence) {
        viewBinding.tvRight.text = rightText
    }

    /**
     * 设置dialog的宽度
     */
    fun setWidth(width:Int){
        // The attributes are written back so the window applies the new width; with no window the
        // call does nothing.
        val lp = window?.attributes
        lp?.width = width
        window?.attributes = lp
    }
    /**
     * 设置dialog的gravity
     */
    fun setGravity(gravity:Int){
        window?.setGravity(gravity)
    }

    /**
     * 设置顶部图片
     */
    fun setTopImage(@DrawableRes resId: Int) {
        viewBinding.ivTop.setImageResource(resId)
    }

    /**
     * 设置左边按钮文字颜色
     */
    fun setLeftTxtColor(@ColorInt color: Int) {
        viewBinding.tvLeft.setTextColor(color)
    }

    /**
     * 设置右边按钮文字颜色
     */
    fun setRightTxtColor(@ColorInt color: Int) {
        viewBinding.tvRight.setTextColor(color)
    }

    /**
     * 设置主题文字颜色
     */
    fun setTitleColor(@ColorInt color: Int) {
        viewBinding.tvTitle.setTextColor(color)
    }

    /**
     * 设置显示内容文字颜色
     */
    fun setMsgColor(@ColorInt color: Int) {
        viewBinding.tvMsg.setTextColor(color)
    }

    /**
     * 设置点击事件
     */
    fun setOnConfirmCancelListener(listener: ((type: Int, view: View) -> Unit)?) {
        // The click handlers read this field at tap time, so it can be set or replaced after the
        // dialog is built; null makes taps do nothing.
        onConfirmCancelListener = listener
    }

    open class Builder(context: Context) : BaseCommonBuilder(context) {
        @DrawableRes
        private var imgResId: Int? = null

        fun topImageRes(@DrawableRes resId: Int): Builder {
            imgResId = resId
            return this
        }

        val imageResId: Int?
            get() = imgResId

        /**
         * Each call makes a new dialog that reads the Builder's values once, so later Builder
         * changes do not reach a built dialog.
         */
        override fun build(): CommonTopImageDialog {
            return CommonTopImageDialog(context, theme, this)
        }
    }
}
