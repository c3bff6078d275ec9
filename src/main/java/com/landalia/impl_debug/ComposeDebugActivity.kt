/*
 * Hosts a debug screen whose Compose content comes from IComposeApi, and forces a restart or a
 * logout plus restart before the user can leave once the debug config has changed. initLiveData
 * starts the ComposeDebugVM listener and observes hasChanged, which switches backCallback on for
 * any non-null value and off for null. While backCallback is on, a back press shows a dialog whose
 * only button calls existPrinodex. That method logs out when needed, waits briefly, finishes every
 * activity and ends the process.
 */
package com.landalia.impl_debug

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager
import com.landalia.compo_api_account.api.AccountInfoApi
import com.landalia.dialogx.CommonDialogX
import com.landalia.lib_base_architecture.view.ABaseMVVMActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.prinodex.cmp.api_compose.IComposeApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

class ComposeDebugActivity : ABaseMVVMActivity<ComposeDebugVM>() {
    companion object {
        private const val TAG = "ComposeDebugActivity"
        fun startActivity(context: Context) {
            val intent = Intent(context, ComposeDebugActivity::class.java)
            // Starting an activity from a non-Activity context needs a new task, so the flag is
            // added only in that case.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Only RE_START gives the restart wording; RE_LOGIN gives the logout wording. The
            // callback is enabled only while the value is non-null.
            val isReStart = mViewModel.hasChanged.value == ComposeDebugVM.ChangeType.RE_START
            val title = if (isReStart) "重启App提醒" else  "重新登录提醒"
            val msg = if (isReStart) "配置已经改动，需要重新启动App" else "配置已经改动，需要退出重新登录"
            // The cancel button is hidden and the left click does nothing, so the only way out of
            // the dialog is the restart button.
            CommonDialogX(
                this@ComposeDebugActivity,
                builder = {
                    this.title = title
                    this.msg = msg
                    rightBtnTxt = "重启"
                    cancelBtnVisible = false
                }
            ).setOnDialogClickListener(
                onLeftClick = {

                },
                onRightClick = {
                    existPrinodex(isReStart)
                }).show()
        }
    }

    /**
     * With onlyReStart false, it logs out through AccountInfoApi first; if that API isn't
     * registered, the null-safe call skips the logout.
     */
    private fun existPrinodex(onlyReStart: Boolean) {
        try {
            if (!onlyReStart) GwCompoMediator.getInstance().getCompoApi(AccountInfoApi::class.java)?.logout(this)
            // After 300 ms, all tracked activities are finished, then killProcess and exitProcess
            // both end the process.
            MainScope().launch {
                delay(300)
                ActivityLifecycleManager.finishAllActivity()
                android.os.Process.killProcess(android.os.Process.myPid())
                exitProcess(0)
            }
        } catch (e: Exception) {
        }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return ComposeDebugVM::class.java as Class<T>
    }

    override fun onContentViewLoad(savedInstanceState: Bundle?) {
        // The Compose back action goes through the dispatcher, so it is also caught by
        // backCallback while that is enabled.
        GwCompoMediator.getInstance().getCompoApi(IComposeApi::class.java)
            ?.testComposeView(this) {
                onBackPressedDispatcher.onBackPressed()
            }

        // 添加 onBack 监听
        this.onBackPressedDispatcher.addCallback(this, backCallback)
        // It starts disabled so that back leaves normally until the view model reports a change.
        backCallback.isEnabled = false
        RaltaraLogUtils.flushLogFile(true)
    }

    override fun initLiveData(viewModel: ComposeDebugVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        viewModel.startListener()
        // A null value, which the view model sets when the dev-module switch returns with nothing
        // pending, turns the dialog off again.
        viewModel.hasChanged.observe(this) {
            RaltaraLogUtils.i(TAG, "hasChanged: $it")
            backCallback.isEnabled = it != null
        }
    }
}
