/*
 * Expandable-list adapter that groups district beans with a PinYinSort hash list. The constructor
 * adds every bean, and after that all group and child lookups index into that hash list. A group
 * header shows the first character of its first child's name, or stays blank when that character
 * is "?". A child row shows the name and code, forwards taps to the onSelectedListener, and
 * reports its character when it is the first row of a group.
 */
package com.landalia.account.district_code_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.landalia.compo_impl_account.R_2;
import com.landalia.lib_district_code.DistrictCodeList;
import com.landalia.lib_district_code.PinYinSort;

import java.util.List;

public class DistrictCodeListAdapter extends BaseExpandableListAdapter {

    public interface onSelectedListener {
        void onItemClick(DistrictCodeList.DistrictCodeBean info);

        void onSelect(int position, String name);
    }

    /**
     * Filled only by sort() during construction, so changes made to list afterwards never reach
     * the groups.
     */
    private PinYinSort assort = new PinYinSort();

    private Context context;
    private LayoutInflater inflater;
    private List<DistrictCodeList.DistrictCodeBean> list;
    private onSelectedListener mOnSelectedListener;

    public DistrictCodeListAdapter(Context context, List<DistrictCodeList.DistrictCodeBean> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        sort();
    }

    /**
     * Adds beans in list order. The hash list's add decides which group each bean joins.
     */
    private void sort() {
        for (DistrictCodeList.DistrictCodeBean districtCode : list) {
            assort.getHashList().add(districtCode);
        }
    }

    public PinYinSort getAssort() {
        return assort;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return assort.getHashList().getValueIndex(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are just positions within their group.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup paramViewGroup) {
        // A recycled view is reused; a new one is inflated only when none is passed in.
        if (view == null) {
            view = inflater.inflate(R_2.layout.list_district_code_list_item, null);
        }
        TextView name = (TextView) view.findViewById(R_2.id.name);
        TextView county_count = (TextView) view.findViewById(R_2.id.county_count);
        DistrictCodeList.DistrictCodeBean info = assort.getHashList().getValueIndex(groupPosition, childPosition);
        name.setText(info.getDistrictName());
        county_count.setText(info.getDistrictCode());
        // A new click listener is bound on every call, so a recycled view always reports the bean
        // it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSelectedListener != null) {
                    mOnSelectedListener.onItemClick(info);
                }
            }
        });

        // Fires only while the first child of a group is drawn, so the position passed is always
        // 0, together with the first character of that child's name.
        if (childPosition == 0 && mOnSelectedListener != null) {
            mOnSelectedListener.onSelect(childPosition, assort.getFirstChar(info.getDistrictName()));
        }

        // Only the exact, case-sensitive name "other" has its code cleared.
        if (info.getDistrictName().equals("other")) {
            county_count.setText("");
        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return assort.getHashList().getValueListIndex(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return assort.getHashList().getValueListIndex(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return assort.getHashList().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup paramViewGroup) {
        if (view == null) {
            view = inflater.inflate(R_2.layout.title_search_list, null);
            // A clickable header consumes the tap, so the list's own group-click handling does not
            // run when a header is tapped.
            view.setClickable(true);
        }
        // The title comes from the group's first child, so every group is assumed to have at least
        // one child. For example, a first character of "?" gives a blank title.
        String province = assort.getFirstChar(assort.getHashList().getValueIndex(groupPosition, 0).getDistrictName());
        TextView name = (TextView) view.findViewById(R_2.id.name);
        if (!province.equals("?")) {
            name.setText(province);
        } else {
            name.setText("");
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setOnSelectedListener(onSelectedListener l) {
        this.mOnSelectedListener = l;
    }

}
