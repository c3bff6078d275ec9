/*
 * Module setup hook whose body is empty, so calling it has no effect.
 */
package com.gw.gwiotapi.modules

fun initializeModules() {
}
