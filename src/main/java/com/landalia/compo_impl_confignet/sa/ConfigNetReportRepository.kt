/*
 * Records the pages a user passes through in one configuration attempt and submits them as one
 * JSON report. startConfigNet resets the state and tags the attempt with devId and token.
 * startPage opens a page, the setters annotate it, and endPage stamps it and moves it to the
 * finished list. submitReport serializes the finished pages plus any open page, passes the JSON to
 * the sender given to setSender, and then resets everything except the sender.
 */
package com.landalia.compo_impl_confignet.sa

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.compo_impl_confignet.entity.ConfigResultEntity
import com.landalia.compo_impl_confignet.entity.Page
import com.landalia.lib_json_kit.GsonKit

class ConfigNetReportRepository private constructor() {

    companion object {
        private const val TAG = "ConfigNetReportRepo"

        @Volatile
        private var instance: ConfigNetReportRepository? = null

        /**
         * The volatile read skips the lock once the instance exists. The second check inside the
         * lock stops two threads from each creating one.
         */
        fun get(): ConfigNetReportRepository = instance ?: synchronized(this) {
            instance ?: ConfigNetReportRepository().also { instance = it }
        }

        /**
         * The next get() builds a fresh repository with no pages, ids or sender.
         */
        fun clear() {
            instance = null
        }
    }

    /**
     * Holds pages finished by endPage, in completion order, while currentPage holds the page still
     * open.
     */
    private val pageList = mutableListOf<Page>()
    private var currentPage: Page? = null
    private var devId = ""
    private var token = ""
    private var sender: IConfigNetReportSender? = null

    /**
     * 开始配网 注意：必须在 startPage 之前调用
     */
    fun startConfigNet(devId: String, token: String) {
        clearCache()
        this.devId = devId
        this.token = token
        RaltaraLogUtils.i(TAG, "startConfigNet devId=$devId, token=$token")
    }

    /**
     * 开启新页面
     */
    fun startPage(pageName: String, addMode: String?) {
        // An open page is closed as a failure, with success 0 and an empty error code, rather than
        // being lost.
        if (currentPage != null) {
            RaltaraLogUtils.w(TAG, "startPage: last page not ended, auto end it. page=${currentPage?.page}")
            endPage(0, "", "页面未正常结束")
        }
        val startTime = System.currentTimeMillis()
        currentPage = Page(
            page = pageName,
            addMode = addMode,
            startTime = startTime
        )
        RaltaraLogUtils.i(TAG, "startPage: $pageName, addMode=$addMode")
    }
    /**
     * 结束页面
     * @param success 此页面成功与否（1成功/0失败）
     * @param errorCode 当前页面错误码
     * @param failReason 错误信息
     */
    fun endPage(success: Int, errorCode: String?, failReason: String?) {
        val current = currentPage
        if (current == null) {
            RaltaraLogUtils.w(TAG, "endPage: no current page")
            return
        }
        // Adds the end time and outcome to a copy, appends it, and clears the slot so the next
        // startPage finds no open page.
        val endPageState = current.copy(
            endTime = System.currentTimeMillis(),
            success = success,
            errorCode = errorCode,
            failReason = failReason
        )
        currentPage = endPageState
        currentPage?.let {
            pageList.add(it)
            RaltaraLogUtils.i(TAG, "endPage: ${it.page}, success=$success, errorCode=$errorCode")
        }
        currentPage = null
    }

    /**
     * 页面返回时调用，丢弃当前未完成的页面
     */
    fun onPageBack() {
        // Unlike endPage, this drops the open page without adding it to pageList, so it never
        // appears in the report.
        val current = currentPage
        if (current != null) {
            RaltaraLogUtils.i(TAG, "onPageBack: remove current page ${current.page}")
            currentPage = null
        }
    }

    /**
     * 设置云端错误码
     */
    fun setCloudErrorCode(code: String?) {
        // With no open page, the safe call keeps currentPage null, so codes set between pages are
        // lost. The other setters behave the same way.
        currentPage = currentPage?.copy(cloudErrorCode = code)
    }

    /**
     * 设置设备错误码
     */
    fun setDevErrorCode(code: String?) {
        currentPage = currentPage?.copy(devErrorCode = code)
    }

    /**
     * 设置权限状态
     */
    fun setPermissions(locationPer: Int, bluetoothPer: Int, cameraPer: Int) {
        currentPage = currentPage?.copy(
            locationPer = locationPer,
            bluetoothPer = bluetoothPer,
            cameraPer = cameraPer
        )
    }

    /**
     * 最终提交配网结果
     * @param finalSuccess 配网最终状态（1成功/0失败）
     */
    fun submitReport(finalSuccess: Int) {
        if (pageList.isEmpty() && currentPage == null) {
            RaltaraLogUtils.w(TAG, "submitReport: no data")
            return
        }
        // An unfinished page is included with an end time but keeps its existing success and error
        // fields.
        currentPage = currentPage?.copy(endTime = System.currentTimeMillis())
        val allPages = if (currentPage != null) pageList + currentPage!! else pageList

        val entity = ConfigResultEntity(
            devId = devId,
            token = token,
            list = allPages,
            success = finalSuccess
        )
        // The JSON is built before clearCache runs, because allPages can be pageList itself, which
        // clearCache empties.
        val json = GsonKit.entityToJsonStr(entity)
        RaltaraLogUtils.i(TAG, "submitReport: $json")

        // Without a sender the report appears only in the log, and the state is cleared either
        // way.
        sender?.sendReport(json) ?: RaltaraLogUtils.w(TAG, "submitReport: sender is null")

        clearCache()
    }

    /**
     * 设置上报适配器
     */
    fun setSender(sender: IConfigNetReportSender) {
        this.sender = sender
    }

    /**
     * 发送埋点事件
     */
    fun sendEvent(event: String, properties: Map<String, Any?>) {
    }

    private fun clearCache() {
        pageList.clear()
        currentPage = null
        devId = ""
        token = ""
    }
}
