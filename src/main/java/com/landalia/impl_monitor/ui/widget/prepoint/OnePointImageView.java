/*
 * Round image view whose setBitmap hands a path to the shared image loader, which draws the
 * picture into this view.
 */
package com.landalia.impl_monitor.ui.widget.prepoint;

import android.content.Context;
import android.util.AttributeSet;

import com.landalia.lib_utils.image.ImageLoaderUtils;
import com.landalia.widget_common.round_image_view.RoundImageView;

public class OnePointImageView extends RoundImageView {

    public OnePointImageView(Context context) {
        super(context);
    }

    /**
     * 根据图片路径加载图片
     */
    public void setBitmap(String path) {
        // Loading is delegated, and this view keeps no record of the path.
        ImageLoaderUtils.getInstance().loadRemberPoint(path, this);
    }

    public OnePointImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
