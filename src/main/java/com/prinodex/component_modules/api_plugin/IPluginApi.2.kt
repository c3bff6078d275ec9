package com.prinodex.component_modules.api_plugin

/**
 * A null receiver counts as running inside the Prinodex app.
 */
fun IPluginApi?.inPrinodexApp() = this == null || isPrinodexApp()
