/*
 * Implements the preset image contract by handing uploads and downloads to PaasImgKits and deletes
 * to a P2P file-resource service. deviceId is accepted by the upload and download methods but
 * never used here. Callers learn the outcome only through the callback they pass in.
 */
package com.landalia.impl_monitor.preset

import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_monitor.utils.PaasImgKits
import com.landalia.iotvideo.player.api.IIoTCallback
import com.landalia.t_saas.http.resupload.FileResHttpViaP2PMgr

object PaasPresetImgImpl :IPresetImgApi {

    private const val TAG = "PaasPresetImgImpl"

    override fun uploadImg(
        deviceId: String,
        fileName: String,
        filePath: String,
        callBack: (String?) -> Unit
    ) {
        // The helper takes the path before the name, which is the reverse of this method's own
        // parameter order.
        PaasImgKits.uploadImgToPaas(filePath,fileName,callBack)
    }

    override fun deleteImg(resIds: List<String>, callBack: (Boolean) -> Unit) {
        RaltaraLogUtils.i(TAG, "deleteImg resIds = $resIds")
        // The server's reply string is only logged. The caller receives just true on success or
        // false on error.
        FileResHttpViaP2PMgr.getInstance().viaP2PService.deleteResFileAtServer(resIds, object :
            IIoTCallback<String> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(data: String) {
                super.onSuccess(data)
                RaltaraLogUtils.i(TAG, "deleteResFileAtServer success = $data")
                callBack.invoke(true)
            }

            override fun onError(error: ErrorInfo?) {
                super.onError(error)
                RaltaraLogUtils.e(TAG, "deleteResFileAtServer error = ${error?.errorCode}")
                callBack.invoke(false)
            }

        })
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
        // Only resId addresses the image here, and bucket and cosPath are ignored. A null resId
        // reports false at once, without starting any transfer.
        if(resId != null) {
            PaasImgKits.downloadImgFromPaas(resId, savePathDir, filename, callBack)
        }else{
            callBack.invoke(false)
        }
    }
}
