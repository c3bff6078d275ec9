package com.prinodex.kmpbase.mmkv

object MMKV {
    private const val DEFAULT_MMKV_NAME = "KMP_MMKV"

    /**
     * A null ID selects the shared store named KMP_MMKV.
     */
    fun default(mmapID: String? = null): MMKVStore {
        return createMMKVStore(mmapID ?: DEFAULT_MMKV_NAME)
    }

    fun withID(mmapID: String): MMKVStore {
        return default(mmapID)
    }
}
