/*
 * Exposes an observable unread benefits count and a call that refreshes benefits from the server.
 */
package com.gw.cp_msg.api.kapi

import androidx.lifecycle.LiveData

interface IBenefitsApi {
    /**
     * 获取当前未阅读的会员权益消息数量 LiveData格式的
     */
    fun getUnReadBenefitsCount(): LiveData<Int>?

    /**
     * 服务器获取新的会员权益数据
     */
    fun loadBenefits()
}
