package com.peldelia.iotplugin.entity

/**
 * Reply of the upload-path request (resfile/getuploadpath): code 0 and data when the server
 * hands out where and how the resource file is uploaded.
 */
class ResUploadInfoEntity {
    var code: Int? = null
    var msg: String? = null
    var data: Data? = null

    class Data {
        /** 上传地址 */
        var uploadUrl: String? = null

        /** HTTP method of the upload, such as PUT */
        var method: String? = null

        /** token reported back with the file info */
        var token: String? = null
    }
}
