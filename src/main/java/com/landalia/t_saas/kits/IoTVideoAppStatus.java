/*
 * Tracks a static AP-mode flag and reports the app's initializer state, forcing ONLINE while that
 * flag is set.
 */
package com.landalia.t_saas.kits;

import com.landalia.iotvideo.init.IoTVideoInitializer;
import com.landalia.iotvideo.init.IoTVideoInitializerState;

@Deprecated
public class IoTVideoAppStatus {
    @Deprecated
    private static IoTVideoInitializerState appStatus = IoTVideoInitializerState.ONLINE;

    private static boolean isApStatus = false;

    @Deprecated
    public static void setAppStatus(IoTVideoInitializerState appStatus) {
        IoTVideoAppStatus.appStatus = appStatus;
    }

    /**
     * After setIsApStatus(true) this returns ONLINE whatever the initializer reports; otherwise it
     * returns the live state from IoTVideoInitializer.INSTANCE.
     */
    public static IoTVideoInitializerState getAppStatus(){
        if(isApStatus){
            return IoTVideoInitializerState.ONLINE;
        }
        return IoTVideoInitializer.INSTANCE.getInitializerState();
    }

    public static boolean isApStatus() {
        return isApStatus;
    }

    public static void setIsApStatus(boolean isApStatus) {
        IoTVideoAppStatus.isApStatus = isApStatus;
    }
}
