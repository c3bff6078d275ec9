/*
 * Sets the settings-clicked flag, then collects permission item lists, skipping consecutive equal
 * lists, so each new list hands its first unchecked item to the callback.
 */
package com.landalia.compo_impl_confignet.ui.scan

import com.prinodex.cmp.api_compose.net_config.PermissinItemBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun ScanQRCodeActivity.collectPrePermissionItems(
    hasClickSetting: Ref.BooleanRef,
    onItemClick: (PermissinItemBean) -> Unit,
) {
    hasClickSetting.element = true
    mViewModel.beanItems
        .distinctUntilChanged { old, new -> old == new }
        .collect(PrePermissionItemCollector(onItemClick))
}
