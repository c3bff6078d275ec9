/*
 * Shows the screen that follows a successful device network setup, presenting the service gifted
 * with the device from the ConfigNetEntity passed in the intent. The static starter puts the
 * entity into the extras, and initView reads it back, then picks the cloud-event layout
 * (initVasServer) or the traffic-card layout (initFourGServer) from the gift type. The first
 * button sends the user to the monitor, a gift URL, the cloud-service web page, the cloud or
 * traffic plugin page, or a card purchase page found through query4GUrl. The second button only
 * closes the screen. The coroutine scope is cancelled in onDestroy, so a late lookup cannot touch
 * the views afterwards.
 */
package com.landalia.compo_impl_confignet.ui.configsuccess

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import com.raltara.loglibs.RaltaraLogUtils
import com.google.gson.JsonObject
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_monitor.entity.MonitorLaunchConfig
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.base_utils.local.LanguageUtils
import com.landalia.base_utils.local.LocalUtils
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_impl_config_net.R_2
import com.landalia.compo_impl_config_net.databinding.ActivityVConfigSuccessBinding
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.entity.http.DevGiveType
import com.landalia.compo_impl_confignet.entity.http.PermanentType
import com.landalia.compo_impl_confignet.utils.ConfigNetProcessStateKit
import com.landalia.compo_impl_confignet.utils.load
import com.landalia.global.constants.WebApiConstants
import com.landalia.lib_base_architecture.view.ABaseMVCDBActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.t_saas.bean.http.CardInfo
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.api_plugin.inPrinodexApp
import com.prinodex.component_modules.entity.ImageSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VConfigSuccessActivity : ABaseMVCDBActivity<ActivityVConfigSuccessBinding>() {
    companion object {
        private const val TAG = "VConfigSuccessActivity"
        private const val KEY_CONFIG_NET_ENTITY = "key_config_net_entity"
        /**
         * Threshold for showing a limited traffic amount in G instead of M, with integer division:
         * giveNum 2048 gives "2G", 1536 gives "1G", 512 gives "512M".
         */
        private const val ONE_GB = 1024

        /**
         * initView reads the entity back with getSerializableExtra under KEY_CONFIG_NET_ENTITY, so
         * both sides must keep the same key.
         */
        @JvmStatic
        fun startConfigSuccessActivity(context: Activity, imageView: ImageView?, configNetEntity: ConfigNetEntity){
            val i = Intent(context, VConfigSuccessActivity::class.java)
            i.putExtra(KEY_CONFIG_NET_ENTITY, configNetEntity)
            // A null imageView gives a plain start. Otherwise the shared-element transition only
            // links the two images if a view in the new layout has the transition name
            // "share_image_anim".
            if (imageView == null){
                context.startActivity(i)
            }else {
                context.startActivity(
                    i,
                    ActivityOptions.makeSceneTransitionAnimation(
                        context,
                        imageView,
                        "share_image_anim"
                    ).toBundle()
                )
            }
        }
    }

    /**
     * Stays null if the extra is missing. Every use goes through safe calls, so a missing entity
     * leaves the layout's default texts and empty values.
     */
    private var configNetEntity: ConfigNetEntity? = null

    /**
     * Main-thread scope for the free-event-time lookup in initVasServer.
     */
    private val uiScope = MainScope()

    override fun getLayoutId() = R_2.layout.activity_v_config_success

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops a pending IO lookup from writing to tvServerDate
        // after the activity is gone.
        uiScope.cancel()
        super.onDestroy()
    }

    override fun initView() {
        ConfigNetProcessStateKit.setConfigNet(false)

        configNetEntity = intent?.getSerializableExtra(KEY_CONFIG_NET_ENTITY) as ConfigNetEntity?
        RaltaraLogUtils.d(TAG, "configNetEntity = $configNetEntity")
        // Needed so that links inside the tip text, set later by either init method, respond to
        // taps.
        mViewBinding.tvServerTip.movementMethod = LinkMovementMethod.getInstance()
        if(LanguageUtils.isZh(this)){
            mViewBinding.tvServerName.textSize = 16F
        }else{
            mViewBinding.tvServerName.textSize = 14F
        }


       // Only the four known gift types style the server card. Any other value, null included,
       // leaves the layout defaults.
       val giveType =  configNetEntity?.devGiveInfo?.giveType
        if(giveType == DevGiveType.VIDEO_EVENT.type || giveType == DevGiveType.IMAGE_EVENT.type){
            initVasServer(giveType)
        }else if(giveType == DevGiveType.UNLIMITED_TRAFFIC.type || giveType == DevGiveType.LIMITED_TRAFFIC.type){
            initFourGServer(giveType)
        }

        mViewBinding.tvDevName.text = configNetEntity?.deviceName ?: ""

        // The checks run in a fixed order and each returns early: CN traffic gift opens the
        // monitor, then a non-empty jumpUrl, then the VAS platform page for event gifts, and last
        // the card query. Outside the app, the cloud page opens with the device id, or "" when it
        // is missing.
        mViewBinding.tvBtn1.setOnClickListener {
            val iPluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
            if(iPluginApi.inPrinodexApp()){
                val jumpUrl = configNetEntity?.devGiveInfo?.jumpUrl
                // Because this runs first, a CN traffic gift goes to the monitor even when jumpUrl
                // is set.
                if (LocalUtils.isLocalSupport("cn") && ((configNetEntity?.devGiveInfo?.giveType == DevGiveType.LIMITED_TRAFFIC.type) ||
                            (configNetEntity?.devGiveInfo?.giveType == DevGiveType.UNLIMITED_TRAFFIC.type))) {
                    RaltaraLogUtils.i(TAG, "CN 4G Dev goTo Monitor")
                    // With no device id nothing is launched, but the screen still finishes.
                    configNetEntity?.mDeviceId?.let { devId ->
                        GwCompoMediator.getInstance().getCompoApi<IMonitorCompoApi?>(IMonitorCompoApi::class.java)?.let {
                            it.startMonitorActivity(AppEnv.APP,
                                MonitorLaunchConfig.Builder()
                                    .withDeviceId(devId)
                                    .build())
                        }

                    }
                    finish()
                    return@setOnClickListener
                }
                // TextUtils.isEmpty is true for null, so the !! below is only reached with a
                // non-empty string.
                if (!TextUtils.isEmpty(jumpUrl)) {
                    GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                        ?.startWebActivity(this, jumpUrl!!, configNetEntity?.mDeviceId)
                    finish()
                    return@setOnClickListener
                }

                if(configNetEntity?.devGiveInfo?.giveType == DevGiveType.VIDEO_EVENT.type ||
                    configNetEntity?.devGiveInfo?.giveType == DevGiveType.IMAGE_EVENT.type){
                    val resultUrl = WebApiConstants.getVPlatformVasUrl()
                    GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)?.let {
                        it.startWebActivity(this, resultUrl, configNetEntity?.mDeviceId)
                    }
                    finish()
                    return@setOnClickListener
                }

                // Reached only for traffic gifts outside CN locales, or other gift types, with no
                // jumpUrl.
                query4GUrl()
            }else{
                val proId = configNetEntity?.mDeviceId ?: ""
                iPluginApi?.openCloudPage(proId)
                finish()
            }
        }

        mViewBinding.tvBtn2.setOnClickListener {
            finish()
        }

        // The product image is looked up by product module, "" when missing, with the success
        // drawable passed as the fallback source. The view is loaded only if the result is
        // non-null.
        val iPluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)

        iPluginApi?.apply {
            val deviceProductId = configNetEntity?.configNetData?.productModule ?: ""
            getProImgWithConfigSuccess(deviceProductId,ImageSource.Res((R_2.drawable.ic_config_net_success_dev)))?.let {
                mViewBinding.ivDevImg.load(it)
            }
        }
    }

    /**
     * Styles the card for cloud video or image events: the first button is unselected with dark
     * text. A permanent gift shows a fixed date text and returns before any amount is computed.
     * Otherwise video shows a number of seconds and image shows giveNum with the AA2578 suffix.
     */
    private fun initVasServer(type:Int?){
        mViewBinding.llServer.setBackgroundResource(R_2.drawable.ic_config_net_success_vas)
        mViewBinding.tvBtn1.text = getString(com.landalia.res_shared.R_2.string.AA2302)
        mViewBinding.tvBtn2.text = getString(com.landalia.res_shared.R_2.string.talk_later)


        mViewBinding.tvBtn1.setTextColor(resources.getColor(com.landalia.res_shared.R_2.color.black_90))
        mViewBinding.tvBtn2.setTextColor(resources.getColor(com.landalia.res_shared.R_2.color.white_100))
        mViewBinding.tvServerTip.text = getString(com.landalia.res_shared.R_2.string.config_success_vas_content)
        mViewBinding.tvBtn1.isSelected = false
        mViewBinding.tvBtn2.isSelected = false
        // The early return skips the date logic and the name assignment at the end, so the name is
        // also set inside this branch.
        configNetEntity?.let {
            if(it.devGiveInfo?.permanent == PermanentType.PERMANENT.type){
                mViewBinding.tvServerDate.text = getString(com.landalia.res_shared.R_2.string.AA3058)
                mViewBinding.tvServerName.text = if(type == DevGiveType.VIDEO_EVENT.type){
                    getString(com.landalia.res_shared.R_2.string.free_cloud_recording)
                }else{
                    getString(com.landalia.res_shared.R_2.string.free_cloud_image)
                }
                return
            }
        }
        if(type == DevGiveType.VIDEO_EVENT.type){
            val iPlugApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
            if(iPlugApi.inPrinodexApp()){
                mViewBinding.tvServerDate.text = "${configNetEntity?.devGiveInfo?.giveNum}${getString(com.landalia.res_shared.R_2.string.second)}"
            }else{
                // The value comes from the plugin on an IO thread. The view is updated only after
                // switching back to Main.
                uiScope.launch(Dispatchers.IO) {
                    // falls back to 8 when the plugin API is unavailable
                    val freeEventTime = iPlugApi?.let {
                        val devId = configNetEntity?.mDeviceId ?: ""
                        it.getOEMFreeEventTimeByDevId(devId).toInt()
                    }?: 8
                    withContext(Dispatchers.Main) {
                        mViewBinding.tvServerDate.text = "${freeEventTime}${getString(com.landalia.res_shared.R_2.string.second)}"
                    }
                }
            }
        }else{
            mViewBinding.tvServerDate.text = "${configNetEntity?.devGiveInfo?.giveNum}${getString(com.landalia.res_shared.R_2.string.AA2578)}"
        }
        // Reached by every non-permanent gift, after the date text is set.
        mViewBinding.tvServerName.text = if(type == DevGiveType.VIDEO_EVENT.type){
            getString(com.landalia.res_shared.R_2.string.free_cloud_recording)
        }else{
            getString(com.landalia.res_shared.R_2.string.free_cloud_image)
        }
    }

    /**
     * Styles the card for traffic gifts with the selected and colour states reversed from
     * initVasServer. Button and tip texts depend on whether the "cn" locale is supported. The end
     * time is shown only for non-permanent gifts.
     */
    private fun initFourGServer(type:Int?){
        mViewBinding.llServer.setBackgroundResource(R_2.drawable.ic_config_net_success_four_g)
        mViewBinding.tvBtn1.text = if(LocalUtils.isLocalSupport("cn")) {
            getString(com.landalia.res_shared.R_2.string.AA2060)
        } else {
            getString(com.landalia.res_shared.R_2.string.credit_charge)
        }
        mViewBinding.tvBtn2.text = getString(com.landalia.res_shared.R_2.string.talk_later)


        mViewBinding.tvBtn1.isSelected = true
        mViewBinding.tvBtn2.isSelected = true
        mViewBinding.tvBtn1.setTextColor(resources.getColor(com.landalia.res_shared.R_2.color.white_100))
        mViewBinding.tvBtn2.setTextColor(resources.getColor(com.landalia.res_shared.R_2.color.black_90))
        mViewBinding.tvServerName.text = getString(com.landalia.res_shared.R_2.string.traffic_experience_card)
        mViewBinding.tvServerTip.text = if(LocalUtils.isLocalSupport("cn")) {
            getString(com.landalia.res_shared.R_2.string.AA3031)
        } else {
            getString(com.landalia.res_shared.R_2.string.config_success_4g_tip)
        }

        mViewBinding.tvServerTip.setTextColor(resources.getColor(com.landalia.res_shared.R_2.color.black_90))

        if(configNetEntity?.devGiveInfo?.permanent == PermanentType.PERMANENT.type){
            mViewBinding.tvServerDate.text = getString(com.landalia.res_shared.R_2.string.AA3058)
        }else{
            // Unlimited traffic shows giveNum with the same suffix as image events. Limited
            // traffic is sized in M or G below.
            if(type == DevGiveType.UNLIMITED_TRAFFIC.type){
                mViewBinding.tvServerDate.text = "${configNetEntity?.devGiveInfo?.giveNum}${getString(com.landalia.res_shared.R_2.string.AA2578)}"
            }else{
                // A missing giveNum counts as 0, which shows "0M".
                val traffice = configNetEntity?.devGiveInfo?.giveNum ?: 0
                if(traffice >= ONE_GB){
                    mViewBinding.tvServerDate.text = "${traffice / ONE_GB}G"
                }else{
                    mViewBinding.tvServerDate.text = "${traffice}M"
                }

            }
        }
        if(LanguageUtils.isZh(this)){
            mViewBinding.tvServerEndTime.textSize = 12F
        }else{
            mViewBinding.tvServerEndTime.textSize = 10F
        }

        // tvServerEndTime is made visible only here. Permanent gifts or a missing endTime keep
        // whatever visibility the layout sets.
        if(configNetEntity?.devGiveInfo?.permanent != PermanentType.PERMANENT.type){
            configNetEntity?.devGiveInfo?.endTime?.let {
                // endTime is treated as seconds. Multiplying by 1000L gives milliseconds as a Long
                // for formatting.
                val day = GwTimeUtils.formatTime(it * 1000L, "yyyy-MM-dd HH:mm")
                mViewBinding.tvServerEndTime.visibility = View.VISIBLE
                mViewBinding.tvServerEndTime.text = "${getString(com.landalia.res_shared.R_2.string.AA2516)}$day"
            }
        }

    }

    /**
     * Finds where to send a traffic-gift user. Ids that fail isNumeric close the screen at once.
     * Otherwise the card type is requested by the numeric id, and the screen closes on failure,
     * after opening the traffic page outside the app, or after opening a purchase page.
     */
    private fun query4GUrl(){
        val devId = configNetEntity?.mDeviceId
        if(!GwStringUtils.isNumeric(devId)){
            finish()
            return
        }
        devId?.let { deviceId ->
            val iAccountMgrApi =
                GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
            // If the account API, its manager or its http service is null, no request is made and
            // the screen stays open.
            iAccountMgrApi?.accountMgr?.httpService?.getFourCardType(deviceId.strToLong(),object :SubscriberListener{
                override fun onStart() {
                }

                override fun onSuccess(response: JsonObject) {
                    val iPluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
                    if(iPluginApi.inPrinodexApp()){
                        val json = GsonKit.jsonToEntity(response.toString(), CardInfo::class.java)
                        // When the response has no data or no purchaseUrl, nothing opens and the
                        // activity does not finish.
                        json?.data?.let { data ->
                            data.purchaseUrl?.let { url ->
                                GwCompoMediator.getInstance()
                                    .getCompoApi(IWebViewApi::class.java)?.let {
                                        // Shadows the outer url: the purchase URL from the
                                        // response is passed through getFourCardServerUrl before
                                        // it is opened.
                                        val url = WebApiConstants.getFourCardServerUrl(url)
                                        it.startWebActivity(
                                            this@VConfigSuccessActivity, url, deviceId)
                                    }
                                finish()
                            }

                        }
                    }else{
                        iPluginApi?.openTrafficPage(deviceId)
                        finish()
                    }
                }

                override fun onFail(e: Throwable) {
                    finish()
                }

            })
        }

    }


}
