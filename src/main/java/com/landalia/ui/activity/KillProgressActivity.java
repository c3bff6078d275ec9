/*
 * Ends the whole app process as soon as this activity is created: it finishes every activity in
 * this task's affinity and then exits the JVM.
 */
package com.landalia.ui.activity;

import android.os.Bundle;

import com.landalia.lib_base_architecture.trash.BaseActivity;

public class KillProgressActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        existPrinodex();
    }

    private void existPrinodex() {
        try {
            // Finishing the affinity first closes the activity stack before System.exit stops the
            // process.
            finishAffinity();
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getActivityInfo_2() {
        return 0;
    }
}
