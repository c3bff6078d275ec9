/*
 * Caches the current device's face list and splits it into known and stranger lists by each face's
 * status. The list is fetched 50 faces at a time from the account HTTP service, and the pages are
 * joined. getFaceList serves the cache after a full fetch. Otherwise it clears both partitions and
 * walks pages from 0 through FaceDisposeResultObserver, which gathers them in tempArray until
 * isEnd. The move methods edit the partitions in place, while faceRemove rebuilds them from
 * faceList. A failed fetch that already has some pages still reports them as success, but marks
 * the cache incomplete.
 */
package com.peldelia.iotplugin.data

import androidx.lifecycle.LifecycleOwner

import com.raltara.loglibs.RaltaraLogUtils
import com.fenrevo.iotvideo.accountmgr.HttpServiceBase
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.account.GwAccountManager
import com.peldelia.iotplugin.entity.AiVipData
import com.peldelia.iotplugin.entity.FaceEntity
import com.peldelia.iotplugin.entity.FaceInfoEntity
import com.peldelia.iotplugin.entity.FaceListEntity
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import com.peldelia.iotplugin.viewmodel.HttpVMSubscriber

object FaceInfoCache {
    private const val TAG = "FaceInfoCache"

    //人脸总数据
    var faceEntity: FaceEntity = FaceEntity()
        private set

    //AI 用户数据
    fun getAiVipData(): AiVipData? = aiVipData
    @get:JvmName("aiVipData")
    var aiVipData: AiVipData? = null
    /**
     * Partitions of faceList by status, filled only by disposeStrangerFaceList and faceRemove and
     * edited by the move methods.
     */
    private val strangerList: MutableList<FaceInfoEntity> = ArrayList()
    private val knowList: MutableList<FaceInfoEntity> = ArrayList()
    /**
     * Reads through to the current faceEntity, so it follows each replacement of faceEntity.
     */
    val faceList: MutableList<FaceInfoEntity>
        get() = faceEntity.faces
    val knowFaceList: MutableList<FaceInfoEntity>
        get() = knowList
    val strangerFaceList: MutableList<FaceInfoEntity>
        get() = strangerList

    //分条返回的所有人脸数据临时集合
    private val tempArray: MutableList<FaceInfoEntity> = ArrayList()
    /**
     * True only after a fetch reaches the last page. A partial result sets it to false, so the
     * next getFaceList fetches again.
     */
    var isGetAllFaceSuccess = false

    //人脸检测的任务 ID
    var faceAnalysisTaskId = -1

    /**
     * Input for faceCompareListEqualData; no method here fills it.
     */
    var eventListFaceList: MutableList<FaceListEntity> = ArrayList()

    //status 二进制首位为 '0' 时视为陌生人
    private var FACE_BIT_0 = '0'

    /**
     * Matches come back in the order of faceIds. IDs not found in eventListFaceList are dropped, and
     * a repeated ID gives a repeated entry.
     */
    fun faceCompareListEqualData(faceIds: List<Long>): List<FaceListEntity> {
        val list: MutableList<FaceListEntity> = ArrayList()
        val faceListEntities = eventListFaceList
        for (element in faceIds) {
            for (faceListEntity in faceListEntities) {
                if (element == faceListEntity.faceId) {
                    list.add(faceListEntity)
                }
            }
        }
        return list
    }

    fun disposeStrangerFaceList() {
        // Appends without clearing first, so callers must clear strangerList and knowList
        // beforehand or faces appear twice.
        val faceList = faceList
        val iterator: Iterator<FaceInfoEntity> = faceList.iterator()
        while (iterator.hasNext()) {
            val faceInfoEntity = iterator.next()
            // Integer.toBinaryString drops leading zeros, so the first character is '0' only for
            // status 0. For example, 0 gives "0" (stranger), 4 gives "100" (known), and a negative
            // status gives 32 digits starting with '1'.
            val status: String = Integer.toBinaryString(faceInfoEntity.status)
            if (status.isEmpty()) {
                continue
            }
            val bit0 = status[0]
            if (FACE_BIT_0 == bit0) {
                //陌生人
                strangerList.add(faceInfoEntity)
            } else {
                //已知人脸
                knowList.add(faceInfoEntity)
            }
        }
    }

    fun faceMoveKnow(info: FaceInfoEntity?) {
        // Removes the first face with info's faceId from knowFaceList only; faceList and
        // strangerList are untouched, and a null info changes nothing.
        val list = knowFaceList
        val iterator: Iterator<FaceInfoEntity> = list.iterator()
        while (iterator.hasNext()) {
            val faceInfoEntity = iterator.next()
            if (info != null && faceInfoEntity.faceId == info.faceId) {
                // The loop breaks right after the removal, so the iterator is not advanced over
                // the changed list.
                knowFaceList.remove(faceInfoEntity)
                break
            }
        }
    }

    fun faceMoveStranger(info: FaceInfoEntity?) {
        // Does the same for strangerFaceList.
        val list = strangerFaceList
        val iterator: Iterator<FaceInfoEntity> = list.iterator()
        while (iterator.hasNext()) {
            val faceInfoEntity = iterator.next()
            if (info != null && faceInfoEntity.faceId == info.faceId) {
                strangerFaceList.remove(faceInfoEntity)
                break
            }
        }
    }

    //陌生人变为已知人员
    fun faceMoveToKnow(info: FaceInfoEntity?) {
        // Moves the match to the front of the known list without changing its status, so the next
        // rebuild from faceList sorts it by status again.
        val list = strangerFaceList
        val iterator: Iterator<FaceInfoEntity> = list.iterator()
        while (iterator.hasNext()) {
            val faceInfoEntity = iterator.next()
            if (info != null && faceInfoEntity.faceId == info.faceId) {
                strangerFaceList.remove(faceInfoEntity)
                knowFaceList.add(0, faceInfoEntity)
                break
            }
        }
    }

    //已知人员变为陌生人
    fun faceMoveToStranger(info: FaceInfoEntity?) {
        val list = knowFaceList
        val iterator: Iterator<FaceInfoEntity> = list.iterator()
        while (iterator.hasNext()) {
            val faceInfoEntity = iterator.next()
            if (info != null && faceInfoEntity.faceId == info.faceId) {
                knowFaceList.remove(faceInfoEntity)
                // The mark name is cleared on the way to the stranger list; the status stays as it
                // was.
                faceInfoEntity.markName = ""
                strangerFaceList.add(0, faceInfoEntity)
                break
            }
        }
    }

    fun faceRemove(faceId: Long) {
        // Removes the first matching face from faceEntity's list, then rebuilds both partitions
        // from scratch. This also undoes earlier moves that no status change backs up.
        val list = faceList
        val iterator: Iterator<FaceInfoEntity> = list.iterator()
        while (iterator.hasNext()) {
            val faceInfoEntity = iterator.next()
            if (faceInfoEntity.faceId == faceId) {
                faceList.remove(faceInfoEntity)
                break
            }
        }
        strangerList.clear()
        knowList.clear()
        val faceList = faceList

        for (faceInfoEntity in faceList) {
            val status: String = Integer.toBinaryString(faceInfoEntity.status)
            if (status.isEmpty()) {
                continue
            }
            val bit0 = status[0]
            if (FACE_BIT_0 == bit0) {
                //陌生人
                strangerList.add(faceInfoEntity)
            } else {
                //已知人脸
                knowList.add(faceInfoEntity)
            }
        }
    }

    fun getFaceInfoEntity(faceId: Long): FaceInfoEntity? {
        // Linear search that returns the first match, or null.
        for (info in faceList) {
            if (info.faceId == faceId) {
                return info
            }
        }
        return null
    }

    /**
     * Always fetches from page 0 with no callback. It ignores the cache and clears the
     * partitions first.
     */
    fun getOrUpdateFaceList(owner: LifecycleOwner) {
        knowList.clear()
        strangerList.clear()
        getFaceList(owner, 0, null)
    }


    fun getFaceList(
        owner: LifecycleOwner,
        observer: HttpResultObserver<FaceEntity>,
        isForceRefresh: Boolean = false,
    ) {
        // A cached hit calls onSuccessEntity at once, with no onStart, and keeps the partitions as
        // they are.
        if (isGetAllFaceSuccess && !isForceRefresh) {
            observer.onSuccessEntity(faceEntity)
            return
        }
        knowList.clear()
        strangerList.clear()
        getFaceList(owner, 0, observer)
    }


    private fun getFaceList(
        owner: LifecycleOwner,
        nextPageIndex: Int,
        observer: HttpResultObserver<FaceEntity>?,
    ) {
        // Under the JalvoVel host nothing is requested and the observer is never called.
        if (PluginAppObj.hostJalvoVel()) {
            RaltaraLogUtils.i(
                TAG,
                "getFaceList : hostJalvoVel 暂时不支持 AIFace 功能"
            )
            return
        }

        // Page 0 starts a new collection, so pages left from an earlier fetch are dropped.
        if (nextPageIndex == 0) {
            RaltaraLogUtils.e(TAG, "--------------- get face info start -------------")
            tempArray.clear()
        }
        val deviceId = DeviceInfoCache.deviceId
        // Each page gets its own subscriber and observer bound to owner through LiveData, so
        // results stop arriving once owner is destroyed.
        val vmSubscriber = HttpVMSubscriber(FaceEntity::class.java)
        vmSubscriber.mutableLiveData.observe(owner, FaceDisposeResultObserver(owner, observer).observer)
        val accountHttpService: HttpServiceBase? = GwAccountManager.accountHttpService
        // With a null account service there is no request and no callback. The page size is 50, so
        // 120 faces take three requests (50, 50, 20) when the server sets isEnd on the last one.
        accountHttpService?.getDeviceFaceList(
            DeviceInfoCache.accessStrId,
            deviceId,
            50,
            nextPageIndex,
            vmSubscriber
        )
    }


    /**
     * Handles one page's result. It collects faces into tempArray, then either finishes the fetch
     * or requests nextPageIndex, and forwards start, success and failure to the caller's observer.
     */
    class FaceDisposeResultObserver(
        var owner: LifecycleOwner,
        var resultObserver: HttpResultObserver<FaceEntity>?,
    ) : HttpResultObserver<FaceEntity>() {

        override fun onSuccessEntity(data: FaceEntity?) {
            super.onSuccessEntity(data)
            RaltaraLogUtils.e(TAG, "--------------- get face info end success -------------")
            // A null page counts as a failure, which still reports any pages already collected.
            if (data == null) {
                onFailed(-1, "data is null", "")
                return
            }
            RaltaraLogUtils.i(TAG, "onSuccessEntity face length ${data.faces.size}")

            tempArray.addAll(data.faces)

            if (data.isEnd) {
                // The final entity carries every page. faceEntity is assigned before partitioning
                // because disposeStrangerFaceList reads faceList. The caller is notified after
                // the partitions are rebuilt.
                data.faces.clear()
                data.faces.addAll(tempArray)
                faceEntity = data
                disposeStrangerFaceList()
                isGetAllFaceSuccess = true
                resultObserver?.onSuccessEntity(data)
            } else {
                // A non-final page with no faces ends the fetch as a failure instead of requesting
                // another page.
                if (data.faces.size > 0) {
                    val nextPageIndex = data.nextPageIndex
                    getFaceList(owner, nextPageIndex, resultObserver)
                } else {
                    onFailed(-1, "data is null", "")
                }
            }
        }

        override fun onStart() {
            super.onStart()
            // Each page has its own observer around the same resultObserver, so the caller's
            // onStart can be reached once per page.
            resultObserver?.onStart()
        }

        override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
            super.onFailed(errorCode, errorMsg, httpMsg)
            RaltaraLogUtils.e(
                TAG,
                "getFaceList : errorMsg $errorMsg errorCode $errorCode"
            )
            // Collected pages are reported as a success with isGetAllFaceSuccess false. The
            // caller's onFailed runs only when nothing was collected, and the next getFaceList
            // fetches again.
            if (tempArray.size != 0) {
                val tempEntity = FaceEntity().apply {
                    faces.addAll(tempArray)
                }
                faceEntity = tempEntity
                isGetAllFaceSuccess = false
                disposeStrangerFaceList()
                resultObserver?.onSuccessEntity(faceEntity)
                RaltaraLogUtils.e(
                    TAG,
                    "--------------- get face info end fail portion success -------------"
                )
                return
            }
            RaltaraLogUtils.e(TAG, "--------------- get face info end fail -------------")
            // The caller gets an empty httpMsg rather than the one passed in.
            resultObserver?.onFailed(errorCode, errorMsg, "")
        }
    }

}
