/*
 * Common contract for uploading, deleting and downloading preset images, with every result
 * delivered through a callback instead of a return value.
 */
package com.landalia.impl_monitor.preset

interface IPresetImgApi {
    fun uploadImg(deviceId:String,fileName:String,filePath:String,callBack: (String?)->Unit)
    fun deleteImg(resIds:List<String>,callBack: (Boolean)->Unit)
    fun downloadImg(deviceId:String,resId:String? = null,bucket:String? = null,cosPath:String? = null,savePathDir:String,filename:String,callBack: (Boolean)->Unit)
}
