/*
 * Keeps per-user message IDs in the key-value file named by KV_FILE_RALTARA. A single lazily built
 * instance registers that file's config with GwKeyValueManager and fetches its service. Each
 * getter and setter then reads or writes a key made by appending the user id to a fixed prefix.
 */
package com.landalia.impl_backstage_task.g_event.mmkv

import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig

class MessageSPUtils {

    companion object {
        /**
         * SYNCHRONIZED lazy creation runs the constructor, and so the config registration in init,
         * only once even if several threads call getInstance first.
         */
        private val sInstance: MessageSPUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MessageSPUtils() }

        @JvmStatic
        fun getInstance(): MessageSPUtils {
            return sInstance
        }

        private const val KV_FILE_RALTARA = "raltara"
        private const val PERMISSION_MESSAGE_MSGID = "permission_message"
        private const val SYSTEM_MESSAGE_CENTER_MSGID = "system_message_center_msgid"

    }

    private val config: KeyValueConfig =
        KeyValueConfig(AppEnv.APP, StorageManager.getKeyValuePath(), KV_FILE_RALTARA)

    private var mKVService: IKeyValueService? = null


    /**
     * The config is added before the service is requested by the same file name it was registered
     * under.
     */
    init {
        GwKeyValueManager.getInstance().addConfig(config)
        mKVService = GwKeyValueManager.getInstance().getService(KV_FILE_RALTARA)
    }

    fun putMessageCenterMsgID(msgID: String, userId: String) {
        // There is no separator between prefix and id, so user "42" gives the key
        // system_message_center_msgid42.
        mKVService?.writeData("$SYSTEM_MESSAGE_CENTER_MSGID$userId", msgID)
    }

    fun getMessageCenterMsgID(userId: String):String{
       // Passes "0" as the default, and also returns "0" when no service was obtained; getMsgID
       // does the same with 0.
       return mKVService?.getString("$SYSTEM_MESSAGE_CENTER_MSGID$userId","0")?:"0"
    }

    fun getMsgID(userID: String): Long {
        return mKVService?.getLong("$PERMISSION_MESSAGE_MSGID$userID",0)?:0
    }

    fun putMsgID(msgID: Long, userID: String) {
        mKVService?.writeData("$PERMISSION_MESSAGE_MSGID$userID", msgID)
    }

}
