/*
 * The operations for an album event: collect, uncollect and delete.
 */
package com.peldelia.iotplugin.ui.aialbum

enum class AiOptEnum {
    COLLECT, UN_COLLECT, DEL
}
