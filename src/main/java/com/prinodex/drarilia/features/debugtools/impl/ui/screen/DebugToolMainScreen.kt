/*
 * Builds the debug-tools screen as two levels: a main list of config entries and, when the view
 * model reports a current page, a sub-screen chosen by the entry's key. The project config is
 * fetched once from the DI container and handed to the view model on first composition. The screen
 * then collects the view model's current page, current item and item list as lifecycle-aware
 * state. Row taps pass through a handler that checks the master switch before asking the view
 * model to navigate, and back from a sub-screen asks it to return to the list.
 */
package com.prinodex.drarilia.features.debugtools.impl.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.prinodex.kmpbase.di.PrinodexDi
import com.prinodex.kmpbase.di.emptyDiParameters
import com.prinodex.kmpbase.logger.GWLog
import com.prinodex.drarilia.features.debugtools.api.DebugToolsFeatureApi
import com.prinodex.drarilia.features.debugtools.api.model.configitem.BaseConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.ConfigType
import com.prinodex.drarilia.features.debugtools.api.model.configitem.NavigationConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.NetWorkConfig
import com.prinodex.drarilia.features.debugtools.impl.model.ConfigViewItem
import com.prinodex.drarilia.features.debugtools.impl.ui.common.ConfigNavigationControl
import com.prinodex.drarilia.features.debugtools.impl.ui.common.ConfigSwitchControl
import com.prinodex.drarilia.features.debugtools.impl.ui.common.DebugToolTopBar
import com.prinodex.drarilia.features.debugtools.impl.ui.viewmodel.DebugToolViewModel

/**
 * 调试工具主页面，支持一二级页面联动。
 */
@Composable
fun DebugToolMainScreen(onBack: () -> Unit) {
    // remember limits the DI lookup to the first composition, so recompositions reuse the same
    // projectConfig.
    val config = remember {
        PrinodexDi.container.get(DebugToolsFeatureApi::class, null, emptyDiParameters)
            .projectConfig
    }
    // The view model is kept with remember rather than a lifecycle-scoped provider, so it lives
    // only while this composable stays in composition.
    val viewModel = remember { DebugToolViewModel() }

    // Keyed on Unit, the effect runs once per entry into composition, and the isInitialized check
    // keeps initialize from running again on a view model that already holds state.
    LaunchedEffect(Unit) {
        if (!viewModel.isInitialized.value) {
            viewModel.initialize(config)
        }
    }

    // A null page means the main list is shown, and any other value selects the sub-screen in
    // HandlePageDisplay.
    val currentPage by viewModel.currentPage.collectAsStateWithLifecycle()
    val currentConfigViewItem by viewModel.currentConfigViewItem.collectAsStateWithLifecycle()
    // Plain local state, so the dialog flag resets whenever the screen leaves composition.
    var showMasterSwitchOffDialog by remember { mutableStateOf(false) }

    // Every row tap passes through here. Only "file_manager" skips the check. For any other key,
    // the API is fetched again at tap time, so a master switch changed after the screen opened is
    // still seen. When the switch is off, the dialog is shown instead and no navigation happens.
    val handleNavigateToPage = { item: ConfigViewItem ->
        GWLog.d(
            tag = "DebugToolMainScreen",
            text = "点击页面跳转: ${item.itemKey}"
        )
        when (item.itemKey) {
            // 文件管理不受总开关限制
            "file_manager" -> viewModel.navigateToPage(item)
            else -> {
                val debugToolApi =
                    PrinodexDi.container.get(DebugToolsFeatureApi::class, null, emptyDiParameters)
                if (!debugToolApi.isConfigEnable) {
                    showMasterSwitchOffDialog = true
                } else {
                    viewModel.navigateToPage(item)
                }
            }
        }
    }
    // Switch toggles do not pass the master switch check and go straight to the view model.
    val handleSwitchChanged = { item: ConfigViewItem, value: Boolean ->
        GWLog.d(tag = "DebugToolMainScreen", text = "开关变化: ${item.itemKey}, value: $value")
        viewModel.updateSwitchValue(item, value)
    }

    // Composed before the page content, so the dialog can appear over either level, and both
    // dismissal and the ok button clear the flag.
    MasterSwitchOffDialog(showMasterSwitchOffDialog) { showMasterSwitchOffDialog = false }
    HandlePageDisplay(
        currentPage,
        currentConfigViewItem,
        viewModel,
        onBack,
        handleNavigateToPage,
        handleSwitchChanged
    )
}

/**
 * 处理页面显示逻辑
 */
@Composable
private fun HandlePageDisplay(
    currentPage: String?,
    currentConfigViewItem: ConfigViewItem?,
    viewModel: DebugToolViewModel,
    onBack: () -> Unit,
    onNavigateToPage: (ConfigViewItem) -> Unit,
    onSwitchChanged: (ConfigViewItem, Boolean) -> Unit
) {
    // The early return keeps the sub-screen branch out of composition while no page is selected.
    if (currentPage == null) {
        DebugToolMainScreenContent(viewModel, onBack, onNavigateToPage, onSwitchChanged)
        return
    }

    GWLog.d(tag = "DebugToolMainScreen", text = "显示二级页面: $currentPage")
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // currentConfigViewItem can still be null even though currentPage is set, and the
        // sub-screen then logs a warning and draws nothing.
        DebugToolSubScreenContent(
            configViewItem = currentConfigViewItem,
            onBack = {
                GWLog.d(
                    tag = "DebugToolMainScreen",
                    text = "从二级页面返回，设置 currentPage=null"
                )
                viewModel.navigateBackToMain()
            }
        )
    }
}

/**
 * 总开关关闭弹窗
 */
@Composable
private fun MasterSwitchOffDialog(showDialog: Boolean, onDismiss: () -> Unit) {
    // Returning before AlertDialog removes the dialog from composition, which is how it is hidden.
    if (!showDialog) return
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) { Text("ok") }
        },
        title = { Text("提示") },
        text = { Text("调试总开关已关闭") },
    )
}

/**
 * 一级页面内容
 */
@Composable
fun DebugToolMainScreenContent(
    viewModel: DebugToolViewModel,
    onBack: () -> Unit,
    onNavigateToPage: (ConfigViewItem) -> Unit,
    onSwitchChanged: (ConfigViewItem, Boolean) -> Unit
) {
    // The item list is collected here rather than passed in, so changes to it recompose only the
    // main list.
    val configViewItems by viewModel.configViewItems.collectAsStateWithLifecycle()

    Scaffold(
        topBar = { DebugToolTopBar(title = "开发者", onBackClick = onBack) }
    ) { padding ->
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState())
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each row's callbacks capture their own item, so the parameter PageItemView passes
            // back to onItemClick is not used.
            configViewItems.forEach { item ->
                PageItemView(item, { onNavigateToPage(item) }, { onSwitchChanged(item, it) })
            }
            Spacer(modifier = Modifier.height(24.dp))
            // The button calls exitDebugMode before onBack, so the view model leaves debug mode
            // before the caller handles the back action.
            Button(
                onClick = {
                    viewModel.exitDebugMode()
                    onBack()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xFFE53935)
                )
            ) {
                Text("退出调试模式")
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * 页面项视图
 */
@Composable
private fun PageItemView(
    configViewItem: ConfigViewItem,
    onItemClick: (ConfigViewItem) -> Unit,
    onSwitchChanged: (Boolean) -> Unit
) {
    // The type decides both whether a row tap navigates and which trailing control is drawn.
    val type = configViewItem.type
    Card(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 8.dp)) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clickable {
                // Taps on a switch row do nothing, so a switch changes only through its own
                // control, while every other type navigates.
                if (type != ConfigType.SWITCH) onItemClick(configViewItem)
            }, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(text = configViewItem.title, style = MaterialTheme.typography.h6)
            }
            when (type) {
                ConfigType.SWITCH -> ConfigSwitchControl(
                    configViewItem = configViewItem,
                    onSwitchChanged = { onSwitchChanged(it) }
                )

                // Every type other than SWITCH, including any not listed, shows the same
                // navigation control.
                ConfigType.NAVIGATION -> ConfigNavigationControl()
                else -> ConfigNavigationControl()
            }
        }
    }
}

/**
 * 二级页面内容
 */
@Composable
fun DebugToolSubScreenContent(
    configViewItem: ConfigViewItem?,
    onBack: () -> Unit
) {
    // Nothing is drawn without an item, because each route below needs the item's key or config.
    if (configViewItem == null) {
        GWLog.w(tag = "DebugToolSubScreen", text = "configViewItem 不能为空")
        return
    }
    val routeKey = configViewItem.itemKey
    GWLog.d(tag = "DebugToolSubScreen", text = "显示二级页面内容, pageRoute=$routeKey")
    // Routes by the item's key string. "file_manager" needs no config item, while the other routes
    // check the item's type before building their screen. An unknown key logs a warning and calls
    // onBack, which returns to the main list.
    when (routeKey) {
        "network_env" -> dispatchNavigation<NetWorkConfig>(
            configViewItem.configItem,
            routeKey,
            onBack
        ) { NetworkEnvScreen(it, onBack) }
        "player" -> dispatchNavigation<NavigationConfigItem>(
            configViewItem.configItem,
            routeKey,
            onBack
        ) { PlayerConfigScreen(it, onBack) }
        "log_config" -> dispatchNavigation<NavigationConfigItem>(
            configViewItem.configItem,
            routeKey,
            onBack
        ) { LogConfigScreen(it, onBack) }
        "file_manager" -> FileManagerScreen(onBack = onBack)
        "env_vars" -> dispatchNavigation<NavigationConfigItem>(
            configViewItem.configItem,
            routeKey,
            onBack
        ) { EnvVarsScreen(it, onBack) }
        else -> { GWLog.w(tag = "DebugToolSubScreen", text = "未知路由: $routeKey"); onBack() }
    }
}

/**
 * 通用配置类型分发
 */
@Composable
private inline fun <reified T : BaseConfigItem> dispatchNavigation(
    configItem: BaseConfigItem?,
    routeName: String,
    onBack: () -> Unit,
    content: @Composable (T) -> Unit
) {
    // Because the function is inline with a reified T, `is T` can test the real type at run time,
    // and on a match content receives the item already cast to T. On a mismatch, such as a
    // "player" item that is not a NavigationConfigItem, the expected and actual class names are
    // logged and onBack leaves the sub-screen.
    when (val config = configItem) {
        is T -> content(config)
        else -> {
            GWLog.w(
                tag = "DebugToolSubScreen",
                text = "$routeName 配置类型错误，期望 ${T::class.simpleName}，实际 ${config!!::class.simpleName}"
            )
            onBack()
        }
    }
}
