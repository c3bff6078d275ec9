/*
 * Builds and drives the device control panel shown under the live video: PTZ direction pad, talk,
 * record, playback and cloud entries, in one of two layouts. A dual-camera device gets a panel
 * inflated from a ViewStub, and other devices use the bound panelLayout. Clicks are handed to
 * command objects from PluginCmdFactory, mostly MonitorFragmentCmd, which performs talk, record
 * and page jumps. Callers push state back through onPlayerStatus, onError, deviceAbilityChange and
 * the change*BtnStatus methods. Only PLAYING enables the buttons, and the dual buttons also carry
 * that state in their view tags, which their click handlers check.
 */
package com.peldelia.iotplugin.ui.main.control

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.basic.BasicFragment
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.databinding.XtPluginFragmentControlBinding
import com.peldelia.iotplugin.player.PlayerStatus
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.StorageTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.aialbum.smart.SmartAlbumActivity
import com.peldelia.iotplugin.ui.main.MainFragmentCmd
import com.peldelia.iotplugin.ui.main.monitor.MonitorFragmentCmd
import com.peldelia.iotplugin.ui.playback.PlaybackActivity
import com.peldelia.iotplugin.ui.setting.deviceshare.PermissionBits
import com.peldelia.iotplugin.ui.webview.WebViewActivity
import com.peldelia.iotplugin.ui.widget.controlview.OnDirectionActionListener
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.ui.widget.window.TipsPopWindow
import com.peldelia.iotplugin.visitlog.VisitType

class ControlFragment : BasicFragment<XtPluginFragmentControlBinding>() {

    /**
     * The dual* views are found only inside the inflated dual panel, so they stay null on
     * single-camera devices, and every use goes through ?. so the same code serves both layouts.
     */
    var dualPTZLayout: LinearLayout? = null
    var dualTalkLayout: LinearLayout? = null
    var dualTalkFrame: FrameLayout? = null
    var dualPlaybackLayout: LinearLayout? = null
    var dualPlaybackFrame: FrameLayout? = null
    var dualPTZFrame: FrameLayout? = null
    private var dualCloudIv: AppCompatImageView? = null
    private var dualAiIv: AppCompatImageView? = null
    var dualCloudLayout: LinearLayout? = null
    private var dualCloudFrame: FrameLayout? = null
    private var dualCloudStatusTv: AppCompatTextView? = null
    private var dualCloudTv: AppCompatTextView? = null
    var dualTalkIv: AppCompatImageView? = null
    var dualTalkTv: AppCompatTextView? = null
    var dualTvPlayback: AppCompatTextView? = null
    private var mLowMemoryDialog: ConfirmOrCancelDialog? = null
    var panelViewStub: ViewStub? = null
    private var panelView: View? = null

    /**
     * Supplies ControlFragmentCmd to BasicFragment as this fragment's command class; the cast is
     * unchecked, so T is not verified at runtime.
     */
    override fun <T : AbstractPluginCmd> getCmdObjClazz(): Class<T>? {
        return ControlFragmentCmd::class.java as Class<T>
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In the SmartHome host the record icon is tinted gray regardless of recording state.
        if (PluginAppObj.hostSmartHome()) {
            BasicTools.appImageIconColor(viewBinding.idRecordVideoIv, Color.GRAY)
        }
        if (BasicCls.isDualDevice()) {
            //初始化双摄控制界面
            // The pager keeps this fragment while its view is made again, so the stub is looked
            // up and inflated from each new view.
            val panelViewStubW = viewBinding.panelViewStub
            val viewStub = panelViewStubW.viewStub
            panelViewStub = viewStub
            // Each dual button is looked up from this inflated panel; a button whose permission
            // check returns NEW_NO_PERMISSION is removed with GONE rather than dimmed.
            panelView = viewStub?.inflate()
            panelViewStub?.visibility = View.VISIBLE
            dualTalkLayout = panelView?.findViewById(R.id.id_speaker_layout)
            dualTalkLayout?.setTag(IotErrorCode.BTN_FORBIDDEN_CLOSE)
            dualTalkIv = panelView?.findViewById(R.id.id_open_speaker_iv)
            dualTalkTv = panelView?.findViewById(R.id.id_speaking_tv)
            if (DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.TALK) == NEW_NO_PERMISSION) {
                dualTalkLayout?.visibility = View.GONE
            }
            dualPlaybackLayout = panelView?.findViewById(R.id.id_playback_layout)
            dualPlaybackFrame = panelView?.findViewById(R.id.id_playback_frame)
            dualTvPlayback = panelView?.findViewById(R.id.tv_playback)
            if (DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PLAYBACK) == NEW_NO_PERMISSION) {
                dualPlaybackLayout?.visibility = View.GONE
            }

            dualPTZFrame = panelView?.findViewById(R.id.id_ptz_frame)
            dualPTZLayout = panelView?.findViewById(R.id.id_ptz_layout)
            dualPTZLayout?.setTag(IotErrorCode.BTN_FORBIDDEN_CLOSE)
            if (DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PTZ) == NEW_NO_PERMISSION) {
                dualPTZLayout?.visibility = View.GONE
            }

            dualCloudLayout = panelView?.findViewById(R.id.id_cloud_layout)
            dualCloudStatusTv = panelView?.findViewById(R.id.id_cloud_status_tv)
            dualCloudTv = panelView?.findViewById(R.id.cloud_service_tv)
            dualAiIv = panelView?.findViewById(R.id.ai_face)
            dualCloudIv = panelView?.findViewById(R.id.id_cloud_service_iv)
            // The single-camera panel is hidden so only the dual panel shows.
            viewBinding.panelLayout.visibility = View.GONE
        } else {
            panelView?.visibility = View.GONE
            viewBinding.panelLayout.visibility = View.VISIBLE
        }
        // This runs after the dual views are looked up, so the dual buttons and their tags start
        // in the forbidden state as well.
        changeAllBtnStatus(IotErrorCode.BTN_FORBIDDEN_OPEN)
        // initEvent must run after the dual lookups, because its dual listeners are attached
        // through ?. and would silently be skipped while those fields are still null.
        initEvent()

        // Sets the initial cloud status text from the cached cloud package before any ability
        // change arrives.
        changeDeviceServiceInfo()
    }


    /**
     * Wires every click and touch listener once per view creation; each handler reads permissions
     * and state at tap time instead of caching them.
     */
    private fun initEvent() {
        viewBinding.idDirectionControlView.setOnActionListener(object : OnDirectionActionListener {
            override fun onTouchDown(direction: Int) {
                // Touch down sends controlPtz with first argument 0 and touch up sends 1 for the
                // same direction, so every press is paired with a release; a cancelled gesture
                // calls controlPtzCancel instead.
                getCurrentAnyCmd<ControlFragmentCmd>()?.controlPtz(0, direction, 0, 0)
            }

            override fun onTouchUp(direction: Int) {
                getCurrentAnyCmd<ControlFragmentCmd>()?.controlPtz(1, direction, 0, 0)
            }

            override fun onTouchCancel() {
                getCurrentAnyCmd<ControlFragmentCmd>()?.controlPtzCancel()
            }
        })
        viewBinding.idOpenSpeakerLayout.setOnClickListener {
            // The single-camera speaker checks the talk permission at every tap and shows a toast
            // when it is missing, while the dual button relies on being hidden.
            if (DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.TALK) == NEW_NO_PERMISSION) {
                ToastTools.showToastLong(R.string.tip_visitor_permission)
                return@setOnClickListener
            }
            talk(it)
        }
        //双摄对讲
        dualTalkLayout?.setOnClickListener {
            // The dual talk button is not disabled through isEnabled by changeAllBtnStatus alone,
            // so this tag check is what blocks taps while the player is not PLAYING.
            if (dualTalkLayout?.tag == IotErrorCode.BTN_FORBIDDEN_OPEN) {
                return@setOnClickListener
            }
            talk(it)
        }
        viewBinding.idRecordVideoLayout.setOnClickListener {
            // Stopping an active recording is always allowed; starting one needs
            // getSDCardAvailSize() to be at least 100, so a value of 99 with no recording shows
            // the low-memory dialog instead.
            if ((MacroPluginCmd.iIoTVideoPlayer != null && MacroPluginCmd.iIoTVideoPlayer!!.isRecording())
                || StorageTools.getSDCardAvailSize() >= 100
            ) {
                PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)?.startOrStopRecord()
            } else {
                showLowMemoryDialog(context?.getString(R.string.phone_insufficient_memory_recording_prompt))
            }
        }

        // Here visibility comes from getJalvovelSupportVas alone for every host;
        // deviceAbilityChange later recomputes it with the host check.
        viewBinding.idCloudRootLayout.visibility =
            if (DeviceInfoCache.getJalvovelSupportVas()) View.VISIBLE else View.GONE
        viewBinding.idCloudRootLayout.setOnClickListener {
            cloudPage()
        }
        dualCloudLayout?.setOnClickListener { v ->
            if (dualCloudIv != null && dualCloudIv?.visibility == View.VISIBLE) {
                cloudPage()
                return@setOnClickListener
            }
            val vas = DeviceInfoCache.isSupportVss()
            val cloudpkg = DeviceInfoCache.getDeviceCloudStorage()
            // Both the VSS value and the ordered package type must be non-negative to open the
            // smart album; otherwise only a log line is written and nothing opens.
            if (vas >= 0 && cloudpkg.curOrderPkgType >= 0) {
                PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)
                    ?.skipSkipOperation(SmartAlbumActivity::class.java)
            } else {
                RaltaraLogUtils.i(TAG, "vss is null")
            }
        }
        viewBinding.idPlaybackLayout.setOnClickListener {
            RaltaraLogUtils.i(
                TAG,
                "PLAYBACK: " + DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PLAYBACK)
            )
            // The permission is read again on each tap, so a permission change after layout still
            // blocks playback with a toast.
            if (DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PLAYBACK)
                == NEW_NO_PERMISSION
            ) {
                ToastTools.showToastLong(R.string.tip_visitor_permission)
                return@setOnClickListener
            }
            playback()
        }

        //双摄回放
        dualPlaybackLayout?.setOnClickListener {
            val hasPermission = DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PLAYBACK)
            RaltaraLogUtils.i(TAG, "hasPermission: $hasPermission")
            if (DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PLAYBACK) == NEW_NO_PERMISSION) {
                ToastTools.showToastLong(R.string.tip_visitor_permission)
                return@setOnClickListener
            }
            playback()
        }
        dualPTZLayout?.setOnClickListener { v ->
            if (dualPTZLayout?.tag == IotErrorCode.BTN_FORBIDDEN_OPEN) {
                return@setOnClickListener
            }
            // The PTZ entry of the dual panel is reached through MainFragmentCmd's cFragment
            // rather than MonitorFragmentCmd.
            PluginCmdFactory.getCmdOfCls(MainFragmentCmd::class.java)?.cFragment?.showOftenWatchAddress()
        }
    }

    /**
     * Opens playback with a forced refresh and records MONITOR_TO_PLAYBACK as the visit-log
     * source; it is passed as the enum ordinal, so reordering VisitType changes the number the
     * receiver sees.
     */
    private fun playback() {
        val cmd = PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)
        val extras = Bundle()
        extras.putBoolean("FORCE_REFRESH", true)
        extras.putInt(
            "INTENT_LAUNCH_VISIT_LOG_SOURCE",
            VisitType.MONITOR_TO_PLAYBACK.ordinal
        )
        cmd?.skipSkipOperation(PlaybackActivity::class.java, extras)
    }

    /**
     * Both isEnabled and setTouchEnable are set, so a disabled pad ignores touches and sends no
     * PTZ commands as well as looking dimmed at 0.3 alpha.
     */
    private fun setPtzControlViewEnable(ptzEnable: Boolean) {
        val directionControlView = viewBinding.idDirectionControlView
        directionControlView.alpha = if (ptzEnable) 1f else 0.3f
        directionControlView.isEnabled = ptzEnable
        directionControlView.setTouchEnable(ptzEnable)
    }

    /**
     * Any earlier dialog is dismissed first so at most one low-memory dialog is tracked; if the
     * fragment is detached the old one is still dismissed but no new one is built.
     */
    private fun showLowMemoryDialog(content: String?) {
        if (mLowMemoryDialog != null) {
            mLowMemoryDialog?.dismiss()
        }

        val context = context ?: return

        mLowMemoryDialog = ConfirmOrCancelDialog(
            context,
            context.resources.getString(R.string.phone_insufficient_memory),
            context.resources.getString(R.string.phone_insufficient_memory_prompt), null,
            context.resources.getString(R.string.i_see)
        ).apply {
            setCanceledOnTouchOutside(false)
        }

        // The dialog is built with a default prompt, then setContent replaces it with the caller's
        // text; the layout params are updated only after showDialog.
        mLowMemoryDialog?.hideLeftButton()
        mLowMemoryDialog?.setDialogBgColor(R.color.transparent)
        mLowMemoryDialog?.setContentGravity(Gravity.START)
        mLowMemoryDialog?.setContent(content)
        mLowMemoryDialog?.showDialog()
        mLowMemoryDialog?.updateContentLayoutParams()
    }

    /**
     * The hint's arrow and placement flags flip with the dual layout, and dismissing the hint in
     * any way stores status 1, which talk() reads.
     */
    private fun showTalkHint(anchorView: View) {
        val context = context ?: return
        val gapPixel = context.resources.getDimensionPixelOffset(R.dimen.dp_16)
        TipsPopWindow(context).builderHintStr(context.getString(R.string.talk_hint))
            .builderShowArrow(false, false, !BasicCls.isDualDevice(), BasicCls.isDualDevice())
            .showAsGoUpTopNormalSoft(anchorView, gapPixel, 0, !BasicCls.isDualDevice())
            .setOnDismissListener { SPManager.saveDeviceTalkHintStatus(1) }
    }

    private fun talk(view: View) {
        // Until the hint has been dismissed once, a tap only shows the hint and does not start
        // talking; every later tap toggles talking.
        if (SPManager.getDeviceTalkHintStatus() != 1) {
            showTalkHint(view)
            return
        }
        PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)?.startOrStopTalking(view, false, TAG)
    }


    /**
     * Only BTN_FORBIDDEN_OPEN dims and disables; CLOSE and any other value give the same enabled
     * state. Alpha goes on the root layout but isEnabled on the inner idCloudLayout.
     */
    private fun changeCloudBtnStatus(forbiddenStatus: Int) {
        RaltaraLogUtils.i(logTag, "changeCloudBtnStatus forbiddenStatus=$forbiddenStatus")
        if (forbiddenStatus == IotErrorCode.BTN_FORBIDDEN_CLOSE) {
            viewBinding.idCloudRootLayout.alpha = 1f
            viewBinding.idCloudLayout.isEnabled = true
            dualCloudLayout?.alpha = 1f
            dualCloudLayout?.isEnabled = true
        } else if (forbiddenStatus == IotErrorCode.BTN_FORBIDDEN_OPEN) {
            viewBinding.idCloudRootLayout.alpha = 0.3f
            viewBinding.idCloudLayout.isEnabled = false
            dualCloudLayout?.alpha = 0.3f
            dualCloudLayout?.isEnabled = false
        } else {
            viewBinding.idCloudRootLayout.alpha = 1f
            viewBinding.idCloudLayout.isEnabled = true
            dualCloudLayout?.alpha = 1f
            dualCloudLayout?.isEnabled = true
        }
    }

    /**
     * Without permission the single button is dimmed and disabled while the dual button is removed
     * entirely; with permission only BTN_FORBIDDEN_OPEN dims, and any other value shows it at full
     * alpha.
     */
    fun changePlaybackBtnStatus(
        hasPermission: Boolean,
        forbiddenStatus: Int
    ) {
        RaltaraLogUtils.i(
            logTag,
            "changePlaybackBtnStatus: hasPermission $hasPermission，forbiddenStatus $forbiddenStatus"
        )
        if (!hasPermission) {
            viewBinding.idPlaybackLayout.alpha = 0.3f
            viewBinding.idPlaybackIvLayout.isEnabled = false
            dualPlaybackLayout?.visibility = View.GONE
        } else {
            if (forbiddenStatus == IotErrorCode.BTN_FORBIDDEN_CLOSE) {
                viewBinding.idPlaybackLayout.alpha = 1f
                viewBinding.idPlaybackIvLayout.isEnabled = true

                dualPlaybackLayout?.alpha = 1f
                dualPlaybackLayout?.isEnabled = true

                dualTvPlayback?.alpha = 1f
            } else if (forbiddenStatus == IotErrorCode.BTN_FORBIDDEN_OPEN) {
                viewBinding.idPlaybackLayout.alpha = 0.3f
                viewBinding.idPlaybackIvLayout.isEnabled = false

                dualPlaybackLayout?.alpha = 0.3f
                dualPlaybackLayout?.isEnabled = true

                dualTvPlayback?.alpha = 0.3f
            } else {
                viewBinding.idPlaybackLayout.alpha = 1f
                viewBinding.idPlaybackIvLayout.isEnabled = true

                dualPlaybackLayout?.alpha = 1f
                dualPlaybackLayout?.isEnabled = true

                dualTvPlayback?.alpha = 1f
            }
        }
    }

    /**
     * Same rule as playback: no permission dims the single speaker and hides the dual one; with
     * permission only BTN_FORBIDDEN_OPEN dims and disables, and isClickable is cleared too so the
     * single layout takes no taps.
     */
    fun changeTalkBtnStatus(
        hasPermission: Boolean,
        forbiddenStatus: Int
    ) {
        RaltaraLogUtils.i(
            TAG,
            "changeTalkBtnStatus: hasPermission $hasPermission, forbiddenStatus $forbiddenStatus"
        )
        if (!hasPermission) {
            viewBinding.idOpenSpeakerLayout.alpha = 0.3f
            viewBinding.idOpenSpeakerLayout.isEnabled = false
            viewBinding.idOpenSpeakerLayout.isClickable = false
            dualTalkLayout?.visibility = View.GONE
        } else {
            if (forbiddenStatus == IotErrorCode.BTN_FORBIDDEN_CLOSE) {
                viewBinding.idOpenSpeakerLayout.alpha = 1f
                viewBinding.idOpenSpeakerLayout.isEnabled = true
                viewBinding.idOpenSpeakerLayout.isClickable = true

                dualTalkLayout?.alpha = 1f
                dualTalkLayout?.isEnabled = true

                dualTalkTv?.alpha = 1f
            } else if (forbiddenStatus == IotErrorCode.BTN_FORBIDDEN_OPEN) {
                viewBinding.idOpenSpeakerLayout.alpha = 0.3f
                viewBinding.idOpenSpeakerLayout.isEnabled = false
                viewBinding.idOpenSpeakerLayout.isClickable = false

                dualTalkLayout?.alpha = 0.3f
                dualTalkLayout?.isEnabled = false

                dualTalkTv?.alpha = 0.3f
            } else {
                viewBinding.idOpenSpeakerLayout.alpha = 1f
                viewBinding.idOpenSpeakerLayout.isEnabled = true
                viewBinding.idOpenSpeakerLayout.isClickable = true

                dualTalkLayout?.alpha = 1f
                dualTalkLayout?.isEnabled = true

                dualTalkTv?.alpha = 1f
            }
        }
    }

    /**
     * The PTZ pad follows the same rule; with permission every value except BTN_FORBIDDEN_OPEN
     * enables both the dual button and the direction pad.
     */
    private fun changePtzBtnStatus(
        hasPTZPermission: Boolean,
        forbiddenStatus: Int
    ) {
        RaltaraLogUtils.i(
            TAG,
            "changePtzBtnStatus: hasPer " + hasPTZPermission + ", forb " + forbiddenStatus
        )
        if (!hasPTZPermission) {
            dualPTZLayout?.visibility = View.GONE
            setPtzControlViewEnable(false)
        } else {
            if (forbiddenStatus == IotErrorCode.BTN_FORBIDDEN_OPEN) {
                dualPTZLayout?.alpha = 0.3f
                dualPTZLayout?.isEnabled = false
                dualPTZLayout?.isPressed = false
                setPtzControlViewEnable(false)
            } else {
                dualPTZLayout?.alpha = 1f
                dualPTZLayout?.isPressed = true
                dualPTZLayout?.isEnabled = true

                setPtzControlViewEnable(true)
            }
        }
    }

    /**
     * 设置全部按钮的禁用状态
     *
     * @param forbiddenStatus 按钮禁用状态，对讲和云台还根据权限处理
     */
    fun changeAllBtnStatus(forbiddenStatus: Int) {
        RaltaraLogUtils.i(logTag, "changeAllBtnStatus")
        // This flag is true when the permission is missing, so its negation is what is passed as
        // hasPermission; the PTZ flag below works the same way.
        val hasTalkPermission =
            DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.TALK) == NEW_NO_PERMISSION
        changeTalkBtnStatus(!hasTalkPermission, forbiddenStatus)
        val hasPTZPermission =
            DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PTZ) == NEW_NO_PERMISSION
        changePtzBtnStatus(!hasPTZPermission, forbiddenStatus)

        // The dual click handlers read these tags, so they must be updated together with the
        // visual state or the buttons would look enabled but ignore taps.
        dualTalkLayout?.tag = forbiddenStatus
        dualPTZLayout?.tag = forbiddenStatus

        // Record follows the same rule: only BTN_FORBIDDEN_OPEN dims and disables, and both the
        // layout and its icon layout are toggled.
        if (forbiddenStatus == IotErrorCode.BTN_FORBIDDEN_CLOSE) {
            viewBinding.idRecordVideoLayout.alpha = 1f
            viewBinding.idRecordVideoLayout.isEnabled = true
            viewBinding.idRecordVideoIvLayout.isEnabled = true
        } else if (forbiddenStatus == IotErrorCode.BTN_FORBIDDEN_OPEN) {
            viewBinding.idRecordVideoLayout.alpha = 0.3f
            viewBinding.idRecordVideoLayout.isEnabled = false
            viewBinding.idRecordVideoIvLayout.isEnabled = false
        } else {
            viewBinding.idRecordVideoLayout.alpha = 1f
            viewBinding.idRecordVideoLayout.isEnabled = true
            viewBinding.idRecordVideoIvLayout.isEnabled = true
        }
    }


    /**
     * Returns before touching views when detached, since getString needs an attached context;
     * otherwise resets the talk labels and icons on both layouts and the record label to their
     * idle text and color.
     */
    fun onError(errorCode: Int) {
        val context = context ?: return
        viewBinding.idSpeakingTv.text = getString(R.string.speaker)
        viewBinding.idSpeakingTv.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.c_99000000
            )
        )
        viewBinding.idOpenSpeakerIv.setImageResource(R.drawable.ic_duijiang_off)

        //双摄对讲
        dualTalkTv?.text = getString(R.string.speaker)
        dualTalkTv?.setTextColor(ContextCompat.getColor(context, R.color.c_99000000))
        dualTalkIv?.setImageResource(R.drawable.ic_duijiang_off)

        viewBinding.idRecordVideoTv.text = context.getString(R.string.record)
        viewBinding.idRecordVideoTv.setTextColor(ContextCompat.getColor(context, R.color.c_99000000))
    }

    /**
     * Re-derives the cloud entry from the device's AI support. Dual devices always show it and
     * switch to the AI icon and label only for AI-capable devices whose user is the owner.
     * Single-camera devices choose among AI album, 4G data and cloud service.
     */
    fun deviceAbilityChange() {
        RaltaraLogUtils.i(TAG, "deviceAbilityChange")
        val isAI = DeviceInfoCache.getCurrentDeviceAuthServiceInfo()?.isDeviceSupportAiAnalysis()
        if (BasicCls.isDualDevice()) {
            viewBinding.idCloudRootLayout.visibility = View.VISIBLE
            dualCloudLayout?.visibility = View.VISIBLE
            viewBinding.idCloudServiceTv.text = getString(R.string.cloud_service)
            dualCloudTv?.text = getString(R.string.cloud_service)
            if (context != null) {
                viewBinding.idCloudServiceIv.setImageResource(R.drawable.ic_yunfuwu)
            }
            // Hiding dualCloudIv here is what sends later dual cloud taps down the smart album
            // branch of its click handler.
            if (isAI == true && DeviceInfoCache.isOwner) {
                dualAiIv?.visibility = View.VISIBLE
                dualCloudIv?.visibility = View.GONE
                dualCloudTv?.text = getString(R.string.string_AA0051)
                changeDeviceServiceInfo()
            } else {
                dualAiIv?.visibility = View.GONE
                dualCloudIv?.visibility = View.VISIBLE
                dualCloudTv?.text = getString(R.string.cloud_service)
            }
        } else {
            // A 4G device with no cached cloud info item gets a disabled cloud button; every other
            // case enables it.
            if (BasicCls.is4GDevice() && DeviceInfoCache.getDeviceCloudInfoItemEntity() == null) {
                changeCloudBtnStatus(IotErrorCode.BTN_FORBIDDEN_OPEN)
            } else {
                changeCloudBtnStatus(IotErrorCode.BTN_FORBIDDEN_CLOSE)
            }

            // isAI is null when no auth service info is cached, and null is treated the same as
            // false.
            if (isAI == true) {
                if (context != null) {
                    viewBinding.idCloudServiceIv.setImageResource(R.drawable.ic_zhinengxiangce)
                }
                // Under the JalvoVel host the cloud entry is shown only when VAS is supported. Other
                // hosts always show it.
                if (PluginAppObj.hostJalvoVel()) {
                    viewBinding.idCloudRootLayout.visibility =
                        if (DeviceInfoCache.getJalvovelSupportVas()) View.VISIBLE else View.GONE
                } else {
                    viewBinding.idCloudRootLayout.visibility = View.VISIBLE
                }
                viewBinding.idCloudStatusTv.visibility = View.GONE
                viewBinding.idCloudServiceTv.text = getString(R.string.string_AA0051)
            } else {
                if (PluginAppObj.hostJalvoVel()) {
                    viewBinding.idCloudRootLayout.visibility =
                        if (DeviceInfoCache.getJalvovelSupportVas()) View.VISIBLE else View.GONE
                } else {
                    viewBinding.idCloudRootLayout.visibility = View.VISIBLE
                }
                // 4G devices show the data-service label without any status text; other devices
                // refresh the expiry text through changeDeviceServiceInfo.
                if (BasicCls.is4GDevice()) {
                    viewBinding.idCloudStatusTv.visibility = View.GONE
                    if (context != null) {
                        viewBinding.idCloudServiceIv.setImageResource(R.drawable.ic_liuliang_off)
                    }
                    viewBinding.idCloudServiceTv.text = getString(R.string.cloud_4g_service)
                } else {
                    viewBinding.idCloudServiceTv.text = getString(R.string.cloud_service)
                    changeDeviceServiceInfo()
                    if (context != null) {
                        viewBinding.idCloudServiceIv.setImageResource(R.drawable.ic_yunfuwu)
                    }
                }
            }
        }
    }

    /**
     * The expiry text is skipped for 4G, AI-capable and dual devices. Otherwise the paid end time
     * and the current time both go through getTimeLength10 so they are compared in the same unit.
     */
    fun changeDeviceServiceInfo() {
        val isAI = DeviceInfoCache.getCurrentDeviceAuthServiceInfo()?.isDeviceSupportAiAnalysis()

        if (BasicCls.is4GDevice() || isAI == true || BasicCls.isDualDevice()) {
            viewBinding.idCloudStatusTv.visibility = View.GONE
            dualCloudStatusTv?.visibility = View.GONE
        } else {
            val cloudpkg = DeviceInfoCache.getDeviceCloudStorage()
            val time = cloudpkg.endTimePaid
            val timeLength = TimeTools.getTimeLength10(time)
            val current = TimeTools.getTimeLength10(System.currentTimeMillis())
            RaltaraLogUtils.i(TAG, "time == " + timeLength + " currentTime == " + current)
            viewBinding.idCloudStatusTv.visibility = View.VISIBLE
            dualCloudStatusTv?.visibility = View.VISIBLE

            // An end time at or after now hides the text. With D = moreDaySecond(7), an end time
            // D+1 before now shows the not-opened text, while one exactly D before now still shows
            // the expired text, because the test is a strict greater-than.
            if (timeLength >= current) {
                viewBinding.idCloudStatusTv.visibility = View.GONE
                dualCloudStatusTv?.visibility = View.GONE
            } else {
                viewBinding.idCloudStatusTv.visibility = View.VISIBLE
                dualCloudStatusTv?.visibility = View.VISIBLE
                if (current - timeLength > TimeTools.moreDaySecond(7)) {
                    viewBinding.idCloudStatusTv.text =
                        getString(R.string.cloud_status_no_open)
                    dualCloudStatusTv?.text =
                        getString(R.string.cloud_status_no_open)
                } else {
                    viewBinding.idCloudStatusTv.text =
                        getString(R.string.expired)
                    dualCloudStatusTv?.text =
                        getString(R.string.expired)
                }
            }
        }
    }


    /**
     * AI support plus ownership opens the smart album; all other cases, including missing auth
     * info, open the web view.
     */
    private fun cloudPage() {
        val vas = DeviceInfoCache.getCurrentDeviceAuthServiceInfo()?.isDeviceSupportAiAnalysis() ?: false
        val cloudPage = PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)
        if (vas && DeviceInfoCache.isOwner) {
            cloudPage?.skipSkipOperation(SmartAlbumActivity::class.java)
        } else {
            cloudPage?.skipSkipOperation(WebViewActivity::class.java)
        }
    }

    /**
     * Only PLAYING enables the buttons; every other status, including buffering or stopped states,
     * puts all of them into the forbidden state.
     */
    fun onPlayerStatus(status: PlayerStatus) {
        when (status) {
            PlayerStatus.PLAYING -> changeAllBtnStatus(IotErrorCode.BTN_FORBIDDEN_CLOSE)
            else -> changeAllBtnStatus(IotErrorCode.BTN_FORBIDDEN_OPEN)
        }
    }

    companion object {
        const val TAG = "ControlFragment"
    }
}
