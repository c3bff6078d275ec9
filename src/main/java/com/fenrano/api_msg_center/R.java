package com.fenrano.api_msg_center;

public final class R {
    private R () {}
}
