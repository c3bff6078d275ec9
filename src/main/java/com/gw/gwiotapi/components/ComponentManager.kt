/*
 * Keeps one process-wide list of IComponent objects in registration order and looks them up by
 * reified type, optionally narrowed to a Solution. Lookups scan that list from the start, so
 * findComponent returns the earliest matching registration.
 */
package com.gw.gwiotapi.components

import com.gw.gwiotapi.entities.Solution
import com.gw.gwiotapi.log.Log

// 单例模式
object ComponentManager {

    @JvmField
    val components: MutableList<IComponent> = ArrayList()

    internal fun <T: IComponent> register(component: T) {
        components.add(component)
    }

    internal inline fun <reified T: IComponent> registerUnique(component: T) {
        // filterIsInstance builds a separate list, so unregistering during this loop does not
        // change the list being iterated. Subtypes of T are removed too.
        for (oldComponent in components.filterIsInstance<T>()) {
            Log.i(msg = "registerUnique, unregister old component: $oldComponent")
            unregister(oldComponent)
        }
        register(component)
    }

    internal fun unregister(component: IComponent) {
        components.remove(component)
    }

    internal inline fun <reified T: IComponent> findComponent(solution: Solution? = null): T? {
        for (component in components.filterIsInstance<T>()) {
            // When a solution is given, only ISolutionSeparate components with an equal solution
            // match. A component whose solution is null does not match here, unlike in
            // findAllComponent.
            if (solution == null || (component is ISolutionSeparate && component.solution == solution)
            ) {
                return component
            }
        }
        return null
    }

    // 组件的 solution 为 null 时视为适用于所有方案
    internal inline fun <reified T: IComponent> findAllComponent(solution: Solution? = null): List<T> {
        val result = ArrayList<T>()
        for (component in components.filterIsInstance<T>()) {
            if (solution == null || (component is ISolutionSeparate
                        && (component.solution == solution || component.solution == null))
            ) {
                result.add(component)
            }
        }
        return result
    }
}
