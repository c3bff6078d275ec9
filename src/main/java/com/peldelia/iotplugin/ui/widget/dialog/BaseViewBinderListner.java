/*
 * Gives empty bodies to the ImpViewBinder click and long-click overloads, so a subclass can
 * override only the variant it needs.
 */
package com.peldelia.iotplugin.ui.widget.dialog;

import android.view.View;

/**
 * The binder decides which overload it calls, so overriding a different overload than the one
 * invoked has no effect.
 */
public class BaseViewBinderListner<Entity> implements ImpViewBinder<Entity> {
    @Override
    public void onItemClickListner(Entity o) {}


    @Override
    public void onItemLongClickListner(Entity o, int position) {}

    @Override
    public void onItemClickListner(Entity animalEntity, int position) { }

    @Override
    public void onItemLongClickListner(Entity animalEntity, View v) { }

    @Override
    public void onItemClickListner(Entity animalEntity, View v) { }

    @Override
    public void onItemLongClickListner(Entity animalEntity, View v, int position) { }

    @Override
    public void onItemClickListner(Entity animalEntity, View v, int position) { }

    @Override
    public void onItemLongClickListner(Entity animalEntity, View v, int position, int subPosition) { }

    @Override
    public void onItemClickListner(Entity animalEntity, View v, int position, int subPosition) { }



}
