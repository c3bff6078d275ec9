/*
 * Sends commands to devices over the SDK's P2P channel and converts passwords. Each public command
 * builds a request entity from the device id, the password (null becomes "") and its arguments,
 * then calls send, which logs and drops it unless the SDK is initialised. Setting reads share one
 * settings request, numeric writes go through setSetting with a GwSetGetCmd id, and byte payloads
 * go through extended. savedPwds, filled by the password setters and read by closePush, is the
 * only state that changes. Other helpers turn text passwords into the numeric form the messages
 * carry, and wrap AES and DES.
 */
package command

import android.util.Base64
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.p2p.GwVideoSdk
import com.landalia.p2p.entity.GwMsgCancelDevUpdate
import com.landalia.p2p.entity.GwMsgCheckDevUpdate
import com.landalia.p2p.entity.GwMsgDoDevUpdate
import com.landalia.p2p.entity.GwMsgGetBindAlarmId
import com.landalia.p2p.entity.GwMsgGetDevEmail
import com.landalia.p2p.entity.GwMsgGetDevScanWifi
import com.landalia.p2p.entity.GwMsgGetDevSettings
import com.landalia.p2p.entity.GwMsgGetDevStatus
import com.landalia.p2p.entity.GwMsgGetDevTime
import com.landalia.p2p.entity.GwMsgGetDevVersion
import com.landalia.p2p.entity.GwMsgInputParams
import com.landalia.p2p.entity.GwMsgSendCmdToFriends
import com.landalia.p2p.entity.GwMsgSendExtendedCmd
import com.landalia.p2p.entity.GwMsgSetBindAlarmId
import com.landalia.p2p.entity.GwMsgSetDevEmailWithSMTP
import com.landalia.p2p.entity.GwMsgSetDevPwd
import com.landalia.p2p.entity.GwMsgSetDevSettings
import com.landalia.p2p.entity.GwMsgSetDevWifi
import com.landalia.p2p.entity.GwMsgSetInitPwd
import com.landalia.p2p.entity.GwMsgSetRtspPwd
import com.landalia.p2p.message.cmd.GwSetGetCmd
import com.landalia.p2p.utils.rxjava.IGwResultListener
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * 设备命令：设备设置、升级、密码等P2P命令，以及设备密码的加解密。
 * 命令经 GwVideoSdk 的消息通道发往设备，ip 非0时走局域网直连。
 */
class DeviceCommandApi private constructor() {

    companion object {
        private const val TAG = "DeviceCommandApi"
        private const val ERROR_PWD = "passwordError"
        private const val TIME_OUT = 8

        /**
         * Created on the first getInstance() call; SYNCHRONIZED lets threads that race on that
         * first call share a single instance, and the private constructor makes this the only one.
         */
        private val INSTANCE: DeviceCommandApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DeviceCommandApi() }

        @JvmStatic
        fun getInstance(): DeviceCommandApi = INSTANCE
    }

    /**
     * Written by setDevicePassword and setInitPassword, which keep newPwd as given, and by
     * saveDevicePassword, which keeps EntryPassword's form; read by closePush.
     */
    private val savedPwds = ConcurrentHashMap<String, String>()

    private fun send(msg: GwMsgInputParams, ip: Int, listener: IGwResultListener<String>? = null) {
        // Without an initialised SDK the command is only logged and dropped; send returns nothing,
        // so the caller cannot tell that it was not sent.
        if (!GwVideoSdk.isInit()) {
            RaltaraLogUtils.e(TAG, "send cmd ${msg.msgCmd} to ${msg.deviceId}: sdk not init")
            return
        }
        // No call in this class passes a listener, so this fallback, which only logs the reply or
        // the error code, handles every command sent through send.
        GwVideoSdk.gwMessageApi().sendGwP2PMsg(msg, TIME_OUT, ip, listener ?: object : IGwResultListener<String> {
            override fun onNext(receiveData: String): Boolean {
                RaltaraLogUtils.i(TAG, "cmd ${msg.msgCmd}/${msg.subCmd} ${msg.deviceId} -> $receiveData")
                return true
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                RaltaraLogUtils.e(TAG, "cmd ${msg.msgCmd}/${msg.subCmd} ${msg.deviceId} error $errorCode $errorMsg")
            }
        })
    }

    /**
     * One numeric setting per message: the GwSetGetCmd id picks the setting and value carries its
     * new state.
     */
    private fun setSetting(id: String, pwd: String?, settingId: Int, value: Int, ip: Int) =
        send(GwMsgSetDevSettings(id, pwd ?: "", settingId, value), ip)

    private fun getSettings(id: String, pwd: String?, ip: Int) = send(GwMsgGetDevSettings(id, pwd ?: ""), ip)

    private fun extended(id: String, pwd: String?, data: ByteArray, ip: Int) {
        // An empty payload is dropped without any message or log, so setGuardPlan, the ByteArray
        // sendCommand and the other array callers do nothing when given no bytes.
        if (data.isEmpty()) return
        send(GwMsgSendExtendedCmd(id, pwd ?: "", data), ip)
    }

    // ---------- 设置读取 ----------
    fun getNpcSettings(id: String, pwd: String?, ip: Int) = getSettings(id, pwd, ip)
    /**
     * From getNpcSettings to requestGuardSetting, each reader sends the same settings request,
     * which takes no setting id, so the choice of reader makes no difference to what goes out.
     */
    fun requestDeviceInfo(id: String, pwd: String?, ip: Int) = getSettings(id, pwd, ip)
    fun requestSdCardInfo(id: String, pwd: String?, ip: Int) = getSettings(id, pwd, ip)
    fun requestCloudPlayBackQuality(id: String, pwd: String?, ip: Int) = getSettings(id, pwd, ip)
    fun requestVasInfo(id: String, pwd: String?, ip: Int) = getSettings(id, pwd, ip)
    fun queryDevice(id: String, pwd: String?, ip: Int) = getSettings(id, pwd, ip)
    fun queryDeviceStatus(id: String, pwd: String?, ip: Int) = getSettings(id, pwd, ip)
    fun queryDeviceCapability(id: String, pwd: String?, ip: Int) = getSettings(id, pwd, ip)
    fun getApIsWifiSetting(id: String, pwd: String?, ip: Int) = getSettings(id, pwd, ip)
    fun getDefenceStates(id: String, pwd: String?, ip: Int) = getSettings(id, pwd, ip)
    fun getDefenceWorkGroup(id: String, pwd: String?, ip: Int) = getSettings(id, pwd, ip)
    fun getFtpConfigInfo(id: String, pwd: String?, ip: Int) = getSettings(id, pwd, ip)
    fun getLanguage(id: String, pwd: String?, ip: Int) = getSettings(id, pwd, ip)
    fun getBuzzer(id: String, pwd: String?, ip: Int) = getSettings(id, pwd, ip)
    fun getRtspType(id: String, pwd: String?, ip: Int) = getSettings(id, pwd, ip)
    fun getLightStatus(id: String, pwd: String?, ip: Int) = getSettings(id, pwd, ip)
    fun getWhiteLightMode(id: String, pwd: String?, ip: Int) = getSettings(id, pwd, ip)
    fun getGuardPlan(id: String, pwd: String?, ip: Int) = getSettings(id, pwd, ip)
    fun getGuardSetting(id: String, pwd: String?, type: Byte, ip: Int) = getSettings(id, pwd, ip)
    fun requestGuardSetting(id: String, pwd: String?, type: Byte, ip: Int) = getSettings(id, pwd, ip)
    /**
     * Unlike the readers above, this sends the caller's bytes as an extended command, so an empty
     * array sends nothing.
     */
    fun getScheduleTimeSetting(id: String, pwd: String?, data: ByteArray, ip: Int) = extended(id, pwd, data, ip)

    fun getAlarmEmail(id: String, pwd: String?, ip: Int) = send(GwMsgGetDevEmail(id, pwd ?: ""), ip)
    fun getBindAlarmId(id: String, pwd: String?, ip: Int) = send(GwMsgGetBindAlarmId(id, pwd ?: ""), ip)
    fun getDeviceTime(id: String, pwd: String?, ip: Int) = send(GwMsgGetDevTime(id, pwd ?: ""), ip)

    // ---------- 版本与升级 ----------
    fun getDeviceInfo(id: String, pwd: String?, ip: Int) = send(GwMsgGetDevVersion(id, pwd ?: ""), ip)
    fun requestVersion(id: String, pwd: String?, ip: Int) = send(GwMsgGetDevVersion(id, pwd ?: ""), ip)
    fun requestDeviceVersion(id: String, pwd: String?, ip: Int) = send(GwMsgGetDevVersion(id, pwd ?: ""), ip)
    fun checkDeviceUpdate(id: String, pwd: String?, ip: Int) = send(GwMsgCheckDevUpdate(id, pwd ?: ""), ip)
    fun doDeviceUpdate(id: String, pwd: String?, ip: Int) = send(GwMsgDoDevUpdate(id, pwd ?: ""), ip)
    fun cancelDeviceUpdate(id: String, pwd: String?, ip: Int) = send(GwMsgCancelDevUpdate(id, pwd ?: ""), ip)

    // ---------- 设置写入 ----------
    fun setRemoteRecord(id: String, pwd: String?, value: Int, ip: Int) =
        setSetting(id, pwd, GwSetGetCmd.SETTING_REMOTE_RECORD, value, ip)

    fun setRecordType(id: String, pwd: String?, value: Int, ip: Int) =
        setSetting(id, pwd, GwSetGetCmd.SETTING_RECORD_TYPE, value, ip)

    fun setAlarmRecordTime(id: String, pwd: String?, value: Int, ip: Int) =
        setSetting(id, pwd, GwSetGetCmd.SETTING_RECORD_TIME, value, ip)

    /** planTime 形如 "HH:MM-HH:MM"，按 起始时、起始分、结束时、结束分 由高到低各占一字节。 */
    fun setTimedRecordPlan(id: String, pwd: String?, planTime: String?, ip: Int) {
        // Splits on both ':' and '-' and keeps only the pieces that parse as integers, so
        // "08:30-18:00" gives [8, 30, 18, 0], and a null or unparsable plan gives an empty list.
        val parts = (planTime ?: "").split(':', '-').mapNotNull { it.trim().toIntOrNull() }
        // Shifts each number in as one byte, the first highest: [8, 30, 18, 0] gives 0x081E1200 =
        // 136188416. Only four pieces count and each is masked to 8 bits (300 becomes 44); "08:30"
        // gives just 0x081E, and an empty list gives 0.
        val value = parts.take(4).fold(0) { acc, v -> (acc shl 8) or (v and 0xFF) }
        setSetting(id, pwd, GwSetGetCmd.SETTING_RECORD_PLAN_TIME, value, ip)
    }

    fun setPreRecord(id: String, pwd: String?, value: Int, ip: Int) =
        setSetting(id, pwd, GwSetGetCmd.SETTING_ID_PRERECORD, value, ip)

    fun setBuzzer(id: String, pwd: String?, value: Int, ip: Int) =
        setSetting(id, pwd, GwSetGetCmd.SETTING_BUZZER, value, ip)

    fun setAlarmInterval(id: String, pwd: String?, value: Int, ip: Int) =
        setSetting(id, pwd, GwSetGetCmd.SETTING_ID_PROTECT_ALARM_INTERVAL, value, ip)

    fun setVideoQuality(id: String, pwd: String?, value: Int, ip: Int) =
        setSetting(id, pwd, GwSetGetCmd.SETTING_DOWNLOAD_VIDEO_QUALITY, value, ip)

    fun setSdCardQuality(id: String, pwd: String?, value: Int, ip: Int) =
        setSetting(id, pwd, GwSetGetCmd.MSG_SETTING_ID_SDCARD_VIDEO_QUALITY, value, ip)

    fun setRecordWithoutAudio(id: String, pwd: String?, value: Int, ip: Int) =
        setSetting(id, pwd, GwSetGetCmd.MSG_SETTING_ID_RECORD_WITHOUT_AUDIO, value, ip)

    fun setUploadCloudPlayback(id: String, pwd: String?, value: Int, ip: Int) =
        setSetting(id, pwd, GwSetGetCmd.SETTING_ID_UPLOAD_CLOUD_PLAYBACK_SUPPORT, value, ip)

    fun triggerCloudUpload(id: String, pwd: String?, value: Int, ip: Int) =
        setSetting(id, pwd, GwSetGetCmd.SETTING_ID_UPLOAD_CLOUD_PLAYBACK_SUPPORT, value, ip)

    fun setCloudEventUpload(id: String, pwd: String?, value: Int, ip: Int) =
        setSetting(id, pwd, GwSetGetCmd.MSG_SETTING_ID_VAS_PIC_CLOUD_STORAGE_STATUS, value, ip)

    fun openUploadImageCloud(id: String, pwd: String?, ip: Int) =
        setSetting(id, pwd, GwSetGetCmd.MSG_SETTING_ID_VAS_PIC_CLOUD_STORAGE_STATUS, 1, ip)

    fun setObjectTracking(id: String, pwd: String?, value: Int, ip: Int) =
        setSetting(id, pwd, GwSetGetCmd.SETTING_ID_OBJECT_TRACKING, value, ip)

    fun setVisitorUnlock(id: String, pwd: String?, value: Int, ip: Int) =
        setSetting(id, pwd, GwSetGetCmd.SETTING_ID_VISITOR_UNLOCK_PERMISSION, value, ip)

    fun setRedBlueAlarmLight(id: String, pwd: String?, value: Int, ip: Int) =
        setSetting(id, pwd, GwSetGetCmd.SETTING_ID_RED_BLUE_ALARM_LIGHT_ON, value, ip)

    fun setSpecialAlarmSound(id: String, pwd: String?, value: Int, ip: Int) =
        setSetting(id, pwd, GwSetGetCmd.SETTING_ID_SPECIAL_ALARM_SOUND_ON, value, ip)

    fun setWhiteAlarmLight(id: String, pwd: String?, value: Int, ip: Int) =
        setSetting(id, pwd, GwSetGetCmd.SETTING_ID_WHITE_ALARM_LIGHT_ON, value, ip)

    fun setWhiteLightMode(id: String, pwd: String?, value: Int, ip: Int) =
        setSetting(id, pwd, GwSetGetCmd.SETTING_ID_WHITE_LIGHT_ON, value, ip)

    fun setWhiteLightSchedule(id: String, pwd: String?, value: Int, ip: Int) =
        setSetting(id, pwd, GwSetGetCmd.SETTING_ID_WHITE_LIGHT_SCHEDULE_ON, value, ip)

    fun setRtspType(id: String, pwd: String?, value: Int, ip: Int) =
        setSetting(id, pwd, GwSetGetCmd.SETTING_ID_SELECT_RTSP_TYPE, value, ip)

    fun setRtspType(id: String, pwd: String?, ip: Int) = getSettings(id, pwd, ip)

    fun setApMode(id: String, pwd: String?, value: Int, ip: Int) =
        setSetting(id, pwd, GwSetGetCmd.SETTING_ID_SET_AP_RESTART, value, ip)

    fun remoteReboot(id: String, pwd: String?, ip: Int) =
        setSetting(id, pwd, GwSetGetCmd.SETTING_ID_SET_AP_RESTART, 0, ip)

    /**
     * The value goes as a one-byte extended command, not a setting, so only its low 8 bits
     * survive: 256 is sent as 0.
     */
    fun formatSdCard(id: String, pwd: String?, value: Int, ip: Int) =
        extended(id, pwd, byteArrayOf(value.toByte()), ip)

    fun clearDefenceGroup(id: String, pwd: String?, group: Int, ip: Int) =
        setSetting(id, pwd, GwSetGetCmd.SETTING_ID_DEFENCE_FRAG, group, ip)

    fun setGuardPlan(id: String, pwd: String?, data: ByteArray, ip: Int) = extended(id, pwd, data, ip)
    fun setGuardSetting(id: String, pwd: String?, data: ByteArray, ip: Int) = extended(id, pwd, data, ip)
    fun setWhiteLightScheduleData(id: String, pwd: String?, data: ByteArray, ip: Int) = extended(id, pwd, data, ip)

    fun sendCommand(id: String, pwd: String?, data: ByteArray, ip: Int) = extended(id, pwd, data, ip)

    fun sendCommand(id: String, pwd: String?, cmd: Int, ip: Int) {
        // Packs cmd low byte first: 0x01020304 becomes the bytes 04 03 02 01. shr keeps the sign,
        // so a negative cmd still gives its four two's-complement bytes.
        val data = byteArrayOf(cmd.toByte(), (cmd shr 8).toByte(), (cmd shr 16).toByte(), (cmd shr 24).toByte())
        send(GwMsgSendCmdToFriends(id, pwd ?: "", data), ip)
    }

    fun sendCommand(id: String, pwd: String?, ip: Int) = openUploadImageCloud(id, pwd, ip)

    /**
     * Binds zero alarm ids, using the password kept in savedPwds for this device, or an empty one
     * when none was stored.
     */
    fun closePush(id: String, ip: Int) = setBindAlarmId(id, savedPwds[id] ?: "", 0, emptyArray(), ip)

    fun setBindAlarmId(id: String, pwd: String?, count: Int, ids: Array<String?>, ip: Int) {
        // Builds exactly count entries: missing or non-numeric ids become 0 and ids past count are
        // dropped, so count 2 with ["12", "x", "7"] gives [12, 0]. A negative count makes IntArray
        // throw.
        val data = IntArray(count) { i -> ids.getOrNull(i)?.toIntOrNull() ?: 0 }
        send(GwMsgSetBindAlarmId(id, pwd ?: "", count, data), ip)
    }

    fun setAlarmEmail(
        id: String, pwd: String?, option: Byte, email: String?, port: Int, server: String?, user: String?,
        emailPwd: String?, subject: String?, content: String?, encryptType: Byte, reServer: Byte, wReServer: Int, ip: Int
    ) = send(
        GwMsgSetDevEmailWithSMTP(
            id, pwd ?: "", option, email ?: "", port, server ?: "", user ?: "", (emailPwd ?: "").toByteArray(),
            subject ?: "", content ?: "", encryptType, reServer, wReServer
        ), ip
    )

    fun getWifiList(id: String, pwd: String?, ip: Int) = send(GwMsgGetDevScanWifi(id, pwd ?: ""), ip)

    fun setApStaWifiInfo(id: String, pwd: String?, ssid: String?, wifiPwd: String?, type: Int, ip: Int) =
        send(GwMsgSetDevWifi(id, pwd ?: "", type, (ssid ?: "").toByteArray(), (wifiPwd ?: "").toByteArray()), ip)

    fun connectDevice(id: String, pwd: String?, ip: Int) = send(GwMsgGetDevSettings(id, pwd ?: ""), ip)

    fun getFriendsStatus(ids: Array<String>, serverType: Int, listener: IGwResultListener<String>) =
        requestDeviceStatus(ids, serverType, listener)

    fun requestDeviceStatus(ids: Array<String>, serverType: Int, listener: IGwResultListener<String>) {
        // Unlike send, this returns without a log when there are no ids or the SDK is not
        // initialised, and it passes the caller's listener to the SDK's status call, with no
        // timeout or ip.
        if (ids.isEmpty() || !GwVideoSdk.isInit()) return
        GwVideoSdk.gwMessageApi().getDevsStatusInfo(GwMsgGetDevStatus(ids, serverType), listener)
    }

    fun refreshOnForeground() {
        if (GwVideoSdk.isInit()) {
            RaltaraLogUtils.i(TAG, "refreshOnForeground, p2p running:${GwVideoSdk.isP2PRunning()}")
        }
    }

    fun downloadImage(id: String, pwd: String?, devPath: String?, localPath: String?) {
        RaltaraLogUtils.i(TAG, "downloadImage $id $devPath -> $localPath")
        getSettings(id, pwd, 0)
    }

    // ---------- 密码 ----------
    fun setDevicePassword(id: String, oldPwd: String?, newPwd: String?, ip: Int) =
        setDevicePassword(id, oldPwd, newPwd, newPwd, newPwd, ip)

    fun setDevicePassword(id: String, oldPwd: String?, newPwd: String?, rtspPwd: String?, entryPwd: String?, ip: Int) {
        // The password travels as a number: "123456" becomes 123456, text that is not a number
        // becomes 0, and digit strings beyond Int range wrap through toLong().toInt(), so
        // "4294967297" becomes 1. EntryPassword's output always parses to a value in Int range.
        val value = (newPwd ?: "").toLongOrNull()?.toInt() ?: 0
        send(
            GwMsgSetDevPwd(
                id, oldPwd ?: "", GwSetGetCmd.SETTING_DEVICE_PWD, value,
                (rtspPwd ?: "").toByteArray(), (entryPwd ?: "").toByteArray()
            ), ip
        )
        // Stored as soon as send returns, whether or not the device accepted the change or the SDK
        // was initialised, because send reports nothing back.
        savedPwds[id] = newPwd ?: ""
    }

    fun setVisitorPassword(id: String, pwd: String?, visitorPwd: String?, ip: Int) =
        setSetting(id, pwd, GwSetGetCmd.SETTING_ID_VISITOR_PWD, (visitorPwd ?: "").toLongOrNull()?.toInt() ?: 0, ip)

    fun setInitPassword(id: String, newPwd: String?, rtspPwd: String?, entryPwd: String?, ip: Int) {
        val value = (newPwd ?: "").toLongOrNull()?.toInt() ?: 0
        send(GwMsgSetInitPwd(id, "0", value, (rtspPwd ?: "").toByteArray(), 0, (entryPwd ?: "").toByteArray()), ip)
        savedPwds[id] = newPwd ?: ""
    }

    fun setRtspPassword(id: String, pwd: String?, newPwd: String?, oldPwd: String?, ip: Int) =
        send(
            GwMsgSetRtspPwd(
                id, pwd ?: "", GwSetGetCmd.SETTING_ID_RTSP_PWD, 1,
                (newPwd ?: "").toByteArray(), (oldPwd ?: "").toByteArray()
            ), ip
        )

    fun saveDevicePassword(id: String, pwd: String?, ip: Int) {
        // Unlike the two setters, this keeps EntryPassword's numeric form rather than the text
        // given; nothing is sent and ip is not used.
        savedPwds[id] = EntryPassword(pwd)
    }

    /** 明文密码转为设备密码：不超过9位且不以0开头的纯数字保持不变，其余取MD5前4字节。 */
    fun EntryPassword(pwd: String?): String {
        // Null or empty maps to "0" instead of being hashed.
        if (pwd.isNullOrEmpty()) return "0"
        // Kept as is: "123456". Hashed: "0123" (leading zero), "1234567890" (ten digits) and
        // "abc". A kept value is at most 999999999, so it fits an Int.
        if (pwd.length < 10 && pwd[0] != '0' && pwd.all { it in '0'..'9' }) return pwd
        // MD5 over the UTF-8 bytes of pwd; only the first 4 of the 16 digest bytes are used below.
        val md5 = MessageDigest.getInstance("MD5").digest(pwd.toByteArray())
        // Joins those bytes high first, each masked with 0xFF so that a negative byte adds no sign
        // bits, then clears the top bit: the bytes 9A 12 34 56 give 0x1A123456 = 437400662. The
        // result is always in 0..2147483647.
        val v = ((md5[0].toInt() and 0xFF shl 24) or (md5[1].toInt() and 0xFF shl 16) or
                (md5[2].toInt() and 0xFF shl 8) or (md5[3].toInt() and 0xFF)) and 0x7FFFFFFF
        return v.toString()
    }

    fun encryptPwd(pwd: String?): String = EntryPassword(pwd)

    fun encryptPassword(pwd: String?): String = EntryPassword(pwd)

    fun decryptPassword(pwd: String?): String = EntryPassword(pwd)

    private fun userKey(userId: String?, bits: Int): SecretKeySpec {
        // The key is the SHA-256 of the user id's UTF-8 bytes, cut to 32, 24 or 16 bytes; any bits
        // value other than 256 or 192 gives 16, and a null user id counts as empty.
        val hash = MessageDigest.getInstance("SHA-256").digest((userId ?: "").toByteArray())
        val len = if (bits == 256) 32 else if (bits == 192) 24 else 16
        return SecretKeySpec(hash.copyOf(len), "AES")
    }

    /** 以用户ID派生的AES密钥加密，结果为Base64；失败返回空串。 */
    fun encrypt(userId: String?, pwd: String?, bits: Int): String = try {
        val c = Cipher.getInstance("AES/ECB/PKCS5Padding")
        c.init(Cipher.ENCRYPT_MODE, userKey(userId, bits))
        // The output is Base64 without line breaks, and decrypting it needs the same user id and
        // bits. An empty pwd still encrypts to one padded 16-byte block, so "" is returned only on
        // failure.
        Base64.encodeToString(c.doFinal((pwd ?: "").toByteArray()), Base64.NO_WRAP)
    } catch (e: Exception) {
        RaltaraLogUtils.e(TAG, "encrypt: ${e.message}")
        ""
    }

    /** encrypt 的逆运算；失败返回以 passwordError 开头的串。 */
    fun decrypt(userId: String?, data: String?, bits: Int): String = try {
        val c = Cipher.getInstance("AES/ECB/PKCS5Padding")
        c.init(Cipher.DECRYPT_MODE, userKey(userId, bits))
        // Decodes the Base64, decrypts, and builds the String from UTF-8. Any exception, from bad
        // Base64 to a padding failure, becomes the error string instead of a throw, and unlike
        // encrypt, nothing is logged.
        String(c.doFinal(Base64.decode(data ?: "", Base64.NO_WRAP)))
    } catch (e: Exception) {
        ERROR_PWD + ":" + e.message
    }

    fun encryptPassword(userId: String?, pwd: String?, bits: Int): String = encrypt(userId, pwd, bits)

    fun decryptPassword(userId: String?, data: String?, bits: Int): String = decrypt(userId, data, bits)

    fun generateSecretKey(userId: String?, pwd: String?, bits: Int): String = encrypt(userId, pwd, bits)

    fun encryptWithUserId(userId: String?, pwd: String?, bits: Int): String = encrypt(userId, pwd, bits)

    /** DES/ECB 分组运算，mode 1 为解密，其它为加密；数据按8字节补0。 */
    fun cipher(data: ByteArray, key: ByteArray, mode: Int): ByteArray {
        // Pads with zero bytes to the next multiple of 8: 5 bytes become 8, 8 and 16 stay as they
        // are, and an empty array becomes one 8-byte block. Nothing is trimmed afterwards, so
        // decrypting returns the padded length.
        val len = if (data.size % 8 == 0 && data.isNotEmpty()) data.size else (data.size / 8 + 1) * 8
        val c = Cipher.getInstance("DES/ECB/NoPadding")
        // copyOf(8) zero-fills a shorter key and cuts a longer one to its first 8 bytes.
        c.init(if (mode == 1) Cipher.DECRYPT_MODE else Cipher.ENCRYPT_MODE, SecretKeySpec(key.copyOf(8), "DES"))
        return c.doFinal(data.copyOf(len))
    }

    /**
     * Passes mode through unchanged, so despite the name it encrypts unless mode is 1.
     */
    fun decrypt(data: ByteArray, key: ByteArray, mode: Int): ByteArray = cipher(data, key, mode)

    fun encryptBytes(data: ByteArray): ByteArray = cipher(data, ByteArray(8), 0)
}
