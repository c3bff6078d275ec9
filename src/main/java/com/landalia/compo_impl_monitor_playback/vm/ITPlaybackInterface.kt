package com.landalia.compo_impl_monitor_playback.vm

//tutk接入获取录像日期的接口
interface ITPlaybackInterface {


}
