/*
 * Feeds the developer debug list by turning each DeveloperBean into a row kind chosen by the
 * bean's type: a file row for log or crash files, a log setting row with a seek bar, or an
 * environment switch row. File rows, and the long press on environment rows, hand their work to an
 * OnFileProcessListener that the owner sets. Settings are written straight to DebugSPUtils. One
 * environment entry becomes an add button that opens the web config screen. Every other
 * environment row is restored to its default look, because its holder may have shown the add
 * button before.
 */
package com.landalia.impl_debug.detail;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_utils.time.GwTimeUtils;
import com.landalia.impl_debug.mmkv.DebugSPUtils;
import com.landalia.res_shared.R_2;
import com.landalia.switch_view.SwitchView;
import com.landalia.widget_arrow_text_view.ArrowTextView;

import java.io.File;
import java.util.List;

public class DeveloperRecycleAdapter extends RecyclerView.Adapter<DeveloperRecycleAdapter.BaseViewHolder> {
    private static final String TAG = "DeveloperRecycleAdapter";
    /**
     * The list is held by reference and read on every count, type and bind call, so changes to it
     * need a matching notify call from the owner.
     */
    private List<DeveloperBean> lists;
    private Context mContext;
    /**
     * Row type values; getItemViewType returns the bean's type unchanged, so each bean must carry
     * one of these four.
     */
    public static final int LOG_LIST = 0;
    public static final int CRASH_LIST = 1;
    public static final int ENVIRONMENT_SET = 2;
    public static final int LOG_SET = 3;

    public DeveloperRecycleAdapter(Context context, List<DeveloperBean> lists) {
        mContext = context;
        this.lists = lists;
    }



    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        BaseViewHolder baseViewHolder = null;
        // Log and crash rows share one layout and one holder, and onBindViewHolder binds both in
        // the same way.
        switch (viewType) {
            case LOG_LIST:
            case CRASH_LIST:
                view = LayoutInflater.from(mContext).inflate(com.landalia.impl_debug.R_2.layout.developer_item_log_list, parent, false);
                baseViewHolder = new ListViewHolder(view);
                break;
            case ENVIRONMENT_SET:
                view = LayoutInflater.from(mContext).inflate(com.landalia.impl_debug.R_2.layout.developer_item_environment_set, parent, false);
                baseViewHolder = new EnvironmentSetViewHolder(view);
                break;
            case LOG_SET:
                view = LayoutInflater.from(mContext).inflate(com.landalia.impl_debug.R_2.layout.developer_item_log_set, parent, false);
                baseViewHolder = new LogSetViewHolder(view);
                break;
            default:
                break;
        }
        return baseViewHolder;
    }

    private void configAdd(TextView set_tv, SwitchView sw) {
        // Bounds must be set by hand because setCompoundDrawables draws with the drawable's
        // existing bounds; without this the icon would have zero size.
        Drawable drawable = mContext.getResources().getDrawable(R_2.drawable.icon_add, null);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        sw.setVisibility(View.GONE);
        set_tv.setText("新建配置");
        // This size is in scaled pixels, while resetConfigAdd restores the saved size in raw
        // pixels because getTextSize reports pixels.
        set_tv.setTextSize(20);
        set_tv.setTextColor(mContext.getResources().getColor(R_2.color.color_config_add));
        set_tv.setGravity(Gravity.CENTER);
        set_tv.setCompoundDrawables(drawable, null, null, null);
        set_tv.setOnClickListener(v -> {
            // The title passed on is the row's current text, which is the add label set just
            // above.
            Navigation.findNavController(v).navigate(DeveloperDetailFragmentDirections.actionDeveloperDetailFragmentToDeveloperWebConfigFragment().setTitle(set_tv.getText().toString()));
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }


    @Override
    public int getItemViewType(int position) {
        DeveloperBean developerBean = lists.get(position);
        return developerBean.getType();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        DeveloperBean developerBean = lists.get(position);
        if (holder instanceof ListViewHolder) {
            RaltaraLogUtils.i(TAG, "logListViewHolder");
            ListViewHolder logListViewHolder = (ListViewHolder) holder;
            logListViewHolder.getArrowTextView().setText(developerBean.getName());
            logListViewHolder.getArrowTextView().setTipText(developerBean.getSize());
            File file = new File(developerBean.getPath());
            // When the file no longer exists, the time text is cleared.
            if (file.exists()) {
                //最后修改时间
                String time = GwTimeUtils.formatTime(file.lastModified(), "yyyy-MM-dd HH:mm:ss");
                logListViewHolder.getTvFileTime().setText(time);
            } else {
                logListViewHolder.getTvFileTime().setText("");
            }
            // Listeners are set again on each bind, so a recycled row reports the path of the bean
            // it now shows.
            logListViewHolder.getArrowTextView().setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onShareFile(developerBean.getPath());
                }
            });

            logListViewHolder.getArrowTextView().setOnLongClickListener(v -> {
                if (mListener != null) {
                    // The position passed on is the one captured at bind time. Returning false
                    // leaves the long press unconsumed.
                    mListener.onDeleteFile(position, developerBean.getPath());
                }
                return false;
            });

        } else if (holder instanceof LogSetViewHolder) {
            RaltaraLogUtils.i(TAG, "logSetHolder");
            LogSetViewHolder logSetViewHolder = (LogSetViewHolder) holder;
            // The stored value is looked up with the bean's name as the key and passes through
            // processLevel unchanged.
            String logLv = processLevel(DebugSPUtils.getInstance().getDeveloperInfo(developerBean.getName()));
            switch (developerBean.getName()) {
                case "LOG_SIZE":
                    logSetViewHolder.getTitleTv().setText(mContext.getResources().getString(R_2.string.log_record_count));
                    logSetViewHolder.getStatusTv().setText(logLv);
                    logSetViewHolder.getStartTv().setText("0");
                    logSetViewHolder.getEndTv().setText("100");
                    // The status label follows the thumb on each change, but the value is written
                    // to storage only when the drag ends, as the string form of the progress.
                    logSetViewHolder.getSeekBar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            RaltaraLogUtils.d(TAG, "onProgressChanged:" + progress);
                            logSetViewHolder.getStatusTv().setText(String.valueOf(progress));
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            RaltaraLogUtils.d(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                            DebugSPUtils.getInstance().setDeveloperInfo(developerBean.getName(), String.valueOf(seekBar.getProgress()));
                        }
                    });
                    break;
                case "LOG_LEVEL":

                    logSetViewHolder.getTitleTv().setText(mContext.getResources().getString(R_2.string.log_record_level));
                    logSetViewHolder.getStatusTv().setText(logLv);
                    // These end labels are text only; the saved value is still the bar's integer
                    // progress, not a level name.
                    logSetViewHolder.getStartTv().setText("OFF");
                    logSetViewHolder.getEndTv().setText("ERROR");
                    logSetViewHolder.getSeekBar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            RaltaraLogUtils.d(TAG, "onProgressChanged:" + progress);
                            logSetViewHolder.getStatusTv().setText(String.valueOf(progress));

                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            RaltaraLogUtils.d(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                            DebugSPUtils.getInstance().setDeveloperInfo(developerBean.getName(), String.valueOf(seekBar.getProgress()));
                        }
                    });
                    break;
                // Any other name leaves the row's title, labels and bar listener as they were from
                // its last bind.
                default:
                    break;
            }
        } else if (holder instanceof EnvironmentSetViewHolder) {
            RaltaraLogUtils.i(TAG, "environmentHolder");
            EnvironmentSetViewHolder environmentSetViewHolder = (EnvironmentSetViewHolder) holder;
            environmentSetViewHolder.getSetTv().setText(developerBean.getName());
            SwitchView sw = environmentSetViewHolder.getSw();
            // Only this entry becomes the add button. Every other entry must undo that look,
            // because its holder may have served this entry before.
            if ("IOT_WEB_CONFIG".equals(developerBean.getName())) {
                configAdd(environmentSetViewHolder.getSetTv(), environmentSetViewHolder.getSw());
            } else {
                environmentSetViewHolder.resetConfigAdd();
            }
            // Mode 1 pairs with a true status and mode 2 with false, so a bean whose status is
            // true starts at 1.
            sw.setModeStatde(developerBean.isStatus() ? 1 : 2);
            // Each tap flips the mode and saves the matching flag under the bean's name; for
            // example, mode 1 becomes 2 and stores false. Any other mode value is left alone.
            sw.setOnClickListener(v -> {
                if (sw.getModeStatde() == 1) {
                    sw.setModeStatde(2);
                    DebugSPUtils.getInstance().setIotWebConfigMap(developerBean.getName(), false);
                } else if (sw.getModeStatde() == 2) {
                    sw.setModeStatde(1);
                    DebugSPUtils.getInstance().setIotWebConfigMap(developerBean.getName(), true);
                }
            });
            // A long press on the row's root view reports the bind-time position so that the owner
            // can remove that web config.
            environmentSetViewHolder.getFooterView().setOnLongClickListener(v -> {
                if (mListener != null) {
                    mListener.onDeleteWebConfig(position);
                }
                return false;
            });
        }
    }

    /**
     * Returns the stored value as is, so the status text shows exactly what storage holds.
     */
    private String processLevel(String logLv) {
        return logLv;
    }

    /**
     * This field is public and may be null, so every use in onBindViewHolder checks it before
     * calling.
     */
    public OnFileProcessListener mListener;

    public void setOnFileProcessListener(OnFileProcessListener listener) {
        mListener = listener;
    }

    public interface OnFileProcessListener {
        void onShareFile(String filePath);

        void onDeleteFile(int position, String filePath);

        void onDeleteWebConfig(int position);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Captures the text view's default look at creation, before configAdd can alter it, so that
     * resetConfigAdd can put it back when the holder is reused.
     */
    public class EnvironmentSetViewHolder extends BaseViewHolder {
        private TextView set_tv;
        private SwitchView sw;
        private View footerView;
        private final float defaultTextSize;
        private final ColorStateList defaultTextColors;
        private final int defaultGravity;
        private final boolean defaultClickable;
        private final Drawable[] defaultDrawables;

        public EnvironmentSetViewHolder(@NonNull View itemView) {
            super(itemView);
            footerView = itemView;
            set_tv = itemView.findViewById(com.landalia.impl_debug.R_2.id.set_tv);
            sw = itemView.findViewById(com.landalia.impl_debug.R_2.id.sv);
            defaultTextSize = set_tv.getTextSize();
            defaultTextColors = set_tv.getTextColors();
            defaultGravity = set_tv.getGravity();
            defaultClickable = set_tv.isClickable();
            // The array holds the left, top, right and bottom drawables in that order, matching
            // the argument order used on restore.
            defaultDrawables = set_tv.getCompoundDrawables();
        }

        private void resetConfigAdd() {
            sw.setVisibility(View.VISIBLE);
            set_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
            set_tv.setTextColor(defaultTextColors);
            set_tv.setGravity(defaultGravity);
            set_tv.setCompoundDrawables(defaultDrawables[0], defaultDrawables[1], defaultDrawables[2], defaultDrawables[3]);
            // The listener is cleared before clickable is restored, because setting a click
            // listener also turns clickable on.
            set_tv.setOnClickListener(null);
            set_tv.setClickable(defaultClickable);
        }

        public TextView getSetTv() {
            return set_tv;
        }

        public SwitchView getSw() {
            return sw;
        }

        public View getFooterView() {
            return footerView;
        }
    }

    public class LogSetViewHolder extends BaseViewHolder {
        private TextView title_tv;
        private TextView status_tv;
        private SeekBar seekBar;
        private TextView start_tv;
        private TextView end_tv;
        private View footerView;

        public LogSetViewHolder(@NonNull View itemView) {
            super(itemView);
            footerView = itemView;
            title_tv = itemView.findViewById(com.landalia.impl_debug.R_2.id.title_tv);
            status_tv = itemView.findViewById(com.landalia.impl_debug.R_2.id.status_tv);
            seekBar = itemView.findViewById(com.landalia.impl_debug.R_2.id.seekBar);
            start_tv = itemView.findViewById(com.landalia.impl_debug.R_2.id.start_tv);
            end_tv = itemView.findViewById(com.landalia.impl_debug.R_2.id.end_tv);
        }

        public TextView getTitleTv() {
            return title_tv;
        }

        public TextView getStatusTv() {
            return status_tv;
        }

        public SeekBar getSeekBar() {
            return seekBar;
        }

        public TextView getStartTv() {
            return start_tv;
        }

        public TextView getEndTv() {
            return end_tv;
        }
    }

    /**
     * Serves both log and crash file rows; the arrow text view carries the name, the size tip and
     * the click and long-click handlers.
     */
    public class ListViewHolder extends BaseViewHolder {
        private ArrowTextView arrowTextView;
        private TextView tvFileTime;
        private View footerView;

        public ListViewHolder(@NonNull View itemView) {
            super(itemView);
            footerView = itemView;
            arrowTextView = itemView.findViewById(com.landalia.impl_debug.R_2.id.waTv);
            tvFileTime = itemView.findViewById(com.landalia.impl_debug.R_2.id.tv_file_time);
        }

        public ArrowTextView getArrowTextView() {
            return arrowTextView;
        }

        public TextView getTvFileTime() {
            return tvFileTime;
        }
    }

}
