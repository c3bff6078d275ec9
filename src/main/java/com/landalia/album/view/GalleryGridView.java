/*
 * Lays out every row at full height rather than scrolling internally, so the whole grid can sit
 * inside an outer scrolling container.
 */
package com.landalia.album.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class GalleryGridView extends GridView {
    public GalleryGridView(Context context) {
        super(context);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by two keeps the size within the bits MeasureSpec reserves for size.
        // AT_MOST lets the grid grow to fit all rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public GalleryGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
