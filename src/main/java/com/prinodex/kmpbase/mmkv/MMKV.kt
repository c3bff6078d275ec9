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

/**
 * 지정된 ID의 MMKVStore 인스턴스를 생성합니다.
 *
 * @param mmapID 저장소 고유 ID
 */
fun createMMKVStore(mmapID: String): MMKVStore = MMKVStoreImpl(mmapID)
