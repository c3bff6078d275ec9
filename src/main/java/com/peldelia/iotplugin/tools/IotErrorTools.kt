/*
 * Turns numeric playback and device error codes into localized message strings and shows them on a
 * PlayStatusLayout. Each errorToTv overload ends in PlayStatusLayout.changePlayStatus with a text
 * and a code. The integer overloads get their text from getErrorStr, while the String overload
 * passes its text as given. getErrorStr resolves string resources through the given Context, or
 * through BasicCls.application when none is passed. Depending on the branch, it returns either the
 * bare message or the message with the code appended in parentheses.
 */
package com.peldelia.iotplugin.tools

import android.content.Context
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.config.HttpResultErrorCode
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.ui.widget.newwidget.PlayStatusLayout

class IotErrorTools {
    companion object {
        /**
         * Uses BasicCls.application as the Context, so it can be called where no Context is at
         * hand. The same error value is also passed on as the status code.
         */
        fun errorToTv(error: Int, statusLayout: PlayStatusLayout) {
            errorToTv(BasicCls.application, error, statusLayout)
        }


        /**
         * A null context is accepted here because getErrorStr falls back to BasicCls.application.
         */
        fun errorToTv(context: Context?, error: Int, statusLayout: PlayStatusLayout) {
            statusLayout.changePlayStatus(getErrorStr(context, error), error)
        }


        /**
         * Shows caller-supplied text without any lookup and passes 0 as the status code, so the
         * layout gets no real error code with this text.
         */
        fun errorToTv(errorText: String, statusLayout: PlayStatusLayout) {
            statusLayout.changePlayStatus(errorText, 0)
        }


        /**
         * Checks the branches top to bottom and returns from the first match. Codes with no branch
         * fall through to the refresh_net_error text with the code appended, so every Int yields a
         * string. Because context defaults to null and comes first, callers that omit it must name
         * the second argument, as in getErrorStr(error = code).
         */
        fun getErrorStr(context: Context? = null, error: Int): String {
            val ctx = context ?: BasicCls.application
            when {
                // Two codes share one message here. Like several branches below, this one adds no
                // "(code)" suffix, so the shown text alone cannot tell the two codes apart.
                error == IotErrorCode.ERROR_7997 || error == IotErrorCode.ERROR_20152 -> {
                    return ctx.getString(ResourceIds.string.camera_close)
                }
                error == IotErrorCode.ERROR_7998 -> {
                    return ctx.getString(ResourceIds.string.net_break)
                }
                error == IotErrorCode.ERROR_7999 -> {
                    return ctx.getString(ResourceIds.string.mobile_net_play_tips)
                }
                error == IotErrorCode.ERROR_8000 -> {
                    // This is the pattern most branches follow: the message text, then the code in
                    // parentheses. For example, ERROR_8002 yields the iot_error_8002 text followed
                    // by "(", the code's value, and ")".
                    return ctx.getString(ResourceIds.string.red_constantly_bright_mean)+"($error)"
                }
                error == IotErrorCode.ERROR_8002 -> {
                    return ctx.getString(ResourceIds.string.iot_error_8002)+"($error)"
                }
                error == IotErrorCode.ERROR_8003 -> {
                    return ctx.getString(ResourceIds.string.iot_error_8003)+"($error)"
                }
                error == IotErrorCode.ERROR_8022 -> {
                    return ctx.getString(ResourceIds.string.iot_error_8022)+"($error)"
                }
                error == IotErrorCode.ERROR_8023 -> {
                    return ctx.getString(ResourceIds.string.iot_error_8023)+"($error)"
                }
                error == IotErrorCode.ERROR_8052 -> {
                    // ERROR_8052, ERROR_8056 and ERROR_20021 return their message without the code
                    // suffix.
                    return ctx.getString(ResourceIds.string.iot_error_8052)
                }
                error == IotErrorCode.ERROR_8056 -> {
                    return ctx.getString(ResourceIds.string.string_AA0264)
                }
                error == IotErrorCode.ERROR_20001 -> {
                    return ctx.getString(ResourceIds.string.iot_error_20001)+"($error)"
                }
                error == IotErrorCode.ERROR_20002 -> {
                    return ctx.getString(ResourceIds.string.iot_error_20002)+"($error)"
                }
                error == IotErrorCode.ERROR_20003 -> {
                    return ctx.getString(ResourceIds.string.iot_error_20003)+"($error)"
                }
                error == IotErrorCode.ERROR_20004 -> {
                    return ctx.getString(ResourceIds.string.iot_error_20004)+"($error)"
                }
                error == IotErrorCode.ERROR_20005 -> {
                    return ctx.getString(ResourceIds.string.iot_error_20005)+"($error)"
                }
                error == IotErrorCode.ERROR_20006 -> {
                    return ctx.getString(ResourceIds.string.iot_error_20006)+"($error)"
                }
                error == IotErrorCode.ERROR_20007 -> {
                    // This is the only branch whose text depends on device state:
                    // BasicCls.is4GDevice() picks the iot_error_4G_20007 variant over
                    // iot_error_20007. Neither variant gets the code appended.
                    val errorStr = if(BasicCls.is4GDevice()){
                        ctx.getString(ResourceIds.string.iot_error_4G_20007)
                    }else{
                        ctx.getString(ResourceIds.string.iot_error_20007)
                    }
                    return errorStr
                }
                error == IotErrorCode.ERROR_20008 -> {
                    return ctx.getString(ResourceIds.string.iot_error_20008)+"($error)"
                }
                error == IotErrorCode.ERROR_20009 -> {
                    return ctx.getString(ResourceIds.string.iot_error_20009)+"($error)"
                }
                error == IotErrorCode.ERROR_20021 -> {
                    return ctx.getString(ResourceIds.string.iot_error_20021)
                }
                error == IotErrorCode.ERROR_20100 -> {
                    return ctx.getString(ResourceIds.string.iot_error_20100)+"($error)"
                }
                error == IotErrorCode.ERROR_20101 -> {
                    return ctx.getString(ResourceIds.string.iot_error_20101)+"($error)"
                }
                error == IotErrorCode.ERROR_20102 -> {
                    return ctx.getString(ResourceIds.string.iot_error_20102)+"($error)"
                }
                error == IotErrorCode.ERROR_20103 -> {
                    return ctx.getString(ResourceIds.string.iot_error_20103)+"($error)"
                }
                error == IotErrorCode.ERROR_20104 -> {
                    return ctx.getString(ResourceIds.string.iot_error_20104)+"($error)"
                }
                error == IotErrorCode.ERROR_22000 -> {
                    return ctx.getString(ResourceIds.string.iot_error_22000)+"($error)"
                }
                error == IotErrorCode.ERROR_22001 -> {
                    return ctx.getString(ResourceIds.string.iot_error_22001)+"($error)"
                }
                error == IotErrorCode.ERROR_22002 -> {
                    return ctx.getString(ResourceIds.string.iot_error_22002)+"($error)"
                }

                // These are raw literals rather than IotErrorCode constants. 30001, 30002 and
                // 30003 all return the same tip_remote_service_unrunning text, with no suffix.
                error == 30001 ||
                error == 30002 ||
                error == 30003  ->{
                    return ctx.getString(ResourceIds.string.tip_remote_service_unrunning)
                }

                error == 30010    ->{
                    return ctx.getString(ResourceIds.string.tip_disagree_privacy)
                }

                error == 30011    ->{
                    return BasicCls.application.getString(ResourceIds.string.agree_user_privacy_terms)
                }
                error == IotErrorCode.ERROR_7996  -> {
                    return ctx.getString(ResourceIds.string.device_deleted)+"($error)"
                }

                // 800001001 and 800001004 map to one message, while 800001002 and 800001003 each
                // have their own. None of these four append the code.
                error == 800001001  || error == 800001004 ->{
                    return ctx.getString(ResourceIds.string.device_nonactivated)
                }
                error == 800001002 ->{
                    return ctx.getString(ResourceIds.string.device_other_owner_bind)
                }
                error == 800001003 ->{
                    return ctx.getString(ResourceIds.string.device_other_bind)
                }

                // Compared against HttpResultErrorCode rather than IotErrorCode, so HTTP service
                // result codes go through the same lookup.
                error == HttpResultErrorCode.ERROR_SERVICE_CODE1000 ->{
                    return ctx.getString(ResourceIds.string.string_AA0330)
                }

                else -> {
                    // Fallback for every unmatched code, for example a code with no branch of its
                    // own gives the refresh_net_error text followed by "(" plus that code plus
                    // ")".
                    return ctx.getString(ResourceIds.string.refresh_net_error)+"($error)"
                }
            }
        }
    }
}
