/*
 * Lets components declare a Solution, which ComponentManager uses to filter lookups.
 */
package com.gw.gwiotapi.components

import com.gw.gwiotapi.entities.Solution

// 按解决方案区分的组件
interface ISolutionSeparate {
    val solution: Solution?
}
