package com.gw.gwiotapi.components.cross_platform.impl

/** 默认转换：原样返回入参。 */
val PerformRequest2Identity: (Any?) -> Any? = { it }
