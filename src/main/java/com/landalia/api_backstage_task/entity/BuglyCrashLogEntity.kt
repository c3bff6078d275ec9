/*
 * Mutable holder for one crash report, with every field starting at zero or empty.
 */
package com.landalia.api_backstage_task.entity

import com.landalia.lib_json_kit.IJsonEntity

class BuglyCrashLogEntity: IJsonEntity {
    var crashType = 0
    var aUuid = ""
    var errorType = ""
    var errorMsg = ""
    var errorStack = ""
}
