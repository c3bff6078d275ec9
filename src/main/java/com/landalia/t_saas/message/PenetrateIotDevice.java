package com.landalia.t_saas.message;

import androidx.annotation.NonNull;

import com.landalia.t_saas.bean.http.DeviceWifiList;
import com.landalia.t_saas.bean.http.DeviceWifiListWithBand;
import com.landalia.t_saas.bean.penetrate.Device;
import com.landalia.t_saas.bean.penetrate.LockStatus;
import com.landalia.t_saas.bean.penetrate.PenetrateRTSPInfoResult;

public interface PenetrateIotDevice {


    /**
     * 穿透获取设备模组Wi-Fi列表
     *
     * @param typeDevice 目标设备deviceId
     */
    void getWifiList(String typeDevice, OnPenetrateListener<DeviceWifiList> listener);

    /**
     * 穿透查询设备是否处于4G网络状态
     *
     * @param typeDevice 目标设备deviceId
     */
    void check4GNetStatus(String typeDevice, OnPenetrateListener<String> listener);


    /**
     * 穿透查询设备是否正确安装4G SIM卡
     *
     * @param typeDevice 目标设备deviceId
     */
    void check4GSIMStatus(String typeDevice, OnPenetrateListener<String> listener);


    /**
     * 穿透查询设备是否支持4G网络（被动网络）,查询设备模组是否支持4G模式
     *
     * @param typeDevice 目标设备deviceId
     */
    void check4GStatus(String typeDevice, OnPenetrateListener<String> listener);

    /**
     * 穿透切换设备用网模式
     *
     * @param typeDevice 目标设备deviceId
     */
    void switchNetMode(String typeDevice, int onOff, OnPenetrateListener<String> listener);


    /**
     * 穿透连接设备指定的Wi-Fi
     *
     * @param typeDevice 目标设备deviceId
     */
    void changeWifi(String typeDevice, String energy, OnPenetrateListener<String> listener);


    /**
     * 查询设备Wi-Fi模组是否有在线
     *
     * @param typeDevice 目标设备deviceId
     */
    void checkWifiModuleStatus(String typeDevice, OnPenetrateListener<String> listener);

    /**
     * 获取设备属性信息
     *
     * @param typeDevice 目标设备deviceId
     */
    void getDeviceInfo(String typeDevice, OnPenetrateListener<Device> listener);


    /**
     * 预置位设置
     *
     * @param typeDevice 目标设备deviceId
     * @param action     操作类型:0-query;1-set;2-run
     * @param chId       通道号
     * @param point      preset = [ 预置点需要为2*N的预置点ID,横坐标，纵坐标序列 ]
     */
    void preset(String typeDevice, int action, int chId, int[] point, OnPenetrateListener<String> listener);


    /**
     * Aws Kvs 穿透获取设备码流信息
     *
     * @param typeDevice 目标设备deviceId
     */
    void getRTSPInfo(String typeDevice, OnPenetrateListener<PenetrateRTSPInfoResult> listener);


    /**
     * Aws Kvs 穿透设置设备码流信息
     *
     * @param typeDevice 目标设备deviceId
     */
    void setRTSPInfo(String typeDevice, String rtsp, OnPenetrateListener<String> listener);

    /**
     * Aws Kvs 穿透设置设备码流密码
     *
     * @param typeDevice 目标设备deviceId
     */
    void setRTSPpwd(String typeDevice, String url, OnPenetrateListener<String> listener);


    /**
     * 重置设备
     *
     * @param typeDevice 目标设备deviceId
     */
    void resetDevice(String typeDevice, OnPenetrateListener<String> listener);

    /**
     * 修改设备Wi-Fi密码
     *
     * @param typeDevice 目标设备deviceId
     */
    void changeWiFiPwd(String typeDevice, String pwd, OnPenetrateListener<String> listener);


    /**
     * 获取设备支持的WiFi列表
     *
     * @param typeDevice 目标设备deviceId
     */
    void getDevWifiList(String typeDevice, OnPenetrateListener<DeviceWifiListWithBand> listener);

    /**
     * ysf2 白光灯打开/关闭
     *
     * @param typeDevice 目标设备deviceId
     */
    void changeWhiteLightMode(String typeDevice, boolean show, OnPenetrateListener<String> listener);

    /**
     * ysf2 获取白光灯的状态
     *
     * @param typeDevice 目标设备deviceId
     */
    void getWhiteLightStatus(String typeDevice, OnPenetrateListener<Boolean> listener);

    /**
     * ysf2 获取新白光灯的状态
     *
     * @param typeDevice 目标设备deviceId
     */
    void getNewWhiteLightBrightness(String typeDevice, OnPenetrateListener<String> listener);

    /**
     * ysf2 获取新白光灯的开关状态
     *
     * @param typeDevice 目标设备deviceId
     */
    void getNewWhiteLightSwitchState(String typeDevice, OnPenetrateListener<String> listener);

    /**
     * ysf2 设置新白光灯的亮度
     *
     * @param typeDevice 目标设备deviceId
     */
    void setNewWhiteLightBrightness(String typeDevice, int brightness, OnPenetrateListener<String> listener);

    /**
     * ysf2 这是设备爪型模式
     *
     * @param typeDevice 目标设备deviceId
     */
    void shakeHead(String typeDevice, String mode, OnPenetrateListener<String> listener);

    /**
     * ysf2 设置设备的锁屏方式
     *
     * @param typeDevice 目标设备deviceId
     * @param status     录音/录视屏/声音反馈
     */
    void switLockStatus(String typeDevice, LockStatus status, OnPenetrateListener<String> listener);

    /**
     * ysf2 静止声音
     *
     * @param typeDevice 目标设备deviceId
     */
    void closeVoice(String typeDevice, OnPenetrateListener<String> listener);

    /**
     * lp3/Ydf2开发替代谷歌推送
     *
     * @param typeDevice 目标设备deviceId
     */
    void rejectDevCall(String typeDevice, OnPenetrateListener<String> listener);

    /**
     * ysf2 设置下载设备DownLoad壁纸
     *
     * @param typeDevice
     * @param fileName
     */
    void setWallpaper(String typeDevice, @NonNull String fileName, OnPenetrateListener<String> listener);

    /**
     * ysf2 查询设备壁纸
     *
     * @param typeDevice
     */
    void queryWallpaper(String typeDevice, OnPenetrateListener<String> listener);

    /**
     * Sends model as given to the device named by typeDevice. The outcome arrives through listener
     * as a String.
     */
    void setModelMccMnc(String typeDevice, String model, OnPenetrateListener<String> listener);


    /**
     * omy ota升级中的透传
     * @param deviceId
     * @param action type
     * @param tag    类名
     * @param listener  成功失败监听
     */
    void sendConfigDataAndChangeType(String deviceId, int action, String tag, OnPenetrateListener<String> listener);

    /**
     * 低功耗的心跳协议设置透传
     */
    void lowPowerHeartbeat(String deviceId, OnPenetrateListener<String> listener);

    /**
     * 删除鸟声
     *
     * @param typeDevice
     * @param fileName
     */
    void deleteBirdSong(String typeDevice, @NonNull String fileName, OnPenetrateListener<String> listener);


    /**
     * 播放鸟声
     *
     * @param typeDevice
     * @param fileName
     */
    void playBirdSong(String typeDevice, @NonNull String fileName, OnPenetrateListener<String> listener);

    /**
     * 下载鸟声
     * @param typeDevice
     * @param fileName
     * @param listener
     */
    void downloadBirdSong(String typeDevice, @NonNull String fileName, OnPenetrateListener<String> listener);

    /**
     * 查询已下载的歌曲
     */
    void queryDownloadSongs(String typeDevice, OnPenetrateListener<String> listener);

    /**
     * 同步设备时间
     * @param typeDevice 目标设备deviceId
     * @param time 时间进行同步
     * @param listener
     */
    void syncTime(String typeDevice, long time, OnPenetrateListener<String> listener);

    /**
     * 解绑设备
     * @param typeDevice 目标设备deviceId
     * @param listener
     */
    void unBindDev(String typeDevice, OnPenetrateListener<String> listener);
}
