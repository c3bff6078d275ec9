/*
 * Lets ToolBarConfig from com.landalia.lib_base_architecture be used from this package.
 */
package com.peldania.lib_base_architecture

typealias ToolBarConfig = com.landalia.lib_base_architecture.ToolBarConfig
