package com.fenrano.api_splash;

public final class R {
    private R () {}
}
