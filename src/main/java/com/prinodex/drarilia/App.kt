/*
 * Shows a test launcher screen that opens one of several test screens and returns to the launcher
 * when that screen calls back. Each destination has its own remembered boolean flag. A menu button
 * sets its flag to true, and the `when` block shows the first true flag's screen in place of the
 * menu. That screen's `onBack` clears the flag again. A device repository is built once on first
 * composition, and if building it throws, the error message is kept and shown in a dialog over the
 * menu.
 */
package com.prinodex.drarilia

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prinodex.kmpbase.platform.getPlatformContext
import com.prinodex.drarilia.features.account.impl.ui.AccountMgrTestScreen
import com.prinodex.drarilia.features.album.impl.ui.album_screen.AlbumScreen
import com.prinodex.drarilia.features.debugtools.impl.ui.screen.DebugToolMainScreen
import com.prinodex.drarilia.features.device.impl.ui.DeviceDatabaseTestScreen
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * The root composable, with no parameters, so the preview annotation can render it directly; all
 * navigation state lives in the `remember` calls below and resets when this composable leaves
 * composition.
 */
@Preview
@Composable
fun App() {
    // These flags are only ever set to true from a menu button, which disappears as soon as one is
    // set, so in normal use at most one is true at a time.
    var showNetworkTest by remember { mutableStateOf(false) }
    var showIoTVideoTest by remember { mutableStateOf(false) }
    var showDeviceDatabaseTest by remember { mutableStateOf(false) }
    var showAccountMgrTest by remember { mutableStateOf(false) }
    var showGWPlayerTest by remember { mutableStateOf(false) }
    var showMMKVTest by remember { mutableStateOf(false) }
    var showDebugToolMain by remember { mutableStateOf(false) }
    var showDebugToolsApiTest by remember { mutableStateOf(false) }
    var showFileSystemTest by remember { mutableStateOf(false) }
    var showBleTest by remember { mutableStateOf(false) }
    var showBleBindTest by remember { mutableStateOf(false) }
    var showAlbumTest by remember { mutableStateOf(false) }
    // Null means no error to show; it is filled only by a failed repository creation below and
    // cleared by either dialog action.
    var errorMessage by remember { mutableStateOf<String?>(null) }

    // 创建 Repository（依赖注入）
    val repository = remember {
        // The block runs once per composition lifetime because it sits inside `remember`, so a
        // failure is not retried on recomposition and `repository` stays null for the rest of that
        // lifetime.
        try {
            createDeviceRepo()
        } catch (e: Exception) {
            // Falls back to a fixed text when the exception carries no message, so the dialog
            // never opens with a blank body.
            errorMessage = e.message ?: "Unknown error"
            null
        }
    }

    MaterialTheme {
        // Branches are tested top to bottom and the first match wins; for example, after "BLE
        // Test" is tapped, every earlier flag is false, so `BleTestScreen` is shown until its
        // `onBack` clears `showBleTest`.
        when {
            showNetworkTest -> {
                NetworkTestScreen(
                    onBack = { showNetworkTest = false }
                )
            }
            showIoTVideoTest -> {
                IoTVideoTestScreen(
                    onBack = { showIoTVideoTest = false }
                )
            }
            // The null check makes this branch require a repository; when creation failed, tapping
            // "Device Database Test" matches no screen branch and the menu stays visible.
            showDeviceDatabaseTest && repository != null -> {
                DeviceDatabaseTestScreen(
                    deviceRepo = repository!!,
                    onBack = { showDeviceDatabaseTest = false }
                )
            }
            showAccountMgrTest -> {
                AccountMgrTestScreen(
                    onBack = { showAccountMgrTest = false }
                )
            }
            showGWPlayerTest -> {
                GWPlayerTestScreen(
                    onBack = { showGWPlayerTest = false }
                )
            }
            showMMKVTest -> {
                // Looked up on each composition of this branch and passed in, because the MMKV
                // screen takes the platform context as an explicit argument.
                val platformContext = getPlatformContext()
                MMKVTestScreen(
                    platformContext = platformContext,
                    onBack = { showMMKVTest = false }
                )
            }
            showDebugToolMain -> {
                DebugToolMainScreen(
                    onBack = { showDebugToolMain = false }
                )
            }
            showDebugToolsApiTest -> {
                DebugToolsApiTestScreen(
                    onBack = { showDebugToolsApiTest = false }
                )
            }
            showFileSystemTest -> {
                FileSystemTestScreen(
                    onBack = { showFileSystemTest = false }
                )
            }
            showBleTest -> {
                BleTestScreen(
                    onBack = { showBleTest = false }
                )
            }
            showBleBindTest -> {
                BleBindTestScreen(
                    onBack = { showBleBindTest = false }
                )
            }
            showAlbumTest -> {
                AlbumScreen(onBack = { showAlbumTest = false })
            }
            else -> {
                // Remembered inside the `else` branch, so opening any test screen removes this
                // state from composition, and on return it starts again as false.
                var expanded by remember { mutableStateOf(false) }
                Column(
                    modifier = Modifier
                        .background(MaterialTheme.colors.primary)
                        .safeContentPadding()
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {

                    // Only flips `expanded`, which controls the animated text placed inside the
                    // "FileSystem Test" button below; it opens no screen.
                    Button(onClick = { expanded = !expanded }) {
                        Text("Compose/Multiplatform")
                    }

                    Button(onClick = { showNetworkTest = true }) {
                        Text("Network Test")
                    }

                    Button(onClick = { showIoTVideoTest = true }) {
                        Text("IoT Video Test")
                    }

                    Button(onClick = { showDeviceDatabaseTest = true }) {
                        Text("Device Database Test")
                    }

                    Button(onClick = { showAccountMgrTest = true }) {
                        Text("Account Mgr Test")
                    }

                    Button(onClick = { showGWPlayerTest = true }) {
                        Text("GW Player Test")
                    }

                    Button(onClick = { showMMKVTest = true }) {
                        Text("MMKV Test")
                    }

                    Button(onClick = { showDebugToolMain = true }) {
                        Text("Debug Tool")
                    }

                    Button(onClick = { showDebugToolsApiTest = true }) {
                        Text("Debug Tools API Test")
                    }

                    // Besides its label, this button holds the content that `expanded` shows or
                    // hides, so toggling the first button grows or shrinks this button.
                    Button(onClick = { showFileSystemTest = true }) {
                        Text("FileSystem Test")
                        // 展开的内容
                        AnimatedVisibility(expanded) {
                            // The top padding keeps the small caption from touching the button
                            // label while it animates in.
                            Column(
                                modifier = Modifier.padding(top = 8.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Text("Compose Multiplatform", fontSize = 12.sp)
                            }
                        }
                    }

                    Button(onClick = { showBleTest = true }) {
                        Text("BLE Test")
                    }

                    Button(onClick = { showBleBindTest = true }) {
                        Text("BLE Bind Test")
                    }

                    Button(onClick = { showAlbumTest = true }) {
                        Text("Album Test")
                    }
                }

                // 错误提示对话框
                if (errorMessage != null) {
                    // Placed in the `else` branch, so the error is shown only over the menu. It
                    // stays hidden while a test screen is open and appears again on return until
                    // dismissed.
                    AlertDialog(
                        onDismissRequest = { errorMessage = null },
                        title = { Text("Initialization Error") },
                        text = { Text(errorMessage ?: "") },
                        confirmButton = {
                            TextButton(onClick = { errorMessage = null }) {
                                // Confirming and dismissing both set `errorMessage` to null, so
                                // the dialog closes either way and does not come back, because the
                                // repository is not built again.
                                Text("OK")
                            }
                        }
                    )
                }
            }
        }
    }
}
