/*
 * Instantiates a class from its fully qualified name through its no-argument declared constructor.
 * It returns null for an empty name or a logged reflective failure.
 */
package com.landalia.lib_compo_mediator.kits

import com.raltara.loglibs.RaltaraLogUtils

class ReflectionKits {
    companion object {
        private const val TAG = "ReflectionKits"
        fun createObj(classPath: String): Any? {
            if (classPath.isNotEmpty()) {
                try {
                    // getDeclaredConstructor also finds non-public constructors, but calling an
                    // inaccessible one throws IllegalAccessException, which is caught below.
                    return Class.forName(classPath).getDeclaredConstructor().newInstance()
                } catch (e : ReflectiveOperationException){
                    RaltaraLogUtils.e(TAG, "$e")
                }

            }

            return null
        }
    }
}
