/*
 * Shows a full-screen, dimmed, non-cancelable guide overlay whose picture, guide text and button
 * label depend on the guide step, the cloud storage package type, the device language and pad
 * versus phone. Construction inflates the binding and creates the dialog, then initView sets up
 * the window styling, the button and Back-key handling. Callers chain the build setters to store
 * the step, texts, image and top margin in fields, then call builder. Builder reads those fields
 * and the DeviceInfoCache state, fills the views and shows the dialog. The click listener can be
 * set at any time before a tap, because the button looks it up only when tapped.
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
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginViewCloudServiceGuideBinding
import com.peldelia.iotplugin.tools.DimensTools

class GuideDialog(var context: Context) {
    /**
     * Created lazily but forced at construction, because the init block's initView uses it
     * straight away.
     */
    private val dialog: Dialog by lazy {
        AppCompatDialog(context)
    }
    private var topMargin: Int = 0
    /**
     * -1 means no custom image; builder and initView apply it only when it is greater than 0.
     */
    private var imgRes: Int = -1
    /**
     * Empty means keep the step-based default label that builder chooses.
     */
    private var nextStr: String = ""
    private var hintStr: String = ""
    /**
     * Builder treats every value other than 1, including the default 0, as the second step, so an
     * unset step shows the second-step image, text and i_see label.
     */
    private var step: Int = 0//引导进行第几步的标示 1、2表示第一步、第二步

    /**
     * Read at tap time by the button handler from initView, so it can be set after construction;
     * while it is null, taps do nothing.
     */
    private var nextListener: View.OnClickListener? = null
    private val viewBinding: XtPluginViewCloudServiceGuideBinding by lazy {
        XtPluginViewCloudServiceGuideBinding.inflate(LayoutInflater.from(this.context))
    }

    init {
        initView()
    }

    /**
     * The setters only store values and nothing is shown until builder runs, so call them before
     * builder.
     */
    fun buildStep(step: Int): GuideDialog {
        this.step = step
        return this
    }

    fun buildHintStr(hintStr: String): GuideDialog {
        this.hintStr = hintStr
        return this
    }

    fun buildNextStr(nextStr: String): GuideDialog {
        this.nextStr = nextStr
        return this
    }

    fun buildGuideIvRes(res: Int): GuideDialog {
        this.imgRes = res
        return this
    }

    /**
     * Expected as a distance from the window top; builder subtracts the status bar height before
     * applying it.
     */
    fun buildGuildTopMargin(topMargin: Int): GuideDialog {
        this.topMargin = topMargin
        return this
    }

    /**
     * Returns nothing, so it is called as its own statement rather than in the chain; the stored
     * listener is used on the next tap.
     */
    fun buildClickListener(clickListener: View.OnClickListener) {
        this.nextListener = clickListener
    }

    /**
     * Unless a custom image is set, the image depends on language, package type, step and pad
     * versus phone. Only the second-step image differs by language. A package type other than 1 or
     * 2 leaves the image and guide text as they were. Calling this again refreshes the content and
     * shows the dialog again.
     */
    fun builder() {
        // contains is a substring test, so any language code containing en picks the English
        // second-step images, and every other language gets the zh ones.
        val newLanguage = DeviceInfoCache.getDeviceInfoEntity().locale.language
        // 云存储套餐类型：1 全天录制，2 事件录制
        val pkgType: Int = DeviceInfoCache.getDeviceCloudStorage().curOrderPkgType
        if (newLanguage.contains("en")) {
            when (pkgType) {
                1 -> {
                    if (step == 1) {// 第一步
                        if (BasicCls.isPad()) {
                            viewBinding.idGuideImgIv.setImageResource(ResourceIds.drawable.ic_pad_rule_full)
                        } else {
                            viewBinding.idGuideImgIv.setImageResource(ResourceIds.drawable.ic_mobile_rule_full)
                        }
                    } else { // 第二步
                        if (BasicCls.isPad()) {
                            viewBinding.idGuideImgIv.setImageResource(ResourceIds.drawable.ic_pad_item_en)
                        } else {
                            viewBinding.idGuideImgIv.setImageResource(ResourceIds.drawable.ic_mobile_item_en)
                        }
                    }
                }
                2 -> {
                    if (step == 1) {// 第一步
                        if (BasicCls.isPad()) {
                            viewBinding.idGuideImgIv.setImageResource(ResourceIds.drawable.ic_pad_rule_alram)
                        } else {
                            viewBinding.idGuideImgIv.setImageResource(ResourceIds.drawable.ic_mobile_rule_alarm)
                        }
                    } else { // 第二步
                        if (BasicCls.isPad()) {
                            viewBinding.idGuideImgIv.setImageResource(ResourceIds.drawable.ic_pad_item_en)
                        } else {
                            viewBinding.idGuideImgIv.setImageResource(ResourceIds.drawable.ic_mobile_item_en)
                        }
                    }
                }
            }
        } else {
            when (pkgType) {
                1 -> {
                    if (step == 1) {// 第一步
                        if (BasicCls.isPad()) {
                            viewBinding.idGuideImgIv.setImageResource(ResourceIds.drawable.ic_pad_rule_full)
                        } else {
                            viewBinding.idGuideImgIv.setImageResource(ResourceIds.drawable.ic_mobile_rule_full)
                        }
                    } else { // 第二步
                        if (BasicCls.isPad()) {
                            viewBinding.idGuideImgIv.setImageResource(ResourceIds.drawable.ic_pad_item_zh)
                        } else {
                            viewBinding.idGuideImgIv.setImageResource(ResourceIds.drawable.ic_mobile_item_zh)
                        }
                    }
                }
                2 -> {
                    if (step == 1) {// 第一步
                        if (BasicCls.isPad()) {
                            viewBinding.idGuideImgIv.setImageResource(ResourceIds.drawable.ic_pad_rule_alram)
                        } else {
                            viewBinding.idGuideImgIv.setImageResource(ResourceIds.drawable.ic_mobile_rule_alarm)
                        }
                    } else { // 第二步
                        if (BasicCls.isPad()) {
                            viewBinding.idGuideImgIv.setImageResource(ResourceIds.drawable.ic_pad_item_zh)
                        } else {
                            viewBinding.idGuideImgIv.setImageResource(ResourceIds.drawable.ic_mobile_item_zh)
                        }
                    }
                }
            }
        }

        // The default button label follows the step alone, but the guide text also needs package
        // type 1 or 2.
        if (step == 1) {
            viewBinding.idNextTv.text = context.resources.getString(ResourceIds.string.next_step)
            when (pkgType) {
                1 -> {
                    viewBinding.idGuideTv.text = context.resources.getString(ResourceIds.string.full_device_guide_rule)
                }
                2 -> {
                    viewBinding.idGuideTv.text = context.resources.getString(ResourceIds.string.alarm_device_guide_rule)
                }
            }
        } else {// 第二步的时候，更换文案
            viewBinding.idNextTv.text = context.resources.getString(ResourceIds.string.i_see)
            when (pkgType) {
                1 -> {
                    viewBinding.idGuideTv.text = context.resources.getString(ResourceIds.string.full_device_guide_event)
                }
                2 -> {
                    viewBinding.idGuideTv.text = context.resources.getString(ResourceIds.string.alarm_device_guide_event)
                }
            }
        }

        // These overrides run after the defaults, so a caller's label and image replace the
        // step-based choices; for example, step 2 with nextStr set shows nextStr instead of i_see.
        if (nextStr.isNotEmpty()) {
            viewBinding.idNextTv.text = nextStr
        }
        if (imgRes > 0) {
            viewBinding.idGuideImgIv.setImageResource(imgRes)
        }

        //topMargin :是布局在window中的顶部距离，需要减去状态栏的高度
        val params: ViewGroup.LayoutParams = viewBinding.idGuideLayout.getLayoutParams()
        (params as FrameLayout.LayoutParams).topMargin = topMargin - DimensTools.getStatusBarHeight(context)
        show()
    }

    fun initView() {
        // -1 is MATCH_PARENT for both sizes, so the content fills the dialog, and the window
        // attributes below are widened the same way to fill the screen.
        dialog.setContentView(viewBinding.root, ViewGroup.LayoutParams(-1, -1))
        val attributes: WindowManager.LayoutParams? = dialog.window?.attributes
        attributes?.width = -1
        attributes?.height = -1
        dialog.window?.attributes = attributes
        //设置透明度
        val drawable = ColorDrawable(context.resources.getColor(ResourceIds.color.transparent))
        dialog.window?.setBackgroundDrawable(drawable)
        // The window background is transparent, so 0.7 dims whatever lies behind it and only the
        // guide content stands out.
        dialog.window?.setDimAmount(0.7f)
        //内容延伸到刘海区域，状态栏透明
        if (Build.VERSION.SDK_INT >= 28) {
            attributes?.layoutInDisplayCutoutMode = 1
        }
        // Assigned again because the cutout mode was written to the attributes after the first
        // assignment, and setting them again pushes that change to the window.
        dialog.window?.attributes = attributes
        val decorView = dialog.window?.decorView
        @Suppress("DEPRECATION")
        decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        @Suppress("DEPRECATION")
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        @Suppress("DEPRECATION")
        dialog.window?.statusBarColor = Color.TRANSPARENT
        // At construction nextStr is still empty and imgRes is -1, so the label starts blank and
        // the image keeps the layout's default until builder fills them.
        viewBinding.idNextTv.text = nextStr
        if (imgRes > 0) {
            viewBinding.idGuideImgIv.setImageResource(imgRes)
        }
        viewBinding.idNextTv.setOnClickListener {
            if (nextListener != null) {
                nextListener!!.onClick(it)
            }
        }
        dialog.setCanceledOnTouchOutside(false)
        // With both cancel paths off, within this class only dialogDismiss closes the guide,
        // typically from the next listener.
        dialog.setCancelable(false)
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                // Consumes the first Back press (repeat count 0) and lets repeats through; because
                // the dialog is not cancelable, Back never closes it either way.
                return keyCode == KeyEvent.KEYCODE_BACK && event != null && event.repeatCount == 0
            }
        })
    }

    fun show() {
        dialog.show()
    }

    /**
     * Only hides the dialog, so a later builder or show call displays the same views again.
     */
    fun dialogDismiss() {
        dialog.dismiss()
    }
}
