/*
 * Hosts the live view for one device: it reads a MonitorLaunchConfig from the launching intent and
 * adds either MainMonitorFragment or MonitorFragment into fl_container. It reports each lifecycle
 * step to the plugin API as a DeviceHome page event, using an empty id while no device is known.
 * It registers itself with NotifyMonitorManager as a status listener keyed by the current device
 * id, moves that registration when the device changes, and removes it in onDestroy. Orientation
 * changes toggle the system bars. Back presses pass through a fixed chain of special cases before
 * the default. A suspended pin-code prompt and an unbind handler react to account and binding
 * state.
 */
package com.landalia.impl_monitor.ui.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.api_backstage_task.listener.UnboundEventReceiver
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_monitor.api.IMultiMonitorApi
import com.landalia.api_monitor.entity.MonitorLaunchConfig
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.flow2Bean
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_api_account.entity.PinCodeSupportBean
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.impl_monitor.R as R_2
import com.landalia.impl_monitor.databinding.ActivityMainMonitorBinding
import com.landalia.impl_monitor.entity.ChildVMManagerVM
import com.landalia.impl_monitor.manger.FragmentSendMsgToActivityCallback
import com.landalia.impl_monitor.manger.NotifyMonitorManager
import com.landalia.impl_monitor.manger.OnMonitorStatusListener
import com.landalia.impl_monitor.ui.dialogs.PinCodeDialog
import com.landalia.impl_monitor.ui.fragment.IMonitorFunction
import com.landalia.impl_monitor.ui.fragment.MonitorFragment
import com.landalia.impl_monitor.ui.fragment.main_monitor.MainMonitorFragment
import com.landalia.impl_monitor.ui.fragment.main_monitor.vertical_fullscreen.VerticalFullScreenVM
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.impl_monitor.vm.MonitorVm
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseMVVMDBActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.landalia.widget_common.immersive.optSystemBar
import com.fenrevo.iotvideo.accountmgr.AccountMgr
import com.fenrevo.iotvideo.accountmgr.HttpService
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.api_plugin.PrinodexPage
import com.prinodex.component_modules.api_plugin.PrinodexPageLifecycleEvent
import kotlinx.coroutines.launch

/**
 * Abstract, so a subclass supplies whatever members the base activity or the implemented listeners
 * still require.
 */
abstract class MainMonitorActivity : ABaseMVVMDBActivity<ActivityMainMonitorBinding, MonitorVm>(),
    OnMonitorStatusListener, UnboundEventReceiver, FragmentSendMsgToActivityCallback {

    companion object {
        private const val TAG = "MainMonitorActivity"
        /**
         * Extras key for the launching intent, which must carry a Serializable MonitorLaunchConfig
         * under it; if the extras exist but this value is missing, parseIntent finishes the
         * activity.
         */
        const val KEY_LAUNCH_CONFIG = "launch_config"

    }

    /**
     * Both the key for the NotifyMonitorManager registration and the id sent in plugin page
     * events. It starts from the launch config and is replaced by onChangeMonitorDevice.
     */
    private var mDeviceId: String? = null
    private var mMonitorFunction: IMonitorFunction? = null
    private val managerChildVM by viewModels<ChildVMManagerVM>()
    private var mMonitorLaunchConfig: MonitorLaunchConfig? = null
    /**
     * Scale sent to the status listeners when a T device returns to portrait; nothing in this
     * class assigns it after the initial 1.0f.
     */
    private var videoScale = 1.0f
    /**
     * True only between onResume and onPause; onReceiveUnboundEvent uses it to choose between
     * finishing and showing a dialog.
     */
    private var isResumed = false

    override fun getLayoutId(): Int {
        return R_2.layout.activity_main_monitor
    }

    override fun initLiveData(viewModel: MonitorVm, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // Registering the child VM manager here lets onBackPressed later find a
        // VerticalFullScreenVM in managerChildVM.viewModels.
        managerChildVM.register(viewModel, this)
    }

    override fun initView() {
        // A bare read of the lazy viewModels delegate, which forces ChildVMManagerVM to be created
        // now.
        managerChildVM
        // Sets the system bars for the orientation at start; onConfigurationChanged only covers
        // later changes.
        updateViewByOrientation(resources.configuration.orientation)
        GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)?.notifyEvent(
            PrinodexPageLifecycleEvent.Created(
                PrinodexPage.DeviceHome(
                    mDeviceId ?: ""
                )
            )
        )
    }

    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        parseIntent()
    }

    private fun parseIntent() {
        intent.extras?.let {
            // The nullable cast turns a missing key into null. A value of another type would throw
            // ClassCastException. When the intent has no extras at all, this block is skipped and
            // the activity stays open.
            mMonitorLaunchConfig = it.getSerializable(KEY_LAUNCH_CONFIG) as MonitorLaunchConfig?
            mDeviceId = mMonitorLaunchConfig?.deviceId

            RaltaraLogUtils.i(TAG, "mMonitorLaunchConfig = $mMonitorLaunchConfig")
            if (mMonitorLaunchConfig == null) {
                finish()
                return
            }
            // Runs in lifecycleScope, so the pin-code check is cancelled if the activity is
            // destroyed before it completes.
            lifecycleScope.launch {
                showModifyPinCodeDialog(mDeviceId)
            }
        }
    }

    /**
     * Each guard returns silently: no device id, a missing component API, the flag not set, no
     * master rights, or pin codes not supported.
     */
    private suspend fun showModifyPinCodeDialog(deviceId: String?) {
        deviceId ?: return
        val accountSpApi = GwCompoMediator.getInstance().getCompoApi(
            AccountSPApi::class.java
        ) ?: return
        val accountMgtApi = GwCompoMediator.getInstance().getCompoApi(
            AccountMgrApi::class.java
        ) ?: return
        val devListApi = GwCompoMediator.getInstance().getCompoApi(
            IDevListApi::class.java
        ) ?: return
        // The local flag is checked before the device lookup and the network request, so most
        // launches stop here.
        if (!accountSpApi.shouldShowPinCodeDialog(deviceId)) return
        val devInfo = devListApi.obtainDevInfoWithDevId(deviceId)
        // Only the device master may be asked to set a pin code
        val hasPermission: Boolean = devInfo != null && DevPermissionUtils.isMaster(devInfo)
        if (!hasPermission) return
        val accountMgr: AccountMgr = accountMgtApi.accountMgr
        val httpService: HttpService = accountMgr.httpService
        val result: HttpAction<PinCodeSupportBean> =
            httpService.pinCodeSupport(deviceId).flow2Bean(object : TypeToken<PinCodeSupportBean>() {})
        // A failed HttpAction or a missing nested data field yields null, and the != true test
        // below treats null the same as false.
        val pinCodeSupportBean = (result as? HttpAction.Success)?.data?.data
        if (pinCodeSupportBean?.support != true) return
        val pinCodeDialog = PinCodeDialog(this, deviceId)
        pinCodeDialog.show()
        // The flag is cleared only after the dialog is shown, so any earlier return leaves it set
        // and the check repeats on the next launch.
        accountSpApi.clearShowPinCodeDialogDeviceId(deviceId)
    }

    /**
     * Keeps the activity registered under exactly one device. For example, switching from A to B
     * removes the listener from A and then adds it under B.
     */
    override fun onChangeMonitorDevice(deviceId: String) {
        mDeviceId?.let {
            NotifyMonitorManager.removeOnMonitorStatusListener(it, this)
        }
        mDeviceId = deviceId
        NotifyMonitorManager.addOnMonitorStatusListener(deviceId, this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        RaltaraLogUtils.i(TAG, "onConfigurationChanged orientation:${newConfig.orientation}")
        super.onConfigurationChanged(newConfig)
        updateViewByOrientation(newConfig.orientation)
    }

    private fun updateViewByOrientation(orientation: Int) {
        // Only ORIENTATION_LANDSCAPE counts as landscape; portrait and undefined both show the
        // system bars.
        val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE
        this.optSystemBar(!isLandscape, !isLandscape)

        // In portrait, each listener for a T device receives videoScale with isPlayBack false.
        // That includes this activity if it is registered, and its onVideoScale only logs.
        if (!isLandscape && DeviceUtils.isTDevice(mDeviceId)) {
            mDeviceId?.let {
                NotifyMonitorManager.getMonitorStatusListenerList(it).forEach { listener ->
                    listener.onVideoScale(videoScale, false)
                }
            }
        }
    }

    override fun onContentViewLoad(savedInstanceState: Bundle?) {
        super.onContentViewLoad(savedInstanceState)
        // On recreation from saved state, the method returns before adding a fragment, because the
        // FragmentManager restores the fragment that was added earlier; adding another one would
        // stack a duplicate in fl_container.
        savedInstanceState.takeIf { it != null }?.run {

            RaltaraLogUtils.i(
                TAG,
                "onContentViewLoad savedInstanceState != null mean App from background max time recreate"
            )
            return
        }

        initMonitorFragment()
    }

    private fun initMonitorFragment() {
        mMonitorLaunchConfig?.let {
            val fragmentTransaction: FragmentTransaction =
                supportFragmentManager.beginTransaction()
            // IoT devices get MainMonitorFragment, which also receives this activity as its
            // message callback; all other devices get MonitorFragment.
            val fragment: Fragment = if (IoTDeviceUtils.isIoTDevice(it.deviceId)) {
                MainMonitorFragment.newInstance(it, this)
            } else {
                MonitorFragment.newInstance(it)
            }

            fragmentTransaction.add(
                R_2.id.fl_container, fragment
            )

            // Does not throw if state has already been saved, but the transaction can then be
            // lost.
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the current id, which may differ from the launch id after onChangeMonitorDevice.
        mDeviceId?.run {
            NotifyMonitorManager.removeOnMonitorStatusListener(
                this, this@MainMonitorActivity
            )
        }

        GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)?.notifyEvent(
            PrinodexPageLifecycleEvent.Destroyed(
                PrinodexPage.DeviceHome(
                    mDeviceId ?: ""
                )
            )
        )
    }

    override fun onPause() {
        super.onPause()
        isResumed=false
        GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)?.notifyEvent(
            PrinodexPageLifecycleEvent.Paused(
                PrinodexPage.DeviceHome(
                    mDeviceId ?: ""
                )
            )
        )
    }

    override fun onPreViewCreate() {
        super.onPreViewCreate()
        // Registers only if mDeviceId has already been parsed by this point; a null id leaves the
        // activity unregistered until onChangeMonitorDevice runs.
        mDeviceId?.run { NotifyMonitorManager.addOnMonitorStatusListener(this, this@MainMonitorActivity) }
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        isResumed=true
        GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)?.notifyEvent(
            PrinodexPageLifecycleEvent.Resumed(
                PrinodexPage.DeviceHome(
                    mDeviceId ?: ""
                )
            )
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        RaltaraLogUtils.i(TAG, "onSaveInstanceState")
    }

    override fun onStart() {
        super.onStart()
        GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)?.notifyEvent(
            PrinodexPageLifecycleEvent.Started(
                PrinodexPage.DeviceHome(
                    mDeviceId ?: ""
                )
            )
        )
    }

    override fun onStop() {
        super.onStop()
        GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)?.notifyEvent(
            PrinodexPageLifecycleEvent.Stopped(
                PrinodexPage.DeviceHome(
                    mDeviceId ?: ""
                )
            )
        )
    }

    override fun onStartPlay() {
    }

    override fun onVideoScale(scale: Float, isPlayBack: Boolean) {
        RaltaraLogUtils.i(
            TAG, "onVideoScale:$scale" + ",current orientation:${resources.configuration.orientation}"
        )
    }

    override fun onStopPlay() {
    }

    override fun onPlaying() {
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }


    /**
     * The base class gets MonitorVm whatever T the caller asks for, so the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return MonitorVm::class.java as Class<T>
    }

    override fun onBackPressed() {
        // Back is handled in a fixed order: the return to multi-view, then leaving landscape, then
        // leaving vertical fullscreen, then the default.
        if (mMonitorLaunchConfig?.fromMultiViewActivity == true) {
            mMonitorFunction =
                supportFragmentManager.findFragmentById(R_2.id.fl_container) as? IMonitorFunction
            mMonitorFunction?.stopMonitor()
            // After stopping the monitor, waits 200 ms on the main looper. It then reopens the
            // multi-monitor screen with the saved device list and the launch device id, and
            // finishes. If the list is null, it only finishes.
            Handler(Looper.getMainLooper()).postDelayed({
                mMonitorLaunchConfig!!.multiMonitorDeviceList?.apply {
                    val multiMonitorApi =
                        GwCompoMediator.getInstance().getCompoApi(IMultiMonitorApi::class.java)
                    multiMonitorApi?.startMultiMonitorActivity(
                        AppEnv.APP,
                        mMonitorLaunchConfig!!.multiMonitorDeviceList!!,
                        mMonitorLaunchConfig!!.deviceId
                    )
                }
                finish()
            }, 200)

            return
        }

        // In landscape, back only requests portrait. That locks requestedOrientation to portrait
        // from then on, and the press does not leave the screen.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return
        }

        // The first VerticalFullScreenVM registered with the manager, or null if none is
        // registered.
        val verticalFullScreenVM: VerticalFullScreenVM? =
            managerChildVM.viewModels.filterIsInstance<VerticalFullScreenVM>().firstOrNull()
        // While that fragment is visible, back is consumed by emitting a double-click on its VM
        // instead of leaving.
        if (verticalFullScreenVM?.getFragmentVisible()?.value == true) {
            verticalFullScreenVM.emitDoubleClick()
            return
        }

        // Reached only when none of the cases above applied.
        super.onBackPressed()

    }

    override fun onReceiveUnboundEvent(masterNickname: String, deviceId: String) {
        // Events for any other device are ignored.
        if (deviceId == mDeviceId) {
            // When the current device is unbound while this screen is not in the foreground, the
            // activity just closes. In the foreground it stays open, and a dialog is shown only
            // for the Prinodex app or a device with known model info.
            if(!isResumed){
                finish()
                return
            }
            val devModelInfoApi =
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
            // Either condition is enough for the dialog. A missing component API makes its
            // condition false, so with both missing the unbind leaves the foreground screen open
            // without a dialog.
            val twsPopApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
            if (twsPopApi?.isPrinodexApp == true || devModelInfoApi?.getDevModelInfo(deviceId) != null) {
                val backstageTaskApi =
                    GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
                backstageTaskApi?.showGuestUnboundDialog(this)
            }
        }
    }
}
