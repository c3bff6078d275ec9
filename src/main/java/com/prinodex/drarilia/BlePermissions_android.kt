/*
 * Offers a composable way to request Bluetooth scanning permissions. It registers a
 * multiple-permissions launcher and reduces the result to one Boolean for onResult. It returns a
 * remembered function that chooses the permission set for the running API level and launches the
 * request.
 */
package com.prinodex.drarilia

import android.Manifest
import android.os.Build

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun rememberBleScanPermissionLauncher(
    onResult: (Boolean) -> Unit
): () -> Unit {
    // Reports true only if every requested permission was granted; an empty result map yields
    // false.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = { result ->
            onResult(result.isNotEmpty() && result.values.all { it })
        }
    )
    // Keyed on the launcher, so callers get the same function instance across recompositions while
    // the launcher is unchanged.
    return remember(launcher) {
        {
            // From Android 12 (API level S), Bluetooth access uses the runtime permissions
            // BLUETOOTH_SCAN and BLUETOOTH_CONNECT. Fine location is requested on both branches.
            val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            } else {
                // Before S, the older BLUETOOTH and BLUETOOTH_ADMIN permissions are requested
                // instead. They still count toward the all-granted check.
                arrayOf(
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            }
            launcher.launch(permissions)
        }
    }
}
