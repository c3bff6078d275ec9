/*
 * Gives each peripheral its own coroutine scope, named with the peripheral's identifier.
 */
package com.juul.kable

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope

internal abstract class BasePeripheral(identifier: String) : Peripheral {

    override val scope = CoroutineScope(SilentSupervisor() + CoroutineName("Kable/Peripheral/$identifier"))
}
