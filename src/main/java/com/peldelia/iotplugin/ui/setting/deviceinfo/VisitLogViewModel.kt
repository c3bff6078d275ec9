/*
 * Pages visit records from VisitLogManager.pull and keeps every record fetched so far in one list.
 * After each response it sorts that list newest first, removes duplicates and rebuilds a flat list
 * of day titles and log rows, each row marked with its place in its day. The rebuilt list is
 * posted to visitLogItemList and the outcome to loadState. The flag isLoadVisitLogData lets only
 * one pull run at a time; it is cleared in onSuccess and onFail.
 */
package com.peldelia.iotplugin.ui.setting.deviceinfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.raltara.loglibs.RaltaraLogUtils
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import com.peldelia.iotplugin.entity.BasicEntity
import com.peldelia.iotplugin.entity.VisitEntity
import com.peldelia.iotplugin.entity.VisitLogWrapperEntity
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.visitlog.VisitLogManager
import java.lang.reflect.Type

/**
 * 访问记录 ViewModel
 * */
class VisitLogViewModel : ViewModel() {
    companion object {
        private const val TAG = "VisitLogViewModel"
        /**
         * Passed to pull as the number of records to request per page.
         */
        private const val PAGE_SIZE = 20
    }

    enum class LoadState{
        INIT,
        ERROR,
        EMPTY,
        END,
        DATA
    }

    /**
     * Keeps the raw records from every page; a refresh puts new ones at the front and a next-page
     * load adds them at the end.
     */
    private val visitLogList by lazy {
        ArrayList<VisitEntity>()
    }

    /**
     * 拉取总访数据到期数据处理后，生成对应的界面展示的数据集合
     * */
    val visitLogItemList by lazy {
        MutableLiveData<List<VisitLogItem>>()
    }

    /**
     * 访问列表状态
     * */
    val loadState by lazy {
        MutableLiveData<LoadState>().apply {
            value = LoadState.INIT
        }
    }

    /**
     * Set before pull and cleared only in onSuccess or onFail, so if neither callback fires, every
     * later loadData returns at once.
     */
    private var isLoadVisitLogData = false

    /**
     * 数据处理
     * */
    private fun disposeVisitLogData(){
        if (visitLogList.size > 1) {
            //按操作时间降序排列
            visitLogList.sortByDescending {
                it.operateTime
            }
        }
        //去重
        val visitLogListNew = visitLogList.toList().distinct()
        visitLogList.clear()
        visitLogList.addAll(visitLogListNew)
        val itemList = ArrayList<VisitLogItem>()
        // Holds the day string of the current group; when a record's day differs, a new title and
        // group start.
        var itemDate = ""
        for (item in visitLogList) {
            val operationTime = TimeTools.getTimeDD(item.getOperateTime())
            if (itemDate != operationTime) {
                itemDate = operationTime
                // Closes the previous group. Example: days A, A, B give title A, A START, A END,
                // title B, B START.
                if (itemList.isNotEmpty() && itemList.last().itemType != VisitLogItem.ITEM_TYPE_TITLE){
                    //把最后一个数据 设置为尾部
                    itemList.last().positionType = VisitLogItem.POSITION_TYPE_END
                }
                itemList.add(VisitLogItem(VisitLogItem.ITEM_TYPE_TITLE, item.getOperateTime()))
                itemList.add(VisitLogItem(VisitLogItem.ITEM_TYPE_VISIT_LOG, item).apply {
                    positionType = VisitLogItem.POSITION_TYPE_START
                })
            } else {
                itemList.add(VisitLogItem(VisitLogItem.ITEM_TYPE_VISIT_LOG, item).apply {
                    positionType = VisitLogItem.POSITION_TYPE_MIDDLE
                })
            }
        }
        // postValue hands the list to the main thread, whichever thread this runs on.
        visitLogItemList.postValue(itemList)
    }


    /**
     * 加载数据
     * @param isRefresh 是否是下拉刷新出发
     * */
    fun loadData(isRefresh: Boolean = false) {
        if (isLoadVisitLogData){
            //防止快速请求重复的下一页 数据
            return
        }
        isLoadVisitLogData = true
        // A refresh sends an empty key. A next page sends the recordId of the last item, which is
        // always a log row because each title is followed by one. Before any list has been posted
        // the key is null.
        var key: String? = ""
        if (!isRefresh) {
            key = visitLogItemList.value?.run {
                if (this.isNotEmpty()){
                    this.last().data.run {
                        this as VisitEntity
                        recordId.toString()
                    }
                }else{
                    ""
                }
            }
        }
        RaltaraLogUtils.i(TAG, "loadData key=$key")
        VisitLogManager.pull(object : SubscriberListener {

            override fun onSuccess(response: JsonObject) {
                val jsonStr = response.toString()
                RaltaraLogUtils.i(TAG, "pull onNext jsonStr=$jsonStr")
                val type: Type =
                    object : TypeToken<BasicEntity<VisitLogWrapperEntity>>() {}.getType() //填充泛型
                val entity: BasicEntity<VisitLogWrapperEntity>? = JsonTools.jsonToEntityWithType(
                    jsonStr,
                    type
                )
                // A missing body or list adds nothing, but the list is still rebuilt and the state
                // still posted.
                entity?.data?.list?.let {
                    if (isRefresh) {
                        visitLogList.addAll(0, it)
                    } else {
                        visitLogList.addAll(it)
                    }
                }
                disposeVisitLogData()
                // isEnd chooses END over DATA; an empty list reports EMPTY either way.
                val isLoadEnd: Boolean = entity?.data?.isEnd == true
                if (isLoadEnd) {
                    if (visitLogList.isEmpty()) {
                        loadState.postValue(LoadState.EMPTY)
                    } else {
                        loadState.postValue(LoadState.END)
                    }
                } else {
                    if (visitLogList.isEmpty()) {
                        loadState.postValue(LoadState.EMPTY)
                    } else {
                        loadState.postValue(LoadState.DATA)
                    }
                }
                isLoadVisitLogData = false
            }

            override fun onFail(th: Throwable) {
                // On failure the state changes only when nothing has loaded yet; otherwise the
                // last state stays.
                if (visitLogList.isEmpty()){
                    loadState.postValue(LoadState.EMPTY)
                }
                isLoadVisitLogData = false
            }

            override fun onStart() {

            }
        }, key, PAGE_SIZE)
    }


}
