/*
 * Turns each triple of visible render rectangle, tracked-object snapshot and per-id bird lookup
 * results into a list of AnimalInfo markers in view coordinates. Each upstream value produces
 * exactly one emitted list, which may be empty. Tracked objects are grouped by stream index, and
 * only those on the stream the video view currently shows are placed. When the bird service is
 * activated and a placed marker has no image path, a lookup runs on the view model's IO scope, and
 * the list emitted now leaves those markers out.
 */
package com.landalia.impl_monitor.ui.fragment.monitor_view

import androidx.lifecycle.viewModelScope
import com.gw.player.entity.GwRect
import com.gw.player.render.GwVideoView
import com.landalia.api_cloud_smartguard.entity.Pet
import com.landalia.impl_monitor.entity.BirdQueryImageResult
import com.landalia.impl_monitor.entity.InfoAndSnapshot
import com.landalia.impl_monitor.entity.TrackedObjInfo
import com.landalia.res_shared.R_2
import com.landalia.widget_common.widget.AnimalHeadImg
import com.landalia.widget_common.widget.AnimalInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class AnimalInfoFlow(
    private val unsafeTransform: Flow<Triple<GwRect?, InfoAndSnapshot?, Map<Int, BirdQueryImageResult>?>>,
    private val videoView: GwVideoView,
    private val bisSupported: Boolean,
    private val openBirdShowFrame: Boolean,
    private val bisActivated: Boolean,
    private val vm: MonitorViewVM,
) : Flow<List<AnimalInfo>> {

    override suspend fun collect(collector: FlowCollector<List<AnimalInfo>>) {
        unsafeTransform.collect {
            val (visualRect, infoAndSnapshot, birdQueryImageResults) = it
            // A null visual rectangle falls back to the view's own render rectangle, which can
            // itself be null, and a null rectangle yields no markers.
            val videoRenderRect = visualRect ?: videoView.getRenderRect()
            val (trackedObjInfoList, snapshot) = infoAndSnapshot ?: InfoAndSnapshot()
            // Only Success lookups contribute a pet, so objects with any other result keep a null
            // image path.
            val pets: Map<Int, Pet> = birdQueryImageResults?.mapNotNull { element ->
                val key = element.key
                when (val value = element.value) {
                    is BirdQueryImageResult.Success -> key to value.pet
                    else -> null
                }
            }?.toMap() ?: emptyMap()
            val objInfoListMap: Map<Int, List<TrackedObjInfo>> = buildMap<Int, MutableList<TrackedObjInfo>> {
                trackedObjInfoList.forEach {
                    this.getOrPut(it.streamIndex) {
                        ArrayList()
                    }.add(it)
                }
            }
            // Markers are built only when a render rectangle exists and bird support and the bird
            // frame option are both on; otherwise the map is empty.
            val animalInfoMap: Map<TrackedObjInfo, AnimalInfo> =
                if (videoRenderRect == null) emptyMap()
                else if (!bisSupported) emptyMap()
                else if (!openBirdShowFrame) emptyMap()
                else objInfoListMap[videoView.streamId()].orEmpty().associateWith { trackObjInfo ->

                    // 其它补充信息比如渲染坐标等
                    val pet = pets[trackObjInfo.id]
                    val accountId =
                        pet?.identification?.firstOrNull()?.birdDetail?.birdImgUrl
                    // Percentages scale into the render rectangle: with xPercent 0.25, width 800
                    // and left 100, showX is 300, and widthPercent 0.1 gives width 80, so the
                    // marker x is 380, the object's right edge.
                    val showX =
                        (trackObjInfo.xPercent * videoRenderRect.width + videoRenderRect.left).toInt()
                    val showY =
                        (trackObjInfo.yPercent * videoRenderRect.height + videoRenderRect.top).toInt()
                    val width =
                        (trackObjInfo.widthPercent * videoRenderRect.width).toInt()

                    AnimalInfo(
                        id = trackObjInfo.id,
                        x = showX + width,
                        y = showY,
                        headImg = AnimalHeadImg(
                            def = R_2.drawable.icon_common_bird_identify_normal,
                            path = accountId
                        ),
                        showLock = !bisActivated
                    )
                }

            val objMap: Map<TrackedObjInfo, AnimalInfo> = animalInfoMap

            //第四步 -> 从服务器查询无信息的动物
            val noQueryInfos = if (!bisActivated) {
                listOf()
            } else objMap.values.filter {
                it.headImg.path.isNullOrEmpty()
            }

            val hasQueryInfo = noQueryInfos.isNotEmpty()

            // Nothing is queried without a snapshot, and the query receives every placed object,
            // not only those lacking an image path.
            if (hasQueryInfo && snapshot != null) {
                vm.viewModelScope.launch(Dispatchers.IO) {
                    vm.queryBirdImageWithLock(snapshot, objMap.keys)
                }
            }

            // 刷新不需要查信息的动物
            val flushAnimalInfo = (objMap.values - noQueryInfos.toSet()).toList()

            //全为空就初始化
            val emitAnimalInfo = if (flushAnimalInfo.isNotEmpty()) {
                flushAnimalInfo
            } else {
                listOf()
            }
            // With bisActivated false nothing is queried, so every marker is emitted, each with
            // showLock set.
            collector.emit(emitAnimalInfo)
        }
    }
}
