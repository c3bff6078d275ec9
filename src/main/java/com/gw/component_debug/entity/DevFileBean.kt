/*
 * Data class pairing a file's name and path with its size held as text.
 */
package com.gw.component_debug.entity

data class DevFileBean(val name: String, val path: String, val fileSize: String)
