/*
 * Holds a single day-navigation choice, one of the OPTION_ codes, written through setOption and
 * read back through getOption.
 */
package com.landalia.compo_impl_monitor_playback.entity;

public class TimeOption { // 时间选项

    /**
     * 今天
     */
    public static final int OPTION_TODAY = 0;
    /**
     * 昨天
     */
    public static final int OPTION_LAST_DAY = 1;
    /**
     * 明天
     */
    public static final int OPTION_NEXT_DAY = 2;
    /**
     * 跳转至某天
     */
    public static final int OPTION_GOTO_DAY = 3;

    /**
     * Whatever code setOption last passed; starts at 0, the same value as OPTION_TODAY.
     */
    private int option;

    /**
     * 选择某个时间
     */
    public static final int OPTION_GOTO_SELECT_TIME = 4;


    public int getOption() {
        return option;
    }

    /**
     * 设置时间选项
     * @param option 选项
     * @param hmsTime 当前未使用
     */
    public void setOption(int option,int hmsTime) {
        this.option = option;
    }
}
