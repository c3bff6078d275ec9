/*
 * Holds an error code and a mutable, nullable message; toString prints both.
 */
package com.peldelia.iotplugin.player

class PlayerErrorInfo(val errorCode: Int, var errorMsg: String? = "") {
    override fun toString(): String {
        return "PlayerErrorInfo(errorCode=$errorCode, errorMsg=$errorMsg)"
    }


}
