/*
 * Empty abstract base type with no members or behaviour of its own.
 */
package com.landalia.compo_impl_push.kits;

public abstract class NoticeWindowBase {
}
