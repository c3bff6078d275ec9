/*
 * Image view that shows a header picture and picks online or offline artwork from the stored
 * contact's onLineState, where only 1 counts as online. Call setContact before the update methods,
 * because they read that field; with no contact set, everything is treated as offline. Each update
 * logs whether the file at the path exists and passes loading to the shared ImageLoaderUtils
 * instance. If loading throws, it falls back to loadDefaultImage's drawable.
 */
package com.landalia.impl_ap_mode.ui.widget;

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

public class DevListHeaderView extends ListenerImageView {
    private static final String TAG = "HeaderView";
    private Contact contact;
    private Context mContext;
    Bitmap tempBitmap;

    public DevListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public DevListHeaderView(Context context) {
        super(context);
        this.mContext = context;
    }

    public Bitmap getBitmap() {
        return this.tempBitmap;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setBlackFore() {
        // SRC_ATOP tints only the image's opaque pixels with black_65 and leaves transparent areas
        // clear; the filter stays until replaced.
        setColorFilter(new PorterDuffColorFilter(getResources().getColor(R_2.color.black_65), PorterDuff.Mode.SRC_ATOP));
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    /**
     * Returns false for a missing file and for any exception; a null path, for example, makes the
     * File constructor throw NullPointerException, which is caught here.
     */
    public boolean headerViewExist(String headerViewPath) {
        try {
            if (!new File(headerViewPath).exists()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void updateImage(String headPath, boolean needResize) {
        // Delegates to the three-argument overload with -1 as width.
        updateImage(headPath, needResize, -1);
    }

    public void updateMonitorImage(String headPath) {
        // Uses the monitor-header loader and skips both the online check and the fallback to the
        // default image.
        ImageLoaderUtils.getInstance().loadMonitorHeader(headPath, this);
    }

    public void updateImage(String headPath, boolean needResize, int width) {
        try {
            boolean isContactOnline = true;
            // Example: a null contact, or onLineState 0 or 2, gives isContactOnline false; only
            // onLineState 1 keeps it true.
            if (this.contact == null || this.contact.onLineState != 1) {
                isContactOnline = false;
            }
            // headerViewExist runs only for this log message; the load below runs whether or not
            // the file exists.
            RaltaraLogUtils.i(TAG, "contact:" + this.contact + ",headIconExit:" + headerViewExist(headPath) + ",headPath:" + headPath);
            ImageLoaderUtils.getInstance().loadHeader(headPath, this, isContactOnline);
        } catch (Exception e) {
            // Any exception while starting the load shows the default drawable for the current
            // online state instead.
            loadDefaultImage();
        }
    }

    public void updateImage(String headPath, boolean needResize, int width, boolean isOnline) {
        try {
            boolean isContactOnline = true;
            if (this.contact == null || this.contact.onLineState != 1) {
                isContactOnline = false;
            }
            RaltaraLogUtils.i(TAG, "contact:" + this.contact + ",headIconExit:" + headerViewExist(headPath) + ",headPath:" + headPath);
            // Passes the caller's isOnline and the contact-derived flag in that order, as two
            // separate flags.
            ImageLoaderUtils.getInstance().loadHeader(headPath, this, isOnline, isContactOnline);
        } catch (Exception e) {
            loadDefaultImage();
        }
    }

    public void loadDefaultImage() {
        // Same rule as the update methods: a null contact or any onLineState other than 1 picks
        // the offline drawable.
        if (this.contact == null || this.contact.onLineState != 1) {
            ImageLoaderUtils.getInstance().loadHeadResouce(R_2.drawable.bg_device_offline, this);
        } else {
            ImageLoaderUtils.getInstance().loadHeadResouce(R_2.drawable.bg_device_online, this);
        }
    }
}
