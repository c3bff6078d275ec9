/*
 * Shows the Wi-Fi networks a device reports and moves the device to a chosen network. onCreateView
 * reads the device from the "contact" argument, registers the receiver and asks the device for its
 * list. The RET_GET_WIFI broadcast then fills the adapter, and the adapter calls showModfyWifi
 * back with a network's security and name. The list request and the switch command both use the
 * device's real ID, password and IP from mContact, so mContact must be set before either runs.
 */
package com.landalia.device_setting;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.landalia.contact.Contact;
import com.landalia.lib_base_architecture.trash.BaseFragment;
import com.landalia.lib_utils.receiver.RegisterReceiverUtils;

import java.util.ArrayList;

import app.nordarel.WifiItem;
import app.nordarel.WifiListAdapter;
import command.DeviceCommandApi;

/**
 * The Wi-Fi networks a G device ("contact") sees, from its RET_GET_WIFI reply, with the one it is
 * on marked; a confirmed tap on another (WifiListAdapter) asks for its password, unless it is
 * open, and moves the device to it.
 */
public class NetControlFrag extends BaseFragment {

    private Contact mContact;
    private WifiListAdapter adapter;

    /**
     * Turns the reply's parallel arrays into WifiItems: entry i takes types[i], strengths[i] and
     * names[i], and keeps i as its index. The loop stops at whichever is smaller, count or
     * names.length. It builds nothing if any array is missing, so such a reply clears the list.
     * iCurrentId, which is -1 when absent, tells the adapter which entry the device is on.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.prinodex.RET_GET_WIFI".equals(intent.getAction())) {
                int count = intent.getIntExtra("iCount", 0);
                int[] types = intent.getIntArrayExtra("iType");
                int[] strengths = intent.getIntArrayExtra("iStrength");
                String[] names = intent.getStringArrayExtra("names");
                ArrayList<WifiItem> items = new ArrayList<>();
                for (int i = 0; types != null && strengths != null && names != null
                        && i < count && i < names.length; i++) {
                    WifiItem item = new WifiItem(types[i], strengths[i], names[i]);
                    item.setIndex(i);
                    items.add(item);
                }
                adapter.setData(intent.getIntExtra("iCurrentId", -1), items);
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContact = (Contact) getArguments().getSerializable("contact");
        ListView list = new ListView(getActivity());
        adapter = new WifiListAdapter(getActivity(), this);
        list.setAdapter(adapter);
        IntentFilter filter = new IntentFilter("com.prinodex.RET_GET_WIFI");
        // The receiver is registered before the request is sent, so a quick reply is not missed,
        // and its registration is bound to the fragment's lifecycle.
        RegisterReceiverUtils.INSTANCE.autoRegisterDestroyBroadcastReceiver(getActivity(), mReceiver, filter, true, getLifecycle());
        DeviceCommandApi.getInstance().getWifiList(mContact.getRealContactID(), mContact.getPassword(), mContact.getDeviceIp());
        return list;
    }

    /**
     * Moves the device to ssid; a secured network (security not 0) first asks for its password.
     */
    public void showModfyWifi(int security, String ssid) {
        // An open network is sent at once with an empty password. For a secured one, the dialog's
        // OK sends the typed text and Cancel sends nothing.
        if (security == 0) {
            DeviceCommandApi.getInstance().setApStaWifiInfo(mContact.getRealContactID(), mContact.getPassword(), ssid, "", security, mContact.getDeviceIp());
            return;
        }
        EditText pwd = new EditText(getActivity());
        pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new AlertDialog.Builder(getActivity())
                .setTitle(ssid)
                .setView(pwd)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        DeviceCommandApi.getInstance().setApStaWifiInfo(mContact.getRealContactID(), mContact.getPassword(),
                                ssid, pwd.getText().toString(), security, mContact.getDeviceIp()))
                .show();
    }
}
