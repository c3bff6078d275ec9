/*
 * A Message that carries an optional byte payload; msgId defaults to -1 and is passed as Message's
 * second argument.
 */
package com.landalia.p2p.message

class DataMessage(val msgId: Int = -1, type: Int, error: Int, val data: ByteArray? = null) :
    Message(type, msgId, error) {

    override fun toString(): String {
        return "DataMessage{" +
                "data=" + data.contentToString() +
                ", type=" + type +
                ", id=" + msgId +
                ", error=" + error
    }
}
