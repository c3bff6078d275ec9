/*
 * Shows a form where a developer enters one key and one value, merges that pair into the web
 * config string kept by DebugSPUtils, and writes the string back. onCreate reads the screen title
 * from the navigation arguments. onCreateView inflates the layout and calls initView to look up
 * the views before initData wires the back and save buttons. Saving reads the stored string,
 * parses it into a map with ParseWebConfigUtil, puts the new pair, and joins the map again as
 * key,value pairs separated by '&'.
 */
package com.landalia.impl_debug.web_config;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_utils.web.ParseWebConfigUtil;
import com.landalia.impl_debug.R_2;
import com.landalia.impl_debug.detail.DeveloperDetailFragmentArgs;
import com.landalia.impl_debug.mmkv.DebugSPUtils;
import com.landalia.lib_base_architecture.trash.BaseFragment;
import com.landalia.lib_utils.view.GwToast;

import java.util.Map;

public class DeveloperWebConfigFragment extends BaseFragment {

    private static final String TAG = "DeveloperWebConfigFrag";
    private EditText keyEt;
    private EditText valueEt;
    private TextView saveTv;
    private TextView back_tv;
    private TextView titleTv;
    private Context mContext;
    /**
     * Set in onCreate from the navigation arguments, and stays null when the fragment has no
     * arguments bundle.
     */
    private String title;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = DeveloperDetailFragmentArgs.fromBundle(arguments).getTitle();
            RaltaraLogUtils.d(TAG, "title：" + title);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R_2.layout.fragment_developer_web_config, container, false);
        // initView must run first, because initData reads titleTv, back_tv and saveTv and would
        // otherwise find them null.
        initView(view);
        initData();
        return view;
    }


    private void initData() {
        titleTv.setText(title);
        back_tv.setOnClickListener((v) -> Navigation.findNavController(v).navigateUp());
        saveTv.setOnClickListener((v) -> {
            // The stored string is read again on every click, so pairs saved earlier from this
            // screen are kept and merged with the new one.
            String sessionStr = DebugSPUtils.getInstance().getIotWebConfig();
            Map<String, String> sessionMap = ParseWebConfigUtil.parseValue(sessionStr);
            String keyStr = keyEt.getText().toString();
            String valueStr = valueEt.getText().toString();
            // An empty key or value only shows a toast and returns, so the stored config is left
            // unchanged.
            if (TextUtils.isEmpty(keyStr)) {
                GwToast.showLong("请输入Session的Key值");
                return;
            }
            if (TextUtils.isEmpty(valueStr)) {
                GwToast.showLong("请输入Session的Value值");
                return;
            }
            // A key already in the map gets the new value, so saving an existing key replaces its
            // value instead of adding a second entry.
            sessionMap.put(keyStr, valueStr);
            DebugSPUtils.getInstance().setIotWebConfigMap(keyStr, true);
            StringBuilder stringBuilder = new StringBuilder();
            // Entries are joined in the map's iteration order: {a=1, b=2} becomes "a,1&b,2&" here
            // and "a,1&b,2" after the trim below. The put above leaves at least one entry, so the
            // string is never empty when it is trimmed.
            for (Map.Entry<String, String> entry : sessionMap.entrySet()) {
                stringBuilder.append(entry.getKey())
                        .append(",")
                        .append(entry.getValue())
                        .append("&");
                RaltaraLogUtils.d(TAG, "saveData：" + entry.getKey() + ": " + entry.getValue());
            }
            String saveData = stringBuilder.toString();
            // drop the trailing "&"
            String saveValue = saveData.substring(0, saveData.length() - 1);
            RaltaraLogUtils.d(TAG, "saveValue：" + saveValue);
            DebugSPUtils.getInstance().setIotWebConfig(saveValue);
            GwToast.showLong("数据保存成功, 可点击返回继续其他操作");
        });
    }

    private void initView(View view) {
        keyEt = view.findViewById(R_2.id.key_et);
        valueEt = view.findViewById(R_2.id.value_et);
        saveTv = view.findViewById(R_2.id.save_tv);
        back_tv = view.findViewById(R_2.id.back_tv);
        titleTv = view.findViewById(R_2.id.tv_title);
    }
}
