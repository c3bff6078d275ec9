/*
 * Builds the Compose side of the component API. init falls back to the app-wide context, sets up
 * the shared platform context and the debug-tools runtime, then passes log and cache directory
 * paths to PlatformLog and to the debug tool's project config. testComposeView draws the debug
 * screen directly into an activity. The two dialog methods wrap Compose content in a ComposeView
 * that callers attach like any classic View. Both init and debugModelEnable resolve
 * DebugToolsFeatureApi from the PrinodexDi container.
 */
package com.prinodex.cmp.impl_compose

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import com.gw.player.option.GwPlayerOption
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.widget_common.immersive.PrinodexImmersiveView
import com.prinodex.cmp.api_compose.IComposeApi
import com.prinodex.cmp.api_compose.net_config.PermissinItemBean
import com.prinodex.cmp.api_compose.net_config.ScanBleEntity
import com.prinodex.cmp.impl_compose.net_config.BleScanDevicesDialogView
import com.prinodex.cmp.impl_compose.net_config.NetConfigPrePermission
import com.prinodex.kmpbase.di.PrinodexDi
import com.prinodex.kmpbase.di.emptyDiParameters
import com.prinodex.kmpbase.logger.PlatformLog
import com.prinodex.kmpbase.platform.initializePlatformContext
import com.prinodex.drarilia.export.DebugToolMainScreen
import com.prinodex.drarilia.features.debugtools.api.DebugToolsFeatureApi
import com.prinodex.drarilia.features.debugtools.api.config.BaseProjectConfig
import com.prinodex.drarilia.features.debugtools.api.model.input.RootDirectory
import com.prinodex.drarilia.init.DrariLiaRuntime
import com.prinodex.drarilia.init.DrariLiaRuntimeConfig
import com.prinodex.drarilia.init.DrariLiaRuntimeState
import kotlinx.coroutines.flow.StateFlow
import kotlin.reflect.KClass

class ComposeApiImpl : IComposeApi, IBaseCompoApi {

    companion object {
        private const val TAG = "ComposeApiImpl"
    }

    override fun init(context: Context?, mainActivityKClass: KClass<out Activity>) {
        //setup config for drarilia module
        val safeContext = context ?: AppEnv.APP
        val application = safeContext.applicationContext as Application

        // 调用KMP统一入口
        initializePlatformContext(application, mainActivityKClass.java)

        //调用yooseecompose的初始化
        val composeState: DrariLiaRuntimeState = DrariLiaRuntime.initializeSync(
            DrariLiaRuntimeConfig(
                safeContext.packageName,
                false,
                enableKoinLogger = false,
                enableStrictMode = false
            )
        )

        // The runtime state is written to both the project logger and logcat, so it appears even
        // when only one of them is collected.
        RaltaraLogUtils.i(TAG, "init.initializeSync.state = $composeState")
        Log.i(TAG, "init.initializeSync.state = $composeState")

        val lastCacheDirPath = safeContext.dataDir.absolutePath // 不删除 app 的情况下，一直有效
        // getExternalFilesDir can return null when shared storage is unavailable. The nullable
        // path is later replaced by an empty string.
        val sandboxCacheDirPath = safeContext.getExternalFilesDir(null)?.absolutePath // app 卸载重装后，失效

        val runtimeLogDirPath = StorageManager.LOG_PATH.LOG
        val crashLogDirPath = StorageManager.LOG_PATH.CRASH
        val adLogDirPath = StorageManager.getGwAdLogPath()
        val playerCacheDirPath = StorageManager.getPlayerCachePath()

        // 把日志路径传给PlatformLog文件写入器
        PlatformLog.logDirectory = runtimeLogDirPath!!
        // The !! operators throw if StorageManager yields a null path, which aborts init before
        // any directories are registered. Once runtimeLogDirPath has passed !!, Kotlin treats it
        // as non-null, so the list below uses it without !!.
        PlatformLog.adLogDirectory = adLogDirPath!!
        PlatformLog.crashLogDirectory = crashLogDirPath!!

        val debugToolApi = PrinodexDi.container.get(
            DebugToolsFeatureApi::class, null, emptyDiParameters
        )
        val projectConfig: BaseProjectConfig = debugToolApi.projectConfig
        // 非纯32位设备默认优先硬解码
        val isCppSo32Bit = Build.SUPPORTED_32_BIT_ABIS.isNotEmpty() && Build.SUPPORTED_64_BIT_ABIS.isEmpty()
        // isCppSo32Bit is true only when the device reports 32-bit ABIs and no 64-bit ones. A
        // device listing both arm64-v8a and armeabi-v7a gets false, so it receives the
        // hardware-decode priority mask.
        if (!isCppSo32Bit) { //非32bit(包含64bit 以及 多abi同时存在)
            debugToolApi.setPlayerDefaultHwCodecMask(GwPlayerOption.HWDecFlag.GW_PLAYER_VIDEO_HWDEC_PRIORITY.flag)
        }
        // 重定义预设缓存目录信息
        projectConfig.replaceRootDirs(
            buildList<RootDirectory> {
                // The list always has six entries in this order. A missing sandbox or player cache
                // path is registered as an empty string rather than dropped.
                add(RootDirectory("内部缓存", lastCacheDirPath!!))
                add(RootDirectory("沙箱缓存", sandboxCacheDirPath ?: ""))
                add(RootDirectory("运行日志", runtimeLogDirPath))
                add(RootDirectory("崩溃日志", crashLogDirPath))
                add(RootDirectory("广告日志", adLogDirPath))
                add(RootDirectory("播放器调试/缓存", playerCacheDirPath ?: ""))
            }
        )
    }

    override fun onMount() {
        // The qualified super call selects IBaseCompoApi's default implementation.
        super<IBaseCompoApi>.onMount()
    }

    override fun onUnmount() {
        super<IBaseCompoApi>.onUnmount()
    }

    override fun testComposeView(
        context: ComponentActivity,
        onBack: () -> Unit
    ) {
        // setContent replaces whatever the activity was showing with this composition.
        context.setContent {
            MaterialTheme {
                val density = LocalDensity.current
                val navBarHeight = with(density) {
                    // The cached navigation bar height is converted to dp with the current
                    // density. For example, 126 px at density 3.0 becomes 42 dp.
                    PrinodexImmersiveView.cacheNavigatorBarHeight.toDp()
                }
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // weight(1f) gives the Box only the height left after the Spacer. This keeps
                    // the debug screen above the area reserved for the navigation bar.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        DebugToolMainScreen(onBack)
                    }
                    Spacer(Modifier.height(navBarHeight))
                }
            }
        }
    }

    /**
     * The container lookup runs on every call, and the current isConfigEnable value is returned.
     */
    override fun debugModelEnable(): Boolean = PrinodexDi.container.get(
        DebugToolsFeatureApi::class, null, emptyDiParameters
    ).isConfigEnable

    override fun netConfigPrePermissionDialog(
        context: Context, beanItems: StateFlow<List<PermissinItemBean>>,
        onCancel: () -> Unit, onSetting: () -> Unit, onItemClick: (PermissinItemBean) -> Unit
    ): View {
        // The returned ComposeView composes only after the caller attaches it to a window.
        val builder = ComposeView(context)
        builder.setContent {
            // collectAsState subscribes to the flow for as long as the composition lives, so each
            // new list emission recomposes the permission dialog.
            val slist = beanItems.collectAsState().value
            NetConfigPrePermission(slist, onCancel, onSetting, onItemClick)
        }
        return builder
    }


    override fun bleScanDevicesDialog(
        context: Context,
        onIgnore: () -> Unit,
        onItemClick: (ScanBleEntity) -> Unit,
        devices: StateFlow<List<ScanBleEntity>>,
        @DrawableRes deviceIcon: Int

    ): View {
        // As in netConfigPrePermissionDialog, the caller owns the returned view, and every
        // emission of devices redraws the device list.
        val builder = ComposeView(context)
        builder.setContent {
            BleScanDevicesDialogView(
                devices = devices.collectAsState().value,
                onIgnoreClick = onIgnore,
                onItemClick = onItemClick,
                iconRes = deviceIcon
            )
        }
        return builder
    }
}
