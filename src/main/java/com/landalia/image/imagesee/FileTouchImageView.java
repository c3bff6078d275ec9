/*
 * Layout holding a single PhotoView that fills its whole area. Both constructors build it through
 * init, and setUrl loads a screenshot into it through ImageLoaderUtils.
 */
package com.landalia.image.imagesee;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.landalia.image.scale_img.PhotoView;
import com.landalia.lib_utils.image.ImageLoaderUtils;

public class FileTouchImageView extends RelativeLayout {

    protected Context mContext;
    protected PhotoView mImageView;

    public PhotoView getImageView() {
        return mImageView;
    }

    /**
     * The constructors call this; calling it again would add a second PhotoView and point
     * mImageView at the new one.
     */
    public void init() {
        mImageView = new PhotoView(mContext);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mImageView.setLayoutParams(lp);
        this.addView(mImageView);
    }

    public void setUrl(String url) {
        ImageLoaderUtils.getInstance().loadScreenShot(url, mImageView);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        mImageView.setScaleType(scaleType);
    }


    public FileTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Has to be set before init, which builds the PhotoView with mContext.
        mContext = context;
        init();
    }

    public FileTouchImageView(Context context) {
        super(context);
        mContext = context;
        init();

    }
}
