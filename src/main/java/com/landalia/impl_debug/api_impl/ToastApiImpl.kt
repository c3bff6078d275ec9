/*
 * Turns toast requests into either a plain GwToast or a custom benefit toast. Every show overload
 * wraps its argument into ToastData and passes it to show(ToastData), which switches to a
 * main-thread coroutine and branches on the subtype. Normal content goes straight to GwToast.
 * Benefit content is resolved to a string for showToast, which inflates a layout with an optional
 * border and icon and falls back to GwToast when that path cannot run.
 */
package com.landalia.impl_debug.api_impl

import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_debug.api.IToastApi
import com.landalia.api_debug.toast.entities.Benefit
import com.landalia.api_debug.toast.entities.Normal
import com.landalia.api_debug.toast.entities.ToastContent
import com.landalia.api_debug.toast.entities.ToastData
import com.landalia.base_appenv.AppEnv
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager
import com.landalia.impl_debug.R_2
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_utils.view.GwToast
import com.landalia.widget_common.ktx.dp

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@Keep
class ToastApiImpl : IToastApi, IBaseCompoApi {

    companion object {
        private const val TAG = "ToastApiImpl"
    }

    /**
     * Created lazily on first use. MainScope dispatches on the main thread, so inflation and toast
     * display run on the UI thread even when show is called from a background thread.
     */
    private val mainScope by lazy { MainScope() }

    override fun show(data: ToastData) {
        val context = AppEnv.APP ?: return
        mainScope.launch {
            when (data) {
                is Benefit -> {
                    // showToast only accepts text, so a ResId is turned into its localized string
                    // here.
                    val toastString = when (val content = data.getContent()) {
                        is ToastContent.Text -> {
                            content.text
                        }

                        is ToastContent.ResId -> {
                            context.getString(content.resId)
                        }
                    }
                    showToast(toastString, data.getBorderShape(), data.getIconRes())
                }

                is Normal -> {
                    when (val content = data.content) {
                        is ToastContent.Text -> {
                            GwToast.showShort(content.text)
                        }

                        is ToastContent.ResId -> {
                            GwToast.showShort(content.resId)
                        }
                    }
                }
            }
        }
    }

    override fun show(textId: Int) {
        show(Normal(ToastContent.ResId(textId)))
    }

    override fun show(text: String) {
        show(Normal(ToastContent.Text(text)))
    }

    override fun show(benefit: Benefit) {
        // The cast selects the ToastData overload; without it the call would resolve to
        // show(Benefit) again and recurse without end.
        show(benefit as ToastData)
    }

    private fun showToast(
        text: String,
        @DrawableRes borderShape: Int?,
        @DrawableRes iconRes: Int?,
    ) {
        val context = AppEnv.APP ?: return
        // Without a resumed activity, fall back to a plain toast
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val resumeActivity = ActivityLifecycleManager.getResumeActivity()
            if (resumeActivity == null) {
                GwToast.showShort(text)
                return
            }
        }

        // Any failure while inflating or configuring the view is logged, and the same text is
        // shown as a plain GwToast.
        try {
            val toastView = LayoutInflater.from(context)
                .inflate(R_2.layout.prinodex_layout_toast_benefit_info, null)
            val llFront = toastView.findViewById<LinearLayout>(R_2.id.ll_front)
            val ivIcon = toastView.findViewById<ImageView>(R_2.id.iv_icon)
            val tvText = toastView.findViewById<TextView>(R_2.id.tv_text)
            // A null border or icon keeps the layout's own background or image.
            if (borderShape != null) {
                llFront.setBackgroundResource(borderShape)
            }
            if (iconRes != null) {
                ivIcon.setImageResource(iconRes)
            }
            tvText.text = text
            val toast = Toast(context)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = toastView
            // The 68 dp bottom offset is converted to pixels by the dp extension, e.g. 136 px at
            // density 2.0.
            toast.setGravity(Gravity.BOTTOM, 0, 68.dp)
            toast.show()
        } catch (e: Exception) {
            RaltaraLogUtils.i(TAG, "showToast.error ${e.message}")
            GwToast.showShort(text)
        }
    }

    override fun onMount() {
        super<IBaseCompoApi>.onMount()
    }

    override fun onUnmount() {
        super<IBaseCompoApi>.onUnmount()
    }
}
