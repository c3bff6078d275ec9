package com.landalia.compo_impl_monitor_playback.vm

//g接入获取录像日期的接口
interface IGPlaybackInterface {


    //时间单位为毫秒
    fun getHaveRecordDateList(
        deviceId: String,
        searchDays: Int,
        year: Int,//年的后两位
        month: Int,//月的
        day: Int,
        listener: IRecordDateListener
    )
}
