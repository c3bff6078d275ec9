/*
 * List adapter that shows one row per entry of an int value array. Each row has a text label and a
 * selected or unselected marker. The marker is chosen by comparing the row's value with
 * selectedValue; setSelectedValue changes that value and redraws the list.
 */
package app.nordarel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinodex.impl_main.R;

public class LanguageAdapter extends BaseAdapter {
    public Context context;
    /**
     * Row count reported to the list, kept separately from values.length; it must not exceed the
     * array length, because getView indexes values by position.
     */
    public int count;
    public int [] values;
    public int selectedValue;

    public LanguageAdapter(Context context ,int count,int selectedValue, int [] values){
        this.context = context;
        this.count =count;
        this.selectedValue = selectedValue;
        this.values = values;
    }

    /**
     * Values 0, 1 and 5 all map to the text_error string; any other value yields an empty label.
     */
    public String getStatusText(int state) {
        switch (state) {
            case 0:
                return context.getResources().getString(com.landalia.res_shared.R.string.text_error);
            case 1:
                return context.getResources().getString(com.landalia.res_shared.R.string.text_error);
            case 5:
                return context.getResources().getString(com.landalia.res_shared.R.string.text_error);
        }
        return "";
    }

    /**
     * Notifying the list rebinds visible rows, so the marker moves to the row whose value now
     * matches.
     */
    public void setSelectedValue(int selectedValue){
        this.selectedValue = selectedValue;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no item object or id; the list relies only on position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycles rows through the view holder kept in the tag, so the views are looked up only
        // when a row is first inflated.
        LanguageViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_languege_item, null);
            holder = new LanguageViewHolder();
            holder.setTextView((TextView) convertView.findViewById(R.id.tv_languege));
            holder.setImageView((ImageView) convertView.findViewById(R.id.img_languege));
            convertView.setTag(holder);
        } else {
            holder = (LanguageViewHolder) convertView.getTag();
        }

        holder.getTextView().setText(getStatusText(values[position]));
        // The match is by value, not position. For example, with values {0, 1, 5} and
        // selectedValue 1, only the second row gets the select drawable; duplicate values would
        // all be marked.
        if(values[position] != selectedValue) {
            holder.getImageView().setBackgroundResource(com.landalia.res_shared.R.drawable.not_select);
        } else {
            holder.getImageView().setBackgroundResource(com.landalia.res_shared.R.drawable.select);
        }
        return convertView;
    }

    public class LanguageViewHolder{
        public TextView textView;
        public ImageView imageView;

        public ImageView getImageView() {
            return imageView;
        }

        public void setImageView(ImageView imageView) {
            this.imageView = imageView;
        }

        public TextView getTextView() {
            return textView;
        }

        public void setTextView(TextView textView) {
            this.textView = textView;
        }
    }
}
