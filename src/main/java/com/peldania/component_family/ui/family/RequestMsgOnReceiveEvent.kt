/*
 * Suspends while the notice manager requests messages, passing true.
 */
package com.peldania.component_family.ui.family

/**
 * 请求消息列表
 */
internal suspend fun FamilyFragment.requestMsgOnReceiveEvent(){
    noticeMgrApi.requestMsg(true)
}
