/*
 * Each constant gives the AccountMgr keyed by its own name, such as "YOSEE".
 */
package com.fenrevo.iotvideo.accountmgr;

/**
 * 各应用各自的账号管理实例
 */
public enum AccountMgrInstance {
    YOSEE,
    JALVOVEL,
    DOPHIGO_PLUGIN;

    public AccountMgr get() {
        return AccountMgr.get(name());
    }
}
