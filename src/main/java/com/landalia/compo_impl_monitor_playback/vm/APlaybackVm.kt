/*
 * Abstract base view model that holds playback state shared by the concrete implementations: ruler
 * data lists with their LiveData, a CopyOnWriteArrayList of record files, requested time ranges
 * and event LiveData. searchPlaybackRecord appends each requested range to mLoadedTimeList, and
 * isLoadRecord later reads those ranges. The file lookups scan mPlaybackRecordFileList in stored
 * order, so their results depend on how subclasses fill and sort it. Nothing in this class posts
 * to the LiveData, so subclasses must publish list changes themselves.
 */
package com.landalia.compo_impl_monitor_playback.vm

import android.text.TextUtils
import androidx.annotation.CallSuper
import androidx.lifecycle.MutableLiveData
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.compo_impl_monitor_playback.entity.LocalPlaybackFile
import com.landalia.compo_impl_monitor_playback.entity.PlaybackVideoData
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.res_shared.R
import event.EventItem
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

abstract class APlaybackVm : ABaseVM(), IPlaybackInterface {
    companion object {
        /**
         * g
         */
        const val EVENT_TYPE_G = 0

        /**
         * sass
         */
        const val EVENT_TYPE_SAAS = 1

        private const val TAG = "APlaybackVm"
    }

    var gPlayPositionInCurrentFile: Long = 0L

    //region 前端依赖数据列表 请优先通过此list传递数据到前端
    val mRulerVideoDataList = mutableListOf<PlaybackVideoData>()


    val mRulerLiveData = MutableLiveData<List<PlaybackVideoData>>()

    /**
     * 用于事件列表
     */
    val mRulerEventVideoDataList = mutableListOf<PlaybackVideoData>()

    val mRulerEventLiveData = MutableLiveData<List<PlaybackVideoData>>()

    /**
     * 请优先传 list到前端 并通知livedata
     *
     */
    //endregion 前端依赖数据列表

    open fun getPlaybackFileList(): MutableList<LocalPlaybackFile> {
        // Returns the internal list itself, so changes a caller makes are seen by the lookup
        // methods below.
        return mPlaybackRecordFileList
    }

    open fun getPlaybackVideoData(): MutableList<PlaybackVideoData> {
        return mRulerVideoDataList
    }

    //region 内部存储集合


    /**
     * 内部存储类
     */
    val mPlaybackRecordFileList: MutableList<LocalPlaybackFile> =
        CopyOnWriteArrayList()
    /**
     * Ranges are only appended in this class, never merged or removed, so overlapping ranges can
     * build up.
     */
    val mLoadedTimeList = ArrayList<LoadedTime>()


    /**
     * isLoadRecord treats endTime as exclusive, while the containment check in
     * searchPlaybackRecord treats it as inclusive.
     */
    data class LoadedTime(val startTime: Long, val endTime: Long)

    val mPlaybackListMap =
        hashMapOf<String, ArrayList<LocalPlaybackFile>>()

    /**
     * 内部存储类
     */
    val mDaysList = arrayListOf<Date?>()

    //endregion 内部存储集合

    //region sd卡相关
    val mSDCardStatus = MutableLiveData<Int>()

    //endregion sd卡相关

    //region 事件相关------------------------------------------------------------------------------------------
    /**
     * 所有事件加载结束的线性数据
     */
    val loadAlarmEndEvent = MutableLiveData<Int>()

    val localAlarmEntityEvent = MutableLiveData<List<EventItem>>()

    /**
     * Overrides must call super so the range gets recorded; the listener is not used here.
     */
    @CallSuper
    override fun searchPlaybackRecord(
        deviceId: String,
        startTime: Long,
        endTime: Long,
        listener: IPlaybackResultListener
    ) {
        var isLoadedContained = false
        // Example: with ranges (0,100) and (200,300), a search for (10,50) sets the flag true,
        // then false, so (10,50) is appended.
        for (loadedTime in mLoadedTimeList) {
            // only the last loaded range decides whether the new range is recorded
            isLoadedContained = loadedTime.startTime <= startTime && loadedTime.endTime >= endTime
        }
        // On an empty list the flag stays false, so the first search is always recorded.
        if (!isLoadedContained) {
            mLoadedTimeList.add(LoadedTime(startTime, endTime))
        }
    }

    // no record date search by default
    override fun getHaveRecordDateList(
        deviceId: String,
        searchDays: Int,
        year: Int,
        month: Int,
        day: Int,
        listener: IRecordDateListener
    ) {
    }


    open fun getWeek(timeStamp: Long): String? {
        val calendar = Calendar.getInstance()
        calendar.time = Date(timeStamp)
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the index is 0 to 6 and the
        // first resource in the array is used for Sunday; the day comes from the default Calendar
        // time zone.
        val index = calendar[Calendar.DAY_OF_WEEK] - 1
        val indexCheck = if (index < 0) 0 else index
        val weeks = arrayOf(
            AppEnv.APP.getString(R.string.AA2431),
            AppEnv.APP.getString(R.string.AA2425),
            AppEnv.APP.getString(R.string.AA2426),
            AppEnv.APP.getString(R.string.AA2427),
            AppEnv.APP.getString(R.string.AA2428),
            AppEnv.APP.getString(R.string.AA2429),
            AppEnv.APP.getString(R.string.AA2430)
        )

        return weeks[indexCheck]
    }


    /**
     * 当前日期是否以加载录像
     */
    override fun isLoadRecord(time: Long): Boolean {
        for (loadedTime in mLoadedTimeList) {
            // Half-open range: for a range (1000,2000), time 2000 is not loaded.
            if (loadedTime.startTime <= time && loadedTime.endTime > time) {
                return true
            }
        }
        return false
    }

    /**
     * 获取录像
     */
    override fun getCurrentDayFirstPlaybackFile(time: Long): LocalPlaybackFile? {
        for (file in mPlaybackRecordFileList) {
            // This condition reduces to start <= time + 2000 and end >= time + 2000. For time
            // 10000, a file 11500 to 20000 matches, but a file 5000 to 11000 does not, because it
            // ends only 1000 later.
            if ((file.startTime < time || file.startTime - time <= 2000) &&
                file.endTime - time >= 2000
            ) {
                //在当前时间的2秒范围进入就会闪烁,设置为如果已经播放过了就不在回退播放了
                return file
            }
        }
        // Fallback: scans from the end of the list and returns the last file in list order whose
        // start falls on the same day string.
        val currentDay = GwTimeUtils.getDateByCurrentTime(time)
        //在当前对比的列表中，对比日期一致的按索引取开始文件
        for (i in mPlaybackRecordFileList.size - 1 downTo 0) {
            val fileDay = GwTimeUtils.getDateByCurrentTime(mPlaybackRecordFileList[i].startTime)
            if (TextUtils.equals(currentDay, fileDay)) {
                return mPlaybackRecordFileList[i]
            }
        }
        return null
    }

    /**
     * 获取当天录像的下一个录像
     * @param time Long
     * @return LocalPlaybackFile?
     */
    override fun getCurrentDayLastPlaybackFile(time: Long): LocalPlaybackFile? {
        // Returns the first file in list order whose start day matches; whether that is the
        // earliest or latest in time depends on how subclasses order the list. A file that crosses
        // midnight is matched by its start day.
        val currentDay = GwTimeUtils.getDateByCurrentTime(time)
        for (localPlaybackFile in mPlaybackRecordFileList) {
            val fileDay = GwTimeUtils.getDateByCurrentTime(localPlaybackFile.startTime)
            if (TextUtils.equals(currentDay, fileDay)) {
                return localPlaybackFile
            }
        }
        return null
    }

    /**
     * 获取当前时间录像
     * @param time Long
     * @return LocalPlaybackFile?
     */
    override fun getCurrentTimePlaybackFile(time: Long): LocalPlaybackFile? {
        for (localPlaybackFile in mPlaybackRecordFileList) {
            // Half-open match that takes the first hit in list order; returns null for times in
            // gaps between files.
            if (localPlaybackFile.startTime <= time && localPlaybackFile.endTime > time) {
                return localPlaybackFile
            }
        }
        return null
    }

}
