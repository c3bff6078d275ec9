/*
 * Runs the device operation panel under the live view. The panel is a four-column grid of
 * OperationEntity items keyed by operationId and, on dual devices, a separate button panel
 * inflated from a ViewStub. deviceAbilityChange builds the item list from permissions and device
 * abilities. onPlayerStatus and changeAllBtnStatus then switch each item's forbiddenStatus between
 * disabled (BTN_FORBIDDEN_OPEN), normal (BTN_FORBIDDEN_CLOSE) and highlighted
 * (BTN_FORBIDDEN_ACTIVATE). Clicks go out through OperationFragmentCmd, MonitorFragmentCmd and
 * OperationVM, and results come back through the public change*, expel and preset-point methods,
 * which share the isOpenExpel flag, the whiteLightVal cache and one RxTimerTools countdown.
 */
package com.peldelia.iotplugin.ui.main.operation

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.auth.mode.StrategyContext
import com.peldelia.iotplugin.basic.BasicFragment
import com.peldelia.iotplugin.bi.HwBIEventManager
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.databinding.XtPluginFragmentOperationBinding
import com.peldelia.iotplugin.devicemanager.DeviceActionModel
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityConstant
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityManager
import com.peldelia.iotplugin.entity.OperationEntity
import com.peldelia.iotplugin.entity.PresetPointEntity
import com.peldelia.iotplugin.player.PlayerStatus
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.RxTimerTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.album.AlbumActivity
import com.peldelia.iotplugin.ui.main.OperationVM
import com.peldelia.iotplugin.ui.main.monitor.MonitorFragmentCmd
import com.peldelia.iotplugin.ui.samescreen.SameScreenActivity
import com.peldelia.iotplugin.ui.setting.deviceshare.PermissionBits
import com.peldelia.iotplugin.ui.widget.decoration.GridSpaceDecoration
import com.peldelia.iotplugin.ui.widget.dialog.AddOftenWatchDialog
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.ui.widget.dialog.OftenWatchHintDialog
import com.peldelia.iotplugin.ui.widget.dialog.PresetPointDialog
import com.peldelia.iotplugin.ui.widget.dialog.ProgressDialog
import com.peldelia.iotplugin.ui.widget.dialog.PtzCheckDialog

class OperationFragment : BasicFragment<XtPluginFragmentOperationBinding>() {
    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first use, which in
     * this class is the first expel click.
     */
    private val operationVM: OperationVM by lazy {
        ViewModelProvider(this).get(OperationVM::class.java)
    }

    /**
     * Assigned in initData, and every other method that reads it needs initData to have run first,
     * so onViewCreated calls initData before onPlayerStatus.
     */
    private lateinit var operationAdapter: OperationAdapter
    /**
     * Kept so configuration changes and cruise updates reach the open preset dialog; each new open
     * replaces it.
     */
    private var mPresetPointDialog: PresetPointDialog? = null


    /**
     * Last known white light brightness, where 0 means off. changeWhiteLightVal stores the
     * reported value, the switch-only toggle flips it between 0 and 100, and
     * changeWhiteLightLuminance starts the slider from it.
     */
    private var whiteLightVal = 0

    private var afterSaleLayout: LinearLayout? = null
    /**
     * Set only when the dual-device panel is inflated in onViewCreated; on other devices it stays
     * null.
     */
    var panelViewStub: ViewStub? = null
    private var panelView: View? = null

    /**
     * Views of the dual-device panel, looked up after inflation. All of them stay null on other
     * devices, so every use goes through a safe call.
     */
    var multiScreen: LinearLayout? = null // 多屏同看
    var whiteLedRoot: LinearLayout? = null // 白光灯
    var album: FrameLayout? = null // 相册
    var whiteLedIv: AppCompatImageView? = null
    var whiteLed: FrameLayout? = null
    var whiteLedTv: AppCompatTextView? = null
    var afterSale: FrameLayout? = null // 售后
    private var addOftenWatchDialog: AddOftenWatchDialog? = null
    private var oftenWatchHintDialog: OftenWatchHintDialog? = null
    /**
     * Brightness slider. It is replaced on each open and dismissed in onStop, when playback leaves
     * PLAYING, and before a new one is built.
     */
    private var mProgressDialog: ProgressDialog? = null

    /**
     * Set by changeExpelStatus and changeExpelError and cleared by restoreExpelStatus; the click
     * handler reads it to choose between sending 0 and sending 1.
     */
    private var isOpenExpel = false // 一键驱逐是否打开

    /**
     * Set by jumpAIBox and consumed once in onResume.
     */
    private var isResumeRefreshAiModel = false

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The preset point dialog is dismissed rather than re-laid out, but it is still told about
        // the change afterwards.
        mPresetPointDialog?.dialogDismiss()
        mPresetPointDialog?.onConfigurationChanged()
        addOftenWatchDialog?.onConfigurationChanged()
        oftenWatchHintDialog?.onConfigurationChanged()
    }

    override fun onStop() {
        super.onStop()
        // Closes the brightness slider when the fragment stops; the next white light click builds
        // a fresh one.
        mProgressDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must come first because it creates operationAdapter, which onPlayerStatus below
        // reads through changeAllBtnStatus.
        initData()

        if (BasicCls.isDualDevice()) {
            // A ViewStub can be inflated only once, so the binding's isInflated check keeps a
            // repeated onViewCreated from inflating it a second time.
            if (!viewBinding.panelViewStub.isInflated) {
                panelViewStub = viewBinding.panelViewStub.viewStub
                panelView = panelViewStub?.inflate()
            }
            panelViewStub?.visibility = View.VISIBLE
            // 多屏同看
            multiScreen = panelView?.findViewById(R.id.multi_layout)
            // 相册
            album = panelView?.findViewById(R.id.album_iv_layout)
            // 白光灯
            whiteLedRoot = panelView?.findViewById(R.id.white_layout)
            // The tag starts as BTN_FORBIDDEN_CLOSE, so whiteLed() takes its
            // permission-and-ability path until changeAllBtnStatus overwrites the tag.
            whiteLed = panelView?.findViewById<FrameLayout>(R.id.white_iv_layout)?.apply {
                tag = IotErrorCode.BTN_FORBIDDEN_CLOSE
            }
            // 售后
            afterSaleLayout = panelView?.findViewById(R.id.after_sale_root_layout)
            afterSale = panelView?.findViewById(R.id.after_sale_layout)
            whiteLedIv = panelView?.findViewById(R.id.white_led_iv)
            whiteLedTv = panelView?.findViewById(R.id.white_led_tv)
            // Dual devices show the panel instead of the grid, but the grid's adapter is still
            // filled and updated the same way.
            viewBinding.idRecycleView.visibility = View.GONE
        } else {
            // On other devices only the grid is shown; panelView is null here unless it was
            // inflated earlier.
            panelView?.visibility = View.GONE
            viewBinding.idRecycleView.visibility = View.VISIBLE
        }
        // 没有播放器状态时按未初始化处理
        onPlayerStatus(pluginCmd?.iIoTVideoPlayer?.getCurrentStatus() ?: PlayerStatus.UN_INIT)
        initEvent()
    }

    /**
     * Unchecked cast: whatever T is asked for, the base class always receives OperationFragmentCmd
     * as this fragment's command class.
     */
    override fun <T : AbstractPluginCmd> getCmdObjClazz(): Class<T> {
        return OperationFragmentCmd::class.java as Class<T>
    }

    companion object {
        private const val TAG = "OperationFragment"
    }

    private fun initEvent() {
        operationAdapter.addChildClickViewIds(R.id.id_root_layout)
        // A disabled item (BTN_FORBIDDEN_OPEN) never runs its action. It only shows the
        // visitor-permission toast when the user is neither owner nor holds a positive setVal. Any
        // other status dispatches on operationId.
        operationAdapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            val entity = baseQuickAdapter.data[position] as OperationEntity
            if (entity.forbiddenStatus == IotErrorCode.BTN_FORBIDDEN_OPEN) {
                RaltaraLogUtils.i(getLogTag(), "btn forbidden status")
                val setVal =
                    DeviceManager.modelInfo?.writable?.permission?.setVal ?: 0
                if (!DeviceInfoCache.isOwner && setVal <= 0) {
                    ToastTools.showToastLong(R.string.tip_visitor_permission)
                    return@setOnItemClickListener
                }
            } else {
                when (entity.operationId) {
                    // These operationId numbers are the same keys passed to getOperationItem and
                    // notifyItemOperationId throughout this class.
                    0 -> { // 常看位置
                        showOftenWatchAddress()
                    }
                    1 -> { // 一键巡查
                        val pluginCmd =
                            getCurrentAnyCmd() as OperationFragmentCmd?
                        pluginCmd?.deviceChecked()
                    }
                    2 -> { // 多屏同看
                        multi()
                    }
                    3 -> { // 开关机
                        cameraOnEn()
                    }
                    4 -> { // 相册
                        albumService()
                    }
                    5 -> { // 白光灯
                        whiteLed()
                    }
                    6 -> { // 一键驱逐
                        // While expel is on, the item is first reset and its countdown cancelled,
                        // then 0 is sent. On success the item ends normal. On failure,
                        // changeExpelError(0) turns it back on with a fresh countdown.
                        if (isOpenExpel) {
                            restoreExpelStatus(PlayerStatus.UN_INIT)
                            operationVM.deviceExpel(0, { changeExpelStatus(0) }, { changeExpelError(0) })
                        } else {
                            // Turning on: success starts the 60-second countdown through
                            // changeExpelStatus(1), and failure returns the item to normal through
                            // changeExpelError(1).
                            operationVM.deviceExpel(1,
                                { changeExpelStatus(1) },
                                { changeExpelError(1) })
                        }
                    }
                    7 -> { // 售后服务
                        afterSale()
                    }
                    8 -> { // AI
                        checkTalkAndRecord { jumpAIBox() }
                    }
                }
            }
        }
        // The dual panel's buttons share the grid's handlers but skip the item forbiddenStatus
        // check; for the white light, whiteLed() checks its own tag instead.
        multiScreen?.setOnClickListener {
            multi()
        }
        album?.setOnClickListener {
            albumService()
        }
        whiteLed?.setOnClickListener {
            whiteLed()
        }
        afterSale?.setOnClickListener {
            afterSale()
        }
    }

    /**
     * 跳转 AI 盒子，返回页面时重新读取 AI 模式
     */
    internal fun jumpAIBox() {
        RaltaraLogUtils.i(TAG, "OnItemClick jumpAIBox()")
        BasicCls.jumpAIBox(context)
        // On the JalvoVel host the AI mode is not re-read when the user comes back; elsewhere the
        // flag makes onResume read it once.
        if (!PluginAppObj.hostJalvoVel()) {
            isResumeRefreshAiModel = true
        }
    }

    /**
     * check talk and record status
     */
    private fun checkTalkAndRecord(noTalkAndRecord: () -> Unit = {}) {
        // With no MonitorFragmentCmd available, nothing runs, not even the requested action.
        val pluginCmd = PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java) ?: return
        val skipSkipOperation =
            pluginCmd.skipSkipOperation(object : ConfirmOrCancelDialog.OnClickComeBackDataListener {
                override fun onLeftClick(view: View?, bundle: Bundle?) {
                }

                override fun onRightClick(view: View?, bundle: Bundle?) {
                    showLoadingDialog()
                    pluginCmd.interruptTalkAndRecord({
                        dismissLoadingDialog()
                        noTalkAndRecord()
                    }, false)
                }

            })
        // A true result runs the action at once. A false result leaves it to onRightClick, which
        // shows loading, calls interruptTalkAndRecord and runs the action in its callback;
        // onLeftClick does nothing.
        if (!skipSkipOperation) {
            return
        }

        noTalkAndRecord()
    }

    /**
     * 跳转售后
     */
    private fun afterSale() {
        val pluginCmd = PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)
        // Same flow as checkTalkAndRecord, but a missing MonitorFragmentCmd yields null, which
        // fails the == true test, so nothing opens.
        val skipSkipOperation =
            pluginCmd?.skipSkipOperation(object :
                ConfirmOrCancelDialog.OnClickComeBackDataListener {
                override fun onLeftClick(view: View?, bundle: Bundle?) {
                }

                override fun onRightClick(view: View?, bundle: Bundle?) {
                    showLoadingDialog()
                    pluginCmd.interruptTalkAndRecord({
                        dismissLoadingDialog()
                        openAfterSale()
                    },
                        false)
                }

            })
        if (skipSkipOperation == true) {
            openAfterSale()
        }
    }

    /**
     * 打开售后服务
     */
    internal fun openAfterSale() {
        val deviceInfoEntity = DeviceInfoCache.deviceInfoEntity
        // Asks the host, through the current plugin mode, to open a page for this device,
        // identified by accessId, hwDeviceId and sn, with the fixed code 10008.
        StrategyContext.getAbstractPluginMode().openHostViewPage(
            deviceInfoEntity.accessId,
            deviceInfoEntity.hwDeviceId,
            10008,
            deviceInfoEntity.sn,
            null
        )
        // The toast is posted on the shared handler one second after the request and shown with a
        // 3000 duration.
        BasicCls.getHandler().postDelayed(
            { ToastTools.showToast(R.string.string_AA0280, 3000) },
            1000
        )
    }


    /**
     * 跳转相册
     */
    private fun albumService() {
        // The album opens only after talk and recording are cleared through checkTalkAndRecord.
        checkTalkAndRecord {
            AlbumActivity.startActivity(context)
        }
    }

    /**
     * 多屏同看
     */
    private fun multi() {
        val pluginCmd = PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)
        // Passes the target activity class to skipSkipOperation, which handles opening it; without
        // a MonitorFragmentCmd nothing happens.
        pluginCmd?.skipSkipOperation(SameScreenActivity::class.java)
    }

    /**
     * 设备开关机
     */
    private fun cameraOnEn() {
        // The power command is sent only after talk and recording are cleared, and only if the
        // current command object is an OperationFragmentCmd.
        checkTalkAndRecord {
            val pluginCmd =
                getCurrentAnyCmd() as OperationFragmentCmd?
            pluginCmd?.cameraOnEn()
        }
    }

    /**
     * 白光灯
     */
    private fun whiteLed() {
        // The tag mirrors the last status from changeAllBtnStatus. While it is disabled, a
        // permitted user gets neither an action nor a toast.
        val isForbiddenStatus = whiteLed?.tag == IotErrorCode.BTN_FORBIDDEN_OPEN
        if (isForbiddenStatus) {
            RaltaraLogUtils.i(getLogTag(), "btn forbidden status")
            val setVal =
                DeviceManager.modelInfo?.writable?.permission?.setVal ?: 0
            if (!DeviceInfoCache.isOwner && setVal <= 0) {
                ToastTools.showToastLong(R.string.tip_visitor_permission)
                return
            }
        } else {
            // The enabled path checks permission again, so a non-owner with setVal 0 still gets
            // the toast and no action.
            val setVal =
                DeviceManager.modelInfo?.writable?.permission?.setVal ?: 0
            if (!DeviceInfoCache.isOwner && setVal <= 0) {
                ToastTools.showToastLong(R.string.tip_visitor_permission)
                return
            }
            // 有改变白光灯亮度的能力
            if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_WHITE_LIGHT_CHANGE)) {
                changeWhiteLightLuminance()
            } else if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_WHITE_LIGHT_SWITCH)) {
                val pluginCmd =
                    getCurrentAnyCmd() as OperationFragmentCmd?
                whiteLightVal = if (whiteLightVal == 0) 100 else 0
                pluginCmd?.changeWhiteLightProgress(whiteLightVal)
            }
        }
    }

    /**
     * 有改变白光灯亮度的能力
     */
    private fun changeWhiteLightLuminance() {
        // Without an attached context, no dialog is created.
        val context = context ?: return
        // Any earlier slider is dismissed so that mProgressDialog holds at most one
        // ProgressDialog.
        mProgressDialog?.dismissDialog()
        val pluginCmd = getCurrentAnyCmd() as OperationFragmentCmd?
        val dialog = ProgressDialog(context, pluginCmd, false)
        dialog.setProgressStartHint("0")
        dialog.setProgressEndHint("100")
        mProgressDialog = dialog
        mProgressDialog?.changeTitle(getString(R.string.string_AA0217))
        // The slider opens at the cached brightness, on the fixed 0 to 100 scale shown by the
        // hints.
        mProgressDialog?.changeProgress(whiteLightVal)
        mProgressDialog?.show()
    }

    /**
     * 状态改变
     */
    fun onPlayerStatus(status: PlayerStatus) {
        RaltaraLogUtils.i(TAG, "onPlayerStatus $status")
        when (status) {
            // PLAYING enables the buttons and restores the cruise item from the device's ptzCruise
            // value, where 1 means cruising and a missing value counts as 0.
            PlayerStatus.PLAYING -> {
                changeAllBtnStatus(IotErrorCode.BTN_FORBIDDEN_CLOSE)
                val vertical =
                    DeviceManager.modelInfo?.action?.ptzCruise?.intVal ?: 0
                changePTZCruise(vertical == 1)
            }
            else -> {
                // Any other status disables the buttons and closes the brightness slider. On
                // devices with expel it also stops the countdown, and restoreExpelStatus then
                // leaves the expel item normal for LOADING and disabled otherwise.
                changeAllBtnStatus(IotErrorCode.BTN_FORBIDDEN_OPEN)
                mProgressDialog?.dismissDialog()
                if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.ACTION_EXPEL_CTL)) {
                    RaltaraLogUtils.i(getLogTag(), "ACTION_EXPEL_CTL cancel")
                    RxTimerTools.cancel()
                    restoreExpelStatus(status)
                }
            }
        }
    }

    /**
     * 改变单个元素状态
     */
    fun changeExpelStatus(expelStatus: Int) {
        // 0 means expel has ended, so the flag is cleared and the item returns to normal. Any
        // other value turns expel on and restarts the 60-second countdown.
        if (expelStatus == 0) {
            isOpenExpel = false
            operationAdapter.getOperationItem(6)?.forbiddenStatus =
                IotErrorCode.BTN_FORBIDDEN_CLOSE
            operationAdapter.notifyItemOperationId(6)
        } else {
            isOpenExpel = true
            expelTimeRunnable()
        }
    }

    /**
     * 改变单个元素状态
     */
    fun changePTZCruise(activate: Boolean) {
        RaltaraLogUtils.i(getLogTag(), "changePTZCruise activate $activate")
        val pluginCmd = getCurrentAnyCmd() as OperationFragmentCmd?
        pluginCmd?.changeCurrentDeviceCheckStatus(if (activate) 1 else 0)
        val btnForbiddenClose = IotErrorCode.BTN_FORBIDDEN_CLOSE
        val btnForbiddenActivate = IotErrorCode.BTN_FORBIDDEN_ACTIVATE
        val operationItem = operationAdapter.getOperationItem(1)
        if (activate) {
            operationItem?.operationTitle = getString(R.string.cruising)
            operationItem?.forbiddenStatus = btnForbiddenActivate
        } else {
            operationItem?.operationTitle = getString(R.string.check_item)
            operationItem?.forbiddenStatus = btnForbiddenClose
        }

        // Whatever activate says, the item stays disabled unless the player reports PLAYING, so a
        // call made while not playing never enables it.
        if (MacroPluginCmd.iIoTVideoPlayer?.getCurrentStatus() != PlayerStatus.PLAYING) {
            operationItem?.forbiddenStatus =
                IotErrorCode.BTN_FORBIDDEN_OPEN
        }
        // A full refresh is used because both the title and the status may change; the open preset
        // dialog is kept in step as well.
        operationAdapter.notifyDataSetChanged()
        mPresetPointDialog?.setCruising(activate)
    }

    /**
     * 改变白灯亮度
     */
    fun changeWhiteLightVal(lightVal: Int) {
        RaltaraLogUtils.e(getLogTag(), "changeWhiteLightVal lightVal : $lightVal")
        val setVal =
            DeviceManager.modelInfo?.writable?.permission?.setVal
                ?: 0
        // A user who is neither owner nor holds a positive setVal sees the item disabled in both
        // states. Others get normal when the light is off and highlighted when it is on.
        val forbiddenClose =
            if (!DeviceInfoCache.isOwner && setVal <= 0) IotErrorCode.BTN_FORBIDDEN_OPEN else IotErrorCode.BTN_FORBIDDEN_CLOSE
        val forbiddenOpen =
            if (!DeviceInfoCache.isOwner && setVal <= 0) IotErrorCode.BTN_FORBIDDEN_OPEN else IotErrorCode.BTN_FORBIDDEN_ACTIVATE
        val operationItem = operationAdapter.getOperationItem(5)
        // Example: lightVal 50 on a brightness-capable device gives a highlighted item titled with
        // the white light label plus "50%". On switch-only devices the title carries no
        // percentage.
        if (lightVal == 0) {
            operationItem?.forbiddenStatus = forbiddenClose
            operationItem?.operationTitle = getString(R.string.string_AA0217)
            operationItem?.operationRes = R.drawable.ic_baiguangdeng
        } else {
            operationItem?.forbiddenStatus = forbiddenOpen
            if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_WHITE_LIGHT_SWITCH)) {
                operationItem?.operationTitle =
                    getString(R.string.string_AA0217)
            } else {
                operationItem?.operationTitle =
                    getString(R.string.string_AA0217) + lightVal + "%"
            }
            operationItem?.operationRes = R.drawable.ic_baiguangdeng_on
        }
        // Cached so the next toggle or slider starts from the reported level.
        whiteLightVal = lightVal
        operationAdapter.notifyDataSetChanged()

        // 单独处理一下白光灯
        if (lightVal == 0) {
            whiteLedTv?.text = getString(R.string.string_AA0217)
            whiteLedIv?.setImageResource(R.drawable.ic_baiguangdeng)
            context?.resources?.getColor(R.color.c_99000000)?.let {
                whiteLedTv?.setTextColor(it)
            }
            whiteLed?.setBackgroundResource(R.drawable.selector_0d000000_0a59f7_oval_bg)
        } else {
            if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_WHITE_LIGHT_SWITCH)) {
                whiteLedTv?.text = getString(R.string.string_AA0217)
            } else {
                whiteLedTv?.text = getString(R.string.string_AA0217) + lightVal + "%"
            }
            context?.resources?.getColor(R.color.c_0A59F7)?.let {
                whiteLedTv?.setTextColor(it)
            }
            whiteLed?.setBackgroundResource(R.drawable.shape_ff0a59f7_oval_bg)
            whiteLedIv?.setImageResource(R.drawable.ic_baiguangdeng_on)
        }
    }


    /**
     * 改变开关机状态
     */
    fun changeCameraOnEn(setVal: Int) {
        RaltaraLogUtils.i(getLogTag(), "changeCameraOnEn setVal $setVal")
        // 0 means the camera is off, so the item offers turning on and is highlighted. 1 means it
        // is on, so the item offers turning off in the normal state. Other values leave the item
        // unchanged but still refresh.
        if (setVal == 0) {
            operationAdapter.getOperationItem(3)?.let {
                it.operationTitle = getString(R.string.on_device)
                it.forbiddenStatus = IotErrorCode.BTN_FORBIDDEN_ACTIVATE
            }
        } else if (setVal == 1) {
            operationAdapter.getOperationItem(3)?.let {
                it.operationTitle = getString(R.string.off_device)
                it.forbiddenStatus = IotErrorCode.BTN_FORBIDDEN_CLOSE
            }
        }
        operationAdapter.notifyDataSetChanged()
    }

    /**
     * 刷新状态
     */
    fun changeAllBtnStatus(forbiddenStatus: Int) {
        RaltaraLogUtils.i(getLogTag(), "changeAllBtnStatus $forbiddenStatus")
        // The power item (3) is skipped here; offOnForbiddenStatus sets it separately.
        operationAdapter.data.forEach {
            val item = it
            if (item.operationId != 3) {
                // The permission is read again for each item, and a missing setVal counts as 0.
                val setVal =
                    DeviceManager.modelInfo?.writable?.permission?.setVal
                        ?: 0
                // For restricted users only items 0 to 2 follow the request and the rest are
                // disabled, but the checks below then reset 2, 4 and 7 to normal and set 6 to the
                // request. Example with BTN_FORBIDDEN_CLOSE: 0, 1, 2, 4, 6 and 7 are normal, while
                // 5 and 8 are disabled.
                if (!DeviceInfoCache.isOwner && setVal <= 0) {
                    if (item.operationId == 0 || item.operationId == 1 || item.operationId == 2) {
                        item.forbiddenStatus = forbiddenStatus
                    } else {
                        item.forbiddenStatus = IotErrorCode.BTN_FORBIDDEN_OPEN
                    }
                } else {
                    // For permitted users, items 0, 2 and 5 take the requested status, and item 8
                    // keeps whatever status it already has.
                    if (item.operationId == 0 || item.operationId == 1 || item.operationId == 2 || item.operationId == 5) {
                        // For item 1 with a non-disabled request, changePTZCruise sets its status
                        // and title from the device's ptzCruise value instead, which can make it
                        // highlighted rather than normal. A disabled request disables it directly.
                        if (item.operationId == 1 && forbiddenStatus != IotErrorCode.BTN_FORBIDDEN_OPEN) {
                            val canCircle =
                                DeviceManager.modelInfo?.action?.ptzCruise?.intVal == 1
                            changePTZCruise(canCircle)
                        } else {
                            item.forbiddenStatus = forbiddenStatus
                        }
                    }
                }
                // These checks run after the permission branches, so for every user items 2, 4 and
                // 7 end up normal and item 6 mirrors the request.
                if (item.operationId == 4 || item.operationId == 7 || item.operationId == 2) { // 相册、多屏同看、售后服务
                    item.forbiddenStatus = IotErrorCode.BTN_FORBIDDEN_CLOSE
                }
                if (item.operationId == 6) { // 一键驱逐
                    item.forbiddenStatus = forbiddenStatus
                }
                RaltaraLogUtils.d(
                    getLogTag(),
                    "operationId ${item.operationId} forbiddenStatus $forbiddenStatus"
                )
            }
        }
        operationAdapter.notifyDataSetChanged()
        // whiteLed() reads this tag, so it must always follow the status just applied to the grid.
        whiteLed?.tag = forbiddenStatus
        if (forbiddenStatus == IotErrorCode.BTN_FORBIDDEN_CLOSE) {
            whiteLedRoot?.alpha = 1f
            whiteLedRoot?.isEnabled = true
            BasicTools.appImageIconColor(
                whiteLedIv,
                Color.GRAY
            )
            whiteLed?.setBackgroundResource(R.drawable.selector_0d000000_0a59f7_oval_bg)
        } else if (forbiddenStatus == IotErrorCode.BTN_FORBIDDEN_OPEN) {
            // Disabled: the root is dimmed to 30% and made non-clickable.
            whiteLedRoot?.alpha = 0.3f
            whiteLedRoot?.isEnabled = false
            whiteLed?.setBackgroundResource(R.drawable.selector_0d000000_0a59f7_oval_bg)
            BasicTools.appImageIconColor(
                whiteLedIv,
                Color.GRAY
            )
        } else if (forbiddenStatus == IotErrorCode.BTN_FORBIDDEN_ACTIVATE) {
            // Highlighted: blue background, white icon and blue text.
            whiteLedRoot?.alpha = 1f
            whiteLedRoot?.isEnabled = true
            whiteLed?.setBackgroundResource(
                R.drawable.shape_ff0a59f7_oval_bg
            )
            BasicTools.appImageIconColor(whiteLedIv, Color.WHITE)
            context?.let {
                whiteLedTv?.setTextColor(ContextCompat.getColor(it, R.color.c_0A59F7))
            }

        } else {
            // Any other value is styled like the normal state.
            whiteLedRoot?.alpha = 1f
            whiteLedRoot?.isEnabled = true
            BasicTools.appImageIconColor(
                whiteLedIv,
                Color.GRAY
            )
            whiteLed?.setBackgroundResource(R.drawable.selector_0d000000_0a59f7_oval_bg)
        }
    }

    private fun initData() {
        operationAdapter = OperationAdapter(this)
        // Four columns, the same count that is passed to GridSpaceDecoration.
        viewBinding.idRecycleView.layoutManager =
            GridLayoutManager(context, 4)

        context?.let {
            // The spacing decoration is added only while a context is attached.
            viewBinding.idRecycleView.addItemDecoration(
                GridSpaceDecoration()
                    .builderFirstTop(R.dimen.dp_0)
                    .builderTop(R.dimen.dp_8)
                    .builderGridCount(4).builder(it)
            )
        }
        viewBinding.idRecycleView.adapter = operationAdapter
        deviceAbilityChange()
    }

    fun deviceAbilityChange() {
        // setNewInstance replaces the whole list with fresh entities, so this is a full rebuild.
        // Titles and statuses set earlier are lost until the next status update.
        operationAdapter.setNewInstance(getOperationItemArrays())

        RaltaraLogUtils.i("OperationFragment", "deviceAbilityChange")
        if (DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PTZ) != DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION) {
            // 常看位置
            if (operationAdapter.getOperationItem(0) == null) {
                val operationItem = OperationEntity()
                operationItem.operationRes = R.drawable.ic_changkanweizhi
                operationItem.operationTitle = getString(R.string.address_item)
                operationItem.operationId = 0
                RaltaraLogUtils.i("OperationFragment", "address ${DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PTZ)} ")
                operationAdapter.addData(operationItem)
            }
        }

        // 白光灯
        if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_WHITE_LIGHT_CHANGE) || DeviceAbilityManager.getSingleAbility(
                DeviceAbilityConstant.FUNCTION_WHITE_LIGHT_SWITCH
            )
        ) {
            if (operationAdapter.getOperationItem(5) == null) {
                val operationItem = OperationEntity()
                operationItem.operationRes = R.drawable.ic_baiguangdeng
                operationItem.operationId = 5
                operationItem.operationTitle = getString(R.string.string_AA0217)
                if (DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.CONFIG) != DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION) {
                    operationAdapter.addData(operationItem)
                }
            }
        } else {
            RaltaraLogUtils.i("OperationFragment", "deviceAbilityChange white light")
            // Without either white light ability, the item is removed even when the base list
            // included it.
            operationAdapter.getOperationItem(5)?.let {
                operationAdapter.remove(it)
            }
        }

        // 一键巡查
        if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_ONE_KEY_CRUISE)) {
            if (operationAdapter.getOperationItem(1) == null) {
                val operationItem = OperationEntity()
                operationItem.operationRes = R.drawable.ic_yijianxuncha_off
                operationItem.operationTitle = getString(R.string.check_item)
                operationItem.operationId = 1
                if (DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PTZ) != DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION) {
                    operationAdapter.addData(operationItem)
                }
            }
        } else {
            operationAdapter.getOperationItem(1)?.let {
                operationAdapter.remove(it)
            }
        }

        // 一键驱逐
        if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.ACTION_EXPEL_CTL)) {
            if (operationAdapter.getOperationItem(6) == null) {
                val operationItem = OperationEntity()
                operationItem.operationRes = R.drawable.ic_yijianquzhu_off
                operationItem.operationId = 6
                operationItem.operationTitle =
                    getString(R.string.expulsion)
                if (DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PTZ) != DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION) {
                    operationAdapter.addData(operationItem)
                }
            }
        } else {
            RaltaraLogUtils.i("OperationFragment", "deviceAbilityChange check ACTION_EXPEL_CTL")
            operationAdapter.getOperationItem(6)?.let {
                operationAdapter.remove(it)
            }
        }

        // AI识别盒子
        if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.PRO_AI_BOX)) {
            if (operationAdapter.getOperationItem(8) == null) {
                val operationItem = OperationEntity()
                operationItem.operationRes = R.drawable.ic_ai
                operationItem.operationId = 8
                operationItem.forbiddenStatus = IotErrorCode.BTN_FORBIDDEN_CLOSE
                operationItem.operationTitle =
                    getString(R.string.ai_box)
                // Only owners get the AI item, as in the base list.
                if (DeviceInfoCache.isOwner) {
                    operationAdapter.addData(operationItem)
                }
            }
        } else {
            RaltaraLogUtils.i("OperationFragment", "deviceAbilityChange check AI_BOX")
            operationAdapter.getOperationItem(8)?.let {
                operationAdapter.remove(it)
            }
        }
        // On the JalvoVel host, and for non-owners under the new permission model, the on/off item
        // is removed.
        if (PluginAppObj.hostJalvoVel() || (DeviceInfoCache.isNewPermission() && !DeviceInfoCache.isOwner)) {
            // Removal happens last, so power never appears for these hosts or users whatever the
            // checks above did.
            operationAdapter.getOperationItem(3)?.let {
                operationAdapter.remove(it)
            }
        }
    }

    private fun getOperationItemArrays(): MutableList<OperationEntity> {
        // Builds the base list in grid order 0, 1, 2, 3, 4, 5, 6, 8, 7, which deviceAbilityChange
        // then prunes by ability.
        val result = mutableListOf<OperationEntity>()
        // 常看位置
        val operationItem = OperationEntity()
        operationItem.operationRes = R.drawable.ic_changkanweizhi
        operationItem.operationTitle = getString(R.string.address_item)
        operationItem.operationId = 0
        RaltaraLogUtils.i(
            "OperationFragment",
            "address ${DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PTZ)} "
        )
        // PTZ permission gates items 0, 1 and 6, CONFIG gates item 5, and ownership gates items 8
        // and 7. Items 2, 3 and 4 are always added here.
        if (DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PTZ) != DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION) {
            result.add(operationItem)
        }

        // 一键巡查
        val cruise = OperationEntity()
        cruise.operationRes = R.drawable.ic_yijianxuncha_off
        cruise.operationTitle = getString(R.string.check_item)
        cruise.operationId = 1
        if (DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PTZ) != DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION) {
            result.add(cruise)
        }

        // 多屏同看
        val multiple = OperationEntity()
        multiple.operationRes = R.drawable.ic_duolitongping
        multiple.operationTitle = getString(R.string.same_screen)
        multiple.operationId = 2
        result.add(multiple)

        // 开/关机
        val onOff = OperationEntity()
        onOff.operationRes = R.drawable.ic_guanji
        onOff.operationId = 3
        onOff.operationTitle = getString(R.string.off_device)
        // Power and album start in the normal state; the others keep OperationEntity's default
        // status until changeAllBtnStatus runs.
        onOff.forbiddenStatus = IotErrorCode.BTN_FORBIDDEN_CLOSE
        result.add(onOff)

        // 相册
        val photo = OperationEntity()
        photo.operationRes = R.drawable.ic_new_xiangche
        photo.operationId = 4
        photo.operationTitle = getString(R.string.string_AA0122)
        photo.forbiddenStatus = IotErrorCode.BTN_FORBIDDEN_CLOSE
        result.add(photo)

        // 白光灯
        val whiteLight = OperationEntity()
        whiteLight.operationRes = R.drawable.ic_baiguangdeng
        whiteLight.operationId = 5
        whiteLight.operationTitle = getString(R.string.string_AA0217)
        if (DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.CONFIG) != DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION) {
            result.add(whiteLight)
        }

        // 一键驱逐
        val expel = OperationEntity()
        expel.operationRes = R.drawable.ic_yijianquzhu_off
        expel.operationId = 6
        expel.operationTitle = getString(R.string.expulsion)
        if (DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PTZ) != DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION) {
            result.add(expel)
        }

        // AI
        val ai = OperationEntity()
        ai.operationRes = R.drawable.ic_ai
        ai.operationId = 8
        ai.forbiddenStatus = IotErrorCode.BTN_FORBIDDEN_CLOSE
        ai.operationTitle = getString(R.string.ai_box)
        if (DeviceInfoCache.isOwner) {
            result.add(ai)
        }


        // 售后服务
        if (BasicCls.is4GDevice() || "2LIK".equals(BasicCls.getCurrentProductID(
                getLogTag()
            )) || "2O91".equals(BasicCls.getCurrentProductID(
                getLogTag()
            )) || "25R1".equals(BasicCls.getCurrentProductID(
                getLogTag()
            )) || "2OWH".equals(BasicCls.getCurrentProductID(
                getLogTag()
            ))
        ) {
            // Reached only for 4G devices or one of the listed product IDs, and further limited to
            // owners outside the JalvoVel host.
            if (!PluginAppObj.hostJalvoVel() && DeviceInfoCache.isOwner) {
                val service = OperationEntity()
                service.operationRes = R.drawable.ic_shouhou
                service.operationId = 7
                service.operationTitle = getString(R.string.after_sales_service)
                result.add(service)
            }
        }
        return result
    }

    /**
     * 显示定点校准
     */
    fun showCalibrationDialog() {
        // Only users with write permission, meaning owner or setVal of at least 1, get this, and
        // only while getOpwHint does not return 1.
        val setVal = DeviceManager.modelInfo?.writable?.permission?.setVal
            ?: 0
        if (!DeviceInfoCache.isOwner && setVal < 1) {
            return
        }
        if (SPManager.getOpwHint() == 1) {
            return
        }
        // The hint is saved before the context check, so it is recorded even when no dialog can be
        // shown.
        SPManager.saveOpwHint()
        val context = context ?: return
        val ptzCheckDialog = PtzCheckDialog(context)
        ptzCheckDialog.mComebackDataListener = (object :
            PtzCheckDialog.OnClickComeBackDataListener {
            override fun onLeftClick(view: View?) {

            }

            override fun onRightClick(view: View?) {
                // Only the confirm button sends the calibration action, and its callback only
                // logs.
                DeviceActionModel.INSTANCE.sendPtzCheckAction {
                    RaltaraLogUtils.i(getLogTag(), "sendPtzCheckAction")
                }
            }
        })
        ptzCheckDialog.show()
    }

    /**
     * 定点校准弹框
     */
    private fun calibrationDialog(): Boolean {
        // Same gating as showCalibrationDialog, but it returns whether the dialog was shown, and
        // both of its buttons continue to the often-watch dialog.
        val setVal = DeviceManager.modelInfo?.writable?.permission?.setVal
            ?: 0
        if (!DeviceInfoCache.isOwner && setVal < 1) {
            return false
        }
        if (SPManager.getOpwHint() == 1) {
            return false
        }
        SPManager.saveOpwHint()
        val context = context ?: return false
        val ptzCheckDialog = PtzCheckDialog(context)
        ptzCheckDialog.mComebackDataListener = (object :
            PtzCheckDialog.OnClickComeBackDataListener {
            override fun onLeftClick(view: View?) {
                showOftenWatchAddress()
            }

            override fun onRightClick(view: View?) {
                showOftenWatchAddress()
                DeviceActionModel.INSTANCE.sendPtzCheckAction {
                    RaltaraLogUtils.i(getLogTag(), "sendPtzCheckAction")
                }
            }
        })
        ptzCheckDialog.show()
        return true
    }

    /**
     * 显示常看地址弹窗
     */
    fun showOftenWatchAddress(selectIndex: Int = 0) {
        // 双目设备不弹定点校准
        if (!BasicCls.isDualDevice() && calibrationDialog()) {
            // When the calibration prompt is shown, this call stops, and the prompt's buttons call
            // back into this method.
            return
        }
        // Stops a second preset dialog from being stacked over a visible one.
        if (mPresetPointDialog?.isShowing == true) {
            return
        }
        val context = context ?: return
        // Without a window view, no dialog is built and no BI event is sent.
        val ppcView = getWindowView() ?: return
        mPresetPointDialog = PresetPointDialog(
            context,
            ppcView,
            getCurrentAnyCmd() as OperationFragmentCmd?
        )
        // selectIndex must be set before showDialog so the dialog opens on the requested entry.
        mPresetPointDialog?.selectIndex = selectIndex
        mPresetPointDialog?.showDialog(viewBinding.root)
        mPresetPointDialog?.builderOnViewClickListener(object : PresetPointDialog.OnViewClickListener {
            override fun onAddPreset(pos: Int) {
                showAddOftenWatchDialog(pos)
            }

            override fun oftenWatchAddress() {
                showOftenWatchAddressHintDialog()
            }

            override fun onShowLocationClick(): Boolean {
                // Always returns true.
                return true
            }
        })
        // The BI event is sent only when a preset dialog was actually created.
        HwBIEventManager.pluginBIEvent("more_look_at_location", 0)
    }

    /**
     * 获到预置点坐标成功
     */
    fun addPresentPointInfo(entity: PresetPointEntity?) {
        // Loading is dismissed even when entity is null, so a null result still ends the spinner.
        dismissLoadingDialog()
        if (entity == null) {
            RaltaraLogUtils.i(getLogTag(), "addPresentPointInfo : e is null")
            return
        }
        mPresetPointDialog?.addPresentPointInfo(entity)
    }

    /**
     * 获取预置点坐标失败
     */
    fun addPresentPointInfoFail() {
        RaltaraLogUtils.i(getLogTag(), "addPresentPointInfoFail")
        ToastTools.showToastShort(R.string.add_preset_point_failure)
        dismissLoadingDialog()
    }

    /**
     * 删除预置点坐标时
     */
    fun delPPInfo() {
        // This only shows the spinner; among the methods here, delPPInfoFail is the one that hides
        // it again.
        showLoadingDialog()
    }

    /**
     * 删除预置点坐标失败
     */
    fun delPPInfoFail() {
        // The failure toast comes before the spinner is dismissed.
        ToastTools.showToastShort(R.string.del_preset_fail)
        dismissLoadingDialog()
    }

    /**
     * 显示添加常看地址弹窗
     */
    fun showAddOftenWatchDialog(pos: Int) {
        context?.let { context ->
            if (MacroPluginCmd.iIoTVideoPlayer?.isPlaying() != true) {
                // Because let is inline, this return leaves showAddOftenWatchDialog itself, so no
                // dialog is built while the player is not playing.
                RaltaraLogUtils.i("AddOftenWatchDialog", "play is stop")
                ToastTools.showToastShort(R.string.monitor_is_disconnected)
                return
            }
            addOftenWatchDialog = AddOftenWatchDialog(this, context)
            addOftenWatchDialog?.builderSaveAddressListener(object :
                AddOftenWatchDialog.OnSaveAddressListener {
                // Sends the pos given to onSave, which shadows the method's own pos, together with
                // the name and path entered.
                override fun onSave(path: String, name: String, pos: Int) {
                    val pluginCmd =
                        getCurrentAnyCmd() as OperationFragmentCmd?
                    pluginCmd?.getPresetPos(pos, name, path)
                }
            })
            addOftenWatchDialog?.setNeedTopMargin(false)
            addOftenWatchDialog?.show()
            // The position is applied after show, on the dialog that is already visible.
            addOftenWatchDialog?.changePresetAddressPos(pos)
        }
    }

    /**
     * “常看地址”助手
     */
    fun showOftenWatchAddressHintDialog() {
        val context = context ?: return
        // Each call creates a new hint dialog and keeps it so that configuration changes can reach
        // it.
        oftenWatchHintDialog = OftenWatchHintDialog(context)
        oftenWatchHintDialog?.show()
    }

    /**
     * 一键驱逐
     */
    private fun expelTimeRunnable() {
        // The item is first highlighted with 60 shown. Any running timer is then cancelled, so
        // only one countdown runs, and ticks follow every 1000 ms.
        changeExpelTime()
        RxTimerTools.cancel()
        RxTimerTools.interval(1000, object : RxTimerTools.ITimerNext {
            override fun doNext(number: Long) {
                // Trace: number 0 shows 59 and number 59 shows 0. Number 60 gives remaining 0,
                // which ends expel and leaves the item normal with isOpenExpel cleared.
                val remaining = 60 - number
                if (remaining <= 0) {
                    // restoreExpelStatus cancels the timer and, for UN_INIT, disables the item,
                    // and changeExpelStatus(0) then sets it back to normal.
                    restoreExpelStatus(PlayerStatus.UN_INIT)
                    changeExpelStatus(0)
                } else {
                    operationAdapter.getOperationItem(6)?.time = 59 - number.toInt()
                    operationAdapter.notifyItemOperationId(6)
                }
            }
        })
    }

    /**
     * 改变一键驱逐状态
     */
    private fun changeExpelTime() {
        operationAdapter.getOperationItem(6)?.time = 60
        operationAdapter.getOperationItem(6)?.forbiddenStatus =
            IotErrorCode.BTN_FORBIDDEN_ACTIVATE
        operationAdapter.notifyItemOperationId(6)
    }

    /**
     * Cancels the shared timer and clears isOpenExpel even when the expel item is absent. The item
     * becomes normal only for PLAYING or LOADING, while UN_INIT, as passed by the click handler
     * and the countdown, disables it.
     */
    private fun restoreExpelStatus(status: PlayerStatus) {
        RxTimerTools.cancel()
        isOpenExpel = false
        if (operationAdapter.getOperationItem(6) != null) {
            operationAdapter.getOperationItem(6)?.time = 0
            if (status == PlayerStatus.PLAYING || status == PlayerStatus.LOADING) {
                operationAdapter.getOperationItem(6)?.forbiddenStatus =
                    IotErrorCode.BTN_FORBIDDEN_CLOSE
            } else {
                operationAdapter.getOperationItem(6)?.forbiddenStatus =
                    IotErrorCode.BTN_FORBIDDEN_OPEN
            }

            operationAdapter.notifyItemOperationId(6)
        }
    }

    /**
     * 更改一键驱逐状态
     */
    fun changeExpelError(expelStatus: Int) {
        // Failure callback: 0 means turning off failed, so expel counts as still on and the
        // countdown restarts from 60. Any other value means turning on failed, so the item goes
        // back to normal.
        if (expelStatus == 0) {
            isOpenExpel = true
            operationAdapter.getOperationItem(6)?.forbiddenStatus =
                IotErrorCode.BTN_FORBIDDEN_ACTIVATE
            expelTimeRunnable()
        } else {
            isOpenExpel = false
            operationAdapter.getOperationItem(6)?.forbiddenStatus =
                IotErrorCode.BTN_FORBIDDEN_CLOSE
        }
        operationAdapter.notifyItemOperationId(6)
    }

    fun onError(errorCode: Int) {
        // The countdown value is zeroed for any error, but the status changes, to disabled, and
        // the item refreshes only for ERROR_20152.
        if (operationAdapter.getOperationItem(6) != null) {
            operationAdapter.getOperationItem(6)?.time = 0
            if (errorCode == IotErrorCode.ERROR_20152) {
                operationAdapter.getOperationItem(6)?.forbiddenStatus =
                    IotErrorCode.BTN_FORBIDDEN_OPEN
                operationAdapter.notifyItemOperationId(6)
            }
        }
    }

    /**
     * 更新开关机状态
     */
    fun offOnForbiddenStatus(forbiddenStatus: Int) {
        RaltaraLogUtils.i(getLogTag(), "offOnForbiddenStatus $forbiddenStatus")
        // Only the power item (3) changes, although the debug line is logged for every item.
        operationAdapter.data.forEach {
            val item = it
            if (item.operationId == 3) {
                item.forbiddenStatus = forbiddenStatus
            }
            RaltaraLogUtils.d(
                getLogTag(),
                "operationId ${item.operationId} forbiddenStatus $forbiddenStatus"
            )
        }
        operationAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        RaltaraLogUtils.i(getLogTag(), "isResumeRefreshAiModel $isResumeRefreshAiModel")
        // Set only by jumpAIBox outside the JalvoVel host. It is cleared first, so the AI mode is
        // read once per return.
        if (isResumeRefreshAiModel) {
            isResumeRefreshAiModel = false
            // The empty observer ties the LiveData to this fragment's lifecycle; the AI mode that
            // is read is not used in this class.
            val liveData = StateLiveData<ProWritable.AiMode>()
            liveData.observe(this) { }
            DeviceReadModel.INSTANCE.readAiModel(liveData)
        }
    }
}
