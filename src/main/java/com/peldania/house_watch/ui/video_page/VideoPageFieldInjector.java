/*
 * Static setters, each assigning one dependency to its own VideoPageFragment field.
 */
package com.peldania.house_watch.ui.video_page;

import com.peldania.component_family.api.interfaces.FamilyModeApi;
import com.peldania.house_watch.receivers.api.INetworkStatusApi;
import com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt;

public abstract class VideoPageFieldInjector {

    /**
     * None of the setters checks for null, so a null value clears the field it targets.
     */
    public static void setFamilyModeApi(VideoPageFragment fragment, FamilyModeApi value) {
        fragment.familyModeApi = value;
    }

    public static void setIgwIotOpt(VideoPageFragment fragment, IGWIotOpt value) {
        fragment.igwIotOpt = value;
    }

    public static void setNetworkStatusApi(VideoPageFragment fragment, INetworkStatusApi value) {
        fragment.networkStatusApi = value;
    }
}
