/*
 * Finds album media files for devices and reshapes album entries for display. getAlbumList merges
 * the record, screenshot and cloud-event directories of each device id into one stream on the io
 * scheduler. It lists each directory's children, walks them and pushes every file with a supported
 * extension to the caller's observer. sortAndTransformMap flattens grouped entries into one list
 * sorted newest first and delivers it on the main thread. The delete overloads remove files from
 * disk.
 */
package com.peldelia.iotplugin.ui.album

import androidx.lifecycle.ViewModel
import com.peldelia.iotplugin.basic.BasicObserver
import com.peldelia.iotplugin.basic.BasicSubscriber
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.entity.AlbumEntityInfo
import com.peldelia.iotplugin.tools.InsideFileTools
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Collections

internal class AlbumModel : ViewModel() {
    private var supportFormat = arrayListOf(".ts", ".mp4", ".jpg", ".png", ".jpeg")
    private var imgFormat = arrayListOf(".jpg", ".png", ".jpeg")
    /**
     * Both path and extension are uppercased before the suffix test, so "A.JPEG" matches ".jpeg",
     * while a null path is never supported.
     */
    private fun fileIsPicOrVideo(path: String?): Boolean {
        return path != null && supportFormat.any { path.uppercase().endsWith(it.uppercase()) }
    }

    /**
     * 不支持的类型返回emptyList
     */
    private fun filterFile(file: File): Observable<File> =
        if (file.isDirectory) {
            file.listFiles()?.forEach {
                if (it.isDirectory) {
                    filterFile(it)
                } else {
                    return if (fileIsPicOrVideo(it.absolutePath)) {
                        Observable.just(it)
                    } else {
                        Observable.empty()
                    }
                }
            }
            Observable.empty()
        } else {
            // 不是支持的类型
            if (fileIsPicOrVideo(file.absolutePath)) Observable.just(file) else Observable.empty()
        }

    fun fileIsPic(file: File?) = fileIsPic(file?.absolutePath)
    /**
     * Uses the same suffix test as fileIsPicOrVideo but only against imgFormat, so ".ts" and
     * ".mp4" paths give false.
     */
    fun fileIsPic(path: String?): Boolean {
        return path != null && imgFormat.any { path.uppercase().endsWith(it.uppercase()) }
    }

    /**
     * Searches depth first and returns the first supported file found, or null when none exists or
     * listFiles gives null. For example, a folder holding a.txt and b.png returns b.png. A plain
     * file returns itself only if its extension is supported.
     */
    internal fun filterNewFile(file: File): File? = if (file.isDirectory) {
        file.listFiles()?.forEach {
            filterNewFile(it)?.let { found -> return found }
        }
        null
    } else {
        // 不是支持的类型
        if (fileIsPicOrVideo(file.absolutePath)) file else null
    }

    fun getAlbumList(observer: BasicObserver<File>) {
        // Uses the cached device id as the only id.
        getAlbumList(observer, listOf(DeviceInfoCache.getDeviceId()))
    }

    fun getAlbumList(observer: BasicObserver<File>, deviceIdArrays: List<String>) {
        val recordPaths = deviceIdArrays.map {
            InsideFileTools.getRecordVideosPath(it)
        }
        val recordSource = Observable.fromIterable(recordPaths)
        val screenshotPaths = deviceIdArrays.map { InsideFileTools.getScreenShotsPath(it) }
        val screenshotSource = Observable.fromIterable(screenshotPaths)
        val cloudEventPaths = deviceIdArrays.map {
            InsideFileTools.getCloudDownloadCloudEventPath(it)
        }
        val cloudEventSource = Observable.fromIterable(cloudEventPaths)
        // Each device contributes three directory paths, and each path becomes one emission that
        // is later replaced by that directory's children.
        Observable.merge(recordSource, screenshotSource,cloudEventSource)
            .subscribeOn(Schedulers.io())
            // 将所有的文件目录转换成File的list,便于后面的筛选
            .flatMap { eventPath ->
                Observable.just(
                    (File(eventPath).listFiles() ?: arrayOf()).toMutableList()
                )
            }
            .flatMap { Observable.just(it) }
            .subscribe(object : BasicObserver<List<File>>() {
                // Completion is passed on only after every directory list has gone through onNext.
                override fun onComplete() {
                    super.onComplete()
                    observer.onComplete()
                }

                // Every file under each child entry is checked, and each supported one is
                // forwarded to the caller.
                override fun onNext(t: List<File>) {
                    super.onNext(t)
                    // walkTopDown yields each child and everything nested under it, and only
                    // regular files are kept. For these files, filterNewFile serves as the
                    // extension check and returns the file itself.
                    t.forEach { file ->
                        file.walkTopDown().filter { f -> f.isFile }.forEach { f ->
                            filterNewFile(f)?.let {
                                observer.onNext(it)
                            }
                        }
                    }
                }
            })
    }


    fun sortAndTransformMap(
        observer: BasicObserver<List<AlbumEntityInfo>>,
        map: HashMap<String, out List<AlbumEntityInfo>>,
    ) {
        // 转入observer
        Observable.fromIterable(map.keys)
            .subscribeOn(Schedulers.io())
            .flatMap {
                // A key with no value contributes an empty list instead of failing.
                Observable.just(map[it] ?: ArrayList())
            }
            .toList()
            .flatMapObservable<List<AlbumEntityInfo>> { listArrays ->
                val tmpList = ArrayList<AlbumEntityInfo>()
                listArrays.forEach {
                    tmpList.addAll(it)
                }
                // 按时间降序排列
                Collections.sort(tmpList) { o1: AlbumEntityInfo?, o2: AlbumEntityInfo? ->
                    if (o1 == null || o2 == null) {
                        return@sort 0
                    }
                    when {
                        o1.time == o2.time -> 0
                        o1.time < o2.time -> 1
                        else -> -1
                    }
                }
                Observable.just(tmpList)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    fun delete(entity: AlbumEntityInfo): Boolean {
        // Returns false when the entry has no file attached or the deletion fails.
        return entity.file?.delete() ?: false
    }

    fun delete(
        deleteList: MutableList<AlbumEntityInfo>,
        subscriber: BasicSubscriber<List<AlbumEntityInfo>>,
    ) {
        val callBackList = ArrayList<AlbumEntityInfo>()
        val commendList = ArrayList<AlbumEntityInfo>()
        // Selected entries have their files deleted and are reported back, while unselected
        // entries are kept.
        deleteList.forEach {
            if (it.isSelect) {
                // 删除
                it.file?.delete()
                callBackList.add(it)
            } else {
                commendList.add(it)
            }
        }
        // The caller's list is changed in place, so afterwards it holds only the unselected
        // entries.
        deleteList.clear()
        deleteList.addAll(commendList)
        // The callback runs synchronously on the calling thread, with no scheduler involved.
        subscriber.onNext(callBackList)
        subscriber.onComplete()
    }
}
