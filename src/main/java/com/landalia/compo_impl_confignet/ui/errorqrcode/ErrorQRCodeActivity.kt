/*
 * Displays a QR code string handed in by the caller, on a screen whose layout supplies its own
 * title bar. Callers start it through the companion helper, which stores the string in the intent
 * extras. When content loads, the activity binds its layout, reads that extra back and shows it in
 * a text view.
 */
package com.landalia.compo_impl_confignet.ui.errorqrcode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.landalia.compo_impl_config_net.R_2
import com.landalia.compo_impl_config_net.databinding.ActivityErrorQrcodeBinding
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseActivity
import com.landalia.widget_common.titleview.GwCommonTitleView

class ErrorQRCodeActivity : ABaseActivity() {
    companion object {

        /**
         * The same key is used to write the extra here and to read it in onContentViewLoad.
         */
        private const val KEY_ERROR_QR_CODE = "error_qr_code"

        /**
         * 打开错误QR码Activity
         */
        fun startErrorQRCodeActivity(context: Context, qrCode: String) {
            Intent(context, ErrorQRCodeActivity::class.java).run {
                putExtra(KEY_ERROR_QR_CODE, qrCode)
                context.startActivity(this)
            }
        }
    }

    /**
     * Assigned only in onContentViewLoad, so getTitleView fails if it is called before the layout
     * is bound.
     */
    private lateinit var binding: ActivityErrorQrcodeBinding

    override fun getTitleView(): View = binding.ctvTitle

    override fun onContentViewLoad(savedInstanceState: Bundle?) {
        // The base toolbar is turned off, and getTitleView returns the layout's own title view.
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
        binding = DataBindingUtil.setContentView(this, R_2.layout.activity_error_qrcode)
        // If the extra is missing, getStringExtra returns null and the text view shows nothing.
        initView(intent.getStringExtra(KEY_ERROR_QR_CODE))
    }

    private fun initView(qrCodeResult: String?) {
        binding.ctvTitle.setOnCommonTitleClickListener(object : GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(v: View) {
                finish()
            }

            // The right title action is left with no behaviour.
            override fun onRightClick(v: View) {
            }
        })

        binding.tvQrCode.text = qrCodeResult
    }

}
