package com.landalia.compo_impl_log_system;

public final class R {
    private R() {
    }
}
