/*
 * Holds the screen's fixed text content as composable lambdas, each created once when the object
 * initializes, so every use shares the same instance.
 */
package com.prinodex.drarilia.features.device.impl.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

// Static text content used by the buttons, text field labels and dialog of the device database test screen.
internal object ComposableSingletonsDeviceDatabaseTestScreen {
    /**
     * The RowScope receiver matches the content slot of a Material Button, and the other button
     * texts below use the same type.
     */
    val backButtonText: @Composable RowScope.() -> Unit = {
        Text("Back")
    }

    /**
     * Labels take no receiver, which matches the label slot of a Material text field.
     */
    val userIdLabel: @Composable () -> Unit = {
        Text("UserId")
    }

    val deviceIdLabel: @Composable () -> Unit = {
        Text("DeviceId")
    }

    val remarkNameLabel: @Composable () -> Unit = {
        Text("RemarkName")
    }

    val insertSampleButtonText: @Composable RowScope.() -> Unit = {
        Text("Insert Sample")
    }

    val upsertButtonText: @Composable RowScope.() -> Unit = {
        Text("Upsert")
    }

    val updateButtonText: @Composable RowScope.() -> Unit = {
        Text("Update")
    }

    val deleteButtonText: @Composable RowScope.() -> Unit = {
        Text("Delete")
    }

    val clearButtonText: @Composable RowScope.() -> Unit = {
        Text("Clear")
    }

    val okButtonText: @Composable RowScope.() -> Unit = {
        Text("OK")
    }

    /**
     * The title also takes no receiver, as a dialog title slot expects.
     */
    val resultDialogTitle: @Composable () -> Unit = {
        Text("Result")
    }
}
