package com.peldelia.iotplugin.ui.playback.cloud

import com.peldelia.iotplugin.entity.PlaybackVideoEntity
import io.reactivex.Flowable
import org.reactivestreams.Publisher

// 初始化或刷新更新时轴
internal val UPDATE_TIME_RULE_SORT_FUNCTION: (MutableList<PlaybackVideoEntity>) -> Publisher<MutableList<PlaybackVideoEntity>> =
    { events: MutableList<PlaybackVideoEntity> ->
        events.sortWith { one, other -> (one.startClock - other.startClock).toInt() }
        Flowable.just(events)
    }
