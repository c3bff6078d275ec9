/*
 * Provides a full-width popup with edit and delete actions for one sensor row. The caller fills in
 * the sensor, its list position, its view holder and an OnEditDeleteListener through the setters.
 * A click on either action hands those stored values back to the listener. From construction until
 * dismissal the host activity window is dimmed to alpha 0.4, and the dismiss listener restores
 * full alpha.
 */
package com.landalia.device_setting;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landalia.g_saas.entity.Sensor;
import com.landalia.res_shared.R_2;
import com.prinodex.impl_main.R;
import com.prinodex.impl_main.R;

public class SensorPopupWindow extends PopupWindow{

    public LayoutInflater inflater;
    public View contentView;
    public Context context;
    public TextView editView;
    public TextView deleteView;
    public Sensor sensor;
    public int position;
    public SensorRecycleAdapter2.ViewHolder holder;
    public OnEditDeleteListener listener;

    /**
     * context must be an Activity, because it is cast to one for the dimming. height is applied as
     * given, while width always matches the parent. The dimming happens here in the constructor,
     * not when the popup is shown.
     */
    public SensorPopupWindow(final Context context,int height) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_editoranddelete,null);
        this.context = context;
        //设置内容视图
        setContentView(contentView);
        //设置弹窗的高和宽
        setHeight(height);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        //设置背景和动画
        setAnimationStyle(R_2.style.AnimationFade);
        // A transparent background drawable is set so the popup draws no frame of its own, and
        // together with setOutsideTouchable it lets a touch outside the popup dismiss it.
        setBackgroundDrawable(new PaintDrawable(0x0));

        setOutsideTouchable(true);
        //设置背景变暗
        Activity activity = (Activity) context;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.4f;
        activity.getWindow().setAttributes(params);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                params.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(params);

            }
        });

        bindViews(contentView);
    }

    public void setSensor(Sensor sensor){
        this.sensor = sensor;
    }

    public void setPosition(int position){
        this.position = position;
    }

    /**
     * Both click handlers call listener without a null check, so setListener must run before the
     * popup can be tapped. They pass whatever holder, sensor and position were set last.
     */
    public final void bindViews(View contentView) {
        editView = (TextView) contentView.findViewById(R.id.tx_editor);
        deleteView = (TextView) contentView.findViewById(R.id.tx_delete);
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onEdit(holder,sensor,position);
            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDelete(holder,sensor,position);
            }
        });
    }

    public void setListener(OnEditDeleteListener listener) {
        this.listener = listener;
    }

    public void setHolder(SensorRecycleAdapter2.ViewHolder holder) {
        this.holder = holder;
    }

    public interface OnEditDeleteListener{
        void onEdit(SensorRecycleAdapter2.ViewHolder holder,Sensor sensor,int position);
        void onDelete(SensorRecycleAdapter2.ViewHolder holder,Sensor sensor,int position);
    }
}
