/*
 * Event names passed to sendEvent. ConfigNetSaMgr sets ADDDEV_MODECLICK and
 * ADDDEV_READYNEXTSTEPCLICK itself, while addDevReturnResult and configWifi take the event name
 * from their caller.
 */
package com.landalia.compo_impl_confignet.sa;

import com.landalia.base_statistics.sa.kits.SA;

/**
 * @desc 网络配置相关 SA 事件
 */
public interface ConfigSAEvent extends SA.IEvent {

    String ADDDEV_BUTTONCLICK = "AddDev_ButtonClick";

    String ADDDEV_MODECLICK = "AddDev_ModeClick";

    String ADDDEV_READYDOLISTENCLICK = "AddDev_ReadyDoListenClick";

    String ADDDEV_NETWORKCONNECTCLICK = "AddDev_NetworkConnectClick";

    String ADDDEV_WIREDCONFIGNEXTSTEPCLICK = "AddDev_WiredConfigNextStepClick";

    String ADDDEV_CONFIGRETURNRESULT = "AddDev_ConfigReturnResult";

    String ADDDEV_READYNEXTSTEPCLICK = "AddDev_ReadyNextStepClick";
}
