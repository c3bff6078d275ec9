/*
 * Two click outcomes, DELETE and CANCEL, for callers to branch on.
 */
package com.landalia.widget.delete_dev

enum class ClickType {
    DELETE,
    CANCEL
}
