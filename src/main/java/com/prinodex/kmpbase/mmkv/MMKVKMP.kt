package com.prinodex.kmpbase.mmkv

/**
 * MMKV 키-값 저장소 인터페이스.
 */
interface MMKVKMP {
    // --- 쓰기 ---
    public fun set(key: String, value: Boolean): Boolean
    /**
     * set(key, 5) resolves to this Int overload. Write 5L or 5u to reach the Long or UInt overload
     * instead.
     */
    public fun set(key: String, value: Int): Boolean
    public fun set(key: String, value: Long): Boolean
    /**
     * A bare literal such as 1.5 is a Double and resolves to the Double overload. Write 1.5f to
     * store a Float.
     */
    public fun set(key: String, value: Float): Boolean
    public fun set(key: String, value: Double): Boolean
    public fun set(key: String, value: String): Boolean
    public fun set(key: String, value: ByteArray): Boolean
    /**
     * This is the only overload whose value may be null, so set(key, null) resolves here.
     */
    public fun set(key: String, value: Set<String>?): Boolean

    /** 부호 없는 정수 값을 저장합니다. */
    public fun set(key: String, value: UInt): Boolean

    /** 부호 없는 롱 값을 저장합니다. */
    public fun set(key: String, value: ULong): Boolean

    // --- 읽기 ---
    public fun getBoolean(key: String, defaultValue: Boolean = false): Boolean
    public fun getInt(key: String, defaultValue: Int = 0): Int
    public fun getLong(key: String, defaultValue: Long = 0L): Long
    public fun getFloat(key: String, defaultValue: Float = 0f): Float
    public fun getDouble(key: String, defaultValue: Double = 0.0): Double
    public fun getString(key: String, defaultValue: String = ""): String
    /**
     * This getter and getStringSet default to null, unlike the primitive getters, so callers must
     * handle a null result.
     */
    public fun getByteArray(key: String, defaultValue: ByteArray? = null): ByteArray?
    public fun getStringSet(key: String, defaultValue: Set<String>? = null): Set<String>?

    /** 부호 없는 정수 값을 읽습니다. */
    public fun getUInt(key: String, defaultValue: UInt = 0u): UInt

    /** 부호 없는 롱 값을 읽습니다. */
    public fun getULong(key: String, defaultValue: ULong = 0uL): ULong

    // --- 삭제 ---
    /** 단일 키를 삭제합니다. */
    public fun removeValueForKey(key: String)

    /** 여러 키를 일괄 삭제합니다. */
    public fun removeValuesForKeys(keys: List<String>)

    // --- 관리 ---
    /** 지정된 키가 존재하는지 확인합니다. */
    public fun containsKey(key: String): Boolean
    /** 모든 키를 삭제합니다. */
    public fun clearAll()

    /** 디스크 동기화를 수행합니다. */
    public fun sync()

    /** 비동기 디스크 동기화를 요청합니다. */
    public fun async()

    /** 데이터 파일 크기를 최적화합니다. */
    public fun trim()

    /** 메모리 캐시를 해제합니다. */
    public fun clearMemoryCache()

    /** 키 목록을 반환합니다. */
    public fun allKeys(): List<String>

    /** 데이터 파일에 저장된 바이트 수를 반환합니다. */
    public fun getTotalSize(): Long

    /** 실제 데이터 크기를 반환합니다. */
    public fun getActualSize(): Long

    /** 저장된 항목 수를 반환합니다. */
    public fun getCount(): Long

    /** MMKV 인스턴스의 ID를 반환합니다. */
    public fun mmapID(): String

    /** 암호화 키를 검증/재설정합니다. */
    public fun checkReSetCryptKey(key: String?)

    /** 리소스를 해제합니다. */
    public fun close()
}
