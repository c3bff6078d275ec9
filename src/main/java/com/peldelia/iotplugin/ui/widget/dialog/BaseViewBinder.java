/*
 * Adds one stored listener, an ImpViewBinder for the same item type, to a multitype item binder so
 * subclasses can read it through getListner.
 */
package com.peldelia.iotplugin.ui.widget.dialog;

import androidx.recyclerview.widget.RecyclerView;

import me.drakeet.multitype.ItemViewBinder;

public abstract class BaseViewBinder<T,VH extends RecyclerView.ViewHolder,L extends ImpViewBinder<T>> extends ItemViewBinder<T,VH>{


    private L listner;

    public L getListner(){
        return listner;
    }

    public void setListner(L l){
        listner = l;
    }
}
