/*
 * Receives getHaveRecordDateList results as Long values plus a success flag.
 */
package com.landalia.compo_impl_monitor_playback.vm

interface IRecordDateListener {
    fun onResult(result: List<Long>, loadSuccess: Boolean)
}
