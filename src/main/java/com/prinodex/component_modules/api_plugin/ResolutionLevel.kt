/*
 * Three resolution levels declared Low, Mid, High, so ordinals run 0 to 2.
 */
package com.prinodex.component_modules.api_plugin

enum class ResolutionLevel {
    Low,
    Mid,
    High
}
