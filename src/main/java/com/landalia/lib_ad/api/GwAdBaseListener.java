package com.landalia.lib_ad.api;

/**
 * gw广告base接口 
 */
public interface GwAdBaseListener {
}
