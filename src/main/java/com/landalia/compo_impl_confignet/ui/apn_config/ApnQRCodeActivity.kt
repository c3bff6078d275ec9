/*
 * Shows a QR code that encodes a ConfigNetEntity, then waits for the device to finish
 * configuration. The entity comes in as a serializable extra. If its token is empty, a token is
 * fetched first and stored both on the entity and in DevOnlineStatusMgr. Once a token exists,
 * showQRCode draws the code and starts the DevOnlineStatusMgr loop. WaitDeviceOnlineActivity opens
 * in either of two ways: the loop reports status 1, or the user presses confirm. A key_start_bind
 * event closes the page. onDestroy stops the loop and removes the callback.
 */
package com.landalia.compo_impl_confignet.ui.apn_config

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_impl_config_net.R_2
import com.landalia.compo_impl_config_net.databinding.ActivityApnQrcodeBinding
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.kits.DevOnlineStatusMgr
import com.landalia.compo_impl_confignet.ui.waitonline.WaitDeviceOnlineActivity
import com.landalia.compo_impl_confignet.utils.createConfigNetStr
import com.landalia.compo_impl_confignet.utils.queryConfigNetToken
import com.landalia.iotvideo.netconfig.NetConfigResult
import com.landalia.iotvideo.player.api.IIoTCallback
import com.landalia.lib_base_architecture.view.ABaseMVCDBActivity
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.fenrano.libzxing.QRCodeManager

class ApnQRCodeActivity : ABaseMVCDBActivity<ActivityApnQrcodeBinding>() {
    companion object {
        private const val TAG = "ApnQRCodeActivity"
        private const val EXTRA_CONFIG_NET_ENTITY = "configNetEntity"
        fun startActivity(context: Context, configNetEntity: ConfigNetEntity) {
            val intent = Intent(context, ApnQRCodeActivity::class.java)
            intent.putExtra(EXTRA_CONFIG_NET_ENTITY, configNetEntity)
            // An application context needs FLAG_ACTIVITY_NEW_TASK, because Android only lets an
            // activity start without a new task when it is launched from another activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private var configNetEntity: ConfigNetEntity? = null

    override fun getTitleView(): View = mViewBinding.cTitle

    override fun getLayoutId(): Int = R_2.layout.activity_apn_qrcode

    override fun initView() {
        // Any value posted on key_start_bind closes this page; the observer follows this
        // activity's lifecycle.
        LiveEventBus.get<String>("key_start_bind").observe(this, {
            finish()
        })
        mViewBinding.tvTips.text = "1、" + AppEnv.APP.getString(com.landalia.res_shared.R_2.string.prinodex_apn_qrcode_tips_scan) +
                "\n2、" + AppEnv.APP.getString(com.landalia.res_shared.R_2.string.prinodex_apn_qrcode_tips_config) +
                "\n3、" + AppEnv.APP.getString(com.landalia.res_shared.R_2.string.prinodex_apn_qrcode_tips_config_success)

        checkToken()

        mViewBinding.cTitle.setOnCommonTitleClickListener(object : GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onRightClick(v: View?) {

            }
        })

        // Confirm is enabled only while the box is ticked, and an alpha of 0.5 greys it out when
        // the box is unticked.
        mViewBinding.configCb.setOnCheckedChangeListener { _, isChecked ->
            mViewBinding.tvConfirm.isEnabled = isChecked
            mViewBinding.tvConfirm.apply {
                alpha = if (isChecked) {
                    1f
                } else {
                    0.5f
                }
            }
        }

        mViewBinding.tvConfirm.setOnClickListener {
            // Confirm opens the waiting page directly, without waiting for status 1 from the loop.
            configNetEntity?.let {
                WaitDeviceOnlineActivity.startActivity(this, it)
            }
        }
    }

    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        // A missing extra gives null, and then checkToken, showQRCode and the confirm button do
        // nothing.
        configNetEntity = intent.getSerializableExtra(EXTRA_CONFIG_NET_ENTITY) as ConfigNetEntity?
        RaltaraLogUtils.i(TAG, "configNetEntity = ${configNetEntity}")
    }

    override fun onDestroy() {
        super.onDestroy()
        DevOnlineStatusMgr.run {
            stopQueryTask()
            unregisterDevOnlineCallback()
        }
    }

    private fun checkToken() {
        configNetEntity?.run {
            if (TextUtils.isEmpty(token)) {
                // The token is looked up by mDeviceId; if the result is null or its token is
                // empty, no QR code is shown.
                queryConfigNetToken(mDeviceId) { result ->
                    if (result == null || TextUtils.isEmpty(result.token)) {

                    } else {
                        token = result.token
                        // The token is written to the entity first so that createConfigNetStr in
                        // showQRCode encodes it; it is also passed to DevOnlineStatusMgr.
                        DevOnlineStatusMgr.updateNetConfigToken(result.token)

                        showQRCode()
                    }

                }
            } else {
                showQRCode()
            }
        }
    }

    private fun showQRCode() {
        configNetEntity?.let {
            val configNetStr = createConfigNetStr(it)
            // Posting waits until layout, when measuredWidth is known. The width is used for both
            // sides so the code is square, e.g. a view 600 px wide gives a 600 by 600 bitmap.
            mViewBinding.ivQrCode.post {
                val bitmap = QRCodeManager.getInstance().createQRCode(
                    configNetStr,
                    mViewBinding.ivQrCode.measuredWidth,
                    mViewBinding.ivQrCode.measuredWidth,
                )
                if (bitmap != null) {
                    //设置二维码到ImageView
                    mViewBinding.ivQrCode.setImageBitmap(bitmap)
                }
            }
            // The loop starts right after the drawing is queued, not after it finishes.
            queryConfigTokenOnline()
        }
    }

    private fun queryConfigTokenOnline() {
        if (configNetEntity != null) {
            DevOnlineStatusMgr.startLoopQueryDevOnlineStatus()
            DevOnlineStatusMgr.registerDevOnlineCallback(object : IIoTCallback<NetConfigResult> {
                override fun onError(info: ErrorInfo?) {
                    super.onError(info)
                }

                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccess(data: NetConfigResult) {
                    RaltaraLogUtils.i(TAG, "queryConfigTokenOnline onSuccess data = " + data)
                    // Any other status is ignored. For status 1, the result's devId and token
                    // overwrite the entity before it goes to WaitDeviceOnlineActivity.
                    if (data.status == 1) {
                        // 设备配网成功，更新设备id
                        configNetEntity?.run {
                            mDeviceId = data.devId
                            token = data.token

                            WaitDeviceOnlineActivity.startActivity(this@ApnQRCodeActivity, this)
                        }
                    }
                }
            })
        }
    }
}
