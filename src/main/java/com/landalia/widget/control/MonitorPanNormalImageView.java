/*
 * Shows an ImageView whose image is a state list of two round bitmaps from imageIds: index 0 when
 * idle, index 1 when focused, pressed or selected. The constructor and setCustomDrawable both
 * build it through getTextDrawable, with no color backgrounds.
 */
package com.landalia.widget.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import com.landalia.image.round_drawable.RoundDrawable;

public class MonitorPanNormalImageView extends ImageView {

    public MonitorPanNormalImageView(Context context, int[] imageIds) {
        super(context);
        this.imageIds = imageIds;
        init(context);
    }

    /**
     * Must hold at least two drawable resource ids, or building the drawable throws.
     */
    public int[] imageIds;

    private Drawable getTextDrawable() {
        Bitmap normalBitmap = BitmapFactory.decodeResource(getResources(), imageIds[0]);
        Bitmap selectedBitmap = BitmapFactory.decodeResource(getResources(), imageIds[1]);
        RoundDrawable normal = new RoundDrawable(normalBitmap);
        RoundDrawable selected = new RoundDrawable(selectedBitmap);
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_focused}, selected);
        drawable.addState(new int[]{android.R.attr.state_pressed}, selected);
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    public final void init(Context context) {
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setImageDrawable(getTextDrawable());
    }
    /**
     * 设置数据
     * @param drawableIds 选中的图片数据和未选中的图片数据
     */
    public void setCustomDrawable(int[] drawableIds) {
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The field is assigned first because getTextDrawable reads the ids from it; any later
        // init call reuses this new pair.
        imageIds = drawableIds;
        setImageDrawable(getTextDrawable());
    }

}
