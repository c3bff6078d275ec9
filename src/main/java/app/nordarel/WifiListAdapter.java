/*
 * Binds a list of WifiItem rows to a ListView and, on a tap, asks for confirmation before handing
 * the network to the NetControlFrag. setData swaps in a new list and selected index and redraws.
 * getView inflates or reuses a 56dp row, then sets the SSID, lock icon, selection mark and
 * strength icon from the item.
 */
package app.nordarel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.device_setting.NetControlFrag;
import com.prinodex.impl_main.R;

import java.util.ArrayList;

public class WifiListAdapter extends BaseAdapter {
    public Context context;
    public int selectedIndex;
    /**
     * Raw list whose elements getView casts to WifiItem, so it must hold only WifiItem objects.
     */
    public ArrayList items = new ArrayList();
    public NetControlFrag controlFragment;

    public WifiListAdapter(Context context, NetControlFrag fragment) {
        this.context = context;
        controlFragment = fragment;
    }

    public void setData(int selectedIndex, ArrayList arr) {
        this.selectedIndex = selectedIndex;
        // Keeps the caller's list reference rather than a copy; notifyDataSetChanged makes the
        // ListView call getView again.
        items = arr;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent drops the root's XML layout params, so a full-width,
            // 56dp-high AbsListView.LayoutParams is set by hand.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_wifi_item, null);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(context, 56));
            convertView.setLayoutParams(params);
        }
        TextView name = (TextView) convertView.findViewById(R.id.name);
        ImageView wifiStrength = (ImageView) convertView.findViewById(R.id.wifi_strength);
        ImageView chosedImage = (ImageView) convertView.findViewById(R.id.choose_img);
        ImageView wifiType = (ImageView) convertView.findViewById(R.id.wifi_type);
        WifiItem wifiItem = (WifiItem) items.get(position);
        //security为0时不显示加密类型图标
        if (wifiItem.getSecurity() == 0) {
            wifiType.setVisibility(View.INVISIBLE);
        } else {
            wifiType.setVisibility(View.VISIBLE);
        }

        try {
            name.setText(wifiItem.getSsid());
        } catch (Exception e) {
            name.setText("");
        }
        // Compares the item's own index field, not the row position, with selectedIndex. Both
        // branches set visibility because a recycled row carries the previous row's state.
        if (wifiItem.getIndex() == selectedIndex) {
            //显示已选中标志
            chosedImage.setVisibility(View.VISIBLE);
        } else {
            chosedImage.setVisibility(View.INVISIBLE);
        }
        // Levels 3 and 4 share the ic_strength4 icon; a level outside 0–4 sets no icon, leaving
        // whatever image a recycled row already had.
        switch (wifiItem.getStrength()) {
            case 0:
                wifiStrength.setImageResource(com.landalia.res_shared.R.drawable.ic_strength1);
                break;
            case 1:
                wifiStrength.setImageResource(com.landalia.res_shared.R.drawable.ic_strength2);
                break;
            case 2:
                wifiStrength.setImageResource(com.landalia.res_shared.R.drawable.ic_strength3);
                break;
            case 3:
                wifiStrength.setImageResource(com.landalia.res_shared.R.drawable.ic_strength4);
                break;
            case 4:
                wifiStrength.setImageResource(com.landalia.res_shared.R.drawable.ic_strength4);
                break;
        }
        // A new listener is set on each bind so a recycled row acts on the item it now shows; the
        // listener captures wifiItem for this position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialog2 loadingDialog2 = new LoadingDialog2(context,
                        context.getResources().getString(com.landalia.res_shared.R.string.warning),
                        context.getResources().getString(com.landalia.res_shared.R.string.modify_net_warning),
                        context.getResources().getString(com.landalia.res_shared.R.string.yes),
                        context.getResources().getString(com.landalia.res_shared.R.string.no));

                loadingDialog2.setConfirmListener(new LoadingDialog2.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The fragment is reached only through a confirmed dialog, and it receives
                        // the item's security value and SSID.
                        controlFragment.showModfyWifi(wifiItem.getSecurity(), wifiItem.getSsid());
                    }
                });
                loadingDialog2.showDialog();
                loadingDialog2.setOutsideCancelable(false);
            }
        });
        return convertView;
    }
}
