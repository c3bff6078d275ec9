/*
 * Builds a QR code from a ConfigNetEntity and shows it in the middle of the page. The launch
 * intent carries the entity and a 4G flag, and the page finishes when the entity is missing.
 * initData asks QRCodeConfigVM for a config token for the device id and stores the token on the
 * entity when one arrives. It then draws the code in an image view that initView added to the
 * root. Tapping the code opens the wait-online page, and any post on "key_start_bind" closes this
 * page.
 */
package com.landalia.compo_impl_confignet.ui.qrcodeconfig

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.compo_impl_config_net.R_2
import com.landalia.compo_impl_config_net.databinding.ActivityQrcodeConfigBinding
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.ui.waitonline.WaitDeviceOnlineActivity
import com.landalia.lib_base_architecture.view.ABaseMVVMDBActivity

class QRCodeConfigActivity : ABaseMVVMDBActivity<ActivityQrcodeConfigBinding, QRCodeConfigVM>() {

    companion object {
        private const val TAG = "QRCodeConfigActivity"
        private const val KEY_CONFIG_NET_ENTITY = "key_config_net_entity"
        private const val KEY_V_4G_CONFIG = "key_v_4g_config"

        @JvmStatic
        fun startActivity(context: Context, configNetEntity: ConfigNetEntity, v4GQRCodeConfig: Boolean) {
            val intent = Intent(context, QRCodeConfigActivity::class.java).apply {
                putExtra(KEY_CONFIG_NET_ENTITY, configNetEntity)
                putExtra(KEY_V_4G_CONFIG, v4GQRCodeConfig)
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }
    }

    private var configNetEntity: ConfigNetEntity? = null
    private var v4GQRCodeConfig = false
    private lateinit var ivQRCode: ImageView

    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        configNetEntity = intent.getSerializableExtra(KEY_CONFIG_NET_ENTITY) as? ConfigNetEntity
        v4GQRCodeConfig = intent.getBooleanExtra(KEY_V_4G_CONFIG, false)
        RaltaraLogUtils.i(TAG, "onParseParams configNetEntity:$configNetEntity, v4GQRCodeConfig:$v4GQRCodeConfig")
        if (configNetEntity == null) {
            // finish only schedules the close, so the rest of the setup still runs; that is why
            // initData returns early on a null entity.
            finish()
        }
    }

    override fun onPreViewCreate() {
        super.onPreViewCreate()
        // The observer is tied to this page's lifecycle, so it is removed when the page is
        // destroyed.
        LiveEventBus.get<Any>("key_start_bind").observe(this) {
            finish()
        }
    }

    override fun getLayoutId() = R_2.layout.activity_qrcode_config

    override fun initView() {
        // The image view is created in code and added over the inflated root. The cast assumes the
        // root is a ViewGroup, and the FrameLayout parameters centre the view when the root is a
        // FrameLayout.
        ivQRCode = ImageView(this)
        (mViewBinding.root as ViewGroup).addView(
            ivQRCode,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
        // If the entity is null, a tap does nothing.
        ivQRCode.setOnClickListener {
            configNetEntity?.let {
                WaitDeviceOnlineActivity.startActivity(this, it)
                finish()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val entity = configNetEntity ?: return
        // A null token keeps whatever token the entity already had, and the code is drawn either
        // way.
        mViewModel.getConfigToken(entity.mDeviceId) { token ->
            if (token != null) {
                entity.token = token
            }
            // The bitmap is three quarters of the screen width; for example, a 1080-pixel-wide
            // screen gives 1080 * 3 / 4 = 810.
            ivQRCode.setImageBitmap(
                mViewModel.createQRCodeBitmap(this, entity, resources.displayMetrics.widthPixels * 3 / 4)
            )
        }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // This cast is unchecked; the base class builds the view model from the returned class, so
        // T must be QRCodeConfigVM.
        return QRCodeConfigVM::class.java as Class<T>
    }
}
