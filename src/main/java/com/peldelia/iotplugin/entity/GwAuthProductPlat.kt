/*
 * Serializable holder of a device-access sub-record and a share-permission mode, both nullable.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class GwAuthProductPlat : Serializable{
    var devAccess: GwAuthProductPlatDevAccess? = null

    var newSharePermissionMode: Int? = null
}
