/*
 * A () -> Unit callback that asks the fragment to open the AI box page.
 */
package com.peldelia.iotplugin.ui.main.operation

/**
 * @Desc：跳转到AI盒子页面
 */
internal class JumpAiBoxAction(private val fragment: OperationFragment) : () -> Unit {
    override fun invoke() {
        fragment.jumpAIBox()
    }
}
