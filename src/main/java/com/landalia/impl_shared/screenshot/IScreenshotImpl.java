/*
 * Implements the screenshot API by passing both path queries unchanged to ScreenshotPathUtils. The
 * mount and unmount hooks do nothing, so the object keeps no state and needs no call order.
 */
package com.landalia.impl_shared.screenshot;

import com.landalia.compo_api_shared.screenshot.IScreenshotApi;
import com.landalia.contact.Contact;

public class IScreenshotImpl implements IScreenshotApi {
    private static final String TAG = "IScreenshotImpl";

    @Override
    public void onMount() {
    }

    @Override
    public void onUnmount() {
    }

    @Override
    public String getScreenBarPath(Contact contact, String currentId) {
        return ScreenshotPathUtils.getScreenBarPath(contact, currentId);
    }

    @Override
    public String getScreenShotPath(Contact contact, String currentId, int type) {
        return ScreenshotPathUtils.getScreenShotPath(contact, currentId, type);
    }

}
