/*
 * Handles the reply to a playback-entrance request. On success it parses the JSON into a
 * PlaybackEntranceEntity, reads the display flag, and posts an Intent for clazz, carrying the
 * contact and the storage and entrance flags, as a page jump. On failure it shows a toast for the
 * error code taken from the throwable.
 */
package com.landalia.impl_monitor.vm

import android.content.Intent
import com.google.gson.JsonObject
import com.landalia.api_dev_list.entity.PlaybackEntranceEntity
import com.landalia.base_appenv.AppEnv
import com.landalia.contact.Contact
import com.landalia.lib_base_architecture.PageJumpData
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils
import com.landalia.t_saas.kits.IoTHttpUtils
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener

class DevPlayBackEntranceListener(
    private val contact: Contact, private val isOpenStorageService: Boolean,
    private val clazz: Class<*>, private val vm: MonitorMoreFunctionVM
) : SubscriberListener {
    override fun onStart() {

    }

    override fun onFail(throwable: Throwable) {
        HttpErrorToastUtils.showErrorToast(IoTHttpUtils.getErrorCode(throwable))
    }

    override fun onSuccess(json: JsonObject) {
        val entity = GsonKit.jsonToEntity(json.toString(), PlaybackEntranceEntity::class.java)
        // A null entity, entrance or display value gives false, so the page still opens, only
        // without the web entrance.
        val showWebEntrance = entity?.entrance?.display ?: false
        Intent().apply {
            putExtra("contact", contact)
            putExtra("isShowCloudPlayback", true)
            putExtra("isOpenStorageService", isOpenStorageService)
            putExtra("showWebEntrance", showWebEntrance)
            setClass(AppEnv.APP, clazz)
            // postValue can be called from any thread, so the jump request can come from whatever
            // thread delivers this callback.
            vm.pageJumpData.postValue(PageJumpData(this))
        }
    }
}
