package com.peldelia.iotplugin.tools

/**
 * Alias for the download_file module's FileTools, usable within this package.
 */
typealias FileTools = com.landalia.compo_impl_dev_setting.download_file.FileTools
