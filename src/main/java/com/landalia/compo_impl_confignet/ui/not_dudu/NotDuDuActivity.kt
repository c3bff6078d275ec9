/*
 * Guides the user through a device setup step built around a short looping sound and a
 * confirmation before moving on. When agentConfig is present, a custom device view with a reset
 * image replaces the default layout; otherwise the default layout and a question icon that opens a
 * hint popup are shown. Sound playback is shared by two entry points (the custom view's listener
 * and the default sound row) through one lazily built MediaPlayer plus the canPlay and isPrepared
 * flags, paused in onPause and released in onStop. The next button is enabled only once the
 * checkbox is ticked, and goToNext routes to the next setup screen from fields of configNetEntity.
 * A "key_start_bind" event on LiveEventBus closes the page.
 */
package com.landalia.compo_impl_confignet.ui.not_dudu

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.local.LanguageUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_impl_config_net.R
import com.landalia.compo_impl_config_net.databinding.ActivityNotDuduBinding
import com.landalia.compo_impl_config_net.databinding.PopupWindowChargeIssueBinding
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity.FromSettingEnter
import com.landalia.compo_impl_confignet.entity.http.AgentConfigItem
import com.landalia.compo_impl_confignet.entity.http.AgentConfigResetWay
import com.landalia.compo_impl_confignet.ui.choosetype.ChooseConfigTypeActivity
import com.landalia.compo_impl_confignet.ui.configwifi.ConfigWifiActivity
import com.landalia.compo_impl_confignet.ui.connectble.ConnectBleActivity
import com.landalia.compo_impl_confignet.ui.qrcodeconfig.QRCodeConfigActivity
import com.landalia.compo_impl_confignet.ui.scanble.ScanBleActivity
import com.landalia.compo_impl_confignet.ui.waitonline.WaitDeviceOnlineActivity
import com.landalia.compo_impl_confignet.ui.wirednet.ConfirmConnectLineActivity
import com.landalia.compo_impl_confignet.view.BottomType
import com.landalia.lib_base_architecture.view.ABaseMVCDBActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.widget_common.titleview.GwCommonTitleView

/**
 * @Description 没听到声音的引导页面
 */
class NotDuDuActivity : ABaseMVCDBActivity<ActivityNotDuduBinding>() {

    /**
     * Null when the extra is missing or of another type; goToNext then matches no branch and opens
     * nothing, though several branches use !! on it.
     */
    private var configNetEntity: ConfigNetEntity? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Read by the completion listener to decide whether to restart the sound, so it must mirror
     * the current play or stop choice of whichever control last changed it.
     */
    private var canPlay = false
    /**
     * False from the start of playDeviceSound until the prepared callback, and it decides whether
     * pausePlay pauses or resets the player.
     */
    private var isPrepared = false

    /**
     * The default is overwritten in onParseParams, where a missing extra makes it null; goToNext
     * treats null like any value other than FROM_CONFIG_NET.
     */
    private var fromSettingConfig: ConfigNetEntity.FromSettingEnter? = FromSettingEnter.FROM_CONFIG_NET

    //设备自定义的配网信息
    private var agentConfig: AgentConfigItem? = null

    //重置方式
    private var resetWay = -1

    companion object {
        const val TAG = "NotDuDuActivity"

        private const val KEY_CONFIG_NET_ENTITY = "configNetEntity"
        private const val KEY_FROM_SETTING_CONFIG = "fromSettingConfig"
        private const val KEY_AGENT_CONFIG = "agentConfig"

        private const val KEY_RESET_WAY = "resetWay"

        /**
         * A null resetWay is stored as a null extra, and onParseParams then reads it back as -1
         * through the getIntExtra default.
         */
        @JvmStatic
        fun startNotDuDuActivity(
            context: Context,
            configNetEntity: ConfigNetEntity,
            resetWay: Int? = null,
            agentConfig: AgentConfigItem? = null,
            fromSettingPage: FromSettingEnter = FromSettingEnter.FROM_CONFIG_NET,
        ) {
            val intent = Intent(context, NotDuDuActivity::class.java)
            intent.putExtra(KEY_CONFIG_NET_ENTITY, configNetEntity)
            intent.putExtra(KEY_FROM_SETTING_CONFIG, fromSettingPage)
            intent.putExtra(KEY_AGENT_CONFIG, agentConfig)
            intent.putExtra(KEY_RESET_WAY, resetWay)
            context.startActivity(intent)
        }
    }

    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        // Each as? cast yields null rather than throwing when the extra is absent or of a
        // different type.
        configNetEntity = intent.getSerializableExtra(KEY_CONFIG_NET_ENTITY) as? ConfigNetEntity
        fromSettingConfig =
            intent.getSerializableExtra(KEY_FROM_SETTING_CONFIG) as? FromSettingEnter
        agentConfig = intent.getSerializableExtra(KEY_AGENT_CONFIG) as? AgentConfigItem
        resetWay = intent.getIntExtra(KEY_RESET_WAY, -1)

        RaltaraLogUtils.i(TAG, "configNetEntity:${configNetEntity}")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_not_dudu
    }

    override fun initView() {
        mViewBinding.tlTitle.setTitleBgColor(
            resources.getColor(
                com.landalia.res_shared.R.color.color_F5F5F5
            )
        )
        // The right click opens a web page only when the debug component and its beginner URL are
        // all non-null; otherwise it returns without doing anything.
        mViewBinding.tlTitle.setOnCommonTitleClickListener(object : GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(view: View) {
                finish()
            }

            override fun onRightClick(view: View) {
                val url =
                    GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.beginnerUrl
                        ?: return
                GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                    ?.startWebActivity(this@NotDuDuActivity, url)
            }
        })

        // The value from the custom view drives both canPlay and whether the sound starts or
        // pauses.
        mViewBinding.devCustom.setOnPlaySoundListener {
            this.canPlay = it as Boolean
            if (this.canPlay) {
                playDeviceSound()
            } else {
                pausePlay()
            }
        }

        // The row's selected state means the sound is playing. For example, an unselected row
        // starts the sound and animation, flips to selected, and canPlay becomes true because it
        // is the same view as llDeviceDudu.
        mViewBinding.llDeviceDudu.setOnClickListener {
            if (it.isSelected) {
                pausePlay()
                mViewBinding.lottieDudu.setImageResource(R.drawable.ic_config_net_dudu)
                mViewBinding.lottieDudu.cancelAnimation()
            } else {
                playDeviceSound()
                mViewBinding.lottieDudu.setAnimation("dev_ready_dudu.json")
                mViewBinding.lottieDudu.playAnimation()
            }
            mViewBinding.llDeviceDudu.isSelected = !mViewBinding.llDeviceDudu.isSelected
            this.canPlay = it.isSelected
        }
        // With device-specific config, the custom view takes over and the question icon is hidden,
        // so the hint popup cannot be opened.
        if (agentConfig != null) {
            mViewBinding.llDefault.visibility = View.GONE
            mViewBinding.tvSubTitle.visibility = View.GONE
            mViewBinding.devCustom.visibility = View.VISIBLE
            mViewBinding.devCustom.setConnectTitle(com.landalia.res_shared.R.string.long_press_reset)
            // This picks only the fallback image shown alongside picUrl; -1 and any unknown reset
            // way fall back to the type-one image.
            val defaultImg = when (resetWay) {
                AgentConfigResetWay.TYPE_ONE.resetWay -> {
                    R.drawable.ic_config_net_reset_one
                }

                AgentConfigResetWay.TYPE_TWO.resetWay -> {
                    R.drawable.ic_config_net_reset_two
                }

                else -> {
                    R.drawable.ic_config_net_reset_one
                }
            }
            mViewBinding.devCustom.setConnectImageUrl(agentConfig!!.picUrl, defaultImg)
            mViewBinding.devCustom.setBottomType(BottomType.DU_DU)
            mViewBinding.devCustom.setDuDuVisible(true)
            mViewBinding.devCustom.showLightNotFlick(false)
            mViewBinding.ivQuestion.visibility = View.GONE
        } else {
            mViewBinding.llDefault.visibility = View.VISIBLE
            mViewBinding.tvSubTitle.visibility = View.VISIBLE
            mViewBinding.devCustom.visibility = View.GONE
            mViewBinding.ivQuestion.visibility = View.VISIBLE
        }

        mViewBinding.ivQuestion.setOnClickListener {
            showQuestionWindow(it)
        }

        // The checkbox gates the next button, which is dimmed to half alpha while disabled.
        mViewBinding.configCb.setOnCheckedChangeListener { compoundButton, b ->
            mViewBinding.nextTv.isEnabled = b
            mViewBinding.nextTv.alpha = if (b) 1.0f else 0.5f
        }
        // Tapping the whole row toggles the checkbox; the change listener above then fires too and
        // applies the same enabled and alpha values.
        mViewBinding.llConfirm.setOnClickListener {
            val checked = mViewBinding.configCb.isChecked
            mViewBinding.configCb.isChecked = !checked
            mViewBinding.nextTv.isEnabled = !checked
            mViewBinding.nextTv.alpha = if (!checked) 1.0f else 0.5f
        }

        mViewBinding.nextTv.setOnClickListener {
            goToNext()
        }
    }

    /**
     * Routing order: 4G-WiFi devices go to BLE connect, or to waiting for the device online when
     * they come from a setting switch with configType 3. Other devices branch on deviceType 0
     * (choose type) and 1 (QR code), and anything else falls through to configType.
     */
    private fun goToNext() {
        if (configNetEntity?.is4GWifiDev == true) {
            //4gwifi 类型
            RaltaraLogUtils.i(TAG, "is 4GWiFi device, need to choose link type")
            // Any source other than FROM_CONFIG_NET, including null, counts as coming from a
            // switch of setup method.
            if (fromSettingConfig != FromSettingEnter.FROM_CONFIG_NET) {//来自切换配网方式
                if (configNetEntity?.configType == 3) {
                    WaitDeviceOnlineActivity.startActivity(this, configNetEntity!!)
                } else {
                    //蓝牙进体验
                    ConnectBleActivity.startActivity(this, null, configNetEntity!!)
                }
            } else {
                ConnectBleActivity.startActivity(this, null, configNetEntity!!)
            }
            return
        }
        if (configNetEntity?.deviceType == 0) {
            // 选择配网方式
            ChooseConfigTypeActivity.startActivity(this, configNetEntity!!)
        } else if (configNetEntity?.deviceType == 1) {
            QRCodeConfigActivity.startActivity(this, configNetEntity!!, true)
        } else {
            goToNextWithConfigType()
        }
    }

    private fun goToNextWithConfigType() {
        // configType 2 leads to wired confirmation, 3 to waiting for the device online, and 5 to
        // BLE; every other value, including null configType, opens WiFi setup when the entity
        // exists.
        when (configNetEntity?.configType) {
            2 -> {// 有线
                val enterEntity = configNetEntity ?: return
                ConfirmConnectLineActivity.startActivity(this, enterEntity)
            }

            3 -> {
                val enterEntity = configNetEntity ?: return
                WaitDeviceOnlineActivity.startActivity(this, enterEntity)
            }

            5 -> {// 蓝牙
                val enterEntity = configNetEntity ?: return
                // addPath 101 or 102 skips the BLE scan and connects directly, passing null as the
                // second argument.
                if (101 == enterEntity.addPath || 102 == enterEntity.addPath) {
                    ConnectBleActivity.startActivity(this, null, enterEntity)
                } else {
                    ScanBleActivity.startActivity(this, enterEntity)
                }
            }

            else -> {
                configNetEntity?.let {
                    ConfigWifiActivity.startActivity(this, it)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        pausePlay()
    }

    /**
     * Pauses a prepared player, so it and its source stay for the next play. A player still
     * preparing is reset instead, which cancels the pending start. onStop releases them.
     */
    private fun pausePlay() {
        if (isPrepared) {
            mediaPlayer?.pause()
        } else {
            mediaPlayer?.reset()
        }
    }

    override fun onStop() {
        super.onStop()
        pausePlay()
        // The player is released and nulled, so playDeviceSound builds a new one after the page
        // returns. A player reset while preparing is idle, where stop is not allowed.
        if (isPrepared) mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Each call reuses or creates the player and resets it to idle, so a repeated tap restarts
     * preparation instead of failing on a player that is already started.
     */
    private fun playDeviceSound() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
        // This is cleared before reset so that a pausePlay arriving before the prepared callback
        // resets the player rather than pausing an unprepared one.
        isPrepared = false
        mediaPlayer?.reset()
        val afd = this.resources.openRawResourceFd(R.raw.du)
        mediaPlayer?.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
        afd.close()
        mediaPlayer?.prepareAsync()

        mediaPlayer?.setVolume(0.5f, 0.5f)

        // The listeners are attached in the same main-thread call as prepareAsync, so they are in
        // place before the prepared callback is delivered.
        mediaPlayer?.setOnPreparedListener {
            isPrepared = true
            mediaPlayer?.start()
        }
        // Restarting on completion while canPlay is true makes the sound loop until a control or a
        // lifecycle pause clears it.
        mediaPlayer?.setOnCompletionListener {
            try {
                if (canPlay) {
                    mediaPlayer?.start()
                }
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "replay sound error:$e")
            }
        }
    }

    /**
     * The window is cached while shown and nulled on dismiss, so the next tap rebuilds it with
     * freshly measured widths and arrow margin.
     */
    private var questionWindow: PopupWindow? = null

    /**
     * 文字描述版提示
     */
    private fun showQuestionWindow(anchor: View) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)

        val isZh = LanguageUtils.isZh(AppEnv.APP)

        // In Chinese the arrow sits at a fixed 32dp; otherwise it tracks the anchor at x − 24dp +
        // 8dp. For example, with 24dp=72px and 8dp=24px, an anchor at x=300 gives 252px.
        val arrowMargin =
            if (isZh) DensityUtil.dip2px(AppEnv.APP, 32) else location[0] - DensityUtil.dip2px(AppEnv.APP, 24) + DensityUtil.dip2px(AppEnv.APP, 8)

        if (questionWindow == null) {
            val inflate = DataBindingUtil.inflate<PopupWindowChargeIssueBinding>(
                LayoutInflater.from(this),
                R.layout.popup_window_charge_issue,
                null,
                false
            )

            // The Chinese text box is a fixed 196dp wide, while other languages span the screen
            // width minus 24dp.
            val width = if (isZh) DensityUtil.dip2px(AppEnv.APP, 196) else DensityUtil.getScreenWidth(AppEnv.APP) - DensityUtil.dip2px(AppEnv.APP, 24)

            val tvParams = inflate.tvIssue.layoutParams
            tvParams.width = width
            inflate.tvIssue.layoutParams = tvParams
            inflate.tvIssue.setText(com.landalia.res_shared.R.string.reset_device_issue)

            val ivParams = inflate.ivArrow.layoutParams as LinearLayout.LayoutParams
            ivParams.marginStart = arrowMargin

            inflate.ivArrow.layoutParams = ivParams

            questionWindow = PopupWindow(this).apply {
                contentView = inflate.root
                isOutsideTouchable = true
                isFocusable = true
                setBackgroundDrawable(BitmapDrawable())
                setWidth(width)
            }
        }
        // Registered on every call so the cache is always cleared when the popup closes by an
        // outside touch or focus loss.
        questionWindow?.setOnDismissListener {
            questionWindow = null
        }
        // A second tap while the popup is open does not show it again.
        if (questionWindow?.isShowing != true) {
            // Only the 24dp value is halved. For a non-Chinese layout with x=300 and 24dp=72,
            // offsetX is −300+36 = −264, which puts the window's left edge at screen x 36 and the
            // arrow at 36+252 = 288.
            val offsetX = if (isZh) -arrowMargin - DensityUtil.dip2px(
                AppEnv.APP, 4
            ) else -location[0] + DensityUtil.dip2px(
                AppEnv.APP, 24
            ) / 2
            questionWindow?.showAsDropDown(
                anchor,
                offsetX, DensityUtil.dip2px(AppEnv.APP, 10)
            )
        }

    }

    override fun onViewLoadFinish() {
        super.onViewLoadFinish()
        // The observer is tied to this activity's lifecycle, so the page closes when binding
        // starts elsewhere, and only while it is active.
        LiveEventBus.get<String>("key_start_bind").observe(this) {
            finish()
        }
    }
}
