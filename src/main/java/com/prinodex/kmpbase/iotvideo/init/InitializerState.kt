package com.prinodex.kmpbase.iotvideo.init

/**
 * Values mirror the platform state codes and skip 8 to 11.
 */
enum class InitializerState(val value: Int) {

  /**
   * 闲置
   */
  IDLE(-10),

  /**
   * 未注册
   */
  UNREGISTERING(-1),

  /**
   * 注册中
   */
  REGISTERING(0),

  /**
   * 注册成功
   */
  ONLINE(1),

  /**
   * 注册失败
   */
  OFFLINE(2),

  /**
   * accessToken错误
   */
  ACCESS_TOKEN_ERROR(3),

  /**
   * 初始化错误
   */
  DEV_ID_INIT_ERROR(4),

  /**
   * 无效ID
   */
  INVALID_DEV_ID(5),

  /**
   * 被踢下线
   */
  KICK_OFF(6),

  /**
   * 设备被禁用
   */
  DEV_DISABLE(7),

  /**
   * 设备重新激活
   */
  DEV_REACTIVED(12),

  /**
   * accessToken 过期
   */
  TOKEN_EXPIRED(13),

  /**
   * accessToken 解密失败
   */
  TOKEN_DECRYPT_FAIL(14),

  /**
   * accessToken chkval错误
   */
  TOKEN_CHKVAL_ERR(15),

  /**
   * accessToken compare失败
   */
  TOKEN_CMP_FAIL(16),

  /**
   * invalid TID 非法TID
   */
  TERMID_INVALID(17);

  companion object {
    /**
     * Codes with no entry, such as 8, map to IDLE rather than failing.
     */
    fun transform(stateValue: Int) =
      InitializerState.entries.firstOrNull { it.value == stateValue } ?: IDLE
  }
}
