/*
 * Holds a software configuration record: language, two message IDs, a version, a config byte blob
 * with its own separate length, and an upload flag byte. Instances come only from the nested
 * Builder, because the constructor is private. build copies each builder field into a new object,
 * and the public setters can still change any field after that. Fields that are never set stay 0
 * or null. toString renders every field and prints the blob's bytes as a bracketed list.
 */
package com.landalia.p2p.entity

import java.util.Arrays

/**
 * Private, so outside code has to go through Builder, but the object stays mutable afterwards
 * through its setters.
 */
class SoftwareInfo private constructor() {
    private var systemLanguage = 0
    private var lastSystemNotifyMsgID: Long = 0
    private var authManageMsgID: Long = 0
    private var softVersion = 0
    /**
     * Stored as given: no setter and not build ever derives it from softwareCfgInfo's size, so
     * callers set both together.
     */
    private var softwareCfgInfoLen = 0
    /**
     * Holds the array reference that was passed in, not a copy, so later writes to the caller's
     * array show up here.
     */
    private var softwareCfgInfo: ByteArray? = null
    private var toUploadSoftwareCfgInfoActive: Byte = 0
    fun getSystemLanguage(): Int {
        return systemLanguage
    }

    fun getLastSystemNotifyMsgID(): Long {
        return lastSystemNotifyMsgID
    }

    fun getAuthManageMsgID(): Long {
        return authManageMsgID
    }

    fun getSoftVersion(): Int {
        return softVersion
    }

    fun getSoftwareCfgInfoLen(): Int {
        return softwareCfgInfoLen
    }

    fun getSoftwareCfgInfo(): ByteArray? {
        return softwareCfgInfo
    }

    fun getToUploadSoftwareCfgInfoActive(): Byte {
        return toUploadSoftwareCfgInfoActive
    }

    fun setSystemLanguage(systemLanguage: Int) {
        this.systemLanguage = systemLanguage
    }

    fun setLastSystemNotifyMsgID(lastSystemNotifyMsgID: Long) {
        this.lastSystemNotifyMsgID = lastSystemNotifyMsgID
    }

    fun setAuthManageMsgID(authManageMsgID: Long) {
        this.authManageMsgID = authManageMsgID
    }

    fun setSoftVersion(softVersion: Int) {
        this.softVersion = softVersion
    }

    fun setSoftwareCfgInfoLen(softwareCfgInfoLen: Int) {
        this.softwareCfgInfoLen = softwareCfgInfoLen
    }

    fun setSoftwareCfgInfo(softwareCfgInfo: ByteArray?) {
        this.softwareCfgInfo = softwareCfgInfo
    }

    fun setToUploadSoftwareCfgInfoActive(toUploadSoftwareCfgInfoActive: Byte) {
        this.toUploadSoftwareCfgInfoActive = toUploadSoftwareCfgInfoActive
    }

    /**
     * Arrays.toString yields "null" when no blob is set, or for example "[1, 2]" for a two-byte
     * blob.
     */
    override fun toString(): String {
        return "SoftwareInfo{" +
                "systemLanguage=" + systemLanguage +
                ", lastSystemNotifyMsgID=" + lastSystemNotifyMsgID +
                ", authManageMsgID=" + authManageMsgID +
                ", softVersion=" + softVersion +
                ", softwareCfgInfoLen=" + softwareCfgInfoLen +
                ", softwareCfgInfo=" + Arrays.toString(softwareCfgInfo) +
                ", toUploadSoftwareCfgInfoActive=" + toUploadSoftwareCfgInfoActive +
                '}'
    }

    /**
     * Each chained setter returns this. One Builder can call build more than once, and every
     * result shares the same blob array.
     */
    class Builder {
        private var mSystemLanguage = 0
        private var mLastSystemNotifyMsgID: Long = 0
        private var mAuthManageMsgID: Long = 0
        private var mSoftVersion = 0
        private var mSoftwareCfgInfoLen = 0
        private var mSoftwareCfgInfo: ByteArray? = null
        private var mToUploadSoftwareCfgInfoActive: Byte = 0
        fun setSystemLanguage(systemLanguage: Int): Builder {
            mSystemLanguage = systemLanguage
            return this
        }

        fun setLastSystemNotifyMsgID(lastSystemNotifyMsgID: Long): Builder {
            mLastSystemNotifyMsgID = lastSystemNotifyMsgID
            return this
        }

        fun setAuthManageMsgID(authManageMsgID: Long): Builder {
            mAuthManageMsgID = authManageMsgID
            return this
        }

        fun setSoftVersion(softVersion: Int): Builder {
            mSoftVersion = softVersion
            return this
        }

        fun setSoftwareCfgInfoLen(softwareCfgInfoLen: Int): Builder {
            mSoftwareCfgInfoLen = softwareCfgInfoLen
            return this
        }

        /**
         * Takes a non-null array, so a built instance has a null blob only when this was never
         * called.
         */
        fun setSoftwareCfgInfo(softwareCfgInfo: ByteArray): Builder {
            mSoftwareCfgInfo = softwareCfgInfo
            return this
        }

        /**
         * Lacks the ToUpload prefix in its name, yet it fills the toUploadSoftwareCfgInfoActive
         * field.
         */
        fun setSoftwareCfgInfoActive(softwareCfgInfoActive: Byte): Builder {
            mToUploadSoftwareCfgInfoActive = softwareCfgInfoActive
            return this
        }

        /**
         * Assigns the outer class's private fields directly, which a nested class is allowed to
         * do.
         */
        fun build(): SoftwareInfo {
            val softwareInfo = SoftwareInfo()
            softwareInfo.systemLanguage = mSystemLanguage
            softwareInfo.lastSystemNotifyMsgID = mLastSystemNotifyMsgID
            softwareInfo.authManageMsgID = mAuthManageMsgID
            softwareInfo.softVersion = mSoftVersion
            softwareInfo.softwareCfgInfo = mSoftwareCfgInfo
            softwareInfo.softwareCfgInfoLen = mSoftwareCfgInfoLen
            softwareInfo.toUploadSoftwareCfgInfoActive = mToUploadSoftwareCfgInfoActive
            return softwareInfo
        }
    }
}
