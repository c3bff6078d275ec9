/*
 * Shows the result screen after a device is added. The screen shows the product image, suggested
 * names in a three-column grid, a free-text rename dialog and a QR-code card. initData passes
 * configNetEntity to the view model and starts its loads. The observers in initLiveData push the
 * results into the views. The start button passes the save-QR checkbox state to goStartUse. When
 * saveQrCode emits true, the card is drawn to a bitmap and saved; when modifyNameLD emits true,
 * device data is refreshed, the device home opens and the config flow finishes.
 */
package com.gw.cp_config_net.ui.dev_add

import android.graphics.Bitmap
import android.os.Bundle
import androidx.core.view.drawToBitmap
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.GridLayoutManager
import com.gw.component_plugin_service.api.IPluginManager
import com.gw.cp_config.api.IAppConfigApi
import com.gw.cp_config_net.databinding.ConfigActivityDevAddBinding
import com.gw.cp_config_net.databinding.ConfigCardSaveQrcodeBinding
import com.gw.cp_config_net.dev_add.DevAddSuccessVM
import com.gw.cp_config_net.entity.ConfigNetEntity
import com.gw.cp_config_net.entity.DeviceNameEntity
import com.gw.cp_config_net.entity.http.DeviceQRCodeBean
import com.gw.cp_config_net.utils.ConfigPageUtils
import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.lib_base_architecture.ToastIntentData
import com.peldania.lib_qrcode.QRCodeUtil
import com.peldania.lib_utils.ktx.dp
import com.peldania.lib_utils.ktx.launch
import com.peldania.lib_utils.ktx.loadUrl
import com.peldania.lib_utils.ktx.saveTo
import com.peldania.lib_widget.dialog.comm_dialog.entity.CommDialogAction
import com.peldania.lib_widget.dialog.comm_dialog.entity.InputContent
import com.peldania.lib_widget.dialog.comm_dialog.ext.showCommDialog
import com.peldania.resource.R
import com.raltara.loglibs.RaltaraLogUtils
import com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

@AndroidEntryPoint
class DevAddSuccessActivity : Hilt_DevAddSuccessActivity<ConfigActivityDevAddBinding, DevAddSuccessVM>() {

    companion object {
        private const val TAG = "DevAddSuccessActivity"
    }

    @Inject
    lateinit var appConfig: IAppConfigApi

    /**
     * Not assigned in this class; reading it in initData or initView before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var configNetEntity: ConfigNetEntity
    private val mDevAdapter: DevAddSuccessAdapter by lazy { DevAddSuccessAdapter() }
    /**
     * Backing list for the name grid; it is rebuilt on each defaultNames emission and its
     * selection flags are changed by item clicks.
     */
    private val mDeviceNameList: ArrayList<DeviceNameEntity> = ArrayList()

    @Inject
    lateinit var familyApi: FamilyModeApi

    @Inject
    lateinit var igwIotOpt: IGWIotOpt

    @Inject
    lateinit var iPluginManager: IPluginManager

    override val layoutId: Int
        get() = com.gw.cp_config_net.R.layout.config_activity_dev_add

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Hands the entity over ahead of the load and setup calls below.
        mViewModel.setConfigNetEntity(configNetEntity)
        mViewModel.loadDeviceQRCode()
        mViewModel.setDefaultName()
        mViewModel.getDefaultNames_2()
        mViewModel.startSetDeviceTimezone()
        mViewModel.startSetDeviceLanguage()
    }

    override fun initView() {
        configNetEntity.devConfigEntity?.let {
            it.productImageURL_C?.let { url ->
                mViewBinding.imgDevIcon.loadUrl(url)
            }
        }
        mViewBinding.layoutDeviceName.run {
            layoutManager = GridLayoutManager(context, 3)
            adapter = mDevAdapter
        }
        // Single-choice selection: clears the flag on every entry, marks the tapped entity, posts
        // its name to devName so the observer updates both name views, then redraws the whole
        // grid.
        mDevAdapter.setOnItemClick { entity ->
            mDeviceNameList.forEach { entity -> entity.isSelected = false }
            entity.isSelected = true
            mViewModel.devName.postValue(entity.deviceName)
            mDevAdapter.notifyDataSetChanged()
        }
        mViewBinding.llDevName.setOnClickListener {
            // Starts as the current name, so confirming without typing reposts the unchanged name;
            // onTextChange overwrites it on each edit.
            var hisName: String? = mViewModel.devName.value
            showCommDialog {
                title = getString(R.string.AA0102)
                content = InputContent(
                    hint = mViewBinding.tvDevName.text.toString(),
                    maxLength = 24,
                    onOverLimit = {
                        toast.show(R.string.AA0289)
                    },
                    autoFocus = true,
                    onTextChange = {
                        hisName = it
                    }
                )
                // The first action only closes the dialog; the second posts the edited name and
                // hides the dialog.
                actions = (
                    listOf(
                        CommDialogAction(getString(R.string.AA0059)),
                        CommDialogAction(getString(R.string.AA0058), {
                            mViewModel.devName.postValue(hisName)
                        }, conformAutoHide = true)
                    )
                )
            }
        }
        mViewBinding.btnStartUse.setOnClickListener {
            // A null or empty name skips goStartUse and instead logs and shows toast AA0482; for
            // example "" fails takeIf and falls to the run branch.
            mViewModel.devName.value?.takeIf { it.isNotEmpty() }?.let {
                mViewModel.goStartUse(mViewBinding.cbSaveQrcode.isChecked)
            } ?: kotlin.run {
                RaltaraLogUtils.e(TAG, "devName can not be null")
                mViewModel.obtainToastIntentData().postValue(ToastIntentData(R.string.AA0482))
            }
        }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // Unchecked cast to the caller's type parameter; it always returns the DevAddSuccessVM
        // class.
        return DevAddSuccessVM::class.java as Class<T>
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling and closes the config flow's screens tied to this
        // task.
        ConfigPageUtils.finishConfigNet(taskId)
    }

    override fun onViewLoadFinish() {
        setStatusBarColor()
    }

    override fun initLiveData(viewModel: DevAddSuccessVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        mViewModel.devName.observe(this) {
            mViewBinding.tvDevName.text = it
            mViewBinding.iCardBitmap.configCard.tvName.text = it
        }
        // Each emission replaces the whole list and leaves every name unselected.
        mViewModel.defaultNames.observe(this) {
            mDeviceNameList.clear()
            for (deviceName in it) {
                mDeviceNameList.add(DeviceNameEntity(deviceName, false))
            }
            mDevAdapter.updateData(mDeviceNameList)
        }
        viewModel.modifyNameLD.observe(this) {
            if (it == true) {
                // Only runs when a deviceId exists. On IO, it refreshes both device sources and
                // waits briefly. It then resolves the solution from the entity, or else from
                // appConfig using productId (or "" when absent) and devModel. Finally it opens the
                // device home and finishes the flow.
                configNetEntity.deviceId?.let { deviceId ->
                    launch(Dispatchers.IO) {
                        igwIotOpt.refreshDevices()
                        familyApi.refreshDevice()
                        delay(100)
                        val solution = configNetEntity.solution ?: kotlin.run {
                            appConfig.getProductSolution(
                                configNetEntity.productId ?: "",
                                configNetEntity.devModel
                            )
                        }
                        igwIotOpt.openHome(deviceId, solution)
                        ConfigPageUtils.finishConfigNet(taskId)
                    }
                }
            }
        }
        viewModel.deviceQRCodeBean.observe(this) { bean ->
            launch {
                RaltaraLogUtils.i(TAG, "bean $bean")
                mViewBinding.iCardBitmap.configCard.bindView(bean!!)
            }
        }
        viewModel.saveQrCode.observe(this) {
            if (it == true) {
                doSaveQrcode()
            }
        }
    }

    /**
     * Fills the card's model, serial and QR views. The serial line uses the SN label only when sn
     * differs from deviceId; for example sn "A1" with deviceId "A1" shows "ID: A1". A null QR URL
     * sets a null bitmap, which leaves the image empty. The QR code is 240dp square.
     */
    suspend fun ConfigCardSaveQrcodeBinding.bindView(bean: DeviceQRCodeBean) {
        tvModel.text = getString(R.string.AA0121) + bean.model
        tvSn.text = if (bean.sn != bean.deviceId) {
            getString(R.string.AA0122) + bean.sn
        } else {
            "ID: " + bean.deviceId
        }
        val qrCodeUrl = mViewModel.getQrCodeUrl(bean)
        val qrCodeBitmap: Bitmap? = qrCodeUrl?.let { QRCodeUtil.createQRCode(it, 240.dp, 240.dp, null) }
        ivQrcode.setImageBitmap(qrCodeBitmap)
    }

    private fun doSaveQrcode() {
        // On the main thread because the card view is rendered to a bitmap; drawToBitmap throws if
        // the view has not been laid out. The value saveTo returns is only logged.
        launch(Dispatchers.Main) {
            mViewBinding.iCardBitmap.root.buildDrawingCache()
            val bitmap: Bitmap = mViewBinding.iCardBitmap.root.run {
                this.drawToBitmap()
            }
            RaltaraLogUtils.i(TAG, "doSaveQrcode ${bitmap.saveTo(this@DevAddSuccessActivity)}")
        }
    }

}
