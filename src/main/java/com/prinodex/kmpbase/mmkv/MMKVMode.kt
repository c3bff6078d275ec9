package com.prinodex.kmpbase.mmkv

/**
 * MMKV 저장소 동작 모드.
 */
enum class MMKVMode {
    /** 단일 프로세스 모드 */
    SINGLE_PROCESS,
    /** 다중 프로세스 모드 */
    MULTI_PROCESS
}
