/*
 * Sends each emitted list's first unchecked permission item to the callback; an empty or fully
 * checked list calls nothing.
 */
package com.landalia.compo_impl_confignet.ui.scan

import com.prinodex.cmp.api_compose.net_config.PermissinItemBean
import kotlinx.coroutines.flow.FlowCollector

internal class PrePermissionItemCollector(
    private val onItemClick: (PermissinItemBean) -> Unit,
) : FlowCollector<List<PermissinItemBean>> {
    override suspend fun emit(value: List<PermissinItemBean>) {
        value.filter { !it.checked }.firstOrNull()?.let(onItemClick)
    }
}
