/*
 * Merges the binding entry points and the bind event holder into one interface, and adds no
 * members of its own.
 */
package com.gw.gwiotapi.components.sub

interface IBindApiComponent : IBindComponent, IBindEventComponent
