/*
 * Shows a confirm-style dialog through DialogX's CustomDialog, with this object as the view binder
 * for the dialog_common layout. The constructor sets up a non-cancelable, view-mode dialog with a
 * translucent mask. Callers attach listeners and then call show(). When the view is bound, onBind
 * applies the builder lambda to a fresh CommDialogXBuilder and fills in texts, colors and
 * visibility from it. It also wires the buttons, and each button dismisses the dialog before
 * calling the stored listener. Listeners are read at click time, so setting them after show()
 * still takes effect.
 */
package com.landalia.dialogx

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.landalia.common.CommonDialog.OnCommonDialogClickListener
import com.landalia.common.CommonDialog.OnNoRemindListener
import com.landalia.widget_common.ktx.dp
import com.fenrano.gw_dialog_business.R_2
import com.fenrano.gw_dialog_business.databinding.DialogCommonBinding
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import java.lang.ref.WeakReference

class CommonDialogX constructor(
    context: Context,
    private val builder: CommDialogXBuilder.() -> Unit
) : OnBindView<CustomDialog>(R_2.layout.dialog_common) {

    private val wakeContext = WeakReference<Context>(context)
    private val context: Context? = wakeContext.get()

    /**
     * Because the dialog is not cancelable, closing it is left to the buttons and to dismiss().
     */
    private val dialog = CustomDialog.build()
        .setCancelable(false)
        .setDialogImplMode(DialogX.IMPL_MODE.VIEW)
        .setMaskColor(context.getColor(com.landalia.res_shared.R.color.black_30)).setCustomView(this)
    private var dialogClickListener: OnCommonDialogClickListener? = null
    private var remindListener: OnNoRemindListener? = null

    /**
     * These extension aliases give the binding's generated view fields the names this class uses.
     */
    private val DialogCommonBinding.cbNoRemind: CheckBox get() = cbChoose
    private val DialogCommonBinding.ll_dialog: LinearLayout get() = llDialog
    private val DialogCommonBinding.rlTitle: RelativeLayout get() = dialogTitle
    private val DialogCommonBinding.tvCancel: TextView get() = button2Text
    private val DialogCommonBinding.tvMsg: TextView get() = contentText
    private val DialogCommonBinding.tvOk: TextView get() = button1Text
    private val DialogCommonBinding.tvTitle: TextView get() = titleText

    private fun DialogCommonBinding.initListener() {
        // dismiss() runs before the listener, so a listener that opens another dialog does so
        // after this one is closed.
        tvOk.setOnClickListener {
            dismiss()
            dialogClickListener?.onRightBtnClick()
        }

        tvCancel.setOnClickListener {
            dismiss()
            dialogClickListener?.onLeftBtnClick()
        }

        // Every change is forwarded, unchecking included, so the listener always sees the current
        // state.
        cbNoRemind.setOnCheckedChangeListener { _, isChecked ->
            remindListener?.onNoRemind(isChecked)
        }
    }

    /**
     * 设置取消按钮是否可见
     */
    private fun setCancelBtnVisible(
        isShow: Boolean,
        binding: DialogCommonBinding
    ) = binding.run {
        // The cancel container and rlDiv are always shown or hidden together.
        if (isShow) {
            rlCancel.visibility = View.VISIBLE
            rlDiv.visibility = View.VISIBLE
        } else {
            rlCancel.visibility = View.GONE
            rlDiv.visibility = View.GONE
        }
    }

    /**
     * 变成无标题
     */
    private fun setNoTitle(noTitle: Boolean, binding: DialogCommonBinding) {
        binding.rlTitle.visibility =
            if (noTitle) View.GONE else View.VISIBLE
        // The cast requires tvMsg to sit in a RelativeLayout. Without a title the top margin grows
        // from 16dp to 32dp, and reassigning layoutParams below applies the change.
        val layoutParams = binding.tvMsg.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin =
            if (noTitle)
                32.dp else 16.dp
        binding.tvMsg.layoutParams = layoutParams
    }

    fun setOnNoRemindListener(listener: OnNoRemindListener?): CommonDialogX = apply {
        remindListener = listener
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    fun isShowing(): Boolean {
        return dialog?.isShow ?: false
    }

    fun setOnDialogClickListener(
        listener: OnCommonDialogClickListener?
    ) = apply {
        dialogClickListener = listener
    }

    override fun onBind(dialog: CustomDialog?, v: View) {
        // The lambda runs again on every bind, so the settings are read fresh each time the view
        // is bound.
        val builder = CommDialogXBuilder().also(this.builder)
        // If binding fails, nothing is filled in or wired.
        val binding = DataBindingUtil.bind<DialogCommonBinding>(v) ?: return
        // Falls back to the view's context when the stored context is null.
        val context = this.context ?: v.context

        binding.tvTitle.text = builder.title
        binding.tvMsg.text = builder.msg
        binding.tvOk.text = builder.ok
        binding.tvCancel.text = builder.cancel
        // A null value leaves the layout's own typeface unchanged.
        builder.isTvOkBold?.let {
            if (it)
                binding.tvOk.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            else
                binding.tvOk.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

        }
        // Values other than -1 are treated as color resource ids and resolved through
        // context.getColor.
        if (builder.rightTextColor != -1) {
            binding.tvOk.setTextColor(context.getColor(builder.rightTextColor))
        }
        if (builder.leftBtnTxtColor != -1) {
            binding.tvCancel.setTextColor(context.getColor(builder.leftBtnTxtColor))
        }
        if (builder.noRemind) {
            binding.rlNoRemind.visibility = View.VISIBLE
        } else {
            binding.rlNoRemind.visibility = View.GONE
        }
        setNoTitle(builder.isNoTitle, binding)
        binding.initListener()
        setCancelBtnVisible(builder.cancelBtnVisible, binding)
    }

    /**
     * With an Activity the dialog is shown in that activity. A non-Activity or null context uses
     * DialogX's default show().
     */
    fun show() = apply {
        context.let {
            if (it is Activity) {
                dialog?.show(it)
            } else {
                dialog?.show()
            }
        }
    }

    /**
     * Wraps the two lambdas in a listener, which replaces any listener set through the other
     * overload. A lambda that is left out does nothing.
     */
    fun setOnDialogClickListener(
        onLeftClick: () -> Unit = { },
        onRightClick: () -> Unit = { },
    ) = apply {
        dialogClickListener = object : OnCommonDialogClickListener {
            override fun onLeftBtnClick() {
                onLeftClick.invoke()
            }

            override fun onRightBtnClick() {
                onRightClick.invoke()
            }
        }
    }
}
