/*
 * Hosts the ap-config screen. A caller starts it through the companion launcher with a
 * ConfigNetEntity extra, which the activity reads back and hands to exactly one configuration
 * fragment. It closes itself when the "key_start_bind" event arrives.
 */
package com.landalia.compo_impl_confignet.ui.apconfig

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.compo_impl_config_net.R_2
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.ui.apconfig.auto.AutoApConfigFragment
import com.landalia.compo_impl_confignet.ui.apconfig.manual.ManualApConfigFragment
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseActivity

class ApConfigActivity : ABaseActivity() {

    override fun onContentViewLoad(savedInstanceState: Bundle?) {
        RaltaraLogUtils.i(TAG, "loadContentView")
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
        setContentView(R_2.layout.activity_ap_config)

        initLiveData()
        // The intent must carry a ConfigNetEntity under this key, or the cast throws.
        val configNetEntity = intent.getSerializableExtra(KEY_CONFIG_NET_ENTITY) as ConfigNetEntity
        // On recreation the fragment manager restores the earlier fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            startFragment(configNetEntity)
        }
    }

    private fun initLiveData() {
        // The payload is ignored: any posted value finishes the activity.
        LiveEventBus.get<String>("key_start_bind").observe(this) {
            finish()
        }
    }

    private fun startFragment(configNetEntity: ConfigNetEntity) {
        // For example, SDK 29 (Q) gets the manual fragment and SDK 28 gets the automatic one.
        val fragment =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ManualApConfigFragment.newInstance(configNetEntity);
            } else {
                AutoApConfigFragment.newInstance(configNetEntity)
            }

        supportFragmentManager
            .beginTransaction()
            .add(R_2.id.fl_ap_config_fragment, fragment)
            .show(fragment)
            .commitAllowingStateLoss()
    }

    companion object {
        /**
         * The launcher and onContentViewLoad both rely on this same key.
         */
        private const val KEY_CONFIG_NET_ENTITY = "key_config_net_entity"
        private const val TAG = "ApConfigActivity"

        @JvmStatic
        fun startApConfigActivity(context: Context, configNetEntity: ConfigNetEntity) {
            val intent = Intent(context, ApConfigActivity::class.java)
            intent.putExtra(KEY_CONFIG_NET_ENTITY, configNetEntity)
            context.startActivity(intent)
        }
    }
}
