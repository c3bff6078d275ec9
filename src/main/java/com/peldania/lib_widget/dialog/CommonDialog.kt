/*
 * Collects optional dialog texts and flags in a Builder, whose build() hands itself to the
 * constructor. The init block copies the builder's values into fields and then calls initView
 * once, which inflates the layout, fills the title, content and buttons, and sizes the window. The
 * sure and cancel callbacks are kept apart from the builder and read only at click time, so
 * setButtonListener can be called after build(). Field changes after construction are not
 * reflected in the views.
 */
package com.peldania.lib_widget.dialog

import android.app.Dialog
import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.peldania.lib_widget.R
import com.peldania.lib_widget.databinding.GwJalvovelWidgetDialogCommonBinding
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.ui.DensityUtil

/*
* 类说明：  共用Dialog
* <p>
*/
open class CommonDialog(context: Context, builder: Builder) :
    Dialog(context, com.peldania.resource.R.style.commonDialog) {

    companion object {
        private const val TAG = "CommonDialog"
    }

    private var title: String? = null

    private var spannable: CharSequence? = null

    private var content: String? = null
    private var cancelTxt: String? = null
    private var sureTxt: String? = null
    private var needClickDismiss = true
    private var cancelBtnVisibility: Int? = null

    private lateinit var dataBinding: GwJalvovelWidgetDialogCommonBinding
    private var mSureClick: (() -> Unit)? = null
    private var mCancelClick: (() -> Unit)? = null


    init {
        title = builder.title
        spannable = builder.spannable
        content = builder.content
        cancelBtnVisibility = builder.cancelBtnVisibility
        cancelTxt = builder.cancelTxt
        sureTxt = builder.sureTxt
        // A builder that never called needClickDismiss leaves null here, so both buttons dismiss
        // the dialog by default.
        needClickDismiss = builder.needClickDismiss ?: true
        // Must come after the assignments above, because initView reads these fields only once.
        initView()
    }


    /**
     * 按钮监听
     */
    fun setButtonListener(onSureClick: (() -> Unit)? = null, onCancelClick: (() -> Unit)? = null) {
        this.mSureClick = onSureClick
        this.mCancelClick = onCancelClick
    }

    private fun initView() {
        dataBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.peldania_widget_dialog_common,
            null,
            false
        )

        setContentView(dataBinding.root)
        RaltaraLogUtils.i(TAG, "title $title")
        // A null or empty title hides the title view and clears its text.
        if (title == null || title!!.isEmpty()) {
            dataBinding.tvTitle.visibility = View.GONE
            dataBinding.tvTitle.text = ""
        } else {
            dataBinding.tvTitle.visibility = View.VISIBLE
            dataBinding.tvTitle.text = title
        }
        // Either text longer than 16 characters left-aligns both content and title. For example, a
        // 20-character content is left-aligned, while a 10-character content with no spannable is
        // centered.
        if ((content?.length ?: 0) > 16 || (spannable?.length ?: 0) > 16) {
            dataBinding.tvContent.gravity = Gravity.LEFT
            dataBinding.tvTitle.gravity = Gravity.LEFT
        } else {
            dataBinding.tvContent.gravity = Gravity.CENTER
            dataBinding.tvTitle.gravity = Gravity.CENTER
        }

        //显示内容
        if (spannable != null) {
            dataBinding.tvContent.movementMethod = LinkMovementMethod.getInstance()
            dataBinding.tvContent.text = spannable
        } else {
            dataBinding.tvContent.text = content
        }

        // One setting drives both the cancel button and its divider line; null keeps both visible.
        dataBinding.btnCancel.visibility = cancelBtnVisibility ?: View.VISIBLE
        dataBinding.tvLine.visibility = cancelBtnVisibility ?: View.VISIBLE
        dataBinding.btnCancel.text = cancelTxt
        dataBinding.btnSure.text = sureTxt
        // The callback runs before any dismiss, so it still sees the dialog showing.
        dataBinding.btnSure.setOnClickListener {
            mSureClick?.invoke()
            if (needClickDismiss) {
                dismiss()
            }
        }
        dataBinding.btnCancel.setOnClickListener {
            mCancelClick?.invoke()
            if (needClickDismiss)
                dismiss()
        }

        window?.let {
            val params: WindowManager.LayoutParams = WindowManager.LayoutParams()
            params.copyFrom(it.attributes)
            // The width is the screen width minus 38dp. With bottom gravity, y lifts the dialog
            // 23dp above the bottom edge.
            params.width = DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 38)
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            params.y = DensityUtil.dip2px(context, 23)

            it.attributes = params
        }
        // The back key cancels the dialog, but a touch outside it does not.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }

    fun hideTitle() {

    }

    class Builder(var context: Context) {

        var title: String? = null

        var spannable: CharSequence? = null

        var content: String? = null

        var cancelTxt: String? = null

        var sureTxt: String? = null
        var needClickDismiss: Boolean? = null
        var cancelBtnVisibility: Int? = null

        fun title(title: String?): Builder {
            this.title = title
            return this
        }

        fun content(content: String?): Builder {
            this.content = content
            return this
        }

        fun cancelVisibility(cancelVisibility: Int): Builder {
            this.cancelBtnVisibility = cancelVisibility
            return this
        }

        fun needClickDismiss(dismiss: Boolean): Builder {
            this.needClickDismiss = dismiss
            return this
        }

        fun cancelTxt(cancel: String): Builder {
            this.cancelTxt = cancel
            return this
        }

        fun sureTxt(ok: String): Builder {
            this.sureTxt = ok
            return this
        }

        fun spannable(spannable: CharSequence?): Builder {
            this.spannable = spannable
            return this
        }

        /**
         * Builder values left null fall back to the defaults applied in the dialog: dismiss on
         * click and a visible cancel button.
         */
        fun build(): CommonDialog {
            return CommonDialog(
                context,
                this
            )
        }

    }
}
