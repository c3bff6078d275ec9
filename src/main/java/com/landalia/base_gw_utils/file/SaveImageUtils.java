/*
 * Copies a local image or video file into the device's shared media collection, and writes PNG
 * overlay images from drawable resources. saveImgToGallery first checks storage through
 * GwFileUtils.isSD, then asks SaveMediaFileUtils for a media entry for the file under the
 * application ID. On Android Q and later it streams the file's bytes into that entry through the
 * content resolver. saveOverlayImgToGallery takes the bitmap of a drawable and writes it once to a
 * given path.
 */
package com.landalia.base_gw_utils.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.FileUtils;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.bitmap_utils.SaveMediaFileUtils;
import com.landalia.base_utils.device.DeviceUtils;
import com.landalia.base_utils.file.GwFileUtils;
import com.landalia.base_utils.str_utils.GwStringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SaveImageUtils {

    private static final String TAG = "SaveImageUtils";
    /**
     * The type value is only written to the log in saveImgToGallery, so images and videos follow
     * the same copy path.
     */
    public static final int TYPE_SAVE_IMAGE = 0;
    public static final int TYPE_SAVE_VIDEO = 1;

    /**
     * The same save with the two gallery paths given one by one.
     */
    public static boolean saveImgToGallery(String filePath, int type, String path1, String path2) {
        // Both paths are packed into an array, which the array overload only uses in its log line.
        return saveImgToGallery(filePath, type, new String[]{path1, path2});
    }

    /**
     * 保存文件到相册
     *
     * @param type     保存的类型 {@link #TYPE_SAVE_IMAGE} {@link #TYPE_SAVE_VIDEO}
     */
    public static boolean saveImgToGallery(String filePath, int type, String[] strings) {
        boolean isSd = GwFileUtils.isSD();
        RaltaraLogUtils.i(TAG, "saveImgToGallery(..), filePath = " + filePath + ", type = " + type + ", paths = " + GwStringUtils.stringArrayToString(strings) + ", isSD = " + isSd);
        // Without the SD check passing nothing is copied, and the caller gets false.
        if (!isSd) {
            return false;
        }
        if (filePath == null || filePath.length() <= 0) {
            return false;
        }
        Uri outUri = null;
        try {
            File file = new File(filePath);
            boolean isOppo = DeviceUtils.isOppo();
            // The Oppo flag is passed through as is, and the media Uri returned decides success at
            // the end.
            outUri = SaveMediaFileUtils.INSTANCE.copyToMediaRepo(AppEnv.APP, file, file.getName(),
                    AppEnv.APPLICATION_ID, isOppo);
            RaltaraLogUtils.i(TAG, "saveImgToGallery uri:" + outUri);

            if (outUri != null) {
                // android.os.FileUtils.copy exists only from API 29, so the byte copy is gated on
                // Q. Below that, the Uri from copyToMediaRepo is all that is relied on.
                if (Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT) {
                    try (OutputStream outputStream = AppEnv.APP.getContentResolver().openOutputStream(outUri)) {
                        // A null stream skips the copy, but the method still returns true because
                        // outUri is set.
                        if (outputStream != null) {
                            try (FileInputStream inputStream = new FileInputStream(file)) {
                                FileUtils.copy(inputStream, outputStream);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the copy, not only a permission error, lands here and yields
            // false.
            RaltaraLogUtils.e(TAG, "saveImgToGallery(..), no storage permission", e);
            e.printStackTrace();
            return false;
        }
        // True means a media Uri was obtained.
        return outUri != null;
    }

    /**
     * 将图片资源保存为PNG文件，用于视频叠加图
     */
    public static boolean saveOverlayImgToGallery(Context context, @DrawableRes int res, String path) {
        Drawable drawable = ContextCompat.getDrawable(context, res);
        if (drawable == null) {
            return false;
        }
        // The resource must resolve to a BitmapDrawable, otherwise this cast throws
        // ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        File saveFile = new File(path);
        // An existing file counts as success and is not rewritten, so a changed drawable is not
        // saved again to the same path.
        if (saveFile.exists()) {
            return true;
        } else {
            try (FileOutputStream fos = new FileOutputStream(saveFile)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                return true;
            } catch (IOException e) {
                // The partial file is removed so that a later call does not take it for a finished
                // save through the exists check.
                saveFile.delete();
                RaltaraLogUtils.e(TAG, "saveOverlayImgToGallery failed:" + e.getMessage());
                return false;
            }
        }
    }
}
