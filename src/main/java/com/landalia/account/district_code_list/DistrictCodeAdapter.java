/*
 * RecyclerView adapter for the district codes that support phone registration, read from the
 * DistrictCodeListManager singleton when the adapter is built. Each row shows the code and the
 * name. A radio icon marks every row whose district matches the bean passed in as the selection.
 * Row taps go to an optional listener that can be set at any time through setOnItemClickListener.
 */
package com.landalia.account.district_code_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.lib_district_code.DistrictCodeList;
import com.landalia.lib_district_code.DistrictCodeListManager;
import com.landalia.res_shared.R_2;

import java.util.List;

public class DistrictCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Receives the tapped row view and the bean bound to that row.
     */
    public interface onItemClickListener {
        void onItemClick(View view, DistrictCodeList.DistrictCodeBean info);
    }

    private onItemClickListener listener;
    private Context context;
    /**
     * Decides which rows show the selected icon. It must be non-null, because onBindViewHolder
     * calls getDistrict() on it for every row.
     */
    private DistrictCodeList.DistrictCodeBean select;

    private List<DistrictCodeList.DistrictCodeBean> list;

    public DistrictCodeAdapter(Context context, DistrictCodeList.DistrictCodeBean select) {
        this.context = context;
        // The list reference is taken once here, and getItemCount and onBindViewHolder both read
        // it, so its size is the row count.
        this.list = DistrictCodeListManager.getInstance().getSupportPhoneRegisterList();
        this.select = select;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DistrictCodeAdapter.ViewHolder vh = (ViewHolder) holder;
        DistrictCodeList.DistrictCodeBean districtCode = list.get(position);

        vh.tx_countrycode.setText(districtCode.getDistrictCode());
        vh.tx_country.setText(districtCode.getDistrictName());

        // The listener field is read when the tap happens, so a listener set after binding still
        // gets the tap; while it is null, taps do nothing.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, districtCode);
                }
            }
        });
        // Rows are matched on getDistrict() equality, not on object identity. Both branches set an
        // image because recycled holders would otherwise keep the previous row's icon.
        if (select.getDistrict().equals(districtCode.getDistrict())) {
            vh.iv_radio.setImageResource(R_2.drawable.icon_select);
        } else {
            vh.iv_radio.setImageResource(R_2.drawable.icon_unselect);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The row is inflated with no parent, so the root layout attributes of the row are not
        // resolved against the RecyclerView.
        View view = LayoutInflater.from(context)
                .inflate(com.landalia.compo_impl_account.R_2.layout.list_district_code, null);
        return new ViewHolder(view);
    }


    /**
     * Looks up the radio icon and the two text views once per inflated row, so each bind can reuse
     * them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView iv_radio;
        private TextView tx_countrycode, tx_country;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iv_radio = (ImageView) itemView.findViewById(com.landalia.compo_impl_account.R_2.id.iv_radio);
            tx_countrycode = (TextView) itemView.findViewById(com.landalia.compo_impl_account.R_2.id.tx_countrycode);
            tx_country = (TextView) itemView.findViewById(com.landalia.compo_impl_account.R_2.id.tx_district);

        }
    }

    public void setOnItemClickListener(onItemClickListener listener) {

        this.listener = listener;
    }


}
