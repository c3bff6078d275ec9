/*
 * Hosts a device-settings preference screen and tells its caller whether the plugin configuration
 * changed while it was open. A PluginConfig snapshot taken on first creation is carried across
 * configuration changes. The nested fragment handles each saved key while resumed, then refreshes
 * the monitor configuration. When the up button is pressed, a fresh config is compared with the
 * snapshot.
 */
package com.peldelia.iotplugin.config;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceFragmentCompat;

import com.raltara.loglibs.RaltaraLogUtils;
import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.basic.BasicActivity;
import com.peldelia.iotplugin.data.DeviceInfoCache;
import com.peldelia.iotplugin.data.SPManager;
import com.peldelia.iotplugin.databinding.XtPluginDeviceSettingsActivityBinding;
import com.peldelia.iotplugin.tools.ToastTools;

public class DeviceSettingsActivity extends BasicActivity<XtPluginDeviceSettingsActivityBinding> {
    private static final String TAG = "DeviceSettingsActivity";
    private PluginConfig mBeforeConfig;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.settings, new SettingsFragment())
                .commit();
        // A retained snapshot means this is a recreation after a configuration change, so the
        // comparison stays against the state from when the screen first opened, not one taken
        // after the user's edits.
        Object retained = getLastCustomNonConfigurationInstance();
        mBeforeConfig = retained instanceof PluginConfig
                ? (PluginConfig) retained : PluginConfig.defaultConfig(this);
        RaltaraLogUtils.i(TAG, "mBeforeConfig:" + mBeforeConfig);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Handing the snapshot to the next instance is what lets the retained lookup in onCreate
        // succeed after rotation.
        return mBeforeConfig;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the toolbar up button sets a result, and the extra is true when compare reports the
        // snapshot and current config as not equal.
        if (item.getItemId() == android.R.id.home) {
            PluginConfig currentConfig = PluginConfig.defaultConfig(this);
            Intent intent = new Intent();
            intent.putExtra("hasChanged", !PluginConfig.compare(mBeforeConfig, currentConfig));
            setResult(RESULT_FIRST_USER, intent);
        }
        return super.onOptionsItemSelected(item);
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {
        private SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener = null;
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Name and mode are set before the resource is inflated, so the preferences read and
            // write this private file rather than the default one.
            getPreferenceManager().setSharedPreferencesName("device_setting_preference");
            getPreferenceManager().setSharedPreferencesMode(Context.MODE_PRIVATE);
            setPreferencesFromResource(R.xml.device_settings_root_preferences, rootKey);
            // The listener is kept in a field because SharedPreferences holds registered listeners
            // weakly, so a lambda with no other reference could be collected.
            preferenceChangeListener = (sharedPreferences, key) -> {
                RaltaraLogUtils.i(TAG, "onCreatePreferences key = " + key);
                // Switching environment clears the stored data for the current device id and the
                // auth info before showing the same toast as the keys below; any other key gets
                // only the refresh.
                if("is_test_environment".equals(key)) {
                    SPManager.INSTANCE.clearDeviceSPInfo(DeviceInfoCache.INSTANCE.getDeviceId());
                    SPManager.INSTANCE.clearDeviceAuthInfo();
                    ToastTools.INSTANCE.showToastLong("\u914d\u7f6e\u4fdd\u5b58\u6210\u529f\uff0c\u91cd\u542f\u5e94\u7528\u540e\u751f\u6548");
                } else if ("av_debug_audio_record_pcm".equals(key)
                        || "av_debug_audio_record_p2p_pcm".equals(key)
                        || "av_debug_audio_record_raw".equals(key)
                        || "av_debug_audio_receive_raw".equals(key)
                        || "av_debug_audio_receive_pcm".equals(key)
                        || "av_debug_video_receive_raw".equals(key)
                        || "av_debug_video_receive_yuv".equals(key)
                        || "default_snap_type".equals(key)
                        || "media_decode_audio".equals(key)
                        || "media_decode_video".equals(key)
                        || "media_encode_audio".equals(key)) {
                    ToastTools.INSTANCE.showToastLong("\u914d\u7f6e\u4fdd\u5b58\u6210\u529f\uff0c\u91cd\u542f\u5e94\u7528\u540e\u751f\u6548");
                }
                //刷新配置
                PluginConfig.refreshMonitorConfig();
            };
        }

        @Override
        public void onPause() {
            super.onPause();
            // Unregistering here, paired with onResume, means changes are handled only while the
            // fragment is in the foreground; the listener already exists because
            // onCreatePreferences runs before onResume.
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
        }

        @Override
        public void onResume() {
            super.onResume();
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(preferenceChangeListener);
        }
    }
}
