/*
 * Turns each emission of the 4G white-list request into feedback on IoTMainActivity. A success
 * whose body parses to code 0 starts monitoring, closes the white-list dialog and shows a success
 * toast. A nonzero code shows a failure toast but still closes the dialog. A success without data,
 * or a Fail, only shows a failure toast and leaves the dialog open.
 */
package com.peldelia.iotplugin.ui

import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import com.fenrevo.iotvideo.utils.JSONUtils
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.entity.BasicEntity
import com.peldelia.iotplugin.tools.ToastTools

import kotlinx.coroutines.flow.FlowCollector

class IoTMainActivityWhiteListCollector(private val activity: IoTMainActivity) :
    FlowCollector<HttpAction<JsonObject>> {
    override suspend fun emit(result: HttpAction<JsonObject>) {
        if (result is HttpAction.Success) {
            if (result.data != null) {
                RaltaraLogUtils.i("IoTMainActivity", "data: ${result.data}")
                // The body is re-serialized and parsed as BasicEntity only to read its code.
                val basicEntity: BasicEntity<*> = JSONUtils.JsonToEntity(result.data.toString(), BasicEntity::class.java)
                if (basicEntity.code == 0) {
                    activity.monitorFragment?.startMonitor()
                } else {
                    ToastTools.showToastLong(
                        activity.getString(
                            ResourceIds.string.operation_fail
                        )
                    )
                }
                activity.mAddWhiteListDialog?.dismiss()
                // 仅在申请成功时提示成功
                if (basicEntity.code == 0) {
                    ToastTools.showToastLong(
                        activity.getString(
                            ResourceIds.string.operation_success
                        )
                    )
                }
            } else {
                ToastTools.showToastLong(activity.getString(ResourceIds.string.operation_fail))
            }
        } else if (result is HttpAction.Fail) {
            RaltaraLogUtils.e("IoTMainActivity", "applyWhiteList fail:${result.t.message}")
            ToastTools.showToastLong(activity.getString(ResourceIds.string.operation_fail))
        }
    }
}
