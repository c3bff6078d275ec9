/*
 * Binds the footer row of an event list: each bind picks the footer label from the plugin API's
 * inPrinodexApp() check and sends taps on that label to the callback given in the constructor.
 * Creation and payload hooks do nothing.
 */
package com.landalia.impl_monitor.ui.fragment.event

import android.os.Bundle
import com.landalia.alarm_adapter.entity.EventItemType
import com.landalia.base_gw_utils.adapter.ItemBinding
import com.landalia.impl_monitor.databinding.LayoutEventFootBinding
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.impl_monitor.R as R_2
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.api_plugin.inPrinodexApp
import event.EventItem

/**
 * onItemClickListener defaults to an empty lambda, so a footer built without one ignores taps.
 */
class EventFootBinding(
    override val viewType: Int = EventItemType.EventFooter.type,
    override val layoutId: Int = com.landalia.impl_monitor.R.layout.layout_event_foot,
    val onItemClickListener: () -> Unit = {}
) : ItemBinding<LayoutEventFootBinding, EventItem>() {

    override fun onCreateViewHolder(binding: LayoutEventFootBinding) {
    }

    override fun onBindViewHolder(binding: LayoutEventFootBinding, position: Int, data: EventItem) {
        val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        // The label is set on every bind, not once at creation, because a recycled view keeps its
        // previous text. Which string is shown depends on inPrinodexApp().
        if (!pluginApi.inPrinodexApp()) {
            binding.tvFoot.setText(R_2.string.prinodex_look_for_all_events)
        } else {
            binding.tvFoot.setText(R_2.string.smart_defence)
        }
        // The tap handler passes no position or data, so the callback cannot tell which footer was
        // tapped.
        binding.tvFoot.setOnClickListener {
            onItemClickListener.invoke()
        }
    }

    // Payload updates are ignored, so a partial rebind keeps the label and listener from the last
    // full bind.
    override fun onPayload(
        binding: LayoutEventFootBinding,
        position: Int,
        data: EventItem,
        payloads: Bundle
    ) {
    }
}
