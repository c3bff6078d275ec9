package com.gw.cp_msg.manger

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.gw.cp_msg.api.kapi.IBenefitsApi
import com.gw.cp_msg.entity.http.Notice
import com.gw.cp_msg.entity.http.NoticeList
import com.gw.cp_msg.entity.http.NoticeTag
import com.gw.cp_msg.repository.awaitResp
import com.peldania.lib_http.RespResult
import com.peldania.lib_http.wrapper.HttpServiceWrapper
import com.raltara.loglibs.RaltaraLogUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The event and benefit messages: the notices tagged as promotions. Read ones are remembered by tag
 * and url for the life of the app.
 */
@Singleton
class BenefitsMgrImpl @Inject constructor(
    private val httpService: HttpServiceWrapper
) : IBenefitsApi {

    companion object {
        private const val TAG = "BenefitsMgrImpl"
    }

    private val unReadCount = MutableLiveData(0)
    private val readBenefits = mutableSetOf<Notice>()
    val benefits = MutableLiveData<List<Notice>>(emptyList())

    override fun getUnReadBenefitsCount(): LiveData<Int>? = unReadCount

    override fun loadBenefits() {
        MainScope().launch {
            val result = awaitResp<NoticeList> { httpService.getNotice(true, it) }
            if (result !is RespResult.Success) {
                RaltaraLogUtils.e(TAG, "loadBenefits failure:$result")
                return@launch
            }
            val list = result.data?.noticeList.orEmpty().filter { it.tag == NoticeTag.TAG_PROMOTION.tag }
            benefits.value = list
            unReadCount.value = list.count { it !in readBenefits }
        }
    }

    fun readAllBenefits() {
        readBenefits.addAll(benefits.value.orEmpty())
        unReadCount.value = 0
    }
}
