/*
 * Binds to the native object registered under "ExampleUseCase" and forwards doSomething() to it.
 */
package com.landalia.iotvideo.kits.jnibridge

class ExampleUseCase : NativeBridge("ExampleUseCase") {
    private external fun nativeDoSomething()

    fun doSomething() {
        nativeDoSomething()
    }

    private companion object {
        private const val TAG = "ExampleUseCase"
    }
}
