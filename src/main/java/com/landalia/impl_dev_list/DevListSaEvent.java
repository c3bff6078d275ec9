package com.landalia.impl_dev_list;

import com.landalia.base_statistics.sa.kits.SA;

/**
 * 设备列表SA统计点位
 *
 */
public interface DevListSaEvent extends SA.IEvent {
    /**
     * 设备列表-设置按钮点击事件
     */
    String DEVLIST_SETTINGBUTTONCLICK = "DevList_SettingButtonClick";
}
