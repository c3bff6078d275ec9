/*
 * Lets the user draw, save and switch on or off motion-detection zones for one device, with one
 * drawing area per camera on a portrait page and a landscape overlay of controls. Setup reads
 * deviceId from the arguments, and initView wires every control. It also scales the stored zone
 * points into the drawing view and shows cached snapshots, while initData asks mFgViewModel for
 * fresh ones. Each edit in layoutGuardArea sets dataChanged and the save buttons, and saveArea
 * writes the first area of each camera back into the motion-zone data and sends it. A successful
 * save reloads the zones and reports a zone on/off transition to analytics.
 */
package com.landalia.device_setting.tdevice.alertarea

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_statistics.sa.kits.SA
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.common.CommonDialog
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.device_setting.SwitchButton
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.bit.BitUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.loading.LoadingDialog
import com.landalia.res_shared.R as SharedR
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.FragmentGuardAreaBinding
import java.io.File
import java.util.ArrayList
import java.util.HashMap

class GuardAreaFragment : ABaseMVVMDBFragment<FragmentGuardAreaBinding, GuardAreaVM>() {

    /**
     * Created on the first showLoadingDialog call and reused after that; dismissLoading closes it
     * when the save request answers.
     */
    private var loadingDialog: LoadingDialog? = null
    private var deviceId: String? = null
    /**
     * Set by layoutGuardArea's dataChangeListener and cleared after a successful save; in
     * portrait, back asks before leaving only while this is true.
     */
    private var dataChanged = false
    /**
     * Whether the device had any zone when the data was last read; sensorData compares it with the
     * state after a save, then replaces it.
     */
    private var haveAddArea = false

    //横屏画面高度为竖屏下宽度
    private var landScapePhoneHeight = DensityUtil.getScreenWidth(context)
    /**
     * Called on every onPause, not only when a save succeeds.
     */
    private var listener: OnRefreshListener? = null

    companion object {
        private const val KEY_DEVICE_ID = "deviceId"

        private const val TAG = "GuardAreaFragment"

        /**
         * The listener goes straight into a field and not into the arguments bundle, so a fragment
         * the system rebuilds from its arguments has no listener.
         */
        @JvmStatic
        fun newInstance(deviceId: String, listener: OnRefreshListener?): GuardAreaFragment {
            val args = Bundle().apply {
                putString(KEY_DEVICE_ID, deviceId)
            }
            val fragment = GuardAreaFragment()
            fragment.addOnGuardAreaRefreshListener(listener)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * In landscape, back only returns to portrait. In portrait, unsaved edits open a confirm
     * dialog, and with no edits the fragment is popped.
     */
    override fun onBackPressed() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            if (dataChanged) {
                showHaveNotSaveDialog()
            } else {
                activity?.supportFragmentManager?.popBackStack()
            }
        }

    }

    /**
     * The landscape overlay and the portrait controls are shown in turn, with the title hidden in
     * landscape. The guard view is then resized, because its height depends on the orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        RaltaraLogUtils.i(TAG, "onConfigurationChanged config:" + newConfig.orientation)

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mViewBinding.layoutLand.root.visibility = View.VISIBLE
            mViewBinding.layoutPor.root.visibility = View.GONE
            mViewBinding.titleAlertArea.visibility = View.GONE
        } else {
            mViewBinding.layoutLand.root.visibility = View.GONE
            mViewBinding.layoutPor.root.visibility = View.VISIBLE
            mViewBinding.titleAlertArea.visibility = View.VISIBLE
        }
        initGuardViewHeight()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the connectDeviceSnap call in refreshHead.
        mFgViewModel.releaseConnect()
    }

    override fun onParseParams(arguments: Bundle?) {
        super.onParseParams(arguments)
        deviceId = arguments?.getString(KEY_DEVICE_ID)
        // Only logs and pops the back stack. The rest of the setup still runs, so later calls may
        // receive a null deviceId.
        if (deviceId == null) {
            RaltaraLogUtils.e(TAG, "deviceId is null, finish fragment")
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    override fun onPause() {
        super.onPause()
        listener?.onRefresh()

    }

    private fun dismissLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * Keeps the portrait title's confirm icon and the landscape save text in step, changing icon,
     * enabled flag, text color and background together.
     */
    private fun enableSaveBtn(isEnable: Boolean) {
        mViewBinding.titleAlertArea.enableRightIv(isEnable)
        mViewBinding.layoutLand.tvSaveLand.isEnabled = isEnable
        if (!isEnable) {
            mViewBinding.titleAlertArea.setRightRes(SharedR.drawable.icon_common_confirm_black_disable)
            mViewBinding.layoutLand.tvSaveLand.setTextColor(resources.getColor(SharedR.color.white_40))
            mViewBinding.layoutLand.tvSaveLand.setBackgroundResource(SharedR.drawable.icon_save_area_disable)
        } else {
            mViewBinding.titleAlertArea.setRightRes(SharedR.drawable.icon_common_confirm_black)
            mViewBinding.layoutLand.tvSaveLand.setTextColor(resources.getColor(SharedR.color.white_100))
            mViewBinding.layoutLand.tvSaveLand.setBackgroundResource(SharedR.drawable.icon_save_area)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_guard_area
    }

    /**
     * A panoramic device gets a square of screen width. Other devices get one 16:9 strip per
     * camera, with the multiply done before the divide so integer division truncates only once.
     * Example: a width of 1080 with 2 cameras gives 1080*9*2/16 = 1215.
     */
    private fun getPorViewHeight(): Int {
        val isPanoDev = deviceId?.let { GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isPanoDev(it) } ?: false
        return if (isPanoDev) {
            DensityUtil.getScreenWidth(AppEnv.APP)
        } else {
            val camCount = DeviceInfoUtils.getInstance().getCamCount(deviceId)
            DensityUtil.getScreenWidth(AppEnv.APP) * 9 * camCount / 16
        }
    }

    override fun initData() {
        super.initData()
        // Stores the baseline that sensorData uses, then asks for live snapshots with isFristLoad
        // true, so the refresh buttons stay enabled. Both branches of the camera-count check make
        // the same call.
        deviceId?.let {
            haveAddArea = DeviceInfoUtils.getInstance().haveAddZone(it)
            val supportMultiGuard = DeviceInfoUtils.getInstance().supportMultiGuard(deviceId)
            if (supportMultiGuard.size > 1) {
                refreshHead(it, true)
            } else {
                refreshHead(it, true)
            }
        }

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        val supportMultiGuard = DeviceInfoUtils.getInstance().supportMultiGuard(deviceId)

        // The save controls start disabled and are enabled only when dataChangeListener reports a
        // change.
        mViewBinding.titleAlertArea.enableRightIv(false)
        mViewBinding.titleAlertArea.setRightRes(SharedR.drawable.icon_common_confirm_black_disable)
        mViewBinding.layoutLand.tvSaveLand.isEnabled = false
        mViewBinding.titleAlertArea.setRightTxtColor(resources.getColor(SharedR.color.color_66333333))
        mViewBinding.layoutLand.tvSaveLand.setTextColor(resources.getColor(SharedR.color.white_40))
        mViewBinding.layoutLand.tvSaveLand.setBackgroundResource(SharedR.drawable.icon_save_area_disable)


        // One callback drives both the unsaved flag and the save buttons, so the two always agree.
        mViewBinding.layoutGuardArea.dataChangeListener = {
            dataChanged = it
            enableSaveBtn(it)
        }

        mViewBinding.titleAlertArea.setOnCommonTitleClickListener(object : GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }

            override fun onRightClick(v: View) {
                saveArea()
            }
        })

        mViewBinding.layoutLand.tvSaveLand.setOnClickListener {
            saveArea()
        }

        // The switch starts from the stored open state. Each toggle sends a request, and the
        // callback's boolean is treated as success. Turning on sets the switch to that value, so a
        // failure flips it back off. Turning off sets the negation, so a failure flips it back on.
        mViewBinding.layoutPor.svOpen.toggleSwitch(DeviceInfoUtils.getInstance().openMotionZone(deviceId))
        mViewBinding.layoutPor.svOpen.setOnStateChangedListener(object : SwitchButton.OnStateChangedListener {
            override fun toggleToOn(view: SwitchButton) {
                deviceId?.let {
                    mFgViewModel.openOrCloseArea(it, true) {
                        mViewBinding.layoutPor.svOpen.toggleSwitch(it)
                    }
                }
            }

            override fun toggleToOff(view: SwitchButton) {
                deviceId?.let {
                    mFgViewModel.openOrCloseArea(it, false) {
                        mViewBinding.layoutPor.svOpen.toggleSwitch(!it)
                    }
                }

            }
        })
        // Only hides both delete buttons. Unlike ivDeleteLand, it removes no area.
        mViewBinding.layoutPor.ivDelete.setOnClickListener {
            mViewBinding.layoutLand.ivDeleteLand.visibility = View.GONE
            mViewBinding.layoutPor.ivDelete.visibility = View.GONE
        }
        mViewBinding.layoutPor.ivRefresh.setOnClickListener {
            deviceId?.let { refreshHead(it, false) }
        }
        // Only asks for landscape. The layout switch itself happens in onConfigurationChanged.
        mViewBinding.layoutPor.ivFull.setOnClickListener {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        }
        //横屏点击回到半屏
        mViewBinding.layoutLand.ivBackLand.setOnClickListener {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        //横屏刷新监控图
        mViewBinding.layoutLand.ivRefreshLand.setOnClickListener {
            deviceId?.let { refreshHead(it, false) }
        }
        // Only the first camera (position 0) affects the landscape add button, which is disabled
        // once that camera has reached its maximum number of areas.
        mViewBinding.layoutGuardArea.onAddMoreThanMaxListener = { position, camId, moreThanMax ->
            RaltaraLogUtils.i(TAG, "onAddMoreThanMaxListener position: $position, camId: $camId, moreThanMax: $moreThanMax")
            if (position == 0) {
                mViewBinding.layoutLand.ivAddLand.isEnabled = !moreThanMax
            }
        }
        // For position 0, the delete button follows the selection. In landscape, selecting shows
        // the overlay, while deselecting toggles it, so deselecting when the overlay is visible
        // hides it and otherwise shows it.
        mViewBinding.layoutGuardArea.onGuardSelectListener = { position, camId, isSelect ->
            RaltaraLogUtils.i(TAG, "onGuardSelectListener position: $position, camId: $camId, isSelect: $isSelect")
            if (position == 0) {
                mViewBinding.layoutLand.ivDeleteLand.visibility = if (isSelect) View.VISIBLE else View.GONE
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (isSelect) {
                        mViewBinding.layoutLand.root.visibility = View.VISIBLE
                    } else {
                        mViewBinding.layoutLand.root.visibility = if (mViewBinding.layoutLand.root.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    }
                }
            }
        }
        mViewBinding.layoutLand.ivAddLand.setOnClickListener {
            // The landscape add and delete buttons act on the first camera's drawing view only.
            mViewBinding.layoutGuardArea.addFirstViewGuardArea()
        }
        mViewBinding.layoutLand.ivDeleteLand.setOnClickListener {
            mViewBinding.layoutGuardArea.deleteFirstGuardArea()
            mViewBinding.layoutLand.ivDeleteLand.visibility = View.GONE
        }
        // Each hint label joins two strings, one on each line.
        mViewBinding.layoutPor.tvSliceAdd.text = getString(SharedR.string.AA2627) + "\n" + getString(SharedR.string.AA2628)
        mViewBinding.layoutPor.tvSliceMove.text = getString(SharedR.string.AA2629) + "\n" + getString(SharedR.string.AA2630)
        mViewBinding.layoutPor.tvSliceDrag.text = getString(SharedR.string.AA2631) + "\n" + getString(SharedR.string.AA2632)
        mViewBinding.layoutPor.tvSliceDelete.text = getString(SharedR.string.AA2633) + "\n" + getString(SharedR.string.AA2634)
        // While a finger is on the drawing area, the outer scroll view is blocked, so dragging a
        // point does not scroll the page.
        mViewBinding.layoutGuardArea.onTouchNowListener = {
            mViewBinding.scrollGuard.canScroll(!it)
        }
        // Sizes the view, loads the zone points, and then gives every supported camera the
        // device's video size, which layoutGuardArea receives alongside the points.
        initGuardViewHeight()
        val videoWidth = DeviceInfoUtils.getInstance().getVideoWidth(deviceId)
        initGuardData()
        val videoHeight = DeviceInfoUtils.getInstance().getVideoHeight(deviceId)
        supportMultiGuard.forEach {
            mViewBinding.layoutGuardArea.setVideoSize(it, videoWidth, videoHeight)
        }

        // Cached snapshot paths are shown at once while refreshHead fetches new ones; a camera
        // with no cached path is skipped.
        deviceId?.let { id ->
            supportMultiGuard.forEach { camId ->
                val snapPath = mFgViewModel.getDeviceSnapPath(id, camId)
                snapPath?.let {
                    mViewBinding.layoutGuardArea.setBitmapPath(camId, snapPath)
                }
            }
        }

    }

    /**
     * Scales each stored point from video resolution to a view of screen width by 16:9 height.
     * Example: a 1920x1080 video on a screen 1280 wide gives a 1280x720 view, so (960, 540)
     * becomes (640, 360).
     */
    private fun initGuardData(reset: Boolean = false) {
        val supportMultiGuard = DeviceInfoUtils.getInstance().supportMultiGuard(deviceId)
        val zoneMap = DeviceInfoUtils.getInstance().getZoneMap(deviceId)
        val videoWidth = DeviceInfoUtils.getInstance().getVideoWidth(deviceId)
        val videoHeight = DeviceInfoUtils.getInstance().getVideoHeight(deviceId)
        val screenWidth = DensityUtil.getScreenWidth(AppEnv.APP)
        val viewWidth = screenWidth
        val viewHeight = viewWidth * 9 / 16
        val guardAreaPoints = HashMap<Int, ArrayList<PointF>>()
        supportMultiGuard.forEach {
            var pointFList = ArrayList<PointF>()
            val guardList = zoneMap[it]
            guardList?.forEach { guard ->
                val pointF = PointF(guard.x * viewWidth / videoWidth, guard.y * viewHeight / videoHeight)
                pointFList.add(pointF)
            }
            //数据加入前查看是否与现有开启区域处于白屏之外
            val showRec = DensityUtil.dip2px(AppEnv.APP, 2f)
            if (pointFList.isNotEmpty()) {
                for (pointF in pointFList) {
                    if (pointF.x < -showRec || pointF.x > (viewWidth + showRec) || pointF.y < -showRec || pointF.y > (viewHeight + showRec)) {
                        mFgViewModel.deleteGuard(deviceId!!, it) { } //超出白屏之外
                        pointFList.clear()
                        break
                    }
                }
            }
            // Every supported camera gets an entry, empty when it has no zone.
            guardAreaPoints[it] = pointFList
        }
        RaltaraLogUtils.i(TAG, "initGuardData zoneMap: $zoneMap")
        // reset is true after a save, so the drawn areas are replaced. The first load uses the
        // init path.
        if (reset) {
            mViewBinding.layoutGuardArea.resetAreaPoints(guardAreaPoints)
        } else {
            mViewBinding.layoutGuardArea.initGuardAreaPoints(guardAreaPoints)
        }
    }

    /**
     * The landscape overlay always gets landScapePhoneHeight. The drawing view gets the same
     * height in landscape, or in portrait one 16:9 strip per camera. Example: 1080 wide with 3
     * cameras gives 1080*9*3/16 = 1822 after integer truncation.
     */
    private fun initGuardViewHeight() {
        val layoutPor = mViewBinding.layoutGuardArea.layoutParams
        val layoutLand = mViewBinding.layoutLand.clLand.layoutParams
        layoutLand.height = landScapePhoneHeight
        mViewBinding.layoutLand.clLand.layoutParams = layoutLand
        val supportMultiGuard = DeviceInfoUtils.getInstance().supportMultiGuard(deviceId)
        if (Configuration.ORIENTATION_LANDSCAPE == resources.configuration.orientation) {
            layoutPor.height = landScapePhoneHeight
        } else {
            layoutPor.height = DensityUtil.getScreenWidth(AppEnv.APP) * 9 * (supportMultiGuard.size) / 16
        }
        mViewBinding.layoutGuardArea.layoutParams = layoutPor
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // Unchecked cast: the requested T is not checked against GuardAreaVM.
        return GuardAreaVM::class.java as Class<T>
    }

    /**
     * 多摄像头检测所有摄像头处理
     */
    private fun multiHaveSnapShot(deviceId: String, supportMultiGuard: List<Int>): Boolean {
        // Checks the snapshot path for indices 0 to size-1 and returns false at the first index
        // whose path is null or empty, or whose file does not exist.
        supportMultiGuard.forEachIndexed { index, _ ->
            val filePath = mFgViewModel.getDeviceSnapPath(deviceId, index)
            if (filePath == null || filePath.isEmpty()) {
                return false
            }
            val file = File(filePath)
            if (!file.exists()) {
                return false
            }
        }
        return true
    }

    /**
     * Shows loading on the guard view, then handles each (camId, filePath) result from
     * connectDeviceSnap. A null or empty path shows the timeout state; otherwise the camera's
     * image is replaced. After a manual refresh, both refresh buttons are disabled once a result
     * arrives.
     */
    private fun refreshHead(deviceId: String, isFristLoad: Boolean) {
        context?.let { context ->
            mViewBinding.layoutGuardArea.showLoading()
            mFgViewModel.connectDeviceSnap(deviceId, context.applicationContext) { camId, filePath ->
                RaltaraLogUtils.i(TAG, "refreshHead: camId:$camId,filePath:$filePath")
                mViewBinding.layoutGuardArea.dismissLoading(camId)
                if (filePath.isNullOrEmpty()) {
                    mViewBinding.layoutGuardArea.showTimeOut()
                } else {
                    //重新设置图片之前加载出来的路径
                    mViewBinding.layoutGuardArea.setBitmapPath(camId, filePath)
                }
                if (!isFristLoad) {
                    mViewBinding.layoutPor.ivRefresh.isEnabled = false
                    mViewBinding.layoutLand.ivRefreshLand.isEnabled = false
                }

            }
        }
    }

    /**
     * Reads the drawn points per camera and writes only the first area list of each. Keys 0, 1 and
     * 2 map to zone1, zone2 and zone3, and any other key is ignored. A camera with a null entry
     * gets an empty list passed to initZone.
     */
    private fun saveArea() {
        showLoadingDialog()
        val guardViewList = mViewBinding.layoutGuardArea.getGuardAreaPoints()
        val motionZone = DeviceInfoUtils.getInstance().getMotionZone(deviceId)
        //拼装数据
        RaltaraLogUtils.i(TAG, "guardViewList:$guardViewList,motionZone:$motionZone")

        guardViewList.keys.forEach {

            val guardView = guardViewList[it]
            val guardData = guardView?.get(0) ?: arrayListOf()

            when (it) {
                0 -> {
                    motionZone.zoneValue.zone1 = mFgViewModel.initZone(guardData)
                }

                1 -> {
                    motionZone.zoneValue.zone2 = mFgViewModel.initZone(guardData)
                }

                2 -> {
                    motionZone.zoneValue.zone3 = mFgViewModel.initZone(guardData)
                }
            }
        }

        //未添加区域过滤
        var enable = motionZone.zoneValue.enable
        val zone1PointList = DeviceInfoUtils.getInstance().getPointList(motionZone.zoneValue.zone1)
        enable = BitUtils.changeBitValue(enable, 1, zone1PointList.isNotEmpty())
        val zone2PointList = DeviceInfoUtils.getInstance().getPointList(motionZone.zoneValue.zone2)
        enable = BitUtils.changeBitValue(enable, 2, zone2PointList.isNotEmpty())
        val zone3PointList = DeviceInfoUtils.getInstance().getPointList(motionZone.zoneValue.zone3)
        enable = BitUtils.changeBitValue(enable, 3, zone3PointList.isNotEmpty())
        motionZone.zoneValue.enable = enable

        //发送接口保存
        deviceId?.let {
            // On success, the zones are reloaded from the device data with reset, the unsaved flag
            // is cleared, save is disabled and the transition is tracked. On failure, only a toast
            // appears, so the edits and dataChanged remain for another try.
            mFgViewModel.saveArea(it, motionZone) {
                dismissLoading()
                if (it) {
                    //保存成功
                    GwToast.showShort(SharedR.string.AA991)
                    initGuardData(true)
                    dataChanged = false
                    enableSaveBtn(false)
                    sensorData()
                } else {
                    GwToast.showShort(SharedR.string.AA992)
                }
            }
        }
    }

    /**
     * Sends an event only when the zone state flips. Example: haveAddArea true with currentHaveAdd
     * false sends status "0", false then true sends "1", and an unchanged state sends nothing.
     * Either way, the baseline is updated afterwards.
     */
    private fun sensorData() {
        deviceId?.let {
            val currentHaveAdd = DeviceInfoUtils.getInstance().haveAddZone(it)
            RaltaraLogUtils.i(TAG, "haveAddArea:$haveAddArea,currentHaveAdd:$currentHaveAdd")
            val hashMap = HashMap<String, String>()
            hashMap["Device_id"] = it
            if (haveAddArea) {
                //先前有添加
                if (!currentHaveAdd) {
                    //移除区域  从开到关
                    hashMap["AreaGuard_status"] = "0"
                    SA.track("AreaGuard_APP", hashMap)
                }
            } else {
                if (currentHaveAdd) {
                    //新增区域   从关到开
                    hashMap["AreaGuard_status"] = "1"
                    SA.track("AreaGuard_APP", hashMap)
                }
            }
            haveAddArea = currentHaveAdd
        }
    }

    /**
     * Confirm pops the fragment and drops unsaved edits, while cancel just closes the dialog and
     * stays.
     */
    private fun showHaveNotSaveDialog() {
        val commonDialog = CommonDialog.Builder(activity).isNoTitle(true).msg(getString(SharedR.string.AA2624)).rightBtn(getString(SharedR.string.confirm)).leftBtn(getString(SharedR.string.cancel_txt)).build()
        commonDialog.setLeftBtnColor(resources.getColor(SharedR.color.black_40))
        commonDialog.setCommonDialogClickListener(object : CommonDialog.OnCommonDialogClickListener {
            override fun onRightBtnClick() {
                activity?.supportFragmentManager?.popBackStack()
            }

            override fun onLeftBtnClick() {
            }
        })
        commonDialog.show()
    }

    /**
     * Reuses one dialog, hiding the load text and closing it first if it is already showing,
     * before showing it again.
     */
    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activity)
        }
        loadingDialog?.visibleLoadTxt(false)
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }

        loadingDialog?.show()
    }

    /**
     * Invoked from onPause; implementations are set through newInstance or
     * addOnGuardAreaRefreshListener.
     */
    interface OnRefreshListener {
        fun onRefresh()
    }

    fun addOnGuardAreaRefreshListener(listener: OnRefreshListener?) {
        this.listener = listener
    }

    /**
     * Always returns true.
     */
    override fun interceptBack(): Boolean {
        return true
    }


}
