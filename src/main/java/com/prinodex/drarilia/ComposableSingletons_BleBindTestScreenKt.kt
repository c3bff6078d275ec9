/*
 * Supplies fixed English labels, each as a composable that emits one Material Text and nothing
 * else. The RowScope receiver lets each label fill a row-scoped content slot.
 */
package com.prinodex.drarilia

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * The receiver is not used in the body. It only limits where the label can be called.
 */
@Composable
internal fun RowScope.BackText() {
  Text("Back")
}

@Composable
internal fun RowScope.StartScanText() {
  Text("Start Scan")
}

@Composable
internal fun RowScope.StopScanText() {
  Text("Stop Scan")
}

@Composable
internal fun RowScope.ConnectText() {
  Text("Connect")
}

@Composable
internal fun RowScope.ScanWiFiText() {
  Text("Scan WiFi")
}

@Composable
internal fun RowScope.ReadInfoText() {
  Text("Read Info")
}

@Composable
internal fun RowScope.AuthText() {
  Text("Auth")
}

@Composable
internal fun RowScope.LinkTypeText() {
  Text("LinkType")
}

/**
 * A Kotlin name cannot begin with a digit, so "4G" is spelled out in the name.
 */
@Composable
internal fun RowScope.FourGStatusText() {
  Text("4G Status")
}

@Composable
internal fun RowScope.ConfigNetText() {
  Text("Config Net")
}

@Composable
internal fun RowScope.BindSuccessText() {
  Text("Bind Success")
}

@Composable
internal fun RowScope.DisconnectText() {
  Text("Disconnect")
}

@Composable
internal fun RowScope.ClearText() {
  Text("Clear")
}
