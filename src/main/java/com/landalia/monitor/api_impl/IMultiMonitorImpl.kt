/*
 * Opens the multi-view monitor screen for the given device ids; when a current id is given, its
 * device info is fetched through the mediator's device-list API and passed along.
 */
package com.landalia.monitor.api_impl

import android.content.Context
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_monitor.api.IMultiMonitorApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.monitor.multi_monitor.MultiViewActivity

class IMultiMonitorImpl : IMultiMonitorApi {

    override fun startMultiMonitorActivity(
        context: Context,
        deviceIds: ArrayList<String>,
        currentDeviceId: String?
    ) {
        if (currentDeviceId != null) {
            val contact = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                ?.obtainDevInfoWithDevId(currentDeviceId)

            // A missing API or unknown id yields null, which falls back to starting with the ids
            // only.
            if (contact != null) MultiViewActivity.startWithContact(context, deviceIds, contact)
            else MultiViewActivity.start(context, deviceIds)
        } else {
            MultiViewActivity.start(context, deviceIds)
        }

    }

}
