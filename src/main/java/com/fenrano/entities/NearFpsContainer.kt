/*
 * Keeps a sliding time window of timestamped expected and actual frame-rate samples and averages
 * them. addFpsInfo stamps each sample with wall-clock time and evicts older ones. The getters
 * average whatever remains and return null when the window is empty. close empties the window.
 */
package com.fenrano.entities

import java.util.Collections
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * 最近一段时间的FPS容器
 */
class NearFpsContainer(
    private val totalTime: Duration = 5.toDuration(DurationUnit.SECONDS) // 统计时长，默认5s
): AutoCloseable {

    data class FpsInfo(val expectedFps: Float, val actualFps: Float, val timeMill: Long)

    private val fpsList: MutableList<FpsInfo> = Collections.synchronizedList(mutableListOf())

    fun addFpsInfo(expectedFps: Float, actualFps: Float)=
        synchronized(this){
            val now = System.currentTimeMillis()
            /**
             * Trimming happens on each add, so a window of 5 s and a sample at 12000 ms drops
             * every sample stamped before 7000 ms.
             */
            fpsList.add(FpsInfo(expectedFps, actualFps, now))
            /*移除统计时长之前的fps信息*/
            fpsList.removeIf { it.timeMill < now - totalTime.inWholeMilliseconds }
        }

    override fun close() = fpsList.clear()

    val averageFps: Float?
        get(){
            return synchronized(fpsList) {
                // Returns null from the getter itself rather than dividing by a zero size.
                if (fpsList.isEmpty()) return null
                val sum = fpsList.sumOf { it.actualFps.toDouble() }
                sum.div(fpsList.size).toFloat()
            }
        }

    val expectedFps: Float?
        get(){
            return synchronized(fpsList) {
                if (fpsList.isEmpty()) return null
                val sum = fpsList.sumOf { it.expectedFps.toDouble() }
                sum.div(fpsList.size).toFloat()
            }
        }
}
