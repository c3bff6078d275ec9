/*
 * Transparent activity that reads a device id and a push message from its launch extras and passes
 * them to NotificationTransparentVM, which routes the push. wrapperIntentData writes the extras
 * under the same private keys that onParseParams reads.
 */
package com.peldania.component_iotapi_plugin.ui.notify

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.peldania.component_iotapi_plugin.R
import com.peldania.component_iotapi_plugin.databinding.IotPluginActivityNotificationTransparentBinding
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity

/**
 * 接收推送数据的透明界面，解析参数后交给ViewModel处理
 */
class NotificationTransparentActivity :
    ABaseMVVMDBActivity<IotPluginActivityNotificationTransparentBinding, NotificationTransparentVM>() {

    override val layoutId: Int get() = R.layout.iot_plugin_activity_notification_transparent

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return NotificationTransparentVM::class.java as Class<T>
    }

    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        //解析传入的数据
        val params = intent.extras
        // A missing bundle or key becomes an empty string, and handleData answers an empty value
        // by posting finish at once.
        mViewModel.handleData(params?.getString(KEY_DEV_ID) ?: "", params?.getString(KEY_PUSH_MSG) ?: "")
    }

    override fun initView() {

    }

    companion object {
        private const val KEY_DEV_ID = "key_dev_id"
        private const val KEY_PUSH_MSG = "key_push_msg"

        /**
         * The keys are private, so this method is the only way outside this class to build extras
         * that onParseParams can read back.
         */
        fun wrapperIntentData(devId: String, pushMsg: String): Bundle {
            val bundle = Bundle()
            bundle.putString(KEY_DEV_ID, devId)
            bundle.putString(KEY_PUSH_MSG, pushMsg)
            return bundle
        }
    }
}
