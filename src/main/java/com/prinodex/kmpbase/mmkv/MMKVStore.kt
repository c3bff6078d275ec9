package com.prinodex.kmpbase.mmkv

/**
 * MMKV 키-값 저장소 인터페이스.
 */
interface MMKVStore {
    // --- 쓰기 ---
    fun encodeBool(key: String, value: Boolean, mmapID: String? = null)
    /**
     * The type is chosen by method name, not by overload. encodeLong(key, 5) stores a Long, while
     * encodeInt(key, 5L) does not compile.
     */
    fun encodeInt(key: String, value: Int, mmapID: String? = null)
    fun encodeLong(key: String, value: Long, mmapID: String? = null)
    /**
     * encodeFloat(key, 1.5) does not compile because the literal is a Double. Pass 1.5f.
     */
    fun encodeFloat(key: String, value: Float, mmapID: String? = null)
    fun encodeDouble(key: String, value: Double, mmapID: String? = null)
    /**
     * This method stores text as given. Binary data goes through encodeBytes as Base64 text
     * instead.
     */
    fun encodeString(key: String, value: String, mmapID: String? = null)
    /**
     * Base64 인코딩된 ByteArray를 저장합니다.
     *
     * @param key 저장할 키
     * @param base64Value Base64 인코딩 문자열
     * @param mmapID MMKV 인스턴스 ID
     */
    fun encodeBytes(key: String, base64Value: String, mmapID: String? = null)

    /**
     * 다건 엔트리를 일괄 저장합니다.
     *
     * @param entries 저장할 엔트리 리스트
     * @param mmapID MMKV 인스턴스 ID
     */
    fun batchEncode(entries: List<MMKVEntry>, mmapID: String? = null)

    // --- 읽기 ---
    fun decodeBool(key: String, defaultValue: Boolean = false, mmapID: String? = null): Boolean
    fun decodeInt(key: String, defaultValue: Int = 0, mmapID: String? = null): Int
    fun decodeLong(key: String, defaultValue: Long = 0L, mmapID: String? = null): Long
    fun decodeFloat(key: String, defaultValue: Float = 0f, mmapID: String? = null): Float
    fun decodeDouble(key: String, defaultValue: Double = 0.0, mmapID: String? = null): Double
    fun decodeString(key: String, defaultValue: String = "", mmapID: String? = null): String

    // --- 삭제 ---
    /**
     * 단일 키를 삭제합니다.
     *
     * @param key 삭제할 키
     * @param mmapID MMKV 인스턴스 ID
     */
    fun removeValueForKey(key: String, mmapID: String? = null)

    /**
     * 여러 키를 일괄 삭제합니다.
     *
     * @param keys 삭제할 키 리스트
     * @param mmapID MMKV 인스턴스 ID
     */
    fun removeValuesForKeys(keys: List<String>, mmapID: String? = null)

    // --- 존재/정리 ---
    fun containsKey(key: String, mmapID: String? = null): Boolean
    /**
     * Every method here takes an optional mmapID. Leaving it out passes null.
     */
    fun clearAll(mmapID: String? = null)

    // --- 크기/카운트 ---
    fun totalSize(mmapID: String? = null): Long
    fun actualSize(mmapID: String? = null): Long
    fun count(mmapID: String? = null): Long

    // --- 키 목록/관리 ---
    /**
     * 모든 키를 문자열로 반환합니다.
     *
     * @param mmapID MMKV 인스턴스 ID
     */
    fun allKeysSync(mmapID: String? = null): String

    /**
     * 데이터 파일 크기를 최적화합니다.
     *
     * @param mmapID MMKV 인스턴스 ID
     */
    fun trim(mmapID: String? = null)
}
