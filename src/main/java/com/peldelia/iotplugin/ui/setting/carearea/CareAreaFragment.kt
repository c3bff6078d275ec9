/*
 * Care-area settings screen: it shows the latest monitor snapshot under a selectable grid and
 * loads the stored region bitmap, the region switch and the linkage-trace switch from
 * DeviceManager.modelInfo. Linkage trace is written to the device on each tap. The grid and region
 * switch are written only when confirm leads to save(). save() fires three independent writes
 * whose callbacks set three status fields, and disposeStatus leaves the screen only after all
 * three succeed. On back, isBack compares the grid and switch against the baseline captured in
 * initView and offers a dialog when they differ, unless isSave is already set.
 */
package com.peldelia.iotplugin.ui.setting.carearea

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.GlideApp
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.databinding.XtPluginFragmentCareAreaBinding
import com.peldelia.iotplugin.devicemanager.DeviceActionModel
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.entity.AutoTrackEntity
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.ByteTools
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.tools.InsideFileTools
import com.peldelia.iotplugin.tools.NetTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.setting.BasicSettingFragment
import com.peldelia.iotplugin.ui.setting.housekeeping.HousekeepingCmd
import com.peldelia.iotplugin.ui.widget.SettingSwitchView
import com.peldelia.iotplugin.ui.widget.SwitchView
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import java.io.File
import kotlinx.coroutines.launch

/**
 * Holds local edits until save and keeps the result of each save write in its own status field.
 */
class CareAreaFragment : BasicSettingFragment<XtPluginFragmentCareAreaBinding>() {
    /**
     * Per-write save states; SAVE_ING is both the initial value and the value save() resets to
     * before writing.
     */
    companion object {
        private const val SAVE_ING = 0
        private const val SUCCESS = 1
        private const val FAIL = 2
    }

    /**
     * Kept so hintDialog can dismiss a dialog that is still open before building a new one.
     */
    private var confirmDialog: ConfirmOrCancelDialog? = null
    /**
     * Result of the region data write; the next field tracks the detection-enable write and the
     * public one tracks the show-enable write, and disposeStatus reads all three.
     */
    private var regionSaveStatus = SAVE_ING
    private var regionSaveStatusEn = SAVE_ING
    var regionShowSaveStatusEn = SAVE_ING
    /**
     * Region switch state captured in initRegionEn; isChange compares the live switch against it.
     */
    private var switchViewStatus: SwitchView.SwitchViewStatus = SwitchView.SwitchViewStatus.SWITCH_LOADING
    /**
     * Encoded region read from the device model at init. When it is null or empty, isChange
     * ignores the grid entirely.
     */
    private var regionData: String? = ""
    /**
     * Set when the PTZ reminder opens, so that reminder appears at most once per fragment
     * instance.
     */
    private var isRemindPtz = false
    /**
     * True once the user confirms the back dialog or all three writes succeed; isBack then lets
     * back pass without prompting.
     */
    var isSave = false

    /**
     * Always true; assignments are ignored.
     */
    override var showConfirmIcon: Boolean
        get() {
            return true
        }
        set(value) {}

    /**
     * Phones get 12dp outer and 24dp inner margins, pads get 0 and 12dp. The region switch
     * baseline is loaded here before initEvent attaches the click listeners.
     */
    override fun initView() {
        val padding = context?.resources?.getDimensionPixelSize(
            ResourceIds.dimen.dp_12)?:0
        if(BasicCls.isPad()){
            changeContentSize(0,padding)
        }else{
            val rightPadding = context?.resources?.getDimensionPixelSize(
                ResourceIds.dimen.dp_24) ?: 0
            changeContentSize(padding,rightPadding)
        }
        initRegionData()
        initRegionEn()
        initLinkedageTraceEn()
        initEvent()
    }

    /**
     * Margins are redone because changeContentSize also recomputes the region height from the
     * current window size, which changes with configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val padding = context?.resources?.getDimensionPixelSize(
            ResourceIds.dimen.dp_12)?:0
        if(BasicCls.isPad()){
            changeContentSize(0,padding)
        }else{
            val rightPadding = context?.resources?.getDimensionPixelSize(
                ResourceIds.dimen.dp_24) ?: 0
            changeContentSize(padding,rightPadding)
        }
    }

    /**
     * layoutPadding becomes the hint layout's side margins and contentPadding the hint text's side
     * margins. The clear button is sized to half of padContentWidth.
     */
    private fun changeContentSize(layoutPadding: Int,contentPadding: Int) {
        (viewBinding.idDownHintLayout.layoutParams as LinearLayout.LayoutParams?)?.leftMargin = layoutPadding
        (viewBinding.idDownHintLayout.layoutParams as LinearLayout.LayoutParams?)?.rightMargin = layoutPadding
        (viewBinding.idDownHintTv.layoutParams as LinearLayout.LayoutParams?)?.leftMargin = contentPadding
        (viewBinding.idDownHintTv.layoutParams as LinearLayout.LayoutParams?)?.rightMargin = contentPadding
        val layoutParams = viewBinding.idRegionLayout.layoutParams as LinearLayout.LayoutParams
        val screenSize = DimensTools.getRealWindowSize(context)
        // The height is 9/16 of the smaller of padContentWidth and the window height. For example,
        // a width of 1600 and a window height of 1200 give 1200 × 0.5625 = 675.
        layoutParams.height = (BasicCls.padContentWidth.coerceAtMost(screenSize.y) * (9.toFloat()/16)).toInt()
        val clearLayoutParams = viewBinding.idClearTv.layoutParams as LinearLayout.LayoutParams
        clearLayoutParams.width = BasicCls.padContentWidth/2
    }

    /**
     * Both image views load the same snapshot file with memory and disk caches skipped, so each
     * load reads the file at that path afresh.
     */
    private fun initRegionData() {
        val path = InsideFileTools.getMonitorFinishSnapshot() + File.separator + "frame.jpeg"
        if (BasicCls.isDualDevice()){
            // Runs inside lifecycleScope, so the work is cancelled when the fragment's lifecycle
            // is destroyed.
            lifecycleScope.launch {
                val option = BitmapFactory.Options()
                // This first decode reads only the image dimensions, which decide whether to crop
                // before the full decode.
                option.inJustDecodeBounds = true
                BitmapFactory.decodeFile(path, option)
                RaltaraLogUtils.i(logTag, "option.outWidth=${option.outWidth}, option.outHeight=${option.outHeight}")
                val w = option.outWidth
                var hPair = option.outHeight
                var frameBitmap:Bitmap?
                if (option.outWidth > 0 && option.outHeight >= option.outWidth) {
                    hPair /= 2
                    val bitmap = BitmapFactory.decodeFile(path)
                    // The crop is a new bitmap, so the full decode is recycled right after.
                    frameBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, hPair)
                    bitmap.recycle()
                } else {
                    frameBitmap = BitmapFactory.decodeFile(path)
                }

                // The grid background gets the cropped or whole bitmap, while the hint view below
                // always gets the full file.
                GlideApp.with(viewBinding.idImgIv.context)
                    .load(frameBitmap)
                    .centerCrop()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(viewBinding.idImgIv)

                GlideApp.with(viewBinding.idHintIv.context)
                    .load(path)
                    .centerCrop()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(viewBinding.idHintIv)
            }
        }else{
            val options = RequestOptions()
                .centerCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
            GlideApp.with(viewBinding.idImgIv.context)
                .load(path)
                .apply(options)
                .into(viewBinding.idImgIv)
            GlideApp.with(viewBinding.idHintIv.context)
                .load(path)
                .apply(options)
                .into(viewBinding.idHintIv)
        }

        // The hint overlay shows unless the stored flag equals 1; tapping it stores the flag and
        // hides the overlay.
        if (SPManager.getDeviceRegionHint() != 1) {
            viewBinding.idHintLayout.visibility = View.VISIBLE
        }
        regionData = DeviceManager.modelInfo?.writable?.guardParm?.param?.regionData
        // With no stored region, the grid stays unselected and the clear button is not refreshed
        // here.
        if (TextUtils.isEmpty(regionData)) {
            return
        }
        val arr = ByteTools.decodeToByte(regionData ?: "0")
        // The decoded selection is applied 100 ms later through the shared handler, and the clear
        // button then reflects that selection.
        BasicCls.handler.postDelayed({
            viewBinding.idGridCareView.changeSelectArea(arr)
            // 更新清除按钮状态
            changeClearBtnStatus()
        },100)
    }

    /**
     * Only a value of 1 turns the switch on; any other value, including a missing one, shows it
     * off.
     */
    private fun initRegionEn() {
        val regionShowEn = DeviceManager.modelInfo?.writable?.guardParm?.param?.regionShowEn
        if (regionShowEn == 1) {
            viewBinding.switchView.setModeState(SwitchView.SwitchViewStatus.SWITCH_ON)
        } else {
            viewBinding.switchView.setModeState(SwitchView.SwitchViewStatus.SWITCH_OFF)
        }
        switchViewStatus = viewBinding.switchView.getModeState()
    }

    /**
     * No baseline is kept for this switch because each tap writes to the device at once, outside
     * save().
     */
    private fun initLinkedageTraceEn() {
        val linkedageTraceEn = DeviceManager.modelInfo?.writable?.linkageTrace?.param?.enable
        if (linkedageTraceEn == 1) {
            viewBinding.linkageTrace.switchState = SwitchView.SwitchViewStatus.SWITCH_ON
        } else {
            viewBinding.linkageTrace.switchState = SwitchView.SwitchViewStatus.SWITCH_OFF
        }
    }

    private fun initEvent(){
        viewBinding.idClearTv.setOnClickListener {
            // 清空按钮
            val string = getString(ResourceIds.string.clear_hint)
            // Passing true makes the dialog's confirm clear the grid instead of leaving the
            // screen.
            hintDialog(string, true)
        }

        // This only flips the local switch; nothing reaches the device until save().
        viewBinding.switchView.setOnClickListener {
            // 侦测区域view
            switchRegionEn()
            // 更新清除按钮状态
            changeClearBtnStatus()
        }

        viewBinding.idGridCareView.setSelectChangeListener(object :GridCareAreaView.OnSelectChangeListener{
            override fun onSelectChange() {
                // 更新清除按钮状态
                changeClearBtnStatus()
            }

        })

        viewBinding.idHintLayout.setOnClickListener {
            SPManager.saveDeviceRegionHint()
            viewBinding.idHintLayout.visibility = View.GONE
        }
        // Loading or any other switch state ignores the tap.
        viewBinding.linkageTrace.setOnSwitchViewClickListener(object :SettingSwitchView.OnSwitchViewClickListener{
            override fun onSwitchViewClickListener() {
                when(viewBinding.linkageTrace.switchState){
                    SwitchView.SwitchViewStatus.SWITCH_OFF -> {
                        // 开启联动跟踪
                        val humanTrack = DeviceManager.modelInfo?.writable?.guardParm?.param?.humanTrack?:-1
                        val mtEn = DeviceManager.modelInfo?.writable?.guardParm?.param?.mtEn?:-1
                        if (humanTrack == 0 &&mtEn == 0 && !isRemindPtz){
                            showSwitchResultDialog()
                        }
                        // The switch is flipped before the write, and no result listener is
                        // passed, so a failed write leaves it showing the new state.
                        viewBinding.linkageTrace.switchState = SwitchView.SwitchViewStatus.SWITCH_ON
                        DeviceWriteModel.INSTANCE.writeLinkageTraceEnable(1)
                    }

                    SwitchView.SwitchViewStatus.SWITCH_ON -> {
                        // 关闭联动跟踪
                        viewBinding.linkageTrace.switchState = SwitchView.SwitchViewStatus.SWITCH_OFF
                        DeviceWriteModel.INSTANCE.writeLinkageTraceEnable(0)
                    }

                    else ->{

                    }
                }
            }

        })
    }

    /**
     * Only the right button is shown, and it starts the PTZ check. The flag is set before the
     * dialog opens.
     */
    private fun showSwitchResultDialog(){
        isRemindPtz = true
        val dialog = ConfirmOrCancelDialog(
            context,
            context?.resources?.getString(ResourceIds.string.string_AA0040),
            context?.resources?.getString(ResourceIds.string.cancel),
            context?.resources?.getString(ResourceIds.string.string_AA0030)
        )
        dialog.hideLeftButton()
        dialog.setonClickListener(object : ConfirmOrCancelDialog.onClickListener {
            override fun onLeftClick(view: View) {
            }

            override fun onRightClick(view: View) {
                sendPtzCheckAction()
            }
        })
        dialog.showDialog()
    }

    /**
     * Both outcomes are only logged; the UI does not change.
     */
    private fun sendPtzCheckAction() {
        DeviceActionModel.INSTANCE.sendPtzCheckAction(object : DeviceActionModel.OnActionResultListener {
            override fun onError(errorCode: Int, errorMsg: String?) {
                RaltaraLogUtils.e(
                    logTag,
                    "calibrationDialog sendPtzCheckAction error $errorCode errorMsg $errorMsg"
                )
            }

            override fun onSuccess() {
                RaltaraLogUtils.i(logTag, "calibrationDialog sendPtzCheckAction success")
            }

        })
    }

    /**
     * Loading or any other state stays unchanged.
     */
    private fun switchRegionEn() {
        when (viewBinding.switchView.getModeState()) {
            SwitchView.SwitchViewStatus.SWITCH_ON -> {
                viewBinding.switchView.setModeState(SwitchView.SwitchViewStatus.SWITCH_OFF)
            }

            SwitchView.SwitchViewStatus.SWITCH_OFF -> {
                viewBinding.switchView.setModeState(SwitchView.SwitchViewStatus.SWITCH_ON)
            }

            else -> {

            }
        }
    }

    /**
     * Clear is enabled when the region switch is on or at least one grid cell is selected.
     * Otherwise it is dimmed to 0.7 alpha and disabled.
     */
    internal fun changeClearBtnStatus(){
        if(viewBinding.switchView.getModeState() == SwitchView.SwitchViewStatus.SWITCH_ON){
            viewBinding.idClearTv.alpha = 1F
            viewBinding.idClearTv.isEnabled = true
        }else{
            if(viewBinding.idGridCareView.getSelectItemList().size>0){
                // 网格中有数据选中
                viewBinding.idClearTv.alpha = 1F
                viewBinding.idClearTv.isEnabled = true
            }else{
                viewBinding.idClearTv.alpha = 0.7F
                viewBinding.idClearTv.isEnabled = false
            }
        }
    }

    /**
     * A change in the switch alone counts as a change. Otherwise the grid is encoded the same way
     * as in save(), with newlines removed, and compared with regionData. For example, with an
     * empty regionData and an unchanged switch, selecting cells still returns false.
     */
    private fun isChange(): Boolean {
        if (switchViewStatus != viewBinding.switchView.getModeState()) {
            return true
        }
        val data = viewBinding.idGridCareView.getAllAreaCharList()
        val arr = ByteArray(18)
        var index = 0
        for (item in data) {
            arr[index++] = ByteTools.getByte(item)
        }
        if (ByteTools.encodeToByteArray(arr).replace("\n", "") != regionData && !TextUtils.isEmpty(regionData)) {
            return true
        }
        return false
    }

    /**
     * Shared by the clear prompt (isClear true) and the leave prompt (isClear false).
     */
    private fun hintDialog(content: String, isClear: Boolean) {
        confirmDialog?.dismiss()
        context?.run {
            confirmDialog = ConfirmOrCancelDialog(
                ConfirmOrCancelDialog.Builder(this)
                    .setContentText(content)
                    .setLeftButtonText(resources.getString(ResourceIds.string.cancel))
                    .setRightButtonText(resources.getString(ResourceIds.string.confirm))
                    .setContentViewGravity(Gravity.CENTER)
            )
            confirmDialog?.setOnClickComeBackListener(object : ConfirmOrCancelDialog.OnClickComeBackDataListener {
                override fun onLeftClick(view: View?, extraData: Bundle?) {}
                override fun onRightClick(view: View?, extraData: Bundle?) {
                    if (isClear) {
                        viewBinding.idGridCareView?.clearSelect()
                        changeClearBtnStatus()
                    } else {
                        // On the leave branch nothing is written; isSave makes the isBack
                        // triggered by onBackPressed pass straight through.
                        isSave = true
                        activity?.onBackPressed()
                    }
                }
            })
            confirmDialog?.showDialog()
        }
    }

    /**
     * Counts every selected cell across all rows. If at least one is selected and the count is not
     * exactly 144, the auto-trace dialog may take over. When that dialog is shown, save happens
     * only from its confirm button, and cancel abandons it. With no selection or exactly 144
     * cells, save runs directly.
     */
    override fun onConfirmClick() {
        super.onConfirmClick()
        var isRegionEnable = false
        var choiceCounts = 0
        val data = viewBinding.idGridCareView.getAllAreaCharList()
        data.forEach {
            for (i in it.indices) {
                if (it[i]) {
                    // 有选中
                    isRegionEnable = true
                    choiceCounts++
                }
            }
        }
        if (isRegionEnable && choiceCounts != 144) {
            // 打开关注区域之前关闭追踪
            val result = showCloseAutoTraceDialog()
            if (!result){
                save()
            }
        } else {
            // 保存
            save()
        }
    }

    /**
     * Dual devices never prompt. Otherwise the prompt appears when human tracking or mtEn equals
     * 1; missing values become -1 and give no prompt.
     */
    private fun isShowCloseAutoTraceDialog(): Boolean {
        if (BasicCls.isDualDevice()) {
            return false
        }
        val humanTrackEn = DeviceManager.modelInfo?.writable?.guardParm?.param?.humanTrack ?: -1
        val mtEn = DeviceManager.modelInfo?.writable?.guardParm?.param?.mtEn ?: -1
        if (1 == humanTrackEn || 1 == mtEn) {
            return true
        }
        return false
    }

    /**
     * Returns true only when the dialog was shown, telling the caller not to save. A missing
     * context returns false, so the caller saves at once.
     */
    private fun showCloseAutoTraceDialog():Boolean{
        val show = isShowCloseAutoTraceDialog()
        if (!show){
            return false
        }
        context?:return false
        val dialog = ConfirmOrCancelDialog(
            ConfirmOrCancelDialog.Builder(context)
                .setContentText(getString(ResourceIds.string.open_care_area))
                .setLeftButtonText(resources.getString(ResourceIds.string.cancel))
                .setRightButtonText(resources.getString(ResourceIds.string.confirm))
                .setRightTextColor(ContextCompat.getColor(context!!, ResourceIds.color.dark_c_e84026))
                .setContentViewGravity(Gravity.CENTER)
        )
        dialog.setOnClickComeBackListener(object : ConfirmOrCancelDialog.OnClickComeBackDataListener {
            override fun onLeftClick(view: View?, extraData: Bundle?) {}

            override fun onRightClick(view: View?, extraData: Bundle?) {
                // save() starts immediately without waiting for closeAutoTrace's write to finish.
                closeAutoTrace()
                save()
            }
        })
        dialog.showDialog()
        return true
    }

    /**
     * Writes AutoTrackEntity(0, 0). On success it pushes "0" for both tracking keys into
     * DeviceManager so later reads of modelInfo see them off, then notifies HousekeepingCmd if one
     * is registered. On failure it only shows a toast, and the save already running continues.
     */
    private fun closeAutoTrace() {
        val autoTrackEntity = AutoTrackEntity(0, 0)
        DeviceWriteModel.INSTANCE.setAutoTrackingValue(autoTrackEntity, object : DeviceWriteModel.OnDeviceWriteResultListener {
            override fun onStart() {
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                RaltaraLogUtils.e(logTag, "setAutoTrackingValue errorCode $errorCode errorMsg $errorMsg")
                ToastTools.showToastLong(ResourceIds.string.setting_fail)
            }

            override fun onSuccess() {
                DeviceManager.onNotify(DeviceInfoCache.deviceId, "ProWritable.guardParm.setVal.humanTrackEn", "0")
                DeviceManager.onNotify(DeviceInfoCache.deviceId, "ProWritable.guardParm.setVal.mtEn", "0")
                // 关闭自动跟踪成功时,回调给housekeepingFragment
                PluginCmdFactory.getCmdOfCls(HousekeepingCmd::class.java)?.onResetAutoTrace()

            }

        })
    }

    /**
     * Called by each of the three write callbacks. While any of them is still SAVE_ING it does
     * nothing. Once all have settled, all successes set isSave and leave, and any failure shows
     * one toast. For example, if the data write fails first, the toast waits until the other two
     * report.
     */
    internal fun disposeStatus() {
        if (regionSaveStatus == SAVE_ING || regionSaveStatusEn == SAVE_ING  || regionShowSaveStatusEn == SAVE_ING) {
            // 正在保存
        } else if (regionSaveStatus == SUCCESS && regionSaveStatusEn == SUCCESS && regionShowSaveStatusEn == SUCCESS) {
            isSave = true
            activity?.onBackPressed()
        } else {
            ToastTools.showToastLong(ResourceIds.string.operation_fail)
        }
    }

    /**
     * The network check is skipped when context is null.
     */
    private fun save(){
        if (context != null) {
            if (!NetTools.isNetworkConnected(context)) {
                // 无网
                RaltaraLogUtils.i(logTag, "save isNetworkConnected false")
                ToastTools.showToastLong(ResourceIds.string.string_AA0144)
                return
            }
        }
        // All three statuses are reset before writing so results from an earlier attempt cannot
        // satisfy disposeStatus.
        regionSaveStatus = SAVE_ING
        regionSaveStatusEn = SAVE_ING
        regionShowSaveStatusEn = SAVE_ING
        // Only the region data callbacks dismiss this loading dialog.
        showLoadingDialog(10, getString(ResourceIds.string.save_ing))
        val data = viewBinding.idGridCareView.getAllAreaCharList()
        // Each entry of the grid list is converted to one byte in order, giving the same bytes
        // that isChange encodes.
        val arr = ByteArray(18)
        var index = 0
        for (item in data) {
            arr[index++] = ByteTools.getByte(item)
        }
        DeviceWriteModel.INSTANCE.writeDeviceRegionData(
            ByteTools.encodeToByteArray(arr),
            object : DeviceWriteModel.OnDeviceWriteResultListener {
                override fun onStart() {
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    dismissLoadingDialog()
                    RaltaraLogUtils.e(logTag, "area save fail")
                    regionSaveStatus = FAIL
                    disposeStatus()
                }

                override fun onSuccess() {
                    dismissLoadingDialog()
                    RaltaraLogUtils.i(logTag, "area save success")
                    regionSaveStatus = SUCCESS
                    disposeStatus()
                }
            })

        // The value is 1 when the region switch is on and 0 in every other state, including
        // loading.
        val eni:Int = if (viewBinding.switchView.getModeState() === SwitchView.SwitchViewStatus.SWITCH_ON
        ) {
            1
        } else {
            0
        }
        DeviceWriteModel.INSTANCE.writeDeviceRegionShowEn(eni,object :DeviceWriteModel.OnDeviceWriteResultListener{
            override fun onStart() {
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                regionShowSaveStatusEn = FAIL
                disposeStatus()
                RaltaraLogUtils.i(logTag, "DeviceRegionShowEn save fail")
            }

            // The switch is set again to the value that was written.
            override fun onSuccess() {
                when(eni){
                    0->viewBinding.switchView.setModeState(SwitchView.SwitchViewStatus.SWITCH_OFF)
                    1->viewBinding.switchView.setModeState(SwitchView.SwitchViewStatus.SWITCH_ON)
                }
                regionShowSaveStatusEn = SUCCESS
                RaltaraLogUtils.i(logTag, "DeviceRegionShowEn save success")
                disposeStatus()
            }

        })

        // Detection is enabled when any of the bytes is nonzero, so an all-zero grid writes 0.
        var regionEnable = 0
        for (i in arr.indices) {
            if (arr[i].toInt() != 0) {
                // 有选中
                regionEnable = 1
                break
            }
        }
        RaltaraLogUtils.i(logTag, "regionEnable $regionEnable")
        DeviceWriteModel.INSTANCE.writeDeviceRegionDetEn(regionEnable,object :DeviceWriteModel.OnDeviceWriteResultListener{
            override fun onStart() {

            }

            override fun onError(errorCode: Int, errorMsg: String) {
                regionSaveStatusEn = FAIL
                disposeStatus()
                RaltaraLogUtils.i(logTag, "DeviceRegionDetEn save fail")
            }

            override fun onSuccess() {
                regionSaveStatusEn = SUCCESS
                RaltaraLogUtils.i(logTag, "DeviceRegionDetEn save success")
                disposeStatus()
            }
        })
    }


    // 处理当前Activity的返回事件
    override fun isBack(): Boolean {
        // Returning false keeps the screen open while the dialog decides; super.isBack handles the
        // real back navigation.
        if (isSave) {
            // 保存操作
            return super.isBack()
        }
        if (!isChange()) {
            // 未改变
            return super.isBack()
        }
        val string = getString(ResourceIds.string.save_hint)
        hintDialog(string, false)
        return false
    }
}
