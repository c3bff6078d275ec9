/*
 * Component contract with mount and unmount hooks that default to no-ops.
 */
package com.landalia.lib_compo_mediator

interface IBaseCompoApi {
    fun onMount(){}
    fun onUnmount(){}
}
