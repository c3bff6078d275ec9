package com.landalia.compo_impl_push.ui

import com.landalia.lib_base_architecture.vm.ABaseVM

/**
 * The view model of the transparent alarm-notification screen, which only routes the alarm.
 */
class TransparentVM : ABaseVM()
