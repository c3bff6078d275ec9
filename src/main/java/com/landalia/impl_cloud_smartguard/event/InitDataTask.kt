/*
 * Waits until the owner's lifecycle reaches RESUMED, then sets up the AI definition menu and, when
 * event info is present, the bird menu.
 */
package com.landalia.impl_cloud_smartguard.event

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withResumed

internal class InitDataTask(
    private val owner: LifecycleOwner,
    private val vm: GuardEventVM,
    private val activity: Activity
) {

    suspend fun execute() {
        owner.lifecycle.withResumed {
            vm.observerAIDefinitionMenu(activity, owner)

            vm._eventInfo.value?.let {
                vm.observerBirdIdentifyMenu(it)
            }
        }
    }
}
