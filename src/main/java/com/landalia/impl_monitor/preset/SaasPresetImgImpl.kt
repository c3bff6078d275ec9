/*
 * Implements the preset image contract on top of TencentCosServer. Images are addressed by bucket
 * and cosPath rather than by resource id. Deletion does no remote work and always reports success.
 */
package com.landalia.impl_monitor.preset

import com.raltara.loglibs.RaltaraLogUtils

object SaasPresetImgImpl :IPresetImgApi{

    private const val TAG = "SaasPresetImgImpl"

    override fun uploadImg(
        deviceId: String,
        fileName: String,
        filePath: String,
        callBack: (String?) -> Unit
    ) {
        // deviceId is passed through, and the path again comes before the name.
        TencentCosServer.uploadImg(deviceId,filePath,fileName,callBack)
    }

    override fun deleteImg(resIds: List<String>, callBack: (Boolean) -> Unit) {
        // resIds are ignored, and success is reported synchronously on the caller's thread.
        callBack.invoke(true)
    }

    override fun downloadImg(
        deviceId: String,
        resId: String?,
        bucket: String?,
        cosPath: String?,
        savePathDir: String,
        filename: String,
        callBack: (Boolean) -> Unit
    ) {
        RaltaraLogUtils.i(TAG, "downloadImg bucket = $bucket, cosPath = $cosPath")
        // Both values must be non-null. A call that sets only resId, for example, reaches the else
        // branch and reports false.
        if (bucket != null && cosPath != null) {
            TencentCosServer.downloadImg(
                deviceId,
                bucket,
                cosPath,
                savePathDir,
                filename,
                callBack
            )
        }else{
            RaltaraLogUtils.e(TAG, "downloadImg bucket or cosPath is null")
            callBack(false)
        }
    }
}
