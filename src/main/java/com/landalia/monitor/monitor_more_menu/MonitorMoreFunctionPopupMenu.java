/*
 * A RecyclerView that shows menu entries in a vertical grid of four columns, each entry a label
 * with an icon above it and an optional notice label. Callers hand over a list of MenuItem through
 * setMenuList, which sorts it by index, or refreshList, which copies it unsorted. The adapter then
 * binds each grid cell straight from the shared mMenuList. A click flips an entry's open flag,
 * except for expel-control entries, and passes the entry to the registered listener.
 * notifyItemChanged and updateNoticeText rebind a single entry, for example after its notice value
 * changes.
 */
package com.landalia.monitor.monitor_more_menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.fenrano.widget_gw_business.R_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * 自定义布局 菜单。
 */
public class MonitorMoreFunctionPopupMenu extends RecyclerView {

    private static final String TAG = "GridPopupMenu";

    /**
     * Shared with the adapter: its size is the item count and each adapter position indexes into
     * it. setMenuList replaces this reference, while refreshList changes the current list in
     * place.
     */
    private List<MenuItem> mMenuList = new ArrayList<>();

    /**
     * When true, entries whose mode is MultiCall are hidden at bind time.
     */
    private boolean isFromMultiViewActivity;

    private MenuItemAdapter menuItemAdapter;
    private OnItemClickedListener mOnItemClickedListener;

    private boolean showPop = false;

    public MonitorMoreFunctionPopupMenu(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MonitorMoreFunctionPopupMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MonitorMoreFunctionPopupMenu(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        // The four spans match the getWidth()/4 cell width that the adapter applies when it binds.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false);
        setLayoutManager(gridLayoutManager);
        menuItemAdapter = new MenuItemAdapter();
        setAdapter(menuItemAdapter);
    }

    public List<MenuItem> getMenuList(){
        // Only reachable as null after setMenuList(null); a fresh empty list is created then.
        if(mMenuList == null){
            mMenuList = new ArrayList<>();
        }
        return mMenuList;
    }

    public void notifyData(){
        if(menuItemAdapter != null){
            RaltaraLogUtils.d(TAG,"notifyData");
            setNotifyData();
        }
    }

    public void notifyItemChanged(int pos) {
        if (menuItemAdapter != null) {
            RaltaraLogUtils.i(TAG, "notifyItemChanged， position = " + pos);
            // The adapter overrides only the two-argument bind, so the 0 payload is never read and
            // the entry is fully rebound. Because the payload is non-null, RecyclerView can update
            // the existing holder in place instead of swapping in a new one.
            menuItemAdapter.notifyItemChanged(pos, 0);
        }
    }

    public void refreshList(List<MonitorMoreFunctionPopupMenu.MenuItem> list) {
        // Refills the existing list without sorting, unlike setMenuList, so the caller's order is
        // kept.
        mMenuList.clear();
        mMenuList.addAll(list);
        notifyData();
    }

    public void setFromMultiViewActivity(boolean fromMultiViewActivity) {
        isFromMultiViewActivity = fromMultiViewActivity;
    }

    public void setMenuList(List<MenuItem> menuList){
        // Keeps the caller's list by reference and sorts it in place by index, so the caller sees
        // the new order and later edits to that list appear on the next notifyData. A null list
        // throws from the sort.
        this.mMenuList = menuList;
        Collections.sort(this.mMenuList);
        notifyData();
    }

    public void setNotifyData() {
        // Has no null check of its own; notifyData is the guarded entry point.
        menuItemAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickedListener(OnItemClickedListener l) {
        mOnItemClickedListener = l;
    }

    public void show(boolean showPop) {
        this.showPop = showPop;
    }

    public void updateNoticeText(int position){
        // The position is not range-checked here, only the empty case is skipped.
        if(mMenuList.isEmpty()){
            return;
        }
        notifyItemChanged(position);
    }

    /**
     * Ordering uses index alone, while equals and hashCode compare index, drawableRes, name, mode
     * and open. notice and pos take part in neither, so two entries that differ only in notice are
     * equal.
     */
    public static class MenuItem implements Comparable<MenuItem> {
        /**
         * The adapter acts on only two of these values: MultiCall, which is hidden in the
         * multi-view case, and ExpelCtrlMode, which shows the notice and does not toggle.
         */
        public interface Mode {
            int ShowDirectCtl = 0; //直接执行
            int ShowPopupMenu = 1;
            int Playback = 2;
            int Alarm = 3;
            int Infrared = 4;
            int WhiteLight = 5;
            int Light = 6;
            int Sensor = 7;
            int PresetPoint = 8;
            int MultiCall = 9;
            int Album = 10;
            int NightViewMode = 11;
            int LaserMode = 12;
            int ExpelCtrlMode = 13;
            int PTZCheck = 14;
        }

        @DrawableRes
        public int drawableRes;//菜单栏显示的图标
        public int index;//序列
        public String name;//菜单栏图片下方显示的文本
        public int mode;//菜单栏点击后可以执行动作操作
        /**
         * Overwritten with the adapter position on every bind.
         */
        public int pos;//菜单栏显示在第几个位置
        public boolean open;//是否打开
        /**
         * Shown as the number followed by "s" when it is 1 or more, and as empty text otherwise.
         */
        public int notice;

        public MenuItem(int index, @DrawableRes int drawableRes, String name, int mode, boolean open,int notice) {
            this.index = index;
            this.drawableRes = drawableRes;
            this.name = name;
            this.mode = mode;
            this.open = open;
            this.notice = notice;
        }

        /**
         * notice stays 0, which binds as empty text.
         */
        public MenuItem(int index, @DrawableRes int drawableRes, String name, int mode, boolean open) {
            this.index = index;
            this.drawableRes = drawableRes;
            this.name = name;
            this.mode = mode;
            this.open = open;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            MenuItem menuItem = (MenuItem) o;
            return index == menuItem.index &&
                    drawableRes == menuItem.drawableRes &&
                    mode == menuItem.mode &&
                    open == menuItem.open &&
                    Objects.equals(name, menuItem.name);
        }

        public int getDrawableRes() {
            return drawableRes;
        }

        public int getIndex() {
            return index;
        }

        public int getMode() {
            return mode;
        }

        public String getName() {
            return name;
        }

        public int getNotice(){
            return notice;
        }

        public int getPos(){
            return pos;
        }

        @Override
        public int hashCode() {
            return Objects.hash(index, drawableRes, name, mode, open);
        }

        public boolean isOpen() {
            return open;
        }

        public void setDrawableRes(@DrawableRes int resId) {
            this.drawableRes = resId;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNotice(int notice) {
            this.notice = notice;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        @Override
        public String toString() {
            return "MenuItem{" +
                    "index=" + index +
                    ", drawableRes=" + drawableRes +
                    ", name='" + name + '\'' +
                    ", mode=" + mode +
                    ", open=" + open +
                    ", notice='" + notice + '\'' +
                    ", pos=" + pos +
                    '}';
        }

        @Override
        public int compareTo(MenuItem o) {
            // Sorts ascending: indexes 3, 1, 2 become 1, 2, 3.
            return Integer.compare(index, o.index);
        }
    }

    public interface OnItemClickedListener {
        void onItemClicked(MenuItem menuItem);
    }

    /**
     * An inner class, so it can read mMenuList, the listener, the multi-view flag and the menu's
     * width.
     */
    public class MenuItemAdapter extends RecyclerView.Adapter<MenuItemHolder> {

        @NonNull
        @Override
        public MenuItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R_2.layout.item_grid_menu, parent, false);
            return new MenuItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MenuItemHolder holder, int position) {
            MenuItem menuItem = mMenuList.get(position);
            menuItem.setPos(position);
            // Visibility is reset first because holders are recycled; a holder hidden for a
            // MultiCall entry would otherwise stay GONE when reused for another entry.
            holder.rootView.setVisibility(VISIBLE);
            if (isFromMultiViewActivity) {
                if (menuItem.mode == MenuItem.Mode.MultiCall) {
                    holder.rootView.setVisibility(GONE);
                }
            }
            RaltaraLogUtils.d(TAG, "menuItem："+ menuItem + ","+position);
            // The cast needs the label's parent to be a FrameLayout. Each label gets a quarter of
            // the menu's width, so 1080 px gives 270 px; before layout getWidth() is 0, and the
            // width becomes 0.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.textView.getLayoutParams();
            layoutParams.width = getWidth()/4;
            holder.textView.setLayoutParams(layoutParams);
            holder.textView.setText(menuItem.name);
            holder.textView.setSelected(menuItem.open);
            // drawableRes
            Context context = getContext();
            Drawable drawable = ContextCompat.getDrawable(context, menuItem.drawableRes);
            if (drawable != null) {
                // setCompoundDrawables draws nothing without bounds, so the drawable's minimum
                // size is used as its bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                RaltaraLogUtils.i(TAG, "getMinimumHeight = " + drawable.getMinimumHeight());
                holder.textView.setCompoundDrawables(null, drawable, null, null);
                // The notice height is set to the icon's height. A zero height is skipped so the
                // notice is not collapsed to nothing.
                if (drawable.getMinimumHeight() != 0) {
                    ViewGroup.LayoutParams lp = holder.notice.getLayoutParams();
                    lp.height = drawable.getMinimumHeight();
                    holder.notice.setLayoutParams(lp);
                }
            }
            //只呢对一个notice赋值而已
            holder.notice.setText(menuItem.notice < 1 ? "" : String.format("%ss", menuItem.notice));

            // The notice label appears only on expel-control entries, whatever its text is.
            if (menuItem.mode == MenuItem.Mode.ExpelCtrlMode) {
                holder.notice.setVisibility(View.VISIBLE);
            } else {
                holder.notice.setVisibility(View.GONE);
            }
            RaltaraLogUtils.i(TAG, "notice getMinimumWidth = " + holder.notice.getHeight());
            // Each bind replaces the listener, so it always refers to the entry now shown.
            // Expel-control entries keep their open state, and every other entry reaches the
            // listener with open already flipped.
            holder.textView.setOnClickListener(v -> {
                if(menuItem.mode != MenuItem.Mode.ExpelCtrlMode) {
                    menuItem.open = !menuItem.open;
                    holder.textView.setSelected(menuItem.open);
                }
                RaltaraLogUtils.d(TAG, "onBindViewHolder menuItem:" + menuItem + "," + holder.textView.isSelected());
                if (mOnItemClickedListener != null) {
                    mOnItemClickedListener.onItemClicked(menuItem);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Read from mMenuList at call time, so a new list must be followed by notifyData
            // before the grid shows it.
            return mMenuList.size();
        }
    }

    /**
     * The ids are looked up in the item_grid_menu layout; the root view has to be a FrameLayout,
     * and the adapter relies on that for the label's layout params.
     */
    public static class MenuItemHolder extends ViewHolder {
        TextView textView;
        FrameLayout rootView;
        TextView notice;

        private MenuItemHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R_2.id.root_view);
            textView = itemView.findViewById(R_2.id.tv_grid_menu_item);
            notice = itemView.findViewById(R_2.id.item_grid_menu_notice);
        }
    }

}
