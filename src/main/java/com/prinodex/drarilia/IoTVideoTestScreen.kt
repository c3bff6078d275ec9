/*
 * A hand-driven test screen for the IoTVideo SDK: it calls init, register and unregister on
 * IoTVideoInitializer and sends a text message to a device through MessageMgr. A state listener is
 * added when the screen enters composition and removed when it leaves, and it mirrors each
 * reported InitializerState into local Compose state. Every action, listener callback and caught
 * exception writes its outcome into one nullable string. While that string is non-null, an
 * AlertDialog shows it, and dismissing the dialog clears it.
 */
package com.prinodex.drarilia

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.prinodex.kmpbase.iotvideo.entity.ErrorInfo
import com.prinodex.kmpbase.iotvideo.init.IInitializerStateListener
import com.prinodex.kmpbase.iotvideo.init.InitializerState
import com.prinodex.kmpbase.iotvideo.init.IoTVideoInitializer
import com.prinodex.kmpbase.iotvideo.message.IMessageSingleListener
import com.prinodex.kmpbase.iotvideo.message.MessageMgr

/**
 * Labels with a RowScope receiver match the content slot of Button, and those without one match
 * slots such as OutlinedTextField's label.
 */
internal val backButtonLabel: @Composable RowScope.() -> Unit = { Text("Back") }
internal val initializeButtonLabel: @Composable RowScope.() -> Unit = { Text("Initialize IoTVideo") }
internal val accessIdLabel: @Composable () -> Unit = { Text("Access ID") }
internal val accessTokenLabel: @Composable () -> Unit = { Text("Access Token") }
internal val registerButtonLabel: @Composable RowScope.() -> Unit = { Text("Register") }
internal val unregisterButtonLabel: @Composable RowScope.() -> Unit = { Text("Unregister") }
internal val deviceIdLabel: @Composable () -> Unit = { Text("Device ID") }
internal val messageContentLabel: @Composable () -> Unit = { Text("Message Content") }
internal val sendMessageButtonLabel: @Composable RowScope.() -> Unit = { Text("Send Message To Device") }
internal val okButtonLabel: @Composable RowScope.() -> Unit = { Text("OK") }
internal val promptLabel: @Composable () -> Unit = { Text("Prompt") }

@Composable
fun IoTVideoTestScreen(onBack: () -> Unit) {
    // These values survive recomposition through remember, but they reset to their initial values
    // whenever the screen leaves composition and comes back.
    var accessId by remember { mutableStateOf("") }
    var accessToken by remember { mutableStateOf("") }
    var deviceId by remember { mutableStateOf("") }
    var messageBody by remember { mutableStateOf("Hello IoTVideo") }
    // A non-null value shows the dialog. Each new assignment overwrites the last, so only the most
    // recent outcome is ever visible.
    var toastMessage by remember { mutableStateOf<String?>(null) }
    // This holds IDLE until the listener delivers an onStatusChange call.
    var initializerState by remember { mutableStateOf(InitializerState.IDLE) }

    // remember keeps one listener instance across recompositions, so the object passed to
    // removeStateListener is the same one that was passed to addStateListener.
    val stateListener = remember {
        object : IInitializerStateListener {
            override fun onStatusChange(status: InitializerState) {
                initializerState = status
                toastMessage = "IoTVideo state changed: ${status.name}"
            }
        }
    }

    // With the Unit key the effect runs once on entering composition, and onDispose runs on
    // leaving. Without the removal, the initializer would keep a listener that writes into the
    // state of a screen that no longer exists.
    DisposableEffect(Unit) {
        IoTVideoInitializer.addStateListener(stateListener)
        onDispose {
            IoTVideoInitializer.removeStateListener(stateListener)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        Button(onClick = onBack) {
            Text("Back")
        }

        Spacer(modifier = Modifier.height(16.dp))
        // Reading initializerState here makes this text recompose on each status change.
        Text("Current State: ${initializerState.name}")

        Spacer(modifier = Modifier.height(16.dp))

        Button(
            onClick = {
                try {
                    // The catch only covers exceptions thrown during this call. "init called"
                    // means the call returned, and the resulting state arrives later through the
                    // listener.
                    IoTVideoInitializer.initIot(null)
                    toastMessage = "IoTVideo init called"
                } catch (e: Exception) {
                    toastMessage = "Init failed: ${e.message}"
                }
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text("Init IoTVideo")
        }

        Spacer(modifier = Modifier.height(8.dp))

        OutlinedTextField(
            value = accessId,
            onValueChange = { accessId = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Access ID") }
        )

        Spacer(modifier = Modifier.height(8.dp))

        OutlinedTextField(
            value = accessToken,
            onValueChange = { accessToken = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Access Token") }
        )

        Spacer(modifier = Modifier.height(8.dp))

        Button(
            onClick = {
                if (accessId.isBlank() || accessToken.isBlank()) {
                    toastMessage = "Please input Access ID and Access Token"
                } else {
                    try {
                        IoTVideoInitializer.register(accessId, accessToken)
                        toastMessage = "Register called"
                    } catch (e: Exception) {
                        toastMessage = "Register failed: ${e.message}"
                    }
                }
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text("Register")
        }

        Spacer(modifier = Modifier.height(16.dp))

        Button(
            onClick = {
                try {
                    // No precondition is checked here. Any exception thrown synchronously is shown
                    // in the dialog.
                    IoTVideoInitializer.unregister()
                    toastMessage = "Unregister called"
                } catch (e: Exception) {
                    toastMessage = "Unregister failed: ${e.message}"
                }
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text("Unregister")
        }

        Spacer(modifier = Modifier.height(24.dp))

        Text("Message Test")

        Spacer(modifier = Modifier.height(8.dp))

        OutlinedTextField(
            value = deviceId,
            onValueChange = { deviceId = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Device ID") }
        )

        Spacer(modifier = Modifier.height(8.dp))

        OutlinedTextField(
            value = messageBody,
            onValueChange = { messageBody = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Message Body") }
        )

        Spacer(modifier = Modifier.height(8.dp))

        Button(
            onClick = {
                if (deviceId.isBlank()) {
                    toastMessage = "Please input Device ID"
                    // return@Button leaves only this onClick lambda, so nothing is sent when the
                    // Device ID is blank.
                    return@Button
                }

                try {
                    // encodeToByteArray uses UTF-8; for example, the default "Hello IoTVideo"
                    // becomes 14 bytes. Every callback below writes toastMessage, so whichever
                    // callback runs last decides the dialog text.
                    MessageMgr.sendMsgToDevice(
                        deviceId = deviceId,
                        data = messageBody.encodeToByteArray(),
                        callback = object : IMessageSingleListener<ByteArray> {
                            override fun onAck(ack: ByteArray) {
                                // decodeToString reads the bytes as UTF-8 and replaces malformed
                                // sequences rather than throwing.
                                toastMessage = "ACK: ${ack.decodeToString()}"
                            }

                            override fun onError(error: ErrorInfo?) {
                                // error is nullable. With a null error, the safe calls make this
                                // read "Send error: null - null".
                                toastMessage = "Send error: ${error?.errorCode} - ${error?.errorMsg}"
                            }

                            override fun onSend(msgId: Long) {
                                toastMessage = "Message sent, msgId: $msgId"
                            }

                            override fun onRecvData(data: ByteArray) {
                                toastMessage = "Recv: ${data.decodeToString()}"
                            }
                        }
                    )
                } catch (e: Exception) {
                    toastMessage = "Send failed: ${e.message}"
                }
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text("Send Message")
        }
    }

    // The dialog exists only while toastMessage is non-null. Both outside dismissal and OK set it
    // to null, which removes the dialog on the next recomposition.
    toastMessage?.let { message ->
        AlertDialog(
            onDismissRequest = { toastMessage = null },
            confirmButton = {
                Button(
                    onClick = { toastMessage = null }
                ) {
                    Text("OK")
                }
            },
            title = { Text("Info") },
            text = { Text(message) }
        )
    }
}
