/*
 * Builds a non-cancelable confirm dialog from a title, message and confirm-button layout, and
 * shows it on the activity given to build while that activity is still alive. build must run
 * first: it creates the CustomDialog, and until then show, isShowing and dismiss do nothing or
 * return false. Binding happens later, inside onBind. At that point the caller's onBindView fills
 * in the layout through the wrapper, and then any stored confirm callback is attached.
 */
package com.landalia.dialogx

import android.app.Activity
import android.view.View
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.res_shared.R as R_2
import com.fenrano.gw_dialog_business.databinding.DialogConfirmWithTitleBinding
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import java.lang.ref.WeakReference

class ConfirmDialogX {
    var onConfirmCallback: (() -> Unit)? = null

    private var dialog: CustomDialog? = null
    /**
     * Set only when build receives an activity. The weak reference lets a finished activity be
     * collected instead of being held by this object.
     */
    private var weakActivity: WeakReference<Activity>? = null

    /**
     * @param activity 如果不传，默认用 [AppEnv.APP]。
     */
    fun build(
        activity: Activity? = null,
        onBindView: (DialogConfirmBindingWrapper) -> Unit
    ): ConfirmDialogX {
        // The fallback is used only to measure the width and resolve the mask color. No reference
        // is stored for it, so show displays without an activity.
        val act = activity ?: AppEnv.APP
        if (activity != null) weakActivity = WeakReference(activity)

        dialog = CustomDialog.build()
            .setCancelable(false)
            .setDialogImplMode(DialogX.IMPL_MODE.VIEW)
            .setWidth(DensityUtil.getScreenWidth(act) - DensityUtil.dip2px(act, 56))
            .setMaskColor(act.getColor(R_2.color.black_30))
            .setCustomView(
                object : OnBindView<CustomDialog>(com.fenrano.gw_dialog_business.R_2.layout.dialog_confirm_with_title) {
                    override fun onBind(dialog: CustomDialog, v: View?) {
                        val binding = v?.let { DialogConfirmWithTitleBinding.bind(it) }
                        val wrapper = binding?.let { DialogConfirmBindingWrapper(it) }
                        // When v is null, wrapper is null, so neither onBindView nor the confirm
                        // wiring runs.
                        wrapper?.also(onBindView)

                        // The callback is read at bind time, so a listener set after build still
                        // applies if it is set before binding. The click only runs the callback;
                        // nothing here dismisses the dialog.
                        onConfirmCallback?.let { wrapper?.onConfirm(it) }
                    }
                })
        return this
    }

    /**
     * 设置完各种属性之后，执行此函数展示 dialog。
     *
     * 如果在调用 [build] 时，传入了 [Activity] 并且
     * 在调用本函数时，[Activity] 仍然可用，
     * 则 dialog 显示在 activity 上。
     *
     * 否则 dialog 不指定 activity 显示。
     *
     * @see build
     */
    fun show(): ConfirmDialogX {
        // If the activity was never given or has been collected, this falls back to a show with no
        // activity.
        weakActivity?.get()?.let { act ->
            dialog?.show(act)
        } ?: dialog?.show()
        return this
    }


    fun setOnConfirmListener(listener: () -> Unit): ConfirmDialogX {
        onConfirmCallback = listener
        return this
    }

    /**
     * 如果 dialog 没构建也返回 false
     */
    fun isShowing(): Boolean = dialog?.isShow ?: false
    fun dismiss() {
        dialog?.dismiss()
    }
}
