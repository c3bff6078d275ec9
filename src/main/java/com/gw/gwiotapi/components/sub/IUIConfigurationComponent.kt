/*
 * Applies a UIConfiguration through a single non-suspending call that returns nothing.
 */
package com.gw.gwiotapi.components.sub

import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.UIConfiguration

interface IUIConfigurationComponent : IComponent {
    fun setUIConfiguration(configuration: UIConfiguration)
}
