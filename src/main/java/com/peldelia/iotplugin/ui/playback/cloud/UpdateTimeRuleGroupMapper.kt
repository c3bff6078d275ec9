package com.peldelia.iotplugin.ui.playback.cloud

import com.peldelia.iotplugin.entity.FullEventInfoEntity
import io.reactivex.Flowable
import org.reactivestreams.Publisher

// 初始化或刷新更新时轴
internal val UPDATE_TIME_RULE_GROUP_MAPPER: (List<List<FullEventInfoEntity>>) -> Publisher<List<FullEventInfoEntity>> =
    { groups: List<List<FullEventInfoEntity>> ->
        val fullEventList = arrayListOf<FullEventInfoEntity>()
        for (item in groups) fullEventList.addAll(item)
        Flowable.just(fullEventList)
    }
