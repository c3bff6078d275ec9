/*
 * Shows a confirmation step in a 4G network setup flow. The caller passes a ConfigNetEntity
 * through startConfirm4GActivity, and onParseParams reads it back and copies its recharge,
 * SIM-reminder and SIM-error flags into fields. initView uses those fields to show or hide the
 * recharge and SIM-hint panels. The next button stays disabled until the checkbox is ticked;
 * tapping it then either returns RESULT_OK to the caller or opens a next screen chosen from the
 * entity, and the screen finishes afterwards. A recharge button opens Confirm4GRechargeActivity,
 * and any value posted on the "key_start_bind" event closes this screen.
 */
package com.landalia.compo_impl_confignet.ui.confirm_4g

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.compo_impl_config_net.R_2
import com.landalia.compo_impl_config_net.databinding.ActivityConfirm4gBinding
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.ui.deviceready.DeviceReadyActivity
import com.landalia.compo_impl_confignet.ui.waitonline.WaitDeviceOnlineActivity
import com.landalia.compo_impl_confignet.ui.web_ready.WebReadyActivity
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseMVCDBActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.prinodex.component_modules.api_plugin.IPluginApi

/**
 * 确认插入SIM卡或已充值的页面
 */

class Confirm4GActivity : ABaseMVCDBActivity<ActivityConfirm4gBinding>(){

    /**
     * Copied from the entity in onParseParams. They stay false when the extra is missing, which
     * hides both panels and selects the insert-SIM hint.
     */
    private var isNeedRecharge = false
    private var isSimRemind = false
    private var isSimError = false
    /**
     * Null until the checkbox first changes. The next button treats null like false, so the user
     * cannot proceed before ticking the box.
     */
    private var isCheck: Boolean? = null

    private var configNetEntity: ConfigNetEntity? = null


    companion object{
        private const val TAG = "Confirm4GActivity"
        private const val KEY_CONFIG_NET_ENTITY = "KEY_CONFIG_NET_ENTITY"
        /**
         * When a launcher is given, it starts the screen so the caller can receive this screen's
         * RESULT_OK. With a null launcher it falls back to a plain startActivity, and no result
         * reaches the caller.
         */
        fun startConfirm4GActivity(
            context : Context,
            configNetEntity: ConfigNetEntity,
            startConfirm4GFlowLauncher: ActivityResultLauncher<Intent>? = null
        ){
            val intent = Intent(context, Confirm4GActivity::class.java)
            intent.putExtra(KEY_CONFIG_NET_ENTITY, configNetEntity)
            // A non-Activity context has no task to start into, so the new-task flag is needed for
            // startActivity to work.
            if (context !is Activity){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startConfirm4GFlowLauncher?.launch(intent) ?: context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R_2.layout.activity_confirm_4g
    }

    override fun getTitleView(): View {
        return mViewBinding.tvTitle
    }

    override fun initView() {
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
        // Reads flags set in onParseParams, so that must run before initView for these panels to
        // reflect the entity.
        mViewBinding.confirm4gFlow.root.visibility = if (isNeedRecharge) View.VISIBLE else View.GONE
        mViewBinding.confirm4gFragment.root.visibility = if(isSimRemind) View.VISIBLE else View.GONE
        mViewBinding.configCb.setOnCheckedChangeListener { _, isChecked ->
            isCheck = isChecked
            mViewBinding.nextTv.isEnabled = isCheck ?: false
            mViewBinding.nextTv.alpha = if (isCheck == true) 1f else 0.5f
        }

        mViewBinding.confirm4gFragment.tvHint.setText(getString(if (isSimError) com.landalia.res_shared.R_2.string.sim_card_error else com.landalia.res_shared.R_2.string.insert_sim_into_device))

        // Starts disabled whatever the checkbox state; only the listener above enables it again.
        mViewBinding.nextTv.isEnabled  = false

        mViewBinding.nextTv.setOnClickListener {
            // Proceeds only when the box is currently checked, not merely when the button is
            // enabled.
            if (isCheck != true) return@setOnClickListener

            configNetEntity?.let {
                when(it.configType){
                    // Type 7 ends this step by returning RESULT_OK to whatever launched it; the
                    // finish at the end of the listener then runs as well.
                    7 -> {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    else -> {
                        // Devices with both 4G and WiFi go straight to waiting for the device to
                        // come online.
                        if (it.is4GWifiDev) { //4G+WiFi
                            WaitDeviceOnlineActivity.startActivity(this@Confirm4GActivity, it)
                        } else {
                            // With no plugin API or in the Prinodex app, the flow goes to
                            // DeviceReadyActivity; otherwise it goes to WebReadyActivity.
                            val api = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
                            if (api == null || api.isPrinodexApp){
                                DeviceReadyActivity.startActivity(this@Confirm4GActivity, it)
                            }else{
                                WebReadyActivity.startActivity(this@Confirm4GActivity, it)
                            }
                        }
                    }
                }
            }
            // Runs after every branch, including when configNetEntity is null, so a checked click
            // always closes this screen.
            finish()
        }

        mViewBinding.confirm4gFlow.btn4gFlowRecharge.setOnClickListener {
            Confirm4GRechargeActivity.startConfirm4GRechargeActivity(this)
        }

        mViewBinding.tvTitle.setOnCommonTitleClickListener(object : GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(v: View) {
                finish()
            }

            override fun onRightClick(v: View) {
                // Not used
            }
        })
    }


    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        // A missing or wrongly typed extra yields null here, which leaves all three flags false.
        configNetEntity = intent.getSerializableExtra(KEY_CONFIG_NET_ENTITY) as? ConfigNetEntity
        isNeedRecharge = configNetEntity?.isNeedRecharge ?: false
        isSimRemind = configNetEntity?.isSimRemind ?: false
        isSimError = configNetEntity?.isSimError ?: false

        RaltaraLogUtils.i(TAG, "isNeedRecharge= ${isNeedRecharge}, isSimRemind= $isSimRemind, configNetEntity= $configNetEntity")
    }

    override fun onPreViewCreate() {
        super.onPreViewCreate()
        // The observer is bound to this activity's lifecycle. Any value posted on this key closes
        // the screen, the same hook Confirm4GRechargeActivity registers.
        LiveEventBus.get<String>("key_start_bind").observe(this){
            finish()
        }
    }
}
