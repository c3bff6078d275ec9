/*
 * Shows one message's title, time and content on a detail screen, reading the message from the
 * launching intent's extras. A system message wins when both extras are present, and a feedback
 * message is used otherwise. With neither, the text views keep whatever the layout gives them. The
 * back icon closes the screen.
 */
package com.landalia.user_center.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landalia.base_utils.time.GwTimeUtils;
import com.landalia.database_shared.olddb.feedback_message.FeedBackMessage;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_saas.entity.SystemMessageCenter;
import com.prinodex.impl_main.R;

public class NotificationCenterActivity extends BaseActivity implements View.OnClickListener {

    private TextView tx_title;
    private TextView tx_time;
    private TextView tx_content;
    private ImageView iv_back;

    private SystemMessageCenter systemMessageCenter;
    private FeedBackMessage feedBackMessage;

    @Override
    public int getActivityInfo_2() {
        return 118;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_center);

        // These keys must match the ones SysMsgActivity puts; a missing extra just gives null
        // here, which falls through to the other branch in initUI.
        systemMessageCenter = (SystemMessageCenter) getIntent().getSerializableExtra("systemMesgCenter");
        feedBackMessage = (FeedBackMessage) getIntent().getSerializableExtra("feedBackMessage");

        initUI();
    }

    private void initUI() {
        iv_back = (ImageView)findViewById(R.id.iv_back);
        tx_title = (TextView)findViewById(R.id.tx_title);
        tx_time = (TextView)findViewById(R.id.tx_time);
        tx_content = (TextView)findViewById(R.id.tx_content);

        iv_back.setOnClickListener(this);

        // Views are looked up first so both branches can fill them; the checks run in this order,
        // so a system message is preferred over a feedback message.
        if (systemMessageCenter != null) {
            tx_title.setText(systemMessageCenter.getTitle());
            // System messages format the receive time with ConvertTimeByLong, while feedback
            // messages below use ConvertDateByLong, so the two kinds can show the time
            // differently.
            tx_time.setText(GwTimeUtils.ConvertTimeByLong(systemMessageCenter.getRecieveTime()));
            tx_content.setText(systemMessageCenter.getContent());
        } else if (feedBackMessage != null) {
            tx_title.setText(feedBackMessage.getTitle());
            tx_time.setText(GwTimeUtils.ConvertDateByLong(feedBackMessage.getRecieveTime()));
            tx_content.setText(feedBackMessage.getContent());
        }

    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_back) {
            finish();

        }
    }
}
