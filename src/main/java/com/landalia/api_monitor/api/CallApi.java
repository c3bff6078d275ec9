/*
 * Contract to start a call activity and report whether a call is active.
 */
package com.landalia.api_monitor.api;

import com.landalia.lib_compo_mediator.IBaseCompoApi;

public interface CallApi extends IBaseCompoApi {

    void startCallActivity(String callId, boolean showOnLock, int callType);

    boolean isCalling();
}
