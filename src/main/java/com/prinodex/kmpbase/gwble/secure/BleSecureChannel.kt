/*
 * Encrypts and decrypts BLE payloads in one of three modes, which the caller picks by calling
 * initPlaintext, initV1AesSuspend or initV2Ecdh. In V2 mode a handshake must run first:
 * initiateHandshake makes a P-256 key pair and returns a TLV frame carrying the public key.
 * handleDevicePublicKey then reads the device's TLV reply, runs ECDH, and derives an AES-CBC key
 * with HKDF-SHA256. encrypt and decrypt branch on the shared mode field and use whichever key that
 * mode stores.
 */
@file:OptIn(DelicateCryptographyApi::class)

package com.prinodex.kmpbase.gwble.secure

import com.prinodex.kmpbase.gwble.internal.transport.kcp.TlvFrame
import com.prinodex.kmpbase.gwble.model.BleConstants
import com.prinodex.kmpbase.logger.GWLog
import dev.whyoleg.cryptography.BinarySize.Companion.bytes
import dev.whyoleg.cryptography.CryptographyProvider
import dev.whyoleg.cryptography.DelicateCryptographyApi
import dev.whyoleg.cryptography.algorithms.AES
import dev.whyoleg.cryptography.algorithms.EC
import dev.whyoleg.cryptography.algorithms.ECDH
import dev.whyoleg.cryptography.algorithms.HKDF
import dev.whyoleg.cryptography.algorithms.SHA256
import kotlin.random.Random
import dev.whyoleg.cryptography.random.CryptographyRandom
import com.prinodex.kmpbase.gwble.internal.log.makeTag

/**
 * Mode and keys are mutable fields, and no init method clears keys set earlier, so switching back
 * to a mode reuses its old key.
 */
class BleSecureChannel {

    enum class Mode {
        PLAINTEXT,
        V1_AES,
        V2_ECDH
    }

    private val provider = CryptographyProvider.Default
    /**
     * Starts as PLAINTEXT, so encrypt and decrypt return their input unchanged until an init
     * method switches the mode.
     */
    private var mode: Mode = Mode.PLAINTEXT

    // V1 state
    // Fixed IV for V1: "iotVideo" padded with zeros to 16 bytes
    private val v1Iv = ByteArray(16) { i ->
        if (i < 8) "iotVideo"[i].code.toByte() else 0.toByte()
    }
    /**
     * Stays null until initV1AesSuspend receives exactly 32 bytes, and V1 encrypt and decrypt
     * throw IllegalStateException while it is null.
     */
    private var v1AesKey: AES.CBC.Key? = null

    // V2 state
    private var localKeyPair: ECDH.KeyPair? = null
    /**
     * Set only by handleDevicePublicKey, and isHandshakeComplete checks for it being non-null in
     * V2 mode.
     */
    private var v2AesKey: AES.CBC.Key? = null

    suspend fun encrypt(plaintext: ByteArray): ByteArray {
        val result = when (mode) {
            Mode.PLAINTEXT -> plaintext
            Mode.V1_AES -> {
                val key = v1AesKey ?: throw IllegalStateException("V1 AES key not initialized")
                // Padding makes the output the input length rounded up to the next multiple of 16,
                // so 20 bytes give 32 and 32 bytes give 48.
                val cipher = key.cipher(padding = true)
                // V1 has no IV in the output, so decrypt can only succeed with this same v1Iv.
                cipher.encryptWithIv(v1Iv, plaintext)
            }
            Mode.V2_ECDH -> {
                val key = v2AesKey ?: throw IllegalStateException("V2 AES key not initialized")
                // For V2, IV is random and prepended to ciphertext
                val iv = CryptographyRandom.nextBytes(16)
                val cipher = key.cipher(padding = true)
                // A 20-byte plaintext becomes 32 bytes here, and 48 bytes once the IV is added in
                // front.
                val encrypted = cipher.encryptWithIv(iv, plaintext)
                // Return IV + Ciphertext
                iv + encrypted
            }
        }
        GWLog.d(TAG, "encrypted: before=${plaintext.size}, after=${result.size}")
        return result
    }

    suspend fun decrypt(ciphertext: ByteArray): ByteArray {
        val result = when (mode) {
            Mode.PLAINTEXT -> ciphertext
            Mode.V1_AES -> {
                val key = v1AesKey ?: throw IllegalStateException("V1 AES key not initialized")
                val cipher = key.cipher(padding = true)
                cipher.decryptWithIv(v1Iv, ciphertext)
            }
            Mode.V2_ECDH -> {
                val key = v2AesKey ?: throw IllegalStateException("V2 AES key not initialized")
                // For V2, first 16 bytes are IV
                if (ciphertext.size < 16) throw IllegalArgumentException("Ciphertext too short to contain IV")
                val iv = ciphertext.copyOfRange(0, 16)
                val body = ciphertext.copyOfRange(16, ciphertext.size)
                val cipher = key.cipher(padding = true)
                cipher.decryptWithIv(iv, body)
            }
        }
        GWLog.d(TAG, "decrypted: before=${ciphertext.size}, after=${result.size}")
        return result
    }

    fun initPlaintext() {
        GWLog.d(TAG, "initPlaintext")
        mode = Mode.PLAINTEXT
    }

    suspend fun initV1AesSuspend(keyBytes: ByteArray) {
        GWLog.d(TAG, "initV1AesSuspend")
        // The mode switches even when the key is rejected for its size, so V1 then uses any
        // earlier key or throws.
        mode = Mode.V1_AES
        // The key is only loaded when it has the AES-256 size
        if (keyBytes.size == AES.Key.Size.B256.inBytes) {
            val aesCbc = provider.get(AES.CBC)
            v1AesKey = aesCbc.keyDecoder().decodeFromByteArray(AES.Key.Format.RAW, keyBytes)
        }
    }

    fun initV2Ecdh() {
        GWLog.d(TAG, "initV2Ecdh")
        mode = Mode.V2_ECDH
    }

    /**
     * 步骤 1：生成 P256 密钥对，编码公钥，返回 APP→Device 的 TLV 字节包
     */
    suspend fun initiateHandshake(): ByteArray {
        // The caller must call initV2Ecdh before this method.
        if (mode != Mode.V2_ECDH) {
            throw IllegalArgumentException("Only V2_ECDH supports handshake")
        }
        GWLog.d(TAG, "initiateHandshake: generating P256 keypair")
        val ecdh = provider.get(ECDH)
        val keyPair = ecdh.keyPairGenerator(EC.Curve.P256).generateKey()
        // Kept for handleDevicePublicKey, and calling this again replaces the pair, so the
        // device's reply must match the latest public key.
        localKeyPair = keyPair

        // Send the raw uncompressed public key
        val pubKeyBytes = keyPair.publicKey.encodeToByteArray(
            EC.PublicKey.Format.RAW.Uncompressed
        )
        val tlvFrame = TlvFrame.create(
            BleConstants.SEC_MSG_SEND_ECDH_PUBKEY,
            pubKeyBytes
        ).encode()
        GWLog.i(TAG, "initiateHandshake: pubKey len=${pubKeyBytes.size}")
        return tlvFrame
    }

    /**
     * 步骤 2：处理设备返回的 TLV 字节包，完成密钥协商
     */
    suspend fun handleDevicePublicKey(devicePacket: ByteArray) {
        if (mode != Mode.V2_ECDH) {
            throw IllegalArgumentException("Only V2_ECDH supports handshake")
        }
        GWLog.d(TAG, "handleDevicePublicKey: deriving shared secret")
        val keyPair = localKeyPair
            ?: throw IllegalStateException("Handshake not initiated")

        // Rejects short input before TlvFrame.decode reads the header.
        if (devicePacket.size < TlvFrame.HEADER_SIZE) {
            throw IllegalArgumentException("Device packet too short for TLV header")
        }
        val tlvFrame = TlvFrame.decode(devicePacket)
        // Only a frame with the receive-pubkey command is accepted as the device's reply.
        if (tlvFrame.cmdType != BleConstants.SEC_MSG_RECV_ECDH_PUBKEY) {
            throw IllegalArgumentException("Expected PUBKEY message, got cmd=${tlvFrame.cmdType}")
        }
        val devicePubKeyBytes = tlvFrame.payload

        val ecdh = provider.get(ECDH)
        // Decode peer key in raw uncompressed format (no SPKI header)
        val peerPublicKey = ecdh.publicKeyDecoder(EC.Curve.P256)
            .decodeFromByteArray(EC.PublicKey.Format.RAW.Uncompressed, devicePubKeyBytes)

        val sharedSecret = keyPair.privateKey.sharedSecretGenerator().generateSharedSecret(peerPublicKey)

        // Derive AES key using HKDF
        val hkdf = provider.get(HKDF)
        // Asks HKDF-SHA256 for 16 bytes of output, which is decoded as an AES-128 key even though
        // V1 needs a 256-bit key.
        val derivedSharedSecret = hkdf.secretDerivation(
            digest = SHA256,
            outputSize = 16.bytes,
            salt = null as ByteArray? // No salt
        ).deriveSecret(sharedSecret)

        val keyBytes = derivedSharedSecret.toByteArray()
        val aesCbc = provider.get(AES.CBC)
        v2AesKey =
            aesCbc.keyDecoder().decodeFromByteArray(AES.Key.Format.RAW, keyBytes)
        GWLog.i(TAG, "handleDevicePublicKey: AES key derived, handshake complete")
        GWLog.d(TAG, "AesKey: size=${keyBytes.size}")
    }

    /**
     * 握手是否已完成（可以开始使用 encrypt/decrypt）
     */
    val isHandshakeComplete: Boolean
        get() = when (mode) {
            // PLAINTEXT and V1 report true without checking keys, so in V1 this can be true while
            // v1AesKey is still null.
            Mode.PLAINTEXT -> true
            Mode.V1_AES -> true
            Mode.V2_ECDH -> v2AesKey != null
        }
}

/**
 * Log tag for this file, built by makeTag from "BleSecureChannel".
 */
private val TAG = makeTag("BleSecureChannel")
