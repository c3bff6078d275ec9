package com.kongzue.dialogx.interfaces;

/**
 * Tells whether the view itself handles the bottom non-safety area.
 */
public interface d {

    boolean isBottomNonSafetyAreaBySelf();

}
