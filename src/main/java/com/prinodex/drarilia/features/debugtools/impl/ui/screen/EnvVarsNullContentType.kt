/*
 * A content-type function that returns null for any item given.
 */
package com.prinodex.drarilia.features.debugtools.impl.ui.screen

object EnvVarsNullContentType : Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
