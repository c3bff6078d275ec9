/*
 * Shows a picker with three mode rows (home, office, sleep) and reports the chosen row to a
 * listener as 1, 2 or 3. showDialog inflates a fresh layout on each call. It styles each row's
 * text and puts a 180-pixel icon on its left, then shows the dialog. After that it installs the
 * layout and sizes it to 70% of the screen width and 50% of the screen height. A click notifies
 * the listener first and then closes the dialog through dismiss, which callers can also use
 * directly.
 */
package com.landalia.impl_dev_list.ui

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.context.GwContextUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.base_utils.ui.TextViewUtils
import com.landalia.impl_dev_list.R_2

class DevProfileDialog(private val mContext: Context) {
    /**
     * Optional; when it is unset, a row click only closes the dialog.
     */
    private var mItemSelectListener: OnDialogItemSelectListener? = null
    /**
     * Built once per instance and reused by every showDialog call, so dismiss always acts on the
     * same window.
     */
    private val dialog: AlertDialog = AlertDialog.Builder(mContext).create()

    fun dismiss() {
        dialog.dismiss()
    }

    fun setItemSelectListener(listener: OnDialogItemSelectListener) {
        mItemSelectListener = listener
    }

    /**
     * The lint suppression covers the plain Resources.getDrawable calls below.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun showDialog() {
        val inflate: View = LayoutInflater.from(mContext).inflate(R_2.layout.dialog_device_mode, null)
        val tx_home: TextView = inflate.findViewById(R_2.id.tx_mode_home) as TextView
        val tx_office: TextView = inflate.findViewById(R_2.id.tx_mode_office) as TextView
        val tx_sleep: TextView = inflate.findViewById(R_2.id.tx_mode_sleep) as TextView
        TextViewUtils.setSpannableText(
            tx_home,
            GwContextUtils.getString(com.landalia.res_shared.R_2.string.mode_text_home),
            "",
            com.landalia.res_shared.R_2.style.spanstyletitlehome,
            com.landalia.res_shared.R_2.style.spanstyletext
        )
        TextViewUtils.setSpannableText(
            tx_office,
            GwContextUtils.getString(com.landalia.res_shared.R_2.string.mode_text_office),
            "",
            com.landalia.res_shared.R_2.style.spanstyletitleoffice,
            com.landalia.res_shared.R_2.style.spanstyletext
        )
        TextViewUtils.setSpannableText(
            tx_sleep,
            GwContextUtils.getString(com.landalia.res_shared.R_2.string.mode_text_sleep),
            "",
            com.landalia.res_shared.R_2.style.spanstyletitlesleep,
            com.landalia.res_shared.R_2.style.spanstyletext
        )
        val drawableHome: Drawable =
            AppEnv.APP.resources.getDrawable(com.landalia.res_shared.R_2.drawable.bg_mode_center_home)
        // Bounds are in pixels, and setCompoundDrawables draws with the bounds already set, so
        // without setBounds the icon has zero size.
        drawableHome.setBounds(0, 0, 180, 180)
        tx_home.setCompoundDrawables(drawableHome, null, null, null)
        val drawableOffice: Drawable =
            AppEnv.APP.resources.getDrawable(com.landalia.res_shared.R_2.drawable.bg_mode_center_out)
        drawableOffice.setBounds(0, 0, 180, 180)
        tx_office.setCompoundDrawables(drawableOffice, null, null, null)
        val drawableSleep: Drawable =
            AppEnv.APP.resources.getDrawable(com.landalia.res_shared.R_2.drawable.bg_mode_center_sleep)
        drawableSleep.setBounds(0, 0, 180, 180)
        tx_sleep.setCompoundDrawables(drawableSleep, null, null, null)
        // show runs before setContentView because an AlertDialog sets up its own content when
        // first shown, which would replace a layout set earlier.
        dialog.show()
        // Positions are fixed: home is 1, office is 2 and sleep is 3.
        tx_home.setOnClickListener {
            mItemSelectListener?.onItemClick(it, 1)
            dismiss()
        }
        tx_office.setOnClickListener {
            mItemSelectListener?.onItemClick(it, 2)
            dismiss()
        }
        tx_sleep.setOnClickListener {
            mItemSelectListener?.onItemClick(it, 3)
            dismiss()
        }
        dialog.setContentView(inflate)
        // The cast holds only after setContentView, which gives the view FrameLayout params;
        // inflated with no parent, it had none. For example, a 1080×1920 screen gives 756×960.
        val params = inflate.layoutParams as FrameLayout.LayoutParams
        params.width = (DensityUtil.getScreenWidth(mContext) * 0.7).toInt()
        params.height = (DensityUtil.getScreenHeight(mContext) * 0.5).toInt()
        inflate.layoutParams = params
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val window = dialog.window
        window?.setWindowAnimations(com.landalia.res_shared.R_2.style.dialog_normal) //设置窗口弹出动画
    }

    interface OnDialogItemSelectListener {
        fun onItemClick(selectView: View, selectPosition: Int)
    }
}
