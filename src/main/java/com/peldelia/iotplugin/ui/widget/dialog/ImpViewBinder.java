/*
 * Generic callback contract for clicks and long clicks on an item of type T. The overloads differ
 * by which of the view, position and sub-position are passed. An implementer must provide all nine
 * methods.
 */
package com.peldelia.iotplugin.ui.widget.dialog;

import android.view.View;

/**
 * View和绑定数据统一回调接口
 */
public interface ImpViewBinder<T> {

    void onItemClickListner(final T anItem);

    void onItemClickListner(final T anItem, final View aView);

    void onItemClickListner(final T anItem, final int position);

    void onItemClickListner(final T anItem, final View aView, int position);

    void onItemClickListner(final T anItem, final View aView, int position, int subPosition);

    /**
     * The long-click overloads mirror the click ones, except there is no item-only form.
     */
    void onItemLongClickListner(final T anItem, final int position);

    void onItemLongClickListner(final T anItem, final View aView);

    void onItemLongClickListner(final T anItem, final View aView, int position);

    void onItemLongClickListner(final T anItem, final View aView, int position, int subPosition);
}
