/*
 * Holds a timestamp plus a secret id and key, all mutable, defaulting to 0 and empty strings.
 */
package com.landalia.widget_webview.entity

/**
 * h5关于接口请求秘钥信息
 */
class H5SecureKey {

    var timestamp = 0

    var secretId = ""

    var secretKey = ""

}
