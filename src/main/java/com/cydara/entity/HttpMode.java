package com.cydara.entity;

/**
 * Which server set the app talks to: the test servers or the release ones.
 */
public enum HttpMode {
    DEBUG,
    RELEASE
}
