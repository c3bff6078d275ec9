/*
 * Holds a motion-detection switch and a sensitivity value, with no JSON key mapping.
 */
package com.landalia.t_saas.bean.local;

public class MoveDetect {

    public boolean switchType;//开关
    public int progress;//灵敏度

}
