package com.gw.cp_msg.manger

import com.gw.cp_msg.api.kapi.INoticeMgrApi
import com.gw.cp_msg.entity.http.BannerEntity
import com.gw.cp_msg.entity.http.BannerTag
import com.gw.cp_msg.entity.http.MainNoticeEntity
import com.gw.cp_msg.entity.http.Notice
import com.gw.cp_msg.entity.http.NoticeEntity
import com.gw.cp_msg.entity.http.NoticeList
import com.gw.cp_msg.entity.http.UserMessageData
import com.gw.cp_msg.repository.awaitResp
import com.peldania.lib_http.RespResult
import com.peldania.lib_http.wrapper.HttpServiceWrapper
import com.raltara.loglibs.RaltaraLogUtils
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the notices and the newest unread user message of the last request.
 */
@Singleton
class NoticeMgrImpl @Inject constructor(
    private val httpService: HttpServiceWrapper
) : INoticeMgrApi {

    companion object {
        private const val TAG = "NoticeMgrImpl"
        private const val PAGE_SIZE = 20
    }

    private var notices: List<Notice> = emptyList()
    private var mainNotice: MainNoticeEntity? = null
    private var pushMainNotice: MainNoticeEntity? = null

    private fun banner(tag: BannerTag): BannerEntity? = notices.firstOrNull { it.tag == tag.tag }?.let {
        BannerEntity(it.tag, it.url, it.picUrl, it.noticeTag, it.showOpt)
    }

    override fun getHomeBanner(): BannerEntity? = banner(BannerTag.BANNER_HOME)

    override fun getFloatBanner(): BannerEntity? = banner(BannerTag.BANNER_FLOAT_ICON)

    override fun getMainHeadBanner(): BannerEntity? = banner(BannerTag.BANNER_HOME_TOP)

    override fun getMyBanner(): BannerEntity? = banner(BannerTag.BANNER_MY)

    override fun getHomeMarqueeNotice(): NoticeEntity? =
        notices.firstOrNull { it.tag == BannerTag.BANNER_MARQUEE_NOTICE.tag }?.let {
            NoticeEntity(it.tag, it.url, it.iconUrl, it.title, it.showOpt)
        }

    override fun getPushMainNotice(): MainNoticeEntity? = pushMainNotice

    override fun getMainNotice(): MainNoticeEntity? = mainNotice

    override fun deleteMainNotice(mainNoticeEntity: MainNoticeEntity): Boolean {
        var deleted = false
        if (mainNotice == mainNoticeEntity) {
            mainNotice = null
            deleted = true
        }
        if (pushMainNotice == mainNoticeEntity) {
            pushMainNotice = null
            deleted = true
        }
        return deleted
    }

    override fun clearMessage() {
        notices = emptyList()
        mainNotice = null
        pushMainNotice = null
    }

    override fun getVasGrayLevel(): String? = null

    override fun getIntegralHomeGrayLevel(): String? = null

    override fun getFourCardGrayLevel(): String? = null

    override fun getHelpServerUrl(): String? = null

    override suspend fun requestMsg(fromPush: Boolean) {
        awaitResp<NoticeList> { httpService.getNotice(true, it) }
            .onSuccess { notices = it?.noticeList.orEmpty() }
            .onServerError { code, msg -> RaltaraLogUtils.e(TAG, "getNotice failure:$code $msg") }
        val result = awaitResp<UserMessageData> { httpService.getUserMsg(PAGE_SIZE, 0, true, true, 0, it) }
        if (result !is RespResult.Success) {
            RaltaraLogUtils.e(TAG, "getUserMsg failure:$result")
            return
        }
        val newest = result.data?.list?.firstOrNull()
        if (newest == null) {
            if (fromPush) pushMainNotice = null else mainNotice = null
            return
        }
        val notice = MainNoticeEntity(
            deviceId = newest.deviceId,
            url = newest.url ?: "",
            type = MainNoticeEntity.Type.USER_MSG,
            msgId = newest.msgId,
            tag = newest.tag,
            isFromPush = fromPush
        )
        if (fromPush) pushMainNotice = notice else mainNotice = notice
    }

    override suspend fun setNoticeState(tag: String, state: Int): Boolean =
        awaitResp<Any> { httpService.setNoticeStatus(tag, state, it) } is RespResult.Success

    override suspend fun setUserMessageState(msgId: Long, state: Int): Boolean =
        awaitResp<Any> { httpService.setUserMsgStatus(msgId, state, it) } is RespResult.Success
}
