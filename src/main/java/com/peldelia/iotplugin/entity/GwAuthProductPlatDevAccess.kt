/*
 * Serializable set of three nullable Int settings: an enable value and two interval values.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class GwAuthProductPlatDevAccess : Serializable {
    var enable: Int? = null
    var recordIntervalSec: Int? = null
    var reportIntervalSec: Int? = null
}
