/*
 * Shows a list of map rows as radio-button items, each showing its bellName and checked when its
 * bellId matches selectedIndex. The caller sets selectedIndex and chooses mode in the constructor:
 * mode 1 uses the white-light switch layout and any other value uses the bell list layout. A row
 * named default follows its own check rule.
 */
package app.nordarel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinodex.impl_main.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 铃声选择列表适配器
 */
public class BellListAdapter extends BaseAdapter
{
    public BellListAdapter self;
    public Context context;
    public ArrayList items;
    /**
     * -1 means no choice. It is compared as text against each row's bellId, so 3 matches "3" but
     * not "03".
     */
    public int selectedIndex = -1;
    public int mode = 0;

    public BellListAdapter(final Context context, final ArrayList items)
    {
        this.context = context;
        this.items = items;
        self = this;
    }

    public BellListAdapter(final Context context, final ArrayList items, final int mode)
    {
        this.context = context;
        this.items = items;
        self = this;
        this.mode = mode;
    }
    public void setSelectedIndex(final int index)
    {
        this.selectedIndex = index;
    }

    @Override
    public int getCount()
    {
        // A null list shows as empty rather than failing.
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public Object getItem(final int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(final int position)
    {
        return 0;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent)
    {
        RelativeLayout rl;
        if (convertView == null)
        {
            if(mode == 1){
                // 白光灯开关
                rl = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.white_light_open_or_close_item, null);
            }else{
                rl = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.choice_bell_list_item, null);
            }
            // The layout stores itself as its tag, so a recycled view is read back through getTag
            // as the same layout it was inflated with.
            rl.setTag(rl);
        }
        else
        {
            rl = (RelativeLayout) convertView.getTag();
        }

        TextView name = (TextView) rl.findViewById(R.id.bellName);
        // Each element must be a HashMap with String values under bellName and bellId; any other
        // type fails these casts.
        HashMap item = (HashMap) items.get(position);
        RadioButton radioButton = (RadioButton) rl.findViewById(R.id.checkButton);

        String itemName = (String) item.get("bellName");
        name.setText(itemName);
        String itemId = (String) item.get("bellId");
        // The default row ignores its bellId and is checked when selectedIndex is -1 or 0. For
        // example, selectedIndex 0 checks both default and any row whose bellId is "0".
        if("default".equals(itemName)){
            radioButton.setChecked("-1".equals((String.valueOf(selectedIndex)))||"0".equals((String.valueOf(selectedIndex))));
        }else{
            radioButton.setChecked(String.valueOf(selectedIndex).equals(itemId));
        }

        return rl;
    }


}
