/*
 * Shows a full-screen, non-cancelable guide overlay with an image, a hint text and a next button.
 * The dialog window is configured once in initView from the constructor, before any build setter
 * runs. The setters only store values, and builder() applies them to the views and then shows the
 * dialog. The next button does not close the overlay itself: it forwards the click to the listener
 * from buildClickListener, and the dialog stays up until dialogDismiss is called.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatDialog

import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginViewCloudServiceGuideBinding
import com.peldelia.iotplugin.tools.DimensTools

/**
 * The setters chain through their return value, except buildClickListener, which returns Unit and
 * has to be called on its own.
 */
class FeedbackGuideDialog(var context: Context) {

    private val viewBinding: XtPluginViewCloudServiceGuideBinding by lazy {
        XtPluginViewCloudServiceGuideBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Created on first access inside initView, so the same dialog serves show and dialogDismiss
     * for the life of this object.
     */
    private val dialog: Dialog by lazy {
        AppCompatDialog(context)
    }

    private var hintStr = ""

    /**
     * builder() subtracts the status bar height from this before using it as the guide layout's
     * top margin.
     */
    private var topMargin = 0

    private var step = 0

    /**
     * -1 means no custom image; only values above zero replace the locale-based default.
     */
    private var imgRes = -1

    private var nextStr = ""

    /**
     * While null, clicking the next button does nothing.
     */
    private var nextListener : View.OnClickListener? = null

    /**
     * Runs initView at construction, while hintStr, nextStr and imgRes still hold their defaults.
     */
    init {
        initView()
    }


    fun buildClickListener(clickListener: View.OnClickListener){
        nextListener = clickListener
    }

    fun buildGuideIvRes(res : Int): FeedbackGuideDialog {
        imgRes = res
        return this
    }

    fun buildGuildTopMargin(margin: Int): FeedbackGuideDialog {
        topMargin = margin
        return this
    }

    fun buildHintStr(hintStr: String): FeedbackGuideDialog {
        this.hintStr = hintStr
        return this

    }
    fun buildNextStr(nextStr: String): FeedbackGuideDialog {
        this.nextStr = nextStr
        return this
    }

    fun buildStep(step: Int): FeedbackGuideDialog {
        this.step = step
        return this
    }

    /**
     * Picks the image by whether the locale language contains "en" and by pad or phone, unless an
     * image was set through buildGuideIvRes. It then sets the guide and button texts, falling back
     * to the default strings when none were set, and shows the dialog.
     */
    fun builder() {
        if (DeviceInfoCache.getDeviceInfoEntity().locale.language.contains("en")) {
            if (BasicCls.isPad()) {
                viewBinding.idGuideImgIv.setImageResource(R.drawable.ic_feedback_guide_en_pad)
            } else {
                viewBinding.idGuideImgIv.setImageResource(R.drawable.ic_feedback_guide_en)
            }
        } else {
            if (BasicCls.isPad()) {
                viewBinding.idGuideImgIv.setImageResource(R.drawable.ic_feedback_guide_pad)
            } else {
                viewBinding.idGuideImgIv.setImageResource(R.drawable.ic_feedback_guide)
            }
        }
        if (imgRes > 0) {
            viewBinding.idGuideImgIv.setImageResource(imgRes)
        }
        viewBinding.idGuideTv.text = if (hintStr.isNotEmpty()) hintStr else context.resources.getString(R.string.list_left_move)
        viewBinding.idNextTv.text = if (nextStr.isNotEmpty()) nextStr else context.resources.getString(R.string.got_it)
        // The guide's top margin is topMargin minus the status bar height; for example, 300 with
        // an 80-pixel status bar gives 220. The cast requires the guide layout's parent to be a
        // FrameLayout.
        val layoutParams = viewBinding.idGuideLayout.layoutParams
        (layoutParams as FrameLayout.LayoutParams).topMargin = topMargin - DimensTools.getStatusBarHeight(context)
        show()
    }

    fun dialogDismiss(){

        dialog.dismiss()
    }
    /**
     * Sizes the window to fill the screen, makes it transparent with a 0.7 dim, lets it extend
     * into the display cutout on Android P and later, and blocks dismissal by outside touch,
     * cancel and back.
     */
    fun initView() {
        val root = viewBinding.root
        // Both -1 values are MATCH_PARENT, for width and height.
        dialog.setContentView(root, ViewGroup.LayoutParams(-1, -1))
        val window = dialog.window
        val attributes = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = attributes
        val drawable = ColorDrawable(context.resources.getColor(R.color.transparent))
        dialog.window?.setBackgroundDrawable(drawable)
        dialog.window?.setDimAmount(0.7f)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attributes?.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // Assigned again because the cutout mode is set on attributes after the first assignment.
        dialog.window?.setAttributes(attributes)
        dialog.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog.window?.statusBarColor = Color.TRANSPARENT

        // These run before any setter, so nextStr is empty and imgRes is -1 here; builder()
        // applies the real values.
        viewBinding.idNextTv.text = nextStr

        if (imgRes > 0){
            viewBinding.idGuideImgIv.setImageResource(imgRes)
        }

        // The click only reaches nextListener; the dialog stays open unless dialogDismiss is
        // called.
        viewBinding.idNextTv.setOnClickListener {
            if (nextListener != null){
                nextListener!!.onClick(it)
            }

        }
        // Together with the key listener below, this leaves dialogDismiss as the way to close the
        // overlay.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        // Swallow the first back-key press so the guide cannot be dismissed with back
        dialog.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back events with a repeat count above zero, from holding the key, return false,
                // and setCancelable(false) still keeps them from closing the dialog.
                if (event != null) {
                    if (event.repeatCount == 0) {
                        return@OnKeyListener true
                    }
                }
            }
            false
        })

    }

    /**
     * Shows the dialog as configured so far; builder() calls this after applying texts, image and
     * margin.
     */
    fun show() {
        dialog.show()
    }
}
