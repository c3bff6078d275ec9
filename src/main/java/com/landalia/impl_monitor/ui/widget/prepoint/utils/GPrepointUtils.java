/*
 * Looks up the saved preset-point record for one device, using the current account's user id from
 * the component mediator and the given contact id.
 */
package com.landalia.impl_monitor.ui.widget.prepoint.utils;

import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.database_shared.olddb.prepoint.Prepoint;
import com.landalia.database_shared.olddb.prepoint.PrepointDB;
import com.landalia.lib_compo_mediator.GwCompoMediator;

public class GPrepointUtils {
    public static Prepoint getPrepointNames(String contactId ){
        AccountSPApi compoApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        // With no account API registered, the lookup falls back to an empty user id instead of
        // failing.
        return PrepointDB.findPrepointByDevice(compoApi!= null?compoApi.getUserId():"", contactId);
    }

}
