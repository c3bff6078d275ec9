/*
 * A no-argument action that calls BasicCls.jumpAIBox with the fragment's current context.
 */
package com.peldelia.iotplugin.ui.main.dual_control

import com.peldelia.iotplugin.BasicCls

internal class JumpAiBoxAction(private val fragment: DualControlFragment) : () -> Unit {
    override fun invoke() {
        BasicCls.jumpAIBox(fragment.context)
    }
}
