/*
 * Shows the 4G network operators a device's SIM supports and lets the user switch to one of them.
 * The operator bean comes either from the fragment arguments or from a query built from the
 * device's SIM and version info, and it fills OperatorAdapter. A row tap sets the selected row and
 * isSelect, which controls whether leaving asks for confirmation. The title's right icon sends the
 * chosen operator by server request or by device call, depending on its changeWay. On success, the
 * updated bean is posted as a fragment result before the fragment closes.
 */
package com.landalia.device_setting.tdevice.network

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.common.CommonDialog
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_dev_setting.api.IDevIotPenetrateApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_dev_setting.api.INordaRelApi
import com.landalia.compo_impl_confignet.entity.FourGOperatorEntity
import com.landalia.compo_impl_confignet.entity.FourGOperatorEntity.FourGOperatorBean
import com.landalia.compo_impl_confignet.entity.OperatorChangeWay
import com.landalia.lib_base_architecture.view.ABaseMVCDBFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.loading.LoadingDialog
import com.landalia.t_saas.message.OnPenetrateListener
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.FragmentNetworkOperatorBinding
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder

class FourGNetworkOperatorFragment :
    ABaseMVCDBFragment<FragmentNetworkOperatorBinding>() {
    companion object {
        const val TAG = "FourGNetworkOperatorFragment"
        /**
         * OPERATOR_LIST is the argument key for the whole FourGOperatorBean, not just its list;
         * FOURG_OPERATOR_BEAN and FOURG_NETWORK_REQUESTKEY label the result posted back on
         * success.
         */
        private const val OPERATOR_LIST = "operator_list"
        private const val DEVICE_ID = "device_id"
        private const val FOURG_OPERATOR_BEAN = "fourg_operator_bean"
        private const val FOURG_NETWORK_REQUESTKEY = "four_g_network_request"
        /**
         * The bean may be null; initData then queries the operators from the SIM info instead.
         */
        fun newInstance(
            deviceId: String,
            fourGOperatorBean: FourGOperatorBean?
        ): FourGNetworkOperatorFragment {
            val args = Bundle()
            args.putSerializable(OPERATOR_LIST, fourGOperatorBean)
            args.putString(DEVICE_ID, deviceId)
            val fragment = FourGNetworkOperatorFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var deviceId: String? = null
    private var adapter: OperatorAdapter? = null
    private var fourGOperatorBean: FourGOperatorBean? = null
    /**
     * Starts empty, so the list renders blank until the arguments or the query supply supportList.
     */
    private var operatorList: List<FourGOperatorBean.Network> = ArrayList()
    /**
     * True when the chosen operator's mccMnc differs from the current one; leaving then asks
     * before discarding the choice.
     */
    private var isSelect = false
    private var notSaveDialog: CommonDialog? = null
    private var loadingDialog: LoadingDialog? = null


    override fun initView() {
        // The adapter is built here, so initListener must run after this, or its adapter?. call
        // attaches no item listener.
        adapter = OperatorAdapter(deviceId)
        // Marks the device's current network by name so its row shows as checked before any tap.
        fourGOperatorBean?.currNetwork?.network?.let {
           adapter?.setCurrentNetModel(it)
        }
        adapter!!.replaceData(operatorList)
        mViewBinding.apply {
            rvOperator.layoutManager = LinearLayoutManager(activity)
            rvOperator.adapter = adapter
            titleTimeProtect.selectRightIv(false)
        }
    }

    override fun initData() {
        // The operator list is fetched only when no bean came in the arguments.
        if (fourGOperatorBean == null) {
            deviceId?.let {
                val simCardInfo = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getDevReadOnly(it)?.simCardInfo?.info
                val devInfo =
                    GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.obtainDevInfoWithDevId(it)
                var appVersion = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getDevVersion(it)
                // The MCU version comes from the model info first and falls back to the
                // device-list entry.
                val mcuVersion = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getDevMcuVersion(it) ?:
                devInfo?.getDevMcuVersion()
                // The query needs both the ICCID and the MCC/MNC of the SIM; without them no
                // request is made and the list stays empty.
                if (simCardInfo?.iccId != null && simCardInfo.mccMnc != null) {
                    GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr?.httpService?.query4GNetWorkOperator(
                            it, simCardInfo.iccId,
                            simCardInfo.mccMnc, appVersion, mcuVersion,
                            object : SubscriberListener {
                                override fun onStart() {

                                }

                                override fun onSuccess(jsonObject: JsonObject) {
                                    // The response is parsed as FourGOperatorEntity; a null parse
                                    // or null data leaves the screen unchanged, and otherwise the
                                    // bean, list and checked row are all replaced.
                                    GsonUtils.jsonToEntity(
                                        jsonObject.toString(),
                                        FourGOperatorEntity::class.java
                                    )?.data?.run {
                                        fourGOperatorBean = this
                                        operatorList = this.supportList
                                        fourGOperatorBean?.currNetwork?.network?.let {
                                            adapter?.setCurrentNetModel(it)
                                        }
                                        adapter?.replaceData(operatorList)
                                    }
                                }

                                override fun onFail(throwable: Throwable) {

                                }
                            })
                }

            }
        }
    }

    override fun initListener() {
        adapter?.itemClickListener = object :
            OperatorAdapter.OnItemClickListener2 {
            override fun onItemClick(position: Int) {
                // Re-tapping the device's current operator clears isSelect. For example, if the
                // current mccMnc is "46000" and the tapped row has "46000", TextUtils.equals gives
                // true and isSelect becomes false, so back leaves without asking. The right icon
                // is enabled either way.
                isSelect = !TextUtils.equals(
                    adapter!!.selectedOperator?.mccMnc,
                    fourGOperatorBean?.currNetwork?.mccMnc
                )
                mViewBinding.titleTimeProtect.selectRightIv(true)
            }
        }

        mViewBinding.titleTimeProtect.setOnCommonTitleClickListener(object :
            GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(view: View) {
                if (!isSelect) {
                    destroyFragment()
                } else {
                    showSaveDialog()
                }
            }

            // If nothing has been tapped, selectedOperator is null and the right icon does
            // nothing.
            override fun onRightClick(view: View) {
                adapter?.let { ada ->
                    ada.selectedOperator?.let { op ->
                        deviceId?.let { id  ->
                            set4GModelNetWorkOperator(id,op)
                        }
                    }
                }
            }
        })

        // While a selection is unsaved the callback stays on, so each back press asks again (also
        // after the question is cancelled); otherwise it disables itself first, so any later back
        // press is no longer intercepted here and goes to the dispatcher's other handlers.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                isEnabled = isSelect
                if (isSelect) {
                    showSaveDialog()
                } else {
                    destroyFragment()
                }
            }
        }
        // The callback is tied to this fragment's lifecycle, so it is removed when the fragment is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, callback)
    }

    /**
     * Copies the chosen network's five fields into currNetwork, so the posted bean shows the new
     * operator. If currNetwork is null, the bean is posted unchanged.
     */
    private fun backFragmentInfo(_operator: FourGOperatorBean.Network) {
        fourGOperatorBean?.currNetwork?.mccMnc = _operator.mccMnc
        fourGOperatorBean?.currNetwork?.network = _operator.network
        fourGOperatorBean?.currNetwork?.iso = _operator.iso
        fourGOperatorBean?.currNetwork?.status = _operator.status
        fourGOperatorBean?.currNetwork?.factoryId = _operator.factoryId
        val result = Bundle()
        result.putSerializable(FOURG_OPERATOR_BEAN, fourGOperatorBean)
        // The result is set on the activity's fragment manager, so only listeners registered there
        // under FOURG_NETWORK_REQUESTKEY receive it.
        activity?.supportFragmentManager?.setFragmentResult(FOURG_NETWORK_REQUESTKEY, result)
    }

    private fun destroyFragment() {
        // A missing activity counts as an empty back stack, and finish is then called on null,
        // which does nothing.
        val backStackEntryCount = activity?.supportFragmentManager?.backStackEntryCount ?: 0
        if (backStackEntryCount > 0) {
            activity?.supportFragmentManager?.popBackStack()
        } else {
            activity?.finish()
        }
    }

    private fun showSaveDialog() {
        // The dialog is rebuilt only when one is not already showing, so repeated back presses do
        // not stack dialogs.
        if (notSaveDialog?.isShowing != true) {
            notSaveDialog = CommonDialog.Builder(activity)
                .isNoTitle(true)
                .msg(getString(com.landalia.res_shared.R.string.AA2624))
                .rightBtn(getString(com.landalia.res_shared.R.string.confirm))
                .leftBtn(getString(com.landalia.res_shared.R.string.cancel_txt))
                .build()

            notSaveDialog?.setLeftBtnColor(resources.getColor(com.landalia.res_shared.R.color.black_40))

            notSaveDialog?.show()
        }
        // The listener is set again on every call, on whichever dialog is current. Cancel keeps
        // the choice pending, and confirm closes without saving.
        notSaveDialog?.setCommonDialogClickListener(object : CommonDialog.OnCommonDialogClickListener {
            override fun onLeftBtnClick() {
                isSelect = true
                notSaveDialog?.dismiss()
            }

            override fun onRightBtnClick() {
                destroyFragment()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog?.dismiss()
        dismissLoadingDialog()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_network_operator
    }

    /**
     * Fills fourGOperatorBean and operatorList from the arguments before the view is built; an
     * argument that is not a FourGOperatorBean is ignored.
     */
    override fun onParseParams(arguments: Bundle?) {
        super.onParseParams(arguments)
        arguments?.getSerializable(OPERATOR_LIST)?.run {
            if (this is FourGOperatorBean) {
                fourGOperatorBean = this
                operatorList = this.supportList
            }
        }
        deviceId = arguments?.getString(DEVICE_ID)
    }

    /**
     * Only a changeWay equal to the Server value goes through the server. Any other value,
     * including device change or an unsupported value, goes to the device. Both paths show the
     * loading dialog first.
     */
    fun set4GModelNetWorkOperator(deviceId: String, fourGOperatorBean: FourGOperatorBean.Network) {
        RaltaraLogUtils.i(TAG, "set4GModelNetWorkOperator:$fourGOperatorBean")
        when (fourGOperatorBean.changeWay){
            OperatorChangeWay.Server.changeWay -> {
                showLoadingDialog()
                switchNetworkByServer(deviceId, fourGOperatorBean)
            }
            else -> {
                showLoadingDialog()
                switchNetWorkByDevice(deviceId,fourGOperatorBean)
                RaltaraLogUtils.i(TAG, "changeWay is deviceChange or not support:${fourGOperatorBean.changeWay}")
            }
        }

    }

    /**
     * 通过服务器接口修改运营商
     */
    private fun switchNetworkByServer(
        deviceId: String,
        network: FourGOperatorBean.Network
    ) {
        // The ICCID is read again from the current model info rather than from the bean. The
        // request is still sent when no SIM info is present.
        val devModelInfoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
        val simCardInfo = devModelInfoApi?.getDevReadOnly(deviceId)?.simCardInfo?.info
        val iccId = simCardInfo?.iccId ?: ""
        GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr?.httpService?.subscriptionPackage(
            deviceId,
            iccId,
            network.mccMnc,
            (GwTimeUtils.getTzSec() / 1000).toString(),
            SubscriptionListener(
                deviceId,
                this,
                network
            )
        )
    }

    /**
     * 通过设备修改运营商
     */
    private fun switchNetWorkByDevice(
        deviceId: String,
        network: FourGOperatorBean.Network
    ) {
        GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi::class.java)?.setModelMccMnc(
            deviceId,
            network.mccMnc,
            object : OnPenetrateListener<String> {
                override fun onPenetrateSuccess(t: String) {
                    // The device call's callbacks are moved onto the UI thread with runOnUiThread,
                    // because they show toasts and dialogs and change fragment results.
                    activity?.runOnUiThread { showSuccess(t,deviceId, this@FourGNetworkOperatorFragment,network) }
                }

                override fun onPenetrateError(errorCode: Int) {
                    activity?.runOnUiThread { showError(errorCode,this@FourGNetworkOperatorFragment) }
                }

                private fun showSuccess(
                    data: String,
                    deviceId: String,
                    fourGNetworkOperatorFragment: FourGNetworkOperatorFragment,
                    network: FourGOperatorBean.Network
                ) {
                    RaltaraLogUtils.i(TAG, "get4GNetWorkOperator Success (data = $data)")
                    // The change time is saved on the same INordaRelApi whose canChange4GOperator
                    // decides whether a row tap is accepted.
                    GwCompoMediator.getInstance().getCompoApi(INordaRelApi::class.java)?.save4GOperatorChangeTime(
                        deviceId,System.currentTimeMillis()
                    )
                    GwToast.showShort(com.landalia.res_shared.R.string.AA991)
                    fourGNetworkOperatorFragment.dismissLoadingDialog()
                    // The result is posted before the fragment is popped or the activity is
                    // finished.
                    fourGNetworkOperatorFragment.backFragmentInfo(network)
                    fourGNetworkOperatorFragment.destroyFragment()
                }

                private fun showError(
                    errorCode: Int,
                    fourGNetworkOperatorFragment: FourGNetworkOperatorFragment,
                ) {
                    RaltaraLogUtils.e(TAG, "get4GNetWorkOperator(errorCode = $errorCode)")
                    GwToast.showShort(com.landalia.res_shared.R.string.AA992)
                    // On error the fragment stays open with the choice still pending, so the user
                    // can try again or leave.
                    fourGNetworkOperatorFragment.dismissLoadingDialog()
                }

            }
        )
    }

    /**
     * Handles the server reply. It keeps a reference to the fragment and follows the same success
     * and failure steps as the device path.
     */
    internal class SubscriptionListener(
        private val deviceId: String,
        private val fragment: FourGNetworkOperatorFragment,
        private val network: FourGOperatorBean.Network
    ) : SubscriberListener {
        override fun onStart() {

        }

        /**
         * Steps on success: record the change time, show a toast, hide the loading dialog, post
         * the updated bean, then close.
         */
        override fun onSuccess(result: JsonObject) {
            RaltaraLogUtils.i(TAG, "get4GNetWorkOperator Success (data = $result)")
            GwCompoMediator.getInstance().getCompoApi(INordaRelApi::class.java)?.save4GOperatorChangeTime(
                deviceId,System.currentTimeMillis()
            )
            GwToast.showShort(com.landalia.res_shared.R.string.AA991)
            fragment.dismissLoadingDialog()
            fragment.backFragmentInfo(network)
            fragment.destroyFragment()
        }

        override fun onFail(errorCode: Throwable) {
            RaltaraLogUtils.e(TAG, "get4GNetWorkOperator(errorCode = $errorCode)")
            GwToast.showShort(com.landalia.res_shared.R.string.AA992)
            fragment.dismissLoadingDialog()
        }
    }

    /**
     * The dialog is created only once and reused, with its text hidden. It is shown only if not
     * already visible, with a timeout of 10 * 1000 passed to showWithTimeout.
     */
    private fun showLoadingDialog() {
        if (null == loadingDialog) {
            loadingDialog = LoadingDialog(activity)
            loadingDialog?.visibleLoadTxt(false)
        }
        if (loadingDialog?.isShowing != true) {
            loadingDialog?.showWithTimeout(10 * 1000L,null)
        }
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }


    /**
     * Each row shows one supported network with a check mark. Taps are gated per device by
     * INordaRelApi.canChange4GOperator.
     */
    class OperatorAdapter(devId: String?) :
        BaseQuickAdapter<FourGOperatorBean.Network, BaseViewHolder>(
            com.landalia.compo_impl_dev_setting.R.layout.item_audio_content_radio
        ) {

        var itemClickListener: OnItemClickListener2? = null//（选中事件）

        interface OnItemClickListener2 {
            fun onItemClick(position: Int)
        }

        private var deviceId:String?=null

        /**
         * Holds the name of the network treated as current. A tap overwrites it, so it tracks the
         * last accepted choice.
         */
        private var currentNetModelName: String? = null
        /**
         * A value of -1 means no row has been tapped yet.
         */
        private var selectedPosition = -1

        init {
            deviceId = devId
        }

        fun setCurrentNetModel(modelName: String) {
            currentNetModelName = modelName
        }

        /**
         * Returns null while no row is selected or when the position falls outside the current
         * data, for example after replaceData with a shorter list.
         */
        val selectedOperator: FourGOperatorBean.Network?
            get() = if (selectedPosition >= 0 && selectedPosition < data.size) {
                data[selectedPosition]
            } else null

        @SuppressLint("NotifyDataSetChanged")
        override fun convert(helper: BaseViewHolder, item: FourGOperatorBean.Network?) {
            if (item == null) {
                return
            }
            helper.setText(R.id.tv_name, item.network)
            // A row is checked if it is the tapped position or if its name matches
            // currentNetModelName. For example, with selectedPosition -1 and current name "A",
            // only the row named "A" is checked. After tapping row 2 named "B", both tests point
            // to row 2.
            val isChecked =
                helper.bindingAdapterPosition == selectedPosition || TextUtils.equals(
                    item.network,
                    currentNetModelName
                )
            helper.setChecked(com.landalia.compo_impl_dev_setting.R.id.voice_status, isChecked)
            helper.itemView.setOnClickListener {
                // A null result, because there is no device id or no INordaRelApi, is treated as
                // not allowed.
                val canChange = deviceId?.let { id ->
                    GwCompoMediator.getInstance().getCompoApi(
                        INordaRelApi::class.java)?.canChange4GOperator(id)
                }
                if (canChange == true) {
                    // 更新当前选中项
                    currentNetModelName = item.network
                    selectedPosition = helper.bindingAdapterPosition
                    itemClickListener?.onItemClick(selectedPosition)
                    // The whole list is redrawn, so the previously checked row loses its check
                    // mark.
                    notifyDataSetChanged()
                } else {
                    GwToast.showShort(com.landalia.res_shared.R.string.change_net_15_min_later)
                }
            }
        }
    }
}
