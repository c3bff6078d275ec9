/*
 * List adapter for system messages held as SystemMsg entries. Each row shows title, content,
 * formatted time and a picture loaded from a file named after the message id, with a default image
 * when the file cannot be decoded. Tapping a row marks it read, opens its url in the web view
 * component when one is set, and reloads the list. A long press opens a delete dialog whose
 * listener, DeleteDialogListener, deletes the message and broadcasts a refresh action.
 */
package app.nordarel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landalia.api_webview.IWebViewApi;
import com.landalia.base_gw_utils.file.StorageManager;
import com.landalia.common.CommonDialog;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.database_shared.olddb.new_message.SystemMessageCenterDB;
import com.landalia.database_shared.olddb.system_msg.SystemMessageDB;
import com.landalia.database_shared.olddb.system_msg.SystemMsg;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_utils.time.TimeUtils;
import com.prinodex.impl_main.R;

import java.util.List;

public class SystemMessageAdapter extends BaseAdapter {
    /**
     * Raw list whose elements getView casts to SystemMsg; it must not be null, because getCount
     * calls size on it.
     */
    public List messages;
    public Context context;

    public SystemMessageAdapter(Context context, List messages) {
        this.messages = messages;
        this.context = context;
    }

    /**
     * Replaces the list with the active user's messages, using an empty user id when the account
     * API is missing, and redraws.
     */
    public void reloadMessages() {
        AccountSPApi accountProtoAllApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        messages = SystemMessageCenterDB.findSystemMessgeByActiveUser(this.context, accountProtoAllApi == null ? "" : accountProtoAllApi.getUserId());
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SystemMessageViewHolder holder = null;
        // Rows are recycled through the holder in the tag, so views are looked up only on first
        // inflation.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_system_mesg_item, null);
            holder = new SystemMessageViewHolder();
            holder.setTitleView((TextView) convertView.findViewById(R.id.sys_mesg_title));
            holder.setContentView((TextView) convertView.findViewById(R.id.sys_mesg_content));
            holder.setPictureView((ImageView) convertView.findViewById(R.id.sys_mesg_pictrue));
            holder.setTimeView((TextView) convertView.findViewById(R.id.sys_mesg_time));
            convertView.setTag(holder);
        } else {
            holder = (SystemMessageViewHolder) convertView.getTag();
        }
        final SystemMsg message = (SystemMsg) messages.get(position);
        holder.getTitleView().setText(message.title);
        holder.getContentView().setText(message.content);
        holder.getTimeView().setText(TimeUtils.getTimeDate(message.time));
        context.getResources().getString(com.landalia.res_shared.R.string.AA18);

        // The picture is read from the app picture directory under "prinodex", named by msgId, not
        // by the database id used for read and delete.
        String path = StorageManager.getPicPath() + "/prinodex/" +
                message.msgId + ".jpg";
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A sample size of 2 halves each dimension, so a 1280×720 image decodes as 640×360, a
        // quarter of the pixels.
        opts.inSampleSize = 2;
        // decodeFile returns null when the file is missing or cannot be decoded, which selects the
        // default image below.
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap != null) {
            holder.getPictureView().setImageBitmap(bitmap);
        } else {
            holder.getPictureView().setImageResource(com.landalia.res_shared.R.drawable.default_system_msg_img);
        }
        // Listeners are set again on every bind, because a recycled row must act on the message
        // now shown, which the final local captures.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The read flag is written before the page opens, and the list is reloaded
                // afterwards, whether or not a url was present.
                SystemMessageDB.UpdateSystemMessageIsRead(context, message.id);
                String url = message.url;
                if (url != null && !url.equals("")) {
                    IWebViewApi webViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
                    if (webViewApi != null && context != null) {
                        webViewApi.startWebActivity(context, url, null, null, null, null, null, null, null, false, "", null);
                    }
                }
                SystemMessageAdapter.this.reloadMessages();
            }
        });

        // Returning true consumes the long press, so the row's click listener does not also fire.
        convertView.setOnLongClickListener(v -> {
            CommonDialog dialog = new CommonDialog.Builder(context).isNoTitle(true).msg(
                            context.getString(com.landalia.res_shared.R.string.sure_to_delete)).leftBtn(context.getString(com.landalia.res_shared.R.string.cancel_txt))
                    .rightBtn(context.getString(com.landalia.res_shared.R.string.delete)).build();
            dialog.setRightBtnColor(context.getResources().getColor(com.landalia.res_shared.R.color.color_dialog_point_red));
            // The listener gets this adapter for its context and the captured message for the id
            // to delete.
            dialog.setCommonDialogClickListener(new DeleteDialogListener(this, message, dialog));
            dialog.show();
            return true;
        });
        return convertView;
    }

    public class SystemMessageViewHolder {
        public TextView titleView;
        public TextView contentView;
        public ImageView pictureView;
        public TextView timeView;

        public TextView getContentView() {
            return contentView;
        }

        public void setPictureView(ImageView pictureView) {
            this.pictureView = pictureView;
        }

        public void setContentView(TextView contentView) {
            this.contentView = contentView;
        }

        public ImageView getPictureView() {
            return pictureView;
        }

        public void setTimeView(TextView timeView) {
            this.timeView = timeView;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public void setTitleView(TextView titleView) {
            this.titleView = titleView;
        }

        public TextView getTitleView() {
            return titleView;
        }
    }
}
