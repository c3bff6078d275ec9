/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.landalia.compo_impl_monitor_playback.ui.widget.ruleview;

public abstract class RuleViewBase {
}
