/*
 * Final screen of network setup, chosen by the entity's successType. A value of 1 shows the
 * first-bind fragment, 2 shows the repeat-bind fragment, and any other value shows an add-success
 * dialog whose dismissal closes the activity. The ConfigNetEntity arrives in the intent under the
 * same key that startConfigSuccessActivity writes. For devices that report power-saving support, a
 * CountDownTimer keeps sending low-power heartbeats while the page lives. onDestroy releases what
 * the page holds: the dialog, the timer and the config-in-progress flag in
 * ConfigNetProcessStateKit.
 */
package com.landalia.compo_impl_confignet.ui.configsuccess

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.fragment.app.Fragment
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_monitor.entity.MonitorLaunchConfig
import com.landalia.compo_dev_setting.api.IDevIotPenetrateApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_impl_confignet.dialog.AddSuccessDialog
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.ui.configsuccess.firstbind.FirstBindSuccessFragment
import com.landalia.compo_impl_confignet.ui.configsuccess.notfirst.NotFirstBindSuccessFragment
import com.landalia.compo_impl_confignet.utils.ConfigNetProcessStateKit
import com.landalia.compo_impl_confignet.utils.load
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.res_shared.R as R_2
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.entity.ImageSource

class ConfigSuccessActivity : ABaseActivity() {

    /**
     * Created on first use and then reused, so repeated calls update one dialog rather than
     * stacking new ones.
     */
    private var addSuccessDialog: AddSuccessDialog? = null
    private var configNetEntity: ConfigNetEntity? = null
    /**
     * Kept in a field so onDestroy can cancel it. Without that, the heartbeat would keep ticking
     * after the page is gone.
     */
    private var timer : CountDownTimer? = null


    /**
     * 显示添加成功的dialog
     */
    private fun showAddSuccessDialog(configNetEntity: ConfigNetEntity) {
        if (addSuccessDialog == null) {
            addSuccessDialog = AddSuccessDialog(this)
        }
        // Runs when the dialog asks for its image. The plugin picks the product picture for the
        // model and falls back to the camera icon. An empty string is passed when no model is
        // known.
        addSuccessDialog?.imgModifier = { imgView ->
            val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)

            pluginApi?.let {
                val proModel = configNetEntity.configNetData?.productModule?:""
                val imgSource = it.getProImgWithConfigSuccess(proModel, ImageSource.Res(R_2.drawable.icon_camera))
                imgSource?.let { img ->
                    imgView.load(img)
                }
            }
        }
        val tupkid = configNetEntity.mDeviceId
        val proModel = configNetEntity.configNetData?.productModule
        // A null deviceName falls back to the device id as the shown name.
        val devName = if (configNetEntity.deviceName == null) {
            configNetEntity.mDeviceId
        } else {
            configNetEntity.deviceName
        }
        addSuccessDialog?.setDeviceInfo(tupkid, proModel, devName)

        // This check avoids calling show again on a dialog that is already on screen.
        if (addSuccessDialog?.isShowing != true) {
            addSuccessDialog?.show()
        }

        addSuccessDialog?.setOnAddSuccessClickListener(object : AddSuccessDialog.OnAddSuccessClickListener {
            override fun gotoMonitor(deviceId: String) {
                RaltaraLogUtils.i(TAG, "addSuccessDialog gotoMonitor")
                val config = MonitorLaunchConfig.Builder()
                        .withDeviceId(deviceId)//设置id
                        .build()
                GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                    ?.startMonitorActivity(this@ConfigSuccessActivity, config)
            }

            // Only logs. Nothing is opened for this choice.
            override fun laterShow(deviceId: String) {
                RaltaraLogUtils.i(TAG, "addSuccessDialog gotoShareDevice")

            }
        })
        // Any dismissal of the dialog ends this activity, which is how the else branch in
        // onContentViewLoad leaves the screen.
        addSuccessDialog?.setOnDismissListener { finish() }
    }

    /**
     * 显示对应的fragment
     */
    private fun startFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // commitAllowingStateLoss lets the add go through even after state has been saved. The
        // cost is that such a transaction can be lost on restore.
        transaction.add(
                com.landalia.compo_impl_config_net.R_2.id.fl_ap_config_fragment, fragment
        ).show(fragment).commitAllowingStateLoss()
    }

    private fun startLowPowerHeartBeat() {
        configNetEntity?.mDeviceId?.let {deviceId ->

            if(GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.supportSavePower(deviceId) == true){
                // Int.MAX_VALUE milliseconds is about 24.8 days, so in practice this ticks every
                // 5000 ms until onDestroy cancels it. onFinish has nothing to do.
                timer = object : CountDownTimer(Int.MAX_VALUE.toLong(), 5000) {
                    override fun onTick(millisUntilFinished: Long) {
                        GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi::class.java)?.lowPowerHeartbeat(deviceId,null)
                    }

                    override fun onFinish() {
                    }
                }
                timer?.start()
            }
        }
    }

    override fun onContentViewLoad(savedInstanceState: Bundle?) {
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
        configNetEntity = intent.getSerializableExtra(KEY_CONFIG_NET_ENTITY) as ConfigNetEntity
        RaltaraLogUtils.i(TAG, "configNetEntity:$configNetEntity")
        setContentView(com.landalia.compo_impl_config_net.R_2.layout.activity_ap_config)
        if (configNetEntity != null) {
            val successType = configNetEntity?.successType
            when (successType) {
                // Fragments are added only on a fresh start. After recreation the fragment manager
                // restores the earlier one, and adding it again would stack a duplicate.
                1 -> if (savedInstanceState == null) startFragment(
                        FirstBindSuccessFragment.newInstance(
                                configNetEntity ?: return
                        )
                )
                2 -> if (savedInstanceState == null) startFragment(
                        NotFirstBindSuccessFragment.newInstance(
                                configNetEntity ?: return
                        )
                )
                else -> {
                    showAddSuccessDialog(configNetEntity!!) //这个dialog内部会关掉activity
                    RaltaraLogUtils.i(TAG, "show dialog")
                }
            }
            // Runs for every success type, after the fragment or dialog has been chosen.
            startLowPowerHeartBeat()
        }else {
            RaltaraLogUtils.e(TAG, "configNetEntity is null")
            finish()
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RaltaraLogUtils.i(TAG, "onCreate")

    }


    override fun onDestroy() {
        super.onDestroy()
        // Dismissed here so the dialog's window does not outlive the destroyed activity.
        if (addSuccessDialog?.isShowing == true) {
            addSuccessDialog?.dismiss()
        }
        timer?.cancel()
        // Reset on every destroy, whichever path (fragment, dialog or back) ended the page.
        ConfigNetProcessStateKit.setConfigNet(false)
    }


    companion object {

        private const val TAG = "ConfigSuccessActivity"

        private const val KEY_CONFIG_NET_ENTITY = "key_config_net_entity"

        /**
         * 启动成功的页面
         */
        @JvmStatic
        fun startConfigSuccessActivity(context: Context, configNetEntity: ConfigNetEntity) {
            // Unlike ChooseConfigTypeActivity.startActivity, this adds no FLAG_ACTIVITY_NEW_TASK
            // for an Application context.
            val intent = Intent(context, ConfigSuccessActivity::class.java)
            intent.putExtra(KEY_CONFIG_NET_ENTITY, configNetEntity)
            context.startActivity(intent)
        }
    }
}
