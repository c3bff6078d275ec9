package com.landalia.widget_alarm_dialog;

/**
 * Marker type that tells the accessible constructor of AlarmDialog apart from its private one.
 */
public abstract class ConstructorMarker {
}
