/*
 * Packs a command type, an option and up to 20 bytes of command data into a 24-byte user-data
 * frame for the video player, and reads the five 4-byte words back out of such a frame. The send
 * overloads build the frame with getUserData and hand it to MacroPluginCmd.iIoTVideoPlayer on
 * channel argument 0.
 */
package com.peldelia.iotplugin.tools

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd

class IotUserDataTools {

    companion object{
        const val TAG = "IotUserDataTools"

        fun getUserData(
            bCommandType: Byte,
            bCommandOption: Byte,
            dwCmdData: ByteArray
        ): ByteArray {
            val repeat = ByteArray(2)
            // Frame layout: byte 0 is the type, byte 1 the option, bytes 2-3 the zeroed repeat
            // field, and bytes 4-23 the command data. A dwCmdData longer than 20 bytes makes
            // arraycopy throw; a shorter one leaves zeros at the end.
            val userData = ByteArray(24)
            userData[0] = bCommandType
            userData[1] = bCommandOption

            System.arraycopy(repeat, 0, userData, 2, repeat.size)
            System.arraycopy(dwCmdData, 0, userData, 4, dwCmdData.size)
            return userData
        }

        fun getUserDataDwCmdData(data: ByteArray):IntArray?{
            // Frames shorter than 24 bytes return null instead of being read past their end.
            if(data.size < 24) {
                return null
            }
            val dwCmdData = IntArray(5)
            // Each word comes from ByteTools.bytesAndInt over a 4-byte slice, at offsets 4, 8, 12,
            // 16 and 20, mirroring the layout written by getUserData.
            dwCmdData[0] = ByteTools.bytesAndInt(4, 8, data)
            dwCmdData[1] = ByteTools.bytesAndInt(8, 12, data)
            dwCmdData[2] = ByteTools.bytesAndInt(12, 16, data)
            dwCmdData[3] = ByteTools.bytesAndInt(16, 20, data)
            dwCmdData[4] = ByteTools.bytesAndInt(20, 24, data)
            return dwCmdData
        }

        fun sendUserData(bCommandType: Byte, bCommandOption: Byte) {
            val dwCmdData = ByteArray(20)//dwCmdData（20byte）
            sendUserData(bCommandType, bCommandOption, dwCmdData)
        }


        /**
         * 发送 UserData
         * @param bCommandType Byte 指令类型
         * @param bCommandOption Byte 指令值
         * @param dwCmdData ByteArray 指令
         */
        @Suppress("MemberVisibilityCanBePrivate")
        fun sendUserData(bCommandType: Byte, bCommandOption: Byte, dwCmdData: ByteArray) {
            RaltaraLogUtils.i(TAG, "bCommandType $bCommandType  bCommandOption $bCommandOption")
            val userData = getUserData(bCommandType, bCommandOption, dwCmdData)
            // When no player is set, the safe call skips the send silently.
            MacroPluginCmd.iIoTVideoPlayer?.sendUserData(0,userData)
        }

    }

}
