/*
 * Image view that shows a device's header image and picks an online or offline background from the
 * contact's onLineState, where only 1 counts as online. All loading goes through the
 * ImageLoaderUtils singleton. If a header load throws, the view falls back to loadDefaultImage.
 * setContact should be called before loading so the online flag is known; with no contact the
 * device counts as offline.
 */
package com.landalia.image.header_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.contact.Contact;
import com.landalia.image.listener_image_view.ListenerImageView;
import com.landalia.lib_utils.image.ImageLoaderUtils;
import com.landalia.res_shared.R_2;

import java.io.File;

public class MonitorScreenshotView extends ListenerImageView {

    private static final String TAG = "MonitorScreenshotView";
    private Context mContext;
    /**
     * May be null, which every check here treats as offline.
     */
    private Contact contact;

    public MonitorScreenshotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public MonitorScreenshotView(Context context) {
        super(context);
        this.mContext = context;
    }

    Bitmap tempBitmap;

    public Bitmap getBitmap() {
        return tempBitmap;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Returns true only when the file exists. Any exception, such as the NullPointerException that
     * new File throws for a null path, gives false.
     */
    public boolean headerViewExist(String path) {
        try {
            File file = new File(path);
            boolean isExit = file.exists();
            if (!isExit) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public void loadDefaultImage() {
        // Only onLineState equal to 1 picks the online drawable; 0, any other value or a null
        // contact picks the offline one.
        if (contact != null && contact.onLineState == 1) {
            ImageLoaderUtils.getInstance().loadHeadResouce(R_2.drawable.bg_device_online, this);
        } else {
            ImageLoaderUtils.getInstance().loadHeadResouce(R_2.drawable.bg_device_offline, this);
        }
    }

    public void updateImage(String contactId, boolean isShare) {
        // Delegates with threadID set to -1.
        updateImage(contactId, isShare, -1);
    }

    /**
     * imagePath:图片路径
     */
    public void updateMonitorImage(String imagePath) {
        ImageLoaderUtils.getInstance().loadMonitorHeader(imagePath, this);
    }

    public void updateImage(String contactId, boolean isShare, int threadID) {
        try {
            boolean isOnline = contact != null && contact.onLineState == 1;
            RaltaraLogUtils.i(TAG, "updateImage:  imagePath = " + contactId);
            // The loader gets contactId as the key plus the online flag, e.g. onLineState 1 gives
            // true. Any exception falls back to the default background.
            ImageLoaderUtils.getInstance().loadHeader(contactId, this, isOnline);
        } catch (Exception e) {
            loadDefaultImage();
        }
    }

    /**
     * Same as the three-argument form, but also passes the cache flag through to loadHeader.
     */
    public void updateImage(String contactId, boolean isShare, int threadID, boolean cache) {
        try {
            boolean isOnline = contact != null && contact.onLineState == 1;
            ImageLoaderUtils.getInstance().loadHeader(contactId, this, cache, isOnline);
        } catch (Exception e) {
            loadDefaultImage();
        }
    }

    public void setBlackFore() {
        // SRC_ATOP tints only the drawn pixels with black_65 and leaves transparent areas clear.
        setColorFilter(new PorterDuffColorFilter(getResources().getColor(R_2.color.black_65), PorterDuff.Mode.SRC_ATOP));
    }

}
