/*
 * Defines the Gson-mapped model for a message-center list response, together with the string
 * constants for message categories and types. The outer entity adds one nullable `data` object on
 * top of `HttpResult`. That object holds a nullable list of `Msg` rows, and each row orders itself
 * by `msgTime`. `customerMsg` sits outside the JSON constructor fields and is filled separately on
 * each row.
 */
package com.fenrano.api_msg_center.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity
import com.cydara.entity.HttpResult
import java.io.Serializable

/**
 * Being a data class, `equals`, `hashCode` and `copy` here cover only `data`, not any fields
 * inherited from `HttpResult`.
 */
data class MsgListEntity (
    @SerializedName("data")
    val data: MsgData?
) : HttpResult(),IJsonEntity {

    /**
     * These are `const` values, so callers get them inlined at compile time; changing a value
     * means recompiling every module that uses it.
     */
    companion object{
        //消息中心分类的tag标记
        const val TAG_MSG_CENTER_FEEDBACK = "MsgCenter_Feedback"
        const val TAG_MSG_CENTER_ALARM_EVENT = "MsgCenter_AlarmEvent"
        const val TAG_MSG_CENTER_FIRMWARE_UPDATE = "MsgCenter_FirmwareUpdate"
        const val TAG_MSG_CENTER_SHARE_GUEST = "MsgCenter_ShareGuest"
        const val TAG_MSG_CENTER_COUPON_REMIND = "MsgCenter_CouponRemind"
        const val TAG_MSG_CENTER_COINS_REMIND= "MsgCenter_CoinsRemind"
        const val TAG_MSG_CENTER_APP_UPGRADE = "MsgCenter_APPUpgrade"
        const val TAG_MSG_CENTER_CUSTOMER_SRV = "MsgCenter_CustomerSrv"

        /**
         * Kept apart from the group above; they follow the same `MsgCenter_` prefix pattern.
         */
        const val TAG_MSG_CENTER_FCS = "MsgCenter_FCS"
        const val TAG_MSG_CENTER_VSS = "MsgCenter_VSS"
    }

    /**
     * Every value in this object is exactly its own constant name, so a type string read from a
     * message can be matched against these constants with plain string equality.
     */
    object MsgType {
        const val MsgType_EliminateAdv = "MsgType_EliminateAdv"//&#x6d88;&#x9664;&#x8bbe;&#x5907;&#x5e7f;&#x544a;
        const val MsgType_EliminateAdv_FCS = "MsgType_EliminateAdv_FCS"//&#x6d88;&#x9664;&#x8bbe;&#x5907;&#x5e7f;&#x544a;
        const val MsgType_SharePermissionModify = "MsgType_SharePermissionModify"//&#x5206;&#x4eab;&#x8bbe;&#x5907;&#x6743;&#x9650;&#x4fee;&#x6539;&#x63a8;&#x9001;
        const val MsgType_ShareTo = "MsgType_ShareTo"//&#x5206;&#x4eab;&#xff0c;&#x6216;&#x8005;&#x6dfb;&#x52a0;&#xff0c;&#x6216;&#x8005;&#x8bbe;&#x5907;&#x5206;&#x4eab;&#x7b49;&#x5f71;&#x54cd;&#x5f53;&#x524d;&#x767b;&#x5f55;&#x8be5;&#x8d26;&#x53f7;&#x6700;&#x5927;&#x4e00;&#x7ea7;&#x8bbe;&#x5907;&#x5217;&#x8868;&#x53d1;&#x751f;&#x53d8;&#x5316;&#x7684;&#x63a8;&#x9001;&#xff0c;&#x6b64;&#x79cd;&#x63a8;&#x9001;&#x53ea;&#x9700;&#x8981;&#x5237;&#x65b0;&#x8bbe;&#x5907;&#x5217;&#x8868;
        const val MsgType_ShareGuestDelete = "MsgType_ShareGuestDelete"//&#x89c6;&#x5ba2;&#x5220;&#x9664;
        const val MsgType_ShareGuestArrive = "MsgType_ShareGuestArrive"//&#x89c6;&#x5ba2;&#x4fe1;&#x606f;&#x529f;&#x80fd;
        const val MsgType_ShareGuestConfirm = "MsgType_ShareGuestConfirm"//&#x89c6;&#x5ba2;&#x786e;&#x8ba4;
        const val MsgType_CustSrv = "MsgType_CustSrv"//&#x5ba2;&#x670d;&#x6d88;&#x606f;
        const val MsgType_FeedBack = "MsgType_FeedBack"//&#x7ef4;&#x4fee;&#x53cd;&#x9988;&#xfe63;&#x793e;&#x533a;
        const val MsgType_AwardRemind = "MsgType_AwardRemind"//&#x6d3b;&#x52a8;&#x63d0;&#x9192;
        const val MsgType_CoinsSign = "MsgType_CoinsSign"//&#x7b7e;&#x5230;&#x63d0;&#x9192;
        const val MsgType_WalletRemind = "MsgType_WalletRemind"//&#x4eb2;&#x5b9d;&#x96f6;&#x94b1;&#x7ea2;&#x5305;
        const val MsgType_WalletRemind3 = "MsgType_WalletRemind3"//&#x4eb2;&#x5b9d;&#x96f6;&#x94b1;&#x63d0;&#x73b0;&#x6210;&#x529f;
        const val MsgType_CoinsExpiring = "MsgType_CoinsExpiring"//&#x5373;&#x5c06;&#x8fc7;&#x671f;&#x63d0;&#x9192;
        const val MsgType_CouponArrive = "MsgType_CouponArrive"//&#x6709;&#x4ef7;&#x8282;&#x77f3;&#x5238;&#x5230;&#x8d26;
        const val MsgType_CouponExpiring = "MsgType_CouponExpiring"//&#x6709;&#x4ef7;&#x8282;&#x77f3;&#x5238;&#x5373;&#x5c06;&#x8fc7;&#x671f;
        const val MsgType_InvoiceState = "MsgType_InvoiceState"//&#x5f00;&#x7968;&#x6d88;&#x606f;&#xff08;&#x6210;&#x529f;&#x3001;&#x5931;&#x8d25;&#xff09;

        /**
         * The `Fcs` group and the `CancelSubscription` and `SubscriptionChargeReminder` entries
         * below it come before the `Vss` group, which has no matching subscription entries.
         */
        const val MsgType_FcsPurRenew= "MsgType_FcsPurRenew"//FCS&#x8d2d;&#x4e70;&#x7eed;&#x8d39;&#x5373;&#x5c06;&#x5230;&#x671f;&#x63d0;&#x9192;
        const val MsgType_FcsPurchase= "MsgType_FcsPurchase"//FCS&#x8d2d;&#x4e70;
        const val MsgType_FcsExpiring= "MsgType_FcsExpiring"//fcs&#x8fc7;&#x671f;&#x63d0;&#x9192;&#xff08;&#x5916;&#x90e8;&#x4fee;&#x6539;&#x79df;&#x671f;&#x6216;&#x5230;&#x671f;&#xff09;
        const val MsgType_FcsExpired= "MsgType_FcsExpired"//fcs&#x5305;&#x6708;&#x7eed;&#x8d39;&#x5373;&#x5c06;&#x8fc7;&#x671f;&#x63d0;&#x9192;&#xff08;&#x5305;&#x6708;&#x7eed;&#x8d39;&#x7248;&#x672c;&#xff0c;&#x63d0;&#x524d;15&#x5c0f;&#x65f6;&#xff09;
        const val MsgType_CancelSubscription = "MsgType_CancelSubscription"//&#x81ea;&#x52a8;&#x7eed;&#x8d39;&#x803d;&#x6302;&#x63d0;&#x9192;&#xff08;&#x5c3d;&#x5feb;&#x5b8c;&#x5584;&#x652f;&#x4ed8;&#x4fe1;&#x606f;&#xff09;
        const val MsgType_SubscriptionChargeReminder = "MsgType_SubscriptionChargeReminder"//&#x4f7f;&#x7528;&#x672a;&#x7eed;&#x8d39;&#x4e14;&#x7eed;&#x8d39;&#x5df2;&#x89e6;&#x53d1;&#x6263;&#x8d39;&#x4e00;&#x5929;&#x7684;&#x573a;&#x666f;&#xff1a;&#x63d0;&#x9192;&#x7eed;&#x8d39;

        const val MsgType_VssPurchase= "MsgType_VssPurchase"//VSS&#x8d2d;&#x4e70;
        const val MsgType_VssExpiring= "MsgType_VssExpiring"//vss&#x8fc7;&#x671f;&#x63d0;&#x9192;&#xff08;&#x5916;&#x90e8;&#x4fee;&#x6539;&#x79df;&#x671f;&#x6216;&#x5230;&#x671f;&#xff09;
        const val MsgType_VssExpired= "MsgType_VssExpired"//Vss&#x5305;&#x6708;&#x7eed;&#x8d39;&#x5373;&#x5c06;&#x8fc7;&#x671f;&#x63d0;&#x9192;&#xff08;&#x5305;&#x6708;&#x7eed;&#x8d39;&#x7248;&#x672c;&#xff0c;&#x63d0;&#x524d;15&#x5c0f;&#x65f6;&#xff09;
    }

    /**
     * `msgList` is null when the `list` key is absent or JSON null, and an empty list when the
     * array is empty, so callers must handle both cases.
     */
    data class MsgData(
        //消息列表
        @SerializedName("list")
        val msgList:List<Msg>?
    ):IJsonEntity

    /**
     * All constructor fields are `var`, so a row can be changed after parsing; this also changes
     * its `equals`/`hashCode`, which matters if it is stored in a hash-based set or map. Java
     * serialization of a row succeeds only if `MsgInfoListEntity.MSGInfo` is also `Serializable`
     * whenever `customerMsg` is non-null.
     */
    data class Msg(
        //消息的分类，
        @SerializedName("tag")
        var tag:String,
        //如果有redirectUrl则无用
        @SerializedName("deviceId")
        var deviceId:Long,
        //消息接受到的时间
        @SerializedName("msgTime")
        var msgTime: Long,
        //是否折叠显示
        @SerializedName("isHeap")
        var isHeap:Boolean,
        @SerializedName("title")
        var title:String,
        @SerializedName("summary")
        var summary:String,
        @SerializedName("unreadCnt")
        var unreadCnt:Int,
        //演示,发送给App的跳转地址
        @SerializedName("redirectUrl")
        var redirectUrl:String,

        @SerializedName("alarmType")
        var alarmType:Long,
        @SerializedName("alarmId")
        var alarmId:String
    ):IJsonEntity, Serializable,Comparable<Msg>{
        /**
         * Declared in the class body rather than the constructor, so it is left out of `equals`,
         * `hashCode`, `toString` and `copy()`; a copied row starts with null here.
         */
        var customerMsg:MutableList<MsgInfoListEntity.MSGInfo>? = null

        /**
         * Orders rows by ascending receive time: a row with `msgTime` 100 compared with one at 200
         * gives -1, so `sorted()` puts the older one first and `sortedDescending()` the newest
         * first. Two different rows with equal times compare as 0 even though `equals` is false,
         * and a stable sort keeps them in input order.
         */
        override fun compareTo(other: Msg): Int {
            return this.msgTime.compareTo(other.msgTime)
        }
    }
}
