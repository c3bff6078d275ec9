/*
 * Static setter that stores an IPluginManager into a VideoCardFragment's pluginManager field.
 */
package com.peldania.house_watch.ui.video_card;

import com.gw.component_plugin_service.api.IPluginManager;

public abstract class VideoCardPluginInjector {

    public static void setPluginManager(VideoCardFragment fragment, IPluginManager value) {
        fragment.pluginManager = value;
    }
}
