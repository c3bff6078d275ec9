/*
 * Binds messages from the shared BaseMessageList into rows showing title, a summary (falling back
 * to content when the summary is empty), a relative time and an unread marker. Clicks and long
 * presses are forwarded with the bound message to a single ItemClickListener set by the owning
 * activity.
 */
package com.landalia.user_center.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landalia.lib_saas.entity.BaseMessage;
import com.landalia.lib_utils.time.GetTimePoint;
import com.fenrano.impl_msg_center.utils.BaseMessageList;
import com.prinodex.impl_main.R;

import java.util.ArrayList;
import java.util.List;

public class SysMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView iv_type;
        private TextView tx_title;
        private TextView tx_time;
        private ImageView iv_new;
        private TextView tx_summary;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_type = (ImageView) itemView.findViewById(R.id.iv_type);
            tx_title = (TextView) itemView.findViewById(R.id.tx_title);
            tx_time = (TextView) itemView.findViewById(R.id.tx_time);
            iv_new = (ImageView) itemView.findViewById(R.id.iv_new);
            tx_summary=(TextView)itemView.findViewById(R.id.tx_summary);
            this.itemView = itemView;
        }

    }

    /**
     * Replaced in the constructor by the shared list, so the item count and binding reflect that
     * list's current contents.
     */
    List<BaseMessage> list = new ArrayList<>();

    Context context;

    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(View view, BaseMessage message);

        void onItemLongClick(View view, BaseMessage message);
    }

    public SysMsgAdapter(Context context) {
        list = BaseMessageList.getInstance().getList();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder vh = (ViewHolder) holder;
        // Listeners capture this message at bind time, and rows are rebound on
        // notifyDataSetChanged, so each row forwards the message it last showed.
        final BaseMessage message = list.get(position);
        vh.tx_title.setText(message.getTitle());
        if (!TextUtils.isEmpty(message.getSummary())){
            vh.tx_summary.setText(message.getSummary());
        }else {
            vh.tx_summary.setText(message.getContent());
        }
        vh.tx_time.setText(GetTimePoint.getTimePoint(message.getRecieveTime()));
        // The marker is INVISIBLE rather than GONE, so read and unread rows keep the same layout.
        if (message.getIsRead()) {
            vh.iv_new.setVisibility(View.INVISIBLE);
        } else {
            vh.iv_new.setVisibility(View.VISIBLE);
        }

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onItemClick(view, message);
            }
        });

        // Returning true consumes the long press so the ordinary click listener does not also
        // fire.
        vh.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null)
                    listener.onItemLongClick(v, message);
                return true;
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_sysmsg_item,null);

        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    /**
     * With no listener set, taps and long presses on rows are ignored.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
