package com.landalia.base_utils.bitmap_utils;

import android.graphics.Point;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/** Local image files: their size and showing them in a view. */
public class ImageUtils {

    /** Width (x) and height (y) of the image file at path, read without decoding it. */
    public static Point getSize(String path) {
        int[] size = BitmapUtils.getDrawableWAndH(path);
        return new Point(size[0], size[1]);
    }

    /** Loads the image file at path into imageView. */
    public static void setImage(String path, ImageView imageView) {
        Glide.with(imageView).load(new File(path)).into(imageView);
    }
}
