/*
 * Opens the image viewer on a downloaded file, with browsing limited to that contact's local
 * recordings. For video, the set is every local video for the contact. Anything else is treated as
 * an image, and the set is the contact's images found under the screenshot path. The application
 * context from AppEnv starts the activity.
 */
package com.landalia.smart_guard

import com.landalia.album.entity.filter_option.FilterOption
import com.landalia.album.image_see.ImageSeeActivity
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_api_shared.screenshot.IScreenshotApi
import com.landalia.image.scale_img.LocalRecUtils
import com.landalia.image.scale_img.entity.LocalRec
import java.io.File

internal fun startImageSee(downloadPath: String, contactId: String, isVideo: Boolean) {
    val filterOption = FilterOption()
    val localRec = LocalRec()
    localRec.file = File(downloadPath)
    filterOption.filterDeviceId = contactId

    if (isVideo) {
        localRec.type = LocalRec.Type.TypeVideo
        filterOption.filterResults =
            LocalRecUtils.getAllLocalVedioById(contactId)
    } else {
        localRec.type = LocalRec.Type.TypeImage
        filterOption.filterResults = LocalRecUtils.getAllLocalImgById(
            contactId,
            IScreenshotApi.SCREENSHOT_PATH
        )
    }

    ImageSeeActivity.startActivity(AppEnv.APP, localRec, filterOption)
}
