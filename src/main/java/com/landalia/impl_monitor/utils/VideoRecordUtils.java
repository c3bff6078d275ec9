/*
 * Builds the full path for a new local recording. The folder is LOCAL_VIDEO_PATH/userId/contactId,
 * created if missing, and the file name is the contact's video info, an underscore and the
 * formatted current time. It throws NoSuchFieldException when GwFileUtils.isSD() is false and
 * NullPointerException for a null contact.
 */
package com.landalia.impl_monitor.utils;

import com.landalia.api_monitor.constants.VideoRecordConstants;
import com.landalia.base_utils.file.GwFileUtils;
import com.landalia.contact.Contact;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VideoRecordUtils {
    public static String getVideoRecodeName(String userId, Contact contact) throws NoSuchFieldException, NullPointerException {
        if (!GwFileUtils.isSD()) {
            throw new NoSuchFieldException("");
        }
        if (contact == null) {

            throw new NullPointerException("contact is null");
        }
        long currentTime = System.currentTimeMillis();
        String videoPath = VideoRecordConstants.getLOCAL_VIDEO_PATH() + File.separator + userId
                + File.separator + contact.contactId;
        File file = new File(videoPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        DateFormat dataFormat = new SimpleDateFormat("", Locale.getDefault());
        String filePath = contact.getVideoInfo() +  "_"+
                dataFormat.format(new Date(currentTime));
        return file.getPath() + File.separator + filePath ;
    }
}
