package com.landalia.lib_base_architecture.trash.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Root of the old activity hierarchy. Each screen names itself with an activity info code and
 * says what it does when the account signs in on another phone.
 */
public abstract class BaseCoreActivity extends AppCompatActivity {

    public abstract int getActivityInfo_2();

    public abstract int onPreFinshByLoginAnother();
}
