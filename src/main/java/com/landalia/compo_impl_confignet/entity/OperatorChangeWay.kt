/*
 * Maps the Device and Server change ways to integer codes 0 and 1.
 */
package com.landalia.compo_impl_confignet.entity

enum class OperatorChangeWay(val changeWay: Int) {
    Device(0), Server(1)
}
