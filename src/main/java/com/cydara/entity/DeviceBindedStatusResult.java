package com.cydara.entity;

/**
 * How many accounts a device is bound to.
 */
public class DeviceBindedStatusResult extends HttpResult {
    public int bindedCount;
}
