/*
 * Base class for Kotlin classes backed by a native object. Construction asks the native layer for
 * an instance by class name and throws IllegalStateException if it gets a zero pointer. It then
 * registers a Cleaner action that destroys that instance. release(), finalize() and the Cleaner
 * all go through one Cleanable, which runs its action at most once.
 */
package com.landalia.iotvideo.kits.jnibridge

import java.lang.ref.Cleaner

open class NativeBridge(private val nativeClassName: String) {
    private var nativeObj: Long
    private val cleanable: Cleaner.Cleanable

    companion object {
        /**
         * One Cleaner, with its single daemon thread, is shared by every NativeBridge instance.
         */
        private val cleaner = Cleaner.create()
    }

    init {
        val nativePointer = NativeAbility.nativeCreate(nativeClassName)
        if (nativePointer == 0L) {
            throw IllegalStateException(
                "Failed to create native object, Please check whether the current class(" +
                        nativeClassName +
                        ") name is correctly registered in the native layer"
            )
        }
        nativeObj = nativePointer
        // The cleaner holds only the pointer, so it can free native memory once this object is unreachable
        this.cleanable = cleaner.register(this, NativeCleaner(nativeObj))
    }

    fun finalize() {
        release()
    }

    fun release() {
        cleanable.clean()
    }


    object NativeAbility {

        @JvmStatic
        external fun nativeCreate(className: String): Long

        @JvmStatic
        external fun nativeDestroy(ptr: Long)
    }

    class NativeCleaner(var ptr: Long) : Runnable {

        override fun run() {
            if (ptr != 0L) {
                NativeAbility.nativeDestroy(ptr)
                // Zeroing the pointer after the destroy call makes a second run() do nothing, and
                // a zero pointer never reaches nativeDestroy.
                ptr = 0L
            }
        }

    }
}
