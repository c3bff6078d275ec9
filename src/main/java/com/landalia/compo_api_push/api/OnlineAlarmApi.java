package com.landalia.compo_api_push.api;

import android.content.Context;

import com.landalia.contact.Contact;
import com.landalia.lib_compo_mediator.IBaseCompoApi;

public interface OnlineAlarmApi extends IBaseCompoApi {

    /**
     * 创建图片报警窗口
     * @param alarmTime    消息时间
     * @param alarmType    消息类型
     * @param irAlarm      是否为红外报警
     * @param channelNumber 当前选择的通道号【非鱼眼】
     * @param planIndex 配置的通道号【鱼眼】
     * @param isFishCamera 是否是鱼眼
     * @param contactId   设备 id
     * @param currentPic   当前需要展示的图片位置（多张图片时使用）
     * @param picPath      当前展示的报警照片的 URL
     * @param isFirstEvt 是否是第一个报警
     * @param appid 腾讯报警图片的 appId
     * @param bucket 腾讯报警图片的 bucket
     * @param hasCapture 低功耗设备中，是否有报警图片
     * */
    void startAlarmWithPictureActivity(long alarmTime, int alarmType, boolean irAlarm,
                                       int channelNumber, int planIndex,
                                       boolean isFishCamera, String contactId,
                                       int currentPic, String picPath, boolean isFirstEvt,
                                       String appid, String bucket, int region, int imageType, boolean hasCapture);


    /**
     * width is an int but height is a long, so an int height is widened when passed.
     */
    void alarmSendNotification(String title, String content, int width, long height, String deviceName);

    void showReceiveCallNotification(Contact contact, String contactFace, int result);

    /**
     * result is a String here but an int in showReceiveCallNotification.
     */
    void startReceiveCallActivity(Context context, Contact contact, String result, int callTime);

    /**
     * The short overload takes no picture, plan index or cloud bucket data, and channelNumber
     * comes last.
     */
    void startAlarmWithPictureActivity(long alarmTime, int alarmType, boolean irAlarm,
                                       boolean isFishCamera, String contactId,
                                       int channelNumber);
}
