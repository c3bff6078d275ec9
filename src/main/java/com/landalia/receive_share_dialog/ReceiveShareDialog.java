/*
 * Shows a dialog with a title, content text, a top image and ignore and receive buttons, and
 * passes clicks on the buttons and the close icon to an OnShareClickListener that the caller
 * supplies. The constructor inflates the layout and then init() looks up the views and registers
 * the dialog as their click listener. Callers fill in the text and image through the setters and
 * register the listener. Clicks that arrive before a listener is set are dropped.
 */
package com.landalia.receive_share_dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.landalia.res_shared.R_2;
import com.landalia.widget_base_dialog.BaseDialog;

public class ReceiveShareDialog extends BaseDialog implements View.OnClickListener {
    private ImageView closeIv;
    private Button ignoreBtn;
    private Button receiveBtn;
    private TextView titleTv;
    private TextView contentTv;
    private ImageView topIv;
    private OnShareClickListener mListener;

    /**
     * One callback per action. onClick never dismisses the dialog, so each implementation decides
     * whether to close it.
     */
    public interface OnShareClickListener {
        void onIgnore();

        void onReceive();

        void onClose();
    }


    private Context mContext;
    private Boolean gDevice;

    public ReceiveShareDialog(Context context) {
        // Delegates with the normaldialog style, so both constructors share the same layout and
        // view setup.
        this(context, R_2.style.normaldialog);

    }


    public ReceiveShareDialog(Context context, int theme) {
        super(context, theme);
        // The layout must be set before init(), because findViewById only searches the inflated
        // content; otherwise every field would be null and the setOnClickListener calls would
        // throw.
        setContentView(com.fenrano.gw_dialog_business.R_2.layout.dialog_receive_share);
        mContext = context;
        init();
    }

    private void init() {
        titleTv = (TextView) findViewById(com.fenrano.gw_dialog_business.R_2.id.title_tv);
        contentTv =(TextView) findViewById(com.fenrano.gw_dialog_business.R_2.id.content_tv);
        ignoreBtn =(Button)findViewById(com.fenrano.gw_dialog_business.R_2.id.bt_ignore);
        receiveBtn = (Button) findViewById(com.fenrano.gw_dialog_business.R_2.id.bt_receive);
        topIv = (ImageView) findViewById(com.fenrano.gw_dialog_business.R_2.id.top_iv);
        closeIv = (ImageView) findViewById(com.fenrano.gw_dialog_business.R_2.id.close_iv);
        ignoreBtn.setOnClickListener(this);
        receiveBtn.setOnClickListener(this);
        closeIv.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
       // Routes by view id, so one listener instance serves the ignore button, the receive button
       // and the close icon.
       int id =  v.getId();
       if(id == com.fenrano.gw_dialog_business.R_2.id.bt_ignore){
            if(mListener != null) {
                mListener.onIgnore();
            }
       }else if(id == com.fenrano.gw_dialog_business.R_2.id.bt_receive){
            if(mListener != null) {
                mListener.onReceive();
            }
        }else if(id == com.fenrano.gw_dialog_business.R_2.id.close_iv || com.fenrano.gw_dialog_business.R_2.id.content_tv == id){
            if(mListener != null) {
                mListener.onClose();
            }
        }
    }

    public void setContent(String s) {
        contentTv.setText(s);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden ignore button takes no space in the layout.
     */
    public void setIgnoreBtnVisible(boolean visible){
        if(visible){
            ignoreBtn.setVisibility(View.VISIBLE);
        }else{
            ignoreBtn.setVisibility(View.GONE);
        }

    }

    /**
     * Replaces any earlier listener. Passing null silences all three callbacks.
     */
    public void setOnShareClickListener(OnShareClickListener mListener) {
        this.mListener = mListener;
    }

    public void setReceiveText(String text) {
        receiveBtn.setText(text);
    }

    public void setTitleText(String s) {
        titleTv.setText(s);
    }

    public void setTopIv(int resourceId) {
        topIv.setImageResource(resourceId);
    }
}
