/*
 * Stand-in for the ruler view library's bar-move listener, which is not served. The date strip
 * only takes one; it calls no member of it.
 */
package listener;

public interface SettingItem {
}
