/*
 * Extends IComponent without adding members, so ComponentManager can register it.
 */
package com.gw.gwiotapi.components

interface IUIComponent : IComponent {
}
