/*
 * List that forwards every call to originList, but add(element) rejects any element whose key
 * equals an existing element's key.
 */
package com.peldania.lib_utils.container

open class DeduplicatedList<T>(
    private val deduplicateBy: (T) -> Any,
    private val originList: MutableList<T> = mutableListOf()
) : MutableList<T> by originList {

    override fun add(element: T): Boolean {
        val deduplicateKey = deduplicateBy(element)
        // The check is a linear scan, and only this add overload runs it; addAll, set and
        // add(index, element) pass straight through.
        if (isNotEmpty() && any { deduplicateBy(it) == deduplicateKey }) {
            return false
        }
        return originList.add(element)
    }

}
