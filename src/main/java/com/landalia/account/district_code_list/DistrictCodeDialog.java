/*
 * Dialog that lists the phone-registration district codes through a DistrictCodeAdapter, with the
 * given bean marked as selected. The constructor inflates the layout and wires the adapter. When
 * the supported list has more than 8 entries, it fixes the window to a dimension-based width and a
 * 404dp height. Callers then attach a tap listener with setOnItemClickListener, which passes it on
 * to the adapter.
 */
package com.landalia.account.district_code_list;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.lib_district_code.DistrictCodeList;
import com.landalia.lib_district_code.DistrictCodeListManager;
import com.landalia.res_shared.R_2;

import java.util.List;

public class DistrictCodeDialog extends Dialog {

DistrictCodeAdapter adapter;
    private Context context;
    DistrictCodeList.DistrictCodeBean select;
    DistrictCodeAdapter.onItemClickListener listener;
    private RecyclerView recyclerView;

    public DistrictCodeDialog(@NonNull Context context, DistrictCodeList.DistrictCodeBean select) {
        super(context, R_2.style.CustomnewInputDialog);
        this.context = context;
        this.listener = listener;
        this.select = select;
        // init runs inside this constructor, so the adapter already exists when
        // setOnItemClickListener is called on a dialog built this way.
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(context)
                .inflate(com.landalia.compo_impl_account.R_2.layout.dialog_district_code, null);
        setContentView(contentView);
        recyclerView = contentView.findViewById(com.landalia.compo_impl_account.R_2.id.recyclerView);
        adapter = new DistrictCodeAdapter(context, select);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The list is fetched again only to count it; it comes from the same manager call that the
        // adapter uses.
        List<DistrictCodeList.DistrictCodeBean> list = DistrictCodeListManager.getInstance().getSupportPhoneRegisterList();
        // With 8 or fewer entries, the window keeps the size given by the theme and layout. For
        // example, with 9 entries the width becomes big_dialog_width and the height becomes
        // dip2px(404).
        if(list.size()>8){
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = (int) context.getResources().getDimension(R_2.dimen.big_dialog_width);
            // 404dp is converted to pixels using the density of the application context.
            layoutParams.height = DensityUtil.dip2px(AppEnv.APP, 404);
            window.setAttributes(layoutParams);
        }
    }
    public void setOnItemClickListener(DistrictCodeAdapter.onItemClickListener listener) {
        this.listener = listener;
        // The adapter field is set only by init, which only the select-based constructor runs.
        adapter.setOnItemClickListener(listener);
    }

    public DistrictCodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
