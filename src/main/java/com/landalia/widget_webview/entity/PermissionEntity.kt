/*
 * Mutable JSON entity pairing a permission type with its status; both may be null.
 */
package com.landalia.widget_webview.entity

import com.landalia.lib_json_kit.IJsonEntity

data class PermissionEntity (
    var permissionType: Int? =null,
    var permissionStatus : Int? =null,
): IJsonEntity{



}
