/*
 * Shows a fixed set of mail providers as logo rows, optionally followed by one text-only row for
 * manual setup, and reports taps to a listener. The arrays emails, smtp and drawbleId are indexed
 * by the same row position, so row i shows drawbleId[i] and a tap returns emails[i] with smtp[i].
 * The manual row sits at position emails.length and exists only when isSupportManual is true.
 */
package com.landalia.device_setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landalia.res_shared.R_2;
import com.prinodex.impl_main.R;

public class ChooseEmailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Parallel arrays: one index selects a domain suffix, its SMTP host string and its logo, so
     * all three must keep the same order and length.
     */
    String[] emails = {"@qq.com", "@yahoo.com", "@gmail.com", "@hotmail.com", "@163.com", "@sina.com"};
    /**
     * Entries go to the listener unchanged; the gmail entry is one string holding several
     * comma-separated hosts.
     */
    String[] smtp = {"smtp.qq.com",
            "smtp.mail.yahoo.com",
            "173.194.193.108,173.194.67.108,smtp.gmail.com",
            "smtp.live.com",
            "smtp.163.com",
            "smtp.sina.com.cn"};
    int[] drawbleId = {R_2.drawable.icon_qq_email, R_2.drawable.icon_yahoo_email, R_2.drawable.icon_gmail_email,
            R_2.drawable.icon_hotmail_email, R_2.drawable.icon_163_email, R_2.drawable.icon_sina_email};
    private Context context;

    /**
     * Set this before attaching the adapter, because changing it triggers no notify call.
     */
    boolean isSupportManual;//手动设置

    public ChooseEmailAdapter(Context context) {
        this.context = context;
    }

    public void setisSupportManual(boolean b) {
        isSupportManual = b;
    }

    @Override
    public int getItemCount() {
        // With manual support this gives 7 rows: positions 0 to 5 are providers and 6 is the
        // manual row.
        return isSupportManual ? emails.length + 1 : emails.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Both branches set both views' visibility because holders are recycled.
        if (i == emails.length) {
            ViewHolder.getIvEmail(holder).setVisibility(View.GONE);
            ViewHolder.getTxOtherEmail(holder).setVisibility(View.VISIBLE);
        } else {
            ViewHolder.getTxOtherEmail(holder).setVisibility(View.GONE);
            ViewHolder.getIvEmail(holder).setImageResource(drawbleId[i]);
            ViewHolder.getIvEmail(holder).setVisibility(View.VISIBLE);
        }

        // A new click listener replaces the old one on each bind. A tap with no listener set
        // throws.
        ViewHolder.getItemView(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (i == emails.length) {
                    listener.onManualSelected();
                } else {
                    listener.onEmailSelected(emails[i], smtp[i]);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_choose_email, null);
        return new ViewHolder(view);
    }

    public OnEmailItemClickListener listener;

    public interface OnEmailItemClickListener {
        public void onEmailSelected(String email, String smtp);

        public void onManualSelected();
    }

    public void setonItemClickListener(OnEmailItemClickListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView iv_email;

        private TextView tx_other_email;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iv_email = itemView.findViewById(R.id.iv_email);
            tx_other_email = itemView.findViewById(R.id.tx_other_email);
        }

        public static View getItemView(ViewHolder holder) {
            return holder.itemView;
        }

        public static ImageView getIvEmail(ViewHolder holder) {
            return holder.iv_email;
        }

        public static TextView getTxOtherEmail(ViewHolder holder) {
            return holder.tx_other_email;
        }
    }
}
