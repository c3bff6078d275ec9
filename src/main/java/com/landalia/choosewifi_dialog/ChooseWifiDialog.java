/*
 * Shows a dimmed, outside-tap-cancellable dialog listing scanned Wi-Fi networks to pick from. The
 * constructors filter the supplied list in place and sort it by signal strength. They then build a
 * ChooseWifiAdapter over that same list, and only after that inflate the layout and attach the
 * adapter, since init needs the adapter. Filtering drops empty SSIDs, SSIDs starting with a
 * configured prefix when isShowAp is false, and 5 GHz networks when isShow5G is false, but never a
 * named current network. setNowWifis and setNeedRemoveStart rerun the filter and push the result
 * to the adapter.
 */
package com.landalia.choosewifi_dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landalia.base_gw_utils.widget.recycleview.ItemDecor.RecycleViewLinearLayoutManager;
import com.landalia.base_utils.network_utils.NetworkUtils;
import com.landalia.widget_base_dialog.BaseDialog;
import com.fenrano.gw_dialog_business.R_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChooseWifiDialog extends BaseDialog {

    private TextView wifiTitle, cancelTv;
    private RecyclerView rcWifi;
    private ChooseWifiAdapter.ChooseWifiAdapterListener wifiAdapterListener;
    private List<WifiResult> scanResults;
    private Context context;
    private float itemHeight = 34;
    private float maxHeight = 446;
    private float textViewHeight = 43.5f;
    private float rcvMargin = 11;
    private ChooseWifiAdapter wifiAdapter;
    private boolean isShow5G;
    private boolean isShowAp;
    private String[] needRemoveStart;//需要排除的wifi前缀
    private String currentWifi = "";


    private void createAdapter(String currentWifi, final boolean isShowEncryption) {
        wifiAdapter = new ChooseWifiAdapter(context,
            scanResults,currentWifi, isShowEncryption);
    }

    /**
     * Removes entries from scanResults itself, so the list the caller passed in loses them too. A
     * null list is replaced by a new empty one.
     */
    private void filterScanResult(String currentWifi) {
        if (scanResults == null) {
            scanResults = new ArrayList<>();
        }
        List<WifiResult> lists = new ArrayList<>();
        // Loops over a copy because removing from the list being iterated could throw
        // ConcurrentModificationException.
        lists.addAll(scanResults);
        for (WifiResult result : lists) {
            // A named current network skips every removal rule below. For example, a 5 GHz current
            // network stays even when isShow5G is false.
            if (currentWifi != null && !currentWifi.equals("") && !TextUtils.isEmpty(result.SSID)) {
                if (result.SSID.equals(currentWifi)) {
                    continue;
                }
            }
            if (TextUtils.isEmpty(result.SSID)||result.SSID.equals("")) {
                // remove(Object) drops the first element equal to result. WifiResult does not
                // override equals, so this matches this exact object.
                scanResults.remove(result);
                continue;
            }
            // Prefix filtering applies only when access points are hidden and prefixes have been
            // set. Prefixes arrive later through setNeedRemoveStart.
            if (!isShowAp && needRemoveStart != null) {
                if (needRemove(result)) {
                    scanResults.remove(result);
                    continue;
                }
            }
            if (!isShow5G) {
                if (NetworkUtils.is5GWifi(result.frequency)) {
                    scanResults.remove(result);
                }
            }
        }
        // Sorts after all removals so the adapter receives the final order.
        sortByLevel();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R_2.layout.dialog_chooose_wifi, null);
        wifiTitle = view.findViewById(R_2.id.wifi_title);
        rcWifi = view.findViewById(R_2.id.rc_wifi);
        cancelTv = view.findViewById(R_2.id.cancel_tv);
        RecycleViewLinearLayoutManager layoutManager = new RecycleViewLinearLayoutManager(context);
        rcWifi.setLayoutManager(layoutManager);
        // The listener is attached only when one was given to the constructor.
        if (wifiAdapterListener!=null){
            wifiAdapter.setChooseWifiAdapterListener(wifiAdapterListener);
        }
        rcWifi.setAdapter(wifiAdapter);
        rcWifi.setFocusable(false);
        setCanceledOnTouchOutside(true);
        setContentView(view);
        // dimAmount 0.5 together with FLAG_DIM_BEHIND darkens the screen behind the dialog to
        // half.
        getWindow().getAttributes().dimAmount = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private boolean needRemove(WifiResult result) {
        for (int i = 0; i < needRemoveStart.length; i++) {
            if (result.SSID.startsWith(needRemoveStart[i])) {
                return true;
            }
        }
        return false;
    }

    public ChooseWifiDialog(Context context,
                            List<WifiResult> scanResults,
                            final String nowWifi,
                            boolean isShowEncryption,
                            boolean isShow5G,
                            boolean isShowAp) {
        super(context);
        this.context = context;
        this.scanResults = scanResults;
        this.isShow5G = isShow5G;
        this.isShowAp = isShowAp;
        currentWifi = nowWifi;
        // Filtering must come first so the adapter is built over the filtered list, and the
        // adapter must exist before init attaches it.
        filterScanResult(nowWifi);
        createAdapter(nowWifi, isShowEncryption);
        init();
    }

    public ChooseWifiDialog(Context context,
                            List<WifiResult> scanResults,
                            final String nowWifi,
                            boolean isShowEncryption,
                            boolean isShow5G,
                            boolean isShowAp,
                            ChooseWifiAdapter.ChooseWifiAdapterListener wifiAdapterListener) {
        super(context);
        this.context = context;
        this.scanResults = scanResults;
        this.isShow5G = isShow5G;
        this.isShowAp = isShowAp;
        this.wifiAdapterListener = wifiAdapterListener;
        currentWifi = nowWifi;
        filterScanResult(currentWifi);
        createAdapter(currentWifi, isShowEncryption);
        init();
    }

    private void sortByLevel() {//从大到小
        Collections.sort(scanResults, new Comparator<WifiResult>() {
            @Override
            public int compare(WifiResult o1, WifiResult o2) {
                // Descending by level. For -40 versus -70, the result is -70 - (-40) = -30, which
                // is negative, so -40 sorts first.
                return o2.level - o1.level;
            }
        });
    }

    /**
     * Refilters the current list using currentWifi. Both constructors set currentWifi, so the
     * current network stays exempt.
     */
    public void setNeedRemoveStart(String[] needRemoveStart) {
        // The prefixes take effect only when isShowAp is false.
        this.needRemoveStart = needRemoveStart;
        setNowWifis(scanResults,currentWifi);
    }

    public void setNowWifi(String nowWifi) {
        // Only moves the check mark. The list is not refiltered and the currentWifi field is not
        // changed.
        if (wifiAdapter != null) {
            wifiAdapter.setNowWifi(nowWifi);
        }
    }

    /**
     * The currentWifi argument exempts that network from this filtering but is not stored in the
     * field. The adapter always exists after construction.
     */
    public void setNowWifis(List<WifiResult> scanResults,String currentWifi) {
        this.scanResults = scanResults;
        filterScanResult(currentWifi);
        wifiAdapter.setNowWifis(this.scanResults);
    }

    public void setTitle(String title) {
        // A null title leaves the layout's title text unchanged.
        if (title != null) {
            wifiTitle.setText(title);
        }
    }

    /**
     * Writes into the dialog's own title view rather than the window title.
     */
    @Override
    public void setTitle(int resId) {
        wifiTitle.setText(resId);
    }
}
