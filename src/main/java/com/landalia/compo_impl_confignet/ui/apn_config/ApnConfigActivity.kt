/*
 * Collects APN settings (name, authorization mode, username, password) for a device being put on
 * the network and writes them into the ConfigNetEntity passed in the intent. onParseParams reads
 * the entity and a BLE flag. The confirm button copies the field values into the entity, saves the
 * APN name for the next visit, and then either opens ApnQRCodeActivity or, in BLE mode, makes sure
 * a bind token exists before sending the config over BLE and opening WaitDeviceOnlineActivity. The
 * authorization mode is picked in a bottom dialog that shares the items list with the confirm
 * handler, which matches entries by their displayed title.
 */
package com.landalia.compo_impl_confignet.ui.apn_config

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_impl_config_net.databinding.ActivityApnConfigBinding
import com.landalia.compo_impl_confignet.entity.ConfigFailedStep
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.kits.DevOnlineStatusMgr
import com.landalia.compo_impl_confignet.mmkv.ConfigNetKVUtils
import com.landalia.compo_impl_confignet.ui.waitonline.WaitDeviceOnlineActivity
import com.landalia.compo_impl_confignet.utils.ConfigFailedKits
import com.landalia.compo_impl_confignet.utils.createConfigNetStr
import com.landalia.compo_impl_confignet.utils.queryConfigNetToken
import com.landalia.global.constants.HelpIssueType
import com.landalia.lib_base_architecture.view.ABaseMVCDBActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.recycle_dialog.RecycleTitleAndCancelDialog
import com.landalia.recycler_item_decoratation.GwRvItemDecoration
import com.landalia.res_shared.R as R_2
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.fenrano.bleconfig.GwBaseCmdMsgUtils
import com.fenrano.bleconfig.OnWriteDataCallback
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder

class ApnConfigActivity :
    ABaseMVCDBActivity<ActivityApnConfigBinding>() {
    /**
     * Stays null if the intent carried no entity; every write in the confirm handler goes through
     * ?. or let, so confirm then does nothing.
     */
    private var configNetEntity: ConfigNetEntity? = null
    /**
     * Chooses the confirm path: true sends over BLE, false shows a QR code. It defaults to false
     * when the extra is absent.
     */
    private var isBleConfig = false
    private var authorizeModeDialog: RecycleTitleAndCancelDialog? = null
    private var authorizeModeAdapter: AuthorizeModeAdapter? = null

    /**
     * The confirm handler and the dialog find an entry by comparing its title with the text in
     * tvAuthorizeMode. The titles are resolved from the application context when the activity is
     * constructed.
     */
    private val items = mutableListOf(
        AuthorizeModeItem(
            AppEnv.APP.getString(R_2.string.prinodex_apn_authorize_mode_none),
            true,
            ApnType.NONE.value
        ),
        AuthorizeModeItem(
            AppEnv.APP.getString(R_2.string.prinodex_apn_authorize_mode_PAP),
            false,
            ApnType.PAP.value
        ),
        AuthorizeModeItem(
            AppEnv.APP.getString(R_2.string.prinodex_apn_authorize_mode_CHAP),
            false,
            ApnType.CHAP.value
        ),
    )

    /**
     * value is the integer stored in ConfigNetEntity.apnType when the user confirms.
     */
    enum class ApnType(val value: Int) {
        NONE(0),
        PAP(1),
        CHAP(2),
    }

    /**
     * isSelected is mutable because the dialog flips it in place, both to sync with the displayed
     * title and on each tap.
     */
    data class AuthorizeModeItem(
        val title: String,
        var isSelected: Boolean,
        val apnType: Int
    )

    override fun getTitleView(): View {
        return mViewBinding.cTitle
    }

    override fun getLayoutId() = com.landalia.compo_impl_config_net.R_2.layout.activity_apn_config

    override fun initView() {
        // The observer is bound to this activity's lifecycle, and any value posted under
        // "key_start_bind" closes the screen.
        LiveEventBus.get<String>("key_start_bind").observe(this, {
            finish()
        })
        mViewBinding.tvApnConfigTips.text = "1、${
            AppEnv.APP.getString(R_2.string.prinodex_apn_config_tips_insert_apn)
        }\n2、${AppEnv.APP.getString(R_2.string.prinodex_apn_config_tips_insert_apn_username)}"
        // The saved name is set before the text watchers are registered, so afterTextChanged does
        // not fire for it; enableNext is called explicitly so the button state matches the
        // prefilled text.
        mViewBinding.etApnName.setText(ConfigNetKVUtils.instance.getApnConfigName())
        enableNext()
        mViewBinding.cTitle.setOnCommonTitleClickListener(object :
            GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(view: View) {
                finish()
            }

            override fun onRightClick(view: View) {

            }

        })

        mViewBinding.llAuthorizeMode.setOnClickListener {
            showAuthorizeModeDialog()
        }
        // Only the APN name gates the confirm button. The username and password watchers below
        // only toggle their clear icons.
        mViewBinding.etApnName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                enableNext()
                mViewBinding.ivClearApnName.isVisible = !s?.toString().isNullOrEmpty()
            }

        })
        mViewBinding.etApnUserName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                mViewBinding.ivClearUserName.isVisible = !s?.toString().isNullOrEmpty()
            }

        })
        mViewBinding.etApnPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                mViewBinding.ivClearPwd.isVisible = !s?.toString().isNullOrEmpty()
            }

        })
        mViewBinding.tvConfirm.setOnClickListener {
            val apnName = mViewBinding.etApnName.text.toString()
            configNetEntity?.apnName = apnName
            // Maps the displayed title back to a type. For example, if the PAP title is shown the
            // result is 1; text that matches no item falls back to 0 (NONE).
            val apnType =
                items.find { it.title == mViewBinding.tvAuthorizeMode.text.toString() }?.apnType
                    ?: ApnType.NONE.value
            configNetEntity?.apnType = apnType
            configNetEntity?.apnUserName = mViewBinding.etApnUserName.text.toString()
            configNetEntity?.apnPassword = mViewBinding.etApnPassword.text.toString()
            // The name is persisted on both paths, before branching, even if the BLE token query
            // later fails.
            ConfigNetKVUtils.instance.setApnConfigName(apnName)
            configNetEntity?.let {
                if (isBleConfig) {
                    checkConfigNetToken(it);
                } else {
                    ApnQRCodeActivity.startActivity(this, it)
                }
            }
        }
        mViewBinding.ivClearApnName.setOnClickListener {
            mViewBinding.etApnName.setText("")
        }
        mViewBinding.ivClearUserName.setOnClickListener {
            mViewBinding.etApnUserName.setText("")
        }
        mViewBinding.ivClearPwd.setOnClickListener {
            mViewBinding.etApnPassword.setText("")
        }
    }

    /**
     * Any non-empty text, including whitespace only, enables the button; empty text disables it
     * and dims it to half opacity.
     */
    private fun enableNext() {
        if (mViewBinding.etApnName.text.toString().isEmpty()) {
            mViewBinding.tvConfirm.isEnabled = false
            mViewBinding.tvConfirm.alpha = 0.5f
        } else {
            mViewBinding.tvConfirm.isEnabled = true
            mViewBinding.tvConfirm.alpha = 1f
        }
    }

    /**
     * If the entity has no token, one is fetched asynchronously by device id. On a null result or
     * an empty token, the failure is reported under GET_BIND_TOKEN_FAILED with empty extra fields,
     * an error issue window is shown, and nothing is sent. On success the token is stored on the
     * entity and in DevOnlineStatusMgr before sending. An entity that already has a token is sent
     * at once.
     */
    private fun checkConfigNetToken(configNetEntity: ConfigNetEntity) {
        if (TextUtils.isEmpty(configNetEntity.token)) {
            queryConfigNetToken(configNetEntity.mDeviceId) {
                if (it == null || TextUtils.isEmpty(it.token)) {
                    // 获取失败
                    ConfigFailedKits.autoUploadLogAndReportSA(
                        this@ApnConfigActivity,
                        configNetEntity,
                        ConfigFailedStep.GET_BIND_TOKEN_FAILED.step,
                        "",
                        ""
                    )
                    GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
                        ?.createOrShowErrorIssueWindow(
                            this@ApnConfigActivity,
                            HelpIssueType.ISSUE_CONFIG_NET,
                            configNetEntity.mDeviceId
                        )
                } else {
                    configNetEntity.token = it.token
                    DevOnlineStatusMgr.updateNetConfigToken(it.token)
                    sendApnConfigData(configNetEntity)
                }
            }
        } else {
            sendApnConfigData(configNetEntity)
        }
    }

    /**
     * Builds the config string from the entity, including the APN fields set on confirm, and
     * writes it through GwBaseCmdMsgUtils. The callbacks only log. WaitDeviceOnlineActivity is
     * started right after the call returns without waiting for writeSuccess, so a failed write
     * shows up only in the log.
     */
    private fun sendApnConfigData(configNetEntity: ConfigNetEntity) {
        val strJsonConfigNet = createConfigNetStr(configNetEntity)
        GwBaseCmdMsgUtils.sendWifiPwd(
            this, true, strJsonConfigNet,
            object : OnWriteDataCallback {
                override fun writeStart(cmd: Int, firstData: ByteArray) {
                    RaltaraLogUtils.e(TAG, "sendApnConfigData writeStart:")
                }

                override fun writeSuccess(cmd: Int, data: List<ByteArray>) {
                    RaltaraLogUtils.e(TAG, "sendApnConfigData writeSuccess:")
                }

                override fun writeFailed(
                    errorCode: Int,
                    cmd: Int,
                    failedDataIndex: Int,
                    failData: ByteArray
                ) {
                    RaltaraLogUtils.e(TAG, "sendApnConfigData failed:$errorCode")
                }
            })
        WaitDeviceOnlineActivity.startActivity(this, configNetEntity)
    }

    /**
     * The cast yields null when the extra is missing.
     */
    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        configNetEntity = intent.getSerializableExtra(EXTRA_CONFIG_NET_ENTITY) as ConfigNetEntity?
        isBleConfig = intent.getBooleanExtra(EXTRA_IS_BLE_CONFIG, false)
        RaltaraLogUtils.i(TAG, "configNetEntity = $configNetEntity, isBleConfig = $isBleConfig")
    }

    /**
     * A new dialog and adapter are built on every open. The shared items list is reused, so
     * selection state carries over between openings until it is resynced below.
     */
    private fun showAuthorizeModeDialog() {
        authorizeModeDialog = RecycleTitleAndCancelDialog.Builder(this)
            .width(DensityUtil.getScreenWidth(AppEnv.APP))
            .title(getString(R_2.string.prinodex_apn_authorize_mode))
            .cancel(getString(R_2.string.confirm))
            .gravity(Gravity.BOTTOM)
            .cancelColor(AppEnv.APP.resources.getColor(R_2.color.white_100))
            .cancelBg(com.landalia.compo_impl_config_net.R_2.drawable.shape_radius_24_2976ff)
            .theme(R_2.style.shape_top_14_dialog)
            .build()
        authorizeModeDialog?.setItemDecoration(
            GwRvItemDecoration.Builder()
                .withColor(
                    AppEnv.APP.resources.getColor(
                        R_2.color.black_5
                    )
                )
                .build()
        )
        authorizeModeDialog?.showViewDivider(false)
        authorizeModeDialog?.window?.setWindowAnimations(R_2.style.prinodex_dialog_bottom_enter_exit_anim)
        // Resyncs the checkmarks with the mode currently shown, so taps in a dialog that was
        // closed without confirming do not carry over.
        items.forEach {
            it.isSelected = it.title == mViewBinding.tvAuthorizeMode.text
        }
        authorizeModeDialog?.setLeftDrawable(null)
        authorizeModeAdapter = AuthorizeModeAdapter(items)
        authorizeModeDialog?.setAdapter(authorizeModeAdapter)
        // Local to this dialog instance and null until the user taps an item; confirming without a
        // tap leaves the displayed mode unchanged.
        var selected: AuthorizeModeItem? = null
        // Keeps exactly one item checked. For example, if NONE at index 0 is checked and the user
        // taps PAP at position 1, index 0 is cleared and redrawn, then position 1 is checked and
        // redrawn.
        authorizeModeAdapter?.setOnItemClickListener { adapter, _, position ->
            val index = adapter.data.indexOfFirst {
                it is AuthorizeModeItem && it.isSelected
            }
            if (index != -1) {
                val oldAuthorizeModeItem = adapter.data[index]
                if (oldAuthorizeModeItem is AuthorizeModeItem) {
                    oldAuthorizeModeItem.isSelected = false
                    adapter.notifyItemChanged(index)
                }
            }
            val authorizeModeItem = adapter.data[position] as? AuthorizeModeItem
            selected = authorizeModeItem
            authorizeModeItem?.isSelected = true
            adapter.notifyItemChanged(position)
        }
        // The bottom button, labelled with the confirm string, applies the tapped item's title to
        // tvAuthorizeMode; the saved apnType is only derived from that title later, in the confirm
        // handler.
        authorizeModeDialog?.setOnBottomListener {
            if (selected != null) {
                mViewBinding.tvAuthorizeMode.text = selected?.title
            }
            dismissAuthorizeModeDialog()
        }
        authorizeModeDialog?.setOnCloseClickListener {
            dismissAuthorizeModeDialog()
        }
        authorizeModeDialog?.show()
    }

    /**
     * Clearing the reference means a second call, such as from onDestroy after the dialog was
     * already closed, only does null checks.
     */
    private fun dismissAuthorizeModeDialog() {
        authorizeModeDialog?.dismiss()
        authorizeModeDialog = null
    }

    /**
     * Also hides the error issue window that checkConfigNetToken may have shown, before the base
     * class tears down.
     */
    override fun onDestroy() {
        dismissAuthorizeModeDialog()
        GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
            ?.dismissOrHideErrorIssueWindow()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "ApnConfigActivity"
        private const val EXTRA_CONFIG_NET_ENTITY = "configNetEntity"
        private const val EXTRA_IS_BLE_CONFIG = "isBleConfig"

        /**
         * isBleConfig defaults to false, which routes confirm to the QR-code screen.
         */
        fun startActivity(
            context: Context,
            configNetEntity: ConfigNetEntity,
            isBleConfig: Boolean = false
        ) {
            val intent = Intent(context, ApnConfigActivity::class.java)
            intent.putExtra(EXTRA_CONFIG_NET_ENTITY, configNetEntity)
            intent.putExtra(EXTRA_IS_BLE_CONFIG, isBleConfig)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context; an Activity context launches into its own task unchanged.
            if (context is Activity) {
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Declared inner, so it can use the activity's resource scope. It renders the same list
     * instance as items, which is why the dialog's in-place changes show up in the rows.
     */
    inner class AuthorizeModeAdapter(data: MutableList<AuthorizeModeItem>) :
        BaseQuickAdapter<AuthorizeModeItem, BaseViewHolder>(
            com.landalia.compo_impl_config_net.R_2.layout.item_apn_mode,
            data
        ) {
        /**
         * The icon follows isSelected, so each notifyItemChanged from the click handler redraws
         * the checkmark for that row.
         */
        override fun convert(helper: BaseViewHolder, item: AuthorizeModeItem) {
            helper.setText(com.landalia.compo_impl_config_net.R_2.id.tv_title, item.title)
            helper.getView<ImageView>(com.landalia.compo_impl_config_net.R_2.id.iv_check)
                .setImageResource(if (item.isSelected) R_2.drawable.icon_select else R_2.drawable.icon_unselect)
        }
    }
}
