/*
 * Builds a one-button dialog with a title, a message and a confirm label. Builder gathers optional
 * values, and build() hands it to the private constructor. The constructor inflates the layout,
 * sets the window width and copies only the values that were set onto the views. The public
 * setters change the same views after construction. A tap on the confirm text calls the listener
 * registered with addConfirmListener, and nothing in this class dismisses the dialog.
 */
package com.landalia.confirm_with_title_dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.res_shared.R_2
import com.landalia.widget_base_dialog.BaseDialog
import com.fenrano.gw_dialog_business.databinding.DialogConfirmWithTitleBinding

/**
 * 标题带确认按钮 + 带内容 Dialog
 */
class ConfirmWithTitleDialog private constructor(context: Context, builder: Builder) :
    BaseDialog(context, R_2.style.dialog) {

    /**
     * Stays null until addConfirmListener is called, so a confirm tap before then does nothing.
     */
    private var onConfirmListener: OnConfirmListener? = null

    /**
     * Assigned in init before initView and every setter touch it, so all of them can rely on it
     * after construction.
     */
    private lateinit var binding: DialogConfirmWithTitleBinding

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            com.fenrano.gw_dialog_business.R_2.layout.dialog_confirm_with_title, null, false
        )
        setContentView(binding.root)
        // Width is in px. builder.width, when set, replaces the default of screen width minus
        // DensityUtil.dip2px(context, 56).
        window?.attributes?.apply {
            width = builder.width ?: (DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 56))
        }

        initView(builder)
    }

    /**
     * Runs once from init. Null builder fields are skipped, so the layout's own text, colours and
     * sizes stay unless overridden. Title visibility is always set, and a default builder
     * (isNoTitle false) shows it.
     */
    private fun initView(builder: Builder){
        binding.apply {

            tvTitle.visibility = if (builder.isNoTitle) View.GONE else View.VISIBLE
            builder.confirm?.let { tvConfirm.text = it }
            builder.msg?.let { tvMsg.text = it }
            builder.title?.let { tvTitle.text = it }
            builder.confirmColor?.let { tvConfirm.setTextColor(it) }
            builder.msgColor?.let { tvMsg.setTextColor(it) }
            builder.titleColor?.let { tvTitle.setTextColor(it) }
            builder.titleSize?.let { tvTitle.textSize = it }
            builder.msgSize?.let { tvMsg.textSize = it }
            builder.confirmSize?.let { tvConfirm.textSize = it }

            // The listener is read at tap time rather than captured here, so a listener added
            // after build() still receives taps.
            tvConfirm.setOnClickListener {
                onConfirmListener?.onConfirm()
            }

        }
    }

    /**
     * Holds a single listener, and a later call replaces the earlier one.
     */
    fun addConfirmListener(onConfirmListener: OnConfirmListener) {
        this.onConfirmListener = onConfirmListener
    }

    fun setConfirm(confirm: String) {
        binding.tvConfirm.text = confirm
    }

    fun setConfirmChar(text: CharSequence) {
        binding.tvConfirm.text = text
    }

    fun setConfirmColor(confirmColor: Int) {
        binding.tvConfirm.setTextColor(confirmColor)
    }

    fun setConfirmSize(confirmSize: Float) {
        binding.tvConfirm.textSize = confirmSize
    }

    fun setMsg(msg: String) {
        binding.tvMsg.text = msg
    }

    fun setMsgChar(text: CharSequence) {
        binding.tvMsg.text = text
    }

    fun setMsgColor(msgColor: Int) {
        binding.tvMsg.setTextColor(msgColor)
    }

    /**
     * Takes android.view.Gravity flags, for example Gravity.CENTER.
     */
    fun setMsgGravity(gravity: Int){
        binding.tvMsg.gravity = gravity
    }

    fun setMsgSize(msgSize: Float) {
        binding.tvMsg.textSize = msgSize
    }

    /**
     * Follows the same rule as Builder.noTitle, and GONE also frees the title's space in the
     * layout.
     */
    fun setNoTitle(isNoTitle: Boolean) {
        binding.tvTitle.visibility = if (isNoTitle) View.GONE else View.VISIBLE
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun setTitleChar(text: CharSequence) {
        binding.tvTitle.text = text
    }

    fun setTitleColor(titleColor: Int) {
        binding.tvTitle.setTextColor(titleColor)
    }

    fun setTitleSize(titleSize: Float) {
        binding.tvTitle.textSize = titleSize
    }

    /**
     * Width is in px and overrides whatever the constructor set from the builder or the
     * screen-width default.
     */
    fun setWidth(width: Int) {
        window?.attributes?.width = width
    }

    /**
     * Each setter returns the same instance for chaining. The dialog reads these fields only once,
     * in its constructor, so changing the builder after build() leaves that dialog unchanged.
     */
    class Builder(private val context: Context) {

        var confirm: String? = null

        var msg: String? = null

        var title: String? = null

        var confirmColor: Int? = null

        var msgColor: Int? = null

        var titleColor: Int? = null

        var titleSize: Float? = null //title文字大小 sp

        var msgSize: Float? = null //内容文字大小 sp

        var confirmSize: Float? = null //确定字体大小 sp

        var isNoTitle: Boolean = false

        var width: Int? = null // 弹窗宽度，单位px

        fun confirm(confirm: String): Builder {
            this.confirm = confirm
            return this
        }

        fun msg(msg: String): Builder {
            this.msg = msg
            return this
        }

        fun title(title: String): Builder {
            this.title = title
            return this
        }

        fun confirmColor(confirmColor: Int): Builder {
            this.confirmColor = confirmColor
            return this
        }

        fun msgColor(msgColor: Int): Builder {
            this.msgColor = msgColor
            return this
        }

        fun titleColor(titleColor: Int): Builder {
            this.titleColor = titleColor
            return this
        }

        fun titleSize(titleSize: Float): Builder {
            this.titleSize = titleSize
            return this
        }

        fun msgSize(msgSize: Float): Builder {
            this.msgSize = msgSize
            return this
        }

        fun confirmSize(confirmSize: Float): Builder {
            this.confirmSize = confirmSize
            return this
        }

        fun noTitle(isNoTitle: Boolean): Builder {
            this.isNoTitle = isNoTitle
            return this
        }

        fun width(width: Int): Builder {
            this.width = width
            return this
        }

        /**
         * Each call creates a new dialog from the builder's current values.
         */
        fun build(): ConfirmWithTitleDialog = ConfirmWithTitleDialog(context, this)

    }

    /**
     * Being a fun interface, it lets callers pass a lambda to addConfirmListener.
     */
    fun interface OnConfirmListener {
        fun onConfirm()
    }
}
