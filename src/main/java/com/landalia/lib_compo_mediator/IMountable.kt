/*
 * Contract for mount and ummount calls; neither has a default body.
 */
package com.landalia.lib_compo_mediator

interface IMountable {
    fun mount()
    fun ummount()
}
