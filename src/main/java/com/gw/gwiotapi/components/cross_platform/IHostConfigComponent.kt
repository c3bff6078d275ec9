/*
 * Exposes the host configuration as read-only LiveData for observers to watch.
 */
package com.gw.gwiotapi.components.cross_platform

import androidx.lifecycle.LiveData
import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.HostConfig

interface IHostConfigComponent : IComponent {
    val hostConfig: LiveData<HostConfig>
}
