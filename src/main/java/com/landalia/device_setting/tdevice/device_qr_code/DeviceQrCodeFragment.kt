/*
 * Shows a device's QR code as a bitmap and lets the user save it to storage. newInstance puts the
 * device id and code string into the arguments, onParseParams reads them back, and initView asks
 * the view model to turn the code into a bitmap, closing the screen when none is produced. Tapping
 * save shows a loading state and passes the id and bitmap to the view model. The saveResult
 * observer then hides loading and either shows a failure toast or opens the snapshot window with
 * its flying animation.
 */
package com.landalia.device_setting.tdevice.device_qr_code

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_api_album.ImageSeeApi
import com.landalia.impl_monitor.ui.fragment.ABaseMonitorFragment
import com.landalia.lib_base_architecture.trash.base.IotBaseActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_skin.DynamicSkinHelper
import com.landalia.lib_skin.SkinManager
import com.landalia.lib_utils.screenshot.screen_shut_sound_utils.ScreenshotShutSoundUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R as R_2
import com.landalia.snap_record_window.GwSnapRecordWindow
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.FragmentDeviceQrCodeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class DeviceQrCodeFragment :
    ABaseMonitorFragment<FragmentDeviceQrCodeBinding, DeviceQrCodeViewModel>() {
    private var mDeviceId: String? = null
    private var mDeviceQrCode: String? = null
    /**
     * Holds the bitmap shown in ivQrCode so that the save click stores exactly that image; it
     * stays null until initView builds one.
     */
    private var qrCodeBitmap:Bitmap?=null

    /**
     * 初始化 LiveData 观察者。
     *
     * 观察保存图片的结果：
     * - 如果保存成功，显示相册快照窗口，并保存路径传递给窗口；
     * - 如果保存失败，显示保存失败提示。
     */
    override fun initLiveData(viewModel: DeviceQrCodeViewModel, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        mFgViewModel.saveResult.observe(this) { path ->
            baseDismissLoading()
            // A null or empty path counts as a failed save, so only a non-empty path reaches the
            // snapshot window.
            if (path.isNullOrEmpty()) {
                GwToast.showShort(getString(R_2.string.AA992))
            } else {
                showSnapAndRecordWindow(path)
                GwToast.showShort(getString(R_2.string.AA991))
            }
        }
    }

    /**
     * 显示相册快照窗口 GwSnapRecordWindow，并启动保存图片的动效。
     *
     * 点击窗口后，可跳转至图片预览界面或相册 APP 打开。
     * 同时基于按钮位置，启动的动画路径。
     */
    private fun showSnapAndRecordWindow(path: String) {
        // The activity and view checks end the coroutine early if the fragment has lost either by
        // the time it runs.
        MainScope().launch(Dispatchers.Main) {
            val activity = activity ?: return@launch
            view ?: return@launch
            ScreenshotShutSoundUtils.getInstance().start(AppEnv.APP)
            GwSnapRecordWindow.showWindow(activity, activity, 1) {
                val pluginApi =
                    GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
                // Open the album only when the plugin API exists and this is not the Prinodex app;
                // otherwise open the preview of the saved path.
                val isOpenAlbum = pluginApi != null && !pluginApi.isPrinodexApp
                if (isOpenAlbum) {
                    // A missing device id is passed on as an empty string.
                    pluginApi?.openAlbum(mDeviceId ?: "")
                } else {
                    // 跳转至查看界面
                    GwCompoMediator.getInstance().getCompoApi(ImageSeeApi::class.java)
                        ?.startImageSeeActivity(mDeviceId, path, false)
                }
            }
            // getLocationOnScreen gives the button's top-left corner. The next lines move x to the
            // button's horizontal centre and y up by half its height. For example, a 200 by 60
            // button at (100, 800) starts the animation at (200, 770).
            val startLocation = IntArray(2)
            mViewBinding.tvSaveQrcode.getLocationOnScreen(startLocation)
            startLocation[0] += mViewBinding.tvSaveQrcode.width / 2
            startLocation[1] -= mViewBinding.tvSaveQrcode.height / 2
            val windowLocation = GwSnapRecordWindow.getWindowLocation()
            // The curve runs from the save button to the snapshot window's position, and the
            // Lottie animation starts only in the completion callback, after the curve ends.
            mViewBinding.animSnap.startBezierAnim(
                startLocation[0],
                startLocation[1],
                windowLocation[0],
                windowLocation[1]
            ) {
                GwSnapRecordWindow.startLottieAnimation()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_device_qr_code
    }

    /**
     * Returns an empty string rather than null when no id was passed.
     */
    override fun getCurrentDeviceId(): String {
        return mDeviceId ?: ""
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return DeviceQrCodeViewModel::class.java as Class<T>
    }
    /**
     * 初始化视图界面。
     *
     * 创建并展示设备二维码图像，设置设备ID文本，应用动态背景样式，
     * 并调用父类的初始化方法。
     */

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // If no code string was passed, generateDeviceQrCode is skipped and the result is null,
        // which takes the pop branch.
        val deviceQrCode = mDeviceQrCode?.let { mFgViewModel.generateDeviceQrCode(it) }
        if(deviceQrCode==null){
            // pop does not return from initView, so the id text, background and listeners below
            // are still set up.
            pop()
        }else{
            qrCodeBitmap=deviceQrCode
            mViewBinding.ivQrCode.setImageBitmap(deviceQrCode)
        }
        mViewBinding.tvDeviceId.text="${getString(R_2.string.device_id)}: $mDeviceId"
        val selectedBackground = DynamicSkinHelper.createSelectedBackground(SkinManager.getPrimaryColor(),22,0)
        mViewBinding.tvSaveQrcode.background=selectedBackground

        initListener()
    }

    /**
     * Does nothing when there is no activity or it is finishing. Otherwise it uses popFragment on
     * an IotBaseActivity host and the support back stack on any other host.
     */
    fun pop(){
        activity?.let { activity ->
            if (activity.isFinishing) return@let
            if(activity is IotBaseActivity<*>){
                activity.popFragment()
            }else{
                activity.supportFragmentManager.popBackStack()
            }
        }
    }

    fun initListener() {
        mViewBinding.tvTitle.setOnCommonTitleClickListener(object : GwCommonTitleView.OnCommonTitleClickListener{
            override fun onLeftClick(v: View?) {
                pop()
            }

            override fun onRightClick(v: View?) {

            }

        })
        mViewBinding.tvSaveQrcode.setOnClickListener {
            val deviceId = mDeviceId
            val bitmap = qrCodeBitmap
            // A missing id or bitmap gives the same toast as a failed save, and no loading is
            // shown.
            if (deviceId.isNullOrEmpty() || bitmap == null) {
                GwToast.showShort(getString(R_2.string.AA992))
                return@setOnClickListener
            }
            // Loading is shown here and hidden only by the saveResult observer in initLiveData, so
            // the view model must post a result for both success and failure.
            lifecycleScope.launch {
                baseShowLoading()
                mFgViewModel.saveBitmapToSpecifiedPath(deviceId, bitmap)
            }
        }
    }


    /**
     * 处理传入的参数。
     *
     * 从 Bundle 中提取设备ID和设备二维码。
     */
    override fun onParseParams(arguments: Bundle?) {
        super.onParseParams(arguments)
        // The values are stored with putSerializable in newInstance, and because they are Strings,
        // getString reads them back.
        mDeviceId=arguments?.getString(KEY_MONITOR_CONFIG)
        mDeviceQrCode=arguments?.getString(KEY_DEVICE_QR_CODE)
    }

    companion object {
        const val KEY_DEVICE_QR_CODE = "KEY_DEVICE_QR_CODE"
        const val KEY_MONITOR_CONFIG = "KEY_MONITOR_CONFIG"

        @JvmStatic
        fun newInstance(deviceId: String, deviceQrCode: String):DeviceQrCodeFragment{
            val bundle = Bundle().apply {
                putSerializable(KEY_MONITOR_CONFIG, deviceId)
                putSerializable(KEY_DEVICE_QR_CODE, deviceQrCode)
            }
            return DeviceQrCodeFragment().apply {
                arguments =bundle
            }
        }
    }
}
