package com.landalia.lib_saas.constants;

/**
 * @className DefenceState
 * @description 布防状态
 */
public class DefenceState {

    /**
     * 撤防状态
     */
    public static final int DEFENCE_STATE_OFF = 0;

    /**
     * 布防状态
     */
    public static final int DEFENCE_STATE_ON = 1;

    /**
     * 获取状态中
     */
    public static final int DEFENCE_STATE_LOADING = 2;

    /**
     * 获取密码错误
     */
    public static final int DEFENCE_STATE_WARNING_PWD = 3;

    /**
     * 获取状态错误
     */
    public static final int DEFENCE_STATE_WARNING_NET = 4;

    /**
     * 没有权限获取布防
     */
    public static final int DEFENCE_NO_PERMISSION = 5;

}
