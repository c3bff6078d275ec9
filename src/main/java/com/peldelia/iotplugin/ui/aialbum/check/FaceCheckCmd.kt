/*
 * Command handler for the face-check screen that adds nothing to PluginCmdAdapter's default
 * handling.
 */
package com.peldelia.iotplugin.ui.aialbum.check

import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter

class FaceCheckCmd : PluginCmdAdapter() {
}
