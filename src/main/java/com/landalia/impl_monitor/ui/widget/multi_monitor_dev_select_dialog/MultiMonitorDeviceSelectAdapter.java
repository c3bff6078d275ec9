/*
 * Backs a device-pick list in which the user checks up to four contacts for multi-monitor viewing.
 * The constructor seeds selectedList with contact ids from the entities. getView binds each row's
 * name, its offline or camera-closed banner and its checkbox, then attaches a click handler. The
 * handler toggles the entity's checked flag, updates selectedList, notifies OnDataChangedListener
 * and works out again which rows are faded. The entities' checked and alpha flags are shared state
 * changed in place on the list that was passed in.
 */
package com.landalia.impl_monitor.ui.widget.multi_monitor_dev_select_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.base_utils.ui.TextViewUtils;
import com.landalia.compo_dev_setting.api.IDevModelInfoApi;
import com.landalia.contact.Contact;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.res_shared.R_2;
import com.landalia.t_saas.bean.action.CameraOnStatus;

import java.util.ArrayList;
import java.util.List;

public class MultiMonitorDeviceSelectAdapter extends BaseAdapter {
    private static final String TAG = "MultiMonitorDeviceSelectAdapter";

    private Context context;
    private List<MultiMonitorDeviceSelectItemEntity> list;
    /**
     * Contact ids of the selected rows in the order they were picked; this same list object is
     * handed to the listener.
     */
    private ArrayList<String> selectedList;
    /**
     * True when the adapter was built with isFirst false; then the row whose id is first in
     * selectedList keeps its fade when the other rows are un-faded.
     */
    private boolean alpha = false;
    public OnDataChangedListener listener;

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    public interface OnDataChangedListener {
        void onDataChanged(ArrayList<String> selectedList);
    }

    /**
     * isFirst chooses how selection is seeded: true gathers the id of every checked entity, while
     * false takes only the first entity already faded as the single locked selection.
     */
    public MultiMonitorDeviceSelectAdapter(Context context, List<MultiMonitorDeviceSelectItemEntity> list, boolean isFirst) {
        this.context = context;
        this.list = list;
        selectedList = new ArrayList<>();
        this.alpha = !isFirst;

        if (isFirst) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isChecked()) {
                    selectedList.add(list.get(i).getContent().contactId);
                }
            }

            // Example: 6 entities with 4 checked give a selectedList of size 4, so the other 2 are
            // faded and nothing more can be picked.
            if (selectedList.size() >= 4) {
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).isChecked()) {
                        list.get(i).setAlpha(true);
                    }
                }
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isAlpha()) {
                    selectedList.add(list.get(i).getContent().contactId);
                    break;
                }
            }
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The ViewHolder is stored as the row's tag, so a recycled row reuses its child views
        // without looking them up again.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R_2.layout.multi_monitor_list_item, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Contact contact = list.get(position).getContent();
        TextViewUtils.setTextWithLimit(holder.textView,
                list.get(position).getContent().contactName, 12);

        int onLineState = list.get(position).getContent().onLineState;
        // Only an onLineState of 1 counts as online; any other value shows the offline banner.
        boolean isOnLine = 1 == onLineState;
        boolean isOffLine = !isOnLine;
        IDevModelInfoApi compoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi.class);
        holder.tvOffLine.setText(R_2.string.offline_state);
        if (compoApi != null && isOnLine && compoApi.supportAutoOffline(contact.contactId)) {
            //低功耗设备在线时，检查摄像头开启状态
            CameraOnStatus hasOpenCamera = compoApi.hasOpenCamera(contact.contactId);
            if (hasOpenCamera == CameraOnStatus.CLOSE) {
                isOffLine = true;
                holder.tvOffLine.setText(R_2.string.prinodex_multi_video_dev_close_camera_tip);
            }
        }

        // Offline rows show the banner under the name, so the name gets an 11dp top margin and no
        // bottom margin; online rows centre it with 20dp on both sides.
        holder.llOffLine.setVisibility(isOffLine ? View.VISIBLE : View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.textView.getLayoutParams();
        if (isOffLine) {
            layoutParams.topMargin = DensityUtil.dip2px(AppEnv.APP, 11);
            layoutParams.bottomMargin = 0;
        } else {
            layoutParams.topMargin = DensityUtil.dip2px(AppEnv.APP, 20);
            layoutParams.bottomMargin = DensityUtil.dip2px(AppEnv.APP, 20);
        }
        holder.textView.setLayoutParams(layoutParams);

        holder.checkBox.setChecked(list.get(position).isChecked());
        // Faded rows are shown at half opacity and stop taking clicks, which is how the four-item
        // cap and the locked row are enforced.
        if (list.get(position).isAlpha()) {
            holder.convertView.setAlpha(0.5f);
            holder.convertView.setClickable(false);
        } else {
            holder.convertView.setAlpha(1.0f);
            holder.convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    boolean isChecked = list.get(position).isChecked();
                    if (isChecked) {
                        list.get(position).setChecked(false);
                        selectedList.remove(list.get(position).getContent().contactId);
                    } else {
                        list.get(position).setChecked(true);
                        selectedList.add(list.get(position).getContent().contactId);
                    }

                    // The listener receives the live selection before the faded flags are worked
                    // out again.
                    if (listener != null) {
                        listener.onDataChanged(selectedList);
                    }

                    // Reaching four selections fades every unchecked row, and dropping below four
                    // clears the fades. For example, unchecking one of 4 leaves 3, and every row
                    // becomes clickable again, except in isFirst-false mode, where the row
                    // matching selectedList's first id stays faded.
                    if (selectedList.size() >= 4) {
                        for (int i = 0; i < list.size(); i++) {
                            if (!list.get(i).isChecked()) {
                                list.get(i).setAlpha(true);
                            }
                        }
                    } else {
                        for (int i = 0; i < list.size(); i++) {
                            if (alpha) {
                                if (!list.get(i).getContent().contactId.equals(selectedList.get(0))) {
                                    list.get(i).setAlpha(false);
                                }
                            } else {
                                list.get(i).setAlpha(false);
                            }
                        }
                    }

                    // Redraws every row so the new checked and faded flags take effect.
                    notifyDataSetChanged();
                }
            });
        }

        return convertView;
    }

    public static class ViewHolder {
        private View convertView;
        private TextView textView;
        private CheckBox checkBox;
        private LinearLayout llOffLine;
        private TextView tvOffLine;

        public ViewHolder(View view) {
            convertView = view;
            textView = (TextView) convertView.findViewById(R_2.id.tv);
            checkBox = (CheckBox) convertView.findViewById(com.fenrano.gw_dialog_business.R_2.id.cb);
            llOffLine = (LinearLayout) convertView.findViewById(R_2.id.ll_offline);
            tvOffLine = (TextView) convertView.findViewById(R_2.id.tv_off_line);
            convertView.setTag(this);
        }
    }
}
