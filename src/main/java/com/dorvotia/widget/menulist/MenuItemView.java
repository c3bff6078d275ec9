package com.dorvotia.widget.menulist;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * One entry of a MenuRecycleView: the list keeps one view per fun type and orders them by it.
 */
public class MenuItemView extends LinearLayout implements Comparable<MenuItemView> {
    private final int funType;

    public MenuItemView(Context context, int funType) {
        super(context);
        this.funType = funType;
    }

    public int getFunType() {
        return funType;
    }

    public void setMarginBottom(int marginBottom) {
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = marginBottom;
        setLayoutParams(params);
    }

    @Override
    public int compareTo(MenuItemView other) {
        return Integer.compare(funType, other.funType);
    }
}
