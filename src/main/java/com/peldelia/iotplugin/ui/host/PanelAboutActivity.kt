/*
 * Shows a landscape, translucent "about" screen for a device plugin. It prints a fixed plugin
 * version, reads a device entity from the launch intent, and opens web pages for the terms of
 * service and the privacy policy. Callers build the launch intent with buildIntent, so the extras
 * carry the keys that onCreate reads. onCreate closes the screen when the device entity is
 * missing. The status bar color is applied again shortly after each resume, and finish clears the
 * backgrounds before the exit transition.
 */
package com.peldelia.iotplugin.ui.host

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.basic.AppBarActivity
import com.peldelia.iotplugin.databinding.XtPluginActivityPanelAboutBinding
import com.peldelia.iotplugin.entity.DeviceInfoEntity
import com.peldelia.iotplugin.tools.PtHttpTools

class PanelAboutActivity : AppBarActivity<XtPluginActivityPanelAboutBinding>() {
    companion object {
        private const val TAG = "PanelAboutActivity"
        private const val KEY_DEVICE_INFO = "device_info"
        private const val KEY_SHOW_REFUSE_SERVICE = "show_refuse_service"

        /**
         *
         * @param deviceInfo 设备信息
         * @param showRefuseService 为true时显示拒绝服务协议
         */
        fun buildIntent(
            context: Context,
            deviceInfo: DeviceInfoEntity,
            showRefuseService: Boolean
        ): Intent {
            val intent = Intent(context, PanelAboutActivity::class.java)
            val bundle = Bundle()
            // The entry is stored under KEY_DEVICE_INFO. onCreate finishes the activity at once if
            // this entry is missing, so every launch must include it.
            bundle.putSerializable(KEY_DEVICE_INFO, deviceInfo)
            bundle.putBoolean(KEY_SHOW_REFUSE_SERVICE, showRefuseService)
            intent.putExtras(bundle)
            return intent
        }
    }

    /**
     * Set only after onCreate finds the device entity in the extras. It stays null if the activity
     * finishes early.
     */
    private var mDeviceInfo: DeviceInfoEntity? = null

    override fun changeStatusBarStatus() {
        setStatusBarColor(statusBarColor, false, true)
    }

    /**
     * 设置activity转场动画前先清除这个根布局
     */
    override fun finish() {
        // The window and root backgrounds are made transparent before super.finish() runs, so the
        // exit animation does not play over the light gray fill.
        getWindowView()?.setBackgroundColor(Color.TRANSPARENT)
        viewBinding.idRootLayout.setBackgroundColor(Color.TRANSPARENT)
        resetRootView()
        super.finish()
    }

    override val statusBarColor: Int get() {
        return ContextCompat.getColor(this, ResourceIds.color.c_f1f3f5)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        RaltaraLogUtils.i(TAG, "onConfigurationChanged newConfig:$newConfig")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation and translucent theme are set before super.onCreate, so they are in
        // place when the window and its views are created.
        requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
        setTheme(ResourceIds.style.TranslucentTheme)
        super.onCreate(savedInstanceState)

        overridePendingTransition(
            ResourceIds.anim.xt_plugin_lcd_translucent_enter,
            ResourceIds.anim.xt_plugin_lcd_translucent_exit
        )

        idTitleTv?.setText(ResourceIds.string.about)
        //标题栏背景色与状态栏颜色一致
        titleBarView.setBackgroundColor(ContextCompat.getColor(this, ResourceIds.color.c_f1f3f5))

        // The version is a fixed literal placed into the plugin_version_info format string, not
        // read from the package.
        viewBinding.tvPluginVersion.text =
            String.format(getString(ResourceIds.string.plugin_version_info), "10.0.01.49")

        val bundle = intent.extras
        // A missing bundle or a missing entry ends the screen. The return skips the visibility and
        // click-listener setup below.
        if (bundle == null || bundle.getSerializable(KEY_DEVICE_INFO) == null) {
            RaltaraLogUtils.e(TAG, "deviceInfo is null")
            finish()
            return
        }
        mDeviceInfo = bundle.getSerializable(KEY_DEVICE_INFO) as DeviceInfoEntity
        // Defaults to false, so the refuse-service group stays hidden when the flag is absent.
        val showRefuseService = bundle.getBoolean(KEY_SHOW_REFUSE_SERVICE, false)
        viewBinding.groupRefuseTermsService.visibility =
            if (showRefuseService) View.VISIBLE else View.GONE
        viewBinding.rlTermsOfService.setOnClickListener {
            RaltaraLogUtils.i(TAG, "rlTermsOfService click")
            // The URL is chosen on each click, so it follows whichever server PtHttpTools reports
            // at that moment.
            val url: String =
                if (PtHttpTools.isReleaseServer()) "https://release.example/pages/protocol/user.html" //正式地址
                else "https://test.example/pages/protocol/user/user.html" //测试地址
            val title: String = getString(ResourceIds.string.terms_of_service)
            skipWebActivity(url, title)
        }
        viewBinding.rlPrivacyPolicy.setOnClickListener {
            RaltaraLogUtils.i(TAG, "rlPrivacyPolicy click")
            val url: String =
                if (PtHttpTools.isReleaseServer()) "https://release.example/pages/protocol/privacy.html" //正式地址
                else "https://test.example/pages/protocol/privacy/privacy.html" //测试地址
            val title: String = getString(ResourceIds.string.privacy_policy)
            skipWebActivity(url, title)
        }
        viewBinding.rlRefuseTermsService.setOnClickListener {
            //无操作
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs changeStatusBarStatus 50 ms after every resume through BasicCls.handler, which
        // applies the c_f1f3f5 color to the status bar again.
        BasicCls.handler.postDelayed({
            changeStatusBarStatus()
        }, 50)
    }

    private fun skipWebActivity(url: String, title: String) {
        // WebPageActivity.startActivity takes the title before the URL, the reverse of this
        // method's own parameter order.
        WebPageActivity.startActivity(this, title, url)
    }
}
