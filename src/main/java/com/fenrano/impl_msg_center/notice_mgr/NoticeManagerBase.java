/*
 * Abstract base type with no members, so subclasses inherit nothing from it.
 */
package com.fenrano.impl_msg_center.notice_mgr;

public abstract class NoticeManagerBase {
}
