/*
 * Lets the user choose 4G or Wi-Fi as the device's network link during device setup, then passes a
 * ConfigNetEntity on to the next setup screen. The companion's startActivity puts the inputs into
 * intent extras, and onParseParams reads them back. If the entity names a 4G-first or Wi-Fi-first
 * priority, onParseParams chooses a link type at once; otherwise a tap on one of the two tiles
 * does. Both routes go through setConfigType. It stores a numeric configType in the entity and
 * calls gotoNext, which opens the next screen and finishes this one, and only when Bluetooth is
 * connected does it also send the choice as JSON over BLE.
 */
package com.landalia.compo_impl_confignet.ui.choose_linktype

import network.NetworkKit
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.compo_config_net.api.api.ConfigDeviceApi
import com.landalia.compo_impl_config_net.R_2
import com.landalia.compo_impl_config_net.databinding.ActivityChooseLinkTypeBinding
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.entity.DevConfigLinkType
import com.landalia.compo_impl_confignet.ui.configwifi.ConfigWifiActivity
import com.landalia.compo_impl_confignet.ui.confirm_4g.Confirm4GActivity
import com.landalia.compo_impl_confignet.utils.getSecAddMode
import com.landalia.compo_impl_confignet.utils.load
import com.landalia.contact.DevLinkType
import com.landalia.lib_base_architecture.view.ABaseMVCDBActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.fenrano.bleconfig.BleConfigManager
import com.fenrano.bleconfig.GwBaseCmdMsgUtils
import com.fenrano.bleconfig.OnWriteDataCallback
import com.prinodex.component_modules.api_plugin.IPluginApi

class ChooseLinkTypeActivity : ABaseMVCDBActivity<ActivityChooseLinkTypeBinding>() {


    companion object {

        private const val TAG = "ChooseLinkTypeActivity"
        private const val KEY_BLE_HAVE_CONNECTED = "key_ble_have_connected"
        private const val KEY_CONFIG_NET_ENTITY = "key_config_net_entity"
        private const val KEY_RECONNECT = "key_reconnect"


        /**
         * 选择连接方式
         * @param context 启动activity的上下文
         * @param configNetEntity 配网数据实体
         * @param bleHaveConnected 蓝牙是否为已连接
         * @param reConnect 是否为二次添加的断开重连
         */
        @JvmStatic
        fun startActivity(
            context: Context,
            configNetEntity: ConfigNetEntity,
            bleHaveConnected: Boolean = true,
            reConnect: Boolean = false,
        ) {
            val intent = Intent(context, ChooseLinkTypeActivity::class.java).apply {
                putExtra(KEY_CONFIG_NET_ENTITY, configNetEntity)
                putExtra(KEY_BLE_HAVE_CONNECTED, bleHaveConnected)
                putExtra(KEY_RECONNECT, reConnect)
                // Starting an activity from an Application context, which is not an Activity,
                // requires FLAG_ACTIVITY_NEW_TASK, or Android throws at startActivity.
                if (context is Application) flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }


    /**
     * Set only in onParseParams. A missing extra reads as false there, whereas startActivity's
     * parameter defaults to true.
     */
    private var bleHaveConnected = false
    private var configNetEntity: ConfigNetEntity? = null
    private var reConnect = false


    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        // If the extra is absent this stays null, and every later step that needs the entity then
        // quietly does nothing, including navigation.
        configNetEntity = intent.getSerializableExtra(KEY_CONFIG_NET_ENTITY) as ConfigNetEntity?
        bleHaveConnected = intent.getBooleanExtra(KEY_BLE_HAVE_CONNECTED, false)
        reConnect = intent.getBooleanExtra(KEY_RECONNECT, false)
        RaltaraLogUtils.i(
            TAG,
            "onParseParams configNetEntity = $configNetEntity, bleConnected:$bleHaveConnected"
        )
        //执行自动跳转
        autoGotoNext()
    }

    /**
     * 根据配置指定优先执行连接方式改变
     */
    private fun autoGotoNext() {
        // Without an entity there is no automatic choice, and the screen waits for a tap.
        val entity = configNetEntity ?: return
        // Any priority other than these two falls to the else branch, leaving the choice to the
        // user. When a branch matches, gotoNext finishes this screen right after it opens.
        when (entity.wifi4GPriority) {
            ConfigNetEntity.Wifi4GPriority.FOUR_G_FIRST -> setConfigType(DevLinkType.FOUR_G)
            ConfigNetEntity.Wifi4GPriority.WIFI_FIRST -> setConfigType(DevLinkType.WIFI)
            else -> {}
        }
    }


    override fun getTitleView(): View = mViewBinding.tlTitle

    override fun getLayoutId(): Int = R_2.layout.activity_choose_link_type

    override fun initView() {
        // Any post on "key_start_bind" closes this screen, and the posted string is ignored.
        LiveEventBus.get<String>("key_start_bind").observe(this, Observer {
            finish()
        })
        mViewBinding.tlTitle.setOnCommonTitleClickListener(object :
            GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(view: View) {
                finish()
            }

            override fun onRightClick(view: View) {}
        })
        mViewBinding.layoutConfigBy4g.ivConfigType.setImageResource(R_2.drawable.ic_config_net_4g)
        mViewBinding.layoutConfigByWifi.ivConfigType.setImageResource(R_2.drawable.ic_config_net_wifi)
        mViewBinding.layoutConfigBy4g.root.setBackgroundResource(com.landalia.res_shared.R_2.drawable.shape_radius_16_white)
        mViewBinding.layoutConfigByWifi.root.setBackgroundResource(com.landalia.res_shared.R_2.drawable.shape_radius_16_white)
        mViewBinding.layoutConfigBy4g.tvConfigType.text =
            getString(com.landalia.res_shared.R_2.string.config_net_by_4g)
        mViewBinding.layoutConfigByWifi.tvConfigType.text =
            getString(com.landalia.res_shared.R_2.string.AA2723)
        mViewBinding.layoutConfigByWifi.tvConfigDesc.visibility = View.VISIBLE
        mViewBinding.layoutConfigByWifi.tvConfigDesc.text =
            getString(com.landalia.res_shared.R_2.string.dev_connect_type_wifi_desc)
        mViewBinding.layoutConfigBy4g.tvConfigDesc.visibility = View.VISIBLE
        mViewBinding.layoutConfigBy4g.tvConfigDesc.text =
            getString(com.landalia.res_shared.R_2.string.config_net_by_4g_desc)

        mViewBinding.layoutConfigBy4g.root.setOnClickListener {
            setConfigType(linkType = DevLinkType.FOUR_G)
        }
        mViewBinding.layoutConfigByWifi.root.setOnClickListener {
            setConfigType(linkType = DevLinkType.WIFI)
        }

        // The device image replaces the tiles' default only when a product module is set, the
        // plugin API is registered and it returns an image.
        configNetEntity?.configNetData?.productModule?.let { module ->
            GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
                ?.getProImgWithConfigNet(productModel = module)
                ?.let { img ->
                    mViewBinding.layoutConfigBy4g.ivConfigTypeDevice.load(img)
                    mViewBinding.layoutConfigByWifi.ivConfigTypeDevice.load(img)
                }
        }
    }


    /**
     * 选择配网类型
     * @param linkType 链接类型
     */
    private fun setConfigType(linkType: DevLinkType) {
        // The phone's current network type goes into the JSON together with the chosen link type,
        // but only the BLE branch below sends it.
        val curType = NetworkKit.getNetworkType(this)
        val devLinkTypeJson =
            GsonKit.entityToJsonStr(DevConfigLinkType(linkType.type, curType))
        RaltaraLogUtils.i(TAG, "devLinkTypeJson:$devLinkTypeJson")
        //蓝牙未连接，直接跳转下一步
        if (!bleHaveConnected) {
            RaltaraLogUtils.i(TAG, "ble not connected, goto next")
            configNetEntity?.apply {
                configType = when (linkType) {
                    DevLinkType.FOUR_G -> 3
                    else -> if (reConnect) getSecondAddType() else 1
                }
            }
            gotoNext()
            return
        }
        // With BLE connected, Wi-Fi is coded 5 instead, so gotoNext still routes it to Wi-Fi
        // setup, since only 3 means 4G.
        configNetEntity?.apply {
            configType = when (linkType) {
                DevLinkType.FOUR_G -> 3
                else -> 5
            }
        }
        //立即执行下一步
        gotoNext()
        //发送配网数据
        sendBleData(
            activity = this,
            data = devLinkTypeJson
        )
    }


    /**
     * 通过蓝牙发送数据
     */
    private fun sendBleData(activity: AppCompatActivity, data: String) {
        GwBaseCmdMsgUtils.setDevConfigType(activity, data, object : OnWriteDataCallback {

            override fun writeStart(cmd: Int, firstData: ByteArray) {
            }

            override fun writeFailed(
                errorCode: Int,
                cmd: Int,
                failedDataIndex: Int,
                failData: ByteArray,
            ) {
                // A failed write is only logged. There is no retry, and the user has already moved
                // to the next screen.
                RaltaraLogUtils.e(
                    TAG,
                    "sendBleData writeFailed errorCode:$errorCode, cmd:$cmd, " +
                            "failedDataIndex:$failedDataIndex, failData:${String(failData)}"
                )
            }

            override fun writeSuccess(cmd: Int, data: List<ByteArray>) {
                RaltaraLogUtils.i(
                    TAG,
                    "sendBleData writeSuccess cmd:$cmd, data:${data.joinToString()}"
                )
            }
        })
    }


    /**
     * 二次添加时根据设备的添加模式确定配网类型
     */
    private fun getSecondAddType(): Int {
        val configNetEntity = (configNetEntity ?: return 1)
        // Maps the device's second-add mode to a configType. For "32768" it returns 2 and leaves
        // allSupportMode unchanged. For "32" it removes that mode from allSupportMode and returns
        // 0. For any other mode it removes that mode too and returns 1.
        return when (val secAddMode = getSecAddMode(configNetEntity)) {
            "32768" -> {
                2
            }

            "32" -> {
                // This edits the entity in place, and gotoNext passes that same entity to the next
                // screen, so the next screen sees the list without this mode.
                configNetEntity.apply { this.allSupportMode.remove(secAddMode) }
                0
            }

            else -> {
                configNetEntity.apply { this.allSupportMode.remove(secAddMode) }
                1
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // This also runs after a normal forward step, because gotoNext finishes this activity. The
        // scan is therefore stopped, and true is posted on "key_scan_qr_code_scan_ble", on every
        // exit.
        BleConfigManager.stopScan(this)
        LiveEventBus.get<Boolean>("key_scan_qr_code_scan_ble").post(true)
    }


    /**
     * 前往下一个界面
     */
    private fun gotoNext() {
        configNetEntity?.let { entity ->
            when (entity.configType) {
                // Only 3 leads to the 4G flow. Every other code (0, 1, 2 or 5) opens Wi-Fi setup.
                3 -> {
                    //显示4G确认界面
                    if (entity.isNeedRecharge || entity.isSimRemind) {
                        // The confirmation screen appears when a recharge is needed or a SIM
                        // reminder is set. Otherwise 4G detection starts directly, as a BLE
                        // configuration.
                        Confirm4GActivity.startConfirm4GActivity(this, entity)
                    } else { //没有需要确认的直接开始检测4G可用
                        // If ConfigDeviceApi is not registered, the safe call opens nothing, yet
                        // the finish() below still closes this screen.
                        GwCompoMediator.getInstance()
                            .getCompoApi(ConfigDeviceApi::class.java)
                            ?.wifi4GDevStart4GDetectActivity(
                                deviceId = entity.mDeviceId,
                                configNetEntity = entity,
                                isBleConfig = true
                            )
                    }
                }

                else -> {
                    ConfigWifiActivity.startActivity(
                        context = this,
                        configNetEntity = entity,
                    )
                }
            }
            // Reached only when the entity is non-null, so with a null entity the screen stays
            // open after a tap.
            finish()
        }
    }
}
