package com.landalia.device_setting;

/**
 * The defence areas of a smart-home device ("mContact", with its settings "type"): the same group
 * page as DefenceAreaControlActivity.
 */
public class SmartDefenceAreaControlActivity extends DefenceAreaControlActivity {
}
