package com.gw.gwiotapi.components.cross_platform

import com.gw.gwiotapi.components.sub.IPropComponent

/**
 * 跨平台通用组件
 */
interface IPropsComponent : IPropEventComponent, IPropComponent {
}
