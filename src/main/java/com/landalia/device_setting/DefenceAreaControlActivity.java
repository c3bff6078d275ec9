package com.landalia.device_setting;

import android.os.Bundle;

import com.landalia.lib_base_architecture.trash.BaseActivity;

/**
 * The defence areas (wired and wireless sensors by group) of a device, which comes as the
 * "mContact" extra; DefenceAreaControlFrag is its page and gets the extras as its arguments.
 */
public class DefenceAreaControlActivity extends BaseActivity {

    @Override
    public int getActivityInfo_2() {
        return 146;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getSerializableExtra("mContact") == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            DefenceAreaControlFrag frag = new DefenceAreaControlFrag();
            frag.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, frag).commit();
        }
    }
}
