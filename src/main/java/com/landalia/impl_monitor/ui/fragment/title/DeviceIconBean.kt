/*
 * Describes each small icon as one subclass that fixes its drawable, IconType and string resource.
 * The caller supplies the activation flag, the RightAtLeast level and a suspend lambda that
 * resolves the icon's web page URL. Every subclass offers createActive and createInActive
 * factories, which differ only in isAlreadyActivated and share the same URL resolver. No URL is
 * looked up when a bean is built. The lookup runs only when getWebUrl is invoked, mostly through a
 * component API fetched from GwCompoMediator, while CardFlow requests card data over HTTP.
 */
package com.landalia.impl_monitor.ui.fragment.title

import androidx.annotation.StringRes
import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_debug.web_url.InterestHomeType
import com.landalia.api_monitor.api.IAIDefinitionApi
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.impl_monitor.R as R_2
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.t_saas.bean.http.CardInfo
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.channels.Channel
import okhttp3.internal.toLongOrDefault

/**
 *@Description 监控页面设备右上角的小图标配置
 **/
sealed class DeviceIconBean(
    val icon: Int,
    val iconType: IconType,
    open val isAlreadyActivated: Boolean,
    @StringRes val rightName: Int,
    open val atLeast: RightAtLeast,
    open val getWebUrl: suspend () -> String?,
) {

    /**
     * The overriding properties and the base constructor arguments get the same values, so reading
     * a field through DeviceIconBean or through the subclass gives the same result.
     */
    data class AIDefinition(
        override val isAlreadyActivated: Boolean,
        override val atLeast: RightAtLeast,
        override val getWebUrl: suspend () -> String?
    ) :
        DeviceIconBean(
            icon = R_2.drawable.selector_icon_title_icon_ai_definition,
            iconType = IconType.Ai_Definition,
            isAlreadyActivated = isAlreadyActivated,
            rightName = R_2.string.prinodex_text_ai_definition,
            atLeast = atLeast,
            getWebUrl = getWebUrl,
        ) {

        companion object {

            /**
             * Looks the component API up on every call rather than caching it, so the result
             * tracks whatever GwCompoMediator currently has registered; an unregistered API yields
             * null.
             */
            private suspend fun getAIDefinitionUrl(): String? {
                val aiDefinitionApi: IAIDefinitionApi? =
                    GwCompoMediator.getInstance().getCompoApi(IAIDefinitionApi::class.java)
                return aiDefinitionApi?.getAIDefinitionHomeUrl()
            }

            /**
             * For example, createActive(level) gives an AIDefinition with isAlreadyActivated true,
             * the given level and getAIDefinitionUrl as its URL resolver.
             */
            fun createActive(atLeast: RightAtLeast): AIDefinition {
                return AIDefinition(
                    true,
                    atLeast,
                    ::getAIDefinitionUrl
                )
            }

            fun createInActive(atLeast: RightAtLeast): AIDefinition {
                return AIDefinition(
                    false,
                    atLeast,
                    ::getAIDefinitionUrl
                )
            }
        }


    }

    data class AiRecognition(
        override val isAlreadyActivated: Boolean,
        override val atLeast: RightAtLeast,
        override val getWebUrl: suspend () -> String?


    ) : DeviceIconBean(
        icon = R_2.drawable.selector_icon_title_icon_smart_scan,
        iconType = IconType.Ai_Recognition,
        isAlreadyActivated = isAlreadyActivated,
        rightName = R_2.string.prinodex_tip_vip_type_smart_scan,
        atLeast = atLeast,
        getWebUrl = getWebUrl
    ) {

        companion object {

            /**
             * Returns null if the debug API is unregistered or its webServerUrl is null; otherwise
             * returns whatever getIISUrl gives.
             */
            private suspend fun getIISUrl(): String? {
                val debugApi: IDebugApi? =
                    GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)
                return debugApi?.webServerUrl?.getIISUrl()
            }

            fun createActive(atLeast: RightAtLeast): AiRecognition {
                return AiRecognition(
                    isAlreadyActivated = true,
                    atLeast = atLeast,
                    getWebUrl = ::getIISUrl
                )
            }

            fun createInActive(atLeast: RightAtLeast): AiRecognition {
                return AiRecognition(
                    isAlreadyActivated = false,
                    atLeast = atLeast,
                    getWebUrl = ::getIISUrl
                )
            }
        }

    }

    /**
     * Uses IconType.Ai_Definition, the same type as AIDefinition, so code that branches on
     * iconType alone cannot tell these two beans apart; check the subclass instead.
     */
    data class BirdIdentityIcon(
        override val isAlreadyActivated: Boolean,
        override val atLeast: RightAtLeast,
        override val getWebUrl: suspend () -> String?
    ) :
        DeviceIconBean(
            icon = R_2.drawable.selector_icon_title_icon_bird_identity,
            iconType = IconType.Ai_Definition,
            isAlreadyActivated = isAlreadyActivated,
            rightName = R_2.string.prinodex_txt_bird_identify,
            atLeast = atLeast,
            getWebUrl = getWebUrl
        ) {

        companion object {
            /**
             * Not a suspend function, yet its reference still fits the suspend getWebUrl type
             * through Kotlin's suspend conversion of callable references.
             */
            private fun getBISHomeUrl(): String? {
                val debugApi: IDebugApi? =
                    GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)
                // Asks for the interests home page with InterestHomeType.BIRD; a null API or
                // webServerUrl gives null.
                return debugApi?.webServerUrl?.getPayInterestsHomeUrl(InterestHomeType.BIRD)
            }

            fun createActive(atLeast: RightAtLeast): BirdIdentityIcon {
                return BirdIdentityIcon(
                    true,
                    atLeast,
                    ::getBISHomeUrl
                )
            }

            fun createInActive(atLeast: RightAtLeast): BirdIdentityIcon {
                return BirdIdentityIcon(
                    false,
                    atLeast,
                    ::getBISHomeUrl
                )
            }
        }

    }

    data class CardFlow(
        override val isAlreadyActivated: Boolean,
        override val atLeast: RightAtLeast,
        override val getWebUrl: suspend () -> String?
    ) :
        DeviceIconBean(
            icon = R_2.drawable.selector_icon_title_icon_flow,
            iconType = IconType.Card_Flow,
            isAlreadyActivated = isAlreadyActivated,
            rightName = R_2.string.AA3042,
            atLeast = atLeast,
            getWebUrl = getWebUrl
        ) {

        companion object {
            private const val TAG = "DeviceIconBean.CardFlow"


            /**
             * Resolves the purchase URL by fetching the device's card type and parsing the Success
             * payload as CardInfo. Every failure path ends in null rather than an exception
             * reaching the caller.
             */
            private suspend fun getFourCardUrl(deviceId: String): String? {
                val accountApi =
                    GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
                // With no account component registered, no request is made.
                accountApi ?: return null
                val accountMgr = accountApi.accountMgr
                // Reading httpService can throw, so the error is logged under TAG and the method
                // returns null instead of propagating.
                val httpService = try {
                    accountMgr.httpService
                } catch (e: Exception) {
                    RaltaraLogUtils.e(TAG, "getFourCardUrl,error", e)
                    return null
                }
                // A deviceId that does not parse as a Long is sent as 0, e.g. "123" becomes 123
                // but "abc" becomes 0.
                val flow = httpService.getFourCardType(deviceId.toLongOrDefault(0))
                // Capacity 1 lets the collector hand over the result before anyone receives it
                val channel = Channel<String?>(1)
                // collect suspends until the flow completes. Each Fail or Success calls trySend,
                // which does not suspend; once the single buffer slot is full, later sends fail
                // quietly, so the first Fail or Success decides the result. Loading events send
                // nothing.
                flow.collect { it: HttpAction<JsonObject> ->
                    when (it) {
                        is HttpAction.Fail -> {
                            channel.trySend(null)
                        }

                        is HttpAction.Loading -> {}
                        is HttpAction.Success -> {
                            // Stays null if parsing throws, so a malformed payload is sent as a
                            // null URL rather than failing the call.
                            var cardInfo: CardInfo? = null
                            try {
                                cardInfo = GsonKit.jsonToEntity(
                                    it.data.toString(),
                                    CardInfo::class.java
                                )
                            } catch (e: Exception) {
                                RaltaraLogUtils.e(
                                    TAG, "getFourCardUrl,getFourCardType", e
                                )
                            }
                            // Null at any step of cardInfo, data or purchaseUrl sends null.
                            channel.trySend(cardInfo?.data?.purchaseUrl)

                        }
                    }
                }

                // Runs only after collect has returned, taking the value buffered during
                // collection.
                return channel.receive()

            }

            /**
             * deviceId is captured in the lambda, so each call to getWebUrl makes a fresh request.
             * Because the captured lambda is a new object per factory call, two CardFlow beans
             * built with the same arguments are not equal under data-class equality.
             */
            fun createActive(atLeast: RightAtLeast, deviceId: String): CardFlow {
                return CardFlow(
                    isAlreadyActivated = true,
                    atLeast = atLeast,
                    getWebUrl = { getFourCardUrl(deviceId) }
                )
            }

            fun createInActive(atLeast: RightAtLeast, deviceId: String): CardFlow {
                return CardFlow(
                    isAlreadyActivated = false,
                    atLeast = atLeast,
                    getWebUrl = { getFourCardUrl(deviceId) }
                )
            }
        }

    }

    /**
     * Passes the base constructor arguments by position, so they must stay in the base order:
     * icon, iconType, isAlreadyActivated, rightName, atLeast, getWebUrl.
     */
    data class AiTalk(
        override val isAlreadyActivated: Boolean,
        override val atLeast: RightAtLeast,
        override val getWebUrl: suspend () -> String?
    ) :
        DeviceIconBean(
            R_2.drawable.selector_icon_title_icon_ai_talk,
            IconType.Ai_Talk,
            isAlreadyActivated,
            R_2.string.AA3034,
            atLeast,
            getWebUrl,
        ) {

        companion object {

            /**
             * Null if the debug API is unregistered or webServerUrl is null; otherwise returns
             * what getICSHomeUrl gives.
             */
            private suspend fun getICSHomeUrl(): String? {
                return GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.getICSHomeUrl()
            }

            fun createActive(atLeast: RightAtLeast): AiTalk {
                return AiTalk(
                    isAlreadyActivated = true,
                    atLeast = atLeast,
                    getWebUrl = ::getICSHomeUrl
                )
            }

            fun createInActive(atLeast: RightAtLeast): AiTalk {
                return AiTalk(
                    isAlreadyActivated = false,
                    atLeast = atLeast,
                    getWebUrl = ::getICSHomeUrl
                )
            }
        }

    }

    /**
     * Maps to IconType.Vas, the only subclass using that type.
     */
    data class CloudVip(
        override val isAlreadyActivated: Boolean,
        override val atLeast: RightAtLeast,
        override val getWebUrl: suspend () -> String?
    ) :
        DeviceIconBean(
            icon = R_2.drawable.selector_icon_title_icon_cloud,
            iconType = IconType.Vas,
            isAlreadyActivated = isAlreadyActivated,
            rightName = R_2.string.AA2320,
            atLeast = atLeast,
            getWebUrl = getWebUrl
        ) {

        companion object {
            /**
             * Returns the debug API's vVasMainUrl, with null if the API or its webServerUrl is
             * missing.
             */
            private suspend fun getVasWebUrl(): String? {
                return GwCompoMediator.getInstance()
                    .getCompoApi(IDebugApi::class.java)?.webServerUrl?.vVasMainUrl
            }

            fun createActive(atLeast: RightAtLeast): CloudVip {
                return CloudVip(
                    isAlreadyActivated = true,
                    atLeast = atLeast,
                    getWebUrl = ::getVasWebUrl
                )
            }

            fun createInActive(atLeast: RightAtLeast): CloudVip {
                return CloudVip(
                    isAlreadyActivated = false,
                    atLeast = atLeast,
                    getWebUrl = ::getVasWebUrl
                )
            }
        }



    }


}
