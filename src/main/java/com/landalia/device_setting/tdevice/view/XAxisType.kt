/*
 * Selects how LineChartView maps data keys to columns; init reads it from XML by ordinal, so entry
 * order matters.
 */
package com.landalia.device_setting.tdevice.view

enum class XAxisType { HOURS24, DAYS7 }
