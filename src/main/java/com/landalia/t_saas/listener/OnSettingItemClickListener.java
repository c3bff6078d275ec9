package com.landalia.t_saas.listener;

/**
 * Callbacks for item clicks on the device settings screen. Each item maps to one method.
 * Implementations decide whether a click opens a page or sends a device command.
 */
public interface OnSettingItemClickListener {
    /**
     * 跳设备信息页面
     */
    void go2DeviceInfo();

    /**
     * 切换网络模式
     */
    void switchNetWordMode();

    /**
     * 跳灯光设置界面
     */
    void go2LightSetting();


    /**
     * 跳转报警设置界面
     */
    void go2AlarmSetting();


    /**
     * 跳转更多设置界面
     */
    void go2MoreSetting();

    /**
     * 跳转网络设置界面
     */
    void go2NetSetting();

    /**
     * 跳转录像设置界面
     */
    void go2RecordSetting();

    /**
     * 设置时区
     */
    void setTimeZone();


    /**
     * 恢复出厂设置
     */
    void resetDevice();


    /**
     * 解绑设备
     */
    void unBindDevice();

    /**
     * 开启/关闭 按键通话
     *
     * @param isOpen 是否开启
     */
    void openKeyCall(boolean isOpen, int sw);


    /**
     * 开启/关闭 云哨兵
     *
     * @param isOpen    是否开启
     * @param sentryMode 模式
     */
    void openCloudGuard(boolean isOpen, int sentryMode);

    /**
     * 跳声音及图像画面设置页面
     */
    void go2SoundAndPicture();

    /**
     * 切换4G连接模式
     */
    void goToSwitchNetPage();


    /**
     * 跳分享设备界面
     */
    void goToShareDevicePage();


    /**
     * 跳切换工作模式
     */
    void goToWorkMode();


    /**
     * 进入通话设置页面
     */
    void goToCallSettingPage();


    /**
     * 进入屏幕设置页面
     */
    void goToScreenSettingPage();


    /**
     * 进入语音模式
     */
    void goToAudioMode();

    /**
     * 跳转意见反馈页面
     */
    void goToFeedBack();

    /**
     * 升级固件
     * @param showSynch 是否在前台显示进度框
     */
    void updateFirmWare(boolean showSynch);

    /**
     * 跳设备联网界面
     */
    void go2NVRConnect();

    /**
     * 跳转客服系统
     */
    void goToCustomerSys();

    /**
     * Like the other go2 methods it takes no arguments, so any state it needs must come from the
     * implementer.
     */
    void go2Vas();

    /**
     * 修改wifi密码
     */
    void go2ChangeWiFiPwd();

}
