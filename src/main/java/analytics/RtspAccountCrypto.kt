/*
 * Encrypts and decrypts RTSP account credentials with AES/CBC/PKCS5Padding, using a fixed key
 * literal and a random 16-byte IV. encryptRtspCredentials builds one string from two lowercase MD5
 * digests, the Base64 IV and the Base64 ciphertext of account%20password. parseRtspAccountPwd
 * handles empty input itself and hands the rest to decryptAccountPwd, which expects
 * "iv|ciphertext" and returns [account, password]. Decode, decryption and format failures end in
 * the [admin, ""] fallback instead of throwing; normalizeBase64 is the one repair tried, on the
 * ciphertext only.
 */
package analytics

import com.raltara.loglibs.RaltaraLogUtils
import com.fenrevo.iotvideo.http.utils.HttpUtils
import java.security.SecureRandom
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object RtspAccountCrypto {

    /**
     * Returns "<md5>|<md5>-<ivBase64>|<cipherBase64>": both digests are salted with the same fixed
     * literal and the password, one keyed by deviceId and one by account.
     */
    fun encryptRtspCredentials(deviceId: String, account: String, pwd: String): String {
        val md5Pwd = HttpUtils.md5("$deviceId:HIipCamera:$pwd") +
                "|" + HttpUtils.md5("$account:HIipCamera:$pwd")
        val lowerCase = md5Pwd.lowercase(Locale.ROOT)
        RaltaraLogUtils.i("RTSPUtils", "setNewDevicePwdArray md5PwdByte length = ${lowerCase.length}")
        // "%20" joins account and password; decryptAccountPwd splits the plaintext on this same
        // marker.
        val accountPwd = "$account%20$pwd"
        // A fresh IV on each call gives different output for the same credentials, and it is
        // shipped in the result because decryption needs it.
        val iv = ByteArray(16)
        val random = SecureRandom()
        random.nextBytes(iv)
        val ivBase64 = android.util.Base64.encodeToString(iv, android.util.Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // This key literal must stay identical to the one in decryptAccountPwd or decryption falls
        // back to admin.
        val keySpec = SecretKeySpec("ACCOUNT_PASSWORD".toByteArray(Charsets.UTF_8), "AES")
        val ivSpec = IvParameterSpec(iv)
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
        // Worked example: "admin%20pass" is 12 bytes, PKCS5 pads it to 16, and Base64 with NO_WRAP
        // turns 16 bytes into 24 characters, the same length as the IV text.
        val encryptedAccountPwd =
            android.util.Base64.encodeToString(
                cipher.doFinal(accountPwd.toByteArray(Charsets.UTF_8)),
                android.util.Base64.NO_WRAP
            )
        RaltaraLogUtils.i(
            "RTSPUtils",
            "setNewDevicePwdArray encryptedAccountPwd.length ${encryptedAccountPwd.length} encryptedAccountPwd ${encryptedAccountPwd}"
        )
        return "$lowerCase-$ivBase64|$encryptedAccountPwd"
    }

    /**
     * Empty input yields ["", ""], unlike the ["admin", ""] fallback used for undecodable data.
     */
    fun parseRtspAccountPwd(dataStr: String): Array<String> {
        if (dataStr.isEmpty()) {
            return arrayOf("", "")
        }
        return decryptAccountPwd(dataStr)
    }

    /** Returns [account, password], or [admin, ""] when the data cannot be decrypted. */
    fun decryptAccountPwd(encryptString: String): Array<String> {
        return try {
            // Exactly one "|" is required; input with none or several, such as a string with extra
            // pipe-separated parts, returns the fallback before any decoding.
            val parts = encryptString.split("|")
            if (parts.size != 2) {
                RaltaraLogUtils.e("RTSPUtils", "getRTSPAccountPwd Invalid encrypted data format: $encryptString")
                return arrayOf("admin", "")
            }

            val ivBase64 = parts[0]
            val encryptedData = parts[1]

            RaltaraLogUtils.d("RTSPUtils", "getRTSPAccountPwd ivBase64: $ivBase64")
            RaltaraLogUtils.d("RTSPUtils", "getRTSPAccountPwd encryptedData: $encryptedData")

            // Base64 decode IV
            val iv = try {
                android.util.Base64.decode(ivBase64, android.util.Base64.NO_WRAP)
            } catch (e: IllegalArgumentException) {
                RaltaraLogUtils.e("RTSPUtils", "getRTSPAccountPwd: Invalid Base64 for IV: ${e.message}")
                return arrayOf("admin", "")
            }

            // If plain Base64 fails, one retry runs on the normalized text; if that also throws,
            // the outer catch returns the fallback.
            val encryptedBytes = try {
                android.util.Base64.decode(encryptedData, android.util.Base64.NO_WRAP)
            } catch (e: IllegalArgumentException) {
                RaltaraLogUtils.e("RTSPUtils", "getRTSPAccountPwd: Invalid Base64 for encrypted data: ${e.message}")
                // Try to fix Base64 string (handle URL-safe Base64)
                val cleanedData = normalizeBase64(encryptedData)
                android.util.Base64.decode(cleanedData, android.util.Base64.NO_WRAP)
            }

            // Initialize AES decryptor
            val decryptedText = try {
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                val key = javax.crypto.spec.SecretKeySpec("ACCOUNT_PASSWORD".toByteArray(Charsets.UTF_8), "AES")
                val ivSpec = IvParameterSpec(iv)

                cipher.init(Cipher.DECRYPT_MODE, key, ivSpec)
                val decryptedBytes = cipher.doFinal(encryptedBytes)
                // Trim removes surrounding whitespace from the plaintext before it is split.
                String(decryptedBytes, Charsets.UTF_8).trim()
            } catch (e: Exception) {
                RaltaraLogUtils.e("RTSPUtils", "getRTSPAccountPwd: AES decryption failed: ${e.message}")
                return arrayOf("admin", "")
            }

            RaltaraLogUtils.i("RTSPUtils", "getRTSPAccountPwd decrypted text length: ${decryptedText.length}")

            // Parse account and password
            if (decryptedText.contains("%20")) {
                // Only the first two pieces are used, so a password that itself contains "%20"
                // comes back cut at that point.
                val accountAndPwd = decryptedText.split("%20")
                if (accountAndPwd.size >= 2) {
                    val account = accountAndPwd[0]
                    val password = accountAndPwd[1]

                    RaltaraLogUtils.i("RTSPUtils", "getRTSPAccountPwd success - account: '$account'")

                    // Both parts must contain non-whitespace text; otherwise the result is the
                    // fallback.
                    if (account.isNotBlank() && password.isNotBlank()) {
                        arrayOf(account, password)
                    } else {
                        RaltaraLogUtils.e("RTSPUtils", "getRTSPAccountPwd: Account or password is empty")
                        arrayOf("admin", "")
                    }
                } else {
                    RaltaraLogUtils.e("RTSPUtils", "getRTSPAccountPwd: Cannot split account and password")
                    arrayOf("admin", "")
                }
            } else {
                RaltaraLogUtils.e("RTSPUtils", "getRTSPAccountPwd: Invalid decrypted format, missing '%20'")
                arrayOf("admin", "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            RaltaraLogUtils.e("RTSPUtils", "getRTSPAccountPwd Exception error ${e.message}")
            arrayOf("admin", "")
        }
    }

    /**
     * Strips line breaks, spaces and tabs, then maps URL-safe characters back, so "ab-_\n" becomes
     * "ab+/"; padding is left unchanged.
     */
    fun normalizeBase64(base64: String): String {
        // Remove any newline characters
        var result = base64.replace("\n", "").replace("\r", "")

        // Remove any spaces
        result = result.replace(" ", "")

        // Remove any tabs
        result = result.replace("\t", "")

        // Handle URL-safe Base64: replace - with + and _ with /
        result = result.replace("-", "+")
        result = result.replace("_", "/")

        return result
    }
}
