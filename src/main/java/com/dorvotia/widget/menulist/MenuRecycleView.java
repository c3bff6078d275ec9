/*
 * A vertical RecyclerView that lists ready-made MenuItemView objects, one per row. Binding moves
 * each item view out of any parent and into a plain LinearLayout holder, so the list holds the
 * views themselves. addItem and setDatas keep the list in the items' natural sort order.
 * dispatchKeyEvent returns false without calling super, so key events are not passed to this view
 * or its rows.
 */
package com.dorvotia.widget.menulist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MenuRecycleView<T> extends RecyclerView {
    private Context context;
    private List<MenuItemView> datas = new ArrayList<>();
    private MenuAdapter myAdapter;
    /**
     * Static, so it is shared by every instance and holds the last position bound by any of them.
     */
    private static int index;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    public MenuRecycleView(Context context) {
        this(context,null);
    }

    public MenuRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MenuRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        myAdapter=new MenuAdapter();
        setAdapter(myAdapter);
    }

    public void addItem(MenuItemView view) {
        // Fun types are compared with ==; a repeated type is dropped with no refresh.
        for (MenuItemView itemView : datas) {
            if (view.getFunType() == itemView.getFunType()) {
                return;
            }
        }
        datas.add(view);
        Collections.sort(datas);
        // Every item except the last gets a bottom margin of 15 and the last gets 0, so spacing
        // sits only between rows; with three items the margins are 15, 15, 0.
        for (int i=0;i<datas.size()-1;i++){
            datas.get(i).setMarginBottom(15);
        }
        datas.get(datas.size()-1).setMarginBottom(0);
        myAdapter.notifyDataSetChanged();
    }

    public void clearDatas() {
        datas.clear();
        myAdapter.notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return datas.size() > 0 ? false : true;
    }

    public void notifyDataChange() {
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Unlike addItem, this keeps duplicate fun types and does not reset the bottom margins.
     */
    public void setDatas(List<MenuItemView> items) {
        if (datas != null && datas.size() > 0) {
            datas.clear();
        }
        datas.addAll(items);
        Collections.sort(datas);
        myAdapter.notifyDataSetChanged();
    }

    public class MenuAdapter extends Adapter<MenuAdapter.MenuViewHolder> {

        @Override
        public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MenuViewHolder(new LinearLayout(context));
        }

        @Override
        public void onBindViewHolder(MenuViewHolder holder, int position) {
            index = position;
            MenuItemView view = datas.get(position);
            // A view can have only one parent, so the recycled holder is emptied and the item is
            // detached from its earlier holder first; otherwise addView would throw.
            if (holder.container.getChildCount() > 0) {
                holder.container.removeAllViews();
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            holder.container.addView(view);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        public class MenuViewHolder extends ViewHolder {
            public LinearLayout container;

            public MenuViewHolder(View itemView) {
                super(itemView);
                container = (LinearLayout) itemView;
            }
        }

    }

}
