/*
 * Hosts the developer screens. A static helper starts it, and onCreate sets its layout and seeds a
 * default web-config value when none is stored. Up navigation is handed to the NavController of
 * the fragment container view.
 */
package com.landalia.impl_debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.navigation.Navigation;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.impl_debug.mmkv.DebugSPUtils;
import com.landalia.lib_base_architecture.trash.BaseActivity;

import org.jetbrains.annotations.NotNull;

public class DeveloperActivity extends BaseActivity {
    private static final String TAG = "DeveloperActivity";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the caller pass a context that is not an activity, such as the
     * application context.
     */
    public static void startDeveloperActivity(@NotNull Context context) {
        Intent intent = new Intent(context, DeveloperActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RaltaraLogUtils.i(TAG, "onCreate");
        setContentView(R_2.layout.activity_developer);
        // TextUtils.isEmpty covers both null and "", so the default is written only when nothing
        // is stored and an earlier value is kept.
        if (TextUtils.isEmpty(DebugSPUtils.getInstance().getIotWebConfig())) {
            DebugSPUtils.getInstance().setIotWebConfig("frontDebugMode,1&");
        }


    }

    @Override
    public int getActivityInfo_2() {
        return 0xA1;
    }

    @Override
    public boolean onNavigateUp() {
        RaltaraLogUtils.i(TAG, "onNavigateUp");
        // Resolves the NavController through the container view R_2.id.fragment, so Up steps back
        // through the developer graph; the returned flag reports whether navigation happened.
        return Navigation.findNavController(this, R_2.id.fragment).navigateUp();
    }
}
