/*
 * Wraps a source of device lists so that collecting it collects the source and passes each list
 * through DevVersionMapCollector to the given collector.
 */
package com.gw.cp_upgrade.manager

import com.peldania.component_family.api.interfaces.IDevice

import java.io.Serializable

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DevVersionFlow(private val source: Flow<List<IDevice>>, private val manager: DevUpgradeManager) :
    Flow<List<Map<String, Serializable>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Serializable>>>) {
        source.collect(DevVersionMapCollector(collector,manager))
    }
}
