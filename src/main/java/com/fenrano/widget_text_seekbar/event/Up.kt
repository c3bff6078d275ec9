package com.fenrano.widget_text_seekbar.event

/**
 * Singleton Event for the release gesture ending a touch.
 */
object Up : Event()
