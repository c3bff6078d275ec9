/*
 * Routes a per-contact request by device kind. Non-IoT contacts go through P2PClient.keepClient
 * with their real ID and password; IoT contacts call closeVoice on the IoT penetrate component.
 */
package com.landalia.impl_monitor.utils;

import p2p.P2PClient;

import com.landalia.compo_dev_setting.api.IDevIotPenetrateApi;
import com.landalia.contact.Contact;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_saas.utils.IoTDeviceUtils;

public class MonitorCloseVoiceUtil {
    public static void keepClient(Contact contact) {
        if (!IoTDeviceUtils.isIoTDevice(contact)){
            P2PClient.getInstance().keepClient(contact.getRealContactID(),contact.getPassword());
        }else {
            IDevIotPenetrateApi iDevIotPenetrateApi = GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi.class);
            // When that component is not registered, nothing happens.
            if(iDevIotPenetrateApi != null){
                iDevIotPenetrateApi.closeVoice(contact.contactId,null);
            }
        }
    }
}
