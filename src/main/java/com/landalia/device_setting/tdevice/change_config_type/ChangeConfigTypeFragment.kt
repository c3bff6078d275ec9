/*
 * Lets the user switch one device between 4G and WiFi connectivity and starts the matching change
 * flow. onParseParams reads the device id, initData asks the view model for the current link type,
 * and the view model's LiveData then drives the selected option, the confirm button, the service
 * texts and the notice row. On confirm, the device's online state picks the path: 4G goes straight
 * to the config API, while WiFi first fetches a charge type. Online, WiFi then asks the device to
 * check its WiFi module, and the reply comes back through onReceiveChange into
 * isCheckWifiModuleSuccessLD. The passthrough and model-info listeners are added in onViewCreated
 * and removed in onDestroyView, so device callbacks only arrive while the view exists.
 */
package com.landalia.device_setting.tdevice.change_config_type

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.api_backstage_task.listener.OnPassthroughMsgListener
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.local.LanguageUtils
import com.landalia.compo_config_net.api.api.ConfigDeviceApi
import com.landalia.compo_dev_setting.api.DevModelInfoType
import com.landalia.compo_dev_setting.api.IDevModelInfoChangeApi
import com.landalia.compo_dev_setting.api.OnDevModelInfoChangedListener
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.contact.DevLinkType
import com.landalia.device_setting.entity.LinkCardType
import com.landalia.device_setting.entity.LinkInfo
import com.landalia.device_setting.entity.ShowTypeBit
import com.landalia.lib_base_architecture.trash.base.IotBaseActivity
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.bit.BitUtils
import com.landalia.loading.LoadingDialog
import com.landalia.res_shared.R as SharedR
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.FragmentChangeConfigTypeBinding
import toast.ToastUtils

class ChangeConfigTypeFragment : ABaseMVVMDBFragment<FragmentChangeConfigTypeBinding, ChangeConfigTypeVM>(),
    OnPassthroughMsgListener, OnDevModelInfoChangedListener {

    companion object {
        const val TAG = "ChangeConfigTypeFragment"
        private const val GB_1 = 1024

        private const val ARG_DEVICE_ID = "deviceId"

        @JvmStatic
        fun newInstance(deviceId: String, onChange: ((currentLinkType: Int) -> Unit)?): ChangeConfigTypeFragment {
            val args = Bundle().apply {
                putString(ARG_DEVICE_ID, deviceId)
            }

            val fragment = ChangeConfigTypeFragment()
            fragment.arguments = args
            fragment.mOnChange = onChange

            return fragment
        }
    }

    private var mLoadingDialog: LoadingDialog? = null
    private var mOnChange: ((Int) -> Unit)? = null
    /**
     * Filled in onParseParams; every device callback below is dropped unless its id equals this
     * value.
     */
    private var mDeviceId = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_change_config_type
    }


    override fun initData() {
        super.initData()

        mFgViewModel.initLinkType(mDeviceId)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.configType4g.onViewSelectedListener = {
            mFgViewModel.selectLinkType(DevLinkType.FOUR_G.type)
        }

        mViewBinding.configTypeWifi.onViewSelectedListener = {
            mFgViewModel.selectLinkType(DevLinkType.WIFI.type)
        }

        mViewBinding.titleConfigType.setOnCommonTitleClickListener(object :
            GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(view: View) {
                // Back pops the host activity's fragment back stack rather than finishing the
                // activity.
                activity?.supportFragmentManager?.popBackStack()
            }

            override fun onRightClick(view: View) {
            }
        })

        mViewBinding.tvConfirmChange.setOnClickListener {
            RaltaraLogUtils.i(
                TAG,
                "onClick: " + "mDeviceId=${mDeviceId}, selectConnectTypeLD=${mFgViewModel.selectConnectTypeLD.value}"
            )
            // Counts as online only when the device list reports onLineState 1, so a missing API
            // or an unknown device takes the offline branch.
            val isOnline = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                ?.obtainDevInfoWithDevId(mDeviceId)?.onLineState == 1
            if (isOnline) {
                // 切换的是 4G 联网时，直接跳转。
                if (mFgViewModel.selectConnectTypeLD.value == DevLinkType.FOUR_G.type) {
                    GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi::class.java)
                        ?.onlineChangeConfigWifiType(
                            mDeviceId, null, false
                        )
                } else if (mFgViewModel.selectConnectTypeLD.value != null) {
                    // Uses a 30 s timeout instead of the default 10 s because the online WiFi path
                    // waits for the device's module reply, and that observer dismisses the dialog.
                    showLoading(30 * 1000)
                    // Maps the selected int back to a DevLinkType; a value that matches no entry
                    // gives null and nothing further happens.
                    val type = DevLinkType.entries.firstOrNull {
                        it.type == (mFgViewModel.selectConnectTypeLD.value ?: 0)
                    }
                    if (type != null) {
                        mFgViewModel.getDevChargeType(mDeviceId, type) {
                            if (type == DevLinkType.WIFI) {
                                // 切换的是 WiFi 联网时，在线模式需要校验WiFi模块的状态。
                                mFgViewModel.isCheckWifiModuleSuccessLD.value = null
                                // The null set just above is skipped by the observer, so only the
                                // answer to this check can revert the selection or close the
                                // loading dialog.
                                mFgViewModel.checkWifiModuleStatus(mDeviceId)
                            }
                        }
                    }
                }
            } else {
                // 切换的是 4G 联网时，直接跳转。
                if (mFgViewModel.selectConnectTypeLD.value == DevLinkType.FOUR_G.type) {
                    GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi::class.java)
                        ?.offlineChangeConfig4GWifiType(
                            mDeviceId, null, false
                        )
                } else if (mFgViewModel.selectConnectTypeLD.value != null) {
                    showLoading()
                    val type = DevLinkType.entries.firstOrNull {
                        it.type == (mFgViewModel.selectConnectTypeLD.value ?: 0)
                    }
                    if (type != null) {
                        // Offline, no device check is possible, so the charge type goes straight
                        // to the device-ready screen once it arrives.
                        mFgViewModel.getDevChargeType(mDeviceId, type) { chargeType ->
                            dismissLoadDialog()
                            GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi::class.java)
                                ?.wifi4GDevStartDevReadyActivity(
                                    mDeviceId, type, chargeType
                                )
                        }
                    }
                }
            }
        }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // Unchecked cast; the base class uses the returned class to create mFgViewModel.
        return ChangeConfigTypeVM::class.java as Class<T>
    }

    override fun initLiveData(viewModel: ChangeConfigTypeVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)

        viewModel.enableChangeBtnLD.observe(this) {
            mViewBinding.tvConfirmChange.isEnabled = it
            // A disabled confirm button is dimmed to half opacity.
            mViewBinding.tvConfirmChange.alpha = if (it) 1f else 0.5f
        }
        viewModel.selectConnectTypeLD.observe(this) {
            mViewBinding.configType4g.isSelected = it == DevLinkType.FOUR_G.type
            // Any value other than 4G, null included, marks the WiFi option as selected.
            mViewBinding.configTypeWifi.isSelected = it != DevLinkType.FOUR_G.type
            needShowNotice(it)
        }

        viewModel.linkInfoLD.observe(this) {
            if (it != null) {
                // A service section is shown only when its bit in showType is 0, with 4G and cloud
                // service each using its own bit.
                mViewBinding.configType4g.setServiceVisible(
                    BitUtils.getBitValue(
                        it.showType, ShowTypeBit.FOUR_G.bit
                    ) == 0
                )
                mViewBinding.configTypeWifi.setServiceVisible(
                    BitUtils.getBitValue(
                        it.showType, ShowTypeBit.CLOUD_SERVICE.bit
                    ) == 0
                )
                mViewBinding.configType4g.setServiceTime(
                    get4GServiceContent(it)
                )
                // Cloud text is the remaining label, then cloudRemainNum, then the unit string,
                // with no spacing logic, unlike the 4G text.
                mViewBinding.configTypeWifi.setServiceTime(
                    "${getString(SharedR.string.remaining)}${it.cloudRemainNum}${getString(SharedR.string.AA2578)}"
                )
            }
            // Runs even when linkInfo is null, because the notice depends on both the selection
            // and the card balance.
            needShowNotice(mFgViewModel.selectConnectTypeLD.value)
        }

        viewModel.isCheckWifiModuleSuccessLD.observe(this) {
            if (it != null) {
                // On false the selection falls back to currentConnectType; on true the selection
                // stays and only the loading dialog closes.
                if (it == false) {
                    // 设备响应结果为 false 时，弹出提示，并恢复变更的联网方式为之前的。
                    ToastUtils.show(
                        AppEnv.APP, AppEnv.APP.getString(SharedR.string.prinodex_config_type_fail)
                    )

                    val linkType = mFgViewModel.currentConnectType
                    RaltaraLogUtils.i(TAG, "isCheckWifiModuleSuccessLD: $it")
                    if (linkType != null) {
                        mFgViewModel.selectLinkType(linkType)
                    }
                }
                dismissLoadDialog()
            }
        }
    }

    /**
     * 设置流量卡描述.
     */
    private fun get4GServiceContent(linkInfo: LinkInfo): String {
        // Non-Chinese locales get spaces around the number so it is set apart from the label and
        // the unit.
        val isShowSpace = !LanguageUtils.isZh(activity)
        // Limited-traffic cards show remaining data and every other card type shows remaining time
        // with the AA2578 unit.
        return if (linkInfo.cardType == LinkCardType.LIMITED_TRAFFIC.type) {
            //展示剩余流量
            if (linkInfo.cardRemainNum >= GB_1) {
                // cardRemainNum is taken as MB: 1536 gives "1.50" GB, while 512 stays below GB_1
                // and shows as "512" MB.
                var amount = "%.2f".format(linkInfo.cardRemainNum / GB_1.toFloat())
                // 非中文后面加空格
                amount = if (isShowSpace) {
                    " $amount "
                } else amount

                val remain = getRemainingContent(amount, "GB")
                remain
            } else {
                //按MB显示
                var amount = linkInfo.cardRemainNum.toString()
                amount = if (isShowSpace) {
                    " $amount "
                } else amount
                val remain = getRemainingContent(amount, "MB")
                remain
            }
        } else {
            //展示剩余时间
            var time = linkInfo.cardRemainNum.toString()
            time = if (isShowSpace) {
                " $time "
            } else time
            val remain = getRemainingContent(time, getString(SharedR.string.AA2578))
            remain
        }
    }

    /**
     * 剩余时间的描述
     */
    private fun getRemainingContent(remainText: String, unit: String): String {
        // Plain concatenation, so any spacing must already be in remainText.
        return "${getString(SharedR.string.remaining)}${remainText}${unit}"
    }

    /**
     * Called from both the selection and the linkInfo observers so the notice follows whichever
     * changes last.
     */
    private fun needShowNotice(selectType: Int?) {
        // 如果是 4G 联网方式，则直接不显示。
        val devCardStateInfo = DeviceInfoUtils.getInstance().getProReadOnly(mDeviceId)
        val connectType = devCardStateInfo.connectInfo?.connectValue?.connectType
        // With no link info yet, the balance counts as 0 and the notice stays hidden.
        var remainData = mFgViewModel.linkInfoLD.value?.cardRemainNum ?: 0
        // 仅当设备连接类型为 3、选择 WiFi 且流量卡有剩余时显示。
        mViewBinding.ll5gIssue.visibility = if (connectType == 3 &&
            selectType == DevLinkType.WIFI.type && remainData > 0
        ) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are added here and removed in onDestroyView, so callbacks stop when the view
        // is torn down.
        GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)?.let {
            it.addPassthroughMsgListener(this)
        }

        GwCompoMediator.getInstance().getCompoApi(IDevModelInfoChangeApi::class.java)?.let {
            it.addDevModelInfoChangedListener(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Closes any open loading dialog so it does not outlive the view.
        dismissLoadDialog()

        GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)?.let {
            it.removePassthroughMsgListener(this)
        }
        GwCompoMediator.getInstance().getCompoApi(IDevModelInfoChangeApi::class.java)?.let {
            it.removeDevModelInfoChangedListener(this)
        }
    }

    override fun onParseParams(arguments: Bundle?) {
        super.onParseParams(arguments)
        mDeviceId = arguments?.getString(ARG_DEVICE_ID) ?: ""

        // Bound to this fragment's lifecycle. A true event reloads the link type from scratch and
        // false only refreshes it.
        LiveEventBus.get<Boolean>("key_change_config_type").observe(this) {
            if (it) {
                mFgViewModel.initLinkType(mDeviceId)
            } else {
                mFgViewModel.updateLinkType(mDeviceId)
            }
        }
    }

    override fun onReceiveChange(bytes: ByteArray, deviceId: String) {
        RaltaraLogUtils.i(TAG, "onReceiveChange: deviceId=${deviceId}, bytes=${bytes.contentToString()}")
        // The listener is shared across devices, so messages for other ids are ignored.
        if (deviceId != mDeviceId) {
            return
        }
        // The payload is decoded as UTF-8 text and passed to the view model's WiFi module status
        // handler.
        val msg = String(bytes, Charsets.UTF_8)
        mFgViewModel.onWifiModuleStatusReceived(msg)
    }

    override fun onDevModelInfoChanged(deviceId: String, modelType: DevModelInfoType) {
        if (deviceId != mDeviceId) {
            RaltaraLogUtils.e(TAG, "onDevModelInfoChanged: deviceId=${deviceId}")
            return
        }

        when (modelType) {
            // Only full-info or read-only property changes can alter the link data, so other model
            // types are ignored.
            DevModelInfoType.ALL_INFO, DevModelInfoType.PRO_READONLY -> {
                mFgViewModel.updateLinkType(mDeviceId)
            }

            else -> {

            }
        }
    }

    private fun startFragmentAndAddStack(fragment: Fragment) {
        activity?.let { activity ->
            if (activity is IotBaseActivity<*>) {
                activity.startFragmentAndAddStack(fragment, R.id.fragment_layout)
            } else {
                val fragmentTransaction = activity.supportFragmentManager
                    .beginTransaction()
                fragmentTransaction.add(R.id.fragment_layout, fragment)
                    .addToBackStack(null).show(fragment).commitAllowingStateLoss()
            }
        }
    }

    /**
     * The dialog is created once and reused, and the timeout closes it through the same dismiss
     * path if no result arrives.
     */
    private fun showLoading(timeOut: Long = 10 * 1000) {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(activity)
        }
        mLoadingDialog?.let {
            it.visibleLoadTxt(false)
            it.showWithTimeout(timeOut) { dismissLoadDialog() }
        }
    }

    private fun dismissLoadDialog(){
        // Does nothing when no dialog was ever created.
        mLoadingDialog?.dismiss()

    }
}
