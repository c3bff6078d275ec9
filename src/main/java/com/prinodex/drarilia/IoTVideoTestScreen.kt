package com.prinodex.drarilia

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * RowScope receivers match the content slot of Material Button, so these pass straight in as
 * button content; top-level vals keep one lambda instance across recompositions.
 */
internal val backButtonLabel: @Composable RowScope.() -> Unit = { Text("Back") }
internal val initializeButtonLabel: @Composable RowScope.() -> Unit = { Text("Initialize IoTVideo") }
/**
 * Without the RowScope receiver, these fit label slots such as a TextField label.
 */
internal val accessIdLabel: @Composable () -> Unit = { Text("Access ID") }
internal val accessTokenLabel: @Composable () -> Unit = { Text("Access Token") }
internal val registerButtonLabel: @Composable RowScope.() -> Unit = { Text("Register") }
internal val unregisterButtonLabel: @Composable RowScope.() -> Unit = { Text("Unregister") }
internal val deviceIdLabel: @Composable () -> Unit = { Text("Device ID") }
internal val messageContentLabel: @Composable () -> Unit = { Text("Message Content") }
internal val sendMessageButtonLabel: @Composable RowScope.() -> Unit = { Text("Send Message To Device") }
internal val okButtonLabel: @Composable RowScope.() -> Unit = { Text("OK") }
internal val promptLabel: @Composable () -> Unit = { Text("Prompt") }
