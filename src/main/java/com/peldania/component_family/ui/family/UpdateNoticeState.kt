/*
 * Sets a notice's state to 1 through the notice manager: type 0 uses msgId converted to Long, type
 * 1 uses the tag, and other types or null ids do nothing.
 */
package com.peldania.component_family.ui.family

import com.gw.cp_msg.entity.http.MainNoticeEntity

internal suspend fun FamilyFragment.updateNoticeState(
    notice: MainNoticeEntity,
) {
    when (notice.type) {
        0 -> {
            notice.msgId?.toLong()?.let {
                noticeMgrApi.setUserMessageState(it, 1)
            }
        }

        1 -> {
            notice.tag?.let {
                noticeMgrApi.setNoticeState(it, 1)
            }

        }
    }
}
