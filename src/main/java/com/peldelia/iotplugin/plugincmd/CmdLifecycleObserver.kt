/*
 * Lifecycle observer contract that adds two state queries for a command.
 */
package com.peldelia.iotplugin.plugincmd

import androidx.lifecycle.LifecycleObserver

interface CmdLifecycleObserver : LifecycleObserver {

    fun isExitSave(): Boolean

    fun isActive(): Boolean
}
