/*
 * Holds a shared list of child view models, each dropped when the lifecycle it was registered with
 * is destroyed; callers register with an owner, then look entries up by type.
 */
package com.landalia.impl_monitor.entity

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import java.util.LinkedList

class ChildVMManagerVM : ViewModel() {
    /**
     * Returns matches in registration order as a new list, so later registrations don't change it.
     */
    inline fun <reified T : ViewModel>getAllViewModel(): List<T> {
        return viewModels.filterIsInstance<T>().toList()
    }
    inline fun <reified T : ViewModel>getFirstViewModel(): T? {
        return viewModels.filterIsInstance<T>().firstOrNull()
    }
    val viewModels = LinkedList<ViewModel>()
    fun <T : ViewModel> register(vm: T, owner: LifecycleOwner) {
        // A view model already listed keeps its first owner; a second owner gets no observer and
        // never removes it.
        if (viewModels.contains(vm)) return
        viewModels.add(vm)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                viewModels.remove(vm)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }
        })
    }
}
