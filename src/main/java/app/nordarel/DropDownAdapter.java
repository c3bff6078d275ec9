/*
 * Shows a list of DropDownItemBean entries, colouring selected entries blue with a visible checked
 * box and hiding the box for the rest. updateItems replaces the contents in place and refreshes
 * the view, so the list returned by getItems reflects every update.
 */
package app.nordarel;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prinodex.impl_main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉框列表的适配器, 选中项高亮并显示勾选框.
 */

public class DropDownAdapter extends BaseAdapter {
    /**
     * The constructor replaces this list with its argument, so updateItems changes the caller's
     * own list; that argument must not be null, since getCount calls size on it.
     */
    public List items=new ArrayList<>();
    public Context context;

    public DropDownAdapter(Context context, List items){
        this.context=context;
        this.items=items;
    }

    public List getItems() {
        return items;
    }
    public void updateItems(List list){
        // Both branches clear first, so null or empty input just leaves the list empty. The list
        // passed to the constructor must support clear and addAll.
        if(list==null || list.size()==0){
            this.items.clear();
        }else {
            this.items.clear();
            this.items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if(convertView == null){
            // Views are built once and reused with their ViewHolder tag, so each state must set
            // colour, check and visibility every time, as both branches below do.
            convertView= LayoutInflater.from(context).inflate(R.layout.item_drop_down_list,null);
            holder = new ViewHolder();
            holder.text=(TextView)convertView.findViewById(R.id.tv_content_msg);
            holder.checkBox=convertView.findViewById(R.id.cb);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }

        // Every element must be a DropDownItemBean. Any other type fails this cast.
        holder.text.setText(((DropDownItemBean) items.get(position)).getItemName());
        if(((DropDownItemBean) items.get(position)).isSelected()){
            holder.text.setTextColor(Color.parseColor("#2976FF"));
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(true);
        }else{
            holder.text.setTextColor(Color.parseColor("#333333"));
            holder.checkBox.setChecked(false);
            holder.checkBox.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHolder{
        public TextView text;
        public CheckBox checkBox;

    }

}
