/*
 * Gates photo-album access behind a stored flag and an in-app dialog. Once the user taps the right
 * button, the flag is saved as true and later calls grant at once without showing a dialog.
 */
package com.landalia.compo_impl_confignet.utils

import android.content.Context
import com.landalia.common.CommonDialog
import com.landalia.compo_config_net.api.api.ConfigDeviceApi
import com.landalia.compo_impl_confignet.mmkv.ConfigNetKVUtils

object PhotoPermissionKit {
    fun checkAndRequestPermission(context: Context, callback: ConfigDeviceApi.PermissionCallback)  {
        if (!ConfigNetKVUtils.instance.getHasPermissionPhoto()){
            val dialog = CommonDialog.Builder(context)
                .title("“示例相机”想使用您的相册").build()
            dialog.setCommonDialogClickListener(object : CommonDialog.OnCommonDialogClickListener {
                override fun onLeftBtnClick() {
                    // Denial stores false, so the dialog appears again on the next call.
                    ConfigNetKVUtils.instance.saveHasPermissionPhoto(false)
                    callback.onPermissionDenied()
                }

                override fun onRightBtnClick() {
                    ConfigNetKVUtils.instance.saveHasPermissionPhoto(true)
                    callback.onPermissionGranted()
                }
            })
            dialog.show()
        }else{
            callback.onPermissionGranted()
        }
    }
}
