/*
 * Builds absolute file paths for JPEG screenshots and creates each path's parent folder on disk
 * before returning it, so callers can write the file straight away. Every path starts from
 * IScreenshotApi.SCREENSHOT_PATH or a plugin snapshot folder. A null contact gives an empty string
 * and leaves the disk unchanged. Bar and head images are keyed by currentId and the contact's real
 * id, so a repeat call returns the same path and its file gets overwritten. Other screenshots
 * carry a timestamp instead.
 */
package com.landalia.impl_shared.screenshot;

import com.landalia.compo_api_shared.screenshot.IScreenshotApi;
import com.landalia.contact.Contact;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.prinodex.component_modules.api_plugin.IPluginApi;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ScreenshotPathUtils {

    private static final String SCREENSHOT_HEAD = IScreenshotApi.SCREENSHOT_PATH + File.separator + "tempHead";
    private static final String SCREENSHOT_SYSTEM = IScreenshotApi.SCREENSHOT_PATH + File.separator + "system";

    /**
     * Example: currentId "7" and real id "abc" give SCREENSHOT_PATH/system/7/abc.jpg, and the
     * folder SCREENSHOT_PATH/system/7 is created if it is absent.
     */
    public static String getScreenBarPath(Contact contact, String currentId) {
        if (contact == null) return "";
        StringBuilder stringBuilder = new StringBuilder(SCREENSHOT_SYSTEM);
        stringBuilder.append(File.separator);
        stringBuilder.append(currentId);
        stringBuilder.append(File.separator);
        stringBuilder.append(contact.getRealContactID());
        stringBuilder.append(".jpg");
        File file = new File(stringBuilder.toString());
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return stringBuilder.toString();
    }

    public static String getScreenShotPath(Contact contact, String currentId, int type) {
        if (contact == null) return "";
        // Only type 1 takes the head branch. Every other value, including 0 and negatives, falls
        // to the timestamped branch, which ignores currentId.
        if (type == 1) {
            StringBuilder stringBuilder = new StringBuilder(SCREENSHOT_HEAD);
            stringBuilder.append(File.separator);
            stringBuilder.append(currentId);
            stringBuilder.append(File.separator);
            stringBuilder.append(contact.getRealContactID());
            stringBuilder.append(".jpg");
            File file = new File(stringBuilder.toString());
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            return stringBuilder.toString();
        } else {
            StringBuilder stringBuilder = new StringBuilder(IScreenshotApi.SCREENSHOT_PATH);
            IPluginApi api = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
            // If the app is not Prinodex, the plugin's snapshot folder for contactId is used. If
            // there is no plugin API, SCREENSHOT_PATH is kept.
            if (api != null && !api.isPrinodexApp()){
                stringBuilder = new StringBuilder(api.getSnapShotDir(contact.contactId));
            }
            // Seconds are the finest unit, so two captures of one contact within the same second
            // get the same path.
            DateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault());
            stringBuilder.append(File.separator);
            stringBuilder.append(contact.getVideoInfo());
            stringBuilder.append("_");
            stringBuilder.append(dateFormat.format(new Date(System.currentTimeMillis())));
            stringBuilder.append(".jpg");
            File file = new File(stringBuilder.toString());
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            return stringBuilder.toString();
        }
    }

}
