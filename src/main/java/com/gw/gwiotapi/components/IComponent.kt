/*
 * Marker type for everything ComponentManager can register and look up.
 */
package com.gw.gwiotapi.components

interface IComponent {
}
