package com.landalia.lib_saas.constants;

/**
 * @className AddType
 * @description 添加类型
 */
public class AddType {

    /**
     * 该类型接绑定设备，绑定老设备，输入密码，直接绑定
     */
    public static final int OLD_DEVICE = 0;

    /**
     * 该类型接绑定设备，介入流程，流程中需要 绑定的 设备进行分享
     */
    public static final int MASTER = 1;

    /**
     * 该类型接绑定设备，介绍流程，流程中数据是自动生成的，流程结束 该设备自动被绑定
     * 也是用于直连流程添加的设备
     */
    public static final int VISITOR = 2;

}
