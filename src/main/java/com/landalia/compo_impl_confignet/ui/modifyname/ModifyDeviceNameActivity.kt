/*
 * Runs the naming step after a device is configured or shared. The user picks or types a nickname,
 * which goes to one of two view-model rename calls, chosen by whether mDeviceId is an IoT id. The
 * reply decides which success page opens. configNetEntity is the shared state: it is read from the
 * intent, filled by the share-code query and device model reads, given the new name, then passed
 * to the success page. Card and gift data fetched in initData are read only later, in gotoNext.
 * configType 4 takes the share path; 8 skips device setup and just returns a result.
 */
package com.landalia.compo_impl_confignet.ui.modifyname

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager
import com.landalia.base_utils.str_utils.SpecialCharactersUtil
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.base_utils.ui.ScreenOnUtils
import com.landalia.common.common_input_dialog.CommonInputDialog
import com.landalia.common.entity.BaseCommonBuilder
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_config_net.api.api.ConfigDeviceApi
import com.landalia.compo_dev_setting.api.IDevIotReadApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_impl_config_net.databinding.ActivityModifyNameBinding
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.entity.NicknameBean
import com.landalia.compo_impl_confignet.entity.http.DevGiveInfo
import com.landalia.compo_impl_confignet.entity.http.DevGiveType
import com.landalia.compo_impl_confignet.mmkv.ConfigNetKVUtils
import com.landalia.compo_impl_confignet.ui.configsuccess.ConfigSuccessActivity
import com.landalia.compo_impl_confignet.ui.configsuccess.VConfigSuccessActivity
import com.landalia.compo_impl_confignet.utils.load
import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog
import com.landalia.contact.DevLinkType
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseMVVMActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.lib_utils.error_code_utils.ErrorCodeUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.loading.LoadingDialog
import com.landalia.receive_share_dialog.ReceiveShareDialog
import com.landalia.res_shared.R as R_2
import com.landalia.t_saas.bean.http.CardInfo
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.landalia.t_saas.kits.dev_model.OnReadDeviceListener
import com.landalia.widget_common.ktx.setSingleClickListener
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.prinodex.component_modules.api_plugin.GWIoTApiEvent
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.api_plugin.inPrinodexApp
import com.prinodex.component_modules.entity.ImageSource
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class ModifyDeviceNameActivity : ABaseMVVMActivity<ModifyDeviceNameVM>() {
    /**
     * Mutated in place across the flow: mDeviceId and permission from the share query, is4GDevice
     * from model reads, and deviceName, successType and devGiveInfo before a success page starts.
     */
    private var configNetEntity: ConfigNetEntity? = null
    /**
     * Card reply from queryCard, fetched only on first bind. gDevNext reads its data to decide
     * whether traffic was given; while it is null, a 4G first bind gets successType 0.
     */
    private var cardInfo: CardInfo? = null
    /**
     * The open input dialog, or null. dismissEditDialog both closes and clears it, so
     * showEditDialog never leaves two open.
     */
    private var nickNameDialog: CommonInputDialog? = null
    /**
     * Created on the first showLoadDialog and reused after that.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Gift reply for IoT devices. canGoVDevSuccessPage picks the success page from its giveType,
     * and vDevBindSuccess copies its data into configNetEntity; while null, the plain success page
     * is used.
     */
    private var giveInfo: DevGiveInfo? = null

    private lateinit var binding: ActivityModifyNameBinding

    /**
     * Use-to value passed in by startActivity. When set, it is added as a user name and
     * preselected in the name list.
     */
    var devUseTo: String? = null

    override fun onContentViewLoad(savedInstanceState: Bundle?) {
        // 保持屏幕常亮
        ScreenOnUtils.setKeepScreenOn(window)
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
        binding = DataBindingUtil.setContentView(
            this,
            com.landalia.compo_impl_config_net.R_2.layout.activity_modify_name
        )
        // initView and initViewByConfigType read configNetEntity and devUseTo, so onParseParams
        // must have filled them before this point.
        initView()
        initViewByConfigType()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Posts an empty string on the key_start_bind bus each time initData runs.
        LiveEventBus.get<String>("key_start_bind").post("")
        if (configNetEntity != null) {
            configNetEntity?.run {
                //首绑设备获取设备卡信息
                if (isFirstBind) {
                    // Kept for gDevNext. If the user moves on before this reply arrives, cardInfo
                    // is still null there.
                    mViewModel.queryCard(mDeviceId) { cardInfo = it }
                }
                //合一设备获取赠送信息
                if (IoTDeviceUtils.isIoTDevice(mDeviceId)) {
                    // The link type comes from getDevLinkType. For example, a dual-mode device
                    // with configType 3 sends FOUR_G; with configType 2 it sends WIFI.
                    mViewModel.getDevGiveInfo(mDeviceId, getDevLinkType()) {
                        giveInfo = it
                    }
                }
            }
        }
    }

    /**
     * 添加用户输入的昵称
     *
     * @param nickNameBean 昵称
     */
    fun addUserInput(
        nickNameBean: NicknameBean
    ): Flow<Boolean> {
        // Emits at most one value, then closes itself. It sends true when no name with this value
        // exists and the name was appended to the locally saved list, and false otherwise. The
        // cancel() after trySend ends collection in the caller. awaitClose keeps the producer
        // suspended until the list callback runs, or until the collecting scope is cancelled.
        return callbackFlow {
            val bean = nickNameBean
            mViewModel.getDeviceNameList { configNetNameAll ->
                //看用户的输入是否就存在默认的设备名称
                val oldNick = configNetNameAll.find { it.value == bean.value }
                if (oldNick == null) {
                    val configNetNamesEntity = mViewModel.getLocalAddName()
                    configNetNamesEntity.nameList.add(bean)
                    // The whole list is rewritten as JSON under the current user id, so added
                    // names are kept per account.
                    ConfigNetKVUtils.instance.saveLocalAddDeviceName(
                        GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: "",
                        GsonUtils.entity2Json(configNetNamesEntity)
                    )
                    trySend(true)
                    cancel()
                } else {
                    trySend(false)
                    cancel()
                }
            }
            awaitClose { cancel() }
        }
    }


    override fun onPreViewCreate() {
        super.onPreViewCreate()
        RaltaraLogUtils.i(
            TAG,
            "onPreViewCreate, is iot dev:${IoTDeviceUtils.isIoTDevice(configNetEntity?.mDeviceId)}"
        )
    }

    override fun initLiveData(viewModel: ModifyDeviceNameVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
    }

    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        configNetEntity = intent.getSerializableExtra(KEY_CONFIG_NET_ENTITY) as ConfigNetEntity
        devUseTo = intent.getStringExtra(KEY_DEVICE_USE_TO)
        RaltaraLogUtils.i(
            TAG,
            "devUseTo:$devUseTo, configNetEntity:$configNetEntity"
        )
    }

    override fun getTitleView(): View {
        return binding.ctvTitle
    }


    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return ModifyDeviceNameVM::class.java as Class<T>
    }

    private fun initView() {
        binding.ctvTitle.setOnCommonTitleClickListener(object :
            GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(view: View?) {
                // The back arrow also routes through gotoNext, so every configType except 8 still
                // moves on to a success page. For type 8 no RESULT_OK is set, because configSuc is
                // false.
                gotoNext(false)
            }

            override fun onRightClick(view: View?) {
            }
        })
        // Seeds the list with devUseTo as a user entry. The list is refreshed and devUseTo
        // selected whether addUserInput reports it as new or as already present.
        if (devUseTo != null) {
            val bean = NicknameBean("", devUseTo ?: "", true)
            lifecycleScope.launch {
                addUserInput(bean).collect {
                    setDeviceNameData(devUseTo)
                }
            }
        } else {
            setDeviceNameData(devUseTo)
        }
        //判断是否为共享设备，使用devNick填充名称
        val sharedDeviceName = configNetEntity?.sharedDeviceName ?: ""
        setDefaultDevName(sharedDeviceName)

        // Outside this check, a missing plugin API counts as not the Prinodex app.
        val isActive =
            GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)?.isPrinodexApp
                ?: false
        // Inside the Prinodex app the 20-character limit counts raw characters; otherwise
        // VisibleLengthInputFilter applies the same limit of 20.
        binding.etName.filters = if (isActive) {
            arrayOf<InputFilter>(
                InputFilter.LengthFilter(DEV_NICKNAME_MAX_LENGTH)
            )
        } else {
            arrayOf<InputFilter>(
                VisibleLengthInputFilter(DEV_NICKNAME_MAX_LENGTH)
            )
        }
        // Keeps btAdd disabled and dimmed to 0.38 alpha while the field is empty. Any text, even
        // spaces, enables it, so the click handler trims and checks again.
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val input = s?.toString()
                binding.apply {
                    btAdd.isEnabled = !TextUtils.isEmpty(input)
                    btAdd.alpha = if (TextUtils.isEmpty(input)) {
                        0.38f
                    } else {
                        1f
                    }
                }
            }

        })
        binding.btAdd.setSingleClickListener {
            val nickName = binding.etName.text.toString().trim()
            if (TextUtils.isEmpty(nickName)) {
                GwToast.showShort(R_2.string.nickname_empty)
                return@setSingleClickListener
            }
            //有特殊字符弹出错误提示，没有去修改设备名
            if (SpecialCharactersUtil.containSpecialChar(nickName)) {
                GwToast.showShort(R_2.string.device_name_error)
                return@setSingleClickListener
            }
            // Blocks repeat taps while the request runs. Both rename callbacks make the button
            // clickable again, whatever the error code.
            it.isClickable = false
            showLoadDialog()

            configNetEntity?.run {
                if (IoTDeviceUtils.isIoTDevice(mDeviceId)) {
                    // The selected suggestion goes with the rename as the use-to value. Its value
                    // string is later stored as the useTo contact property.
                    val selectDeviceUseTo = binding.deviceName.selectNickName
                    mViewModel.modifyTDeviceName(
                        mDeviceId,
                        nickName,
                        selectDeviceUseTo
                    ) { errorCode ->
                        modifyDevNameResponse(nickName, selectDeviceUseTo.value, errorCode)
                        val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
                        // The NameChanged event is posted only outside the Prinodex app, and it is
                        // posted whatever the error code is.
                        if (!inPrinodexApp(pluginApi)) {
                            pluginApi?.notifyEvent(
                                GWIoTApiEvent.DeviceEvent.NameChanged(
                                    mDeviceId, nickName
                                )
                            )
                        }
                        it.isClickable = true
                    }
                } else {
                    // Non-IoT devices rename with the entity's permission, which in the share flow
                    // came from the share-code query.
                    mViewModel.modifyGDeviceName(
                        mDeviceId,
                        nickName,
                        permission
                    ) { errorCode ->
                        modifyDevNameResponse(nickName, "", errorCode)
                        it.isClickable = true
                    }
                }
                // Runs right after the rename request is sent, without waiting for its reply. Its
                // listener only logs the outcome of the model read.
                val isSupportSavePower = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.supportSavePower(mDeviceId) ?: false
                if (isSupportSavePower) {
                    GwCompoMediator.getInstance().getCompoApi(IDevIotReadApi::class.java)?.readDeviceInfo(
                        mDeviceId,
                        object : OnReadDeviceListener {
                            override fun getMessageSuccess() {
                                RaltaraLogUtils.d(TAG, "get device model info success")
                            }

                            override fun getMessageFailed(errorCode: Int, errorMsg: String) {
                                RaltaraLogUtils.e(
                                    TAG,
                                    "get device model info failed," +
                                            "errorCode:$errorCode,errorMsg:$errorMsg"
                                )
                            }
                        }
                    )
                }

            }
        }
        // The add item opens the input dialog; any other item copies its value into the name
        // field.
        binding.deviceName.setOnDeviceItemClickListener {
            if (it.isAddUI) {
                showEditDialog()
            } else {
                binding.etName.setText(it.value)
            }
        }
        // Asks the plugin for a product image for the product module, passing the local success
        // drawable as the fallback source. Nothing is loaded when the API is absent or no image
        // comes back.
        val productFolder = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        productFolder?.getProImgWithConfigSuccess(
            configNetEntity?.configNetData?.productModule.orEmpty(),
            ImageSource.Res(com.landalia.compo_impl_config_net.R_2.drawable.ic_config_net_success_dev)
        )?.let {
            binding.ivDev.load(it)
        }


    }

    //设置默认设备名称
    private fun setDefaultDevName(devNick: String?) {
        // A non-empty shared name wins. Otherwise the field takes the first name in the list, or
        // is set empty when the list is empty.
        if (devNick != null && devNick.isNotEmpty()) {
            binding.etName.setText(devNick)
        } else {
            mViewModel.getDeviceNameList {
                binding.etName.setText(it.firstOrNull()?.value ?: "")
            }
        }
    }

    /**
     * 根据配网类型初始化
     */
    private fun initViewByConfigType() {
        // Only types 4 and 8 change the setup. Every other type, and a null entity, goes to
        // initDeviceInfo, which does nothing for non-IoT ids.
        if (configNetEntity != null && 4 == configNetEntity?.configType) {
            //分享设备
            addGShareDevice()
        } else if (configNetEntity != null && 8 == configNetEntity?.configType) {
            // 无需初始化设备信息
        } else {
            initDeviceInfo()
        }
    }

    private fun initDeviceInfo() {
        // Both paths only set is4GDevice while it is false, so a true value is never cleared. A
        // cached read-only model is used at once and the method returns. Only without that cache
        // is the model read from the device, with 4G support checked after the read succeeds.
        if (IoTDeviceUtils.isIoTDevice(configNetEntity?.mDeviceId)) {
            if (configNetEntity != null) {
                val modelInfoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                val deviceInfo =
                    modelInfoApi?.getDevReadOnly(configNetEntity!!.mDeviceId)
                if (deviceInfo != null) {
                    val isSupport4G = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
                        ?.devSupportTraffic(configNetEntity!!.mDeviceId) ?: false
                    RaltaraLogUtils.i(TAG, "onPreViewCreate cache, isSupport4G:$isSupport4G")
                    if (configNetEntity != null && !configNetEntity!!.is4GDevice) {
                        configNetEntity!!.is4GDevice = isSupport4G
                    }
                    return
                }
            }
            if (configNetEntity != null) {
                //读取设备模型
                val iotApi = GwCompoMediator.getInstance().getCompoApi(IDevIotReadApi::class.java)
                iotApi?.readDeviceInfo(
                    configNetEntity!!.mDeviceId,
                    object : OnReadDeviceListener {
                        override fun getMessageSuccess() {
                            val isSupport4GNew = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
                                ?.devSupportTraffic(configNetEntity!!.mDeviceId) ?: false
                            RaltaraLogUtils.i(
                                TAG,
                                "onPreViewCreate getMessageSuccess, isSupport4G:$isSupport4GNew"
                            )
                            if (configNetEntity != null && !configNetEntity!!.is4GDevice) {
                                configNetEntity?.is4GDevice = isSupport4GNew
                            }
                        }

                        override fun getMessageFailed(errorCode: Int, errorMsg: String?) {
                            RaltaraLogUtils.e(
                                TAG,
                                "onPreViewCreate getMessageFailed, errorCode:$errorCode, errorMsg:$errorMsg"
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * 显示编辑框，在点击底部"+"时弹出
     */
    private fun showEditDialog() {
        // Closes any earlier dialog first, so repeated taps on the add item don't stack dialogs.
        dismissEditDialog()
        val builder: BaseCommonBuilder = CommonInputDialog.Builder(this)
            .hintTxt(getString(R_2.string.modify_nickname))
            .maxInputLength(12)
            .leftText(getString(R_2.string.cancel_txt)).title(
                getString(R_2.string.modify_nickname)
            ).width(
                DensityUtil.getScreenWidth(AppEnv.APP) - DensityUtil.dip2px(
                    AppEnv.APP, 56
                )
            ).rightText(getString(R_2.string.confirm))
        nickNameDialog = builder.build() as CommonInputDialog
        nickNameDialog?.run {
            setLeftClickListener { dismissEditDialog() }
            // A blank entry shows a toast and returns before dismissEditDialog, so the dialog
            // stays open for another try.
            setRightClickListener { inputText: String ->
                if (inputText.trim().isEmpty()) {
                    RaltaraLogUtils.i(TAG, "input is empty")
                    val error = this@ModifyDeviceNameActivity.getString(R_2.string.prinodex_text_input_is_blank)
                    GwToast.showLong(error)
                    return@setRightClickListener
                }

                val bean = NicknameBean("", inputText, true)

                // The list is refreshed and the new name selected only when addUserInput answers
                // true; a duplicate name changes nothing. The dialog closes right away, before
                // that answer comes.
                this@ModifyDeviceNameActivity.lifecycleScope.launch {
                    addUserInput(bean).collect {
                        if (it) {
                            setDeviceNameData(inputText)
                        }
                    }
                }
                dismissEditDialog()
            }

        }

        if (nickNameDialog != null && !nickNameDialog!!.isShowing) {
            nickNameDialog?.show()
        }
    }

    /**
     * 查询分享设备信息
     */
    private fun addGShareDevice() {
        // Needs gDevShareData; without it nothing is queried and no loader is shown.
        if (configNetEntity != null && configNetEntity!!.gDevShareData != null) {
            RaltaraLogUtils.i(TAG, "g p2p or system msg share device")
            showLoadDialog()
            mViewModel.queryGShareDevice(configNetEntity!!.gDevShareData.InviteCode) { code, data ->
                dismissLoadDialog()
                // Code 0 fills mDeviceId and permission from the reply, with permission 0 when the
                // reply has none. Each other listed code opens its own dialog or toast. Any
                // unlisted code shows an error built from that code and closes the page.
                when (code) {
                    "0" -> {
                        configNetEntity?.mDeviceId = data?.deviceID
                        configNetEntity?.permission = data?.permission?.strToInt() ?: 0
                    }

                    "10905008" -> {
                        showInvalidDialog()
                    }

                    "10905009" -> {
                        GwToast.showLong(R_2.string.already_master)
                        finish()
                    }

                    "10905014", "10905015" -> {
                        showReadyAddMoreDeviceDialog()
                    }

                    "10905017" -> {
                        showCancelledByMasterDialog()
                    }

                    else -> {
                        val error = ErrorCodeUtils.getErrorWithCode(R_2.string.wechat_share_fail, code)
                        GwToast.showLong(error)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * 分享链接已失效
     */
    private fun showInvalidDialog() {
        // Confirming closes both the dialog and the page.
        ConfirmWithTitleDialog.Builder(this).msg(
            getString(R_2.string.share_link_invalid)
        ).build().run {
            addConfirmListener(object : ConfirmWithTitleDialog.OnConfirmListener {
                override fun onConfirm() {
                    dismiss()
                    finish()
                }
            })
            show()
        }
    }

    /**
     * 被管理员取消分享了
     */
    private fun showCancelledByMasterDialog() {
        // Not cancelable. Close, ignore and receive each dismiss the dialog and finish the page in
        // the same way.
        ReceiveShareDialog(this).run {
            setTopIv(R_2.drawable.receive_cancel_share_icon)
            setTitleText(resources.getString(R_2.string.AA2061))
            setCancelable(false)
            setContent(resources.getString(R_2.string.unshared_tips))
            setReceiveText(resources.getString(R_2.string.i_get_it))
            setOnShareClickListener(object : ReceiveShareDialog.OnShareClickListener {
                override fun onClose() {
                    dismiss()
                    finish()
                }

                override fun onIgnore() {
                    dismiss()
                    finish()
                }

                override fun onReceive() {
                    dismiss()
                    finish()
                }
            })
            show()
        }
    }

    /**
     * 准备添加更多的设备的提示弹窗
     */
    private fun showReadyAddMoreDeviceDialog() {
        ConfirmWithTitleDialog.Builder(this).msg(
            getString(R_2.string.add_more_device)
        ).build().run {
            addConfirmListener(object :
                ConfirmWithTitleDialog.OnConfirmListener {
                override fun onConfirm() {
                    dismiss()
                    finish()
                }
            })
            show()
        }
    }

    /**
     * Checks run in order: a null entity just finishes, then type 8, then type 4, then IoT ids,
     * and only the rest reach gDevNext. For type 8, RESULT_OK is set only after a successful
     * rename.
     */
    private fun gotoNext(configSuc: Boolean, useTo: String = "") {
        RaltaraLogUtils.i(TAG, "gotoNext")
        val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        val entity = configNetEntity
        if (entity == null) {
            finish()
            return
        }
        //修改Wi-Fi
        if (8 == entity.configType) {
            if (configSuc) setResult(RESULT_OK)
            finish()
            return
        }
        //判断是否为分享设备
        if (4 == entity.configType) {
            gDevShareSuccess()
            return
        }
        if (IoTDeviceUtils.isIoTDevice(entity.mDeviceId)) {
            //配网完成
            vDevBindSuccess()
            return
        }
        //配网完成
        gDevNext(entity)
        finish()
    }

    /**
     * 合一设备配网成功跳转
     */
    private fun vDevBindSuccess() {
        // Gift data is copied into the entity before either success page starts.
        // VConfigSuccessActivity receives ivDev along with the entity, and this page finishes 1000
        // ms later instead of at once. Otherwise successType is forced to 0 and
        // ConfigSuccessActivity opens.
        val configNetEntity = configNetEntity ?: return
        finishMonitorPage()
        configNetEntity.devGiveInfo = giveInfo?.data
        if (canGoVDevSuccessPage(configNetEntity.isFirstBind)) {
            VConfigSuccessActivity.startConfigSuccessActivity(this, binding.ivDev, configNetEntity)
            binding.ivDev.postDelayed({ this.finish() }, 1000)
        } else {
            configNetEntity.successType = 0
            ConfigSuccessActivity.startConfigSuccessActivity(this, configNetEntity)
            this.finish()
        }

    }

    /**
     * Dual-mode devices depend on configType: 3 gives FOUR_G, anything else WIFI. Other devices
     * follow is4GDevice, which initDeviceInfo may have set to true.
     */
    private fun getDevLinkType(): DevLinkType {
        return if (configNetEntity?.is4GWifiDev == true) {
            if (configNetEntity?.configType == 3) {
                DevLinkType.FOUR_G
            } else {
                DevLinkType.WIFI
            }
        } else if (configNetEntity?.is4GDevice == true) {
            DevLinkType.FOUR_G
        } else {
            DevLinkType.WIFI
        }

    }

    /**
     * 关闭设备监视界面
     */
    private fun finishMonitorPage() {
        // Runs only when the plugin API exists and reports not being in the Prinodex app. It
        // finishes each open activity whose class name matches one of the two listed.
        val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        if (pluginApi?.isPrinodexApp == false) {
            val activities = ActivityLifecycleManager.getActivityList()
            for (activity in activities) {
                RaltaraLogUtils.i(TAG, "activity:" + activity.javaClass.name)
                if (activity.javaClass.name == "com.landalia.impl_monitor.ui.activity.MainMonitorPortraitActivity" || activity.javaClass.name == "com.landalia.device_setting.tdevice.IotVideoControlActivity") {
                    activity.finish()
                }
            }
        }
    }

    /**
     * For a 4G first bind, successType is 1 only when the card reply has cardType 1, a non-empty
     * ICCID and both 4G region flags. For example, giveFlowHours 24 sets successType 1 and copies
     * the ICCID and hours, while 0 hours gives 0. A 4G device that is not on first bind has
     * configType reset to 0 and keeps its successType.
     */
    private fun gDevNext(configNetEntity: ConfigNetEntity) {
        if (configNetEntity.is4GDevice) {
            if (configNetEntity.isFirstBind) {
                val data = cardInfo?.data
                if (data != null && 1 == data.cardType && !TextUtils.isEmpty(
                        data.iCCId
                    ) && configNetEntity.supportGive4GRegion && configNetEntity.support4GRegion
                ) {
                    val giveFlowHours = data.giveFlowHours
                    if (giveFlowHours > 0) {
                        configNetEntity.successType = 1
                        configNetEntity.cardICCID = data.iCCId
                        configNetEntity.giveFlowHours = giveFlowHours
                    } else {
                        configNetEntity.successType = 0
                    }
                } else {
                    configNetEntity.successType = 0
                }
            } else {
                configNetEntity.configType = 0
            }
        } else {
            // Without 4G, no VAS region gives 0. Inside the region, an IoT or VAS-capable device
            // gets 1 on a first bind in a gift region and 2 otherwise; any other device gets 0.
            configNetEntity.successType =
                if (configNetEntity.supportVasRegion) {
                    if ((IoTDeviceUtils.isIoTDevice(
                            configNetEntity.mDeviceId
                        ) || configNetEntity.gDeviceSupportVas) && configNetEntity.isFirstBind && configNetEntity.supportGiveVasRegion
                    ) {
                        1
                    } else if (IoTDeviceUtils.isIoTDevice(configNetEntity.mDeviceId) || configNetEntity.gDeviceSupportVas) {
                        2
                    } else {
                        0
                    }
                } else {
                    0
                }
        }
        ConfigSuccessActivity.startConfigSuccessActivity(this, configNetEntity)
    }

    private fun gDevShareSuccess() {
        // Share completions use successType 0.
        configNetEntity?.successType = 0
        configNetEntity?.let { ConfigSuccessActivity.startConfigSuccessActivity(this, it) }
        finish()
    }

    /**
     * A VIDEO_EVENT or IMAGE_EVENT gift depends on supportVasRegion alone. A traffic gift needs
     * support4GRegion and a first bind. Any other giveType, or a missing gift reply, returns
     * false.
     */
    private fun canGoVDevSuccessPage(isFirstBind: Boolean): Boolean {
        val giveType = giveInfo?.data?.giveType
        return if (giveType == DevGiveType.VIDEO_EVENT.type || giveType == DevGiveType.IMAGE_EVENT.type) {
            configNetEntity?.supportVasRegion ?: false
        } else if (giveType == DevGiveType.UNLIMITED_TRAFFIC.type || giveType == DevGiveType.LIMITED_TRAFFIC.type) {
            configNetEntity?.support4GRegion == true && isFirstBind
        } else {
            false
        }
    }

    private fun dismissEditDialog() {
        nickNameDialog?.dismiss()
        nickNameDialog = null
    }

    override fun onDestroy() {
        super.onDestroy()
        RaltaraLogUtils.i(TAG, "onDestroy")
        // Closes the input dialog too, so it does not outlive the page.
        dismissEditDialog()
    }

    override fun showLoadDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show()
    }

    override fun dismissLoadDialog() {
        if (loadingDialog != null) loadingDialog?.dismiss()
    }

    /**
     * For example, with names A, B, C and input B, index 1 is selected and B goes into the field.
     * Input Z gets -1 from indexOfFirst, so index 0 is selected while Z still goes into the field.
     * A null or empty input selects 0 and leaves the field as it is.
     */
    fun setDeviceNameData(inputDevUseTo: String? = null) {
        mViewModel.getDeviceNameList {
            binding.deviceName.updateDeviceNames(it)
            if (inputDevUseTo.isNullOrEmpty()) {
                binding.deviceName.setSelectItem(0)
            } else {
                val index = it.indexOfFirst { config -> config.value == inputDevUseTo }
                val indexList = if (index in 0..<it.size) {
                    index
                } else {
                    0
                }
                binding.deviceName.setSelectItem(indexList)
                binding.etName.setText(inputDevUseTo)
            }
        }
    }

    /**
     * 修改设备名称返回后操作，修改成功跳转到下一界面，失败仍然停留在修改界面
     */
    private fun modifyDevNameResponse(
        deviceName: String,
        useTo: String,
        errorInfo: String
    ) {
        // Runs for every reply: the loader closes and a device config refresh is requested whether
        // the rename succeeded or not. The gDevice flag is true only for configType 4.
        dismissLoadDialog()
        configNetEntity?.run {
            val gDevice = 4 == configNetEntity?.configType
            GwCompoMediator.getInstance().getCompoApi(
                IDevListApi::class.java
            )?.deviceConfigRefresh(mDeviceId, gDevice)
            if ("0" == errorInfo) {
                configNetEntity?.deviceName = deviceName
                if (configNetEntity?.configType == 8) {
                    GwToast.showLong(R_2.string.set_wifi_success)
                }
                //更新设备列表名称
                GwCompoMediator.getInstance().getCompoApi(
                    IDevListApi::class.java
                )?.updateDeviceName(mDeviceId, deviceName)
                val pluginProvider = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
                // Here a missing plugin API counts as the Prinodex app, the opposite of the
                // default used in initView.
                val isPrinodexApp = pluginProvider?.isPrinodexApp ?: true
                // In the Prinodex app, gotoNext waits for the useTo refresh callback. Outside it,
                // the refresh is fired without a callback and gotoNext runs at once.
                if (isPrinodexApp) {
                    GwCompoMediator.getInstance().getCompoApi(
                        IDevListApi::class.java
                    )?.refreshContactProperty(mDeviceId, "useTo", useTo) {
                        gotoNext(true, useTo)
                    }
                } else {
                    GwCompoMediator.getInstance().getCompoApi(
                        IDevListApi::class.java
                    )?.refreshContactProperty(
                        mDeviceId,
                        "useTo",
                        useTo,
                        null
                    )
                    gotoNext(true, useTo)
                }
                // gotoNext may already have finished the page, but this method carries on. Every
                // registered name-change listener still gets the device id, new name and use-to.
                GwCompoMediator.getInstance().getCompoApi(
                    ConfigDeviceApi::class.java
                )?.getOnDevNameChangeListener()?.forEach {
                    it.onDevNameChange(mDeviceId, deviceName, useTo)
                }
            } else {
                // On failure the page stays open, and the caller makes the add button clickable
                // again.
                GwToast.showLong(R_2.string.set_wifi_pwd_fail)
            }
        }
    }

    companion object {
        private const val TAG = "ModifyDeviceNameActivity"
        private const val KEY_CONFIG_NET_ENTITY = "configNetEntity"
        private const val KEY_DEVICE_USE_TO = "devUseTo"

        /**
         * Used by both input filters set in initView.
         */
        private const val DEV_NICKNAME_MAX_LENGTH = 20

        @JvmStatic
        fun startActivity(
            context: Context,
            configNetEntity: ConfigNetEntity,
            currentUseTo: String? = null
        ) {
            val intent = Intent(context, ModifyDeviceNameActivity::class.java)
            intent.putExtra(KEY_CONFIG_NET_ENTITY, configNetEntity)
            intent.putExtra(KEY_DEVICE_USE_TO, currentUseTo)
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
