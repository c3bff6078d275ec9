package p2p;

/**
 * Stand-in for the P2P SDK's callback interface: the events the native layer reports to the app
 * (stream data, alarms, call accept/reject, playback size/position/status, RTSP notices).
 */
public interface P2PCallback {
    void vRecvAudioVideoData(byte[] data, int length, int type, long timestamp, byte[] extra, int extraLength, long extraTimestamp);
    void vAllarmingWitghTime(String contactId, int channel, int alarmType, int year, int month, int day, String year_month_day, String hour_min_sec, String msg_id, String file_name, int res);
    void vAccept(int type, int state, int channel);
    void vReject(String contactId, int reasonCode, int exCode1, int exCode2, int channelId);
    void vRetPlaySize(int width, int height, int channel, boolean changed);
    void vRetPlayNumber(int count, int channel, int[] values);
    void vRetPlayBackPos(int length, int position, int channel);
    void vRetPlayBackStatus(int status, int channel);
    void vConnectReady(int channel);
    void vChangeVideoMask(int mask, int channel);
    void vCalling(boolean master, String contactId, int type, int channel);
    void vAllarming(String contactId, int type, boolean support, int group, int item, boolean delayed);
    void vRetNewSystemMessage(int type, int count);
    void vRetPostFromeNative(int what, int arg1, int arg2, int arg3, String msg, int channel);
    void vRetUserData(int channel, byte type, byte subType, int[] data);
    void vRetRTSPNotify(int arg, String msg);
    void vGXNotifyFlag(int flag);
}
