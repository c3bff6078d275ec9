/*
 * Builds a debug form for adding an environment variable. AddEnvVarScreen holds the name, key and
 * value text and passes them, with change lambdas, to AddEnvironmentVariableContent. That
 * composable keeps per-field error state and reads the view model's configViewItems. On confirm it
 * checks the input. If the input passes, it wraps it in an InputConfigItem and a ConfigViewItem,
 * passes that to viewModel.addConfigItem, and then calls onBack. Dragging the form clears focus,
 * which hides the keyboard.
 */
package com.prinodex.drarilia.features.debugtools.impl.ui.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.prinodex.drarilia.features.debugtools.api.model.configitem.BaseConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.InputConfigItem
import com.prinodex.drarilia.features.debugtools.impl.model.ConfigViewItem
import com.prinodex.drarilia.features.debugtools.impl.ui.common.ClearFocusBox
import com.prinodex.drarilia.features.debugtools.impl.ui.common.ConfigTextInput
import com.prinodex.drarilia.features.debugtools.impl.ui.common.DebugToolTopBar
import com.prinodex.drarilia.features.debugtools.impl.ui.viewmodel.EnvVarsScreenViewModel

/**
 * 新增环境变量页面
 */
@Composable
fun AddEnvVarScreen(viewModel: EnvVarsScreenViewModel, onBack: () -> Unit) {
    // The three texts are hoisted here and start empty; remember keeps them across recompositions
    // while the screen stays in composition.
    var name by remember { mutableStateOf("") }
    var key by remember { mutableStateOf("") }
    var value by remember { mutableStateOf("") }
    // One FocusManager is read here and passed down, so the confirm action and the drag handler
    // both clear focus through the same instance.
    val focusManager = LocalFocusManager.current

    ClearFocusBox {
        AddEnvironmentVariableContent(
            viewModel = viewModel,
            onBack = onBack,
            name = name,
            key = key,
            value = value,
            onNameChange = { name = it },
            onKeyChange = { key = it },
            onValueChange = { value = it },
            focusManager = focusManager
        )
    }}

@Composable
private fun AddEnvironmentVariableContent(
    viewModel: EnvVarsScreenViewModel,
    onBack: () -> Unit,
    name: String,
    key: String,
    value: String,
    onNameChange: (String) -> Unit,
    onKeyChange: (String) -> Unit,
    onValueChange: (String) -> Unit,
    focusManager: FocusManager
) {
    // A null error means the field shows no message. Only onConfirm sets these values, and editing
    // the matching field resets them to null.
    var nameError by remember { mutableStateOf<String?>(null) }
    var keyError by remember { mutableStateOf<String?>(null) }
    // The list is collected here so the duplicate-key check in onConfirm compares against the
    // latest items; lifecycle-aware collection stops updates while the lifecycle is below STARTED.
    val configViewItems by viewModel.configViewItems.collectAsStateWithLifecycle()

    // onConfirm is remembered with name, key, value and configViewItems as keys, so the lambda is
    // rebuilt when any of them changes. Dropping a key would make confirm check stale text. The
    // key is trimmed before the duplicate check but stored keys are compared as they are: " host "
    // clashes with an existing "host". A key of only spaces fails the blank check.
    Column(modifier = Modifier.fillMaxSize()) {
        // 先创建 onConfirm 回调，因为它需要在 DebugToolTopBar 中使用
        val onConfirm = remember(focusManager, name, key, value,viewModel, onBack, configViewItems) {
            {
                // 收起键盘
                focusManager.clearFocus()

                // 校验 Name
                nameError = if (name.isBlank()) "名称不能为空" else null

                // 校验 Key（为空或已存在）
                keyError = if (key.isBlank()) {
                    "Key 不能为空"
                } else if (configViewItems.any { it.itemKey == key.trim() }) {
                    "Key 已存在，请勿重复添加"
                } else null

                // 如果校验通过，保存配置项
                if (nameError == null && keyError == null) {
                    // Name and key are trimmed but value is saved exactly as typed, so " Host "
                    // becomes "Host" while " 8080 " keeps its spaces.
                    val newItem = createConfigItem(name.trim(), key.trim(), value)
                    // The same text serves as both the item's defaultValue and the view item's
                    // value, so a new entry starts with its current value equal to its default.
                    val configViewItem = createConfigViewItem(newItem, value)
                    // This runs only when both errors are null. The item is added before onBack,
                    // so the screen closes only after a successful add.
                    viewModel.addConfigItem(configViewItem)
                    onBack()
                }
            }
        }
        
        // 顶部导航栏
        DebugToolTopBar(
            title = "新增环境变量",
            onBackClick = onBack,
            rightText = "确认",
            onRightClick = onConfirm
        )

        // 上下滑动收起键盘
        val dismissKeyboardOnScroll = remember(focusManager) {
            // A NestedScrollConnection sees each scroll delta before the verticalScroll child
            // consumes it, which lets it react to the start of a drag.
            object : NestedScrollConnection {
                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    // Only finger drags clear focus; flings and other scroll sources leave the
                    // keyboard open.
                    if (source == NestedScrollSource.Drag) {
                        focusManager.clearFocus()
                    }
                    // Returning Offset.Zero consumes nothing, so the form still scrolls by the
                    // full delta.
                    return Offset.Zero
                }
            }
        }

        // 表单内容
        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .nestedScroll(dismissKeyboardOnScroll)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
        ) {

            // Name 字段
            NameInputField(
                name = name,
                onNameChange = remember(onNameChange) {
                    { newName ->
                        onNameChange(newName)
                        // Any edit clears the name error at once, so the message lasts only until
                        // the next keystroke; the field is checked again only on confirm.
                        nameError = null // 清除错误提示
                    }
                },
                error = nameError
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Key 字段
            KeyInputField(
                key = key,
                onKeyChange = remember(onKeyChange) {
                    { newKey ->
                        onKeyChange(newKey)
                        // Same as the name field: editing the key removes its error until the next
                        // confirm.
                        keyError = null // 清除错误提示
                    }
                },
                error = keyError
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Value 字段
            ValueInputField(
                value = value,
                onValueChange = onValueChange
            )
        }
    }
}

/**
 * Key 输入框
 */
@Composable
private fun KeyInputField(key: String, onKeyChange: (String) -> Unit, error: String? = null) {
    // Layout is a label, a 4dp gap, the text input, then an optional error line.
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = "Key",
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body1.copy(fontSize = 14.sp)
        )

        Spacer(modifier = Modifier.height(4.dp))

        ConfigTextInput(
            value = key,
            onValueChange = onKeyChange,
            placeholder = "请输入配置键"
        )
        // The error text is composed only when non-null, so the column grows by one caption line
        // when the check fails.
        error?.let {
            Text(
                text = it,
                color = Color(0xFFE53935),
                style = MaterialTheme.typography.caption.copy(fontSize = 12.sp),
                modifier = Modifier.padding(start = 4.dp, top = 2.dp)
            )
        }
    }
}

/**
 * Name 输入框
 */
@Composable
private fun NameInputField(name: String, onNameChange: (String) -> Unit, error: String? = null) {
    // Same layout as KeyInputField, with its own label and placeholder.
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = "Name",
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body1.copy(fontSize = 14.sp)
        )

        Spacer(modifier = Modifier.height(4.dp))

        ConfigTextInput(
            value = name,
            onValueChange = onNameChange,
            placeholder = "请输入配置名称"
        )
        error?.let {
            Text(
                text = it,
                color = Color(0xFFE53935),
                style = MaterialTheme.typography.caption.copy(fontSize = 12.sp),
                modifier = Modifier.padding(start = 4.dp, top = 2.dp)
            )
        }
    }
}

/**
 * Value 输入框
 */
@Composable
private fun ValueInputField(value: String, onValueChange: (String) -> Unit) {
    // The value field has no error slot; any text, including an empty one, is accepted on confirm.
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = "Value",
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body1.copy(fontSize = 14.sp)
        )

        Spacer(modifier = Modifier.height(4.dp))

        ConfigTextInput(
            value = value,
            onValueChange = onValueChange,
            placeholder = "请输入配置值"
        )
    }
}

/**
 * 根据输入获取配置项
 */
private fun createConfigItem(name: String, key: String, value: String): BaseConfigItem =
    InputConfigItem(name = name, itemKey = key, defaultValue = value)

/**
 * 根据输入值创建配置项
 */
private fun createConfigViewItem(newItem: BaseConfigItem, value: String): ConfigViewItem {
    // enable is set to true for every item created here.
    return ConfigViewItem(
        configItem = newItem, value = value, enable = true
    )
}
