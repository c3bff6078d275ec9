/*
 * Gives each built-in device command its integer code. Declaration order does not follow the
 * codes: SET_VIDEO_DEFINITION is 5 although it is declared after 29.
 */
package com.landalia.iotvideo.message

enum class BuiltInCmd(val cmd: Int) {
    /**
     * Nothing here rejects a repeated code, and the codes leave gaps such as 7–15 and 30–47, so a
     * new entry needs a number checked against all the others.
     */
    AP_NET_CONFIG(6),

    // 回放
    PLAYBACK_GET_LIST_V1(0),
    PLAYBACK_PAUSE(1),
    PLAYBACK_RESUME(2),
    PLAYBACK_SEEK(3),
    PLAYBACK_STREAM_BEGIN(4),
    PLAYBACK_GET_LIST_V2V3(16),
    PLAYBACK_END_OF_FILE(17),
    PLAYBACK_GET_DATE_LIST(18),

    // 下载
    DOWNLOAD_FILE_INFO(19),
    DOWNLOAD_CANCEL(20),
    DOWNLOAD_REQUEST(21),
    DOWNLOAD_EXCEPTION(22),
    DOWNLOAD_FILE_DATA(23),

    // 回放
    PLAYBACK_SPEED(24),
    PLAYBACK_STRATEGY(25),

    // 缩略图
    THUMBNAIL_REQUEST(26), // 缩略图请求
    THUMBNAIL_CANCEL(27),  // 缩略图取消

    // 文件删除
    DELETE_PLAYBACK_FILES(28),
    CANCEL_DELETE_FILES(29),

    SET_VIDEO_DEFINITION(5),

    //直播互动
    VIEWER_NUMBER_CHANGED(48),
    TALKER_NUMBER_CHANGED(49),
    MICROPHONE_STATE_CHANGE(50),

    CAMERA_STATE_CHANGE(80),

    INVALID(255)

}
