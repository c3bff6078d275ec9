/*
 * A confirmation screen for wired network setup: the user must confirm a cable is connected before
 * moving on, or can take a no-cable route to Wi-Fi or QR-code setup. startActivity packs the
 * entity and the second-add flag into the intent, and onParseParams reads them back. initView then
 * wires the views around that entity and changes it in place before passing it on. The next
 * button's enabled state follows isConfirm, which both the confirm row and the checkbox update.
 */
package com.landalia.compo_impl_confignet.ui.wirednet

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.compo_impl_config_net.R_2
import com.landalia.compo_impl_config_net.databinding.ActivityConfirmConnectLineBinding
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.ui.configwifi.ConfigWifiActivity
import com.landalia.compo_impl_confignet.ui.qrcodeconfig.QRCodeConfigActivity
import com.landalia.lib_base_architecture.view.ABaseMVCDBActivity
import com.landalia.widget_common.titleview.GwCommonTitleView

class ConfirmConnectLineActivity : ABaseMVCDBActivity<ActivityConfirmConnectLineBinding>() {
    private var isConfirm = false
    private var comeFromSecondAdd = false

    override fun getLayoutId(): Int {
        return R_2.layout.activity_confirm_connect_line
    }

    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        // The entity arrives as the Serializable extra written by startActivity, so it is null
        // when started without one.
        mConfigNetEntity = intent.getSerializableExtra(KEY_CONFIG_NET_ENTITY) as ConfigNetEntity?
        comeFromSecondAdd = intent.getBooleanExtra(KEY_COME_FROM_SECOND_ADD, false)
        // Tied to this screen's lifecycle, any string posted on "key_start_bind" closes the
        // screen, including while it sits in the back stack.
        LiveEventBus.get<String>("key_start_bind").observe(this, {
            finish()
        })
    }

    private var mConfigNetEntity: ConfigNetEntity? = null

    override fun initView() {
        mViewBinding.tvTitle.setTitleBgColor(resources.getColor(com.landalia.res_shared.R_2.color.white_100))

        // 仅在 addPath 为 101/102 且支持模式 "32" 时显示无网线入口
        val directlyConnect =
            (101 == mConfigNetEntity?.addPath || 102 == mConfigNetEntity?.addPath)
        // A null entity or null mode list yields false, which hides the no-cable entry.
        val supportLinkNet = mConfigNetEntity?.allSupportMode?.contains("32") ?: false
        mViewBinding.tvNoLine.visibility =
            if (directlyConnect && supportLinkNet) View.VISIBLE else View.GONE
        mViewBinding.tvTitle.setOnCommonTitleClickListener(object :
            GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(view: View?) {
                finish()
            }

            override fun onRightClick(view: View?) {}
        })
        // Setting isChecked also fires the checkbox listener below, which writes the same value,
        // so the two stay in step: false becomes true, and the button is enabled at full opacity.
        mViewBinding.llConfirm.setOnClickListener {
            isConfirm = !isConfirm
            mViewBinding.configCb.isChecked = isConfirm
            mViewBinding.nextTv.isEnabled = isConfirm
            mViewBinding.nextTv.alpha = if (isConfirm) 1f else 0.5f
        }
        mViewBinding.configCb.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            isConfirm = isChecked
            mViewBinding.nextTv.isEnabled = isConfirm
            mViewBinding.nextTv.alpha = if (isConfirm) 1f else 0.5f
        }
        // Starts disabled to match the initial isConfirm of false.
        mViewBinding.nextTv.isEnabled = false
        mViewBinding.nextTv.setOnClickListener {
            // With no entity, tapping does nothing.
            mConfigNetEntity?.let {
                if (comeFromSecondAdd) {
                    //如果从二次绑定过来，去掉模式 "32768"
                    if (it.allSupportMode.contains("32768")) {
                        it.allSupportMode.remove("32768")
                    }
                }
                // This screen is not finished here, so it stays until back is pressed or a
                // "key_start_bind" event arrives.
                WiredNetConfigActivity.startActivity(this, it)
            }
        }
        mViewBinding.tvNoLine.setOnClickListener {
            if (mConfigNetEntity != null) {
                mConfigNetEntity!!.configType = 0
                // The Wi-Fi entry screen opens only when both name and password are null; a name
                // with a null password goes to QR-code setup.
                if (mConfigNetEntity!!.wifiName == null && mConfigNetEntity!!.wifiPwd == null) {
                    ConfigWifiActivity.startActivity(this, mConfigNetEntity!!)
                } else {
                    QRCodeConfigActivity.startActivity(this, mConfigNetEntity!!, false)
                }
                // Unlike the next button, this route closes the screen after starting the next
                // one.
                finish()
            }
        }
    }

    companion object {
        private const val TAG = "ConfirmConnectLineActivity"
        private const val KEY_CONFIG_NET_ENTITY = "key_config_net_entity"
        private const val KEY_COME_FROM_SECOND_ADD = "key_come_from_second_add"

        @JvmStatic
        fun startActivity(
            context: Context,
            configNetEntity: ConfigNetEntity,
            secondAdd: Boolean = false
        ) {
            val intent = Intent(context, ConfirmConnectLineActivity::class.java)
            intent.putExtra(KEY_CONFIG_NET_ENTITY, configNetEntity)
            intent.putExtra(KEY_COME_FROM_SECOND_ADD, secondAdd)
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context
            // outside any activity task, such as the Application.
            if (context is Application) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }
}
