/*
 * Loads the message-center entries for one message tag, opens the customer-service web page, and
 * reports read state to the server. All requests go through asynchronous SubscriberListener
 * callbacks on an AccountMgr obtained from GwCompoMediator. loadMsgInfo is the entry point: the
 * customer-service tag goes to loadCustomerMsg and posts to firstMsgInfo, while other tags page
 * through getMsgInfoList, gather entries into msgInfos and post that list to msgInfoEvent once
 * paging stops. Request failures post an error code to httpErrorEvent instead.
 */
package com.fenrano.impl_msg_center.msg_info

import android.net.Uri
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.t_saas.kits.IoTHttpUtils
import com.fenrano.api_msg_center.api.IMsgCenterApi
import com.fenrano.api_msg_center.entity.CustomUrlEntity
import com.fenrano.api_msg_center.entity.MsgInfoListEntity
import com.fenrano.api_msg_center.entity.MsgListEntity
import com.fenrano.api_msg_center.entity.ReadMsgEntity
import com.cydara.entity.HttpResult
import com.fenrevo.iotvideo.accountmgr.AccountMgr
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener

class MsgInfoVM : ABaseVM() {

    companion object {
        private const val TAG = "MsgInfoVM"

        // 固定获取 200 条
        private const val COUNT_ONE_PAGE = 200
        /**
         * Query parameter names read from the customer-service URL in getCustomerUrl.
         */
        private const val ENT_ID = "ent_id"
        private const val KEFU_ID = "kefu_id"
        private const val VISITOR_ID = "visitor_id"
    }

    /**
     * Every post hands over the same msgInfos instance, so observers hold a list that later loads
     * clear and append to.
     */
    val msgInfoEvent = MutableLiveData<MutableList<MsgInfoListEntity.MSGInfo?>>()
    val httpErrorEvent = MutableLiveData<String>()

    // 全部消息列表数据
    private var msgInfos = mutableListOf<MsgInfoListEntity.MSGInfo?>()

    // 客服消息对象
    val firstMsgInfo = MutableLiveData<List<MsgListEntity.Msg>>()

    /**
     * 隐藏客服窗口
     */
    private fun hideCustomWindow() {
        val backStageService = GwCompoMediator.getInstance().getCompoApi(
            IBackstageTaskApi::class.java
        )
        backStageService?.hideCustomServerWindow()
    }

    /**
     * 跳转 WebView
     * @param url 网页地址
     */
    internal fun startWebActivity(url: String) {
        val webViewServer = GwCompoMediator.getInstance().getCompoApi(
            IWebViewApi::class.java
        )
        webViewServer?.startWebActivity(AppEnv.APP, url)
    }

    /**
     * 正则分割 URL 参数
     * @param url 完整 URL 链接
     * @return 参数名-参数值 Map
     */
    fun extractParameters(url: String): Map<String, String> {
        val parameterMap = mutableMapOf<String, String>()
        // Keys are runs of letters or underscores directly before '=', and values are runs of
        // letters, digits, underscores or hyphens. So 'x?ent_id=ab-1&k=2' gives {ent_id=ab-1,
        // k=2}, a value stops at a character such as '.', and a repeated key keeps its last value.
        val regex = Regex("([a-zA-Z_]+)=([-\\w]+)")
        val matches = regex.findAll(url)
        for (matchResult in matches) {
            val (key, value) = matchResult.destructured
            parameterMap[key] = value
        }
        return parameterMap
    }

    /**
     * 获取客服跳转 URL
     * @param url 原始 URL
     * @param applyMsgCount 已读消息数量
     * @return 处理后的最终 URL
     */
    fun getCustomerUrl(url: String, applyMsgCount: Int): String {
        var realUrl = ""
        // getQueryParameter gives null for a missing parameter. The isEmpty check below covers
        // both null and empty, so the !! there only runs on a non-null id.
        val uri = Uri.parse(url)
        val visitorId = uri.getQueryParameter(VISITOR_ID)
        val entId = uri.getQueryParameter(ENT_ID)
        val kefuId = uri.getQueryParameter(KEFU_ID)

        // The read report is issued only when there is a visitor id and at least one message to
        // mark, and it is sent before the URL query starts.
        if (!TextUtils.isEmpty(visitorId) && applyMsgCount > 0) {
            val msgCenterApi = GwCompoMediator.getInstance().getCompoApi(
                IMsgCenterApi::class.java
            )
            msgCenterApi?.readCustomMsg(visitorId!!, applyMsgCount, url)
        }

        val accountMgrApi = GwCompoMediator.getInstance().getCompoApi(
            AccountMgrApi::class.java
        )
        // Uses the mediator's account manager when one is present and otherwise
        // AccountMgrInstance.YOSEE.get(). Every request in this class picks its service this way.
        val httpService: AccountMgr = accountMgrApi?.accountMgr ?: AccountMgrInstance.YOSEE.get()
        httpService.httpService.queryCustomerUrl(
            visitorId,
            entId,
            kefuId,
            object : SubscriberListener {
                override fun onStart() {

                }

                override fun onSuccess(jsonObject: JsonObject) {
                    val customUrlEntity =
                        GsonKit.jsonToEntity(jsonObject.toString(), CustomUrlEntity::class.java)
                    val code = customUrlEntity?.code
                    val customUrl = customUrlEntity?.url
                    RaltaraLogUtils.i(TAG, "code:$code, url:$customUrl")
                    // An absent or empty url in the reply, or a reply that fails to parse, falls
                    // back to the original url. Both callbacks therefore request a web page.
                    realUrl = customUrlEntity?.url.orEmpty()
                    if (realUrl.isEmpty()) {
                        realUrl = url
                    }
                    startWebActivity(realUrl)
                }

                override fun onFail(throwable: Throwable) {
                    RaltaraLogUtils.e(TAG, "getCustomerUrl error: ${throwable.message}")
                    realUrl = url
                    startWebActivity(realUrl)
                }
            })
        return realUrl
    }

    /**
     * 客服消息是否允许显示
     * @param isAllowShowCustomer 是否允许
     */
    fun setAllowShowCustomerMsg(isAllowShowCustomer: Boolean) {
        val devListServer = GwCompoMediator.getInstance().getCompoApi(
            IDevListApi::class.java
        )
        devListServer?.setAllowShowCustomerMsg(isAllowShowCustomer)
    }

    /**
     * 请求客服消息
     * @param msg 客服消息对象
     */
    fun loadCustomerMsg(msg: MsgListEntity.Msg) {
        val accountMgrApi = GwCompoMediator.getInstance().getCompoApi(
            AccountMgrApi::class.java
        )
        val httpService: AccountMgr = accountMgrApi?.accountMgr ?: AccountMgrInstance.YOSEE.get()
        httpService.httpService.getMsgList(msg.tag, object : SubscriberListener {
            override fun onStart() {

            }

            override fun onSuccess(jsonObject: JsonObject) {
                val msgListEntity =
                    GsonKit.jsonToEntity(jsonObject.toString(), MsgListEntity::class.java)
                // An unparseable reply posts null, and a parsed reply without data also yields
                // null, so observers of firstMsgInfo must accept null.
                if (msgListEntity != null) {
                    firstMsgInfo.postValue(msgListEntity.data?.msgList)
                } else {
                    firstMsgInfo.postValue(null)
                }
            }

            override fun onFail(throwable: Throwable) {
                // On failure firstMsgInfo is left untouched and only the error code is posted.
                httpErrorEvent.postValue(IoTHttpUtils.getErrorCode(throwable))
            }
        })
    }

    /**
     * 批量加载全部消息（分页递归调用）
     * @param msg 消息对象
     * @param lastId 分页最后一个消息id
     */
    fun loadMsgInfo(msg: MsgListEntity.Msg, lastId: Long) {
        // 客服消息独立处理
        if (msg.tag == "MsgCenter_CustomerSrv") {
            // The customer-service window is hidden and the flag is set to false before the list
            // is requested. msgInfos is neither cleared nor filled on this path.
            hideCustomWindow()
            setAllowShowCustomerMsg(false)
            loadCustomerMsg(msg)
            return
        }

        // Every other tag turns the flag back on. Only a first call with lastId 0 clears msgInfos;
        // the recursive calls pass the last id, so the pages accumulate.
        setAllowShowCustomerMsg(true)
        // 首次加载清空列表
        if (lastId == 0L) msgInfos.clear()
        val accountMgrApi = GwCompoMediator.getInstance().getCompoApi(
            AccountMgrApi::class.java
        )
        val httpService: AccountMgr = accountMgrApi?.accountMgr ?: AccountMgrInstance.YOSEE.get()
        httpService.httpService.getMsgInfoList(
            msg.tag,
            lastId,
            COUNT_ONE_PAGE,
            object : SubscriberListener {
                override fun onStart() {

                }

                override fun onSuccess(json: JsonObject) {
                    val msgListEntity =
                        GsonKit.jsonToEntity(json.toString(), MsgInfoListEntity::class.java)
                    // A parsed reply with no list, or a reply that cannot be parsed, ends paging
                    // and posts what has been gathered so far.
                    if (msgListEntity != null) {
                        msgListEntity.msgInfoData?.msgInfoList?.let {
                            msgInfos.addAll(it)
                            // A page shorter than COUNT_ONE_PAGE ends paging, while a full page
                            // requests the next one after the last item's id. For example, pages
                            // of 200, 200 and 37 items make three requests and post one list of
                            // 437.
                            if (it.size < COUNT_ONE_PAGE) {
                                msgInfoEvent.postValue(msgInfos)
                            } else {
                                // A null last entry leaves no id to continue from, so paging stops
                                // here and the gathered list is posted.
                                val newItemData = it[it.size - 1]
                                if (newItemData != null) loadMsgInfo(msg, newItemData.id) else msgInfoEvent.postValue(
                                    msgInfos
                                )
                            }
                        } ?: msgInfoEvent.postValue(msgInfos)
                    } else {
                        msgInfoEvent.postValue(msgInfos)
                    }
                }

                // Entries gathered by earlier pages stay in msgInfos but are not posted; only the
                // error code is.
                override fun onFail(throwable: Throwable) {
                    httpErrorEvent.postValue(IoTHttpUtils.getErrorCode(throwable))
                }
            })
    }

    /**
     * 标记客服消息为已读
     */
    fun readMsg() {
        val accountMgrApi = GwCompoMediator.getInstance().getCompoApi(
            AccountMgrApi::class.java
        )
        val httpService: AccountMgr = accountMgrApi?.accountMgr ?: AccountMgrInstance.YOSEE.get()
        // null is passed as the first argument. A reply with code 0 is ignored, and any other
        // reply, including one that fails to parse, is only logged.
        httpService.httpService.readCustomerMsg(null, object : SubscriberListener {
            override fun onStart() {

            }

            override fun onSuccess(json: JsonObject) {
                val entity = GsonKit.jsonToEntity(json.toString(), HttpResult::class.java)
                if (entity != null && entity.code == 0) {
                    return
                } else {
                    RaltaraLogUtils.i(TAG, "readMsg fail")
                }
            }

            override fun onFail(throwable: Throwable) {
                httpErrorEvent.postValue(IoTHttpUtils.getErrorCode(throwable))
                RaltaraLogUtils.e(TAG, "read customMsg error: ${throwable.message}")
            }
        })
    }

    /**
     * 标记系统消息为已读
     * @param systemMsg 系统消息对象
     */
    fun readSystemMsg(systemMsg: MsgListEntity.Msg) {
        val accountMgrApi = GwCompoMediator.getInstance().getCompoApi(
            AccountMgrApi::class.java
        )
        val httpService: AccountMgr = accountMgrApi?.accountMgr ?: AccountMgrInstance.YOSEE.get()
        // Marks messages read by tag and device id. A non-zero or unparseable reply is only
        // logged, while a request failure posts to httpErrorEvent.
        httpService.httpService.readMsg(
            systemMsg.tag,
            systemMsg.deviceId,
            object : SubscriberListener {
                override fun onStart() {

                }

                override fun onSuccess(jsonObject: JsonObject) {
                    val readMsgEntity =
                        GsonKit.jsonToEntity(jsonObject.toString(), ReadMsgEntity::class.java)
                    if (readMsgEntity != null && readMsgEntity.code == 0) {
                    } else {
                        RaltaraLogUtils.i(TAG, "readSystemMsg fail")
                    }
                }

                override fun onFail(throwable: Throwable) {
                    httpErrorEvent.postValue(IoTHttpUtils.getErrorCode(throwable))
                }
            })
    }
}
