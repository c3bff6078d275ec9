/*
 * Lists providers through ChooseEmailAdapter and opens ModifyBoundEmailActivity for the chosen
 * provider or for manual setup. It forwards the contact and the previously bound email info it
 * received. When that screen returns BOUND_SUCCESS for request code 1, the returned info replaces
 * alarmEmailResult and this screen closes. The back key, the back button and a successful bind
 * each go through finishActivity, which hands the caller result code 2 with the current
 * alarmEmailResult.
 */
package com.landalia.device_setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.contact.Contact;
import com.landalia.device_setting.entity.AlarmEmailResult;
import com.landalia.device_setting.modify_bound_email.ModifyBoundEmailActivity;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.prinodex.impl_main.R;

public class ChooseEmailTypeActivity extends BaseActivity {

    /**
     * This is the result code from ModifyBoundEmailActivity that means the bind succeeded.
     * onActivityResult reacts to no other code.
     */
    public static final int BOUND_SUCCESS = 3;
    ImageView back_btn;
    RecyclerView list_email;
    ChooseEmailAdapter adapter;
    /**
     * This must be non-null after onCreate, because initUI calls isSupportManual on it.
     */
    AlarmEmailResult alarmEmailResult;//历史绑定email的信息
    boolean isManualSet = false;//手动设置
    Contact contact;
    /**
     * Set in onCreate before initUI, so the anonymous listeners can reach it through the static
     * getter.
     */
    private Context context;

    public static Context getActivityContext(ChooseEmailTypeActivity ctx) {
        return ctx.context;
    }

    @Override
    public int getActivityInfo_2() {
        return 97;
    }

    /**
     * Result code 2 is sent whether or not a bind happened, so the caller gets either the original
     * info or the updated one.
     */
    public void finishActivity() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("alarmEmailResult", alarmEmailResult);
        intent.putExtras(bundle);
        setResult(2, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key-down stops the default handling from finishing without a result.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_email_type);

        contact = (Contact) this.getIntent().getSerializableExtra("contact");
        //历史绑定email的信息
        alarmEmailResult = (AlarmEmailResult) this.getIntent().getSerializableExtra("alarmEmailResult");

        // This must come before initUI, which passes context to the adapter for inflating rows.
        context = this;
        initUI();
    }

    public void initUI() {
        list_email = findViewById(R.id.list_email);
        back_btn = findViewById(R.id.back_btn);
        adapter = new ChooseEmailAdapter(context);
        adapter.setisSupportManual(alarmEmailResult.isSupportManual());
        list_email.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        list_email.setAdapter(adapter);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });

        // Both callbacks launch the same screen with request code 1. A provider tap passes its
        // suffix, such as @gmail.com, while manual mode passes isManualSet true and an empty
        // emailEnd.
        adapter.setonItemClickListener(new ChooseEmailAdapter.OnEmailItemClickListener() {
            @Override
            public void onEmailSelected(String emailEnd, String smtp) {
                isManualSet = false;
                Intent intent = new Intent(getActivityContext(ChooseEmailTypeActivity.this),
                        ModifyBoundEmailActivity.class);
                intent.putExtra("contact", contact);
                intent.putExtra("emailEnd", emailEnd);
                intent.putExtra("alarmEmailResult", alarmEmailResult);
                startActivityForResult(intent, 1);
            }

            @Override
            public void onManualSelected() {
                isManualSet = true;
                Intent intent = new Intent(getActivityContext(ChooseEmailTypeActivity.this),
                        ModifyBoundEmailActivity.class);
                intent.putExtra("contact", contact);
                intent.putExtra("isManualSet", true);
                intent.putExtra("emailEnd", "");
                intent.putExtra("alarmEmailResult", alarmEmailResult);
                startActivityForResult(intent, 1);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other result codes, including a cancel, leave alarmEmailResult unchanged and keep this
        // list open so another choice can be made.
        if (requestCode == 1 && resultCode == BOUND_SUCCESS && data != null) {
            alarmEmailResult = (AlarmEmailResult) data.getSerializableExtra("alarmEmailResult");
            finishActivity();
        }
    }


}
