package com.landalia.g_saas.constants

object RTSPStatus {

    const val RTSPMODE_OFF = 0        //关闭
    const val RTSPMODE_ON_NOPSW = 1   //开启 - 无密码校验
    const val RTSPMODE_ON_WITHPSW = 2 //开启（有密码验证）
    /**
     * INIT (3) and NO_FILE (4) are neither on nor off. Only 1 and 2 mean RTSP is on.
     */
    const val RTSPMODE_INIT = 3       //初始化中
    const val RTSPMODE_NO_FILE = 4    //初始化失败-无索引文件
}
