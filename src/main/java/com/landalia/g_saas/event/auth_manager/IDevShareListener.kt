/*
 * Callback that receives a parsed device share message as GDevShareData.
 */
package com.landalia.g_saas.event.auth_manager

import com.landalia.g_saas.p2p_entity.GDevShareData

interface IDevShareListener {

    fun onReceiveDevShare(shareData: GDevShareData)

}
