/*
 * A toolbar-less activity that carries out one command code, which its view model reads from the
 * launching intent and publishes through invokeIntent. Code 1 asks for Wi-Fi and location
 * permissions. Code 2 opens the system location settings when location is off. Code 3 sets the
 * AP-mode flag and restarts the app. Code 4 clears the flag and exits AP mode. Every path except
 * code 2 with location already on ends by finishing the activity, either at once or once the
 * permission dialog returns.
 */
package com.landalia.impl_backstage_task.view

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_ap_mode.api.EnterApMode
import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.location.LocationUtils
import com.landalia.impl_backstage_task.R_2
import com.landalia.impl_backstage_task.vm.BackStageDefaultActivityVM
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseMVVMActivity
import com.landalia.lib_compo_mediator.GwCompoMediator

class BackStageDefaultActivity : ABaseMVVMActivity<BackStageDefaultActivityVM>() {


    companion object {
        private const val TAG = "BackStageDefaultActivity"
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // The cast is unchecked: whatever T the caller names, the base class receives
        // BackStageDefaultActivityVM's class.
        return BackStageDefaultActivityVM::class.java as Class<T>
    }

    override fun onContentViewLoad(savedInstanceState: Bundle?) {
        setContentView(R_2.layout.activity_back_stage_default)
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
        initView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Finishes on any result, whether granted or denied, and whatever the request code is, so
        // this activity lives only as long as the dialog. The grant outcome is not examined here.
        finish()
    }

    private fun initView() {

    }

    /**
     * Acts only when location is off: it then opens the system location settings and closes. If
     * location is already on, nothing happens and the activity stays open.
     */
    private fun openLocService() {
        RaltaraLogUtils.i(TAG, "openLocService")
        if (!LocationUtils.isLocationEnabled(AppEnv.APP)) {
            LocationUtils.toLocationSourceSettings(this)
            finish()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        mViewModel.parseStartUpIntent(intent)


    }

    override fun initLiveData(viewModel: BackStageDefaultActivityVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)

        // Codes other than 1 to 4 match no branch and leave the activity open with nothing done.
        mViewModel.invokeIntent.observe(this) {

            when (it) {
                1 -> {

                    RaltaraLogUtils.i(
                        TAG,
                        "initLiveData(..), observe invokeIntent data: INVOKE_INTENT_REQUEST_LOCATION_PERMISSION"
                    )

                    // Request code 1 is not checked anywhere, because onRequestPermissionsResult
                    // finishes for any code.
                    requestPermissions(
                        arrayOf(
                            android.Manifest.permission.ACCESS_WIFI_STATE,
                            android.Manifest.permission.CHANGE_WIFI_STATE,
                            android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION
                        ), 1
                    );
                }
                2 -> {
                    RaltaraLogUtils.i(
                        TAG,
                        "initLiveData(..), observe invokeIntent data: INVOKE_INTENT_OPEN_LOCATION_SERVICE_SWITCH"
                    )
                    openLocService()
                }
                3 -> {

                    // The flag is set before the restart is requested. If no IAppShellApi is
                    // registered, the safe call skips the restart, yet the flag stays true and the
                    // activity still finishes.
                    EnterApMode.isEnterApMode = true

                    RaltaraLogUtils.i(
                        TAG,
                        "initLiveData(..), observe invokeIntent data: INVOKE_INTENT_RESTART_APP"
                    )

                    GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)
                        ?.restartAppWhenSwitchMode()
                    finish()
                }
                4 -> {
                    // Cleared before exitApMode is called. If IApModeApi is missing, only the flag
                    // changes before the activity closes.
                    EnterApMode.isEnterApMode = false

                    RaltaraLogUtils.i(
                        TAG,
                        "initLiveData(..), observe invokeIntent data: INVOKE_INTENT_EXIT_AP_MODE"
                    )

                    GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.exitApMode()
                    finish()
                }
            }

        }


    }


}
