/*
 * Converts this module's message types to their counterparts in the com.landalia and com.gw.player
 * libraries and back. MessageDomain and MessageResult are matched by name through exhaustive when
 * blocks, BuiltInCmd by its cmd value, and ErrorInfo by copying its code and text.
 */
package com.prinodex.kmpbase.iotvideo.message

import com.prinodex.kmpbase.iotvideo.entity.ErrorInfo

internal fun com.gw.player.entity.ErrorInfo?.toComm(): ErrorInfo? {
    // A null library error stays null, so callers can chain it with ?.
    if (this == null) return null
    return ErrorInfo(
        this.errorCode,
        this.errorMsg,
    )
}

internal fun MessageDomain.toAndroid(): com.landalia.iotvideo.message.MessageDomain {
    // The when has no else, so adding a value to the common enum stops the build until it is
    // mapped here.
    return when (this) {
        MessageDomain.BUILT_IN -> com.landalia.iotvideo.message.MessageDomain.BUILT_IN
        MessageDomain.USER -> com.landalia.iotvideo.message.MessageDomain.USER
    }
}

internal fun BuiltInCmd.toAndroid(): com.landalia.iotvideo.message.BuiltInCmd {
    // Takes the first library entry with an equal cmd, and any cmd with no match becomes INVALID.
    return com.landalia.iotvideo.message.BuiltInCmd.entries.firstOrNull { it.cmd == this.cmd }
        ?: com.landalia.iotvideo.message.BuiltInCmd.INVALID
}

internal fun MessageResult.toAndroid(): com.landalia.iotvideo.message.MessageResult {
    return when (this) {
        MessageResult.CONTINUE -> com.landalia.iotvideo.message.MessageResult.CONTINUE
        MessageResult.FINISHED -> com.landalia.iotvideo.message.MessageResult.FINISHED
    }
}
