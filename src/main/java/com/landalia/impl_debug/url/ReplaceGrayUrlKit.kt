/*
 * Rewrites H5 page addresses by swapping a fixed default path segment for a gray-release value
 * that the notice-manager component provides through GwCompoMediator. The three functions (4G
 * mall, coins and cloud storage) each follow the same path: fetch the value, return the input
 * unchanged if that value or the url is empty, and otherwise replace the segment. Nothing is
 * cached, so each call reads the current value.
 */
package com.landalia.impl_debug.url

import android.text.TextUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.fenrano.api_msg_center.notice.INoticeMgrApi

/**
 * @Description: 替换灰度相关URL的工具类
 */
object ReplaceGrayUrlKit {

    //4G商城默认URL
    private const val KEY_FOUR_CARD_DEFAULT = "/h5/4g/default/#/"

    //点币默认URL
    private const val KEY_COINS_HOME_DEFAULT = "/h5/credit/default/index.html#/"

    //云存业务默认URL
    private const val KEY_VAS_URL_DEFAULT = "/h5/vas/default/#/"

    /**
     * 替换成4G商城灰度URL
     */
    fun replace4gGrayUrl(url: String): String {
        // The value is read again on every call, so a changed gray value applies from the next
        // call. If no INoticeMgrApi is registered, the safe call gives null and the url comes back
        // unchanged.
        val fourCardGrayLevel =
            GwCompoMediator.getInstance().getCompoApi(INoticeMgrApi::class.java)?.fourCardGrayLevel

        // replace灰度URL
        return if (!TextUtils.isEmpty(fourCardGrayLevel) && !TextUtils.isEmpty(url)) {
            if (url.contains(KEY_FOUR_CARD_DEFAULT)) {
                url.replace(KEY_FOUR_CARD_DEFAULT, fourCardGrayLevel!!)
            } else {
                url
            }
        } else {
            url
        }
    }

    /**
     * 替换成点币灰度URL
     */
    fun replaceCoinsGrayUrl(url: String): String {
        val integralHomeGrayLevel =
            GwCompoMediator.getInstance().getCompoApi(INoticeMgrApi::class.java)?.integralHomeGrayLevel

        // replace灰度URL
        return if (!TextUtils.isEmpty(integralHomeGrayLevel) && !TextUtils.isEmpty(url)) {
            if (url.contains(KEY_COINS_HOME_DEFAULT)) {
                // The lookup uses the full "index.html#/" form, so a coins address missing any
                // part of it is left unchanged.
                url.replace(KEY_COINS_HOME_DEFAULT, integralHomeGrayLevel!!)
            } else {
                url
            }
        } else {
            url
        }
    }

    /**
     * 替换成云存服务灰度URL
     */
    fun replaceVasGrayUrl(url: String): String {
        val vasGrayLevel =
            GwCompoMediator.getInstance().getCompoApi(INoticeMgrApi::class.java)?.vasGrayLevel

        // replace灰度URL
        return if (!TextUtils.isEmpty(vasGrayLevel) && !TextUtils.isEmpty(url)) {
            if (url.contains(KEY_VAS_URL_DEFAULT)) {
                // The segment ends with "#/", so both the cloud main page and subroutes under it,
                // such as "#/cloudplayback", are rewritten.
                url.replace(KEY_VAS_URL_DEFAULT, vasGrayLevel!!)
            } else {
                url
            }
        } else {
            url
        }
    }

}
