/*
 * Callback for initializer state changes; the default implementation ignores them.
 */
package com.prinodex.kmpbase.iotvideo.init

interface IInitializerStateListener {
  fun onStatusChange(status: InitializerState) {}
}
