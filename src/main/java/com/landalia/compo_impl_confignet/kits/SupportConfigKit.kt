/*
 * True when the list holds both "4" and "64" but not "2048": ["4","64"] gives true, and adding
 * "2048" gives false.
 */
package com.landalia.compo_impl_confignet.kits

fun List<String>.is4GWifiDev(): Boolean {
    return containsAll(mutableListOf("4", "64"))
            && !contains("2048")
}
