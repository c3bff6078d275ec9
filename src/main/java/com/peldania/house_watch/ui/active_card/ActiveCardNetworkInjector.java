/*
 * Static setter that stores an INetworkStatusApi into an ActiveCardFragment's networkStatusApi
 * field.
 */
package com.peldania.house_watch.ui.active_card;

import com.peldania.house_watch.receivers.api.INetworkStatusApi;

public abstract class ActiveCardNetworkInjector {

    public static void setNetworkStatusApi(ActiveCardFragment fragment, INetworkStatusApi value) {
        fragment.networkStatusApi = value;
    }
}
