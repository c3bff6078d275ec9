/*
 * Receives local-network device search events: each newly found device, the full device list when
 * the search ends, completion, and errors with a code and description.
 */
package com.landalia.lib_ap_config_net;

import com.landalia.lib_ap_config_net.entity.LocalNetGDevInfo;

import java.util.List;

public interface ILocalNetSearchListener {

    void onReceiveNewDev(LocalNetGDevInfo gDevInfo);

    void onReceiveTotalDevWhenFinish(List<LocalNetGDevInfo> gDevInfos);

    void onSearchFinish();

    void onError(int errorCode, String errorDes);
}
