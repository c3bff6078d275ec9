/*
 * String connection options, each carrying the string key held in opt.
 */
package com.landalia.iotvideo.player.constant

enum class ConnectionStrOption(val opt: String) {
    /**
     * 业务上用户id
     */
    USER_ID("user_id_str"),
}
