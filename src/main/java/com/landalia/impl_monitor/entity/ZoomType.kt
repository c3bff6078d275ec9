/*
 * Lists the two zoom kinds, VIEW and FORCE, each with a label.
 */
package com.landalia.impl_monitor.entity

enum class ZoomType(desc: String) { VIEW("电子放大"), FORCE("变焦放大") }
