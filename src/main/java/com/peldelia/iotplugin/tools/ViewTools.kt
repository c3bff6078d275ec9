/*
 * Helpers for views and dialogs: a one-step cloud service guide overlay, loading dialogs that
 * close themselves after a timeout, and conversion of a packed color int to normalized RGBA
 * floats. The loading-dialog overloads chain down to the last one, which builds, configures and
 * shows the dialog.
 */
package com.peldelia.iotplugin.tools

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.databinding.XtPluginViewCloudServiceGuideBinding
import com.peldelia.iotplugin.ui.widget.dialog.LoadingDialog
import com.peldelia.iotplugin.ui.widget.dialog.LoadingDialog.OnTimeOutListener
import com.peldelia.iotplugin.ui.widget.newwidget.GuideLayout

object ViewTools {
    const val TAG = "ViewTools"

    const val TYPE_CLOUD_DYNAMIC = 1

    const val TYPE_CLOUD_FULL = 2

    fun showGuild(
        context: Context, guildView: GuideLayout,
        imgLocationView: View, listener: GuideLayout.OnGuideStepListener,
        type: Int
    ) {
        val imgWeb = IntArray(2)
        // Only the y coordinate is logged; the guide content does not depend on it.
        imgLocationView.getLocationOnScreen(imgWeb)
        RaltaraLogUtils.i(TAG, "y " + imgWeb[1])
        val mLayoutList: MutableList<androidx.databinding.ViewDataBinding> = ArrayList()
        val cloudGuideGuide =
            XtPluginViewCloudServiceGuideBinding.inflate(LayoutInflater.from(context))
        mLayoutList.add(cloudGuideGuide)
        // A single inflated layout gives a one-step guide starting at step 0, and the listener is
        // told when the overlay goes away.
        guildView?.builderGuideStepListener(listener) //设置蒙板消失监听
            ?.builderGuideList(mLayoutList) //设置蒙板上需要显示的内容
            ?.builderCurrentStep(0) //设置当前显示的是第几步
            ?.builder()
    }

    fun showLoadingDialog(context: Context): LoadingDialog? {
       // Defaults to a 10-second timeout.
       return showLoadingDialog(10, context)
    }

    fun showLoadingDialog(time: Int, context: Context): LoadingDialog? {
        return showLoadingDialog(time, context, null, OnTimeOutListener{ dialog -> dialog?.dismiss() }, null)
    }

    fun showLoadingDialog(
        time: Int,
        context: Context,
        content: String?,
        cancelable: Boolean? = null): LoadingDialog? {
        return showLoadingDialog(time, context, content, OnTimeOutListener{ dialog -> dialog?.dismiss() }, cancelable)
    }

    /**
     * time is in seconds and is converted to milliseconds, so 10 becomes 10000. On timeout the
     * dialog is dismissed before the caller's listener runs, and a null cancelable leaves the
     * dialog not cancelable.
     */
    fun showLoadingDialog(time: Int, context: Context?, content: String?,listener: OnTimeOutListener?, cancelable: Boolean? = null): LoadingDialog {
        val mLoadingDialog = LoadingDialog(context, content)
        mLoadingDialog!!.setTimeOut(time * 1000)
        mLoadingDialog!!.setonTimeOutListener { dialog ->
            dialog?.dismiss()
            listener?.onTimeOut(dialog)
        }
        mLoadingDialog.setContentTxt(content)
        if(cancelable!=null) {
            mLoadingDialog?.setCancelable(cancelable)
        } else {
            mLoadingDialog?.setCancelable(false)
        }
        mLoadingDialog!!.showDialog()
        return mLoadingDialog
    }

    /**
     * int 转 RGBA
     * @param colorInt Int
     * @return FloatArray
     */
    fun intColorToRgba(colorInt:Int): FloatArray {
        // Reads the ARGB channels packed in the int; 0x80FF0000 gives alpha 128/255 ≈ 0.502 and
        // red 1.0. The output order is red, green, blue, alpha.
        val clAlpha = (colorInt ushr 24 and 0xff) / 255.0f
        val clRed = (colorInt shr 16 and 0xff) / 255.0f
        val clGreen = (colorInt shr 8 and 0xff) / 255.0f
        val clBlue = (colorInt and 0xff) / 255.0f
        return floatArrayOf(clRed, clGreen, clBlue,clAlpha)
    }
}
