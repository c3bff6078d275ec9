/*
 * Shows a waiting screen while a device's network configuration type is switched, either to Wi-Fi
 * (type 1, with a serialized ConfigNetEntity) or to 4G (type 2, with a device id). Launch extras
 * are read in onParseParams, the layout is bound and a passthrough message listener is registered
 * in onContentViewLoad, and initData sends the request through WaitConfigTypeVM and arms a timeout
 * on a WeakHandler. Passthrough bytes for the matching device are decoded as UTF-8 and passed to
 * the view model. The page closes on any "key_change_config_type" event, on a confirmed exit from
 * the back dialog, or when the timeout fires; onDestroy unregisters the listener and cancels the
 * timeout.
 */
package com.landalia.compo_impl_confignet.ui.waitconfigtype

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.api_backstage_task.listener.OnPassthroughMsgListener
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.common.CommonDialog
import com.landalia.compo_impl_config_net.R
import com.landalia.compo_impl_config_net.databinding.ActivityWaitConfigTypeBinding
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.utils.createConfigNetStr
import com.landalia.compo_impl_confignet.utils.load
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseMVVMActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.res_shared.R as SharedR
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.entity.ImageSource
import kotlin.jvm.JvmStatic
import toast.ToastUtils

/**
 * Implements WeakHandler.IHandler so that the delayed timeout message set up in initData is
 * delivered back to handleMsg.
 */
class WaitConfigTypeActivity : ABaseMVVMActivity<WaitConfigTypeVM>(), OnPassthroughMsgListener,
    WeakHandler.IHandler {
    private lateinit var binding: ActivityWaitConfigTypeBinding
    /**
     * Created on the first back attempt and then reused for every later one.
     */
    private var backDialog: CommonDialog? = null

    /**
     * 切换配网方式超时计时
     */
    private var handler: WeakHandler? = null

    // region 初始化参数

    private var configType: Int? = null

    /**
     * Set only when the launch type is 2; onReceiveChange compares incoming device ids against it.
     */
    private var deviceId: String? = null

    /**
     * Set only when the launch type is 1, and stays null if the extra is not a ConfigNetEntity.
     */
    private var configNetEntity: ConfigNetEntity? = null

    private fun initView() {
        binding.ctvTitle.setOnCommonTitleClickListener(object :
            GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(view: View?) {
                showBackDialog()
            }

            override fun onRightClick(view: View?) {

            }
        })

        // Any value posted on this key, true or false, closes the page, including the false this
        // activity posts itself before it finishes.
        LiveEventBus.get<Boolean>("key_change_config_type").observe(this) {
            this.finish()
        }

        // The callback stays enabled, so system back never closes the page directly; it opens the
        // exit dialog, or does nothing if the dialog is already showing.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (backDialog?.isShowing == true) {
                    return
                }
                showBackDialog()
            }

        })

        // 设置 加上设备品类图标
        (GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java))?.let { p ->
            val productModule: String =
                configNetEntity?.configNetData?.productModule ?: ""
            // With no entity, as in the 4G path, the product module falls back to an empty string;
            // the logo is replaced only when the plugin returns an image.
            val proImgWithConfigNet = p.getProImgWithConfigNet(
                productModule,
                ImageSource.Res(R.drawable.ic_config_net_dev_logo)
            )
            if (proImgWithConfigNet != null) {
                binding.ivDevLogo.load(proImgWithConfigNet)
            }
        }

    }

    /**
     * The dialog is built once, but its button colors and click listener are set again on each
     * call, and show runs only if it is not already visible.
     */
    private fun showBackDialog() {
        if (backDialog == null) {
            val builder = CommonDialog.Builder(this)
            backDialog = builder.isNoTitle(true).rightBtn(
                getString(SharedR.string.continue_to_wait)
            )
                .leftBtn(getString(SharedR.string.exit))
                .msg(
                    getString(SharedR.string.prinodex_changing_config_type_exit_notice)
                ).build()
        }
        backDialog?.setRightBtnColor(resources.getColor(SharedR.color.selector_blue_text_button))
        backDialog?.setLeftBtnColor(resources.getColor(SharedR.color.color_fa2a2d))
        backDialog?.setCommonDialogClickListener(object :
            CommonDialog.OnCommonDialogClickListener {
            override fun onLeftBtnClick() {
                // Exit reports failure as false on the bus, lets the view model clean up, then
                // closes the page.
                LiveEventBus.get<Boolean>("key_change_config_type").post(false)
                mViewModel.exitPage()
                finish()
            }

            override fun onRightBtnClick() {
                backDialog?.dismiss()
            }

        })
        if (backDialog?.isShowing != true) {
            backDialog?.show()
        }
    }

    override fun getTitleView(): View? = binding.ctvTitle

    /**
     * Only the timeout message is handled; it reports failure the same way a user exit does and
     * also shows a failure toast.
     */
    override fun handleMsg(msg: Message?) {
        when (msg?.what) {
            MSG_2_MIN_TIME_OUT -> {
                RaltaraLogUtils.e(TAG, "MSG_2_MIN_TIME_OUT: $msg")
                LiveEventBus.get<Boolean>("key_change_config_type").post(false)
                ToastUtils.show(AppEnv.APP, AppEnv.APP.getString(SharedR.string.prinodex_config_type_fail))
                this.finish()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // The entity is passed even in the 4G path, where it is null.
        mViewModel.setConfigNetEntity(this.configNetEntity)

        // Any other type, such as 0 when the extra was missing, sends no request, but the timeout
        // below is still armed.
        when (configType) {
            1 -> {
                configNetEntity?.let {
                    val wifiInfo = it.createConfigNetStr()
                    RaltaraLogUtils.i(TAG, "wifiInfo: $wifiInfo")
                    // The Wi-Fi info string is built from the entity and sent with the entity's
                    // own device id.
                    mViewModel.changeWifiConfigType(it.mDeviceId, wifiInfo)
                }

            }

            2 -> {
                deviceId?.let {
                    mViewModel.change4GConfigType(it)
                }
            }
        }

        val timeoutHandler = WeakHandler(this)
        handler = timeoutHandler
        // The delay is 3 * 60 * 1000 = 180000 ms, three minutes; the message is cancelled in
        // onDestroy.
        timeoutHandler.sendEmptyMessageDelayed(MSG_2_MIN_TIME_OUT, 3 * 60 * 1000L)
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // Unchecked cast; the caller's T is assumed to be WaitConfigTypeVM.
        return WaitConfigTypeVM::class.java as Class<T>
    }

    override fun onContentViewLoad(savedInstanceState: Bundle?) {
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
        // The binding must be assigned before initView, which reads binding.ctvTitle and
        // binding.ivDevLogo.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wait_config_type)
        initView()
        // If the backstage task component is not available, no listener is registered and
        // onReceiveChange is never called.
        GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
            ?.addPassthroughMsgListener(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
            ?.removePassthroughMsgListener(this)
        // Removing the pending timeout keeps handleMsg from posting and finishing after the page
        // is gone.
        handler?.removeMessages(MSG_2_MIN_TIME_OUT)
    }

    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        // A missing extra yields 0, which falls into the error branch below.
        configType = intent.getIntExtra(KEY_CONFIG_NET_TYPE, 0)
        if (configType == 2) {
            deviceId = intent.getStringExtra(KEY_CONFIG_NET_DEVICE_ID)
        } else if (configType == 1) {
            configNetEntity = intent.getSerializableExtra(KEY_CONFIG_NET_ENTITY) as? ConfigNetEntity
        } else {
            RaltaraLogUtils.e(TAG, "configType error")
        }
        RaltaraLogUtils.i(TAG, "configNetEntity: $configNetEntity")
    }

    override fun onReceiveChange(bytes: ByteArray, deviceId: String) {
        // contentToString gives a readable list for the log, for example [1, 2] for a two-byte
        // message.
        val msgStr = bytes.contentToString()
        RaltaraLogUtils.i(TAG, "onReceiveChange: deviceId=$deviceId, bytes=$msgStr")
        // Only one of the two ids is set for each launch mode, so only messages for the device
        // this page was opened for are forwarded.
        if (deviceId == configNetEntity?.mDeviceId || deviceId == this.deviceId) {
            val result = bytes.toString(Charsets.UTF_8) // ByteArray 转换为 UTF-8 字符串
            mViewModel.onWifiModuleStatusReceived(result)
        } else {
            RaltaraLogUtils.e(TAG, "deviceId not equal")
        }
    }

    companion object {
        private const val TAG = "WaitConfigTypeActivity"

        /**
         * 切换配网方式超时消息
         */
        private const val MSG_2_MIN_TIME_OUT = 1009
        private const val KEY_CONFIG_NET_TYPE = "key_config_net_type"
        private const val KEY_CONFIG_NET_ENTITY = "key_config_net_entity"
        private const val KEY_CONFIG_NET_DEVICE_ID = "key_config_net_device_id"
        private const val TIME_ONE_SECOND_MILLIS = 1000L

        @JvmStatic
        fun starConfigWifiActivity(
            context: Context,
            configNetEntity: ConfigNetEntity
        ) {
            val intent = Intent(context, WaitConfigTypeActivity::class.java)
            val bundle = Bundle()
            // Type 1 tells onParseParams to read the serialized entity rather than a device id.
            bundle.putSerializable(KEY_CONFIG_NET_ENTITY, configNetEntity)
            bundle.putInt(KEY_CONFIG_NET_TYPE, 1)
            intent.putExtras(bundle)
            if (context !is Activity) {
                // 如果 context 不是 Activity 的实例，那么添加 FLAG_ACTIVITY_NEW_TASK flag
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        fun startConfig4GWActivity(
            context: Context,
            deviceId: String
        ) {
            val intent = Intent(context, WaitConfigTypeActivity::class.java)
            val bundle = Bundle()
            bundle.putString(KEY_CONFIG_NET_DEVICE_ID, deviceId)
            // Type 2 tells onParseParams to read only the device id, so the 4G path has no entity.
            bundle.putInt(KEY_CONFIG_NET_TYPE, 2)
            intent.putExtras(bundle)
            if (context !is Activity) {
                // 如果 context 不是 Activity 的实例，那么添加 FLAG_ACTIVITY_NEW_TASK flag
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
