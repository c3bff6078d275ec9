/*
 * Scales, saves and encodes Android bitmaps, and reads an image file's dimensions from its header.
 * zoomImage builds a scale Matrix from the target-to-source ratio and lets Bitmap.createBitmap
 * produce the scaled copy; the float overload widens its sizes and delegates. saveBitmapToSDCard
 * and bmpToByteArray both use Bitmap.compress at quality 100, writing JPEG to a file or PNG to
 * memory.
 */
package com.landalia.base_utils.bitmap_utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /** The bitmap scaled to the given size. */
    public static Bitmap zoomImage(Bitmap bitmap, double newWidth, double newHeight) {
        // A zero side would divide by zero below and give an infinite scale, so no bitmap is
        // built.
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return null;
        }
        Matrix matrix = new Matrix();
        // Each factor is target over source for its axis, e.g. 200x100 to 100x100 gives 0.5 and
        // 1.0, so the aspect ratio changes unless the caller passes matching sizes.
        matrix.postScale((float) (newWidth / bitmap.getWidth()), (float) (newHeight / bitmap.getHeight()));
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap zoomImage(Bitmap bitmap, float newWidth, float newHeight) {
        return zoomImage(bitmap, (double) newWidth, (double) newHeight);
    }

    /** Writes the bitmap as a JPEG file, creating its folder; false when nothing was written. */
    public static boolean saveBitmapToSDCard(Bitmap bitmap, String filePath) {
        if (bitmap == null || filePath == null) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        // The mkdirs result is not checked; if the folder cannot be made, opening the stream
        // throws and the method returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // compress reports whether encoding succeeded; try-with-resources closes the stream on
            // every path.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** {width, height} of an image file, read without decoding it. */
    public static int[] getDrawableWAndH(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With only bounds requested, decodeFile returns no bitmap and just fills outWidth and
        // outHeight, which stay -1 when the file cannot be decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes after compress, so the bytes are already captured; a caller that passes
        // true must not draw the bitmap again.
        if (needRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }
}
