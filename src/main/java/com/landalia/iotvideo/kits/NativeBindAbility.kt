/*
 * Base class whose constructor asks native code to bind the instance to a named Java class, but
 * only when the name is non-empty; the default empty name skips binding. Both finalize and
 * manualRelease call nOnDestroy.
 */
package com.landalia.iotvideo.kits

import android.text.TextUtils

/**
 * 把当前类的一个实例调用JNI去绑定到一个固定名称的java类(Class),用于JNI主动调用Java方法
 */
abstract class NativeBindAbility(private val jniClassName: String = "") {

    private var nativeObj: Long = 0
    private var jniClassTag: String = jniClassName

    init {
        if (!TextUtils.isEmpty(jniClassName)) {
            nBindJniObj(jniClassName)
        }
    }

    fun finalize() {
        nOnDestroy()
    }

    fun manualRelease() {
        nOnDestroy()
    }

    private external fun nBindJniObj(jniClassName: String)

    private external fun nOnDestroy()
}
