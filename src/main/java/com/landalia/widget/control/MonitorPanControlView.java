/*
 * Builds an ImageView whose image switches between two bitmaps: the first id in imageIds for the
 * normal state, the second for focused, pressed or selected. init picks a drawable builder from
 * the style field: 0 tints both bitmaps with the two colors in colorIds, 2 and 3 go through
 * createStyledDrawable, and any other value uses plain round drawables. applyStyle rewrites style
 * and colorIds and then reruns init, so the image follows the newest pair of settings.
 */
package com.landalia.widget.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import com.landalia.image.round_drawable.RoundDrawable;
import com.landalia.res_shared.R_2;

public class MonitorPanControlView extends ImageView {

    /**
     * colorIds already holds its default pair when init runs here, because Java runs field
     * initializers after super and before the rest of the constructor body.
     */
    public MonitorPanControlView(Context context, int[] imageIds, int style) {
        super(context);
        this.imageIds = imageIds;
        this.style = style;
        init(context);
    }

    /**
     * Needs at least two ids, index 0 normal and index 1 selected; a shorter array throws when any
     * drawable is built.
     */
    public int[] imageIds;
    public int[] colorIds = {
            R_2.color.gray_alp50,
            R_2.color.halhal_eight,
    };

    public int style;

    private Drawable getTextDrawable() {
        Bitmap normalBitmap = BitmapFactory.decodeResource(getResources(), imageIds[0]);
        Bitmap selectedBitmap = BitmapFactory.decodeResource(getResources(), imageIds[1]);
        RoundDrawable normal = new RoundDrawable(normalBitmap);
        RoundDrawable selected = new RoundDrawable(selectedBitmap);
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_focused}, selected);
        drawable.addState(new int[]{android.R.attr.state_pressed}, selected);
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        // The empty state set matches every state, so it must come last; a StateListDrawable uses
        // the first entry that matches.
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    public final void init(Context context) {
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Example: style 3 calls createStyledDrawable(2), which takes that method's else branch;
        // style 1 or 4 falls through to getTextDrawable.
        if (style == 0) {
            setImageDrawable(createColoredDrawable(imageIds));
        } else if (style == 2) {
            setImageDrawable(createStyledDrawable(1));
        } else if (style == 3) {
            setImageDrawable(createStyledDrawable(2));
        } else {
            setImageDrawable(getTextDrawable());
        }
    }

    /**
     * The given ids are used only for this drawable and imageIds is left as is, so a later
     * applyStyle rebuilds from the constructor's images.
     */
    public void setCustomDrawable(int[] drawableIds) {
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setImageDrawable(createColoredDrawable(drawableIds));
    }

    public final Drawable createColoredDrawable(int[] drawableIds) {
        Bitmap normalBitmap = BitmapFactory.decodeResource(getResources(), drawableIds[0]);
        Bitmap selectedBitmap = BitmapFactory.decodeResource(getResources(), drawableIds[1]);
        // Colors are read from colorIds, so an array passed to applyStyle also needs two entries.
        RoundDrawable normal = new RoundDrawable(getContext().getResources().getColor(colorIds[0]),normalBitmap);
        RoundDrawable selected = new RoundDrawable(getContext().getResources().getColor(colorIds[1]),selectedBitmap);
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_focused}, selected);
        drawable.addState(new int[]{android.R.attr.state_pressed}, selected);
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    public final Drawable createStyledDrawable(int style) {
        Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), imageIds[0]);
        Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), imageIds[1]);
        RoundDrawable normal;
        RoundDrawable selected;
        // The parameter shadows the field: 1 picks the two resource colors, and any other value
        // passes 0 in the color position for both states.
        if (style == 0x1) {
            normal = new RoundDrawable(getContext().getResources().getColor(R_2.color.half_alpha), bitmap1, 0);
            selected = new RoundDrawable(getContext().getResources().getColor(R_2.color.halhal_eight), bitmap2, 0);
        } else {
            normal = new RoundDrawable(0, bitmap1, 0);
            selected = new RoundDrawable(0, bitmap2, 0);
        }
        StateListDrawable sl = new StateListDrawable();
        sl.addState(new int[]{android.R.attr.state_focused}, selected);
        sl.addState(new int[]{android.R.attr.state_pressed}, selected);
        sl.addState(new int[]{android.R.attr.state_selected}, selected);
        sl.addState(new int[]{}, normal);
        return sl;
    }

    public void applyStyle(Context context, int style) {
        applyStyle(context, style, colorIds);
    }

    /**
     * colorIds is kept by reference, so later changes to the caller's array show up on the next
     * init.
     */
    public void applyStyle(Context context, int style, int[] colorIds) {
        this.style = style;
        this.colorIds = colorIds;
        init(context);
    }
}
