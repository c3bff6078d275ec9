/*
 * A content-type function that returns null for any file item given.
 */
package com.prinodex.drarilia.features.debugtools.impl.ui.screen

object FileListNullContentType : Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
