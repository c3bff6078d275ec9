/*
 * Message domains, each paired with the integer code it carries: built-in or user.
 */
package com.prinodex.kmpbase.iotvideo.message

enum class MessageDomain(val value: Int) {
    BUILT_IN(0),
    USER(1);
}
