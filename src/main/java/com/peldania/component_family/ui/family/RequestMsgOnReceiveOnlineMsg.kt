/*
 * Suspends while the notice manager requests messages, passing true.
 */
package com.peldania.component_family.ui.family

/**
 * 刷新消息列表
 */
internal suspend fun FamilyFragment.requestMsgOnReceiveOnlineMsg(){
    noticeMgrApi.requestMsg(true)
}
