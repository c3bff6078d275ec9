/*
 * Hosts a screen bound through BasicActivity; onCreate runs the base setup first, then initData,
 * which does nothing yet.
 */
package com.peldelia.iotplugin.ui.enter

import android.os.Bundle
import com.peldelia.iotplugin.basic.BasicActivity
import com.peldelia.iotplugin.databinding.XtPluginActivityEnterBinding

class EnterActivity : BasicActivity<XtPluginActivityEnterBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    private fun initData() {
    }

}
