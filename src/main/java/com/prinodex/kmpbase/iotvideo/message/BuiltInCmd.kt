package com.prinodex.kmpbase.iotvideo.message

/**
 * 消息命令（透传）
 */
enum class BuiltInCmd(val cmd: Int) {

    /**
     * Declaration order does not follow cmd values, so map incoming codes by cmd, never by
     * ordinal; every cmd here is distinct.
     */
    AP_NET_CONFIG(6),       //AP直连

    PLAYBACK_GET_LIST_V1(0),      //v1查询云录列表
    PLAYBACK_PAUSE(1),            //回放暂停
    PLAYBACK_RESUME(2),           //回放恢复
    PLAYBACK_SEEK(3),             //回放定位
    PLAYBACK_STREAM_BEGIN(4),      //回放开始
    PLAYBACK_GET_LIST_V2V3(16),    //v2v3查询云录列表
    PLAYBACK_END_OF_FILE(17),      //回放结束（全部回放完成）
    PLAYBACK_GET_DATE_LIST(18),    //查询摄像头录像日期列表
    DOWNLOAD_FILE_INFO(19),        //下载文件信息
    DOWNLOAD_CANCEL(20),           //取消下载
    DOWNLOAD_REQUEST(21),          //下载请求（广播）
    DOWNLOAD_EXCEPTION(22),        //下载异常
    DOWNLOAD_FILE_DATA(23),        //下载文件数据
    PLAYBACK_SPEED(24),            //设置回放速度
    PLAYBACK_STRATEGY(25),         //设置云录熟悉
    THUMBNAIL_REQUEST(26),         //缩略图请求
    THUMBNAIL_CANCEL(27),          //缩略图取消
    DELETE_PLAYBACK_FILES(28),     //删除录像文件Wifi
    CANCEL_DELETE_FILES(29),       //取消删除录像文件Wifi

    SET_VIDEO_DEFINITION(5),       //修改流清晰度

    VIEWER_NUMBER_CHANGED(48),     //观看人/者数量改变
    TALKER_NUMBER_CHANGED(49),     //对讲人/者数量改变
    /**
     * 0x32 is 50, so this directly follows 48 and 49; 0x50 below is 80.
     */
    MICROPHONE_STATE_CHANGE(0x32), //麦克风状态改变
    CAMERA_STATE_CHANGE(0x50),     //摄像头状态改变

    INVALID(0xFF)                  //消息CMD无效
}
