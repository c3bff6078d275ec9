/*
 * Shows a device's cover image with a fallback background that reflects the contact's online
 * state. updateImage(Map, ...) turns the map's paths into a list and, for an online contact
 * flagged as auto-offline without camera on or as battery drain, empties it and treats the device
 * as offline. It then hands the list to createAndSetHeadBitmap, which loads either one image or a
 * merged collage through Glide into this view. The online state is read from the contact passed to
 * setContact, so that call should come before updateImage or loadDefaultImage; a null contact
 * counts as offline.
 */
package com.landalia.impl_dev_list.ui.widget;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.landalia.contact.Contact;
import com.landalia.image.listener_image_view.ListenerImageView;
import com.landalia.impl_dev_list.kits._ContactKt;
import com.landalia.lib_utils.image.ImageLoaderUtils;
import com.landalia.res_shared.R_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.request.transition.Transition;

public class DevListHeaderView extends ListenerImageView {
    private static final String TAG = "HeaderView";
    Bitmap tempBitmap;
    /**
     * Bound to the construction context through Glide.with and shared by both load paths in
     * createAndSetHeadBitmap.
     */
    private RequestManager requestManager;
    private Context mContext;
    private Contact contact;

    public DevListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        requestManager = Glide.with(context);
    }

    /**
     * A null or empty list shows the default drawable at once; three or more paths load a merged
     * collage; one or two paths load only the first path. Placeholder and error drawables follow
     * isOnline, and disk and memory caching are both turned off, so each call decodes the files
     * again.
     */
    private void createAndSetHeadBitmap(List<String> imagePathList, ImageView imageView, boolean isOnline) {
        if (imagePathList == null || imagePathList.isEmpty()) {
            setDefaultImage(imageView, isOnline);
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(isOnline ? R_2.drawable.bg_device_online : R_2.drawable.bg_device_offline)
                .error(isOnline ? R_2.drawable.bg_device_online : R_2.drawable.bg_device_offline)
                .override(imageView.getWidth(), imageView.getHeight())
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .dontAnimate();
        // The key is the current time in milliseconds, stored as the view's tag; each target
        // checks it before setting a bitmap, so a result from an older request that finishes later
        // is dropped.
        String key = generateUniqueKey();
        imageView.setTag(key);
        // Clears any Glide request held for the view before the new one starts.
        requestManager.clear(imageView);
        if (imagePathList.size() >= 3) {
            requestManager
                    .asBitmap()
                    .load(mergeBitmap(imagePathList))
                    .apply(options)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            imageView.setImageResource(isOnline ? R_2.drawable.bg_device_online : R_2.drawable.bg_device_offline);
                            // Returning false does not consume the failure, so Glide still runs
                            // its own error handling after the drawable is set here.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (key.equals(imageView.getTag())) {
                                imageView.setImageBitmap(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // When Glide clears this target, the view switches to the placeholder
                            // so it stops drawing a bitmap Glide may reuse.
                            imageView.setImageDrawable(placeholder);
                        }
                    });
            return;
        }
        // Reached with one or two paths; with two, the second path is ignored.
        requestManager
                .asBitmap()
                .load(imagePathList.get(0))
                .apply(options)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        imageView.setImageResource(isOnline ? R_2.drawable.bg_device_online : R_2.drawable.bg_device_offline);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (key.equals(imageView.getTag())) {
                            imageView.setImageBitmap(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        imageView.setImageDrawable(placeholder);
                    }
                });
    }

    private String generateUniqueKey() {
        return String.valueOf(System.currentTimeMillis());
    }

    // Three images: one on the top half, two on the bottom half; four or more: a 2x2 grid of the first four.
    private Bitmap mergeBitmap(List<String> imageFileList) {
        // Exactly three paths give the three-tile layout; four or more use only the first four;
        // fewer than three return null.
        boolean three = imageFileList.size() == 3;
        boolean four = imageFileList.size() > 3;

        if (three || four) {
            Bitmap bitmap1 = BitmapFactory.decodeFile(imageFileList.get(0));
            Bitmap bitmap2 = BitmapFactory.decodeFile(imageFileList.get(1));
            Bitmap bitmap3 = BitmapFactory.decodeFile(imageFileList.get(2));
            Bitmap bitmap4 = null;
            if (four) {
                bitmap4 = BitmapFactory.decodeFile(imageFileList.get(3));
            }
            if (three) {
                // If any needed file fails to decode, no partial collage is built and null is
                // returned.
                if (bitmap1 == null || bitmap2 == null || bitmap3 == null) {
                    return null;
                }
            } else {
                if (bitmap1 == null || bitmap2 == null || bitmap3 == null || bitmap4 == null) {
                    return null;
                }
            }
            // The output takes the first bitmap's size, and each bitmap is scaled into its
            // rectangle because the source rect is null. Example: a 400x300 first image gives four
            // 200x150 tiles, or with three paths a 400x150 top strip and two 200x150 bottom tiles.
            // With an odd width such as 401, the left tile is 200 wide and the right tile 201.
            int width = bitmap1.getWidth();
            int height = bitmap1.getHeight();
            // RGB_565 has no alpha channel, matching the PREFER_RGB_565 decode format in the
            // request options.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            if (four) {
                canvas.drawBitmap(bitmap1, null, new Rect(0, 0, width / 2, height / 2), null);
                canvas.drawBitmap(bitmap2, null, new Rect(width / 2, 0, width, height / 2), null);
                canvas.drawBitmap(bitmap3, null, new Rect(0, height / 2, width / 2, height), null);
                canvas.drawBitmap(bitmap4, null, new Rect(width / 2, height / 2, width, height), null);
            } else {
                canvas.drawBitmap(bitmap1, null, new Rect(0, 0, width, height / 2), null);
                canvas.drawBitmap(bitmap2, null, new Rect(0, height / 2, width / 2, height), null);
                canvas.drawBitmap(bitmap3, null, new Rect(width / 2, height / 2, width, height), null);
            }
            return bitmap;
        } else {
            return null;
        }
    }

    private void setDefaultImage(ImageView imageView, boolean isOnlineState) {
        if (isOnlineState) {
            imageView.setImageResource(R_2.drawable.bg_device_online);
        } else {
            imageView.setImageResource(R_2.drawable.bg_device_offline);
        }
    }


    public Bitmap getBitmap() {
        return tempBitmap;
    }


    /**
     * Returns true only when the path exists; a null name makes the File constructor throw
     * NullPointerException, which is caught and returns false.
     */
    public boolean headerViewExist(String imgName) {
        try {
            File file = new File(imgName);
            if (file.exists()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    public void loadDefaultImage() {
        // Checks the contact's raw onLineState, not the downgraded state updateImage computes, so
        // a battery-drain device that is still marked online gets the online background here.
        if (contact != null && contact.onLineState == 1)
            ImageLoaderUtils.getInstance().loadHeadResouce(R_2.drawable.bg_device_online, this);
        else
            ImageLoaderUtils.getInstance().loadHeadResouce(R_2.drawable.bg_device_offline, this);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setBlackFore() {
        // SRC_ATOP draws the color only over the image's existing pixels, darkening the picture
        // without filling transparent areas.
        setColorFilter(new PorterDuffColorFilter(getResources().getColor(R_2.color.black_65), PorterDuff.Mode.SRC_ATOP));
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public DevListHeaderView(Context context) {
        super(context);
        mContext = context;
        requestManager = Glide.with(context);
    }

    public void updateImage(Map<Long, String> imagePathMap, boolean bigImage, int headResId) {
        try {
            boolean isOnlineState = (contact != null && contact.onLineState == 1);
            // The list follows the map's iteration order, which decides which path is loaded alone
            // or placed in the top or top-left tile.
            List<String> imagePathList = new ArrayList<>(imagePathMap.values());
            if (isOnlineState) {
                // Either condition empties the list, so createAndSetHeadBitmap shows the offline
                // default instead of any images.
                if (_ContactKt.getSupportAutoOffline(contact) && !_ContactKt.getHasCameraOn(contact)) {
                    imagePathList.clear();
                    isOnlineState = false;
                }

                if (_ContactKt.isBatteryDrain(contact)) {
                    imagePathList.clear();
                    isOnlineState = false;
                }
            }
            createAndSetHeadBitmap(imagePathList, this, isOnlineState);
        } catch (Exception e) {
            // Any exception here, such as a null map, falls back to the state-based default
            // drawable.
            loadDefaultImage();
        }
    }


    /**
     * 设置缓存图片
     *
     * @param deviceCoverPath 设备封面
     */
    public void updateImage(String deviceCoverPath, boolean bigImage, int headResId, boolean isHeader) {
        try {
            boolean isOnlineState = (contact != null && contact.onLineState == 1);
            // Cover loading is handed to ImageLoaderUtils with the online state computed from the
            // contact; an exception falls back to loadDefaultImage.
            ImageLoaderUtils.getInstance().loadHeader(deviceCoverPath, this, isHeader, isOnlineState);
        } catch (Exception e) {
            loadDefaultImage();
        }

    }

    public void updateMonitorImage(String imagePath) {
        // Delegates directly, with no contact state and no exception fallback.
        ImageLoaderUtils.getInstance().loadMonitorHeader(imagePath, this);
    }
}
