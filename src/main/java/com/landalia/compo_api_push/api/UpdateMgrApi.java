/*
 * Declares a device update contract, mostly keyed by contact ID. It starts an update, refreshes
 * progress, dismisses the update dialog, and reports whether a device is updating.
 */
package com.landalia.compo_api_push.api;

import com.landalia.lib_compo_mediator.IBaseCompoApi;

public interface UpdateMgrApi extends IBaseCompoApi {

    void updateDevice(String key);

    void onUpdateConst(String contactId);

    void dismissDialog(String contactId);

    void refreshProgress(String contactId, int newProgress);

    boolean isUpdateDevice(String contactId);
}
