/*
 * Abstracts reading the current time as a millisecond Long.
 */
package com.prinodex.kmpsaas.accountmgr.platform.time

interface TimeProvider {
    fun currentTimeMillis(): Long
}
