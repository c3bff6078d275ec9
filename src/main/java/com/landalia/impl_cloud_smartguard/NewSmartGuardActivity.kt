/*
 * Hosts NewSmartGuardFragment for one device. startActivity puts the device id into the intent,
 * onParseParams reads it back into deviceId, and initView adds a fragment built from that id to
 * the container. initFragment reads deviceId, so it depends on onParseParams having run before
 * initView.
 */
package com.landalia.impl_cloud_smartguard

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.landalia.compo_impl_cloud.R_2
import com.landalia.compo_impl_cloud.databinding.ActivityNewSmartGuardBinding
import com.landalia.lib_base_architecture.view.ABaseMVCDBActivity

class NewSmartGuardActivity : ABaseMVCDBActivity<ActivityNewSmartGuardBinding>() {

    companion object {
        private const val TAG = "NewSmartGuardActivity"
        const val KEY_DEVICE_ID = "key_device_id"

        @JvmStatic
        fun startActivity(context: Context, deviceId: String) {
            context.startActivity(Intent(context, NewSmartGuardActivity::class.java).apply {
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                putExtra(KEY_DEVICE_ID, deviceId)
            })
        }
    }

    private var deviceId: String? = null

    private fun initFragment() {
        // A fragment already in the container, as after recreation, is kept instead of adding a
        // second copy.
        if (supportFragmentManager.findFragmentById(R_2.id.fg_container) != null) return
        supportFragmentManager.beginTransaction().also {
            val fragment = NewSmartGuardFragment.newInstance(deviceId)
            // commitAllowingStateLoss does not throw if the activity state has already been saved.
            it.add(R_2.id.fg_container, fragment).show(fragment).commitAllowingStateLoss()
        }
    }

    override fun getLayoutId(): Int {
        return R_2.layout.activity_new_smart_guard
    }

    override fun initView() {
        initFragment()
    }

    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        // This is null when the extra is absent, and the fragment then receives null.
        deviceId = intent.getStringExtra(KEY_DEVICE_ID)
    }

}
