package com.prinodex.kmpbase.mmkv

/**
 * 지정된 ID의 MMKVStore 인스턴스를 생성합니다.
 *
 * @param mmapID 저장소 고유 ID
 */
fun createMMKVStore(mmapID: String): MMKVStore = MMKVStoreImpl(mmapID)
