/*
 * Shows a dialog with an optional top image, a title, a message, a close icon and one bottom
 * button, inflated through data binding. Content comes either from DialogBuilder.build(), which
 * passes the builder's theme and itself to the private constructor, or from the public
 * constructors. Those pass no builder, so the texts start empty and the title shows. The init
 * block applies the builder's values, wires both clicks and applies needTitle last. The public
 * setters can change the same views afterwards.
 */
package com.landalia

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.common.entity.BaseCommonBuilder
import com.fenrano.gw_dialog_business.R
import com.fenrano.gw_dialog_business.databinding.DialogTopImageBottomBtnBinding

/**
 * 确认Dialog（顶部图片，底部一个按钮）
 */
class TopImageBottomConfirmDialog private constructor(
    context: Context,
    style: Int,
    builder: DialogBuilder?
) : Dialog(context, style) {

    /**
     * Collects the image, confirm text and title flag. The title, msg, width, context and theme
     * read in build and init come from BaseCommonBuilder.
     */
    open class DialogBuilder(context: Context) : BaseCommonBuilder(context) {
        @DrawableRes
        private var imgResId: Int? = null
        val imageResId: Int?
            get() {
                return imgResId
            }

        var confirmTxt: CharSequence = ""
            private set
        var needTitle = true
            private set


        fun confirmTxt(charSequence: CharSequence): DialogBuilder {
            confirmTxt = charSequence
            return this
        }

        fun topImageRes(@DrawableRes resId: Int): DialogBuilder {
            imgResId = resId
            return this
        }

        fun needTitle(need: Boolean): DialogBuilder {
            needTitle = need
            return this
        }

        override fun build(): Dialog? {
            return TopImageBottomConfirmDialog(context, theme, this)
        }

    }


    constructor(context: Context) : this(context, 0)

    constructor(context: Context, style: Int) : this(context, style, null)

    private var mViewBinding: DialogTopImageBottomBtnBinding

    private var onConfirmListener: (() -> Unit)? = null
    private var onCloseListener: (() -> Unit)? = null


    init {
        mViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_top_image_bottom_btn,
            null,
            false
        )
        setContentView(mViewBinding.root)
        setTitleTxt(builder?.title ?: "")
        setMsg(builder?.msg ?: "")
        setConfirm(builder?.confirmTxt ?: "")
        setImageRes(builder?.imageResId)
        // Width is set only when the builder provides one; otherwise the window keeps the width
        // from its theme.
        builder?.width?.run { setWidth(this) }
        // Close runs its listener before dismissing. The confirm button below does not dismiss, so
        // its listener must close the dialog if that is wanted.
        mViewBinding.ivCloseDialog.setOnClickListener {
            onCloseListener?.invoke()
            dismiss()
        }
        mViewBinding.tvConfirm.setOnClickListener {
            onConfirmListener?.invoke()
        }
        needTitle(builder?.needTitle ?: true)
    }

    /**
     * 设置标题内容
     */
    fun setTitleTxt(charSequence: CharSequence) {
        mViewBinding.tvTitle.text = charSequence
    }


    /**
     * 设置内容
     */
    fun setMsg(charSequence: CharSequence) {
        mViewBinding.tvMsg.text = charSequence
    }

    /**
     * 设置确认按钮内容
     */

    fun setConfirm(charSequence: CharSequence) {
        mViewBinding.tvConfirm.text = charSequence
    }


    /**
     * 设置顶部图片
     */
    fun setImageRes(@DrawableRes resId: Int?) {
        // A null id keeps whatever image the layout already declares.
        if (null != resId) {
            mViewBinding.ivTopImg.setImageResource(resId)
        }
    }

    /**
     * 监听底部按钮点击
     */
    fun setOnBottomBtnListener(listener: (() -> Unit)?) {
        onConfirmListener = listener
    }


    /**
     * 监听关闭按钮点击
     */
    fun setOnCloseListener(listener: (() -> Unit)?) {
        onCloseListener = listener
    }

    /**
     * 设置UI宽度
     */
    fun setWidth(width: Int) {
        // Assigning the attributes back is what makes the window apply the new width. With no
        // window, nothing changes.
        val attrs = window?.attributes
        attrs?.width = width
        window?.attributes = attrs
    }

    /**
     * 是否需要标题
     */
    fun needTitle(need: Boolean) {
        mViewBinding.tvTitle.visibility = if (need) View.VISIBLE else View.GONE
        // Without a title, the message's top margin grows from 16 dp to 32 dp, converted to pixels
        // through dip2px.
        val topMargin = if (need) 16 else 32
        (mViewBinding.tvMsg.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            DensityUtil.dip2px(context, topMargin)
    }


    companion object {
        private const val TAG = "TopImageBottomConfirmDi"
    }
}
