/*
 * Shows a debug-tools page for listing and editing environment-variable config entries from a
 * navigation config item. EnvVarsScreen creates one view model, starts its initialization in an
 * effect, collects its item list and initialized flag, and uses a local flag to switch between the
 * add screen and the list. The list content sends value edits, switch toggles and confirmed
 * deletions to the view model. It guards the top-bar back button with an unsaved-changes dialog,
 * and its save paths call saveAllPendingChanges, leaving the screen only from that call's
 * completion callback. EnvVarItem draws one entry as a card with title, key, text input and enable
 * switch.
 */
package com.prinodex.drarilia.features.debugtools.impl.ui.screen

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.prinodex.kmpbase.logger.GWLog
import com.prinodex.drarilia.features.debugtools.api.model.configitem.InputConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.NavigationConfigItem
import com.prinodex.drarilia.features.debugtools.impl.model.ConfigViewItem
import com.prinodex.drarilia.features.debugtools.impl.ui.common.ClearFocusBox
import com.prinodex.drarilia.features.debugtools.impl.ui.common.ConfigTextInput
import com.prinodex.drarilia.features.debugtools.impl.ui.common.DebugToolTopBar
import com.prinodex.drarilia.features.debugtools.impl.ui.common.UnsavedChangesDialog
import com.prinodex.drarilia.features.debugtools.impl.ui.viewmodel.EnvVarsScreenViewModel

/**
 * 环境变量设置页面
 */
@Composable
fun EnvVarsScreen(
    navigationConfig: NavigationConfigItem,
    onBack: () -> Unit
) {
    // This logs on every recomposition, not only on first render.
    GWLog.d("EnvVarsScreen", "EnvVarsScreen 正在渲染, navigationConfig: $navigationConfig")
    // remember has no keys, so one view model lives as long as this composable stays in the
    // composition, and a later different navigationConfig is ignored. Because the model lives here
    // and not in the content, the add screen and the list share the same instance.
    val model = remember { EnvVarsScreenViewModel(navigationConfig) }

    // Keyed on the remembered model, so initialize runs once for that instance and not on each
    // recomposition; the effect's coroutine is cancelled if the screen leaves the composition.
    LaunchedEffect(model) {
        GWLog.d("EnvVarsScreen", "正在初始化 ViewModel...")
        model.initialize()
        GWLog.d("EnvVarsScreen", "ViewModel 初始化完成")
    }

    // These flows are collected only while the lifecycle is at least STARTED, so updates pause in
    // the background.
    val configViewItems by model.configViewItems.collectAsStateWithLifecycle()
    val isInitialized by model.isInitialized.collectAsStateWithLifecycle()

    // This reruns whenever the collected list changes and logs only its size and item keys.
    LaunchedEffect(configViewItems) {
        val size = configViewItems.size
        val items = configViewItems.map { it.itemKey }
        GWLog.d("EnvVarsScreen", "configViewItems 状态更新: size=$size, items=$items")
    }

    // 是否显示添加环境变量页面
    var showAddScreen by remember { mutableStateOf(false) }

    // The add screen replaces the list in place rather than being a separate destination; its back
    // only resets the flag, so the outer onBack is not called and the list comes back with the
    // same model.
    if (showAddScreen) {
        AddEnvVarScreen(
            viewModel = model,
            onBack = {
                showAddScreen = false
            },
        )
    } else {
        EnvVarsScreenContent(
            model = model,
            configViewItems = configViewItems,
            isInitialized = isInitialized,
            onBack = onBack,
            onAdd = { showAddScreen = true },
        )
    }
}

/**
 * Dialog state lives here: the item awaiting delete confirmation, an error message and the
 * unsaved-changes flag.
 */
@Composable
private fun EnvVarsScreenContent(
    model: EnvVarsScreenViewModel,
    configViewItems: List<ConfigViewItem>,
    isInitialized: Boolean,
    onBack: () -> Unit,
    onAdd: () -> Unit,
) {
    val focusManager = LocalFocusManager.current

    // Non-null shows the delete confirmation; a long press on a card sets it.
    var itemToDelete by remember { mutableStateOf<ConfigViewItem?>(null) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    var showUnsavedDialog by remember { mutableStateOf(false) }

    // The top-bar back button goes through this check, so leaving with pending edits first shows
    // the dialog.
    val requestBack: () -> Unit = {
        if (model.hasUnsavedChanges()) {
            showUnsavedDialog = true
        } else {
            onBack()
        }
    }

    // Save-and-exit hides the dialog and then saves, discard leaves at once without saving, and
    // cancel only hides the dialog and stays on the screen.
    if (showUnsavedDialog) {
        UnsavedChangesDialog(
            onSaveAndExit = {
                showUnsavedDialog = false
                focusManager.clearFocus()
                model.saveAllPendingChanges {
                    // Navigation back happens only here, after the view model invokes the
                    // completion callback, so the screen stays open until saving reports done.
                    GWLog.d("EnvVarsScreen", "所有配置项已保存")
                    onBack()
                }
            },
            onDiscard = {
                showUnsavedDialog = false
                onBack()
            },
            onCancel = { showUnsavedDialog = false },
        )
    }

    // Confirm removes the item through the model and then clears the pending item; cancel or
    // tapping outside clears it without removing anything.
    itemToDelete?.let { item ->
        AlertDialog(
            onDismissRequest = { itemToDelete = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        model.removeConfigItem(item)
                        itemToDelete = null
                    }
                ) {
                    Text("删除")
                }
            },
            dismissButton = {
                TextButton(onClick = { itemToDelete = null }) {
                    Text("取消")
                }
            },
            title = { Text("删除配置项") },
            text = { Text("确定要删除「${item.title}」吗？") },
        )
    }

    errorMessage?.let { message ->
        AlertDialog(
            onDismissRequest = { errorMessage = null },
            confirmButton = {
                TextButton(onClick = { errorMessage = null }) {
                    Text("确定")
                }
            },
            title = { Text("错误") },
            text = { Text(message) },
        )
    }

    // The top-bar save button skips the unsaved-changes check: it clears focus, saves everything
    // pending and leaves once the save callback runs.
    Scaffold(
        topBar = {
            DebugToolTopBar(
                title = "环境变量",
                onBackClick = { requestBack() },
                rightText = "保存",
                onRightClick = {
                    focusManager.clearFocus()
                    model.saveAllPendingChanges {
                        GWLog.d("EnvVarsScreen", "所有配置项已保存")
                        onBack()
                    }
                },
            )
        },
    ) { paddingValues ->
        ClearFocusBox {
            // 列表滚动时收起键盘
            val scrollDismissKeyboard = remember(focusManager) {
                // onPreScroll returns Offset.Zero, so it consumes no scroll; it only clears focus
                // at the start of each scroll, and the list still scrolls normally.
                object : NestedScrollConnection {
                    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                        focusManager.clearFocus()
                        return Offset.Zero
                    }
                }
            }
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .navigationBarsPadding()
                    .nestedScroll(scrollDismissKeyboard)
                    .padding(paddingValues),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // 初始化状态指示
                if (!isInitialized) {
                    // Until the model reports initialized, only the loading row is shown and there
                    // is no add button.
                    item {
                        LoadingIndicator()
                    }
                } else if (configViewItems.isEmpty()) {
                    // An empty list after initialization shows the empty message followed by the
                    // add button.
                    item {
                        EmptyStateIndicator()
                    }
                    // 添加环境变量项
                    item {
                        AddButton(onAdd = { onAdd() })
                    }
                } else {
                    // Each value edit turns null into an empty string before it reaches the model,
                    // and a card's long press marks that item for deletion.
                    items(configViewItems) { configViewItem ->
                        EnvVarItem(
                            configViewItem = configViewItem,
                            onValueChange = { value ->
                                model.updateConfigItemValue(configViewItem, value.orEmpty())
                            },
                            onSwitchChange = { enable ->
                                model.updateConfigItemSwitchValue(configViewItem, enable)
                            },
                            onClick = { itemToDelete = configViewItem },
                        )
                    }
                    // 添加环境变量项
                    item {
                        AddButton(onAdd = { onAdd() })
                    }
                }
            }
        }
    }
}

/**
 * A full-width button with 16dp padding; it is placed after the list, or after the empty message,
 * as its last row.
 */
@Composable
private fun AddButton(onAdd: () -> Unit) {
    Button(
        onClick = onAdd,
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
    ) {
        Text("添加环境变量")
    }
}

/**
 * A centered text row shown in place of the list while the view model is still initializing.
 */
@Composable
internal fun LoadingIndicator() {
    Text(
        text = "正在加载配置...",
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        textAlign = TextAlign.Center,
    )
}

/**
 * A centered text row shown when initialization finished with no items.
 */
@Composable
internal fun EmptyStateIndicator() {
    Text(
        text = "没有找到配置项",
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        textAlign = TextAlign.Center,
    )
}

/**
 * 环境变量项
 */
@Composable
fun EnvVarItem(
    configViewItem: ConfigViewItem,
    onValueChange: (value: String?) -> Unit,
    onSwitchChange: (value: Boolean) -> Unit,
    onClick: () -> Unit = {},
) {
    val focusManager = LocalFocusManager.current
    // A tap on the card only clears focus; a long press calls onClick, which defaults to doing
    // nothing when the caller passes none.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .combinedClickable(
                onClick = { focusManager.clearFocus() },
                onLongClick = onClick,
            ),
        elevation = 4.dp,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the text column all the width left over, so the switch column on
            // the right keeps its natural size.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = configViewItem.title,
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.body1.copy(fontSize = 14.sp),
                )
                Spacer(modifier = Modifier.height(4.dp))
                // Below the title, the raw key from the underlying config item is shown smaller
                // and at 70% alpha.
                Text(
                    text = configViewItem.configItem.itemKey,
                    color = MaterialTheme.colors.onSurface.copy(alpha = 0.7f),
                    style = MaterialTheme.typography.caption.copy(fontSize = 12.sp),
                )
                Spacer(modifier = Modifier.height(8.dp))
                // A null value shows as empty text; the placeholder comes from the item only when
                // it is an InputConfigItem with a non-null placeholder, otherwise "请输入值" is used.
                ConfigTextInput(
                    value = configViewItem.value ?: "",
                    onValueChange = onValueChange,
                    placeholder = (configViewItem.configItem as? InputConfigItem)?.placeholder ?: "请输入值",
                )
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.End,
            ) {
                // The switch is controlled: checked always comes from the passed item, so it only
                // moves when the caller passes an item whose enable flag has changed after
                // onSwitchChange.
                Switch(
                    checked = configViewItem.enable,
                    onCheckedChange = onSwitchChange,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = Color(0xFF6200EE),
                        checkedTrackColor = Color(0xFFBB86FC),
                        uncheckedThumbColor = Color.Gray,
                        uncheckedTrackColor = Color(0xFFCCCCCC),
                    ),
                )
            }
        }
    }
}
