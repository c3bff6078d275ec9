/*
 * Lets the user pick how a device joins the network (Wi-Fi, wired line or Bluetooth) and hands the
 * shared ConfigNetEntity to the matching setup screen. startActivity packs the entity into the
 * intent. onParseParams reads it back and also finishes this screen when a "key_start_bind" event
 * arrives. initView sets up the three cards, and each card tags the entity with a type code (1
 * Wi-Fi, 2 line, 5 Bluetooth) before goToNextStep forwards it. The device picture on each card
 * comes from the plugin API, keyed by the entity's product model.
 */
package com.landalia.compo_impl_confignet.ui.choosetype

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.compo_impl_config_net.R_2
import com.landalia.compo_impl_config_net.databinding.ActivityChooseConfigTypeBinding
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.ui.configwifi.ConfigWifiActivity
import com.landalia.compo_impl_confignet.ui.scanble.ScanBleActivity
import com.landalia.compo_impl_confignet.ui.wirednet.ConfirmConnectLineActivity
import com.landalia.compo_impl_confignet.utils.load
import com.landalia.lib_base_architecture.view.ABaseMVCDBActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.entity.ImageSource

/**
 *    desc   : 选择配网方式
 */
class ChooseConfigTypeActivity : ABaseMVCDBActivity<ActivityChooseConfigTypeBinding>() {

    /**
     * Filled from the intent in onParseParams. While it stays null, card clicks do nothing and no
     * device image is loaded.
     */
    private var configNetEntity: ConfigNetEntity? = null

    override fun initView() {
        mViewBinding.tvTitle.setOnCommonTitleClickListener(object :
            GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(v: View) {
                finish()
            }

            override fun onRightClick(v: View) {
            }

        })

        //配网方式
        mViewBinding.layoutWifiConfig.ivConfigType.setImageResource(R_2.drawable.ic_config_net_wifi)
        mViewBinding.layoutWifiConfig.tvConfigType.setText(com.landalia.res_shared.R_2.string.AA2723)

        mViewBinding.layoutBleConfig.ivConfigType.setImageResource(R_2.drawable.ic_config_net_ble)
        mViewBinding.layoutBleConfig.tvConfigType.setText(com.landalia.res_shared.R_2.string.AA2725)

        mViewBinding.layoutLineConfig.ivConfigType.setImageResource(R_2.drawable.ic_config_net_line)
        mViewBinding.layoutLineConfig.tvConfigType.setText(com.landalia.res_shared.R_2.string.AA2724)

        // These codes are the values goToNextStep switches on and stores in configType. They are
        // not consecutive: Bluetooth is 5, not 3.
        mViewBinding.cardConfigByWifi.setOnClickListener { goToNextStep(1) }
        mViewBinding.cardConfigByLine.setOnClickListener { goToNextStep(2) }
        mViewBinding.cardConfigByBle.setOnClickListener { goToNextStep(5) }

        // The click listeners are attached above, so the cards still work when there is no product
        // model or no plugin API. This early return skips only the device image.
        val productModel = configNetEntity?.configNetData?.productModule ?: return
        val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java) ?: return
        //拿到对应的图片
        val imgSource: ImageSource? = pluginApi.getProImgWithConfigNet(productModel)

        imgSource?.let {
            mViewBinding.layoutWifiConfig.ivConfigTypeDevice.load(it)
            mViewBinding.layoutBleConfig.ivConfigTypeDevice.load(it)
            mViewBinding.layoutLineConfig.ivConfigTypeDevice.load(it)
        }
    }


    override fun getLayoutId(): Int {
        return R_2.layout.activity_choose_config_type
    }

    override fun getTitleView(): View? {
        return mViewBinding.tvTitle
    }

    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        configNetEntity = intent.getSerializableExtra(KEY_CONFIG_NET_ENTITY) as ConfigNetEntity?
        LiveEventBus.get<Any>("key_start_bind").observe(this) {
            this.finish()
        }
    }

    /**
     * 下一步
     */
    private fun goToNextStep(configType: Int) {
        // The same entity instance is changed and then passed on, so the next screen sees the
        // chosen configType. A code with no branch below only sets configType and opens nothing.
        configNetEntity?.let {
            it.configType = configType
            when (configType) {

                2 -> {
                    ConfirmConnectLineActivity.startActivity(this@ChooseConfigTypeActivity, it)
                }

                5 -> {
                    ScanBleActivity.startActivity(this@ChooseConfigTypeActivity, it)
                }

                1 -> {
                    ConfigWifiActivity.startActivity(this@ChooseConfigTypeActivity, it)
                }
            }
        }
    }


    companion object {

        private const val TAG = "ChooseConfigTypeActivity"

        private const val KEY_CONFIG_NET_ENTITY = "key_config_net_entity"


        @JvmStatic
        fun startActivity(context: Context, configNetEntity: ConfigNetEntity) {

            val intent = Intent(context, ChooseConfigTypeActivity::class.java)
            intent.putExtra(KEY_CONFIG_NET_ENTITY, configNetEntity)
            // Starting an activity from an Application context needs FLAG_ACTIVITY_NEW_TASK,
            // because there is no calling task to join. Activity contexts keep the default flags.
            if (context is Application) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)

        }

    }

}
