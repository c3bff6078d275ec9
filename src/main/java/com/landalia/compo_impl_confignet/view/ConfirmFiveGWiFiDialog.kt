/*
 * Dialog that shows the Wi-Fi name and password before setup and reports the user's choice through
 * a Boolean callback. Each character is coloured, and spaces get a background so they can be seen.
 * setWiFiInfo records whether either value holds a space. show5GIssue reads that flag, so
 * setWiFiInfo must be called first for the blank warning to appear. Confirm passes true and cancel
 * passes false, and both then dismiss.
 */
package com.landalia.compo_impl_confignet.view

import android.app.Dialog
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_impl_config_net.databinding.DialogConfirm5gWifiBinding
import com.landalia.res_shared.R as R_2

class ConfirmFiveGWiFiDialog(context: Context, callback: (Boolean) -> Unit) : Dialog(context, R_2.style.shape_14_dialog) {
    /**
     * Inflated without a parent; init makes it the content view.
     */
    private val dialogBinding: DialogConfirm5gWifiBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        com.landalia.compo_impl_config_net.R_2.layout.dialog_confirm_5g_wifi, null, false
    )

    /**
     * Set only by setWiFiInfo and read by show5GIssue.
     */
    private var containsBlank = false

    init {
        setContentView(dialogBinding.root)
        // Width is set to 85% of the screen width, so 1080 px gives 918. The attributes are
        // assigned back to the window to apply the change.
        window?.attributes?.apply {
            this.width = (DensityUtil.getScreenWidth(AppEnv.APP) * 0.85).toInt()
        }.also {
            window?.attributes = it
        }
        dialogBinding.tvConfirm.setOnClickListener {
            // The callback runs before dismiss, while the dialog is still showing.
            callback.invoke(true)
            dismiss()
        }
        dialogBinding.tvCancel.setOnClickListener {
            callback.invoke(false)
            dismiss()
        }
    }

    /**
     * Spans one character at a time, with a space highlighted and any other character given the
     * text colour. For "a b", indexes 0 and 2 get the foreground colour and index 1 the
     * background. An empty string gives no spans.
     */
    private fun createStyledText(text: String): SpannableStringBuilder {
        var index = 0
        val spannableString = SpannableStringBuilder(text)
        for (char in text) {
            if (char == ' ') {
                spannableString.setSpan(
                    BackgroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            R_2.color.color_F5D2B5
                        )
                    ),
                    index,
                    index + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                spannableString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R_2.color.black_60)),
                    index,
                    index + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            index++
        }
        return spannableString
    }

    fun setWiFiInfo(wifiName: String, wifiPwd: String) {
        dialogBinding.tvWifiName.text = createStyledText(wifiName)
        dialogBinding.tvWifiPassword.text = createStyledText(wifiPwd)
        // A space in either value turns on the blank warning in show5GIssue.
        containsBlank = wifiName.contains(" ") || wifiPwd.contains(" ")
        RaltaraLogUtils.i("ConfirmFiveGWiFiDialog", "wifiName: $wifiName, containsBlank: $containsBlank")
    }

    fun show5GIssue(show : Boolean) {
        // The block is visible if 5G is flagged or a blank was found.
        dialogBinding.ll5gIssue.isVisible = show || containsBlank
        when {
            // Both conditions join the two messages with a newline. If neither holds, the block is
            // hidden and tvIssue keeps its old text.
            containsBlank && show -> {
                dialogBinding.tvIssue.text =  context.getString(R_2.string.confirm_dev_support_5g_wifi) + "\n" + context.getString(R_2.string.confirm_wifi_info_blank)
            }
            containsBlank -> {
                dialogBinding.tvIssue.text =  context.getString(R_2.string.confirm_wifi_info_blank)
            }
            show -> {
                dialogBinding.tvIssue.text =  context.getString(R_2.string.confirm_dev_support_5g_wifi)
            }
        }
    }

    companion object {
        private const val TAG = "ConfirmFiveGWiFiDialog"
    }
}
