/*
 * Shows a scrollable list of configuration items from a DebugToolBaseViewModel, with a top bar, a
 * save action and a guard against leaving with unsaved edits. The view model's item list and
 * initialization flag drive what the list body shows. A nullable path held in local state swaps
 * the whole screen for a file manager and back. Back presses go through hasUnsavedChanges, which
 * either exits at once or opens a dialog. Every path that saves (the dialog's save choice and the
 * top bar action) clears focus, then calls saveAllPendingChanges and leaves only from its
 * completion callback.
 */
package com.prinodex.drarilia.features.debugtools.impl.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.prinodex.drarilia.features.debugtools.impl.model.ConfigViewItem
import com.prinodex.drarilia.features.debugtools.impl.ui.screen.FileManagerScreen
import com.prinodex.drarilia.features.debugtools.impl.ui.viewmodel.DebugToolBaseViewModel

@Composable
internal fun ConfigListScaffold(
    title: String,
    viewModel: DebugToolBaseViewModel,
    onBack: () -> Unit,
    header: @Composable () -> Unit = {},
    content: @Composable (viewItems: List<ConfigViewItem>, onNavigateToFile: (String) -> Unit) -> Unit
) {
    val viewItems by viewModel.configViewItems.collectAsStateWithLifecycle()
    val isInitialized by viewModel.isInitialized.collectAsStateWithLifecycle()
    val focusManager = LocalFocusManager.current

    // Null means the list is shown. A non-null value is the file manager's starting path, and the
    // file manager's own back sets it to null again.
    var showFileManager by remember { mutableStateOf<String?>(null) }

    if (showFileManager != null) {
        FileManagerScreen(
            onBack = { showFileManager = null },
            initialPath = showFileManager
        )
    } else {
        // Because this state lives inside the else branch, it is dropped while the file manager is
        // shown, so an open dialog comes back closed.
        var showUnsavedDialog by remember { mutableStateOf(false) }

        // Keyed on viewModel and onBack so the lambda never calls an outdated exit callback.
        val handleBack: () -> Unit = remember(viewModel, onBack) {
            {
                if (viewModel.hasUnsavedChanges()) {
                    showUnsavedDialog = true
                } else {
                    onBack()
                }
            }
        }

        if (showUnsavedDialog) {
            // The dialog closes and focus clears before the save starts. onBack runs only when
            // saveAllPendingChanges invokes its callback, so the screen stays put until then.
            val handleSaveAndExit: () -> Unit = remember(focusManager, viewModel, onBack) {
                {
                    showUnsavedDialog = false
                    focusManager.clearFocus()
                    viewModel.saveAllPendingChanges { onBack() }
                }
            }
            val handleExitWithoutSave: () -> Unit = remember(onBack) {
                {
                    showUnsavedDialog = false
                    onBack()
                }
            }
            // Has no keys because it only touches local state.
            val handleCancel: () -> Unit = remember {
                {
                    showUnsavedDialog = false
                }
            }
            UnsavedChangesDialog(
                onSaveAndExit = handleSaveAndExit,
                onDiscard = handleExitWithoutSave,
                onCancel = handleCancel
            )
        }

        Scaffold(
            topBar = {
                DebugToolTopBar(
                    title = title,
                    onBackClick = { handleBack() },
                    rightText = "保存",
                    onRightClick = {
                        focusManager.clearFocus()
                        viewModel.saveAllPendingChanges {
                            onBack()
                        }
                    }
                )
            }
        ) { innerPadding ->
            ClearFocusBox {
                // Dismisses the keyboard as soon as the user drags the list
                val clearFocusOnScroll = remember(focusManager) {
                    object : NestedScrollConnection {
                        /**
                         * Only drag input clears focus; other scroll sources are ignored.
                         * Returning Offset.Zero consumes nothing, so the column still scrolls by
                         * the full delta.
                         */
                        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                            if (source == NestedScrollSource.Drag) {
                                focusManager.clearFocus()
                            }
                            return Offset.Zero
                        }
                    }
                }

                // nestedScroll sits before verticalScroll so the connection acts as this scroll's
                // parent and sees its deltas. The Scaffold padding comes after verticalScroll, so
                // it is applied inside the scrolled content.
                Column(
                    modifier = Modifier
                        .navigationBarsPadding()
                        .nestedScroll(clearFocusOnScroll)
                        .verticalScroll(rememberScrollState())
                        .padding(innerPadding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // There are three states: not initialized shows loading text, initialized with
                    // no items shows an empty message, and otherwise shows header plus content.
                    // The header is hidden in both of the first two states.
                    if (!isInitialized) {
                        Text(text = "正在加载配置...", modifier = Modifier.fillMaxWidth().padding(16.dp), textAlign = TextAlign.Center)
                    } else {
                        when {
                            viewItems.isEmpty() -> Text(text = "没有找到配置项", modifier = Modifier.fillMaxWidth().padding(16.dp), textAlign = TextAlign.Center)
                            else -> {
                                header()
                                // Passing a path here sets showFileManager, so on the next
                                // recomposition this whole scaffold is replaced by
                                // FileManagerScreen.
                                val handleNavigateToFile: (String) -> Unit = { path -> showFileManager = path }
                                content(viewItems, handleNavigateToFile)
                            }
                        }
                    }
                }
            }
        }
    }
}
