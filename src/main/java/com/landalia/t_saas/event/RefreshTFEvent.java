/*
 * Event carrying a single boolean refresh flag, with no device id attached.
 */
package com.landalia.t_saas.event;

import com.landalia.lib_liveeventbus.ILiveEventBusEntity;

public class RefreshTFEvent implements ILiveEventBusEntity {
    public boolean refresh;
    public RefreshTFEvent(boolean refresh){
        this.refresh=refresh;
    }
}
