/*
 * Shows a dialog with a Wi-Fi name and a password field, filled once from an InputWiFiPwdBuilder
 * whose build() is the only way to create it. Both buttons send the click type, the shown name and
 * the typed password to one listener. The listener is read at click time, so it may be set after
 * build(). The dialog never dismisses itself, so the listener decides when to close it.
 */
package com.landalia.input_wifi_dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.common.entity.BaseCommonBuilder
import com.fenrano.widget_gw_business.R_2
import com.fenrano.widget_gw_business.databinding.DialogInputWifiPwdBinding

class InputWiFiPwdDialog private constructor(
    context: Context, theme: Int, builder: InputWiFiPwdBuilder
) : Dialog(context, theme) {

    /**
     * Inflated with no parent and shown in init. It must stay declared above init, because
     * initializers run in source order and init reads it.
     */
    private val dialogBinding: DialogInputWifiPwdBinding =
        DataBindingUtil.inflate(LayoutInflater.from(this.context), R_2.layout.dialog_input_wifi_pwd, null, false)

    /**
     * When this is null, clicks do nothing.
     */
    private var onDialogClickListener: ((clickType: ClickType, wifiName:String,wifiPwd:String) -> Unit)? = null

    fun setOnDialogClickListener(onDialogClickListener: ((clickType: ClickType, wifiName: String, wifiPwd: String) -> Unit)?) {
        this.onDialogClickListener = onDialogClickListener
    }

    enum class ClickType {
        LEFT, RIGHT
    }

    init {
        setContentView(dialogBinding.root)
        dialogBinding.tvWifiName.text = builder.wifiName
        dialogBinding.tvWifiNameTitle.text = builder.wifiNameTitle
        dialogBinding.tvWifiPasswordTitle.text = builder.wifiPwdTitle
        dialogBinding.tvIssue.text = builder.issue
        dialogBinding.tvTitle.text = builder.title

        // A value of 0 keeps the layout's own background for the password field.
        if (builder.editBg != 0) {
            dialogBinding.etWifiPassword.setBackgroundResource(builder.editBg)
        }

        // LEFT comes from the cancel view and RIGHT from the confirm view. The name is read back
        // from the displayed text, not from the builder.
        dialogBinding.tvCancel.setOnClickListener {
            onDialogClickListener?.invoke(ClickType.LEFT, dialogBinding.tvWifiName.text.toString(),
            dialogBinding.etWifiPassword.text.toString())
        }
        dialogBinding.tvConfirm.setOnClickListener {
            onDialogClickListener?.invoke(ClickType.RIGHT, dialogBinding.tvWifiName.text.toString(),
            dialogBinding.etWifiPassword.text.toString())
        }

        // Sets the width to 85% of the screen width, truncated by toInt(); for example, 1080 px
        // gives 918 px.
        val window = window
        var lp: WindowManager.LayoutParams? = null
        if (window != null) {
            lp = window.attributes
        }
        if (lp != null) {
            lp.width = (DensityUtil.getScreenWidth(context) * 0.85).toInt()
        }
        window?.setAttributes(lp)
    }

    open class InputWiFiPwdBuilder(context: Context) :
        BaseCommonBuilder(context) {

        /**
         * Defaults to 0, which the dialog treats as no background override.
         */
        var editBg = 0
            private set

        var wifiNameTitle: CharSequence = ""
            private set

        var wifiPwdTitle: CharSequence = ""
            private set

        var wifiName: CharSequence = ""
            private set

        var issue: CharSequence = ""
            private set

        fun editBg(editBg: Int): InputWiFiPwdBuilder {
            this.editBg = editBg
            return this
        }

        fun issue(issue: CharSequence): InputWiFiPwdBuilder {
            this.issue = issue
            return this
        }

        fun wifiName(wifiName: CharSequence): InputWiFiPwdBuilder {
            this.wifiName = wifiName
            return this
        }

        fun wifiNameTitle(wifiNameTitle: CharSequence): InputWiFiPwdBuilder {
            this.wifiNameTitle = wifiNameTitle
            return this
        }

        fun wifiPwdTitle(wifiPwdTitle: CharSequence): InputWiFiPwdBuilder {
            this.wifiPwdTitle = wifiPwdTitle
            return this
        }

        /**
         * The dialog copies the builder's values in init, so changing the builder after build()
         * has no effect on it.
         */
        override fun build(): InputWiFiPwdDialog {
            return InputWiFiPwdDialog(context, theme, this)
        }
    }
}
