/*
 * Builds the paged row of control tiles shown with a device's video: playback, PTZ, talk, 4G
 * service, cloud, multi-screen, album, light, after-sale and expel. It keeps each tile's look and
 * enabled state in step with the player status and with the device's permissions and abilities.
 * onViewCreated calls initView, which inflates the ten tile views once and binds their children
 * and click handlers. After the first global layout, initView builds a PageViewAdapter sized to
 * the control row and binds the tiles again so the adapter can hide them. onPlayerStatus and
 * changeAllBtnStatus push IotErrorCode forbidden codes into the per-tile status methods, and the
 * PTZ, talk and light tiles keep that code in a view tag that click handlers or later calls read.
 * Public methods such as changeWhiteLightVal, addPresentPointInfo and changePTZCruise let other
 * code push device results back into the tiles and dialogs.
 */
package com.peldelia.iotplugin.ui.main.dual_control

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.auth.mode.StrategyContext
import com.peldelia.iotplugin.basic.BasicFragment
import com.peldelia.iotplugin.bi.HwBIEventManager
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.databinding.XtPluginFragmentDualControlBinding
import com.peldelia.iotplugin.devicemanager.DeviceActionModel
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityConstant
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityManager
import com.peldelia.iotplugin.entity.PresetPointEntity
import com.peldelia.iotplugin.player.PlayerStatus
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.tools.RxTimerTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.aialbum.smart.SmartAlbumActivity
import com.peldelia.iotplugin.ui.album.AlbumActivity
import com.peldelia.iotplugin.ui.main.OperationVM
import com.peldelia.iotplugin.ui.main.dual_control.widget.PageViewAdapter
import com.peldelia.iotplugin.ui.main.monitor.MonitorFragmentCmd
import com.peldelia.iotplugin.ui.playback.PlaybackActivity
import com.peldelia.iotplugin.ui.samescreen.SameScreenActivity
import com.peldelia.iotplugin.ui.setting.deviceshare.PermissionBits
import com.peldelia.iotplugin.ui.webview.WebViewActivity
import com.peldelia.iotplugin.ui.widget.dialog.AddOftenWatchDialog
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.ui.widget.dialog.OftenWatchHintDialog
import com.peldelia.iotplugin.ui.widget.dialog.PresetPointDialog
import com.peldelia.iotplugin.ui.widget.dialog.ProgressDialog
import com.peldelia.iotplugin.ui.widget.dialog.PtzCheckDialog
import com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView
import com.peldelia.iotplugin.ui.widget.window.TipsPopWindow

/**
 * Fragment that holds the tile views as nullable fields. They stay null until initView has run, so
 * every status method reaches them through safe calls and does nothing before binding.
 */
class DualControlFragment: BasicFragment<XtPluginFragmentDualControlBinding>() {

    /**
     * Scoped to this fragment through ViewModelProvider(this). It is created on first use, which
     * in this file is a click on the expel tile.
     */
    private val operationVM: OperationVM by lazy {
        ViewModelProvider(this)[OperationVM::class.java]
    }

    private var isResumeRefreshAiModel = false
    private var dualPlaybackFrame: FrameLayout? = null
    private var dualPlaybackLayout: LinearLayout? = null
    private var afterSale: FrameLayout? = null
    private var afterSaleLayout: LinearLayout ? = null
    private var dualPTZFrame: FrameLayout? = null
    private var dualPTZLayout: LinearLayout? = null
    private var dualCloudFrame: FrameLayout? = null
    private var dualCloudLayout: LinearLayout ? = null
    private var dualCloudIv: AppCompatImageView ?= null
    /**
     * The talk tile's views are left public, unlike most fields, so code outside this class can
     * reach them. onError resets their text and icon to the idle look.
     */
    var dualTalkFrame: FrameLayout? = null
    var dualTalkLayout: LinearLayout ? = null
    var dualTalkIv: AppCompatImageView ?= null
    var dualTalkTv: AppCompatTextView ?= null
    private var dualCloudTv: AppCompatTextView ?= null
    private var dualCloudStatusTv: AppCompatTextView ?= null
    private var dualTvPlayback: AppCompatTextView?= null
    private var whiteLedRoot: LinearLayout? = null
    var multiScreen: LinearLayout? = null
    private var dualAiIv: AppCompatImageView ?= null
    private var cloudView: View? = null
    var album: FrameLayout? = null
    private var playbackView: View? = null
    private var ptzView: View? = null
    private var talkView: View? = null
    private var fourServiceView: View? = null
    private var fourServiceViewLayout: LinearLayout? = null
    private var fourServiceStatusTv: AppCompatTextView? = null
    private var multiView: View? = null
    private var albumView: View? = null
    private var lightView: View? = null
    private var whiteLed: FrameLayout? = null
    private var whiteLedTv: AppCompatTextView? = null
    private var whiteLedIv: AppCompatImageView? = null
    private var addOftenWatchDialog: AddOftenWatchDialog ?= null
    private var deportationView: View? = null
    private var deportationViewLayout: FrameLayout? = null
    private var deportationTv: AppCompatTextView? = null
    private var deportationTimeTv: AppCompatTextView? = null
    private var deportationIv: GlideImageView? = null
    private var mProgressDialog: ProgressDialog? = null
    /**
     * The last known white-light level on a 0 to 100 scale. changeWhiteLightVal stores the
     * device's value here, the switch-only path in whiteLed flips it between 0 and 100, and
     * changeWhiteLightLuminance uses it as the slider's start.
     */
    private var whiteLightVal = 0
    private var salesView: View? = null
    private var mPresetPointDialog: PresetPointDialog? = null
    private var adapter: PageViewAdapter? = null
    private var mLowMemoryDialog: ConfirmOrCancelDialog? = null
    private var oftenWatchHintDialog: OftenWatchHintDialog? = null
    /**
     * True while an expel countdown is running. A click on the expel tile reads it to choose
     * between sending 0 (stop) and 1 (start).
     */
    private var isOpenExpel = false

    companion object {
        const val TAG = "DualControlFragment"
    }

    /**
     * Returns DualControlCmd's class, unchecked-cast to the caller's T.
     */
    override fun <T : AbstractPluginCmd> getCmdObjClazz(): Class<T>? {
        return DualControlCmd::class.java as Class<T>
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Falls back to UN_INIT when there is no command or no player. onPlayerStatus treats
        // UN_INIT like any other non-playing state, so the controls stay dimmed.
        val status = pluginCmd?.iIoTVideoPlayer?.getCurrentStatus() ?: PlayerStatus.UN_INIT
        // The order matters. The buttons start disabled, then the player's current status is
        // applied, so a player that is already PLAYING leaves the controls enabled.
        changeAllBtnStatus(IotErrorCode.BTN_FORBIDDEN_OPEN)
        onPlayerStatus(status)
        // Fills the cloud and 4G expiry labels once initView has bound their text views.
        changeDeviceServiceInfo()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only landscape closes the preset-point dialog. Rotating back to portrait does not reopen
        // it.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mPresetPointDialog != null) {
                mPresetPointDialog?.dialogDismiss()
            }
        }
    }

    private fun initView() {
        // The page width is known only after layout, so creating the adapter waits for the first
        // global layout. The listener removes itself at the end, so each initView call builds the
        // adapter once.
        viewBinding.llControl.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                RaltaraLogUtils.i(TAG, "llControl: ${viewBinding.llControl.width}")
                viewBinding.layoutPageview.setPageWidth(viewBinding.llControl.width)
                viewBinding.layoutPageview.setHorizontalMovingDistance(100)
                viewBinding.layoutPageview.setSlidingListener { }
                // Each run replaces any earlier adapter with a new one over the same cached tile
                // views. The hide and show calls must therefore be repeated against it, which
                // checkPermission below does.
                adapter = PageViewAdapter(4, viewBinding.layoutPageview)
                adapter?.setData(initActionView())
                // A second binding pass now that the adapter exists. On the first initView the
                // earlier pass ran with adapter null, so its hiddenView and showView calls had no
                // effect.
                checkPermission()
                viewBinding.llControl.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // Inflates and binds the tiles at once, before layout, so onViewCreated's
        // changeAllBtnStatus and onPlayerStatus find the fields already set.
        initActionView()
        checkPermission()
    }

    /**
     * Binds every tile in turn: it looks up child views, shows or hides the tile through the
     * adapter, and sets click listeners. setOnClickListener replaces the previous listener, so
     * running this again does not stack handlers.
     */
    private fun checkPermission(){
        initPlayback()
        initPtz()
        initTalk()
        init4GService()
        initCloud()
        initMulti()
        initAlbum()
        initLight()
        initSales()
        initOperationView()
    }

    /**
     * Inflates each tile only while its field is null, so repeat calls from initView and
     * deviceAbilityChange return the same view objects. Views are inflated with a null parent,
     * leaving placement to the adapter. The 4G tile reuses the cloud layout, so both tiles have
     * the same child IDs and each lookup must be made inside its own view.
     */
    private fun initActionView() : List<View>{
        RaltaraLogUtils.i(TAG, "initActionView")
        if(playbackView == null){
            playbackView = layoutInflater.inflate(R.layout.xt_plugin_control_view_playback, null)
        }
        if(ptzView == null){
            ptzView = layoutInflater.inflate(R.layout.xt_plugin_control_view_ptz, null)
        }
        if(talkView == null){
            talkView = layoutInflater.inflate(R.layout.xt_plugin_control_view_talk, null)
        }
        if(cloudView == null){
            cloudView = layoutInflater.inflate(R.layout.xt_plugin_control_view_cloud, null)
        }
        if(fourServiceView == null){
            fourServiceView = layoutInflater.inflate(R.layout.xt_plugin_control_view_cloud, null)
        }
        if(multiView == null){
            multiView = layoutInflater.inflate(R.layout.xt_plugin_control_view_multi, null)
        }
        if(albumView == null){
            albumView = layoutInflater.inflate(R.layout.xt_plugin_control_view_album, null)
        }
        if(lightView == null){
            lightView = layoutInflater.inflate(R.layout.xt_plugin_control_view_light, null)
        }
        if(salesView == null){
            salesView = layoutInflater.inflate(R.layout.xt_plugin_control_view_sales, null)
        }
        if(deportationView == null){
            deportationView = layoutInflater.inflate(R.layout.xt_plugin_control_view_operation, null)
        }
        // Each field was assigned just above if it was null, so none of these !! can fail. The 4G
        // tile comes before the cloud tile in page order, although it is inflated after it.
        return listOf(playbackView!!, ptzView!!, talkView!!, fourServiceView!!, cloudView!!, multiView!!, albumView!!, lightView!!, salesView!!, deportationView!!)
    }


    /**
     * Hides the tile only for NEW_NO_PERMISSION; OLD_PERMISSION and granted permissions keep it.
     * The click checks the permission again at click time, so a permission lost after binding
     * shows the visitor toast instead of opening playback.
     */
    private fun initPlayback(){
        playbackView?.let { view ->
            dualPlaybackLayout = view.findViewById(R.id.id_playback_layout)
            dualPlaybackFrame = view.findViewById(R.id.id_playback_frame)
            dualTvPlayback = view.findViewById(R.id.tv_playback)
            val hasPlayback = DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PLAYBACK) != DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION
            if (!hasPlayback){
                adapter?.hiddenView(view)
            }
            RaltaraLogUtils.i(TAG, "initPlayback: hasPlayback $hasPlayback")
            dualPlaybackLayout?.setOnClickListener {
                RaltaraLogUtils.i(TAG, "initPlayback hasPermission: ${DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PLAYBACK)}")
                if (DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PLAYBACK) == DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION) {
                    ToastTools.showToastLong(R.string.tip_visitor_permission)
                } else {
                    playback()
                }
            }
        } ?: RaltaraLogUtils.e(TAG, "initPlayback fail, playbackView is null")
    }

    /**
     * Child lookups and the starting tag happen only while dualPTZLayout is null. A later rebind
     * therefore keeps the tag that changePtzBtnStatus last set. The starting tag
     * BTN_FORBIDDEN_OPEN makes clicks do nothing until a status update arrives.
     */
    private fun initPtz(){
        ptzView?.let { view ->
            if (dualPTZLayout == null) {
                dualPTZFrame = view.findViewById(R.id.id_ptz_frame)
                dualPTZLayout = view.findViewById(R.id.id_ptz_layout)
                dualPTZLayout?.tag = IotErrorCode.BTN_FORBIDDEN_OPEN
            }
            val hasPtzPermission = DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PTZ) != DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION
            if (!hasPtzPermission) {
                adapter?.hiddenView(view)
            }
            RaltaraLogUtils.i(TAG, "initPtz: hasPtzPermission $hasPtzPermission")
            dualPTZLayout?.setOnClickListener {
                RaltaraLogUtils.i(TAG, "initPtz: dualPTZLayout.tag == ${dualPTZLayout?.tag}")
                // Kotlin's != on the Any? tag uses equals, so the boxed Int stored by
                // changePtzBtnStatus is compared by value with the constant.
                if (dualPTZLayout?.tag != IotErrorCode.BTN_FORBIDDEN_OPEN) {
                    showOftenWatchAddress()
                }
            }
        } ?: RaltaraLogUtils.e(TAG, "initPtz fail, ptzView is null")
    }

    private fun initTalk(){
        RaltaraLogUtils.i(TAG, "initTalk: $talkView")
        talkView?.let { view ->
            if (dualTalkLayout == null) {
                dualTalkLayout = view.findViewById(R.id.id_speaker_layout)
                dualTalkLayout?.tag = IotErrorCode.BTN_FORBIDDEN_OPEN
                dualTalkFrame = view.findViewById(R.id.id_speaker_framne)
                dualTalkIv = view.findViewById(R.id.id_open_speaker_iv)
                dualTalkTv = view.findViewById(R.id.id_speaking_tv)
            }
            if (DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.TALK) == DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION) {
                adapter?.hiddenView(view)
            }
            RaltaraLogUtils.i(TAG, "dualTalkLayout: $dualTalkLayout")
            dualTalkLayout?.setOnClickListener {
                if (dualTalkLayout?.tag != IotErrorCode.BTN_FORBIDDEN_OPEN) {
                    // The clicked view is passed on because showTalkHint anchors its popup to it.
                    talk(it)
                }
            }
        } ?: RaltaraLogUtils.e(TAG, "initTalk fail, talkView is null")
    }

    /**
     * Shows the tile only on a 4G device whose fourCard.support is not 0. A null support counts as
     * supported. For example, a 4G device with support = null keeps the tile, while support = 0
     * hides it and returns before any listener is set.
     */
    private fun init4GService(){
        fourServiceView?.let {view ->
            fourServiceViewLayout = view.findViewById(R.id.id_cloud_layout)
            fourServiceStatusTv = view.findViewById(R.id.id_cloud_status_tv)
            // These locals shadow the cloudView fields of the same names. They are the 4G tile's
            // own children, so the cloud tile's icon fields are left untouched.
            val cloudServiceTv = view.findViewById<AppCompatTextView>(R.id.cloud_service_tv)
            val dualAiIv = view.findViewById<AppCompatImageView>(R.id.ai_face)
            val dualCloudIv = view.findViewById<AppCompatImageView>(R.id.id_cloud_service_iv)
            val deviceCloudInfoItemEntity = DeviceInfoCache.getDeviceCloudInfoItemEntity()

            val curOrderPkType = deviceCloudInfoItemEntity?.fourCard?.support
            if (!BasicCls.is4GDevice() || (curOrderPkType != null && curOrderPkType == 0)) {
                adapter?.hiddenView(view)
                return@let
            }
            fourServiceViewLayout?.visibility = View.VISIBLE
            cloudServiceTv?.text = getString(R.string.cloud_service)
            // In this host mode the tile always shows the 4G icon and label. A click passes
            // is4GService = true, which cloudPage forwards to WebViewActivity.
            if (PluginAppObj.hostJalvoVel()){
                dualCloudIv.visibility = View.VISIBLE
                dualCloudIv.setImageResource(R.drawable.ic_liuliang_off)
                cloudServiceTv?.text = getString(R.string.cloud_4g_service)
                fourServiceViewLayout?.setOnClickListener {
                    cloudPage(true)
                }
                return@let
            } else {
                // The AI face replaces the 4G icon only when support is exactly 1 and the user is
                // the owner. changeDeviceServiceInfo then refreshes the status labels for the new
                // look.
                if (null != curOrderPkType && curOrderPkType == 1 && DeviceInfoCache.isOwner()) {
                    dualAiIv.visibility = View.VISIBLE
                    dualCloudIv.visibility = View.GONE
                    cloudServiceTv.text = getString(R.string.string_AA0051)
                    changeDeviceServiceInfo()
                } else {
                    dualAiIv.visibility = View.GONE
                    dualCloudIv.visibility = View.VISIBLE
                    cloudServiceTv?.text = getString(R.string.cloud_4g_service)
                }
                fourServiceViewLayout?.setOnClickListener {
                    // The target is chosen from the icon's visibility at click time. A visible 4G
                    // icon opens the service page; otherwise the smart album opens.
                    if (dualCloudIv.visibility == View.VISIBLE){
                        cloudPage(true)
                    }else {
                        if (curOrderPkType == 0){
                            RaltaraLogUtils.i(TAG, "vss is null")
                        }else {
                            PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)?.skipSkipOperation(SmartAlbumActivity::class.java)
                        }
                    }
                }
            }
        } ?: RaltaraLogUtils.e(TAG, "initCloud fail, cloudView is null")
    }

    /**
     * Assigns the cloud tile's fields, which changeDeviceServiceInfo and changeCloudBtnStatus
     * later update. The AI-analysis flag is false when the device has no auth service info.
     */
    private fun initCloud(){
        cloudView?.let {view ->
            dualCloudLayout = view.findViewById(R.id.id_cloud_layout)
            dualCloudStatusTv = view.findViewById(R.id.id_cloud_status_tv)
            dualCloudTv = view.findViewById(R.id.cloud_service_tv)
            dualAiIv = view.findViewById(R.id.ai_face)
            dualCloudIv = view.findViewById(R.id.id_cloud_service_iv)
            var isAiAnalysis = DeviceInfoCache.getCurrentDeviceAuthServiceInfo()?.isDeviceSupportAiAnalysis()?:false
            dualCloudLayout?.visibility = View.VISIBLE
            dualCloudTv?.text = getString(R.string.cloud_service)
            // In this host mode the tile is hidden when getJalvovelSupportVas() is false. Its icon
            // and click handler are still set, so the tile is ready if the adapter shows it again.
            if (PluginAppObj.hostJalvoVel()){
                if(!DeviceInfoCache.getJalvovelSupportVas()){
                    adapter?.hiddenView(view)
                }
                dualCloudIv?.visibility = View.VISIBLE
                dualCloudIv?.setImageResource(R.drawable.ic_yunfuwu)
                dualCloudTv?.text = getString(R.string.cloud_service)
                dualCloudLayout?.setOnClickListener {
                    cloudPage()
                }
                return@let
            } else {
                // Owners of AI-capable devices see the AI face in place of the cloud icon.
                // Everyone else sees the plain cloud-service tile.
                if (isAiAnalysis && DeviceInfoCache.isOwner()) {
                    dualAiIv?.visibility = View.VISIBLE
                    dualCloudIv?.visibility = View.GONE
                    dualCloudTv?.text = getString(R.string.string_AA0051)
                    // Called after the fields above are assigned, so it writes the expiry state
                    // into this tile's status label.
                    changeDeviceServiceInfo()
                } else {
                    dualAiIv?.visibility = View.GONE
                    dualCloudIv?.visibility = View.VISIBLE
                    dualCloudTv?.text = getString(R.string.cloud_service)
                }
                dualCloudLayout?.setOnClickListener {
                    if (dualCloudIv?.visibility == View.VISIBLE){
                        cloudPage()
                    }else {
                        // The smart album opens only when isSupportVss() and curOrderPkgType are
                        // both 0 or more. A negative value in either only logs.
                        if (DeviceInfoCache.isSupportVss() >= 0 && DeviceInfoCache.getDeviceCloudStorage().curOrderPkgType >= 0) {
                            PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)?.skipSkipOperation(SmartAlbumActivity::class.java)
                        } else {
                            RaltaraLogUtils.i(TAG, "vss is null")
                        }
                    }
                }
            }
        } ?: RaltaraLogUtils.e(TAG, "initCloud fail, cloudView is null")
    }

    private fun initMulti(){
        multiView?.let {view ->
            multiScreen = view.findViewById(R.id.multi_layout)
            multiScreen?.setOnClickListener {
                multi()
            }
        }?: RaltaraLogUtils.e(TAG, "multiView is null")
    }

    private fun initAlbum(){
        albumView?.let {view ->
            album = view.findViewById(R.id.album_iv_layout)
            album?.setOnClickListener {
                albumService()
            }
        } ?: RaltaraLogUtils.e(TAG, "albumView is null")
    }

    /**
     * Unlike most tiles, this one calls showView as well as hiddenView, so it can reappear when
     * the CONFIG permission comes back. Child lookups run only the first time, and whiteLed starts
     * tagged BTN_FORBIDDEN_OPEN.
     */
    private fun initLight(){
        RaltaraLogUtils.i(TAG, "initLight: $lightView")
        lightView?.also {view ->
            if (whiteLed == null) {
                whiteLedRoot = view.findViewById(R.id.white_layout)
                whiteLed = view.findViewById(R.id.white_iv_layout)
                whiteLed?.tag = IotErrorCode.BTN_FORBIDDEN_OPEN
                whiteLedTv = view.findViewById(R.id.white_led_tv)
                whiteLedIv = view.findViewById(R.id.white_led_iv)
            }
            val hasPermission =
                    DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.CONFIG) != DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION
            if (hasPermission) {
                adapter?.showView(view)
            } else {
                adapter?.hiddenView(view)
            }
            // whiteLed() does not read the tag. Clicks are blocked only through
            // whiteLedRoot.isEnabled, set in changeLightStatus, because a disabled view does not
            // deliver clicks.
            whiteLedRoot?.setOnClickListener {
                whiteLed()
            }
        } ?: RaltaraLogUtils.e(TAG, "lightView is null")
    }

    /**
     * Non-owners never see the after-sale tile. For owners in the hostJalvoVel mode the tile
     * becomes an AI-box entry that appears only with the PRO_AI_BOX ability, and its click first
     * goes through checkTalkAndRecord. In the other mode the click goes straight to afterSale.
     */
    private fun initSales(){
        salesView?.let {view ->
            afterSale = view.findViewById(R.id.after_sale_layout)
            RaltaraLogUtils.i(TAG, "isOwner: ${DeviceInfoCache.isOwner()}")
            if (!DeviceInfoCache.isOwner()) {//没有管理员权限
                adapter?.hiddenView(view)
            }else {
                if (PluginAppObj.hostJalvoVel()){
                    val afterSaleServiceIv: AppCompatImageView? = view.findViewById(R.id.after_sale_service_iv)
                    val afterSaleServiceTv: AppCompatTextView? = view.findViewById(R.id.after_sale_service_tv)
                    //true 支持ai盒子 false 不支持
                    val isAiAnalysis = DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.PRO_AI_BOX)
                    RaltaraLogUtils.i(TAG, "initSales() isAiAnalysis: $isAiAnalysis")
                    if (isAiAnalysis){
                        afterSaleServiceIv?.setImageResource(R.drawable.ic_ai)
                        afterSaleServiceTv?.text = getString(R.string.ai_box)
                        adapter?.showView(view)
                    }else{
                        adapter?.hiddenView(view)
                    }
                    afterSale?.setOnClickListener {
                        checkTalkAndRecord { afterSale() }
                    }
                }else{
                    afterSale?.setOnClickListener {
                        afterSale()
                    }
                }
            }
        }
    }

    /**
     * Shown only with PTZ permission and the ACTION_EXPEL_CTL ability. The text and off icon are
     * set here; changeExpelBtnStatus resets them on every status change.
     */
    private fun initOperationView(){
        deportationView?.let {view ->
            deportationViewLayout = view.findViewById(R.id.id_btn_layout)
            deportationIv = view.findViewById(R.id.id_operation_iv)
            deportationTimeTv = view.findViewById(R.id.id_time_tv)
            deportationTv = view.findViewById(R.id.id_operation_name_tv)
            val hasPermission = DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PTZ) != DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION
            val isSupportExpel = DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.ACTION_EXPEL_CTL)
            if (hasPermission && isSupportExpel) {
                adapter?.showView(view)
            } else {
                adapter?.hiddenView(view)
            }
            RaltaraLogUtils.i(TAG, "initOperationView: hasPermission == $hasPermission isSupportExpel == $isSupportExpel")
            deportationTv?.text = getString(R.string.expulsion)
            deportationIv?.setImageResource(R.drawable.ic_yijianquzhu_off)
            deportationViewLayout?.setOnClickListener {
                // Stopping first resets the tile and cancels the countdown locally, before the
                // device replies. Either way, the success callback goes to changeExpelStatus and
                // the failure callback to changeExpelError, each with the requested code.
                if (isOpenExpel) {
                    restoreExpelStatus(PlayerStatus.UN_INIT)
                    operationVM.deviceExpel(0, { changeExpelStatus(0) }, { changeExpelError(0) })
                } else {
                    operationVM.deviceExpel(1, { changeExpelStatus(1) }, { changeExpelError(1) })
                }
            }
        }
    }

    /**
     * Returns true only when it has just shown the calibration hint. It returns false for
     * non-owners whose setVal is below 1 (a null setVal counts as 0) and whenever the hint was
     * already shown.
     */
    private fun calibrationDialog(): Boolean{
        var isOpen = false
        if (!DeviceInfoCache.isOwner()) {
            if ((DeviceManager.getModelInfo()?.writable?.permission?.setVal ?: 0) < 1) {
                return isOpen
            }
        }
        // The flag is saved before the dialog opens, so the hint appears once however it is
        // closed. Both buttons reopen the preset dialog; the right button also sends a PTZ check
        // and reopens it again from that action's callback.
        if (SPManager.getOpwHint() != 1) {
            SPManager.saveOpwHint()
            context?.let {c ->
                PtzCheckDialog(c).let { dialog ->
                    dialog.mComebackDataListener = (object: PtzCheckDialog.OnClickComeBackDataListener {
                        override fun onLeftClick(view: View?) {
                            showOftenWatchAddress()
                        }

                        override fun onRightClick(view: View?) {
                            showOftenWatchAddress()
                            DeviceActionModel.INSTANCE.sendPtzCheckAction { showOftenWatchAddress() }
                        }
                    })
                    dialog.show()
                }
                return true
            }
        }
        return isOpen
    }

    /**
     * Uses the same owner or setVal gate and the same once-only flag as calibrationDialog. Its
     * buttons do not reopen the preset dialog, and only the right button sends the PTZ check.
     */
    fun showCalibrationDialog() {
        if (!DeviceInfoCache.isOwner()) {
            if ((DeviceManager.getModelInfo()?.writable?.permission?.setVal ?: 0) < 1) {
                return
            }
        }
        if (SPManager.getOpwHint() != 1) {
            SPManager.saveOpwHint()
            context?.let {c ->
                PtzCheckDialog(c).let { dialog ->
                    dialog.mComebackDataListener = (object: PtzCheckDialog.OnClickComeBackDataListener {
                        override fun onLeftClick(view: View?) {
                        }

                        override fun onRightClick(view: View?) {
                            DeviceActionModel.INSTANCE.sendPtzCheckAction {
                                RaltaraLogUtils.i(TAG, "showCalibrationDialog: ptz check sent")
                            }
                        }
                    })
                    dialog.show()
                }
            }
        }
    }

    /**
     * Under the new permission model the owner and setVal check is skipped. A device with
     * FUNCTION_WHITE_LIGHT_CHANGE gets the brightness slider; one with only
     * FUNCTION_WHITE_LIGHT_SWITCH toggles, so a level of 35 becomes 0 and 0 becomes 100. A device
     * with neither ability does nothing.
     */
    private fun whiteLed(){
        if (DeviceInfoCache.isNewPermission()) {
            if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_WHITE_LIGHT_CHANGE)) {
                changeWhiteLightLuminance()
            } else if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_WHITE_LIGHT_SWITCH)) {
                val dualControlCmd = getCurrentAnyCmd() as DualControlCmd?
                whiteLightVal = if (whiteLightVal == 0) 100 else 0
                dualControlCmd?.changeWhiteLightProgress(whiteLightVal)
            }
        } else {
            // The old model needs owner status or a setVal above 0. A null model or permission
            // counts as 0 and ends with the visitor toast.
            val perms = DeviceManager.getModelInfo()?.writable?.permission?.setVal ?: 0
            if (!DeviceInfoCache.isOwner() && perms <= 0) {
                ToastTools.showToastLong(R.string.tip_visitor_permission)
                return
            }
            if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_WHITE_LIGHT_CHANGE)) {
                changeWhiteLightLuminance()
            } else if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_WHITE_LIGHT_SWITCH)) {
                val dualControlCmd = getCurrentAnyCmd() as DualControlCmd?
                whiteLightVal = if (whiteLightVal == 0) 100 else 0
                dualControlCmd?.changeWhiteLightProgress(whiteLightVal)
            }
        }
    }

    private fun albumService(){
        checkTalkAndRecord {
            AlbumActivity.startActivity(context)
        }
    }

    /**
     * skipSkipOperation decides whether the action may run at once. When it returns true,
     * noTalkAndRecord runs directly. Otherwise the action is tied to the dialog listener's right
     * button, which shows loading and hands the action to interruptTalkAndRecord. With no
     * MonitorFragmentCmd the result counts as false.
     */
    private fun checkTalkAndRecord(noTalkAndRecord: () -> Unit = {}){
        val isSkipped = PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)?.let { command ->
            command.skipSkipOperation(
                    object : ConfirmOrCancelDialog.OnClickComeBackDataListener {
                        override fun onRightClick(view: View?, extraData: Bundle?) {
                            showLoadingDialog()
                            command.interruptTalkAndRecord({ noTalkAndRecord() }, false)
                        }

                        override fun onLeftClick(view: View?, extraData: Bundle?) { }
                    }
            )
        } ?: false
        if (isSkipped){
            noTalkAndRecord()
        }
    }

    /**
     * Picks the page: this host mode always opens WebViewActivity and passes is4GService.
     * Otherwise, owners of AI-capable devices go to SmartAlbumActivity and everyone else goes to
     * WebViewActivity.
     */
    private fun cloudPage(is4GService: Boolean = false){
        val isAiAnalysis = DeviceInfoCache.getCurrentDeviceAuthServiceInfo()?.isDeviceSupportAiAnalysis()?:false
        val command = PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)
        if (PluginAppObj.hostJalvoVel()){
            command?.skipSkipOperation(WebViewActivity::class.java, null, is4GService)
        }else {
            if (isAiAnalysis && DeviceInfoCache.isOwner()) {
                command?.skipSkipOperation(SmartAlbumActivity::class.java)
            } else {
                command?.skipSkipOperation(WebViewActivity::class.java)
            }
        }
    }

    /**
     * Follows the same proceed-or-interrupt pattern as checkTalkAndRecord, with openAfterSale as
     * the action.
     */
    private fun afterSale(){
        val isSkipped = PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)?.let { command ->
            command.skipSkipOperation(
                    object : ConfirmOrCancelDialog.OnClickComeBackDataListener {
                        override fun onRightClick(view: View?, extraData: Bundle?) {
                            showLoadingDialog()
                            command.interruptTalkAndRecord({ openAfterSale() }, false)
                        }

                        override fun onLeftClick(view: View?, extraData: Bundle?) { }
                    }
            )
        } ?: false
        if (isSkipped){
            openAfterSale()
        }
    }

    /**
     * Passes the cached device's accessId, hwDeviceId and sn, together with the fixed page code
     * 10008, to the host page opener. A toast is then posted on BasicCls.handler one second later.
     */
    internal fun openAfterSale(){
        StrategyContext.getAbstractPluginMode().openHostViewPage(DeviceInfoCache.getDeviceInfoEntity().accessId,
                DeviceInfoCache.getDeviceInfoEntity().hwDeviceId,
                10008, DeviceInfoCache.getDeviceInfoEntity().sn, null)
        BasicCls.handler.postDelayed({ ToastTools.showToast(R.string.string_AA0280, 3000) }, 1000)
    }

    /**
     * 回放
     */
    private fun playback(){

        // FORCE_REFRESH = true goes to PlaybackActivity through the extras bundle.
        val command = PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)
        val extras = Bundle().apply {
            putBoolean("FORCE_REFRESH", true)
        }
        command?.skipSkipOperation(PlaybackActivity::class.java, extras)
    }

    private fun talk(view: View){
        // Until the hint flag equals 1, a click only shows the hint. The flag is saved on the
        // popup's dismissal, so talking starts on a later click.
        if (SPManager.getDeviceTalkHintStatus() != 1){
            showTalkHint(view)
        } else {
            PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)?.startOrStopTalking(view, false, TAG)
        }
    }

    private fun showTalkHint(view: View){
        // Returns at once when the fragment has no context. The arrow flags and the final argument
        // depend on whether the dual layout is in use; the popup is offset by dp_16 in pixels.
        val context = context ?: return
        val offSize = context.resources.getDimensionPixelOffset(R.dimen.dp_16)
        TipsPopWindow(context).builderHintStr(context.getString(R.string.talk_hint)).builderShowArrow(false, false,
                !DeviceTools.isShowDualLayout(), DeviceTools.isShowDualLayout()).showAsGoUpTopNormalSoft(view, offSize, 0, !DeviceTools.isShowDualLayout()).setOnDismissListener {
            SPManager.saveDeviceTalkHintStatus(1)
        }
    }

    private fun multi(){
        val command = PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)
        command?.skipSkipOperation(SameScreenActivity::class.java)
    }

    /**
     * changeAllBtnStatus always passes BTN_FORBIDDEN_CLOSE here, so the player state does not dim
     * this tile. The layout stays enabled in every branch and only its alpha changes, which leaves
     * the decision to the permission check in initPlayback's click handler.
     */
    private fun changePlaybackBtnStatus(forbiddenStatus: Int){
        val hasPermission = DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PLAYBACK)
        RaltaraLogUtils.i(TAG, "changePlaybackBtnStatus: permission $hasPermission，forbiddenStatus $forbiddenStatus")
        when(hasPermission){
            DeviceInfoCache.DevPermissionType.NEW_HAS_PERMISSION ->{
                dualPlaybackLayout?.alpha = 1.0f
                dualPlaybackLayout?.isEnabled = true
                dualTvPlayback?.alpha = 1f
            }
            DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION ->{
                playbackView?.let { adapter?.hiddenView(it) }
                dualPlaybackLayout?.alpha = 0.3f
                dualPlaybackLayout?.isEnabled = true
                dualTvPlayback?.alpha = 0.3f
            }
            DeviceInfoCache.DevPermissionType.OLD_PERMISSION ->{
                // Under OLD_PERMISSION an owner counts as 1. A non-owner whose setVal is null or 0
                // or less gets the dimmed look.
                val perms = if (DeviceInfoCache.isOwner()) 1 else DeviceManager.getModelInfo()?.writable?.permission?.setVal
                if ((perms ?: 0) <= 0) {
                    dualPlaybackLayout?.alpha = 0.3f
                    dualPlaybackLayout?.isEnabled = true
                    dualTvPlayback?.alpha = 0.3f
                } else if (forbiddenStatus == IotErrorCode.BTN_FORBIDDEN_OPEN) {
                    dualPlaybackLayout?.alpha = 0.3f
                    dualPlaybackLayout?.isEnabled = true
                    dualTvPlayback?.alpha = 0.3f
                } else {
                    dualPlaybackLayout?.alpha = 1f
                    dualPlaybackLayout?.isEnabled = true
                    dualTvPlayback?.alpha = 1f
                }
            }
            else -> {}
        }
    }

    /**
     * The tag is written before the permission branch, so initTalk's click gate follows the latest
     * status even when the permission type falls to the empty else branch.
     */
    private fun changeTalkBtnStatus(forbiddenStatus: Int){
        val hasPermission = DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.TALK)
        dualTalkLayout?.tag = forbiddenStatus
        RaltaraLogUtils.i(TAG, "changeTalkBtnStatus: permission $hasPermission，status $forbiddenStatus")
        when(hasPermission){
            DeviceInfoCache.DevPermissionType.NEW_HAS_PERMISSION ->{
                if(forbiddenStatus == IotErrorCode.BTN_FORBIDDEN_OPEN){
                    dualTalkLayout?.alpha = 0.3f
                    dualTalkLayout?.isEnabled = false
                    dualTalkFrame?.isEnabled = false
                } else {
                    dualTalkLayout?.alpha = 1f
                    dualTalkLayout?.isEnabled = true
                    dualTalkFrame?.isEnabled = true
                }
            }
            DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION ->{
                talkView?.let { adapter?.hiddenView(it) }
                dualTalkLayout?.alpha = 0.3f
                dualTalkLayout?.isEnabled = false
                dualTalkFrame?.isEnabled = false
            }
            DeviceInfoCache.DevPermissionType.OLD_PERMISSION ->{
                if(forbiddenStatus == IotErrorCode.BTN_FORBIDDEN_OPEN){
                    dualTalkLayout?.alpha = 0.3f
                    dualTalkLayout?.isEnabled = false
                    dualTalkFrame?.isEnabled = false
                } else {
                    dualTalkLayout?.alpha = 1f
                    dualTalkLayout?.isEnabled = true
                    dualTalkFrame?.isEnabled = true
                }
            }
            else -> {}
        }
    }

    private fun changePtzBtnStatus(forbiddenStatus: Int){
        val hasPermission = DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PTZ)
        RaltaraLogUtils.i(TAG, "changePtzBtnStatus: permission $hasPermission，status $forbiddenStatus")
        // The tag is stored first for the same reason as in the talk tile. Disabling also clears
        // isPressed, so a held press highlight does not remain on a dimmed tile.
        dualPTZLayout?.tag = forbiddenStatus
        when(hasPermission){
            DeviceInfoCache.DevPermissionType.NEW_HAS_PERMISSION ->{
                if(forbiddenStatus == IotErrorCode.BTN_FORBIDDEN_OPEN){
                    dualPTZLayout?.alpha = 0.3f
                    dualPTZLayout?.isEnabled = false
                    dualPTZLayout?.isPressed = false
                } else {
                    dualPTZLayout?.alpha = 1f
                    dualPTZLayout?.isEnabled = true
                }
            }
            DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION ->{
                ptzView?.let { adapter?.hiddenView(it) }
                dualPTZLayout?.alpha = 0.3f
                dualPTZLayout?.isEnabled = false
                dualPTZLayout?.isPressed = false
            }
            DeviceInfoCache.DevPermissionType.OLD_PERMISSION ->{
                if(forbiddenStatus == IotErrorCode.BTN_FORBIDDEN_OPEN){
                    dualPTZLayout?.alpha = 0.3f
                    dualPTZLayout?.isEnabled = false
                    dualPTZLayout?.isPressed = false
                } else {
                    dualPTZLayout?.alpha = 1f
                    dualPTZLayout?.isEnabled = true
                }
            }
            else -> {}
        }
    }

    /**
     * For a permitted user, OPEN gives a dimmed, disabled tile with a grey icon. ACTIVATE gives a
     * filled background, a white icon and blue text. Any other code, such as CLOSE, gives an
     * enabled tile with a grey icon.
     */
    private fun changeLightStatus(forbiddenStatus: Int){
        val hasPermission = DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.CONFIG)
        RaltaraLogUtils.i(TAG, "changeLightStatus: permission $hasPermission，status $forbiddenStatus")
        when(hasPermission){
            DeviceInfoCache.DevPermissionType.NEW_HAS_PERMISSION ->{
                if(forbiddenStatus == IotErrorCode.BTN_FORBIDDEN_OPEN){
                    whiteLedRoot?.alpha = 0.3f
                    whiteLedRoot?.isEnabled = false
                    whiteLed?.setBackgroundResource(R.drawable.selector_0d000000_0a59f7_oval_bg)
                    BasicTools.appImageIconColor(whiteLedIv, Color.GRAY)
                } else if(forbiddenStatus == IotErrorCode.BTN_FORBIDDEN_ACTIVATE){
                    whiteLedRoot?.alpha = 1f
                    whiteLedRoot?.isEnabled = true
                    whiteLed?.setBackgroundResource(R.drawable.shape_ff0a59f7_oval_bg)
                    BasicTools.appImageIconColor(whiteLedIv, Color.WHITE)
                    context?.let {
                        whiteLedTv?.setTextColor(ContextCompat.getColor(it, R.color.c_0A59F7))
                    }
                } else {
                    whiteLedRoot?.alpha = 1f
                    whiteLedRoot?.isEnabled = true
                    BasicTools.appImageIconColor(whiteLedIv, Color.GRAY)
                    whiteLed?.setBackgroundResource(R.drawable.selector_0d000000_0a59f7_oval_bg)
                }
            }
            DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION ->{
                lightView?.let {
                    adapter?.hiddenView(it)
                }
                whiteLedRoot?.alpha = 0.3f
                whiteLedRoot?.isEnabled = false
                whiteLed?.setBackgroundResource(R.drawable.selector_0d000000_0a59f7_oval_bg)
                BasicTools.appImageIconColor(whiteLedIv, Color.GRAY)
            }
            DeviceInfoCache.DevPermissionType.OLD_PERMISSION ->{
                // Only this branch records the status in whiteLed's tag. Owners count as
                // permission 1; a non-owner with setVal of 0 or less, or a null one, is dimmed
                // whatever the status.
                whiteLed?.tag = forbiddenStatus
                val perms = if (DeviceInfoCache.isOwner()) 1 else DeviceManager.getModelInfo()?.writable?.permission?.setVal ?: 0
                RaltaraLogUtils.i(TAG, "light permission: $perms")
                if (perms <= 0) {
                    whiteLedRoot?.alpha = 0.3f
                    whiteLedRoot?.isEnabled = false
                    whiteLed?.setBackgroundResource(R.drawable.selector_0d000000_0a59f7_oval_bg)
                    BasicTools.appImageIconColor(whiteLedIv, Color.GRAY)
                } else if(forbiddenStatus == IotErrorCode.BTN_FORBIDDEN_OPEN){
                    whiteLedRoot?.alpha = 0.3f
                    whiteLedRoot?.isEnabled = false
                    whiteLed?.setBackgroundResource(R.drawable.selector_0d000000_0a59f7_oval_bg)
                    BasicTools.appImageIconColor(whiteLedIv, Color.GRAY)
                } else if(forbiddenStatus == IotErrorCode.BTN_FORBIDDEN_ACTIVATE){
                    whiteLedRoot?.alpha = 1f
                    whiteLedRoot?.isEnabled = true
                    whiteLed?.setBackgroundResource(R.drawable.shape_ff0a59f7_oval_bg)
                    BasicTools.appImageIconColor(whiteLedIv, Color.WHITE)
                    context?.let {
                        whiteLedTv?.setTextColor(ContextCompat.getColor(it, R.color.c_0A59F7))
                    }
                } else {
                    whiteLedRoot?.alpha = 1f
                    whiteLedRoot?.isEnabled = true
                    BasicTools.appImageIconColor(whiteLedIv, Color.GRAY)
                    whiteLed?.setBackgroundResource(R.drawable.selector_0d000000_0a59f7_oval_bg)
                }
            }
            else -> {}
        }
    }

    /**
     * Resets the text colour and the off icon before branching, so each call starts from the idle
     * look. Only ACTIVATE then shows the countdown text in place of the icon. Every code other
     * than OPEN leaves the tile enabled.
     */
    private fun changeExpelBtnStatus(forbiddenStatus: Int) {
        deportationViewLayout?.let { view ->
            deportationTv?.setTextColor(resources.getColor(R.color.c_99000000))
            deportationIv?.setImageResource(R.drawable.ic_yijianquzhu_off)
            when (forbiddenStatus) {
                IotErrorCode.BTN_FORBIDDEN_CLOSE -> {
                    setExpelBtnStatus(1f, true)
                    view.setBackgroundResource(R.drawable.selector_0d000000_0a59f7_oval_bg)
                }
                IotErrorCode.BTN_FORBIDDEN_OPEN -> {
                    setExpelBtnStatus(0.3f, false)
                    view.setBackgroundResource(R.drawable.selector_0d000000_0a59f7_oval_bg)
                }
                IotErrorCode.BTN_FORBIDDEN_ACTIVATE -> {
                    setExpelBtnStatus(1f, true)
                    view.setBackgroundResource(R.drawable.shape_ff0a59f7_oval_bg)
                    BasicTools.appImageIconColor(deportationIv, Color.WHITE)
                    deportationTv?.setTextColor(resources.getColor(R.color.c_0A59F7))
                }
                else -> {
                    setExpelBtnStatus(1f, true)
                    view.setBackgroundResource(R.drawable.selector_0d000000_0a59f7_oval_bg)
                }
            }
            if (forbiddenStatus == IotErrorCode.BTN_FORBIDDEN_ACTIVATE){
                deportationIv?.visibility = View.GONE
                deportationTimeTv?.visibility = View.VISIBLE
            }else{
                deportationIv?.visibility = View.VISIBLE
                deportationTimeTv?.visibility = View.GONE
            }
        }

    }

    private fun setExpelBtnStatus(alpha: Float, isEnabled: Boolean){
        deportationViewLayout?.alpha = alpha
        deportationViewLayout?.isEnabled = isEnabled
    }

    private fun changeDeportStatus(status: Int){}

    /**
     * Failure callback for the requested code. A failed stop (0) leaves the expel running, so the
     * flag goes back to true and the 60-second countdown restarts from 60. A failed start (1)
     * returns the tile to the enabled idle look.
     */
    internal fun changeExpelError(code: Int){
        isOpenExpel = code == 0
        if (isOpenExpel){
            expelTimeRunnable()
        }else {
            changeExpelBtnStatus(IotErrorCode.BTN_FORBIDDEN_CLOSE)
        }
    }

    /**
     * Success callback for the requested code. 0 means stopped and gives the idle look; any other
     * code starts the countdown. The timer also calls this with 0 when it runs out.
     */
    internal fun changeExpelStatus(code: Int){
        when(code){
            0 ->{
                isOpenExpel = false
                changeExpelBtnStatus(IotErrorCode.BTN_FORBIDDEN_CLOSE)
            }
            else ->{
                isOpenExpel = true
                expelTimeRunnable()
            }
        }
    }

    /**
     * Any earlier low-memory dialog is dismissed first, so at most one is referenced. The left
     * button is hidden, leaving only the acknowledge button.
     */
    private fun showLowMemoryDialog(content: String){
        mLowMemoryDialog?.dismiss()
        context?.also {
            mLowMemoryDialog = ConfirmOrCancelDialog(it, it.resources.getString(R.string.phone_insufficient_memory), it.resources.getString(R.string.phone_insufficient_memory_prompt), null, it.resources.getString(R.string.i_see))
            mLowMemoryDialog?.setCanceledOnTouchOutside(false)
            mLowMemoryDialog?.hideLeftButton()
            mLowMemoryDialog?.setDialogBgColor(R.color.transparent)
            mLowMemoryDialog?.setContentGravity(Gravity.START)
            mLowMemoryDialog?.setContent(content)
            mLowMemoryDialog?.showDialog()
            mLowMemoryDialog?.updateContentLayoutParams()
        }

    }
    /**
     * Stops the timer and clears the flag. PLAYING and LOADING give the enabled idle look; any
     * other status dims and disables the tile. Nothing changes while deportationView is null.
     */
    private fun restoreExpelStatus(status: PlayerStatus){
        RxTimerTools.cancel()
        isOpenExpel = false
        deportationView?.let {
            when (status) {
                PlayerStatus.PLAYING,  PlayerStatus.LOADING -> {
                    changeExpelBtnStatus(IotErrorCode.BTN_FORBIDDEN_CLOSE)
                }
                else -> {
                    changeExpelBtnStatus(IotErrorCode.BTN_FORBIDDEN_OPEN)
                }
            }
        }

    }

    /**
     * The label starts at 60 before the first tick. Any timer RxTimerTools is running is cancelled
     * before the 1000 ms interval starts.
     */
    private fun expelTimeRunnable(){
        deportationTimeTv?.text = "60" + resources.getString(R.string.second)
        changeExpelBtnStatus(IotErrorCode.BTN_FORBIDDEN_ACTIVATE)
        RxTimerTools.cancel()
        RxTimerTools.interval(1000, object :
            RxTimerTools.ITimerNext {
            override fun doNext(number: Long) {
                // For tick number n the label shows 59 − n, so n = 0 shows 59 and n = 59 shows 0.
                // Once n reaches 60, time = 60 − n ≤ 0 and the expel is restored.
                val time = 60 - number
                if (time <= 0) {
                    restoreExpelStatus(PlayerStatus.UN_INIT)
                    // The restore call and then changeExpelStatus(0) together leave the tile
                    // enabled and idle, whatever the player status is.
                    changeExpelStatus(0)
                    return
                }
                deportationTimeTv?.text = (59 - number.toInt()).toString() + resources
                    .getString(R.string.second)
            }
        })
    }

    /**
     * Works only in the dual layout, and never opens a second dialog while one is showing. It
     * needs both a context and a window view. The new dialog gets the current DualControlCmd, and
     * a BI event is logged each time one opens.
     */
    fun showOftenWatchAddress(selectIndex: Int = 0){
        if (DeviceTools.isShowDualLayout()){
            if (mPresetPointDialog != null && mPresetPointDialog?.isShowing == true) return
            RaltaraLogUtils.i(TAG, "showOftenWatchAddress")
            context?.let {
                getWindowView()?.let {windowView ->
                    val dualControlCmd = getCurrentAnyCmd() as DualControlCmd?
                    mPresetPointDialog = PresetPointDialog(it, windowView, dualControlCmd)
                    mPresetPointDialog?.selectIndex = selectIndex
                    mPresetPointDialog?.showDialog(viewBinding.root)
                    mPresetPointDialog?.builderOnViewClickListener(object : PresetPointDialog.OnViewClickListener{
                        override fun oftenWatchAddress() {
                            showOftenWatchAddressHintDialog()
                        }

                        override fun onAddPreset(pos: Int) {
                            showAddOftenWatchDialog(pos)
                        }

                        // Returns the negation of calibrationDialog: false when the calibration
                        // hint has just been shown in this call, and true otherwise.
                        override fun onShowLocationClick(): Boolean {
                            return  !calibrationDialog()
                        }

                    })
                    HwBIEventManager.pluginBIEvent("more_look_at_location", 0)
                }
            }
        }
    }

    /**
     * Gates only on PTZ permission. Unlike the tile's click handler, it does not check the tag, so
     * it can open the dialog while the player is not running.
     */
    fun showOftenWatchDialog(selectIndex: Int = 0){
        val hasPtzPermission = DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PTZ) != DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION
        RaltaraLogUtils.i(TAG, "showOftenWatchDialog: hasPtzPermission == $hasPtzPermission")
        if (!hasPtzPermission) return
        RaltaraLogUtils.i(TAG, "showOftenWatchDialog: dualPTZLayout.tag == ${dualPTZLayout?.tag} selectIndex == $selectIndex")
        showOftenWatchAddress(selectIndex)
    }

    fun showOftenWatchAddressHintDialog(){
        context?.let{
            oftenWatchHintDialog = OftenWatchHintDialog(it)
            oftenWatchHintDialog?.show()
        }
    }

    fun showAddOftenWatchDialog(pos: Int){
        context?.let {
            // Adding a preset needs a running stream. A missing player or a non-playing one shows
            // the disconnected toast, and no dialog is created.
            if(MacroPluginCmd.iIoTVideoPlayer == null || MacroPluginCmd.iIoTVideoPlayer?.isPlaying() == false){
                RaltaraLogUtils.i("AddOftenWatchDialog", "play is stop")
                ToastTools.showToastShort(R.string.monitor_is_disconnected)
                return
            }
            addOftenWatchDialog = AddOftenWatchDialog(this, it)
            addOftenWatchDialog?.builderSaveAddressListener(object : AddOftenWatchDialog.OnSaveAddressListener{
                // This pos is the dialog's own argument and shadows the method's pos. The save
                // goes to DualControlCmd.getPresetPos.
                override fun onSave(path: String, name: String, pos: Int) {
                    val dualControlCmd = getCurrentAnyCmd() as DualControlCmd?
                    dualControlCmd?.getPresetPos(pos, name, path)
                }
            })
            addOftenWatchDialog?.setNeedTopMargin(false)
            addOftenWatchDialog?.show()
            // The dialog is shown first and only then given the slot position.
            addOftenWatchDialog?.changePresetAddressPos(pos)
        }
    }

    /**
     * 设置常看位置中预置点
     * @param e
     */
    fun addPresentPointInfo(entity: PresetPointEntity?){
        // The loading dialog is dismissed before the null check, so a null result still clears it.
        dismissLoadingDialog()
        if (entity ==  null) {
            RaltaraLogUtils.i(logTag, "addPresentPointInfo : e is null")
            return
        }

        mPresetPointDialog?.addPresentPointInfo(entity)
    }

    /**
     * 预置点添加失败
     */
    fun addPresentPointInfoFail(){
        RaltaraLogUtils.i(logTag, "addPresentPointInfoFail")
        ToastTools.showToastShort(R.string.add_preset_point_failure)
        dismissLoadingDialog()
    }

    /**
     * 删除预置点数据
     */
    fun delPPInfo(){
        // Only shows the loading dialog. In this file, delPPInfoFail and addPresentPointInfo are
        // the methods that dismiss it.
        showLoadingDialog()
    }

    /**
     * 删除预置点失败
     */
    fun delPPInfoFail(){
        ToastTools.showToastShort(R.string.del_preset_fail)
        dismissLoadingDialog()
    }

    /**
     * Compares seconds values produced by TimeTools.getTimeLength10. An expiry equal to or after
     * now hides the label. An expiry within 7 days before now shows "expired", and anything older
     * shows "not open". For example, an expiry 3 days ago shows "expired" and one 10 days ago
     * shows "not open".
     */
    fun changeDeviceServiceInfo(){
        val vasPackage = PluginAppObj.hostJalvoVel()
        val isAiAnalysis = DeviceInfoCache.getCurrentDeviceAuthServiceInfo()?.isDeviceSupportAiAnalysis()?:false
        val deviceCloudStorage = DeviceInfoCache.getDeviceCloudStorage()
        val currentTime = TimeTools.getTimeLength10(System.currentTimeMillis())
        val expiresTime = if (vasPackage){
            if(BasicCls.is4GDevice()){
                // A missing 4G expiry defaults to now, which counts as still valid and hides the
                // 4G label.
                val fourExpiresTime = DeviceInfoCache.getDeviceCloudInfoItemEntity()?.fourCard?.fgExpireTime?:currentTime
                RaltaraLogUtils.i(logTag, "fourExpiresTime $fourExpiresTime")
                if (fourExpiresTime >= currentTime){
                    fourServiceStatusTv?.visibility = View.INVISIBLE
                }else {
                    fourServiceStatusTv?.visibility = View.VISIBLE
                    if ((currentTime - fourExpiresTime) > TimeTools.moreDaySecond(7)) {
                        fourServiceStatusTv?.text = getString(R.string.cloud_status_no_open)
                    } else {
                        fourServiceStatusTv?.text = getString(R.string.expired)
                    }
                }
            }
            TimeTools.getTimeLength10(deviceCloudStorage.endTimePaid)
        } else {
            // Outside this host mode, 4G or AI-capable devices get an expiry of 0. Now minus 0 is
            // far above 7 days, so the cloud label always shows "not open".
            if (BasicCls.is4GDevice() || isAiAnalysis){
                0L
            }else{
                TimeTools.getTimeLength10(deviceCloudStorage.endTimePaid)
            }
        }

        RaltaraLogUtils.i(logTag, "expiresTime $expiresTime")
        if (expiresTime  >= currentTime) {
            /**已授权且有效期内*/
            dualCloudStatusTv?.visibility = View.INVISIBLE
        } else {
            dualCloudStatusTv?.visibility = View.VISIBLE
            if ((currentTime - expiresTime) > TimeTools.moreDaySecond(7)) {
                dualCloudStatusTv?.text = getString(R.string.cloud_status_no_open)
            } else {
                dualCloudStatusTv?.text = getString(R.string.expired)
            }
        }

    }

    /**
     * Sends 1 to start cruising or 0 to stop through DualControlCmd, then mirrors the flag in the
     * preset dialog if one exists.
     */
    fun changePTZCruise(activate: Boolean){
        RaltaraLogUtils.i(TAG, "changePTZCruise activate $activate")
        val dualControlCmd = getCurrentAnyCmd() as DualControlCmd?
        dualControlCmd?.changeCurrentDeviceCheckStatus(if (activate) 1 else 0)
        val status = if (activate) IotErrorCode.BTN_FORBIDDEN_CLOSE else IotErrorCode.BTN_FORBIDDEN_ACTIVATE
        mPresetPointDialog?.setCruising(activate)
    }

    /**
     * Only OPEN dims and disables the cloud tile. CLOSE and every other code leave it enabled.
     * changeAllBtnStatus does not call this method.
     */
    fun changeCloudBtnStatus(forbiddenStatus: Int){
        RaltaraLogUtils.i(logTag, "changeCloudBtnStatus")
        when(forbiddenStatus){
            IotErrorCode.BTN_FORBIDDEN_CLOSE ->{
                dualCloudLayout?.alpha = 1f
                dualCloudLayout?.isEnabled = true
            }
            IotErrorCode.BTN_FORBIDDEN_OPEN ->{
                dualCloudLayout?.alpha = 0.3f
                dualCloudLayout?.isEnabled = false
            }
            else ->{
                dualCloudLayout?.alpha = 1f
                dualCloudLayout?.isEnabled = true
            }
        }
    }

    /**
     * Stores the device's level for the next slider or toggle. A level of 0 shows the off look. A
     * non-zero level shows the on look: switch-only devices show the plain label, and others
     * append the level, so 35 appears as the label followed by 35%.
     */
    fun changeWhiteLightVal(lightVal: Int){
        RaltaraLogUtils.i(TAG, "lightVal $lightVal")
        whiteLightVal = lightVal
        if(lightVal == 0){
            whiteLedTv?.text = getString(R.string.string_AA0217)
            whiteLedIv?.setImageResource(R.drawable.ic_baiguangdeng)
            context?.let {
                it.resources?.getColor(R.color.c_99000000)?.let { color ->
                    whiteLedTv?.setTextColor(color)
                }
            }
            whiteLed?.setBackgroundResource(R.drawable.selector_0d000000_0a59f7_oval_bg)
        } else {
            val swith = DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_WHITE_LIGHT_SWITCH)
            RaltaraLogUtils.i(TAG, "swith $swith")
            if (swith) {
                whiteLedTv?.text = getString(R.string.string_AA0217)
            } else {
                val builderTextState = getString(R.string.string_AA0217) + lightVal + "%"
                whiteLedTv?.text = builderTextState
            }
            context?.let {
                it.resources?.getColor(R.color.c_0A59F7)?.let { color ->
                    whiteLedTv?.setTextColor(color)
                }
            }
            whiteLed?.setBackgroundResource(R.drawable.shape_ff0a59f7_oval_bg)
            whiteLedIv?.setImageResource(R.drawable.ic_baiguangdeng_on)
        }
    }

    /**
     * Any open slider dialog is dismissed and replaced. The new one runs from 0 to 100, starts at
     * whiteLightVal and receives the current DualControlCmd.
     */
    private fun changeWhiteLightLuminance(){
        context?.let {
            if (mProgressDialog != null) {
                mProgressDialog?.dismissDialog()
            }
            val dualControlCmd = getCurrentAnyCmd() as DualControlCmd?
            mProgressDialog = ProgressDialog(it, dualControlCmd, false)
            mProgressDialog?.setProgressStartHint("0")
            mProgressDialog?.setProgressEndHint("100")
            RaltaraLogUtils.i(TAG, "changeWhiteLightLuminance: whiteLightVal==$whiteLightVal")
            mProgressDialog?.changeTitle(getString(R.string.string_AA0217))
            mProgressDialog?.changeProgress(whiteLightVal)
            mProgressDialog?.show()
        }

    }

    /**
     * Playback always receives CLOSE; PTZ, talk, light and expel receive the given code. The cloud
     * tile is not included.
     */
    fun changeAllBtnStatus(forbiddenStatus: Int){
        RaltaraLogUtils.i(TAG, "changeAllBtnStatus: $forbiddenStatus")
        changePlaybackBtnStatus(IotErrorCode.BTN_FORBIDDEN_CLOSE)
        changePtzBtnStatus(forbiddenStatus)
        changeTalkBtnStatus(forbiddenStatus)
        changeLightStatus(forbiddenStatus)
        changeExpelBtnStatus(forbiddenStatus)
    }

    /**
     * PLAYING enables the controls. Any other status dims them, closes the brightness slider and,
     * on devices with ACTION_EXPEL_CTL, stops the countdown. Because restoreExpelStatus runs after
     * changeAllBtnStatus, LOADING leaves the expel tile enabled while the other tiles are dimmed.
     */
    fun onPlayerStatus(status: PlayerStatus) {
        when (status) {
            PlayerStatus.PLAYING -> {
                changeAllBtnStatus(IotErrorCode.BTN_FORBIDDEN_CLOSE)
            }
            else -> {
                changeAllBtnStatus(IotErrorCode.BTN_FORBIDDEN_OPEN)
                mProgressDialog?.dismissDialog()
                if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.ACTION_EXPEL_CTL)){
                    RaltaraLogUtils.i(logTag, "ACTION_EXPEL_CTL cancel")
                    RxTimerTools.cancel()
                    restoreExpelStatus(status)
                }
            }
        }
    }

    /**
     * The error code is not read: any error resets the talk tile to its idle text, grey colour and
     * off icon. Nothing happens while the fragment has no context.
     */
    fun onError(error: Int){
        context?.let {

            dualTalkTv?.text = getString(R.string.speaker)
            dualTalkTv?.setTextColor(ContextCompat.getColor(it, R.color.c_99000000))
            dualTalkIv?.setImageResource(R.drawable.ic_duijiang_off )
        }
    }

    /**
     * Runs initView again. The cached tile views are reused, another layout listener rebuilds the
     * adapter after the next layout, and every tile's visibility is checked again.
     */
    fun deviceAbilityChange(){
        RaltaraLogUtils.i(TAG, "deviceAbilityChange")
        initView()
    }

}
