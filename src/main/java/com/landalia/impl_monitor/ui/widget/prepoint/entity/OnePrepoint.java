package com.landalia.impl_monitor.ui.widget.prepoint.entity;

/**
 * One preset point of the prepoint window: its slot number, snapshot path and name.
 */
public class OnePrepoint {
    public int prepoint;
    public String imagePath;
    public String name;

    @Override
    public String toString() {
        return "OnePrepoint{prepoint=" + prepoint + ", imagePath='" + imagePath + "', name='" + name + "'}";
    }
}
