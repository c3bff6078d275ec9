/*
 * Reacts to the end of an image download for one alarm record, and either shares the file or saves
 * it. In share mode, completion shares the file at imagePath. In save mode, completion copies the
 * file to the gallery and posts its path on downloadEvent as a one-item list. On failure, share
 * mode instead shares the record's picture link with the app name, and save mode posts an empty
 * list so observers can tell failure from success.
 */
package com.landalia.smart_guard

import android.content.Context
import android.content.Intent
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_monitor.constants.VideoRecordConstants
import com.landalia.base_gw_utils.file.SaveImageUtils
import com.landalia.base_utils.share.ShareUtils
import com.landalia.compo_api_shared.screenshot.IScreenshotApi
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecord
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.image.SaveImageToLocalUtils
import com.landalia.res_shared.R as R_2
import com.prinodex.component_modules.api_plugin.IPluginApi

class DownloadImageListener(
    private val isShare: Boolean,
    private val context: Context,
    private val imagePath: String?,
    private val model: KeyBoardViewModel,
    private val alarmRecord: AlarmRecord
) : SaveImageToLocalUtils.OnSaveListener {
    override fun onStart() {
        RaltaraLogUtils.i("KeyBoardViewModel", "downloadImg start")
    }

    override fun onComplete() {
        RaltaraLogUtils.i("KeyBoardViewModel", "downloadImg complete")
        if (isShare) {
            ShareUtils.shareImage(context, imagePath)
        } else {
            SaveImageUtils.saveImgToGallery(
                imagePath,
                0,
                IScreenshotApi.SCREENSHOT_PATH,
                VideoRecordConstants.LOCAL_VIDEO_PATH
            )
            val list: MutableList<String> = ArrayList()
            // In save mode imagePath must not be null, or this throws after the gallery save.
            list.add(imagePath!!)
            model.downloadEvent.postValue(list)
        }
    }

    override fun onError() {
        RaltaraLogUtils.i("KeyBoardViewModel", "downloadImg error")
        if (isShare) {
            val compoApi: IPluginApi? = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
            // The shared string resource is used when the plugin component is missing or returns
            // no name.
            val appName: String = compoApi?.appName ?: context.getString(R_2.string.AA18)
            Intent().setAction(Intent.ACTION_SEND)
            alarmRecord.alarmPictruePath?.let {
                ShareUtils.shareLink(context, it, appName)
            }
        } else {
            model.downloadEvent.postValue(ArrayList())
        }
    }
}
