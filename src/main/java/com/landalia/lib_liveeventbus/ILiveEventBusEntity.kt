package com.landalia.lib_liveeventbus

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * An event posted on LiveEventBus, keyed by its class.
 */
interface ILiveEventBusEntity : LiveEvent
