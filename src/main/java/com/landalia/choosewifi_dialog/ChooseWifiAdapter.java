/*
 * Binds a list of scanned Wi-Fi networks into RecyclerView rows. Each row shows the SSID, a
 * three-step signal icon, an optional lock icon, and a check mark on the row whose SSID equals
 * nowWifi. The owner supplies the list and the current SSID through the constructor, and later
 * through setNowWifis and setNowWifi, each of which rebinds every row. Taps go to a single
 * ChooseWifiAdapterListener with the tapped row's SSID, encryption type and band.
 */
package com.landalia.choosewifi_dialog;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_utils.network_utils.NetworkUtils;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.lib_utils.wifi.WiFiEncryptType;
import com.landalia.lib_utils.wifi.WiFiEncryptTypeUtils;
import com.landalia.res_shared.R_2;

import java.util.List;

public class ChooseWifiAdapter extends RecyclerView.Adapter<ChooseWifiAdapter.WifiHolder> {
    private List<WifiResult> scanResults;
    private String nowWifi;
    private WifiManager wifiManager;
    /**
     * Index of the first row whose SSID matched in setNowWifi. It keeps its previous value,
     * initially 0, when no row matches.
     */
    private int currentPosition;
    /**
     * When false, the lock icon is removed from the layout and the SSID is shifted left by a fixed
     * margin.
     */
    private boolean isShowEncryption;
    private Context context;
    private ChooseWifiAdapterListener listener;
    private static final String TAG = "ChooseWifiAdapter";

    public static ChooseWifiAdapterListener getListener(ChooseWifiAdapter chooseWifiAdapter) {
        return chooseWifiAdapter.listener;
    }

    public void setChooseWifiAdapterListener(ChooseWifiAdapterListener chooseWifiAdapterListener) {
        this.listener = chooseWifiAdapterListener;
    }

    public void setNowWifi(String nowWifi1) {
        this.nowWifi = nowWifi1;
        // With no rows there is nothing to rebind, so the method returns before the loop and
        // notifyDataSetChanged. nowWifi is still updated for later binds.
        if (scanResults.size() == 0) {
            return;
        }
        for (int i = 0; i < scanResults.size(); i++) {
            if (nowWifi1 != null && !nowWifi1.equals("") && scanResults.get(i).SSID
                .equals(nowWifi1)) {
                currentPosition = i;
                break;
            }
        }
        // Rebinds everything because both the previously marked row and the newly marked row may
        // change.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return scanResults.size();
    }

    /**
     * Takes the caller's list by reference without copying and rebinds every row.
     */
    public void setNowWifis(List<WifiResult> scanResults1) {
        this.scanResults = scanResults1;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(WifiHolder holder, int position) {
        if (holder != null) {
            final WifiResult result = scanResults.get(position);
            // Type code parsed from the capabilities string. A code above NONE's means the network
            // is secured, so a secured row shows the lock. An open row keeps the lock's space as
            // INVISIBLE so names stay aligned.
            final int encryption = getEncryption(result.capabilities);
            if (isShowEncryption) {
                if (encryption > WiFiEncryptType.NONE.getType()) {
                    holder.wifiType.setVisibility(View.VISIBLE);
                } else {
                    holder.wifiType.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.wifiType.setVisibility(View.GONE);
                // A 17dp left margin, converted to pixels, takes the place of the removed lock
                // icon. It is applied on every bind in this branch so each row view gets it.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.name
                    .getLayoutParams();
                layoutParams.setMargins(DensityUtil.dip2px(context, 17), 0, 0, 0);
                holder.name.setLayoutParams(layoutParams);
            }
            holder.name.setText(result.SSID);
            RaltaraLogUtils.d(TAG, "noWifi：" + nowWifi + "," + result.SSID);
            if (currentPosition == position) {
                holder.chooseImg.setVisibility(View.VISIBLE);
            } else {
                holder.chooseImg.setVisibility(View.GONE);
            }

            // This SSID match sets the check mark's final visibility. With a null or empty
            // nowWifi, no row shows it.
            if (nowWifi != null && !nowWifi.equals("") && result.SSID.equals(nowWifi)) {
                holder.chooseImg.setVisibility(View.VISIBLE);
            } else {
                holder.chooseImg.setVisibility(View.INVISIBLE);
            }
            // calculateSignalLevel buckets the RSSI in level into 0..2, and each bucket picks one
            // of three drawables. For example, -40 lands in 2 and -90 lands in 0.
            int level = WifiManager.calculateSignalLevel(result.level, 3);
            switch (level) {
                case 0:
                    holder.wifiStrength.setImageResource(R_2.drawable.ic_wifi_signle_1);
                    break;
                case 1:
                    holder.wifiStrength.setImageResource(R_2.drawable.ic_wifi_signle_2);
                    break;
                case 2:
                    holder.wifiStrength.setImageResource(R_2.drawable.ic_wifi_signle_3);
                    break;
            }
            // A new listener on each bind captures this row's result and encryption, so a recycled
            // view reports the network it now shows. isDelete is always false from this adapter.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still receives
                    // taps. With no listener, taps do nothing.
                    if (getListener(ChooseWifiAdapter.this) != null) {
                        getListener(ChooseWifiAdapter.this).wifiItemClick(result.SSID,
                            encryption, NetworkUtils.is5GWifi(result.frequency), false);
                    }
                }
            });
        }
    }

    private int getEncryption(String capabilities) {
        return WiFiEncryptTypeUtils.INSTANCE.getEncryptType(capabilities).getType();
    }

    @Override
    public ChooseWifiAdapter.WifiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView supplies the layout params and attaches the
        // row itself.
        View v = LayoutInflater.from(context)
            .inflate(com.fenrano.gw_dialog_business.R_2.layout.item_choose_wifi, parent, false);
        return new WifiHolder(v);
    }

    /**
     * Receives a tapped row. encryptType is the code from getEncryption, and is5G is derived from
     * the row's frequency.
     */
    public interface ChooseWifiAdapterListener {
        void wifiItemClick(String wifiName, int encryptType, boolean is5G, boolean isDelete);
    }

    public ChooseWifiAdapter(Context context, List<WifiResult> scanResults1, String nowWifi1, boolean isShowEncryption1) {
        this.context = context;
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        scanResults = scanResults1;
        nowWifi = nowWifi1;
        isShowEncryption = isShowEncryption1;
    }

    /**
     * Caches the four views of an item_choose_wifi row so binding skips repeated lookups. view is
     * the whole row and receives the click listener.
     */
    public class WifiHolder extends RecyclerView.ViewHolder {
        public ImageView wifiType;
        public TextView name;
        public ImageView chooseImg;
        public View view;
        public ImageView wifiStrength;

        public WifiHolder(View v) {
            super(v);
            view = v;
            wifiType = (ImageView) v.findViewById(com.fenrano.gw_dialog_business.R_2.id.wifi_type);
            name = (TextView) v.findViewById(com.fenrano.gw_dialog_business.R_2.id.name);
            chooseImg = (ImageView) v.findViewById(com.fenrano.gw_dialog_business.R_2.id.choose_img);
            wifiStrength = (ImageView) v.findViewById(com.fenrano.gw_dialog_business.R_2.id.wifi_strength);
        }
    }
}
