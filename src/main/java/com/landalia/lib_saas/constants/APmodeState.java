package com.landalia.lib_saas.constants;

/**
 * @className APmodeState
 * @description 联网状态
 */
public class APmodeState {

    /**
     * wifi已连接ap
     */
    public static final int LINK = 0;

    /**
     * 未搜索到ap
     */
    public static final int UNLINK = 1;
    
    /**
     * 正在搜索热点
     */
    public static final int NO_SEARCH = 2;
    
}
