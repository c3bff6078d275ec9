/*
 * Immutable outcome of recording one view, carrying its error info and output path together.
 */
package com.gw.player.record

import com.gw.player.entity.ErrorInfo

data class RecordResult(val viewIndex: Int, val errorInfo: ErrorInfo, val path: String)
