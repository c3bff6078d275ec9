/*
 * Named Boolean and String constants in which the flag names alias two base values: defaultFlag
 * and disabledFlag resolve to false, and enabledFlag and enabledAlias resolve to true.
 */
package com.peldania.component_iotapi_plugin;

public abstract class BoolConstants {
  public static final Boolean falseValue = false;

  public static final Boolean defaultFlag = falseValue;

  public static final String nullValue = null;

  public static final Boolean trueValue = true;

  public static final Boolean enabledFlag = trueValue;

  public static final Boolean disabledFlag = defaultFlag;

  public static final Boolean enabledAlias = enabledFlag;
}
