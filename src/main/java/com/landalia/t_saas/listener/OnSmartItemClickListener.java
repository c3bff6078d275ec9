package com.landalia.t_saas.listener;

/**
 * Callbacks for the smart-detection settings screen. Toggles pass the new state as isOpen. Several
 * also pass an int sw next to the flag, which the screen hands through unchanged.
 */
public interface OnSmartItemClickListener {

    /**
     * 无操作权限统一走此方法
     */
    void visitorNoPermission();
    /**
     * 开启/关闭 声音报警
     *
     * @param isOpen 是否开启
     */
    void openAlert(int sw, boolean isOpen);

    /**
     * 进入报警区域设置
     */
    void gotoAlertArea();


    /**
     * 开启/关闭 红蓝灯
     *
     * @param isOpen 是否开启
     */
    void openRBLight(int sw, boolean isOpen);

    /**
     * 进入报警方式选择
     */
    void go2AlarmMode();


    /**
     * 设备工作模式切换
     */
    void changePirMode();


    /**
     * 开始/关闭人形检测
     *
     * @param isOpen 是否开启
     */
    void openHumanDetect(int sw, boolean isOpen);

    /**
     * 开始/关闭移动跟踪检测
     *
     * @param isOpen 是否开启
     */
    void openMoveTrack(int sw, boolean isOpen);

    /**
     * 开始/关闭人形跟踪
     *
     * @param isOpen 是否开启
     */
    void openHumanTrack(boolean isOpen);

    /**
     * 跳转到存储设置页面
     */
    void gotoEventRecordSetting();




    /**
     * 启动/关闭 宠物检测
     */
    void openPetCheck(boolean isOpen);

    /**
     * 启动/关闭 鸟类检测
     */
    void openBirdCheck(boolean isOpen);

    /**
     * 迷你型设备的移动侦测灵敏度
     */
    int SENSITIVITY_CLOSE = 0;
    /**
     * The sensitivity levels rise from 0 (SENSITIVITY_CLOSE) to 3. openSensitity takes one of
     * these four values.
     */
    int MOVE_SENSITIVITY_LOW = 1;
    int MOVE_SENSITIVITY_MID = 2;
    int MOVE_SENSITIVITY_HIGH = 3;

    /**
     * 开启移动侦测灵敏度
     */
    void openSensitity(int sensitivity);

    /**
     * 修改按键推送开关
     *
     * @param isOpen
     */
    void openPushEvent(int sw, boolean isOpen);

    /**
     * 修改报警灯的开启和关闭
     *
     * @param sw
     * @param isOpen
     */
    void openAlertLight(int sw, boolean isOpen);

    /**
     * 修改设备蜂鸣器方式
     *
     * @param mode
     */
    void setBuzzer(int mode);

    /**
     * 设置报警持续时间
     */
    void setAlertTime(int alertTime);

    /**
     * 开启、关闭烟雾检测
     */
    void openSmokeCheck(boolean isOpen);

    /**
     * 开启、关闭车辆检测
     *
     * @param isOpen true:开启  false:关闭
     */
    void openCarCheck(boolean isOpen);

    /**
     * 开启、关闭烟火识别
     *
     * @param isOpen true:开启  false:关闭
     */
    void openFireCheck(boolean isOpen);


    /**
     * 开启、关闭婴儿啼哭检测
     *
     * @param isOpen true:开启  false:关闭
     */
    void openCryCheck(boolean isOpen);

    /**
     * 开启、关闭包裹检测
     *
     * @param isOpen true:开启  false:关闭
     */
    void openPackageCheck(boolean isOpen);

    /**
     * 开启、关闭动物检测
     *
     * @param isOpen true:开启  false:关闭
     */
    void openAnimalCheck(boolean isOpen);

    /**
     * 开启、关闭显示识别框
     *
     * @param isOpen true:开启  false:关闭
     */
    void showDetectFrame(boolean isOpen);

    /**
     * 打开/关闭防驱鼠
     */
    void openSquirrelRepellent(boolean isOpen);

    /**
     * 打开/关闭松鼠检测
     */
    void openSquirrelCheck(boolean isOpen);

    /**
     * 设置推送间隔
     */
    void setPushTime(int pushTime);

    /**
     * 跳转报警声音设置
     */
    void go2AlarmVoice();

    /**
     * 驱鼠权限提示
     */
    void showSquirrelRightsDialog();
}
