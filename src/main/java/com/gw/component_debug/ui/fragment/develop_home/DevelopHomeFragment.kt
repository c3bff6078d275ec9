/*
 * Builds a developer settings screen that ties each row of the bound layout to a stored debug
 * setting or to a navigation. Crash and log lists come from the view model and are routed to a
 * detail page. Switches write straight to DebugDataStoreImpl or IAppConfigApi. The log-level and
 * log-count rows open common dialogs that hold a pending value until their confirm action commits
 * it to the view model and refreshes the row label. Turning the permission switch also restarts
 * the process.
 */
package com.gw.component_debug.ui.fragment.develop_home

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModel
import com.gw.component_debug.R
import com.gw.component_debug.databinding.DebugDialogLogLevelTypeBinding
import com.gw.component_debug.databinding.DebugFragmentDeveloperHomeBinding
import com.gw.component_debug.datastore.DebugDataStoreImpl
import com.gw.component_debug.ui.fragment.develop_home.vm.DevelopHomeVM
import com.gw.component_debug.utils.LogLevelType
import com.gw.component_debug.utils.LogLevelTypeUtils
import com.gw.cp_config.api.IAppConfigApi
import com.gw.cp_config.api.PermissionMode
import com.peldania.lib_base_architecture.view.ABaseMVVMDBFragment
import com.peldania.lib_utils.ktx.launch
import com.peldania.lib_widget.dialog.comm_dialog.entity.CommDialogAction
import com.peldania.lib_widget.dialog.comm_dialog.entity.CustomContent
import com.peldania.lib_widget.dialog.comm_dialog.entity.InputContent
import com.peldania.lib_widget.dialog.comm_dialog.ext.showCommDialog
import com.peldania.resource.R.string
import com.jakewharton.processphoenix.ProcessPhoenix
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay

@AndroidEntryPoint
class DevelopHomeFragment :
    Hilt_DevelopHomeFragment<DebugFragmentDeveloperHomeBinding, DevelopHomeVM>() {

    @Inject
    lateinit var configApi: IAppConfigApi

    @Inject
    lateinit var debugDataStoreImpl: DebugDataStoreImpl

    override val layoutId: Int get() = R.layout.debug_fragment_developer_home

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // When the fragment has no activity, the safe call makes the click do nothing.
        mViewBinding.appTitle.leftIcon.setOnClickListener { activity?.finish() }

        // crash 列表
        mViewBinding.developerRecord.crashListTv.setOnClickListener {
            // 跳转详情页
            val crashList = mFgViewModel.loadCrashList()
            // A null list is replaced by an empty string, so the route always gets a value under
            // this key. The log row below uses the same route and key and passes different data.
            TheRouter.build("jalvovel://debug_model//developer_detail")
                .withObject("key_developer_list", crashList ?: "")
                .navigation()
        }

        // 日志列表
        mViewBinding.developerRecord.logListTv.setOnClickListener {
            // 跳转详情页
            val logList = mFgViewModel.loadLogList()
            TheRouter.build("jalvovel://debug_model//developer_detail")
                .withObject("key_developer_list", logList ?: "")
                .navigation()
        }

        // 拿日志
        mViewBinding.developerRecord.scShareDebug.isChecked = debugDataStoreImpl.enableShakeInSp
        // The listener is attached after the initial isChecked is set, so seeding the switch from
        // storage does not call the view model.
        mViewBinding.developerRecord.scShareDebug.setOnCheckedChangeListener { _, isChecked ->
            mFgViewModel.onShackToGetLogClicked(isChecked)
        }

        // 日记等级
        mViewBinding.developerRecord.tvLogLevel.text = logLevelTypeView.name
        // The label is read through logLevelTypeView, which is recomputed from the view model's
        // stored value on every access.
        mViewBinding.developerRecord.llLogLevel.setOnClickListener {
            // A fresh binding is inflated on each click, so every dialog gets its own views.
            var binding = DebugDialogLogLevelTypeBinding.inflate(layoutInflater)
            // The pending level starts at the current level, so confirming without picking
            // anything keeps the current setting.
            var logLevel = logLevelTypeView
            showCommDialog {
                // The radio button to pre-check is found by comparing its text with the enum name.
                // If no label matches exactly, no button starts checked.
                content = CustomContent(binding, { layout: DebugDialogLogLevelTypeBinding ->
                    listOf(
                        layout.rbVerbose,
                        layout.rbDebug,
                        layout.rbInfo,
                        layout.rbWarn,
                        layout.rbError,
                        layout.rbFatal
                    )
                        .filter { it.text == logLevelTypeView.name }
                        .forEach { it.isChecked = true }
                    // Only changes the pending level. Any id not listed falls back to DEBUG.
                    layout.rgLogLevel.setOnCheckedChangeListener { _, checkedId ->
                        logLevel = when (checkedId) {
                            R.id.rb_verbose -> LogLevelType.VERBOSE
                            R.id.rb_debug -> LogLevelType.DEBUG
                            R.id.rb_info -> LogLevelType.INFO
                            R.id.rb_warn -> LogLevelType.WARN
                            R.id.rb_error -> LogLevelType.ERROR
                            R.id.rb_fatal -> LogLevelType.FATAL
                            else -> LogLevelType.DEBUG
                        }
                    }
                })
                // Only the second action carries a callback. It stores logLevel.value in the view
                // model and updates the label. Because logLevelTypeView reads that value back, the
                // next dialog pre-checks the new level.
                actions =
                    listOf(CommDialogAction(getString(string.AA0059)), CommDialogAction(getString(string.AA0058), {
                        mFgViewModel.logLevelType = logLevel.value
                        mViewBinding.developerRecord.tvLogLevel.text = logLevel.name
                        toast.show("日志等级已设置为 ${logLevel.name}")
                    }))

            }
        }

        // webview 调试
        mViewBinding.developerWebview.scWebDebug.isChecked = debugDataStoreImpl.consoleDebugMode
        // As with the shake switch, the listener is attached after seeding, so the initial state
        // is not written back.
        mViewBinding.developerWebview.scWebDebug.setOnCheckedChangeListener { _, isChecked ->
            debugDataStoreImpl.consoleDebugMode = isChecked
        }

        // 日记保留最大个数
        mViewBinding.developerRecord.tvLogsNumber.text = mFgViewModel.logsMaxNumber.toString()
        mViewBinding.developerRecord.llLogsNumber.setOnClickListener {
            // Seeds the input from the label text, so the dialog opens showing the current
            // maximum.
            var logsNumber: String = mViewBinding.developerRecord.tvLogsNumber.text.toString()
            showCommDialog {
                location = Gravity.BOTTOM
                title = "日志数量"
                cancelable = true
                // Each edit only updates the local string. Nothing is saved until the confirm
                // action runs.
                content = InputContent("请输入日志数量", logsNumber) {
                    logsNumber = it
                }
                actions = listOf(CommDialogAction("确定", {
                    try {
                        // toInt throws on empty, non-numeric or out-of-range text, for example
                        // "abc" or "3000000000". The catch then shows a toast and leaves the label
                        // unchanged. On success the label is read back from the view model rather
                        // than from the typed text.
                        mFgViewModel.logsMaxNumber = logsNumber.toInt()
                        mViewBinding.developerRecord.tvLogsNumber.text = mFgViewModel.logsMaxNumber.toString()
                    } catch (e: Exception) {
                        toast.show("请输入数字")
                    }
                }), CommDialogAction("取消"))
            }
        }

        // 权限模式
        mViewBinding.developerPermission.scPermissionDebug.isChecked =
            configApi.getPermissionMode() == PermissionMode.NEW.mode
        // The switch starts checked only when the stored mode equals PermissionMode.NEW.mode.
        mViewBinding.developerPermission.scPermissionDebug.setOnCheckedChangeListener { _, isChecked ->
            configApi.setPermissionMode(if (isChecked) PermissionMode.NEW.mode else PermissionMode.OLD.mode)
            toast.show("重启后生效")
            // 重启生效
            launch {
                // The one-second delay keeps the toast on screen before the restart. The restart
                // runs only if the activity is still attached and ActivityUtils reports it usable.
                delay(1000L)
                activity?.let {
                    if (ActivityUtils.isActivityUsable(it)) {
                        ProcessPhoenix.triggerRebirth(it)
                    }
                }
            }
        }
    }

    /**
     * Returns DevelopHomeVM's class for whatever T the base class asks for, through an unchecked
     * cast.
     */
    override fun <T : ViewModel> loadViewModel(): Class<T> =
        DevelopHomeVM::class.java as Class<T>

    private val logLevelTypeView: LogLevelType
        get() = LogLevelTypeUtils.getLogLevelType(mFgViewModel.logLevelType)
}
