/*
 * Bridges to native code. The external functions start and stop the message manager and send
 * remote, HTTP proxy, device status and alarm image requests. The plain methods take data coming
 * back and hand each piece to the GwMessageMgr singleton. The two file callbacks log first, then
 * return GwMessageMgr's Int result unchanged to their caller.
 */
package com.landalia.p2p.message

import com.landalia.p2p.utils.LogUtils

class GwMsgMgrNative {
    external fun nMsgMgrInit()
    external fun nMsgMgrUnInit()

    // 发送远程消息
    external fun nSendRemoteMsg(data: ByteArray): Boolean

    // 发送 HTTP 代理消息
    external fun nSendHttpProxy(proxyMsgData: ByteArray): Long

    // 获取设备在线状态
    external fun nGetDevsStatus(fromServerType: Byte, devList: IntArray, devCount: Int): Boolean

    /**
     * 获取远程文件，例如从设备上获取报警图片
     * @param devId  设备ID
     * @param devPwd 设备密码
     * @param serverPath 图片在服务器上的位置
     * @param localFilePath 图片在手机上的位置
     * @return 是否成功
     */
    external fun nGetDevAlarmImg(
        devId: Int,
        devPwd: Int,
        serverPath: String,
        localFilePath: String
    ): Boolean

    //获取C返回过来的数据
    fun onReceiveRemoteMsg(remoteMsg: ByteArray) {
        // Reads GwMessageMgr.instance on every call rather than caching it, so each callback
        // reaches whatever instance it holds at that moment.
        val remote = GwMessageMgr.instance
        remote.onRemoteMsgRet(remoteMsg)
    }

    //获取C返回过来的事件
    fun onEvent(eventData: ByteArray) {
        val remote = GwMessageMgr.instance
        remote.onEventNotify(eventData)
    }


    //   C保存的数据的回调方法
    fun onP2PSaveDataToFile(saveType: Int, saveData: ByteArray): Int {
        LogUtils.i(
            TAG,
            "onP2PSaveDataToFile"
        )
        val remote = GwMessageMgr.instance
        return remote.onP2PSaveDataToFile(saveType, saveData)
    }

    //    C读Java层savefile的数据
    fun onReadDataFromFile(saveType: Int, bufferData: ByteArray): Int {
        LogUtils.i(
            TAG,
            "onReadDataFromFile"
        )
        val remote = GwMessageMgr.instance
        return remote.onReadDataFromFile(saveType, bufferData)
    }

    companion object {
        const val TAG = "GwMsgMgrNative"
    }
}
