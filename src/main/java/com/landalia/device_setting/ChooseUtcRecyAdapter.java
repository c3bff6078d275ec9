/*
 * Lists time-zone offsets in a RecyclerView, one row per entry of the offset array. Each row shows
 * the formatted offset on a radio button and a place label, taken from the Chinese array when
 * LanguageUtils.isZh is true and from the English array otherwise. The selection lives in
 * selectIndex: each bind copies it into the radio button's tag and checks the button only when the
 * tag equals the row's position. A row click reports its position to the registered
 * UtcSelectListener, and setSelectIndex rebinds the affected rows so the checks move.
 */
package com.landalia.device_setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.base_utils.local.LanguageUtils;
import com.prinodex.impl_main.R;

public class ChooseUtcRecyAdapter extends RecyclerView.Adapter<ChooseUtcRecyAdapter.UtcHolder> {

    private Context context;

    /**
     * Drives getItemCount, and its positions also index the label arrays, so it must not be longer
     * than the label array in use (30 Chinese entries, 31 English).
     */
    private double[] utc_number;


    private int selectIndex = -1;


    /**
     * Position of the last selected row that was bound; setSelectIndex uses it to rebind the row
     * that must lose its check.
     */
    private int oldSelect = -1;

    private String[] utc_zh = new String[]{"萨摩亚群岛", "夏威夷", "阿拉斯加",
            "太平洋时间\u00A0(美国和加拿大)", "奇瓦瓦、拉巴斯、马萨特兰", "瓜达拉哈拉、墨西哥城、蒙特雷",
            "波哥大、利马、基多", "大西洋时间(加拿大)", "纽芬兰", "巴西利亚",
            "协调世界时-02", "佛得角群岛", "格林威治", "阿姆斯特丹、柏林、罗马", "安曼", "巴格达、莫斯科",
            "德黑兰", "阿布扎比、马斯喀特", "喀布尔", "塔什干", "钦奈、加尔各答、孟买", "阿斯塔纳",
            "仰光", "克拉斯诺亚尔斯克", "北京、香港特别行政区、乌鲁木齐", "大阪、札幌、东京、首尔",
            "阿德莱德", "布里斯班", "马加丹", "奥克兰、惠灵顿"};

    private String[] utc_es = new String[]{"Samoa", "Hawaii", "Alaska",
            "Pacific\u00A0Time\u00A0(US\u00A0&\u00A0Canada)", "Chihuahua,La\u00A0Paz,Mazatlan", "Guadalajara,Mexico\u00A0City,Monterrey",
            "Bogota,Lima,Quito", "Atlantic\u00A0Time\u00A0(Canada)", "Newfoundland", "Brasilia",
            "Coordinated\u00A0Universal\u00A0Time-02", "Cape\u00A0Verde\u00A0Is", "Greenwich", "Amsterdam,Berlin,Rome", "Amman", "Baghdad,Moscow",
            "Tehran", "Abu\u00A0Dhabi,Muscat", "Kabul", "Tashkent", "Chennai,Kolkata,Mumbai", "Astana",
            "Yangon\u00A0(Rangoon)", "Krasnoyarsk", "Beijing,Hong\u00A0Kong,Urumqi", "Osaka,Sapporo,Tokyo,Seoul",
            "Adelaide", "Brisbane", "Magadan", "Auckland,Wellington", "Auckland,Wellington"};


    public ChooseUtcRecyAdapter(Context context, double[] utc_number) {
        this.context = context;
        this.utc_number = utc_number;
    }

    /**
     * Preselects row index, so the first bind of that row shows it checked.
     */
    public ChooseUtcRecyAdapter(Context context, double[] utc_number, int index) {
        this.context = context;
        this.utc_number = utc_number;
        this.selectIndex = index;
    }

    private UtcSelectListener chooseUtcAdapterListener;

    /**
     * Returns null until setChooseUtcAdapterListener is called, and the click handler does nothing
     * in that case.
     */
    public static UtcSelectListener getChooseUtcAdapterListener(ChooseUtcRecyAdapter adapter) {
        return adapter.chooseUtcAdapterListener;
    }

    public void setChooseUtcAdapterListener(UtcSelectListener chooseUtcAdapterListener) {
        this.chooseUtcAdapterListener = chooseUtcAdapterListener;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;

        // When the selection moves, both the old and the new row are rebound. Example: oldSelect
        // 3, setSelectIndex(5) rebinds rows 3 and 5, and binding row 5 sets oldSelect to 5.
        if (selectIndex > -1) {
            if (selectIndex != oldSelect) {
                if (oldSelect > -1) {
                    notifyItemChanged(oldSelect);
                }
                notifyItemChanged(selectIndex);
            }
        }
        notifyItemChanged(selectIndex);

    }

    public interface UtcSelectListener {
        void onUtcSelected(int index);
    }

    @NonNull
    @Override
    public UtcHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        UtcHolder utcHolder = null;
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        View utcView = LayoutInflater.from(context).inflate(R.layout.items_choose_utc, parent, false);
        utcHolder = new UtcHolder(utcView);

        return utcHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final UtcHolder holder, final int position) {

        if (holder != null) {
            UtcHolder.getUtcRbtn(holder).setText(utcToString(utc_number[position]));
            if (LanguageUtils.isZh(context)) {
                UtcHolder.getUtcText(holder).setText(utc_zh[position]);
            } else {
                UtcHolder.getUtcText(holder).setText(utc_es[position]);
            }


            // Each bind overwrites the tag with the current selection, so a recycled holder never
            // keeps a position stored by an earlier click.
            UtcHolder.getUtcRbtn(holder).setTag(selectIndex);

            // oldSelect is updated only when the selected row itself is bound.
            if (selectIndex > -1) {
                if (selectIndex != oldSelect) {
                    if (selectIndex == position) {
                        oldSelect = selectIndex;
                    }
                }
            }

            UtcHolder.getView(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getChooseUtcAdapterListener(ChooseUtcRecyAdapter.this) != null) {
                        getChooseUtcAdapterListener(ChooseUtcRecyAdapter.this).onUtcSelected(position);
                        // Stores the clicked position in the tag only when a listener exists, but
                        // the check state changes only on the next bind of this row.
                        UtcHolder.getUtcRbtn(holder).setTag(position);
                    }
                }
            });

            //如果选中则rbtn点击
            int select = ((int) UtcHolder.getUtcRbtn(holder).getTag());
            // Every bind sets the check state explicitly, because a recycled holder may still be
            // checked from another row.
            if (select == position) {
                UtcHolder.getUtcRbtn(holder).setChecked(true);
            } else {
                UtcHolder.getUtcRbtn(holder).setChecked(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return utc_number.length;
    }

    /**
     * String concatenation gives Double.toString text, which is split at the dot. An integral
     * offset drops its ".0": 8.0 becomes "UTC+8" and -10.0 becomes "UTC -10", where the space
     * stands in for the plus because the number carries its own minus. A ".5" offset keeps its
     * fraction: 5.5 becomes "UTC+5.5" and -3.5 becomes "UTC -3.5".
     */
    private String utcToString(double utcOffset) {
        String offsetText = utcOffset + "";
        String[] parts = offsetText.split("\\.");
        if (parts.length > 1) {//有小数部分
            String fraction = parts[1];
            if (!fraction.equals("5")) {//是整数
                if (utcOffset >= 0) {//正数
                    return "UTC+" + (int) utcOffset;
                } else {//负数
                    return "UTC " + (int) utcOffset;
                }
            } else {//不是整数
                if (utcOffset >= 0) {
                    return "UTC+" + utcOffset;
                } else {
                    return "UTC " + utcOffset;
                }
            }
        } else {
            // Only NaN or infinite values reach this branch, because any finite double's text
            // contains a dot; the text is returned unchanged.
            return utcOffset + "";
        }
    }

    /**
     * Looks up the radio button, the label and the root view once per inflated row; the static
     * getters return these cached views.
     */
    public static class UtcHolder extends RecyclerView.ViewHolder {

        private RadioButton utcRbtn;
        private TextView utcText;
        private View view;

        public UtcHolder(View itemView) {
            super(itemView);
            view = itemView;
            utcRbtn = itemView.findViewById(R.id.utc_rbtn);
            utcText = itemView.findViewById(R.id.utc_text);
        }

        public static RadioButton getUtcRbtn(UtcHolder holder) {
            return holder.utcRbtn;
        }

        public static TextView getUtcText(UtcHolder holder) {
            return holder.utcText;
        }

        public static View getView(UtcHolder holder) {
            return holder.view;
        }
    }
}
