/*
 * A base callback with four hooks that do nothing, so subclasses override only the ones they need.
 */
package com.peldelia.iotplugin.ui;

public class OnHandleListener {

    public void onMsg(String handleMessage) {
    }

    public void onProgress(int progress, int totalProgress) {
    }

    public void onBegin(boolean ver) {
    }

    public void onEnd(int code, String msg, boolean success) {
    }
}
