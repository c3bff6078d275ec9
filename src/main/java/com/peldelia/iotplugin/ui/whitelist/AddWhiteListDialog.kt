/*
 * Shows a dialog with a three-page banner pager and two buttons: one only dismisses, and the other
 * calls the callback given at construction. The view binding is inflated lazily from the activity
 * the first time onCreate reads it. onCreate then dims the window lightly, makes its background
 * transparent, wires the views and sets the root width. Because isPadShowCenter returns false, the
 * base dialog is not asked to centre it on pads.
 */
package com.peldelia.iotplugin.ui.whitelist

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.basic.BaseDialog
import com.peldelia.iotplugin.databinding.XtPluginDialogAddWhiteListBinding

class AddWhiteListDialog(
    context: AppCompatActivity, private val onAddWhiteCallback: () -> Unit
) : BaseDialog(context) {
    companion object {
        const val TAG = "AddWhiteListDialog"
    }

    val activity: AppCompatActivity = context

    private val viewBinding: XtPluginDialogAddWhiteListBinding by lazy {
        XtPluginDialogAddWhiteListBinding.inflate(LayoutInflater.from(activity))
    }

    override fun isPadShowCenter() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置主体视图
        setContentView(viewBinding.root)
        // 设置遮罩透明度
        window?.apply {
            setDimAmount(0.2f)
        }

        // 背景透明
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        initView()
        initData()

        // ipad适配
        val params = viewBinding.idRootLayout.layoutParams
        // The width from BasicCls.getPadContentDialogWidth is written into the root's existing
        // layout params after the content view is set.
        params.width = BasicCls.getPadContentDialogWidth()
    }

    private fun initData() {

    }

    private fun initView() {
        val mAdapter = WhiteListBannerAdapter(activity)
        viewBinding.vpBanner.adapter = mAdapter
        // The indicator dots are 8dp square, and the indicator is bound to vpBanner, so it follows
        // the adapter's three pages.
        viewBinding.idIndicatorView.apply {
            setSliderColor(context.resources.getColor(ResourceIds.color.c_61ffffff), context.resources.getColor(ResourceIds.color.c_0A59F7))
            setSliderWidth(resources.getDimension(ResourceIds.dimen.dp_8))
            setSliderHeight(resources.getDimension(ResourceIds.dimen.dp_8))
            setSlideMode(0)
            setIndicatorStyle(0)
            setupWithViewPager(viewBinding.vpBanner)
        }
        viewBinding.tvUseMine.setOnClickListener {
            dismiss()
        }

        viewBinding.tvUseCompany.setOnClickListener {
            // The dialog does not dismiss itself here, unlike tvUseMine, so closing it is left to
            // the callback.
            onAddWhiteCallback.invoke()
        }
    }

}
